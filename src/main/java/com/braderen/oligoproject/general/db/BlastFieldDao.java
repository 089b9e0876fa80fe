package com.braderen.oligoproject.general.db;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The stored values a BLAST query field names: a field is a column of a table of ALTables.xml,
 * both counted from 0 in file order (table 0 is NSEQUENCE), read for the sequence.
 */
public class BlastFieldDao extends SeqTableDao
{
    private static List<TableDef> theTables;

    public BlastFieldDao()
    {
        super("NSEQUENCE");
    }

    private static synchronized List<TableDef> tables()
    {
        if (theTables == null)
        {
            theTables = new ArrayList<>();
            try
            {
                NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(BlastFieldDao.class.getClassLoader().getResourceAsStream(Database.TABLE_FILE)).getElementsByTagName("TABLE");
                for (int i = 0; i < list.getLength(); i++)
                    theTables.add(TableDefReader.readTable(((Element) list.item(i)).getOwnerDocument(), ((Element) list.item(i)).getAttribute("NAME")));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot read " + Database.TABLE_FILE, e);
            }
        }
        return theTables;
    }

    /** The field of the sequence's row (NSEQUENCE), "" when it has none. */
    public String getValue(int seqNo, int fieldId) { return getValue(seqNo, 0, fieldId); }

    /** The field of the table in the sequence's first row, "" when it has none. */
    public String getValue(int seqNo, int tableId, int fieldId) { return getRangeValue(seqNo, tableId, 0, fieldId, -1); }

    /**
     * The field of the table in the sequence's row at that index (0 the first). With an end field
     * (parameter 0 or more) the two fields are taken as 1-based start and end of a stretch of the
     * sequence and its bases are returned.
     */
    public String getRangeValue(int seqNo, int tableId, int rowIndex, int fieldId, int endFieldId)
    {
        TableDef def = tables().get(tableId);
        List columns = def.getColumnNames();
        List rows = rows("SELECT * FROM " + def.getTable() + " WHERE SEQNO = ? OFFSET ? ROWS FETCH NEXT 1 ROWS ONLY", seqNo, Math.max(0, rowIndex));
        if (rows.isEmpty())
            return "";
        List row = (List) rows.get(0);
        Object value = row.get(fieldId);
        if (endFieldId < 0 || endFieldId >= columns.size())
            return value == null ? "" : value.toString();
        String bases = String.valueOf(value("", "SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", seqNo));
        return bases.substring(((Number) value).intValue() - 1, ((Number) row.get(endFieldId)).intValue());
    }
}
