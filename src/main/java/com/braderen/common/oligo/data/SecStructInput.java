/*
 * Finds the structures of a set of oligos when the object is built, using a MeltingCalculator made
 * from the conditions: each oligo's hairpins and self dimers, and each pair's cross dimers. Every
 * found list is cut to MAX_SHOWN entries and turned into fragments. Hairpins and self dimers are
 * held per oligo, while the cross dimers of all pairs share one list that is sorted once. The
 * other constructors all reduce to the array constructor, and the getters only read or merge what
 * it found.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.probe.data.Probe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The secondary structures of a set of oligos under given conditions: hairpins and self dimers of
 * each oligo and cross dimers of every pair, found by scanning the bases (most stable first).
 */
public class SecStructInput
{
   /** structures shown per oligo or pair at most */
   private static final int MAX_SHOWN = 50;

   protected ReactionConditions itsConditions;
   protected String itsAccessionNo;
   protected String[] itsOligos;
   protected int itsRating;
   protected int[] itsOligoTypes;
   protected List[] itsHairpins, itsSelfDimers;
   protected List itsCrossDimers = new ArrayList();

   public SecStructInput(ReactionConditions rc, String accessionNo, String sense, String antisense)
   {
      // Index 0 is the sense oligo and index 1 the antisense oligo, as the getSense and
      // getAntisense getters read them.
      this(rc, accessionNo, new String[] {sense, antisense});
   }

   public SecStructInput(ReactionConditions rc, String accessionNo, String sense, String antisense, int rating)
   {
      this(rc, accessionNo, sense, antisense);
      // The rating is only stored; the scan does not use it.
      itsRating = rating;
   }

   /** one oligo, with its types (sense 0 / antisense 1) */
   public SecStructInput(ReactionConditions rc, String accessionNo, String oligo, int[] types)
   {
      this(rc, accessionNo, new String[] {oligo});
      // With one oligo, the antisense getters receive empty lists through oligo().
      itsOligoTypes = types;
   }

   /** the full sequences of the given probes (either may be null) */
   public SecStructInput(ReactionConditions rc, String accessionNo, Probe p1, Probe p2)
   {
      // A beacon with a beacon sequence is scanned in full; a null probe becomes a null oligo,
      // which is scanned as empty.
      this(rc, accessionNo, new String[] {bases(p1), bases(p2)});
   }

   public SecStructInput(ReactionConditions rc, String accessionNo, String[] oligos)
   {
      itsConditions = rc;
      itsAccessionNo = accessionNo;
      itsOligos = oligos;
      MeltingCalculator calc = new MeltingCalculator(rc);
      itsHairpins = new List[oligos.length];
      itsSelfDimers = new List[oligos.length];
      for (int i = 0; i < oligos.length; i++) {
         // Dashes are removed only for the scan; getOligos still returns the strings as given.
         String s = oligos[i] == null ? "" : oligos[i].replace("-", "").trim();
         itsHairpins[i] = fragments(calc.findHairpins(s));
         itsSelfDimers[i] = fragments(calc.findDimers(s, s, 3));
         // Each pair is met once, with the earlier oligo first: three oligos give pairs 0-1, 0-2
         // and 1-2. A null earlier oligo is skipped.
         for (int j = 0; j < i; j++) {
            if (oligos[j] != null) itsCrossDimers.addAll(fragments(calc.findDimers(oligos[j].replace("-", "").trim(), s, 3)));
         }
      }
      Collections.sort(itsCrossDimers);
   }

   private static String bases(Probe p)
   {
      if (p instanceof Beacon && ((Beacon) p).getBeaconSeq() != null) return ((Beacon) p).getBeaconSeq();
      return p == null ? null : p.getBases();
   }

   private static List fragments(List<MeltingCalculator.Dimer> found)
   {
      List l = new ArrayList();
      // The cut keeps the first entries in the calculator's order, before any sorting here.
      for (int i = 0; i < found.size() && i < MAX_SHOWN; i++) l.add(found.get(i).toFragment());
      return l;
   }

   /**
    * An index past the end yields a new empty list rather than an exception.
    */
   private List oligo(List[] l, int i) { return i < l.length ? l[i] : new ArrayList(); }

   public String getAccessionNo() { return itsAccessionNo; }
   public String[] getOligos() { return itsOligos; }
   public int getRating() { return itsRating; }
   public int[] getOligoTypes() { return itsOligoTypes; }
   public ReactionConditions getReactionConditions() { return itsConditions; }
   public List getHairpins(int oligo) { return oligo(itsHairpins, oligo); }
   public List getSelfDimers(int oligo) { return oligo(itsSelfDimers, oligo); }
   public List getSenseHairpins() { return getHairpins(0); }
   public List getAntisenseHairpins() { return getHairpins(1); }
   public List getSenseSelfDimers() { return getSelfDimers(0); }
   public List getAntisenseSelfDimers() { return getSelfDimers(1); }
   /**
    * Returns the held list itself, whereas the two merged lists below are built anew on each call.
    */
   public List getCrossDimers() { return itsCrossDimers; }

   /** all hairpins, most stable first */
   public List getHairpinList()
   {
      List l = new ArrayList();
      for (List h : itsHairpins) l.addAll(h);
      // Sorting a fresh copy leaves the per-oligo lists in their found order.
      Collections.sort(l);
      return l;
   }

   /** all self and cross dimers, most stable first */
   public List getDimerList()
   {
      List l = new ArrayList(itsCrossDimers);
      for (List d : itsSelfDimers) l.addAll(d);
      Collections.sort(l);
      return l;
   }
}
