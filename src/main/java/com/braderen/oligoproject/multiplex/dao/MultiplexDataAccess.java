package com.braderen.oligoproject.multiplex.dao;

import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * The TaqMan multiplex groups: MUXGROUPINFO (name, status, rating and search parameters of each
 * group), MUXSETINFO (the alternative sets of a group with their quality; the checked one is
 * shown), MUXOLIGORESULT (the TaqMan of each sequence in a set), MUXPRIMERRESULT (its primer pair)
 * and MUXERRORINFO (why a sequence found no place in the group); MULTIPLEXTAQMAN holds each sequence
 * of a set as the export offers it (MSETNO the group, SETNO the set, PROBENO and PPNO its TaqMan and pair).
 */
public class MultiplexDataAccess extends SeqTableDao
{
    // a sequence that found no place in the set (an error row of its group) reads "Not Multiplexed" as its probe status
    private static final String OLIGOS = "SELECT O.*, S.ACCNNO, CASE WHEN EXISTS (SELECT 1 FROM MUXERRORINFO E WHERE E.MUXGROUPNO = O.MUXGROUPNO AND E.SEQNO = O.SEQNO)"
        + " THEN 'Not Multiplexed' ELSE S.PROBESEARCHSTATUS END AS PROBESEARCHSTATUS, S.TAQMANPRIMERSEARCHSTATUS AS PRIMERSEARCHSTATUS, S.HKGSTATUS FROM MUXOLIGORESULT O JOIN NSEQUENCE S ON S.SEQNO = O.SEQNO";
    // each sequence of the checked set once, with its TaqMan probe and primer status and its first TaqMan (the wild one over a SNP); one left out of
    // the set reads "Not Multiplexed", one with an error row only (no TaqMan to take into the set) its own probe status
    private static final String SEQS = "SELECT S.SEQNO, S.ACCNNO, CASE WHEN O.SEQNO IS NOT NULL AND EXISTS (SELECT 1 FROM MUXERRORINFO E WHERE E.MUXGROUPNO = ? AND E.SEQNO = S.SEQNO) THEN 'Not Multiplexed' ELSE S.PROBESEARCHSTATUS END AS PROBESEARCHSTATUS,"
        + " S.TAQMANPRIMERSEARCHSTATUS AS PRIMERSEARCHSTATUS, S.HKGSTATUS, O.* FROM NSEQUENCE S LEFT JOIN MUXOLIGORESULT O ON O.SEQNO = S.SEQNO AND O.MUXGROUPNO = ? AND O.MUXSETNO = ?"
        + " AND O.TYPE = (SELECT MIN(M.TYPE) FROM MUXOLIGORESULT M WHERE M.MUXGROUPNO = O.MUXGROUPNO AND M.MUXSETNO = O.MUXSETNO AND M.SEQNO = O.SEQNO)"
        + " WHERE S.SEQNO IN (SELECT SEQNO FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? UNION SELECT SEQNO FROM MUXERRORINFO WHERE MUXGROUPNO = ?) ORDER BY S.SEQNO";

    public MultiplexDataAccess()
    {
        super("MUXOLIGORESULT", "MUXPRIMERRESULT", "MUXERRORINFO");
    }

    /** Stores a group found by the multiplex search with its parameters. */
    public void saveGroup(int groupNo, String name, String status, int rating, int paramType, TaqManMultiplexParameters params)
    {
        update("DELETE FROM MUXGROUPINFO WHERE MUXGROUPNO = ?", groupNo);
        update("INSERT INTO MUXGROUPINFO (MUXGROUPNO, GROUPNAME, STATUS, RATING, PARAMTYPE, PARAMS) VALUES (?, ?, ?, ?, ?, ?)", groupNo, name, status, rating, paramType, params);
    }

