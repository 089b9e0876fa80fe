package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The capture probes of the multiplex sets as the multiplex set views read them (the rows come from PplexProbeDao). */
public class ProbeHandler extends SeqTableDao
{
    public ProbeHandler()
    {
        super("CAPTUREPROBEPROPERTIES");
    }

    private static PplexProbeDao probes() { return AppData.getPplexProbeDao(); }

    public List getCaptureProbes(int mSetNo, int setNo, int seqNo, int featureNo) { return probes().getFeatureProbes(mSetNo, setNo, seqNo, featureNo); }
    public List getSetCaptureProbes(int mSetNo, int setNo, int seqNo) { return probes().getCaptureProbes(mSetNo, setNo, seqNo); }
    public List getProbeSequences(int mSetNo, int setNo, int seqNo, int featureNo) { return probes().getProbeBasesList(mSetNo, setNo, seqNo, featureNo); }

    /** The feature (mutation) the sequence's checked probe of the set is for, -1 when it has none. */
    public int getMutationNo(int seqNo, int mSetNo, int setNo)
    {
        return ((Number) value(-1, "SELECT FEATURENO FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND MSETNO = ? AND SETNO = ? AND CHECKED = 1",
            seqNo, mSetNo, setNo)).intValue();
    }

    // export rows of a set: probes by sequence, by offset, by set and by feature; tagged variants for the best set
    public Vector collectSeqRows(List columns, int mSetNo, int setNo, List seqInfos, int searchType) { return probes().getAlignedRowsForSeqs(columns, mSetNo, setNo, seqInfos, searchType); }
    public Vector collectBestSeqRows(List columns, int mSetNo, int setNo, List seqInfos, int searchType) { return probes().getFlexTagAlnRows(columns, mSetNo, setNo, seqInfos, searchType); }
    public Vector collectOffsetRows(List columns, int mSetNo, int setNo, int searchType) { return probes().getAlignedProbeRows(columns, mSetNo, setNo, searchType); }
    public Vector collectBestOffsetRows(List columns, int mSetNo, int setNo, int searchType) { return probes().getFlexTagRows(columns, mSetNo, setNo, searchType); }
    // mutation specific sets (type 4) by feature, capture probe sets (type 6) of the whole sequence (feature -1)
    public Vector collectRows(List columns, int mSetNo, int setNo) { return probes().getFeatureRows(columns, mSetNo, setNo); }
    public Vector collectBestRows(List columns, int mSetNo, int setNo) { return probes().getFlexTagAlnSetRows(columns, mSetNo, setNo); }
    public Vector collectPairRows(List columns, int mSetNo, int setNo) { return probes().getCaptureProbeRows(columns, mSetNo, setNo); }
    public Vector collectBestPairRows(List columns, int mSetNo, int setNo) { return probes().getFlexTagSetRows(columns, mSetNo, setNo); }

    // the probes a search, check or tag dialog reads: by set, by sequence and by feature
    public List getFeatureProbes(int mSetNo, int setNo, int seqNo, int featureNo) { return probes().getFeatureProbes(mSetNo, setNo, seqNo, featureNo); }
    public List getSequenceProbes(int mSetNo, int setNo, int seqNo) { return probes().getCaptureProbes(mSetNo, setNo, seqNo); }
    public ResultSet getCaptureProbes(int mSetNo, int setNo, int seqNo) { return probes().getAllCaptureProbeResults(mSetNo, setNo, seqNo); }
    public ResultSet getProbeRows(int mSetNo, int setNo, int seqNo) { return probes().getAllCaptureProbeResults(mSetNo, setNo, seqNo); }

    /** The checked probes (CaptureProbe) of every sequence of the set, sequence by sequence. */
    public List getProbes(int mSetNo, int setNo)
    {
        List all = new ArrayList();
        for (Object seqNo : list("SELECT DISTINCT SEQNO FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND CHECKED = 1 ORDER BY SEQNO", mSetNo, setNo))
            all.addAll(probes().getCaptureProbes(mSetNo, setNo, ((Number) seqNo).intValue()));
        return all;
    }

    /** The probes of the set's sequence for the feature (mutation), in probe order. */
    public ResultSet getProbeRowsForSet(int mSetNo, int setNo, int seqNo, int featureNo)
    {
        return resultSet("SELECT * FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND FEATURENO = ? ORDER BY PROBENO",
            mSetNo, setNo, seqNo, featureNo);
    }

    /** The probe set of the sequence's feature (mutation): its checked probes, such as the wild and the mutant probe. */
    public ProbeSet getProbeSet(int seqNo, int featureNo)
    {
        return new ProbeSet(((Number) value(0, "SELECT COUNT(*) FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND MSETNO = -1 AND SETNO = -1 AND CHECKED = 1",
            seqNo, featureNo)).intValue());
    }

    /** The size of a probe set; its primer pair rows follow its last probe, at index size - 1. */
    public static class ProbeSet
    {
        private final int itsSize;

        public ProbeSet(int size) { itsSize = size; }
        public int getSize() { return itsSize; }
        public int getPrimerIndex() { return itsSize - 1; }
    }
}
