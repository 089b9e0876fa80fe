package com.braderen.mlpa.db;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The MUTATIONINFO table: the mutations of each sequence used by MLPA, each with its own id. */
public class MlpaMutationDao extends SeqTableDao
{
    public MlpaMutationDao()
    {
        super("MUTATIONINFO");
        queryGroup = "MUTATION";
    }

    public int getNextSerialNo() throws SQLException { return nextMutationId(); }

    /** One more than the highest mutation id stored, 1 for the first. */
    public synchronized int nextMutationId() throws SQLException
    {
        try (ResultSet rs = Database.getDbAccess().executeQuery(query("MAX_MUTATIONID_QRY")))
        {
            return rs.next() ? rs.getInt(1) + 1 : 1;
        }
    }
    /** All mutations of the sequence (MlpaVariant), in mutation number order. */
    public List getMutations(int seqNo)
    {
        return variants("SELECT * FROM MUTATIONINFO WHERE SEQNO = ? ORDER BY MUTATIONNO", seqNo);
    }

    /** The site rows (EXONMUTATIONINFO: feature, mutation no., feature name, site, selected) of the sequence. */
    public Vector getMutationRows(int seqNo)
    {
        return rows("SELECT FEATURENO, MUTATIONNO, FEATURENAME, MUTATIONSITE, ISSELECTED FROM EXONMUTATIONINFO WHERE SEQNO = ? ORDER BY MUTATIONNO", seqNo);
    }

    /** The name (feature name, else site) of the sequence's mutation, "" when there is none. */
    public String getMutationName(int seqNo, int mutationNo)
    {
        List row = first("SELECT FEATURENAME, MUTATIONSITE FROM EXONMUTATIONINFO WHERE SEQNO = ? AND MUTATIONNO = ?", seqNo, mutationNo);
        String name = row.isEmpty() || row.get(0) == null ? "" : row.get(0).toString().trim();
        return name.isEmpty() && !row.isEmpty() && row.get(1) != null ? row.get(1).toString() : name;
    }

    /** The site text of the sequence's mutation, e.g. "123A>G", "" when there is none. */
    public String getMutationDetails(int seqNo, int mutationNo)
    {
        return String.valueOf(value("", "SELECT MUTATIONSITE FROM EXONMUTATIONINFO WHERE SEQNO = ? AND MUTATIONNO = ?", seqNo, mutationNo));
    }

    /** The feature name kept for the mutation at that site, "" when there is none. */
    public String getMutationNameAtSite(int mutationNo, String site)
    {
        return String.valueOf(value("", "SELECT FEATURENAME FROM EXONMUTATIONINFO WHERE MUTATIONNO = ? AND MUTATIONSITE = ?", mutationNo, site));
    }

    /** The exons of the sequence (its FEATUREINFO rows of type exon) in position order, named Exon1, Exon2, ... */
    public List getExons(int seqNo)
    {
        List exons = new ArrayList();
        for (Object o : rows("SELECT FEATURENO, STARTPOS, ENDPOS FROM FEATUREINFO WHERE SEQNO = ? AND UPPER(FEATURETYPE) = 'EXON' ORDER BY STARTPOS", seqNo))
        {
            List row = (List) o;
            exons.add(new Exon(((Number) row.get(0)).intValue(), ((Number) row.get(1)).intValue(), ((Number) row.get(2)).intValue(), "Exon" + (exons.size() + 1)));
        }
        return exons;
    }

    /** The mutation numbers of the sequence's selected mutations (the variants a search runs on). */
    public List getVariantIds(int seqNo)
    {
        List ids = new ArrayList();
        for (Object no : list("SELECT DISTINCT MUTATIONNO FROM MUTATIONINFO WHERE SEQNO = ? AND ISSELECTED = TRUE ORDER BY MUTATIONNO", seqNo))
            ids.add(((Number) no).intValue());
        return ids;
    }

    /** The mutations (MlpaVariant) of the sequence stored under that mutation number. */
    public List getVariants(int seqNo, int mutationNo)
    {
        return variants("SELECT * FROM MUTATIONINFO WHERE SEQNO = ? AND MUTATIONNO = ?", seqNo, mutationNo);
    }

