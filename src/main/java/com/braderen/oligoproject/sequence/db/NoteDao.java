package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SEQNOTES table: the notes read with a sequence. A note "SET:<name>" names a sequence set the
 * sequence belongs to; processNotes hands those names to the set notes.
 */
public class NoteDao extends SeqTableDao
{
    public static final String SET_PREFIX = "SET:";

    public NoteDao()
    {
        super("SEQNOTES");
    }

    /** Stores the notes of the sequence; true when there was at least one. */
    public boolean saveNotes(int seqNo, List notes) throws SQLException
    {
        if (notes == null || notes.isEmpty())
            return false;
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("ADD_PROPS_QRY")))
        {
            for (int i = 0; i < notes.size(); i++)
            {
                ps.setInt(1, seqNo);
                ps.setInt(2, i);
                ps.setString(3, String.valueOf(notes.get(i)));
                ps.executeUpdate();
            }
        }
        return true;
    }

    public List getNotes(int seqNo) throws SQLException
    {
        List notes = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_PROPS_QRY")))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
                notes.add(rs.getString("NOTE"));
        }
        return notes;
    }

    /** Records the set names the sequence's notes give ("SET:<name>") with the set notes. */
    public void processNotes(int seqNo) throws SQLException
    {
        List names = new ArrayList();
        for (Object note : getNotes(seqNo))
        {
            String text = ((String) note).trim();
            if (text.regionMatches(true, 0, SET_PREFIX, 0, SET_PREFIX.length()))
                names.add(text.substring(SET_PREFIX.length()).trim());
        }
        AppData.getSetNoteDb().addSetNames(seqNo, names);
    }
}
