package com.braderen.mlpa.db;

import com.braderen.common.probe.data.Probe;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.general.db.ProbeTableDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Data access for the MLPA table: MLPA probes found for a sequence. */
public class MlpaDao extends ProbeTableDao
{
    public MlpaDao()
    {
        queryGroup = "MLPA";
    }

    /** Removes the SNPs kept for the sequence's MLPA design. */
    public void deleteMLPASnpInfo(int seqNo)
    {
        update("DELETE FROM MLPASNPINFO WHERE SEQNO = ?", seqNo);
    }

    /** Removes the repeat regions masked on the sequence. */
    public void deleteRepeatMaskInfo(int seqNo)
    {
        update("DELETE FROM REPEATMASKINFO WHERE SEQNO = ?", seqNo);
    }

    /**
     * The sequence's checked probe pairs (probes grouped by pair number, as Probe), for a set (-1:
     * any) the sequence belongs to.
     */
    public List getCheckedMLPAProbePairList(int seqNo, int setNo)
    {
        return pairs(true, "SELECT * FROM " + table() + " WHERE SEQNO = ? AND CHECKED = 1"
            + " AND (? = -1 OR SEQNO IN (SELECT SEQNO FROM MLPASETINFO WHERE SETNO = ?)) ORDER BY PPNO, PROBENO", seqNo, setNo, setNo);
    }

    /** The sequence's checked probe pairs with their probes as MLPAProbe. */
    public List getProbePairs(int seqNo)
    {
        return pairs(false, "SELECT * FROM " + table() + " WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PPNO, PROBENO", seqNo);
    }

