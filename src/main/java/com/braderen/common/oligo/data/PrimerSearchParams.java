package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** Primers given to a probe search: the list entered or imported, and whether any were loaded. */
@Getter @Setter
public class PrimerSearchParams extends OligoSearchParams
{
   private List primerList = new ArrayList();
   private Object importedPrimers;

   public boolean isLoaded() { return !primerList.isEmpty() || importedPrimers != null; }
}
