package com.braderen.common.general.data;

/** Text written by a calculation (e.g. the output of a folding), kept line by line. */
public class TextOutput
{
   private final StringBuilder itsText = new StringBuilder();

   public void append(String line) { itsText.append(line).append('\n'); }

   public String getText() { return itsText.toString(); }

   public String toString() { return getText(); }
}
