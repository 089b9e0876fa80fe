package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.BaseDao;

import java.util.HashMap;

/** Base of the older data modules: the query section their named queries are kept under. */
public abstract class AbstractDataModule extends BaseDao
{
    protected String itsSectionName;

    /** Removes the module's rows of the sequence. */
    public abstract void delete(int seqNo);


    public String getColumnName(HashMap columnMap, String name) { return getColumn(columnMap, name); }

    public String getQueryGroup() { return itsSectionName != null ? itsSectionName : super.getQueryGroup(); }
}
