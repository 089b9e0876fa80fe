package com.braderen.xml;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MultiplexingDlgTest {

  @Test
  void multiplexListsTheDimerOfTwoComplementarySequences() throws Exception {
    String[] out = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      JFrame owner = new JFrame();
      MultiplexingDlg dlg = new MultiplexingDlg(owner);
      dlg.itsInputSeqTxtArea.setText("ggatccgaattcggatcc\ngaattcgaattcgaattc");
      dlg.itsMultiplexBtn.doClick();
      out[0] = dlg.itsOutputResultTxtArea.getText();
      dlg.dispose();
      owner.dispose();
    });
    // the upper line of a found dimer is the upper-cased first sequence; a delta G follows it
    assertTrue(out[0].contains("GGATCCGAATTCGGATCC"), out[0]);
    assertTrue(out[0].matches("(?s).*\\t-\\d+\\.\\d+\\n.*"), out[0]);
  }
}
