/*
 * Drives one main window, started once for the whole class on a project with two 600-base
 * sequences, through its menus and actions. Helpers find dialogs by polling Window.getWindows and
 * read or set fields by walking each dialog's component tree depth-first. Modal dialogs are opened
 * with invokeLater, so the test thread stays free to find and answer them. Conditions are read
 * back from getApp().getReactionConditions(), which follows the current mode. The frame and its
 * state are shared, so a test that changes the current conditions resets them to the defaults.
 */
package com.braderen.oligoproject.general.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.dbtools.TestProject;
import com.braderen.xml.ALMenuBundle;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** From the main window on two sequences: Tool > Reaction Conditions sets the mode's conditions; the probe structure view shows them as the search used them. */
class ReactionConditionsWindowTest
{
    /**
     * Static because the BeforeAll method creates the project in it.
     */
    @TempDir
    static Path itsDir;

    private static ALTopFrame itsFrame;
    /**
     * Captured when the class loads and restored after all tests.
     */
    private static final String USER_DIR = System.getProperty("user.dir");

    @BeforeAll
    static void open() throws Exception
    {
        // The project sits in a prj subdirectory of the temporary directory; the frame is started
        // on its .alp file.
        TestProject.create(itsDir.resolve("prj"));
        TestProject.add("AB000001", TestProject.template(600, 21));
        TestProject.add("AB000002", TestProject.template(600, 22));
        itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    }

