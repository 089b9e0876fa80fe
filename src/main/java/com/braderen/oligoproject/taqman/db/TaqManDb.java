package com.braderen.oligoproject.taqman.db;

import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.ResultModuleDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The TaqMan results as the TaqMan mode shows and exports them: TAQMANRESULT holds one row per
 * TaqMan of a sequence (its primer pairs in PPAIRLIST, the pair chosen in SELPPAIRNO, the checked
 * flag), TAQMANSEARCHINFO the kind of search that found them, TAQMANERROR the search errors. The
 * primer pairs are those of TAQMANPRIMER, read under the name TAQMANPRIMERRESULT.
 */
public class TaqManDb extends ResultModuleDao
{
    private static final String FROM = " FROM NSEQUENCE JOIN TAQMANRESULT ON TAQMANRESULT.SEQNO = NSEQUENCE.SEQNO"
        + " LEFT JOIN TAQMANPRIMER TAQMANPRIMERRESULT ON TAQMANPRIMERRESULT.SEQNO = TAQMANRESULT.SEQNO"
        + " AND TAQMANPRIMERRESULT.PRIMERPAIRNO = #PAIR# WHERE NSEQUENCE.SEQNO = ?";

    public TaqManDb()
    {
        queryGroup = "TAQMANRESULT";
        setTableDef(com.braderen.oligoproject.general.db.TableDefReader.readTable("TAQMANRESULT"));
    }

    @Override
    protected String errorTable() { return "TAQMANERROR"; }

    /** The select of the columns; primer columns offered under their table's name (TAQMANPRIMER) are read under its alias. */
    protected static String select(List columns)
    {
        return ResultModuleDao.select(columns).replace("TAQMANPRIMER.", "TAQMANPRIMERRESULT.");
    }

    /** Stores the TaqMans found for the sequence (replacing earlier ones) and how they were searched; the first is checked, with its mutant (type 3 or 5) after it. */
    public void saveTaqMans(int seqNo, List taqMans, int probeType, int probeMode, String searchMode, boolean probeAssay)
    {
        delete(seqNo);
        update("INSERT INTO TAQMANSEARCHINFO (SEQNO, PROBETYPE, PROBEMODE, SEARCHMODE, PROBEASSAY) VALUES (?, ?, ?, ?, ?)", seqNo, probeType, probeMode, searchMode, probeAssay);
        int no = 0;
        for (Object o : taqMans)
        {
            TaqMan t = (TaqMan) o;
            List pairs = new ArrayList(t.getPrimerIndexSet());
            update("INSERT INTO TAQMANRESULT (SEQNO, TAQMANNO, TYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR, DIMERDGINTR, PPAIRLIST, SELPPAIRNO, CHECKED, STRAND, SETNO)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, ++no, t.getTaqManType(), t.getRating(), t.getSequence(), t.getstartPos(),
                t.getLength(), t.getTm(), t.getGCPer(), t.getHPDgIntr(), t.getDimerDgIntr(), pairs, t.getSelectedPrimer(), no == 1 || no == 2 && isMutant(t.getProbeType()) ? 1 : 0, t.getProbeType(), t.getSetNo());
        }
    }

    /** Probe types 3 (mutant sense) and 5 (mutant antisense): the probe of a SNP's other base. */
    private static boolean isMutant(int probeType) { return probeType == 3 || probeType == 5; }

    /** Stores the search error of the sequence. */
    public void saveError(int seqNo, String error)
    {
        update("DELETE FROM TAQMANERROR WHERE SEQNO = ?", seqNo);
        update("INSERT INTO TAQMANERROR (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, -1, 1, ?)", seqNo, error);
    }

    /** The TaqMans of the sequence, in number order (PPAIRLIST holds a List of pair numbers). */
    public ResultSet getTaqManResultSet(int seqNo)
    {
        return query("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? ORDER BY TAQMANNO", seqNo);
    }

