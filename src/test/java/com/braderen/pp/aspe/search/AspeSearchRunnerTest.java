/*
 * Builds a test project holding two sequences, each with a single SNP written in bracket notation
 * at position 201, and runs the ASPE standard search over both. Parsed mutations are saved and
 * flagged as SNPs before the search. Afterwards the test reads back, from the DAOs, the best
 * primer pair per sequence and the rows of multiplex set 1.
 */
package com.braderen.pp.aspe.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.mutation.parser.MutationParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ASPE primer design of the multiplex mode: wild and mutant primers on two sequences with a SNP each, multiplexed into sets. */
class AspeSearchRunnerTest
{
    @TempDir
    Path itsDir;

    /**
     * Database is a singleton, so the project opened by each test is closed here rather than left
     * open for the next test.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsWildAndMutantPrimersEndingOnTheSnps() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = new ArrayList<>();
        List<String> bases = new ArrayList<>();
        for (String t : new String[] {TestProject.template(400, 1).replace('G', 'T'), TestProject.template(400, 4)}) {
            // a SNP at 201: the template base and another
            char wild = t.charAt(200), mutant = wild == 'A' ? 'G' : 'A';
            MutationParser parser = new MutationParser();
            // Index 200 is base 201; substring(201) skips the original base, so the bracket takes
            // its place and the two flanks stay unchanged.
            String seq = parser.parse(t.substring(0, 200) + "[" + wild + "/" + mutant + "]" + t.substring(201));
            SeqInfo info = TestProject.add("S" + seqs.size(), seq);
            AppData.getMutationDao().saveMutations(info.getSeqNo(), parser.getMutations());
            AppData.getMutationDao().setAllSnpStatus(info.getSeqNo(), true);
            // The DAO returns -1 when a sequence does not hold several mutant bases at one site.
            assertEquals(-1, AppData.getMutationDao().getMultiMutantStatus(info.getSeqNo()), "one mutant base: not a multiple mutant");
            info.setFeatureNo(1);
            seqs.add(info);
            // The parsed sequence is kept as the reference that the primers are checked against.
            bases.add(seq);
        }
        DataSource2 progress = new DataSource2("aspe");
        new AspeSearchRunner(seqs, progress, new ReactionConditions(108), new DefaultTableModel(2, 20), new ASPESearchParameters(), -1, 0, false, 0).runStandardSearch();
        assertTrue(progress.isDone());

        // the best multiplex set (1 of master set 1): a wild and a mutant primer per sequence, both ending on the SNP
        for (int i = 0; i < 2; i++) {
            String seq = bases.get(i);
            List primers = AppData.getPrimerDao().getBestAspePrimerPropsForFeature(1, 1, seqs.get(i).getSeqNo(), 1);
            assertEquals(2, primers.size());
            ASPEPrimer w = (ASPEPrimer) primers.get(0), m = (ASPEPrimer) primers.get(1);
            // With a 20-base wild primer this compares indices 181 to 200, so the primer's 3' end
            // sits on the SNP.
            assertEquals(seq.substring(201 - w.getLength(), 201), w.getSequence());
            // Wild and mutant primers may differ only in their final base.
            assertEquals(w.getSequence().substring(0, w.getLength() - 1), m.getSequence().substring(0, m.getLength() - 1));
            assertTrue(m.getSequence().charAt(m.getLength() - 1) != seq.charAt(200));
            // Start positions are 1-based: a 20-base primer ending at base 201 starts at 201 - 20
            // + 1 = 182.
            assertEquals(201 - w.getLength() + 1, w.getstartPos());
        }
        // the set's sequence rows carry the ASPE rating in their ASPE status column
        for (Object row : AppData.getMultiplexDao().getSetRows(1))
            assertTrue(List.of("Best", "Good", "Poor").contains(String.valueOf(((List) row).get(3))), String.valueOf(row));
    }
}
