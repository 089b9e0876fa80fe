package com.braderen.oligoproject.pamarray.db;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * The PAM array results. A sequence is searched alone (set -1) or in a set of sequences
 * (PAMARRAYSETS: the sequences of each set with the search message and its group, the set whose alternative it is).
 * PAMARRAYPAIRS holds the probe pairs found per mutation (checked: the chosen one), PAMARRAYPROBES their probes,
 * PAMARRAYRTPRIMERS the RT primers (with their 3' hairpin and dimer, run and GC clamp), PROCESSINFO the search processes of the sets.
 */
public class PamArrayProbeStore extends SeqTableDao
{
    public PamArrayProbeStore()
    {
        super("PAMARRAYPROBES", "PAMARRAYPAIRS", "PAMARRAYRTPRIMERS");
    }

    /** Stores a pair found for the sequence's mutation in the set, with its probes (the first pair of a mutation is checked). */
    public void savePair(int seqNo, int setNo, PamArrayProbePair pair)
    {
        boolean first = list("SELECT PAIRNO FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? AND MUTATIONNO = ?", seqNo, setNo, pair.getMutationNo()).isEmpty();
        update("INSERT INTO PAMARRAYPAIRS (SEQNO, SETNO, PAIRNO, MUTATIONNO, RATING, CHECKED) VALUES (?, ?, ?, ?, ?, ?)", seqNo, setNo, pair.getPairNo(), pair.getMutationNo(), pair.getRating(), first ? 1 : 0);
        for (Object o : pair.getProbesList())
        {
            PamArrayProbe p = (PamArrayProbe) o;
            update("INSERT INTO PAMARRAYPROBES (SEQNO, SETNO, PAIRNO, PROBENO, MUTATIONNO, SENSETYPE, PROBETYPE, SEQBASE, STARTPOS, LENGTH, TM, PROBETM, GCPER, HPDGINTR, DIMERDGINTR,"
                + " RUNLENGTH, RATING, UNIVERSALPRIMER, STUFFERSEQUENCE, NUCLEOTIDE, COMPLETE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, setNo, pair.getPairNo(),
                p.getProbeNo(), pair.getMutationNo(), p.getType(), p.getProbeType(), p.getSequence(), p.getstartPos(), p.getLength(), p.getTm(), p.getProbeTm(), p.getGCPer(),
                p.getHPDgIntr(), p.getDimerDgIntr(), p.getRunLength(), p.getRating(), p.getUniversalSeq(), p.getStufferSeq(), p.getNucleotide(), isBlastDone(seqNo, p.getProbeNo()));
        }
    }

    /** Keeps the message of the sequence's search in the set (the sequence joins the set), an alternative of the group's set (the group: the set's own number). */
    public void setSearchMessage(int seqNo, int setNo, int groupNo, String status, String message)
    {
        update("DELETE FROM PAMARRAYSETS WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo);
        update("INSERT INTO PAMARRAYSETS (SETNO, SEQNO, STATUS, MESSAGE, GROUPNO) VALUES (?, ?, ?, ?, ?)", setNo, seqNo, status, message, groupNo);
    }

    private static String set(int setNo) { return setNo == -1 ? "" : " AND SETNO = " + setNo; }

    public String getSeqName(int seqNo) { return String.valueOf(value("", "SELECT ACCNNO FROM NSEQUENCE WHERE SEQNO = ?", seqNo)); }

    /** The pairs of the sequence in the set (-1: the sequence searched alone), each with its probes, in pair order. */
    public List getProbePairs(int seqNo, int setNo) { return pairs("SELECT * FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? ORDER BY PAIRNO", seqNo, setNo); }

    public PamArrayProbePair getProbePair(int seqNo, int setNo, int pairNo)
    {
        List pairs = pairs("SELECT * FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? AND PAIRNO = ?", seqNo, setNo, pairNo);
        return pairs.isEmpty() ? new PamArrayProbePair() : (PamArrayProbePair) pairs.get(0);
    }

    private List pairs(String sql, Object... values)
    {
        List pairs = new ArrayList();
        for (Object o : rows(sql.replace("SELECT *", "SELECT SEQNO, SETNO, PAIRNO, MUTATIONNO, RATING"), values))
        {
            List row = (List) o;
            PamArrayProbePair pair = new PamArrayProbePair();
            pair.setSeqNo(((Number) row.get(0)).intValue());
            pair.setPairNo(((Number) row.get(2)).intValue());
            pair.setMutationNo(((Number) row.get(3)).intValue());
            pair.setRating(((Number) row.get(4)).floatValue());
            pair.setProbesList(probes(pair.getSeqNo(), ((Number) row.get(1)).intValue(), pair.getPairNo()));
            pairs.add(pair);
        }
        return pairs;
    }

    private List probes(int seqNo, int setNo, int pairNo)
    {
        List probes = new ArrayList();
        try (ResultSet rs = resultSet("SELECT * FROM PAMARRAYPROBES WHERE SEQNO = ? AND SETNO = ? AND PAIRNO = ? ORDER BY PROBENO", seqNo, setNo, pairNo))
        {
            while (rs.next())
            {
                PamArrayProbe p = new PamArrayProbe();
                p.setSeqNo(seqNo);
                p.setSetNo(setNo);
                p.setProbeNo(rs.getInt("PROBENO"));
                p.setType(rs.getInt("SENSETYPE"));
                p.setProbeType(rs.getInt("PROBETYPE"));
                p.setSequence(rs.getString("SEQBASE"));
                p.setStartPos(rs.getInt("STARTPOS"));
                p.setLength(rs.getInt("LENGTH"));
                p.setTm(rs.getFloat("TM"));
                p.setProbeTm(rs.getFloat("PROBETM"));
                p.setGCPer(rs.getFloat("GCPER"));
                p.setHPDgIntr(rs.getFloat("HPDGINTR"));
                p.setDimerDgIntr(rs.getFloat("DIMERDGINTR"));
                p.setRunLength(rs.getInt("RUNLENGTH"));
                p.setRating(rs.getFloat("RATING"));
                p.setUniversalSeq(rs.getString("UNIVERSALPRIMER"));
                p.setStufferSeq(rs.getString("STUFFERSEQUENCE"));
                p.setNucleotide(rs.getString("NUCLEOTIDE"));
                probes.add(p);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return probes;
    }

    /** Checks the pair for the sequence's mutation in the set. */
    public void selectProbePair(int seqNo, int setNo, int mutationNo, int pairNo)
    {
        update("UPDATE PAMARRAYPAIRS SET CHECKED = CASE WHEN PAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ? AND SETNO = ? AND MUTATIONNO = ?", pairNo, seqNo, setNo, mutationNo);
    }

    /** Replaces the set by its alternative: the alternative's sequences and results take the set's number, the set's the alternative's. */
    public void replaceSet(int setNo, int newSetNo)
    {
        for (String table : new String[] {"PAMARRAYSETS", "PAMARRAYPAIRS", "PAMARRAYPROBES"})
        {
            update("UPDATE " + table + " SET SETNO = -2 WHERE SETNO = ?", setNo);
            update("UPDATE " + table + " SET SETNO = ? WHERE SETNO = ?", setNo, newSetNo);
            update("UPDATE " + table + " SET SETNO = ? WHERE SETNO = -2", newSetNo);
        }
    }

    public void deleteSet(int setNo)
    {
        for (Object alternate : list("SELECT DISTINCT SETNO FROM PAMARRAYSETS WHERE GROUPNO = ? AND SETNO <> ?", setNo, setNo))
            deleteSet(((Number) alternate).intValue());
        for (String table : new String[] {"PAMARRAYSETS", "PAMARRAYPAIRS", "PAMARRAYPROBES", "PAMARRAYRTPRIMERS"})
            update("DELETE FROM " + table + " WHERE SETNO = ?", setNo);
    }

    public void deleteProcess(int setNo, int mode) { update("DELETE FROM PROCESSINFO WHERE SETNO = ? AND MODE = ?", setNo, mode); }

    /** Deletes the sequence's pairs, probes and RT primers in the set (-1: the sequence alone), which its new search replaces. */
    public void delete(int seqNo, int setNo)
    {
        for (String table : new String[] {"PAMARRAYPAIRS", "PAMARRAYPROBES", "PAMARRAYRTPRIMERS"})
            update("DELETE FROM " + table + " WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo);
    }

    /** The number of a new set: one past the highest set kept. */
    public int getNewSetNo() { return ((Number) value(0, "SELECT MAX(SETNO) FROM PAMARRAYSETS WHERE SETNO > 0")).intValue() + 1; }

    /**
     * The sets, in the columns the main window reads: name, status (the rating of its best pair, Failed without pairs),
     * sequence count, set number (twice: the set and its group), best pair rating and 1 for an mRNA search (with RT primers), else 0.
     */
    public Vector getSetRows()
    {
        Vector sets = new Vector();
        for (Object o : rows("SELECT S.SETNO, COUNT(S.SEQNO), (SELECT MAX(P.RATING) FROM PAMARRAYPAIRS P WHERE P.SETNO = S.SETNO),"
            + " (SELECT COUNT(R.SEQNO) FROM PAMARRAYRTPRIMERS R WHERE R.SETNO = S.SETNO) FROM PAMARRAYSETS S WHERE S.SETNO >= 0 AND S.GROUPNO = S.SETNO GROUP BY S.SETNO ORDER BY S.SETNO"))
        {
            List row = (List) o;
            Integer setNo = ((Number) row.get(0)).intValue();
            Float rating = row.get(2) == null ? null : ((Number) row.get(2)).floatValue();
            sets.add(new Vector(List.of("PAM Array Set " + setNo, rating == null ? GeneralConstants.SEARCH_STATUS[3] : CellValues.ratingName(rating), ((Number) row.get(1)).intValue(), setNo, setNo,
                rating == null ? 0f : rating, ((Number) row.get(3)).intValue() > 0 ? 1 : 0)));
        }
        return sets;
    }

    /** The group's set and its alternatives (the set's own number first): number, best pair rating and its name (Failed without pairs). */
    public Vector getAlternateSets(int groupNo)
    {
        Vector sets = new Vector();
        for (Object o : rows("SELECT S.SETNO, (SELECT MAX(P.RATING) FROM PAMARRAYPAIRS P WHERE P.SETNO = S.SETNO) FROM PAMARRAYSETS S WHERE S.GROUPNO = ? GROUP BY S.SETNO ORDER BY S.SETNO", groupNo))
        {
            List row = (List) o;
            float rating = row.get(1) == null ? 0f : ((Number) row.get(1)).floatValue();
            sets.add(new Vector(List.of(((Number) row.get(0)).intValue(), CellValues.format(rating), row.get(1) == null ? GeneralConstants.SEARCH_STATUS[3] : CellValues.ratingName(rating))));
        }
        return sets;
    }

    /** The sequences of the set: accession, status, links to its complete sequence BLAST and template structure (when done), sequence number. */
    public Vector getSetSequenceRows(int setNo)
    {
        return rows("SELECT N.ACCNNO, S.STATUS, CASE WHEN N.BLASTSEARCHSTATUS IS NULL OR N.BLASTSEARCHSTATUS = ? THEN '' ELSE ? END,"
            + " CASE WHEN N.SECSTRUCTSTATUS IS NULL OR N.SECSTRUCTSTATUS IN (?, ?) THEN '' ELSE ? END, S.SEQNO FROM PAMARRAYSETS S JOIN NSEQUENCE N ON N.SEQNO = S.SEQNO"
            + " WHERE S.SETNO = ? ORDER BY S.SEQNO", "Not Searched", "<HTML><U>Complete</U></HTML>", "Not Searched", "Failed", "<HTML><U>Complete</U></HTML>", setNo);
    }

    public String getSearchMessage(int seqNo, int setNo) { return String.valueOf(value("", "SELECT MESSAGE FROM PAMARRAYSETS WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo)); }
    public int getSearchResultCount(int seqNo, int setNo) { return list("SELECT PAIRNO FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo).size(); }
    /** True when the sequence has been searched in the set (-1: alone), whether pairs were found or not. */
    public boolean isSearchComplete(int seqNo, int setNo) { return !list("SELECT STATUS FROM PAMARRAYSETS WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo).isEmpty(); }
    public int getMutationCount(int seqNo, int setNo) { return list("SELECT DISTINCT MUTATIONNO FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? AND MUTATIONNO > 0", seqNo, setNo).size(); }

    /** True when the probe's BLAST is complete (stored so, or run since; in the set search, or alone). */
    public boolean isProbeComplete(int seqNo, int probeNo, boolean inSet)
    {
        return Boolean.TRUE.equals(value(false, "SELECT COMPLETE FROM PAMARRAYPROBES WHERE SEQNO = ? AND PROBENO = ? AND (SETNO >= 0) = ?", seqNo, probeNo, inSet))
            || isBlastDone(seqNo, probeNo);
    }

    /** True when a BLAST of the PAM array probe (mode 102, the oligo its probe number) has stored its hits. */
    private boolean isBlastDone(int seqNo, int probeNo)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND MODE = 102 AND QUERYTYPE <> 100 AND OLIGONO = ? AND HITS IS NOT NULL", seqNo, probeNo).isEmpty();
    }

    /** Drops the BLAST hits of the sequence's earlier PAM array probes (not of the whole sequence), which new probes replace. */
    public void deleteProbeBlasts(int seqNo) { update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = 102 AND QUERYTYPE <> 100", seqNo); }

    public List getPairNosByExon(int seqNo, int exonNo, int setNo) { return list("SELECT PAIRNO FROM PAMARRAYPAIRS WHERE SEQNO = ? AND MUTATIONNO = ? AND SETNO = ? ORDER BY PAIRNO", seqNo, exonNo, setNo); }

    /** Per mutation of the sequence (in mutation order) the numbers of its checked pairs; of all its pairs, one list per pair. */
    public List getBestPairNos(int seqNo, int setNo) { return byMutation("PAIRNO", "PAMARRAYPAIRS", " AND CHECKED = 1", seqNo, setNo); }
    public List getAllPairNos(int seqNo, int setNo)
    {
        List pairs = new ArrayList();
        for (Object pairNos : byMutation("PAIRNO", "PAMARRAYPAIRS", "", seqNo, setNo))
            for (Object pairNo : (List) pairNos)
                pairs.add(List.of(pairNo));
        return pairs;
    }

    private List byMutation(String column, String table, String condition, int seqNo, int setNo)
    {
        List groups = new ArrayList();
        for (Object m : list("SELECT DISTINCT MUTATIONNO FROM " + table + " WHERE SEQNO = ? AND SETNO = ?" + condition + " ORDER BY MUTATIONNO", seqNo, setNo))
            groups.add(list("SELECT " + column + " FROM " + table + " WHERE SEQNO = ? AND SETNO = ? AND MUTATIONNO = ?" + condition + " ORDER BY " + column, seqNo, setNo, m));
        return groups;
    }

    private static String select(List columns) { return "SELECT " + String.join(", ", (List<String>) columns); }
    private static String in(List values) { return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")"; }

    private ResultSet pairRows(List columns, boolean mutation, int seqNo, int setNo, List pairNos)
    {
        List values = new ArrayList(List.of(seqNo, setNo));
        values.addAll(pairNos.isEmpty() ? Collections.singletonList(null) : pairNos);
        return resultSet(select(columns) + " FROM NSEQUENCE JOIN PAMARRAYPROBES ON PAMARRAYPROBES.SEQNO = NSEQUENCE.SEQNO"
            + (mutation ? " LEFT JOIN EXONMUTATIONINFO ON EXONMUTATIONINFO.SEQNO = PAMARRAYPROBES.SEQNO AND EXONMUTATIONINFO.MUTATIONNO = PAMARRAYPROBES.MUTATIONNO" : "")
            + " WHERE NSEQUENCE.SEQNO = ? AND PAMARRAYPROBES.SETNO = ? AND PAMARRAYPROBES.PAIRNO" + in(pairNos) + " ORDER BY PAMARRAYPROBES.PAIRNO, PAMARRAYPROBES.PROBENO", values.toArray());
    }

    // export rows: the columns given (SQL expressions) of the probes of the pairs given, with the mutation site or without
    public ResultSet getBestMutationRows(List columns, int seqNo, int setNo, List pairNos) { return pairRows(columns, true, seqNo, setNo, pairNos); }
    public ResultSet getAllMutationRows(List columns, int seqNo, int setNo, List pairNos) { return pairRows(columns, true, seqNo, setNo, pairNos); }
    public ResultSet getBestProbeRows(List columns, int seqNo, int setNo, List pairNos) { return pairRows(columns, false, seqNo, setNo, pairNos); }
    public ResultSet getAllProbeRows(List columns, int seqNo, int setNo, List pairNos) { return pairRows(columns, false, seqNo, setNo, pairNos); }

    /** The sequences of the set that found no pair, with their search message (the column ERROR). */
    public ResultSet getNoResultRows(List columns, List seqNos, int setNo)
    {
        List values = new ArrayList(seqNos.isEmpty() ? Collections.singletonList(null) : seqNos);
        values.add(setNo);
        return resultSet(select(columns) + " FROM NSEQUENCE JOIN (SELECT SETNO, SEQNO, MESSAGE ERROR FROM PAMARRAYSETS) PAMARRAYSETS ON PAMARRAYSETS.SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.SEQNO" + in(seqNos)
            + " AND PAMARRAYSETS.SETNO = ? ORDER BY NSEQUENCE.SEQNO", values.toArray());
    }

    public ResultSet getNotSearchedRows(List columns, List seqNos) { return resultSet(select(columns) + " FROM NSEQUENCE WHERE NSEQUENCE.SEQNO" + in(seqNos), seqNos.isEmpty() ? new Object[] {null} : seqNos.toArray()); }

    // the RT primers of a sequence (SENSETYPE 0 sense), found per mutation; the checked one is chosen
    public void saveRtPrimer(int seqNo, int setNo, int primerNo, int mutationNo, int senseType, int searchType, com.braderen.common.primer.data.Primer p)
    {
        update("INSERT INTO PAMARRAYRTPRIMERS (SEQNO, SETNO, PRIMERNO, MUTATIONNO, SENSETYPE, SEARCHTYPE, SEQBASE, STARTPOS, POS, LENGTH, TM, GCPER, RATING, CHECKED, HPDG3END, DIMERDG3END, RUNLENGTH, GCCLAMP)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, setNo, primerNo, mutationNo, senseType, searchType, p.getSequence(), p.getstartPos(), p.getOriginalPos(),
            p.getLength(), p.getTm(), p.getGCPer(), p.getRating(), primerNo == 1 ? 1 : 0, p.getHPDg3End(), p.getDimerDg3End(), p.getRunLength(), p.getGCClamp());
    }

    /** Swaps the sequence's RT primers of the set and its alternative, as replaceSet swaps their pairs. */
    public void updatePrimerSet(int seqNo, int setNo, int newSetNo)
    {
        update("UPDATE PAMARRAYRTPRIMERS SET SETNO = -2 WHERE SEQNO = ? AND SETNO = ?", seqNo, setNo);
        update("UPDATE PAMARRAYRTPRIMERS SET SETNO = ? WHERE SEQNO = ? AND SETNO = ?", setNo, seqNo, newSetNo);
        update("UPDATE PAMARRAYRTPRIMERS SET SETNO = ? WHERE SEQNO = ? AND SETNO = -2", newSetNo, seqNo);
    }
    public ResultSet getPrimers(int seqNo, int setNo) { return resultSet("SELECT * FROM PAMARRAYRTPRIMERS WHERE SEQNO = ? AND SETNO = ? ORDER BY PRIMERNO", seqNo, setNo); }

    public String getPrimerBases(int seqNo, boolean sense)
    {
        return String.valueOf(value("", "SELECT SEQBASE FROM PAMARRAYRTPRIMERS WHERE SEQNO = ? AND CHECKED = 1 AND (SENSETYPE = 0) = ? ORDER BY PRIMERNO", seqNo, sense));
    }

    /** The bases of the sequence's checked RT primers of the strand in the set (-1: the sequence alone), one per line. */
    public String getPrimerText(int setNo, int seqNo, boolean sense)
    {
        return String.join("\n", (List<String>) list("SELECT SEQBASE FROM PAMARRAYRTPRIMERS WHERE SEQNO = ? AND SETNO = ? AND CHECKED = 1 AND (SENSETYPE = 0) = ? ORDER BY PRIMERNO", seqNo, setNo, sense));
    }

    public int getPrimerNo(int seqNo, int setNo) { return ((Number) value(-1, "SELECT PRIMERNO FROM PAMARRAYRTPRIMERS WHERE SEQNO = ? AND SETNO = ? AND CHECKED = 1", seqNo, setNo)).intValue(); }

    public void selectPrimer(int seqNo, int setNo, int mutationNo, int primerNo)
    {
        update("UPDATE PAMARRAYRTPRIMERS SET CHECKED = CASE WHEN PRIMERNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ? AND SETNO = ? AND MUTATIONNO = ?", primerNo, seqNo, setNo, mutationNo);
    }

    /** The checked RT primer of each mutation with checked pairs (-1: none), in the order of getBestPairNos. */
    public List getBestPrimerNos(int seqNo, int setNo)
    {
        return list("SELECT COALESCE(R.PRIMERNO, -1) FROM (SELECT DISTINCT MUTATIONNO FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? AND CHECKED = 1) P LEFT JOIN PAMARRAYRTPRIMERS R"
            + " ON R.SEQNO = ? AND R.SETNO = ? AND R.MUTATIONNO = P.MUTATIONNO AND R.CHECKED = 1 ORDER BY P.MUTATIONNO, R.PRIMERNO", seqNo, setNo, seqNo, setNo);
    }
    /** The checked RT primer of each pair's mutation, in the order of getAllPairNos (the mRNA export writes each pair with it). */
    public List getAllPrimerNos(int seqNo, int setNo)
    {
        return list("SELECT COALESCE(R.PRIMERNO, -1) FROM PAMARRAYPAIRS P LEFT JOIN PAMARRAYRTPRIMERS R ON R.SEQNO = P.SEQNO AND R.SETNO = P.SETNO AND R.MUTATIONNO = P.MUTATIONNO"
            + " AND R.CHECKED = 1 WHERE P.SEQNO = ? AND P.SETNO = ? ORDER BY P.MUTATIONNO, P.PAIRNO", seqNo, setNo);
    }

    public ResultSet getBestPrimerRows(List columns, int seqNo, int setNo, String primerNo)
    {
        return resultSet(select(columns) + " FROM NSEQUENCE JOIN PAMARRAYRTPRIMERS ON PAMARRAYRTPRIMERS.SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.SEQNO = ? AND PAMARRAYRTPRIMERS.SETNO = ?"
            + " AND PAMARRAYRTPRIMERS.PRIMERNO = ?", seqNo, setNo, Integer.valueOf(primerNo));
    }

    public ResultSet getAllPrimerRows(List columns, int seqNo, int setNo, String primerNo) { return getBestPrimerRows(columns, seqNo, setNo, primerNo); }

    /** The checked pairs of the sequence in the set (-1: the sequence searched alone). */
    public List getCheckedPairs(int seqNo, int setNo) { return pairs("SELECT * FROM PAMARRAYPAIRS WHERE SEQNO = ? AND SETNO = ? AND CHECKED = 1 ORDER BY PAIRNO", seqNo, setNo); }
}
