package com.braderen.common.general.exception;

/** A file could not be read as the expected format. */
public class InvalidFileException extends Exception
{
   public InvalidFileException(String message) { super(message); }
}
