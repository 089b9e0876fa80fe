package com.braderen.dbtools;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.SequenceRecord;

import java.nio.file.Path;
import java.util.List;
import java.util.Random;

/** Test fixture: a new project database with sequences stored as the program stores them. */
public final class TestProject
{
    private TestProject() { }

    /** Creates (and opens) the project "test" in the folder. */
    public static void create(Path dir) throws Exception
    {
        new ProjectBackup().createProject(dir.toString(), "test");
    }

    /**
     * Closes the project and starts the designer on the project file, in the working folder given (where the program
     * writes its folders), as AlleleIDApp.main does; answers its shown main window.
     */
    public static com.braderen.al.report.gui.ALTopFrame start(Path workDir, String alp) throws Exception
    {
        com.braderen.oligoproject.general.db.Database.getInstance().closeProject();
        System.setProperty("user.dir", workDir.toString());
        com.braderen.al.app.AlleleIDApp.main(new String[] {alp});
        com.braderen.al.report.gui.ALTopFrame frame = null;
        for (java.awt.Frame f : java.awt.Frame.getFrames())
            if (f instanceof com.braderen.al.report.gui.ALTopFrame t && t.isShowing()) frame = t;
        return frame;
    }

    /** Stores the bases as a new sequence and answers its SeqInfo (row 0). */
    public static SeqInfo add(String accNo, String bases) throws Exception
    {
        SequenceRecord rec = new SequenceRecord();
        rec.setAccNo(accNo);
        rec.setDefinition(accNo);
        rec.setSequence(bases);
        rec.setOrigFormat(1);
        new SequenceDbAccess().addSequence(rec);
        return new SeqInfo(rec.getSeqNo(), accNo, 0);
    }

    public static List<SeqInfo> one(String bases) throws Exception { return List.of(add("AB000001", bases)); }

    /** Stores the exons ({start, end}) as the sequence's features, as the feature module keeps them. */
    public static void exons(int seqNo, int[]... exons)
    {
        List features = new java.util.ArrayList();
        for (int[] e : exons)
        {
            com.braderen.common.sequence.data.SeqFeature f = new com.braderen.common.sequence.data.SeqFeature();
            f.setFeatureType("exon");
            f.setStartPos(e[0]);
            f.setEndPos(e[1]);
            features.add(f);
        }
        com.braderen.oligoproject.general.database.DBModuleFactory.getSeqFeatureModule().addFeatures(seqNo, features);
    }

    /** A fixed random template of about 60 % GC. */
    public static String template(int length, long seed)
    {
        Random r = new Random(seed);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append("ACGTACGTGC".charAt(r.nextInt(10)));
        return b.toString();
    }
}