    /** Stores one set of the group: its quality and, per sequence, the TaqMan and primer pair; the first set is checked. */
    public void saveSet(int groupNo, int setNo, int rating, List quality, List seqNos, List taqMans, List pairs)
    {
        update("INSERT INTO MUXSETINFO (MUXGROUPNO, MUXSETNO, RATING, QUALITY, CHECKED) VALUES (?, ?, ?, ?, ?)", groupNo, setNo, rating, quality, setNo == 1 ? 1 : 0);
        for (int i = 0; i < seqNos.size(); i++)
        {
            TaqMan t = (TaqMan) taqMans.get(i);
            PrimerPair p = (PrimerPair) pairs.get(i);
            update("INSERT INTO MUXOLIGORESULT (MUXGROUPNO, MUXSETNO, SEQNO, TYPE, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR, DIMERDGINTR, RUNLENGTH, RATING, TAQMAN)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", groupNo, setNo, seqNos.get(i), t.getProbeType(), t.getSequence(), t.getstartPos(), t.getLength(),
                t.getTm(), t.getGCPer(), t.getHPDgIntr(), t.getDimerDgIntr(), com.braderen.oligoproject.primer.search.OligoDesigner.maxRun(t.getSequence()), t.getRating(), t);
            if (i > 0 && seqNos.get(i).equals(seqNos.get(i - 1)))
                continue; // the mutant TaqMan of the sequence before it, under its one pair
            Primer s = p.getSensePrimer(), a = p.getAntiSensePrimer();
            update("INSERT INTO MUXPRIMERRESULT (MUXGROUPNO, MUXSETNO, SEQNO, SENSESEQBASE, ANTISEQBASE, PRODLENGTH, PRODTM, PRODTAOPT, PAIRRATING, PRIMERPAIR,"
                + " SENSERATING, SENSEPOS, SENSELENGTH, SENSETM, SENSEGCPER, SENSEHPDGINTR, SENSEDIMERDGINTR, SENSERUNLENGTH, SENSEGCCLAMP,"
                + " ANTIRATING, ANTIPOS, ANTILENGTH, ANTITM, ANTISENSEGCPER, ANTIHPDGINTR, ANTIDIMERDGINTR, ANTIRUNLENGTH, ANTIGCCLAMP, CROSSDIMERDGINTR)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", groupNo, setNo, seqNos.get(i), s.getSequence(), a.getSequence(),
                p.getProdLength(), p.getProdTm(), p.getProdTaOpt(), p.getPairRating(), p,
                s.getRating(), s.getstartPos(), s.getLength(), s.getTm(), s.getGCPer(), s.getHPDgIntr(), s.getDimerDgIntr(), s.getRunLength(), s.getGCClamp(),
                a.getRating(), a.getstartPos(), a.getLength(), a.getTm(), a.getGCPer(), a.getHPDgIntr(), a.getDimerDgIntr(), a.getRunLength(), a.getGCClamp(),
                p.getCrossDimerDgIntr());
            update("INSERT INTO MULTIPLEXTAQMAN (MSETNO, SETNO, SEQNO, PROBENO, PPNO, RATING, CHECKED) VALUES (?, ?, ?, ?, ?, ?, ?)",
                groupNo, setNo, seqNos.get(i), 1, p.getPrimerPairNo(), t.getRating(), setNo == 1 ? 1 : 0);
        }
    }

    public void saveError(int groupNo, int seqNo, String error)
    {
        update("INSERT INTO MUXERRORINFO (MUXGROUPNO, SEQNO, ERRORSTATUS) VALUES (?, ?, ?)", groupNo, seqNo, error);
    }

    /**
     * The rows of the group table, as text as the table is read: number, name and status of every group (shown), then its
     * rating, the number of its sequences without a place in it, its parameter type and its checked set.
     */
    public Vector getStatusData()
    {
        return rows("SELECT CAST(G.MUXGROUPNO AS VARCHAR), G.GROUPNAME, G.STATUS, CAST(G.RATING AS VARCHAR),"
            + " CAST((SELECT COUNT(*) FROM MUXERRORINFO E WHERE E.MUXGROUPNO = G.MUXGROUPNO) AS VARCHAR), CAST(G.PARAMTYPE AS VARCHAR),"
            + " CAST((SELECT S.MUXSETNO FROM MUXSETINFO S WHERE S.MUXGROUPNO = G.MUXGROUPNO AND S.CHECKED = 1) AS VARCHAR)"
            + " FROM MUXGROUPINFO G ORDER BY G.MUXGROUPNO");
    }

    /** The lowest, mean and highest product Tm and optimal Ta of the stored TaqMan primer pairs. */
    public Vector getTmTaoptValues()
    {
        Vector rows = rows("SELECT MIN(PRODTM), AVG(PRODTM), MAX(PRODTM), MIN(PRODTAOPT), AVG(PRODTAOPT), MAX(PRODTAOPT) FROM TAQMANPRIMER WHERE CHECKED = 1");
        return rows.isEmpty() ? new Vector() : (Vector) rows.get(0);
    }

