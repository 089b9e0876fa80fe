package com.braderen.oligoproject.primer.manager;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlg;
import com.braderen.oligoproject.primer.search.DesignStore;
import com.braderen.oligoproject.primer.search.PrimerAnalyzer;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.general.data.TableCell;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JTable;

/**
 * What every primer results tab shares: the result table of the selected sequence, the panel showing it, the help pages
 * and the menu commands (design, alternatives, export, refresh ...), each mapped to the mode's own implementation.
 */
public abstract class PrimerManager
{
	protected TopFrame itsTopFrame;
	protected AbstractPrimerModule itsPrimerModule;
	protected int itsRCondType;
	protected PDefaultTableModel itsTableModel;
	protected JTable itsSeqTable;
	protected OligoPanel itsOligoPanel;
	protected AssayPanel itsAssayPanel;
	protected Object itsOligoTablePanel;
	protected AppReport itsAppReport;
	protected String itsSecStructHlpFileName = "";
	protected String itsMultiplexingHlpFileName = "";

	protected PrimerManager(TopFrame frame, AbstractPrimerModule module, int rCondType)
	{
		itsTopFrame = frame;
		itsPrimerModule = module;
		itsRCondType = rCondType;
		itsSeqTable = frame == null ? null : frame.getSearchStatusTable();
		itsTableModel = new PDefaultTableModel(new Vector(), defaultColumns());
	}

	protected PrimerManager(TopFrame frame, int rCondType) { this(frame, null, rCondType); }

	public PDefaultTableModel getTableModel() { return itsTableModel; }
	public void setPrimerPanel(OligoPanel panel) { itsOligoPanel = panel; }
	public void setAssayPanel(AssayPanel panel) { itsAssayPanel = panel; }
	public void setOligoTablePanel(Object panel) { itsOligoTablePanel = panel; }
	public void setSecStructHlpFileName(String name) { itsSecStructHlpFileName = name; }
	public void setMultiplexingHlpFileName(String name) { itsMultiplexingHlpFileName = name; }

	/** Designs for the selected sequences. */
	public abstract void search();
	/** Exports the results. */
	public abstract void export();
	/** Shows the alternatives to the chosen design of the selected sequence. */
	public abstract void showAlternetResults();
	/** Loads the results of the selected sequence into the table. */
	public abstract void load();

	/** The oligos of the selected sequence as sequence-view markers: the designs of the last search for it. */
	public List getOligoImageData()
	{
		List out = new ArrayList();
		SeqInfo seq = selectedSeq();
		if (seq == null)
			return out;
		for (String kind : new String[] { "SYBR_PRIMER_PAIR", "PRIMER_PAIR" })
		{
			List designs = DesignStore.get(kind, seq.getSeqNo());
			if (!designs.isEmpty() && designs.get(0) instanceof OligoDesigner.Candidate[] pair)
			{
				for (OligoDesigner.Candidate c : pair)
				{
					SeqHighlight h = new SeqHighlight(c.sense ? c.start : c.start + c.length - 1, c.length, c.sense, 0, (c.sense ? "Sense primer " : "Antisense primer ") + c.bases);
					h.setBases(c.bases);
					out.add(h);
				}
				break;
			}
		}
		return out;
	}

	/** Asks for the primer parameters and runs the primer pair search on the selected sequences, then reloads. */
	protected void runPrimerSearch(int analysisType) { runPrimerSearch(analysisType, ""); }

	/** The primer search of the kind given (JUNCTION_PRIMER_SEARCH: the pairs span an exon junction of each sequence). */
	protected void runPrimerSearch(int analysisType, String searchKind)
	{
		List seqs = itsTopFrame.getSelectedSeqInfo();
		if (seqs == null || seqs.isEmpty())
			return;
		PrimerSearchDlg dlg = new PrimerSearchDlg(itsTopFrame, false, itsSecStructHlpFileName, "");
		if (dlg.showDlg() != 0)
			return;
		DataSource2 progress = new DataSource2("Primer Search");
		new PrimerAnalyzer(seqs, progress, itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(), analysisType,
				(PrimerParameters) dlg.getParameters(), searchKind).analyze();
		new SearchProgressDialog(itsTopFrame, progress).showDlg();
		load();
	}

