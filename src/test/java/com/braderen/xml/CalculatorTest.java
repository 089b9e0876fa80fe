/*
 * Fills the Calculator's text fields, clicks its buttons and reads the nanomolar field back, with
 * every step run on the Swing event thread.
 */
package com.braderen.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CalculatorTest {

  @Test
  void calculateTurnsNanogramsIntoNanomolarForLowerCaseSequence() throws Exception {
    // This one-element array lets the lambda hand the parsed result back to the test thread.
    float[] nm = new float[1];
    // invokeAndWait builds and drives the frame on the event thread and blocks until it finishes,
    // so the assertion sees the final field text.
    SwingUtilities.invokeAndWait(() -> {
      Calculator calculator = new Calculator();
      calculator.itsSeqTextFld.setText("acgt");
      calculator.itsConcentrationNGTxtFld.setText("6.25");
      calculator.itsCalculateButton.doClick();
      nm[0] = Float.parseFloat(calculator.itsConcentrationNMTxtFld.getText());
      calculator.dispose();
    });
    // ACGT weighs 312.2 + 288.2 + 328.2 + 303.2 - 61.1 = 1170.7; 6.25 / (2 * 1170.7) * 1e6
    assertEquals(2669.3f, nm[0], 0.1f);
  }

  @Test
  void calculateAfterResetClearsTheResult() throws Exception {
    String[] nm = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      Calculator calculator = new Calculator();
      // The first click comes with empty fields and is followed by a reset. After that only the
      // sequence is filled, so no concentration backs the second calculation.
      calculator.itsCalculateButton.doClick();
      calculator.itsResetButton.doClick();
      calculator.itsSeqTextFld.setText("acgt");
      calculator.itsCalculateButton.doClick();
      nm[0] = calculator.itsConcentrationNMTxtFld.getText();
      calculator.dispose();
    });
    assertEquals("", nm[0]);
  }
}
