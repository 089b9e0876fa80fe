/*
 * Reports every duplex two oligos can form with at least three base pairs and a negative dG, each
 * as three text lines plus its dG.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.DimerResult;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.List;

/** Finds the dimers (three or more bonds, negative dG) two oligos form. */
public class DimerAnalyzer extends MeltingCalculator
{
   public DimerAnalyzer(ReactionConditions conditions) { super(conditions); }

   public List findDimers(CharSequence a, CharSequence b)
   {
      List l = new ArrayList();
      // Results keep the scan's order, most stable (most negative dG) first, and each one's lines
      // read 5' top 3', bond marks, then 3' bottom 5'.
      for (Dimer d : findDimers(a.toString(), b.toString(), 3)) {
         String[] lines = d.lines();
         l.add(new DimerResult(lines[0], lines[1], lines[2], d.deltaG));
      }
      return l;
   }
}
