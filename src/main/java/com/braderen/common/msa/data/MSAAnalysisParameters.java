package com.braderen.common.msa.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** Settings of an oligo design on aligned sequences: set A (to detect), set B (to exclude), allowed differences. */
@Getter @Setter
public class MSAAnalysisParameters implements java.io.Serializable
{
   private int selectedAnalysisType = 1;
   private List seqsInSetAList = new ArrayList();
   private List seqsInSetBList = new ArrayList();
   private List alignedSeqInfoListA = new ArrayList();
   private List alignedSeqInfoListB = new ArrayList();
   private int ambigousBasesAllowed;
   private int conservedBases = 5;
   private int ambBasesAllowedinPrimer;
   private int conservedBasesAllowedForPrimer = 5;
   private int designPrimerOption;
   private boolean designPrimerOnSeq = true;
   private boolean evalPrimerPair;
   private boolean evalProbe;
   private boolean launchResult = true;
   private String projectPath = "";
}
