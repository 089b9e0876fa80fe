package com.braderen.oligoproject.general.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** One table of ALTables.xml: its name and its columns (name, SQL type, export header) in order. */
public class TableDef
{
    private final String itsName;
    private final List<String> itsColumns = new ArrayList<>();
    private final List<String> itsTypes = new ArrayList<>();
    private final List<String> itsHeaders = new ArrayList<>();

    public TableDef(String name)
    {
        itsName = name;
    }

    public void addColumn(String name, String type, String header)
    {
        itsColumns.add(name);
        itsTypes.add(type);
        itsHeaders.add(header == null || header.isEmpty() ? name : header);
    }

    public String getName() { return itsName; }
    public List<String> getColumnNames() { return itsColumns; }
    public String getColumnType(String column) { return itsTypes.get(itsColumns.indexOf(column)); }

    /** Column name to export header, in table order. */
    public HashMap getColumnsMap()
    {
        HashMap map = new LinkedHashMap();
        for (int i = 0; i < itsColumns.size(); i++)
            map.put(itsColumns.get(i), itsHeaders.get(i));
        return map;
    }

    /** INSERT INTO <table> (<columns>) VALUES (?, ...), one placeholder per column. */
    public String getInsertQuery()
    {
        return "INSERT INTO " + itsName + " (" + String.join(", ", itsColumns) + ") VALUES ("
            + String.join(", ", java.util.Collections.nCopies(itsColumns.size(), "?")) + ")";
    }
}
