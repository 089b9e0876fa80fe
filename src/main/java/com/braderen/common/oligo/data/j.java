package com.braderen.common.oligo.data;

/** Secondary structures of an oligo with its tag (tag and oligo bases given as the two strands). */
public class j extends SecStructInput
{
   public j(ReactionConditions rc, String name, String sense, String antisense)
   {
      super(rc, name, sense, antisense);
   }
}
