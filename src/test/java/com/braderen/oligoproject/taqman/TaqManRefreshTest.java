/*
 * Drives the running main window through Swing to switch to the TaqMan mode, select the first
 * search-status row and run the TaqMan search twice on that sequence, with arguments 0 and then 1.
 * It then checks that the manager's table model holds exactly the rows the TaqMan database stores
 * for the sequence. Each Swing step runs on the event thread. The searches are only queued, so the
 * test thread stays free for ok(), which presses the dialog a search shows and waits for the
 * window to go quiet. The working directory property is saved first and put back in finally,
 * whatever the test does.
 */
package com.braderen.oligoproject.taqman;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.al.manager.TaqManResultController;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.xml.ALMenuBundle;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The main window's TaqMan table shows the newest result when a sequence is searched again (standard, then MGB). */
class TaqManRefreshTest
{
    /**
     * JUnit makes a fresh directory for each test run and removes it afterwards; the project
     * folder "prj" and the start directory both live in it.
     */
    @TempDir
    Path itsDir;

    @Test @Timeout(240)
    void secondSearchOnTheSameSequenceIsShown() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        SeqInfo info = TestProject.add("AB000001", TaqManModeTest.SEQ);
        String userDir = System.getProperty("user.dir");
        // Stays null if start throws, so the finally block only closes a project that was opened.
        ALTopFrame top = null;
        try
        {
            top = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
            // A final copy of top, because top is reassigned and so cannot be captured by the
            // lambdas below.
            ALTopFrame frame = top;
            String label = ALMenuBundle.getValue("TAQMAN_MODE");
            // If item finds no entry with this label it returns null, and doClick then throws
            // inside invokeAndWait, which fails the test.
            SwingUtilities.invokeAndWait(() -> item(frame.getJMenuBar(), label).doClick());
            // Row 0 exists because exactly one sequence was added to the project.
            SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
            // The manager is a private field of the frame, read by reflection so the search can be
            // called directly.
            Field f = ALTopFrame.class.getDeclaredField("itsTaqManManager");
            f.setAccessible(true);
            TaqManResultController manager = (TaqManResultController) f.get(frame);
            for (int home : new int[] { 0, 1 })
            {
                // invokeLater returns at once; with invokeAndWait the test thread would wait on
                // the search and could not reach ok() to press the dialog's OK button.
                SwingUtilities.invokeLater(() -> manager.searchTaqManMode(home));
                ok();
            }
            // Both sides are read after the second search, so a table still showing the first
            // result would differ from the stored rows.
            assertEquals(DbManager.getTaqManDb().getTaqManRows(info.getSeqNo()), ((DefaultTableModel) ((TagActionsBase) manager).getTableModel()).getDataVector());
        }
        finally
        {
            // closeProject runs before dispose, so the project is closed while the frame still
            // exists.
            if (top != null)
            {
                top.getApp().closeProject();
                top.dispose();
            }
            System.setProperty("user.dir", userDir);
        }
    }

    /**
     * Depth-first search of the menu tree that returns the first JMenuItem whose text equals text.
     * A non-matching element, such as a submenu, is searched into, and null means no match
     * anywhere below menu.
     */
    private static JMenuItem item(MenuElement menu, String text)
    {
        for (MenuElement e : menu.getSubElements())
        {
            JMenuItem found = e instanceof JMenuItem m && text.equals(m.getText()) ? m : item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Walks the whole component tree of c and queues a click on each button labelled "OK". The
     * clicks are queued on the event thread because this runs on the test thread, and buttons of
     * other labels are searched into as ordinary containers.
     */
    private static void click(Container c)
    {
        for (Component k : c.getComponents())
            if (k instanceof AbstractButton b && "OK".equals(b.getText()))
                SwingUtilities.invokeLater(b::doClick);
            else if (k instanceof Container cc)
                click(cc);
    }

    /** Presses OK on the search dialog once it shows and waits until no dialog has shown for two seconds. */
    private static void ok() throws Exception
    {
        boolean pressed = false;
        // Each round sleeps 100 ms, so 1800 rounds cap the wait at 180 s, within the 240 s test
        // timeout. The loop ends early only after a press and 20 rounds (2 s) in a row without a
        // showing dialog. If no dialog ever appears, it runs the full 180 s and returns without
        // failing.
        for (int i = 0, quiet = 0; i < 1800 && (quiet < 20 || !pressed); i++)
        {
            Thread.sleep(100);
            boolean showing = false;
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                {
                    showing = true;
                    // Only the first showing dialog that is found gets clicked; dialogs seen after
                    // it, in the same round or later, just reset the quiet count.
                    if (!pressed)
                        click(w);
                    pressed = true;
                }
            // A single round with a dialog showing puts the count back to zero, so 2 s of quiet
            // must be consecutive.
            quiet = showing ? 0 : quiet + 1;
        }
    }
}
