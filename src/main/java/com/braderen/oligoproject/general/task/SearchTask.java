package com.braderen.oligoproject.general.task;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.table.TableModel;

/*
 * Oligo search over the selected sequences, run on its own thread by analyze(). The subclass
 * searches in execute(); the progress model reports it and is marked done at the end.
 */
public abstract class SearchTask implements Runnable
{
    protected List itsSelSeqInfoList;
    protected DataSource itsSearchPrgModel;
    protected ReactionConditions itsRConds;
    protected TableModel itsTableModel;
    protected SeqInfo itsSelSeqInfo;
    protected int itsAnalysisType;

    public SearchTask(List aSelSeqInfoList, DataSource aProgress, ReactionConditions aRConds, TableModel aTableModel)
    {
        itsSelSeqInfoList = aSelSeqInfoList;
        itsSearchPrgModel = aProgress;
        itsRConds = aRConds;
        itsTableModel = aTableModel;
    }

    /** The search of the subclass. */
    public abstract void execute();

    /** Starts the search on a new thread. */
    public void analyze()
    {
        Thread thread = new Thread(this);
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
            itsSearchPrgModel.setMessage("Search stopped: " + e.getMessage());
        }
        finally
        {
            itsSearchPrgModel.setDone();
        }
    }

    /** One progress step per selected sequence. */
    protected void calculateTaskLength()
    {
        itsSearchPrgModel.setMinimum(0);
        itsSearchPrgModel.setMaximum(Math.max(1, itsSelSeqInfoList.size()));
        itsSearchPrgModel.setValue(0);
    }

    public List getSelSeqInfoList()
    {
        return itsSelSeqInfoList;
    }

    public SeqInfo getSelectedSeqInfo()
    {
        return itsSelSeqInfo;
    }

    public void setSelectedSeqInfo(SeqInfo aSeqInfo)
    {
        itsSelSeqInfo = aSeqInfo;
    }

    /** Bases of a sequence of the project; "" when they cannot be read. */
    public String getSeqFromDB(int aSeqNo)
    {
        try
        {
            return AppContext.itsSeqModule.getSeqBases(aSeqNo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }
}
