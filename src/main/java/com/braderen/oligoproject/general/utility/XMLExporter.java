package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.AppReport;

import java.sql.ResultSet;

/* Collects report rows of query results into a report (results, their errors, and notes). */
public class XMLExporter
{
    private final OligoResultTable itsTable;

    public XMLExporter(String aTitle)
    {
        itsTable = new OligoResultTable(aTitle);
    }

    /** Adds the printed rows and the error rows; aNote, when given, heads the section. */
    public void createAppReportRoot(ResultSet aPrintRS, ResultSet anErrorRS, String aNote)
    {
        itsTable.addSection(aPrintRS, aNote == null ? "Results" : aNote);
        itsTable.addSection(anErrorRS, "Errors");
    }

    public AppReport getAppReport()
    {
        return itsTable.getReport();
    }
}
