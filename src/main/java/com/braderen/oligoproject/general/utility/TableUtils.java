package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.SeqInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/*
 * Reads and writes the cells of the rows of given sequences in a status or result table. A
 * sequence is given by its SeqInfo (its row index) or by its row number.
 */
public class TableUtils
{
    public static int rowOf(TableModel aModel, Object anItem)
    {
        int row = -1;
        if (anItem instanceof SeqInfo) row = ((SeqInfo) anItem).getRowIndex();
        else if (anItem instanceof Number) row = ((Number) anItem).intValue();
        return row >= 0 && row < aModel.getRowCount() ? row : -1;
    }

    private static Object cell(TableModel aModel, int aRow, int aCol)
    {
        // the hidden cells of a row follow its shown columns
        if (aRow >= 0 && aCol >= aModel.getColumnCount() && aModel instanceof javax.swing.table.DefaultTableModel d
                && aCol < ((List) d.getDataVector().get(aRow)).size())
            return ((List) d.getDataVector().get(aRow)).get(aCol);
        return aRow < 0 || aCol < 0 || aCol >= aModel.getColumnCount() ? null : aModel.getValueAt(aRow, aCol);
    }

    /** Text of a cell without HTML tags. */
    public static String text(Object aValue)
    {
        return aValue == null ? "" : aValue.toString().replaceAll("<[^>]*>", "").trim();
    }

    /** The f-th whole number in a cell (an int array, a number, or the numbers in its text); 0 when none. */
    public static int component(Object aValue, int f)
    {
        if (aValue instanceof int[]) return f < ((int[]) aValue).length ? ((int[]) aValue)[f] : 0;
        if (aValue instanceof Number) return f == 0 ? ((Number) aValue).intValue() : 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(text(aValue));
        for (int n = 0; m.find(); n++)
            if (n == f)
                return Integer.parseInt(m.group());
        return 0;
    }

    private static boolean matches(Object aValue, int aFlag)
    {
        if (aValue instanceof Boolean) return ((Boolean) aValue).booleanValue() == (aFlag == 0);
        if (aValue instanceof Number) return ((Number) aValue).intValue() == aFlag;
        return text(aValue).equals(String.valueOf(aFlag));
    }

    /** Values of the column in the rows of the sequences. */
    public static List getColumnValues(TableModel aModel, List aSeqs, int aCol)
    {
        List list = new ArrayList();
        for (Object o : aSeqs)
            list.add(cell(aModel, rowOf(aModel, o), aCol));
        return list;
    }

    /** The aPart-th number of the column's cell of each sequence (e.g. 0 start, 1 length of an oligo). */
    public static int[] getColumnValues(TableModel aModel, List aSeqs, int aCol, int aPart)
    {
        return getRowPositions(aModel, aSeqs, aCol, aPart);
    }

    public static List getColumnTexts(TableModel aModel, List aSeqs, int aCol)
    {
        List list = new ArrayList();
        for (Object o : aSeqs)
            list.add(text(cell(aModel, rowOf(aModel, o), aCol)));
        return list;
    }

    public static List getColumnLabels(TableModel aModel, List aSeqs, int aCol)
    {
        return getColumnTexts(aModel, aSeqs, aCol);
    }

    public static List getCellValues(TableModel aModel, List aSeqs, int aCol)
    {
        return getColumnValues(aModel, aSeqs, aCol);
    }

    public static List getColumnValueList(TableModel aModel, List aSeqs, int aCol)
    {
        return getColumnValues(aModel, aSeqs, aCol);
    }

    public static List getRowValues(TableModel aModel, List aSeqs, int aCol)
    {
        return getColumnValues(aModel, aSeqs, aCol);
    }

    public static List getFeatureInfo(TableModel aModel, List aSeqs, int aCol)
    {
        return getColumnValues(aModel, aSeqs, aCol);
    }

    public static boolean hasColumnValue(TableModel aModel, List aSeqs, int aCol)
    {
        for (Object o : aSeqs)
            if (text(cell(aModel, rowOf(aModel, o), aCol)).length() > 0)
                return true;
        return false;
    }

    /** Rows of the sequences whose cell in the column holds aFlag. */
    public static int[] getRowIndexes(TableModel aModel, List aSeqs, int aCol, int aFlag)
    {
        List rows = new ArrayList();
        for (Object o : aSeqs)
        {
            int row = rowOf(aModel, o);
            if (row >= 0 && matches(cell(aModel, row, aCol), aFlag))
                rows.add(Integer.valueOf(row));
        }
        int[] out = new int[rows.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = ((Integer) rows.get(i)).intValue();
        return out;
    }

    public static int[] getSetRows(TableModel aModel, List aSeqs, int aCol, int aFlag)
    {
        return getRowIndexes(aModel, aSeqs, aCol, aFlag);
    }

    public static int[] getSetRatings(TableModel aModel, List aSeqs, int aCol, int aFlag)
    {
        return getRowIndexes(aModel, aSeqs, aCol, aFlag);
    }

    public static int[] getRowsForSeqs(TableModel aModel, List aSeqs, int aCol, int aFlag)
    {
        return getRowIndexes(aModel, aSeqs, aCol, aFlag);
    }

    /** The aPart-th number of the cell of each sequence (e.g. start 0 / end 1 of a range). */
    public static int[] getRowPositions(TableModel aModel, List aSeqs, int aCol, int aPart)
    {
        int[] out = new int[aSeqs.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = component(cell(aModel, rowOf(aModel, aSeqs.get(i)), aCol), aPart);
        return out;
    }

    public static void setColumnValues(TableModel aModel, List aSeqs, int aCol, int aValue)
    {
        for (Object o : aSeqs)
        {
            int row = rowOf(aModel, o);
            if (row < 0) continue;
            Object old = cell(aModel, row, aCol);
            aModel.setValueAt(old instanceof Boolean ? Boolean.valueOf(aValue == 0) : old instanceof String ? String.valueOf(aValue) : Integer.valueOf(aValue), row, aCol);
        }
    }

    public static void updateColumnValues(TableModel aModel, List aSeqs, int aCol, int aValue)
    {
        setColumnValues(aModel, aSeqs, aCol, aValue);
    }

    /** Redraws the column in the rows of the sequences. */
    public static void updateColumn(TableModel aModel, List aSeqs, int aCol)
    {
        if (!(aModel instanceof AbstractTableModel)) return;
        for (Object o : aSeqs)
        {
            int row = rowOf(aModel, o);
            if (row >= 0)
                ((AbstractTableModel) aModel).fireTableChanged(new TableModelEvent(aModel, row, row, aCol));
        }
    }

    /** SeqInfo of the rows of the sequences: sequence number from the column, name from column 0. */
    public static List collectSeqInfo(TableModel aModel, List aSeqs, int aSeqNoCol)
    {
        List list = new ArrayList();
        for (Object o : aSeqs)
        {
            int row = rowOf(aModel, o);
            if (row < 0) continue;
            list.add(new SeqInfo(Integer.valueOf(component(cell(aModel, row, aSeqNoCol), 0)), text(cell(aModel, row, 0)), row));
        }
        return list;
    }

    public static List getAlignedSeqInfos(TableModel aModel, List aSeqs, int aSeqNoCol)
    {
        return collectSeqInfo(aModel, aSeqs, aSeqNoCol);
    }

    public static List getSetData(TableModel aModel, List aSeqs, int aSeqNoCol)
    {
        return collectSeqInfo(aModel, aSeqs, aSeqNoCol);
    }
}
