package com.braderen.msa.database;

import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The MSMINPROBEMATRIX table: the minimal probe sets found for a master sequence, one of them selected. */
public class MinProbeMatrixModule extends SeqTableDao
{
    public MinProbeMatrixModule()
    {
        super("MSMINPROBEMATRIX");
    }

    /** The selected minimal set of the sequence's analysis of that type, null when there is none. */
    public MinimumProbeMatrix getMinimalSet(int seqNo, int type)
    {
        List sets = read("GET_SELECTED_QRY", seqNo, type);
        return sets.isEmpty() ? null : (MinimumProbeMatrix) sets.get(0);
    }

    /** All minimal sets of the sequence's analysis of that type, in set order. */
    public List getAlternateMinimalSet(int seqNo, int type)
    {
        return read("GET_PROPS_QRY", seqNo, type);
    }

    /** Makes the set the selected one of the sequence's analysis of that type. */
    public void setSelectedTrue(int seqNo, int setNo, int type)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("UPDATE_SELECTED_QRY")))
        {
            ps.setInt(1, setNo);
            ps.setInt(2, seqNo);
            ps.setInt(3, type);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void deleteAllMinimalSet(int seqNo)
    {
        deleteBySeqNo(seqNo);
    }

    private List read(String queryName, int seqNo, int type)
    {
        List sets = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query(queryName)))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, type);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
                sets.add(rs.getObject("MATRIX"));
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return sets;
    }

    /** Stores one minimal set of the sequence's analysis of that type. */
    public void addMinimalSet(int seqNo, int type, int setNo, boolean selected, MinimumProbeMatrix matrix)
    {
        update(query("ADD_PROPS_QRY"), seqNo, type, setNo, selected, matrix);
    }
}
