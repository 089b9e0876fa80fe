package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

/** A sequence entered for a search. */
@Getter @Setter
public class SeqSearchInput extends PrimerSearchParams
{
   private String name = "";
   private String sequence = "";

   /** true when the sequence holds only nucleotide codes */
   public boolean isValid() { return sequence != null && sequence.trim().matches("(?i)[ACGTUNRYKMSWBDHV]+"); }
}
