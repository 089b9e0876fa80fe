package com.braderen.common.blast.data;

import lombok.Getter;
import lombok.Setter;

/** A field a BLAST query is built from: the query and primer type codes and where the value is stored. */
@Getter @Setter
public class BlastQueryField
{
   private int queryType;
   private int primerType;
   private int tableId;
   private int tableIndex = -1;
   private int fieldId;
   private int parameter;
}
