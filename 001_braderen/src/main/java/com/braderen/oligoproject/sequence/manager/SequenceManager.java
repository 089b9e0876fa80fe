package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.db.BaseSequenceDb;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Keeps the sequence table of one mode: loads the project's sequences into the status model (at most the given number
 * of rows), owns the row selection, shows the selected sequence with its markers in the sequence view and exports the
 * sequences as FASTA.
 */
public class SequenceManager
{
	/** Origin formats (ORIGFORMAT) of sequences read from files; a format 3 record is stored under an accession made from its number. */
	public static final int FORMAT_FASTA = 1, FORMAT_GENBANK = 2, FORMAT_TEXT = 3;

	private final TopFrame itsFrame;
	private final SearchStatusModel itsModel;
	private final int itsMaxRows;
	private final ListSelectionModel itsSelection = new DefaultListSelectionModel();
	private final PDefaultTableModel itsSubSeqData = new PDefaultTableModel(new Vector(), new Vector(List.of("Sequence", "Oligo", "Status")));
	private final ListSelectionModel itsSubSeqSelection = new DefaultListSelectionModel();
	private final List<Integer> itsSeqNos = new ArrayList<>();
	private final List<String> itsNames = new ArrayList<>();
	private ViewOligoPanel itsViewOligoPanel;

	public SequenceManager(TopFrame frame, SearchStatusModel model, int maxRows)
	{
		itsFrame = frame;
		itsModel = model;
		itsMaxRows = maxRows;
	}

	public SearchStatusModel getTableModel() { return itsModel; }
	public PDefaultTableModel getModel() { return itsModel; }
	public PDefaultTableModel getSearchStatusModel() { return itsModel; }
	public ListSelectionModel getSelectionModel() { return itsSelection; }
	public PDefaultTableModel getSubSeqData() { return itsSubSeqData; }
	public ListSelectionModel getSubSeqDetails() { return itsSubSeqSelection; }
	public void setViewOligoPanel(ViewOligoPanel panel) { itsViewOligoPanel = panel; }
	public int getSequenceCount() { return itsSeqNos.size(); }

	/** Primer and probe status columns of the sequence table in a mode. */
	private static String[] statusColumns(int mode)
	{
		switch (mode)
		{
			case 1: return new String[] {"TAQMANPRIMERSEARCHSTATUS", "PROBESEARCHSTATUS"};
			case 2: return new String[] {"EXPPRIMERSEARCHSTATUS", "EXPPROBESEARCHSTATUS"};
			case 3: return new String[] {"ALPHAPRIMERSTATUS", "ALPHAPROBESTATUS"};
			case 4: return new String[] {"FRETPRIMERSTATUS", "FRETPROBESTATUS"};
			case 5: return new String[] {"SYBRPRIMERSTATUS", "SYBRPRIMERSTATUS"};
			case 99: return new String[] {"MLPAPROBESEARCHSTATUS", "MLPAPROBESEARCHSTATUS"};
			case 102: return new String[] {"PAMARRAYPROBESEARCHSTATUS", "PAMARRAYPROBESEARCHSTATUS"};
			case 107: return new String[] {"NEATPROBESEARCHSTATUS", "NEATPROBESEARCHSTATUS"};
			case 108: return new String[] {"PPLEXPRIMERSEARCHSTATUS", "CAPTUREPROBESEARCHSTATUS"};
			default: return new String[] {"PRIMERSEARCHSTATUS", "BEACONSEARCHSTATUS"};
		}
	}

