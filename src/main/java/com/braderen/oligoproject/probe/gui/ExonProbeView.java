package com.braderen.oligoproject.probe.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

/** Draws the exon combinations of a sequence as a row of boxes, one per exon (combination), labelled with its text. */
public class ExonProbeView extends JPanel
{
	private List itsExons = new ArrayList();

	public ExonProbeView() { setBackground(Color.white); }

	public void setExonCombinationList(List exons) { itsExons = exons == null ? new ArrayList() : exons; }

	public ExonProbeView getExonProbeView() { return getExonProbeView(getSize().width > 0 ? getSize() : new Dimension(500, 120)); }

	/** Lays the view out for the given size and answers it, ready to be shown. */
	public ExonProbeView getExonProbeView(Dimension size)
	{
		setPreferredSize(size);
		revalidate();
		repaint();
		return this;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int n = itsExons.size();
		if (n == 0)
			return;
		int w = Math.max(20, (getWidth() - 20) / n);
		int y = getHeight() / 2 - 12;
		for (int i = 0; i < n; i++)
		{
			int x = 10 + i * w;
			g.setColor(i % 2 == 0 ? new Color(150, 190, 240) : new Color(170, 220, 170));
			g.fillRect(x, y, w - 6, 24);
			g.setColor(Color.black);
			g.drawRect(x, y, w - 6, 24);
			Object o = itsExons.get(i);
			String label = o instanceof com.braderen.common.exon.ExonCombination c ? c.getCombinationStr() : String.valueOf(o);
			g.drawString(label.length() > w / 7 ? label.substring(0, Math.max(1, w / 7)) : label, x + 3, y + 16);
			// the probes designed across the combination's junction, one line each below its box
			if (o instanceof com.braderen.common.exon.ExonCombination c)
				for (int p = 0; p < c.getProbes().size(); p++)
				{
					String bases = ((com.braderen.common.probe.data.Probe) c.getProbes().get(p)).getSequence();
					g.drawString(bases.length() > w / 7 ? bases.substring(0, Math.max(1, w / 7)) : bases, x + 3, y + 40 + 14 * p);
				}
		}
	}
}
