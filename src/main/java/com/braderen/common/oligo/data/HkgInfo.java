package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

/** A housekeeping gene chosen for a multiplex assay, with the primer pair searched for it. */
@Getter @Setter
public class HkgInfo extends SeqSearchInput
{
   private int seqNo;
   private String gene = "";

   public boolean isValid() { return seqNo > 0 && gene != null && !gene.trim().isEmpty(); }
}
