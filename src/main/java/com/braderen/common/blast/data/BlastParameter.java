package com.braderen.common.blast.data;

import lombok.Getter;
import lombok.Setter;

/** BLAST search settings: database (genome) type, search type, thresholds and whether results open. */
@Getter @Setter
public class BlastParameter extends BlastThresholds
{
   private int genomeType;
   private int searchType;
   private boolean resultLaunch = true;
}
