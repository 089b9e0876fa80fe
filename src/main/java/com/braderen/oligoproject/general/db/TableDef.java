package com.braderen.oligoproject.general.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** One module table of ALTables.xml: the module name, the SQL table and its columns (name, SQL type, export header) in order. */
public class TableDef
{
    /** The key of the SQL table in a column map. */
    public static final String TABLENAME = "TABLENAME";

    private final String itsName;
    private final String itsTable;
    private final List<String> itsColumns = new ArrayList<>();
    private final List<String> itsTypes = new ArrayList<>();
    private final List<String> itsHeaders = new ArrayList<>();

    /** The definition of the module's table; table is the SQL table (the module's name when empty). */
    public TableDef(String name, String table)
    {
        itsName = name;
        itsTable = table == null || table.isEmpty() ? name : table;
    }

    public void addColumn(String name, String type, String header)
    {
        itsColumns.add(name);
        itsTypes.add(type);
        itsHeaders.add(header == null || header.isEmpty() ? name : header);
    }

    public String getName() { return itsName; }
    public String getTable() { return itsTable; }
    public List<String> getColumnNames() { return itsColumns; }
    public String getColumnType(String column) { return itsTypes.get(itsColumns.indexOf(column)); }

    /** Column name to export header, in table order, after the SQL table under TABLENAME (as XmlTableReader reads a table). */
    public HashMap getColumnsMap()
    {
        HashMap map = new LinkedHashMap();
        map.put(TABLENAME, itsTable);
        for (int i = 0; i < itsColumns.size(); i++)
            map.put(itsColumns.get(i), itsHeaders.get(i));
        return map;
    }

    /** INSERT INTO <table> (<columns>) VALUES (?, ...), one placeholder per column. */
    public String getInsertQuery()
    {
        return "INSERT INTO " + itsTable + " (" + String.join(", ", itsColumns) + ") VALUES ("
            + String.join(", ", java.util.Collections.nCopies(itsColumns.size(), "?")) + ")";
    }
}
