package com.braderen.common.oligo.data;

/** Secondary structures of an oligo with its tag (tag and oligo bases given as the two strands). */
public class TaggedOligoSecStructInput extends SecStructInput
{
   public TaggedOligoSecStructInput(ReactionConditions rc, String name, String sense, String antisense)
   {
      super(rc, name, sense, antisense);
   }
}
