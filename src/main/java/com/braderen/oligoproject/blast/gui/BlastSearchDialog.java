package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.sequence.gui.ParamDialog;
import java.awt.Component;

/**
 * BLAST parameters: what to BLAST (sequence, primers, probes ... by the blastFor code), the database settings and the
 * homology thresholds (E-value, identity, condition) used to judge the hits.
 */
public class BlastSearchDialog extends ParamDialog
{
	/** The advanced (threshold) part of the dialog. */
	public static final class BlastSelectionModel
	{
		private final BlastParameter itsAdvParam;

		BlastSelectionModel(BlastParameter adv) { itsAdvParam = adv; }

		public BlastParameter getAdvParam() { return itsAdvParam; }
	}

	protected BlastParameter itsParam = new BlastParameter();
	protected final int itsBlastFor;
	private final BlastSelectionModel itsSelectionModel = new BlastSelectionModel(itsParam);

	public BlastSearchDialog(Component owner, String help, String advancedHelp, String localHelp, String localGenomeHelp, int blastFor)
	{
		this(owner, help, advancedHelp, localHelp, localGenomeHelp, blastFor, true);
	}

	public BlastSearchDialog(Component owner, String help, String advancedHelp, String localHelp, String localGenomeHelp, int blastFor, boolean withThresholds)
	{
		super(owner, "BLAST Search", help);
		itsBlastFor = blastFor;
		addBeanFields(itsParam);
	}

	public BlastParameter getBlastParameter() { return itsParam; }
	public int getBlastFor() { return itsBlastFor; }
	public BlastSelectionModel getBlastSelectionModel() { return itsSelectionModel; }

	/** Drops the parameters once they were taken, so a later search starts from new ones. */
	public void makeParamNull() { itsParam = null; }
}
