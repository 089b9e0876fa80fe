package com.braderen.common.sybrgreen.data;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;

/** Structures of a SYBR Green primer pair with the mutant primer (type 3 sense, 5 antisense mutant). */
public class SYBRSecStructure extends SecStructure
{
   public SYBRSecStructure(ReactionConditions rc, String accessionNo, String o1, String o2, String o3, int type)
   {
      super(rc, accessionNo, o1, o2, o3, type);
   }
}
