package com.braderen.oligoproject.sybrgreen.data;

import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;

/** SYBR Green primers imported into an alignment search (sequence number 0: none chosen yet). */
public class SYBRGreenImport extends SybrGreenSearchParams
{
	public SYBRGreenImport(int seqNo, boolean usePrimers) { super(seqNo, usePrimers); }
}
