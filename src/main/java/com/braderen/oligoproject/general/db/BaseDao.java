package com.braderen.oligoproject.general.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base of the data access objects: the query group its named queries are kept under and the
 * table definitions (from ALTables.xml) of the tables it works on.
 */
public class BaseDao
{
    protected String queryGroup;
    protected String moduleName;
    protected String tableName;
    protected String querySection;
    protected final List<TableDef> itsTableDefs = new ArrayList<>();
    protected String itsInsertQuery;

    /** Adds the definition of one more table of this DAO; a null definition is not kept. */
    public void setTableDef(TableDef def)
    {
        if (def != null)
            itsTableDefs.add(def);
    }

    public TableDef getTableDef()
    {
        return itsTableDefs.isEmpty() ? null : itsTableDefs.get(0);
    }

    /** Builds the insert statement of the first table from its definition. */
    public void initialize()
    {
        TableDef def = getTableDef();
        itsInsertQuery = def == null ? null : def.getInsertQuery();
    }

    public String getInsertQuery()
    {
        return itsInsertQuery;
    }

    public String getQueryGroup()
    {
        return queryGroup != null ? queryGroup : moduleName != null ? moduleName : tableName != null ? tableName : querySection;
    }

    /** Column name to export header of the table at that index, empty when there is no such table. */
    public HashMap getColumnsMap(int tableIndex)
    {
        return tableIndex < itsTableDefs.size() ? itsTableDefs.get(tableIndex).getColumnsMap() : new LinkedHashMap();
    }

    public HashMap getColumnMap(int tableIndex) { return getColumnsMap(tableIndex); }
    public HashMap getFieldMap(int tableIndex) { return getColumnsMap(tableIndex); }

    /** The column of that name in a column map, or the name itself when the map is empty (no definition read). */
    public String getColumn(HashMap columnMap, String name)
    {
        return columnMap.isEmpty() || columnMap.containsKey(name) ? name : null;
    }

    public String getFieldName(HashMap columnMap, String name) { return getColumn(columnMap, name); }
    public String getColumnName(int tableIndex, String name) { return getColumn(getColumnsMap(tableIndex), name); }

    /** The export columns of a table: TABLE.COLUMN (unambiguous beside NSEQUENCE in the export joins) -> heading (the column when none). */
    public HashMap getDbMap(int tableIndex)
    {
        HashMap map = new LinkedHashMap();
        String table = tableIndex < itsTableDefs.size() ? itsTableDefs.get(tableIndex).getTable() + "." : "";
        getColumnsMap(tableIndex).forEach((c, h) -> { if (!TableDef.TABLENAME.equals(c)) map.put(table + c, h == null ? c : h); });
        return map;
    }
    public HashMap getDBsInfo(int tableIndex) { return getColumnsMap(tableIndex); }
    public HashMap getColumnNamesMap(int tableIndex) { return getColumnsMap(tableIndex); }
    public HashMap getColumnExportNames(int tableIndex) { return getColumnsMap(tableIndex); }
    public HashMap getColNamesMap(int tableIndex) { return getColumnsMap(tableIndex); }
    public HashMap getColNamesHashMap(int tableIndex) { return getColumnsMap(tableIndex); }

    /** The named query of this DAO's group. */
    protected String query(String name)
    {
        return Database.getQueryStore().getQuery(getQueryGroup(), name);
    }
}
