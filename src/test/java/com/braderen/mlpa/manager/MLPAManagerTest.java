/*
 * Starts the designer on a project holding one 300-base template sequence, runs the MLPA search on
 * it from the main window and checks the single probe pair it designs. The pair must be stored
 * once where other actions read it, and the status row must change. Its two probes must abut,
 * match the template at their 1-based start, be 20 to 35 bases long and reach a Tm of at least 66.
 */
package com.braderen.mlpa.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.dbtools.TestProject;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.common.general.data.GeneralConstants;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** MLPA probe design from the main window: two half probes that meet at the ligation site, within the design settings. */
class MLPAManagerTest
{
    @TempDir
    Path itsDir;

    @Test
    @Timeout(180)
    void designsAbuttingHalfProbesForSelectedSequence() throws Exception
    {
        Path prj = itsDir.resolve("prj");
        TestProject.create(prj);
        // Seed 43 fixes the template, so each run designs the same probes.
        String seq = TestProject.template(300, 43);
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();

        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try
        {
            frame = TestProject.start(itsDir, prj.resolve("test.alp").toString());
            assertNotNull(frame);
            // Effectively final copy of the frame for the event-thread lambda.
            ALTopFrame f = frame;
            // All on the event thread: mode switch, row selection, the search called with no
            // event, and the status read that follows it.
            SwingUtilities.invokeAndWait(() -> {
                f.switchToMode(99);
                f.getSearchStatusTable().setRowSelectionInterval(0, 0);
                f.mlpaSearchActionPerformed(null);
                f.setStatusForBlastSearchOnProbe(); // reads the BLAST column of the probe table
            });

            List pairs = frame.itsMLPAManager.getProbePairList(seqNo);
            assertEquals(1, pairs.size());
            List probes = ((MLPAProbePair) pairs.get(0)).getProbesList();
            MLPAProbe left = (MLPAProbe) probes.get(0), right = (MLPAProbe) probes.get(1);
            // stored where the BLAST manager and the tag actions read them, and the status shown
            assertEquals(1, AppData.getMlpaDao().getCheckedMLPAProbePairList(seqNo, -1).size());
            // The search status column of row 0 must hold the second entry of SEARCH_STATUS after
            // the search.
            assertEquals(GeneralConstants.SEARCH_STATUS[1], frame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.SEARCH_STATUS_COL));
            // Abutting halves: a left probe starting at 100 with length 25 means the right one
            // starts at 125.
            assertEquals(left.getstartPos() + left.getLength(), right.getstartPos());
            for (MLPAProbe p : new MLPAProbe[] {left, right}) {
                // getstartPos is 1-based, hence the - 1 when cutting the expected bases out of the
                // Java string.
                assertEquals(seq.substring(p.getstartPos() - 1, p.getstartPos() - 1 + p.getLength()), p.getBases());
                assertTrue(p.getLength() >= 20 && p.getLength() <= 35);
                assertTrue(p.getTm() >= 66, p.getBases());
            }
        }
        finally
        {
            // frame stays null when the start failed, so only user.dir is restored then.
            if (frame != null)
            {
                frame.getApp().closeProject();
                frame.dispose();
            }
            System.setProperty("user.dir", userDir);
        }
    }
}
