package com.braderen.common.secstruct.data;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;

/** Structures of three primers shown together (type 3 sense, 5 antisense mutant). */
public class SecStructParams extends SecStructure
{
   public SecStructParams(ReactionConditions rc, String accessionNo, String o1, String o2, String o3, int type)
   {
      super(rc, accessionNo, o1, o2, o3, type);
   }
}
