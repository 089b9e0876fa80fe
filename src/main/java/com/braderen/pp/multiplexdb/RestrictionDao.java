package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

/**
 * The RESTRICTIONRESULTS table: the restriction enzyme sites found in the capture probes (by
 * master set, set, sequence, feature, probe, mode and oligo type), shown in the probe table's
 * restriction column.
 */
public class RestrictionDao extends SeqTableDao
{
    private static final String OLIGO = " WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND FEATURENO = ? AND PROBENO = ? AND MODE = ? AND OLIGOTYPE = ?";

    public RestrictionDao()
    {
        super("RESTRICTIONRESULTS");
    }

    /** Removes the results of the sequence's feature in the master set, before another probe set is chosen. */
    public void resetRestrictionData(int mSetNo, int seqNo, int featureNo)
    {
        update("DELETE FROM RESTRICTIONRESULTS WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", mSetNo, seqNo, featureNo);
    }

    /** The sites (enzyme, position) found in the probe, in any set. */
    public Vector getRestrictionProps(int seqNo, int featureNo, int probeNo)
    {
        return rows("SELECT ENZYME, SITEPOS FROM RESTRICTIONRESULTS WHERE SEQNO = ? AND FEATURENO = ? AND PROBENO = ? ORDER BY SITEPOS", seqNo, featureNo, probeNo);
    }

    /** The sites (enzyme, position) found in the oligo. */
    public Vector getMutantRestrictionProps(int mSetNo, int setNo, int seqNo, int featureNo, int probeNo, int mode, int oligoType)
    {
        return rows("SELECT ENZYME, SITEPOS FROM RESTRICTIONRESULTS" + OLIGO + " ORDER BY SITEPOS", mSetNo, setNo, seqNo, featureNo, probeNo, mode, oligoType);
    }

    /** The enzymes that cut the oligo, e.g. "EcoRI, HindIII"; "" when none does. */
    public String getRestrictionSites(int mSetNo, int setNo, int seqNo, int featureNo, int probeNo, int mode, int oligoType)
    {
        LinkedHashSet enzymes = new LinkedHashSet();
        for (Object row : getMutantRestrictionProps(mSetNo, setNo, seqNo, featureNo, probeNo, mode, oligoType))
            enzymes.add(((List) row).get(0));
        return String.join(", ", (List<String>) new ArrayList(enzymes));
    }

    public boolean hasRestrictionSites(int mSetNo, int setNo, int seqNo, int featureNo, int probeNo, int mode, int oligoType)
    {
        return !getMutantRestrictionProps(mSetNo, setNo, seqNo, featureNo, probeNo, mode, oligoType).isEmpty();
    }

    public boolean hasRestrictionSite(int seqNo, int setNo, int probeNo)
    {
        return !list("SELECT 1 FROM RESTRICTIONRESULTS WHERE SEQNO = ? AND SETNO = ? AND PROBENO = ?", seqNo, setNo, probeNo).isEmpty();
    }

    public boolean hasRestrictionResults(int mSetNo, int seqNo, int featureNo)
    {
        return !list("SELECT 1 FROM RESTRICTIONRESULTS WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", mSetNo, seqNo, featureNo).isEmpty();
    }

    /** The export rows of the feature's checked probes with their primer pairs (the sites are shown in the probe table). */
    public ResultSet exportRestrictionResults(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns)
    {
        return AppData.getCaptureProbeDb().exportBestMutantProbesWithPrimers(columns, seqNo, featureNo, removeMutColumns, false);
    }

    public ResultSet exportRestrictionResultsWithoutPrimers(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns)
    {
        return AppData.getCaptureProbeDb().exportBestMutantProbes(columns, seqNo, featureNo, removeMutColumns, false);
    }
}
