/*
 * Lays out the capture probe tab: a read-only header row with the accession, the optional mutant
 * fields and a red status label; the probe panel above the amplification primer panel in a
 * vertical split; and a right-aligned button row below. The two panels come in through the
 * constructor, the setters fill the header fields, and the button is handed out through
 * getAltProbeBtn.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * The capture probe tab: the sequence's accession (and, when asked for, the mutant bases and
 * position the probes were designed on) and the search status above the capture probes, with
 * their amplification primers below; the alternate-probe button sits at the bottom.
 */
public class PrimerPlexOligoPanel extends JPanel {
	private final AmpPrimerPanel itsAmpPrimerPanel;
	private final CaptureProbePanel itsProbePanel;
	private final JTextField itsAccnNumTxtFld = readOnly(12);
	private final JTextField itsMutantBasesTxtFld = readOnly(6);
	private final JTextField itsMutantPosTxtFld = readOnly(6);
	private final JLabel itsStatusLbl = new JLabel(" ");
	private final JButton itsAltProbeBtn = new JButton();

	public PrimerPlexOligoPanel(AmpPrimerPanel ampPrimerPanel, CaptureProbePanel probePanel, boolean isMutantFieldAdded) {
		super(new BorderLayout());
		itsAmpPrimerPanel = ampPrimerPanel;
		itsProbePanel = probePanel;
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(MenuBundle.getValue("ACCESSION_LBL")));
		top.add(itsAccnNumTxtFld);
		// The mutant fields always exist but only reach the screen when asked for; their setters
		// still store text while they are hidden.
		if (isMutantFieldAdded) {
			top.add(new JLabel("Mutant bases"));
			top.add(itsMutantBasesTxtFld);
			top.add(new JLabel("Position"));
			top.add(itsMutantPosTxtFld);
		}
		itsStatusLbl.setForeground(Color.red);
		top.add(itsStatusLbl);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, probePanel, ampPrimerPanel);
		// The probe panel takes 70% of any gain or loss in height and the primer panel the rest.
		split.setResizeWeight(0.7);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(itsAltProbeBtn);
		add(top, BorderLayout.NORTH);
		add(split, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
	}

	private static JTextField readOnly(int columns) {
		JTextField field = new JTextField(columns);
		field.setEditable(false);
		return field;
	}

	public void setAccessionNumber(String accNo) {
		itsAccnNumTxtFld.setText(accNo);
		// The tool tip shows the whole accession when it is longer than the 12-column field.
		itsAccnNumTxtFld.setToolTipText(accNo);
	}

	public void setStatus(String status) {
		// A single space instead of empty text keeps the label's height in the header row, so the
		// row does not shift when a status appears.
		itsStatusLbl.setText(status == null || status.length() == 0 ? " " : status);
	}

	public void setMutantBasesTxtFldStr(String bases) {
		itsMutantBasesTxtFld.setText(bases);
	}

	public void setMutantPosTxtFldStr(String pos) {
		itsMutantPosTxtFld.setText(pos);
	}

	public JButton getAltProbeBtn() {
		return itsAltProbeBtn;
	}

	public CaptureProbePanel getProbePanel() {
		return itsProbePanel;
	}
}
