package com.braderen.oligoproject.blast.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the BLASTSEARCHPARAMETERS table: BLAST search parameters of each sequence. */
public class BlastSearchParamsDao extends BaseDao
{
    public BlastSearchParamsDao()
    {
        queryGroup = "BLASTSEARCHPARAMETERS";
    }
}
