package com.braderen.oligoproject.general.output;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.ReportTable;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import javax.swing.JTable;

/* Builds a report from the report info: its title (key "TITLE", else the application) and the result table the manager fills. */
public class ReportBuilder
{
    private final TopFrame itsFrame;
    private final ReportInfo itsInfo;
    private final DefaultProgressBarModel itsProgress;
    private final ReportTable itsTable;

    public ReportBuilder(TopFrame aFrame, ReportInfo anInfo, DefaultProgressBarModel aProgress)
    {
        itsFrame = aFrame;
        itsInfo = anInfo;
        itsProgress = aProgress;
        Object title = anInfo == null ? null : anInfo.get("TITLE");
        itsTable = new ReportTable(title != null ? title.toString() : com.braderen.oligoproject.app.AppContext.APP_TITLE + " Report");
        if (itsProgress != null)
            itsProgress.setMessage("Building the report...");
    }

    public JTable getResultTable()
    {
        return itsTable;
    }

    public ReportInfo getReportInfo()
    {
        return itsInfo;
    }
}
