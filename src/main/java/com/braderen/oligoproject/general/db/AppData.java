/*
 * Works as a registry of data access objects. dao(Class) builds each type by reflection from its
 * no-argument constructor on first request and keeps it in one static map, so every later request
 * returns that same object; table() and the primer helpers do the same under string keys. Many
 * public getters only forward to another getter, so several names share one object. The
 * design-mode getters choose a DAO from the mode of AppContext.itsSeqModule at each call, using
 * mode 0 while that module is null. The single instance reads project values and per-sequence data
 * through these DAOs and records the last hit and selected id.
 */
package com.braderen.oligoproject.general.db;

import com.braderen.mlpa.db.MlpaDao;
import com.braderen.mlpa.db.MlpaMutationDao;
import com.braderen.msa.database.MsAlignmentDao;
import com.braderen.msa.database.MsMasterSeqRefDao;
import com.braderen.neat.query.NeatQueries;
import com.braderen.oligoproject.alphaprobe.db.AlphaDao;
import com.braderen.oligoproject.beacon.db.BeaconDao;
import com.braderen.oligoproject.beacon.db.BeaconSearchParamsDao;
import com.braderen.oligoproject.blast.db.BlastDao;
import com.braderen.oligoproject.blast.db.BlastSearchParamsDao;
import com.braderen.oligoproject.fret.db.FretDao;
import com.braderen.oligoproject.fret.db.FretSearchParamsDao;
import com.braderen.oligoproject.multiplex.db.MasterSetDao;
import com.braderen.oligoproject.multiplex.db.MultiplexTaqmanDao;
import com.braderen.oligoproject.pamarray.db.PamArrayDao;
import com.braderen.oligoproject.primer.db.AlphaPrimerDao;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;
import com.braderen.oligoproject.primer.db.ExpPrimerDao;
import com.braderen.oligoproject.primer.db.FretPrimerDao;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.db.PrimerModule;
import com.braderen.oligoproject.primer.db.PrimerResultsDB;
import com.braderen.oligoproject.primer.db.PrimerSearchParamsDao;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDao;
import com.braderen.oligoproject.primer.db.TaqmanPrimerDao;
import com.braderen.oligoproject.probe.db.ExpProbeDao;
import com.braderen.oligoproject.sequence.db.BaseSequenceDb;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.oligoproject.sequence.db.NoteDao;
import com.braderen.oligoproject.sequence.db.SeqSettingsDao;
import com.braderen.oligoproject.sequence.db.SetNoteDao;
import com.braderen.oligoproject.snp.db.SnpDao;
import com.braderen.oligoproject.taqman.db.TaqmanDao;
import com.braderen.oligoproject.taqman.db.TaqmanSearchParamsDao;
import com.braderen.oligoproject.tempstruct.db.TemplateStructDao;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.pp.multiplexdb.AmpPrimerPairStore;
import com.braderen.pp.multiplexdb.CaptureProbeStore;
import com.braderen.pp.multiplexdb.MultiplexDao;
import com.braderen.pp.multiplexdb.PplexProbeDao;
import com.braderen.pp.multiplexdb.PrimerPropertiesDao;
import com.braderen.pp.multiplexdb.PropsDao;
import com.braderen.pp.multiplexdb.PrimerHandler;
import com.braderen.pp.multiplexdb.ProbeHandler;
import com.braderen.pp.multiplexdb.SetHandler;
import com.braderen.pp.multiplexdb.SetSequenceHandler;
import com.braderen.pp.multiplexdb.SetTagHandler;
import com.braderen.pp.multiplexdb.SetResultDao;
import com.braderen.pp.multiplexdb.SetSequenceDao;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.tags.flextag.FlexTagPropsDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's data access objects, one of each, made on first use and shared by all
 * callers; and the project-wide values (version, operating system) of the open project.
 */
public class AppData
{
    /**
     * Holds every shared object. Class objects are the keys for dao(), comma-joined table names
     * for table(), and prefixed strings such as "PRIMERDB:" plus a table name for the keyed primer
     * stores. The map is reached only inside synchronized static methods, because HashMap itself
     * does not guard concurrent use.
     */
    private static final Map<Object, Object> theDaos = new HashMap<>();
    private static AppData theInstance;

