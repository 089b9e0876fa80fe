package com.braderen.toolkit300.utility;

/* A value typed in a field lies outside the field's range. */
public class TKOutOfRangeException extends Exception
{
    public TKOutOfRangeException(String aMessage)
    {
        super(aMessage);
    }
}
