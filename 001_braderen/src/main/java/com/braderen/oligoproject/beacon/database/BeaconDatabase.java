package com.braderen.oligoproject.beacon.database;

/** The beacon result store; databaseType tells which design's tables the application keeps (1 beacon). */
public class BeaconDatabase
{
    public static int databaseType;
}
