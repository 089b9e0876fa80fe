package com.braderen.oligoproject.blast.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;
import java.util.Vector;
import java.util.Collections;
import java.util.ArrayList;

/**
 * The BLAST table (the BLAST hits of each oligo of a sequence, by design mode and query type) and
 * BLASTCHOMOLOGY (the sequences a sequence is cross-homologous to). An oligo or feature number of
 * -1 stands for all.
 */
public class BlastDao extends SeqTableDao
{
    public BlastDao()
    {
        super("BLAST", "BLASTCHOMOLOGY");
    }

    /** True when the oligo of the sequence's own design has BLAST hits stored for the query type (a TaqMan set's oligos, numbered in the set, are not its). */
    public boolean hasResults(int seqNo, int mode, int queryType, int oligoNo)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND HITS IS NOT NULL" + OWN,
            seqNo, mode, queryType, oligoNo).isEmpty();
    }

    /** The sequences found cross-homologous to the sequence. */
    public List getHomologousSequences(int seqNo)
    {
        return list("SELECT HOMOLOGSEQ FROM BLASTCHOMOLOGY WHERE SEQNO = ? ORDER BY HOMOLOGSEQ", seqNo);
    }

    /** Removes the sequence's BLAST results of the mode and its cross-homologies. */
    public void removeResults(int seqNo, int mode)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
        update("DELETE FROM BLASTCHOMOLOGY WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    /** Clears the sequence's BLAST hits of the mode; the cross-homologies stay only for a multiplex search (1). */
    public void resetResults(int seqNo, int mode, int isMultiplex)
    {
        update("UPDATE BLAST SET HITS = NULL, STATUS = NULL WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
        if (isMultiplex == 0)
            update("DELETE FROM BLASTCHOMOLOGY WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    /** Removes the hits of the oligo (-1: all oligos) of the feature (-1: all features) for the mode and query type. */
    public void removeHits(int seqNo, int oligoNo, int featureNo, int mode, int queryType)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND (OLIGONO = ? OR ? = -1) AND (FEATURENO = ? OR ? = -1)",
            seqNo, mode, queryType, oligoNo, oligoNo, featureNo, featureNo);
    }

    public void removeFeatureHits(int seqNo, int featureNo, int oligoNo, int mode, int queryType)
    {
        removeHits(seqNo, oligoNo, featureNo, mode, queryType);
    }

    /** True when BLAST hits are stored for any oligo of the sequence in the mode. */
    public boolean hasBlastResults(int seqNo, int mode)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND MODE = ? AND HITS IS NOT NULL", seqNo, mode).isEmpty();
    }

    public boolean hasBlastData(int seqNo, int mode) { return hasBlastResults(seqNo, mode); }
    public boolean hasBlastResults(int seqNo, int mode, int setNo) { return hasBlastResults(seqNo, mode); }

    // the BLAST state of a design's oligos as the SYBR Green mode asks it
    public boolean hasOligo(int seqNo, int mode, int queryType, int oligoNo) { return hasResults(seqNo, mode, queryType, oligoNo); }
    public void resetRating(int seqNo, int mode, int queryType) { removeHits(seqNo, -1, -1, mode, queryType); }

    /** The BLAST hits stored for the sequence's oligo number in the mode (the sites its primers bind). */
    public List getBindings(int seqNo, int mode, int oligoNo) { return list("SELECT HITS FROM BLAST WHERE SEQNO = ? AND MODE = ? AND OLIGONO = ? AND HITS IS NOT NULL", seqNo, mode, oligoNo); }

    // A BLAST run of an oligo is one BLAST row: HITS holds its hit rows (each a List of cells, the
    // title first), REPORT the text page of the run, MSETNO/SETNO the multiplex set, BLASTID its number.

    /**
     * Stores the hits and the report of a BLAST run of the oligo, in place of the earlier run of the same oligo, feature
     * and set. setNo and mSetNo are the set position the BLAST manager gives its query (mxPos, mxLength).
     */
    public void saveHits(int seqNo, int mode, int oligoNo, int featureNo, int queryType, int mSetNo, int setNo, List hits, String report)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND FEATURENO = ? AND SETNO = ? AND MSETNO = ?",
            seqNo, mode, queryType, oligoNo, featureNo, setNo, mSetNo);
        int id = ((Number) value(0, "SELECT MAX(BLASTID) FROM BLAST")).intValue() + 1;
        update("INSERT INTO BLAST (SEQNO, MODE, OLIGONO, FEATURENO, QUERYTYPE, HITS, STATUS, MSETNO, SETNO, REPORT, BLASTID) VALUES (?, ?, ?, ?, ?, ?, 'Done', ?, ?, ?, ?)",
            seqNo, mode, oligoNo, featureNo, queryType, hits, mSetNo, setNo, report, id);
    }

    /** The rows of the sequence's own design: not those of a TaqMan set (its group in SETNO), whose oligos are numbered in the set. */
    private static final String OWN = " AND (MODE <> 1 OR SETNO = -1)";
    /** The complete sequence's BLAST row (query 100, oligo -1; the sequence number its argument): its latest run, in whichever mode it ran. */
    private static final String COMPLETE = "QUERYTYPE = 100 AND OLIGONO = -1 AND BLASTID = (SELECT MAX(BLASTID) FROM BLAST WHERE SEQNO = ? AND QUERYTYPE = 100 AND OLIGONO = -1)";

    private Vector hitRows(String sql, Object... values)
    {
        Vector rows = new Vector();
        for (Object hits : list(sql, values))
            if (hits instanceof List)
                for (Object row : (List) hits)
                    rows.add(row instanceof Vector ? row : new Vector((List) row));
        return rows;
    }

    private static List nos(int[] oligoNos)
    {
        List list = new ArrayList();
        for (int no : oligoNos)
            list.add(no);
        return list;
    }

    private static String in(List values) { return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")"; }

    private static Object[] args(List values, Object... first)
    {
        List all = new ArrayList(List.of(first));
        all.addAll(values.isEmpty() ? Collections.singletonList(null) : values);
        return all.toArray();
    }

    /**
     * The hit rows of the sequence's oligos (numbers given) of its own design in the mode, after the complete sequence's
     * (oligo -1), which is one for all modes: its latest run.
     */
    public Vector getDataVector(int seqNo, int mode, List oligoNos)
    {
        return hitRows("SELECT HITS FROM BLAST WHERE SEQNO = ? AND (" + COMPLETE + " OR MODE = ? AND QUERYTYPE <> 100 AND (OLIGONO = -1 OR OLIGONO" + in(oligoNos) + ")" + OWN + ") ORDER BY OLIGONO",
            args(oligoNos, seqNo, seqNo, mode));
    }

    public Vector getDataVector(int seqNo, int mode, int[] oligoNos) { return getDataVector(seqNo, mode, nos(oligoNos)); }

    /**
     * The hit rows of the oligos of the sequence's feature in a multiplex set (the region start is the query's MSETNO, its
     * end SETNO), after the complete sequence's (oligo -1): the oligos of the numbers given (the manager's primer pair and
     * capture probes) and each ASPE primer of the feature (query type 115, stored under its own primer number).
     */
    public Vector getDataVector(int seqNo, int mSetNo, int featureNo, int setNo, int mode, int[] oligoNos)
    {
        return hitRows("SELECT HITS FROM BLAST WHERE SEQNO = ? AND (" + COMPLETE + " OR MODE = ? AND SETNO = ? AND FEATURENO = ? AND MSETNO = ? AND (QUERYTYPE = 115 OR OLIGONO"
            + in(nos(oligoNos)) + ")) ORDER BY OLIGONO", args(nos(oligoNos), seqNo, seqNo, mode, setNo, featureNo, mSetNo));
    }

    /** The hit rows of the oligos of an aligned sequence in a capture set (the query's MSETNO). */
    public Vector getDataVector(int seqNo, int mSetNo, int setNo, int mode, int[] oligoNos)
    {
        return hitRows("SELECT HITS FROM BLAST WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND MODE = ? AND OLIGONO" + in(nos(oligoNos)) + " ORDER BY OLIGONO",
            args(nos(oligoNos), seqNo, setNo, mSetNo, mode));
    }

    /** The hit rows of every oligo of the multiplex group (SETNO) and genome (MSETNO), each led by its sequence's accession. */
    public Vector getMuxDataVector(int setNo, int mSetNo, int mode)
    {
        Vector rows = new Vector();
        // each hit row after its accession, then (hidden, as the multiplex BLAST table's link reads them) 5 the query type, 6 the oligo and 7 the sequence number
        for (Object r : rows("SELECT S.ACCNNO, B.HITS, B.QUERYTYPE, B.OLIGONO, B.SEQNO FROM BLAST B JOIN NSEQUENCE S ON S.SEQNO = B.SEQNO WHERE B.SETNO = ? AND B.MSETNO = ? AND B.MODE = ? ORDER BY B.SEQNO, B.OLIGONO", setNo, mSetNo, mode))
            if (((List) r).get(1) instanceof List)
                for (Object hit : (List) ((List) r).get(1))
                {
                    Vector row = new Vector(((List) hit).subList(0, Math.min(4, ((List) hit).size()))); // the shown cells
                    row.add(0, ((List) r).get(0));
                    row.addAll(((List) r).subList(2, 5));
                    rows.add(row);
                }
        return rows;
    }

    private String reports(String sql, Object... values) throws java.sql.SQLException
    {
        StringBuilder b = new StringBuilder();
        for (Object report : list(sql, values))
            if (report != null)
                b.append(report);
        return b.toString();
    }

    /**
     * The report pages of the BLAST runs of the oligo of the sequence's own design for the query type. The complete
     * sequence's BLAST (100) is one for all modes, as its status is: its latest run, in whichever mode it ran.
     */
    public String getBlastResultPg(int seqNo, int mode, int queryType, int oligoNo) throws java.sql.SQLException
    {
        if (queryType == 100)
            return reports("SELECT REPORT FROM BLAST WHERE SEQNO = ? AND QUERYTYPE = ? AND OLIGONO = ? ORDER BY BLASTID DESC LIMIT 1", seqNo, queryType, oligoNo);
        return reports("SELECT REPORT FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ?" + OWN, seqNo, mode, queryType, oligoNo);
    }
    public String getBlastResultPg(int blastId) throws java.sql.SQLException { return reports("SELECT REPORT FROM BLAST WHERE BLASTID = ?", blastId); }
    public String getBlastResultPg(int seqNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo) throws java.sql.SQLException
    {
        return reports("SELECT REPORT FROM BLAST WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ?", seqNo, setNo, mSetNo, mode, queryType, oligoNo);
    }

    public String getBlastResultPg(int seqNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo, int featureNo) throws java.sql.SQLException
    {
        return reports("SELECT REPORT FROM BLAST WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND FEATURENO = ?", seqNo, setNo, mSetNo, mode, queryType, oligoNo, featureNo);
    }

    public String getMuxBlastResultPg(int seqNo, int mode, int queryType, int oligoNo, int mSetNo, int setNo) throws java.sql.SQLException { return getBlastResultPg(seqNo, setNo, mSetNo, mode, queryType, oligoNo); }

    public boolean isBlastResultAvailable(int seqNo, int mode, int queryType, int oligoNo) { return hasResults(seqNo, mode, queryType, oligoNo); }
    public void delete(int seqNo, int mode, int queryType) { removeHits(seqNo, -1, -1, mode, queryType); }

    /** The sequences found cross-homologous to the sequence, each row {sequence, mode, the sequence hit}. */
    public Vector getCHomologySeqList(int seqNo) { return rows("SELECT HOMOLOGSEQ, MODE, HITNAME FROM BLASTCHOMOLOGY WHERE SEQNO = ? ORDER BY HOMOLOGSEQ", seqNo); }

    /** The mode the sequence's cross-homology was found in, -1 when none was. */
    public int getBlastAlignmentType(int seqNo) { return ((Number) value(-1, "SELECT MODE FROM BLASTCHOMOLOGY WHERE SEQNO = ?", seqNo)).intValue(); }

    /** Keeps only the cross-homologies left in the rows ({sequence, mode, sequence hit} each). */
    public void updateCHomologyCheck(int seqNo, List rows)
    {
        update("DELETE FROM BLASTCHOMOLOGY WHERE SEQNO = ?", seqNo);
        for (Object r : rows)
            update("INSERT INTO BLASTCHOMOLOGY (SEQNO, MODE, HOMOLOGSEQ, HITNAME) VALUES (?, ?, ?, ?)", seqNo, ((List) r).size() > 1 ? ((List) r).get(1) : -1,
                String.valueOf(((List) r).get(0)), ((List) r).size() > 2 ? ((List) r).get(2) : null);
    }

    // the same under the names of the BLAST manager of the main window
    public Vector getResultRows(int seqNo, int mode, List oligoNos) { return getDataVector(seqNo, mode, oligoNos); }
    /** The hit rows of every BLAST run of the sequence in the mode (the sequence, its primers, amplicons and probes). */
    public Vector getResultRows(int seqNo, int mode) { return hitRows("SELECT HITS FROM BLAST WHERE SEQNO = ? AND MODE = ? ORDER BY QUERYTYPE, OLIGONO", seqNo, mode); }
    public Vector getResultRows(int seqNo, int mode, int[] oligoNos) { return getDataVector(seqNo, mode, oligoNos); }
    public Vector getResultRows(int seqNo, int mSetNo, int featureNo, int setNo, int mode, int[] oligoNos) { return getDataVector(seqNo, mSetNo, featureNo, setNo, mode, oligoNos); }
    public Vector getResultRows(int seqNo, int mSetNo, int setNo, int mode, int[] oligoNos) { return getDataVector(seqNo, mSetNo, setNo, mode, oligoNos); }
    public Vector getMuxResultRows(int setNo, int mSetNo, int mode) { return getMuxDataVector(setNo, mSetNo, mode); }
    public String getReport(int seqNo, int mode, int queryType, int oligoNo) throws java.sql.SQLException { return getBlastResultPg(seqNo, mode, queryType, oligoNo); }
    public String getSetReport(int seqNo, int mode, int queryType, int oligoNo, int setNo, int mSetNo) throws java.sql.SQLException { return getBlastResultPg(seqNo, setNo, mSetNo, mode, queryType, oligoNo); }
    /** The complete-sequence report (query type 100) of the multiplex mode (108) for the gene number the BLAST manager gives: the sequence number. */
    public String getGeneReport(int geneNo) throws java.sql.SQLException { return getBlastResultPg(geneNo, 108, 100, -1); }
    public String getPPlexReport(int seqNo, int mSetNo, int setNo, int mode, int queryType, int oligoNo) throws java.sql.SQLException { return getBlastResultPg(seqNo, setNo, mSetNo, mode, queryType, oligoNo); }
    /** The report of an oligo of the sequence's feature in a multiplex set, by the set's region: its start is the query's MSETNO, its end SETNO. */
    public String getSelectedReport(int seqNo, int startPos, int endPos, int mode, int queryType, int oligoNo, int featureNo) throws java.sql.SQLException { return getBlastResultPg(seqNo, endPos, startPos, mode, queryType, oligoNo, featureNo); }
    public List loadHomology(int seqNo) { return getCHomologySeqList(seqNo); }
    public void saveHomology(int seqNo, List rows) { updateCHomologyCheck(seqNo, rows); }
    /** Clears the reviewed state of the sequence's cross-homologies (BLASTCHOMOLOGYSTATUS). */
    public void resetHomology(int seqNo) { update("DELETE FROM BLASTCHOMOLOGYSTATUS WHERE SEQNO = ?", seqNo); }

    // ---- the multiplex mode's hits (set and master set -1 outside a set) and cross-homology status ----
    public boolean isBlastResultAvailable(int seqNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND HITS IS NOT NULL",
            seqNo, setNo, mSetNo, mode, queryType, oligoNo).isEmpty();
    }

    public boolean isBlastResultAvailable(int seqNo, int featureNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? AND MSETNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND HITS IS NOT NULL",
            seqNo, featureNo, setNo, mSetNo, mode, queryType, oligoNo).isEmpty();
    }

    public boolean hasBlastResult(int seqNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo) { return isBlastResultAvailable(seqNo, setNo, mSetNo, mode, queryType, oligoNo); }
    public boolean hasMutantBlastResult(int seqNo, int featureNo, int setNo, int mSetNo, int mode, int queryType, int oligoNo) { return isBlastResultAvailable(seqNo, featureNo, setNo, mSetNo, mode, queryType, oligoNo); }

    /** Removes the feature's hits of the query type, of the master set and oligo given (-1: all). */
    public void deleteBlastResultForFeature(int seqNo, int featureNo, int mSetNo, int oligoNo, int queryType)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND FEATURENO = ? AND QUERYTYPE = ? AND (MSETNO = ? OR ? = -1) AND (OLIGONO = ? OR ? = -1)",
            seqNo, featureNo, queryType, mSetNo, mSetNo, oligoNo, oligoNo);
    }

    public void addCHomologyStatus(int seqNo, int mode, int status) { com.braderen.oligoproject.general.db.AppData.getHomologyData().markPassed(seqNo, mode, status); }
    public void deleteCHomologyStatus(int seqNo, int mode) { com.braderen.oligoproject.general.db.AppData.getHomologyData().markFailed(seqNo, mode); }
    public void delete(int seqNo, int featureNo, int oligoNo, int mode, int queryType) { removeFeatureHits(seqNo, featureNo, oligoNo, mode, queryType); }
}
