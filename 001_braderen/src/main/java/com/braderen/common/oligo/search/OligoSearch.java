package com.braderen.common.oligo.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Snp;

/** Base of the oligo designers: the sequence, the parameters and the thermodynamics they score candidates with. */
public abstract class OligoSearch
{
   protected String name;
   protected Snp snp;
   protected DataSource progress;
   protected OligoParameters oligoParameters;
   protected ReactionConditions conditions;
   protected SeqInfo seqInfo;
   protected BindingChecker bindingChecker;
   protected MeltingCalculator calc;

   public OligoSearch(String name, Snp snp, DataSource progress, OligoParameters params,
                      ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker)
   {
      this.name = name;
      this.snp = snp;
      this.progress = progress;
      this.oligoParameters = params;
      this.conditions = conditions;
      this.seqInfo = seqInfo;
      this.bindingChecker = checker;
      this.calc = new MeltingCalculator(conditions);
   }
}
