package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.db.PrimerModule;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlg;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.print.export.LoadALReportFileExporter;
import com.braderen.oligoproject.print.report.ReportPrinter;
import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The primer results of the standard (SYBR Green / expression primer) modes: the primer pair rows of the selected
 * sequence from the primer table, alternatives, secondary structures, search errors, export and report.
 */
public abstract class StandardPrimerManager extends PrimerManager
{
	public TopFrame mainFrame;
	public TopFrame topFrame;
	protected PrimerDb oligoDb;
	protected PrimerModule primerModule;
	protected PDefaultTableModel resultModel;
	protected PDefaultTableModel tableModel;
	protected JTable searchStatusTable;
	protected OligoPanel errorPanel;
	protected Object reportPanel;
	protected int conditionType;
	protected String secStructMode = "";
	protected String helpIndex = "";
	protected String helpTopic = "";

	protected StandardPrimerManager(TopFrame frame, PrimerDb db, int type)
	{
		super(frame, type);
		mainFrame = topFrame = frame;
		oligoDb = db;
		primerModule = db instanceof PrimerModule m ? m : null;
		initTableModel();
		resultModel = itsTableModel = tableModel;
		searchStatusTable = itsSeqTable;
		conditionType = type;
	}

	public void setPrimerPanel(OligoPanel panel)
	{
		super.setPrimerPanel(panel);
		errorPanel = panel;
		searchStatusTable = mainFrame.getSearchStatusTable();
	}

	/** The result table: a sense, an antisense and a product row of the selected pair under these headers. */
	protected void initTableModel()
	{
		Vector cols = new Vector(List.of(new ColumnInfo()));
		String[][] keys = { { "RATING", "" }, { "BASES", "" }, { "POSITION", "" }, { "LENGTH", "BP_LBL" }, { "TM", "C_DEGREE_LBL" },
				{ "GCPERCENTAGE", "" }, { "HAIRPINDG", "KCAL_LBL1" }, { "DIMERDG", "KCAL_LBL1" }, { "RUNLENGTH", "BP_LBL" }, { "GCCLAMP", "" },
				{ "TAOPT", "C_DEGREE_LBL" }, { "CROSSDIMERDG", "KCAL_LBL1" } };
		for (String[] k : keys)
			cols.add(new ColumnInfo(MenuBundle.getValue(k[0]), k[1].isEmpty() ? "" : MenuBundle.getValue(k[1])));
		tableModel = new PDefaultTableModel(new Vector(), cols);
	}

	public void setHelpIndex(String name) { helpIndex = name; }
	public void setHelpTopic(String name) { helpTopic = name; }
	public void setSecStructHelpIndex(String name) { secStructMode = name; setSecStructHlpFileName(name); }

	/** The columns of the primer pair rows (buildResultRows); each row carries its pair number after them (column 10). */
	public Vector getColumnHeaders()
	{
		Vector cols = new Vector(List.of(new ColumnInfo("  # ")));
		String[][] keys = { { "RATING", "" }, { "BASES", "" }, { "POSITION", "" }, { "LENGTH", "BP_LBL" }, { "TM", "C_DEGREE_LBL" },
				{ "GCPERCENTAGE", "" }, { "HAIRPINDG", "KCAL_LBL1" }, { "DIMERDG", "KCAL_LBL1" }, { "CROSSDIMERDG", "KCAL_LBL1" } };
		for (String[] k : keys)
			cols.add(new ColumnInfo(MenuBundle.getValue(k[0]), k[1].isEmpty() ? "" : MenuBundle.getValue(k[1])));
		return cols;
	}
	public Vector getDefaultColumns() { return getColumnHeaders(); }

	/** The default columns with extra columns put in at the given positions. */
	public Vector getColumnsWith(String[] names, int[] positions)
	{
		Vector cols = new Vector(getDefaultColumns());
		for (int i = 0; i < names.length; i++)
			cols.add(Math.min(positions[i], cols.size()), names[i]);
		return cols;
	}

