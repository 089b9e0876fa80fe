package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

/** Dimer analysis of oligo pairs: calcPairDimerDg(...) gives the dG, getPairDimerStructure() the structure of the last one. */
public class PairDimerAnalyzer extends MeltingCalculator
{
   public PairDimerAnalyzer(ReactionConditions conditions) { super(conditions); }

   public float calcPairDimerDg(int i, int j, String[] seqs, int s1, int e1, int s2, int e2, boolean whole) { return calcDimerDg(i, j, seqs, s1, e1, s2, e2, whole); }

   public String getPairDimerStructure() { return getStructure(); }
}
