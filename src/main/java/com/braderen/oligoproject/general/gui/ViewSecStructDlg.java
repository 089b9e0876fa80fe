/*
 * Builds a dialog that shows secondary structures as plain monospaced text. The 6-argument
 * constructor passes false for aShowAll to the 7-argument one, which stores the settings and fills
 * the text area from draw. The names constructor then puts the names above that text. draw writes
 * the hairpins and self dimers of each oligo through drawAll, then the cross dimers when there are
 * at least two oligos. The help button opens a HelpDialog at the stored bookmark, and every other
 * action goes to the superclass.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.DuplexFragment;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 * Shows the secondary structures (hairpins, self and cross dimers with their free energies) of the
 * oligos of a structure input. aTypes are the structure kinds selected, aMode the design mode.
 */
public class ViewSecStructDlg extends PAbstractDlg
{
    /**
     * Only a SecStructInput is drawn as structures; any other object, null included, is shown
     * through String.valueOf.
     */
    private final Object itsInput;
    private final int[] itsTypes;
    private final int itsMode;
    private final boolean itsShowAll;
    private String itsBookMark;
    private final JTextArea itsTextArea = new JTextArea(20, 70);

    public ViewSecStructDlg(TopFrame aParent, Object anInput, int[] aTypes, int aMode, String aHelpFile, String aTitle)
    {
        this(aParent, anInput, aTypes, aMode, aHelpFile, aTitle, false);
    }

    /** aNames are the names of the oligos shown, listed above the structures */
    public ViewSecStructDlg(TopFrame aParent, Object anInput, int[] aTypes, int aMode, List aNames, String aHelpFile,
        String aTitle, boolean aShowAll)
    {
        this(aParent, anInput, aTypes, aMode, aHelpFile, aTitle, aShowAll);
        if (aNames != null && !aNames.isEmpty())
        {
            // The names use the List's own toString, so names A and B give "[A, B]", then a blank
            // line, above the structure text.
            itsTextArea.setText(aNames + "\n\n" + itsTextArea.getText());
            // The caret is put back at the start so the view opens at the top of the new text.
            itsTextArea.setCaretPosition(0);
        }
    }

    public ViewSecStructDlg(TopFrame aParent, Object anInput, int[] aTypes, int aMode, String aHelpFile, String aTitle, boolean aShowAll)
    {
        super(aParent, aTitle);
        itsInput = anInput;
        // A null array of types becomes an empty one, so getTypes never returns null.
        itsTypes = aTypes == null ? new int[0] : aTypes;
        itsMode = aMode;
        itsShowAll = aShowAll;
        itsHelpFile = aHelpFile;
        initializeComponents();
        itsTextArea.setEditable(false);
        itsTextArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // Setting the caret to 0 keeps the scroll pane at the top of a long report.
        itsTextArea.setText(itsInput instanceof SecStructInput ? draw((SecStructInput) itsInput) : String.valueOf(itsInput));
        itsTextArea.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(itsTextArea);
        scroll.setPreferredSize(new Dimension(640, 360));
        JPanel btns = new JPanel();
        btns.add(itsOkBtn);
        btns.add(itsHelpBtn);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(btns, BorderLayout.SOUTH);
        pack();
    }

    private static void drawAll(StringBuilder aText, String aTitle, List aStructures)
    {
        // An empty list prints one line such as "Hairpins: none" and no entries.
        aText.append(aTitle).append(aStructures.isEmpty() ? ": none" : "").append('\n');
        for (Object o : aStructures)
        {
            // Each element is cast to DuplexFragment, so any other element type throws
            // ClassCastException.
            DuplexFragment f = (DuplexFragment) o;
            // A dG of -3.456 prints as "  dG = -3.46 kcal/mol". %.2f uses the default locale, so
            // the decimal separator can differ.
            aText.append(String.format("  dG = %.2f kcal/mol%s%n", f.getDeltaG(), f.isThreePrimeEnd() ? " (3' end)" : ""));
            // the fragments carry their 5' and 3' labels
            aText.append("  ").append(f.getUpperFragment()).append('\n');
            aText.append("  ").append(f.getBondString()).append('\n');
            aText.append("  ").append(f.getLowerFragment()).append("\n\n");
        }
    }

    /** Hairpins and self dimers of each oligo, then the cross dimers of the oligos. */
    public static String draw(SecStructInput anInput)
    {
        StringBuilder text = new StringBuilder();
        if (anInput.getAccessionNo() != null)
            text.append(anInput.getAccessionNo()).append("\n\n");
        // A null oligo array counts as empty, so the text then holds at most the accession number.
        String[] oligos = anInput.getOligos() == null ? new String[0] : anInput.getOligos();
        for (int i = 0; i < oligos.length; i++)
        {
            // Oligos are numbered from 1 here, while the index passed to getHairpins and
            // getSelfDimers starts at 0.
            text.append("Oligo ").append(i + 1).append(": ").append(oligos[i]).append('\n');
            drawAll(text, "Hairpins", anInput.getHairpins(i));
            drawAll(text, "Self dimers", anInput.getSelfDimers(i));
        }
        // With a single oligo there is no pair to form cross dimers, so that section is left out.
        if (oligos.length > 1)
            drawAll(text, "Cross dimers", anInput.getCrossDimers());
        return text.toString();
    }

    public void setHelpFileBookMark(String aBookMark)
    {
        itsBookMark = aBookMark;
    }

    public int[] getTypes()
    {
        return itsTypes;
    }

    public int getMode()
    {
        return itsMode;
    }

    public boolean isShowAll()
    {
        return itsShowAll;
    }

    protected void actions(ActionEvent anEvent)
    {
        if (anEvent.getSource() == itsHelpBtn && itsHelpFile != null)
        {
            // A new HelpDialog is built on each click, and the bookmark is null unless
            // setHelpFileBookMark was called.
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsBookMark);
            itsHelpDialog.showHelp();
        }
        else
            super.actions(anEvent);
    }
}
