package com.braderen.oligoproject.fret.db;

import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * The FRET results: FRETRESULT holds the probes of each probe group found for a sequence (two
 * probes, or wild sensor, mutant sensor and anchor), its strand in SENSETYPE and the checked group
 * with its primer pair (PPNO); FRETERROR the search errors. Export rows are tab-joined cells.
 */
public class FretDb extends SeqTableDao
{
    public FretDb()
    {
        super("FRETRESULT", "FRETERROR");
        setTableDef(com.braderen.oligoproject.general.db.TableDefReader.readTable("FRETRESULT"));
    }

    /** Removes the sequence's FRET results and the hits of their probe BLAST (mode 4, query type 103), which name the probes by number. */
    public void delete(int seqNo)
    {
        super.delete(seqNo);
        AppData.getBlastDao().removeHits(seqNo, -1, -1, 4, 103);
    }

    /** Stores the probe groups found for the sequence (each a List of FRET probes, best first); the first is checked. */
    public void saveGroups(int seqNo, List groups)
    {
        delete(seqNo);
        int probeNo = 0;
        for (int g = 0; g < groups.size(); g++)
            for (Object o : (List) groups.get(g))
            {
                com.braderen.common.probe.data.Probe p = (com.braderen.common.probe.data.Probe) o;
                update("INSERT INTO FRETRESULT (SEQNO, GROUPNO, PROBENO, SENSETYPE, SEQBASE, STARTPOS, LENGTH, TM, GCPER, RATING, HPDGINTR, DIMERDGINTR, CHECKED, PPNO)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, g + 1, ++probeNo, p.getProbeType(), p.getSequence(), p.getstartPos(),
                    p.getLength(), p.getTm(), p.getGCPer(), p.getRating(), p.getHPDgIntr(), p.getDimerDgIntr(), g == 0 ? 1 : 0, p.getSelectedPrimer());
            }
    }

    public void saveError(int seqNo, String error)
    {
        delete(seqNo);
        update("INSERT INTO FRETERROR (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, -1, 4, ?)", seqNo, error);
    }

