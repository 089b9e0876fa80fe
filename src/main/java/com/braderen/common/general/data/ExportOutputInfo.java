package com.braderen.common.general.data;

import lombok.Getter;
import lombok.Setter;

/** Where and how an export is written: output type index, separator, file extension and file. */
@Getter @Setter
public class ExportOutputInfo implements java.io.Serializable
{
   private int outputIndex;
   private String separator;
   private String extension;
   private String exportFile;
   /** export only the best oligo of each sequence */
   private boolean exportBestOligo;
   /** which oligos are exported (e.g. primers, probes or both) */
   private int exportOligoType;

   public ExportOutputInfo(int outputIndex, String separator, String extension, String exportFile)
   {
      this.outputIndex = outputIndex;
      this.separator = separator;
      this.extension = extension;
      this.exportFile = exportFile;
   }
}
