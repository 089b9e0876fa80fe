/*
 * Writes search results through an ExportWriter: the constructor writes the header row at once,
 * and each row read from a result set becomes a list of its column values. Rows are either written
 * straight away or gathered per integer key in two maps, results and messages, and then written by
 * exportSortedResults in the order of a key list. exportComplete finishes the writer after all
 * rows are written.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Export of search results: the header row, then result and message rows. Rows gathered per key
 * (feature / sequence) are written out in the order of a sorted key list.
 */
public class Export
{
    private final ExportWriter itsWriter;
    /**
     * Result rows gathered per key by addContentToMap; messages are kept apart in itsMessages so
     * each key's results can be written before its messages.
     */
    private final Map itsContent = new HashMap();
    private final Map itsMessages = new HashMap();

    public Export(TopFrame aFrame, ExportOutputInfo anOutput, List aHeaders, DefaultProgressBarModel aProgress)
    {
        itsWriter = new ExportWriter(aFrame, anOutput, null, aProgress);
        // The header goes out before any other row; a null or empty header list writes no header
        // row at all.
        if (aHeaders != null && !aHeaders.isEmpty())
        {
            List rows = new ArrayList();
            rows.add(aHeaders);
            itsWriter.writeRows(rows);
        }
    }

    /**
     * Reads every remaining row of the set and makes one list per row, holding columns 1 to the
     * column count in order. A null set gives an empty list, so nothing is written. A SQLException
     * is rethrown unchecked and stops the export.
     */
    private static List rowsOf(ResultSet aRS)
    {
        List rows = new ArrayList();
        if (aRS == null) return rows;
        try
        {
            ResultSetMetaData meta = aRS.getMetaData();
            while (aRS.next())
            {
                List row = new ArrayList();
                for (int c = 1; c <= meta.getColumnCount(); c++)
                    row.add(aRS.getObject(c));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Reading the result set for export failed", e);
        }
        return rows;
    }

    /**
     * The key is boxed to an Integer. Rows for a key seen before are appended to its list, so two
     * calls with key 5 leave both calls' rows under 5.
     */
    private static void add(Map aMap, int aKey, List aRows)
    {
        Integer key = Integer.valueOf(aKey);
        List list = (List) aMap.get(key);
        if (list == null) aMap.put(key, list = new ArrayList());
        list.addAll(aRows);
    }

    public void exportProps(ResultSet aRS)
    {
        itsWriter.writeRows(rowsOf(aRS));
    }

    public void exportProps(ResultSet aRS, ResultSet aMoreRS)
    {
        exportProps(aRS);
        exportProps(aMoreRS);
    }

    public void exportSearchMessage(ResultSet aRS)
    {
        itsWriter.writeRows(rowsOf(aRS));
    }

    public void exportSearchResults(List aRows)
    {
        itsWriter.writeRows(aRows);
    }

    public void addContentToMap(ResultSet aRS, int aKey)
    {
        add(itsContent, aKey, rowsOf(aRS));
    }

    public void addSearchMsgToMap(ResultSet aRS, int aKey)
    {
        add(itsMessages, aKey, rowsOf(aRS));
    }

    /** Writes the gathered rows of each key of the list (Integer keys), results before messages. */
    public void exportSortedResults(List aKeys)
    {
        // Keys must be Integers to match the boxed keys of the maps; a key of another type, or one
        // never added, finds no list and writes nothing.
        for (Object key : aKeys)
        {
            List rows = (List) itsContent.get(key);
            if (rows != null) itsWriter.writeRows(rows);
            rows = (List) itsMessages.get(key);
            if (rows != null) itsWriter.writeRows(rows);
        }
    }

    public void exportComplete()
    {
        itsWriter.finish();
    }
}
