package com.braderen.common.blast.local;

/** Where BLAST searches run: a database on this machine or the configured service. */
public enum BlastDbType
{
   LOCAL, REMOTE
}
