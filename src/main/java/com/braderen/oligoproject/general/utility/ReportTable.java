package com.braderen.oligoproject.general.utility;

import java.sql.ResultSet;

/* Report table of the assays of sequences (results with their alternates). */
public class ReportTable extends OligoResultTable
{
    public ReportTable(String aTitle)
    {
        super(aTitle);
    }

    public void addResultSet(ResultSet aResults, ResultSet anAlternates, String aTitle)
    {
        addResults(aResults, anAlternates, aTitle);
    }
}
