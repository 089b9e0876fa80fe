/*
 * Keeps one lazily created instance each of the TaqMan, FRET and project stores, and hands out the
 * other data-access objects by delegating to AppData. The three creating getters are synchronized
 * on the class, so concurrent first calls still build a single instance each. Nothing here resets
 * the instances, so they last for the rest of the run. Several getters are aliases: getSeqDb and
 * getScreeningDb both return the one ProjectDb, getReactionParamDb and getRcDb both call
 * AppData.getRConditionDao, and getPrimerParamDb and getSearchParamDb both call
 * AppData.getPrimerSearchParamsDao.
 */
package com.braderen.oligoproject.general.db;

import com.braderen.oligoproject.blast.db.BlastDao;
import com.braderen.oligoproject.blast.db.BlastSearchParamsDao;
import com.braderen.oligoproject.fret.db.FretDb;
import com.braderen.oligoproject.fret.db.FretSearchParamsDao;
import com.braderen.oligoproject.primer.db.PrimerResultsDB;
import com.braderen.oligoproject.primer.db.PrimerSearchParamsDao;
import com.braderen.oligoproject.taqman.db.TaqManDb;
import com.braderen.oligoproject.taqman.db.TaqmanSearchParamsDao;

/** The result stores of the TaqMan and FRET modes, shared through AppData. */
public class DbManager
{
    /**
     * These are null until their getter's first call; read them only through the getters.
     */
    private static TaqManDb theTaqManDb;
    private static FretDb theFretDb;
    private static ProjectDb theProjectDb;

    public static synchronized TaqManDb getTaqManDb()
    {
        if (theTaqManDb == null)
            theTaqManDb = new TaqManDb();
        return theTaqManDb;
    }

    public static synchronized FretDb getFretDb()
    {
        if (theFretDb == null)
            theFretDb = new FretDb();
        return theFretDb;
    }

    public static synchronized ProjectDb getProjectDb()
    {
        if (theProjectDb == null)
            theProjectDb = new ProjectDb();
        return theProjectDb;
    }

    /** The primer pairs of the mode shown. */
    public static PrimerResultsDB getPrimerDb() { return AppData.getPrimerDB(); }
    /**
     * Sequence and screening data are both served by the same ProjectDb instance.
     */
    public static ProjectDb getSeqDb() { return getProjectDb(); }
    public static ProjectDb getScreeningDb() { return getProjectDb(); }
    public static FretDb getFretBasesDb() { return getFretDb(); }
    public static RConditionDao getReactionParamDb() { return AppData.getRConditionDao(); }
    public static RConditionDao getRcDb() { return AppData.getRConditionDao(); }
    public static TaqmanSearchParamsDao getTaqManParamDb() { return AppData.getTaqmanSearchParamsDao(); }
    public static PrimerSearchParamsDao getPrimerParamDb() { return AppData.getPrimerSearchParamsDao(); }
    public static PrimerSearchParamsDao getSearchParamDb() { return AppData.getPrimerSearchParamsDao(); }
    public static FretSearchParamsDao getProbeParamDb() { return AppData.getFretSearchParamsDao(); }
    public static BlastSearchParamsDao getBlastParamDb() { return AppData.getBlastSearchParamsDao(); }
    public static BlastDao getBlastDb() { return AppData.getBlastDao(); }
}
