package com.braderen.common.primer.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SearchContext;
import com.braderen.common.general.data.SearchRegion;
import com.braderen.common.oligo.data.OligoSite;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.PrimerSite;
import com.braderen.dbtools.TestProject;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** SYBR Green primer pair search: scores the given forward and reverse sites and pairs them. */
class PrimerPairSearchTest
{
    private static final String SEQ = TestProject.template(300, 7);

    private static PrimerPairSearch search(List fwd, List rev)
    {
        return new PrimerPairSearch("s1", null, new SearchRegion(SEQ), new ManualPrimerParams(new PrimerParameters(), new String[0]),
                new ReactionConditions(5), new SearchContext(new DataSource(0, 100)), new List[] {fwd, rev});
    }

    private static List sites(int... startLen)
    {
        List l = new ArrayList();
        for (int i = 0; i < startLen.length; i += 2) l.add(new PrimerSite(startLen[i], startLen[i + 1]));
        return l;
    }

    @Test
    void pairsEveryForwardWithEveryReverseSiteDownstream()
    {
        List rev = sites(5, 20, 200, 20, 180, 22);
        PrimerPairSearch s = search(sites(10, 20, 30, 22), rev);
        assertEquals(0, s.search());
        // the reverse site before the first forward site is dropped from the caller's list
        assertEquals(2, rev.size());
        assertEquals(4, s.getPairCount());
        for (int i = 0; i < 4; i++) {
            OligoSite p = s.getPairs()[i];
            int f = p.forwardStart + s.regionOffset, r = p.reverseStart + s.regionOffset;
            assertTrue(f == 10 && p.forwardLength == 20 || f == 30 && p.forwardLength == 22, "forward " + f);
            assertTrue(r == 200 && p.reverseLength == 20 || r == 180 && p.reverseLength == 22, "reverse " + r);
            assertTrue(p.penalty >= 0 && p.penalty < 19, "penalty " + p.penalty);
            // Ta of a 150-190 bp product of 20-mers near 60 % GC lies in a normal PCR range
            assertTrue(p.annealingTemp > 40 && p.annealingTemp < 75, "Ta " + p.annealingTemp);
        }
    }

    @Test
    void rejectsOverlapsAndFailsWithoutReverseSites()
    {
        // a reverse site inside the forward primer gives no pair
        PrimerPairSearch s = search(sites(10, 20), sites(25, 20, 120, 20));
        assertEquals(0, s.search());
        assertEquals(1, s.getPairCount());
        assertEquals(110, s.getPairs()[0].reverseStart);
        // every reverse site upstream: the search fails before scoring
        assertEquals(-1, search(sites(100, 20), sites(50, 20, 100, 20)).search());
    }

    @Test
    void fittingTaKeepsOnePairCapForManyPairs()
    {
        // 5 x 5 pairs at the default annealing-temperature fitting: each penalty lies within the pair cap of 19
        PrimerPairSearch s = search(sites(10, 20, 15, 20, 20, 20, 25, 20, 30, 20), sites(180, 20, 185, 20, 190, 20, 195, 20, 200, 20));
        assertEquals(0, s.search());
        assertEquals(25, s.getPairCount());
        for (int i = 0; i < 25; i++) assertTrue(s.getPairs()[i].penalty >= 0 && s.getPairs()[i].penalty < 19, "penalty " + s.getPairs()[i].penalty);
    }
}
