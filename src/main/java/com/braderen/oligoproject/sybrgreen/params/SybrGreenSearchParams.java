package com.braderen.oligoproject.sybrgreen.params;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.HkgInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import java.util.ArrayList;
import java.util.List;

/**
 * The SYBR Green results a probe search builds on, loaded from the project for a sequence (or the first of a list of
 * reference sequences): its template, its accession as gene name, and its selected primer pair as the primers to design
 * with; flag says whether the primer pairs (or SNP sites) are used.
 */
public class SybrGreenSearchParams extends HkgInfo
{
	private final boolean itsFlag;
	private final List itsReferenceSeqs;

	public SybrGreenSearchParams(int seqNo, boolean flag)
	{
		itsFlag = flag;
		itsReferenceSeqs = new ArrayList();
		load(seqNo);
	}

	public SybrGreenSearchParams(List referenceSeqs, boolean flag)
	{
		itsFlag = flag;
		itsReferenceSeqs = referenceSeqs == null ? new ArrayList() : referenceSeqs;
		load(itsReferenceSeqs.isEmpty() || !(itsReferenceSeqs.get(0) instanceof SeqInfo s) ? -1 : s.getSeqNo());
	}

	private void load(int seqNo)
	{
		setSeqNo(seqNo);
		if (seqNo <= 0)
			return;
		String seq = AppContext.itsSeqModule.getSequence(seqNo);
		setSequence(seq == null ? "" : seq);
		String acc = AppContext.itsSeqModule.getOriginalAccNo(seqNo);
		setName(acc == null ? "" : acc);
		setGene(getName());
		PrimerPair pair = AppData.getSybrGreenPrimerDao().getPrimerPair(seqNo);
		if (pair.getSensePrimer().getBases() != null)
		{
			getPrimerList().add(pair);
			setSelectedPrimerPair(pair);
			setEvaluatePrimerPair(pair);
		}
	}

	public boolean getFlag() { return itsFlag; }
	public List getReferenceSeqs() { return itsReferenceSeqs; }
}
