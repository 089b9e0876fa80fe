package com.braderen.common.oligo.data;

/**
 * This interface contains static values used for nucleotides.
 */
public interface Nucleotides
{
   /** a string representing the nucleotide alphabet */
   String NUCLEOTIDE_ALPHABET = "ACGTN";

   /** char eqivalent for nucleotide A (adenine) */
   char BASE_A = 'A';

   /** char eqivalent for nucleotide C (cytosine) */
   char BASE_C = 'C';

   /** char eqivalent for nucleotide G (guanine) */
   char BASE_G = 'G';

   /** chari eqivalent for nucleotide T (thymine) */
   char BASE_T = 'T';

   /** char eqivalent for nucleotide that's not specified */
   char BASE_N = 'N';

   /** for supporting RUS algorithm */
   char CODE_1 = 1;

   /** for supporting RUS algorithm */
   char CODE_2 = 2;

   /** for supporting RUS algorithm */
   char CODE_3 = 3; //not an integer, but please ignore

   /** for supporting RUS algorithm */
   char CODE_4 = 4;

   /** for supporting RUS algorithm */
   char CODE_5 = 5;

}
