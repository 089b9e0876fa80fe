/*
 * Shows the given table model through the inherited result table panel, and lets callers set the
 * tooltip text of that table.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** SNP sites of the selected sequence. */
public class SnpPanel extends ResultTablePanel
{
	public SnpPanel(TableModel model) { super(model); }

	public void setToolTip(String text) { itsTable.setToolTipText(text); }
}
