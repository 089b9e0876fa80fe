/*
 * Writes amplicon rows to AMPLICON_RESULT, one row per addAmplicon call, through a statement
 * prepared on the shared database access. A SQLException is rethrown unchecked as an
 * IllegalStateException.
 */
package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The AMPLICON_RESULT table: the amplicon bases of each primer pair, by sequence and design mode. */
public class AmpliconDao extends SeqTableDao
{
    public AmpliconDao()
    {
        super("AMPLICON_RESULT");
    }

    public void addAmplicon(int seqNo, int mode, int ppNo, String amplicon)
    {
        // The column order differs from the parameter order: ppNo is bound to the second
        // placeholder and mode to the third.
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO AMPLICON_RESULT (SEQNO, PPNO, MODE, AMPLICON) VALUES (?, ?, ?, ?)"))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, ppNo);
            ps.setInt(3, mode);
            ps.setString(4, amplicon);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
