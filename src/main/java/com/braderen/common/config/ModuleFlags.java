package com.braderen.common.config;

/** Modules of the program that are switched on. */
public class ModuleFlags
{
   /** the multiplex mode is available */
   public static boolean multiplexEnabled = true;
}