    private int checkedSet(int groupNo) { return ((Number) value(-1, "SELECT MUXSETNO FROM MUXSETINFO WHERE MUXGROUPNO = ? AND CHECKED = 1", groupNo)).intValue(); }
    public Integer getCheckedSet(int groupNo) { return checkedSet(groupNo); }
    public String getGroupName(int groupNo) { return (String) value("", "SELECT GROUPNAME FROM MUXGROUPINFO WHERE MUXGROUPNO = ?", groupNo); }

    public Object getSetQuality(int groupNo) { return value(null, "SELECT QUALITY FROM MUXSETINFO WHERE MUXGROUPNO = ? AND CHECKED = 1", groupNo); }
    public int getRating(int groupNo) { return ((Number) value(0, "SELECT RATING FROM MUXGROUPINFO WHERE MUXGROUPNO = ?", groupNo)).intValue(); }
    public int getParamType(int groupNo) { return ((Number) value(0, "SELECT PARAMTYPE FROM MUXGROUPINFO WHERE MUXGROUPNO = ?", groupNo)).intValue(); }
    public TaqManMultiplexParameters getMuxParameters(int groupNo) { return (TaqManMultiplexParameters) value(null, "SELECT PARAMS FROM MUXGROUPINFO WHERE MUXGROUPNO = ?", groupNo); }

    /** The sequences of the group's checked set, each once (see SEQS). */
    public ResultSet getGroupResults(int groupNo) { return resultSet(SEQS, groupNo, groupNo, checkedSet(groupNo), groupNo, checkedSet(groupNo), groupNo); }
    public ResultSet getSetOligos(int setNo, int groupNo) { return resultSet(OLIGOS + " WHERE O.MUXGROUPNO = ? AND O.MUXSETNO = ? ORDER BY O.SEQNO", groupNo, setNo); }
    public ResultSet getSetPrimers(int setNo, int groupNo) { return resultSet("SELECT * FROM MUXPRIMERRESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? ORDER BY SEQNO", groupNo, setNo); }
    public ResultSet getErrorStatus(int groupNo, int seqNo) { return resultSet("SELECT E.ERRORSTATUS, S.ACCNNO FROM MUXERRORINFO E JOIN NSEQUENCE S ON S.SEQNO = E.SEQNO WHERE E.MUXGROUPNO = ? AND E.SEQNO = ?", groupNo, seqNo); }

    /** The sets of the group: number, rating and quality status, the checked one first. */
    public Vector getSets(int groupNo)
    {
        Vector sets = new Vector();
        try (ResultSet rs = resultSet("SELECT MUXSETNO, RATING, QUALITY FROM MUXSETINFO WHERE MUXGROUPNO = ? ORDER BY CHECKED DESC, MUXSETNO", groupNo))
        {
            while (rs.next())
                sets.add(new Vector(List.of(rs.getInt(1), rs.getInt(2), String.valueOf(((List) rs.getObject(3)).get(0)).split("-")[0])));
        }
        catch (java.sql.SQLException e)
        {
            e.printStackTrace();
        }
        return sets;
    }

