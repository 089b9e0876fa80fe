package com.braderen.oligoproject.seqview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The sequence view: the bases in blocks of 10 (or codons of 3), optionally with the complementary strand, with the
 * oligos and sites of the current results coloured over them and their descriptions as tooltips. The lines are drawn
 * in a scroll pane of their own, so the panel goes straight into a split pane or tab.
 */
public class ViewOligoPanel extends JPanel
{
	private static final Color[] COLORS = { new Color(120, 200, 120), new Color(230, 150, 60), new Color(120, 160, 240),
			new Color(200, 120, 220), new Color(120, 220, 220), new Color(240, 90, 90), new Color(200, 200, 90), new Color(160, 160, 160) };
	private String itsSeq = "";
	private List itsHighlights = new ArrayList();
	private boolean its3Group;
	private boolean itsSingleStrand = true;
	private final Font itsFont = new Font(Font.MONOSPACED, Font.PLAIN, 12);
	/** The lines, as wide as the viewport and as high as the panel's preferred height. */
	private final JPanel itsLines = new JPanel()
	{
		public Dimension getPreferredSize() { return new Dimension(0, ViewOligoPanel.this.getPreferredSize().height); }
		protected void paintComponent(Graphics g) { super.paintComponent(g); paintLines(g); }
		public String getToolTipText(MouseEvent e) { return ViewOligoPanel.this.getToolTipText(e); }
	};
	private final JScrollPane itsScroll = new JScrollPane(itsLines, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	public ViewOligoPanel()
	{
		super(new BorderLayout());
		itsLines.setBackground(Color.white);
		itsLines.setToolTipText("");
		itsScroll.getVerticalScrollBar().setUnitIncrement(getFontMetrics(itsFont).getHeight());
		add(itsScroll);
	}

	/** Shows a sequence with its highlights (SeqHighlight / ImageData objects). */
	public void load(String seq, List highlights)
	{
		if (!itsSeq.equalsIgnoreCase(seq == null ? "" : seq)) // another sequence is shown from its start
			itsScroll.getVerticalScrollBar().setValue(0);
		itsSeq = seq == null ? "" : seq.toUpperCase();
		itsHighlights = highlights == null ? new ArrayList() : new ArrayList(highlights);
		itsLines.revalidate();
		repaint();
	}

	public boolean is3Group() { return its3Group; }
	public boolean isSingleStrand() { return itsSingleStrand; }

	/** Switches between blocks of 3 and of 10; answers true when blocks of 10 are now shown. */
	public boolean updateState()
	{
		its3Group = !its3Group;
		itsLines.revalidate();
		repaint();
		return !its3Group;
	}

	/** Switches between one and both strands; answers true when both strands are now shown. */
	public boolean updateStarand()
	{
		itsSingleStrand = !itsSingleStrand;
		itsLines.revalidate();
		repaint();
		return !itsSingleStrand;
	}

	private int group() { return its3Group ? 3 : 10; }

	private int perLine()
	{
		FontMetrics fm = getFontMetrics(itsFont);
		int cw = fm.charWidth('A');
		int g = group();
		int width = Math.max(getWidth(), 300) - 70 - itsScroll.getVerticalScrollBar().getPreferredSize().width;
		int groups = Math.max(1, width / ((g + 1) * cw));
		return groups * g;
	}

	private int lineHeight() { return getFontMetrics(itsFont).getHeight() * (itsSingleStrand ? 2 : 3); }

	public Dimension getPreferredSize()
	{
		int lines = (itsSeq.length() + perLine() - 1) / perLine();
		return new Dimension(600, Math.max(40, lines * lineHeight() + 10));
	}

	/** The highlight drawn over base pos (1-based) on top of the others, null where none is. */
	public SeqHighlight at(int pos)
	{
		List marks = marks(pos);
		return marks.isEmpty() ? null : (SeqHighlight) marks.get(0);
	}

	/** The highlights over base pos (1-based) in their order: a sense one from its start rightwards, an antisense one leftwards from its start (its right end). */
	private List marks(int pos)
	{
		List marks = new ArrayList();
		for (Object o : itsHighlights)
			if (o instanceof SeqHighlight h && (h.isSense() ? pos >= h.getStart() && pos < h.getStart() + h.getLength() : pos <= h.getStart() && pos > h.getStart() - h.getLength()))
				marks.add(h);
		return marks;
	}

	/** Draws the lines into itsLines. */
	private void paintLines(Graphics g)
	{
		g.setFont(itsFont);
		FontMetrics fm = g.getFontMetrics();
		int cw = fm.charWidth('A');
		int n = perLine();
		int y = fm.getAscent() + 4;
		for (int line = 0; line * n < itsSeq.length(); line++, y += lineHeight())
		{
			g.setColor(Color.gray);
			g.drawString(String.valueOf(line * n + 1), 2, y);
			int x = 60;
			for (int i = line * n; i < Math.min(itsSeq.length(), (line + 1) * n); i++)
			{
				if (i > line * n && i % group() == 0)
					x += cw;
				List marks = marks(i + 1);
				for (int k = marks.size() - 1; k >= 0; k--) // every mark over the base, the first one drawn last (on top on its line)
				{
					SeqHighlight h = (SeqHighlight) marks.get(k);
					g.setColor(COLORS[Math.abs(h.getType()) % COLORS.length]);
					g.fillRect(x, y - fm.getAscent() + (h.isSense() || itsSingleStrand ? 0 : fm.getHeight()), cw, fm.getHeight());
				}
				g.setColor(Color.black);
				char c = itsSeq.charAt(i);
				g.drawString(String.valueOf(c), x, y);
				if (!itsSingleStrand)
					g.drawString(String.valueOf(complement(c)), x, y + fm.getHeight());
				x += cw;
			}
		}
	}

	private static char complement(char c)
	{
		switch (c)
		{
			case 'A': return 'T';
			case 'T': return 'A';
			case 'G': return 'C';
			case 'C': return 'G';
			default: return c;
		}
	}

	/** The tooltip of the mark under the mouse on itsLines. */
	public String getToolTipText(MouseEvent e)
	{
		FontMetrics fm = getFontMetrics(itsFont);
		int cw = fm.charWidth('A');
		int line = (e.getY() - 4) / lineHeight();
		int col = (e.getX() - 60) / cw;
		if (col < 0)
			return null;
		col -= col / (group() + 1);
		if (col >= perLine())
			return null;
		SeqHighlight h = at(line * perLine() + col + 1);
		return h == null ? null : h.getToolTip();
	}
}
