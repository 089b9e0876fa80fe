package com.braderen.toolkit300.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/*
 * Activation registration manager. Stand-in for the licence service: no registration can be made
 * here, so the security response is always empty (no activation) and only a locally stored e-mail
 * address is known.
 */
public class PActRegMngr
{
    public static final String EMAIL_FILE = "data" + File.separator + "user_email.txt";
    private static PActRegMngr theInstance;
    private final int itsProductIndex;

    private PActRegMngr(int aProductIndex)
    {
        itsProductIndex = aProductIndex;
    }

    public static synchronized PActRegMngr getInstance(int aProductIndex)
    {
        if (theInstance == null)
            theInstance = new PActRegMngr(aProductIndex);
        return theInstance;
    }

    public static PActRegMngr getInstance()
    {
        return getInstance(1);
    }

    public int getProductIndex()
    {
        return itsProductIndex;
    }

    public PActRegMngr getManagerForSecurity()
    {
        return this;
    }

    /** Answer of the licence service: empty, the copy is not activated. */
    public Map getResponse()
    {
        return new HashMap();
    }

    public String getEmailStoredInFile()
    {
        File file = new File(System.getProperty("user.dir"), EMAIL_FILE);
        if (!file.exists()) return "";
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            String line = in.readLine();
            return line == null ? "" : line.trim();
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
