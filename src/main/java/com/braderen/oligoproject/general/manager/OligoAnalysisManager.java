/*
 * Subclasses supply execute(), and this class runs it as a Runnable. analyze() starts run() on a
 * new worker thread. run() turns any exception from execute() into a message on the shared
 * progress model, then always marks that model done, so whoever watches it learns the work ended.
 * The fields hold the selection, reaction conditions and table model that execute() reads on that
 * worker thread.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.table.TableModel;

/*
 * Analysis (search and evaluation) of oligos over the selected sequences, run on its own thread
 * by analyze(); the subclass works in execute(), the progress model is marked done at the end.
 */
public abstract class OligoAnalysisManager implements Runnable
{
    protected List itsSelSeqInfoList;
    protected SearchProgressModel itsSearchPrgModel;
    protected ReactionConditions itsRConds;
    protected TableModel itsTableModel;
    protected SelectedSeqInfo itsSelSeqInfo;
    protected int itsAnalysisType;

    public OligoAnalysisManager(List aSelSeqInfoList, SearchProgressModel aProgress, ReactionConditions aRConds, TableModel aTableModel)
    {
        itsSelSeqInfoList = aSelSeqInfoList;
        itsSearchPrgModel = aProgress;
        itsRConds = aRConds;
        itsTableModel = aTableModel;
    }

    public abstract void execute();

    public void analyze()
    {
        // Each call starts another thread on this same instance, so two calls run execute() at
        // once over the same fields.
        Thread thread = new Thread(this);
        // NORM_PRIORITY is 5, so the worker asks for priority 4, below the Swing event thread;
        // this is only a hint to the scheduler.
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        thread.start();
    }

    public void run()
    {
        try
        {
            execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            itsSearchPrgModel.setMessage("Analysis stopped: " + e.getMessage());
        }
        finally
        {
            // Runs whether execute() returns or throws, including an Error that the catch above
            // does not take.
            itsSearchPrgModel.setDone();
        }
    }

    public List getSelSeqInfoList()
    {
        return itsSelSeqInfoList;
    }

    public SelectedSeqInfo getSelectedSeqInfo()
    {
        return itsSelSeqInfo;
    }

    public void setSelectedSeqInfo(SelectedSeqInfo aSeqInfo)
    {
        itsSelSeqInfo = aSeqInfo;
    }

    public String getSeqFromDB(int aSeqNo)
    {
        try
        {
            return AppContext.itsSeqModule.getSeqBases(aSeqNo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Callers get the same empty string for a read failure as for an empty sequence.
            return "";
        }
    }
}
