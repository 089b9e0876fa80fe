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

    /** Stores the conditions of the sequence under that number, replacing the ones stored there before. */
    public void add(int seqNo, int condNo, ReactionConditions conditions)
    {
        update("DELETE FROM RCONDITION WHERE SEQNO = ? AND CONDNO = ?", seqNo, condNo);
        try
        {
            addConditions(seqNo, condNo, conditions);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void saveConditions(int seqNo, int condNo, ReactionConditions conditions) { add(seqNo, condNo, conditions); }
    public void storeReactionConditions(int seqNo, int condNo, ReactionConditions conditions) { add(seqNo, condNo, conditions); }
    public void delete(int seqNo) { deleteBySeqNo(seqNo); }

    /**
     * The conditions stored under the number for the sequence, else those a search stored for it under another number
     * (projects whose SYBR Green primer search kept the multiplex primer number, 15); null when there are none.
     */
    public ReactionConditions getParam(int seqNo, int condNo)
    {
        Object rc = value(null, query("GET_PARAM_QRY"), seqNo, condNo);
        return (ReactionConditions) (rc != null ? rc : value(null, "SELECT CONDITIONS FROM RCONDITION WHERE SEQNO = ?", seqNo));
    }

    public void removeConditions(int seqNo)
    {
        deleteBySeqNo(seqNo);
    }

    /** The conditions stored under the number (the design's condition number) for the sequence, null when there are none. */
    public Object getParameters(int seqNo, int condNo) { return getParam(seqNo, condNo); }

    public void setState(int seqNo, int condNo, ReactionConditions conditions) { add(seqNo, condNo, conditions); }

    public Object getConditions(int seqNo, int condNo) { return getParam(seqNo, condNo); }
    public Object getReactionConditions(int seqNo, int condNo) { return getParam(seqNo, condNo); }
    public Object findConditions(int seqNo, int condNo) { return getParam(seqNo, condNo); }
    public Object getSetting(int seqNo, int condNo) { return getParam(seqNo, condNo); }

    /** The conditions a multiplex group was designed for (MUXRCONDITION), null when there are none. */
    public Object getGroupReactionConditions(int setNo)
    {
        return value(null, "SELECT CONDITIONS FROM MUXRCONDITION WHERE SETNO = ?", setNo);
    }

    public void setGroupReactionConditions(int setNo, ReactionConditions conditions)
    {
        update("DELETE FROM MUXRCONDITION WHERE SETNO = ?", setNo);
        update("INSERT INTO MUXRCONDITION (SETNO, CONDITIONS) VALUES (?, ?)", setNo, conditions);
    }
}