    /** The rows of the sequence's oligos in the set as the set's oligo table shows them: its probe, sense and antisense primer and product. */
    public Vector getOligoRows(int groupNo, int setNo, int seqNo)
    {
        Vector rows = new Vector();
        try (ResultSet t = getProbes(groupNo, setNo, seqNo); ResultSet p = getPrimers(groupNo, setNo, seqNo))
        {
            while (t.next())
                rows.add(new Vector(java.util.Arrays.asList("TaqMan", t.getObject("RATING"), t.getString("SEQBASE"), t.getObject("STARTPOS"), t.getObject("LENGTH"), t.getObject("TM"),
                    t.getObject("GCPER"), t.getObject("HPDGINTR"), t.getObject("DIMERDGINTR"), "", t.getObject("RUNLENGTH"), "", "")));
            if (p.next())
            {
                for (String o : new String[] {"SENSE", "ANTI"})
                    rows.add(new Vector(java.util.Arrays.asList(o.equals("SENSE") ? "Sense Primer" : "Antisense Primer", p.getObject(o + "RATING"), p.getString(o + "SEQBASE"),
                        p.getObject(o + "POS"), p.getObject(o + "LENGTH"), p.getObject(o + "TM"), p.getObject(o.equals("SENSE") ? "SENSEGCPER" : "ANTISENSEGCPER"),
                        p.getObject(o + "HPDGINTR"), p.getObject(o + "DIMERDGINTR"), "", p.getObject(o + "RUNLENGTH"), p.getObject(o + "GCCLAMP"), "")));
                rows.add(new Vector(java.util.Arrays.asList("Product", p.getObject("PAIRRATING"), "", "", p.getObject("PRODLENGTH"), p.getObject("PRODTM"), "", "", "",
                    p.getObject("CROSSDIMERDGINTR"), "", "", p.getObject("PRODTAOPT"))));
            }
        }
        catch (java.sql.SQLException e)
        {
            e.printStackTrace();
        }
        for (Object row : rows) // decimals with two places, as the set's oligo table shows them
            ((Vector) row).replaceAll(com.braderen.common.general.utility.CellValues::format);
        return rows;
    }
    public ResultSet getUniqueSeqs(int groupNo) { return resultSet("SELECT DISTINCT O.SEQNO, S.ACCNNO FROM MUXOLIGORESULT O JOIN NSEQUENCE S ON S.SEQNO = O.SEQNO WHERE O.MUXGROUPNO = ? ORDER BY O.SEQNO", groupNo); }
    public ResultSet getPrimers(int groupNo, int setNo, int seqNo) { return resultSet("SELECT * FROM MUXPRIMERRESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?", groupNo, setNo, seqNo); }
    public ResultSet getProbes(int groupNo, int setNo, int seqNo) { return resultSet("SELECT * FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?", groupNo, setNo, seqNo); }
    // the stored oligo objects keep no bases (Oligo, which holds them, is not serialized): they are given the bases of their columns
    public PrimerPair getPrimerPair(int groupNo, int setNo, int seqNo)
    {
        PrimerPair p = (PrimerPair) value(null, "SELECT PRIMERPAIR FROM MUXPRIMERRESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?", groupNo, setNo, seqNo);
        if (p != null)
        {
            p.getSensePrimer().setBases((String) value(null, "SELECT SENSESEQBASE FROM MUXPRIMERRESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?", groupNo, setNo, seqNo));
            p.getAntiSensePrimer().setBases((String) value(null, "SELECT ANTISEQBASE FROM MUXPRIMERRESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?", groupNo, setNo, seqNo));
        }
        return p;
    }
    public TaqMan getTaqMan(int groupNo, int setNo, int seqNo)
    {
        TaqMan t = (TaqMan) value(null, "SELECT TAQMAN FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?"
            + " AND TYPE = (SELECT MIN(TYPE) FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?)", groupNo, setNo, seqNo, groupNo, setNo, seqNo);
        if (t != null)
            t.setBases((String) value(null, "SELECT SEQBASE FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?"
                + " AND TYPE = (SELECT MIN(TYPE) FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ? AND SEQNO = ?)", groupNo, setNo, seqNo, groupNo, setNo, seqNo));
        return t;
    }

    /** The TaqMan and primer bases of the sequence in the set, tab separated. */
    public String getOligoInfo(int groupNo, int setNo, int seqNo) { return getOligoDetails(false, groupNo, setNo, seqNo); }

    /** The TaqMan and primers of the sequence in the set, one per line; with details their start, length and Tm. */
    public String getOligoDetails(boolean details, int groupNo, int setNo, int seqNo)
    {
        TaqMan t = getTaqMan(groupNo, setNo, seqNo);
        PrimerPair p = getPrimerPair(groupNo, setNo, seqNo);
        StringBuilder b = new StringBuilder();
        for (com.braderen.common.primer.data.Primer o : new com.braderen.common.primer.data.Primer[] {t, p == null ? null : p.getSensePrimer(), p == null ? null : p.getAntiSensePrimer()})
            if (o != null)
                b.append(o.getSequence()).append(details ? "\t" + o.getstartPos() + "\t" + o.getLength() + "\t" + o.getTm() : "").append(details ? "\n" : "\t");
        return b.toString().trim();
    }

