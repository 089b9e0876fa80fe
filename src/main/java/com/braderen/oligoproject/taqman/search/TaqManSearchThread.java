package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.taqman.job.TaqManAnalysisJob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * TaqMan search over the sequences of a multiplex set (housekeeping genes included): each sequence's best assay is designed,
 * then the assays are stored as a new multiplex group (set) of the sequences, rated by the weakest assay and checked
 * against the group's multiplex parameters (probe Tm spread, cross dimers between the oligos of different assays).
 */
public class TaqManSearchThread extends TaqManAnalysisJob
{
	private final TaqManSearchParameters itsParams;

	public TaqManSearchThread(List seqs, List setSeqNums, DataSource progress, ReactionConditions rc, TableModel model, int type,
			TaqManSearchParameters params, boolean multiplex)
	{
		super(seqs, progress, rc, model, type, params);
		itsParams = params;
	}

	public TaqManSearchThread(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, TaqManSearchParameters params,
			HashMap housekeepingGenes)
	{
		super(seqs, progress, rc, model, type, params);
		itsParams = params;
	}

	protected String kind() { return "TAQMAN_MUX"; }
	protected String statusField() { return null; } // the sequences keep the status of their own TaqMan search

	/** The assays designed for each sequence (by number), best first. */
	private final HashMap itsDesigns = new HashMap();
	/** The mutant probe (type 3 or 5) of each wild probe (type 2 or 4) of a sequence with a SNP selected, both in the set. */
	private final HashMap itsMutants = new HashMap();

	/**
	 * Keeps each sequence's assays for the set only (the sequence's own TaqMan results stay); after the last sequence the
	 * group is stored, before the progress model is told the search is done.
	 */
	protected void store(SeqInfo info, List designs)
	{
		com.braderen.oligoproject.primer.search.DesignStore.put(kind(), info.getSeqNo(), designs);
		itsDesigns.put(info.getSeqNo(), designs);
		if (info == itsSelSeqInfoList.get(itsSelSeqInfoList.size() - 1))
			saveGroup();
	}

