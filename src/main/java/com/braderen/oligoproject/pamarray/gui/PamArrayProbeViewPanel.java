/*
 * Paints the sequence with probe bases placed under their start positions: one block for the pair
 * list, or in search type 2 one block per mutation, whose pairs are looked up in the map by
 * mutation number. The scroll bar's value picks the first block drawn, and drawing stops once y
 * passes the panel height. A right-click popup with three copy items records the click's y before
 * showing.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.MLPAMutation;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * Canvas of the PAM array probe view: the sequence with the two ligation probes of each pair under it; in the mutation
 * search (type 2) one block per mutation. A popup copies probe 1, probe 2 or both.
 */
public class PamArrayProbeViewPanel extends JPanel
{
	int itsSearchType;
	int itsCharHeight = 14;
	int itsYCoordinateForCopyProbes;
	List itsMutationList = new ArrayList();
	Map itsMutationsWiseProbeListMap = new HashMap();
	List itsPamArrayProbePairList = new ArrayList();
	final JScrollBar itsVBar;
	String itsSeq = "";

	public PamArrayProbeViewPanel(JScrollBar vBar)
	{
		itsVBar = vBar;
		setBackground(Color.white);
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		JPopupMenu menu = new JPopupMenu();
		for (String[] c : new String[][] { { "COPY_PROBE_1", "Copy Probe 1" }, { "COPY_PROBE_2", "Copy Probe 2" }, { "COPY_ALL_PROBE", "Copy All Probes" } })
		{
			// The three items differ only in their label and action command.
			JMenuItem item = new JMenuItem(new CopyProbeAction(this, c[1], null));
			item.setActionCommand(c[0]);
			menu.add(item);
		}
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) { popup(e); }
			public void mouseReleased(MouseEvent e) { popup(e); }
			private void popup(MouseEvent e)
			{
				// && binds tighter than ||, so the menu shows on a popup trigger when there are
				// pairs, or in search type 2 even with none; press and release are both checked
				// because platforms raise the trigger on either.
				if (e.isPopupTrigger() && !itsPamArrayProbePairList.isEmpty() || e.isPopupTrigger() && itsSearchType == 2)
				{
					itsYCoordinateForCopyProbes = e.getY();
					menu.show(PamArrayProbeViewPanel.this, e.getX(), e.getY());
				}
			}
		});
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Read from the painting font on each paint, so line spacing follows the font.
		itsCharHeight = g.getFontMetrics().getHeight();
		int cw = g.getFontMetrics().charWidth('A');
		// JScrollBar's unit increment is 1 by default, so the value is the first block index;
		// Math.max keeps a zero increment from dividing by zero.
		int line = itsVBar == null ? 0 : itsVBar.getValue() / Math.max(1, itsVBar.getUnitIncrement());
		// Wrapping the pair list as one element gives a single block outside the mutation search.
		List blocks = itsSearchType == 2 ? itsMutationList : List.of(itsPamArrayProbePairList);
		int y = 30;
		// Each block takes a line height plus 30 pixels; with a 14 pixel line, blocks sit at y 30,
		// 74 and 118.
		for (int b = line; b < blocks.size() && y < getHeight(); b++, y += itsCharHeight + 30)
		{
			List pairs = itsPamArrayProbePairList;
			if (itsSearchType == 2)
			{
				MLPAMutation mutation = (MLPAMutation) blocks.get(b);
				g.setColor(Color.gray);
				g.drawString(String.valueOf(mutation), 5, y - itsCharHeight);
				Object found = itsMutationsWiseProbeListMap.get(Integer.valueOf(mutation.getMutationNumber()));
				// A mutation missing from the map gives an empty list, so its block shows only the
				// sequence.
				pairs = found instanceof List l ? l : List.of();
			}
			g.setColor(Color.black);
			// The sequence is cut to the characters that fit; a 600 pixel panel with 7 pixel
			// characters shows 85.
			g.drawString(itsSeq.length() > getWidth() / cw ? itsSeq.substring(0, getWidth() / cw) : itsSeq, 5, y);
			if (!pairs.isEmpty())
			{
				// Only the first pair of the block is drawn.
				List probes = ((PamArrayProbePair) pairs.get(0)).getProbesList();
				for (int p = 0; p < probes.size(); p++)
				{
					PamArrayProbe probe = (PamArrayProbe) probes.get(p);
					g.setColor(p == 0 ? new Color(60, 120, 220) : new Color(220, 110, 40));
					// Start positions count from 1, so a probe starting at 1 is drawn at x 5, and
					// one starting at 11 at 5 plus 10 character widths.
					g.drawString(probe.getBases(), 5 + (probe.getstartPos() - 1) * cw, y + itsCharHeight);
				}
			}
		}
	}
}
