package com.braderen.oligoproject.general.download;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.TextOutput;
import com.braderen.common.tempstruct.control.RNAMLFileParser;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.SwingUtilities;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/*
 * Loads the template structures of the selected sequences one after the other (run on its own
 * thread), stores each (TEMPLATESTRUCT) and marks it in the structure status column of the status
 * table and the sequence table. Failures are logged for the user.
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

    /** aParams: the structure parameters of each sequence (its range and folding conditions are sent along) */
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
                    saveStructure(info.getSeqNo(), itsLoader.load(info.getSeqNo(), (TemplateStructParameter) param), param);
                    status = "Complete";
                    AppContext.itsSeqModule.updateField(info.getSeqNo(), "SECSTRUCTSTATUS", status);
                }
                catch (Exception e)
                {
                    status = "Failed";
                    if (itsErrorMessage == null) itsErrorMessage = e.getMessage();
                    itsLog = true;
                    AppContext.itsMessageDoc.insertErrorMsg(info.getAccnNo() + ": " + e.getMessage() + System.getProperty("line.separator"));
                }
                int row = info.getRowIndex();
                String shown = status;
                // the rows hold every status column of the sequence table, beyond the columns shown
                // on the event thread, and in the table before the task reads as finished
                if (itsModel != null)
                    try
                    {
                        SwingUtilities.invokeAndWait(() -> {
                            if (row >= 0 && row < itsModel.getRowCount())
                                itsModel.setValueAt(shown, row, TableColumns.TEMPLATE_STRUCT_COL);
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
            }
        }
        finally
        {
            itsFinished = true;
        }
    }

    /**
     * Reads the structure server's answer (RNAML) and stores it as the template structure of the sequence, as an
     * imported RNAML file is stored: the folded bases found in the sequence give the range (1-based, inclusive), the
     * folding conditions are those of the search (the defaults without one).
     */
    private static void saveStructure(int aSeqNo, File anAnswer, Object aParam) throws Exception
    {
        RNAMLFileParser parser = new RNAMLFileParser();
        TemplateStruct struct;
        try (FileInputStream in = new FileInputStream(anAnswer))
        {
            struct = parser.parse(in);
        }
        String folded = parser.getSequence().replaceAll("\\s", "").toUpperCase().replace('U', 'T'); // RNA bases as the DNA of the sequence
        int from = AppContext.itsSeqModule.getSequence(aSeqNo).toUpperCase().indexOf(folded);
        if (folded.isEmpty() || from < 0)
            throw new Exception("The structure server folded other bases than those of the sequence.");
        struct.setRangeFrom(from + 1);
        struct.setRangeTo(from + folded.length());
        struct.setSeqNo(aSeqNo);
        if (aParam instanceof TemplateStructParameter p)
        {
            struct.setFoldingTemperature(p.getFoldingTemperature());
            struct.setMonoConc(p.getNaConc());
            struct.setMgConc(p.getMgConc());
        }
        struct.setTextOutput(new TextOutput());
        AppData.getInstance().insertTemplateStructs(List.of(struct), aSeqNo);
    }

    public boolean isFinished() { return itsFinished; }
    public void cancel() { itsCancelled = true; }
    public SeqLoader getLoader() { return itsLoader; }
    public boolean hasError() { return itsErrorMessage != null; }
    public String getErrorMessage() { return itsErrorMessage; }
    public boolean hasLog() { return itsLog; }
}
