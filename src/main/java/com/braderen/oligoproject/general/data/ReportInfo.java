package com.braderen.oligoproject.general.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* What a print / report dialog hands on: parameters and chosen columns under keys (group numbers or names). */
public class ReportInfo extends HashMap
{
    /** The list under the key; an empty list when there is none. */
    public List getList(Integer aKey)
    {
        Object v = get(aKey);
        return v instanceof List ? (List) v : new ArrayList();
    }

    public List getColumns(Integer aKey) { return getList(aKey); }
    public List getColumnList(Integer aKey) { return getList(aKey); }
    public List getParams(Integer aKey) { return getList(aKey); }
    public List getParamsList(Integer aKey) { return getList(aKey); }

    /** whether the reported sequence holds SNPs */
    public void setHasSnp(boolean aHasSnp) { put("hasSnp", aHasSnp); }
    public boolean hasSnp() { return Boolean.TRUE.equals(get("hasSnp")); }
}
