/*
 * Keeps the evaluate parameters dialog's fields consistent with two kinds of control. A radio
 * button toggles between the target Ta and target Tm field pairs. The SNP flanking checkbox
 * switches between SNP mode, with search type 0, the max-bases field on and the homology option
 * off, and normal mode, with search type 1.
 */
package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

class EvalTargetItemListener implements ItemListener {
	
	final EvalPrimerParamDlg dialog;
	
	EvalTargetItemListener(EvalPrimerParamDlg dialog) {
		this.dialog = dialog;
	}
	
	//When the target Ta radio button is selected, the Ta fields are enabled.
    //When the target Tm radio button is selected, the Tm fields are enabled.
    public void itemStateChanged(ItemEvent itemEvent) {
        if( itemEvent.getSource() instanceof JRadioButton ) {
            JRadioButton rb = (JRadioButton)itemEvent.getSource();
            // Buttons are told apart by comparing their text with the MenuBundle labels; a radio
            // button matching neither label changes nothing.
            if(rb.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
                dialog.itsTargetTATextFld.setEnabled(true);
                dialog.itsTaToleranceTextFld.setEnabled(true);
                dialog.itsTmToleranceTextFld.setEnabled(false);
                dialog.itsTargetTMTextFld.setEnabled(false);
            }
            if(rb.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
                dialog.itsTmToleranceTextFld.setEnabled(true);
                dialog.itsTargetTMTextFld.setEnabled(true);
                dialog.itsTargetTATextFld.setEnabled(false);
                dialog.itsTaToleranceTextFld.setEnabled(false);
            }
        }
        // Any checkbox event is handled here, but the state is read from itsSNPFlankingPrimerChk
        // rather than from the event source.
        if( itemEvent.getSource() instanceof JCheckBox ) {
            if( !dialog.itsSNPFlankingPrimerChk.isSelected() ){
            	// In normal mode the homology option is offered only when itsBlastCount is
            	// nonzero.
            	if(dialog.itsBlastCount!=0){
            	dialog.itsAvoidCHomologyChkBox.setEnabled(true);
            	}else{
            		dialog.itsAvoidCHomologyChkBox.setEnabled(false);
            	}
                dialog.itsMaxBasesFromSnpTextFld.setEnabled(false);
                dialog.itsMaxBasesFromSnpLbl.setEnabled(false);
                dialog.itsSearchType = 1;
            }
            else if(dialog.itsSNPFlankingPrimerChk.isSelected()) {
                dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                dialog.itsMaxBasesFromSnpTextFld.setEnabled(true);
                dialog.itsMaxBasesFromSnpLbl.setEnabled(true);
                dialog.itsSearchType = 0;
            }
        }
    }
	
}
