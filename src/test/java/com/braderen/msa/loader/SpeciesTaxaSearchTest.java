package com.braderen.msa.loader;

import static com.braderen.msa.loader.AlignedSequencesTest.find;
import static com.braderen.msa.loader.AlignedSequencesTest.item;
import static com.braderen.msa.loader.AlignedSequencesTest.runDialog;
import static com.braderen.msa.loader.AlignedSequencesTest.startAligned;
import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.dbtools.TestProject;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.standin.StandInServer;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Species and taxa searches on an alignment whose Set B sequences (SP3, SP4) differ from Set A (SP1, SP2) only in four
 * blocks of four bases: the results reach the oligo table for Set A only, and no oligo matches Set B by the rule.
 */
class SpeciesTaxaSearchTest
{
    @TempDir
    Path itsDir;
    ALTopFrame itsFrame;
    String itsUserDir = System.getProperty("user.dir");
    /** Aligned rows by their last name part (SP1 ...) and sequence numbers. */
    Map<String, String> itsRows = new HashMap<>();
    Map<String, Integer> itsSeqNos = new HashMap<>();
    StandInServer itsServer;

    ALTopFrame start() throws Exception
    {
        return start(false);
    }

    /** As above, SP2 differing from SP1 in the same blocks too when asked. */
    ALTopFrame start(boolean sp2Differs) throws Exception
    {
        String base = TestProject.template(300, 11);
        String[] seqs = new String[4];
        for (int s = 0; s < 4; s++)
        {
            StringBuilder b = new StringBuilder(base);
            for (int blk = 40; (s >= 2 || s == 1 && sp2Differs) && blk < 240; blk += 60)
                for (int i = blk; i < blk + 4; i++) b.setCharAt(i, "ACGT".charAt(("ACGT".indexOf(b.charAt(i)) + (s == 1 ? 3 : s - 1)) % 4));
            seqs[s] = b.toString();
        }
        return start(seqs);
    }

