/*
 * Hands out the data modules of the older code from static methods. Some modules are made lazily
 * on the first call, under the class lock so that concurrent first calls share one instance.
 * Others are created once when the class loads, and most calls just return the DAO that AppData
 * keeps. Because several getters read from AppData, AppData must be set up before they are called.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.mlpa.db.MlpaDao;
import com.braderen.mlpa.db.MlpaMutationDao;
import com.braderen.oligoproject.alphaprobe.db.AlphaDao;
import com.braderen.oligoproject.beacon.db.BeaconDao;
import com.braderen.oligoproject.beacon.db.BeaconSearchParamsDao;
import com.braderen.oligoproject.fret.db.FretDao;
import com.braderen.oligoproject.fret.db.FretSearchParamsDao;
import com.braderen.oligoproject.multiplex.db.MultiplexTaqmanDao;
import com.braderen.oligoproject.pamarray.db.PamArrayDao;
import com.braderen.oligoproject.primer.db.AlphaPrimerDao;
import com.braderen.oligoproject.taqman.db.TaqmanSearchParamsDao;
import com.braderen.oligoproject.tempstruct.db.TemplateStructDao;
import com.braderen.oligoproject.general.db.AmpliconDao;
import com.braderen.oligoproject.blast.db.BlastSearchParamsDao;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.RConditionDao;
import com.braderen.oligoproject.primer.db.PrimerSearchParamsDao;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;
import com.braderen.oligoproject.primer.db.ExpPrimerDao;
import com.braderen.oligoproject.primer.db.FretPrimerDao;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDao;
import com.braderen.oligoproject.primer.db.TaqmanPrimerDao;
import com.braderen.oligoproject.probe.db.ExpProbeDao;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.oligoproject.taqman.db.TaqmanDao;
import com.braderen.oligoproject.general.db.ProjectInfoDao;
import com.braderen.pp.database.PPlexPrimerModule;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.pp.mutation.RSMutationModule;

/** The data modules of the older code, one of each, made on first use. */
public class DBModuleFactory
{
    /**
     * Lazily made modules; each stays null until its synchronized getter first runs and is never
     * replaced after that.
     */
    private static PPlexProbeModule thePPlexProbeModule;
    private static RSMutationModule theRSMutationModule;
    private static ExonCombinationModule theExonCombinationModule;
    private static FlexTagModule theFlexTagModule;

    /**
     * Synchronized on the class, so two threads calling at once still get the same instance.
     */
    public static synchronized PPlexProbeModule getPPlexProbeModule()
    {
        if (thePPlexProbeModule == null)
            thePPlexProbeModule = new PPlexProbeModule();
        return thePPlexProbeModule;
    }

    public static synchronized RSMutationModule getRSMutationModule()
    {
        if (theRSMutationModule == null)
            theRSMutationModule = new RSMutationModule();
        return theRSMutationModule;
    }

    public static synchronized ExonCombinationModule getExonCombinationModule()
    {
        if (theExonCombinationModule == null)
            theExonCombinationModule = new ExonCombinationModule();
        return theExonCombinationModule;
    }

    public static synchronized FlexTagModule getFlexTagModule()
    {
        if (theFlexTagModule == null)
            theFlexTagModule = new FlexTagModule();
        return theFlexTagModule;
    }

    /**
     * Created when the class loads, so its getter needs no lock.
     */
    private static final PPlexMultiplexModule thePPlexMultiplexModule = new PPlexMultiplexModule();

    /** The primer multiplex master sets. */
    public static PPlexMultiplexModule getPPlexMultiplexModule()
    {
        return thePPlexMultiplexModule;
    }

    // the design modules, as AppData keeps them
    public static SybrGreenPrimerDao getSYBRGreenPrimerModule() { return AppData.getSybrGreenPrimerDao(); }
    /**
     * No instance is kept here; each call returns whatever AppData holds at that moment.
     */
    public static BeaconPrimerDao getBeaconPrimerModule() { return AppData.getBeaconPrimerDao(); }
    public static TaqmanPrimerDao getTaqManPrimerModule() { return AppData.getTaqmanPrimerDao(); }
    public static FretPrimerDao getFRETPrimerModule() { return AppData.getFretPrimerDao(); }
    public static ExpPrimerDao getExpPrimerModule() { return AppData.getExpPrimerDao(); }
    public static BeaconDao getBeaconModuleInstance() { return AppData.getBeaconDao(); }
    public static TaqmanDao getTaqManModuleInstance() { return AppData.getTaqmanDao(); }
    /**
     * The cast makes the call fail with a ClassCastException if AppData's DAO is not an
     * ExpProbeModule.
     */
    public static com.braderen.oligoproject.probe.database.ExpProbeModule getExpProbeModuleInstance() { return (com.braderen.oligoproject.probe.database.ExpProbeModule) AppData.getExpProbeDao(); }
    public static AmpliconDao getAmpliconModuleInstance() { return AppData.getAmpliconResults(); }
    public static FeatureInfoDao getSeqFeatureModule() { return AppData.getFeatureInfoDao(); }

