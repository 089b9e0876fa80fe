package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * The primer pairs of the primer design (PRIMER table) as the primer views and exports read them:
 * the checked pair of each sequence, the alternatives and the export rows of a block of sequences.
 */
public class PrimerModule extends PrimerDb
{
    public PrimerModule()
    {
        queryGroup = "PRIMER";
    }

    public PrimerPair getBestPair(int seqNo) { return getBestPrimerPair(seqNo); }

    /** The export columns given (SQL expressions) of the checked pairs of the sequences, as the probe mode's primer search stores them (EXPPRIMER). */
    public ResultSet getBestPrimers(List columns, List seqNos) { return export(columns, seqNos, "EXPPRIMER", " AND EXPPRIMER.CHECKED = 1"); }
    public ResultSet getAllPrimers(List columns, List seqNos) { return export(columns, seqNos, "EXPPRIMER", ""); }
    public ResultSet getErrorRows(List columns, List seqNos) { return export(columns, seqNos, "EXPPRIMERERROR", ""); }

    public ResultSet getNotSearchedRows(List columns, List seqNos)
    {
        return select("SELECT " + columns.toString().replace('[', ' ').replace(']', ' ') + " FROM NSEQUENCE WHERE NSEQUENCE.SEQNO IN ", seqNos, "");
    }

    private ResultSet export(List columns, List seqNos, String table, String condition)
    {
        return select("SELECT " + columns.toString().replace('[', ' ').replace(']', ' ') + " FROM NSEQUENCE, " + table + " WHERE NSEQUENCE.SEQNO = "
            + table + ".SEQNO" + condition + " AND NSEQUENCE.SEQNO IN ", seqNos, " ORDER BY NSEQUENCE.SEQNO");
    }

    private ResultSet select(String head, List seqNos, String tail)
    {
        try
        {
            PreparedStatement ps = Database.getDbAccess().prepareStatement(head + "(" + String.join(", ", Collections.nCopies(Math.max(1, seqNos.size()), "?")) + ")" + tail);
            ps.setObject(1, null);
            for (int i = 0; i < seqNos.size(); i++)
                ps.setObject(i + 1, seqNos.get(i));
            ps.closeOnCompletion();
            return ps.executeQuery();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the pair the checked one of the sequence (in the pairs the probe mode's primer search stores). */
    public void selectPrimer(int seqNo, int row, int pairNo)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("UPDATE EXPPRIMER SET CHECKED = CASE WHEN PRIMERPAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?"))
        {
            ps.setInt(1, pairNo);
            ps.setInt(2, seqNo);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the checked pair among the sequence's pairs in pair order, -1 when none is checked. */
    public int getSelectedPrimerRow(int seqNo)
    {
        try (PreparedStatement sel = Database.getDbAccess().prepareStatement("SELECT PRIMERPAIRNO FROM EXPPRIMER WHERE SEQNO = ? AND CHECKED = 1");
             PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT COUNT(*) FROM EXPPRIMER WHERE SEQNO = ? AND PRIMERPAIRNO < ?"))
        {
            sel.setInt(1, seqNo);
            ResultSet srs = sel.executeQuery();
            if (!srs.next())
                return -1;
            int pairNo = srs.getInt(1);
            ps.setInt(1, seqNo);
            ps.setInt(2, pairNo);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** All pairs of the sequence, in pair order, as the primer search of the probe mode stores them (EXPPRIMER). */
    public ResultSet getAlternatives(int seqNo) { return com.braderen.oligoproject.general.db.AppData.getExpPrimerDao().getAllProps(seqNo); }

    /** All pairs of the sequence in the order they tile it (by sense primer position). */
    public ResultSet getTilingAlternatives(int seqNo) { return run("GET_TILING_PROPS_QRY", seqNo, -1); }
}
