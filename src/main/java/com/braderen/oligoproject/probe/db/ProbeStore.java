package com.braderen.oligoproject.probe.db;

import com.braderen.common.general.utility.CellValues;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.AppContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The expression probes as the probe mode shows and exports them: the rows of EXPPROBE (bases read
 * as SEQBASE; TYPE the strand, JUNCTIONSTR/JUNCTIONNO the exon junction, SETNO the minimal set,
 * REPLACES the probe an alternate replaced), the errors of EXPPROBEERROR.
 */
public class ProbeStore extends ExpProbeDao
{
    private static final String COLUMNS = "SELECT EXPPROBE.*, EXPPROBE.BASES AS SEQBASE, CASE WHEN TYPE IN (0, 2, 3) THEN 'Sense' ELSE 'Antisense' END AS LABEL, '' AS NONE FROM EXPPROBE WHERE SEQNO = ?";
    // result table rows as ProbeManager reads them: 0 label .. 8 dimer dG, 9 run (filled from the bases), 10 BLAST, 11 probe number, then the type (junction rows: junction string, number, type)
    private static final String[] ROW = {"LABEL", "RATING", "SEQBASE", "STARTPOS", "LENGTH", "TM", "GCPER", "HPDGINTR", "DIMERDGINTR", "NONE", "NONE", "PROBENO", "TYPE"};
    private static final String[] MAP_ROW = {"LABEL", "RATING", "SEQBASE", "STARTPOS", "LENGTH", "TM", "GCPER", "HPDGINTR", "DIMERDGINTR", "NONE", "NONE", "PROBENO", "JUNCTIONSTR", "JUNCTIONNO", "TYPE"};

    /** Stores the probes found for the sequence, best first; the first of each strand (TYPE) of each exon junction is checked. */
    public void saveProbes(int seqNo, List probes)
    {
        update("DELETE FROM EXPPROBE WHERE SEQNO = ?", seqNo);
        int no = 0;
        java.util.Set checked = new java.util.HashSet();
        for (Object o : probes)
        {
            Probe p = (Probe) o;
            update("INSERT INTO EXPPROBE (SEQNO, FEATURENO, PROBENO, PPNO, BASES, STARTPOS, ORIGINALPOS, LENGTH, TM, GCPER, RATING, STATUS, CHECKED, TYPE, HPDGINTR, DIMERDGINTR, JUNCTIONSTR, JUNCTIONNO, SETNO, REPLACES)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, -1)", seqNo, p.getFeatureNo(), ++no, p.getSelectedPrimer(), p.getSequence(),
                p.getstartPos(), p.getOriginalPos(), p.getLength(), p.getTm(), p.getGCPer(), p.getRating(), p.getStatus(),
                checked.add(List.of(p.getProbeType(), p.getJunctionNo())) ? 1 : 0, p.getProbeType(), p.getHPDgIntr(), p.getDimerDgIntr(), p.getJunctionStr(), p.getJunctionNo(), p.getSetNo());
        }
    }

    public void saveError(int seqNo, String error)
    {
        delete(seqNo);
        update("INSERT INTO EXPPROBEERROR (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, -1, 2, ?)", seqNo, error);
    }

