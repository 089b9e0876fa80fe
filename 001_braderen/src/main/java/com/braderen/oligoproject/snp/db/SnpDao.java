package com.braderen.oligoproject.snp.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the SNP table: SNPs of each sequence. */
public class SnpDao extends BaseDao
{
    public SnpDao()
    {
        queryGroup = "SNP";
    }
}
