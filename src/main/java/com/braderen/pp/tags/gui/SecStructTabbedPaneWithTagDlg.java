package com.braderen.pp.tags.gui;

import com.braderen.common.oligo.data.DuplexFragment;
import com.braderen.common.oligo.data.SecStructInput;

import java.awt.Font;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The tabs of the tagged-oligo structure view: the dimers and the hairpins of the oligo (with its
 * bead tag), each drawn as text, with a note when there are none.
 */
public class SecStructTabbedPaneWithTagDlg extends JTabbedPane {

	public SecStructTabbedPaneWithTagDlg(SecStructInput structures, int secStructFor, int[] oligoTypeArr, boolean withTag, String beadTag) {
		String head = withTag && beadTag != null && beadTag.length() > 0 ? "xTAG: " + beadTag + "\n\n" : "";
		addTab("Dimers", page(head, structures.getDimerList(), "No dimers"));
		addTab("Hairpins", page(head, structures.getHairpinList(), "No hairpins"));
	}

	private static JScrollPane page(String head, List structures, String none) {
		StringBuilder text = new StringBuilder(head);
		if (structures == null || structures.isEmpty()) text.append(none);
		else for (Object o : structures) {
			if (!(o instanceof DuplexFragment f)) text.append(o).append("\n\n");
			else text.append(String.format("dG = %.2f kcal/mol%n", f.getDeltaG())).append(f.getUpperFragment()).append('\n').append(f.getBondString())
					.append('\n').append(f.getLowerFragment()).append("\n\n");
		}
		JTextArea area = new JTextArea(text.toString());
		area.setEditable(false);
		area.setFont(new Font("Monospaced", Font.PLAIN, 12));
		return new JScrollPane(area);
	}
}