    /** The rows of the result table: the probes of the checked group (label, rating, bases, start, length, Tm, GC%, dG's, run length, BLAST status, then group, probe past the headers). */
    public Vector getResultRows(int seqNo)
    {
        Vector rows = rows("SELECT SENSETYPE, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR, DIMERDGINTR, '', '', GROUPNO, PROBENO FROM FRETRESULT"
            + " WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        // the probe's place in its group as its label (Probe 1, Probe 2; or wild sensor, mutant sensor, anchor), and the BLAST
        // status: a link to the hits of the probe's BLAST (query type 103), when they are stored
        String[] labels = rows.size() == 3 ? new String[] {"WILD_SENSOR", "MUTANT_SENSOR", "ANCHOR"} : new String[] {"PROBE1", "PROBE2"};
        for (int i = 0; i < rows.size(); i++)
        {
            Vector row = (Vector) rows.get(i);
            row.set(0, com.braderen.oligoproject.fret.FRETMenuBundle.getValue(labels[i % labels.length]));
            // rating, Tm, GC% and the dG's with two decimals, as the other modes' tables show them
            for (int c : new int[] {1, 5, 6, 7, 8})
                row.set(c, com.braderen.common.general.utility.CellValues.toCellText(row.get(c)));
            // the longest run of one base, as TaqManDb.getTaqManRows gives it
            row.set(9, com.braderen.oligoproject.primer.search.OligoDesigner.maxRun((String) row.get(2)));
            row.set(10, AppData.getBlastDao().hasResults(seqNo, 4, 103, ((Number) row.get(12)).intValue()) ? "<HTML><U>Complete</U></HTML>" : "");
        }
        return rows;
    }

    /** The rows of the alternate group table: group, strand, rating, bases, start, length, Tm, GC%, dG's, run length, then probe, group and primer pair number. */
    public Vector getAlternateGroupRows(int seqNo)
    {
        Vector rows = rows("SELECT GROUPNO, CASE WHEN SENSETYPE = 0 THEN 'Sense' ELSE 'Antisense' END, RATING, SEQBASE, STARTPOS, LENGTH, TM, GCPER, HPDGINTR, DIMERDGINTR, '',"
            + " PROBENO, GROUPNO, PPNO FROM FRETRESULT WHERE SEQNO = ? ORDER BY GROUPNO, PROBENO", seqNo);
        for (Object o : rows)
        {
            Vector row = (Vector) o;
            // rating, Tm, GC% and the dG's with two decimals and the longest run of one base, as getResultRows gives them
            for (int c : new int[] {2, 6, 7, 8, 9})
                row.set(c, com.braderen.common.general.utility.CellValues.toCellText(row.get(c)));
            row.set(10, com.braderen.oligoproject.primer.search.OligoDesigner.maxRun((String) row.get(3)));
        }
        return rows;
    }

    /** The rows of the alternate primer table: the FRET primer pairs (sense / antisense values) under its headers, then the pair number. */
    public Vector getAlternatePrimerRows(int seqNo)
    {
        Vector rows = rows("SELECT PRIMERPAIRNO, PAIRRATING, SENSESEQBASE || ' / ' || ANTISEQBASE, SENSEPOS || ' / ' || ANTIPOS, PRODLENGTH, PRODTM, SENSEGCPER,"
            + " LEAST(SENSEHPDGINTR, ANTIHPDGINTR), LEAST(SENSEDIMERDGINTR, ANTIDIMERDGINTR), CROSSDIMERDGINTR, PRIMERPAIRNO, ANTISENSEGCPER FROM FRETPRIMER WHERE SEQNO = ? ORDER BY PRIMERPAIRNO", seqNo);
        for (Object o : rows)
        {
            Vector row = (Vector) o;
            // rating, product Tm, GC% and the dG's with two decimals, as the Properties tab's primer rows show them
            row.set(6, com.braderen.common.general.utility.CellValues.format(row.get(6)) + " / " + com.braderen.common.general.utility.CellValues.format(row.remove(11)));
            for (int c : new int[] {1, 5, 7, 8, 9})
                row.set(c, com.braderen.common.general.utility.CellValues.toCellText(row.get(c)));
        }
        return rows;
    }

    /** The search error of the sequence, "" when there is none. */
    public String getFretStatus(int seqNo)
    {
        return String.valueOf(value("", "SELECT ERROR FROM FRETERROR WHERE SEQNO = ?", seqNo));
    }

    /** Checks the probe group and the primer pair of the sequence. */
    public void setSelectedGroup(int seqNo, int groupNo, int pairNo)
    {
        update("UPDATE FRETRESULT SET CHECKED = CASE WHEN GROUPNO = ? THEN 1 ELSE 0 END, PPNO = CASE WHEN GROUPNO = ? THEN ? ELSE PPNO END WHERE SEQNO = ?",
            groupNo, groupNo, pairNo, seqNo);
        AppData.getPrimerDB().setSelectedPrimerPair(seqNo, -1, pairNo);
    }

    /** The checked group of the sequence; its probe numbers are {-1} when no group is stored. */
    public FRETProbeGroup getProbeGroup(int seqNo)
    {
        FRETProbeGroup group = group("SELECT PROBENO, RATING, GROUPNO FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        if (group.getProbeNums().isEmpty())
            group.getProbeNums().add(-1);
        return group;
    }

    public FRETProbeGroup getAlternateProbeGroup(int seqNo, int groupNo)
    {
        return group("SELECT PROBENO, RATING, GROUPNO FROM FRETRESULT WHERE SEQNO = ? AND GROUPNO = ? ORDER BY PROBENO", seqNo, groupNo);
    }

    private FRETProbeGroup group(String sql, Object... values)
    {
        FRETProbeGroup group = new FRETProbeGroup();
        for (Object o : rows(sql, values))
        {
            List row = (List) o;
            group.getProbeNums().add(((Number) row.get(0)).intValue());
            group.setRating(Math.max(group.getRating(), ((Number) row.get(1)).floatValue()));
            group.setGroupNo(((Number) row.get(2)).intValue());
        }
        return group;
    }

    /** The probes of the sequence whose numbers are in the clause (an SQL list "(1, 2)"). */
    public ResultSet getProbes(int seqNo, String probeNoClause)
    {
        return resultSet("SELECT * FROM FRETRESULT WHERE SEQNO = ? AND PROBENO IN " + probeNoClause + " ORDER BY PROBENO", seqNo);
    }

    /** The bases of the checked group's probes (those the result table shows), one a line. */
    public String getFretSequence(int seqNo)
    {
        return String.join("\n", (List<String>) list("SELECT SEQBASE FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo));
    }

    /** The sense bases of the sequence, or their reverse complement for the antisense strand. */
    public String getBases(int seqNo, boolean sense)
    {
        String bases = String.valueOf(value("", "SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", seqNo));
        return sense ? bases : SequenceUtil.reverseComplement(bases);
    }

    /** The starts of the checked group's probes. */
    public List getProbePositions(int seqNo)
    {
        return list("SELECT STARTPOS FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
    }

    // the probe numbers of the sense / antisense probes of each group, in group order
    public List getSenseProbeGroups(int seqNo) { return groups(seqNo, "SENSETYPE = 0"); }
    public List getAntisenseProbeGroups(int seqNo) { return groups(seqNo, "SENSETYPE <> 0"); }
    public List getSensePrimerGroups(int seqNo) { return getSenseProbeGroups(seqNo); }
    public List getAntisensePrimerGroups(int seqNo) { return getAntisenseProbeGroups(seqNo); }

    private List groups(int seqNo, String strand)
    {
        List groups = new ArrayList();
        for (Object g : list("SELECT DISTINCT GROUPNO FROM FRETRESULT WHERE SEQNO = ? ORDER BY GROUPNO", seqNo))
            groups.add(list("SELECT PROBENO FROM FRETRESULT WHERE SEQNO = ? AND GROUPNO = ? AND " + strand + " ORDER BY PROBENO", seqNo, g));
        return groups;
    }

    // the checked primer pair of each probe group (FRETRESULT.PPNO) joins its FRETPRIMER row
    private static final String JOIN = " FROM NSEQUENCE JOIN FRETRESULT ON FRETRESULT.SEQNO = NSEQUENCE.SEQNO"
        + " LEFT JOIN FRETPRIMER ON FRETPRIMER.SEQNO = FRETRESULT.SEQNO AND FRETPRIMER.PRIMERPAIRNO = FRETRESULT.PPNO";

    /** The columns given (SQL expressions) of the checked probes of the sequences, one tab-joined row each. */
    public String[] getExportRows(List columns, List seqNos)
    {
        return lines(select(columns) + JOIN + " WHERE FRETRESULT.CHECKED = 1 AND NSEQUENCE.SEQNO" + in(seqNos) + " ORDER BY NSEQUENCE.SEQNO, FRETRESULT.PROBENO", seqNos.toArray());
    }

    /** The rows of the probes of one sense and one antisense group. */
    public String[] getPairExportRows(List columns, int seqNo, List senseNos, List antisenseNos)
    {
        List nos = new ArrayList(senseNos);
        nos.addAll(antisenseNos);
        List values = new ArrayList();
        values.add(seqNo);
        values.addAll(nos);
        return lines(select(columns) + JOIN + " WHERE NSEQUENCE.SEQNO = ? AND FRETRESULT.PROBENO" + in(nos) + " ORDER BY FRETRESULT.PROBENO", values.toArray());
    }

    public String[] getErrorRows(List columns, List seqNos)
    {
        return lines(select(columns) + " FROM NSEQUENCE JOIN FRETERROR ON FRETERROR.SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.SEQNO" + in(seqNos), seqNos.toArray());
    }

    public String[] getNotSearchedRows(List columns, List seqNos)
    {
        return lines(select(columns) + " FROM NSEQUENCE WHERE NSEQUENCE.SEQNO" + in(seqNos), seqNos.toArray());
    }

    /** The checked probes of the sequences for the report, each first under its name (Probe 1, Probe 2; or wild sensor, mutant sensor, anchor). */
    public ResultSet getReportResults(List columns, List seqNos, boolean withBlast, int params)
    {
        String checked = "(SELECT COUNT(*) FROM FRETRESULT G WHERE G.SEQNO = FRETRESULT.SEQNO AND G.CHECKED = 1", place = checked + " AND G.PROBENO <= FRETRESULT.PROBENO)";
        List values = new ArrayList();
        for (String label : new String[] {"WILD_SENSOR", "MUTANT_SENSOR", "ANCHOR", "PROBE1", "PROBE2"})
            values.add(com.braderen.oligoproject.fret.FRETMenuBundle.getValue(label));
        values.addAll(seqNos);
        return resultSet("SELECT CASE WHEN " + checked + ") = 3 THEN CASE " + place + " WHEN 1 THEN ? WHEN 2 THEN ? ELSE ? END WHEN " + place + " = 1 THEN ? ELSE ? END AS PROBE, "
            + select(columns).substring(7) + JOIN + " WHERE FRETRESULT.CHECKED = 1 AND NSEQUENCE.SEQNO" + in(seqNos) + " ORDER BY NSEQUENCE.SEQNO, FRETRESULT.PROBENO", values.toArray());
    }

    private static String select(List columns) { return "SELECT " + String.join(", ", (List<String>) columns); }

    private static String in(List values) { return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")"; }

    private String[] lines(String sql, Object... values)
    {
        List out = new ArrayList();
        for (Object row : rows(sql, values))
        {
            List cells = new ArrayList();
            for (Object cell : (List) row)
                cells.add(cell == null ? "" : cell.toString());
            out.add(String.join("\t", cells));
        }
        return (String[]) out.toArray(new String[0]);
    }
}
