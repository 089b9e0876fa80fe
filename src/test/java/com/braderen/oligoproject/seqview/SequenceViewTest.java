/*
 * Builds a real designer frame on a test project and checks what its sequence view shows. One test
 * runs a probe search, switches the frame to mode 2, selects the first row, turns on View > Double
 * Strand and paints the view into an off-screen image. The other loads a long sequence in mode 5
 * and moves the vertical scroll bar to its end. The view panel is a private field of the frame, so
 * both tests fetch it by reflection. Each test saves user.dir before starting the frame and
 * restores it in finally, and after every test the probe database connection and the project are
 * closed.
 */
package com.braderen.oligoproject.seqview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.probe.engine.ProbeAnalysisEngine;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The designer's sequence view as a selected sequence's results mark it. */
class SequenceViewTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception
    {
        // getDatabase can return null, so the connection is closed only when one exists.
        if (PAppDataBase.getDatabase() != null)
            PAppDataBase.getDatabase().closeConnection();
        Database.getInstance().closeProject();
    }

    @Test
    void doubleStrandViewDrawsTheAntisenseProbeBelowTheSenseProbeOnTheSameBases() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        TestProject.create(itsDir.resolve("prj"));
        // Output Sense and Anti Sense Probe: the two probes lie on the same bases
        new ProbeAnalysisEngine(TestProject.one(TestProject.template(600, 19)), null, new ReactionConditions(2), null, new ProbeParameters()).runSearch();
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            java.lang.reflect.Field field = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsViewOligoPanel");
            field.setAccessible(true);
            ViewOligoPanel view = (ViewOligoPanel) field.get(frame);
            BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
            // Every Swing step runs on the event thread, in order: mode, row, Double Strand, then
            // paint. This way the image shows the selected row's probes in the double strand
            // layout.
            SwingUtilities.invokeAndWait(() -> {
                frame.switchToMode(2);
                frame.getSearchStatusTable().setRowSelectionInterval(0, 0);
                item(frame.getJMenuBar(), "Double Strand").doClick(); // View > Double Strand
                // The size is set explicitly because the panel is painted straight into the
                // 800×600 image.
                view.setSize(800, 600);
                view.paint(image.getGraphics());
            });
            // the probe colour over a base of the upper strand and over the same base of the lower strand, a line below
            int probe = new java.awt.Color(230, 150, 60).getRGB(), h = view.getFontMetrics(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12)).getHeight(), found = 0;
            for (int x = 0; x < 800; x++)
                for (int y = 0; y + h < 600; y++)
                    found += image.getRGB(x, y) == probe && image.getRGB(x, y + h) == probe ? 1 : 0;
            assertTrue(found > 0);
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void theViewsScrollBarReachesTheLastLineOfALongSequence() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        TestProject.create(itsDir.resolve("prj"));
        TestProject.one(TestProject.template(2400, 7));
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            java.lang.reflect.Field field = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsViewOligoPanel");
            field.setAccessible(true);
            ViewOligoPanel view = (ViewOligoPanel) field.get(frame);
            javax.swing.JScrollBar[] bar = new javax.swing.JScrollBar[1];
            // The mode switch and selection finish in one event-thread pass. The scroll bar is
            // looked up in a second pass, queued behind any events the selection posted.
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(5); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            SwingUtilities.invokeAndWait(() -> {
                bar[0] = scrollBar(view);
                if (bar[0] != null)
                    bar[0].setValue(bar[0].getMaximum()); // dragged to its end
            });
            // the scroll bar's end shows the bottom of the view's lines (its preferred height), well past its window
            assertTrue(bar[0] != null && bar[0].isShowing());
            // At the end, value plus visible amount equals the view's preferred height, so the
            // bottom line can be scrolled into sight.
            assertEquals(view.getPreferredSize().height, bar[0].getValue() + bar[0].getVisibleAmount());
            // The window covers less than half of the lines, so the test exercises real scrolling
            // rather than a view that fits.
            assertTrue(bar[0].getVisibleAmount() < view.getPreferredSize().height / 2);
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /**
     * Searches the component tree depth first and returns the first vertical JScrollBar, or null
     * if there is none; a null makes the test's assertion fail instead of throwing.
     */
    static javax.swing.JScrollBar scrollBar(java.awt.Container c)
    {
        for (java.awt.Component x : c.getComponents())
        {
            javax.swing.JScrollBar found = x instanceof javax.swing.JScrollBar b && b.getOrientation() == javax.swing.JScrollBar.VERTICAL ? b : x instanceof java.awt.Container k ? scrollBar(k) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Searches the menu tree depth first for an item with exactly this text, and the first match
     * in menu order wins. It returns null if nothing matches, and the doClick call on that result
     * then throws.
     */
    static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text)
    {
        for (javax.swing.MenuElement e : menu.getSubElements())
        {
            javax.swing.JMenuItem found = e instanceof javax.swing.JMenuItem i && text.equals(i.getText()) ? i : item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }
}
