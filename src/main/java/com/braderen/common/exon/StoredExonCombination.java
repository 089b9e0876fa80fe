package com.braderen.common.exon;

import java.util.List;

/** Exon combination as stored in the project: number, text, exon numbers, checked flag and type. */
public class StoredExonCombination extends ExonCombination
{
   public StoredExonCombination(int combinationNo, List exons) { super(combinationNo, exons); }

   public void setJunctionNo(int no) { junctionNo = no; }
   public void setCombinationStr(String text) { combinationStr = text; }
   public String getCombinationStr() { return combinationStr; }
   public int[] getExonNumArray() { return getExonNumbers(); }
   public void setChecked(int c) { checked = c; }
   public int getChecked() { return checked; }
   public void setType(int t) { type = t; }
   public int getType() { return type; }
}
