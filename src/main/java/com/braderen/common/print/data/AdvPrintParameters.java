package com.braderen.common.print.data;

import lombok.Getter;
import lombok.Setter;

/** Advanced print settings of a report. */
@Getter @Setter
public class AdvPrintParameters implements java.io.Serializable
{
   private boolean printProjectInfo = true;
   private int fontSize = 10;
}
