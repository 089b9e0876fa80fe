package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** Result panel of the probes of the selected sequence, with the alternate-probe and secondary-structure buttons. */
public class ProbePanel extends ResultTablePanel
{
	protected Frame itsParentFrame;
	private final JButton itsAlternateBtn = addButton("Alternate...");
	private final JButton itsSecStructBtn = addButton("Sec. Structure...");

	public ProbePanel(TableModel model) { super(model); }

	public void setParentFrame(Frame frame) { itsParentFrame = frame; }
	public JButton getAlternateBtn() { return itsAlternateBtn; }
	public JButton getSecStructBtn() { return itsSecStructBtn; }
}