	protected Vector buildResultRows(ResultSet rs) { return getPairRows(rs); }
	public Vector toRows(ResultSet rs) { return buildResultRows(rs); }

	public void search() { searchPrimers(); }
	public void searchPrimers() { runPrimerSearch(1); }
	public void searchJunctionPrimers() { runPrimerSearch(1); }

	/** The pairs across an exon junction, stored where the primer search (PrimerSearchTask) stores them (pairStore()) and load() reads them. */
	public void searchPrimersOnJunction()
	{
		List seqs = itsTopFrame.getSelectedSeqInfo();
		if (seqs == null || seqs.isEmpty())
			return;
		// the pairs (or the search error) show on the Primer Properties tab when the search ends, as after the primer search
		itsTopFrame.setSelectedResultTab(com.braderen.oligoproject.general.gui.TableColumns.PRIMER_RESULTS_TAB);
		PrimerSearchDlg dlg = new PrimerSearchDlg(itsTopFrame, false, itsSecStructHlpFileName, "");
		if (dlg.showDlg() != 0)
			return;
		DataSource2 progress = new DataSource2("Primer Search");
		new com.braderen.pp.primer.actions.PrimerSearchTask(seqs, progress, itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(), 1,
				(com.braderen.common.primer.data.PrimerParameters) dlg.getParameters(), com.braderen.common.general.data.PrimerConstants.JUNCTION_PRIMER_SEARCH).analyze();
		new com.braderen.oligoproject.general.gui.SearchProgressDialog(itsTopFrame, progress).showDlg();
		itsTopFrame.showResultsPerSeq();
	}
	public void analyze() { searchPrimers(); }
	public void export() { exportResults(); }
	public void exportSYBRGreen() { exportResults(); }
	public void showAlternetResults() { showAlternatePrimers(); }
	public void showAlternatePrimers() { showAlternateOligos(); }
	public void showMultiplex() { showAlternateOligos(); }

	/** Shows all primer pairs found for the selected sequence. */
	public void showAlternateOligos()
	{
		SeqInfo seq = selectedSeq();
		if (seq == null)
			return;
		PDefaultTableModel all = new PDefaultTableModel(buildResultRows(oligoDb.getAllProps(seq.getSeqNo())), getColumnHeaders());
		show("Primer Pairs - " + seq.getAccNo(), new JScrollPane(new JTable(all)));
	}

	/** Where the primer searches (PrimerSearchTask) store the pairs this manager shows: AppData.getPrimerData(), PPLEXPRIMERPROPERTIES. */
	protected PrimerDb pairStore() { return AppData.getPrimerData(); }

