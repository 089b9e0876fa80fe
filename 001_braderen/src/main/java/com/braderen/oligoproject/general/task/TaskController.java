package com.braderen.oligoproject.general.task;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.adapter.BlastAdapter;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.download.DownloadTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.List;

/*
 * Runs the queued BLAST queries (selected adapters) of the sequences against the BLAST server of
 * the settings. Failed queries are logged and stay queued for a new run; a missing server is an
 * error.
 */
public class TaskController implements DownloadTask
{
    private final TaskQueue itsQueue;
    private final List itsSeqInfos;
    private final PDefaultTableModel itsModel;
    private volatile boolean itsFinished;
    private volatile boolean itsCancelled;
    private String itsErrorMessage;
    private boolean itsLog;

    /** One query per sequence; aResolver supplies the oligo fields of the queries when they are built. */
    public TaskController(List aSeqInfos, BlastParameter aParam, PDefaultTableModel aModel, Object aResolver)
    {
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
        itsQueue = new TaskQueue();
        for (Object o : aSeqInfos)
        {
            SeqInfo info = (SeqInfo) o;
            String bases = "";
            try
            {
                bases = AppContext.itsSeqModule.getSeqBases(info.getSeqNo());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            itsQueue.add(new BlastAdapter(new BlastQuery(info.getSeqNo(), info.getAccnNo(), bases, aParam)));
        }
    }

    public TaskController(TaskQueue aQueue, List aSeqInfos, PDefaultTableModel aModel)
    {
        itsQueue = aQueue;
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
        for (Object o : aQueue)
            ((BlastAdapter) o).setSelected(true);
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
                if (itsCancelled) break;
                BlastAdapter adapter = (BlastAdapter) o;
                if (!adapter.isSelected()) continue;
                adapter.run();
                BlastQuery query = adapter.getQuery();
                if ("Complete".equals(query.getStatus()))
                    itsQueue.remove(adapter);
                else
                {
                    itsLog = true;
                    AppContext.itsMessageDoc.insertErrorMsg(query.getName() + ": " + query.getStatus() + System.getProperty("line.separator"));
                }
            }
            if (itsModel != null) itsModel.fireTableDataChanged();
        }
        finally
        {
            itsFinished = true;
        }
    }

    public boolean isFinished() { return itsFinished; }
    public void cancel() { itsCancelled = true; }
    public TaskQueue getQueue() { return itsQueue; }
    public List getSeqInfos() { return itsSeqInfos; }
    public boolean hasError() { return itsErrorMessage != null; }
    public String getErrorMessage() { return itsErrorMessage; }
    /** true when queries failed; the log offers to run them again */
    public boolean hasLog() { return itsLog; }
}
