/*
 * Runs the TaqMan analysis job directly on one generated 400-base sequence in a fresh project. It
 * checks what the job leaves in two places: the designs in DesignStore under "TAQMAN" and the rows
 * of the TaqMan and primer databases. Each design is an array of three candidates: index 0 matches
 * the sense primer, index 1 the antisense primer and index 2 the probe. The second test recomputes
 * melting temperatures with MeltingCalculator at 200 and 250 and compares them with the stored
 * values. The project is closed after each test so the next one can create its own.
 */
package com.braderen.oligoproject.taqman.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.DesignStore;
import com.braderen.oligoproject.primer.search.OligoDesigner;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TaqMan design as the TaqMan mode runs it: primers, a probe between them, stored in the TaqMan results. */
class TaqManAnalysisJobTest
{
    @TempDir
    Path itsDir;

    /**
     * Runs after every test, failed ones included, so the next TestProject.create starts with no
     * project open.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsProbeBetweenPrimersAndStoresIt() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 3);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        DataSource progress = new DataSource(0, 1);
        // runSearch runs on the test thread, so everything it stores is in place when it returns.
        new TaqManAnalysisJob(seqs, progress, new ReactionConditions(1), null, 0, new TaqManSearchParameters(1)).runSearch();
        assertTrue(progress.isDone());

        // The store returns a raw list whose elements are Candidate arrays, hence the casts below.
        List designs = DesignStore.get("TAQMAN", seqNo);
        assertFalse(designs.isEmpty());
        OligoDesigner.Candidate[] a = (OligoDesigner.Candidate[]) designs.get(0);
        // start + length is the first position after an oligo. A sense primer at 10 with length 20
        // ends before 30, so the probe must start at 30 or later and end no later than the
        // antisense primer's start.
        assertTrue(a[0].start + a[0].length <= a[2].start && a[2].start + a[2].length <= a[1].start, "probe between primers");
        // Checked for every design, not only the first one.
        for (Object d : designs)
            assertTrue(((OligoDesigner.Candidate[]) d)[2].bases.charAt(0) != 'G', "no G at the 5' end");

        // Each design in the store must have exactly one TaqMan row in the database.
        assertEquals(designs.size(), DbManager.getTaqManDb().getTaqManCount(seqNo));
        TaqMan t = DbManager.getTaqManDb().getSelectedTaqMan(seqNo);
        String bases = t.getSequence();
        assertEquals(a[2].bases, bases);
        assertEquals(0, t.getTaqManType(), "standard TaqMan");
        // The probe may lie on either strand, so either the bases or their reverse complement must
        // occur in the template.
        assertTrue(seq.contains(bases) || seq.contains(OligoDesigner.reverseComplement(bases)));

        // The application mode is shared static state; it is saved here and put back in finally so
        // later tests see the mode they started with.
        int mode = AppContext.itsSeqModule.getAppMode();
        AppContext.itsSeqModule.setAppMode(1); // the TaqMan mode, whose pairs the TaqMan manager reads through DbManager.getPrimerDb()
        try
        {
            // The TaqMan's selected primer number is used to fetch its pair, and the first element
            // of the result is that pair.
            PrimerPair pair = (PrimerPair) DbManager.getPrimerDb().getPrimerPairs(seqNo, seqNo, List.of(t.getSelectedPrimer())).get(0);
            assertEquals(a[0].bases, pair.getSensePrimer().getBases());
            assertEquals(a[1].bases, pair.getAntiSensePrimer().getBases());
            // The pair the primer database marks as selected must be the same pair the TaqMan row
            // points to.
            assertEquals(t.getSelectedPrimer(), DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo));
        }
        finally
        {
            AppContext.itsSeqModule.setAppMode(mode);
        }
    }

    @Test
    void probeTmIsTakenAtTheProbeConcentrationPrimerTmAtTheOligoConcentration() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(400, 3));
        int seqNo = seqs.get(0).getSeqNo();
        ReactionConditions rc = new ReactionConditions(1); // TaqMan: oligo 250 nM, probe 200 nM
        new TaqManAnalysisJob(seqs, new DataSource(0, 1), rc, null, 0, new TaqManSearchParameters(1)).runSearch();
        TaqMan t = DbManager.getTaqManDb().getSelectedTaqMan(seqNo);
        MeltingCalculator calc = new MeltingCalculator(rc);
        // Tolerance of 0.005 degrees, so the stored value must come from the same calculation at
        // 200.
        assertEquals(calc.calcTm(t.getSequence(), 200), t.getTm(), 0.005);
        // The first design in the store is the one whose primers are checked at 250.
        OligoDesigner.Candidate[] a = (OligoDesigner.Candidate[]) DesignStore.get("TAQMAN", seqNo).get(0);
        assertEquals(calc.calcTm(a[0].bases, 250), a[0].tm, 0.005);
        assertEquals(calc.calcTm(a[1].bases, 250), a[1].tm, 0.005);
    }
}
