package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.GeneralConstants;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/* Checks on the search states of the selected sequences in the status table. */
public class Tools
{
    /** true when the state text means the search was not run */
    public static boolean isNotPerformed(Object aValue)
    {
        String text = TableUtils.text(aValue);
        return text.length() == 0 || text.equalsIgnoreCase(GeneralConstants.SEARCH_STATUS[0]);
    }

    public static boolean isSearchDoneOnSeq(TableModel aModel, List aSeqs, int aCol)
    {
        for (Object o : aSeqs)
        {
            int row = TableUtils.rowOf(aModel, o);
            if (row >= 0 && isNotPerformed(aModel.getValueAt(row, aCol)))
                return false;
        }
        return true;
    }

    /** Rows (Integer) of the sequences whose search of the column was not run. */
    public static List findNotPerformedInColumnIndex(TableModel aModel, List aSeqs, int aCol)
    {
        List rows = new ArrayList();
        for (Object o : aSeqs)
        {
            int row = TableUtils.rowOf(aModel, o);
            if (row >= 0 && isNotPerformed(aModel.getValueAt(row, aCol)))
                rows.add(Integer.valueOf(row));
        }
        return rows;
    }

    /** The sequences (as given) whose search of the column was not run. */
    public static List findNotPerformedSeq(TableModel aModel, List aSeqs, int aCol)
    {
        List list = new ArrayList();
        for (Object o : aSeqs)
        {
            int row = TableUtils.rowOf(aModel, o);
            if (row >= 0 && isNotPerformed(aModel.getValueAt(row, aCol)))
                list.add(o);
        }
        return list;
    }

    /** The aPart-th number of the column's cell of each sequence (0 start, 1 end of its search range). */
    public static int[] getSeqArr(TableModel aModel, List aSeqs, int aCol, int aPart)
    {
        return TableUtils.getRowPositions(aModel, aSeqs, aCol, aPart);
    }
}
