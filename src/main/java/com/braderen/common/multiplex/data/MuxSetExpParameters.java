package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

/** Which columns of a multiplex set are exported. */
@Getter @Setter
public class MuxSetExpParameters implements java.io.Serializable
{
   private boolean setName = true;
   private boolean rating = true;
   private boolean meltTemp = true;
   private boolean errorsAllowed = true;
   private boolean crossDimerDg = true;
}
