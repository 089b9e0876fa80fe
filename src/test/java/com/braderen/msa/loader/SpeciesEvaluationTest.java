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
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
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

    /** Load Predesigned Primers > Species Evaluation in TaqMan mode: the evaluated oligos are listed once each, the pair as
     * primers and the oligo between them as the probe. */
    @Test
    @Timeout(180)
    void taqManEvaluationListsEachOligoOnceUnderItsKind() throws Exception
    {
        String base = TestProject.template(300, 11);
        String fwd = base.substring(0, 20), probe = base.substring(60, 85), rev = SequenceUtil.reverseComplement(base.substring(180, 200));
        Files.writeString(itsDir.resolve("Open Properties File.out"), ">Fwd\n" + fwd + "\n>Probe\n" + probe + "\n>Rev\n" + rev + "\n");
        String userDir = System.getProperty("user.dir");
        ALTopFrame f = null;
        try
        {
            ALTopFrame w = f = startAligned(itsDir);
            SwingUtilities.invokeAndWait(() -> {
                w.switchToMode(1);
                w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab("Aligned Sequences"));
                w.getALNFilePanel().getTable().setRowSelectionInterval(4, 4);
            });
            runDialog(item(w.getJMenuBar(), "Open Properties File"));
            SwingUtilities.invokeLater(item(w.getJMenuBar(), "Species Evaluation")::doClick);
            // OK to the parameters, Yes to showing the evaluated oligos, whose rows are read
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 300 && rows.isEmpty(); i++, Thread.sleep(100))
                for (java.awt.Window x : java.awt.Window.getWindows())
                    if (x instanceof JDialog d && d.isShowing())
                        SwingUtilities.invokeAndWait(() -> {
                            JOptionPane op = AlignedSequencesTest.find(d, JOptionPane.class, null);
                            if (d instanceof com.braderen.msa.gui.EvaluatedOligoPropertiesDialog) {
                                JTable t = AlignedSequencesTest.find(d, JTable.class, null);
                                for (int r = 0; r < t.getRowCount(); r++) rows.add(t.getValueAt(r, 0) + " " + t.getValueAt(r, 1) + " " + t.getValueAt(r, 2));
                                d.setVisible(false);
                            } else if (op != null) op.setValue(JOptionPane.YES_OPTION);
                            else if (d instanceof com.braderen.msa.gui.MSATaqManSearchEvalDlg) AlignedSequencesTest.find(d, javax.swing.JButton.class, "OK").doClick();
                        });
            assertEquals(List.of("Primer Fwd " + fwd, "Primer Rev " + rev, "Probe Probe " + probe), rows);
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
