/*
 * Opens a non-modal window that draws the document's alignment in a SequencesView with its own
 * scroll bars. When oligos are given, a table of them sits below the view in a vertical split. The
 * horizontal bar sets the view's first shown column. The vertical bar only triggers a repaint,
 * since the view reads that bar's value itself while painting. Close disposes the window, and Help
 * opens the page named by the help index.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

/** The alignment with its oligos in a window of its own, with the given oligos listed below it. */
public class MSACombinedViewDlg extends JDialog {

	public MSACombinedViewDlg(TopFrame frame, SequenceDocument doc, List oligos, List seqInfos, String helpIndex) {
		super(frame, "Alignment View", false);
		JScrollBar h = new JScrollBar(JScrollBar.HORIZONTAL), v = new JScrollBar(JScrollBar.VERTICAL);
		// No ruler is passed, so setFromIndex here only shifts the view.
		SequencesView view = new SequencesView(doc, h, v, null);
		int max = 0;
		for (Object o : doc.getAlignedSeqList()) if (o instanceof AlignedSeqInfo) max = Math.max(max, ((AlignedSeqInfo) o).getSeqBases().toString().length());
		h.setMaximum(max);
		// Allows 20 pixels per upper and lower row, with at least 1 so the bar has a range; 5
		// aligned rows and 2 lower rows give 140.
		v.setMaximum(Math.max(1, (doc.getAlignedSeqList().size() + doc.getLowerRowList().size()) * 20));
		h.addAdjustmentListener(e -> view.setFromIndex(e.getValue()));
		v.addAdjustmentListener(e -> view.repaint());
		JPanel viewPanel = new JPanel(new BorderLayout());
		viewPanel.add(view, BorderLayout.CENTER);
		viewPanel.add(h, BorderLayout.SOUTH);
		viewPanel.add(v, BorderLayout.EAST);
		Vector rows = new Vector();
		for (int i = 0; i < oligos.size(); i++) {
			Vector r = new Vector();
			r.add(Integer.valueOf(i + 1));
			// The oligo list sets the row count; a row past the end of seqInfos gets an empty
			// sequence cell instead of failing.
			r.add(i < seqInfos.size() ? String.valueOf(seqInfos.get(i)) : "");
			r.add(String.valueOf(oligos.get(i)));
			rows.add(r);
		}
		Vector cols = new Vector(java.util.Arrays.asList("#", "Sequence", "Oligo"));
		JButton close = new JButton("Close"), help = new JButton("Help");
		close.addActionListener(e -> dispose());
		help.addActionListener(e -> {
			try {
				new HelpDialog(frame, helpIndex + ".htm").showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(close);
		btns.add(help);
		// With no oligos the table is left out and the view fills the window.
		getContentPane().add(oligos.isEmpty() ? viewPanel
				: new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, new JScrollPane(new JTable(rows, cols))), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		setSize(900, 550);
		setLocationRelativeTo(frame);
	}
}
