package com.braderen.common.oligo.data;

import java.util.List;

/**
 * This class returns the results of a primer pair design.
 */
public interface DesignResults
{
   /** @return true if there were primers found */
   boolean isSuccessful ();

   /** @return the list of primers returned by the search */
   List getPrimers();

   /** @return the list of messages given by the search */
   String[] getMessages ();

   /** get the alternative primers */
   List getAlternatives();

   void reset ();
}