    /** The SNP stored for the sequence under that number, null when there is none. */
    public MLPASnpInfo getSnpInfo(int seqNo, int snpNo)
    {
        try (ResultSet rs = query("SELECT OLDBASES, NEWBASES, SNPPOS FROM MLPASNPINFO WHERE SEQNO = ? AND SNO = ?", seqNo, snpNo))
        {
            return rs.next() ? new MLPASnpInfo(rs.getString(1), rs.getString(2), rs.getInt(3)) : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The number of the sequence's SNP at that position, -1 when there is none. */
    public int getMutationNo(int seqNo, int snpPos)
    {
        List nos = rowsOf("SELECT SNO FROM MLPASNPINFO WHERE SEQNO = ? AND SNPPOS = ?", seqNo, snpPos);
        return nos.isEmpty() ? -1 : ((Number) nos.get(0)).intValue();
    }

    /** The sequence's SNPs (the SNP table, as Add SNP stores them) as selected substitutions, numbered from firstNo on. */
    public List getSnpVariants(int seqNo, int firstNo)
    {
        List variants = new ArrayList();
        try (ResultSet rs = query("SELECT SNPPOS, OLDBASES, NEWBASES FROM SNP WHERE SEQNO = ? ORDER BY SNPNO", seqNo))
        {
            while (rs.next())
            {
                MlpaVariant v = new MlpaVariant();
                v.setSeqNo(seqNo);
                v.setMutationNo(firstNo + variants.size());
                v.setStartPosition(rs.getInt(1));
                v.setEndPosition(rs.getInt(1));
                v.setOldBases(rs.getString(2));
                v.setNewBases(rs.getString(3));
                v.setMutationType(">");
                v.setSelected(true);
                variants.add(v);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return variants;
    }

    private List pairs(boolean asProbe, String sql, Object... values)
    {
        Map<Integer, MLPAProbePair> pairs = new LinkedHashMap<>();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
            {
                Object probe;
                if (asProbe)
                {
                    Probe p = new Probe();
                    p.setSeqNo(rs.getInt("SEQNO"));
                    p.setFeatureNo(rs.getInt("FEATURENO"));
                    p.setProbeNo(rs.getInt("PROBENO"));
                    p.setProbeType(rs.getInt("PROBETYPE"));
                    p.setBases(rs.getString("BASES"));
                    p.setStartPos(rs.getInt("STARTPOS"));
                    p.setOriginalPos(rs.getInt("ORIGINALPOS"));
                    p.setLength(rs.getInt("LENGTH"));
                    p.setTm(rs.getFloat("TM"));
                    p.setRating(rs.getFloat("RATING"));
                    probe = p;
                }
                else
                {
                    MLPAProbe p = new MLPAProbe(rs.getInt("PROBENO"), 0, rs.getInt("PROBETYPE"), rs.getString("BASES"), rs.getInt("STARTPOS"), rs.getInt("LENGTH"));
                    p.setTm(rs.getFloat("TM"));
                    p.setRating(rs.getFloat("RATING"));
                    probe = p;
                }
                int featureNo = rs.getInt("FEATURENO"), mutationNo = rs.getInt("MUTATIONNO");
                pairs.computeIfAbsent(rs.getInt("PPNO"), k -> new MLPAProbePair(new ArrayList(), featureNo, mutationNo)).getProbesList().add(probe);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
        return new ArrayList(pairs.values());
    }

    // the search errors of MLPAPROBESERROR, each row {site, error}, for a set (-1: any) the sequence belongs to
    public java.util.Vector getErrorResults(int seqNo, int setNo)
    {
        return vectorRows("SELECT E.FEATURENO, E.ERROR FROM MLPAPROBESERROR E WHERE E.SEQNO = ? AND (? = -1 OR E.SEQNO IN (SELECT SEQNO FROM MLPASETINFO WHERE SETNO = ?)) AND NOT EXISTS (SELECT 1 FROM FEATUREINFO F"
            + " WHERE F.SEQNO = E.SEQNO AND F.FEATURENO = E.FEATURENO AND LOWER(F.FEATURETYPE) = 'exon') ORDER BY E.FEATURENO", seqNo, setNo, setNo);
    }

    public boolean hasErrorResults(int seqNo) { return !getErrorResults(seqNo, -1).isEmpty(); }

    public java.util.Vector getExonErrorResults(int seqNo, int setNo)
    {
        return vectorRows("SELECT F.FEATURENAME, E.ERROR FROM MLPAPROBESERROR E JOIN FEATUREINFO F ON F.SEQNO = E.SEQNO AND F.FEATURENO = E.FEATURENO AND LOWER(F.FEATURETYPE) = 'exon'"
            + " WHERE E.SEQNO = ? AND (? = -1 OR E.SEQNO IN (SELECT SEQNO FROM MLPASETINFO WHERE SETNO = ?)) ORDER BY E.FEATURENO", seqNo, setNo, setNo);
    }

    /**
     * Replaces the sequence's MLPA design: its probe pairs (checked, numbered by pair), the SNPs of its mutation pairs
     * (MLPASNPINFO under the mutation number, as getSnpInfo reads them; snps: mutation number to MLPASnpInfo) and its
     * search error, if any.
     */
    public void saveDesign(int seqNo, List pairs, Map snps, String error)
    {
        delete(seqNo);
        deleteMLPASnpInfo(seqNo);
        for (Object o : pairs)
        {
            int mutationNo = ((MLPAProbePair) o).getMutationNo();
            MLPASnpInfo snp = (MLPASnpInfo) snps.get(Integer.valueOf(mutationNo));
            if (mutationNo > 0 && snp != null && getSnpInfo(seqNo, mutationNo) == null)
                update("INSERT INTO MLPASNPINFO (SNO, SEQNO, OLDBASES, NEWBASES, SNPPOS, ISSELECTED) VALUES (?, ?, ?, ?, ?, ?)", mutationNo, seqNo,
                    snp.getOldBases(), snp.getNewBases(), snp.getSNPPosition(), Boolean.TRUE);
        }
        for (int i = 0; i < pairs.size(); i++)
        {
            MLPAProbePair pair = (MLPAProbePair) pairs.get(i);
            for (Object o : pair.getProbesList())
            {
                MLPAProbe p = (MLPAProbe) o;
                update("INSERT INTO " + table() + " (SEQNO, FEATURENO, PROBENO, PPNO, BASES, STARTPOS, ORIGINALPOS, LENGTH, TM, GCPER, RATING, CHECKED, PROBETYPE, MUTATIONNO)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, ?)", seqNo, pair.getFeatureNo(), p.getProbeNo(), i + 1, p.getBases(), p.getstartPos(), p.getstartPos(),
                    p.getLength(), p.getTm(), 100f * p.getBases().replaceAll("[^GC]", "").length() / p.getLength(), p.getRating(), p.getProbeType(), pair.getMutationNo());
            }
        }
        if (error != null)
            update("INSERT INTO " + errorTable() + " (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, 0, -1, ?)", seqNo, error);
    }

    /** Stores a new MLPA set of the sequences (MLPASETINFO) and returns its number. */
    public int saveSet(List seqNos)
    {
        int setNo = ((Number) rowsOf("SELECT COALESCE(MAX(SETNO), 0) + 1 FROM MLPASETINFO").get(0)).intValue();
        for (Object seqNo : seqNos)
            update("INSERT INTO MLPASETINFO (MSETNO, SETNO, SEQNO) VALUES (?, ?, ?)", -1, setNo, seqNo);
        return setNo;
    }

    /** Deletes the MLPA set (its sequences stay in the project). */
    public void deleteSet(int setNo)
    {
        update("DELETE FROM MLPASETINFO WHERE SETNO = ?", setNo);
    }

    /** The MLPA sets in number order, each with its sequence numbers. */
    public Map<Integer, List<Integer>> getSets()
    {
        Map<Integer, List<Integer>> sets = new LinkedHashMap<>();
        for (Object o : vectorRows("SELECT SETNO, SEQNO FROM MLPASETINFO ORDER BY SETNO, SEQNO"))
        {
            List row = (List) o;
            sets.computeIfAbsent(((Number) row.get(0)).intValue(), k -> new ArrayList<>()).add(((Number) row.get(1)).intValue());
        }
        return sets;
    }

    /** The checked probe pairs of the sequence in the set, as the BLAST manager asks for them. */
    public List getProbePairs(int seqNo, int setNo) { return getCheckedMLPAProbePairList(seqNo, setNo); }
}
