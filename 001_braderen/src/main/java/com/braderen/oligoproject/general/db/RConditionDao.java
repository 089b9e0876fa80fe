package com.braderen.oligoproject.general.db;

import com.braderen.common.oligo.data.ReactionConditions;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The RCONDITION table: the reaction conditions kept for each sequence, by condition number. */
public class RConditionDao extends SeqTableDao
{
    public RConditionDao()
    {
        super("RCONDITION");
    }

    public void addConditions(int seqNo, int condNo, ReactionConditions conditions) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("ADD_PROPS_QRY")))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, condNo);
            ps.setObject(3, conditions);
            ps.executeUpdate();
        }
    }

    /** The conditions of the sequence in condition-number order. */
    public List getConditions(int seqNo) throws SQLException
    {
        List list = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_PROPS_QRY")))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
                list.add(rs.getObject("CONDITIONS"));
        }
        return list;
    }

    public void removeConditions(int seqNo)
    {
        deleteBySeqNo(seqNo);
    }
}
