package com.braderen.mlpa.db;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.ResultSet;
import java.sql.SQLException;

/** The MUTATIONINFO table: the mutations of each sequence used by MLPA, each with its own id. */
public class MlpaMutationDao extends SeqTableDao
{
    public MlpaMutationDao()
    {
        super("MUTATIONINFO");
        queryGroup = "MUTATION";
    }

    /** One more than the highest mutation id stored, 1 for the first. */
    public synchronized int nextMutationId() throws SQLException
    {
        try (ResultSet rs = Database.getDbAccess().executeQuery(query("MAX_MUTATIONID_QRY")))
        {
            return rs.next() ? rs.getInt(1) + 1 : 1;
        }
    }
}
