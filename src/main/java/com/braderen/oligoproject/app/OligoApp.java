package com.braderen.oligoproject.app;

/* Oligo design application: the application context of the design products. */
public abstract class OligoApp extends AppContext
{
    public OligoApp(String[] args, String activationInfoFile, int firstSeedNum, int secondSeedNum,
        int firstOffsetNum, int secondOffsetNum, boolean showSplash, boolean verifyToolKit)
    {
        super(args, activationInfoFile, firstSeedNum, secondSeedNum, firstOffsetNum, secondOffsetNum, showSplash, verifyToolKit);
    }
}
