/*
 * Runs TaskController's BLAST searches against an HTTP server started on a free loopback port and
 * checks what gets posted, queued and stored. serve() points the static CellValues.blastUrl at
 * that server and records each decoded request body in arrival order. The server answers a
 * "CMD=Put" post with a request id and any other post with a fixed report, so a single poll
 * completes a query. Because the URL is shared static state, every test that calls serve() calls
 * stop() in a finally block to restore the URL, stop the server and close the project. Assertions
 * then read the queue, query statuses and the BlastDao rows the run wrote.
 */
package com.braderen.oligoproject.general.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.blast.adapter.BlastAdapter;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.blast.db.BlastDao;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.xml.blast.BlastQueryResolver;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BLAST searches as the BLAST menu runs them (the complete sequence, a primer pair), against a local stand-in of the server that answers a saved text report. */
class TaskControllerTest
{
    /**
     * The hit list has E values 1e-05, 0.004 and 2.5. With a threshold of 0.01 only the first two
     * count, which is where the tests' "2 hits" and hit count of 2 come from. The text block drops
     * the common indentation, so each line starts at column 0.
     */
    private static final String REPORT = """
        BLASTN 2.15.0+
        Query= AB000001
                                                                              Score     E
        Sequences producing significant alignments:                          (Bits)  Value

        NM_000001.1 Homo sapiens gene A, mRNA                                 40.1    1e-05
        NM_000002.1 Homo sapiens gene B, mRNA                                 38.2    0.004
        NM_000003.1 Homo sapiens gene C, mRNA                                 30.2    2.5

        >NM_000001.1 Homo sapiens gene A, mRNA
        """;

    /**
     * JUnit creates a fresh directory for each test, and each test builds its project there.
     */
    @TempDir
    Path itsDir;
    /**
     * Created by serve() and stopped by stop(). The server is null until serve() runs.
     */
    HttpServer itsServer;
    /**
     * Holds CellValues.blastUrl as it was before serve() replaced it, so that stop() can put it
     * back.
     */
    String itsUrl;
    /**
     * Runs on the server thread for each Put, before the reply is written. The cancel test sets it
     * to task::cancel so the cancel lands while a query is still being sent.
     */
    Runnable itsOnPut = () -> { };

