package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.QueryXmlReader;

import java.io.InputStream;
import java.util.Map;

/** The query store as the older modules reach it; getQuery(text, values) fills #NAME# tokens. */
public class QueryManager extends QueryXmlReader
{
    public QueryManager(InputStream in) throws Exception
    {
        super(in);
    }

    public String getQuery(String query, Map values)
    {
        return fillParams(query, values);
    }
}
