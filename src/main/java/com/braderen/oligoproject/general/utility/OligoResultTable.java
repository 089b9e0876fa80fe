package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.AppReport;
import com.braderen.oligoproject.general.actions.TagActionsBase;

import java.awt.print.PrinterException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/*
 * Table of a report of oligo results: each query result added becomes a section of the report
 * (and rows of the table), with the rows of the alternate / error result after it.
 */
public class OligoResultTable extends JTable
{
    protected final AppReport itsReport;
    protected final PDefaultTableModel itsModel = new PDefaultTableModel();

    public OligoResultTable(String aTitle)
    {
        itsReport = new AppReport(aTitle);
        setModel(itsModel);
    }

    /** Adds the rows of a query result as a section; returns the number of rows. */
    protected int addSection(ResultSet aRS, String aHeading)
    {
        if (aRS == null) return 0;
        List cols = new ArrayList();
        List rows = new ArrayList();
        try
        {
            ResultSetMetaData meta = aRS.getMetaData();
            for (int c = 1; c <= meta.getColumnCount(); c++)
                cols.add(meta.getColumnLabel(c));
            while (aRS.next())
            {
                List row = new ArrayList();
                for (int c = 1; c <= meta.getColumnCount(); c++)
                    row.add(aRS.getObject(c));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Reading the rows of " + aHeading + " failed", e);
        }
        itsReport.addSection(aHeading == null ? "" : aHeading, cols, rows);
        if (itsModel.getColumnCount() == 0)
            itsModel.setColumnIdentifiers(new Vector(cols));
        for (Object row : rows)
            itsModel.addRow(new Vector((List) row));
        return rows.size();
    }

    /** The rows of a query result as a section; the second result (the same rows asked again, when there are several: the beacon's alignment rows, the TaqMan set's) adds none. */
    public void addResults(ResultSet aResults, ResultSet anAlternates, String aTitle)
    {
        addSection(aResults, aTitle);
    }

    public void addRows(ResultSet aResults, ResultSet anAlternates, String aTitle)
    {
        addResults(aResults, anAlternates, aTitle);
    }

    /** The rows of a query result as a section; the second result (the same rows, asked again for their bases) adds none. */
    public void arrangeResults(ResultSet aResults, ResultSet aBases, String aTitle)
    {
        addSection(aResults, aTitle);
    }

    public AppReport getReport()
    {
        return itsReport;
    }

    public AppReport getPrintContent()
    {
        return itsReport;
    }

    /** The sections of the report, one page each. */
    public List getReportPages()
    {
        return itsReport.getSections();
    }

    public JScrollPane getTablePanel()
    {
        return new JScrollPane(this);
    }

    /** Shows the report in a window before it is printed. */
    public void showPreview(boolean aModal)
    {
        JDialog dlg = new JDialog((java.awt.Frame) null, itsReport.getTitle(), aModal);
        JEditorPane pane = new JEditorPane("text/html", TagActionsBase.toHtml(itsReport));
        pane.setEditable(false);
        dlg.getContentPane().add(new JScrollPane(pane));
        dlg.setSize(760, 560);
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
    }

    /** Prints the report. */
    public boolean print()
    {
        try
        {
            return new JEditorPane("text/html", TagActionsBase.toHtml(itsReport)).print();
        }
        catch (PrinterException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
