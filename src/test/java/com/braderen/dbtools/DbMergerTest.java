/*
 * Builds an old and a new project in the temp folder, then runs the merger's main with both file
 * paths typed into its dialogs. The old project alone gets an extra REMARK column and the new one
 * holds one sequence. The report must list REMARK under NSEQUENCE, and reopening the old project
 * must show the new project's sequence as its row 1.
 */
package com.braderen.dbtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The merger asks for an old and a new project file, copies the new one's rows into the old one and reports the old columns the new one lacks. */
class DbMergerTest {
  @TempDir
  Path itsDir;

  @Test
  void copiesRowsIntoTheOldProject() throws Exception {
    ProjectBackup project = new ProjectBackup();
    project.createProject(itsDir.toString(), "old");
    // Executed before the second createProject, so only the old project's NSEQUENCE gets this
    // column.
    Database.getDbAccess().execute("ALTER TABLE NSEQUENCE ADD COLUMN REMARK STRING");
    project.createProject(itsDir.toString(), "new");
    SequenceRecord rec = new SequenceRecord();
    rec.setAccNo("AB000001");
    rec.setSequence("ACGTACGTAC");
    new SequenceDbAccess().addSequence(rec);
    // Closed before main runs, so the merger opens both files from the paths it is given.
    Database.getInstance().closeProject();

    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", itsDir.toString());
    try {
      // The answers go to the dialogs in the order they appear: the old project's path first, then
      // the new one's.
      InputAnswers.answer(itsDir.resolve("old.jds").toString(), itsDir.resolve("new.jds").toString());
      DbMerger.main(new String[0]);
    } finally {
      System.setProperty("user.dir", userDir);
    }

    String html = Files.readString(itsDir.resolve("DataDictionary.html"));
    assertTrue(html.contains("<h2>Table Name : NSEQUENCE</h2></center>"), html);
    assertTrue(html.contains("<td>REMARK</td><td>STRING</td>"), html);
    // Reopened after the merger ran, to read the copied row back from the old file.
    project.openProject(itsDir.toString(), "old");
    assertEquals("AB000001", new SequenceDbAccess().getAccessionNo(1));
    Database.getInstance().closeProject();
  }
}
