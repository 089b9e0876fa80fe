package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.db.BaseSequenceDb;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * Keeps the sequence table of one mode: loads the project's sequences into the status model (at most the given number
 * of rows), owns the row selection, shows the selected sequence with its markers in the sequence view and exports the
 * sequences as FASTA.
 */
public class SequenceManager
{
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

	/** Cells of a status row in TableColumns order (0 to 9); the row goes on with 10 to 12 and the start position, 13. */
	private static final String[] ROW_COLUMNS = {"ACCNNO", "PRIMERSTATUS", "PROBESTATUS", "BLASTSEARCHSTATUS", "SNPSTATUS",
		"SECSTRUCTSTATUS", "DEFINITION", "SEQNO", "SEQLENGTH", "SOURCE"};

	/**
	 * Reads the sequences of the project in the current mode (the master sequences, not the ones aligned under them);
	 * each row holds the whole layout of TableColumns, beyond the visible columns. clear drops the selection too.
	 */
	public void loadSequences(boolean clear)
	{
		if (clear)
			clearSequences();
		else
			itsModel.setRowCount(0);
		itsSeqNos.clear();
		itsNames.clear();
		Vector rows = new Vector();
		try (ResultSet rs = AppContext.itsSeqModule.getAlignedSequences())
		{
			ResultSetMetaData md = rs.getMetaData();
			List<String> names = new ArrayList<>();
			for (int c = 1; c <= md.getColumnCount(); c++)
				names.add(md.getColumnLabel(c).toUpperCase());
			while (rs.next() && rows.size() < itsMaxRows)
			{
				if (rs.getInt("ORIGFORMAT") == BaseSequenceDb.FORMAT_ALIGNED)
					continue;
				Vector row = new Vector();
				for (String col : ROW_COLUMNS)
				{
					Object v = names.contains(col) ? rs.getObject(col) : null;
					row.add(v != null ? v : col.endsWith("STATUS") ? GeneralConstants.SEARCH_STATUS[0] : "");
				}
				row.addAll(Arrays.asList("", null, "", Integer.valueOf(0)));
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

	public void loadSequenceData() { loadSequences(true); }
	public void refresh() { loadSequences(false); }
	public void reset() { clearSequences(); }

	public void clearSequences()
	{
		clearSeqSelection();
		itsModel.setRowCount(0);
		itsSubSeqData.setRowCount(0);
		itsSeqNos.clear();
		itsNames.clear();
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
