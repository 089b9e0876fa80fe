package com.braderen.oligoproject.fret;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.xml.ALMenuBundle;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** From the main window: Analyze > Predesigned FRET evaluates the probes entered; the probe mode's junction button designs primers across an exon junction. */
class FRETAndProbeWindowTest
{
    @TempDir
    Path itsDir;

    @Test @Timeout(240)
    void fretEvaluateAndProbeJunctionSearch() throws Exception
    {
        Path prj = itsDir.resolve("prj");
        new ProjectBackup().createProject(prj.toString(), "test");
        String seq = TestProject.template(900, 12);
        SequenceRecord rec = new SequenceRecord();
        rec.setAccNo("AB000001");
        rec.setSequence(seq);
        rec.setOrigFormat(1);
        new SequenceDbAccess().addSequence(rec);
        int seqNo = rec.getSeqNo();
        int[][] exons = { { 1, 250 }, { 351, 600 }, { 701, 900 } };
        for (int e = 0; e < exons.length; e++)
            try (PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS) VALUES (?, ?, 'exon', ?, ?)"))
            {
                ps.setInt(1, seqNo);
                ps.setInt(2, e + 1);
                ps.setInt(3, exons[e][0]);
                ps.setInt(4, exons[e][1]);
                ps.executeUpdate();
            }

        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try
        {
            frame = TestProject.start(itsDir, prj.resolve("test.alp").toString());
            ALTopFrame top = frame;
            menu(top, "FRET_MODE");
            SwingUtilities.invokeAndWait(() -> top.getSearchStatusTable().setRowSelectionInterval(0, 0));
            Window dlg = run(top, "itsFRETEvaluateAction");
            set(dlg, "Sensor Probe", seq.substring(616, 641));
            set(dlg, "Anchor Probe", seq.substring(645, 670));
            ok(dlg);
            List rows = DbManager.getFretDb().getResultRows(seqNo);
            assertEquals(List.of(seq.substring(616, 641), seq.substring(645, 670)), List.of(((List) rows.get(0)).get(2), ((List) rows.get(1)).get(2)));

            menu(top, "PROBE_MODE");
            ok(run(top, "itsProbeJunctionSearchAction"));
            try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT SENSEPOS, SENSELENGTH, ANTIPOS, ANTILENGTH FROM EXPPRIMER WHERE SEQNO = ? AND CHECKED = 1"))
            {
                ps.setInt(1, seqNo);
                ResultSet rs = ps.executeQuery();
                assertTrue(rs.next());
                int[] junctions = Junctions.ofSequence(seqNo);
                assertTrue(Junctions.spans(junctions, rs.getInt(1), rs.getInt(2)) || Junctions.spans(junctions, rs.getInt(3), rs.getInt(4)));
            }
        }
        finally
        {
            if (frame != null)
            {
                frame.getApp().closeProject();
                frame.dispose();
            }
            System.setProperty("user.dir", userDir);
        }
    }

    private static void menu(ALTopFrame frame, String key) throws Exception
    {
        String label = ALMenuBundle.getValue(key);
        SwingUtilities.invokeAndWait(() -> item(frame.getJMenuBar(), label).doClick());
    }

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

    /** Fires the frame's action and answers the dialog it opens. */
    private static Window run(ALTopFrame frame, String name) throws Exception
    {
        Field f = null;
        for (Class<?> c = ALTopFrame.class; f == null; c = c.getSuperclass())
            try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { }
        f.setAccessible(true);
        Action action = (Action) f.get(frame);
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(frame, 0, "")));
        for (int i = 0; i < 150; i++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    return w;
        }
        return null;
    }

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

    private static void set(Window dlg, String label, String value) throws Exception
    {
        List<Component> all = components(dlg, new ArrayList<>());
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof JLabel l && label.equals(l.getText()))
                for (int j = i + 1; j < all.size(); j++)
                    if (all.get(j) instanceof JTextField t)
                    {
                        SwingUtilities.invokeAndWait(() -> t.setText(value));
                        return;
                    }
    }

    /** Presses OK and waits until the search it starts is done (no dialog shows for two seconds). */
    private static void ok(Window dlg) throws Exception
    {
        assertNotNull(dlg);
        for (Component k : components(dlg, new ArrayList<>()))
            if (k instanceof AbstractButton b && "OK".equals(b.getText()))
                SwingUtilities.invokeLater(b::doClick);
        for (int i = 0, quiet = 0; i < 1800 && quiet < 20; i++)
        {
            Thread.sleep(100);
            boolean showing = false;
            for (Window w : Window.getWindows())
                showing |= w instanceof Dialog && w.isShowing();
            quiet = showing ? 0 : quiet + 1;
        }
    }
}
