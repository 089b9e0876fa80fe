package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** The settings kept for each sequence: view settings, search settings and display settings. */
public class SeqSettingsDao extends SeqTableDao
{
    public SeqSettingsDao()
    {
        super("SEQSETTINGS");
    }

    public void deleteSettings(int seqNo)
    {
        deleteWhere("SEARCHSETTINGS", "SEQNO", seqNo);
    }

    public void deleteDisplaySettings(int seqNo)
    {
        deleteWhere("DISPLAYSETTINGS", "SEQNO", seqNo);
    }
}