    /** The local stand-in of the BLAST server: a request id for each query, the report for each poll; answers what it was sent. */
    List<String> serve() throws Exception
    {
        // Bodies are appended in arrival order. The tests index this list, with the first entry
        // being the Put and the next the poll.
        List<String> posted = new ArrayList<>();
        // Port 0 lets the system pick a free port, and the real port is read back after start.
        // Backlog 0 means the system default.
        itsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        itsServer.createContext("/blast", x -> {
            // The body is URL-decoded so assertions can match plain text such as ">AB000001\n"
            // followed by the bases, or "RID=R42".
            String body = URLDecoder.decode(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            posted.add(body);
            // The hook runs before the answer is sent, so the TaskController is still waiting on
            // this Put when the hook acts.
            if (body.startsWith("CMD=Put")) itsOnPut.run();
            // A Put gets only a request id line. Every other request gets the whole report, so the
            // first poll already finds results.
            byte[] answer = (body.startsWith("CMD=Put") ? "    RID = R42\n" : REPORT).getBytes(StandardCharsets.UTF_8);
            // The length is the exact byte count of the answer, so the client reads a fixed-length
            // body.
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        itsServer.start();
        itsUrl = CellValues.blastUrl;
        // Uses the port the system actually assigned.
        CellValues.blastUrl = "http://127.0.0.1:" + itsServer.getAddress().getPort() + "/blast";
        return posted;
    }

    /**
     * Undoes serve() and the project setup: restores the URL, stops the server at once, and closes
     * the project so the next test's TestProject.create starts fresh.
     */
    void stop() throws Exception
    {
        CellValues.blastUrl = itsUrl;
        itsServer.stop(0);
        Database.getInstance().closeProject();
    }

    @Test
    void sendsSequenceAndCountsHitsWithinEValue() throws Exception
    {
        // Builds a project in the temp dir. Then a single sequence is added, reaching the task as
        // a list of one SeqInfo.
        TestProject.create(itsDir);
        String seq = TestProject.template(60, 41);
        List<SeqInfo> seqs = TestProject.one(seq);
        List<String> posted = serve();
        try
        {
            BlastParameter param = new BlastParameter();
            // A threshold of 0.01 keeps the hits at 1e-05 and 0.004 and drops the one at 2.5.
            param.setThrshldEVal(0.01);
            // With no resolver, the constructor queues one adapter for the complete sequence.
            TaskController task = new TaskController(seqs, param, null, null);
            // The query is taken before run, because a completed adapter is removed from the
            // queue.
            BlastQuery query = ((BlastAdapter) task.getQueue().get(0)).getQuery();
            // run() is called on the test thread, so the whole search has finished when it
            // returns.
            task.run();

            assertTrue(task.isFinished());
            assertFalse(task.hasError() || task.hasLog());
            // Entry 0 is the Put, carrying the accession line and the bases. Entry 1 is the poll,
            // carrying the id the server returned.
            assertTrue(posted.get(0).contains(">AB000001\n" + seq), posted.get(0));
            assertTrue(posted.get(1).contains("RID=R42"), posted.get(1));
            assertEquals("Complete", query.getStatus());
            assertEquals(2, query.getHitCount()); // the hit with E 2.5 is above the threshold
            assertTrue(task.getQueue().isEmpty()); // a completed query leaves the queue
            // The status is also written to the sequence's BLASTSEARCHSTATUS column, not only kept
            // on the query.
            assertEquals("Complete", new SequenceDbAccess().getSeqColumn(seqs.get(0).getSeqNo(), "BLASTSEARCHSTATUS"));
            // as its status, the complete sequence's report is one for all modes: Sequence BLAST Detail reads it in another
            assertTrue(AppData.getBlastDao().getReport(seqs.get(0).getSeqNo(), 4, 100, -1).contains("NM_000001.1"));
        }
        finally
        {
            stop();
        }
    }

    /** A project of the one sequence, with a checked primer pair of the primers at 5 and 55 (SYBR Green's table). */
    List<SeqInfo> withPrimerPair(String seq, String sense, String anti) throws Exception
    {
        // Starts a new project whose only sequence gets the primer pair row inserted below.
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(seq);
        // Set, master set and feature are -1. The pair is number 1 and CHECKED is 1. The sense and
        // antisense bases are bound in that order.
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(
            "INSERT INTO PPLEXPRIMERPROPERTIES (MSETNO, SETNO, SEQNO, FEATURENO, PRIMERPAIRNO, SENSESEQBASE, SENSEPOS, ANTISEQBASE, ANTIPOS, CHECKED) VALUES (-1, -1, ?, -1, 1, ?, 5, ?, 55, 1)"))
        {
            ps.setInt(1, seqs.get(0).getSeqNo());
            ps.setString(2, sense);
            ps.setString(3, anti);
            ps.executeUpdate();
        }
        return seqs;
    }

    @Test
    void sendsPrimerPairQueryOfBlastManagerAndStoresItsHits() throws Exception
    {
        // substring(4, 24) gives 20 bases starting at 1-based position 5, matching SENSEPOS 5 in
        // the inserted row.
        String seq = TestProject.template(60, 41);
        String sense = seq.substring(4, 24);
        String anti = "GCACGTACGTTGCAACGTAC";
        List<SeqInfo> seqs = withPrimerPair(seq, sense, anti);
        SeqInfo info = seqs.get(0);
        List<String> posted = serve();
        try
        {
            BlastParameter param = new BlastParameter();
            // The 0.01 threshold again yields 2 counted hits per primer from the fixed report.
            param.setThrshldEVal(0.01);
            // the primer pair query as BlastManager.runBlastOnSequences builds it for blastFor 102 in mode 5,
            // kept by its resolver under "seqNo_probeNo", with the queued adapters unselected
            com.braderen.common.blast.data.BlastQuery built = new com.braderen.common.blast.data.BlastQuery(
                param.getGenomeType(), param.getSearchType(), seq.length(), 102, 1, 5);
            // The resolver maps one "seqNo_probeNo" key to its list of queries. The key must match
            // the project's sequence for the query to be picked up.
            BlastQueryResolver bres = new BlastQueryResolver(List.of(info.getSeqNo() + "_" + info.getProbeNo()), List.of(List.of(built)));
            TaskController task = new TaskController(seqs, param, null, bres);
            // With every queued adapter unselected, the run sends only the primer pair query, so
            // the test expects exactly two Puts.
            for (Object o : task.getQueue())
                ((BlastAdapter) o).setSelected(false);
            task.run();

            assertFalse(task.hasError() || task.hasLog());
            assertTrue(task.getQueue().isEmpty());
            // Polls are filtered out, leaving one Put per primer, sense first.
            List<String> puts = posted.stream().filter(b -> b.startsWith("CMD=Put")).toList();
            assertEquals(2, puts.size(), posted.toString());
            assertTrue(puts.get(0).contains(">AB000001 Sense Primer 1\n" + sense), puts.get(0));
            assertTrue(puts.get(1).contains(">AB000001 Antisense Primer 1\n" + anti), puts.get(1));

            BlastDao dao = AppData.getBlastDao();
            // The lookup key is sequence, mode 5, query type 102 and oligo number 1, matching the
            // query built above.
            assertTrue(dao.hasResults(info.getSeqNo(), 5, 102, 1));
            // Rows are read for mode 5 and oligo numbers {1}. There is one row per primer.
            Vector rows = dao.getResultRows(info.getSeqNo(), 5, new int[] {1});
            assertEquals(2, rows.size());
            // The row lists name, organism, database and the hit text "2 hits", which is the two
            // hits under 0.01, followed by the numbers.
            assertEquals(List.of("Sense Primer 1", "All organisms", "nt", "2 hits", 102, 5, 1), rows.get(0)); // then the query type, mode and oligo number the link reads
            assertEquals("Antisense Primer 1", ((List) rows.get(1)).get(0));
            assertTrue(dao.getReport(info.getSeqNo(), 5, 102, 1).contains("NM_000002.1"));
            // A finished primer pair search is recorded as "Good" in the PPAIRBLASTSEARCHSTATUS
            // column.
            assertEquals("Good", new SequenceDbAccess().getSeqColumn(info.getSeqNo(), "PPAIRBLASTSEARCHSTATUS"));
        }
        finally
        {
            stop();
        }
    }

    @Test
    void cancelStopsAfterTheQueryUnderWayAndKeepsItsHits() throws Exception
    {
        String seq = TestProject.template(60, 41);
        // Same primer pair as the test above, this time with the default BLAST parameters.
        List<SeqInfo> seqs = withPrimerPair(seq, seq.substring(4, 24), "GCACGTACGTTGCAACGTAC");
        SeqInfo info = seqs.get(0);
        List<String> posted = serve();
        try
        {
            BlastParameter param = new BlastParameter();
            // two queries of one sequence in mode 5, the primer pair and the complete sequence; Cancel while the first is sent
            BlastQueryResolver bres = new BlastQueryResolver(List.of(info.getSeqNo() + "_" + info.getProbeNo()), List.of(List.of(
                new com.braderen.common.blast.data.BlastQuery(param.getGenomeType(), param.getSearchType(), seq.length(), 102, 1, 5),
                new com.braderen.common.blast.data.BlastQuery(param.getGenomeType(), param.getSearchType(), seq.length(), 100, -1, 5))));
            // The resolver's order decides the sending order, so the primer pair query goes first.
            TaskController task = new TaskController(seqs, param, null, bres);
            // Cancel is requested at every Put. The first Put belongs to the sense primer of the
            // first query.
            itsOnPut = task::cancel;
            task.run();

            // the primer pair query finishes (both primers) and keeps its hits; the sequence is not sent and stays queued
            assertEquals(2, posted.stream().filter(b -> b.startsWith("CMD=Put")).count(), posted.toString());
            assertTrue(AppData.getBlastDao().hasResults(info.getSeqNo(), 5, 102, 1));
            // The adapter stays queued, and its second query, the complete sequence, keeps "Not
            // Performed".
            assertEquals("Not Performed", ((BlastAdapter) task.getQueue().get(0)).getQueries().get(1).getStatus());
            // Stopping on cancel is not a logged failure.
            assertFalse(task.hasLog());
        }
        finally
        {
            stop();
        }
    }

    @Test
    void sendsMultiplexCaptureProbeQueryOfSetAndReadsItBack() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(60, 41);
        List<SeqInfo> seqs = TestProject.one(seq);
        SeqInfo info = seqs.get(0);
        // The capture probe is 25 bases taken from 1-based positions 11 to 35.
        String probe = seq.substring(10, 35);
        // capture probe 1 of set 2 in master set 3, and the sequence's row of feature -1 (the whole sequence)
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(
            "INSERT INTO CAPTUREPROBEPROPERTIES (MSETNO, SETNO, SEQNO, FEATURENO, PROBENO, PROBEBASES, CHECKED) VALUES (3, 2, ?, -1, 1, ?, 1)"))
        {
            ps.setInt(1, info.getSeqNo());
            ps.setString(2, probe);
            ps.executeUpdate();
        }
        // This row of feature -1 is where the run writes the capture probe status that the
        // ResultSet check below reads.
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO NSNPSEQUENCE (SEQNO, FEATURENO) VALUES (?, -1)"))
        {
            ps.setInt(1, info.getSeqNo());
            ps.executeUpdate();
        }
        List<String> posted = serve();
        try
        {
            BlastParameter param = new BlastParameter();
            param.setThrshldEVal(0.01);
            // as BlastManager.runBlastOnSequences builds them on the multiplexed tab in mode 108: the capture probe
            // query (103) with feature -1, master set as mxPos and set as mxLength; and the complete sequence (100)
            com.braderen.common.blast.data.BlastQuery capture = new com.braderen.common.blast.data.BlastQuery(
                param.getGenomeType(), param.getSearchType(), seq.length(), 103, 1, -1, 108, 3, 2, true);
            com.braderen.common.blast.data.BlastQuery whole = new com.braderen.common.blast.data.BlastQuery(
                param.getGenomeType(), param.getSearchType(), seq.length(), 100, -1, 108);
            // One key holding two queries in this order. The two Puts are asserted in the same
            // order, capture probe then whole sequence.
            BlastQueryResolver bres = new BlastQueryResolver(List.of(info.getSeqNo() + "_" + info.getProbeNo()), List.of(List.of(capture, whole)));
            TaskController task = new TaskController(seqs, param, null, bres);
            task.run();

            assertFalse(task.hasError() || task.hasLog());
            List<String> puts = posted.stream().filter(b -> b.startsWith("CMD=Put")).toList();
            // Each query sends exactly one Put: one for the probe, one for the complete sequence.
            assertEquals(2, puts.size(), posted.toString());
            assertTrue(puts.get(0).contains(">AB000001 Capture Probe 1\n" + probe), puts.get(0));
            assertTrue(puts.get(1).contains(">AB000001\n" + seq), puts.get(1));

            // read back as the BLAST manager does on the multiplexed tab: region start (set), feature, region end (master set)
            BlastDao dao = AppData.getBlastDao();
            // The arguments are sequence, set 2, feature -1, master set 3, mode 108 and oligo
            // numbers {1}.
            Vector rows = dao.getResultRows(info.getSeqNo(), 2, -1, 3, 108, new int[] {1});
            // The capture probe row comes last. Its "2 hits" again comes from the 0.01 threshold.
            assertEquals(List.of("Capture Probe 1", "All organisms", "nt", "2 hits", 103, 108, 1), rows.get(rows.size() - 1)); // after the complete sequence's row
            assertTrue(dao.getPPlexReport(info.getSeqNo(), 2, 3, 108, 103, 1).contains("NM_000002.1"));
            // The complete sequence's report is stored as the gene report, which holds the first
            // hit.
            assertTrue(dao.getGeneReport(info.getSeqNo()).contains("NM_000001.1"));
            assertEquals("Good", new SequenceDbAccess().getSeqColumn(info.getSeqNo(), "CAPTUREPROBEBLASTSEARCHSTATUS"));
            // The same "Good" status must also be in the NSNPSEQUENCE row of feature -1 inserted
            // earlier.
            ResultSet rs = Database.getConnection().executeQuery("SELECT CAPTUREPROBEBLASTSEARCHSTATUS FROM NSNPSEQUENCE WHERE FEATURENO = -1 AND SEQNO = " + info.getSeqNo());
            assertTrue(rs.next());
            assertEquals("Good", rs.getString(1));
        }
        finally
        {
            stop();
        }
    }

