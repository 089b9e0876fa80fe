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
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.mutation.control.RSIDSeqParser;
import com.braderen.toolkit300.manager.InternetSettingMng;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Keeps the sequence table of one mode: loads the project's sequences into the status model (at most the given number
 * of rows), owns the row selection, shows the selected sequence with its markers in the sequence view and exports the
 * sequences as FASTA; adds the sequences of files, of GenBank and refSNP records read online and of saved UCSC pages.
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
				// 16: in the multiplex mode, the mutation selection of a sequence that has mutations (BE indicator), else ""
				String be = snp.equals("RSMUTATIONSTATUS") && !GeneralConstants.SEARCH_STATUS[0].equals(row.get(4)) ? String.valueOf(row.get(4)) : "";
				row.addAll(Arrays.asList("", null, "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), be));
				rows.add(row);
				itsSeqNos.add(rs.getInt("SEQNO"));
				itsNames.add(String.valueOf(row.get(0)));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, "The sequences of the project could not all be read:\n" + e.getMessage(),
				"Sequences", JOptionPane.ERROR_MESSAGE);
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
					store(rec);
					count++;
				}
		}
		finally
		{
			listSequences(false);
		}
		return count;
	}

	/**
	 * Stores a record in the project with its features: the exons and coding region of a GenBank record go to the
	 * sequence's features, and its exon combinations are made from them, as the sequence module does for a new sequence.
	 */
	private static void store(SequenceRecord rec)
	{
		AppContext.itsSeqModule.addSequence(rec);
		if (rec.getSeqNo() <= 0 || rec.getFeatures().isEmpty())
			return;
		AppData.getFeatures().addFeatures(rec.getSeqNo(), rec.getFeatures());
		AppData.getFeatures().setDefFeatureSel(rec.getSeqNo());
		ExonCombinationModule combinations = DBModuleFactory.getExonCombinationModule();
		combinations.generateAndAddCombination(rec.getSeqNo(), combinations.getExonsAndIntronsList(rec.getSeqNo()));
	}

	/** The records of a FASTA file (">accession definition" lines), a GenBank flat file (LOCUS ... //) or a file of plain bases. */
	static List<SequenceRecord> readSequenceFile(File file) throws IOException
	{
		return readRecords(Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1), file.getName().replaceFirst("\\.[^.]*$", ""));
	}

	/** The records of the lines of a sequence file; a file of plain bases is named after the name given. */
	static List<SequenceRecord> readRecords(List<String> lines, String name)
	{
		List<SequenceRecord> recs = new ArrayList<>();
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
			SeqFeature feature = null;
			StringBuilder location = new StringBuilder();
			for (String l : lines)
			{
				if (l.startsWith("//"))
				{
					add(recs, rec, bases);
					rec = null;
					continue;
				}
				if (!l.startsWith(" ") && !l.isBlank())
				{
					key = l.split("\\s+")[0];
					feature = addFeature(rec, feature, location);
				}
				if (rec != null && key.equals("FEATURES") && l.startsWith("     ") && l.length() > 21)
				{
					// a feature key at column 6, its location from column 22 up to its first /qualifier
					if (l.charAt(5) != ' ')
					{
						addFeature(rec, feature, location);
						String type = l.substring(5, 21).trim();
						feature = type.equals("exon") || type.equals("CDS") ? new SeqFeature() : null;
						if (feature != null)
							feature.setFeatureType(type);
						location.setLength(0);
						location.append(l.substring(21).trim());
					}
					else if (l.substring(21).trim().startsWith("/"))
						feature = addFeature(rec, feature, location);
					else if (feature != null)
						location.append(l.substring(21).trim());
					continue;
				}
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
			rec = record(name, name, FORMAT_TEXT);
			lines.forEach(bases::append);
		}
		add(recs, rec, bases);
		return recs;
	}

	/**
	 * Gives a GenBank exon or CDS feature the first and last base of its location (1-based; join, complement and
	 * partial marks read through) and adds it to the record's features: exons named Exon1, Exon2 ... and selected for
	 * the designs, the coding region as CDS. Answers null, the feature being done.
	 */
	private static SeqFeature addFeature(SequenceRecord rec, SeqFeature feature, StringBuilder location)
	{
		if (rec == null || feature == null)
			return null;
		int start = Integer.MAX_VALUE, end = -1;
		Matcher m = Pattern.compile("\\d+").matcher(location);
		while (m.find())
		{
			int pos = Integer.parseInt(m.group());
			start = Math.min(start, pos);
			end = Math.max(end, pos);
		}
		if (end < 0)
			return null;
		List features = rec.getFeatures();
		feature.setFeatureNo(features.size() + 1);
		feature.setStartPos(start);
		feature.setEndPos(end);
		feature.setFunctionalType(location.toString());
		boolean exon = feature.getFeatureType().equals("exon");
		feature.setFeatureName(exon ? "Exon" + (features.stream().filter(f -> ((SeqFeature) f).getFeatureType().equals("exon")).count() + 1) : "CDS");
		feature.setStatus(exon);
		features.add(feature);
		return null;
	}

	/**
	 * File > Load from GenBank, Online > Batch Entrez (aSnp false) and Load from dbSNP (aSnp true): asks for the
	 * accession numbers or rs ids, fetches the record of each from the address the internet settings give for them
	 * and adds it to the project as loaded sequences are added; tells the user which ids gave no record.
	 */
	public void loadOnline(String aTitle, boolean aSnp)
	{
		InternetSettingMng settings = InternetSettingMng.getISettingMgr();
		if ((aSnp ? settings.getDbSnpURL() : settings.getGenBankURL()).isEmpty())
		{
			JOptionPane.showMessageDialog(itsFrame, "No address for " + (aSnp ? "dbSNP" : "GenBank") + " records is set.\n"
				+ "Set it in Online > Internet Settings.", aTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		String text = JOptionPane.showInputDialog(itsFrame, aSnp ? "rs id(s), separated by commas or spaces:"
			: "Accession number(s), separated by commas or spaces:", aTitle, JOptionPane.QUESTION_MESSAGE);
		if (text == null)
			return;
		List<String> ids = Arrays.stream(text.trim().split("[\\s,;]+")).filter(id -> !id.isEmpty()).toList();
		if (ids.isEmpty())
		{
			JOptionPane.showMessageDialog(itsFrame, aSnp ? "Enter one or more rs ids." : "Enter one or more accession numbers.", aTitle,
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		String errors = loadRecords(ids, aSnp);
		if (!errors.isEmpty())
			JOptionPane.showMessageDialog(itsFrame, errors, aTitle, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Fetches the GenBank record (read as Load Sequence reads a GenBank file) or the refSNP report (read by
	 * RSIDSeqParser: bases, definition and mutations) of each id, stores them and lists the sequences; answers the
	 * lines of the ids that gave no record, "" when all did.
	 */
	public String loadRecords(List<String> ids, boolean aSnp)
	{
		InternetSettingMng settings = InternetSettingMng.getISettingMgr();
		StringBuilder errors = new StringBuilder();
		try
		{
			for (String id : ids)
			{
				String address = (aSnp ? settings.getDbSnpURL() : settings.getGenBankURL()) + id;
				try (BufferedReader in = new BufferedReader(new InputStreamReader(settings.openConnection(address).getInputStream(), StandardCharsets.ISO_8859_1)))
				{
					List<SequenceRecord> recs = new ArrayList<>();
					if (aSnp)
					{
						RSIDSeqParser parser = new RSIDSeqParser();
						parser.parse(in);
						if (parser.SEQ_STATUS == parser.SEQ_STATUS_VALID && !parser.getSeqBases().isEmpty())
						{
							SequenceRecord rec = record(id, parser.getDefinition(), FORMAT_FASTA);
							rec.setSequence(parser.getSeqBases());
							rec.setRsMutations(parser.getMutationInfoList());
							recs.add(rec);
						}
					}
					else
						recs = readRecords(in.lines().toList(), id);
					if (recs.isEmpty() || !aSnp && recs.get(0).getOrigFormat() != FORMAT_GENBANK)
						errors.append(id).append(": no ").append(aSnp ? "refSNP" : "GenBank").append(" record\n");
					else
						recs.forEach(SequenceManager::store);
				}
				catch (IOException e)
				{
					errors.append(id).append(": cannot read ").append(address).append('\n');
				}
			}
		}
		finally
		{
			listSequences(false);
		}
		return errors.toString();
	}

	/**
	 * Load Sequence UCSC: the sequences of a page the UCSC browser's Get DNA answers, saved as HTML (FASTA text in
	 * the page), each named after its range; answers the records stored.
	 */
	public int loadUCSCSequence(File file) throws IOException
	{
		// the FASTA text of the page's <PRE> block, its tags dropped
		String page = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
		Matcher pre = Pattern.compile("(?is)<pre[^>]*>(.*?)</pre>").matcher(page);
		List<String> lines = new ArrayList<>();
		for (String l : (pre.find() ? pre.group(1) : page).split("\\R"))
			lines.add(l.replaceAll("<[^>]*>", "").replace("&gt;", ">").replace("&nbsp;", " ").trim());
		lines.removeIf(l -> !l.startsWith(">") && !l.matches("[A-Za-z]+"));
		List<SequenceRecord> recs = lines.isEmpty() || !lines.get(0).startsWith(">") ? List.of() : readRecords(lines, "");
		if (recs.isEmpty())
			throw new IOException(file.getName() + " holds no UCSC sequence.");
		try
		{
			for (SequenceRecord rec : recs)
			{
				Matcher range = Pattern.compile("range=(\\S+)").matcher(rec.getDefinition());
				if (range.find())
					rec.setAccNo(range.group(1));
				store(rec);
			}
		}
		finally
		{
			listSequences(false);
		}
		return recs.size();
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
		if (v == null || v.toString().isEmpty())
			return 0;
		int index = Arrays.asList(GeneralConstants.SEARCH_STATUS).indexOf(v.toString());
		return index >= 0 ? index : v.toString().startsWith("Not") ? 0 : 1;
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
