package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A design search over the selected sequences, run in the background: for each sequence the subclass designs its
 * oligos on the template; the designs are kept in the DesignStore (and the DAO of the mode), the rating of the best one (or "Failed") is written to
 * the sequence's status column and cell, and the progress model follows the sequences until done or cancelled.
 */
public abstract class DesignTask implements Runnable
{
	protected final List itsSelSeqInfoList;
	protected final DataSource itsProgress;
	protected final ReactionConditions itsRConds;
	protected final TableModel itsTableModel;
	protected int itsAnalysisType;
	protected String itsError = "";
	private boolean itsSuccessful;

	protected DesignTask(List seqInfos, DataSource progress, ReactionConditions rc, TableModel statusModel, int analysisType)
	{
		itsSelSeqInfoList = seqInfos;
		itsProgress = progress;
		itsRConds = rc;
		itsTableModel = statusModel;
		itsAnalysisType = analysisType;
	}

	/** The DesignStore kind and the status field of the sequence table this search fills (null: none). */
	protected abstract String kind();
	protected abstract String statusField();

	/** Column of the status table that shows the status; probes use the probe column, primers the primer column. */
	protected int statusColumn() { return TableColumns.PROBE_STATUS_COL; }

	/** Designs on one template; answers the designs (best first), each an OligoDesigner.Candidate or Candidate[]. */
	protected abstract List design(SeqInfo info, String template);

	public void setAnalysisType(int type) { itsAnalysisType = type; }

	/** Starts the search in the background; the progress model tells when it is done. */
	public void analyze()
	{
		Thread t = new Thread(this, getClass().getSimpleName());
		t.setDaemon(true);
		t.start();
	}

	/** Runs the search in the calling thread. */
	public void runSearch() { run(); }

	public boolean isSuccessful() { return itsSuccessful; }

	public String getError() { return itsError; }

	public void run()
	{
		if (itsProgress != null)
			itsProgress.setTotal(Math.max(1, itsSelSeqInfoList.size()));
		int done = 0;
		for (Object o : itsSelSeqInfoList)
		{
			if (itsProgress != null && itsProgress.isIntrupted())
				break;
			SeqInfo info = o instanceof SeqInfo si ? si : new SeqInfo((Integer) o, "", -1);
			String prior = itsError;
			itsError = "";
			List designs;
			try
			{
				String template = AppContext.itsSeqModule.getSequence(info.getSeqNo());
				designs = template == null ? List.of() : design(info, template.toUpperCase());
			}
			catch (Exception e)
			{
				itsError = e.getMessage() == null ? e.toString() : e.getMessage();
				designs = List.of();
			}
			try
			{
				store(info, designs);
			}
			catch (RuntimeException e)
			{
				itsError = e.toString();
			}
			itsSuccessful |= !designs.isEmpty();
			if (statusField() != null)
				saveStatus(info, statusField(), statusColumn(), status(designs));
			if (itsError.isEmpty())
				itsError = prior;
			done++;
			if (itsProgress != null)
				itsProgress.setValue(done);
		}
		if (itsProgress != null)
			itsProgress.setDone();
	}

	/** The search status of a sequence from its designs (best first). */
	protected String status(List designs) { return designs.isEmpty() ? "Failed" : ratingText(rating(designs.get(0))); }

	/** Primer limits from primer parameters: lengths as given, Tm window around the ideal annealing temperature + 5 (Tm at the search's conditions). */
	protected OligoDesigner.Limits primerLimits(com.braderen.common.primer.data.PrimerParameters p)
	{
		OligoDesigner.Limits l = new OligoDesigner.Limits(itsRConds);
		if (p == null)
			return l;
		l.minLen = Math.max(12, p.getMinLength());
		l.maxLen = Math.max(l.minLen, p.getMaxLength());
		float tm = p.getIdealTa() + 5, tol = Math.max(2f, p.getTaTolrence());
		l.minTm = tm - tol;
		l.maxTm = tm + tol;
		return l;
	}

	/** Oligo limits from oligo (probe / primer) parameters: lengths, Tm window, GC range and longest run. */
	protected OligoDesigner.Limits limits(com.braderen.common.oligo.data.OligoParameters p)
	{
		OligoDesigner.Limits l = new OligoDesigner.Limits(itsRConds);
		l.probe = true;
		l.minLen = Math.max(10, p.getMinLength());
		l.maxLen = Math.max(l.minLen, p.getMaxLength());
		float tol = Math.max(1f, p.getTmTolerance());
		l.minTm = p.getIdealTm() - tol;
		l.maxTm = p.getIdealTm() + tol;
		l.minGc = p.getMinGCPer();
		l.maxGc = Math.max(l.minGc, p.getMaxGCPer());
		l.maxRun = Math.max(2, p.getMaxRunLen());
		return l;
	}

