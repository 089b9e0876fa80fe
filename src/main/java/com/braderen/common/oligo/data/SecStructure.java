package com.braderen.common.oligo.data;

/** Secondary structures of oligos shown together (see SecStructInput). */
public class SecStructure extends SecStructInput
{
   public SecStructure(ReactionConditions rc, String accessionNo, String o1, String o2)
   {
      super(rc, accessionNo, o1, o2);
   }

   /** three oligos; type tells which of them is the mutant (3 sense, 5 antisense) */
   public SecStructure(ReactionConditions rc, String accessionNo, String o1, String o2, String o3, int type)
   {
      super(rc, accessionNo, new String[] {o1, o2, o3});
      itsRating = type;
   }
}