	/**
	 * The selected pair of the selected sequence as the primer searches (PrimerSearchTask) store it (pairStore()):
	 * sense, antisense and product rows, each value under its header; the search error when none.
	 */
	public void load()
	{
		tableModel.setRowCount(0);
		SeqInfo seq = selectedSeq();
		PrimerPair pair = seq == null ? null : pairStore().getBestPrimerPair(seq.getSeqNo());
		if (pair == null || pair.getSensePrimer().getBases() == null)
		{
			if (seq != null && errorPanel != null)
				errorPanel.setError(pairStore().getError(seq.getSeqNo()));
			return;
		}
		if (errorPanel != null)
			errorPanel.setError("");
		List titles = new ArrayList();
		for (Object c : tableModel.getColVector())
			titles.add(c instanceof ColumnInfo i ? i.getTitle() : String.valueOf(c));
		Primer[] primers = { pair.getSensePrimer(), pair.getAntiSensePrimer(), null };
		String[] labels = { "Sense", "Anti-sense", "Product" };
		// a pair designed on a selected SNP shows its mutant primer beside the wild one, as the mutant result rows do
		Primer mutant = oligoDb.getBestMutantPrimer(seq.getSeqNo());
		if (mutant != null && mutant.getType() == 0)
		{
			primers = new Primer[] { pair.getSensePrimer(), mutant, pair.getAntiSensePrimer(), null };
			labels = new String[] { "Wild-Sense", "Mutant-Sense", "AntiSense", "Product" };
		}
		else if (mutant != null)
		{
			primers = new Primer[] { pair.getSensePrimer(), pair.getAntiSensePrimer(), mutant, null };
			labels = new String[] { "Sense", "Wild-AntiSense", "Mutant-AntiSense", "Product" };
		}
		for (int r = 0; r < primers.length; r++)
		{
			Primer p = primers[r];
			Vector row = new Vector(Collections.nCopies(titles.size(), ""));
			row.set(0, labels[r]);
			put(row, titles, "RATING", CellValues.formatFloat(p == null ? pair.getPairRating() : p.getRating()));
			put(row, titles, "LENGTH", String.valueOf(p == null ? pair.getProdLength() : p.getLength()));
			put(row, titles, "TM", CellValues.formatFloat(p == null ? pair.getProdTm() : p.getTm()));
			if (p == null)
			{
				put(row, titles, "TAOPT", CellValues.formatFloat(pair.getProdTaOpt()));
				put(row, titles, "CROSSDIMERDG", CellValues.formatFloat(Math.min(pair.getCrossDimerDgIntr(), pair.getCrossDimerDg3End())));
			}
			else
			{
				put(row, titles, "BASES", p.getBases());
				put(row, titles, "POSITION", String.valueOf(p.getstartPos()));
				put(row, titles, "GCPERCENTAGE", CellValues.formatFloat(p.getGCPer()));
				put(row, titles, "HAIRPINDG", CellValues.formatFloat(Math.min(p.getHPDgIntr(), p.getHPDg3End())));
				put(row, titles, "DIMERDG", CellValues.formatFloat(Math.min(p.getDimerDgIntr(), p.getDimerDg3End())));
				put(row, titles, "RUNLENGTH", String.valueOf(p.getRunLength()));
				put(row, titles, "GCCLAMP", String.valueOf(p.getGCClamp()));
			}
			tableModel.addRow(row);
		}
	}

	/** Puts the value in the column headed by the label of the key, if the table has one. */
	private static void put(Vector row, List titles, String key, Object value)
	{
		int c = titles.indexOf(MenuBundle.getValue(key));
		if (c > 0)
			row.set(c, value);
	}

	public List getHighlights() { return getPrimerHighlights(); }
	public List getPrimerHighlights() { return super.getOligoImageData(); }
	public List getOligoImageData() { return getHighlights(); }

	/** Writes the result table as tab separated text to a file the user picks. */
	public void exportResults() { exportTable(tableModel); }

	protected void showSecStruct(SeqInfo seq, String oligo1, String oligo2, int primerType)
	{
		SecStructInput input = new SecStructInput(mainFrame.getApp().getReactionConditions(), seq.getAccNo(), oligo1, oligo2);
		new ViewSecStructDlg(mainFrame, input, new int[] { primerType, 1 - primerType }, 1, secStructMode, "Primer Secondary Structures").showDlg();
	}

	/** Secondary structures of the pair in rows rowNo and rowNo + 1 (sense, antisense; bases in column 2). */
	public void showSecStructForRow(int rowNo, TableModel model)
	{
		SeqInfo seq = selectedSeq();
		if (seq != null && rowNo >= 0 && rowNo + 1 < model.getRowCount())
			showSecStruct(seq, String.valueOf(model.getValueAt(rowNo, 2)), String.valueOf(model.getValueAt(rowNo + 1, 2)), 0);
	}

	public void showPrimerSecStructure() { showSecStructForSelected(); }

	/** Secondary structures of the pair shown in the result table (sense bases in row 0, antisense after any mutant sense row, column 2). */
	public void showSecStructForSelected()
	{
		SeqInfo seq = selectedSeq();
		if (seq != null && tableModel.getRowCount() > 1)
		{
			int anti = "Mutant-Sense".equals(tableModel.getValueAt(1, 0)) ? 2 : 1;
			showSecStruct(seq, String.valueOf(tableModel.getValueAt(0, 2)), String.valueOf(tableModel.getValueAt(anti, 2)), 0);
		}
	}

