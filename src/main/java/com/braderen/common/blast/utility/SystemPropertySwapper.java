package com.braderen.common.blast.utility;

import java.util.Properties;
import java.util.Set;

/** Swaps system properties in and out. */
public class SystemPropertySwapper
{
   private static final Object UNSET = new Object();
   /**
    * Sets each property of p as system property and keeps the value it replaces in p (or a marker
    * if it was unset), so a second call restores the previous values.
    */
   public static synchronized void swap(Properties p)
   {
      Set<String> names = p.stringPropertyNames();
      for (Object key : p.keySet().toArray()) {
         if (p.get(key) == UNSET) {
            String old = System.clearProperty((String) key);
            if (old != null) p.setProperty((String) key, old);
         }
      }
      for (String key : names) {
         String old = System.setProperty(key, p.getProperty(key));
         if (old != null) p.setProperty(key, old);
         else p.put(key, UNSET);
      }
   }
}