	/** Best primer pairs on the template for the parameters (product length range from the parameters). */
	protected List<OligoDesigner.Candidate[]> primerPairs(String template, com.braderen.common.primer.data.PrimerParameters p, int limit)
	{
		return primerPairs(template, p, limit, null);
	}

	/** Best primer pairs as above; with junctions (not null) only pairs of which a primer spans one of them. */
	protected List<OligoDesigner.Candidate[]> primerPairs(String template, com.braderen.common.primer.data.PrimerParameters p, int limit, int[] junctions)
	{
		OligoDesigner.Limits l = primerLimits(p);
		float target = (l.minTm + l.maxTm) / 2;
		int minProd = p == null ? 75 : Math.max(40, p.getMinProductLen());
		int maxProd = p == null ? 200 : Math.max(minProd, p.getMaxProductLen());
		List<OligoDesigner.Candidate> s = OligoDesigner.scan(template, true, 0, template.length(), l, target);
		List<OligoDesigner.Candidate> a = OligoDesigner.scan(template, false, 0, template.length(), l, target);
		if (junctions == null)
			return OligoDesigner.pairs(template, p, itsRConds, s.subList(0, Math.min(300, s.size())), a.subList(0, Math.min(300, a.size())), minProd, maxProd, 5, limit);
		// the sense primer on a junction with any antisense one, then any sense primer with an antisense one on a junction
		List<OligoDesigner.Candidate> sj = s.stream().filter(c -> Junctions.spans(junctions, c)).limit(300).toList();
		List<OligoDesigner.Candidate> aj = a.stream().filter(c -> Junctions.spans(junctions, c)).limit(300).toList();
		List<OligoDesigner.Candidate[]> out = new java.util.ArrayList<>(OligoDesigner.pairs(template, p, itsRConds, sj, a.subList(0, Math.min(300, a.size())), minProd, maxProd, 5, limit));
		for (OligoDesigner.Candidate[] pair : OligoDesigner.pairs(template, p, itsRConds, s.subList(0, Math.min(300, s.size())), aj, minProd, maxProd, 5, limit))
			if (!Junctions.spans(junctions, pair[0]))
				out.add(pair);
		out.sort(java.util.Comparator.comparingDouble((OligoDesigner.Candidate[] c) -> -OligoDesigner.pairRating(c)));
		return out.size() > limit ? new java.util.ArrayList<>(out.subList(0, limit)) : out;
	}

	/** Exons of a junction search (int[] {start, end}) as its dialog collected them for the first sequence. */
	private List itsJunctionExons;
	private boolean isJunctionSearch;

	/** Makes this a junction search on the exons given (for the first sequence; the others' own exons are read). */
	public void setJunctions(List exons)
	{
		isJunctionSearch = true;
		itsJunctionExons = exons;
	}

	/** The junctions the designs of the sequence must span; null when this is no junction search. */
	protected int[] junctions(SeqInfo info)
	{
		if (!isJunctionSearch)
			return null;
		Object f0 = itsSelSeqInfoList.isEmpty() ? null : itsSelSeqInfoList.get(0);
		boolean first = f0 != null && java.util.Objects.equals(f0 instanceof SeqInfo s0 ? s0.getSeqNo() : (Integer) f0, info.getSeqNo());
		return first && itsJunctionExons != null && !itsJunctionExons.isEmpty() ? Junctions.of(itsJunctionExons) : Junctions.ofSequence(info.getSeqNo());
	}

	/** Probes inside (or on) the amplicon of a pair, between the primers, with Tm above the primers by the given margin. */
	protected List<OligoDesigner.Candidate> probesInAmplicon(String template, OligoDesigner.Candidate[] pair, int minLen, int maxLen, float tmAbove)
	{
		OligoDesigner.Limits l = new OligoDesigner.Limits(itsRConds);
		l.probe = true;
		l.minLen = minLen;
		l.maxLen = maxLen;
		float target = Math.max(pair[0].tm, pair[1].tm) + tmAbove;
		l.minTm = target - 4;
		l.maxTm = target + 4;
		return probesInAmplicon(template, pair, l, target);
	}

	/** Probes inside the amplicon of a pair, between the primers, within the limits, rated by closeness to the target Tm. */
	protected static List<OligoDesigner.Candidate> probesInAmplicon(String template, OligoDesigner.Candidate[] pair, OligoDesigner.Limits l, float target)
	{
		int from = pair[0].start - 1 + pair[0].length, to = pair[1].start - 1;
		List<OligoDesigner.Candidate> out = new java.util.ArrayList<>(OligoDesigner.scan(template, true, from, to, l, target));
		out.addAll(OligoDesigner.scan(template, false, from, to, l, target));
		out.sort(java.util.Comparator.comparingDouble((OligoDesigner.Candidate c) -> -c.rating));
		return out;
	}

