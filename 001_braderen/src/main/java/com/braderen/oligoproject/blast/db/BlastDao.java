package com.braderen.oligoproject.blast.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** The BLAST table: the BLAST hits of the oligos of each sequence, by design mode and query type. */
public class BlastDao extends SeqTableDao
{
    public BlastDao()
    {
        super("BLAST");
    }
}
