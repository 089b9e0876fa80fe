package com.braderen.msa.manager;

import com.braderen.msa.data.AlignInfo;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.MSAType;
import com.braderen.msa.data.MsaResultInfo;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the results of the alignment analyses of this session, per aligned (master) sequence and mode
 * (0 beacon, 1 TaqMan, 2 probe, 3 SYBR Green, 4 capture probe): the result sets with the selected one, the
 * Set A / Set B split, the alignment and the analysis status of each sequence. Status 8 means excluded (Set B)
 * and 10 not searched (also of a sequence no analysis has seen); other values are the analysis type used (2 and 6 minimal sets).
 * The static accessors of the callers all reach the one store.
 */
public class MSADataManager {
	private static final MSADataManager INSTANCE = new MSADataManager();

	private final Map<String, List> itsResults = new HashMap<String, List>();
	private final Map<String, Integer> itsSelected = new HashMap<String, Integer>();
	private final Map<String, Integer> itsStatus = new HashMap<String, Integer>();
	private final Map<String, PositiveSetSeqInfoData> itsPositiveSets = new HashMap<String, PositiveSetSeqInfoData>();
	private final Map<String, AlignInfo> itsAlignments = new HashMap<String, AlignInfo>();
	private final Map<Integer, Integer> itsMasters = new HashMap<Integer, Integer>();
	private final Map<String, List> itsLoaded = new HashMap<String, List>();

	public static MSADataManager getInstance() { return INSTANCE; }
	public static MSADataManager getResultManager() { return INSTANCE; }
	public static MSADataManager getResultStore() { return INSTANCE; }
	public static MSADataManager getAnalysisResults() { return INSTANCE; }
	public static MSADataManager getMatrixManager() { return INSTANCE; }
	public static MSADataManager getProbeSetManager() { return INSTANCE; }
	public static MSADataManager getPositiveSetManager() { return INSTANCE; }
	public static MSADataManager getPositiveSetStore() { return INSTANCE; }
	public static MSADataManager getSeqSetManager() { return INSTANCE; }
	public static MSADataManager getSeqManager() { return INSTANCE; }
	public static MSADataManager getAlignmentManager() { return INSTANCE; }
	public static MSADataManager getAnalysisManager() { return INSTANCE; }
	public static MSADataManager getStatusManager() { return INSTANCE; }
	public static MSADataManager getAlignmentStore() { return INSTANCE; }
	public static MSADataManager getSequenceStore() { return INSTANCE; }
	public static MSADataManager getVariationStore() { return INSTANCE; }

	private static String key(int seqNo, int mode) { return seqNo + ":" + mode; }

	// ------------------------------------------------------------ writing (used by the analysis tasks)

	/** Stores the result sets of an analysis; the first (or the minimal) set becomes the selected one. */
	public synchronized void putResults(int seqNo, int mode, List results, PositiveSetSeqInfoData sets) {
		for (int i = 0; i < results.size(); i++) ((AnalysisResult) results.get(i)).setIndex(i);
		itsResults.put(key(seqNo, mode), results);
		itsSelected.put(key(seqNo, mode), Integer.valueOf(results.isEmpty() ? -1 : ((AnalysisResult) results.get(0)).getSetNo()));
		if (sets != null) itsPositiveSets.put(key(seqNo, mode), sets);
	}

	/**
	 * Adds oligos to the selected result set of the sequence (a new set when there is none); oligos whose
	 * bases are already in the set are skipped. Returns the number skipped.
	 */
	public synchronized int addOligos(int seqNo, int mode, List oligos) {
		AnalysisResult r = getResult(seqNo, mode);
		if (r == null) {
			r = new AnalysisResult();
			r.setSetNo(getResults(seqNo, mode).size() + 1);
			List l = new ArrayList(getResults(seqNo, mode));
			l.add(r);
			putResults(seqNo, mode, l, getPositiveSetData(seqNo, mode));
			setSelectedSet(seqNo, r.getSetNo(), mode);
		}
		java.util.Set<String> have = new java.util.HashSet<String>();
		for (Object o : r.getOligos()) have.add(((com.braderen.common.oligo.data.Oligo) o).getSequence());
		int skipped = 0;
		for (Object o : oligos) {
			if (o instanceof com.braderen.common.oligo.data.Oligo && have.add(((com.braderen.common.oligo.data.Oligo) o).getSequence())) r.getOligos().add(o);
			else skipped++;
		}
		return skipped;
	}

	/** The oligos loaded from a file for the evaluations of the sequence in the mode, in place of those loaded before. */
	public synchronized void setLoadedOligos(int seqNo, int mode, List oligos) { itsLoaded.put(key(seqNo, mode), oligos); }

	/** The oligos last loaded for the sequence in the mode, the ones its evaluations evaluate. */
	public synchronized List getLoadedOligos(int seqNo, int mode) {
		List l = itsLoaded.get(key(seqNo, mode));
		return l == null ? new ArrayList() : l;
	}

	public synchronized void setStatus(int seqNo, int mode, int status) { itsStatus.put(key(seqNo, mode), Integer.valueOf(status)); }

	/**
	 * Records that alignedSeqNo is an aligned sequence of the master (central) sequence: its record names the master
	 * as the central sequence and as the alignment (the entry of the Aligned Sequences table) the sequence is in.
	 */
	public synchronized void setAlignment(int masterSeqNo, int alignedSeqNo, int mode) {
		itsAlignments.put(key(alignedSeqNo, mode), new AlignInfo(itsAlignments.size() + 1, masterSeqNo, masterSeqNo));
		itsMasters.put(Integer.valueOf(alignedSeqNo), Integer.valueOf(masterSeqNo));
	}

