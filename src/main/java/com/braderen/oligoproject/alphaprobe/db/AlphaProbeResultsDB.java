package com.braderen.oligoproject.alphaprobe.db;

import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * The Alpha probe results: ALPHAPROBES holds every probe found for a sequence by its index,
 * ALPHAPROBEGROUPS the probe groups (an AlphaProbeGroup: probe and primer indexes) with the
 * checked one, ALPHAPROBESERROR the search errors.
 */
public class AlphaProbeResultsDB extends SeqTableDao
{
    public AlphaProbeResultsDB()
    {
        super("ALPHAPROBES", "ALPHAPROBEGROUPS", "ALPHAPROBESERROR");
    }

    /** Stores the probes (by index, from 0) and the groups found for the sequence; the first group is checked. */
    public void saveResults(int seqNo, List probes, List groups)
    {
        delete(seqNo);
        for (int i = 0; i < probes.size(); i++)
        {
            Probe p = (Probe) probes.get(i);
            update("INSERT INTO ALPHAPROBES (SEQNO, PROBEINDEX, SEQBASE, SENSETYPE, PROBETYPE, STARTPOS, LENGTH, TM, GCPER, RATING, HPDGINTR, DIMERDGINTR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                seqNo, i, p.getSequence(), p.getProbeType(), p.getType(), p.getstartPos(), p.getLength(), p.getTm(), p.getGCPer(), p.getRating(), p.getHPDgIntr(), p.getDimerDgIntr());
        }
        for (int g = 0; g < groups.size(); g++)
            update("INSERT INTO ALPHAPROBEGROUPS (SEQNO, GROUPNO, GROUPINFO, CHECKED) VALUES (?, ?, ?, ?)", seqNo, g + 1, groups.get(g), g == 0 ? 1 : 0);
    }

    public void saveError(int seqNo, String error)
    {
        delete(seqNo);
        update("INSERT INTO ALPHAPROBESERROR (SEQNO, ERROR) VALUES (?, ?)", seqNo, error);
    }

    /** The error (ERROR column) the table keeps for the sequence, "" when there is none. */
    public String getSeqField(String table, int seqNo)
    {
        return String.valueOf(value("", "SELECT ERROR FROM " + table + " WHERE SEQNO = ?", seqNo));
    }

    public AlphaProbeGroup getIdealProbe(int seqNo)
    {
        return (AlphaProbeGroup) value(new AlphaProbeGroup(), "SELECT GROUPINFO FROM ALPHAPROBEGROUPS WHERE SEQNO = ? AND CHECKED = 1", seqNo);
    }

    public AlphaProbeGroup getProbe(int seqNo, int groupNo)
    {
        return (AlphaProbeGroup) value(new AlphaProbeGroup(), "SELECT GROUPINFO FROM ALPHAPROBEGROUPS WHERE SEQNO = ? AND GROUPNO = ?", seqNo, groupNo);
    }

    /** Checks the group and gives it the primer index chosen. */
    public void setSelectedProbe(int seqNo, int groupNo, int primerIndex)
    {
        AlphaProbeGroup group = getProbe(seqNo, groupNo);
        group.setSelPrimerIndex(primerIndex);
        update("UPDATE ALPHAPROBEGROUPS SET CHECKED = 0 WHERE SEQNO = ?", seqNo);
        update("UPDATE ALPHAPROBEGROUPS SET CHECKED = 1, GROUPINFO = ? WHERE SEQNO = ? AND GROUPNO = ?", group, seqNo, groupNo);
    }

    /** The probes of the sequence with the indexes of the list text ("[1, 2]"), in index order. */
    public ResultSet getProbeResultSet(int seqNo, String indexes)
    {
        List values = new ArrayList();
        values.add(seqNo);
        for (String s : indexes.replaceAll("[\\[\\]\\s]", "").split(","))
            if (!s.isEmpty())
                values.add(Integer.valueOf(s));
        return resultSet("SELECT * FROM ALPHAPROBES WHERE SEQNO = ? AND PROBEINDEX IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size() - 1), "?"))
            + ") ORDER BY PROBEINDEX", values.size() == 1 ? new Object[] {seqNo, null} : values.toArray());
    }

    /**
     * The rows of the result table: the probes of the checked group (index, strand, type, rating,
     * bases, start, length, Tm, GC%, hairpin and dimer dG), then the group's checked flag, primer,
     * and in column 14 the group number.
     */
    public Vector getProbeResults(int seqNo)
    {
        Vector rows = new Vector();
        for (Object g : rows("SELECT GROUPINFO, GROUPNO FROM ALPHAPROBEGROUPS WHERE SEQNO = ? AND CHECKED = 1", seqNo))
        {
            AlphaProbeGroup group = (AlphaProbeGroup) ((List) g).get(0);
            for (Object index : group.getProbeIndexSet())
                for (Object r : rows("SELECT PROBEINDEX, SENSETYPE, PROBETYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR, DIMERDGINTR FROM ALPHAPROBES WHERE SEQNO = ? AND PROBEINDEX = ?", seqNo, index))
                {
                    Vector row = (Vector) r;
                    row.add(group.getChecked());
                    row.add(group.getSelPrimerIndex());
                    row.add(group.getPrimerIndexSet());
                    row.add(((List) g).get(1));
                    rows.add(row);
                }
        }
        return rows;
    }

    /** The export columns of the probes (ALPHAPROBES.COLUMN -> heading). */
    public java.util.HashMap getDbMap(int tableIndex)
    {
        java.util.HashMap map = new java.util.LinkedHashMap();
        for (String c : "PROBEINDEX SEQBASE SENSETYPE PROBETYPE STARTPOS LENGTH TM GCPER RATING HPDGINTR DIMERDGINTR".split(" "))
            map.put("ALPHAPROBES." + c, c);
        return map;
    }

    public String getSeqBases(int seqNo) { return String.valueOf(value("", "SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", seqNo)); }

    private static String in(List values) { return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")"; }
    private static String select(List columns) { return "SELECT " + String.join(", ", (List<String>) columns); }

    /** The columns given (SQL expressions) of every probe of the sequences (by name, ACCNNO). */
    public ResultSet getExportData(List columns, List seqNos)
    {
        return resultSet(select(columns) + " FROM NSEQUENCE JOIN ALPHAPROBES ON ALPHAPROBES.SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.ACCNNO" + in(seqNos)
            + " ORDER BY NSEQUENCE.SEQNO, PROBEINDEX", seqNos.toArray());
    }

    public Vector getErrorExportData(List columns, List seqNos)
    {
        return rows(select(columns) + " FROM NSEQUENCE JOIN ALPHAPROBESERROR ON ALPHAPROBESERROR.SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.ACCNNO" + in(seqNos), seqNos.toArray());
    }

    public Vector getNotSearchedExportData(List columns, List seqNos)
    {
        return rows(select(columns) + " FROM NSEQUENCE WHERE NSEQUENCE.ACCNNO" + in(seqNos), seqNos.toArray());
    }
}
