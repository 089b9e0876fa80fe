/*
 * Paints the document on every repaint. It clears the background, resets the map of drawn rows,
 * draws the aligned sequences from a top offset set by the vertical bar, then draws a divider line
 * and the lower rows. Horizontal scrolling goes through setFromIndex, which moves the first shown
 * column and passes the same range to the ruler when one is attached. itsSeqInfoMap is rebuilt on
 * each paint, so it only reflects the last painted layout.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

/**
 * Draws the aligned sequences of the document from the first visible column: the sequences on top, the sub
 * sequences below, the name column on the left and the bases coloured as the document's colour code says (0 plain,
 * 1 per base, 2 by conservation: red where a base differs from the first sequence's). With SHOW_OLIGO the oligos
 * of each sequence are drawn as boxes (probes blue, primers green).
 */
public class SequencesView extends JComponent {
	/**
	 * Static, so switching it changes every view at the next paint.
	 */
	public static boolean SHOW_OLIGO = true;
	/** Sequence name to the rows it was last drawn at. */
	public Map itsSeqInfoMap = new HashMap();
	private final SequenceDocument itsModel;
	private final JScrollBar itsHBar, itsVBar;
	private final RulerPanel itsRuler;
	private int itsFromIndex;

	public SequencesView(SequenceDocument doc, JScrollBar hBar, JScrollBar vBar, RulerPanel ruler) {
		itsModel = doc;
		itsHBar = hBar;
		itsVBar = vBar;
		itsRuler = ruler;
		setBackground(Color.WHITE);
		setOpaque(true);
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
	}

	public SequenceDocument getModel() { return itsModel; }
	public JScrollBar getHorizontalScrollBar() { return itsHBar; }
	public int getFromIndex() { return itsFromIndex; }

	public void setFromIndex(int index) {
		itsFromIndex = Math.max(0, index);
		// The ruler gets the columns from the first shown one up to the horizontal bar's maximum.
		// Without a bar, or when the index is past the maximum, the length is 0 and the ruler
		// stays empty.
		if (itsRuler != null) itsRuler.createRuler(itsFromIndex, itsHBar == null ? 0 : Math.max(0, itsHBar.getMaximum() - itsFromIndex));
		repaint();
	}

	private static Color baseColor(char c) {
		switch (Character.toUpperCase(c)) {
		case 'A': return new Color(0, 140, 0);
		case 'C': return Color.BLUE;
		case 'G': return new Color(200, 120, 0);
		case 'T': return Color.RED;
		default: return Color.GRAY;
		}
	}

	private int drawRows(Graphics g, List rows, int y, boolean sub, FontMetrics fm, int nameWidth) {
		List aligned = itsModel.getAlignedSeqList();
		// The first aligned sequence is the reference for conservation colouring. If it is missing
		// or not an AlignedSeqInfo, the reference is empty and every base under code 2 is painted
		// red.
		String reference = aligned != null && !aligned.isEmpty() && aligned.get(0) instanceof AlignedSeqInfo ? ((AlignedSeqInfo) aligned.get(0)).getSeqBases().toString() : "";
		int cw = fm.charWidth('W'), rh = fm.getHeight() + 4;
		// Counts the columns that fit to the right of the name column: with 8-pixel characters and
		// a 100-pixel name column, a 500-pixel view shows 50 columns.
		int columns = Math.max(0, (getWidth() - nameWidth) / cw);
		for (int i = 0; rows != null && i < rows.size(); i++) {
			if (!(rows.get(i) instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo info = (AlignedSeqInfo) rows.get(i);
			String name = info.getSeqName(), bases = info.getSeqBases().toString();
			// Recorded even for rows scrolled out of sight, whose y can be negative or beyond the
			// height.
			itsSeqInfoMap.put(name, new SeqViewEntry(y, y + rh, sub));
			g.setColor(Color.BLACK);
			// Names longer than MsaData.seqIdLen are cut to that length so they fit the name
			// column.
			g.drawString(name.length() > MsaData.seqIdLen ? name.substring(0, MsaData.seqIdLen) : name, 2, y + fm.getAscent());
			for (int c = 0; c < columns && itsFromIndex + c < bases.length(); c++) {
				char b = bases.charAt(itsFromIndex + c);
				int code = itsModel.getColorCode(), at = itsFromIndex + c;
				// Under code 2 the comparison ignores case, and a column past the end of the
				// reference counts as differing.
				g.setColor(code == 0 ? Color.BLACK : code == 1 ? baseColor(b)
						: at < reference.length() && Character.toUpperCase(reference.charAt(at)) == Character.toUpperCase(b) ? Color.GRAY : Color.RED);
				g.drawString(String.valueOf(b), nameWidth + c * cw, y + fm.getAscent());
			}
			List oligos = SHOW_OLIGO && itsModel.getOligoMap() != null ? (List) itsModel.getOligoMap().get(name) : null;
			for (int k = 0; oligos != null && k < oligos.size(); k++) {
				GUIOligo o = (GUIOligo) oligos.get(k);
				// Oligo positions are alignment columns. Subtracting the first shown column gives
				// an oligo that starts left of the view a negative x, so only its visible part is
				// drawn.
				int x = nameWidth + (o.getPosition() - itsFromIndex) * cw;
				// Type 1 oligos are drawn blue; any other type is drawn green.
				g.setColor(o.getOligoType() == 1 ? Color.BLUE : new Color(0, 150, 0));
				g.drawRect(x, y, o.getLength() * cw, rh - 2);
			}
			y += rh;
		}
		return y;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		// The name column is one character wider than the longest name allowed, which leaves a gap
		// before the bases.
		int nameWidth = fm.charWidth('W') * (MsaData.seqIdLen + 1);
		itsSeqInfoMap.clear();
		// Starts 4 pixels down and moves up by the vertical bar value, so scrolling shifts every
		// row together.
		int y = 4 - (itsVBar == null ? 0 : itsVBar.getValue());
		y = drawRows(g, itsModel.getAlignedSeqList(), y, false, fm, nameWidth);
		g.setColor(Color.LIGHT_GRAY);
		g.drawLine(0, y + 2, getWidth(), y + 2);
		// Lower rows start 6 pixels below the end of the aligned rows, under the divider drawn at
		// y + 2.
		drawRows(g, itsModel.getLowerRowList(), y + 6, true, fm, nameWidth);
	}
}
