package com.braderen.neat.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.common.primer.data.Primer;
import com.braderen.neat.data.NEATProbePair;

import java.nio.file.Path;
import java.util.List;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** NEAT probe search as the NEAT mode runs it: probe pairs on a linear sequence, stored and read back by NeatQueries. */
class NeatProbeSearchTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void findsProbePairsAndStoresThem() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(600, 1);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        NEATProbeParameters probe = new NEATProbeParameters();
        NEATSearchParameter params = new NEATSearchParameter(0, "set", probe, new NEATTagParameters());
        DataSource2 progress = new DataSource2("NEAT");
        new NeatProbeSearch(seqs, progress, new ReactionConditions(107), new DefaultTableModel(1, 20), probe, params, false, -1).runSearch();

        assertTrue(progress.isDone());
        List pairs = AppData.getNeatQueries().getPairs(seqNo, -1, -1);
        assertEquals(1, pairs.size());
        List probes = ((NEATProbePair) pairs.get(0)).getProbesList();
        assertEquals(2, probes.size());
        // the pair lists its probes ligation probe (type 1) first; a is the probe found first (the lower number)
        com.braderen.neat.data.NEATProbe p0 = (com.braderen.neat.data.NEATProbe) probes.get(0), p1 = (com.braderen.neat.data.NEATProbe) probes.get(1);
        assertTrue(p0.getProbeType() < p1.getProbeType());
        Primer a = p0.getProbeNo() < p1.getProbeNo() ? p0 : p1, b = a == p0 ? p1 : p0;
        for (Primer p : new Primer[] {a, b}) {
            // an antisense probe's start is the template position of its 5' end
            String site = seq.substring(p.getstartPos() - p.getLength(), p.getstartPos());
            assertEquals(OligoDesigner.reverseComplement(site), p.getSequence());
        }
        // antisense probes that meet at the ligation site, the left one (the ligation probe, listed first) starting with T
        assertEquals(p0.getstartPos(), p1.getstartPos() - p1.getLength());
        assertEquals('T', p0.getSequence().charAt(0));
        // the export of a pair reads the probes of that pair alone (on a sequence with several pairs)
        int seqNo2 = TestProject.add("AB000002", TestProject.template(800, 1)).getSeqNo();
        new NeatProbeSearch(List.of(new SeqInfo(seqNo2, "AB000002", 0)), new DataSource2("NEAT"), new ReactionConditions(107), new DefaultTableModel(1, 20), probe, params, false, -1).runSearch();
        java.sql.ResultSet rs = AppData.getNeatQueries().exportAllProps(new java.util.ArrayList(List.of("NEATPROBES.TM")), seqNo2, -1, -1,
                (List) AppData.getNeatQueries().getPairProbeNos(seqNo2, -1, -1).get(0));
        int rows = 0;
        while (rs.next()) rows++;
        assertEquals(2, rows);
    }

    @Test
    void designsAroundTheTmOfTheProbeParameters() throws Exception
    {
        NEATProbeParameters probe = new NEATProbeParameters();
        probe.setTm(50); // as the NEAT Probe Search dialog sets it; the oligo parameters' ideal Tm stays 60
        probe.setTmTolerance(3);
        for (Object p : probesOfTheOnePair(probe)) assertEquals(50, ((Primer) p).getTm(), 3);
    }

    @Test
    void scoresTheCandidatesAgainstTheGcRangeOfTheProbeParameters() throws Exception
    {
        NEATProbeParameters probe = new NEATProbeParameters();
        probe.setGCPerMin(62); // as the NEAT Probe Search dialog sets them; the oligo parameters' range stays 40 to 60
        probe.setGCPerMax(72);
        for (Object p : probesOfTheOnePair(probe)) assertEquals(67, ((Primer) p).getGCPer(), 5);
    }

    /** The probes of the one pair that a standard NEAT search with the probe parameters stores on a 600 b sequence. */
    private List probesOfTheOnePair(NEATProbeParameters probe) throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(600, 1));
        NEATSearchParameter params = new NEATSearchParameter(0, "set", probe, new NEATTagParameters());
        new NeatProbeSearch(seqs, new DataSource2("NEAT"), new ReactionConditions(107), new DefaultTableModel(1, 20), probe, params, false, -1).runSearch();

        List pairs = AppData.getNeatQueries().getPairs(seqs.get(0).getSeqNo(), -1, -1);
        assertEquals(1, pairs.size());
        return ((NEATProbePair) pairs.get(0)).getProbesList();
    }

    /** Tool > Mutation > Add Mutation (C>T at 69) in the NEAT mode of the designer, then the NEAT mutation search with NEAT's probe parameters and File > Export NEAT Results. */
    @Test
    void mutationSearchDesignsAWildAndAMutantPairOverTheVariant() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        String seq = "TCAAGCCTCAACCGGACCCTCAACCTTGCATCGATTTCAACGAACATTGGAGCTGAGCATTAATCCGCCTAAACACGAAAAATAAACTGAGACATGTAACGGGCCCAACATCCACGTATA";
        TestProject.add("AB000001", seq);
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.switchToMode(107);
                frame.getSearchStatusTable().setRowSelectionInterval(0, 0);
            });
            Thread.startVirtualThread(() -> { // fills the Add Mutation form (start, end, type, mutant bases) and presses OK
                for (;; java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L)) for (Window w : Window.getWindows())
                    if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                        Object[] form = (Object[]) pane.getMessage();
                        SwingUtilities.invokeLater(() -> {
                            ((JTextField) form[1]).setText("69");
                            ((JTextField) form[3]).setText("69");
                            ((JTextField) form[7]).setText("T");
                            pane.setValue(JOptionPane.OK_OPTION);
                        });
                        return;
                    }
            });
            SwingUtilities.invokeAndWait(() -> frame.addMutationActionPerformed(null));
            List<SeqInfo> seqs = frame.getSelectedSeqInfo();
            NEATProbeParameters probe = new NEATProbeParameters();
            NEATSearchParameter params = new NEATSearchParameter(1, "", probe, new NEATTagParameters());
            // the search status table's model, as the NEAT Probe Search menu item gives it (the export reads the status there)
            new NeatProbeSearch(seqs, new DataSource2("NEAT"), new ReactionConditions(107), frame.getSearchStatusTable().getModel(), probe, params, false, -1).runSearch();

            List pairs = AppData.getNeatQueries().getPairs(seqs.get(0).getSeqNo(), -1, -1);
            assertEquals(1, pairs.size());
            // the wild (types 3, 4) and the mutant probes (5, 6): antisense probes on the wild and on the mutant bases, adjacent
            String mutant = seq.substring(0, 68) + "T" + seq.substring(69);
            java.util.Map<Integer, Primer> byType = new java.util.TreeMap<>();
            for (Object o : ((NEATProbePair) pairs.get(0)).getProbesList()) {
                com.braderen.neat.data.NEATProbe p = (com.braderen.neat.data.NEATProbe) o;
                byType.put(p.getProbeType(), p);
                String site = (p.getProbeType() < 5 ? seq : mutant).substring(p.getstartPos() - p.getLength(), p.getstartPos());
                assertEquals(OligoDesigner.reverseComplement(site), p.getSequence());
            }
            assertEquals(List.of(3, 4, 5, 6), List.copyOf(byType.keySet()));
            Primer right = byType.get(6);
            assertEquals(byType.get(5).getstartPos(), right.getstartPos() - right.getLength());
            assertTrue(right.getstartPos() - right.getLength() < 69 && right.getstartPos() >= 69); // the right probes lie over the variant

            // File > Export NEAT Results, Export pressed: the file (in OutFiles/ of the working folder) holds the site and the four probes
            Thread.startVirtualThread(() -> {
                for (;; java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L)) for (Window w : Window.getWindows())
                    if (w instanceof com.braderen.neat.gui.NEATExportDlg d && d.isShowing()) {
                        SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
                        return;
                    }
            });
            SwingUtilities.invokeAndWait(() -> item(frame.getJMenuBar(), MenuBundle.getValue("EXPORT_NEAT")).doClick());
            String text;
            try (var files = java.nio.file.Files.list(itsDir.resolve("OutFiles"))) { text = java.nio.file.Files.readString(files.findFirst().get()); }
            assertTrue(text.startsWith("69C>T"), text);
            for (Primer p : byType.values()) assertTrue(text.contains(p.getSequence()), text);
        } finally {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    private static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text)
    {
        for (javax.swing.MenuElement e : menu.getSubElements()) {
            javax.swing.JMenuItem found = e instanceof javax.swing.JMenuItem m && text.equals(m.getText()) ? m : item(e, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    void sequenceTooShortForTwoProbesStoresTheError() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one("ACGTACGTACGTACGTACGT");
        NEATProbeParameters probe = new NEATProbeParameters();
        NEATSearchParameter params = new NEATSearchParameter(0, "set", probe, new NEATTagParameters());
        new NeatProbeSearch(seqs, new DataSource2("NEAT"), new ReactionConditions(107), new DefaultTableModel(1, 20), probe, params, false, -1).runSearch();

        int seqNo = seqs.get(0).getSeqNo();
        assertTrue(AppData.getNeatQueries().getPairs(seqNo, -1, -1).isEmpty());
        assertEquals(MSGBundle.getValue("SMALL_SEQ"), AppData.getNeatQueries().getProbeError(seqNo, -1, -1));
    }
}
