package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** The primer pairs a search found for one sequence, with status (2 failed, 3 found) and message. */
@Getter @Setter
public class PrimerResult
{
   private int seqNo;
   private String seqName = "";
   private int featureNo;
   private int status;
   private int analysisType;
   private boolean processed;
   private String message = "";
   private List primerPairs = new ArrayList();
}