	/**
	 * Reads the sequences of the project, all but those aligned under an alignment, with the status columns of the
	 * current mode. A row holds the whole layout of TableColumns (0 accession to 9 source, then 10 to 16),
	 * beyond the visible columns. clear drops the selection too.
	 */
	public void listSequences(boolean clear)
	{
		if (clear)
			reset();
		itsModel.setRowCount(0);
		itsSeqNos.clear();
		itsNames.clear();
		String[] status = statusColumns(AppContext.itsSeqModule.getAppMode());
		// the multiplex mode shows the selection of the sequence's SNPs (RSMUTATIONSTATUS, as its SNP panel and import write it)
		String snp = AppContext.itsSeqModule.getAppMode() == 108 ? "RSMUTATIONSTATUS" : "SNPSTATUS";
		String sql = "SELECT ACCNNO, " + status[0] + ", " + status[1] + ", BLASTSEARCHSTATUS, " + snp + ", SECSTRUCTSTATUS,"
			+ " DEFINITION, SEQNO, SEQLENGTH, SOURCE FROM NSEQUENCE WHERE ORIGFORMAT <> ? ORDER BY SEQNO";
		Vector rows = new Vector();
		try (PreparedStatement ps = Database.getConnection().prepareStatement(sql))
		{
			ps.setInt(1, BaseSequenceDb.FORMAT_ALIGNED);
			ResultSet rs = ps.executeQuery();
			while (rs.next() && rows.size() < itsMaxRows)
			{
				Vector row = new Vector();
				for (int c = 1; c <= 10; c++)
				{
					Object v = rs.getObject(c);
					row.add(v != null ? v : c <= 6 && c > 1 ? GeneralConstants.SEARCH_STATUS[0] : "");
				}
				row.addAll(Arrays.asList("", null, "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), ""));
				rows.add(row);
				itsSeqNos.add(rs.getInt("SEQNO"));
				itsNames.add(String.valueOf(row.get(0)));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// added as they are: addRow would cut each row to the visible columns
		itsModel.getDataVector().addAll(rows);
		itsModel.fireTableDataChanged();
	}

	public void loadSequenceData() { listSequences(true); }
	public void refresh() { listSequences(false); }

	/** Asks for sequence files (FASTA, GenBank, plain bases), stores their records and lists the sequences; showErrors reports unreadable files. */
	public void loadSequences(boolean showErrors)
	{
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setMultiSelectionEnabled(true);
		fc.addChoosableFileFilter(new FileNameExtensionFilter("Sequences (FASTA, GenBank, text)", "fasta", "fa", "fas", "fna", "gb", "gbk", "txt", "seq"));
		if (fc.showOpenDialog(itsFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			loadSequenceFiles(fc.getSelectedFiles());
		}
		catch (IOException e)
		{
			if (showErrors)
				JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Load Sequences", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Stores every record of the files (a record whose accession the project holds is left out) and lists the sequences; answers the records read. */
	public int loadSequenceFiles(File[] files) throws IOException
	{
		int count = 0;
		try
		{
			for (File f : files)
				for (SequenceRecord rec : readSequenceFile(f))
				{
					AppContext.itsSeqModule.addSequence(rec);
					count++;
				}
		}
		finally
		{
			listSequences(false);
		}
		return count;
	}

	/** The records of a FASTA file (">accession definition" lines), a GenBank flat file (LOCUS ... //) or a file of plain bases. */
	static List<SequenceRecord> readSequenceFile(File file) throws IOException
	{
		List<SequenceRecord> recs = new ArrayList<>();
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
		String first = lines.stream().filter(l -> !l.isBlank()).findFirst().orElse("").trim();
		SequenceRecord rec = null;
		StringBuilder bases = new StringBuilder();
		if (first.startsWith(">"))
		{
			for (String l : lines)
				if (l.startsWith(">"))
				{
					add(recs, rec, bases);
					String[] head = l.substring(1).trim().split("\\s+", 2);
					rec = record(head[0], head.length > 1 ? head[1] : head[0], FORMAT_FASTA);
				}
				else
					bases.append(l);
		}
		else if (first.startsWith("LOCUS"))
		{
			String key = "";
			for (String l : lines)
			{
				if (l.startsWith("//"))
				{
					add(recs, rec, bases);
					rec = null;
					continue;
				}
				if (!l.startsWith(" ") && !l.isBlank())
					key = l.split("\\s+")[0];
				String text = l.length() > 12 ? l.substring(12).trim() : "";
				if (l.startsWith("LOCUS"))
					rec = record(text.split("\\s+")[0], "", FORMAT_GENBANK);
				else if (rec == null)
					continue;
				else if (l.startsWith("ACCESSION"))
					rec.setAccNo(text.split("\\s+")[0]);
				else if (key.equals("DEFINITION"))
					rec.setDefinition((rec.getDefinition() + " " + text).trim());
				else if (key.equals("ORIGIN") && l.startsWith(" "))
					bases.append(l);
			}
		}
		else
		{
			String name = file.getName().replaceFirst("\\.[^.]*$", "");
			rec = record(name, name, FORMAT_TEXT);
			lines.forEach(bases::append);
		}
		add(recs, rec, bases);
		return recs;
	}

	private static SequenceRecord record(String accNo, String definition, int format)
	{
		SequenceRecord rec = new SequenceRecord();
		rec.setAccNo(accNo);
		rec.setDefinition(definition);
		rec.setOrigFormat(format);
		return rec;
	}

	/** Gives the record its bases (letters only, upper case) and keeps it when it has any. */
	private static void add(List<SequenceRecord> recs, SequenceRecord rec, StringBuilder bases)
	{
		String seq = bases.toString().replaceAll("[^A-Za-z]", "").toUpperCase();
		bases.setLength(0);
		if (rec == null || seq.isEmpty())
			return;
		rec.setSequence(seq);
		recs.add(rec);
	}

	/** Empties the list of sequences and what is shown of them. */
	public void reset()
	{
		clearSequences();
		clearSeqSelection();
		itsModel.setRowCount(0);
		itsSeqNos.clear();
		itsNames.clear();
	}

	/** Clears the sequence shown and the rows aligned under it; the list of sequences stays. */
	public void clearSequences()
	{
		itsSubSeqData.setRowCount(0);
		if (itsViewOligoPanel != null)
			itsViewOligoPanel.load("", new ArrayList());
	}

	public void clearSeqSelection() { itsSelection.clearSelection(); }

	/** Refreshes the table after the mode's status columns changed. */
	public void updateState() { itsModel.fireTableDataChanged(); }

	public int getRowNo(int seqNo) { return itsSeqNos.indexOf(seqNo); }

	/** The sequence number for an id; the ids of this table are the sequence numbers, so an id not shown is -1. */
	public int getSeqNo(int seqId) { return itsSeqNos.contains(seqId) ? seqId : -1; }

	public SeqInfo getSeqInfo(int seqNo, int type)
	{
		int row = getRowNo(seqNo);
		return new SeqInfo(Integer.valueOf(seqNo), row < 0 ? "" : itsNames.get(row), row);
	}

	/** Index of the status text of column `column` of the sequence in the status names (0 when not searched). */
	public int getResultStatus(int seqNo, int column)
	{
		int row = getRowNo(seqNo);
		if (row < 0 || column >= itsModel.getColumnCount())
			return 0;
		Object v = itsModel.getValueAt(row, column);
		return v == null || v.toString().isEmpty() ? 0 : v.toString().startsWith("Not") ? 0 : 1;
	}

	public int getSearchType(int seqNo, int column) { return getResultStatus(seqNo, column); }

	private int selectedSeqNo()
	{
		int row = itsSelection.getMinSelectionIndex();
		return row >= 0 && row < itsSeqNos.size() ? itsSeqNos.get(row) : -1;
	}

	/** Shows the selected sequence with the given markers (SeqHighlight objects). */
	public void showMarkers(List markers)
	{
		int seqNo = selectedSeqNo();
		if (itsViewOligoPanel != null)
			itsViewOligoPanel.load(seqNo < 0 ? "" : AppContext.itsSeqModule.getSequence(seqNo), markers);
	}

	public void showMarkersAndRegions(List markers, List regions)
	{
		List all = new ArrayList(markers == null ? List.of() : markers);
		if (regions != null)
			all.addAll(regions);
		showMarkers(all);
	}

	public void viewSequences(List oligos) { showMarkers(oligos); }

	/** Writes the sequences of the table (all, or the selected ones) to a FASTA file the user picks. */
	public void exportSequences()
	{
		JFileChooser fc = new JFileChooser();
		if (fc.showSaveDialog(itsFrame) != JFileChooser.APPROVE_OPTION)
			return;
		try (PrintWriter out = new PrintWriter(new FileWriter(fc.getSelectedFile())))
		{
			for (int i = 0; i < itsSeqNos.size(); i++)
			{
				if (!itsSelection.isSelectionEmpty() && !itsSelection.isSelectedIndex(i))
					continue;
				out.println(">" + itsNames.get(i));
				String seq = AppContext.itsSeqModule.getSequence(itsSeqNos.get(i));
				for (int p = 0; seq != null && p < seq.length(); p += 60)
					out.println(seq.substring(p, Math.min(seq.length(), p + 60)));
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}
}
