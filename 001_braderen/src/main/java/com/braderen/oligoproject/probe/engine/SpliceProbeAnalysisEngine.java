package com.braderen.oligoproject.probe.engine;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/** Splice variant probe search: probes on both exon groups of the template (the common parameters apply to both). */
public class SpliceProbeAnalysisEngine extends ProbeAnalysisEngine
{
	public SpliceProbeAnalysisEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, ProbeParameters common, ProbeParameters specific)
	{
		super(seqs, progress, rc, model, common);
	}

	protected String kind() { return "SPLICE_PROBE"; }

	/** Probes on the first and on the second half of the template, so both exon groups are covered. */
	protected List design(SeqInfo info, String template)
	{
		int mid = template.length() / 2;
		List out = new ArrayList(probes(template, 0, mid));
		out.addAll(probes(template, mid, template.length()));
		return out;
	}
}
