package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.primer.database.PrimerPairSearchTable;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The TaqMan primer pairs of the multiplex panels, which read a sequence's candidate pairs from
 * the primer search table (PrimerPairSearchTable.searchTableName) when none is stored yet.
 */
public class PrimerSearchDb extends PrimerResultsDB
{
    public PrimerSearchDb(String table, int mode)
    {
        super(table, mode);
    }

    /** The candidate pairs of the sequence with the numbers given, from the primer search table. */
    public ResultSet searchPrimerPairs(int seqNo, List pairNos)
    {
        List values = new ArrayList();
        values.add(seqNo);
        values.addAll(pairNos);
        return query("SELECT * FROM " + PrimerPairSearchTable.searchTableName + " WHERE SEQNO = ? AND PRIMERPAIRNO IN ("
            + String.join(", ", Collections.nCopies(Math.max(1, pairNos.size()), "?")) + ") ORDER BY PRIMERPAIRNO", pairNos.isEmpty() ? new Object[] {seqNo, null} : values.toArray());
    }
}
