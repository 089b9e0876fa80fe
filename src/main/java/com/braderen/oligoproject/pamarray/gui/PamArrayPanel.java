package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import java.awt.Component;
import javax.swing.table.TableModel;

/** PAM array probe pairs of the selected sequence. */
public class PamArrayPanel extends ResultTablePanel
{
	protected final Component itsOwner;

	public PamArrayPanel(TableModel model, Component owner)
	{
		super(model);
		itsOwner = owner;
	}
}
