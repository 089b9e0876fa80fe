package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.taqman.job.TaqManAnalysisJob;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/** TaqMan search over the sequences of a multiplex set (housekeeping genes included). */
public class TaqManSearchThread extends TaqManAnalysisJob
{
	public TaqManSearchThread(List seqs, List setSeqNums, DataSource progress, ReactionConditions rc, TableModel model, int type,
			TaqManSearchParameters params, boolean multiplex)
	{
		super(seqs, progress, rc, model, type, params);
	}

	public TaqManSearchThread(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, TaqManSearchParameters params,
			HashMap housekeepingGenes)
	{
		super(seqs, progress, rc, model, type, params);
	}

	protected String kind() { return "TAQMAN_MUX"; }
}
