package com.braderen.common.exon;

import java.util.List;

/** Exon combination as stored in the project. */
public class StoredExonCombination extends ExonCombination
{
   public StoredExonCombination(int combinationNo, List exons) { super(combinationNo, exons); }
}
