/*
 * Wraps the probe canvas with a title label above it and a vertical scroll bar to its right, and
 * the setters write the caller's data straight into the canvas's fields. Callers set the pairs,
 * mutation map and list, sequence and search type first, then call getPamArrayProbeView, which
 * sizes the scroll bar to the number of blocks and repaints.
 */
package com.braderen.oligoproject.pamarray.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/** The PAM array probe view of the selected sequence: title line, the probe canvas and its scroll bar. */
public class PamArrayProbeView extends JPanel
{
	/**
	 * Range 0 to 1 with extent 1 until getPamArrayProbeView resets it; the canvas reads its value
	 * as the first block to draw.
	 */
	private final JScrollBar itsVBar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 1);
	private final PamArrayProbeViewPanel itsCanvas = new PamArrayProbeViewPanel(itsVBar);
	private final JLabel itsTitle = new JLabel(" ");
	private int itsSeqNo = -1;

	public PamArrayProbeView(Component owner)
	{
		super(new BorderLayout());
		add(itsTitle, BorderLayout.NORTH);
		add(itsCanvas, BorderLayout.CENTER);
		add(itsVBar, BorderLayout.EAST);
		// Each scroll changes the first block the canvas draws, so it repaints.
		itsVBar.addAdjustmentListener(e -> itsCanvas.repaint());
	}

	public void setPamArrayProbePairList(List pairs) { itsCanvas.itsPamArrayProbePairList = pairs; }
	public void setMutationWiseProbeListMap(Map map) { itsCanvas.itsMutationsWiseProbeListMap = map; }
	public void setMutationList(List mutations) { itsCanvas.itsMutationList = mutations; }
	/**
	 * Null becomes an empty string so painting can take the sequence's length.
	 */
	public void setSeq(String seq) { itsCanvas.itsSeq = seq == null ? "" : seq; }
	public void setSearchType(int type) { itsCanvas.itsSearchType = type; }

	public void setSeqInfo(String accNo, int seqNo, String seqName)
	{
		itsSeqNo = seqNo;
		itsTitle.setText((accNo == null ? "" : accNo) + "  " + (seqName == null ? "" : seqName));
	}

	public int getSeqNo() { return itsSeqNo; }

	/** Refreshes the canvas and scroll range for the data set before, and answers the view. */
	public PamArrayProbeView getPamArrayProbeView()
	{
		// Search type 2 draws one block per mutation and any other type draws one block; with five
		// mutations the maximum is 5, so values 0 to 4 reach each block, and an empty list still
		// gives a range of 1.
		int blocks = itsCanvas.itsSearchType == 2 ? itsCanvas.itsMutationList.size() : 1;
		itsVBar.setValues(0, 1, 0, Math.max(1, blocks));
		itsCanvas.repaint();
		return this;
	}
}
