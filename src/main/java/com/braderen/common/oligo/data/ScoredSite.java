package com.braderen.common.oligo.data;

/** A scored candidate: row (start) and column (length index) in the search matrices, with its penalty. */
public class ScoredSite
{
   public final int row, col;
   public final float penalty;

   public ScoredSite(int row, int col, float penalty)
   {
      this.row = row;
      this.col = col;
      this.penalty = penalty;
   }
}
