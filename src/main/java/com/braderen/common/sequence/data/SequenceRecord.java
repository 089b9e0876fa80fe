package com.braderen.common.sequence.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** A sequence record read from a sequence file, before it is stored. */
@Getter @Setter
public class SequenceRecord
{
   private int seqNo;
   private int masterSeqNo;
   private String accNo = "";
   private String definition = "";
   private String sequence = "";
   private String qualifier = "";
   private int origFormat;
   private int moleculeType;
   private Organism organism = new Organism(0, "");
   private String noteText = "";
   private List notes = new ArrayList();
   private List rsMutations = new ArrayList();
   /** features (SeqFeature) of the record, e.g. the exons and coding region of a GenBank record */
   private List features = new ArrayList();
   private String primerSearchStatus = "";
   private String probeSearchStatus = "";

   public int getSeqLength() { return sequence.length(); }

   /** organism of a record: code and name */
   @Getter
   public static class Organism
   {
      private final int code;
      private final String name;

      public Organism(int code, String name)
      {
         this.code = code;
         this.name = name;
      }

      public String toString() { return name; }
   }
}
