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

   /** The entry of the oligos given for the sequence (its number and feature) among the entries, or null. */
   public static SeqAndOligoPropsInfo givenFor(List entries, int seqNo, int featureNo)
   {
      for (Object o : entries)
      {
         SeqAndOligoPropsInfo e = (SeqAndOligoPropsInfo) o;
         if (e.isSelectedForAnalysis() && e.getSeqNo() == seqNo && e.getFeatureNo() == featureNo) return e;
      }
      return null;
   }

   /** The first given oligo as it lies on the sequence, else its reverse complement. */
   public String onStrand(String seq)
   {
      String oligo = oligoPropsList.get(0).toString().toUpperCase();
      return seq.toUpperCase().indexOf(oligo) >= 0 ? oligo : com.braderen.common.general.utility.CellValues.reverseComplement(oligo);
   }
}
