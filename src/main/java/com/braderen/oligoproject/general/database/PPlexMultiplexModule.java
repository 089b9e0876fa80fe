package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The primer multiplex master sets as the older modules store and read them: a master set, its
 * sets and the sequence features of each set with their search statuses, errors and analysis
 * types (the status maps are keyed "<seqNo>_<featureNo>").
 */
public class PPlexMultiplexModule extends SeqTableDao
{
    public PPlexMultiplexModule()
    {
        super("PPLEXSETSEQUENCEINFO");
        queryGroup = "PPLEXMULTIPLEX";
    }

    /** One more than the highest master set number stored, 1 for the first. */
    public int getNextMasterSetNo()
    {
        return ((Number) value(0, "SELECT MAX(MSETNO) FROM PPLEXMASTERSETINFO")).intValue() + 1;
    }

    /** Stores the master set with its sets and the sequence features of each set. */
    public void addMasterSetInfo(PPMasterSet master)
    {
        int mSetNo = master.getMSetNo();
        List seqs = master.getSeqList();
        List features = master.getSeqFeaturesList();
        update(query("ADD_MASTERSET_QRY"), mSetNo, master.getSetName(), master.getSearchType(), seqs.size());
        for (Object o : master.getSetList())
        {
            PPMasterSet.SetInfo set = (PPMasterSet.SetInfo) o;
            update(query("ADD_SET_QRY"), mSetNo, set.getSetNo(), set.getSearchStatus(), set.getCrossDimer(), set.getRating(),
                set.getChecked(), set.getMaxSeqPassed());
            for (int i = 0; i < seqs.size(); i++)
            {
                Object seqNo = seqs.get(i);
                Object featureNo = i < features.size() ? features.get(i) : -1;
                String key = seqNo + "_" + featureNo;
                update(query("ADD_SETSEQ_QRY"), mSetNo, set.getSetNo(), seqNo, featureNo, status(set.getSeqPrimerStatusMap(), key),
                    status(set.getSeqProbeStatusMap(), key), status(set.getSeqASPEStatusMap(), key), 0);
                if (set.getSeqErrorMap().containsKey(key))
                    update(query("ADD_SEARCHERROR_QRY"), mSetNo, set.getSetNo(), seqNo, featureNo, set.getSeqErrorMap().get(key));
                if (set.getAnalysisTypeMap().containsKey(key))
                    update(query("ADD_ANALYSISTYPE_QRY"), mSetNo, set.getSetNo(), seqNo, featureNo, set.getAnalysisTypeMap().get(key));
            }
        }
    }

    private static String status(Map statuses, String key)
    {
        Object status = statuses.get(key);
        return status == null ? "" : status.toString();
    }

    /** The status column given of the sequence feature in the set, "" when there is none. */
    public String getSearchStatus(String column, int seqNo, int featureNo, int setNo, int mSetNo)
    {
        return value("", "SELECT " + column + " FROM PPLEXSETSEQUENCEINFO WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? AND MSETNO = ?",
            seqNo, featureNo, setNo, mSetNo).toString();
    }

    /** The rows of the master set's sets (one per sequence feature) as the set tables show them. */
    public Vector getSetDataVector(int mSetNo) { return AppData.getMultiplexDao().getSetRows(mSetNo); }

    public void deleteMasterSet(int mSetNo) { AppData.getMultiplexDao().deleteMasterSet(mSetNo); }
    public int getSenseType(String table, int mSetNo, int setNo, int seqNo, int featureNo) { return AppData.getMultiplexDao().getSenseType(table, mSetNo, setNo, seqNo, featureNo); }
    public String getAccNo(int seqNo) { return AppData.getInstance().getAccNo(seqNo); }
}
