package com.braderen.common.sequence.data;

import lombok.Getter;
import lombok.Setter;

/** Gene name and marker of a feature of a sequence. */
@Getter @Setter
public class FeatureBean
{
   private int seqNo;
   private int featureId;
   private String geneName = "";
   private String maker = "";
}
