package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;
import com.braderen.pp.multiplexing.master.SequenceGroup;

import java.util.List;
import java.util.Vector;

/** The primer multiplex master sets as the multiplex set views read them (the rows come from MultiplexDao). */
public class SetHandler extends SeqTableDao
{
    public SetHandler()
    {
        super("PPLEXSETSEQUENCEINFO");
    }

    private static MultiplexDao sets() { return AppData.getMultiplexDao(); }

    public void deleteMasterSet(int mSetNo) { sets().deleteMasterSet(mSetNo); }
    public String getErrorMessage(int mSetNo, int setNo, int seqNo) { return sets().getSeqError(mSetNo, setNo, seqNo); }
    public String getFeatureErrorMessage(int mSetNo, int setNo, int seqNo, int featureNo) { return sets().getFeatureError(mSetNo, setNo, seqNo, featureNo); }
    public int getCurrentSetNo(int mSetNo) { return sets().getBestSetNo(mSetNo); }
    public void changeSetNo(int mSetNo, int setNo) { sets().updateCheckedMuxSet(mSetNo, setNo); }
    public Vector getSetRows() { return sets().getMasterSets(); }
    public Vector getSetSeqRows(int mSetNo) { return sets().getSetRows(mSetNo); }
    public List getSetNumbers(int mSetNo) { return sets().getSetNumbers(mSetNo); }
    public int getOligoType(String table, int mSetNo, int setNo, int seqNo, int featureNo) { return sets().getSenseType(table, mSetNo, setNo, seqNo, featureNo); }
    public SequenceGroup getSequenceGroup(String name, int mSetNo, int setNo, int searchType) { return sets().createMasterSet(name, mSetNo, setNo, searchType); }
    public Vector getSummaryRows(int mSetNo, int setNo) { return sets().getMasterSet(mSetNo, setNo); }
    public Vector getDetailRows(int mSetNo, int setNo) { return sets().getSetErrors(mSetNo, setNo); }

    /** True when the sequence of the master set is in another master set too: their oligos overlap on it. */
    public boolean hasOverlap(int mSetNo, int seqNo)
    {
        return ((Number) value(0, "SELECT COUNT(*) FROM PPLEXSETSEQUENCEINFO A, PPLEXSETSEQUENCEINFO B WHERE A.MSETNO = ? AND A.SEQNO = ? AND B.SEQNO = A.SEQNO AND B.MSETNO <> A.MSETNO",
            mSetNo, seqNo)).intValue() > 0;
    }

    /** The set of the master set that holds the sequence's feature, -1 when none does. */
    public int getSetNo(int mSetNo, int setNo, int seqNo, int featureNo)
    {
        return ((Number) value(-1, "SELECT SETNO FROM PPLEXSETSEQUENCEINFO WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND FEATURENO = ?",
            mSetNo, setNo, seqNo, featureNo)).intValue();
    }

    // the master sets a search stores, replaces and removes
    public void addSet(SequenceGroup sg) { sets().insertMasterSet(sg); }
    public int getNextSetNo() { return sets().getMaxMasterSetNo(); }
    public void deleteSet(int mSetNo) { sets().deleteMasterSet(mSetNo); }
    public Vector getPlexSetRows(int mSetNo) { return sets().getSetRows(mSetNo); }
    public int getPropertyValue(String table, int mSetNo, int setNo, int seqNo, int featureNo) { return sets().getSenseType(table, mSetNo, setNo, seqNo, featureNo); }
}
