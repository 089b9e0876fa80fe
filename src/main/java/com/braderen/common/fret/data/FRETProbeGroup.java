package com.braderen.common.fret.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** The probes of one FRET design, by number, with the group rating. */
@Getter @Setter
public class FRETProbeGroup
{
   private int groupNo;
   private List probeNums = new ArrayList();
   private float rating;
}
