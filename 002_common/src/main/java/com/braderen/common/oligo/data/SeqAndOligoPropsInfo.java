package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** A sequence with the properties of the oligos and primer pairs evaluated on it. */
@Getter @Setter
public class SeqAndOligoPropsInfo
{
   private int seqNo;
   private String seqAccNo = "";
   private int featureNo;
   private int analysisType;
   private int analysisStatus;
   private boolean selectedForAnalysis;
   private String analysisErrorMsg = "";
   private String[] analysisErrorMsgArr = new String[0];
   private List oligoPropsList = new ArrayList();
   private List primerPairPropsList = new ArrayList();
}
