/*
 * Turns the selected sequences into BLAST queries and runs them one by one against the server
 * named in CellValues.blastUrl, usually on a thread other than the one that polls isFinished.
 * Completed queries leave the batch, so after run the batch holds only the failed or unstarted
 * ones; the second constructor takes such a batch to run it again. After run, the flags and
 * message say whether the run was off line or whether some queries failed.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.download.DownloadTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/*
 * Runs the BLAST queries of the selected sequences against the BLAST server of the settings
 * (CellValues.blastUrl). Without a server the run is off line; queries that fail are logged and
 * stay in the batch, so the user can run them again.
 */
public class LoadManager implements DownloadTask
{
    private final BatchQuery itsBatch;
    private final List itsSeqInfos;
    private final PDefaultTableModel itsModel;
    /**
     * Volatile so that another thread sees the finish and cancel flags without locking.
     */
    private volatile boolean itsFinished;
    private volatile boolean itsCancelled;
    private boolean itsOffLine;
    private boolean itsPopUpMessage;
    private String itsIOMessage = "";

    /** One query per sequence, with its bases. */
    public LoadManager(List aSeqInfos, BlastParameter aParam, PDefaultTableModel aModel, Object aBlastUtility)
    {
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
        itsBatch = new BatchQuery();
        // A sequence whose bases cannot be read is logged and skipped, so the batch can hold fewer
        // queries than there are sequences.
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
                AppContext.itsMessageDoc.insertErrorMsg(info.getAccnNo() + ": " + e + System.getProperty("line.separator"));
                continue;
            }
            itsBatch.addQuery(new BlastQuery(info.getSeqNo(), info.getAccnNo(), bases, aParam));
        }
    }

    /** The queries left of an earlier batch. */
    public LoadManager(BatchQuery aBatch, List aSeqInfos, PDefaultTableModel aModel)
    {
        itsBatch = aBatch;
        itsSeqInfos = aSeqInfos;
        itsModel = aModel;
    }

    public void run()
    {
        try
        {
            // A null or blank URL ends the run before any query; the finally block still marks it
            // finished.
            if (CellValues.blastUrl == null || CellValues.blastUrl.trim().length() == 0)
            {
                itsOffLine = true;
                itsIOMessage = "No BLAST server is set, so the BLAST search could not run.";
                return;
            }
            int failed = 0;
            // The iterator walks a copy, so removeQuery inside the loop is allowed. A cancel is
            // seen only between queries, so the query that is running still completes.
            for (Iterator it = itsBatch.getIterator(); it.hasNext() && !itsCancelled;)
            {
                BlastQuery query = (BlastQuery) it.next();
                query.run();
                // Only the status "Complete" counts as success; any other status is logged and the
                // query stays in the batch.
                if ("Complete".equals(query.getStatus()))
                    itsBatch.removeQuery(query);
                else
                {
                    failed++;
                    AppContext.itsMessageDoc.insertErrorMsg(query.getName() + ": " + query.getStatus() + System.getProperty("line.separator"));
                }
            }
            // Off line only when no query succeeded and none was skipped. Example: 3 sequences
            // that all fail leave 3 queries, so failed is 3 and the batch size is 3, which makes
            // the run off line. If 1 of them completes, the batch holds 2, which is not 3, so a
            // pop-up is asked for instead. A rerun batch that is smaller than the sequence list
            // never counts as off line.
            if (failed > 0 && failed == itsBatch.getQuerySize() && itsBatch.getQuerySize() == itsSeqInfos.size())
            {
                itsOffLine = true;
                itsIOMessage = "The BLAST server " + CellValues.blastUrl + " could not be reached.";
            }
            itsPopUpMessage = failed > 0 && !itsOffLine;
            // The table refresh is posted to the Swing event thread, since run does not execute
            // there.
            if (itsModel != null) SwingUtilities.invokeLater(itsModel::fireTableDataChanged);
        }
        finally
        {
            itsFinished = true;
        }
    }

    public boolean isFinished() { return itsFinished; }
    public void cancel() { itsCancelled = true; }
    public BatchQuery getBatchQuery() { return itsBatch; }
    public boolean isOffLine() { return itsOffLine; }
    public String getIOMessage() { return itsIOMessage; }
    /** true when queries failed and the log asks whether to run them again */
    public boolean isPopUpMessage() { return itsPopUpMessage; }
}
