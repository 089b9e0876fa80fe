package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

/** A housekeeping gene chosen for a multiplex assay. */
@Getter @Setter
public class HkgInfo
{
   private int seqNo;
   private String gene = "";

   public boolean isValid() { return seqNo > 0 && gene != null && !gene.trim().isEmpty(); }
}
