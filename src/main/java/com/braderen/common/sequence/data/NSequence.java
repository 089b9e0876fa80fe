package com.braderen.common.sequence.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** A loaded sequence with its header data, features and mutations, as stored in the project. */
@Getter @Setter
public class NSequence
{
   private int seqNo;
   private int masterSeqNo;
   private String accNo = "";
   private String definition = "";
   private String bases = "";
   private int source;
   private int gINo;
   private int originalFormat;
   private String snpStatus = "";
   private String primerStatus = "";
   private String probeStatus = "";
   private List featureList = new ArrayList();
   private List mutationList = new ArrayList();

   public int getGINo() { return gINo; }
}
