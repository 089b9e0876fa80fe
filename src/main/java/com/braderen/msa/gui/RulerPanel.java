package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.SequenceDocument;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JPanel;

/** The position ruler above the aligned sequences: a tick every base and a number every ten, from the first shown column. */
public class RulerPanel extends JPanel {
	private final SequenceDocument itsDocument;
	private final int itsHeightChars;
	private final int itsOffset;
	private int itsFrom, itsLength;

	public RulerPanel(SequenceDocument doc, int heightChars, int offset) {
		itsDocument = doc;
		itsHeightChars = heightChars;
		itsOffset = offset;
		setBackground(Color.WHITE);
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setPreferredSize(new Dimension(400, 14 * heightChars + 4));
	}

	/** Shows columns from..from+length (0-based); length 0 leaves the ruler empty. */
	public void createRuler(int from, int length) {
		itsFrom = Math.max(0, from);
		itsLength = Math.max(0, length);
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (itsLength == 0) return;
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		int cw = fm.charWidth('W'), h = getHeight();
		g.setColor(Color.DARK_GRAY);
		for (int c = 0; c < itsLength && c * cw < getWidth(); c++) {
			int pos = itsFrom + c + 1, x = c * cw + cw / 2;
			g.drawLine(x, h - (pos % 10 == 0 ? 6 : 3), x, h);
			if (pos % 10 == 0) g.drawString(String.valueOf(pos), x - fm.stringWidth(String.valueOf(pos)) / 2, fm.getAscent());
		}
	}
}
