package com.braderen.pp.primer.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex-mode primer search over a whole sequence: pairs within the parameters, stored in the multiplex primer results. */
class PrimerSearchTaskTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void searchesPrimerPairsAndStoresThem() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(500, 29);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        PPlexPrimerParameters params = new PPlexPrimerParameters();
        params.setSequenceType(1);
        DataSource2 progress = new DataSource2("pp");
        new PrimerSearchTask(seqs, progress, new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).searchPrimers();

        assertTrue(progress.isDone());
        PrimerPair best = AppData.getPrimerData().getBestPrimerPair(seqNo);
        Primer s = best.getSensePrimer(), a = best.getAntiSensePrimer();
        assertEquals(seq.substring(s.getstartPos() - 1, s.getstartPos() - 1 + s.getLength()), s.getSequence());
        // the antisense start is the template position of its 5' end
        assertEquals(OligoDesigner.reverseComplement(seq.substring(a.getstartPos() - a.getLength(), a.getstartPos())), a.getSequence());
        assertEquals(a.getstartPos() - s.getstartPos() + 1, best.getProdLength());
        assertTrue(best.getProdLength() >= params.getMinProductLen() && best.getProdLength() <= params.getMaxProductLen());
        assertEquals(1, best.getChecked());
        // the amplicon BLAST state of the new pair is reset
        ResultSet rs = Database.getConnection().executeQuery("SELECT PPAMPLICONBLASTSEARCHSTATUS FROM NSNPSEQUENCE WHERE SEQNO = " + seqNo);
        assertTrue(rs.next());
        assertEquals(GeneralConstants.STATUS_TEXTS[0], rs.getString(1));
    }
}
