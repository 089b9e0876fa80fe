package com.braderen.oligoproject.general.actions;

import com.braderen.al.report.gui.HtmlReportWriter;
import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.print.export.LoadALReportFileExporter;
import com.braderen.oligoproject.report.data.Report;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/*
 * Base of the result managers of the design modes: the main window (under the names the managers
 * use), their result table models, and the report of the selected sequences, which is printed or
 * saved as an HTML page.
 */
public class TagActionsBase
{
    public TopFrame topFrame;
    public TopFrame frame;
    public TopFrame itsFrame;
    public TopFrame topFrm;

    public TableModel tableModel;
    public TableModel resultModel;
    public TableModel rowTableModel;
    public TableModel tableResult;
    public TableModel itsTableModel;

    protected AppReport appReport;
    protected AppReport report;
    protected AppReport itsPrintContent;
    protected List reportPages = new ArrayList();
    protected OligoResultTable itsPrintHandler;

    public TagActionsBase(TopFrame aFrame)
    {
        topFrame = aFrame;
        frame = aFrame;
        itsFrame = aFrame;
        topFrm = aFrame;
    }

    /** Tells the manager, when it listens, that a row of a table changed. */
    protected void fireRowChanged(int aRow, TableModel aModel)
    {
        if (this instanceof TagTableListener)
            ((TagTableListener) this).tableModelChanged(aRow, aModel);
    }

    /** The model of the result table the manager shows, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public <T extends TableModel> T getTableModel()
    {
        for (TableModel m : new TableModel[] {tableModel, resultModel, rowTableModel, tableResult, itsTableModel})
            if (m != null) return (T) m;
        return null;
    }

    /**
     * Builds the report of the sequences. The managers of the modes build their own; the base
     * reports the rows of its result table.
     */
    public boolean generateReport(List aSeqInfos, String aTitle, DataSource aProgress)
    {
        TableModel model = getTableModel();
        AppReport rep = new AppReport(aTitle);
        if (model != null)
        {
            List cols = new ArrayList();
            for (int c = 0; c < model.getColumnCount(); c++)
                cols.add(model.getColumnName(c));
            List rows = new ArrayList();
            for (int r = 0; r < model.getRowCount(); r++)
            {
                List row = new ArrayList();
                for (int c = 0; c < model.getColumnCount(); c++)
                    row.add(model.getValueAt(r, c));
                rows.add(row);
            }
            rep.addSection(aTitle, cols, rows);
        }
        appReport = rep;
        report = rep;
        return true;
    }

    public AppReport getAppReport()
    {
        return appReport != null ? appReport : report;
    }

