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
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The template structure search as TemplateStructAction runs it: the structure server's RNAML answer stored as the sequence's structure. */
class TemplateStructSearchTest
{
    @TempDir
    Path itsDir;
    int itsSeqNo;

    /** Runs the search of the sequence against a local structure server that folds the bases it is sent (or others, when told). */
    String search(String bases, String answered, PDefaultTableModel model) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/struct", x -> {
            String body = URLDecoder.decode(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            String folded = answered != null ? answered : body.substring(body.indexOf("SEQUENCE=") + 9).split("&")[0];
            byte[] rnaml = ("<rnaml><molecule><sequence><seq-data>" + folded + "</seq-data></sequence><structure><model>"
                + "<base-pair><base-id-5p><base-id><position>1</position></base-id></base-id-5p><base-id-3p><base-id><position>"
                + folded.length() + "</position></base-id></base-id-3p></base-pair><free-energy>-2.5</free-energy></model></structure></molecule></rnaml>")
                .getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, rnaml.length);
            x.getResponseBody().write(rnaml);
            x.close();
        });
        server.start();
        Field f = InternetSettingMng.class.getDeclaredField("itsProps");
        f.setAccessible(true);
        Properties props = (Properties) f.get(InternetSettingMng.getISettingMgr());
        String url = props.getProperty("structUrl");
        props.setProperty("structUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/struct");
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", itsDir.toString());
        try
        {
            TestProject.create(itsDir);
            SeqInfo info = TestProject.add("AB000001", bases);
            itsSeqNo = info.getSeqNo();
            TemplateStructParameter param = new TemplateStructParameter();
            param.setFoldingTemperature(60);
            StructDownloadThread thread = new StructDownloadThread(List.of(info), List.of(param), model);
            thread.run();
            assertTrue(thread.isFinished());
            return new SequenceDbAccess().getSeqColumn(info.getSeqNo(), "SECSTRUCTSTATUS");
        }
        finally
        {
            server.stop(0);
            System.setProperty("user.dir", userDir);
            if (url == null)
                props.remove("structUrl");
            else
                props.setProperty("structUrl", url);
        }
    }

    @Test
    void storesTheStructureOfTheAnswerAndMarksItsStatusColumn() throws Exception
    {
        PDefaultTableModel model = new PDefaultTableModel(new Object[][] {{"AB000001", "Best", "Best", "Complete", "", "Not Searched"}}, new Object[] {"", "", "", "", "", ""});
        String bases = TestProject.template(80, 5);
        try
        {
            assertEquals("Complete", search(bases, null, model));
            assertEquals("Complete", model.getValueAt(0, TableColumns.TEMPLATE_STRUCT_COL));
            assertEquals("Best", model.getValueAt(0, TableColumns.STATUS_COL)); // the primer status stays
            TemplateStruct struct = AppData.getInstance().getTemplateStruct(itsSeqNo);
            assertEquals(1, struct.getRangeFrom());
            assertEquals(80, struct.getRangeTo());
            assertEquals(-2.5f, struct.getDG());
            assertEquals(60f, struct.getFoldingTemperature());
            assertEquals(80, ((int[]) struct.getBasePairsList().get(0))[1]);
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
            assertEquals("Not Searched", search(TestProject.template(80, 5), "ACGUACGUACGUACGUACGUACGU", model));
            assertEquals("Failed", model.getValueAt(0, TableColumns.TEMPLATE_STRUCT_COL));
            assertEquals(0, AppData.getInstance().getTemplateStruct(itsSeqNo).getRangeTo());
        }
        finally
        {
            Database.getInstance().closeProject();
        }
    }
}