    /** The sequences given (SP1 ...) aligned in the designer, their rows and numbers kept. */
    ALTopFrame start(String... seqs) throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir, seqs);
        for (Object o : f.getSeqDocument().getAlignedSeqInfoList())
        {
            AlignedSeqInfo a = (AlignedSeqInfo) o;
            itsRows.put(a.getSeqName().substring(a.getSeqName().lastIndexOf('_') + 1), a.getSeqBases().toString().toUpperCase());
            itsSeqNos.put(a.getSeqName().substring(a.getSeqName().lastIndexOf('_') + 1), a.getSeqNo());
        }
        return f;
    }

    /** Species and taxa searches in SYBR Green mode with SP3 and SP4 in Set B. */
    @Test
    @Timeout(240)
    void sybrGreenSpeciesAndTaxaPrimersShowForSetAAndMissSetB() throws Exception
    {
        ALTopFrame f = start();
        int alnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        search(item(f.getJMenuBar(), "Species Search"), 2, alnSeqNo, 3);
        // the oligo table lists the checked pair of each Set A sequence, none of Set B
        JTable table = f.getOligoTblPanel().getTable();
        assertEquals(4, table.getRowCount());
        assertEquals(List.of("SP1", "SP2"), List.of(table.getValueAt(0, 0).toString().substring(6), table.getValueAt(2, 0).toString().substring(6)));
        assertTrue(AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP3")).isEmpty());
        MeltingCalculator calc = new MeltingCalculator(f.getApp().getReactionConditions());
        checkPairs("SP1", AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1")), calc);

        // Taxa Search: the conserved set takes the primers conserved in Set A whatever Set B holds, some on Set B's bases too
        search(item(f.getJMenuBar(), "Taxa Search"), 0, alnSeqNo, 3);
        int onSetB = 0;
        for (Object o : MSADataManager.getInstance().getResult(alnSeqNo, 3).getOligos())
        {
            String bases = ((Oligo) o).getSequence();
            int at = itsRows.get("SP1").indexOf(bases);
            assertTrue(at >= 0 && itsRows.get("SP2").substring(at).startsWith(bases), bases);
            onSetB += mismatches(bases, itsRows.get("SP3").substring(at, at + bases.length())) == 0 ? 1 : 0;
        }
        assertTrue(onSetB > 0);

        // the ambiguous taxa design's pairs are found under its analysis number, as its view and export read them
        search(item(f.getJMenuBar(), "Species Search"), 1, alnSeqNo, 3);
        assertFalse(AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1"), MSADataManager.getInstance().getResult(alnSeqNo, 3).getAnalysisNo()).isEmpty());

        // Minimal set, unique to Set A: the first set's pairs show for SP1 and SP2 alone, by the same rule
        search(item(f.getJMenuBar(), "Species Search"), 3, alnSeqNo, 3);
        assertEquals(4, table.getRowCount());
        assertEquals(List.of("SP1", "SP2"), List.of(table.getValueAt(0, 0).toString().substring(6), table.getValueAt(2, 0).toString().substring(6)));
        assertEquals(1, ((OligoTableObject) f.getSeqDocument().getMinimalProbeInfoList().get(0)).getPrimerPair().getFeatureNo());
        assertTrue(AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP3"), 1).isEmpty());
        checkPairs("SP1", AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1"), 1), calc);
    }

    /** SYBR Green Species Search, conserved with 3 ambiguous bases allowed, SP2 differing from SP1 in one base of every 11:
     * each pair's primers match SP2 in their 5 3' end bases (the antisense one's at its start on the plus strand). */
    @Test
    @Timeout(240)
    void sybrGreenAmbiguousSearchKeepsThePrimers3EndsConserved() throws Exception
    {
        String base = TestProject.template(300, 11);
        StringBuilder sp2 = new StringBuilder(base);
        for (int i = 3; i < 300; i += 11) sp2.setCharAt(i, "ACGT".charAt(("ACGT".indexOf(base.charAt(i)) + 1) % 4));
        ALTopFrame f = start(base, sp2.toString(), base, base);
        int alnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        SwingUtilities.invokeLater(item(f.getJMenuBar(), "Species Search")::doClick);
        JSpinner[] spin = new JSpinner[1];
        for (int i = 0; i < 100 && spin[0] == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows()) if (w instanceof JDialog d && d.isShowing()) spin[0] = find(d, JSpinner.class, null);
        SwingUtilities.invokeAndWait(() -> spin[0].setValue(3));
        sets(1);
        for (int i = 0; i < 300 && MSADataManager.getInstance().getResults(alnSeqNo, 3).isEmpty(); i++) Thread.sleep(100);
        Thread.sleep(2000);
        List<?> pairs = AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1"), MSADataManager.getInstance().getResult(alnSeqNo, 3).getAnalysisNo());
        assertFalse(pairs.isEmpty());
        String sp1Row = itsRows.get("SP1"), sp2Row = itsRows.get("SP2");
        for (Object o : pairs)
        {
            PrimerPair p = (PrimerPair) o;
            int s = p.getSensePrimer().getstartPos() - 1 + p.getSensePrimer().getBases().length(), a = p.getAntiSensePrimer().getstartPos() - p.getAntiSensePrimer().getBases().length();
            assertEquals(sp1Row.substring(s - 5, s), sp2Row.substring(s - 5, s), p.getSensePrimer().getBases());
            assertEquals(sp1Row.substring(a, a + 5), sp2Row.substring(a, a + 5), p.getAntiSensePrimer().getBases());
        }
    }

    /** SYBR Green Species Search, conserved, then unique to Set A with Set B the same bases as Set A: the unique search finds
     * no pair, and the conserved pairs leave the store and the oligo table. */
    @Test
    @Timeout(240)
    void sybrGreenSearchFindingNoPairReplacesTheEarlierPairs() throws Exception
    {
        String base = TestProject.template(300, 11);
        ALTopFrame f = start(base, base, base, base);
        int alnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        search(item(f.getJMenuBar(), "Species Search"), 0, alnSeqNo, 3);
        assertFalse(AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1")).isEmpty());
        SwingUtilities.invokeLater(item(f.getJMenuBar(), "Species Search")::doClick);
        sets(2);
        for (int i = 0; i < 300 && MSADataManager.getInstance().getSeqStatus(alnSeqNo, 3) != 10; i++) Thread.sleep(100);
        Thread.sleep(2000);
        selectAlignment();
        assertTrue(AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get("SP1")).isEmpty());
        assertEquals(0, f.getOligoTblPanel().getTable().getRowCount());
    }

    /** Taxa Search for a minimal set unique to Set A: with its sets found, the Minimal Probe Matrix's Alternate is on. */
    @Test
    @Timeout(240)
    void minimalSetTaxaSearchTurnsTheMatrixAlternateOn() throws Exception
    {
        ALTopFrame f = start();
        search(item(f.getJMenuBar(), "Taxa Search"), 3, ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo(), 3);
        SwingUtilities.invokeAndWait(() -> f.getTabbedPane().setSelectedIndex(f.getTabbedPane().indexOfTab(ALTopFrame.MINIMAL_PROBE_MATRIX)));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(f.itsAlternateMinSetAction.isEnabled());
    }

    /** Minimal set, unique to Set A, with SP1 and SP2 differing wherever SP3 and SP4 do: the first set holds pairs of each;
     * the SYBR Green export of the four aligned sequences writes one header and the shown set's pairs of Set A, each where its row says. */
    @Test
    @Timeout(240)
    void sybrGreenMinimalSetDetectsSetASequencesThatDiffer() throws Exception
    {
        ALTopFrame f = start(true);
        int alnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        search(item(f.getJMenuBar(), "Species Search"), 3, alnSeqNo, 3);
        for (String a : List.of("SP1", "SP2"))
            checkPairs(a, AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get(a), 1), new MeltingCalculator(f.getApp().getReactionConditions()));

        JTable sub = f.getAlignedSubSeqPanel().getTable();
        SwingUtilities.invokeAndWait(() -> sub.setRowSelectionInterval(0, sub.getRowCount() - 1));
        runDialog(item(f.getJMenuBar(), "Export SYBR\u00AE Green Results..."));
        List<String> lines = Files.readAllLines(itsDir.resolve("export.txt"));
        List<String> head = List.of(lines.get(0).split("\t"));
        assertEquals(1, lines.stream().filter(l -> l.startsWith("ACCNNO\t")).count());
        assertTrue(lines.size() > 2);
        Map<String, List<String>> rows = new HashMap<>();
        for (String l : lines.subList(1, lines.size()))
        {
            List<String> r = List.of(l.split("\t"));
            String bases = r.get(head.indexOf("BASES")), s = r.get(head.indexOf("SENSESEQBASE")), a = r.get(head.indexOf("ANTISEQBASE"));
            int sp = Integer.parseInt(r.get(head.indexOf("SENSEPOS"))), ap = Integer.parseInt(r.get(head.indexOf("ANTIPOS")));
            assertTrue(r.get(0).matches(".*SP[12]"), l);
            assertEquals(s, bases.substring(sp - 1, sp - 1 + s.length()));
            assertEquals(a, SequenceUtil.reverseComplement(bases.substring(ap - a.length(), ap)));
            rows.computeIfAbsent(r.get(0).substring(r.get(0).length() - 3), k -> new ArrayList<>()).add(s + sp + a + ap);
        }
        // each sequence's rows are the pairs of the set the view shows, once each
        for (String seq : List.of("SP1", "SP2"))
        {
            List<String> shown = new ArrayList<>();
            for (Object o : AppData.getPrimerDb().getPrimerPairs(itsSeqNos.get(seq), MSADataManager.getInstance().getResult(alnSeqNo, 3).getAnalysisNo()))
            {
                PrimerPair p = (PrimerPair) o;
                shown.add(p.getSensePrimer().getBases() + p.getSensePrimer().getstartPos() + p.getAntiSensePrimer().getBases() + p.getAntiSensePrimer().getstartPos());
            }
            assertEquals(shown, rows.get(seq));
        }
    }

    /** Each pair sits on the sequence where it is said to, its antisense primer after its sense one, and each primer differs
     * from SP3 and SP4 in 3 of its last 5 bases; Tm as calculated, the product within the limits with its Tm. */
    void checkPairs(String seq, List<?> pairs, MeltingCalculator calc)
    {
        assertFalse(pairs.isEmpty());
        for (Object o : pairs)
        {
            PrimerPair p = (PrimerPair) o;
            String s = p.getSensePrimer().getBases(), a = p.getAntiSensePrimer().getBases();
            int sp = p.getSensePrimer().getstartPos() - 1, ap = p.getAntiSensePrimer().getstartPos();
            assertEquals(s, itsRows.get(seq).substring(sp, sp + s.length()));
            assertEquals(a, SequenceUtil.reverseComplement(itsRows.get(seq).substring(ap - a.length(), ap)));
            assertTrue(sp + s.length() <= ap - a.length(), s + " " + a);
            // the product within the search's limits (100-250 bases), its Tm at the reaction conditions
            String product = itsRows.get(seq).substring(sp, ap).replace("-", "");
            assertEquals(product.length(), p.getProdLength());
            assertTrue(product.length() >= 100 && product.length() <= 250, s + " " + a + " " + product.length());
            assertEquals(calc.calcProductTm(product), p.getProdTm(), 0.01);
            for (String b : List.of("SP3", "SP4"))
            {
                assertTrue(mismatches(s.substring(s.length() - 5), itsRows.get(b).substring(sp + s.length() - 5, sp + s.length())) >= 3, s + " " + b);
                assertTrue(mismatches(a.substring(a.length() - 5), SequenceUtil.reverseComplement(itsRows.get(b).substring(ap - a.length(), ap - a.length() + 5))) >= 3, a + " " + b);
            }
            assertEquals(calc.calcTm(s), p.getSensePrimer().getTm(), 0.01);
            assertEquals(taOpt(p), p.getProdTaOpt(), 0.01);
        }
    }

    int itsAlnSeqNo;

    /** Starts the designer on the alignment (its number in itsAlnSeqNo) and runs TaqMan mode's Species Search on it. */
    ALTopFrame taqManSpeciesSearch() throws Exception
    {
        ALTopFrame f = start();
        itsAlnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        SwingUtilities.invokeAndWait(() -> f.switchToMode(1));
        selectAlignment();
        search(item(f.getJMenuBar(), "Species Search"), 2, itsAlnSeqNo, 1);
        return f;
    }

    /** Ta opt as the primer search takes it from the pair's primers' and product's Tm. */
    static float taOpt(PrimerPair p) { return 0.3f * Math.min(p.getSensePrimer().getTm(), p.getAntiSensePrimer().getTm()) + 0.7f * p.getProdTm() - 14.9f; }

    /** TaqMan Species Evaluation of the searched probe and one oligo of SP3: OK stores and closes the evaluated oligos. */
    @Test
    @Timeout(240)
    void taqManSpeciesEvaluationStoresOnceAndLeavesOutSetBOligos() throws Exception
    {
        ALTopFrame f = taqManSpeciesSearch();
        MeltingCalculator calc = new MeltingCalculator(f.getApp().getReactionConditions());
        for (Object o : AppData.getTaqmanPrimerDao().getPrimerPairs(itsSeqNos.get("SP1"))) // each pair's product with its Tm
        {
            PrimerPair p = (PrimerPair) o;
            String product = itsRows.get("SP1").substring(p.getSensePrimer().getstartPos() - 1, p.getAntiSensePrimer().getstartPos()).replace("-", "");
            assertEquals(product.length(), p.getProdLength());
            assertEquals(calc.calcProductTm(product), p.getProdTm(), 0.01);
        }
        com.braderen.common.taqman.data.TaqMan none = com.braderen.oligoproject.general.db.DbManager.getTaqManDb().getSelectedTaqMan(itsSeqNos.get("SP3"));
        assertTrue(none == null || none.getBases() == null || none.getBases().isEmpty());
        String inSetB = itsRows.get("SP3").substring(60, 80);
        Files.writeString(itsDir.resolve("Open Properties File.out"), ">InSetB\n" + inSetB + "\n");
        runDialog(item(f.getJMenuBar(), "Open Properties File"));

        SwingUtilities.invokeLater(item(f.getJMenuBar(), "Species Evaluation")::doClick);
        sets(2, 1); // unique probes and unique primers
        answer("Evaluate Oligo", "Yes");
        answer("Species Specific TaqMan", "OK");
        Thread.sleep(2000);
        for (Window w : Window.getWindows())
            assertFalse(w instanceof JDialog d && d.isShowing() && find(d, JTable.class, null) != null, "the evaluated oligos are shown again");
        for (Object o : MSADataManager.getInstance().getResult(itsAlnSeqNo, 1).getOligos())
            assertNotEquals(inSetB, ((Oligo) o).getSequence());
    }

    /** TaqMan Species Search: the probes' Tm at TaqMan mode's probe concentration (200 nM), their primers' at its oligo
     * concentration (250 nM); probes and primers with their hairpin and self dimer dG, pairs with their cross dimer dG and Ta opt
     * as the Standard search takes them, primers rated; SP1 picked among the aligned sequences, the Alternate TaqMan dialog
     * lists SP1's probes where its row has their bases. */
    @Test
    @Timeout(240)
    void taqManSpeciesSearchStoresItsProbesAndPairsAsTheStandardSearch() throws Exception
    {
        ALTopFrame f = taqManSpeciesSearch();
        MeltingCalculator calc = new MeltingCalculator(f.getApp().getReactionConditions());
        List<?> probes = DbManager.getTaqManDb().getTaqMans(itsSeqNos.get("SP1"), 0);
        assertTrue(probes.size() > 1);
        for (Object o : probes)
        {
            String b = ((TaqMan) o).getSequence();
            assertEquals(calc.calcTm(b, 200), ((TaqMan) o).getTm(), 0.01, b);
            assertEquals(dg(calc.findHairpin(b, false)), ((TaqMan) o).getHPDgIntr(), 0.01, b);
            assertEquals(dg(calc.findDimer(b, b, false)), ((TaqMan) o).getDimerDgIntr(), 0.01, b);
        }
        List<?> pairs = AppData.getTaqmanPrimerDao().getPrimerPairs(itsSeqNos.get("SP1"));
        assertFalse(pairs.isEmpty());
        for (Object o : pairs)
        {
            PrimerPair p = (PrimerPair) o;
            String s = p.getSensePrimer().getBases(), a = p.getAntiSensePrimer().getBases();
            assertEquals(calc.calcTm(s, 250), p.getSensePrimer().getTm(), 0.01, s);
            assertEquals(dg(calc.findHairpin(s, false)), p.getSensePrimer().getHPDgIntr(), 0.01, s);
            assertEquals(dg(calc.findDimer(a, a, false)), p.getAntiSensePrimer().getDimerDgIntr(), 0.01, a);
            assertEquals(dg(calc.findDimer(s, a, false)), p.getCrossDimerDgIntr(), 0.01, s + " " + a);
            assertTrue(p.getSensePrimer().getRating() > 0 && p.getAntiSensePrimer().getRating() > 0, s + " " + a);
            assertEquals(taOpt(p), p.getProdTaOpt(), 0.01, s + " " + a);
        }
        JTable sub = f.getAlignedSubSeqPanel().getTable();
        SwingUtilities.invokeAndWait(() -> sub.setRowSelectionInterval(0, 0));
        Thread.sleep(1000);
        SwingUtilities.invokeLater(f.getOligoTblPanel().getAltProbeBtn()::doClick);
        JTable t = null;
        for (int i = 0; i < 100 && t == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && d.getTitle().equals("Alternate Assay")) t = find(d, JTable.class, null);
        assertEquals(probes.size(), t.getRowCount());
        for (int r = 0; r < t.getRowCount(); r++)
        {
            String bases = t.getValueAt(r, 2).toString();
            int at = Integer.parseInt(t.getValueAt(r, 3).toString()) - 1;
            assertEquals(bases, itsRows.get("SP1").substring(at, at + bases.length()));
        }
        SwingUtilities.invokeAndWait(((Window) SwingUtilities.getWindowAncestor(t))::dispose);
    }

    /** TaqMan Taxa Search, minimal set unique to Set A: every set's TaqMan of SP1 comes with its flanking pair, so with the BLAST
     * tab shown a click on SP1's aligned row throws nothing, and the oligo table shows SP1's probe inside its pair's product,
     * where SP1's row has their bases (the antisense primer as the reverse complement). */
    @Test
    @Timeout(240)
    void taqManTaxaSearchStoresEachProbeWithItsPair() throws Exception
    {
        ALTopFrame f = start();
        itsAlnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        SwingUtilities.invokeAndWait(() -> f.switchToMode(1));
        selectAlignment();
        search(item(f.getJMenuBar(), "Taxa Search"), 3, itsAlnSeqNo, 1);
        for (int set = 1; set <= MSADataManager.getInstance().getResults(itsAlnSeqNo, 1).size(); set++)
        {
            List<?> taqMans = DbManager.getTaqManDb().getMatrixTaqMans(itsSeqNos.get("SP1"), set);
            assertFalse(taqMans.isEmpty(), "set " + set);
            for (Object o : taqMans) assertFalse(((TaqMan) o).getPrimerIndexSet().isEmpty(), "set " + set);
        }
        JTabbedPane tabs = f.getTabbedPane();
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("BLAST")));
        JTable sub = f.getAlignedSubSeqPanel().getTable(), table = f.getOligoTblPanel().getTable();
        SwingUtilities.invokeAndWait(() -> sub.setRowSelectionInterval(0, 0)); // threw NoSuchElementException (getPPairNoList)
        assertEquals(4, table.getRowCount());
        String sp1 = itsRows.get("SP1"), probe = (String) table.getValueAt(1, 2), s = (String) table.getValueAt(1, 4), a = (String) table.getValueAt(1, 5);
        int at = sp1.indexOf(probe), end = sp1.indexOf(SequenceUtil.reverseComplement(a));
        assertTrue(sp1.indexOf(s) >= 0 && sp1.indexOf(s) + s.length() <= at && at >= 0 && at + probe.length() <= end, probe + " " + s + " " + a);
    }

    /** Beacon and expression probe Species Search: the oligos of each Set A sequence are stored where the beacon and probe modes
     * read them, at the columns that hold their bases in SP1 and SP2, with their Tm at the probe concentration, none for SP3; the
     * checked one shows in the oligo table (alignment or SP1 selected) and the Alignment View marks it at its columns. */
    @Test
    @Timeout(240)
    void beaconAndProbeSpeciesSearchStoreAndShowTheirOligos() throws Exception
    {
        ALTopFrame f = start();
        itsServer = new StandInServer(itsDir.toFile()); // the beacon search checks the connection first: Internet Settings point at the stand-in
        itsServer.start(0);
        SwingUtilities.invokeLater(item(f.getJMenuBar(), "Internet Settings")::doClick);
        for (int i = 0; i < 100 && !(Window.getWindows()[Window.getWindows().length - 1] instanceof JDialog d && d.isShowing() && d.getTitle().equals("Internet Settings")); i++) Thread.sleep(100);
        JDialog settings = (JDialog) Window.getWindows()[Window.getWindows().length - 1];
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(settings, JTextField.class, null).getParent().getComponent(7)).setText("http://127.0.0.1:" + itsServer.getPort() + "/");
            find(settings, JButton.class, "OK").doClick();
        });
        itsAlnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        for (int mode : new int[] {0, 2})
        {
            SwingUtilities.invokeAndWait(() -> f.switchToMode(mode));
            selectAlignment();
            search(item(f.getJMenuBar(), "Species Search"), 2, itsAlnSeqNo, mode);
            MeltingCalculator calc = new MeltingCalculator(f.getApp().getReactionConditions()); // the mode's
            List<?> oligos = mode == 0 ? AppData.getBeaconDB().findBeacons(itsSeqNos.get("SP1")) : AppData.getProbeStore().getProbesBySeq(itsSeqNos.get("SP1"));
            assertFalse(oligos.isEmpty());
            for (Object o : oligos)
            {
                String b = ((Probe) o).getSequence();
                int at = ((Probe) o).getstartPos() - 1;
                for (String seq : List.of("SP1", "SP2")) assertEquals(b, itsRows.get(seq).substring(at, at + b.length()));
                assertEquals(calc.calcProbeTm(b), ((Probe) o).getTm(), 0.01, b);
            }
            assertTrue((mode == 0 ? AppData.getBeaconDB().findBeacons(itsSeqNos.get("SP3")) : AppData.getProbeStore().getProbesBySeq(itsSeqNos.get("SP3"))).isEmpty());
            Probe shown = (Probe) oligos.get(0);
            JTable table = f.getOligoTblPanel().getTable(), sub = f.getAlignedSubSeqPanel().getTable(); // the mode's
            for (int sel = 0; sel < 2; sel++, SwingUtilities.invokeAndWait(() -> sub.setRowSelectionInterval(0, 0)), Thread.sleep(1000))
            {
                assertEquals(4, table.getRowCount());
                assertEquals(List.of(shown.getSequence(), shown.getSequence()), List.of(table.getValueAt(1, 2), table.getValueAt(3, 2)));
                assertEquals("Best", sub.getValueAt(0, 1)); // SP1 rated by its oligo's own rating (an expression probe's pair is rated as its probe)
            }
            selectAlignment();
            Thread.sleep(1000);
            Map<String, List<GUIOligo>> marks = f.getSeqDocument().getHybportionMap();
            String sp1 = marks.keySet().stream().filter(k -> k.endsWith("_SP1")).findFirst().orElseThrow();
            assertEquals(List.of(shown.getstartPos() - 1, shown.getLength()), List.of(marks.get(sp1).get(0).getPosition(), marks.get(sp1).get(0).getLength()));
        }
    }

    /** Expression probe Species Search (unique to Set A, conserved primers): each probe of SP1 is stored with the pair of primers
     * around it, at their bases (the antisense one the reverse complement), and the alignment's primer status reads Complete;
     * Option Multiplexing on the alignment shows the probe against the pair's primers; after a minimal set Taxa Search the alignment
     * view marks the probe and its primers. */
    @Test
    @Timeout(240)
    void probeSpeciesSearchDesignsThePrimersAroundItsProbesForOptionMultiplexing() throws Exception
    {
        ALTopFrame f = start();
        itsAlnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        SwingUtilities.invokeAndWait(() -> f.switchToMode(2));
        selectAlignment();
        search(item(f.getJMenuBar(), "Species Search"), 2, itsAlnSeqNo, 2);
        String sp1 = itsRows.get("SP1");
        List<?> probes = AppData.getProbeStore().getProbesBySeq(itsSeqNos.get("SP1")), pairs = AppData.getExpPrimerDao().getPrimerPairs(itsSeqNos.get("SP1"));
        assertFalse(probes.isEmpty());
        for (Object o : probes)
        {
            Probe p = (Probe) o;
            PrimerPair pp = (PrimerPair) pairs.get((Integer) p.getPrimerIndexSet().first() - 1);
            String s = pp.getSensePrimer().getBases(), a = pp.getAntiSensePrimer().getBases();
            int sp = pp.getSensePrimer().getstartPos() - 1, ap = pp.getAntiSensePrimer().getstartPos();
            assertEquals(List.of(s, a), List.of(sp1.substring(sp, sp + s.length()), SequenceUtil.reverseComplement(sp1.substring(ap - a.length(), ap))));
            assertTrue(sp + s.length() < p.getstartPos() && p.getstartPos() - 1 + p.getLength() <= ap - a.length(), s + " " + p.getSequence() + " " + a);
        }
        assertEquals("Complete", f.getSearchStatusTable().getModel().getValueAt(4, 1)); // the alignment's primer status

        SwingUtilities.invokeLater(() -> f.muxStdPrimerAction(null));
        JDialog dlg = null;
        for (int i = 0; i < 300 && dlg == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && "Multiplex Probe".equals(d.getTitle())) dlg = d;
        JTable t = find(dlg, JTable.class, null);
        StringBuilder shown = new StringBuilder();
        for (int r = 0; r < t.getRowCount(); r++)
            for (java.awt.Component c : ((Container) t.getValueAt(r, 2)).getComponents()) shown.append(((JLabel) c).getText()).append('\n');
        PrimerPair first = (PrimerPair) pairs.get(0); // the pair of SP1's first probe, the one multiplexed
        assertTrue(shown.indexOf("5' " + ((Probe) probes.get(0)).getSequence() + " 3'") >= 0, shown.toString());
        assertTrue(shown.indexOf("3' " + new StringBuilder(first.getSensePrimer().getBases()).reverse() + " 5'") >= 0
            || shown.indexOf("3' " + new StringBuilder(first.getAntiSensePrimer().getBases()).reverse() + " 5'") >= 0, shown.toString());
        SwingUtilities.invokeAndWait(dlg::dispose);

        // Taxa Search, minimal set unique to Set A: the alignment view marks SP1's probe of set 1 and its primers on their bases
        search(item(f.getJMenuBar(), "Taxa Search"), 3, itsAlnSeqNo, 2);
        Probe p = (Probe) AppData.getProbeStore().getMinimalSetProbes(itsSeqNos.get("SP1"), 1).get(0);
        PrimerPair pp = (PrimerPair) AppData.getExpPrimerDao().getPrimerPairs(itsSeqNos.get("SP1")).get((Integer) p.getPrimerIndexSet().first() - 1);
        Map<String, List<GUIOligo>> marks = f.getSeqDocument().getHybportionMap();
        List<String> marked = new ArrayList<>();
        for (GUIOligo o : marks.get(marks.keySet().stream().filter(k -> k.endsWith("_SP1")).findFirst().orElseThrow()))
            marked.add(sp1.substring(o.getPosition(), o.getPosition() + o.getLength()).replace("-", ""));
        assertEquals(List.of(p.getSequence(), pp.getSensePrimer().getBases(), SequenceUtil.reverseComplement(pp.getAntiSensePrimer().getBases())), marked);
    }

    static float dg(MeltingCalculator.Dimer d) { return d == null ? 0 : Math.min(0, d.deltaG); }

    /** TaqMan and expression probe Species Search, unique to Set A, SP4 with 3 bases deleted inside a repeat (its row has gaps
     * there) and SP3 differing in blocks: each probe of SP1 differs from SP4's own bases in 2 or more bases wherever it is put. */
    @Test
    @Timeout(240)
    void uniqueProbesDifferFromTheBasesOfASetBSequenceWithAGap() throws Exception
    {
        String base = new StringBuilder(TestProject.template(480, 11)).replace(244, 257, "CCATAGTAAAAGG").toString();
        StringBuilder b = new StringBuilder(base);
        for (int blk = 20; blk < 470; blk += 40)
            for (int i = blk; i < blk + 4; i++) b.setCharAt(i, "ACGT".charAt(("ACGT".indexOf(b.charAt(i)) + 1) % 4));
        String sp4 = new StringBuilder(base).delete(249, 252).toString();
        ALTopFrame f = start(base, base, b.toString(), sp4);
        itsAlnSeqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        for (int mode : new int[] {1, 2})
        {
            SwingUtilities.invokeAndWait(() -> f.switchToMode(mode));
            selectAlignment();
            search(item(f.getJMenuBar(), "Species Search"), 2, itsAlnSeqNo, mode);
            List<?> probes = mode == 1 ? DbManager.getTaqManDb().getTaqMans(itsSeqNos.get("SP1"), 0) : AppData.getProbeStore().getProbesBySeq(itsSeqNos.get("SP1"));
            assertFalse(probes.isEmpty());
            for (Object o : probes)
            {
                String p = ((Probe) o).getSequence();
                for (int i = 0; i + p.length() <= sp4.length(); i++) assertTrue(mismatches(p, sp4.substring(i, i + p.length())) >= 2, p + " at " + i);
            }
        }
    }

    /** Waits for the dialog whose title starts so and clicks its button. */
    static void answer(String title, String button) throws Exception
    {
        for (int i = 0; i < 300; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && d.getTitle().startsWith(title) && find(d, JButton.class, button) != null)
                {
                    SwingUtilities.invokeAndWait(() -> find(d, JButton.class, button).doClick());
                    return;
                }
        fail("no dialog " + title);
    }

    /** Runs the search with SP3 and SP4 in Set B and the analysis type at the index; waits for its results. */
    void search(JMenuItem anItem, int type, int alnSeqNo, int mode) throws Exception
    {
        MSADataManager.getInstance().putResults(alnSeqNo, mode, new ArrayList(), null);
        SwingUtilities.invokeLater(anItem::doClick);
        sets(type);
        for (int i = 0; i < 300 && MSADataManager.getInstance().getResults(alnSeqNo, mode).isEmpty(); i++) Thread.sleep(100);
        assertFalse(MSADataManager.getInstance().getResults(alnSeqNo, mode).isEmpty());
        Thread.sleep(2000);
        selectAlignment();
    }

    /** The alignment row of the Aligned Sequences tab selected. */
    void selectAlignment() throws Exception
    {
        JTabbedPane tabs = itsFrame.getSeqInfoTabPane();
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")));
        SwingUtilities.invokeAndWait(() -> itsFrame.getALNFilePanel().getTable().setRowSelectionInterval(4, 4));
    }

    static void sets(int type) throws Exception { sets(type, 0); }

    /** In the search dialog shown: SP3 and SP4 to Set B, the analysis type and the primer design at their indexes, no alignment view, OK. */
    static void sets(int type, int primers) throws Exception
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && find(d, JList.class, null) != null)
                {
                    SwingUtilities.invokeAndWait(() -> {
                        // the sequences not searched yet, which the beacon search lists in Set B, back to Set A
                        JList setBList = find((Container) find(d, JButton.class, "<").getParent().getParent().getParent().getComponent(2), JList.class, null);
                        setBList.setSelectionInterval(0, setBList.getModel().getSize() - 1);
                        find(d, JButton.class, "<").doClick();
                        JList setA = find(d, JList.class, null);
                        List<Integer> b = new ArrayList<>();
                        for (int r = 0; r < setA.getModel().getSize(); r++)
                            if (setA.getModel().getElementAt(r).toString().matches(".*SP[34]")) b.add(r);
                        setA.setSelectedIndices(b.stream().mapToInt(Integer::intValue).toArray());
                        find(d, JButton.class, ">").doClick();
                        find(d, JComboBox.class, null).setSelectedIndex(type);
                        primerDesign(d, primers);
                        find(d, JCheckBox.class, null).setSelected(false);
                        find(d, JButton.class, "OK").doClick();
                    });
                    return;
                }
        fail("no search dialog");
    }

    static void primerDesign(Container c, int index)
    {
        for (java.awt.Component x : c.getComponents())
        {
            if (x instanceof JComboBox b && "Conserved primers".equals(b.getItemAt(0))) b.setSelectedIndex(index);
            if (x instanceof Container cc) primerDesign(cc, index);
        }
    }

    static int mismatches(String a, String b)
    {
        int n = 0;
        for (int i = 0; i < a.length(); i++) if (a.charAt(i) != b.charAt(i)) n++;
        return n;
    }

    @AfterEach
    void close()
    {
        if (itsFrame != null)
        {
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        System.setProperty("user.dir", itsUserDir);
        if (itsServer != null) itsServer.stop();
    }
}
