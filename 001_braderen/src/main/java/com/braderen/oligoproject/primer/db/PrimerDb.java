package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.ResultModuleDao;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Primer pairs found for a sequence: one row per pair with the sense and antisense primer
 * properties, the pair properties, a status and a checked (selected) flag; and the search error
 * of each sequence. The named queries are those of the DAO's query group.
 */
public class PrimerDb extends ResultModuleDao
{
    /** The columns shown for the sense (row 0) and antisense (row 1) primer of a pair. */
    protected static final String[][] PPMappingDao = {
        {"SENSESEQBASE", "SENSEPOS", "SENSELENGTH", "SENSETM", "SENSEGCPER", "SENSERATING", "SENSEHPDGINTR",
            "SENSEDIMERDGINTR", "SENSERUNLENGTH", "SENSEGCCLAMP", "SENSE3ENDDG"},
        {"ANTISEQBASE", "ANTIPOS", "ANTILENGTH", "ANTITM", "ANTISENSEGCPER", "ANTIRATING", "ANTIHPDGINTR",
            "ANTIDIMERDGINTR", "ANTIRUNLENGTH", "ANTIGCCLAMP", "ANTI3ENDDG"}};

    public PrimerDb()
    {
        queryGroup = "PRIMER";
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
        try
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
}
