/*
 * Tests that MsaTool.readAlignment joins the blocks of a ClustalW .aln file, by sequence name and
 * in file order, into one gapped sequence each. It also checks that an alignment written by
 * runClustalW reads back the same way. The second test runs only where /usr/bin/clustalw is
 * executable, and it points user.dir at the temp folder for the duration of the run.
 */
package com.braderen.msa.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.common.msa.data.AlignedSeqInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The aligned-sequence loader: ClustalW .aln files read into gapped sequences, and an alignment run with ClustalW. */
class MsaToolTest
{
    @TempDir
    Path itsDir;

    @Test
    void readsClustalBlocksIntoGappedSequences() throws Exception
    {
        Path aln = itsDir.resolve("two.aln");
        Files.writeString(aln, """
            CLUSTAL 2.1 multiple sequence alignment


            seqA      ACGTACGTAC-GTA 13
            seqB      ACGTAC--ACTGTA 12
                      ******  ** ***

            seqA      ggcc 17
            seqB      GG.C 15
                      ** *
            """);
        List aligned = MsaTool.readAlignment(aln.toFile());
        assertEquals(2, aligned.size());
        AlignedSeqInfo a = (AlignedSeqInfo) aligned.get(0), b = (AlignedSeqInfo) aligned.get(1);
        assertEquals("seqA", a.getSeqName());
        // Lowercase "ggcc" in the second block must come back uppercase, so seqA is 14 + 4 = 18
        // characters.
        assertEquals("ACGTACGTAC-GTAGGCC", a.getSeqBases().toString());
        // A '.' in an alignment row must read as a gap, so "GG.C" becomes "GG-C".
        assertEquals("ACGTAC--ACTGTAGG-C", b.getSeqBases().toString());
    }

    @Test
    void alignsWithClustalW() throws Exception
    {
        assumeTrue(new File("/usr/bin/clustalw").canExecute(), "clustalw is not installed");
        String userDir = System.getProperty("user.dir");
        // The finally block puts back the saved value so that later tests see the original working
        // folder.
        System.setProperty("user.dir", itsDir.toString());
        try
        {
            Map<String, String> seqs = new LinkedHashMap<>();
            seqs.put("s1", "ACGTTGCATGCCGATAGGCTAGCTAGGATCCGATCGATGCA");
            seqs.put("s2", "ACGTTGCATGCCGATAGCTAGCTAGGATCCGATCGATGCA"); // one G less
            List aligned = MsaTool.readAlignment(MsaTool.runClustalW(seqs, 10f, 0.1f));
            assertEquals(2, aligned.size());
            String a = ((AlignedSeqInfo) aligned.get(0)).getSeqBases().toString(), b = ((AlignedSeqInfo) aligned.get(1)).getSeqBases().toString();
            assertEquals(a.length(), b.length());
            assertEquals(seqs.get("s1"), a.replace("-", ""));
            assertEquals(seqs.get("s2"), b.replace("-", ""));
            // s2 is one base shorter than s1, so to match s1's aligned length it needs exactly one
            // gap.
            assertEquals(1, b.chars().filter(c -> c == '-').count());
        }
        finally
        {
            System.setProperty("user.dir", userDir);
        }
    }
}
