/*
 * Runs the expression probe search on a fresh project and checks what the probe store holds
 * afterwards. Each test creates the project in a temporary folder, adds one sequence, runs the
 * engine through runSearch and reads rows back from AppData's probe store. The AfterEach method
 * closes the project so the next test can create its own. One test checks each stored alternate
 * against the template and the parameters; the other checks that a sequence of a single repeated
 * base leaves no probe, an error message and a Failed status.
 */
package com.braderen.oligoproject.probe.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Expression (microarray) probe design: sense and antisense probes within the parameters, the ones near the 3' end first. */
class ProbeAnalysisEngineTest
{
    /**
     * JUnit gives each test a new empty directory, so every test's project starts without earlier
     * rows.
     */
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsProbesOfBothStrandsNearThreePrimeEnd() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(1500, 19);
        List<SeqInfo> seqs = TestProject.one(seq);
        ProbeParameters params = new ProbeParameters();
        // The assertions below read the store right after this call, so they rely on runSearch
        // having stored its results when it returns.
        new ProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, params).runSearch();

        ResultSet rs = AppData.getProbeStore().getAlternateProbes(seqs.get(0).getSeqNo());
        int n = 0;
        while (rs.next()) {
            n++;
            int start = rs.getInt("STARTPOS"), len = rs.getInt("LENGTH");
            // For the 1500-base template, the last 1000 bases are positions 501 to 1500, hence
            // start > 500.
            assertTrue(start > 500, "within the last 1000 bases: " + start);
            // Example: an antisense row with STARTPOS 900 and LENGTH 20 gives left 881, so the
            // site covers template bases 881 to 900.
            int left = rs.getInt("TYPE") == 0 ? start : start - len + 1; // an antisense probe's position is its right end
            // STARTPOS is 1-based, while substring is 0-based, hence the left - 1.
            String site = seq.substring(left - 1, left - 1 + len);
            assertEquals(rs.getInt("TYPE") == 0 ? site : OligoDesigner.reverseComplement(site), rs.getString("SEQBASE"));
            assertTrue(len >= params.getMinLength() && len <= params.getMaxLength());
            assertTrue(Math.abs(rs.getFloat("TM") - params.getIdealTm()) <= params.getTmTolerance());
        }
        // Without this check, a search that stored nothing would pass the loop above unchecked.
        assertTrue(n > 0);
        // both strands by default, the best of each checked: sense row first, then antisense, as the structure view reads them
        assertEquals(List.of(0, 1), AppData.getProbeStore().getProbeRows(seqs.get(0).getSeqNo()).stream().map(r -> ((List) r).get(12)).toList());
    }

    @Test
    void sequenceWithoutFittingProbeStoresTheFailure() throws Exception
    {
        TestProject.create(itsDir);
        // Two hundred copies of one base, which the test expects to yield no probe under the
        // default parameters.
        List<SeqInfo> seqs = TestProject.one("A".repeat(200));
        new ProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, new ProbeParameters()).runSearch();

        int seqNo = seqs.get(0).getSeqNo();
        assertFalse(AppData.getProbeStore().getAlternateProbes(seqNo).next());
        assertEquals("No oligo found within the search parameters", AppData.getProbeStore().getErrorMessage(seqNo));
        assertEquals("Failed", new SequenceDbAccess().getSeqColumn(seqNo, "EXPPROBESEARCHSTATUS"));
    }
}
