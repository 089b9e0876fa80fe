package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import java.util.HashMap;

/**
 * Data access for the SYBR Green primer pairs: the primer search (PrimerSearchTask) stores them, and its errors,
 * with the multiplex primers (PPLEXPRIMERPROPERTIES, PPLEXPRIMERERROR), so they are read there.
 */
public class SybrGreenPrimerDao extends PrimerDb
{
    public static final String TABLE = "PPLEXPRIMERPROPERTIES";

    public SybrGreenPrimerDao()
    {
        queryGroup = "SYBRGREENPRIMER";
    }

    protected String table()
    {
        return TABLE;
    }

    /** The columns of that table (its definition, PPLEXPRIMERS), as the exports and reports name them. */
    public HashMap getColumnsMap(int tableIndex)
    {
        return AppData.getPrimerData().getColumnsMap(tableIndex);
    }

    /** The original positions are kept in the SYBRGREENPRIMER table of projects of older versions. */
    public void addOriginalPosition()
    {
        Database.getDbAccess().executeUpdate("UPDATE SYBRGREENPRIMER SET SENSEORIGINALPOS = SENSEPOS, ANTISENSEORIGINALPOS = ANTIPOS WHERE SENSEORIGINALPOS IS NULL");
    }
}