	/**
	 * A given oligo where it binds the template: on the sense strand, else as reverse complement (antisense), rated
	 * against the target Tm; null when it is empty or does not bind.
	 */
	protected OligoDesigner.Candidate given(String template, String bases, float targetTm)
	{
		return given(template, bases, targetTm, false);
	}

	/** A given oligo as above; a probe's Tm at the probe concentration of the conditions. */
	protected OligoDesigner.Candidate given(String template, String bases, float targetTm, boolean probe)
	{
		int at = template.indexOf(bases);
		boolean sense = at >= 0;
		if (!sense)
			at = template.indexOf(OligoDesigner.reverseComplement(bases));
		if (bases.isEmpty() || at < 0)
			return null;
		OligoDesigner.Candidate c = new OligoDesigner.Candidate(at + 1, bases, sense, OligoDesigner.tm(bases, itsRConds, probe), OligoDesigner.gc(bases));
		c.rating = OligoDesigner.rate(c, targetTm, OligoDesigner.complementarity(bases, bases), OligoDesigner.hairpinStem(bases));
		return c;
	}

	/** Keeps the designs of the sequence (best first) for the managers; a search whose manager reads a DAO writes them there too. */
	protected void store(SeqInfo info, List designs)
	{
		DesignStore.put(kind(), info.getSeqNo(), designs);
	}

	/** The error stored for a sequence without designs. */
	protected String failure() { return itsError.isEmpty() ? "No oligo found within the search parameters" : itsError; }

	/** A designed oligo as a probe of the result tables: bases, start (an antisense one's right end), length, Tm, GC%, hairpin and dimer dG, rating, strand (0 sense, 1 antisense). */
	protected <T extends Probe> T probe(T p, OligoDesigner.Candidate c)
	{
		p.setSequence(c.bases);
		p.setStartPos(c.sense ? c.start : c.start + c.length - 1); // an antisense oligo's position is its right end
		p.setOriginalPos(p.getstartPos());
		p.setLength(c.length);
		p.setTm(c.tm);
		p.setGCPer(c.gc);
		// the hairpin and self dimer dG as the calculator finds them for the bases under the search's conditions
		Probe f = new com.braderen.common.oligo.calc.PCRCalculator(itsRConds).createProbe(c.bases, c.sense);
		p.setHPDgIntr(f.getHPDgIntr());
		p.setDimerDgIntr(f.getDimerDgIntr());
		p.setRating(c.rating);
		p.setProbeType(c.sense ? 0 : 1);
		return p;
	}

	protected static float rating(Object design)
	{
		return design instanceof OligoDesigner.Candidate[] p ? OligoDesigner.pairRating(p) : ((OligoDesigner.Candidate) design).rating;
	}

	protected static String ratingText(float rating)
	{
		return com.braderen.common.general.utility.CellValues.getStatus(rating);
	}

	/** The mutant of a wild oligo over the SNP: as below, without stem arms. */
	protected OligoDesigner.Candidate mutant(OligoDesigner.Candidate wild, com.braderen.common.snp.data.Snp snp, float targetTm)
	{
		return mutant(wild, snp, targetTm, "");
	}

	/**
	 * The mutant of a wild oligo over the SNP: the SNP's base in place of the sequence's, on the wild oligo's strand, closed by
	 * the stem arms given (a beacon's: the stem and its reverse complement); its Tm at the probe concentration, GC and rating
	 * against the target Tm are the oligo's without the arms (the rating's 3' end base is the last of the arms).
	 */
	protected OligoDesigner.Candidate mutant(OligoDesigner.Candidate wild, com.braderen.common.snp.data.Snp snp, float targetTm, String stem)
	{
		StringBuilder site = new StringBuilder(wild.sense ? wild.bases : OligoDesigner.reverseComplement(wild.bases));
		site.setCharAt(snp.getSNPLocation() - wild.start, Character.toUpperCase(snp.getBases().charAt(0)));
		String bases = wild.sense ? site.toString() : OligoDesigner.reverseComplement(site.toString());
		OligoDesigner.Candidate c = new OligoDesigner.Candidate(wild.start, stem + bases + OligoDesigner.reverseComplement(stem), wild.sense, OligoDesigner.tm(bases, itsRConds, true), OligoDesigner.gc(bases));
		c.rating = OligoDesigner.rate(c, targetTm, OligoDesigner.complementarity(bases, bases), OligoDesigner.hairpinStem(bases));
		return c;
	}

