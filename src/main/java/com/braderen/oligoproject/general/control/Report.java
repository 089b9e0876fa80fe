/*
 * Holds the frame, report info and progress model of one report and builds its XML exporter when
 * it is created; the report title comes from the info's TITLE entry, or else from the application
 * title followed by " Report" when there is no info or no title.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

/* Report of a design mode; its exporter gathers the rows into the report. */
public class Report
{
    private final TopFrame itsFrame;
    private final ReportInfo itsInfo;
    private final DefaultProgressBarModel itsProgress;
    private final XMLExporter itsExporter;

    public Report(TopFrame aFrame, ReportInfo anInfo, DefaultProgressBarModel aProgress)
    {
        itsFrame = aFrame;
        itsInfo = anInfo;
        itsProgress = aProgress;
        Object title = anInfo == null ? null : anInfo.get("TITLE");
        itsExporter = new XMLExporter(title != null ? title.toString() : AppContext.APP_TITLE + " Report");
    }

    public Object getExporter()
    {
        return itsExporter;
    }

    public ReportInfo getReportInfo()
    {
        return itsInfo;
    }
}
