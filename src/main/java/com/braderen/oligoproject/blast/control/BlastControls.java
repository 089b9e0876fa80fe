package com.braderen.oligoproject.blast.control;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.db.PrimerDb;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * What the BLAST tab does, independent of how a mode runs its queries: holds the result table model, dispatches the
 * menu commands (search, show, export, clear) to the mode's implementation and shows result details.
 */
public abstract class BlastControls
{
	protected TopFrame topFrame;
	protected TopFrame itsTopFrame;
	protected DefaultTableModel resultModel;
	/** The model a mode shows instead of resultModel, when it sets one. */
	protected DefaultTableModel itsTableModel;
	protected boolean showAccession;
	protected boolean isMultiplex;

	/** multiplex: the BLAST tab of multiplex sets, whose rows start with the accession (group) column. */
	protected BlastControls(TopFrame parent, boolean multiplex)
	{
		topFrame = itsTopFrame = parent;
		showAccession = isMultiplex = multiplex;
		initTableModel();
	}

	protected BlastControls(TopFrame parent) { this(parent, false); }

	protected abstract void initTableModel();
	public abstract void runBlastSearch();
	public abstract void runBlast(int blastFor);
	public abstract void exportBlastResults(int blastFor, int probeNo);
	public abstract void exportMuxResults(int blastFor, int seqId);
	public abstract void refreshResultTable();
	public abstract void refreshPPlexResultTable(int probeNo);
	public abstract void refreshMuxGroupTable();
	protected abstract List getProbeNumbers(int seqId);

	public DefaultTableModel getTableModel() { return itsTableModel != null ? itsTableModel : resultModel; }
	public TableModel getBlastData() { return getTableModel(); }

	/** Exports the BLAST results of the given kind for the selection. */
	public void export(int blastFor) { exportBlastResults(blastFor, 0); }

	/** The BLAST id of a complete-sequence search: its results are kept under the sequence number itself. */
	protected int getBlastIdForCompleteSequence(int seqNo) { return seqNo; }

	public void search() { runBlastSearch(); }
	public void startSearch() { runBlastSearch(); }
	public void selectBlastOption(int blastFor) { runBlast(blastFor); }
	public void load() { refreshResultTable(); }
	public void load(int featureNo) { refreshResultTable(); }
	public void refresh() { refreshResultTable(); }
	public void refreshResults() { refreshResultTable(); }
	public void showResults() { refreshResultTable(); }
	public void showBlastResult() { refreshResultTable(); }
	public void showBlastResults(int blastFor) { refreshResultTable(); }
	public void loadBlastResults(int row) { refreshPPlexResultTable(row); }
	public void showMutantBlastResult(int featureNo) { load(featureNo); }
	public void viewBlastResult(int blastFor, int blastId) { exportBlastResults(blastFor, blastId); }
	public void showProbeBlastResults(int blastFor, int probeNo) { exportBlastResults(blastFor, probeNo); }
	/**
	 * The report of the oligo of the kind: the sequence itself (100), the sequence's primer pair (101, 102), else its
	 * probe at the (1-based) result row, the first probe when the row is past them; of a multiplex set, the row is the
	 * sequence number.
	 */
	public void showHitDetails(int blastFor, int row)
	{
		if (isMultiplex) // the multiplex BLAST table's link gives the hit row's sequence number: the set's report of its oligo
		{
			exportMuxResults(blastFor, row);
			return;
		}
		List sel = topFrame.getSelectedSeqInfo();
		if (sel == null || sel.isEmpty())
			return;
		int seqId = ((SeqInfo) sel.get(0)).getSeqNo();
		int oligoNo = -1;
		if (blastFor == 101 || blastFor == 102)
			oligoNo = getPrimerPairNo(seqId);
		else if (blastFor != 100)
		{
			List probes = getProbeNumberList(seqId, false);
			if (!probes.isEmpty())
				oligoNo = ((Number) probes.get(row >= 1 && row <= probes.size() ? row - 1 : 0)).intValue();
		}
		exportBlastResults(blastFor, oligoNo);
	}
	public void showSequenceHitDetails(int blastFor, int row) { exportMuxResults(blastFor, row); }

	public void exportMuxBlastResults(int blastFor)
	{
		List sel = topFrame.getSelectedSeqInfo();
		if (sel != null && !sel.isEmpty())
			exportMuxResults(blastFor, ((SeqInfo) sel.get(0)).getSeqId());
	}

	/** Shows the BLAST result rows of the selected sequence (the aligned sub-sequence whose link was clicked) in a window of their own. */
	public void openBlastFrame(int blastFor)
	{
		refreshResultTable();
		JDialog d = new JDialog(topFrame, "BLAST Results", false);
		d.getContentPane().add(new JScrollPane(new JTable(getTableModel())), BorderLayout.CENTER);
		d.setSize(700, 400);
		d.setLocationRelativeTo(topFrame);
		d.setVisible(true);
	}

	public void clear() { getTableModel().setRowCount(0); }
	public void clearResults() { clear(); }
	public void clearBlastResults() { clear(); }
	public void reset() { clear(); }

	/** Gene number of a sequence in reports: its sequence number, under which BlastDao.getGeneReport finds its complete-sequence report. */
	public int getGeneNo(int seqId)
	{
		return seqId;
	}

	/** The probe numbers of a sequence; empty when it has none. */
	public List getProbeNumberList(int seqId, boolean readDbValues)
	{
		List l = getProbeNumbers(seqId);
		return l == null ? new ArrayList() : l;
	}

	/** The number of the primer pair chosen for a sequence in the mode's primer store, -1 when it has none. */
	public int getPrimerPairNo(int seqId)
	{
		PrimerDb db = BlastQuery.getPrimerDb(topFrame.getApp().getAppMode());
		if (db != null)
			return db.getPrimerPairNo(seqId);
		PrimerPair pair = AppData.getPrimerDB().getPrimerPair(seqId);
		return pair == null ? -1 : pair.getPrimerPairNo();
	}
}
