package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** The oligos a search found for one sequence (and feature), with its status and message. */
@Getter @Setter
public class OligoResult
{
   private int seqNo;
   private String seqName = "";
   private int featureNo;
   private int status;
   private int analysisType;
   private boolean valid;
   private String message = "";
   private List primers = new ArrayList();
   /** index of the selected oligo in primers */
   private int selectionIndex;
}
