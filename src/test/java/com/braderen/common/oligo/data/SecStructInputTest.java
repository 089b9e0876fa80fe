package com.braderen.common.oligo.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Secondary structures of oligos as the structure windows show them: hairpins, self and cross dimers. */
class SecStructInputTest
{
    @Test
    void findsStemLoopHairpinAndNoneWithoutComplement()
    {
        // 6 bp G/C stem around an AAAA loop; poly-T pairs with nothing in itself
        SecStructInput in = new SecStructInput(new ReactionConditions(1), "AB1", new String[] {"GGGCGCAAAAGCGCCC", "TTTTTTTTTTTTTTTTTTTT"});
        List hairpins = in.getHairpins(0);
        assertTrue(!hairpins.isEmpty());
        DuplexFragment best = (DuplexFragment) hairpins.get(0);
        // the stem pairs GGGCGC with its complement, about -6 kcal/mol with the loop cost
        assertTrue(best.getDeltaG() < -3 && best.getDeltaG() > -12, "dG " + best.getDeltaG());
        assertTrue(best.isThreePrimeEnd());
        String drawn = ViewSecStructDlg.draw(in);
        assertTrue(drawn.contains("  5' GGGCGC aaaa 3'\n     ||||||\n  3' CCCGCG 5'\n"), drawn);
        assertEquals(0, in.getHairpins(1).size());
        assertEquals(0, in.getSelfDimers(1).size());
    }
}
