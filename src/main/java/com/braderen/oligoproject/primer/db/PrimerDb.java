package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.ResultModuleDao;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Primer pairs found for a sequence: one row per pair with the sense and antisense primer
 * properties, the pair properties, a status and a checked (selected) flag; and the search error
 * of each sequence. The named queries are those of the DAO's query group.
 */
public class PrimerDb extends ResultModuleDao implements AbstractPrimerModule
{
    /** The columns shown for the sense (row 0) and antisense (row 1) primer of a pair, in the order of the primer table headers (rating, bases, position, ...). */
    protected static final String[][] PPMappingDao = {
        {"SENSERATING", "SENSESEQBASE", "SENSEPOS", "SENSELENGTH", "SENSETM", "SENSEGCPER", "SENSEHPDGINTR",
            "SENSEDIMERDGINTR", "SENSERUNLENGTH", "SENSEGCCLAMP", "SENSE3ENDDG"},
        {"ANTIRATING", "ANTISEQBASE", "ANTIPOS", "ANTILENGTH", "ANTITM", "ANTISENSEGCPER", "ANTIHPDGINTR",
            "ANTIDIMERDGINTR", "ANTIRUNLENGTH", "ANTIGCCLAMP", "ANTI3ENDDG"}};

    public PrimerDb()
    {
        queryGroup = "PRIMER";
    }

    /** Fills the original positions of the primers stored before they were kept (projects of older versions). */
    public void addOriginalPosition()
    {
        Database.getDbAccess().executeUpdate("UPDATE " + table() + " SET SENSEORIGINALPOS = SENSEPOS, ANTISENSEORIGINALPOS = ANTIPOS WHERE SENSEORIGINALPOS IS NULL");
    }