	private void saveGroup()
	{
		MultiplexDataAccess db = AppData.getMultiplexAccess();
		TaqManMultiplexParameters mux = itsParams.getTaqManMuxParameter();
		// a set searched again (its sequences, from the Multiplex tab, with its own parameters) keeps its number
		int groupNo = mux.getMuxGroupNo() > 0 ? mux.getMuxGroupNo() : 1;
		if (mux.getMuxGroupNo() > 0)
			db.deleteSet(groupNo);
		else
			for (Object row : db.getStatusData())
				groupNo = Math.max(groupNo, Integer.parseInt(String.valueOf(((List) row).get(0))) + 1);
		mux.setMuxGroupNo(groupNo);
		// the set name typed: the dialog's Multiplex Set Name (of the primer parameters), else its Mux Group Name
		String name = itsParams.getTaqManPrimerParameters() == null ? null : itsParams.getTaqManPrimerParameters().getMultiplexSetName();
		if (name == null || name.isBlank())
			name = mux.getMuxGroupName() == null || mux.getMuxGroupName().isBlank() ? "Set " + groupNo : mux.getMuxGroupName();
		List infos = new ArrayList(), designLists = new ArrayList();
		float rating = 100;
		for (Object o : itsSelSeqInfoList)
		{
			int seqNo = ((SeqInfo) o).getSeqNo();
			List designs = (List) itsDesigns.getOrDefault(seqNo, List.of());
			if (designs.isEmpty())
			{
				db.saveError(groupNo, seqNo, itsError.isEmpty() ? "No TaqMan assay found within the search parameters" : itsError);
				rating = 0;
				continue;
			}
			infos.add(o);
			designLists.add(designs);
		}
		// set 1 takes each sequence's best assay (its probe, with its pair number 1, and its primer pair), each alternate set the
		// sequences' next assays, as many as every sequence has (at most 10); a sequence whose assay does not multiplex with those
		// placed before it (probe Tm spread, cross dimers) stays in the set as one that found no place in it (an error of the group)
		int setCount = infos.isEmpty() ? 0 : 10;
		for (Object designs : designLists)
			setCount = Math.min(setCount, ((List) designs).size());
		String groupStatus = CellValues.getStatus(0);
		int groupRating = 0;
		List checked = null;
		for (int k = 0; k < setCount; k++)
		{
			List seqNos = new ArrayList(), taqMans = new ArrayList(), pairs = new ArrayList(), placedTaqMans = new ArrayList(), placedPairs = new ArrayList();
			HashMap errors = new HashMap(); // the set's sequences without a place in it, with why (the error rows when the set is checked)
			float setRating = rating;
			for (int i = 0; i < infos.size(); i++)
			{
				SeqInfo info = (SeqInfo) infos.get(i);
				List designs = (List) designLists.get(i);
				OligoDesigner.Candidate[] d = (OligoDesigner.Candidate[]) designs.get(k);
				TaqMan t = taqMan(d, 2);
				t.setTaqManType(itsParams.getTaqManType());
				t.setSelectedPrimer(1);
				t.getPrimerIndexSet().add(1);
				PrimerPair p = (PrimerPair) primerPairs(info, designs.subList(k, k + 1)).get(0);
				seqNos.add(info.getSeqNo());
				taqMans.add(t);
				pairs.add(p);
				if (d.length > 3) // over the SNP: W then M (TaqManAnalysisJob.taqMan), under the sequence's one pair
				{
					TaqMan m = taqMan(d, 3);
					m.setTaqManType(t.getTaqManType());
					itsMutants.put(t, m);
				}
				setRating = Math.min(setRating, t.getRating());
				placedTaqMans.add(t);
				placedPairs.add(p);
				if (!multiplexes(placedTaqMans, placedPairs, mux))
				{
					placedTaqMans.remove(t);
					placedPairs.remove(p);
					errors.put(info.getSeqNo(), String.format("Its TaqMan\u00AE assay does not multiplex with the set's: probe Tm more than %.1f \u00B0C apart or a cross dimer below -%.1f kcal/mol. ",
						mux.getMaxTmDifference(), mux.getCrossDimerDGLimit()));
					if (k == 0)
						db.saveError(groupNo, info.getSeqNo(), (String) errors.get(info.getSeqNo()));
				}
			}
			// the set's status, then how many of its sequences multiplex (the part after '-' that a set chosen in its place keeps)
			String status = (placedTaqMans.size() == taqMans.size() ? CellValues.getStatus(setRating) : "Not Multiplexed") + "-" + placedTaqMans.size() + " of " + itsSelSeqInfoList.size();
			if (k == 0)
			{
				groupStatus = status;
				groupRating = Math.round(setRating);
				db.saveGroup(groupNo, name, groupStatus, groupRating, itsParams.getTaqManParameters().getTaqManParamType(), mux);
				checked = seqNos;
			}
			for (int i = taqMans.size() - 1; i >= 0; i--)
				if (itsMutants.containsKey(taqMans.get(i)))
				{
					seqNos.add(i + 1, seqNos.get(i));
					pairs.add(i + 1, pairs.get(i));
					taqMans.add(i + 1, itsMutants.get(taqMans.get(i)));
				}
			db.saveSet(groupNo, k + 1, Math.round(setRating), new ArrayList(List.of(status, String.valueOf(Math.round(setRating)), String.valueOf(k + 1), errors)), seqNos, taqMans, pairs);
		}
		if (setCount == 0)
			db.saveGroup(groupNo, name, groupStatus, groupRating, itsParams.getTaqManParameters().getTaqManParamType(), mux);
		AppData.getReactionCondAccess().setGroupReactionConditions(groupNo, itsRConds); // the set's conditions, as its report and analyses read them
		AppData.getTaqManParamAccess().setParameters(groupNo, 0, itsParams.getTaqManParameters()); // its TaqMan and primer parameters, as a search of its sequences reads them
		for (Object seqNo : checked == null ? List.of() : checked)
			AppData.getPrimerParamAccess().setParameters(((Number) seqNo).intValue(), 1, itsParams.getTaqManPrimerParameters());
	}

	/** True when the probe Tm (mutant probes too) lie within the allowed spread and no two oligos of different assays form a cross dimer beyond the limit. */
	private boolean multiplexes(List taqMans, List pairs, TaqManMultiplexParameters mux)
	{
		float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
		List<String[]> oligos = new ArrayList<>();
		for (int i = 0; i < taqMans.size(); i++)
		{
			TaqMan t = (TaqMan) taqMans.get(i), m = (TaqMan) itsMutants.getOrDefault(t, t);
			PrimerPair p = (PrimerPair) pairs.get(i);
			low = Math.min(low, Math.min(t.getTm(), m.getTm()));
			high = Math.max(high, Math.max(t.getTm(), m.getTm()));
			oligos.add(new String[] { t.getSequence(), m.getSequence(), p.getSensePrimer().getBases(), p.getAntiSensePrimer().getBases() });
		}
		if (high - low > mux.getMaxTmDifference())
			return false;
		for (int i = 0; i < oligos.size(); i++)
			for (int j = i + 1; j < oligos.size(); j++)
				for (String a : oligos.get(i))
					for (String b : oligos.get(j))
						if (OligoDesigner.dimerDg(itsRConds, a, b) < -mux.getCrossDimerDGLimit())
							return false;
		return true;
	}
}
