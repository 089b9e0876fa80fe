package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** A probe search result of one sequence: probes, primer pairs, messages and status. */
@Getter @Setter
public class ResultEntry
{
   private int seqNo;
   private String name = "";
   private int featureNo;
   private String message = "";
   private String[] messages = new String[0];
   private List probeLists = new ArrayList();
   private List primerPairs = new ArrayList();
   private int status;
   private int analysisType;
   private boolean selected;

   public int getResultStatus() { return status; }
}
