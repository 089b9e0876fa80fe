/*
 * Checks that cloning a primer pair gives the copy its own mutant primer: the copy's bases are
 * changed and the original's must stay as they were.
 */
package com.braderen.common.primer.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Copies of a primer pair. */
class PrimerPairTest
{
    @Test
    void cloneHasItsOwnMutantPrimer()
    {
        PrimerPair pair = new PrimerPair();
        Primer mutant = new Primer();
        mutant.setBases("ACGTACGTACGTACGTACGA");
        pair.setMutantPrimer(mutant);
        // The two sequences differ only in the last base, so a primer shared by both pairs would
        // show the edit.
        PrimerPair copy = (PrimerPair) pair.clone();
        copy.getMutantPrimer().setBases("ACGTACGTACGTACGTACGC");
        assertEquals("ACGTACGTACGTACGTACGA", pair.getMutantPrimer().getBases()); // editing the copy leaves the original
    }
}
