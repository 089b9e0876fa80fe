/*
 * Runs an external ClustalW alignment on the frame's selected sequences and reads, writes and
 * shows alignments. run and runDefault both lead to align. align checks the selection and gathers
 * names and bases with selectedSequences. A worker thread then calls runClustalW and readAlignment
 * and passes the result message back to the Swing event thread for display. The static readers and
 * writers share AlignedSeqInfo rows: readAlignment builds them from .aln, MSF or FASTA text, and
 * exportAlignment turns them into ClustalW or HTML text through toClustal or toHtml, which both
 * mark columns with conserved.
 */
package com.braderen.msa.tools;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.oligoproject.app.AppContext;
import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Aligns the selected sequences with ClustalW (the external program "clustalw", or the one named by the
 * system property clustalw.path). The alignment is saved as a ClustalW .aln file in the output folder and
 * shown. readAlignment loads aligned files in ClustalW (.aln), MSF or FASTA format.
 */
public class MsaTool {
	/**
	 * Supplies the selected sequences and the aligned document, and parents the dialogs shown by
	 * the instance methods.
	 */
	private final ALTopFrame itsFrame;

	public MsaTool(ALTopFrame frame) { itsFrame = frame; }

	/** Asks for the gap penalties, then aligns. */
	public void run() {
		// The fields start at 10.0 and 0.1, the same penalties runDefault passes.
		JTextField open = new JTextField("10.0"), ext = new JTextField("0.1");
		Object[] form = { "Gap opening penalty", open, "Gap extension penalty", ext };
		// Cancelling or closing the form returns without aligning anything.
		if (JOptionPane.showConfirmDialog(itsFrame, form, "ClustalW Alignment", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			// Both texts are trimmed before parsing; text that is not a float raises
			// NumberFormatException, which is caught below, so no alignment starts.
			align(Float.parseFloat(open.getText().trim()), Float.parseFloat(ext.getText().trim()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(itsFrame, "The gap penalties must be numbers.", "ClustalW Alignment", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Aligns with the ClustalW default gap penalties. */
	public void runDefault() { align(10f, 0.1f); }

	/**
	 * Runs on the Swing event thread: it checks and gathers the input there, then moves the
	 * ClustalW run onto its own thread so the window stays responsive while the external program
	 * works.
	 */
	private void align(float gapOpen, float gapExt) {
		List selected = itsFrame.getSelectedSeqInfo();
		// A null selection or a single sequence stops here, since at least two sequences are
		// needed for an alignment.
		if (selected == null || selected.size() < 2) {
			JOptionPane.showMessageDialog(itsFrame, "Select at least two sequences to align.", "ClustalW Alignment", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Map<String, String> seqs;
		try {
			// The bases are read before the thread starts, so a failed read is reported at once
			// and no process is launched.
			seqs = selectedSequences(selected);
		} catch (IllegalStateException e) {
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "ClustalW Alignment", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The wait cursor stays until the invokeLater block below resets it, on success and on
		// failure alike.
		itsFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new Thread(() -> {
			String message;
			List aligned = null;
			File out = null;
			try {
				// Any exception from the run or the read, including a nonzero ClustalW exit,
				// becomes the message text.
				out = runClustalW(seqs, gapOpen, gapExt);
				aligned = readAlignment(out);
				message = "Alignment of " + aligned.size() + " sequences saved in " + out.getPath();
			} catch (Exception e) {
				message = "The sequences could not be aligned with ClustalW: " + e.getMessage();
			}
			final String msg = message;
			// file stays null unless both steps succeeded; out can be set while aligned is null
			// when only the read failed. The event-thread block tests file to choose the error or
			// the result dialog.
			final File file = aligned == null ? null : out;
			// Swing components are only touched on the event thread, hence this hand-off.
			SwingUtilities.invokeLater(() -> {
				itsFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (file == null) {
					JOptionPane.showMessageDialog(itsFrame, msg, "ClustalW Alignment", JOptionPane.ERROR_MESSAGE);
					return;
				}
				JTextArea text = new JTextArea(20, 90);
				text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
				try {
					// Shows the summary followed by the raw .aln text; if the file cannot be read
					// again, only the summary is shown.
					text.setText(msg + "\n\n" + new String(Files.readAllBytes(file.toPath())));
				} catch (IOException e) {
					text.setText(msg);
				}
				text.setEditable(false);
				JOptionPane.showMessageDialog(itsFrame, new JScrollPane(text), "ClustalW Alignment", JOptionPane.PLAIN_MESSAGE);
			});
		}, "ClustalW").start();
	}

	/** Selected sequences by name (accession) with their bases. */
	public static Map<String, String> selectedSequences(List selected) {
		// LinkedHashMap keeps the selection order, which fixes the FASTA order and the first name
		// used in the output file name.
		Map<String, String> seqs = new LinkedHashMap<String, String>();
		for (Object o : selected) {
			SeqInfo si = (SeqInfo) o;
			try {
				// Names are trimmed, and whitespace, commas, semicolons, colons and brackets
				// become underscores, e.g. "X1 (a)" becomes "X1__a_". Two names that end up equal
				// share one key, and the later bases replace the earlier ones.
				seqs.put(si.getAccessionNumber().trim().replaceAll("[\\s,;:()]", "_"), AppContext.itsSeqModule.getSeqBases(si.getSeqNo()));
			} catch (Exception e) {
				// Wrapped as IllegalStateException, which align catches to show the message.
				throw new IllegalStateException("The bases of sequence " + si.getAccessionNumber() + " could not be read: " + e.getMessage(), e);
			}
		}
		return seqs;
	}

	/** Runs ClustalW on the sequences and returns the .aln file it wrote (in the Alignments folder). */
	public static File runClustalW(Map<String, String> seqs, float gapOpen, float gapExt) throws Exception {
		// The input FASTA goes into a fresh temporary directory, which is also the working
		// directory of the process.
		File dir = Files.createTempDirectory("clustalw").toFile();
		File in = new File(dir, "input.fasta");
		try (FileWriter w = new FileWriter(in)) {
			for (Map.Entry<String, String> e : seqs.entrySet()) w.write(">" + e.getKey() + "\n" + e.getValue() + "\n");
		}
		// Output goes to Alignments under the working directory, which is created if it is
		// missing.
		File outDir = new File(System.getProperty("user.dir"), "Alignments");
		outDir.mkdirs();
		// The file is named after the first key plus the sequence count, e.g. first name "S1" with
		// 3 sequences gives "S1_3.aln"; a later run with the same first name and count overwrites
		// it.
		File out = new File(outDir, seqs.keySet().iterator().next() + "_" + seqs.size() + ".aln");
		// The program path comes from clustalw.path when that property is set; the penalties are
		// passed as float text, e.g. "-GAPOPEN=10.0".
		Process p = new ProcessBuilder(System.getProperty("clustalw.path", "clustalw"), "-INFILE=" + in.getPath(), "-OUTFILE=" + out.getPath(),
				"-OUTPUT=CLUSTAL", "-ALIGN", "-GAPOPEN=" + gapOpen, "-GAPEXT=" + gapExt).directory(dir).redirectErrorStream(true).start();
		StringBuilder log = new StringBuilder();
		// The merged stdout and stderr are drained completely before waitFor, so the process
		// cannot stall on a full pipe; the collected text becomes the failure message.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			for (String l; (l = r.readLine()) != null;) log.append(l).append('\n');
		}
		// A zero exit that leaves no output file also counts as a failure.
		if (p.waitFor() != 0 || !out.exists()) throw new IOException("ClustalW failed:\n" + log);
		return out;
	}

	/** Reads an aligned file: ClustalW (.aln, starts with "CLUSTAL"), MSF (has a "//" line) or FASTA (">" names). */
	public static List readAlignment(File file) throws IOException {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader r = new BufferedReader(new FileReader(file))) {
			for (String l; (l = r.readLine()) != null;) lines.add(l);
		}
		Map<String, StringBuilder> rows = new LinkedHashMap<String, StringBuilder>();
		// The format is chosen once for the whole file: "CLUSTAL" at the start of the first line
		// wins; otherwise a line exactly equal to "//" means MSF; otherwise the file is read as
		// FASTA.
		boolean clustal = !lines.isEmpty() && lines.get(0).startsWith("CLUSTAL"), msf = lines.contains("//"), inMsf = false;
		String fastaName = null;
		for (String l : lines) {
			// In ClustalW files, and in MSF files after the "//" line, each row line is a name
			// followed by base blocks; blank lines, lines starting with a space (such as the
			// conservation line) and the header are skipped.
			if (clustal || inMsf) {
				if (l.trim().isEmpty() || l.startsWith(" ") || l.startsWith("CLUSTAL")) continue;
				String[] f = l.trim().split("\\s+");
				if (f.length < 2) continue;
				StringBuilder b = rows.computeIfAbsent(f[0], k -> new StringBuilder());
				// Blocks are appended to the name's builder across repeated blocks. In ClustalW
				// the last field is dropped when it is all digits, being the running residue
				// count, e.g. "s1 ACGT-A 5" appends "ACGT-A".
				for (int i = 1; i < f.length; i++) if (!(clustal && i == f.length - 1 && f[i].matches("\\d+"))) b.append(f[i]);
			} else if (msf) {
				// Lines before "//" are the MSF header and are ignored; the first "//" switches to
				// row parsing for the rest of the file.
				inMsf = l.trim().equals("//");
			} else if (l.startsWith(">")) {
				// The FASTA name is the first word after '>'; a repeated name restarts its
				// builder.
				fastaName = l.substring(1).trim().split("\\s+")[0];
				rows.put(fastaName, new StringBuilder());
			} else if (fastaName != null) {
				rows.get(fastaName).append(l.trim());
			}
		}
		List aligned = new ArrayList();
		for (Map.Entry<String, StringBuilder> e : rows.entrySet()) {
			// Dots become '-' and bases are upper-cased, so MSF dot gaps and lower-case FASTA
			// match the '-' gaps that conserved and toClustal test for.
			aligned.add(new AlignedSeqInfo(e.getKey(), e.getValue().toString().replace('.', '-').toUpperCase()));
		}
		return aligned;
	}

	/**
	 * Writes the selected alignment (the aligned sequences of the frame's document, without the alignment's own
	 * last entry) to a file the user picks: a ClustalW .aln file, or an HTML page with the bases coloured.
	 */
	public static void exportAlignment(ALTopFrame frame, boolean html) {
		// With fewer than two entries a hint is shown instead of a file chooser.
		List all = frame.getSeqDocument().getAlignedSeqInfoList();
		if (all.size() < 2) {
			JOptionPane.showMessageDialog(frame, "Select an alignment in the Aligned Sequences tab.", "Export Alignment", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		javax.swing.JFileChooser fc = new javax.swing.JFileChooser(System.getProperty("user.dir"));
		// The chooser proposes alignment.aln or alignment.html in the working directory.
		fc.setSelectedFile(new File(System.getProperty("user.dir"), "alignment" + (html ? ".html" : ".aln")));
		if (fc.showSaveDialog(frame) != javax.swing.JFileChooser.APPROVE_OPTION) return;
		try {
			// Files.writeString writes UTF-8 and replaces any existing file of that name.
			Files.writeString(fc.getSelectedFile().toPath(), html ? toHtml(all.subList(0, all.size() - 1)) : toClustal(all.subList(0, all.size() - 1)));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(frame, "The alignment could not be written: " + e.getMessage(), "Export Alignment", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** ClustalW format: blocks of 60 columns, the residue count after each row and the conservation line (*). */
	public static String toClustal(List seqs) {
		// The longest name sets the padding, and the longest row sets the number of 60-column
		// blocks.
		int width = 0, len = 0;
		for (Object o : seqs) {
			width = Math.max(width, ((AlignedSeqInfo) o).getSeqName().length());
			len = Math.max(len, ((AlignedSeqInfo) o).getSeqBases().length());
		}
		// Names are padded to the longest plus 6, e.g. a longest name of 8 characters gives
		// "%-14s".
		String pad = "%-" + (width + 6) + "s";
		StringBuilder b = new StringBuilder("CLUSTAL 2.1 multiple sequence alignment\n\n");
		// Running residue counts per row, carried from block to block.
		int[] count = new int[seqs.size()];
		// A length of 130 gives blocks starting at 0, 60 and 120; a length of 0 returns only the
		// header.
		for (int from = 0; from < len; from += 60) {
			b.append('\n');
			for (int i = 0; i < seqs.size(); i++) {
				AlignedSeqInfo a = (AlignedSeqInfo) seqs.get(i);
				// A row shorter than the block start or end yields an empty or partial slice
				// instead of failing.
				String part = a.getSeqBases().substring(Math.min(from, a.getSeqBases().length()), Math.min(from + 60, a.getSeqBases().length()));
				// Only non-gap characters are counted, e.g. slices "AC-GT" then "TT" print 4 and
				// then 6.
				count[i] += part.replace("-", "").length();
				b.append(String.format(pad, a.getSeqName())).append(part).append(' ').append(count[i]).append('\n');
			}
			// The conservation line starts under the names and has one mark per column of the
			// block.
			b.append(String.format(pad, ""));
			for (int col = from; col < Math.min(from + 60, len); col++) b.append(conserved(seqs, col) ? '*' : ' ');
			b.append('\n');
		}
		return b.toString();
	}

	/** An HTML page: one row per sequence, bases coloured A green, C blue, G black, T red, conserved columns marked. */
	public static String toHtml(List seqs) {
		StringBuilder b = new StringBuilder("<html><head><title>Alignment</title></head><body><pre>\n");
		int width = 0, len = 0;
		for (Object o : seqs) {
			width = Math.max(width, ((AlignedSeqInfo) o).getSeqName().length());
			len = Math.max(len, ((AlignedSeqInfo) o).getSeqBases().length());
		}
		for (Object o : seqs) {
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			// Names are padded to the longest name plus 2.
			b.append(String.format("%-" + (width + 2) + "s", a.getSeqName()));
			// Each character gets its own font tag; anything other than upper-case A, C, G or T,
			// such as '-' or 'N', is grey.
			for (char c : a.getSeqBases().toString().toCharArray()) {
				String color = c == 'A' ? "green" : c == 'C' ? "blue" : c == 'G' ? "black" : c == 'T' ? "red" : "gray";
				b.append("<font color=\"").append(color).append("\">").append(c).append("</font>");
			}
			b.append('\n');
		}
		// The conservation line is indented by the same padding so its marks sit under the bases.
		b.append(String.format("%-" + (width + 2) + "s", ""));
		for (int col = 0; col < len; col++) b.append(conserved(seqs, col) ? '*' : ' ');
		return b.append("\n</pre></body></html>\n").toString();
	}

	/**
	 * True only when every row has the same character in the column and none of them is a gap. A
	 * row shorter than col counts as a gap, and an empty list gives true; first == 0 means no row
	 * has been seen yet. E.g. A, A, A is true; A, A, - is false.
	 */
	private static boolean conserved(List seqs, int col) {
		char first = 0;
		for (Object o : seqs) {
			StringBuffer s = ((AlignedSeqInfo) o).getSeqBases();
			char c = col < s.length() ? s.charAt(col) : '-';
			if (c == '-' || (first != 0 && c != first)) return false;
			first = c;
		}
		return true;
	}
}
