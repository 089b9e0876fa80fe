package com.braderen.oligoproject.probe.engine;

import java.util.ArrayList;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import java.util.List;
import javax.swing.table.TableModel;

/** Expression (microarray) probe search: sense and/or antisense probes within the probe parameters, near the 3' end of the sequence. */
public class ProbeAnalysisEngine extends DesignTask
{
	protected final ProbeParameters itsParams;
	protected TopFrame itsTopFrame;

	public ProbeAnalysisEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, ProbeParameters params)
	{
		super(seqs, progress, rc, model, 2);
		itsParams = params;
	}

	public void setTopFrame(TopFrame frame) { itsTopFrame = frame; }

	protected String kind() { return "PROBE"; }
	protected String statusField() { return "EXPPROBESEARCHSTATUS"; }

	protected List design(SeqInfo info, String template) { return probes(template, 0, template.length()); }

	/** The sense and/or antisense probes the parameters ask for (Output Sense / Anti Sense Probe), sense first. */
	protected List probes(String template, int from, int to)
	{
		List out = new ArrayList(itsParams.isOutputSenseProbe() ? probes(template, true, from, to) : List.of());
		out.addAll(itsParams.isOutputAntiSenseProbe() ? probes(template, false, from, to) : List.of());
		return out;
	}

	/**
	 * Probes of one strand within the probe parameters, those in the last 1000 bases (near the 3' end) first: the best one,
	 * which the mode shows, and the Alternate Oligo Count next best, which the Alternate Probe dialog offers.
	 */
	protected List probes(String template, boolean sense, int from, int to)
	{
		OligoDesigner.Limits l = limits(itsParams);
		float target = (l.minTm + l.maxTm) / 2;
		List out = OligoDesigner.scan(template, sense, Math.max(from, to - 1000), to, l, target);
		out = out.isEmpty() ? OligoDesigner.scan(template, sense, from, to, l, target) : out;
		return out.subList(0, Math.min(out.size(), itsParams.getAlternateOligoCount() + 1));
	}

	/** The probes go to the probe results the probe mode reads (the first of each strand is checked), or the search error. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List probes = new ArrayList();
		for (Object d : designs)
			probes.add(probe(new Probe(), (OligoDesigner.Candidate) d));
		if (probes.isEmpty())
			AppData.getProbeStore().saveError(info.getSeqNo(), failure());
		else
			AppData.getProbeStore().saveProbes(info.getSeqNo(), probes);
		AppData.getConditionsDb().add(info.getSeqNo(), 0, itsRConds); // the conditions the probe views and reports read (0)
	}
}
