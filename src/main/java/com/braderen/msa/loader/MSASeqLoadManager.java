package com.braderen.msa.loader;

import com.braderen.al.report.gui.ALSearchStatusModel;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.msa.tools.MsaTool;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import java.awt.Cursor;
import java.io.File;
import java.util.List;
import java.util.Map;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Loads aligned sequences into the project: from an aligned file (ClustalW .aln, MSF or FASTA) or by
 * aligning the selected sequences with ClustalW. An alignment is stored as a master record (original format
 * 7, named after the file), one record per aligned sequence (format 8) with its gapped bases and a last
 * one (format 8) with their consensus.
 */
public class MSASeqLoadManager extends SequenceManager {
	private final ALTopFrame itsFrame;
	private final int itsMaxSequences;
	private int itsSelectedTab = -1;

	public MSASeqLoadManager(ALTopFrame frame, ALSearchStatusModel model, int maxSequences) {
		super(frame, model, maxSequences);
		itsFrame = frame;
		itsMaxSequences = maxSequences;
	}

	/** Tab the load was started from. */
	public void setSelectedTab(int tab) { itsSelectedTab = tab; }

	public void loadSequences() { loadSequences(true); }

	/** Reloads the sequence table without asking for a file. */
	public void loadSequenceData() { super.listSequences(true); }
	public void refresh() { super.listSequences(false); }

	/** Asks for an aligned file and stores its sequences; showErrors reports unreadable files. */
	public void loadSequences(boolean showErrors) {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setFileFilter(new FileNameExtensionFilter("Aligned sequences (aln, msf, fasta)", "aln", "msf", "fasta", "fa", "fas"));
		if (fc.showOpenDialog(itsFrame) != JFileChooser.APPROVE_OPTION) return;
		File f = fc.getSelectedFile();
		try {
			List aligned = MsaTool.readAlignment(f);
			if (aligned.size() < 2 || aligned.size() > itsMaxSequences) throw new IllegalArgumentException("The file holds "
					+ aligned.size() + " aligned sequences; between 2 and " + itsMaxSequences + " can be loaded.");
			store(f.getName().replaceFirst("\\.[^.]*$", ""), aligned);
		} catch (Exception e) {
			if (showErrors) JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Load Aligned Sequences", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Aligns the selected sequences with ClustalW (default gap penalties) and stores the alignment. */
	public void alignSequences() {
		Map<String, String> seqs;
		try {
			seqs = MsaTool.selectedSequences(itsFrame.getSelectedSeqInfo());
		} catch (IllegalStateException e) {
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Align Sequences", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (seqs.size() < 2) {
			JOptionPane.showMessageDialog(itsFrame, "Select at least two sequences to align.", "Align Sequences", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new Thread(() -> {
			String error = null;
			File out = null;
			List aligned = null;
			try {
				out = MsaTool.runClustalW(seqs, 10f, 0.1f);
				aligned = MsaTool.readAlignment(out);
			} catch (Exception e) {
				error = "The sequences could not be aligned with ClustalW: " + e.getMessage();
			}
			final String msg = error;
			final File file = out;
			final List result = aligned;
			SwingUtilities.invokeLater(() -> {
				itsFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (msg != null) JOptionPane.showMessageDialog(itsFrame, msg, "Align Sequences", JOptionPane.ERROR_MESSAGE);
				else store(file.getName().replaceFirst("\\.aln$", ""), result);
			});
		}, "ClustalW").start();
	}

	/** Per column the base all sequences share, '-' where all have a gap, else N. */
	static String consensus(List aligned) {
		StringBuilder b = new StringBuilder();
		for (int col = 0; col < ((AlignedSeqInfo) aligned.get(0)).getSeqBases().length(); col++) {
			char c = 0;
			for (Object o : aligned) {
				StringBuffer s = ((AlignedSeqInfo) o).getSeqBases();
				char x = col < s.length() ? s.charAt(col) : '-';
				c = c == 0 || c == x ? x : 'N';
			}
			b.append(c);
		}
		return b.toString();
	}

	/**
	 * Stores the alignment: a master record, then the aligned sequences under it and last the alignment's own
	 * entry (its consensus), which the readers of the aligned list take apart from the sequences; then reloads
	 * the sequence tables.
	 */
	void store(String name, List aligned) {
		SequenceDbAccess db = new SequenceDbAccess();
		SequenceRecord master = new SequenceRecord();
		master.setAccNo(name);
		master.setDefinition("Alignment of " + aligned.size() + " sequences");
		master.setSequence(((AlignedSeqInfo) aligned.get(0)).getSeqBases().toString().replace("-", ""));
		master.setOrigFormat(7);
		db.addSequence(master);
		List rows = new java.util.ArrayList(aligned);
		rows.add(new AlignedSeqInfo("Consensus", consensus(aligned)));
		for (Object o : rows) {
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			SequenceRecord rec = new SequenceRecord();
			rec.setAccNo(name + "_" + a.getSeqName());
			rec.setDefinition(a.getSeqName());
			rec.setSequence(a.getSeqBases().toString());
			rec.setOrigFormat(8);
			rec.setMasterSeqNo(master.getSeqNo());
			db.addSequence(rec);
		}
		super.listSequences(true);
		itsFrame.loadSeqData();
	}
}
