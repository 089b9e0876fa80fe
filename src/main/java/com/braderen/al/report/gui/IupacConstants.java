package com.braderen.al.report.gui;

/**
 * This interface defines the constants used by the IUPAC degenerate symbol
 * converter.
 */

public interface IupacConstants {

   /**
    * Nucleotides of the IUPAC scale.
    */
   static final String NUCLEOTIDES = "ACGT";
   /**
    * Symbols used in the IUPAC notation for the degenerate bases
    */
   static final char[] IUPAC_SYMBOLS =
       {'A', 'T', 'G', 'C', 'B', 'D', 'H', 'I', 'K', 'M', 'N', 'R', 'S', 'V',
          'W', 'Y'};
   /**
    * Table of the IUPAC symbols with their meaning, corresponding nucleotides
    * and complement symbol.
    */
   static final String[][] IUPAC_TABLE =
       {{
           "B", "Not A", "TGC", "V"}, {
           "D", "Not C", "ATG", "H"}, {
           "H", "Not G", "ATC", "D"}, {
           "I", "Inosine", "",  "I"}, {
           "K", "GorT/U",  "GT", "M"}, {
           "M", "A or C",  "AC", "K"}, {
           "N", "ACGorT/U", "ACGT", "N"}, {
           "R", "A or G",  "AG", "Y"} , {
           "S", "C or G",  "CG", "S"}, {
           "V", "NotT/U",  "ACG", "B"}, {
           "W", "A orT",   "AT", "W"}, {
           "Y", "CorTorU", "CT", "R"}};
   /**
    * Contents are the GC contents of the symbols of the IUPAC notation for the
    * degenerate bases
    */
   static final double[] IUPAC_GC_CONTENT =
       {0, 1, 1, 0, .66, .33, .33, 0, .5, .5, .5, .5, 1, .66, 0, .5};
   /**
    * Base count of the IUPAC degenerate bases
    */
   static final int[] IUPAC_BASE_COUNT =
       {1, 1, 1, 1, 3, 3, 3, 4, 2, 2, 4, 2, 2, 3, 2, 2};
   /**
    * Nucleotide monomer masses
    */
   static final double[] NUCLEOTIDE_MASSES = {313.21, 289.19, 329.21, 304.20};
   /**
    * Chemical mass of phosphate
    */
   static final double PHOSPHATE_MASS = 308.95;

   /**
    * Chemical mass of free water (18.02)
    */
   static final double WATER_MASS = 18.02;
	//Output field width of 8 for decimal numbers
   static final int FIELD_WIDTH_8 = 8;

  	//Output field width of 9 for decimal numbers
   static final int FIELD_WIDTH_9 = 9;

   //Maximum length
   static final int MAX_LENGTH = 1000;

   /**
    * Indicates none of the panes state.
    */
   static final int MODE_NONE = 0;

   /**
    * Indicates that the user has selected one of the IUPAC symbols check box.
    */

   static final int MODE_FIRST  = 1;
   /**
    * Indicates that the user has typed the degenerate codes in the extended
    * code field.
    */
   static final int MODE_SECOND = 2;

   /**
    * Indicates the on state
    */
   static final int STATE_ON    = 1;
   /**
    * Indicates the second state
    */
   static final int STATE_TWO   = 2;
   /**
    * Indicates the third state
    */
   static final int STATE_THREE = 3;
   /**
    * Indicates the fourth state
    */
   static final int STATE_FOUR  = 4;
}
