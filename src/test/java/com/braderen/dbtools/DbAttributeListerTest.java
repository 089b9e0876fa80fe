/*
 * Runs the attribute lister's main against a fresh project and checks the HTML it writes. The
 * project is created and then closed, InputAnswers types the project file path into the lister's
 * input dialog, and user.dir points at the temp folder while main runs, which is where the output
 * is read from.
 */
package com.braderen.dbtools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lister asks for a project file and writes AttributesList.html with its tables and their columns. */
class DbAttributeListerTest {
  @TempDir
  Path itsDir;

  @Test
  void listsTheTablesOfAProject() throws Exception {
    new ProjectBackup().createProject(itsDir.toString(), "listed");
    Database.getInstance().closeProject();

    String userDir = System.getProperty("user.dir");
    // Restored in the finally, so later tests see the original working folder even when main
    // throws.
    System.setProperty("user.dir", itsDir.toString());
    try {
      InputAnswers.answer(itsDir.resolve("listed.jds").toString());
      DbAttributeLister.main(new String[0]);
    } finally {
      System.setProperty("user.dir", userDir);
    }

    String html = Files.readString(itsDir.resolve("AttributesList.html"));
    assertTrue(html.contains("Table Name : NSEQUENCE</h2>"), html);
    assertTrue(html.contains("<td>DEFINITION</td><td>STRING</td>"), html);
    assertTrue(html.endsWith("</body></html>" + System.lineSeparator()));
  }
}
