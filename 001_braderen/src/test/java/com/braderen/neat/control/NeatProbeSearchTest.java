package com.braderen.neat.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.common.primer.data.Primer;
import com.braderen.neat.data.NEATProbePair;

import java.nio.file.Path;
import java.util.List;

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
        assertEquals(b.getstartPos(), a.getstartPos() - a.getLength());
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
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(600, 1));
        NEATProbeParameters probe = new NEATProbeParameters();
        probe.setTm(50); // as the NEAT Probe Search dialog sets it; the oligo parameters' ideal Tm stays 60
        probe.setTmTolerance(3);
        NEATSearchParameter params = new NEATSearchParameter(0, "set", probe, new NEATTagParameters());
        new NeatProbeSearch(seqs, new DataSource2("NEAT"), new ReactionConditions(107), new DefaultTableModel(1, 20), probe, params, false, -1).runSearch();

        List pairs = AppData.getNeatQueries().getPairs(seqs.get(0).getSeqNo(), -1, -1);
        assertEquals(1, pairs.size());
        for (Object p : ((NEATProbePair) pairs.get(0)).getProbesList()) assertEquals(50, ((Primer) p).getTm(), 3);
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
