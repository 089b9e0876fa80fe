package com.braderen.common.exon;

import java.util.List;

/** Exon combination as stored in the project, its exon numbers as the EXONNUMARRAY column holds them. */
public class StoredExonCombination extends ExonCombination
{
   public StoredExonCombination(int combinationNo, List exons) { super(combinationNo, exons); }

   public int[] getExonNumArray() { return getExonNumbers(); }
}
