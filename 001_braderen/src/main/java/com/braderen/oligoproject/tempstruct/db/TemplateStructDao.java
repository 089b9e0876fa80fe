package com.braderen.oligoproject.tempstruct.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the TEMPLATESTRUCT table: template secondary structures. */
public class TemplateStructDao extends BaseDao
{
    public TemplateStructDao()
    {
        queryGroup = "TEMPLATESTRUCT";
    }
}
