/*
 * Shows a table model in a single-selection table inside a modal dialog with OK, Cancel and Help,
 * and reports whether the user accepted a row. The constructor selects the first row when there is
 * one, and a double click presses OK. actions() sets itsResult to 0 only for OK with a row
 * selected, and showDialog() returns it once the modal dialog has closed. The caller then reads
 * the chosen row and its rating level through getSelectedRow() and getRatingLvl(), both in model
 * coordinates.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/*
 * Lists the alternate oligos (primers, probes) of a sequence; the user picks one. showDialog()
 * returns 0 when a row was chosen with OK.
 */
public class AlternateOligoDlg extends PAbstractDlg
{
    private final JTable itsTable;
    private final Object itsOwner;
    private final String itsHelpIndex;
    private final boolean itsEnableBlast;
    private final int itsRatingCol;
    private final int itsType;
    /**
     * Starts at 1, so closing by Cancel, Escape or the window frame leaves showDialog() returning
     * 1.
     */
    private int itsResult = 1;

    public AlternateOligoDlg(TopFrame aParent, String aTitle, TableModel aModel, Object anOwner, String aHelpFile,
        String aHelpIndex, boolean anEnableBlast, int aType)
    {
        // Uses column 1 as the rating column.
        this(aParent, aTitle, aModel, anOwner, aHelpFile, aHelpIndex, anEnableBlast, 1, aType);
    }

    /** aRatingCol is the column of the model holding the rating of an oligo */
    public AlternateOligoDlg(TopFrame aParent, String aTitle, TableModel aModel, Object anOwner, String aHelpFile,
        String aHelpIndex, boolean anEnableBlast, int aRatingCol, int aType)
    {
        super(aParent, aTitle);
        itsOwner = anOwner;
        // A name such as "assay" becomes "assay.htm", and one already ending in .htm is kept. With
        // null, Help does nothing here or in the base actions().
        itsHelpFile = aHelpFile == null ? null : (aHelpFile.endsWith(".htm") ? aHelpFile : aHelpFile + ".htm");
        itsHelpIndex = aHelpIndex;
        itsEnableBlast = anEnableBlast;
        itsRatingCol = aRatingCol;
        itsType = aType;
        itsTable = new JTable(aModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselecting row 0 lets OK work at once. An empty model leaves no selection, so OK stays
        // without effect until a row is picked.
        if (aModel.getRowCount() > 0)
            itsTable.setRowSelectionInterval(0, 0);
        itsTable.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // doClick() sends the double click through actions() exactly like a pressed OK.
                if (e.getClickCount() == 2 && itsTable.getSelectedRow() >= 0)
                    itsOkBtn.doClick();
            }
        });
        // Creates itsOkBtn, itsCancelBtn and itsHelpBtn, so it must run before they are added
        // below.
        initializeComponents();
        JScrollPane scroll = new JScrollPane(itsTable);
        scroll.setPreferredSize(new Dimension(720, 300));
        JPanel btns = new JPanel();
        btns.add(itsOkBtn);
        btns.add(itsCancelBtn);
        btns.add(itsHelpBtn);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(btns, BorderLayout.SOUTH);
        pack();
    }

    public JTable getTable()
    {
        return itsTable;
    }

    public boolean isBlastEnabled()
    {
        return itsEnableBlast;
    }

    public int getOligoType()
    {
        return itsType;
    }

    public int getSelectedRow()
    {
        int row = itsTable.getSelectedRow();
        // Converts the view row to the model row so a sorted table still names the right model
        // row. -1 passes through when nothing is selected.
        return row < 0 ? row : itsTable.convertRowIndexToModel(row);
    }

    /**
     * Rating level of the chosen oligo (0 best, 1 good, 2 poor, 3 failed) from its rating: the column headed Rating (else the
     * rating column given), a number or the label of a level.
     */
    public int getRatingLvl()
    {
        int row = getSelectedRow();
        TableModel model = itsTable.getModel();
        int col = itsRatingCol;
        // Runs from the last column to the first and overwrites col on each match, so the leftmost
        // column headed with the Rating label wins. Without one, itsRatingCol stays.
        for (int c = model.getColumnCount() - 1; c >= 0; c--)
            if (MenuBundle.getValue("RATING").equals(model.getColumnName(c))) col = c;
        // No selection, or a rating column past the model's columns, gives level 0.
        if (row < 0 || col >= model.getColumnCount()) return 0;
        Object v = model.getValueAt(row, col);
        if (v instanceof TableCell c) v = c.getPairValue().isEmpty() ? c.toString() : c.getPairValue();
        String text = v == null ? "" : v.toString().trim();
        // Text equal to a level's label, with case ignored, returns that level directly.
        for (int level = 0; level <= 3; level++)
            if (text.equalsIgnoreCase(CellValues.getRatingText(level)))
                return level;
        float rating = 0;
        // Unparsable text, such as an empty cell, leaves rating 0, which falls to level 3 below.
        try { rating = v instanceof Number n ? n.floatValue() : Float.parseFloat(text); } catch (NumberFormatException e) { }
        // At or above the high threshold gives 0, at or above the low one gives 1, any other
        // positive value gives 2, and zero or negative gives 3.
        return rating >= PrimerConstants.SCORE_HIGH_THRESHOLD ? 0 : rating >= PrimerConstants.SCORE_LOW_THRESHOLD ? 1 : rating > 0 ? 2 : 3;
    }

    public int showDialog()
    {
        showDlg();
        return itsResult;
    }

    protected void actions(ActionEvent anEvent)
    {
        if (anEvent.getSource() == itsOkBtn)
        {
            // OK without a selection returns before super.actions(), so the dialog stays open and
            // itsResult is unchanged.
            if (itsTable.getSelectedRow() < 0) return;
            itsResult = 0;
        }
        else if (anEvent.getSource() == itsHelpBtn && itsHelpFile != null)
        {
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpIndex);
            itsHelpDialog.showHelp();
            // Returning skips super.actions(), which would open a second help window without the
            // index.
            return;
        }
        super.actions(anEvent);
    }
}