    /**
     * The checked probes of the exon junctions (splice variant search) to the probe each replaced (-1 for none), in probe order;
     * empty for the probes of a plain search, whose checked rows (both strands, alternates chosen or not) the table shows.
     */
    public Map getProbeNoMap(int seqNo)
    {
        Map map = new LinkedHashMap();
        try (ResultSet rs = query("SELECT PROBENO, REPLACES FROM EXPPROBE WHERE SEQNO = ? AND CHECKED = 1 AND JUNCTIONNO >= 0 ORDER BY PROBENO", seqNo))
        {
            while (rs.next())
                map.put(rs.getInt(1), rs.getInt(2));
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** The rows of the result table (type, rating, bases, start, length, Tm, GC%, dG's, junction, checked, number, junction no) of the checked probes. */
    public Vector getProbeRows(int seqNo) { return tableRows(query(COLUMNS + " AND CHECKED = 1 ORDER BY PROBENO", seqNo), ROW); }

    /** The rows of the probes of the map (the chosen alternates); aligned sequences show every probe of the map. */
    public Vector getProbeRowsForMap(int seqNo, Map probeNos, boolean aligned)
    {
        Vector rows = new Vector();
        for (Object row : tableRows(query(COLUMNS + " ORDER BY PROBENO", seqNo), MAP_ROW))
            if (probeNos.containsKey(((List) row).get(11)))
                rows.add(row);
        return rows;
    }

    private Vector tableRows(ResultSet rs, String[] cols)
    {
        Vector rows = new Vector();
        try (rs)
        {
            while (rs.next())
            {
                Vector row = new Vector();
                for (String c : cols) // the shown cells (0-9) as text, as the table's readers take them; the hidden numbers as stored
                    row.add(row.size() < 10 ? CellValues.toCellText(rs.getObject(c)) : rs.getObject(c));
                row.set(9, String.valueOf(com.braderen.oligoproject.primer.search.OligoDesigner.maxRun(rs.getString("BASES")))); // the longest run of one base
                // the BLAST status: a link to the hits of the probe's BLAST (query type 107), when they are stored
                row.set(10, com.braderen.oligoproject.general.db.AppData.getBlastDao().hasResults(rs.getInt("SEQNO"), 2, 107, rs.getInt("PROBENO")) ? "<HTML><U>Complete</U></HTML>" : "");
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public ResultSet getAlternateProbes(int seqNo) { return query(COLUMNS + " ORDER BY RATING DESC, PROBENO", seqNo); }
    public ResultSet getJunctionProbes(int seqNo) { return query(COLUMNS + " AND JUNCTIONNO >= 0 ORDER BY JUNCTIONNO, RATING DESC", seqNo); }

    /** Checks the alternate probe in place of the one shown and remembers which it replaced. */
    public void replaceProbe(int seqNo, int newProbeNo, int oldProbeNo)
    {
        update("UPDATE EXPPROBE SET CHECKED = 0 WHERE SEQNO = ? AND PROBENO = ?", seqNo, oldProbeNo);
        update("UPDATE EXPPROBE SET CHECKED = 1, REPLACES = ? WHERE SEQNO = ? AND PROBENO = ?", oldProbeNo, seqNo, newProbeNo);
    }

    public void replaceAlignedProbe(int seqNo, int newProbeNo, int oldProbeNo) { replaceProbe(seqNo, newProbeNo, oldProbeNo); }

    /** The numbers of the probes on the exon junction, null when there are none. */
    public int[] getJunctionProbeNos(int seqNo, int junctionNo)
    {
        List nos = rowsOf("SELECT PROBENO FROM EXPPROBE WHERE SEQNO = ? AND JUNCTIONNO = ? ORDER BY PROBENO", seqNo, junctionNo);
        return nos.isEmpty() ? null : nos.stream().mapToInt(n -> ((Number) n).intValue()).toArray();
    }

    public int getSeqType(int seqNo) { return AppContext.itsSeqModule.getSeqType(seqNo); }

    /** The strand type of the sequence's checked probe (0 or 2 sense), -1 when it has none. */
    public int getProbeType(int seqNo)
    {
        List types = rowsOf("SELECT TYPE FROM EXPPROBE WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        return types.isEmpty() || types.get(0) == null ? -1 : ((Number) types.get(0)).intValue();
    }

    /** The numbers of the sequence's probes, the checked ones only when asked. */
    public List getProbeList(int seqNo, boolean checked)
    {
        return rowsOf("SELECT PROBENO FROM EXPPROBE WHERE SEQNO = ? AND (CHECKED = 1 OR NOT ?) ORDER BY PROBENO", seqNo, checked);
    }

    public Probe getProbe(int seqNo, int probeNo)
    {
        List probes = probes(COLUMNS + " AND PROBENO = ?", seqNo, probeNo);
        return probes.isEmpty() ? null : (Probe) probes.get(0);
    }

    /** The bases of the checked probes, one per line. */
    public String getProbeBases(int seqNo)
    {
        List bases = rowsOf("SELECT BASES FROM EXPPROBE WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        return String.join("\n", (List<String>) bases);
    }

    public Vector getProbes(int seqNo, int[] probeNos, boolean checkedOnly)
    {
        Vector probes = new Vector();
        for (int no : probeNos)
        {
            Probe p = getProbe(seqNo, no);
            if (p != null && (!checkedOnly || p.getChecked() == 1))
                probes.add(p);
        }
        return probes;
    }

    /** The probes of the sequence found for the minimal set (analysis result). */
    public Vector getMinimalSetProbes(int seqNo, int setNo) { return probes(COLUMNS + " AND SETNO = ? ORDER BY PROBENO", seqNo, setNo); }
    public Vector getProbes(int seqNo, int setNo) { return getMinimalSetProbes(seqNo, setNo); }
    public Vector getProbesBySeq(int seqNo) { return probes(COLUMNS + " ORDER BY PROBENO", seqNo); }
    public Vector getAlignedProbes(int seqNo) { return probes(COLUMNS + " AND CHECKED = 1 ORDER BY PROBENO", seqNo); }

    private Vector probes(String sql, Object... values)
    {
        Vector list = new Vector();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
            {
                Probe p = new Probe();
                p.setSeqNo(rs.getInt("SEQNO"));
                p.setFeatureNo(rs.getInt("FEATURENO"));
                p.setProbeNo(rs.getInt("PROBENO"));
                p.setSequence(rs.getString("BASES"));
                p.setStartPos(rs.getInt("STARTPOS"));
                p.setOriginalPos(rs.getInt("ORIGINALPOS"));
                p.setLength(rs.getInt("LENGTH"));
                p.setTm(rs.getFloat("TM"));
                p.setGCPer(rs.getFloat("GCPER"));
                p.setRating(rs.getFloat("RATING"));
                p.setStatus(rs.getString("STATUS"));
                p.setChecked(rs.getInt("CHECKED"));
                p.setProbeType(rs.getInt("TYPE"));
                p.setType(rs.getInt("TYPE"));
                p.setHPDgIntr(rs.getFloat("HPDGINTR"));
                p.setDimerDgIntr(rs.getFloat("DIMERDGINTR"));
                p.setJunctionStr(rs.getString("JUNCTIONSTR") == null ? "" : rs.getString("JUNCTIONSTR"));
                p.setSetNo(rs.getInt("SETNO"));
                if (rs.getInt("PPNO") > 0) // a probe without a primer pair around it has none
                    p.getPrimerIndexSet().add(rs.getInt("PPNO"));
                p.setSelectedPrimer(rs.getInt("PPNO"));
                list.add(p);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return list;
    }

    // export rows: the columns given (SQL expressions) of the probes of the sequences, joined with their primer pair when asked
    private static final String PRIMERS = " LEFT JOIN EXPPRIMER ON EXPPRIMER.SEQNO = EXPPROBE.SEQNO AND EXPPRIMER.PRIMERPAIRNO = EXPPROBE.PPNO";

    private ResultSet export(List columns, boolean primers, String condition, List seqNos, Object... more)
    {
        List values = new ArrayList(seqNos);
        values.addAll(List.of(more));
        return query(exportSelect(columns) + " FROM NSEQUENCE JOIN EXPPROBE ON EXPPROBE.SEQNO = NSEQUENCE.SEQNO" + (primers ? PRIMERS : "")
            + " WHERE NSEQUENCE.SEQNO IN (" + String.join(", ", Collections.nCopies(Math.max(1, seqNos.size()), "?")) + ")" + condition
            + " ORDER BY NSEQUENCE.SEQNO, EXPPROBE.PROBENO", values.toArray());
    }

    /** The export columns under the labels of the export header (exportLabels). */
    private static String exportSelect(List columns)
    {
        List<String> labels = exportLabels(columns), out = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++)
            out.add(String.valueOf(columns.get(i)).trim() + (labels.get(i).contains(".") ? " AS \"" + labels.get(i) + "\"" : ""));
        return "SELECT " + String.join(", ", out);
    }

    public ResultSet getBestResults(List columns, List seqNos) { return export(columns, false, " AND EXPPROBE.CHECKED = 1", seqNos); }
    public ResultSet getBestResultsWithPrimers(List columns, List seqNos, boolean primers) { return export(columns, primers, " AND EXPPROBE.CHECKED = 1", seqNos); }
    public ResultSet getAllResults(List columns, List seqNos) { return export(columns, false, "", seqNos); }
    /** The probes of the probe number map: the checked probes of the exon junctions. */
    public ResultSet getResolvedResults(List columns, Integer seqNo) { return export(columns, false, " AND EXPPROBE.CHECKED = 1 AND EXPPROBE.JUNCTIONNO >= 0", List.of(seqNo)); }
    public ResultSet getResolvedResultsWithPrimers(List columns, Integer seqNo, boolean primers) { return export(columns, primers, " AND EXPPROBE.CHECKED = 1 AND EXPPROBE.JUNCTIONNO >= 0", List.of(seqNo)); }
    /** The search error of the sequence beside the probes chosen in spite of it. */
    public ResultSet getResolvedErrors(List columns, int seqNo) { return rows(columns, errorTable(), "", seqNo); }

    /** The probe with the primer pair given, for the TaqMan-style export of an aligned sequence. */
    public ResultSet getTaqmanExportRows(List columns, int seqNo, int probeNo, int pairNo, boolean primers)
    {
        return query(select(columns) + " FROM NSEQUENCE JOIN EXPPROBE ON EXPPROBE.SEQNO = NSEQUENCE.SEQNO"
            + (primers ? " LEFT JOIN EXPPRIMER ON EXPPRIMER.SEQNO = EXPPROBE.SEQNO AND EXPPRIMER.PRIMERPAIRNO = ?" : "")
            + " WHERE NSEQUENCE.SEQNO = ? AND EXPPROBE.PROBENO = ?", primers ? new Object[] {pairNo, seqNo, probeNo} : new Object[] {seqNo, probeNo});
    }

    /** The probes the design keeps (the checked ones the result table shows), as Probe BLAST sends them. */
    public Vector getProbes(int seqNo) { return probes(COLUMNS + " AND CHECKED = 1 ORDER BY PROBENO", seqNo); }

    // the amplicon an ASPE search found for a sequence (ASPEAMPLICON), and the origin format of its bases
    public void setOrigin(int seqNo, int origin) { setAmpliconColumn(seqNo, "ORIGIN", origin); }
    public void setAmplicon(int seqNo, String amplicon) { setAmpliconColumn(seqNo, "AMPLICON", amplicon); }

    private void setAmpliconColumn(int seqNo, String column, Object value)
    {
        if (rowsOf("SELECT SEQNO FROM ASPEAMPLICON WHERE SEQNO = ?", seqNo).isEmpty())
            update("INSERT INTO ASPEAMPLICON (SEQNO) VALUES (?)", seqNo);
        update("UPDATE ASPEAMPLICON SET " + column + " = ? WHERE SEQNO = ?", value, seqNo);
    }
}
