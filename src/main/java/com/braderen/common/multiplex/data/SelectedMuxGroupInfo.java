package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

/** A sequence of a selected multiplex group and set. */
@Getter @Setter
public class SelectedMuxGroupInfo
{
   private int groupNo;
   private int setNo;
   private int seqNo;
   private int featureNo;
}