    /**
     * Checks the new set of the group in place of the old one and keeps the group's new quality status; the error rows of the
     * sequences in the set become those of the new set (kept with its quality by the search), so its sequences read as it places them.
     */
    public void changeSet(int groupNo, int oldSetNo, int newSetNo, String status)
    {
        update("UPDATE MUXSETINFO SET CHECKED = CASE WHEN MUXSETNO = ? THEN 1 ELSE 0 END WHERE MUXGROUPNO = ?", newSetNo, groupNo);
        update("UPDATE MULTIPLEXTAQMAN SET CHECKED = CASE WHEN SETNO = ? THEN 1 ELSE 0 END WHERE MSETNO = ?", newSetNo, groupNo);
        List quality = (List) value(null, "SELECT QUALITY FROM MUXSETINFO WHERE MUXGROUPNO = ? AND MUXSETNO = ?", groupNo, newSetNo);
        String full = quality == null ? status : String.valueOf(quality.get(0)); // the new set's status with how many of its sequences multiplex
        update("UPDATE MUXGROUPINFO SET STATUS = ?, RATING = (SELECT RATING FROM MUXSETINFO WHERE MUXGROUPNO = ? AND MUXSETNO = ?) WHERE MUXGROUPNO = ?", full, groupNo, newSetNo, groupNo);
        update("DELETE FROM MUXERRORINFO WHERE MUXGROUPNO = ? AND SEQNO IN (SELECT SEQNO FROM MUXOLIGORESULT WHERE MUXGROUPNO = ? AND MUXSETNO = ?)", groupNo, groupNo, newSetNo);
        for (Object e : quality == null || quality.size() < 4 ? List.of() : ((java.util.Map) quality.get(3)).entrySet())
            saveError(groupNo, (Integer) ((java.util.Map.Entry) e).getKey(), (String) ((java.util.Map.Entry) e).getValue());
    }

    // export and report rows: the columns given (SQL expressions, the set's MULTIPLEXTAQMAN ones too) of the checked sets of the groups
    private ResultSet export(List columns, String table, List groupNos)
    {
        return resultSet("SELECT " + String.join(", ", (List<String>) columns) + " FROM " + table + " JOIN NSEQUENCE ON NSEQUENCE.SEQNO = " + table + ".SEQNO JOIN MUXSETINFO ON MUXSETINFO.MUXGROUPNO = "
            + table + ".MUXGROUPNO AND MUXSETINFO.MUXSETNO = " + table + ".MUXSETNO AND MUXSETINFO.CHECKED = 1 JOIN MULTIPLEXTAQMAN ON MULTIPLEXTAQMAN.MSETNO = " + table
            + ".MUXGROUPNO AND MULTIPLEXTAQMAN.SETNO = " + table + ".MUXSETNO AND MULTIPLEXTAQMAN.SEQNO = " + table + ".SEQNO WHERE " + table + ".MUXGROUPNO IN ("
            + String.join(", ", Collections.nCopies(Math.max(1, groupNos.size()), "?")) + ") ORDER BY " + table + ".MUXGROUPNO, " + table + ".SEQNO", groupNos.isEmpty() ? new Object[] {null} : groupNos.toArray());
    }

    /** One row per oligo: a column of the other table (probe or pair), or of the other primer given, is left blank under its name. */
    private static List own(List columns, String table, String otherPrimer)
    {
        List own = new java.util.ArrayList();
        for (Object c : columns)
        {
            String s = String.valueOf(c);
            boolean other = s.startsWith("MUX") && !s.startsWith(table + ".") || otherPrimer != null && s.startsWith(table + "." + otherPrimer);
            own.add(other ? "'' AS " + s.substring(s.indexOf('.') + 1) : c);
        }
        return own;
    }

    public ResultSet getTaqManExportData(List columns, List groupNos) { return export(own(columns, "MUXOLIGORESULT", null), "MUXOLIGORESULT", groupNos); }
    public ResultSet getPrimerExportData(List columns, List groupNos) { return export(own(columns, "MUXPRIMERRESULT", null), "MUXPRIMERRESULT", groupNos); }
    public ResultSet getSenseExportData(List columns, List groupNos) { return export(own(columns, "MUXPRIMERRESULT", "ANTI"), "MUXPRIMERRESULT", groupNos); }
    public ResultSet getAntiSenseExportData(List columns, List groupNos) { return export(own(columns, "MUXPRIMERRESULT", "SENSE"), "MUXPRIMERRESULT", groupNos); }

