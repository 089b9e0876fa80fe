/*
 * Opens a small Swing window that converts a DNA concentration in ng/ul into nM, using the bases
 * typed in the sequence area. The constructor builds the grid, wires CalculateListener,
 * ResetListener and ExitOnCloseListener, then packs and shows the frame. The listeners read and
 * write the package-private fields directly. The conversion runs through
 * getNucleicAcidConcentIn_nM, which depends on getMolecularWtDNA.
 */
package com.braderen.xml;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Calculator extends JFrame {
  
  JTextArea itsSeqTextFld = new JTextArea("CACATGCTACG");
  JTextField itsConcentrationNGTxtFld =  new JTextField("6.25");
  JTextField itsConcentrationNMTxtFld =  new JTextField("");
  
  JButton itsCalculateButton = new JButton("Caclulate");
  JButton itsResetButton = new JButton("Reset");

  public Calculator() { 
    getContentPane().add(getPanel(), BorderLayout.CENTER);
    addListener();

    pack();
    this.setVisible(true);
  }

  private void addListener() {
    itsCalculateButton.addActionListener(new CalculateListener(this));
    itsResetButton.addActionListener(new ResetListener(this));

    this.addWindowListener(new ExitOnCloseListener(this));
  }

  private JPanel getPanel() {
    JPanel panel = new JPanel(new GridLayout(5,2));
    
    JLabel seqLabel = new JLabel("Sequence Bases:");
    JLabel concentLabel = new JLabel("Concentration (in ng/ul):");
    JLabel concentLabel_nM = new JLabel("Concentration (in nM):");

    JScrollPane p = new JScrollPane(itsSeqTextFld);
    p.setPreferredSize(new Dimension(250,70));
    
    panel.add(seqLabel);
    panel.add(p);
    panel.add(concentLabel);
    panel.add(itsConcentrationNGTxtFld);
    panel.add(concentLabel_nM);
    panel.add(itsConcentrationNMTxtFld);
    panel.add(itsCalculateButton);
    panel.add(itsResetButton);

    return panel;
  }

  /**
   * Counts only uppercase A, T, G and C, so lowercase letters and any other characters add
   * nothing; CalculateListener uppercases the text before calling. For the default CACATGCTACG (3
   * A, 2 T, 2 G, 4 C) the sum is 936.6 + 606.4 + 656.4 + 1152.8 - 61.1 = 3291.1.
   */
  protected float getMolecularWtDNA(String seq) {
    int a = 0, t = 0, g = 0, c = 0;

    for (int i = 0; i < seq.length(); ++i) {
      switch (seq.charAt(i)) {
        case 'A':
          a++;
          break;
        case 'T':
          t++;
          break;
        case 'G':
          g++;
          break;
        case 'C':
          c++;
          break;
      }
    }

    float mwa = (312.2f * a);
    float mwg = (328.2f * g);
    float mwt = (303.2f * t);
    float mwc = (288.2f * c);

    return (mwa + mwg + mwc + mwt - 61.1f);
  }

  /**
   * Converts a concentration in ng/ul into nM for the given sequence.
   *
   * @param nanograms float
   * @return float
   */
  protected float getNucleicAcidConcentIn_nM(float nanograms, String seq) {

    // With the default inputs, 6.25 / (3291.1 * 2) * 10^6 ≈ 949.5, which is the value
    // CalculateListener writes to the nM field.
    float conc_nM1 = ((nanograms / (getMolecularWtDNA(seq)*2)) *
                      (float) Math.pow(10, 6));

    float conc_nM2 = ((nanograms / ((seq.length() * 324.5f) * 2)) *
                       (float) Math.pow(10, 6));
    return conc_nM1;
  }
  
  public static void main(String[] args) {
    new Calculator();
  }
}
