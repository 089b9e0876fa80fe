package com.braderen.oligoproject.general.database;

import com.braderen.neat.query.NeatQueries;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The NEAT probe results as the BLAST search reads them: the bases of a probe pair. */
public class NEATProbeModule extends NeatQueries
{
    /** The bases of the pair's probes (NEATPROBESPAIR.PROBENOSET), joined by ";". */
    public String getProbeSeq(int seqNo, int pairNo) throws SQLException
    {
        List bases = new ArrayList();
        try (PreparedStatement pair = Database.getDbAccess().prepareStatement("SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = ? AND PAIRNO = ?");
             PreparedStatement probe = Database.getDbAccess().prepareStatement("SELECT SEQBASE FROM NEATPROBES WHERE SEQNO = ? AND PROBENO = ?"))
        {
            pair.setInt(1, seqNo);
            pair.setInt(2, pairNo);
            ResultSet rs = pair.executeQuery();
            if (rs.next() && rs.getObject(1) instanceof List)
                for (Object no : (List) rs.getObject(1))
                {
                    probe.setInt(1, seqNo);
                    probe.setObject(2, no);
                    ResultSet p = probe.executeQuery();
                    if (p.next())
                        bases.add(p.getString(1));
                }
        }
        return String.join(";", bases);
    }

    /** The checked pairs of the sequence in the set. */
    public List getProbePairs(int seqNo, int setNo, int masterSetNo) { return getPairs(seqNo, setNo, masterSetNo); }
}
