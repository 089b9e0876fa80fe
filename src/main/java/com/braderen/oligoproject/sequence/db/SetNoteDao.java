/*
 * Reads and writes per-sequence string values through named queries. The read and insert helpers
 * bind seqNo as the first parameter, and insert binds each value as the second. Set names from
 * NoteDao.processNotes arrive through the package-private addSetNames. addSetsForSeq reads the
 * sequence's current sets before inserting, so it adds only the missing ones.
 */
package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SETNOTES table (set names and notes a sequence carries) and SEQSETS (the named sequence
 * sets each sequence is in).
 */
public class SetNoteDao extends SeqTableDao
{
    public SetNoteDao()
    {
        super("SETNOTES", "SEQSETS");
    }

    /** The set names the sequence's notes give. */
    public List getSetsForSeq(int seqNo) throws SQLException
    {
        return read("GET_SETNAMES_QRY", seqNo, "SETNAME");
    }

    public List getNotesForSeq(int seqNo) throws SQLException
    {
        return read("GET_NOTES_QRY", seqNo, "NOTE");
    }

    void addSetNames(int seqNo, List names) throws SQLException
    {
        insert("ADD_SETNOTE_QRY", seqNo, names);
    }

    public void addNotesForSeq(int seqNo, List notes) throws SQLException
    {
        insert("ADD_NOTE_QRY", seqNo, notes);
    }

    /** Puts the sequence into each named set it is not in yet. */
    public void addSetsForSeq(int seqNo, List names) throws SQLException
    {
        // Only names already stored are dropped, and removeAll drops every copy of them. Repeats
        // within names itself are kept: names [A, B, B] with [A] present inserts B twice.
        List present = read("GET_SEQSETS_QRY", seqNo, "SETNAME");
        List missing = new ArrayList(names);
        missing.removeAll(present);
        insert("ADD_SEQSET_QRY", seqNo, missing);
    }

    /**
     * Reads the named column of each row, in the order the query returns them. The list is empty
     * when no row matches. Closing the statement also closes its result set.
     */
    private List read(String queryName, int seqNo, String column) throws SQLException
    {
        List values = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query(queryName)))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
                values.add(rs.getString(column));
        }
        return values;
    }

    /**
     * Runs one update per value, each turned into text with String.valueOf, so a null element is
     * stored as "null". An empty list prepares the statement but writes nothing.
     */
    private void insert(String queryName, int seqNo, List values) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query(queryName)))
        {
            for (Object value : values)
            {
                ps.setInt(1, seqNo);
                ps.setString(2, String.valueOf(value));
                ps.executeUpdate();
            }
        }
    }
}
