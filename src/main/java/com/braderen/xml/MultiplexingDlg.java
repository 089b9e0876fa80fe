/*
 * A dialog where the user pastes oligo sequences and gets back every dimer that DimerAnalyzer
 * finds between each pair of them. The constructor creates the components, lays them out and
 * packs. The Multiplex button, through MultiplexListener, calls multiplex, which splits the input
 * area into sequences, collects and sorts the dimer results, and appends them as text to the
 * read-only output area.
 */
package com.braderen.xml;

import com.braderen.common.oligo.analysis.DimerAnalyzer;
import com.braderen.common.oligo.data.DimerResult;
import com.braderen.common.oligo.data.ReactionConditions;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class MultiplexingDlg extends JDialog {

    JTextArea itsInputSeqTxtArea;
    JTextArea itsOutputResultTxtArea;

    JButton itsMultiplexBtn;

    public MultiplexingDlg(JFrame owner) {
        super(owner, "Multiplexing");
        initializeComponents();
        setLayout();
        pack();
    }

    protected void initializeComponents() {
        itsInputSeqTxtArea = new JTextArea(10, 50);
        itsInputSeqTxtArea.setFont(new Font("Courier New", Font.PLAIN, 12));

        itsOutputResultTxtArea = new JTextArea(20, 50);
        itsOutputResultTxtArea.setEditable(false);
        itsOutputResultTxtArea.setFont(new Font("Courier New", Font.PLAIN, 12));

        itsMultiplexBtn = new JButton("Multiplex");
        itsMultiplexBtn.addActionListener(new MultiplexListener(this));

    }

    final void multiplex() {
        ReactionConditions rc = new ReactionConditions(2);
        String inputSequences = itsInputSeqTxtArea.getText().toUpperCase();
        // Splits on commas, semicolons, newlines and tabs but not on spaces, so "ACGT, TTGA;CCA"
        // gives "ACGT", " TTGA" and "CCA"; the trim below then removes the surrounding spaces and
        // any stray carriage return.
        StringTokenizer st = new StringTokenizer(inputSequences, ",;\n\t");
        StringBuffer seq1;
        StringBuffer seq2;

        int count = 0;
        // countTokens is taken before any token is read, so the array exactly fits the tokens.
        // With fewer than two sequences the pair loops do nothing and only blank lines are
        // appended.
        String[] seqs = new String[st.countTokens()];

        while (st.hasMoreElements()) {
            seqs[count++]=st.nextToken().trim();
        }

        DimerAnalyzer mltf = new DimerAnalyzer(rc);
        List list = new ArrayList();
        // every pair of input sequences is checked once
        for (int i = 0; i < seqs.length-1; i++) {
            List nonDimers = new ArrayList();
            for (int j = i+1; j < seqs.length; j++) {

                // With three sequences the analyzer is called for index pairs (0,1), (0,2) and
                // (1,2).
                seq1 = new StringBuffer(seqs[i]);
                seq2 = new StringBuffer(seqs[j]);
                list.addAll(mltf.findDimers(seq1, seq2));
            }
        }
        // Orders all pairs' results together by DimerResult's natural ordering rather than
        // grouping them by pair.
        Collections.sort(list);
        Iterator it = list.iterator();

        StringBuffer result = new StringBuffer();
        StringBuffer ddG = new StringBuffer();

        DimerResult oligo;
        while (it.hasNext()){
            oligo = (DimerResult)it.next();
            // Each result takes three alignment lines with its delta G after a tab on the last
            // one, followed by a blank line. ddG gathers the same delta G values as one
            // tab-separated row in the same order.
            result.append(oligo.getUpperLine() + "\n" + oligo.getMiddleLine() + "\n" + oligo.getLowerLine() + "\t" +oligo.getDeltaG() +  "\n\n");
            ddG.append(oligo.getDeltaG() + "\t");
        }
        // Appends rather than replaces, so each click adds a new block below earlier results.
        itsOutputResultTxtArea.append(result.toString() + "\n");
        itsOutputResultTxtArea.append(ddG.toString() + "\n");
    }

    protected void actions(ActionEvent e) {

    }
    
    protected void setLayout() {
        JScrollPane scrollPane1 = new JScrollPane(itsInputSeqTxtArea);
        // Sizing each scroll pane to its text area's preferred size keeps the rows and columns
        // given at construction visible after pack.
        scrollPane1.setPreferredSize(itsInputSeqTxtArea.getPreferredSize());
        JScrollPane scrollPane2 = new JScrollPane(itsOutputResultTxtArea);
        scrollPane2.setPreferredSize(itsOutputResultTxtArea.getPreferredSize());

        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER));
        panel1.add(scrollPane1);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(FlowLayout.CENTER));
        panel2.add(scrollPane2);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(FlowLayout.CENTER));
        panel3.add(itsMultiplexBtn);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(panel1);
        panel.add(panel3);
        panel.add(panel2);
        
        getContentPane().add(panel);
    }


    public static void main(String s[]) {
        new MultiplexingDlg(new JFrame()).show();
    }

}
