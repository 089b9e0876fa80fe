/*
 * Customises a search-status table's header and cell rendering for different application modes,
 * working on the table, model, mode and tooltip fields inherited from SearchStatusPanel.
 * setHeaderImages gives every column one shared SortButtonRenderer, which holds up, down and
 * neutral images per column index. updateImageToolTip later re-points the mode-dependent columns
 * at other images and updates itsToolTipText. setHeaderToolTips picks the tooltip of the header
 * button under the mouse from the column and itsAppMode. setForegroundColor colours each status
 * cell by matching its text against GeneralConstants.TYPE_NAMES.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.common.general.data.GeneralConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class ALSearchStatusPanel extends SearchStatusPanel {

	
    /**
     * Passes all three arguments unchanged to SearchStatusPanel; the subclass declares no fields
     * of its own.
     */
    public ALSearchStatusPanel(PDefaultTableModel tableModel, Object checkBoxTableModel, boolean forOligo) {
        super(tableModel, checkBoxTableModel, forOligo);
    }

    /**
     * Installs the single renderer from the table's model on every column, so the images below are
     * stored in that renderer keyed by column index.
     */
    protected void setHeaderImages() {
        SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            // Columns 1 to 5 get a named up/down/neutral triple; column 0 and any column past 5
            // get the arrow pair with an empty neutral image name.
            switch (i) {
                case 1:
                    headerRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                case 2:
                    headerRenderer.setImages(i, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
                    // Column 2 also primes itsToolTipText with the beacon tooltip, the same value
                    // mode 0 sets in updateImageToolTip.
                    itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
                    break;
                case 3:
                    headerRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                case 4:
                    headerRenderer.setImages(i, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
                    break;
                case 5:
                    headerRenderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                default:
                    headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
            }
        }
    }
    
    protected void setHeaderToolTips(MouseEvent e) {
        try {
            SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
            // Index of the header column under the mouse, as given by columnAtPoint, which chooses
            // the case below.
            int modelIndex = itsTable.columnAtPoint(e.getPoint());
            // The renderer's component is cast to JButton; a failed cast or any other exception
            // lands in the catch at the end, leaving the tooltip as it was.
            JButton button =  (JButton)headerRenderer.getTableCellRendererComponent(itsTable,
                                                                                    null,
                                                                                    false,
                                                                                    false,
                                                                                    0,
                                                                                    modelIndex);
            switch (modelIndex) {
                case( 0 ):
                    button.setToolTipText(ALMenuBundle.getValue("ACC_NO_TOOLTIP"));
                    break;
                case( 1 ):
                    button.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
                    break;
                case( 2 ):
                    // Column 2's tooltip follows the mode: 1 TaqMan, 0 beacon, 3 AlphaScreen, 2
                    // probe, 108 CP; any other mode, such as 4, gets the FRET tooltip, matching
                    // the FRET images mode 4 gets in updateImageToolTip.
                    if (itsAppMode == 1) {
                        button.setToolTipText(MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 0){
                    	button.setToolTipText(MenuBundle.getValue("BEACON_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 3){
                    	button.setToolTipText(ALMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 2) {
                    	button.setToolTipText(ALMenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 108) {
                    	button.setToolTipText(MenuBundle.getValue("CP_SEARCH_TOOLTIP"));
                    } else {
                        button.setToolTipText(ALMenuBundle.getValue("FRET_SEARCH_TOOLTIP"));
                    }
                    break;
                case( 3 ):
                    button.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    break;
                case( 4 ):
                	// Mirrors updateImageToolTip: only mode 108 describes column 4 as mutation
                	// info; all other modes describe it as SNP search.
                	if (itsAppMode == 108) {
                     	button.setToolTipText(MenuBundle.getValue("MUTATION_INFO_TOOLTIP"));
                	} else {
                        button.setToolTipText(ALMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
                	}
                    break;
                case( 5 ):
                    button.setToolTipText(ALMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                default:
                    // Columns past 5 get a null tooltip, which in Swing removes any tooltip from
                    // the button.
                    button.setToolTipText(null);
                    break;
            }
            
            
        } catch(Exception ex) {
            // Exceptions are printed and swallowed, so a failure while hovering never propagates
            // out of the mouse handling.
            ex.printStackTrace();
        }
    }
    
    /**
     * Only modes 0, 1, 2, 3, 4 and 108 change images and itsToolTipText; any other mode keeps the
     * current ones, except that column 4 shows the SNP images in every mode but 108.
     */
    public void updateImageToolTip() {
    	// Reads the renderer through itsTableModel, whereas setHeaderImages reads it through
    	// itsTable.getModel().
    	SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();
        // Resetting column 4 before the mode check means leaving mode 108 puts the SNP images
        // back.
        headerRenderer.setImages(4, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
        if (itsAppMode == 0) {
            headerRenderer.setImages(TableColumns.BEACON_COLUMN, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
            itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
        } else if (itsAppMode == 1) {
            headerRenderer.setImages(TableColumns.TAQMAN_COLUMN, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
            itsToolTipText = MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP");
        } else if (itsAppMode == 3) {
            headerRenderer.setImages(TableColumns.ALPHA_PROBE_COLUMN, "AlphaProbeUp.gif", "AlphaProbeDown.gif", "AlphaProbe.gif");
            itsToolTipText = ALMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP");
        } else if (itsAppMode == 4) {
            headerRenderer.setImages(TableColumns.FRET_COLUMN, "FretUp.gif", "FretDown.gif", "Fret.gif");
            itsToolTipText = ALMenuBundle.getValue("FRET_SEARCH_TOOLTIP");
        } else if (itsAppMode == 2) {
            headerRenderer.setImages(TableColumns.PROBE_COLUMN, "ProbeUp.gif", "ProbeDown.gif", "Probe.gif");
            itsToolTipText = ALMenuBundle.getValue("PROBE_SEARCH_TOOLTIP");
        } else if (itsAppMode == 108) {
            headerRenderer.setImages(TableColumns.CAPTURE_PROBE_COLUMN, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
            itsToolTipText = MenuBundle.getValue("CP_SEARCH_TOOLTIP");
            // Mode 108 also restyles column 4; every other mode gets the SNP images set above.
            headerRenderer.setImages(4, "SelectMutationUp.gif", "SelectMutationDown.gif", "SelectMutation.gif");
        }
        // Repaints the header so the changed images appear immediately.
        itsTable.getTableHeader().repaint();
    }
    
    protected void setForegroundColor(Component c, int row, int col) { 
        // Only status columns 1 through TableColumns.LAST_COLUMN are coloured by content; column 0
        // and anything beyond stay black.
        if ((col > 0) && (col <= TableColumns.LAST_COLUMN)) {
            // The cast expects a String cell value; trim makes surrounding spaces irrelevant, so "
            // x " matches the same entry as "x".
            String value = ((String)itsTableModel.getValueAt(row, col)).trim();
            // map the cell's status text to a colour group
            int result = -1;
            // Each group checks three TYPE_NAMES entries case-insensitively, and the first
            // matching group wins; for example text equal to TYPE_NAMES[6] gives 1 and
            // TYPE_NAMES[8] gives 4.
            if ((value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[1])) || 
                (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[9])) || 
                (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[6]))) {
                 result = 1;
            } else if ((value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[2])) || 
                       (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[10])) || 
                       (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[7]))) {
                result = 2;
            } else if ((value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[4])) || 
                       (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[11])) || 
                       (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[8]))) {
                result = 4;
            } else if (value.equalsIgnoreCase(GeneralConstants.TYPE_NAMES[3])) {
                result = 3;
            }
            // Groups 1 and 2 both come out green, 3 maroon, 4 orange; -1, meaning unrecognised
            // text, falls to the default and shows blue.
            switch(result) {
                case( 1 ):
                    c.setForeground(itsGreenColor);
                    break;
                case( 2 ):
                    c.setForeground(itsGreenColor);
                    break;
                case( 3 ):
                    c.setForeground(itsMaroonColor);
                    break;
                case( 4 ):
                    c.setForeground(itsOrangeColor);
                    break;
                case( 0 ):
                    c.setForeground(Color.black);
                    break;
                default:
                    c.setForeground(Color.blue);
                    break;
            }
        } else {
            c.setForeground(Color.black);
        }
    }
    
    /**
     * Empty override that does not call super, so no column sizing from this class or the
     * superclass's version runs.
     */
    protected void setColumnSize() {
    }
}
