package com.braderen.oligoproject.beacon.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

import java.util.List;

/** Data access for the BEACON table: molecular beacons found for a sequence. */
public class BeaconDao extends ProbeTableDao
{
    public BeaconDao()
    {
        queryGroup = "BEACON";
    }

    public String getBeaconProbe(int seqNo, int probeNo) { return getProbeSeq(seqNo, probeNo); }
    public List getCheckedBeaconNoList(int seqNo) { return getCheckedProbeNos(seqNo); }

    // the beacons the beacon mode keeps (BeaconDatabase), as BLAST and the result tables ask for them
    public java.util.Vector getAllBeacon(int seqNo, int setNo) { return com.braderen.oligoproject.general.db.AppData.getBeaconDB().getMinimalSetBeacons(seqNo, setNo); }
    public List getProbeNumbers(int seqNo, int blastType, int mode) { return com.braderen.oligoproject.general.db.AppData.getBeaconDB().getBeaconSetForSpSearch(seqNo); }

    public int getProbeNo(int seqNo, int blastType, int mode)
    {
        List nos = getProbeNumbers(seqNo, blastType, mode);
        return nos.isEmpty() ? -1 : ((Number) nos.get(0)).intValue();
    }
}
