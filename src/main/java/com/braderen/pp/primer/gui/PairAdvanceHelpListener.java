/*
 * Opens the advanced parameter dialog on option 1 with the primer pair help index. It does this
 * only when the focused component is not a PJTextField or when that field passes validation.
 */
package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PairAdvanceHelpListener implements ActionListener {
	
	final EvalPrimerParamDlg dialog;
	
	PairAdvanceHelpListener(EvalPrimerParamDlg dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
        Component comp = dialog.getFocusOwner();
        boolean isOk = true;
        if(comp instanceof PJTextField) {
            isOk =  ((PJTextField)comp).validateText();
            try {
                // When validation fails, an integer or float field has its value read and
                // discarded. A TKOutOfRangeException is only printed, and the dialog stays closed
                // because isOk stays false.
                if(!isOk) {
                    if(comp instanceof IntegerField)
                        ((IntegerField)comp).getValue();
                    if(comp instanceof FloatField)
                        ((FloatField)comp).getValue();
                }
            } catch(TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
        }
        if(isOk) {
            // EvalAdvanceHelpListener makes the same call with option 0 and the primer help key.
            dialog.itsAdvanceDlg.showAdvanceParamDlg(1,FileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX"));
        }
    }
	
}