    @Test
    void refusesWithoutServerAndLogsAFailedQuery() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(60, 41));
        // The URL is saved here and restored in finally, since this test changes it without
        // serve().
        String url = CellValues.blastUrl;
        try
        {
            // With an empty URL the run refuses. It reports an error and finishes without sending,
            // so the adapter stays queued.
            CellValues.blastUrl = "";
            TaskController task = new TaskController(seqs, new BlastParameter(), null, null);
            task.run();
            assertTrue(task.hasError() && task.isFinished());
            assertEquals(1, task.getQueue().size());

            // a server that answers without a request id: the query fails and stays queued for a rerun
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Every request gets the two bytes "no", which hold no request id line.
            server.createContext("/blast", x -> { x.sendResponseHeaders(200, 2); x.getResponseBody().write("no".getBytes()); x.close(); });
            server.start();
            CellValues.blastUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/blast";
            // A new task is built because the first one has already finished.
            task = new TaskController(seqs, new BlastParameter(), null, null);
            task.run();
            server.stop(0);
            // A missing request id fails the query instead of the task. The task logs it, marks
            // the query "Failed" and keeps it queued.
            assertFalse(task.hasError());
            assertTrue(task.hasLog());
            assertEquals("Failed", ((BlastAdapter) task.getQueue().get(0)).getQuery().getStatus());
        }
        finally
        {
            // Restores the URL even when an assertion fails, so later tests see the original
            // server.
            CellValues.blastUrl = url;
            Database.getInstance().closeProject();
        }
    }
}
