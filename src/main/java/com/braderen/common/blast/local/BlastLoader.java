package com.braderen.common.blast.local;

/** Holds the database type the BLAST loaders search. */
public class BlastLoader
{
   private static BlastDbType itsDbType = BlastDbType.REMOTE;

   public static void setDbType(BlastDbType type) { itsDbType = type; }

   public static BlastDbType getDbType() { return itsDbType; }
}