    /**
     * Synchronized so that two threads making the first call cannot each create their own AppData.
     */
    public static synchronized AppData getInstance()
    {
        if (theInstance == null)
            theInstance = new AppData();
        return theInstance;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T dao(Class<T> type)
    {
        // computeIfAbsent runs the constructor only while the class is not yet a key, so each
        // class is built at most once per run.
        return (T) theDaos.computeIfAbsent(type, k -> {
            try
            {
                // Needs a no-argument constructor that can be reached by reflection. If it is
                // missing or throws, the IllegalStateException below escapes and nothing is
                // stored, so the next request tries again.
                return type.getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        });
    }

    private static synchronized SeqTableDao table(String... tables)
    {
        // The key is the table names joined with commas, so table("A","B") and table("B","A") give
        // two different objects. Repeated calls with the same list share one SeqTableDao.
        return (SeqTableDao) theDaos.computeIfAbsent(String.join(",", tables), k -> new SeqTableDao(tables));
    }

    /** The operating system code stored with the project; throws when the project holds none. */
    public int getOsCode() throws SQLException
    {
        // Reads through the shared ProjectInfoDao on every call. AppData keeps no copy of the
        // value.
        return getProjectInfoDao().getOSName();
    }

    /** The version stored with the project; throws when the project holds none. */
    public float getVersionValue() throws SQLException
    {
        return getProjectInfoDao().getVersion();
    }

    /** A column (search status) of the sequence's row, null when there is no such sequence. */
    public String getSequenceStatus(int seqNo, String column)
    {
        // Casts the sequence module held by AppContext to BaseSequenceDb. A module of another type
        // fails with a ClassCastException, and a null module with a NullPointerException at the
        // call.
        return ((BaseSequenceDb) AppContext.itsSeqModule).getSeqColumn(seqNo, column);
    }

    /** The accession number of the sequence, "" when there is no such sequence. */
    public String getAccNo(int seqNo)
    {
        // Prepares a fresh statement per call and reads only the first row's ACCNNO. A NULL column
        // value comes back as null, not "".
        try (java.sql.PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT ACCNNO FROM NSEQUENCE WHERE SEQNO = ?"))
        {
            ps.setInt(1, seqNo);
            java.sql.ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : "";
        }
        catch (SQLException e)
        {
            // The SQLException is wrapped unchecked, so callers of getAccNo do not have to handle
            // database errors.
            throw new IllegalStateException(e);
        }
    }

    // modules set up by AlleleIDApp.initDBModules
    public static BlastDao getBlastDao() { return dao(BlastDao.class); }
    /**
     * Each getter of this kind returns the one object dao() keeps for its class, whatever the mode
     * or the caller.
     */
    public static PrimerSearchParamsDao getPrimerSearchParamsDao() { return dao(PrimerSearchParamsDao.class); }
    public static BeaconSearchParamsDao getBeaconSearchParamsDao() { return dao(BeaconSearchParamsDao.class); }
    public static TaqmanSearchParamsDao getTaqmanSearchParamsDao() { return dao(TaqmanSearchParamsDao.class); }
    public static FretSearchParamsDao getFretSearchParamsDao() { return dao(FretSearchParamsDao.class); }
    public static FeatureInfoDao getFeatureInfoDao() { return dao(FeatureInfoDao.class); }
    public static BlastSearchParamsDao getBlastSearchParamsDao() { return dao(BlastSearchParamsDao.class); }
    public static SnpDao getSnpDao() { return dao(SnpDao.class); }
    public static RConditionDao getRConditionDao() { return dao(RConditionDao.class); }
    public static BeaconDao getBeaconDao() { return dao(BeaconDao.class); }
    public static BeaconPrimerDao getBeaconPrimerDao() { return dao(BeaconPrimerDao.class); }
    public static TaqmanDao getTaqmanDao() { return dao(TaqmanDao.class); }
    public static TaqmanPrimerDao getTaqmanPrimerDao() { return dao(TaqmanPrimerDao.class); }
    public static MultiplexTaqmanDao getMultiplexTaqmanDao() { return dao(MultiplexTaqmanDao.class); }
    public static AlphaDao getAlphaDao() { return dao(AlphaDao.class); }
    public static AlphaPrimerDao getAlphaPrimerDao() { return dao(AlphaPrimerDao.class); }
    /**
     * The same ProjectInfoDao serves getOsCode and getVersionValue.
     */
    public static ProjectInfoDao getProjectInfoDao() { return dao(ProjectInfoDao.class); }
    public static TemplateStructDao getTemplateStructDao() { return dao(TemplateStructDao.class); }
    public static FretPrimerDao getFretPrimerDao() { return dao(FretPrimerDao.class); }
    public static FretDao getFretDao() { return dao(FretDao.class); }
    public static SybrGreenPrimerDao getSybrGreenPrimerDao() { return dao(SybrGreenPrimerDao.class); }
    /**
     * Builds an ExpProbeModule, keyed by the ExpProbeModule class, and returns it as an
     * ExpProbeDao. A direct dao(ExpProbeDao.class) request would create a separate object.
     */
    public static ExpProbeDao getExpProbeDao() { return dao(com.braderen.oligoproject.probe.database.ExpProbeModule.class); }
    public static ExpPrimerDao getExpPrimerDao() { return dao(ExpPrimerDao.class); }
    public static MlpaMutationDao getMlpaMutationDao() { return dao(MlpaMutationDao.class); }
    public static MlpaDao getMlpaDao() { return dao(MlpaDao.class); }
    public static PamArrayDao getPamArrayDao() { return dao(PamArrayDao.class); }
    public static NeatQueries getNeatQueries() { return dao(NeatQueries.class); }
    /**
     * An alias: it returns exactly the object getNeatQueries returns.
     */
    public static NeatQueries getNeatData() { return getNeatQueries(); }
    public static PrimerPropertiesDao getPrimerPropertiesDao() { return dao(PrimerPropertiesDao.class); }
    public static PplexProbeDao getPplexProbeDao() { return dao(PplexProbeDao.class); }
    public static MultiplexDao getMultiplexDao() { return dao(MultiplexDao.class); }
    public static MutationDao getMutationDao() { return dao(MutationDao.class); }
    public static FlexTagPropsDao getFlexTagPropsDao() { return dao(FlexTagPropsDao.class); }
    public static PropsDao getPropsDao() { return dao(PropsDao.class); }

    // the multiplex sets
    public static SetSequenceDao getSequenceDao() { return dao(SetSequenceDao.class); }
    /**
     * Aliases like this one forward to a primary getter, so both names always give the same
     * object, and changing the primary changes every alias.
     */
    public static SetSequenceDao getSeqDao() { return getSequenceDao(); }
    public static SetResultDao getResultDao() { return dao(SetResultDao.class); }
    public static SetHandler getSetHandler() { return dao(SetHandler.class); }
    public static PrimerHandler getPrimerHandler() { return dao(PrimerHandler.class); }
    public static ProbeHandler getProbeHandler() { return dao(ProbeHandler.class); }
    public static CaptureProbeStore getCaptureProbeDb() { return dao(CaptureProbeStore.class); }
    public static AmpPrimerPairStore getPrimerPairDb() { return dao(AmpPrimerPairStore.class); }
    public static AmpPrimerPairStore getPrimerPairDao() { return getPrimerPairDb(); }
    public static SetTagHandler getTagHandler() { return dao(SetTagHandler.class); }
    public static SetSequenceHandler getSequenceHandler() { return dao(SetSequenceHandler.class); }
    public static PrimerPropertiesDao getPrimerDao() { return getPrimerPropertiesDao(); }
    /**
     * getCaptureProbeDao and getOligoDao both resolve to the single PplexProbeDao.
     */
    public static PplexProbeDao getCaptureProbeDao() { return getPplexProbeDao(); }
    public static PplexProbeDao getOligoDao() { return getPplexProbeDao(); }

    public static PrimerModule getPrimerModuleDao() { return dao(PrimerModule.class); }

    /**
     * The mode is read again at each call, so the mode-dependent getters follow a change of mode
     * without any caching here. Before a sequence module exists the mode is 0.
     */
    private static int mode()
    {
        return AppContext.itsSeqModule == null ? 0 : AppContext.itsSeqModule.getAppMode();
    }

    /** The primer pairs of the design mode shown (its column map names the export columns). */
    public static PrimerDb getPrimerDb()
    {
        // Example: mode 4 gives the FretPrimerDao and mode 108 the PrimerPropertiesDao. Any mode
        // not listed, such as 3, falls to the AlphaPrimerDao.
        switch (mode())
        {
            case 0: return getBeaconPrimerDao();
            case 1: return getTaqmanPrimerDao();
            case 2: return getExpPrimerDao();
            case 4: return getFretPrimerDao();
            case 5: return getSybrGreenPrimerDao();
            case 108: return getPrimerPropertiesDao();
            default: return getAlphaPrimerDao();
        }
    }

    public static PrimerDb getPrimerModule() { return getPrimerDb(); }

    /** The probe table module of the design mode shown. */
    public static BaseDao getProbeModule()
    {
        // This switch also maps 99, 102 and 107, but mode 5 is not among its cases, so in mode 5
        // the probe module is the AlphaDao by default.
        switch (mode())
        {
            case 0: return getBeaconDao();
            case 1: return getTaqmanDao();
            case 2: return getExpProbeDao();
            case 4: return getFretDao();
            case 99: return getMlpaDao();
            case 102: return getPamArrayDao();
            case 107: return getNeatQueries();
            case 108: return getPplexProbeDao();
            default: return getAlphaDao();
        }
    }

    /**
     * A static flag shared by every caller. Until setPrimerExport(false) is called,
     * getDesignModule returns the ExpPrimerDao for every caller in every mode.
     */
    private static boolean thePrimerExport;
    /** Set while the primer export dialog (ADExportDlg type 0) is built: it offers the columns of the pairs the probe mode's primer search stores (EXPPRIMER). */
    public static void setPrimerExport(boolean primerExport) { thePrimerExport = primerExport; }
    /**
     * Example: with the flag false and mode 1 this returns the TaqmanDao, the same object as
     * getProbeModule.
     */
    public static BaseDao getDesignModule() { return thePrimerExport ? getExpPrimerDao() : getProbeModule(); }
    public static FlexTagPropsDao getTagModule() { return getFlexTagPropsDao(); }
    public static MultiplexTaqmanDao getMuxSetModule() { return getMultiplexTaqmanDao(); }
    public static BeaconPrimerDao getBeaconPrimerModule() { return getBeaconPrimerDao(); }
    // the columns the TaqMan export dialog offers (the TaqMan results the export reads); the AlphaScreen export (mode 3) uses it too: the Alpha probes, no primer table
    public static BaseDao getTaqManProbeModule() { return mode() == 3 ? getAlphaProbeDB() : DbManager.getTaqManDb(); }
    /**
     * In mode 3 each call constructs a new BaseDao that is not kept in the registry. Every other
     * mode returns the shared TaqmanPrimerDao.
     */
    public static BaseDao getTaqManPrimerModule() { return mode() == 3 ? new BaseDao() : getTaqmanPrimerDao(); }

    /** The primer results of the design mode the application shows (beacon primers in mode 0, ...). */
    public static synchronized PrimerResultsDB getPrimerDB()
    {
        int mode = mode();
        // Example: mode 5 selects SYBRGREENPRIMER. Mode 3 and every mode above 5 fall to
        // ALPHAPRIMER, so mode 108 reads ALPHAPRIMER here even though getPrimerDb returns the
        // PrimerPropertiesDao for it.
        String table = mode == 0 ? "BEACONPRIMER" : mode == 1 ? "TAQMANPRIMER" : mode == 2 ? "EXPPRIMER"
            : mode == 4 ? "FRETPRIMER" : mode == 5 ? "SYBRGREENPRIMER" : "ALPHAPRIMER";
        // Keyed per table, so each table gets one PrimerResultsDB built with the mode current at
        // its first request. A later call in another mode that maps to the same table reuses that
        // object and its first mode: 3 and 108 both share the ALPHAPRIMER object.
        return (PrimerResultsDB) theDaos.computeIfAbsent("PRIMERDB:" + table, k -> new PrimerResultsDB(table, mode));
    }

    // stores a sequence's rows are removed from
    public static SeqTableDao getPrimerSearchDb() { return table("PRIMERSEARCHPARAMETERS"); }
    /**
     * Each of these getters is a single-table key in table(), so each table gets one SeqTableDao
     * for the whole run.
     */
    public static SeqTableDao getProbeSearchDb() { return table("PROBESEARCHPARAMETERS"); }
    public static SeqTableDao getBeaconSearchDb() { return table("BEACONSEARCHPARAMETERS"); }
    public static SeqTableDao getTaqmanSearchDb() { return table("TAQMANSEARCHPARAMETERS"); }
    public static SeqTableDao getBlastSearchDb() { return table("BLASTSEARCHPARAMETERS"); }
    public static SeqTableDao getSecStructDb() { return table("SECSTRUCTINFO"); }
    public static SeqTableDao getSnpSearchDb() { return table("SNPSEARCHPARAMETERS"); }
    public static SeqTableDao getRepeatMaskDb() { return table("REPEATMASKINFO"); }
    public static SeqTableDao getExonMutationDb() { return table("EXONMUTATIONINFO"); }
    public static SeqTableDao getFeatureSelectionDb() { return table("FEATURESSELECTED"); }
    public static SeqTableDao getFeatureLinkDb() { return table("FEATURELINKINFO"); }
    public static SeqTableDao getAnnotationDb() { return table("ANNOTATIONINFO"); }
    public static SeqTableDao getRestrictionSiteDb() { return table("RESTRICTIONSITEINFO"); }
    public static SeqTableDao getAlphaSearchDb() { return table("ALPHASEARCHPARAMETERS"); }
    public static SeqTableDao getFretSearchDb() { return table("FRETSEARCHPARAMETERS"); }
    public static SeqTableDao getSybrSearchDb() { return table("SYBRGREENSEARCHPARAMETERS"); }
    public static SeqTableDao getPplexSearchDb() { return table("PPLEXSEARCHPARAMETERS"); }
    public static SeqTableDao getFeatureDb() { return table("FEATUREINFO"); }
    public static SeqTableDao getNeatSetDb() { return table("NEATSETSEQUENCEINFO"); }
    public static SeqTableDao getMlpaSetDb() { return table("MLPASETINFO"); }
    public static SeqTableDao getProbeSetDb() { return table("PROBESETINFO"); }
    public static SeqTableDao getMlpaSnpDb() { return table("MLPASNPINFO"); }
    public static SeqTableDao getSnpPosAnnotationDb() { return table("SNPPOSANNOTATION"); }
    /**
     * These go through dao() again, so a store named here and in another group of getters is one
     * object.
     */
    public static ResultDao getResultDb() { return dao(ResultDao.class); }
    public static NoteDao getNoteDb() { return dao(NoteDao.class); }
    public static SetNoteDao getSetNoteDb() { return dao(SetNoteDao.class); }
    public static SeqSettingsDao getSeqSettingsDb() { return dao(SeqSettingsDao.class); }
    public static MlpaMutationDao getMutationDb() { return dao(MlpaMutationDao.class); }
    public static MasterSetDao getMasterSetDb() { return dao(MasterSetDao.class); }
    public static MsAlignmentDao getMsAlignmentDb() { return dao(MsAlignmentDao.class); }
    public static MsMasterSeqRefDao getMsMasterSeqRefDb() { return dao(MsMasterSeqRefDao.class); }
    /**
     * An alias of getMutationDao. It returns the pp MutationDao, not the MlpaMutationDao that
     * getMutationDb returns.
     */
    public static MutationDao getRsMutationDb() { return getMutationDao(); }

    // used when a project of an older version is upgraded
    public static RConditionDao getMlpaConditions() { return getRConditionDao(); }
    /**
     * The upgrade names return the same shared objects as the primary getters, not instances of
     * their own.
     */
    public static TaqmanDao getTaqMan() { return getTaqmanDao(); }
    public static BeaconDao getBeacon() { return getBeaconDao(); }
    public static FretDao getFret() { return getFretDao(); }
    public static SybrGreenPrimerDao getSybrGreen() { return getSybrGreenPrimerDao(); }
    /**
     * The same AmpliconDao whose addAmplicon inserts into AMPLICON_RESULT.
     */
    public static AmpliconDao getAmpliconResults() { return dao(AmpliconDao.class); }
    /**
     * Both this getter and the next cast AppContext.itsSeqModule at call time rather than taking a
     * registry entry. They return null while no sequence module is set.
     */
    public static BaseSequenceDb getSequenceCache() { return (BaseSequenceDb) AppContext.itsSeqModule; }
    public static BaseSequenceDb getSequences() { return (BaseSequenceDb) AppContext.itsSeqModule; }
    public static FeatureInfoDao getFeatureCache() { return getFeatureInfoDao(); }
    public static FeatureInfoDao getFeatures() { return getFeatureInfoDao(); }
    public static ExpProbeDao getProbeCache() { return getExpProbeDao(); }
    public static ExpPrimerDao getPrimerCache() { return getExpPrimerDao(); }
    public static MutationDao getRsMutations() { return getMutationDao(); }

    // ---- used by the main window, its managers and BLAST ----

    public static com.braderen.oligoproject.probe.db.ProbeStore getProbeStore() { return dao(com.braderen.oligoproject.probe.db.ProbeStore.class); }
    /**
     * An alias: the single ProbeStore under a second name.
     */
    public static com.braderen.oligoproject.probe.db.ProbeStore getAutoSNPManager() { return getProbeStore(); }

    /** The expression primer pairs (EXPPRIMER) the probe mode reads with its probes. */
    public static synchronized com.braderen.oligoproject.primer.database.PrimerDb getPrimerStore()
    {
        // Keyed "PRIMERSTORE" and always built for EXPPRIMER with mode 2, whatever the current
        // mode. It is a different class, from primer.database, than the PrimerDb of getPrimerDb.
        return (com.braderen.oligoproject.primer.database.PrimerDb) theDaos.computeIfAbsent("PRIMERSTORE", k -> new com.braderen.oligoproject.primer.database.PrimerDb("EXPPRIMER", 2));
    }

    // reaction conditions, SNPs, screening, BLAST and search parameters under the names the managers use
    public static RConditionDao getConditionsStore() { return getRConditionDao(); }
    /**
     * Every name in this block returns the one RConditionDao.
     */
    public static RConditionDao getConditionsDb() { return getRConditionDao(); }
    public static RConditionDao getReactionConditionsDB() { return getRConditionDao(); }
    public static RConditionDao getReactionConditionsData() { return getRConditionDao(); }
    public static RConditionDao getReactionDB() { return getRConditionDao(); }
    public static RConditionDao getReactionCondAccess() { return getRConditionDao(); }
    public static RConditionDao reactionConditions() { return getRConditionDao(); }
    public static RConditionDao settings() { return getRConditionDao(); }
    /**
     * These come from DbManager.getProjectDb() and are not kept in theDaos.
     */
    public static ProjectDb getSnpStore() { return DbManager.getProjectDb(); }
    public static ProjectDb getSnpDb() { return DbManager.getProjectDb(); }
    public static ProjectDb getSnpAccess() { return DbManager.getProjectDb(); }
    public static ProjectDb getSeqFeatureDB() { return DbManager.getProjectDb(); }
    public static ProjectDb getStatusStore() { return DbManager.getProjectDb(); }
    public static ProjectDb getSeqResultDB() { return DbManager.getProjectDb(); }
    public static BlastDao getBlastAccess() { return getBlastDao(); }
    public static BlastDao getBlastDB() { return getBlastDao(); }
    /**
     * getBlastAccess, getBlastDB and getBlastDb all return the shared BlastDao.
     */
    public static BlastDao getBlastDb() { return getBlastDao(); }
    public static BeaconSearchParamsDao getBeaconParamDB() { return getBeaconSearchParamsDao(); }
    public static PrimerSearchParamsDao getPrimerParamDB() { return getPrimerSearchParamsDao(); }
    /**
     * An alias of getPrimerSearchParamsDao, like getPrimerParamDB and getPrimerParamAccess.
     */
    public static PrimerSearchParamsDao getParamDb() { return getPrimerSearchParamsDao(); }
    public static PrimerSearchParamsDao getPrimerParamAccess() { return getPrimerSearchParamsDao(); }
    public static TaqmanSearchParamsDao getTaqManParamAccess() { return getTaqmanSearchParamsDao(); }

    // the search errors of the design modes
    public static com.braderen.oligoproject.taqman.db.TaqManDb getErrorManager() { return DbManager.getTaqManDb(); }
    /**
     * The TaqMan manager comes from DbManager rather than from this registry.
     */
    public static com.braderen.oligoproject.taqman.db.TaqManDb getTaqManManager() { return DbManager.getTaqManDb(); }
    public static BeaconDao getBeaconManager() { return getBeaconDao(); }
    public static SybrGreenPrimerDao getSYBRGreenManager() { return getSybrGreenPrimerDao(); }

    /**
     * Kept in a field of its own instead of in theDaos, and created once, under synchronization,
     * on the first request.
     */
    private static com.braderen.oligoproject.beacon.database.BeaconDatabase theBeaconDb;

    public static synchronized com.braderen.oligoproject.beacon.database.BeaconDatabase getBeaconDB()
    {
        if (theBeaconDb == null)
            theBeaconDb = new com.braderen.oligoproject.beacon.database.BeaconDatabase();
        return theBeaconDb;
    }

    // the stores the HTML report and the TaqMan multiplex controller read
    public static com.braderen.oligoproject.beacon.database.BeaconDatabase beacons() { return getBeaconDB(); }
    /**
     * The TaqMan store of these report getters comes from DbManager, as in getErrorManager.
     */
    public static com.braderen.oligoproject.taqman.db.TaqManDb taqMans() { return DbManager.getTaqManDb(); }
    public static com.braderen.oligoproject.taqman.db.TaqManDb getTaqManAccess() { return DbManager.getTaqManDb(); }
    /**
     * Both pair getters go through getPrimerDB, so they follow the table of the mode current at
     * each call.
     */
    public static PrimerResultsDB primerPairs() { return getPrimerDB(); }
    public static PrimerResultsDB getPrimerPairAccess() { return getPrimerDB(); }

    private static synchronized com.braderen.oligoproject.primer.db.AssayPrimerData primerData(String table, int mode)
    {
        // Keyed "PRIMERDATA:" plus the table name. The mode only matters at the first call for a
        // table, and each getter below passes a fixed mode with its table, for example FRETPRIMER
        // with 4.
        return (com.braderen.oligoproject.primer.db.AssayPrimerData) theDaos.computeIfAbsent("PRIMERDATA:" + table, k -> new com.braderen.oligoproject.primer.db.AssayPrimerData(table, mode));
    }

    public static com.braderen.oligoproject.primer.db.AssayPrimerData getBeaconPrimerData() { return primerData("BEACONPRIMER", 0); }
    public static com.braderen.oligoproject.primer.db.AssayPrimerData getTaqManPrimerData() { return primerData("TAQMANPRIMER", 1); }
    public static com.braderen.oligoproject.primer.db.AssayPrimerData getFretPrimerData() { return primerData("FRETPRIMER", 4); }
    /**
     * An alias: the FRETPRIMER AssayPrimerData under a second name.
     */
    public static com.braderen.oligoproject.primer.db.AssayPrimerData getFretResultData() { return getFretPrimerData(); }

    // exon combinations, mutations and template structures of a sequence
    public static com.braderen.oligoproject.feature.database.ExonCombinationModule getExonStore() { return com.braderen.oligoproject.general.database.DBModuleFactory.getExonCombinationModule(); }
    /**
     * Reads through DBModuleFactory's module on each call. AppData keeps nothing of the result.
     */
    public List getExonCombinations(int seqNo) { return getExonStore().getAllCombinations(seqNo); }
    /** The selected mutations of the sequence (features of RSMUTATION). */
    public List getSeqFeatures(int seqNo) { return com.braderen.oligoproject.general.database.DBModuleFactory.getRSMutationModule().getSelectedMutationsList_All(seqNo); }

    /** The feature numbers of the sequence's selected mutations. */
    public List getFeatureNos(int seqNo, int mutationNo)
    {
        // Holds one feature number per selected mutation, in the order getSeqFeatures returns
        // them.
        List nos = new java.util.ArrayList();
        // Each element is cast to SeqFeature, so an element of any other type fails with a
        // ClassCastException.
        for (Object f : getSeqFeatures(seqNo))
            nos.add(((com.braderen.common.sequence.data.SeqFeature) f).getFeatureNo());
        return nos;
    }

    public String getMutantSeqName(int seqNo, int featureNo) { return getSequenceName(seqNo, featureNo); }
    public com.braderen.pp.mutation.mutant.MutationFeature getMutationFeature(int seqNo, int featureNo) { return com.braderen.oligoproject.general.database.DBModuleFactory.getRSMutationModule().getFeatureObject(seqNo, featureNo); }
    public boolean isTaqManSequence(int seqNo) { return DbManager.getTaqManDb().hasTaqMans(seqNo); }
    /** The errors of the sequence's expression (and splice, exon junction) probe search, each row {accession, error}. */
    public List getSpliceErrors(Integer seqNo) { return java.util.Arrays.stream(getProbeStore().getErrorMessage(seqNo).split("\\n")).map(error -> List.of(getAccNo(seqNo), error)).toList(); }
    /**
     * Unlike getAccNo, this method passes a SQLException on to its caller.
     */
    public com.braderen.common.tempstruct.data.TemplateStruct getTemplateStruct(int seqNo) throws SQLException { return getTemplateStructDao().getTemplateStruct(seqNo); }
    public void insertTemplateStructs(List structs, int seqNo) { getTemplateStructDao().insertTemplateStructs(structs, seqNo); }

    // the primer results of the mode shown, for the alternate primer actions
    /** Reads the sequence's primer results afresh (drops those kept from earlier reads). */
    public void loadSeq(int seqNo) { getPrimerDB().clearCache(); }
    /**
     * getPrimerDB picks the table from the mode at this call, so the results follow the mode shown
     * when the call is made.
     */
    public java.sql.ResultSet getPrimerResults(int seqNo) { return getPrimerDB().getAllProps(seqNo); }
    /**
     * The cast requires the returned list to be a Vector; any other List type fails with a
     * ClassCastException. The same holds for the two methods below.
     */
    public java.util.Vector getPrimerExportRows(List columns, List seqNos) { return (java.util.Vector) getPrimerDB().getExportData(columns, seqNos); }
    public java.util.Vector getErrorExportRows(List columns, List seqNos) { return (java.util.Vector) getPrimerDB().getFailureExportData(columns, seqNos); }
    public java.util.Vector getNotSearchedExportRows(List columns, List seqNos) { return (java.util.Vector) getPrimerDB().getNotSearchedExportData(columns, seqNos); }

    /**
     * The AlphaProbeResultsDB that getTaqManProbeModule returns in mode 3.
     */
    public static com.braderen.oligoproject.alphaprobe.db.AlphaProbeResultsDB getAlphaProbeDB() { return dao(com.braderen.oligoproject.alphaprobe.db.AlphaProbeResultsDB.class); }
    public static com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess getMultiplexAccess() { return dao(com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess.class); }
    public static com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess getMuxSetData() { return getMultiplexAccess(); }
    /**
     * These names return the types they declare: getSeqDb gives the SybrGreenPrimerDao and
     * getOligoDb the BlastDao.
     */
    public static BlastDao getOligoDb() { return getBlastDao(); }
    public static SybrGreenPrimerDao getSeqDb() { return getSybrGreenPrimerDao(); }
    public static MlpaDao getMLPAData() { return getMlpaDao(); }
    public static com.braderen.oligoproject.primer.database.PrimerDb getPrimerManager() { return getPrimerStore(); }
    public static com.braderen.oligoproject.beacon.database.BeaconDatabase getBeaconData() { return getBeaconDB(); }
    /**
     * Like the other project getters, this comes from DbManager.
     */
    public static ProjectDb getSequenceData() { return DbManager.getProjectDb(); }
    /** The PAM array search errors of the sequence in the set (-1: the single sequence tab). */
    public List getErrorList(int seqNo, int setNo) { return getPamArrayDao().getErrorList(seqNo, setNo); }

    // what the user picked last: the BLAST hit of the multiplex hit table, the sequence of the probe dialog
    private int itsHitNo = -1;
    /**
     * Both fields start at -1 until a setter is called. As fields of the one AppData instance,
     * they are shared by everyone who uses getInstance.
     */
    private int itsSelectedId = -1;

    public void setHitNo(int hitNo) { itsHitNo = hitNo; }
    public void setSelectedId(int id) { itsSelectedId = id; }

    // the PAM array mode's stores
    public static com.braderen.oligoproject.pamarray.db.PamArrayProbeStore pamArrayProbes() { return dao(com.braderen.oligoproject.pamarray.db.PamArrayProbeStore.class); }
    /**
     * rtPrimers and processes return the same PamArrayProbeStore as pamArrayProbes.
     */
    public static com.braderen.oligoproject.pamarray.db.PamArrayProbeStore rtPrimers() { return pamArrayProbes(); }
    public static com.braderen.oligoproject.pamarray.db.PamArrayProbeStore processes() { return pamArrayProbes(); }
    public static PamArrayDao getPamArrayProbeData() { return getPamArrayDao(); }
    /** Mutations, exons and exon boundaries of the sequences. */
    public static MlpaMutationDao seqFeatures() { return getMlpaMutationDao(); }
    /**
     * seqFeatures and sequences both return the one MlpaMutationDao.
     */
    public static MlpaMutationDao sequences() { return getMlpaMutationDao(); }

    /** The multiplex (pp) mode's search state for the main window's status line. */
    public static com.braderen.oligoproject.multiplex.dao.PPlexStatusDao getPPlexMuxManager() { return dao(com.braderen.oligoproject.multiplex.dao.PPlexStatusDao.class); }

    /**
     * Built once by dao() like the other registry entries.
     */
    public static com.braderen.oligoproject.multiplex.dao.CaptureProbeAccess getCaptureProbeAccess() { return dao(com.braderen.oligoproject.multiplex.dao.CaptureProbeAccess.class); }

    // the stores the BLAST query fields are read from: values of a table's field, primer pairs by design mode
    public static BlastFieldDao getBlastFieldDao() { return dao(BlastFieldDao.class); }
    public static BlastFieldDao getTableModule() { return getBlastFieldDao(); }
    /**
     * All eight field, record and range names in this block return the one BlastFieldDao.
     */
    public static BlastFieldDao getFieldModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getRecordModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getIndexedModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getNamedModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getIdModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getEntryModule() { return getBlastFieldDao(); }
    public static BlastFieldDao getRangeModule() { return getBlastFieldDao(); }
    public static BeaconPrimerDao getSimplePrimerModule() { return getBeaconPrimerDao(); }
    /**
     * The design-mode primer names map to the types declared: FretPrimerDao, SybrGreenPrimerDao,
     * and the EXPPRIMER store of getPrimerStore.
     */
    public static FretPrimerDao getOgsPrimerModule() { return getFretPrimerDao(); }
    public static SybrGreenPrimerDao getOsfPrimerModule() { return getSybrGreenPrimerDao(); }
    public static com.braderen.oligoproject.primer.database.PrimerDb getOsPrimerModule() { return getPrimerStore(); }
    /**
     * Comes from DbFactory, outside this registry.
     */
    public static com.braderen.oligoproject.primer.db.PrimerSearchDb getRankedPrimerModule() { return DbFactory.getPrimerDb(); }
    public static com.braderen.oligoproject.primer.db.PrimerTableModule getTablePrimerModule() { return dao(com.braderen.oligoproject.primer.db.PrimerTableModule.class); }
    /**
     * An alias: the single PrimerTableModule under a second name.
     */
    public static com.braderen.oligoproject.primer.db.PrimerTableModule getPrimerColumnModule() { return getTablePrimerModule(); }

    // used by the main window and the multiplex mode: its primer pairs and its master sets
    public static PrimerPropertiesDao getPrimerData() { return getPrimerPropertiesDao(); }
    public static MultiplexDao getMultiplexData() { return getMultiplexDao(); }

    // ---- used by the multiplex, MLPA, NEAT and MSA modes ----
    public static MlpaMutationDao getMutationData() { return getMlpaMutationDao(); }
    public static MlpaMutationDao getVariantQueries() { return getMlpaMutationDao(); }
    /**
     * Returns CheckedState's own instance, not a registry entry.
     */
    public static com.braderen.oligoproject.general.database.CheckedState getTreeData() { return com.braderen.oligoproject.general.database.CheckedState.getInstance(); }
    public static com.braderen.oligoproject.sequence.db.SeqSearchDao getSequenceQueries() { return dao(com.braderen.oligoproject.sequence.db.SeqSearchDao.class); }
    public static TemplateStructDao getTemplateStructQueries() { return getTemplateStructDao(); }

    /** The key of a sequence in the tag primer maps: its accession without a note in brackets the views may add. */
    public String getStrandKey(String name)
    {
        // A null name gives "". Otherwise the regex removes, with the spaces around it, everything
        // from the first "(" or "[" up to a ")" or "]" that ends the string. The brackets need not
        // match, and ".*" is greedy. Examples: "NM_1 (rev)" becomes "NM_1", "A (b) (c)" becomes
        // "A", and "NM_1 [a] x" only gets trimmed because no bracket ends the string.
        return name == null ? "" : name.replaceFirst("\\s*[(\\[].*[)\\]]\\s*$", "").trim();
    }

    // the multiplex mode's stores under the names its searches, dialogs and tag actions use
    public static PplexProbeDao getProbeDao() { return getPplexProbeDao(); }
    /**
     * The conditions, states and handlers in this block are aliases of the registry getters above;
     * for example, getSequenceStates returns the RConditionDao.
     */
    public static RConditionDao getConditionsDao() { return getRConditionDao(); }
    public static RConditionDao getConditionData() { return getRConditionDao(); }
    public static RConditionDao getSequenceStates() { return getRConditionDao(); }
    public static ProbeHandler getProbeData() { return getProbeHandler(); }
    public static ProbeHandler getCaptureProbeManager() { return getProbeHandler(); }
    public static AmpPrimerPairStore getPrimerPairData() { return getPrimerPairDb(); }
    public static PrimerHandler getPrimerPairManager() { return getPrimerHandler(); }
    public static PrimerHandler getPrimerPairs() { return getPrimerHandler(); }
    public static PrimerHandler getAspeManager() { return getPrimerHandler(); }
    public static SetHandler getMultiplexSets() { return getSetHandler(); }
    public static SetHandler getMultiplexManager() { return getSetHandler(); }
    public static SetHandler getSetDb() { return getSetHandler(); }
    public static SetHandler getMultiplexDb() { return getSetHandler(); }
    public static SetSequenceHandler getMutationFeatures() { return getSequenceHandler(); }
    public static SetSequenceHandler getMutationManager() { return getSequenceHandler(); }
    public static SetTagHandler getTagManager() { return getTagHandler(); }
    public static PrimerPropertiesDao getOligoFeatureDao() { return getPrimerPropertiesDao(); }
    public static PplexProbeDao getProbeFeatureDao() { return getPplexProbeDao(); }
    /**
     * Comes from DBModuleFactory rather than from theDaos.
     */
    public static com.braderen.oligoproject.general.database.PPlexAmpliconModule getAssayFeatureDao() { return com.braderen.oligoproject.general.database.DBModuleFactory.getPPlexAmpliconModule(); }

    /** The set of the master sequence's aligned multiplex sets that is the current one. */
    public int getCurrentSetNo(int masterSeqNo) { return getCaptureProbeDb().getSelectedSetNo(masterSeqNo); }
    /** The aligned multiplex sets of the master sequence, best first. */
    public java.sql.ResultSet getMuxSetRows(int masterSeqNo) { return getPplexProbeDao().getAlnSets(masterSeqNo); }
    /** The sets of the master set, best first. */
    public java.sql.ResultSet getMultiplexSets(int mSetNo) { return getMultiplexDao().getAltSets(mSetNo); }
    /**
     * Counted by the shared MultiplexDao on each call. Nothing is cached here.
     */
    public int getTotalSequenceCount(int mSetNo) { return getMultiplexDao().getSequenceCount(mSetNo); }
    /** The sequence's accession, with the mutation's bases and position for a feature. */
    public String getSequenceName(int seqNo, int featureNo) { return getSequenceDao().getSequenceName(seqNo, featureNo); }
    /**
     * Returns getSequenceName's result for the same sequence and feature.
     */
    public String getSequence(int seqNo, int featureNo) { return getSequenceName(seqNo, featureNo); }
    public static MlpaDao getMlpaManager() { return getMlpaDao(); }
    public static MlpaMutationDao getSeqDataManager() { return getMlpaMutationDao(); }
    public static SetHandler getSetManager() { return getSetHandler(); }
    public static SetSequenceHandler getSearchData() { return getSequenceHandler(); }
    public static com.braderen.pp.multiplexdb.HomologyStatusDao getHomologyData() { return dao(com.braderen.pp.multiplexdb.HomologyStatusDao.class); }
    /**
     * An alias of getHomologyData, so it returns the same HomologyStatusDao.
     */
    public static com.braderen.pp.multiplexdb.HomologyStatusDao getSequenceFlags() { return getHomologyData(); }
    public static ProbeHandler getProbeSetData() { return getProbeHandler(); }
    /**
     * Built once by dao() and shared like the other multiplex stores.
     */
    public static com.braderen.pp.multiplexdb.RestrictionDao getRestrictionDb() { return dao(com.braderen.pp.multiplexdb.RestrictionDao.class); }
    /** The exons of a sequence (Exon), as the tag dialogs label probes with them. */
    public static MlpaMutationDao getExonManager() { return getMlpaMutationDao(); }
}
