package com.braderen.common.tempstruct.exception;

/** An RNAML file holds no sequence or structure. */
public class InvalidRNAMLFileException extends Exception
{
   public InvalidRNAMLFileException(String message) { super(message); }
}
