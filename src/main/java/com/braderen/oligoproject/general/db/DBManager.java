/*
 * Static accessors that each pass one store through from AppData. The exceptions are the TaqMan
 * probe store, taken from DbManager, and the NEAT module, taken from DBModuleFactory. The class
 * keeps no state of its own, so which instance each method returns, and how long it lives, is
 * decided by those sources.
 */
package com.braderen.oligoproject.general.db;

import com.braderen.mlpa.db.MlpaDao;
import com.braderen.oligoproject.beacon.database.BeaconDatabase;
import com.braderen.oligoproject.blast.db.BlastDao;
import com.braderen.oligoproject.blast.db.BlastSearchParamsDao;
import com.braderen.oligoproject.fret.db.FretDao;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.NEATProbeModule;
import com.braderen.oligoproject.multiplex.dao.CaptureProbeAccess;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;
import com.braderen.oligoproject.multiplex.dao.PPlexStatusDao;
import com.braderen.oligoproject.pamarray.db.PamArrayProbeStore;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;
import com.braderen.oligoproject.primer.db.ExpPrimerDao;
import com.braderen.oligoproject.primer.db.FretPrimerDao;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDao;
import com.braderen.oligoproject.primer.db.TaqmanPrimerDao;
import com.braderen.oligoproject.probe.db.ProbeStore;
import com.braderen.oligoproject.taqman.db.TaqManDb;

/** The stores the BLAST manager of the main window reads the oligos and BLAST results of each mode from. */
public class DBManager
{
    /**
     * Microb primers are read through the beacon primer DAO, and Microb probes below through the
     * beacon database.
     */
    public static BeaconPrimerDao getMicrobPrimerAccess() { return AppData.getBeaconPrimerDao(); }
    public static TaqmanPrimerDao getTaqManPrimerAccess() { return AppData.getTaqmanPrimerDao(); }
    /**
     * Probe primers are read through the ExpPrimerDao.
     */
    public static ExpPrimerDao getProbePrimerAccess() { return AppData.getExpPrimerDao(); }
    public static FretPrimerDao getFRETPrimerAccess() { return AppData.getFretPrimerDao(); }
    /**
     * miRNA primers are read through the SYBR Green primer DAO.
     */
    public static SybrGreenPrimerDao getMiRNAPrimerAccess() { return AppData.getSybrGreenPrimerDao(); }
    public static ProbeStore getProbeAccess() { return AppData.getProbeStore(); }
    public static TaqManDb getTaqManProbeAccess() { return DbManager.getTaqManDb(); }
    public static BeaconDatabase getMicrobProbeAccess() { return AppData.getBeaconDB(); }
    public static FretDao getFRETProbeAccess() { return AppData.getFretDao(); }
    public static MlpaDao getMLPAAccess() { return AppData.getMlpaDao(); }
    public static PamArrayProbeStore getPamArrayAccess() { return AppData.pamArrayProbes(); }
    public static NEATProbeModule getNEATAccess() { return DBModuleFactory.getNEATProbeModule(); }
    /**
     * Capture and specific probe access share one AppData call, so both methods return what that
     * single call yields.
     */
    public static CaptureProbeAccess getCaptureProbeAccess() { return AppData.getCaptureProbeAccess(); }
    public static CaptureProbeAccess getSpecificProbeAccess() { return AppData.getCaptureProbeAccess(); }
    /**
     * Search status is read through AppData's PPlex mux manager, returned as a PPlexStatusDao.
     */
    public static PPlexStatusDao getSearchStatusAccess() { return AppData.getPPlexMuxManager(); }
    public static MultiplexDataAccess getMuxAccess() { return AppData.getMultiplexAccess(); }
    /**
     * BLAST search parameters and BLAST results come from two separate AppData calls.
     */
    public static BlastSearchParamsDao getBlastAccess() { return AppData.getBlastSearchParamsDao(); }
    public static BlastDao getBlastResultAccess() { return AppData.getBlastDao(); }
}
