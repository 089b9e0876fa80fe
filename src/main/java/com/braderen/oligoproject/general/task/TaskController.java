package com.braderen.oligoproject.general.task;

import com.braderen.common.blast.data.AbstractBlastQueryResolver;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.adapter.BlastAdapter;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.download.DownloadTask;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/*
 * Runs the queued BLAST queries of the sequences (one adapter per sequence) against the BLAST server
 * of the settings; each finished query stores its hits through BlastDao. Failed queries are logged
 * and stay queued for a new run; a missing server is an error.
 */
public class TaskController implements DownloadTask
{
    private final TaskQueue itsQueue;
    private final List itsSeqInfos;
    private final PDefaultTableModel itsModel;
    private volatile boolean itsFinished;
    private volatile boolean itsCancelled;
    private volatile BlastAdapter itsAdapter;
    private String itsErrorMessage;
    private boolean itsLog;

    /**
     * The queries of the sequences: those aResolver (the BLAST manager's BlastQueryResolver) keeps for each
     * sequence under "seqNo_probeNo", or the complete sequence when it keeps none or there is no resolver.
     */
    public TaskController(List aSeqInfos, BlastParameter aParam, PDefaultTableModel aModel, Object aResolver)
    {
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
        itsQueue = new TaskQueue();
        for (Object o : aSeqInfos)
        {
            SeqInfo info = (SeqInfo) o;
            if (aResolver instanceof AbstractBlastQueryResolver)
            {
                AbstractBlastQueryResolver res = (AbstractBlastQueryResolver) aResolver;
                List built = res.getQueries(info.getSeqNo() + "_" + info.getProbeNo());
                if (built.isEmpty())
                    built = res.getQueries(info.getSeqNo() + "_-1");
                List<BlastQuery> queries = new ArrayList<>();
                for (Object q : built)
                    queries.add(new BlastQuery(info.getSeqNo(), info.getAccnNo(), (com.braderen.common.blast.data.BlastQuery) q, aParam));
                if (!queries.isEmpty())
                    itsQueue.add(new BlastAdapter(queries));
                continue;
            }
            String bases = "";
            try
            {
                bases = AppContext.itsSeqModule.getSeqBases(info.getSeqNo());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                AppContext.itsMessageDoc.insertErrorMsg(info.getAccnNo() + ": " + e + System.getProperty("line.separator"));
                continue;
            }
            itsQueue.add(new BlastAdapter(new BlastQuery(info.getSeqNo(), info.getAccnNo(), bases, aParam)));
        }
    }

    /** A rerun of the queries left in the queue of an earlier run. */
    public TaskController(TaskQueue aQueue, List aSeqInfos, PDefaultTableModel aModel)
    {
        itsQueue = aQueue;
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
        for (Object o : aQueue)
        {
            ((BlastAdapter) o).setSelected(true);
            ((BlastAdapter) o).setCancelled(false);
        }
    }

    public void run()
    {
        try
        {
            if (CellValues.blastUrl == null || CellValues.blastUrl.trim().length() == 0)
            {
                itsErrorMessage = "No BLAST server is set, so the BLAST search could not run.";
                return;
            }
            for (Object o : new ArrayList(itsQueue))
            {
                BlastAdapter adapter = (BlastAdapter) o;
                itsAdapter = adapter;
                if (itsCancelled) break;
                adapter.run();
                if (adapter.isComplete())
                {
                    itsQueue.remove(adapter);
                    showSequenceStatus(adapter);
                }
                else if (!itsCancelled)
                {
                    itsLog = true;
                    for (BlastQuery query : adapter.getQueries())
                        if (!"Complete".equals(query.getStatus()))
                            AppContext.itsMessageDoc.insertErrorMsg(query.getName() + ": " + query.getStatus() + System.getProperty("line.separator"));
                }
            }
            // rows updated, not data changed: the status table keeps its selection, whose results are shown when the BLAST ends
            if (itsModel != null) SwingUtilities.invokeLater(() -> itsModel.fireTableRowsUpdated(0, itsModel.getRowCount() - 1));
        }
        finally
        {
            itsFinished = true;
        }
    }

    /** Shows the BLAST status of a complete sequence search (query type 100) in the sequence's row of the status table, as the sequence table now holds it. */
    private void showSequenceStatus(BlastAdapter anAdapter)
    {
        for (BlastQuery query : anAdapter.getQueries())
            for (Object o : itsSeqInfos)
            {
                int row = ((SeqInfo) o).getRowNo();
                if (itsModel != null && query.getQueryType() == 100 && ((SeqInfo) o).getSeqNo() == query.getSeqNo() && row >= 0 && row < itsModel.getRowCount())
                    SwingUtilities.invokeLater(() -> itsModel.setValueAt(query.getStatus(), row,
                        TableColumns.blastStatusCol(itsModel instanceof com.braderen.oligoproject.sequence.gui.SearchStatusModel m ? m.getMode() : 0)));
            }
    }

    public boolean isFinished() { return itsFinished; }
    /** Stops the run after the query in work (the sequence's adapter sends its queries one by one). */
    public void cancel()
    {
        itsCancelled = true;
        if (itsAdapter != null) itsAdapter.setCancelled(true);
    }
    public TaskQueue getQueue() { return itsQueue; }
    public List getSeqInfos() { return itsSeqInfos; }
    public boolean hasError() { return itsErrorMessage != null; }
    public String getErrorMessage() { return itsErrorMessage; }
    /** true when queries failed; the log offers to run them again */
    public boolean hasLog() { return itsLog; }
}