	/** Shows why the primer search of the selected sequence failed. */
	public void showPrimerError()
	{
		SeqInfo seq = selectedSeq();
		if (seq != null && errorPanel != null)
			errorPanel.setError(pairStore().getError(seq.getSeqNo()));
	}

	/** One line on the best primer pair of a sequence (pair number, primers, rating); empty when it has none. */
	public String getPrimerSummary(PrimerDb db, int seqNo)
	{
		com.braderen.common.primer.data.PrimerPair pair = db.getBestPrimerPair(seqNo);
		return pair == null ? "" : pair.toString();
	}

	/** Shows the search parameters in the primer search dialog. */
	public void showParameters() { new PrimerSearchDlg(mainFrame, true, helpIndex, "").showDlg(); }

	/** Removes the rows chosen in the primer panel from the result table. */
	public void removeSelected()
	{
		if (errorPanel == null)
			return;
		int[] rows = errorPanel.getTable().getSelectedRows();
		Arrays.sort(rows);
		for (int i = rows.length - 1; i >= 0; i--)
			tableModel.removeRow(rows[i]);
	}

	/** 1 re-rates the primers of the table from their bases (Tm, GC in columns 5 and 6); 0 reloads the stored ones. */
	public void updateOligo(int what)
	{
		if (what != 1)
		{
			load();
			return;
		}
		for (int r = 0; r < tableModel.getRowCount() && tableModel.getColumnCount() > 6; r++)
		{
			String bases = String.valueOf(tableModel.getValueAt(r, 2)).toUpperCase();
			if (bases.matches("[ACGT]+"))
			{
				tableModel.setValueAt(Math.round(OligoDesigner.tm(bases, mainFrame.getApp().getReactionConditions()) * 10) / 10f, r, 5);
				tableModel.setValueAt(Math.round(OligoDesigner.gc(bases) * 10) / 10f, r, 6);
			}
		}
	}

	public void applyOligoAction(int what) { updateOligo(what); }

	/** Builds the report panel of the selected sequences: by default their primer rows. */
	public boolean generateReport(List seqInfoList, String filePath, DataSource progress)
	{
		reportPanel = new JScrollPane(new JTable(tableModel));
		return true;
	}

	/**
	 * Builds the report of the selected sequences and saves it as a report file in the output folder (the file File >
	 * Open Report reads); then shows its pages (type 2 preview) or prints them (1 and 3). A report that is no result
	 * table of sections is shown as it is.
	 */
	public void showReport(String title, int type)
	{
		if (!generateReport(mainFrame.getSelectedSeqInfo(), "", new DataSource2(title)))
			return;
		if (!(reportPanel instanceof JScrollPane p && p.getViewport().getView() instanceof OligoResultTable table))
		{
			if (reportPanel instanceof Component c)
				show(title, c);
			return;
		}
		try
		{
			File file = new File(AppContext.getAppPreferences().getOutputPath(), LoadALReportFileExporter.withExtension(table.getReport().getTitle().replaceAll("[^A-Za-z0-9_.-]", "_")));
			table.getReport().save(file);
			if (type == 2)
				table.showPreview(false);
			else
				new ReportPrinter(table.getReport().getLines(), mainFrame).print(null);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(mainFrame, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
		}
	}

	public void showPrintDialog(String title) { showReport(title, 1); }
	public void printPreview(String title) { showReport(title, 2); }

	private void show(String title, Component c)
	{
		JDialog d = new JDialog(mainFrame, title, false);
		d.getContentPane().add(c, BorderLayout.CENTER);
		d.setSize(700, 400);
		d.setLocationRelativeTo(mainFrame);
		d.setVisible(true);
	}
}