	/** Writes a table as tab separated text to a file the user picks. */
	protected void exportTable(javax.swing.table.TableModel model)
	{
		javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
		if (fc.showSaveDialog(itsTopFrame) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		try (java.io.PrintWriter out = new java.io.PrintWriter(fc.getSelectedFile()))
		{
			for (int c = 0; c < model.getColumnCount(); c++)
				out.print((c > 0 ? "\t" : "") + model.getColumnName(c));
			out.println();
			for (int r = 0; r < model.getRowCount(); r++)
			{
				for (int c = 0; c < model.getColumnCount(); c++)
					out.print((c > 0 ? "\t" : "") + model.getValueAt(r, c));
				out.println();
			}
		}
		catch (Exception e)
		{
			javax.swing.JOptionPane.showMessageDialog(itsTopFrame, e.getMessage(), "Export", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Fills the table with the designed primer pairs of the selected sequence: a sense and an antisense row per pair. */
	protected void loadDesigns(String kind)
	{
		itsTableModel.setRowCount(0);
		SeqInfo seq = selectedSeq();
		if (seq == null)
			return;
		int no = 0;
		for (Object d : DesignStore.get(kind, seq.getSeqNo()))
			if (d instanceof OligoDesigner.Candidate[] pair)
			{
				no++;
				for (OligoDesigner.Candidate c : pair)
				{
					Vector row = new Vector(List.of(c.sense ? "Sense" : "Antisense", Math.round(c.rating), c.bases, c.start, c.length,
							Math.round(c.tm * 10) / 10f, Math.round(c.gc * 10) / 10f, OligoDesigner.hairpinStem(c.bases),
							OligoDesigner.complementarity(c.bases, c.bases), OligoDesigner.maxRun(c.bases), no));
					while (row.size() < itsTableModel.getColumnCount())
						row.add("");
					itsTableModel.addRow(row);
				}
			}
	}

	protected SeqInfo selectedSeq()
	{
		List sel = itsTopFrame == null ? null : itsTopFrame.getSelectedSeqInfo();
		return sel == null || sel.isEmpty() ? null : (SeqInfo) sel.get(0);
	}

	public void searchPrimersOnJunction() { runPrimerSearch(1, com.braderen.common.general.data.PrimerConstants.JUNCTION_PRIMER_SEARCH); }
	public void design() { search(); }
	public void searchPrimers() { search(); }
	public void optimize() { search(); }
	public void showDetails() { showAlternetResults(); }
	/**
	 * Sense and antisense bases of the pair row selected in the primer table, else of the checked (else the first) pair
	 * (bases in column 2): pair rows (getPairRows), or a Sense and an Anti-sense row; null without either.
	 */
	public String[] getPairBases()
	{
		javax.swing.table.TableModel m = getTableModel();
		TableCell pair = null;
		String[] rows = new String[2];
		int selected = -1; // the table showing the model listens to it
		for (Object l : m instanceof javax.swing.table.AbstractTableModel a ? a.getTableModelListeners() : new Object[0])
			if (l instanceof JTable t && t.getSelectedRow() >= 0 && m.getValueAt(t.convertRowIndexToModel(t.getSelectedRow()), 2) instanceof TableCell)
				selected = t.convertRowIndexToModel(t.getSelectedRow());
		for (int r = 0; selectedSeq() != null && m != null && m.getColumnCount() > 2 && r < m.getRowCount(); r++)
			if (m.getValueAt(r, 2) instanceof TableCell c && (pair == null || r == selected || selected < 0 && c.getChecked() == 1 && pair.getChecked() != 1))
				pair = c;
			else if (String.valueOf(m.getValueAt(r, 0)).startsWith("Sense") && rows[0] == null)
				rows[0] = String.valueOf(m.getValueAt(r, 2));
			else if (String.valueOf(m.getValueAt(r, 0)).startsWith("Anti") && rows[1] == null)
				rows[1] = String.valueOf(m.getValueAt(r, 2));
		if (pair != null)
			return new String[] { pair.getFirst().isEmpty() ? pair.getSenseValue() : pair.getFirst(), pair.getSecond().isEmpty() ? pair.getAntiValue() : pair.getSecond() };
		return rows[0] != null && rows[1] != null ? rows : null;
	}

	/** Secondary structures of the selected, else the checked (else the first) pair of the primer table; without pair rows the pairs to pick from. */
	public void showPrimerSecStructure()
	{
		String[] pair = getPairBases();
		if (pair == null)
		{
			showDetails();
			return;
		}
		new ViewSecStructDlg(itsTopFrame, new SecStructInput(itsTopFrame.getApp().getReactionConditions(), selectedSeq().getAccNo(), pair[0], pair[1]), new int[] { 0, 1 }, 1,
				itsSecStructHlpFileName, "Primer Secondary Structures").showDlg();
	}
	public void editSelected() { showAlternetResults(); }
	public void exportPrimers() { export(); }
	public void exportResults() { export(); }
	public void refresh() { load(); }
	public void refreshList() { load(); }
	public void showResults() { load(); }
	public List getSeqViewMarkers() { return getOligoImageData(); }

	public void clearResults()
	{
		itsTableModel.setRowCount(0);
		if (itsOligoPanel != null)
			itsOligoPanel.setError("");
	}

	/** The columns of a primer table; modes whose columns depend on the selection override this. */
	public Vector getColNameVector() { return defaultColumns(); }

	private static Vector defaultColumns()
	{
		return new Vector(List.of("Oligo", "Rating", "Bases", "Position", "Length", "Tm", "GC %", "Hairpin stem", "Self compl.", "Run", "No."));
	}

	/**
	 * One row per primer pair of the result set (columns of the primer tables): cells holding the sense (first line),
	 * antisense (second line) and product (pair) values under the primer pair headers, then the pair number (column 10).
	 */
	public static Vector getPairRows(ResultSet rs)
	{
		Vector rows = new Vector();
		try (rs)
		{
			for (int no = 1; rs != null && rs.next(); no++)
			{
				int checked = rs.getInt("CHECKED");
				rows.add(new Vector(List.of(cell(" ", " " + no + " ", " ", checked),
						cell(CellValues.formatFloat(rs.getFloat("SENSERATING")), CellValues.formatFloat(rs.getFloat("ANTIRATING")), CellValues.formatFloat(rs.getFloat("PAIRRATING")), checked),
						cell(rs.getString("SENSESEQBASE"), rs.getString("ANTISEQBASE"), " ", checked),
						cell("" + rs.getInt("SENSEPOS"), "" + rs.getInt("ANTIPOS"), " ", checked),
						cell("" + rs.getInt("SENSELENGTH"), "" + rs.getInt("ANTILENGTH"), "" + rs.getInt("PRODLENGTH"), checked),
						cell(CellValues.formatFloat(rs.getFloat("SENSETM")), CellValues.formatFloat(rs.getFloat("ANTITM")), CellValues.formatFloat(rs.getFloat("PRODTM")), checked),
						cell(CellValues.formatFloat(rs.getFloat("SENSEGCPER")), CellValues.formatFloat(rs.getFloat("ANTISENSEGCPER")), " ", checked),
						cell(min(rs, "SENSEHPDGINTR", "SENSEHPDG3END"), min(rs, "ANTIHPDGINTR", "ANTIHPDG3END"), " ", checked),
						cell(min(rs, "SENSEDIMERDGINTR", "SENSEDIMERDG3END"), min(rs, "ANTIDIMERDGINTR", "ANTIDIMERDG3END"), " ", checked),
						cell(" ", " ", min(rs, "CROSSDIMERDGINTR", "CROSSDIMERDG3END"), checked), rs.getInt("PRIMERPAIRNO"))));
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(null, "The primer pairs could not all be read: " + e.getMessage(), "Load", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
		return rows;
	}

	private static String min(ResultSet rs, String intr, String end3) throws SQLException { return CellValues.formatFloat(Math.min(rs.getFloat(intr), rs.getFloat(end3))); }

	private static TableCell cell(String sense, String anti, String pair, int checked)
	{
		TableCell c = new TableCell();
		c.setFirst(sense, true);
		c.setSecond(anti, false);
		c.setPairValue(pair);
		c.setChecked(checked);
		return c;
	}

	/** All rows of a result set, one vector of column values each. */
	protected Vector getRowVector(ResultSet rs)
	{
		Vector rows = new Vector();
		if (rs == null)
			return rows;
		try
		{
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next())
			{
				Vector row = new Vector();
				for (int c = 1; c <= md.getColumnCount(); c++)
					row.add(rs.getObject(c));
				rows.add(row);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(itsTopFrame, "The results could not all be read: " + e.getMessage(), "Load", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
		return rows;
	}

	/** Shows the secondary structures (hairpins, dimers) of two oligos of the sequence. */
	protected void secondaryStruct(SelectedSeqInfo seqInfo, String oligo1, String oligo2, int fileNo)
	{
		SecStructInput input = new SecStructInput(itsTopFrame.getApp().getReactionConditions(), seqInfo.getAccNo(), oligo1, oligo2);
		new ViewSecStructDlg(itsTopFrame, input, new int[] { 0, 1 }, 1, itsSecStructHlpFileName, "Primer Secondary Structures").showDlg();
	}
}
