package com.braderen.oligoproject.multiplex.dao;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;
import com.braderen.pp.captureprobe.data.CaptureProbe;

import java.util.ArrayList;
import java.util.List;

/**
 * The capture probes and primer pairs of the multiplex (pp) mode as its BLAST searches pick them:
 * CAPTUREPROBEPROPERTIES and PPLEXPRIMERPROPERTIES by master set (group), set and sequence; as the specific probe access,
 * the ASPE primers (ASPEPRIMERPROPERTIES).
 */
public class CaptureProbeAccess extends SeqTableDao
{
    public CaptureProbeAccess()
    {
        super("CAPTUREPROBEPROPERTIES");
    }

    /** The aligned set chosen for the master sequence, -1 when none is. */
    public int getSetId(int masterSeqNo) { return AppData.getPplexProbeDao().getSelectedSetNo(masterSeqNo); }

    /** The capture probes of the sequence in the group's set. */
    public List getCaptureProbes(int setNo, int mSetNo, int seqNo) { return AppData.getPplexProbeDao().getCaptureProbes(mSetNo, setNo, seqNo); }

    /** The capture probes of the sequence's feature (-1: every feature) in the group's set. */
    public List getCaptureProbes(int mSetNo, int setNo, int seqNo, int featureNo)
    {
        List ofFeature = list("SELECT PROBENO FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND (? = -1 OR FEATURENO = ?)",
            mSetNo, setNo, seqNo, featureNo, featureNo);
        List probes = new ArrayList();
        for (Object p : AppData.getPplexProbeDao().getCaptureProbes(mSetNo, setNo, seqNo))
            if (ofFeature.contains(((CaptureProbe) p).getProbeNo()))
                probes.add(p);
        return probes;
    }

    /** The numbers of the capture probes of the sequence's feature in the set of the master set (the set's checked ones). */
    public List getCapturePrimers(int seqNo, int featureNo, int setNo, int mSetNo)
    {
        return list("SELECT PROBENO FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND FEATURENO = ? AND CHECKED = 1 ORDER BY PROBENO",
            seqNo, setNo, mSetNo, featureNo);
    }

    /** The numbers of the sequence's primer pairs in the group. */
    public List getPrimerPairs(int seqNo, int mSetNo) { return list("SELECT DISTINCT PRIMERPAIRNO FROM PPLEXPRIMERPROPERTIES WHERE SEQNO = ? AND MSETNO = ? ORDER BY PRIMERPAIRNO", seqNo, mSetNo); }

    /** The primer chosen for the capture probe of the sequence (in the group, -1: any), -1 when there is none. */
    public int getPrimerNo(int seqNo, int mSetNo, int probeNo)
    {
        return ((Number) value(-1, "SELECT SELECTEDPRIMER FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND (? = -1 OR MSETNO = ?) AND PROBENO = ?", seqNo, mSetNo, mSetNo, probeNo)).intValue();
    }

    public List getProbeNumbers(int seqNo, int setNo, int mSetNo) { return AppData.getPplexProbeDao().getProbeNosForSeq(seqNo, setNo, mSetNo); }

    /** The numbers of the sequence's checked ASPE (specific) primers in the group's set. */
    public List getProbeList(int seqNo, int mSetNo, int setNo) { return AppData.getPrimerPropertiesDao().getAspePrimerNos(seqNo, setNo, mSetNo); }

    /** The numbers of the checked ASPE (specific) primers of the sequence's feature in the set of the master set. */
    public List getProbeList(int seqNo, int featureNo, int setNo, int mSetNo) { return AppData.getPrimerPropertiesDao().getAspeNosForFeature(seqNo, featureNo, setNo, mSetNo); }

    public int getProbeCount(int seqNo, int mSetNo, int setNo) { return getProbeList(seqNo, mSetNo, setNo).size(); }
    public int getProbeCount(int seqNo, int probeNo, int setNo, int mSetNo) { return getProbeList(seqNo, probeNo, setNo, mSetNo).size(); }
}
