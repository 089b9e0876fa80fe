package com.braderen.common.blast.utility;

import java.util.Properties;

/** System properties a BLAST run over the network needs (swapped in and out with SystemPropertySwapper.swap). */
public class NetworkBlastProperties
{
   public static final Properties SYSTEM_PROPERTIES = new Properties();

   static {
      SYSTEM_PROPERTIES.setProperty("http.keepAlive", "false");
      SYSTEM_PROPERTIES.setProperty("sun.net.client.defaultConnectTimeout", "30000");
      SYSTEM_PROPERTIES.setProperty("sun.net.client.defaultReadTimeout", "120000");
   }
}
