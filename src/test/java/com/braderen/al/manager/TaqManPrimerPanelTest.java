/*
 * Starts the main frame on a new project with one 500-base sequence and saves two 20-base RT
 * primers for it, taken from bases 100–119 and 300–319. In mode 102 it selects the sequence, then
 * selects the second row of the primer table and asks the panel to show that primer's secondary
 * structure. It polls the open windows for the dialog this brings up and reads the dialog's text
 * areas. It expects "Oligo 1: " followed by the second primer's bases. The finally block disposes
 * every other window, closes the project and the frame, and puts user.dir back.
 */
package com.braderen.al.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The PAM array RT primer table's manager. */
class TaqManPrimerPanelTest
{
    @TempDir
    Path itsDir;

    @Test @Timeout(120)
    void secondaryStructureShowsTheSelectedRtPrimer() throws Exception
    {
        String seq = TestProject.template(500, 3);
        TestProject.create(itsDir.resolve("prj"));
        SeqInfo info = TestProject.add("SEQ001", seq);
        // Saved here and restored in the finally block, so later tests see the working folder they
        // started with.
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            PCRCalculator calc = new PCRCalculator(frame.getApp().getReactionConditions());
            String[] bases = {seq.substring(100, 120), seq.substring(300, 320)};
            for (int i = 0; i < 2; i++)
                AppData.rtPrimers().saveRtPrimer(info.getSeqNo(), -1, i + 1, 0, 0, 0, calc.createPrimer(bases[i], true));
            // invokeAndWait makes the mode switch and the sequence selection finish on the event
            // thread before the primer table model is read.
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(102); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            PDefaultTableModel model = frame.itsPrimerManager.getTableModel();
            assertEquals(2, model.getRowCount());
            // A JTable registers itself as a listener on its model, so the model's listeners lead
            // to the table showing it. Row 1 is the second primer.
            for (Object l : model.getTableModelListeners())
                if (l instanceof JTable t) SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(1, 1));
            // invokeLater lets the test thread carry on and search for the dialog even if showing
            // it keeps the event thread busy.
            SwingUtilities.invokeLater(((TaqManPrimerPanel) frame.itsPrimerManager)::showSelectedSecStruct);
            String text = null;
            // This polls up to 100 times, 100 ms apart (about 10 s). The 300 ms pause gives the
            // dialog time to fill its text before it is read and disposed.
            for (int k = 0; k < 100 && text == null; k++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog d && d.isShowing())
                    {
                        Thread.sleep(300);
                        text = text(d);
                        SwingUtilities.invokeAndWait(d::dispose);
                    }
            // The text is passed as the failure message, so a failing run shows what the dialog
            // held, or null if no dialog appeared.
            assertTrue(text != null && text.contains("Oligo 1: " + bases[1] + "\n"), text);
        }
        finally
        {
            for (Window w : Window.getWindows()) if (w != frame) w.dispose();
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /** The text of the container's text areas. */
    static String text(java.awt.Container c)
    {
        // Collects the text depth-first, in component order. A JTextArea contributes its text and
        // is not searched further; any other container is searched recursively; other components
        // add nothing.
        StringBuilder b = new StringBuilder();
        for (java.awt.Component k : c.getComponents())
            b.append(k instanceof JTextArea a ? a.getText() : k instanceof java.awt.Container cc ? text(cc) : "");
        return b.toString();
    }
}
