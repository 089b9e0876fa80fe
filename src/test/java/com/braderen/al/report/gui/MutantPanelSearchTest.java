/*
 * Checks that the Capture Probe search action, run while a row of the mutant panel is selected,
 * designs probes only for that row's mutation. It also checks that the stored probes carry the
 * expected base at the SNP. It borrows a MultiplexTagTest instance for the project, the frame and
 * teardown, and uses that class's static helpers to find and answer dialogs.
 */
package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex mode: the mutant panel of a status row with mutations, and the menu's search of its selected mutation. */
class MutantPanelSearchTest
{
    @TempDir
    Path itsDir;

    /**
     * Setup is borrowed from this instance. Its own temp directory is not injected, so the test
     * assigns it before calling project.
     */
    MultiplexTagTest itsSetUp = new MultiplexTagTest();

    @AfterEach
    void close() throws Exception { itsSetUp.close(); }

    @Test @Timeout(180)
    void menuSearchOfAMutantRowTakesThePanelsMutation() throws Exception
    {
        itsSetUp.itsDir = itsDir;
        List<SeqInfo> seqs = itsSetUp.project();
        // both mutations of the first sequence searched before (their feature status rows)
        for (int feature = 1; feature <= 2; feature++)
            new SequenceDbAccess().saveFeatureStatus(seqs.get(0).getSeqNo(), feature, "PROBESEARCHSTATUS", "Not Searched");
        // and its SNP (feature 2) selected, as on the Mutation Information tab
        com.braderen.oligoproject.general.db.AppData.getMutationDao().setFeatureStatus(seqs.get(0).getSeqNo(), 2, true);
        itsSetUp.open();
        ALTopFrame frame = itsSetUp.itsFrame;
        SwingUtilities.invokeAndWait(() -> {
            frame.getSearchStatusTable().setRowSelectionInterval(0, 0);
            JTabbedPane tabs = frame.getTabbedPane();
            tabs.setSelectedIndex(tabs.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
        });
        SwingUtilities.invokeAndWait(() -> {
            // With feature status rows saved for both mutations, the mutant panel lists two rows;
            // row 1, the second, is selected.
            assertEquals(2, frame.getMutantSeqSearchStatusPanel().getTable().getRowCount());
            frame.getMutantSeqSearchStatusPanel().getTable().setRowSelectionInterval(1, 1);
        });
        // The action is posted with invokeLater because its option dialog is modal. A null event
        // is passed.
        SwingUtilities.invokeLater(() -> frame.itsCaptureProbeSearchAction.actionPerformed(null));
        JDialog dlg = MultiplexTagTest.dialog("OK");
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : MultiplexTagTest.all(dlg))
                if (c instanceof JCheckBox b) b.setSelected(b.getText().startsWith("Mutation") || b.getText().startsWith("Sense"));
        });
        MultiplexTagTest.click(dlg, "OK");
        MultiplexTagTest.waitForDialogs();
        ResultSet rs = Database.getConnection().executeQuery("SELECT DISTINCT FEATURENO FROM CAPTUREPROBEPROPERTIES");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertTrue(!rs.next());
        // the stored mutant probes carry the mutant base at the SNP (A of C/A at 301), none the wild one
        rs = Database.getConnection().executeQuery("SELECT DISTINCT OLIGOTYPE, SUBSTRING(PROBEBASES, 302 - STARTPOS, 1) FROM CAPTUREPROBEPROPERTIES ORDER BY OLIGOTYPE");
        StringBuilder bases = new StringBuilder();
        while (rs.next()) bases.append(rs.getInt(1)).append(rs.getString(2));
        // The rows are ordered by oligo type. Type 1 must carry C and type 2 must carry A, each as
        // the only distinct pair for its type.
        assertEquals("1C2A", bases.toString());
    }
}