    public PrimerPair getPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }
    public PrimerPair getSelectedPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }
    public PrimerPair fetchPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }
    public String getPrimerError(int seqNo) { return getError(seqNo); }
    public String getErrorDescription(int seqNo) { return getError(seqNo); }

    /** All pairs of the sequence, in pair order. */
    public Vector getPrimerPairs(int seqNo)
    {
        return pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? ORDER BY PRIMERPAIRNO", seqNo);
    }

    /** The pairs of the sequence found for the feature (mutation). */
    public Vector getPrimerPairs(int seqNo, int featureNo)
    {
        return pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND FEATURENO = ? ORDER BY PRIMERPAIRNO", seqNo, featureNo);
    }

    /** The checked pair of the sequence's feature, an empty pair when none is checked. */
    public PrimerPair getSelectedMutantPrimerPair(int seqNo, int featureNo)
    {
        List pairs = pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND FEATURENO = ? AND CHECKED = 1", seqNo, featureNo);
        return pairs.isEmpty() ? new PrimerPair() : (PrimerPair) pairs.get(0);
    }

    public boolean hasPrimerPair(int seqNo, int pairNo)
    {
        return !pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?", seqNo, pairNo).isEmpty();
    }

    /** True when pairs were found for a feature (mutation) of the sequence. */
    public boolean isMutantSeq(int seqNo)
    {
        return !pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND FEATURENO > 0", seqNo).isEmpty();
    }

    /** The mutant primer of the sequence's checked pair designed on its selected SNP (type 0 sense, 1 antisense); null when none. */
    public Primer getBestMutantPrimer(int seqNo) { return null; }

    /** Makes the pair the checked one of the sequence (the earlier checked pair is given too). */
    public void setSelectedPrimerPair(int seqNo, int oldPairNo, int pairNo)
    {
        update("UPDATE " + table() + " SET CHECKED = CASE WHEN PRIMERPAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?", pairNo, seqNo);
    }

    /** Makes the pair the checked one of the sequence's feature. */
    public void setSelectedMutantPrimerPair(int seqNo, int featureNo, int oldPairNo, int pairNo)
    {
        update("UPDATE " + table() + " SET CHECKED = CASE WHEN PRIMERPAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ? AND FEATURENO = ?", pairNo, seqNo, featureNo);
    }

    /** Makes the pair the best (checked) pair of the sequence for the search method. */
    public void setBestPrimerPair(int seqNo, int method, int pairNo) { setSelectedPrimerPair(seqNo, -1, pairNo); }

    public void updateSelectedPrimerPair(int seqNo, int oldPairNo, int pairNo) { setSelectedPrimerPair(seqNo, oldPairNo, pairNo); }
    public int getPrimerPairNum(int seqNo) { return getBestPairNo(seqNo, -1, -1); }
    public String getSearchError(int seqNo) { return getError(seqNo); }
    public HashMap getPrimerColumnNameMap(int tableIndex) { return getColumnsMap(tableIndex); }

    /** The number of the sequence's checked pair (of any set), -1 when none is checked. */
    public int getBestPairNo(int seqNo, int setNo, int mSetNo)
    {
        return pairNo("SELECT PRIMERPAIRNO FROM " + table() + " WHERE SEQNO = ? AND CHECKED = 1", seqNo);
    }

    /** The number of the checked pair of the sequence's feature, -1 when none is checked. */
    public int getBestMutantPairNo(int seqNo, int featureNo, int setNo, int mSetNo)
    {
        return pairNo("SELECT PRIMERPAIRNO FROM " + table() + " WHERE SEQNO = ? AND FEATURENO = ? AND CHECKED = 1", seqNo, featureNo);
    }

    private int pairNo(String sql, Object... values)
    {
        try (ResultSet rs = query(sql, values))
        {
            return rs.next() ? rs.getInt(1) : -1;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    // export rows (older names)
    public ResultSet getPrintRS(List columns, List seqNos, boolean withBlast, int params) { return getReportRows(columns, seqNos, withBlast, params); }
    public ResultSet getSNPExportRS(List columns, int seqNo) { return getBestMutantRows(columns, seqNo); }
    public ResultSet getAllSNPExportRS(List columns, int seqNo) { return getAllMutantRows(columns, seqNo); }
    public ResultSet getBestExportRS(List columns, int seqNo) { return getBestRows(columns, seqNo); }
    public ResultSet getAllPrimersExportRS(List columns, int seqNo) { return getAllRows(columns, seqNo); }
    public ResultSet getExportRS(List columns, int seqNo, int featureNo) { return getAllPrimerExportData(columns, seqNo, featureNo, false); }
    public ResultSet getAllMutantRows(List columns, int seqNo) { return rows(columns, table(), " AND FEATURENO > 0", seqNo); }
    public ResultSet getPairRows(List columns, int pairNo, int seqNo) { return rows(columns, table(), " AND PRIMERPAIRNO = ?", seqNo, pairNo); }

    // export rows: the columns given (SQL expressions) of the sequence's pairs, errors or row
    public ResultSet getAllRows(List columns, int seqNo) { return rows(columns, table(), "", seqNo); }
    public ResultSet getBestRows(List columns, int seqNo) { return rows(columns, table(), " AND CHECKED = 1", seqNo); }
    public ResultSet getBestMutantRows(List columns, int seqNo) { return rows(columns, table(), " AND CHECKED = 1 AND FEATURENO > 0", seqNo); }
    public ResultSet getAllPrimerExportData(List columns, int seqNo, int featureNo, boolean genomic) { return withAmplicons(columns, "", seqNo, featureNo); }
    /**
     * The sequence's checked pair once: that of its own search (no set, MSETNO -1), else that of the set its first master set
     * shows (the checked set; each alternate set keeps its own pair checked).
     */
    public ResultSet getBestPrimerExportData(List columns, int seqNo, int featureNo, boolean genomic)
    {
        String t = table();
        return withAmplicons(columns, " AND " + t + ".CHECKED = 1 AND " + t + ".MSETNO = (SELECT MIN(B.MSETNO) FROM " + t + " B WHERE B.SEQNO = " + t + ".SEQNO AND B.FEATURENO = " + t
            + ".FEATURENO AND B.CHECKED = 1) AND (" + t + ".MSETNO = -1 OR " + t + ".SETNO IN (SELECT S.SETNO FROM PPLEXSETINFO S WHERE S.MSETNO = " + t + ".MSETNO AND S.CHECKED = 1))", seqNo, featureNo);
    }

    /**
     * Export rows of the sequence's feature: its pairs with the amplicon bases (PPLEXAMPLICONRESULT.AMPLICON) a multiplex set stored for them,
     * after the four columns the export reader reads by name and leaves out of the row (sequence, bases, primer positions).
     */
    private ResultSet withAmplicons(List columns, String condition, int seqNo, int featureNo)
    {
        String t = table();
        return query("SELECT NSEQUENCE.SEQNO, NSEQUENCE.BASES, " + t + ".SENSEPOS, " + t + ".ANTIPOS, " + select(columns).substring(7) + " FROM NSEQUENCE JOIN " + t + " ON " + t + ".SEQNO = NSEQUENCE.SEQNO LEFT JOIN PPLEXAMPLICONRESULT ON PPLEXAMPLICONRESULT.MSETNO = "
            + t + ".MSETNO AND PPLEXAMPLICONRESULT.SETNO = " + t + ".SETNO AND PPLEXAMPLICONRESULT.SEQNO = " + t + ".SEQNO AND PPLEXAMPLICONRESULT.FEATURENO = " + t
            + ".FEATURENO AND PPLEXAMPLICONRESULT.PPAIRNO = " + t + ".PRIMERPAIRNO WHERE NSEQUENCE.SEQNO = ? AND " + t + ".FEATURENO = ?" + condition, seqNo, featureNo);
    }
    public ResultSet getErrorExportData(List columns, int seqNo, int featureNo, boolean genomic) { return rows(columns, errorTable(), " AND FEATURENO = ?", seqNo, featureNo); }
    public ResultSet getNotSearchedExportData(List columns, List seqNos, boolean genomic) { return forSeqs(columns, "", seqNos); }
    public ResultSet getReportRows(List columns, List seqNos, boolean withBlast, int params) { return forSeqs(columns, " JOIN " + table() + " ON " + table() + ".SEQNO = NSEQUENCE.SEQNO AND " + table() + ".CHECKED = 1", seqNos); }

    private Vector pairs(String sql, Object... values)
    {
        Vector pairs = new Vector();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
                pairs.add(readPair(rs));
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return pairs;
    }

    protected ResultSet run(String queryName, int seqNo, int featureNo)
    {
        Map values = new HashMap();
        values.put("#SEQNO#", "" + seqNo);
        values.put("#FEATURENO#", "" + featureNo);
        return Database.getExecutor().executeQuery(Database.getQueryStore().fillQuery(query(queryName), values));
    }

    public ResultSet getAllProps(int seqNo)
    {
        return run("GET_ALL_PROPS_QRY", seqNo, -1);
    }

    public ResultSet getAllFeatureProps(int seqNo, int featureNo)
    {
        return run("GET_ALL_PROPS_FEATURE_QRY", seqNo, featureNo);
    }

    /** The rows (each a Vector of the column values) of the checked pair of the sequence. */
    public Vector getBestPrimerPairRows(int seqNo)
    {
        return rows(run("GET_BEST_PRIMERPAIR_QRY", seqNo, -1));
    }

    public Vector getBestFeaturePrimerPairRows(int seqNo, int featureNo)
    {
        return rows(run("GET_BEST_FEATURE_PROPS_QRY", seqNo, featureNo));
    }

    protected Vector rows(ResultSet rs)
    {
        Vector rows = new Vector();
        try (rs)
        {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next())
            {
                Vector row = new Vector();
                for (int i = 1; i <= md.getColumnCount(); i++)
                    row.add(rs.getObject(i));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The checked pair of the sequence with its primers; an empty pair when none is checked. */
    public PrimerPair getBestPrimerPair(int seqNo)
    {
        try (ResultSet rs = run("GET_BEST_PRIMERPAIR_QRY", seqNo, -1))
        {
            return rs.next() ? readPair(rs) : new PrimerPair();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The pair of the current row of a primer table (columns as in ALTables.xml). */
    protected PrimerPair readPair(ResultSet rs) throws SQLException
    {
        PrimerPair pair = new PrimerPair();
        pair.setSeqNo(rs.getInt("SEQNO"));
        pair.setFeatureNo(rs.getInt("FEATURENO"));
        pair.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        pair.setSensePrimer(readPrimer(rs, "SENSE", "SENSEGCPER"));
        pair.setAntiSensePrimer(readPrimer(rs, "ANTI", "ANTISENSEGCPER"));
        pair.setPairRating(rs.getFloat("PAIRRATING"));
        pair.setProdLength(rs.getInt("PRODLENGTH"));
        pair.setProdTm(rs.getFloat("PRODTM"));
        pair.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        pair.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        pair.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        pair.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        pair.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBONDS3END"));
        pair.setChecked(rs.getInt("CHECKED"));
        pair.setStatus(rs.getString("STATUS"));
        return pair;
    }

    private Primer readPrimer(ResultSet rs, String side, String gcColumn) throws SQLException
    {
        Primer primer = new Primer(rs.getString(side + "SEQBASE"), rs.getInt(side + "POS"));
        primer.setRating(rs.getFloat(side + "RATING"));
        primer.setTm(rs.getFloat(side + "TM"));
        primer.setGCPer(rs.getFloat(gcColumn));
        primer.setHPDgIntr(rs.getFloat(side + "HPDGINTR"));
        primer.setHPDg3End(rs.getFloat(side + "HPDG3END"));
        primer.setDimerDgIntr(rs.getFloat(side + "DIMERDGINTR"));
        primer.setDimerDg3End(rs.getFloat(side + "DIMERDG3END"));
        primer.setRunLength(rs.getInt(side + "RUNLENGTH"));
        primer.setGCClamp(rs.getInt(side + "GCCLAMP"));
        return primer;
    }

    /** The number of the checked pair of the sequence, -1 when none is checked. */
    public int getPrimerNo(int seqNo)
    {
        try (ResultSet rs = run("GET_BEST_PRIMERPAIR_QRY", seqNo, -1))
        {
            return rs.next() ? rs.getInt("PRIMERPAIRNO") : -1;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The search error stored for the sequence, "" when there is none. */
    public String getError(int seqNo)
    {
        return error(run("GET_ERR_QRY", seqNo, -1));
    }

    public String getFeatureError(int seqNo, int featureNo)
    {
        return error(run("GET_ERR_FEATURE_QRY", seqNo, featureNo));
    }

    private String error(ResultSet rs)
    {
        try (rs)
        {
            return rs.next() ? rs.getString("ERROR") : "";
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The search error of the sequence, or else the status of its checked pair ("" when it has none). */
    public String getStatusMessage(int seqNo)
    {
        String error = getError(seqNo);
        String status = error.isEmpty() ? getBestPrimerPair(seqNo).getStatus() : error;
        return status == null ? "" : status;
    }

    public String getPrimerStatus(int seqNo) { return getStatusMessage(seqNo); }
    public int getSelectedPrimerPairNo(int seqNo) { return getPrimerNo(seqNo); }
    public void replacePrimerPair(int seqNo, int oldPairNo, int pairNo) { setSelectedPrimerPair(seqNo, oldPairNo, pairNo); }
    public void setTopPrimerPair(int seqNo, int oldPairNo, int pairNo) { setSelectedPrimerPair(seqNo, oldPairNo, pairNo); }

    // export rows (each a Vector of cells) of the checked pairs, the search errors and the not searched sequences
    public List getExportData(List columns, List seqNos) { return rows(getReportRows(columns, seqNos, false, 0)); }
    public List getFailureExportData(List columns, List seqNos) { return rows(getErrorRows(columns, seqNos)); }
    public List getNotSearchedExportData(List columns, List seqNos) { return rows(getNotSearchedRows(columns, seqNos)); }

    /** The search method (SEARCHTYPE) of the sequence's pairs, -1 when it has none. */
    public int getMethod(int seqNo)
    {
        List methods = rowsOf("SELECT SEARCHTYPE FROM " + table() + " WHERE SEQNO = ? ORDER BY CHECKED DESC, PRIMERPAIRNO", seqNo);
        return methods.isEmpty() || methods.get(0) == null ? -1 : ((Number) methods.get(0)).intValue();
    }

    public ResultSet getPrimerRows(int seqNo) { return getAllProps(seqNo); }
    public ResultSet getPrimerPairResults(int seqNo) { return getAllProps(seqNo); }
    public int getPrimerIndex(int seqNo) { return getPrimerNo(seqNo); }
    public String getErrorText(int seqNo) { return getError(seqNo); }
    /** The rows of the checked pair, shown beside the error of a partly successful search. */
    public Vector getErrorColumns(int seqNo) { return getBestPrimerPairRows(seqNo); }

    public PrimerPair findPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }

    public ResultSet getAlternateRS(int seqNo) { return getAllProps(seqNo); }
    public Vector getDataVector(int seqNo) { return getBestPrimerPairRows(seqNo); }

    public List getPrimerValuesList(int seqNo)
    {
        List values = new ArrayList();
        for (Object row : vectorRows("SELECT SENSERATING, ANTIRATING FROM " + table() + " WHERE SEQNO = ? AND CHECKED = 1", seqNo))
        {
            values.addAll((List) row);
            values.add(com.braderen.common.general.data.PrimerConstants.SCORE_LOW_THRESHOLD);
        }
        return values;
    }

    /** The pairs of the sequence with the numbers given, in that order. */
    public Vector getPrimerPair(int seqNo, int parentSeqNo, List pairNos)
    {
        Vector found = new Vector();
        for (Object no : pairNos)
            found.addAll(pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?", seqNo, no));
        return found;
    }

    /** The checked pairs of the sequence found for the minimal set (analysis). */
    public Vector getMinimalPrimerPair(int seqNo, int setNo)
    {
        return pairs("SELECT * FROM " + table() + " WHERE SEQNO = ? AND MSETNO = ? AND CHECKED = 1", seqNo, setNo);
    }

    public int getPrimerPairNo(int seqNo) { return getPrimerNo(seqNo); }

    /** The pairs of this table meeting the condition (an SQL condition with ? for the values), in pair order. */
    protected Vector pairsWhere(String condition, Object... values) { return pairs("SELECT * FROM " + table() + " WHERE " + condition + " ORDER BY PRIMERPAIRNO", values); }

    /** Stores the pairs found for the sequence (PrimerPairs, replacing its earlier pairs and search error) with the search method. */
    public void savePrimerPairs(int seqNo, List pairs, int searchType)
    {
        delete(seqNo);
        String sides = "";
        for (String side : new String[] {"SENSE", "ANTI"})
            for (String c : new String[] {"RATING", "SEQBASE", "POS", "LENGTH", "TM", side.equals("SENSE") ? "GCPER" : "SENSEGCPER", "HPDGINTR", "HPDG3END", "HPBONDINTR",
                    "HPBOND3END", "DIMERDGINTR", "DIMERDG3END", "DIMERBONDINTR", "DIMERBOND3END", "RUNLENGTH", "GCCLAMP", "3ENDDG"})
                sides += side + c + ", ";
        for (Object o : pairs)
        {
            PrimerPair p = (PrimerPair) o;
            List values = new ArrayList(java.util.Arrays.asList(p.getMasterSetNo(), seqNo, p.getFeatureNo(), p.getPrimerPairNo()));
            for (Primer s : new Primer[] {p.getSensePrimer(), p.getAntiSensePrimer()})
                values.addAll(java.util.Arrays.asList(s.getRating(), s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), s.getGCPer(), s.getHPDgIntr(), s.getHPDg3End(),
                    s.getHPBondIntr(), s.getHPBond3End(), s.getDimerDgIntr(), s.getDimerDg3End(), s.getDimerBondIntr(), s.getDimerBond3End(), s.getRunLength(), s.getGCClamp(), s.get3EndDg()));
            values.addAll(java.util.Arrays.asList(p.getStatus(), p.getChecked(), searchType, p.getPairRating(), p.getProdLength(), p.getProdTm(), p.getProdTaOpt(), p.getCrossDimerDgIntr(),
                p.getCrossDimerDg3End(), p.getCrossDimerBondsIntr(), p.getCrossDimerBonds3End(), p.getSensePrimer().getOriginalPos(), p.getAntiSensePrimer().getOriginalPos()));
            update("INSERT INTO " + table() + " (MSETNO, SEQNO, FEATURENO, PRIMERPAIRNO, " + sides + "STATUS, CHECKED, SEARCHTYPE, PAIRRATING, PRODLENGTH, PRODTM, PRODTAOPT,"
                + " CROSSDIMERDGINTR, CROSSDIMERDG3END, CROSSDIMERBONDSINTR, CROSSDIMERBONDS3END, SENSEORIGINALPOS, ANTISENSEORIGINALPOS) VALUES ("
                + String.join(", ", java.util.Collections.nCopies(values.size(), "?")) + ")", values.toArray());
        }
    }

    /** Stores the search error of the sequence in place of its pairs. */
    public void saveError(int seqNo, String error)
    {
        delete(seqNo);
        update("INSERT INTO " + errorTable() + " (SEQNO, FEATURENO, ERROR) VALUES (?, -1, ?)", seqNo, error);
    }

    /** Stores why the sequence's evaluated pair failed beside the pair: the export lists a failed sequence by its error. */
    public void saveEvaluationError(int seqNo, String error)
    {
        update("DELETE FROM " + errorTable() + " WHERE SEQNO = ?", seqNo);
        update("INSERT INTO " + errorTable() + " (SEQNO, FEATURENO, ERROR) VALUES (?, -1, ?)", seqNo, error);
    }
}
