package com.braderen.common.general.exception;

/** A table definition names a tag that is not allowed. */
public class IllegalTagNameException extends RuntimeException
{
   public IllegalTagNameException() { }

   public IllegalTagNameException(String message) { super(message); }
}
