package com.braderen.common.tempstruct.data;

import lombok.Getter;
import lombok.Setter;

/** Settings of a template folding request: range, temperature, salt, address for the results. */
@Getter @Setter
public class TemplateStructParameter implements java.io.Serializable
{
   private int rangeFrom = 1;
   private int rangeTo;
   private float foldingTemperature = 55;
   private float foldingTemperatureForMLPA = 60;
   private float naConc = 50;
   private float mgConc = 3;
   private String emailAddress = "";
   private boolean resultLaunch = true;
}