    /** Report as an HTML page. */
    public static String toHtml(AppReport aReport)
    {
        StringBuilder html = new StringBuilder("<html><body><h2>").append(aReport.getTitle()).append("</h2>");
        for (Object o : aReport.getSections())
        {
            AppReport.Section s = (AppReport.Section) o;
            html.append("<h3>").append(s.getHeading()).append("</h3><table border=\"1\" cellspacing=\"0\"><tr>");
            for (Object c : s.getColumns())
                html.append("<th>").append(c).append("</th>");
            html.append("</tr>");
            for (Object r : s.getRows())
            {
                html.append("<tr>");
                for (Object v : (List) r)
                    html.append("<td>").append(v == null ? "" : v).append("</td>");
                html.append("</tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    /**
     * Builds the report of the selected sequences with a progress window and saves it as a report
     * file in the output folder (the file File > Open Report reads), then saves it as an HTML page
     * in the output folder and opens it (type 1), shows it (type 2) or prints it (3).
     * The saved page of the beacon (0) and TaqMan (1) modes is the assay report of HtmlReportWriter.
     */
    public void runReport(String aTitle, int aType)
    {
        final List seqs = topFrame.getSelectedSeqInfo();
        final DataSource progress = new DataSource(aTitle);
        final boolean[] failed = {false};
        Thread worker = new Thread(() -> {
            try
            {
                if (!generateReport(seqs, aTitle, progress)) failed[0] = true;
            }
            catch (Exception e)
            {
                failed[0] = true;
                e.printStackTrace();
            }
            finally
            {
                progress.setDone();
            }
        });
        worker.start();
        new ProgressDlg(topFrame, progress, aTitle, false).showDlg();
        try
        {
            worker.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        if (failed[0])
        {
            JOptionPane.showMessageDialog(topFrame, "The report could not be built.", AppContext.APP_TITLE,
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        AppReport rep = getAppReport() != null ? getAppReport() : report; // a manager that answers none keeps its built report in report
        if (rep == null) return;
        itsPrintContent = rep;
        String html = toHtml(rep);
        try
        {
            rep.save(new File(AppContext.getAppPreferences().getOutputPath(), LoadALReportFileExporter.withExtension(rep.getTitle().replaceAll("[^A-Za-z0-9_.-]", "_"))));
            if (aType == 1)
            {
                File dir = new File(AppContext.getAppPreferences().getOutputPath());
                dir.mkdirs();
                File file = new File(dir, aTitle.replaceAll("[^A-Za-z0-9_.-]", "_") + ".htm");
                int mode = topFrame.getApp().getAppMode();
                if (mode == 0 || mode == 1)
                    new HtmlReportWriter(topFrame, new Report(file.getPath(), true, true)).writeReport();
                else
                    try (Writer out = new FileWriter(file))
                    {
                        out.write(html);
                    }
                JOptionPane.showMessageDialog(topFrame, "The report was saved as " + file.getPath(), AppContext.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            }
            else if (aType == 2)
            {
                // print preview: the report in a window
                JEditorPane pane = new JEditorPane("text/html", html);
                pane.setEditable(false);
                javax.swing.JDialog dlg = new javax.swing.JDialog(topFrame, aTitle, false);
                dlg.getContentPane().add(new javax.swing.JScrollPane(pane));
                dlg.setSize(760, 560);
                dlg.setLocationRelativeTo(topFrame);
                dlg.setVisible(true);
            }
            else
            {
                JEditorPane pane = new JEditorPane("text/html", aType == 3 ? html : html.replaceAll(" color=\"[^\"]*\"", ""));
                pane.print();
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(topFrame, "The report could not be written: " + e.getMessage(), AppContext.APP_TITLE,
                JOptionPane.ERROR_MESSAGE);
        }
    }

    // ---- state of the manager's view ----

    /** Empties the manager's result table. */
    public void clearState()
    {
        TableModel model = getTableModel();
        if (model instanceof javax.swing.table.DefaultTableModel)
            ((javax.swing.table.DefaultTableModel) model).setRowCount(0);
    }

    /** Lets the user work in the result tabs again. */
    public void enableControls()
    {
        topFrame.getTabbedPane().setEnabled(true);
    }

    /** Keeps the user out of the result tabs while the manager works. */
    public void disableControls()
    {
        topFrame.getTabbedPane().setEnabled(false);
    }

    public void onSequenceChanged(int aSeqNo)
    {
        refreshView();
    }

    /** Redraws the result table. */
    public void refreshView()
    {
        TableModel model = getTableModel();
        if (model instanceof javax.swing.table.AbstractTableModel)
            ((javax.swing.table.AbstractTableModel) model).fireTableDataChanged();
    }

    public void onSearchStatusChanged(int aRow, TableModel aSearchStatusModel)
    {
        refreshView();
    }

    /** Bases of a sequence of the project; "" when they cannot be read. */
    protected String getSequence(int aSeqNo)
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

    /** Runs the report job of the given kind behind a progress window. */
    public void runWithProgress(String aTitle, int anActionType)
    {
        runReport(aTitle, anActionType);
    }

    // ---- secondary structure of a result row (the managers name it their own way) ----

    /** Shows the secondary structures of the oligos (the cells holding only bases) of a row. */
    public void showSecStructure(int aRow, TableModel aModel)
    {
        List oligos = new ArrayList();
        for (int c = 0; c < aModel.getColumnCount(); c++)
        {
            Object v = aModel.getValueAt(aRow, c);
            if (v instanceof String && ((String) v).length() >= 6 && ((String) v).matches("[ACGTUacgtu]+"))
                oligos.add(v);
        }
        if (oligos.isEmpty()) return;
        SecStructInput input = new SecStructInput(topFrame.getApp().getReactionConditions(), "Row " + (aRow + 1),
            (String[]) oligos.toArray(new String[0]));
        new ViewSecStructDlg(topFrame, input, new int[0], topFrame.getApp().getAppMode(), null, "Secondary Structures").showDlg();
    }

    public void viewSecStructAt(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void showAlternateSecStructure(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void showBeaconSecStructForRow(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void viewGroupSecStruct(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void showSecStructForRow(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void showSecStruct(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void viewSecStructForRow(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }
    public void viewSecStructRow(int aRow, TableModel aModel) { showSecStructure(aRow, aModel); }

    public void print(String aTitle, int aType)
    {
        runReport(aTitle, aType);
    }

    /** Prints the report of the selected sequences. */
    public void print(String aTitle)
    {
        runReport(aTitle, 2);
    }

    public void runPrintJob(String aTitle, int aType)
    {
        runReport(aTitle, aType);
    }
}
