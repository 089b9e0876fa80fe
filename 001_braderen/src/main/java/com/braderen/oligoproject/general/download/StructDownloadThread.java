package com.braderen.oligoproject.general.download;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;

/*
 * Loads the template structures of the selected sequences one after the other (run on its own
 * thread), and marks each in the status table. Failures are logged for the user.
 */
public class StructDownloadThread implements DownloadTask
{
    private final SeqLoader itsLoader;
    private final List itsSeqs;
    private final List itsParams;
    private final PDefaultTableModel itsModel;
    private volatile boolean itsFinished;
    private volatile boolean itsCancelled;
    private String itsErrorMessage;
    private boolean itsLog;

    /** aParams: the structure parameters of each sequence (their text form is sent along) */
    public StructDownloadThread(List aSeqs, List aParams, PDefaultTableModel aModel)
    {
        this(new SeqLoader(), aSeqs, aParams, aModel);
    }

    public StructDownloadThread(SeqLoader aLoader, List aSeqs, PDefaultTableModel aModel)
    {
        this(aLoader, aSeqs, null, aModel);
    }

    private StructDownloadThread(SeqLoader aLoader, List aSeqs, List aParams, PDefaultTableModel aModel)
    {
        itsLoader = aLoader;
        itsSeqs = aSeqs;
        itsParams = aParams;
        itsModel = aModel;
    }

    public void run()
    {
        try
        {
            for (int i = 0; i < itsSeqs.size() && !itsCancelled; i++)
            {
                SeqInfo info = (SeqInfo) itsSeqs.get(i);
                Object param = itsParams != null && i < itsParams.size() ? itsParams.get(i) : null;
                String status;
                try
                {
                    itsLoader.load(info.getSeqNo(), param == null ? null : param.toString());
                    status = "Complete";
                }
                catch (Exception e)
                {
                    status = "Failed";
                    if (itsErrorMessage == null) itsErrorMessage = e.getMessage();
                    itsLog = true;
                    AppContext.itsMessageDoc.insertErrorMsg(info.getAccnNo() + ": " + e.getMessage() + System.getProperty("line.separator"));
                }
                int row = info.getRowIndex();
                if (itsModel != null && row >= 0 && row < itsModel.getRowCount() && TableColumns.STATUS_COL < itsModel.getColumnCount())
                    itsModel.setValueAt(status, row, TableColumns.STATUS_COL);
            }
        }
        finally
        {
            itsFinished = true;
        }
    }

    public boolean isFinished() { return itsFinished; }
    public void cancel() { itsCancelled = true; }
    public SeqLoader getLoader() { return itsLoader; }
    public boolean hasError() { return itsErrorMessage != null; }
    public String getErrorMessage() { return itsErrorMessage; }
    public boolean hasLog() { return itsLog; }
}
