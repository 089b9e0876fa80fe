/*
 * Renders the MLPA or NEAT probes of one sequence as styled text in a read-only monospaced pane.
 * Callers first fill the shared fields through the setters and setSeqInfo, then call
 * getMLPAProbeView, which clears the document and rebuilds it from those fields. An empty sequence
 * leaves the pane blank. Pairs and probes are read through probesOf and probeInfo, so both pair
 * types take one path.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Shows the probes of the selected sequence on its bases. Search type 2 lists the probes per mutation (or SNP),
 * any other type marks every probe pair on the sequence: first probe blue, second probe red.
 */
public class MLPAProbeView extends JPanel {
	protected final ALTopFrame itsTopFrame;
	protected final JTextPane itsPane = new JTextPane();
	protected List itsProbePairList = new ArrayList();
	/**
	 * Keys are the entries of itsVariantList. Each value is a list whose items are either probe
	 * lists or probe pairs.
	 */
	protected Map itsVariantWiseProbeListMap = new HashMap();
	protected List itsVariantList = new ArrayList();
	protected String itsAccNo = "", itsSeq = "";
	protected int itsSeqNo = -1, itsSearchType;
	private static final int LINE = 60;

	public MLPAProbeView(ALTopFrame frame) {
		super(new BorderLayout());
		itsTopFrame = frame;
		itsPane.setEditable(false);
		itsPane.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		add(new JScrollPane(itsPane), BorderLayout.CENTER);
	}

	public void setMLPAProbePairList(List pairs) { itsProbePairList = pairs == null ? new ArrayList() : pairs; }
	public void setSNPWiseProbeListMap(Map map) { itsVariantWiseProbeListMap = map == null ? new HashMap() : map; }
	public void setSNPList(List list) { itsVariantList = list == null ? new ArrayList() : list; }
	public void setSeq(String seq) { itsSeq = seq == null ? "" : seq; }
	public void setSearchType(int type) { itsSearchType = type; }

	public void setSeqInfo(String accNo, int seqNo, String seq) {
		itsAccNo = accNo;
		itsSeqNo = seqNo;
		setSeq(seq);
	}

	/** Start (1-based), length and bases of a probe; reverse probes are stored by their end position. */
	static Object[] probeInfo(Object probe) {
		if (probe instanceof NEATProbe) {
			NEATProbe p = (NEATProbe) probe;
			// A reverse probe stored at 120 with length 40 is reported as starting at 120 - 40 + 1
			// = 81.
			return new Object[] { p.getType() == 0 ? p.getstartPos() : p.getstartPos() - p.getLength() + 1, p.getLength(), p.getBases() };
		}
		// Anything that is not a NEATProbe is cast to MLPAProbe, so other types throw
		// ClassCastException.
		MLPAProbe p = (MLPAProbe) probe;
		return new Object[] { p.getType() == 0 ? p.getstartPos() : p.getstartPos() - p.getLength() + 1, p.getLength(), p.getBases() };
	}

	static List probesOf(Object pair) {
		return pair instanceof NEATProbePair ? ((NEATProbePair) pair).getProbesList() : ((MLPAProbePair) pair).getProbesList();
	}

	private static SimpleAttributeSet style(Color c, boolean bold) {
		SimpleAttributeSet a = new SimpleAttributeSet();
		StyleConstants.setForeground(a, c);
		StyleConstants.setBold(a, bold);
		return a;
	}

	/** Rebuilds the view from the lists set before. */
	public void getMLPAProbeView() {
		StyledDocument doc = itsPane.getStyledDocument();
		SimpleAttributeSet plain = style(Color.BLACK, false);
		Color[] colors = { Color.BLUE, Color.RED };
		try {
			doc.remove(0, doc.getLength());
			if (itsSeq.length() == 0) return;
			doc.insertString(0, itsAccNo + "\n\n", style(Color.BLACK, true));
			if (itsSearchType == 2) {
				for (Object variant : itsVariantList) {
					doc.insertString(doc.getLength(), "Mutation " + variant + "\n", style(Color.BLACK, true));
					List pairs = (List) itsVariantWiseProbeListMap.get(variant);
					for (int i = 0; pairs != null && i < pairs.size(); i++) {
						List probes = pairs.get(i) instanceof List ? (List) pairs.get(i) : probesOf(pairs.get(i));
						for (int j = 0; j < probes.size(); j++) {
							Object[] info = probeInfo(probes.get(j));
							doc.insertString(doc.getLength(), "  Probe " + (j + 1) + " [" + info[0] + ", " + info[1] + "]: ", plain);
							// The probe index j picks the colour, so the first probe of each pair
							// is blue and the second red.
							doc.insertString(doc.getLength(), info[2] + "\n", style(colors[j % 2], true));
						}
					}
					doc.insertString(doc.getLength(), "\n", plain);
				}
				return;
			}
			// start marks where the sequence block begins, after the accession header. The
			// highlight offsets below count from it.
			int start = doc.getLength();
			for (int i = 0; i < itsSeq.length(); i += LINE) {
				// Each line is an 8-character position label, up to LINE bases and a newline, so a
				// full line takes LINE + 9 = 69 characters.
				doc.insertString(doc.getLength(), String.format("%7d ", i + 1), plain);
				doc.insertString(doc.getLength(), itsSeq.substring(i, Math.min(itsSeq.length(), i + LINE)) + "\n", plain);
			}
			for (Object pair : itsProbePairList) {
				List probes = probesOf(pair);
				for (int j = 0; j < probes.size(); j++) {
					Object[] info = probeInfo(probes.get(j));
					int from = (Integer) info[0] - 1, len = (Integer) info[1];
					// The range is clipped to the sequence, so probes reaching past either end
					// colour only bases that exist.
					for (int k = Math.max(0, from); k < Math.min(itsSeq.length(), from + len); k++) {
						doc.setCharacterAttributes(start + (k / LINE) * (LINE + 9) + 8 + k % LINE, 1, style(colors[j % 2], true), false);
					}
				}
			}
		} catch (BadLocationException e) {
			// A bad offset is only printed, and the text built so far stays.
			e.printStackTrace();
		}
		itsPane.setCaretPosition(0);
	}
}
