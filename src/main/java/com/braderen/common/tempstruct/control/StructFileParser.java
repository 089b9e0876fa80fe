package com.braderen.common.tempstruct.control;

import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;

import java.io.IOException;
import java.io.InputStream;

/** Reads a folded structure from a file; the folded sequence is kept for getSequence. */
public interface StructFileParser
{
   TemplateStruct parse(InputStream in) throws InvalidRNAMLFileException, InvalidFileException, IOException;

   String getSequence();
}
