package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * The primer pairs found around the probes of a design (beacon, Alpha): the checked pair of each
 * sequence, the pair linked to each probe (RESULTLINKINFO) and the search message.
 */
public class PrimerDb extends com.braderen.oligoproject.primer.db.PrimerDb
{
    private final int itsMode;

    /** The store of the primer table of the design mode (e.g. "BEACONPRIMER", mode 0). */
    public PrimerDb(String table, int mode)
    {
        queryGroup = table;
        itsMode = mode;
    }

    /** The search error of the sequence, or else the status of its checked pair. */
    public String getPrimerStatusMsg(int seqNo)
    {
        String error = getError(seqNo);
        return error.isEmpty() ? getBestPrimerPair(seqNo).getStatus() : error;
    }

    public PrimerPair getPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }
    public PrimerPair getPrimerResult(int seqNo) { return getBestPrimerPair(seqNo); }
    public int getSelectedPairNum(int seqNo) { return getPrimerNo(seqNo); }

    /** The pairs of the sequence with the pair numbers given, in that order. */
    public Vector getPrimerPairs(int seqNo, int parentSeqNo, List pairNos)
    {
        Vector pairs = new Vector();
        for (Object no : pairNos)
        {
            PrimerPair pair = readPair(seqNo, ((Number) no).intValue());
            if (pair != null)
                pairs.add(pair);
        }
        return pairs;
    }

    /** The pair linked to the probe, or the checked pair when the probe has none. */
    public PrimerPair getPrimerPairForBeacon(int seqNo, int probeNo)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT PPNO FROM RESULTLINKINFO WHERE SEQNO = ? AND PROBENO = ? AND MODE = ?"))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, probeNo);
            ps.setInt(3, itsMode);
            ResultSet rs = ps.executeQuery();
            PrimerPair pair = rs.next() ? readPair(seqNo, rs.getInt(1)) : null;
            return pair != null ? pair : getBestPrimerPair(seqNo);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the pair the checked one of the sequence and links it to the probe. */
    public void updateSelectedPrimer(int seqNo, int pairNo, int probeNo)
    {
        setSelectedPrimerPair(seqNo, -1, pairNo);
        update("DELETE FROM RESULTLINKINFO WHERE SEQNO = ? AND PROBENO = ? AND MODE = ?", seqNo, probeNo, itsMode);
        update("INSERT INTO RESULTLINKINFO (SEQNO, PROBENO, PPNO, MODE) VALUES (?, ?, ?, ?)", seqNo, probeNo, pairNo, itsMode);
    }

    private PrimerPair readPair(int seqNo, int pairNo)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT * FROM " + queryGroup + " WHERE SEQNO = ? AND PRIMERPAIRNO = ?"))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, pairNo);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? readPair(rs) : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
