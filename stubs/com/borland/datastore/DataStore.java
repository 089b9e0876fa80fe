// Stand-in for Borland JDataStore's DataStore: opens the store file through the stand-in JDBC driver (an H2 file behind it).
package com.borland.datastore;

import com.borland.datastore.jdbc.DataStoreDriver;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class DataStore
{
    private String itsFileName;
    private String itsUserName;
    private String itsPassword;
    private TxManager itsTxManager;
    private Connection itsConnection;

    public void setFileName(String fileName) { itsFileName = fileName; }
    public void setUserName(String userName) { itsUserName = userName; }
    public void setPassword(String password) { itsPassword = password; }
    /**
     * The transaction manager is only kept here, because open() never uses it. In JDataStore, a
     * TxManager set on the store is what makes it transactional.
     */
    public void setTxManager(TxManager txManager) { itsTxManager = txManager; }

    public void open()
    {
        try
        {
            Properties props = new Properties();
            props.put("user", itsUserName == null ? "" : itsUserName);
            props.put("password", itsPassword == null ? "" : itsPassword);
            itsConnection = new DataStoreDriver().connect(DataStoreDriver.URL_PREFIX + itsFileName, props);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Cannot open data store " + itsFileName, e);
        }
    }

    public boolean isOpen()
    {
        try
        {
            return itsConnection != null && !itsConnection.isClosed();
        }
        catch (SQLException e)
        {
            return false;
        }
    }

    /** Reads a named object kept in the store (table DS_OBJECTS); null when the store holds none by that name. */
    public Object readObject(String name) throws Exception
    {
        if (!isOpen() || !itsConnection.getMetaData().getTables(null, null, "DS_OBJECTS", null).next())
            return null;
        try (PreparedStatement st = itsConnection.prepareStatement("SELECT OBJ FROM DS_OBJECTS WHERE NAME = ?"))
        {
            st.setString(1, name);
            ResultSet rs = st.executeQuery();
            if (!rs.next())
                return null;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(rs.getBytes(1))))
            {
                return in.readObject();
            }
        }
    }

    public void shutdown()
    {
        try
        {
            if (itsConnection != null)
                itsConnection.close();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        itsConnection = null;
    }
}
