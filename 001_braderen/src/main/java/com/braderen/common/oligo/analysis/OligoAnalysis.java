package com.braderen.common.oligo.analysis;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.search.OligoSearch;
import com.braderen.common.snp.data.Snp;

/** Base of the oligo analyses run on selected sequences, avoiding the given regions. */
public abstract class OligoAnalysis extends OligoSearch
{
   protected AvoidRegions avoidRegions;

   public OligoAnalysis(String name, Snp snp, DataSource progress, OligoParameters params,
                        ReactionConditions conditions, SelectedSeqInfo seqInfo, AvoidRegions avoid)
   {
      super(name, snp, progress, params, conditions, seqInfo, null);
      this.avoidRegions = avoid;
   }
}
