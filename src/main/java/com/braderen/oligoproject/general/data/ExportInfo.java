/*
 * Carries an export dialog's choices: output info, chosen database columns per group number
 * (stored as map entries of the inherited ReportInfo), column headers and export parameters. The
 * parameters always hold the current output info, and setting a group's columns rebuilds the
 * parameter list from the columns of every group. Many getters are aliases that return the same
 * few fields.
 */
package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * What an export dialog hands on (a report info whose groups are the chosen columns): the output file and format, the database columns chosen per
 * group (sequence, primer, probe... keyed by the dialog's group number), the column headers, and
 * the export parameters.
 */
public class ExportInfo extends ReportInfo
{
    /**
     * The constructor hands this default to the parameters as well, so both report the same target
     * until setOutputInfo replaces it.
     */
    private ExportOutputInfo itsOutputInfo = new ExportOutputInfo(0, "\t", "txt", "");
    private final ExportParameters itsParams = new ExportParameters();
    private List itsHeaderList = new ArrayList();

    public ExportInfo()
    {
        itsParams.setOutputInfo(itsOutputInfo);
    }

    /**
     * Sets both places, keeping the parameters' output info in step with this one.
     */
    public void setOutputInfo(ExportOutputInfo anInfo)
    {
        itsOutputInfo = anInfo;
        itsParams.setOutputInfo(anInfo);
    }

    public void setExportOutputInfo(ExportOutputInfo anInfo)
    {
        setOutputInfo(anInfo);
    }

    public ExportOutputInfo getOutputInfo() { return itsOutputInfo; }

    public ExportOutputInfo getExportOutputInfo() { return itsOutputInfo; }
    public ExportOutputInfo getDestination() { return itsOutputInfo; }
    public ExportOutputInfo getExportTarget() { return itsOutputInfo; }
    public ExportOutputInfo getTarget() { return itsOutputInfo; }
    public ExportOutputInfo getExportData() { return itsOutputInfo; }

    public String getExportFile() { return itsOutputInfo.getExportFile(); }
    public String getFileName() { return getExportFile(); }
    public String getFilePath() { return getExportFile(); }

    /** 0 text, 1 CSV, 2 HTML, 3 Excel */
    public int getExportFormat() { return itsOutputInfo.getOutputIndex(); }
    public int getFileFormat() { return getExportFormat(); }
    public int getFormat() { return getExportFormat(); }
    public int getFileType() { return getExportFormat(); }
    public int getFormats() { return getExportFormat(); }

    public ExportParameters getExportParams() { return itsParams; }
    public ExportParameters getExportParameters() { return itsParams; }
    public ExportParameters getParameters() { return itsParams; }
    public ExportParameters getOptions() { return itsParams; }
    public ExportParameters getExportOptions() { return itsParams; }
    public ExportParameters getSettings() { return itsParams; }

    /**
     * getColumns gives a fresh empty list when a group has none, so adding to that result stores
     * nothing; use addDBColsList instead.
     */
    public List getParamList(Integer aGroup) { return getColumns(aGroup); }
    public List getSelectedParams(Integer aGroup) { return getColumns(aGroup); }

    /**
     * A null column list is stored as an empty one. The parameters are then rebuilt from every
     * List value in the map, so they hold the columns of all groups, in HashMap iteration order
     * rather than group order; non-list entries such as the hasSnp flag are skipped. Example:
     * group 1 holds [A, B] and group 2 holds [C], so the parameters hold A, B and C.
     */
    public void setDbColumns(Integer aGroup, List aColumns)
    {
        put(aGroup, aColumns == null ? new ArrayList() : aColumns);
        itsParams.clear();
        for (Object cols : values())
            if (cols instanceof List) itsParams.addAll((List) cols);
    }

    public void setDBColsList(Integer aGroup, List aColumns)
    {
        setDbColumns(aGroup, aColumns);
    }

    /**
     * Appends to a copy of the group's current columns and then rebuilds; duplicate columns are
     * kept.
     */
    public void addDBColsList(Integer aGroup, List aColumns)
    {
        List list = new ArrayList(getColumns(aGroup));
        if (aColumns != null) list.addAll(aColumns);
        setDbColumns(aGroup, list);
    }

    public List getHeaderList() { return itsHeaderList; }

    public void setHeaderList(List aHeaders)
    {
        // The given list itself is kept, so later changes to it by the caller show up here.
        itsHeaderList = aHeaders == null ? new ArrayList() : aHeaders;
    }

    public void addHeaderList(List aHeaders)
    {
        // Builds a new list, so a list passed earlier to setHeaderList is not changed.
        List list = new ArrayList(itsHeaderList);
        if (aHeaders != null) list.addAll(aHeaders);
        itsHeaderList = list;
    }
}
