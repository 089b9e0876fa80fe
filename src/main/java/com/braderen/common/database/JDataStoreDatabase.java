package com.braderen.common.database;

import com.borland.datastore.DataStore;

import java.io.File;

/**
 * The JDataStore project database. Projects of older versions keep their version and operating
 * system as named objects of the store file ("VERSION", "OS") rather than as PROJECTINFO rows.
 */
public class JDataStoreDatabase extends Database
{
    public String getPrevVer()
    {
        Object version = readStoreObject("VERSION");
        return version == null ? null : version.toString();
    }

    public String getPrevOS()
    {
        Object os = readStoreObject("OS");
        return os == null ? null : os.toString();
    }

    private Object readStoreObject(String name)
    {
        DataStore store = new DataStore();
        store.setFileName(itsPath + File.separator + itsName + ".jds");
        store.setUserName("DSUSER");
        store.open();
        try
        {
            return store.readObject(name);
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            store.shutdown();
        }
    }
}
