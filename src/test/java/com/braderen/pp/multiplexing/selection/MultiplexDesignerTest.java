package com.braderen.pp.multiplexing.selection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MultiplexDesignerTest {

  @Test
  void designSkipsTheCandidateThatDimerizesWithTheFirstGroup() {
    String first = "GGATCCGAATTCGGATCC";
    // group 1: the first candidate is the same palindrome (strong dimer), the second a CA repeat
    List[] forward = { new ArrayList(List.of(first)), new ArrayList(List.of(first, "CACACACACACACACACA")) };
    List[] reverse = { new ArrayList(Arrays.asList((String) null)), new ArrayList(Arrays.asList(null, null)) };

    MultiplexDesigner designer = new MultiplexDesigner(forward, reverse, new ReactionConditions(15), 5, -6f,
        new DataSource2("Multiplex design"));

    assertEquals(1, designer.getResults().size());
    ProbeSet set = (ProbeSet) designer.getResults().get(0);
    assertArrayEquals(new int[] {0, 1}, set.getProbeIndex());
    assertEquals("CACACACACACACACACA", set.getForwardSeqs()[1]);
    // the entries taken by the set are cleared from the pools
    assertNull(forward[1].get(1));
  }

  @Test
  void aCandidateRejectedByALaterGroupLeavesTheSetsCrossDimer() {
    // group 2: the first candidate dimerizes mildly with group 0 (-5.7) and strongly with group 1
    // (-13.9), so it is rejected; the poly-A after it dimerizes with neither
    List[] forward = { new ArrayList(List.of("CACACACACACACACACA")), new ArrayList(List.of("GGATCCGAATTCGGATCC")),
        new ArrayList(List.of("GGATCCGAATTCTGTGTG", "AAAAAAAAAAAAAAAAAA")) };
    List[] reverse = { new ArrayList(Arrays.asList((String) null)), new ArrayList(Arrays.asList((String) null)),
        new ArrayList(Arrays.asList(null, null)) };

    MultiplexDesigner designer = new MultiplexDesigner(forward, reverse, new ReactionConditions(15), 5, -6f,
        new DataSource2("Multiplex design"));

    ProbeSet set = (ProbeSet) designer.getResults().get(0);
    assertArrayEquals(new int[] {0, 0, 1}, set.getProbeIndex());
    assertEquals(0f, set.getCrossDimer());
  }
}