	protected void saveStatus(SeqInfo info, String field, int column, String status)
	{
		try
		{
			AppContext.itsSeqModule.updateField(info.getSeqNo(), field, status);
		}
		catch (Exception e)
		{
			itsError = e.toString();
		}
		if (itsTableModel != null && info.getRowNo() >= 0 && info.getRowNo() < itsTableModel.getRowCount())
			SwingUtilities.invokeLater(() -> itsTableModel.setValueAt(status, info.getRowNo(), column));
	}

	/**
	 * Stores the primer pairs of the designs (each Candidate[] {sense, antisense, ...}) in the primer table of the DAO, numbered
	 * from 1 in design order with the first checked, or the search error when there are none.
	 */
	protected void savePrimerPairs(com.braderen.oligoproject.primer.db.PrimerDb db, SeqInfo info, List designs)
	{
		if (designs.isEmpty())
		{
			db.saveError(info.getSeqNo(), failure());
			return;
		}
		db.savePrimerPairs(info.getSeqNo(), primerPairs(info, designs), itsAnalysisType);
	}

	/** The primer pairs of the designs (each Candidate[] {sense, antisense, ...}) of the sequence, numbered from 1 in design order with the first checked. */
	protected List primerPairs(SeqInfo info, List designs)
	{
		List pairs = new java.util.ArrayList();
		String template = AppContext.itsSeqModule.getSequence(info.getSeqNo()).toUpperCase();
		for (Object d : designs)
		{
			OligoDesigner.Candidate[] c = (OligoDesigner.Candidate[]) d;
			com.braderen.common.primer.data.PrimerPair p = new com.braderen.common.primer.data.PrimerPair();
			p.setSeqNo(info.getSeqNo());
			p.setFeatureNo(-1);
			p.setPrimerPairNo(pairs.size() + 1);
			p.setSensePrimer(primer(c[0]));
			p.setAntiSensePrimer(primer(c[1]));
			p.setPairRating(OligoDesigner.pairRating(c));
			p.setProdLength(c[1].start + c[1].length - c[0].start);
			String product = template.substring(c[0].start - 1, c[1].start - 1 + c[1].length);
			com.braderen.common.oligo.calc.MeltingCalculator calc = new com.braderen.common.oligo.calc.MeltingCalculator(itsRConds);
			p.setProdTm(calc.calcProductTm(product));
			// the cross dimers of the two primers (anywhere and at a 3' end) as the calculator finds them under the search's conditions
			com.braderen.common.oligo.calc.MeltingCalculator.Dimer cd = calc.findDimer(c[0].bases, c[1].bases, false), cd3 = calc.findDimer(c[0].bases, c[1].bases, true);
			p.setCrossDimerDgIntr(cd == null ? 0 : Math.min(0, cd.deltaG)); p.setCrossDimerBondsIntr(cd == null ? 0 : cd.getBonds());
			p.setCrossDimerDg3End(cd3 == null ? 0 : Math.min(0, cd3.deltaG)); p.setCrossDimerBonds3End(cd3 == null ? 0 : cd3.getBonds());
			p.setProdTaOpt(0.3f * Math.min(c[0].tm, c[1].tm) + 0.7f * p.getProdTm() - 14.9f);
			p.setChecked(pairs.isEmpty() ? 1 : 0);
			p.setStatus(ratingText(p.getPairRating()));
			pairs.add(p);
		}
		return pairs;
	}

	private com.braderen.common.primer.data.Primer primer(OligoDesigner.Candidate c)
	{
		com.braderen.common.primer.data.Primer p = new com.braderen.common.primer.data.Primer(c.bases, c.sense ? c.start : c.start + c.length - 1); // an antisense primer's position is its right end
		p.setType(c.sense ? 0 : 1);
		// hairpins, 3' dimer, run and GC clamp as the calculator finds them for the bases
		com.braderen.common.primer.data.Primer f = new com.braderen.common.oligo.calc.PCRCalculator(itsRConds).createPrimer(c.bases, c.sense);
		p.setHPDgIntr(f.getHPDgIntr()); p.setHPDg3End(f.getHPDg3End()); p.setHPBondIntr(f.getHPBondIntr()); p.setHPBond3End(f.getHPBond3End());
		p.setDimerDg3End(f.getDimerDg3End()); p.setDimerBondIntr(f.getDimerBondIntr()); p.setDimerBond3End(f.getDimerBond3End());
		p.setRunLength(f.getRunLength()); p.setGCClamp(f.getGCClamp()); p.setEndStability(f.getEndStability());
		p.setOriginalPos(p.getstartPos());
		p.setLength(c.length);
		p.setTm(c.tm);
		p.setGCPer(c.gc);
		p.setDimerDgIntr(f.getDimerDgIntr());
		p.setRating(c.rating);
		return p;
	}
}
