package com.braderen.common.pamarray.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** The PAM-array probes designed for one mutation of a sequence. */
@Getter @Setter
public class PamArrayProbePair
{
   private int pairNo;
   private int seqNo;
   private int mutationNo;
   private float rating;
   private List probesList = new ArrayList();
}
