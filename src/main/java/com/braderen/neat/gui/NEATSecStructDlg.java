/*
 * Builds a dialog with one tab per probe of a NEAT pair, each tab a SecStructTabbedPaneWithTagDlg
 * for that probe with a single strand, above an OK and a Help button. The constructor does all the
 * layout. actions then opens the help file on Help and hides the dialog on any other command.
 */
package com.braderen.neat.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.gui.SecStructTabbedPaneWithTagDlg;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Secondary structures (hairpins, dimers) of the two probes of a NEAT pair, one tab per probe. */
public class NEATSecStructDlg extends PAbstractDlg {
	private final String itsHelpFile;

	public NEATSecStructDlg(TopFrame parent, SecStructInput probe1, SecStructInput probe2, int[] strands, int secStructFor,
			String[] probeNames, String helpFile, String title) {
		super(parent, title);
		itsHelpFile = helpFile;
		initializeComponents();
		JTabbedPane tabs = new JTabbedPane();
		tabs.add(probeNames[0], new SecStructTabbedPaneWithTagDlg(probe1, secStructFor, new int[] { strands[0] }, false, ""));
		// probeNames needs at least two entries. The first probe takes the first strand and the
		// second the last, so a one-element strands array gives both tabs the same strand.
		tabs.add(probeNames[1], new SecStructTabbedPaneWithTagDlg(probe2, secStructFor, new int[] { strands[strands.length - 1] }, false, ""));
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
		// Overrides the packed size with 80% of the parent's size, e.g. a 1000x800 parent gives an
		// 800x640 dialog.
		setSize((int) (parent.getWidth() * 0.8), (int) (parent.getHeight() * 0.8));
		setLocationRelativeTo(parent);
	}

	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			itsOption = 0;
			setVisible(false);
		}
	}
}
