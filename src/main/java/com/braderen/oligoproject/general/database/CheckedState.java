package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The CHECKEDSTATE table: which result sets are checked, by sequence, design mode, oligo type and set. */
public class CheckedState
{
    private static final CheckedState theInstance = new CheckedState();

    public static CheckedState getInstance()
    {
        return theInstance;
    }

    /** Marks the set checked (or not); true when the row was stored. */
    public boolean setChecked(int seqNo, int mode, int oligoType, int setNo, boolean checked) throws SQLException
    {
        clearChecked(seqNo, mode, oligoType, setNo);
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(Database.getQueryStore().getQuery("CHECKEDSTATE", "ADD_PROPS_QRY")))
        {
            bind(ps, seqNo, mode, oligoType, setNo);
            ps.setBoolean(5, checked);
            return ps.executeUpdate() == 1;
        }
    }

    /** Removes the checked mark of the set; true when there was one. */
    public boolean clearChecked(int seqNo, int mode, int oligoType, int setNo) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(Database.getQueryStore().getQuery("CHECKEDSTATE", "DELETE_PROPS_QRY")))
        {
            bind(ps, seqNo, mode, oligoType, setNo);
            return ps.executeUpdate() > 0;
        }
    }

    private void bind(PreparedStatement ps, int seqNo, int mode, int oligoType, int setNo) throws SQLException
    {
        ps.setInt(1, seqNo);
        ps.setInt(2, mode);
        ps.setInt(3, oligoType);
        ps.setInt(4, setNo);
    }

    /** Removes the checked marks kept for the set's node in the result tree of the design mode. */
    public void deleteNode(int setNo, int mode)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("DELETE FROM CHECKEDSTATE WHERE SETNO = ? AND MODE = ?"))
        {
            ps.setInt(1, setNo);
            ps.setInt(2, mode);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
