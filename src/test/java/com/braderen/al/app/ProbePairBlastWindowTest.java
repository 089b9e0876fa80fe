package com.braderen.al.app;

import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.primer.data.Primer;
import com.braderen.dbtools.TestProject;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Analyze > BLAST Search > Probe Pair... of the NEAT, PAM array and MLPA modes and Probe BLAST of the beacon, FRET and expression probe modes, after their probe searches, from the designer on two sequences, against a BLAST server of the test. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class ProbePairBlastWindowTest {
  @TempDir static Path itsDir;
  ALTopFrame itsFrame;
  HttpServer itsServer;
  final List<String> itsQueries = Collections.synchronizedList(new ArrayList<>());
  String itsUserDir = System.getProperty("user.dir"), itsUrl = CellValues.blastUrl;
  Properties itsSettings;

  @BeforeAll
  void start() throws Exception {
    TestProject.create(itsDir.resolve("prj"));
    TestProject.add("SEQ001", TestProject.template(600, 1));
    TestProject.add("SEQ002", TestProject.template(600, 2));
    // the server: each query (CMD=Put) is kept, each report holds one hit
    itsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    itsServer.createContext("/", x -> {
      String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (body.startsWith("CMD=Put"))
        for (String f : body.split("&"))
          if (f.startsWith("QUERY=")) itsQueries.add(URLDecoder.decode(f.substring(6), StandardCharsets.UTF_8).replaceFirst("^>.*\n", "").trim());
      byte[] answer = (body.startsWith("CMD=Put") ? "    RID = R1\n"
          : "Query= P\nSequences producing significant alignments:\n\nNM_000001.1 gene A, mRNA   40.1    1e-05\n").getBytes();
      x.sendResponseHeaders(200, x.getRequestMethod().equals("HEAD") ? -1 : answer.length);
      x.getResponseBody().write(x.getRequestMethod().equals("HEAD") ? new byte[0] : answer);
      x.close();
    });
    itsServer.start();
    itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    Field f = InternetSettingMng.class.getDeclaredField("itsProps");
    f.setAccessible(true);
    itsSettings = (Properties) f.get(InternetSettingMng.getISettingMgr());
    itsSettings.put("checkUrl", "http://127.0.0.1:" + itsServer.getAddress().getPort() + "/");
    CellValues.blastUrl = "http://127.0.0.1:" + itsServer.getAddress().getPort() + "/blast";
  }

  @AfterAll
  void stop() {
    CellValues.blastUrl = itsUrl;
    itsSettings.remove("checkUrl");
    itsServer.stop(0);
    itsFrame.getApp().closeProject();
    itsFrame.dispose();
    System.setProperty("user.dir", itsUserDir);
  }

  /** Selects both sequences, clicks the mode's Probe Pair... item (its action the frame's field) and OKs the BLAST dialog; returns when the BLAST ended. */
  void probePairBlast(String actionField) throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1));
    Field a = ALTopFrame.class.getDeclaredField(actionField);
    a.setAccessible(true);
    JMenuItem probePair = MLPAPamNeatWindowTest.item(itsFrame.getJMenuBar(), (Action) a.get(itsFrame));
    assertTrue(probePair.isEnabled());
    MLPAPamNeatWindowTest.answer(d -> MLPAPamNeatWindowTest.fillAndOk(d));
    SwingUtilities.invokeAndWait(probePair::doClick);
    SwingUtilities.invokeAndWait(() -> { });
  }

  static List<Object> column(TableModel m, int col) {
    List<Object> l = new Vector<>();
    for (int r = 0; r < m.getRowCount(); r++) l.add(m.getValueAt(r, col));
    return l;
  }

  /** Selects both sequences and runs the mode's probe search from its menu item, OKing its dialog (if it has one) as it shows its values. */
  void probeSearch(String item, boolean dialog) throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1));
    if (dialog) MLPAPamNeatWindowTest.answer(d -> MLPAPamNeatWindowTest.fillAndOk(d));
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), item).doClick());
  }

  /** In the mode, runs the searches (actions) on both sequences, then the Probe BLAST (the frame's action field, none: null) on the first. */
  void searchAndBlast(int mode, String blast, Action... searches) throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(mode));
    for (Action search : searches) clickAndOk(search, 0, 1);
    if (blast != null) clickAndOk((Action) field(blast), 0, 0);
  }

  /** The BLAST Status column (col) of the result table (panel field) for each sequence, its tab chosen. */
  List<Object> blastStatus(String panel, int col) throws Exception {
    JTable table = ((ResultTablePanel) field(panel)).getTable();
    JTabbedPane tabs = itsFrame.itsTabbedPane;
    SwingUtilities.invokeAndWait(() -> { for (int i = 0; i < tabs.getTabCount(); i++) if (SwingUtilities.isDescendingFrom(table, tabs.getComponentAt(i))) tabs.setSelectedIndex(i); });
    List<Object> status = new ArrayList<>();
    for (int row = 0; row < 2; row++) {
      int r = row;
      SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(r, r));
      status.add(column(table.getModel(), col));
    }
    return status;
  }

  /** Clicks the first row's cell (col) of the result table (panel field) of the first sequence; answers the page it writes for the browser. */
  String linkPage(String panel, int col) throws Exception {
    JTable table = ((ResultTablePanel) field(panel)).getTable();
    Path page = itsDir.resolve("OutFiles/Output.htm");
    Files.deleteIfExists(page);
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
    Rectangle cell = table.getCellRect(0, col, true);
    SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1)));
    return Files.exists(page) ? Files.readString(page) : "";
  }

  /** Selects the sequences (rows from, to) and clicks the menu item of the action, OKing its dialog. */
  void clickAndOk(Action action, int from, int to) throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(from, to));
    MLPAPamNeatWindowTest.answer(d -> MLPAPamNeatWindowTest.fillAndOk(d));
    SwingUtilities.invokeAndWait(MLPAPamNeatWindowTest.item(itsFrame.getJMenuBar(), action)::doClick);
    SwingUtilities.invokeAndWait(() -> { });
  }

  Object field(String name) throws Exception {
    Field f = List.of(ALTopFrame.class.getDeclaredFields()).stream().anyMatch(d -> d.getName().equals(name))
        ? ALTopFrame.class.getDeclaredField(name) : ALTopFrame.class.getSuperclass().getDeclaredField(name); // or the main window base's
    f.setAccessible(true);
    return f.get(itsFrame);
  }

  @Test @Order(5)
  void beaconProbeBlastShowsTheBlastedBeaconsBlastStatusAsALinkToItsHits() throws Exception {
    searchAndBlast(0, "itsBeaconProbeBlastAction", itsFrame.itsPrimerSearchAction, (Action) field("itsBeaconSearchAction"));
    assertEquals(List.of(List.of("<HTML><U>Complete</U></HTML>"), List.of("")), blastStatus("itsBeaconPanel", 9));
    assertTrue(linkPage("itsBeaconPanel", 9).contains("NM_000001.1 gene A")); // the beacon's BLAST report
  }

  @Test @Order(8)
  void evaluateBeaconLeavesNoBlastOfTheBeaconsItReplaced() throws Exception { // after the beacon search of both sequences
    searchAndBlast(0, null);
    clickAndOk((Action) field("itsBeaconProbeBlastAction"), 0, 1);
    String loop = TestProject.template(600, 1).substring(100, 125);
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
    MLPAPamNeatWindowTest.answer(d -> { MLPAPamNeatWindowTest.find(d, JTextField.class).stream().filter(t -> t.getText().isEmpty()).findFirst().get().setText("CGCGA" + loop + "TCGCG"); MLPAPamNeatWindowTest.fillAndOk(d); });
    SwingUtilities.invokeAndWait(MLPAPamNeatWindowTest.item(itsFrame.getJMenuBar(), (Action) field("itsAddManualBeaconAction"))::doClick);
    // the first sequence's new beacon is not BLASTed, the second's stays so; its Probe BLAST sends its loop
    assertEquals(List.of(List.of(""), List.of("<HTML><U>Complete</U></HTML>")), blastStatus("itsBeaconPanel", 9));
    clickAndOk((Action) field("itsBeaconProbeBlastAction"), 0, 0);
    assertEquals(loop, itsQueries.get(itsQueries.size() - 1));
    assertEquals(Collections.nCopies(2, List.of("<HTML><U>Complete</U></HTML>")), blastStatus("itsBeaconPanel", 9));
  }

  @Test @Order(6)
  void fretProbeBlastShowsTheBlastedProbesBlastStatusAsALinkToItsHits() throws Exception {
    searchAndBlast(4, "itsFRETProbeBlastAction", (Action) field("itsFRETSearchAction"));
    assertEquals(List.of(Collections.nCopies(2, "<HTML><U>Complete</U></HTML>"), Collections.nCopies(2, "")), blastStatus("itsFRETPanel", 10));
    assertTrue(linkPage("itsFRETPanel", 10).contains("NM_000001.1 gene A")); // Probe 1's BLAST report
  }

  @Test @Order(9)
  void aNewFretSearchLeavesNoBlastOfTheProbesItReplaced() throws Exception {
    searchAndBlast(4, null, (Action) field("itsFRETSearchAction"));
    clickAndOk((Action) field("itsFRETProbeBlastAction"), 0, 1);
    clickAndOk((Action) field("itsFRETSearchAction"), 0, 0);
    // the first sequence's new probes are not BLASTed, the second's stay so; its Probe BLAST sends them
    assertEquals(List.of(Collections.nCopies(2, ""), Collections.nCopies(2, "<HTML><U>Complete</U></HTML>")), blastStatus("itsFRETPanel", 10));
    clickAndOk((Action) field("itsFRETProbeBlastAction"), 0, 0);
    assertEquals(((List) DbManager.getFretDb().getResultRows(1).get(1)).get(2), itsQueries.get(itsQueries.size() - 1));
    assertEquals(Collections.nCopies(2, Collections.nCopies(2, "<HTML><U>Complete</U></HTML>")), blastStatus("itsFRETPanel", 10));
  }

  @Test @Order(13)
  void aNewTaqManSearchLeavesNoBlastOfTheProbesItReplaced() throws Exception {
    searchAndBlast(1, null, (Action) field("itsTaqManSearchAction"));
    clickAndOk((Action) field("itsTaqManProbeBlastAction"), 0, 1);
    clickAndOk((Action) field("itsTaqManSearchAction"), 0, 0);
    // the first sequence's new probe is not BLASTed (its link opened the replaced probe's hits), the second's stays so
    assertEquals(List.of(List.of(""), List.of("<HTML><U>Complete</U></HTML>")), blastStatus("itsTaqManPanel", 10));
  }

  @Test @Order(10)
  void blastTabsHitsLinkShowsTheProbesReport() throws Exception { // after the FRET Probe BLAST of both sequences
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(1)); // the BLAST tab: the first sequence's two probes
    assertEquals(List.of("1 hit", "1 hit"), column(itsFrame.itsBlastManager.getTableModel(), 3));
    assertTrue(linkPage("itsBlastPanel", 3).contains("NM_000001.1 gene A")); // Probe 1's BLAST report
  }

  @Test @Order(7)
  void expressionProbeRowsShowTheirProbeBlastsStatus() throws Exception {
    searchAndBlast(2, null, (Action) field("itsProbeSearchAction"));
    // the mode's Probe BLAST sends each of the sequence's probes (the shown ones and the 50 alternates of each strand here): the first row's probe's hits are stored as it stores them
    int probeNo = (Integer) ((List) AppData.getProbeStore().getProbeRows(1).get(0)).get(11);
    AppData.getBlastDao().saveHits(1, 2, probeNo, -1, 107, -1, -1, List.of(List.of("Probe " + probeNo, "All organisms", "nt", "1 hit")), "report");
    assertEquals(List.of(List.of("<HTML><U>Complete</U></HTML>", ""), Collections.nCopies(2, "")), blastStatus("itsProbePanel", 10));
    assertEquals("report", linkPage("itsProbePanel", 10));
  }

  @Test @Order(11)
  void theSequenceBlastLinkOfTheStatusTableShowsTheSequencesReport() throws Exception {
    JTable table = itsFrame.getSearchStatusTable();
    Path page = itsDir.resolve("OutFiles/Output.htm");
    Files.deleteIfExists(page);
    // TaqMan mode: the first sequence's Complete Sequence BLAST stored and marked done, as the BLAST task does; its link is the status table's column 3
    AppData.getBlastDao().saveHits(1, 1, -1, -1, 100, -1, -1, List.of(List.of("Complete Sequence", "All organisms", "nt", "2 hits")), "sequence report");
    SwingUtilities.invokeAndWait(() -> { itsFrame.switchToMode(1); table.setRowSelectionInterval(0, 0); table.getModel().setValueAt("Complete", 0, 3); });
    Rectangle cell = table.getCellRect(0, 3, true);
    SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1)));
    assertEquals("sequence report", Files.readString(page)); // its report, not a probe's
  }

  @Test @Order(12)
  void aCompleteSequenceBlastOfTheBeaconModeIsListedOnTheTaqManBlastTab() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(0));
    clickAndOk((Action) field("itsAdvanceBlastAction"), 0, 0); // Complete Sequence BLAST of the first sequence, after its TaqMan one (2 hits)
    SwingUtilities.invokeAndWait(() -> { itsFrame.switchToMode(1); itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0); itsFrame.setSelectedResultTab(1); });
    TableModel blast = itsFrame.itsBlastManager.getTableModel();
    assertEquals(List.of("Complete Sequence"), column(blast, 0));
    assertEquals(List.of("1 hit"), column(blast, 3));
  }

  @Test @Order(1)
  void neatProbePairBlastSendsEveryProbeOfTheSelectedSequences() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(107));
    probeSearch(MenuBundle.getValue("NEAT_PROBE_SEARCH"), true);
    int from = itsQueries.size();
    probePairBlast("itsNEATProbeBlastAction"); // Probe Pair... is enabled by the search's status
    // the bases of each probe of both sequences' pairs, one query each
    List<String> probes = new ArrayList<>();
    for (int seqNo = 1; seqNo <= 2; seqNo++)
      for (Object pair : AppData.getNeatQueries().getPairs(seqNo, -1, -1))
        for (Object p : ((NEATProbePair) pair).getProbesList()) probes.add(((Primer) p).getSequence());
    assertEquals(4, probes.size());
    Collections.sort(probes);
    List<String> sent = new ArrayList<>(itsQueries.subList(from, itsQueries.size()));
    Collections.sort(sent);
    assertEquals(probes, sent);
    assertTrue(linkPage("itsNEATProbePanel", NEATResultsPanel.RATING_COL).contains("NM_000001.1 gene A")); // the first probe's BLAST report
  }

  @Test @Order(2)
  void neatSearchAgainLeavesNoBlastOfTheProbesItReplaced() throws Exception { // after the probe pair BLAST of both sequences
    List<Object> before = new ArrayList<>(AppData.getNeatQueries().getPairs(1, -1, -1));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
    MLPAPamNeatWindowTest.answer(d -> MLPAPamNeatWindowTest.fillAndOk(d, null, "22", null, "60")); // minimum length 22 and Tm 60: other probes
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), MenuBundle.getValue("NEAT_PROBE_SEARCH")).doClick());
    assertNotEquals(before.toString(), AppData.getNeatQueries().getPairs(1, -1, -1).toString());
    // the first sequence's new probes are not BLASTed, the second sequence's probes stay so
    assertFalse(AppData.getBlastDao().hasBlastResults(1, 107));
    assertEquals(Collections.nCopies(2, ""), column(itsFrame.itsNEATProbePanel.getTable().getModel(), 10));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(1, 1));
    assertEquals(Collections.nCopies(2, "<HTML><U>Complete</U></HTML>"), column(itsFrame.itsNEATProbePanel.getTable().getModel(), 10));
  }

  @Test @Order(3)
  void pamArrayProbePairBlastShowsTheSequenceResultsWhenItEnds() throws Exception { // after the NEAT search, whose sets tab is the same sequence tab the PAM array search selects
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1));
    MLPAPamNeatWindowTest.answer(d -> { MLPAPamNeatWindowTest.find(d, JCheckBox.class).get(0).setSelected(false); // no set
      MLPAPamNeatWindowTest.fillAndOk(d, null, null, null, null, "1"); }); // one pair (Max Pairs)
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH")).doClick());
    probePairBlast("itsPamArrayProbeBlastAction");
    // the selection stays, and the BLAST tab and the probe table show the first sequence's probes as BLASTed
    assertArrayEquals(new int[] {0, 1}, itsFrame.getSearchStatusTable().getSelectedRows());
    TableModel probes = itsFrame.getPamArrayProbePanel().getTable().getModel();
    assertEquals(2, probes.getRowCount());
    assertEquals(Collections.nCopies(probes.getRowCount(), "<HTML><U>Complete</U></HTML>"), column(probes, 10));
    TableModel blast = itsFrame.itsBlastManager.getTableModel();
    assertEquals(Collections.nCopies(probes.getRowCount(), "1 hit"), column(blast, 3));
    assertEquals("Probe 1", blast.getValueAt(0, 0));
    assertTrue(linkPage("itsPamArrayPanel", 10).contains("NM_000001.1 gene A")); // the first probe's BLAST report
  }

  @Test @Order(4)
  void mlpaProbePairBlastShowsTheProbesAsBlasted() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
    probeSearch(MLPAMenuBundle.getValue("MLPA_PROBE_SEARCH"), false);
    int sent = itsQueries.size();
    probePairBlast("itsMLPAProbeBlastAction"); // enabled by the search's status
    // the probe table lists each probe of both sequences, one query each, with its BLAST Complete
    TableModel probes = itsFrame.itsMLPAProbePanel.getTable().getModel();
    assertEquals(4, probes.getRowCount());
    assertEquals(4, itsQueries.size() - sent);
    assertEquals(Collections.nCopies(probes.getRowCount(), "<HTML><U>Complete</U></HTML>"), column(probes, MLPAManager.BLAST_COL));
    assertTrue(linkPage("itsMLPAProbePanel", MLPAManager.BLAST_COL).contains("NM_000001.1 gene A")); // the first probe's BLAST report
  }
}
