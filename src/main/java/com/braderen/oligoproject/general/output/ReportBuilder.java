package com.braderen.oligoproject.general.output;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.ReportTable;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

/* Builds a report from the report info: its title (key "TITLE", else the application), the reaction conditions handed on and the result table the manager fills. */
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
        // the reaction conditions the manager hands on (RC_HEADERS, RC_VALUES, RC_UNITS) head the report: each value with its unit
        if (anInfo != null && anInfo.get("RC_HEADERS") instanceof String[] headers && anInfo.get("RC_VALUES") instanceof String[] values)
        {
            List row = new ArrayList();
            for (int i = 0; i < values.length; i++)
                row.add(anInfo.get("RC_UNITS") instanceof String[] units && i < units.length ? values[i] + " " + units[i] : values[i]);
            itsTable.getReport().addSection(PrintBundle.getValue("REACTION_CONDITIONS"), new ArrayList(Arrays.asList(headers)), new ArrayList(List.of(row)));
        }
        // the selected SNP a manager attached under "SNP" (the preferences chose the sequence's SNP column): where it is and its bases
        if (anInfo != null && anInfo.get("SNP") instanceof Snp snp && snp.isSet())
            itsTable.getReport().addSection("SNP", new ArrayList(List.of("Sequence", "Position", "Wild", "Mutant")), new ArrayList(List.of(new ArrayList(List.of(
                String.valueOf(com.braderen.oligoproject.app.AppContext.itsSeqModule.getOriginalAccNo(snp.getSeqNo())), snp.getSNPLocation(), snp.getWildBases(), snp.getBases())))));
    }

    public JTable getResultTable()
    {
        return itsTable;
    }

    public ReportInfo getReportInfo()
    {
        return itsInfo;
    }

    /**
     * Adds the sections the report preferences include beside the oligo rows, for the sequences of the report: the
     * search parameters stored for each in the mode (unless the preferences chose none, 39), and the BLAST results
     * of its oligos (when "Include BLAST parameters" is chosen).
     */
    public void addIncludedSections(List aSeqInfos, int aMode)
    {
        AppReport report = itsTable.getReport();
        Object params = itsInfo == null ? null : itsInfo.get(OligoAssayPrintParam.SEARCH_PARAM_KEY);
        if (params instanceof Integer && (Integer) params != 39)
        {
            List rows = new ArrayList();
            for (Object o : aSeqInfos)
            {
                addProperties(rows, ((SeqInfo) o).getSeqName(), AppData.getParamDb().getParameters(((SeqInfo) o).getSeqNo(), aMode));
                if (aMode == 0) // the beacon mode keeps its beacon parameters beside the primer parameters
                    addProperties(rows, ((SeqInfo) o).getSeqName(), AppData.getBeaconParamDB().getParameters(((SeqInfo) o).getSeqNo(), 0));
                if (aMode == 4) // the FRET mode keeps its probe parameters beside the primer parameters
                    addProperties(rows, ((SeqInfo) o).getSeqName(), AppData.getFretSearchParamsDao().getParameters(((SeqInfo) o).getSeqNo(), 4));
            }
            report.addSection(PrintBundle.getValue("SEARCH_PARAMETERS"), new ArrayList(List.of("Sequence", "Parameter", "Value")), rows);
        }
        if (itsInfo != null && Boolean.TRUE.equals(itsInfo.get(OligoAssayPrintParam.BLAST_PARAM_KEY)))
        {
            List rows = new ArrayList();
            for (Object o : aSeqInfos)
            {
                SeqInfo info = (SeqInfo) o;
                for (Object hit : AppData.getBlastDao().getResultRows(info.getSeqNo(), aMode))
                {
                    List row = new ArrayList(((List) hit).subList(0, Math.min(4, ((List) hit).size()))); // the shown cells, not the link's numbers
                    row.add(0, info.getSeqName());
                    rows.add(row);
                }
            }
            report.addSection(PrintBundle.getValue("BLAST_SECTION"), new ArrayList(List.of("Sequence", "Query", "Genome", "Database", "Search Status")), rows);
        }
    }

    /** Adds the BLAST parameters stored for the sequences under the type (when "Include BLAST parameters" is chosen). */
    public void addBlastParameters(List aSeqInfos, int aType)
    {
        if (itsInfo == null || !Boolean.TRUE.equals(itsInfo.get(OligoAssayPrintParam.BLAST_PARAM_KEY)))
            return;
        List rows = new ArrayList();
        for (Object o : aSeqInfos)
            addProperties(rows, ((SeqInfo) o).getSeqName(), AppData.getBlastSearchParamsDao().getParameters(((SeqInfo) o).getSeqNo(), aType));
        itsTable.getReport().addSection(PrintBundle.getValue("BLAST_PARAMETERS"), new ArrayList(List.of("Sequence", "Parameter", "Value")), rows);
    }

    /** A row (sequence name, property, value) for each property of the stored parameters; none when nothing is stored. */
    private static void addProperties(List rows, String aSeqName, Object stored)
    {
        if (stored != null)
            try
            {
                for (PropertyDescriptor d : Introspector.getBeanInfo(stored.getClass(), Object.class).getPropertyDescriptors())
                    if (d.getReadMethod() != null && !d.getPropertyType().isArray()) // a value each, not the imported oligos
                        rows.add(new ArrayList(Arrays.asList(aSeqName, d.getName(), d.getReadMethod().invoke(stored))));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    }
}