    /**
     * The rows of the result table, one per checked TaqMan, in the columns of its header: type (Wild or
     * Mutant for the probes over a SNP, types 2 to 5),
     * rating, bases (column 2), start, length, Tm, GC%, hairpin and dimer dG, run length, BLAST
     * status, then the TaqMan number as text (column 11) and the strand (column 12).
     */
    public Vector getTaqManRows(int seqNo)
    {
        Vector rows = new Vector();
        try (ResultSet rs = query("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY TAQMANNO", seqNo))
        {
            while (rs.next())
            {
                Vector row = new Vector();
                int type = rs.getInt("STRAND");
                row.add(com.braderen.common.general.utility.CellValues.toSnpLabel(type, com.braderen.common.general.utility.CellValues.getProbeTypeName(type)));
                for (String c : new String[] {"RATING", "SEQBASE", "STARTPOS", "LENGTH", "TM", "GCPER", "HPDGINTR", "DIMERDGINTR"})
                    row.add(com.braderen.common.general.utility.CellValues.toCellText(rs.getObject(c)));
                row.add(com.braderen.oligoproject.primer.search.OligoDesigner.maxRun(rs.getString("SEQBASE")));
                // the BLAST status: a link to the hits of the probe's BLAST (query type 103), when they are stored
                row.add(com.braderen.oligoproject.general.db.AppData.getBlastDao().hasResults(seqNo, 1, 103, rs.getInt("TAQMANNO")) ? "<HTML><U>Complete</U></HTML>" : "");
                row.add(String.valueOf(rs.getInt("TAQMANNO")));
                row.add(rs.getInt("STRAND"));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The search error of the sequence: of the TaqMan search ("TaqManError") or else of its primer search. */
    public String getError(String kind, int seqNo)
    {
        List errors = rowsOf("SELECT ERROR FROM " + ("TaqManError".equals(kind) ? "TAQMANERROR" : "TAQMANPRIMERERROR") + " WHERE SEQNO = ?", seqNo);
        return errors.isEmpty() ? "" : String.valueOf(errors.get(0));
    }

    /** Checks the TaqMans numbered in tqNums (numbers below 1 are not used) with the pair given, unchecks the others. */
    public void updateSelectedTaqMan(int seqNo, int oldTaqManNo, int[] tqNums, int primerNo)
    {
        update("UPDATE TAQMANRESULT SET CHECKED = 0 WHERE SEQNO = ?", seqNo);
        for (int no : tqNums)
            if (no > 0)
                update("UPDATE TAQMANRESULT SET CHECKED = 1, SELPPAIRNO = ? WHERE SEQNO = ? AND TAQMANNO = ?", primerNo, seqNo, no);
    }

    /** Checks the TaqMans of the set (an alternate minimal set chosen), unchecks the others. */
    public void checkSet(int seqNo, int setNo)
    {
        update("UPDATE TAQMANRESULT SET CHECKED = CASE WHEN SETNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?", setNo, seqNo);
    }

    /** Gives the checked TaqMans of the sequence the primer pair. */
    public void setPrimerPairIndex(int seqNo, int pairNo)
    {
        update("UPDATE TAQMANRESULT SET SELPPAIRNO = ? WHERE SEQNO = ? AND CHECKED = 1", pairNo, seqNo);
    }

    /** The primer pair the checked TaqMan of the sequence goes with, or -1. */
    public int getSelectedPrimerPairNo(int seqNo)
    {
        List values = rowsOf("SELECT SELPPAIRNO FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1", seqNo);
        return values.isEmpty() || values.get(0) == null ? -1 : ((Number) values.get(0)).intValue();
    }

    public int getTaqManCount(int seqNo)
    {
        return rowsOf("SELECT TAQMANNO FROM TAQMANRESULT WHERE SEQNO = ?", seqNo).size();
    }

    private Object info(String column, int seqNo, Object otherwise)
    {
        List values = rowsOf("SELECT " + column + " FROM TAQMANSEARCHINFO WHERE SEQNO = ?", seqNo);
        return values.isEmpty() || values.get(0) == null ? otherwise : values.get(0);
    }

    /** The probe chemistry the sequence was searched with: 11 standard TaqMan, another value LNA. */
    public int getProbeType(int seqNo) { return ((Number) info("PROBETYPE", seqNo, 12)).intValue(); }
    /** 1 when the TaqMans were searched as a sense/antisense duplex, else 0. */
    public int getProbeMode(int seqNo) { return ((Number) info("PROBEMODE", seqNo, 0)).intValue(); }
    /** The search mode, e.g. "Selected" when the TaqMans were searched in selected pairs. */
    public String getSearchMode(int seqNo) { return String.valueOf(info("SEARCHMODE", seqNo, "")); }
    public boolean isProbeAssay(int seqNo) { return Boolean.TRUE.equals(info("PROBEASSAY", seqNo, false)); }

    /** The bases of the sequence's checked TaqMans (those the result table shows), one a line. */
    public String getBaseSequence(int seqNo)
    {
        return String.join("\n", (List<String>) rowsOf("SELECT SEQBASE FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY TAQMANNO", seqNo));
    }

    /** The primer pair numbers of each TaqMan of the sequence, in TaqMan order. */
    public List getPrimerPairLists(int seqNo) { return rowsOf("SELECT PPAIRLIST FROM TAQMANRESULT WHERE SEQNO = ? ORDER BY TAQMANNO", seqNo); }
    /** The start of each TaqMan of the sequence, in TaqMan order. */
    public List getPrimerIndexList(int seqNo) { return rowsOf("SELECT STARTPOS FROM TAQMANRESULT WHERE SEQNO = ? ORDER BY TAQMANNO", seqNo); }

    /** For each primer pair of the sequence (in pair order) the numbers of the TaqMans it goes with. */
    public List getTaqManNoLists(int seqNo)
    {
        Map<Integer, List> byPair = new java.util.TreeMap<>();
        List lists = getPrimerPairLists(seqNo);
        for (int i = 0; i < lists.size(); i++)
            for (Object pair : (List) lists.get(i))
                byPair.computeIfAbsent(((Number) pair).intValue(), k -> new ArrayList()).add(i + 1);
        return new ArrayList(byPair.values());
    }

    /** The checked TaqMan of the sequence, null when none is checked. */
    public TaqMan getSelectedTaqMan(int seqNo)
    {
        List list = taqMans("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY TAQMANNO", seqNo);
        return list.isEmpty() ? null : (TaqMan) list.get(0);
    }

    public TaqMan getTaqMan(int seqNo) { return getSelectedTaqMan(seqNo); }

    /** The TaqMans of the sequence found for the set. */
    public Vector getMatrixTaqMans(int seqNo, int setNo)
    {
        return taqMans("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? AND SETNO = ? ORDER BY TAQMANNO", seqNo, setNo);
    }

    private Vector taqMans(String sql, Object... values)
    {
        Vector list = new Vector();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
            {
                TaqMan t = new TaqMan();
                t.setSeqNo(rs.getInt("SEQNO"));
                t.setProbeNo(rs.getInt("TAQMANNO"));
                t.setTaqManType(rs.getInt("TYPE"));
                t.setRating(rs.getFloat("RATING"));
                t.setSequence(rs.getString("SEQBASE"));
                t.setStartPos(rs.getInt("STARTPOS"));
                t.setLength(rs.getInt("LENGTH"));
                t.setTm(rs.getFloat("TM"));
                t.setGCPer(rs.getFloat("GCPER"));
                t.setHPDgIntr(rs.getFloat("HPDGINTR"));
                t.setDimerDgIntr(rs.getFloat("DIMERDGINTR"));
                t.setPrimerIndexSet(new TreeSet((List) rs.getObject("PPAIRLIST")));
                t.setSelectedPrimer(rs.getInt("SELPPAIRNO"));
                t.setChecked(rs.getInt("CHECKED"));
                t.setProbeType(rs.getInt("STRAND"));
                t.setType(t.getProbeType());
                t.setSetNo(rs.getInt("SETNO"));
                list.add(t);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return list;
    }

    // export rows: the columns given of the sequence's TaqMans joined with a primer pair
    private ResultSet export(List columns, String pair, String condition, Object... values)
    {
        return query(select(columns) + FROM.replace("#PAIR#", pair) + condition + " ORDER BY TAQMANRESULT.TAQMANNO", values);
    }

    private static String in(List values)
    {
        return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")";
    }

    // the pair is bound first: its placeholder comes before the sequence's
    private static Object[] args(Object pairNo, int seqNo, List values)
    {
        List all = new ArrayList();
        all.add(pairNo);
        all.add(seqNo);
        all.addAll(values.isEmpty() ? Collections.singletonList(null) : values);
        return all.toArray();
    }

    /** The checked TaqMans of the sequences with their selected pairs. */
    public ResultSet getExportData(List columns, List seqNos)
    {
        return query(select(columns) + FROM.replace("#PAIR#", "TAQMANRESULT.SELPPAIRNO").replace("NSEQUENCE.SEQNO = ?", "NSEQUENCE.SEQNO" + in(seqNos))
            + " AND TAQMANRESULT.CHECKED = 1 ORDER BY NSEQUENCE.SEQNO", seqNos.isEmpty() ? new Object[] {null} : seqNos.toArray());
    }

    public ResultSet getReportResultSet(List columns, List seqNos, boolean withBlast, int params) { return getExportData(columns, seqNos); }

    /** The primer pairs of the sequence, best first. */
    public ResultSet getPrimerResult(List columns, int seqNo)
    {
        return query(select(columns) + " FROM TAQMANPRIMER TAQMANPRIMERRESULT WHERE TAQMANPRIMERRESULT.SEQNO = ? ORDER BY TAQMANPRIMERRESULT.PAIRRATING DESC", seqNo);
    }

    /** The TaqMans numbered in the list with the primer pair. */
    public ResultSet getAmpliconData(List columns, int seqNo, List taqManNos, int pairNo)
    {
        return export(columns, "?", " AND TAQMANRESULT.TAQMANNO" + in(taqManNos), args(pairNo, seqNo, taqManNos));
    }

    public ResultSet getPrimerPairExportData(List columns, int seqNo, Integer pairNo, List taqManNos) { return getAmpliconData(columns, seqNo, taqManNos, pairNo); }

    /** The TaqMans numbered from..to with their first pair of the list. */
    public ResultSet getAmpliconRangeData(List columns, int seqNo, List pairNos, int from, int to)
    {
        return export(columns, "?", " AND TAQMANRESULT.TAQMANNO BETWEEN ? AND ?", first(pairNos), seqNo, from, to);
    }

    /** The TaqMans starting at the position with their first pair of the list. */
    public ResultSet getAmpliconSeqData(List columns, int seqNo, List pairNos, int startPos)
    {
        return export(columns, "?", " AND TAQMANRESULT.STARTPOS = ?", first(pairNos), seqNo, startPos);
    }

    private static Object first(List pairNos) { return pairNos.isEmpty() ? null : pairNos.get(0); }

    /** The TaqMan with its selected pair. */
    public ResultSet getTaqManExportData(List columns, int seqNo, Integer taqManNo)
    {
        return export(columns, "TAQMANRESULT.SELPPAIRNO", " AND TAQMANRESULT.TAQMANNO = ?", seqNo, taqManNo);
    }

    /** The TaqMan with the pair given. */
    public ResultSet getProbeExportData(List columns, int seqNo, int taqManNo, int pairNo)
    {
        return export(columns, "?", " AND TAQMANRESULT.TAQMANNO = ?", pairNo, seqNo, taqManNo);
    }

    /** Removes the sequence's TaqMans, their search information and error, and the hits of their probe BLAST (mode 1, query type 103, no set: a set's stay), which name the TaqMans by number. */
    @Override
    public void delete(int seqNo)
    {
        super.delete(seqNo);
        update("DELETE FROM TAQMANSEARCHINFO WHERE SEQNO = ?", seqNo);
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = 1 AND QUERYTYPE = 103 AND SETNO = -1", seqNo);
    }

    public String getErrorMessage(String kind, int seqNo) { return getError(kind, seqNo); }

    /** Every TaqMan of the sequence (of an aligned-sequence analysis of the type given). */
    public Vector getTaqMans(int seqNo, int analysisType) { return taqMans("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? ORDER BY TAQMANNO", seqNo); }

    public Vector findTaqMans(int seqNo) { return getTaqMans(seqNo, 0); }
    public boolean hasTaqMans(int seqNo) { return getTaqManCount(seqNo) > 0; }

    public int getTaqManType(int seqNo) { return getProbeType(seqNo); }

    /** The checked mutant TaqMan (type 3 or 5, the probe of the SNP's other base), null when there is none. */
    public TaqMan getMutantTaqMan(int seqNo)
    {
        List list = taqMans("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1 AND STRAND IN (3, 5) ORDER BY TAQMANNO", seqNo);
        return list.isEmpty() ? null : (TaqMan) list.get(0);
    }

    public Vector getSelectedTaqMans(int seqNo) { return taqMans("SELECT * FROM TAQMANRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY TAQMANNO", seqNo); }

    public Vector getProbes(int seqNo) { return findTaqMans(seqNo); }
    public Vector getProbes(int seqNo, int setNo) { return getMatrixTaqMans(seqNo, setNo); }
}
