package com.braderen.msa.loader;

import static com.braderen.msa.loader.AlignedSequencesTest.item;
import static com.braderen.msa.loader.AlignedSequencesTest.runDialog;
import static com.braderen.msa.loader.AlignedSequencesTest.startAligned;
import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.dbtools.TestProject;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.manager.MSADataManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Load Predesigned Primers > Species Evaluation in SYBR Green mode on an alignment made by Align. */
class SpeciesEvaluationTest
{
    @TempDir
    Path itsDir;

    /** Load Predesigned Primers > Species Evaluation in SYBR Green mode after a search: the given pair alone is evaluated on the alignment. */
    @Test
    @Timeout(180)
    void givenPrimersAreEvaluatedAndStoredWithTheirStatus() throws Exception
    {
        // the predesigned pair: a sense primer and an antisense one (reverse complement), both in every sequence
        String base = TestProject.template(300, 11);
        Files.writeString(itsDir.resolve("Open Properties File.out"),
                ">Fwd\n" + base.substring(0, 20) + "\n>Rev\n" + SequenceUtil.reverseComplement(base.substring(180, 200)) + "\n");
        String userDir = System.getProperty("user.dir");
        ALTopFrame f = null;
        try
        {
            f = startAligned(itsDir);
            int seqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
            // a search first: the evaluation leaves its designed primers out
            runDialog(item(f.getJMenuBar(), "Species Search"));
            for (int i = 0; i < 100 && MSADataManager.getInstance().getResults(seqNo, 3).isEmpty(); i++) Thread.sleep(100);
            assertFalse(MSADataManager.getInstance().getResults(seqNo, 3).isEmpty());

            runDialog(item(f.getJMenuBar(), "Open Properties File"));
            assertEquals("MSA SYBR Green Evaluation", runDialog(item(f.getJMenuBar(), "Species Evaluation")));
            // the given primers are the evaluated set, each detecting all of Set A; the alignment gets the species type
            List results = MSADataManager.getInstance().getResults(seqNo, 3);
            assertEquals(1, results.size());
            AnalysisResult r = (AnalysisResult) results.get(0);
            assertEquals(List.of("Fwd", "Rev"), r.getOligos().stream().map(o -> ((Oligo) o).getName()).toList());
            assertEquals(List.of("Conserved", "Conserved"), r.getStatusList());
            assertEquals(5, MSADataManager.getInstance().getSeqStatus(seqNo, 3));
            assertEquals("Best", f.getAlignedSubSeqPanel().getTable().getValueAt(0, 1));
        }
        finally
        {
            if (f != null)
            {
                f.getApp().closeProject();
                f.dispose();
            }
            System.setProperty("user.dir", userDir);
        }
    }
}
