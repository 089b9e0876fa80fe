package com.braderen.common.blast.utility;

import java.util.Properties;

/** System properties a BLAST run over the network needs (swapped in and out with b.a). */
public class d
{
   public static final Properties a = new Properties();

   static {
      a.setProperty("http.keepAlive", "false");
      a.setProperty("sun.net.client.defaultConnectTimeout", "30000");
      a.setProperty("sun.net.client.defaultReadTimeout", "120000");
   }
}
