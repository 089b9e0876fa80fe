package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.BaseDao;

/** Base of the query classes: the query group and table definitions of a data access object. */
public abstract class QueryBase extends BaseDao
{
}
