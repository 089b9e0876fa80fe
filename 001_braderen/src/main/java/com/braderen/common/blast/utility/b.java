package com.braderen.common.blast.utility;

import java.util.Properties;

/** Swaps system properties in and out. */
public class b
{
   /**
    * Sets each property of p as system property and keeps the value it replaces in p, so a second
    * call restores the previous values.
    */
   public static synchronized void a(Properties p)
   {
      for (String key : p.stringPropertyNames()) {
         String old = System.setProperty(key, p.getProperty(key));
         if (old != null) p.setProperty(key, old);
      }
   }
}
