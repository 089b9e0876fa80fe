/*
 * Loads six rows into the manager's table model: an accession heading with pair 0, then a mutation
 * row and two probe rows for pair 1, then two probe rows for pair 2. The test then sorts twice and
 * reads back each row's type and pair number. The heading stays first, and each pair's rows move
 * as one block. With sortResults(1), pair 2's first probe rating (88.50) beats pair 1's (70.00),
 * so pair 2 comes first. The test then replaces pair 2's first probe bases with TTTTT. With
 * sortResults(2), pair 1's TTGCA, once its HTML is stripped, sorts before TTTTT.
 */
package com.braderen.al.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/** The PAM array result sort (PamArraySortByRatingAction / PamArraySortByBasesAction): pair by pair, a pair's rows kept together. */
class PamArrayAlternateManagerTest {

  @Test
  void sortsPairsByRatingOrBasesKeepingTheirRows() {
    PamArrayAlternateManager manager = new PamArrayAlternateManager(null);
    Vector rows = new Vector();
    rows.add(row("AB000001", "", "", "AccnNo", 0));
    rows.add(row("m1 (120)", "", "", "Mutation", 1));
    rows.add(row("Probe 1", "70.00", "<HTML><font color = #3333FF>TTGCA</font></HTML>", "Probe", 1));
    rows.add(row("Probe 2", "95.00", "GGA", "Probe", 1));
    rows.add(row("Probe 1", "88.50", "<HTML>ACGTA</HTML>", "Probe", 2));
    rows.add(row("Probe 2", "60.00", "CCA", "Probe", 2));
    ((PDefaultTableModel) manager.rowTableModel).setModel(rows);

    manager.sortResults(1); // the first probe's rating, highest first; the heading stays on top
    assertEquals(List.of("AccnNo:0", "Probe:2", "Probe:2", "Mutation:1", "Probe:1", "Probe:1"), order(manager));
    ((Vector) ((PDefaultTableModel) manager.rowTableModel).getDataVector().get(1)).set(2, "TTTTT");
    manager.sortResults(2); // the first probe's bases without their colouring, alphabetical
    assertEquals(List.of("AccnNo:0", "Mutation:1", "Probe:1", "Probe:1", "Probe:2", "Probe:2"), order(manager));
  }

  /**
   * Eleven display cells (label, rating, bases and eight blanks) are followed by seven hidden
   * cells: type, 0, pair number, -1, 1, 0, 0. The test reads the type and pair number back through
   * the manager's index constants.
   */
  private static Vector row(String label, String rating, String bases, String type, int pair) {
    Vector row = new Vector(List.of(label, rating, bases, "", "", "", "", "", "", "", ""));
    row.addAll(List.of(type, 0, pair, -1, 1, 0, 0));
    return row;
  }

  private static List<String> order(PamArrayAlternateManager manager) {
    // Each row becomes "type:pair", for example "Probe:2", so a whole ordering can be compared as
    // one list.
    List<String> order = new ArrayList<>();
    for (Object o : ((PDefaultTableModel) manager.rowTableModel).getDataVector()) {
      Vector row = (Vector) o;
      order.add(row.get(PamArrayAlternateManager.TYPE_COL_INDEX) + ":" + row.get(PamArrayAlternateManager.PROBE_PAIR_NUM_INDEX));
    }
    return order;
  }
}
