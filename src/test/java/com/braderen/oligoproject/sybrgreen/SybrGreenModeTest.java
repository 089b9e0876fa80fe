/*
 * Runs SYBR Green (mode 5) primer searches the way the primer controller starts them, then reads
 * back what AppData's primer, SNP, error and BLAST stores hold. The task helper puts the shared
 * sequence module into mode 5 and builds a PrimerSearchTask, which the tests run synchronously.
 * The cases covered are a junction search over three exons, a failing given pair, stale BLAST
 * hits, SNP mutant primers and GC limits. The frame tests also start the designer on the test
 * project, switch to mode 5, select the first row and drive the frame on the event thread;
 * withSnpDesignShown bundles that setup for the SNP cases. After each test the app mode is reset
 * to 0 and the project is closed.
 */
package com.braderen.oligoproject.sybrgreen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.pp.primer.actions.PrimerSearchTask;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SYBR Green mode (5) searches as its primer controller starts them: the junction search and the evaluation of given primers. */
class SybrGreenModeTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception
    {
        // The app mode lives in a shared module, so a test left in mode 5 would carry that mode
        // into the next one.
        AppContext.itsSeqModule.setAppMode(0);
        Database.getInstance().closeProject();
    }

    /** A sequence with the exons 1-160, 161-330 and 331-500 stored as its features. */
    static SeqInfo exonSequence(Path dir) throws Exception
    {
        TestProject.create(dir);
        SeqInfo info = TestProject.add("EX000001", TestProject.template(500, 3));
        // Exons are inclusive ranges; each junction is the last base of an exon other than the
        // final one, here 160 and 330.
        TestProject.exons(info.getSeqNo(), new int[] { 1, 160 }, new int[] { 161, 330 }, new int[] { 331, 500 });
        return info;
    }

    static boolean spans(Primer p, int[] junctions)
    {
        // Type 0 is a sense primer, whose startPos is its lowest base. For the other type,
        // startPos is the highest base, so the lowest is start - length + 1; for example, start
        // 200 and length 20 cover 181..200.
        int first = p.getType() == 0 ? p.getstartPos() : p.getstartPos() - p.getLength() + 1;
        return Junctions.spans(junctions, first, p.getLength());
    }

    PrimerSearchTask task(SeqInfo info, int type, PrimerParameters params, String kind)
    {
        // The mode is set before the task is built, so the task is constructed in SYBR Green mode.
        AppContext.itsSeqModule.setAppMode(5);
        // The tests use type 1 with kind JUNCTION_PRIMER_SEARCH, type 7 with ManualPrimerParams
        // for given primers, and type 0 for a plain search. DefaultTableModel(1, 20) is a one-row,
        // twenty-column model.
        return new PrimerSearchTask(List.of(info), new DataSource2("Primer"), new ReactionConditions(5), new DefaultTableModel(1, 20), type, params, kind);
    }

    @Test
    void junctionSearchPairSpansAnExonJunction() throws Exception
    {
        SeqInfo info = exonSequence(itsDir);
        int seqNo = info.getSeqNo();
        PrimerSearchTask task = task(info, 1, new PrimerParameters(), "JUNCTION_PRIMER_SEARCH");
        // The sequence's exon locations are handed to the task before run.
        task.setJunctions(DBModuleFactory.getSeqFeatureModule().getExonsLocationList(seqNo));
        task.run();
        PrimerPair pair = AppData.getPrimerDb().getPrimerPair(seqNo);
        int[] junctions = Junctions.ofSequence(seqNo);
        // Three exons ending at 160, 330 and 500 give two junctions, because the final exon's end
        // is not one.
        assertArrayEquals(new int[] { 160, 330 }, junctions);
        // Only one primer of the pair needs to span a junction; the message prints both primers if
        // neither does.
        assertTrue(spans(pair.getSensePrimer(), junctions) || spans(pair.getAntiSensePrimer(), junctions), pair.getSensePrimer() + " " + pair.getAntiSensePrimer());
    }

    @Test
    void evaluatedPairThatFailsIsExportedWithItsError() throws Exception
    {
        SeqInfo info = exonSequence(itsDir);
        int seqNo = info.getSeqNo();
        String seq = TestProject.template(500, 3);
        // a short sense and a long antisense primer: their Tm differ far beyond the limit, so the pair rates 0 (Failed)
        String sense = seq.substring(40, 52), anti = OligoDesigner.reverseComplement(seq.substring(300, 335));
        task(info, 7, new ManualPrimerParams(new PrimerParameters(), new String[] { sense, anti }), "").run();
        // The failing pair is still stored as the sequence's pair, with its given sense bases.
        assertEquals(sense, AppData.getPrimerDb().getPrimerPair(seqNo).getSensePrimer().getBases());
        assertEquals("Failed", new com.braderen.dbtools.SequenceDbAccess().getSeqColumn(seqNo, "SYBRPRIMERSTATUS"));
        // Exactly one error row, joined to the sequence's accession, is expected for this
        // sequence.
        ResultSet rs = AppData.getPrimerDb().getErrorRows(List.of("NSEQUENCE.ACCNNO", "E.ERROR"), List.of(seqNo));
        assertTrue(rs.next());
        assertTrue(rs.getString(2).startsWith("The given primers fail"), rs.getString(2));
        assertFalse(rs.next());
    }

    @Test
    void primerSearchRemovesTheStalePrimerBlastOfItsModeOnly() throws Exception
    {
        SeqInfo info = exonSequence(itsDir);
        int seqNo = info.getSeqNo();
        // primer pair BLASTs of the sequence: the TaqMan mode's (1) and the SYBR Green mode's (5) last pair
        for (int mode : new int[] { 1, 5 })
            AppData.getBlastDao().saveHits(seqNo, mode, 1, -1, 102, -1, -1, List.of(List.of("Sense Primer 1", "All organisms", "nt", "3 hits")), "report");
        task(info, 0, new PrimerParameters(), "").run();
        // After the mode-5 search, the TaqMan mode's hits remain and only the SYBR Green mode's
        // are gone.
        assertTrue(AppData.getBlastDao().hasResults(seqNo, 1, 102, 1));
        assertFalse(AppData.getBlastDao().hasResults(seqNo, 5, 102, 1));
    }

    @Test
    void theSequenceViewMarksEachPrimerOnItsBases() throws Exception
    {
        TestProject.create(itsDir);
        String bases = TestProject.template(700, 5);
        SeqInfo info = TestProject.add("SV000001", bases);
        task(info, 0, new PrimerParameters(), "").run(); // Primer Search
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(5); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // An empty invokeAndWait returns only after events queued by the selection have been
            // handled.
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            java.lang.reflect.Field f = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsViewOligoPanel");
            f.setAccessible(true);
            com.braderen.oligoproject.seqview.ViewOligoPanel view = (com.braderen.oligoproject.seqview.ViewOligoPanel) f.get(frame);
            PrimerPair pair = AppData.getPrimerDb().getPrimerPair(info.getSeqNo());
            // the bases marked on each strand, as the primer reads them (antisense: reverse complement)
            StringBuilder sense = new StringBuilder(), anti = new StringBuilder();
            // Positions run from 1, so a position's base is charAt(pos - 1). Antisense bases are
            // collected in sense order, which is why they are reverse-complemented before the
            // comparison.
            for (int pos = 1; pos <= bases.length(); pos++)
                if (view.at(pos) != null && view.at(pos).getType() == 0)
                    (view.at(pos).isSense() ? sense : anti).append(bases.charAt(pos - 1));
            assertEquals(List.of(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases()), List.of(sense.toString(), OligoDesigner.reverseComplement(anti.toString())));
        }
        finally
        {
            // Any other window the frame opened is disposed as well, so none is left open for the
            // next test.
            for (java.awt.Window w : java.awt.Window.getWindows()) if (w != frame) w.dispose();
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void aSelectedSnpGivesThePairAMutantPrimerEndingOnTheSnpsOtherBase() throws Exception
    {
        TestProject.create(itsDir);
        String bases = TestProject.template(700, 5);
        SeqInfo info = TestProject.add("SN000001", bases);
        int seqNo = info.getSeqNo(), snp = 310;
        // other is G when the wild base is A and A otherwise, so it always differs from the wild
        // base.
        String wild = bases.substring(snp - 1, snp), other = wild.equals("A") ? "G" : "A";
        AppData.getSnpDao().addSnp(seqNo, snp, wild, other); // as Add SNP stores it, Selected
        AppContext.itsSeqModule.updateSearchStatus(seqNo, "SNPSTATUS", "Selected");
        task(info, 0, new PrimerParameters(), "").run();
        // the checked pair as the export reads its mutant row
        ResultSet rs = AppData.getPrimerDb().getBestMutantRows(List.of("SENSESEQBASE", "SENSEPOS", "ANTISEQBASE", "ANTIPOS", "MUTANTSEQBASE", "MUTANTPOS", "MUTANTTYPE"), seqNo);
        assertTrue(rs.next());
        // MUTANTTYPE tells whether the mutant primer is on the sense side, and that picks which
        // wild columns (bases and position) are read.
        boolean sense = rs.getBoolean(7);
        String w = rs.getString(sense ? 1 : 3), m = rs.getString(5);
        // last is the index of the 3' base. A sense primer ends at pos + last and an antisense one
        // at pos - last; for example, a 20-base sense primer at 291 ends at 310.
        int pos = rs.getInt(sense ? 2 : 4), last = w.length() - 1;
        // the wild primer's 3' end sits on the SNP with its base, the mutant primer's with the other base (complements on the antisense side)
        assertEquals(snp, sense ? pos + last : pos - last);
        assertEquals(sense ? wild + other : OligoDesigner.reverseComplement(wild) + OligoDesigner.reverseComplement(other), "" + w.charAt(last) + m.charAt(last));
        // Apart from its last base, the mutant primer equals the wild one and lies at the same
        // position.
        assertEquals(w.substring(0, last) + " " + pos, m.substring(0, last) + " " + rs.getInt(6));
        assertEquals(sense, AppData.getPrimerDb().isSenseMutant(seqNo));
        // the SNP Not selected (the tool bar toggle): the plain pair
        AppContext.itsSeqModule.updateSearchStatus(seqNo, "SNPSTATUS", "Not selected");
        task(info, 0, new PrimerParameters(), "").run();
        // After the status is changed to Not selected and the search is run again, no mutant rows
        // remain.
        assertFalse(AppData.getPrimerDb().getAllMutantRows(List.of("MUTANTTYPE"), seqNo).next());
    }

    @Test
    void aSnpSearchPairsThePrimerOnTheSnpWithPrimersInItsProductReach() throws Exception
    {
        TestProject.create(itsDir);
        String bases = TestProject.template(900, 89);
        SeqInfo info = TestProject.add("SN000001", bases);
        // The SNP sits at 300, with C as the wild base and G as the other.
        AppData.getSnpDao().addSnp(info.getSeqNo(), 300, "C", "G"); // Add SNP (a mutant primer ending on G keeps the GC limits), Selected
        AppContext.itsSeqModule.updateSearchStatus(info.getSeqNo(), "SNPSTATUS", "Selected");
        task(info, 0, new PrimerParameters(), "").run();
        // the best primers of the free side over the whole sequence lie beyond the product's reach
        assertNotEquals("Failed", new com.braderen.dbtools.SequenceDbAccess().getSeqColumn(info.getSeqNo(), "SYBRPRIMERSTATUS"));
        PrimerPair pair = AppData.getPrimerDb().getPrimerPair(info.getSeqNo());
        Primer s = pair.getSensePrimer(), a = pair.getAntiSensePrimer();
        // One primer's 3' end lies on 300: for the sense primer that is start + length - 1, for
        // the antisense primer start - length + 1.
        assertTrue(s.getstartPos() + s.getLength() - 1 == 300 || a.getstartPos() - a.getLength() + 1 == 300, s + " " + a);
        // The product length counts both ends; for example, a sense primer at 281 and an antisense
        // primer at 420 give 140.
        assertEquals(a.getstartPos() - s.getstartPos() + 1, pair.getProdLength());
    }

    @Test
    void primerSearchRejectsPrimersOutsideTheGcLimits() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("GC000001", TestProject.template(700, 5));
        task(info, 0, new PrimerParameters(), "").run(); // GC 40-60 %, clamp 1
        PrimerPair pair = AppData.getPrimerDb().getPrimerPair(info.getSeqNo());
        // Both primers of the stored pair must meet the GC percentage range and the minimum clamp;
        // the message shows the bases and values on failure.
        for (Primer p : List.of(pair.getSensePrimer(), pair.getAntiSensePrimer()))
            assertTrue(p.getGCPer() >= 40 && p.getGCPer() <= 60 && p.getGCClamp() >= 1, p.getBases() + " " + p.getGCPer() + " " + p.getGCClamp());
    }

    @Test
    void aSnpSearchKeepsTheMutantPrimersInTheGcLimits() throws Exception
    {
        TestProject.create(itsDir);
        String bases = TestProject.template(700, 5);
        SeqInfo info = TestProject.add("SN000001", bases);
        AppData.getSnpDao().addSnp(info.getSeqNo(), 310, "A", "G"); // Add SNP, Selected
        AppContext.itsSeqModule.updateSearchStatus(info.getSeqNo(), "SNPSTATUS", "Selected");
        PrimerParameters params = new PrimerParameters();
        // The limits are narrowed to 50–55 % GC and a clamp of 2, so the mutant primers are
        // checked against non-default limits.
        params.setMinGCPer(50);
        params.setMaxGCPer(55);
        params.setMinGCClamp(2);
        task(info, 0, params, "").run();
        ResultSet rs = AppData.getPrimerDb().getAllMutantRows(List.of("MUTANTSEQBASE", "MUTANTGCPER", "MUTANTGCCLAMP"), info.getSeqNo());
        assertTrue(rs.next());
        // A do/while is used so the row already read by the assertion above is checked too.
        do assertTrue(rs.getFloat(2) >= 50 && rs.getFloat(2) <= 55 && rs.getInt(3) >= 2, rs.getString(1) + " " + rs.getFloat(2) + " " + rs.getInt(3));
        while (rs.next());
    }

    /** The frame's steps on a 700 b sequence whose pairs were designed with its SNP at 310 selected. */
    interface FrameSteps { void run(com.braderen.al.report.gui.ALTopFrame frame, javax.swing.table.TableModel primers, String bases) throws Exception; }

    /** Designs the pairs with the SNP at 310 selected, starts the designer in SYBR Green mode on the sequence's row, and runs the steps. */
    void withSnpDesignShown(FrameSteps steps) throws Exception
    {
        TestProject.create(itsDir);
        String bases = TestProject.template(700, 5);
        SeqInfo info = TestProject.add("SN000001", bases);
        // The base at position 310 is charAt(309); the other base is chosen as in the earlier SNP
        // test.
        AppData.getSnpDao().addSnp(info.getSeqNo(), 310, bases.substring(309, 310), bases.charAt(309) == 'A' ? "G" : "A"); // Add SNP, Selected
        AppContext.itsSeqModule.updateSearchStatus(info.getSeqNo(), "SNPSTATUS", "Selected");
        task(info, 0, new PrimerParameters(), "").run();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            java.lang.reflect.Field f = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsSYBRGreenManager");
            f.setAccessible(true);
            // The SYBR Green manager's table model is the primer properties table the steps
            // inspect.
            javax.swing.table.TableModel m = ((com.braderen.oligoproject.primer.manager.StandardPrimerManager) f.get(frame)).getTableModel();
            // The mode and row are set on the event thread before the steps run.
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(5); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            steps.run(frame, m, bases);
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void primerPropertiesShowThePlainPairOnceTheSnpIsNotSelected() throws Exception
    {
        withSnpDesignShown((frame, m, bases) -> {
            // With the SNP design, the table has four rows.
            assertEquals(4, m.getRowCount()); // wild, mutant, the other primer, product
            // the tool bar's SNP toggle: Not selected
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.overlookClearSNPActionPerformed(null));
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            // With the SNP not selected, the table shows three rows: Sense, Anti-sense and
            // Product.
            assertEquals(List.of("Sense", "Anti-sense", "Product"), List.of(m.getValueAt(0, 0), m.getValueAt(1, 0), m.getValueAt(2, 0)));
        });
    }

    @Test
    void addSnpShowsThePlainPairWhileTheMutantRowsAreOfAnotherSnp() throws Exception
    {
        withSnpDesignShown((frame, m, bases) -> {
            java.lang.reflect.Field add = com.braderen.oligoproject.general.gui.TopFrame.class.getDeclaredField("itsAddSNPAction");
            add.setAccessible(true);
            javax.swing.Action addSnp = (javax.swing.Action) add.get(frame);
            // Add SNP 500, another SNP than the pairs' mutant primers were designed on; then 310 with a third base
            String third = "ACGT".replace(bases.substring(309, 310), "").replace(bases.charAt(309) == 'A' ? "G" : "A", "").substring(0, 1);
            for (String[] snp : List.of(new String[] { "500", bases.charAt(499) == 'A' ? "G" : "A" }, new String[] { "310", third }))
            {
                // The action is queued without waiting so this thread stays free to find the
                // dialog below.
                javax.swing.SwingUtilities.invokeLater(() -> addSnp.actionPerformed(null));
                java.awt.Window asked = null;
                // Polls the open windows, with no time limit, until a showing dialog titled Add
                // SNP appears.
                while (asked == null)
                    for (java.awt.Window w : java.awt.Window.getWindows())
                        if (w instanceof javax.swing.JDialog d && d.isShowing() && "Add SNP".equals(d.getTitle())) asked = w;
                javax.swing.SwingUtilities.invokeAndWait(() -> { }); // the dialog's showing done
                java.util.List<java.awt.Component> parts = new java.util.ArrayList<>(List.of(asked));
                // The list grows while it is walked, so every nested component of the dialog is
                // collected breadth first.
                for (int i = 0; i < parts.size(); i++)
                    if (parts.get(i) instanceof java.awt.Container c) parts.addAll(List.of(c.getComponents()));
                List<javax.swing.JTextField> fields = parts.stream().filter(c -> c instanceof javax.swing.JTextField).map(c -> (javax.swing.JTextField) c).toList();
                javax.swing.JButton ok = (javax.swing.JButton) parts.stream().filter(c -> c instanceof javax.swing.JButton b && "OK".equals(b.getText())).findFirst().get();
                // The first text field in tree order takes the position and the second takes the
                // base.
                javax.swing.SwingUtilities.invokeAndWait(() -> { fields.get(0).setText(snp[0]); fields.get(1).setText(snp[1]); ok.doClick(); });
                javax.swing.SwingUtilities.invokeAndWait(() -> { });
                // The message names the SNP position whose step failed.
                assertEquals(List.of("Sense", "Anti-sense", "Product"), List.of(m.getValueAt(0, 0), m.getValueAt(1, 0), m.getValueAt(2, 0)), snp[0]);
            }
        });
    }

    @Test
    void junctionsLieAfterExonEndsAndNeedBasesOfBothExons()
    {
        // The exons are given out of order, yet only 199 is a junction; 300 ends the last exon by
        // position.
        int[] j = Junctions.of(List.of(new int[] { 200, 300 }, new int[] { 1, 199 }));
        assertArrayEquals(new int[] { 199 }, j);
        assertTrue(Junctions.spans(j, 197, 6)); // 197..202: three bases each side
        assertFalse(Junctions.spans(j, 198, 6)); // only two bases of the first exon
        assertFalse(Junctions.spans(j, 194, 8)); // 194..201: two bases of the second exon
        // A single exon has no junction.
        assertEquals(0, Junctions.of(List.of(new int[] { 1, 500 })).length);
        // A null exon list gives an empty array rather than an exception.
        assertEquals(0, Junctions.of(null).length);
    }
}
