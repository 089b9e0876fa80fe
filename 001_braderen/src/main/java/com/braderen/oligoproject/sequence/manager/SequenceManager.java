package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.db.BaseSequenceDb;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import java.io.FileWriter;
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
	public void loadSequences(boolean clear)
	{
		if (clear)
			reset();
		itsModel.setRowCount(0);
		itsSeqNos.clear();
		itsNames.clear();
		String[] status = statusColumns(AppContext.itsSeqModule.getAppMode());
		String sql = "SELECT ACCNNO, " + status[0] + ", " + status[1] + ", BLASTSEARCHSTATUS, SNPSTATUS, SECSTRUCTSTATUS,"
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

	public void loadSequenceData() { loadSequences(true); }
	public void refresh() { loadSequences(false); }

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