    /** The mutation feature (RSMUTATION) of the sequence the multiplex searches work on. */
    public MutationFeature getMutationFeature(int seqNo, int featureNo) { return AppData.getMutationDao().loadMutation(seqNo, featureNo); }
    public MutationFeature getMutation(int seqNo, int featureNo) { return getMutationFeature(seqNo, featureNo); }
    public MutationFeature getMutantInfo(int seqNo, int featureNo) { return getMutationFeature(seqNo, featureNo); }

    /** Records that the mutation feature was searched in that mode (1: primers). */
    public void setPrimerSearchStatus(int seqNo, int featureNo, int mode) { AppData.getMutationDao().updateSearchState(seqNo, featureNo, mode); }

    /** True when one of the sequences (SeqInfo) has selected mutations. */
    public boolean hasMutations(List seqInfos)
    {
        for (Object info : seqInfos)
            if (AppData.getMutationDao().hasSelectedMutations(((SeqInfo) info).getSeqNo()))
                return true;
        return false;
    }

    /** True when one of the sequences (SeqInfo) is used in a multiplex set already. */
    public boolean isMultiplexed(List seqInfos)
    {
        for (Object info : seqInfos)
            if (AppData.getMutationDao().hasUsageOnSeq(((SeqInfo) info).getSeqNo()))
                return true;
        return false;
    }

    private List first(String sql, Object... values)
    {
        Vector rows = rows(sql, values);
        return rows.isEmpty() ? new ArrayList() : (List) rows.get(0);
    }

    private List variants(String sql, Object... values)
    {
        List variants = new ArrayList();
        try (ResultSet rs = resultSet(sql, values))
        {
            while (rs.next())
            {
                MlpaVariant v = new MlpaVariant();
                v.setSeqNo(rs.getInt("SEQNO"));
                v.setMutationNo(rs.getInt("MUTATIONNO"));
                v.setFeatureNo(rs.getInt("FEATURENO"));
                v.setOldBases(rs.getString("OLDBASES"));
                v.setNewBases(rs.getString("NEWBASES"));
                v.setStartPosition(rs.getInt("STARTPOSITION"));
                v.setEndPosition(rs.getInt("ENDPOSITION"));
                v.setMutationType(rs.getString("MUTATIONTYPE"));
                v.setSelected(rs.getBoolean("ISSELECTED"));
                variants.add(v);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
        return variants;
    }

    public boolean hasMutants(List seqInfos) { return hasMutations(seqInfos); }

    // for the PAM array mode: where a named mutation lies, the exon targets and the exon-exon boundaries
    /** The start of the sequence's mutation of that name, "" when there is none. */
    public String getMutationPosition(int seqNo, String name)
    {
        return String.valueOf(value("", "SELECT M.STARTPOSITION FROM MUTATIONINFO M JOIN EXONMUTATIONINFO E ON E.SEQNO = M.SEQNO AND E.MUTATIONNO = M.MUTATIONNO"
            + " WHERE M.SEQNO = ? AND (E.FEATURENAME = ? OR E.MUTATIONSITE = ?)", seqNo, name, name));
    }

    /** The mutations of the sequence that target a whole exon. */
    public List getExonTargets(int seqNo) { return variants("SELECT * FROM MUTATIONINFO WHERE SEQNO = ? AND UPPER(MUTATIONTYPE) = 'EXON' ORDER BY MUTATIONNO", seqNo); }

    /** The last base of every exon but the last (where two exons join in the transcript). */
    public List getExonBoundaries(int seqNo)
    {
        List ends = list("SELECT ENDPOS FROM FEATUREINFO WHERE SEQNO = ? AND UPPER(FEATURETYPE) = 'EXON' ORDER BY STARTPOS", seqNo);
        return ends.isEmpty() ? ends : new ArrayList(ends.subList(0, ends.size() - 1));
    }

    public List getExonExonBoundaries(int seqNo) { return getExonBoundaries(seqNo); }
}
