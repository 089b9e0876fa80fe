package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

/** Parameters of a TaqMan multiplex design: the group and the kind of analysis. */
@Getter @Setter
public class TaqManMultiplexParameters implements java.io.Serializable
{
   private int muxGroupNo;
   private String muxGroupName = "";
   private int analysisType;
   private float maxTmDifference = 5;
   private float crossDimerDGLimit = 8;
}
