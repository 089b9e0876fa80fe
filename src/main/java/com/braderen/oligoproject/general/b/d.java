package com.braderen.oligoproject.general.b;

/* Labels of oligos in the structure views. */
public class d
{
    private static final d theInstance = new d();

    public static d P()
    {
        return theInstance;
    }

    /** Label of an oligo from its melting temperature and, when there is one (>= 0), its product length. */
    public String c(int aTm, int aProductLength)
    {
        return "Tm " + aTm + " C" + (aProductLength >= 0 ? ", product " + aProductLength + " bp" : "");
    }
}