	// ------------------------------------------------------------ results

	public synchronized List getResults(int seqNo, int mode) {
		List l = itsResults.get(key(seqNo, mode));
		return l == null ? new ArrayList() : l;
	}

	public List getAlternateSets(int seqNo, int mode) { return getResults(seqNo, mode); }
	public List getMatrixSets(int seqNo, int mode) { return getResults(seqNo, mode); }
	public List getProbeSets(int seqNo, int mode) { return getResults(seqNo, mode); }

	/** The selected result set, or null. */
	public synchronized AnalysisResult getResult(int seqNo, int mode) {
		Integer sel = itsSelected.get(key(seqNo, mode));
		for (Object o : getResults(seqNo, mode)) if (sel != null && ((AnalysisResult) o).getSetNo() == sel.intValue()) return (AnalysisResult) o;
		return null;
	}

	public AnalysisResult getAnalysisResult(int seqNo, int mode) { return getResult(seqNo, mode); }
	public MSAType getSelectedMatrixSet(int seqNo, int mode) { return getResult(seqNo, mode); }

	/** Set number and analysis type of the selected result, or null when there is none. */
	public MsaResultInfo getResultInfo(int seqNo, int mode) {
		AnalysisResult r = getResult(seqNo, mode);
		return r == null ? null : new MsaResultInfo(r.getSetNo(), getSeqStatus(seqNo, mode));
	}

	/** The set with the minimal (smallest covering) group of oligos, or null. */
	public AnalysisResult getMinimalSetResult(int seqNo, int mode) {
		for (Object o : getResults(seqNo, mode)) if (((AnalysisResult) o).getMinimalSetNo() > 0) return (AnalysisResult) o;
		return null;
	}

	public synchronized void setSelectedSet(int seqNo, int setNo, int mode) { itsSelected.put(key(seqNo, mode), Integer.valueOf(setNo)); }
	public void selectMatrixSet(int seqNo, int setNo, int mode) { setSelectedSet(seqNo, setNo, mode); }
	public void setMatrixSet(int seqNo, int setNo, int mode) { setSelectedSet(seqNo, setNo, mode); }

	public synchronized PositiveSetSeqInfoData getPositiveSetData(int seqNo, int mode) { return itsPositiveSets.get(key(seqNo, mode)); }
	public PositiveSetSeqInfoData getPositiveSetInfo(int seqNo, int mode) { return getPositiveSetData(seqNo, mode); }
	public PositiveSetSeqInfoData getSeqSetData(int seqNo, int mode) { return getPositiveSetData(seqNo, mode); }

	// ------------------------------------------------------------ status

	public synchronized int getSeqStatus(int seqNo, int mode) {
		Integer s = itsStatus.get(key(seqNo, mode));
		return s == null ? 10 : s.intValue();
	}

	public int getAnalysisType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getSeqAnalysisType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getProbeType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getSearchType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getResultStatus(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getSeqType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getGenerationStatus(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }
	public int getAuthoredStatus(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }

	/** Reads the status of a sequence whose oligos are being shown. */
	public int takeGenerationStatus(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }

	/** Status of the alignment (its sequence number): the analysis type its search stored, -1 before any. */
	public synchronized int getSetStatus(int alignSeqNo, int mode) {
		Integer s = itsStatus.get(key(alignSeqNo, mode));
		return s == null ? -1 : s.intValue();
	}

	// ------------------------------------------------------------ alignments

	/** The alignment record of an aligned sequence (its central sequence and id), or one of its own. */
	public synchronized AlignInfo getAlignment(int seqNo, int mode) {
		AlignInfo a = itsAlignments.get(key(seqNo, mode));
		return a != null ? a : new AlignInfo(0, seqNo, seqNo);
	}

	/** The stored alignment record of an aligned sequence, or null. */
	public synchronized AlignInfo getAlignInfo(int seqNo, int mode) { return itsAlignments.get(key(seqNo, mode)); }

	/** Analysis type of an aligned sequence (as getSeqStatus). */
	public int getAlignType(int seqNo, int mode) { return getSeqStatus(seqNo, mode); }

	public AlignInfo getSeqInfo(int seqNo, int mode) { return getAlignment(seqNo, mode); }
	public AlignInfo getCentralSeq(int seqNo, int mode) { return getAlignment(seqNo, mode); }

	/** Forgets everything stored for the master sequence and its aligned sequences. */
	public synchronized void deleteByMasterSeqNo(int masterSeqNo) {
		List<Integer> seqs = new ArrayList<Integer>();
		seqs.add(Integer.valueOf(masterSeqNo));
		for (Map.Entry<Integer, Integer> e : itsMasters.entrySet()) if (e.getValue().intValue() == masterSeqNo) seqs.add(e.getKey());
		for (Map<String, ?> m : new Map[] { itsResults, itsSelected, itsStatus, itsPositiveSets, itsAlignments, itsLoaded }) {
			for (Iterator<String> it = m.keySet().iterator(); it.hasNext();) {
				if (seqs.contains(Integer.valueOf(Integer.parseInt(it.next().split(":")[0])))) it.remove();
			}
		}
		itsMasters.keySet().removeAll(seqs);
	}
}
