package com.braderen.common.fret.data;

import lombok.Getter;
import lombok.Setter;

/** FRET search evaluating given probes (sensor and anchor bases; the checked ones of the sequence when empty) with a given primer pair. */
@Getter @Setter
public class EvaluateFRETSearchParameters extends FRETSearchParameters
{
   private String sensorProbe = "";
   private String anchorProbe = "";
}
