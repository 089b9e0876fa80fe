package com.braderen.common.probe.design;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.search.OligoSearch;
import com.braderen.common.snp.data.Snp;

/** Base of the probe designers. */
public abstract class ProbeDesigner extends OligoSearch
{
   public ProbeDesigner(String name, Snp snp, DataSource progress, OligoParameters params,
                        ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker)
   {
      super(name, snp, progress, params, conditions, seqInfo, checker);
   }
}
