/*
 * Runs PamArraySearchRunner.runSearch on a one-sequence project and reads back what it stored
 * through AppData.pamArrayProbes() and AppData.rtPrimers(). The last constructor argument picks
 * the search. With 0, pairs are read under set 1. With 1, the runner also takes PrimerParameters
 * and needs exons from TestProject.exons, and pairs are read under -1. Each check rebuilds a probe
 * pair from the sequence to prove the two probes meet at a single ligation point. The project is
 * closed after every test.
 */
package com.braderen.oligoproject.pamarray.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.pamarray.data.PamArrayProbeParameters;
import com.braderen.oligoproject.pamarray.data.PamArraySearchParameters;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PAM array design: ligation probe pairs that meet without a gap, one pair per ligation site, at most the pairs asked for; mRNA pairs on exon junctions. */
class PamArraySearchRunnerTest
{
    @TempDir
    Path itsDir;

    /**
     * Closes the project each test opens, so the next TestProject.create starts from nothing.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsLigationPairsAndStoresThem() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 17);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        PamArraySearchParameters search = new PamArraySearchParameters();
        // Caps the search at 3 pairs, which the size check below depends on.
        search.setMaxPairs(3);
        // runSearch runs on the test thread and stores its pairs before returning.
        new PamArraySearchRunner(seqs, null, new ReactionConditions(102), null, new PamArrayProbeParameters(), search, 0).runSearch();

        List pairs = AppData.pamArrayProbes().getProbePairs(seqNo, 1); // the unique ligation site search's set
        assertFalse(pairs.isEmpty());
        assertTrue(pairs.size() <= 3);
        // The right probe's start identifies a ligation site. Set.add returns false on a repeat,
        // which fails the uniqueness check.
        Set<Integer> sites = new HashSet<>();
        for (Object o : pairs) {
            List probes = ((PamArrayProbePair) o).getProbesList();
            assertEquals(2, probes.size());
            PamArrayProbe a = (PamArrayProbe) probes.get(0), b = (PamArrayProbe) probes.get(1);
            // The sequence from the left probe's start to the right probe's end equals both probes
            // joined. For example, a left probe at 10 of length 20 and a right probe at 30 of
            // length 22 give substring(9, 51), 42 bases. That only matches if no base lies between
            // the probes.
            assertEquals(seq.substring(a.getstartPos() - 1, b.getstartPos() - 1 + b.getLength()), a.getSequence() + b.getSequence());
            assertTrue(sites.add(b.getstartPos()), "unique ligation site");
            assertEquals(1, a.getProbeType(), "left probe");
            assertEquals(2, b.getProbeType(), "right probe");
        }

        // the mRNA search ligates where an exon meets the next (bases 150 | 181, 280 | 301), and keeps the sense primer of its RT-PCR pair as the sequence's RT primer
        TestProject.exons(seqNo, new int[] {1, 150}, new int[] {181, 280}, new int[] {301, 400});
        PamArrayProbeParameters alone = new PamArrayProbeParameters();
        // The mRNA run turns off the unique ligation site rule. The search parameters with their
        // cap of 3 are reused.
        alone.setUniqueLigationSite(false);
        new PamArraySearchRunner(seqs, null, new ReactionConditions(102), null, alone,
            new com.braderen.common.primer.data.PrimerParameters(), search, 1).runSearch();
        // The mRNA search's pairs are read under set -1.
        pairs = AppData.pamArrayProbes().getProbePairs(seqNo, -1);
        assertFalse(pairs.isEmpty());
        for (Object o : pairs) {
            PamArrayProbe a = (PamArrayProbe) ((PamArrayProbePair) o).getProbesList().get(0), b = (PamArrayProbe) ((PamArrayProbePair) o).getProbesList().get(1);
            // This is the left probe's last base, start + length - 1. For example, a start of 131
            // and a length of 20 end at 150.
            int end = a.getstartPos() + a.getLength() - 1;
            assertTrue(end == 150 && b.getstartPos() == 181 || end == 280 && b.getstartPos() == 301, a.getstartPos() + ", " + b.getstartPos());
            // The left bases up to the exon end, joined to the right probe from the next exon's
            // start, must equal the two probes. The bases between exons are skipped.
            assertEquals(seq.substring(a.getstartPos() - 1, end) + seq.substring(b.getstartPos() - 1, b.getstartPos() - 1 + b.getLength()), a.getSequence() + b.getSequence());
        }
        // The RT primer kept for the sequence must be non-empty bases found in the sequence
        // itself.
        String rt = AppData.rtPrimers().getPrimerBases(seqNo, true);
        assertFalse(rt.isEmpty());
        assertTrue(seq.contains(rt));
    }

    @Test
    void exportListsAnRtPrimerPlaceForEachPairOfASetWithoutRtPrimer() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(400, 17));
        int seqNo = seqs.get(0).getSeqNo();
        // A ligation search with default parameters, whose pairs are read under set 1.
        new PamArraySearchRunner(seqs, null, new ReactionConditions(102), null, new PamArrayProbeParameters(), new PamArraySearchParameters(), 0).runSearch();
        // the export takes each pair's RT primer at its place in these lists (-1: none, as this search keeps no RT primer)
        List pairs = AppData.pamArrayProbes().getAllPairNos(seqNo, 1);
        assertFalse(pairs.isEmpty());
        // The RT primer list has one -1 for every pair, in the same positions, since this search
        // keeps no RT primer.
        assertEquals(java.util.Collections.nCopies(pairs.size(), -1), AppData.rtPrimers().getAllPrimerNos(seqNo, 1));
        // The best-pair list and its RT primer list match the same way, one -1 per best pair.
        assertEquals(java.util.Collections.nCopies(AppData.pamArrayProbes().getBestPairNos(seqNo, 1).size(), -1), AppData.rtPrimers().getBestPrimerNos(seqNo, 1));
    }

    @Test
    void mrnaSearchTakesTheFirstRtPairWhoseProductHoldsAJunctionPair() throws Exception
    {
        // the best RT-PCR pair's product holds no exon junction here: a later one's does
        TestProject.create(itsDir);
        String seq = TestProject.template(820, 8);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        // Exons 1–260, 381–560 and 661–820, so every junction pair must end at 260 or 560 and
        // restart at 381 or 661.
        TestProject.exons(seqNo, new int[] {1, 260}, new int[] {381, 560}, new int[] {661, 820});
        PamArrayProbeParameters alone = new PamArrayProbeParameters();
        alone.setUniqueLigationSite(false);
        new PamArraySearchRunner(seqs, null, new ReactionConditions(102), null, alone,
            new com.braderen.common.primer.data.PrimerParameters(), new PamArraySearchParameters(), 1).runSearch();
        List pairs = AppData.pamArrayProbes().getProbePairs(seqNo, -1);
        assertFalse(pairs.isEmpty());
        for (Object o : pairs) {
            PamArrayProbe a = (PamArrayProbe) ((PamArrayProbePair) o).getProbesList().get(0), b = (PamArrayProbe) ((PamArrayProbePair) o).getProbesList().get(1);
            int end = a.getstartPos() + a.getLength() - 1;
            // Each pair must sit on one of the two junctions, left probe ending at an exon end and
            // right probe starting at the next exon.
            assertTrue(end == 260 && b.getstartPos() == 381 || end == 560 && b.getstartPos() == 661, a.getstartPos() + ", " + b.getstartPos());
        }
        // Finding a junction pair still yields an RT primer, even though the best RT-PCR pair's
        // product holds no junction.
        assertFalse(AppData.rtPrimers().getPrimerBases(seqNo, true).isEmpty());
    }
}
