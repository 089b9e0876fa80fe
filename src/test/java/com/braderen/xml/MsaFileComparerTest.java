/*
 * main gets no arguments, so the fixtures are written into the two fixed folders it compares. Its
 * standard output is captured, and one printed line is expected for each same-named file whose
 * text differs. A finally block restores System.out and removes both folders even when main
 * throws.
 */
package com.braderen.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The comparer prints the names of the same-named files that differ, a longer second file included. */
class MsaFileComparerTest {

  @Test
  void printsTheFilesThatDiffer() throws Exception {
    Path first = Path.of("E:\\Common-Oligo Lib\\Copy of OligoProject From Robin\\src\\com\\braderen\\msa");
    Path second = Path.of("C:\\MyProject\\AlleleID\\src\\com\\apticraft\\msa");
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      Files.createDirectories(first.resolve("sub"));
      Files.createDirectories(second);
      Files.writeString(first.resolve("Same.java"), "a\nb\n");
      Files.writeString(second.resolve("Same.java"), "a\nb\n");
      Files.writeString(first.resolve("Changed.java"), "a\nb\n");
      Files.writeString(second.resolve("Changed.java"), "a\nc\n");
      // Longer.java sits in a subfolder on the first side only, and its second copy has an extra
      // line. It is still expected in the output.
      Files.writeString(first.resolve("sub/Longer.java"), "a\n");
      Files.writeString(second.resolve("Longer.java"), "a\nb\n");
      // This file has no counterpart on the second side, so it must not be printed.
      Files.writeString(first.resolve("OnlyHere.java"), "x\n");
      System.setOut(new PrintStream(printed, true));
      MsaFileComparer.main(new String[0]);
    } finally {
      System.setOut(out);
      delete(first);
      delete(second);
    }
    // The output is compared as a set split on any line break, so print order and Windows line
    // ends don't matter.
    assertEquals(Set.of("Changed.java", "Longer.java"), Set.of(printed.toString().trim().split("\\R")));
  }

  static void delete(Path dir) throws Exception {
    try (Stream<Path> files = Files.walk(dir)) {
      // Reverse path order deletes each file before its folder. A File.delete that fails only
      // returns false.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
  }
}