    @AfterAll
    static void close()
    {
        // The frame is null if open failed before start returned.
        if (itsFrame != null)
        {
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        System.setProperty("user.dir", USER_DIR);
    }

    @Test @Timeout(120)
    void reactionConditionItemSetsTheModesConditionsRefusingAFieldThatIsNoNumber() throws Exception
    {
        menu(ALMenuBundle.getValue("TAQMAN_MODE"));
        // invokeLater, since the Reaction Conditions dialog is modal and would block an
        // invokeAndWait caller.
        SwingUtilities.invokeLater(() -> item(itsFrame.getJMenuBar(), "Reaction Conditions").doClick());
        Window dlg = dialog();
        // Reads the first text field after the "Free Mg2+" label.
        assertEquals("3.0", after(dlg, "Free Mg2+").getText()); // prefilled with the TaqMan conditions in force
        set(dlg, "Free Mg2+", "9");
        press(dlg, "Cancel");
        // Cancel leaves the TaqMan Mg at 3.0 despite the typed 9.
        assertEquals(3f, itsFrame.getApp().getReactionConditions().getMgConc());

        SwingUtilities.invokeLater(() -> item(itsFrame.getJMenuBar(), "Reaction Conditions").doClick());
        dlg = dialog();
        set(dlg, "Free Mg2+", "x3");
        press(dlg, "OK");
        Window message = dialog();
        JOptionPane pane = (JOptionPane) components(message, new ArrayList<>()).stream().filter(JOptionPane.class::isInstance).findFirst().get();
        assertTrue(String.valueOf(pane.getMessage()).startsWith("Free Mg2+ is not a number"), String.valueOf(pane.getMessage()));
        press(message, "OK");
        // After the message is dismissed, the conditions dialog is the last showing dialog again.
        dlg = dialog();
        set(dlg, "Free Mg2+", "5");
        set(dlg, "Probe", "400");
        press(dlg, "OK");
        // Values run in this order: 50 monovalent, 5 Mg, 0.8, 250 oligo, 400 probe, 25; only Mg
        // and probe changed from the TaqMan values.
        assertEquals("[50.0, 5.0, 0.8, 250.0, 400.0, 25.0]", Arrays.toString(itsFrame.getApp().getReactionConditions().getRCValues()));
        // the mode keeps them; another mode's are its own
        menu(ALMenuBundle.getValue("PROBE_MODE"));
        // Probe mode keeps its own Mg of 1.5; returning to TaqMan mode restores 5.
        assertEquals(1.5f, itsFrame.getApp().getReactionConditions().getMgConc());
        menu(ALMenuBundle.getValue("TAQMAN_MODE"));
        assertEquals(5f, itsFrame.getApp().getReactionConditions().getMgConc());
    }

    @Test @Timeout(120)
    void taqManMultiplexSetSearchDesignsAtTheConditionsSetInTaqManMode() throws Exception
    {
        menu(ALMenuBundle.getValue("TAQMAN_MODE"));
        SwingUtilities.invokeLater(() -> item(itsFrame.getJMenuBar(), "Reaction Conditions").doClick());
        Window dlg = dialog();
        set(dlg, "Monovalent Cation", "60");
        set(dlg, "Free Mg2+", "3.5");
        set(dlg, "Oligo", "400");
        set(dlg, "Probe", "100");
        press(dlg, "OK");
        // with no locked sequences the set search makes the conditions of its probe type (TaqMan 11, else LNA) current
        Field f = ALTopFrame.class.getDeclaredField("itsMuxTaqManManager");
        f.setAccessible(true);
        com.braderen.al.manager.TaqManMuxController mux = (com.braderen.al.manager.TaqManMuxController) f.get(itsFrame);
        // Both probe types must yield the TaqMan mode's values just set: 60, 3.5, 0.8, 400, 100,
        // 25.
        for (int type : new int[] {11, 12})
        {
            mux.applyReactionConditionsByType(type);
            assertEquals("[60.0, 3.5, 0.8, 400.0, 100.0, 25.0]", Arrays.toString(itsFrame.getApp().getReactionConditions().getRCValues()), "type " + type);
        }
        // Shared frame state is set back to the defaults so other tests' expectations hold.
        itsFrame.getApp().setReactionConditions(new com.braderen.common.oligo.data.ReactionConditions(1)); // the other tests start at the defaults
    }

    @Test @Timeout(240)
    void probeStructureViewShowsTheSelfDimerAtTheConditionsOfTheProbeSearch() throws Exception
    {
        // a TaqMan search first stores its conditions (Mg 3.0 mM or more) for the sequences
        menu(ALMenuBundle.getValue("TAQMAN_MODE"));
        // Both sequences are selected so the TaqMan search stores its conditions for each.
        select(0, 1);
        search("itsTaqManSearchAction");
        menu(ALMenuBundle.getValue("PROBE_MODE"));
        select(0, 1);
        Window dlg = run("itsProbeSearchAction");
        set(dlg, "Min Length", "26");
        set(dlg, "Max Length", "32");
        search(dlg);
        select(0);
        JTable probes = itsFrame.getProbePanel().getTable();
        // Column 8 holds the dimer dG as text.
        float dimer = Float.parseFloat((String) probes.getModel().getValueAt(0, 8)); // the shown dimer dG, as text
        Window view = run("itsProbeStructAction");
        String text = find(view, JTextArea.class).getText();
        // The view is disposed before the assertion so a failure leaves no window open.
        SwingUtilities.invokeAndWait(view::dispose);
        String selfDimers = text.substring(text.indexOf("Self dimers"));
        // The section must start with the table's dG at two decimals: a shown -5.1 formats as "dG
        // = -5.10 kcal/mol"; %n is the platform line separator.
        assertTrue(selfDimers.startsWith(String.format("Self dimers%n  dG = %.2f kcal/mol", dimer)), dimer + " in " + text);
    }

    // ---- driving the window

    private static void menu(String label) throws Exception
    {
        // invokeAndWait so the mode switch is done before the next step.
        SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), label).doClick());
    }

    /**
     * Depth-first: an element is matched on its text before its sub-elements are searched; null
     * when nothing matches.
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

    private static void select(int... rows) throws Exception
    {
        // The selection is cleared and rebuilt on the event thread, and complete before this
        // returns.
        SwingUtilities.invokeAndWait(() -> {
            JTable t = itsFrame.getSearchStatusTable();
            t.clearSelection();
            for (int r : rows)
                t.addRowSelectionInterval(r, r);
        });
    }

    /**
     * Actions are private fields that may be declared on a superclass, so the lookup walks up from
     * ALTopFrame until the field is found.
     */
    private static Window run(String name) throws Exception
    {
        Field f = null;
        for (Class<?> c = ALTopFrame.class; f == null; c = c.getSuperclass())
            try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { }
        f.setAccessible(true);
        Action action = (Action) f.get(itsFrame);
        // invokeLater, because the action opens a modal dialog, which dialog() then returns.
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(itsFrame, 0, "")));
        return dialog();
    }

    private static void search(String action) throws Exception
    {
        search(run(action));
    }

    /** Presses OK and waits until the search it starts is done (no dialog shows for two seconds). */
    private static void search(Window dlg) throws Exception
    {
        press(dlg, "OK");
        // Polls every 100 ms for at most 1800 rounds (3 min); 20 quiet rounds in a row (2 s with
        // no dialog showing) count as done.
        for (int i = 0, quiet = 0; i < 1800 && quiet < 20; i++)
        {
            Thread.sleep(100);
            quiet = Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Dialog && w.isShowing()) ? 0 : quiet + 1;
        }
        // The empty task waits until events already queued on the event thread have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The dialog shown last. */
    private static Window dialog() throws Exception
    {
        // Up to 150 rounds of 100 ms (15 s); the last showing dialog in getWindows order wins;
        // null if none shows.
        for (int i = 0; i < 150; i++)
        {
            Thread.sleep(100);
            Window last = null;
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    last = w;
            if (last != null)
                return last;
        }
        return null;
    }

    private static void press(Window dlg, String text) throws Exception
    {
        // A null dialog means dialog() found none in time.
        assertNotNull(dlg);
        for (Component k : components(dlg, new ArrayList<>()))
            if (k instanceof AbstractButton b && text.equals(b.getText()))
            {
                // invokeLater, since the click may open a modal message.
                SwingUtilities.invokeLater(b::doClick);
                break;
            }
        // Waits up to 5 s for the dialog to close; if it stays open the full wait runs.
        for (int i = 0; i < 50 && dlg.isShowing(); i++)
            Thread.sleep(100);
    }

    private static <T> T find(Container c, Class<T> type)
    {
        for (Component k : components(c, new ArrayList<>()))
            if (type.isInstance(k))
                return type.cast(k);
        return null;
    }

    /**
     * Parents are added before their children, the order after() relies on.
     */
    private static List<Component> components(Container c, List<Component> out)
    {
        for (Component k : c.getComponents())
        {
            out.add(k);
            if (k instanceof Container cc)
                components(cc, out);
        }
        return out;
    }

    /** The first text field after the label. */
    private static JTextField after(Window dlg, String label)
    {
        // The field need not be the label's sibling, only later in the depth-first order; null if
        // the label is absent.
        List<Component> all = components(dlg, new ArrayList<>());
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof JLabel l && label.equals(l.getText()))
                for (int j = i + 1; j < all.size(); j++)
                    if (all.get(j) instanceof JTextField t)
                        return t;
        return null;
    }

    private static void set(Window dlg, String label, String value) throws Exception
    {
        JTextField t = after(dlg, label);
        // Text is set on the event thread and is in place before the next step.
        SwingUtilities.invokeAndWait(() -> t.setText(value));
    }
}
