package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;
import com.braderen.pp.captureprobe.data.CaptureProbe;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The capture probes of a sequence (and of the sequences aligned to a master sequence) as the
 * capture probe views read them; the probe rows are kept by PplexProbeDao.
 */
public class CaptureProbeStore extends SeqTableDao
{
    public CaptureProbeStore()
    {
        super("CAPTUREPROBEPROPERTIES");
    }

    private static PplexProbeDao probes() { return AppData.getPplexProbeDao(); }

    public void selectProbes(int mSetNo, int setNo, int seqNo, List probeNos) { probes().updateUncheckedProbes(mSetNo, setNo, seqNo, probeNos); }
    public void selectMutantProbes(int mSetNo, int setNo, int seqNo, List probeNos, int featureNo) { probes().updateProbeFeatureChecks(mSetNo, setNo, seqNo, probeNos, featureNo); }
    public List getProbeStatuses(int mSetNo, int setNo, int seqNo) { return probes().getProbeStatuses(mSetNo, setNo, seqNo); }
    public List getMutantProbes(int mSetNo, int setNo, int seqNo, int featureNo) { return probes().getFeatureProbes(mSetNo, setNo, seqNo, featureNo); }
    public List getSelectedProbes(int mSetNo, int setNo, int seqNo) { return probes().getCaptureProbes(mSetNo, setNo, seqNo); }
    public List getAllProbes(int mSetNo, int setNo, int seqNo) { return probes().getAllProbes(mSetNo, setNo, seqNo); }
    public String getSearchStatus(int seqNo) { return probes().getError(seqNo); }
    public String getMutantSearchStatus(int seqNo, int featureNo) { return probes().getFeatureError(seqNo, featureNo); }

    // export rows of a sequence feature: best (checked) or all probes, with their primer pairs, tags and errors
    public ResultSet exportBestProbes(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return probes().exportCaptureProbeProps(columns, seqNo, featureNo, removeMutColumns); }
    public ResultSet exportAllProbes(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return probes().exportAllCaptureProbeProps(columns, seqNo, featureNo, removeMutColumns); }
    public ResultSet exportBestProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return probes().exportFeatureProbes(columns, seqNo, featureNo, removeMutColumns); }
    public ResultSet exportAllProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return probes().exportFeatureProbesAlt(columns, seqNo, featureNo, removeMutColumns); }
    public ResultSet exportBestMutantProbes(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns, boolean includeTags) { return probes().exportCaptureProbePropsWithTags(columns, seqNo, featureNo, removeMutColumns, includeTags); }
    public ResultSet exportBestMutantProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns, boolean includeTags) { return probes().exportFeatureProbesWithTags(columns, seqNo, featureNo, removeMutColumns, includeTags); }
    public ResultSet exportErrorRows(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return probes().exportCaptureProbeErrors(columns, seqNo, featureNo, removeMutColumns); }
    public ResultSet exportNotSearchedRows(ArrayList columns, List seqNos, boolean removeMutColumns) { return probes().exportNotPerformed(columns, seqNos, removeMutColumns); }

    // the probe sets found over the sequences aligned to a master sequence
    public int getSearchMode(int masterSeqNo) { return probes().getAnalysisType(masterSeqNo); }
    public int getSelectedSetNo(int masterSeqNo) { return probes().getSelectedSetNo(masterSeqNo); }
    public void setSelectedSetNo(int masterSeqNo, int setNo) { probes().updateAlnMuxSet(masterSeqNo, setNo); }
    public List getSetNos(int masterSeqNo) { return probes().getAlnSetNos(masterSeqNo); }
    public List getSetProbes(int masterSeqNo, int setNo) { return probes().getAlnMuxProbes(masterSeqNo, setNo); }
    public List getProbeBases(int masterSeqNo, int setNo, int seqNo) { return probes().getAlnBases(masterSeqNo, setNo, seqNo); }
    public CaptureProbe getAlignedProbe(int mSetNo, int setNo, int seqNo, int alignedSetNo) { return probes().getAlnCaptureProbe(mSetNo, setNo, seqNo, alignedSetNo); }
    public Vector getSetRowsWithPrimers(List columns, int masterSeqNo, int setNo, int searchType) { return probes().getAlnRowsByMaster(columns, masterSeqNo, setNo, searchType); }
    public Vector getSeqRows(List columns, int masterSeqNo, int setNo) { return probes().getUnalignedRows(columns, masterSeqNo, setNo); }

    /** The columns given (SQL expressions) of the checked probes of the aligned set, one row per probe. */
    public Vector getSetRows(List columns, int masterSeqNo, int setNo)
    {
        return rows("SELECT " + columns.toString().replace('[', ' ').replace(']', ' ') + " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES WHERE CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO"
            + " AND CAPTUREPROBEPROPERTIES.MASTERSEQNO = ? AND CAPTUREPROBEPROPERTIES.ALIGNEDSETNO = ? AND CAPTUREPROBEPROPERTIES.CHECKED = 1"
            + " ORDER BY CAPTUREPROBEPROPERTIES.SEQNO, CAPTUREPROBEPROPERTIES.PROBENO", masterSeqNo, setNo);
    }

    /** The primer pair selected for the probe (-1: any checked probe) of the sequence's set, -1 when there is none. */
    public int findPrimerPairNo(int seqNo, int probeNo, int setNo)
    {
        return ((Number) value(-1, "SELECT SELECTEDPRIMER FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND (PROBENO = ? OR ? = -1) AND CHECKED = 1 AND SELECTEDPRIMER <> -1",
            seqNo, setNo, probeNo, probeNo)).intValue();
    }
}