    /**
     * The TaqMans of every sequence in the group's checked set, with their primer pairs: the report of a set lists the
     * whole set, whichever of its sequences (the accessions) is selected.
     */
    public ResultSet getReportData(List columns, List accessions, int groupNo, boolean withBlast, int params)
    {
        return resultSet("SELECT " + String.join(", ", (List<String>) columns) + " FROM MUXOLIGORESULT JOIN NSEQUENCE ON NSEQUENCE.SEQNO = MUXOLIGORESULT.SEQNO"
            + " JOIN MUXPRIMERRESULT ON MUXPRIMERRESULT.MUXGROUPNO = MUXOLIGORESULT.MUXGROUPNO AND MUXPRIMERRESULT.MUXSETNO = MUXOLIGORESULT.MUXSETNO AND MUXPRIMERRESULT.SEQNO = MUXOLIGORESULT.SEQNO"
            + " JOIN MUXSETINFO MULTIPLEXSETINFO ON MULTIPLEXSETINFO.MUXGROUPNO = MUXOLIGORESULT.MUXGROUPNO AND MULTIPLEXSETINFO.MUXSETNO = MUXOLIGORESULT.MUXSETNO AND MULTIPLEXSETINFO.CHECKED = 1"
            + " JOIN (SELECT MUXGROUPNO, GROUPNAME AS MUXGROUPNAME, STATUS AS MUXGROUPSEARCHSTATUS FROM MUXGROUPINFO) MULTIPLEXGROUPINFO ON MULTIPLEXGROUPINFO.MUXGROUPNO = MUXOLIGORESULT.MUXGROUPNO" // the set's name, rating and status under the names the report asks for
            + " WHERE MUXOLIGORESULT.MUXGROUPNO = ? ORDER BY MUXOLIGORESULT.SEQNO", groupNo);
    }

    /** The columns the set report offers and lists, as the set's oligo table shows them: 3 those of its TaqMans, 2 of their primer pairs. */
    public java.util.HashMap getColumnsMap(int tableIndex)
    {
        java.util.HashMap map = super.getColumnsMap(tableIndex);
        if (tableIndex == 2 || tableIndex == 3)
            for (String column : (tableIndex == 3 ? "MUXOLIGORESULT.RATING SEQBASE STARTPOS LENGTH TM GCPER HPDGINTR DIMERDGINTR RUNLENGTH"
                : "SENSERATING SENSESEQBASE SENSEPOS SENSELENGTH SENSETM SENSEGCPER SENSEHPDGINTR SENSEDIMERDGINTR SENSERUNLENGTH SENSEGCCLAMP ANTIRATING ANTISEQBASE ANTIPOS"
                + " ANTILENGTH ANTITM ANTISENSEGCPER ANTIHPDGINTR ANTIDIMERDGINTR ANTIRUNLENGTH ANTIGCCLAMP PAIRRATING PRODLENGTH PRODTM PRODTAOPT CROSSDIMERDGINTR").split(" "))
                map.put(column, column.substring(column.indexOf('.') + 1));
        return map;
    }

    /** Removes the group with its sets, oligos, pairs and errors. */
    public void deleteSet(int groupNo)
    {
        for (String table : new String[] {"MUXGROUPINFO", "MUXSETINFO", "MUXOLIGORESULT", "MUXPRIMERRESULT", "MUXERRORINFO"})
            update("DELETE FROM " + table + " WHERE MUXGROUPNO = ?", groupNo);
        update("DELETE FROM MULTIPLEXTAQMAN WHERE MSETNO = ?", groupNo);
    }

    /** The number of the sequence's primer pair in the group's set, -1 when it has none. */
    public int getPrimerIndex(int seqNo, int groupNo, int setNo)
    {
        PrimerPair p = getPrimerPair(groupNo, setNo, seqNo);
        return p == null ? -1 : p.getPrimerPairNo();
    }

    /** The numbers of the sequence's oligos in the group's set (its pair's, under which its TaqMan BLAST is kept), as the BLAST manager queries them. */
    public List getPrimerList(int seqNo, int groupNo, int setNo)
    {
        PrimerPair p = getPrimerPair(groupNo, setNo, seqNo);
        return p == null ? new java.util.ArrayList() : new java.util.ArrayList(List.of(Integer.valueOf(p.getPrimerPairNo())));
    }

    /** Gives the group a new name. */
    public void renameGroup(int groupNo, String name)
    {
        update("UPDATE MUXGROUPINFO SET GROUPNAME = ? WHERE MUXGROUPNO = ?", name, groupNo);
    }
}
