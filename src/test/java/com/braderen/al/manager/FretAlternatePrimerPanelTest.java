/*
 * Runs FretAlternatePrimerPanel.buildRows on a ResultSet faked with a dynamic proxy over two maps,
 * so no database is needed. The first map holds both relative positions and pair number 1; the
 * second holds only pair number 2. The rows built for them differ by one cell: 12 against 11. The
 * pair number sits at index 10 of the shorter row.
 */
package com.braderen.al.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/** The FRET alternate primer rows: the relative-position cell only on the pairs that have one. */
class FretAlternatePrimerPanelTest {

  @Test
  void pairWithoutRelativePositionGetsNoCellOfThePairBefore() {
    Iterator<Map<String, Object>> rows = List.of(Map.<String, Object>of("RELPOSSENSE", 5, "RELPOSANTISENSE", 9, "PRIMERPAIRNO", 1),
        Map.<String, Object>of("PRIMERPAIRNO", 2)).iterator();
    Map<String, Object>[] row = new Map[1];
    // next() moves to the next map, or to null at the end. Every other call looks up its first
    // argument, the column name, in the current map. getInt turns an absent column into 0,
    // getDouble and getFloat always give 0, getString always gives "ACGT", and any other getter
    // returns the raw map value.
    ResultSet rs = (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] {ResultSet.class}, (p, m, a) -> {
      if (m.getName().equals("next")) {
        row[0] = rows.hasNext() ? rows.next() : null;
        return row[0] != null;
      }
      Object v = row[0].get(a[0]);
      return switch (m.getName()) {
        case "getInt" -> v == null ? 0 : (Integer) v;
        case "getDouble" -> 0d;
        case "getFloat" -> 0f;
        case "getString" -> "ACGT";
        default -> v;
      };
    });
    Vector built = new FretAlternatePrimerPanel(null).buildRows(rs);
    assertEquals(12, ((Vector) built.get(0)).size());
    // The second pair has no RELPOS columns. Its row is one cell shorter than the first row's 12,
    // which shows it did not take the first pair's relative-position cell.
    assertEquals(11, ((Vector) built.get(1)).size());
    assertEquals(2, ((Vector) built.get(1)).get(10));
  }
}
