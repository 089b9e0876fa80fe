package com.braderen.oligoproject.blast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.task.TaskController;
import com.braderen.al.report.gui.ALSearchStatusModel;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import java.awt.Container;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The complete sequence BLAST as the BLAST manager runs it: hits on other sequences become the sequence's cross homology. */
class CrossHomologyTest
{
    @TempDir
    Path itsDir;

    /** A text report: the sequence's hit on itself, a close hit on another sequence (two parts) and a poor one. */
    static String report(String seq)
    {
        return "BLASTN 2.12.0+\nQuery= AB000001\n\nLength=60\n"
            + "Sequences producing significant alignments:                          (Bits)  Value\n\n"
            + "AB000001 own                                                          111     1e-30\n"
            + "NM_000009.1 other gene                                                50.1    2e-08\n"
            + "NM_000007.1 far gene                                                  20.1    3.5\n\n"
            + ">AB000001 own\nLength=60\n\n Score = 111 bits (60),  Expect = 1e-30\n\nQuery  1    " + seq + "  60\n"
            + "            ||||\nSbjct  1    " + seq + "  60\n\n"
            + ">NM_000009.1 other gene\nLength=90\n\n Score = 50.1 bits (27),  Expect = 2e-08\n\n"
            + "Query  11   " + seq.substring(10, 30) + "  30\n            ||||\nSbjct  41   " + seq.substring(10, 30) + "  60\n"
            + "Query  31   " + seq.substring(30, 35) + "-" + seq.substring(35, 37) + "  37\n\n"
            + " Score = 40.1 bits (22),  Expect(2) = 1e-05\n\nQuery  45   " + seq.substring(44, 58) + "  58\n\n"
            + ">NM_000007.1 far gene\nLength=90\n\n Score = 20.1 bits (10),  Expect = 3.5\n\nQuery  2    " + seq.substring(1, 11) + "  11\n\n"
            + "Lambda      K        H\n";
    }

    @Test
    void keepsTheRegionsFoundOnOtherSequencesWithinTheThreshold() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(60, 41);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/blast", x -> {
            byte[] answer = (new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).startsWith("CMD=Put") ? "    RID = R7\n" : report(seq)).getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        server.start();
        String url = CellValues.blastUrl;
        CellValues.blastUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/blast";
        try
        {
            BlastParameter param = new BlastParameter();
            param.setThrshldEVal(0.01);
            // the SYBR Green status table (mode 5, no probe column): its rows hold the BLAST status where they are loaded from (3)
            ALSearchStatusModel model = new ALSearchStatusModel(new Vector(List.of(new Vector(List.of("AB000001", "", "", "Not Searched", "", "")))), new Vector(List.of("", "", "", "", "", "")));
            model.setMode(5);
            new TaskController(seqs, param, model, null).run();
            SwingUtilities.invokeAndWait(() -> { });

            // the two parts of the close hit on NM_000009.1 (gaps dropped); not the sequence itself, not the poor hit
            int mode = AppContext.getAppPreferences().getAppMode(); // the mode of the program, that of the search
            String hit = "NM_000009.1 other gene";
            List rows = AppData.getBlastDao().getCHomologySeqList(seqNo);
            assertEquals(Set.of(List.of(seq.substring(10, 37), mode, hit), List.of(seq.substring(44, 58), mode, hit)), new HashSet<>(rows));
            // the cross homology dialog as View > Cross Homology opens it on these rows: each region with the sequence hit
            Container form = (Container) ((JScrollPane) new MicrobCHomologyDlg(new JFrame(), rows, "").getContentPane().getComponent(0)).getViewport().getView();
            JTable table = (JTable) ((JScrollPane) form.getComponent(0)).getViewport().getView();
            assertEquals(List.of("Region", "Sequence hit", hit), List.of(table.getColumnName(0), table.getColumnName(1), table.getValueAt(0, 1)));
            ResultSet rs = Database.getConnection().executeQuery("SELECT STATUS FROM BLASTCHOMOLOGYSTATUS WHERE SEQNO = " + seqNo);
            rs.next();
            assertEquals(1, rs.getInt(1));
            // the status table shows the sequence's BLAST as the sequence table holds it, so the cross homology view opens
            assertEquals("Complete", ((Vector) model.getDataVector().get(0)).get(3));
        }
        finally
        {
            CellValues.blastUrl = url;
            server.stop(0);
            Database.getInstance().closeProject();
        }
    }
}
