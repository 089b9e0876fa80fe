/*
 * Static accessors that pass the primer, BLAST and SNP modules through from AppData, keeping no
 * state of their own.
 */
package com.braderen.oligoproject.general.db;

import com.braderen.oligoproject.blast.db.BlastDao;
import com.braderen.oligoproject.primer.db.PrimerModule;
import com.braderen.oligoproject.snp.db.SnpDao;

/** The data modules of the primer design views. */
public class DataSource
{
    public static PrimerModule getPrimerModule() { return AppData.getPrimerModuleDao(); }
    /**
     * This is the same AppData call as DBManager's BLAST result accessor.
     */
    public static BlastDao getBlastModule() { return AppData.getBlastDao(); }
    public static SnpDao getSnpModule() { return AppData.getSnpDao(); }
}
