/*
 * Primer results panel that stacks a header above the inherited table. The header holds the
 * accession number, optional mutant base and position fields, a status line with the inherited
 * error label, and the alternative button unless the panel is used in evaluation. The column at
 * view index 13 is kept in itsRelPosCol, so hideColumn and showColumn can remove it and put it
 * back at view index 4. setLayout builds the header from the flags, so the flags must be set
 * before it runs.
 */
package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class PPlexPrimerPanel extends PrimerPanel {

    private JTextField itsAccnNumTxtFld;
    private JTextField itsMutantBaseTxtFld;
    private JTextField itsMutantPosTxtFld;
    /**
     * Read by createErrorPanel, so it must be assigned before setLayout runs.
     */
    private boolean isMutantFieldAdded;
    protected boolean isPanelUsedInEvaluate = false;
    private TableColumn itsRelPosCol;
    /** Creates a new instance of PPlexPrimerPanel */
    public PPlexPrimerPanel(PDefaultTableModel tableModel) {
    	super(tableModel);
    	// Captures the column object at view index 13 before any hiding, so it can be re-added
    	// later.
    	itsRelPosCol = (TableColumn) itsTable.getColumnModel().getColumn(13);
    	setLayout();
    }
    
    public PPlexPrimerPanel(PDefaultTableModel tableModel, boolean isMutantFieldAdded) {
    	super(tableModel);
    	itsRelPosCol = (TableColumn) itsTable.getColumnModel().getColumn(13);
    	// Assigned before setLayout so the mutant fields are included in the header.
    	this.isMutantFieldAdded = isMutantFieldAdded;
    	setLayout();
    }
    
    public PPlexPrimerPanel(PDefaultTableModel tableModel, boolean isPanelUsedInEvaluate, boolean flag) {
    	super(tableModel);
    	// Set before setLayout so createErrorPanel leaves out the button panel.
    	this.isPanelUsedInEvaluate = isPanelUsedInEvaluate;
        itsRelPosCol = (TableColumn) itsTable.getColumnModel().getColumn(13);
        setLayout();
    }
    
    /**
     * Overloads Container.setLayout with no arguments. Because it clears the panel and
     * createErrorPanel makes new text fields, a second call rebuilds the header and drops any text
     * set earlier.
     */
    public void setLayout() {
    	removeAll();
    	validate();
    	setLayout(new javax.swing.BoxLayout(this,javax.swing.BoxLayout.Y_AXIS));
    	add(createErrorPanel());
    	add(new JScrollPane(super.itsTable));
    }
    
    public void hideColumn() {
    	// Removes the column only while all 14 columns are showing; when 13 are showing it is
    	// already hidden and nothing happens.
    	if(itsTable.getColumnCount()==14) {
    		itsTable.removeColumn(itsRelPosCol);
    	}
    }
    
    public void showColumn() {
    	// With 13 columns, the stored column is added at the end (index 13) and moved to index 4.
    	// With 14 columns, it is moved only if it still sits at index 13, so a second call leaves
    	// other columns alone.
    	if(itsTable.getColumnCount()==13) {
    		itsTable.addColumn(itsRelPosCol);
    		itsTable.moveColumn(13,4);
    	} else if(itsTable.getColumnModel().getColumn(13)==itsRelPosCol){
    		itsTable.moveColumn(13, 4);
    	}
    }
    /**
     * The text fields are created in createErrorPanel, so these setters rely on setLayout having
     * run, which each constructor does.
     */
    public void setAccessionNumber(String accNum) {
        itsAccnNumTxtFld.setText(accNum);
    }
    
    public void setToolTip(String toolTip) {
        itsAccnNumTxtFld.setToolTipText(toolTip);
    }
    
    protected JPanel createErrorPanel(){
        itsAccnNumTxtFld = new JTextField(12);
        itsAccnNumTxtFld.setEditable(false);
        // Selection and background colours match the panel, so the read-only field looks like a
        // label while its text can still be selected.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
        
        itsMutantBaseTxtFld = new JTextField(12);
        itsMutantBaseTxtFld.setEditable(false);
        itsMutantBaseTxtFld.setSelectionColor(getBackground());
        itsMutantBaseTxtFld.setBackground(getBackground());
        itsMutantBaseTxtFld.setSelectedTextColor(Color.black);
        // The tooltip is taken from the new field's text here; setMutantBaseTxtFldStr later
        // updates the text and tooltip together.
        itsMutantBaseTxtFld.setToolTipText(itsMutantBaseTxtFld.getText());
        
        itsMutantPosTxtFld = new JTextField(5);
        itsMutantPosTxtFld.setEditable(false);
        itsMutantPosTxtFld.setSelectionColor(getBackground());
        itsMutantPosTxtFld.setBackground(getBackground());
        itsMutantPosTxtFld.setSelectedTextColor(Color.black);
        itsMutantPosTxtFld.setToolTipText(itsMutantPosTxtFld.getText());
        
        JPanel topPan = new JPanel();
        topPan.setLayout(new javax.swing.BoxLayout(topPan,javax.swing.BoxLayout.X_AXIS));
        JPanel panA = new JPanel(new FlowLayout());
        panA.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        panA.add(itsAccnNumTxtFld);
        topPan.add(panA);
        
        // The mutant fields are always created but are added to the header only when the flag is
        // set, so their setters work even when they are not shown.
        if (isMutantFieldAdded){
            JPanel panB = new JPanel(new FlowLayout());
            panB.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
            panB.add(itsMutantBaseTxtFld);

            JPanel panC = new JPanel(new FlowLayout());
            panC.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
            panC.add(itsMutantPosTxtFld);

            topPan.add(panB);
            topPan.add(panC);
        }
        JPanel bottomPan = new JPanel();
        bottomPan.setLayout(new BorderLayout());
        JLabel statusLbl = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
        // itsErrorLabel and itsAltBtn come from PrimerPanel; this method only colours and places
        // them.
        itsErrorLabel.setForeground(TableColumns.ERROR_COLOR);
        bottomPan.add(statusLbl,BorderLayout.WEST);
        bottomPan.add(itsErrorLabel,BorderLayout.CENTER);
        // A new itsBtnPanel is created on each rebuild.
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsBtnPanel.add(itsAltBtn);
        JPanel panLabelField = new JPanel();
        panLabelField.setLayout(new BorderLayout());
        if (!isPanelUsedInEvaluate)
            panLabelField.add(itsBtnPanel,BorderLayout.EAST);
        panLabelField.add(topPan,BorderLayout.WEST);
        JPanel errorPan = new JPanel();
        errorPan.setLayout(new javax.swing.BoxLayout(errorPan,javax.swing.BoxLayout.Y_AXIS));
        errorPan.add(panLabelField);
        errorPan.add(bottomPan);
        return errorPan;
    }
    
    /**
     * Enables or disables itsSecStructBtn and itsAltBtn together rather than hiding them.
     */
    public void showAndHideAltAllButton(boolean doingWithoutBlast){    
    	itsSecStructBtn.setEnabled(doingWithoutBlast);
    	itsAltBtn.setEnabled(doingWithoutBlast);
    }
    public String getMutantBaseTxtFldStr () {
    	return itsMutantBaseTxtFld.getText();
    }
    public void setMutantBaseTxtFldStr (String mutantBaseStr) {
    	itsMutantBaseTxtFld.setText(mutantBaseStr);
    	itsMutantBaseTxtFld.setToolTipText(mutantBaseStr);
    }
    public String getMutantPosTxtFlxStr () {
    	return itsMutantPosTxtFld.getText();
    }
    public void setMutantPosTxtFldStr (String mutantPosStr) {
    	itsMutantPosTxtFld.setText(mutantPosStr);
    	itsMutantPosTxtFld.setToolTipText(mutantPosStr);
    }
    
}
