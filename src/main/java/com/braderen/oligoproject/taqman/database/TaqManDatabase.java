package com.braderen.oligoproject.taqman.database;

/** The TaqMan result store; databaseType tells which design's tables the application keeps (2 TaqMan). */
public class TaqManDatabase
{
    public static int databaseType;
}
