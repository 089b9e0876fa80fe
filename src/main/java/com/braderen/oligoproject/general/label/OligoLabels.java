package com.braderen.oligoproject.general.label;

/* Labels of oligos in the structure views. */
public class OligoLabels
{
    private static final OligoLabels theInstance = new OligoLabels();

    public static OligoLabels getInstance()
    {
        return theInstance;
    }

    /** Label of an oligo from its melting temperature and, when there is one (>= 0), its product length. */
    public String getLabel(int aTm, int aProductLength)
    {
        return "Tm " + aTm + " C" + (aProductLength >= 0 ? ", product " + aProductLength + " bp" : "");
    }
}
