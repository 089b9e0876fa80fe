/*
 * search() starts an HTTP server on a free loopback port and points the "structUrl" property at
 * it. The server records the posted form in itsPosted and answers with a short RNAML document that
 * pairs base 1 with the last base at free energy -2.5. search() then builds a project with one
 * sequence, fills and confirms the search dialog, runs StructDownloadThread on the test thread,
 * and returns the sequence's SECSTRUCTSTATUS column. The tests then read the status table model,
 * the stored TemplateStruct and itsPosted. itsSeqNo and itsPosted are set only inside search, so
 * it must run before they are read. The server, user.dir and the property are restored in finally.
 */
package com.braderen.oligoproject.tempstruct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.download.StructDownloadThread;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructMultipleSearchDlg;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The template structure search as TemplateStructAction runs it: the structure server's RNAML answer stored as the sequence's structure. */
class TemplateStructSearchTest
{
    @TempDir
    Path itsDir;
    /**
     * Sequence number of the project's one sequence, set by search for the tests to read back.
     */
    int itsSeqNo;
    /**
     * The last request body, already URL-decoded; it is written on the server's handler thread.
     */
    String itsPosted;

    /** Runs the search of the sequence against a local structure server that folds the bases it is sent (or others, when told). */
    String search(String bases, String answered, PDefaultTableModel model) throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/struct", x -> {
            // The whole body is decoded before it is parsed, so the field separators '&' and '='
            // are read from the decoded text.
            String body = URLDecoder.decode(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            itsPosted = body;
            // Without a set answer, the server folds the value of SEQUENCE, the text after its 9
            // characters up to the next '&'. For "SEQUENCE=ACGU&T=37.0" that gives "ACGU".
            String folded = answered != null ? answered : body.substring(body.indexOf("SEQUENCE=") + 9).split("&")[0];
            // One base pair from position 1 to folded.length(). For the 50 posted bases this is
            // the pair (1, 50) that the first test reads back.
            byte[] rnaml = ("<rnaml><molecule><sequence><seq-data>" + folded + "</seq-data></sequence><structure><model>"
                + "<base-pair><base-id-5p><base-id><position>1</position></base-id></base-id-5p><base-id-3p><base-id><position>"
                + folded.length() + "</position></base-id></base-id-3p></base-pair><free-energy>-2.5</free-energy></model></structure></molecule></rnaml>")
                .getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count written next, and close ends the
            // exchange.
            x.sendResponseHeaders(200, rnaml.length);
            x.getResponseBody().write(rnaml);
            x.close();
        });
        server.start();
        // The settings manager keeps its properties in a private field, reached by reflection. The
        // old URL is saved so finally can restore it or remove it if there was none.
        Field f = InternetSettingMng.class.getDeclaredField("itsProps");
        f.setAccessible(true);
        Properties props = (Properties) f.get(InternetSettingMng.getISettingMgr());
        String url = props.getProperty("structUrl");
        props.setProperty("structUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/struct");
        // user.dir points at the temporary directory for the search and is set back in finally.
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", itsDir.toString());
        try
        {
            TestProject.create(itsDir);
            SeqInfo info = TestProject.add("AB000001", bases);
            itsSeqNo = info.getSeqNo();
            // the search dialog's entries: a range whose start is past its end keeps the whole sequence, as text that is no number keeps its value
            TemplateStructMultipleSearchDlg dlg = new TemplateStructMultipleSearchDlg(new javax.swing.JFrame(), List.of(info), "");
            // Each entry is found by its label and filled in as a user would type it.
            for (String[] entry : new String[][] {{"Range From", "61"}, {"Range To", "11"}, {"Folding Temperature", "37"}, {"Na Conc", "80"}})
                field(dlg, entry[0]).setText(entry[1]);
            // The OK click runs on the event thread and has finished when invokeAndWait returns.
            SwingUtilities.invokeAndWait(() -> { for (JButton b : components(dlg, JButton.class)) if ("OK".equals(b.getText())) b.doClick(); });
            TemplateStructParameter param = (TemplateStructParameter) dlg.getSecStructParamList().get(0);
            // The dialog gave the range 61 to 11 as 1 and 0.
            assertEquals(List.of(1, 0), List.of(param.getRangeFrom(), param.getRangeTo()));
            // The range is then set directly to 11 through 60, 1-based and inclusive: 50 bases,
            // which is bases.substring(10, 60) as checked in the posted form.
            param.setRangeFrom(11);
            param.setRangeTo(60);
            StructDownloadThread thread = new StructDownloadThread(List.of(info), List.of(param), model);
            // run is called directly, not start, so the download finishes on this thread before
            // the status is read.
            thread.run();
            assertTrue(thread.isFinished());
            return new SequenceDbAccess().getSeqColumn(info.getSeqNo(), "SECSTRUCTSTATUS");
        }
        finally
        {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
            System.setProperty("user.dir", userDir);
            if (url == null)
                props.remove("structUrl");
            else
                props.setProperty("structUrl", url);
        }
    }

    /**
     * Finds the first JLabel with this text and returns the first JTextField at or after it in the
     * depth-first order of components. It throws AssertionError naming the label if no label
     * matches; if a label matches but no text field follows it, get() throws.
     */
    static JTextField field(Container c, String label)
    {
        List<Component> all = components(c, Component.class);
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof JLabel l && label.equals(l.getText()))
                return (JTextField) all.stream().skip(i).filter(JTextField.class::isInstance).findFirst().get();
        throw new AssertionError(label);
    }

    /**
     * Depth-first, parent before children. A matching container is also searched into, so nested
     * matches are included.
     */
    static <T> List<T> components(Container c, Class<T> type)
    {
        List<T> found = new java.util.ArrayList<>();
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container cc)
                found.addAll(components(cc, type));
        }
        return found;
    }

    @Test
    void storesTheStructureOfTheRangeFoldedUnderTheSearchConditionsAndMarksItsStatusColumn() throws Exception
    {
        // One status row with six columns, whose status and structure cells are read back through
        // the TableColumns indexes.
        PDefaultTableModel model = new PDefaultTableModel(new Object[][] {{"AB000001", "Best", "Best", "Complete", "", "Not Searched"}}, new Object[] {"", "", "", "", "", ""});
        String bases = TestProject.template(80, 5);
        try
        {
            assertEquals("Complete", search(bases, null, model));
            assertEquals("Complete", model.getValueAt(0, TableColumns.TEMPLATE_STRUCT_COL));
            assertEquals("Best", model.getValueAt(0, TableColumns.STATUS_COL)); // the primer status stays
            TemplateStruct struct = AppData.getInstance().getTemplateStruct(itsSeqNo);
            // The posted sequence is the range 11 to 60. T and NA_CONC are the dialog's 37 and 80,
            // and MG_CONC is 3.0 although the dialog was given no Mg value.
            assertTrue(itsPosted.startsWith("SEQUENCE=" + bases.substring(10, 60) + "&T=37.0&NA_CONC=80.0&MG_CONC=3.0"), itsPosted);
            assertEquals(List.of(11, 60), List.of(struct.getRangeFrom(), struct.getRangeTo()));
            assertEquals(-2.5f, struct.getDG());
            assertEquals(37f, struct.getFoldingTemperature());
            // The first base pair's second entry is 50, the length of the folded range that the
            // server paired with position 1.
            assertEquals(50, ((int[]) struct.getBasePairsList().get(0))[1]);
        }
        finally
        {
            Database.getInstance().closeProject();
        }
    }

    @Test
    void refusesAnAnswerOfOtherBases() throws Exception
    {
        PDefaultTableModel model = new PDefaultTableModel(new Object[][] {{"AB000001", "", "", "", "", "Not Searched"}}, new Object[] {"", "", "", "", "", ""});
        try
        {
            // The answer's 24 bases differ from the 50 bases posted, so the stored status column
            // keeps its "Not Searched".
            assertEquals("Not Searched", search(TestProject.template(80, 5), "ACGUACGUACGUACGUACGUACGU", model));
            assertEquals("Failed", model.getValueAt(0, TableColumns.TEMPLATE_STRUCT_COL));
            // The stored structure's range end stays 0, while the table row reads "Failed".
            assertEquals(0, AppData.getInstance().getTemplateStruct(itsSeqNo).getRangeTo());
        }
        finally
        {
            Database.getInstance().closeProject();
        }
    }
}
