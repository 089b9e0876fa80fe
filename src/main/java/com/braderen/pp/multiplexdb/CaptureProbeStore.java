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
    public ResultSet exportBestProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return hasOwnProbes(seqNo, featureNo) ? probes().exportFeatureProbes(columns, seqNo, featureNo, removeMutColumns) : exportProbesWithPrimers(columns, seqNo, featureNo, true); }
    public ResultSet exportAllProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns) { return hasOwnProbes(seqNo, featureNo) ? probes().exportFeatureProbesAlt(columns, seqNo, featureNo, removeMutColumns) : exportProbesWithPrimers(columns, seqNo, featureNo, false); }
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

    /** Whether the sequence has probes of the feature outside any multiplex set. */
    private boolean hasOwnProbes(int seqNo, int featureNo)
    {
        return value(null, "SELECT 1 FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND MSETNO = -1", seqNo, featureNo) != null;
    }

    // the sequence's own probes (outside any set) where it has some, else those its sets hold (of the chosen entries only when checked)
    private static final String OWN_OR_SET_PROBES = " AND (CAPTUREPROBEPROPERTIES.MSETNO = -1 OR NOT EXISTS (SELECT 1 FROM CAPTUREPROBEPROPERTIES OWN WHERE OWN.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND OWN.MSETNO = -1)"
        + " AND (? = 0 OR CAPTUREPROBEPROPERTIES.SETNO IN (SELECT PPLEXSETINFO.SETNO FROM PPLEXSETINFO WHERE PPLEXSETINFO.MSETNO = CAPTUREPROBEPROPERTIES.MSETNO AND PPLEXSETINFO.CHECKED = 1)))";

    /**
     * Export rows of the sequence's probes of the feature (-1: of every feature) with the primer pair and product
     * each has selected, from its own probes or its sets' (best: the checked probes of the chosen entries).
     */
    private ResultSet exportProbesWithPrimers(ArrayList columns, int seqNo, int featureNo, boolean best)
    {
        return resultSet("SELECT CAPTUREPROBEPROPERTIES.SEQNO, " + columns.toString().replace('[', ' ').replace(']', ' ')
            + " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES LEFT JOIN RSMUTATION ON RSMUTATION.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND RSMUTATION.FEATURENO = CAPTUREPROBEPROPERTIES.FEATURENO,"
            + " AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE NSEQUENCE.SEQNO = ? AND CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO"
            + " AND AMPPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND PPLEXAMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO AND (CAPTUREPROBEPROPERTIES.FEATURENO = ? OR ? = -1)"
            + " AND AMPPRIMERPROPERTIES.MSETNO = CAPTUREPROBEPROPERTIES.MSETNO AND PPLEXAMPLICONRESULT.MSETNO = CAPTUREPROBEPROPERTIES.MSETNO"
            + " AND AMPPRIMERPROPERTIES.FEATURENO = CAPTUREPROBEPROPERTIES.FEATURENO AND PPLEXAMPLICONRESULT.FEATURENO = CAPTUREPROBEPROPERTIES.FEATURENO"
            + " AND AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER"
            + " AND PPLEXAMPLICONRESULT.SEARCHTYPE = 2 AND (CAPTUREPROBEPROPERTIES.CHECKED = 1 OR ? = 0)" + OWN_OR_SET_PROBES
            + " ORDER BY CAPTUREPROBEPROPERTIES.MSETNO, CAPTUREPROBEPROPERTIES.SETNO, CAPTUREPROBEPROPERTIES.FEATURENO, CAPTUREPROBEPROPERTIES.PROBENO",
            seqNo, featureNo, featureNo, best ? 1 : 0, best ? 1 : 0);
    }

    /** The primer pair selected for the probe (-1: any checked probe) of the sequence's feature (-1: any), of its own probes or else its sets' chosen entries; -1 when there is none. */
    public int findPrimerPairNo(int seqNo, int probeNo, int featureNo)
    {
        return ((Number) value(-1, "SELECT SELECTEDPRIMER FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND (FEATURENO = ? OR ? = -1) AND (PROBENO = ? OR ? = -1) AND CHECKED = 1 AND SELECTEDPRIMER <> -1"
            + OWN_OR_SET_PROBES, seqNo, featureNo, featureNo, probeNo, probeNo, 1)).intValue();
    }
}