    /**
     * Made eagerly like the multiplex module, so the getter below returns it without locking.
     */
    private static final PPlexAmpliconModule thePPlexAmpliconModule = new PPlexAmpliconModule();

    public static PPlexAmpliconModule getPPlexAmpliconModule() { return thePPlexAmpliconModule; }
    /**
     * Run conditions and search parameters also come straight from AppData.
     */
    public static RConditionDao getRCondModuleInstance() { return AppData.getRConditionDao(); }
    public static PrimerSearchParamsDao getPrimerParameterModule() { return AppData.getPrimerSearchParamsDao(); }
    public static BlastSearchParamsDao getBlastParameterModule() { return AppData.getBlastSearchParamsDao(); }

    public static AlphaPrimerDao getAlphaPrimerModule() { return AppData.getAlphaPrimerDao(); }
    public static AlphaDao getAlphaProbeModuleInstance() { return AppData.getAlphaDao(); }
    public static FretDao getFRETProbeModuleInstance() { return AppData.getFretDao(); }
    public static MlpaDao getMLPAProbeModule() { return AppData.getMlpaDao(); }
    public static MlpaMutationDao getMLPAMutationModule() { return AppData.getMlpaMutationDao(); }
    public static PamArrayDao getPamArrayModule() { return AppData.getPamArrayDao(); }
    public static TemplateStructDao getTemplateStructModule() { return AppData.getTemplateStructDao(); }
    public static BeaconSearchParamsDao getBeaconParameterModule() { return AppData.getBeaconSearchParamsDao(); }
    public static TaqmanSearchParamsDao getTaqManParameterModule() { return AppData.getTaqmanSearchParamsDao(); }
    public static FretSearchParamsDao getFRETParameterModule() { return AppData.getFretSearchParamsDao(); }
    public static MultiplexTaqmanDao getTaqManMultiplexModuleInstance() { return AppData.getMultiplexTaqmanDao(); }

    private static PPlexPrimerModule thePPlexPrimerModule;

    /** The primers of the primer multiplex design, its table definition taken from the one set up at the start. */
    public static synchronized PPlexPrimerModule getPPlexPrimerModule()
    {
        // On first creation the table definition is copied from the primer properties DAO, so that
        // DAO must already exist. Later calls return the same module without reading the
        // definition again.
        if (thePPlexPrimerModule == null)
        {
            thePPlexPrimerModule = new PPlexPrimerModule();
            thePPlexPrimerModule.setTableDef(AppData.getPrimerPropertiesDao().getTableDef());
        }
        return thePPlexPrimerModule;
    }

    /** The project's key/value rows (version, operating system). */
    public static ProjectInfoDao getProjectModule()
    {
        // Delegates to AppData; nothing is cached here.
        return AppData.getProjectInfoDao();
    }

    // ---- used by the main window, its managers and BLAST ----

    public static com.braderen.oligoproject.blast.db.BlastDao getBlastModuleInstance() { return AppData.getBlastDao(); }
    /**
     * Lazy like the other modules above, guarded by the same class lock.
     */
    private static NEATProbeModule theNEATProbeModule;

    public static synchronized NEATProbeModule getNEATProbeModule()
    {
        if (theNEATProbeModule == null)
            theNEATProbeModule = new NEATProbeModule();
        return theNEATProbeModule;
    }
    /**
     * Returns AppData's probe store under a primer-module name.
     */
    public static com.braderen.oligoproject.pamarray.db.PamArrayProbeStore getPamArrayPrimerModule() { return AppData.pamArrayProbes(); }

    /**
     * One SeqTableDao over the ten named parameter tables, built when the class loads and shared
     * by every caller.
     */
    private static final com.braderen.oligoproject.general.db.SeqTableDao theSearchParams = new com.braderen.oligoproject.general.db.SeqTableDao("PRIMERSEARCHPARAMETERS",
        "PROBESEARCHPARAMETERS", "BEACONSEARCHPARAMETERS", "TAQMANSEARCHPARAMETERS", "SNPSEARCHPARAMETERS", "ALPHASEARCHPARAMETERS", "FRETSEARCHPARAMETERS",
        "SYBRGREENSEARCHPARAMETERS", "PPLEXSEARCHPARAMETERS", "SEARCHSETTINGS");

    /** The search parameters of every mode, kept per sequence. */
    public static com.braderen.oligoproject.general.db.SeqTableDao getSearchParamsModule() { return theSearchParams; }

    // ---- used by the multiplex, MLPA, NEAT and MSA modes ----
}
