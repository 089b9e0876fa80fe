package com.braderen.oligoproject.snp.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** The SNPs of the selected sequence, read from the sequence features. */
public class SnpManager
{
	private final TopFrame itsFrame;

	public SnpManager(TopFrame frame) { itsFrame = frame; }

	/** The SNP stored for the selected sequence, or null. */
	public Object getSelectedSnp()
	{
		List sel = itsFrame.getSelectedSeqInfo();
		return sel == null || sel.isEmpty() ? null : AppData.getSeqFeatureDB().getSnp(((SeqInfo) sel.get(0)).getSeqNo(), 1);
	}
}
