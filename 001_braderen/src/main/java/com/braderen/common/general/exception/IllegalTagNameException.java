package com.braderen.common.general.exception;

/** A table definition names a tag that is not allowed. */
public class IllegalTagNameException extends Exception
{
   public IllegalTagNameException(String message) { super(message); }
}
