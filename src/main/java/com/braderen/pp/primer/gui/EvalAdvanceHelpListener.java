/*
 * Opens the advanced parameter dialog on option 0 with the primer help index. It does this only
 * when the focused component is not a PJTextField or when that field passes validation.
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

class EvalAdvanceHelpListener implements ActionListener {
	
	final EvalPrimerParamDlg dialog;
	
	EvalAdvanceHelpListener(EvalPrimerParamDlg dialog) {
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
                // because isOk is already false.
                if(!isOk)
                {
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
            // PairAdvanceHelpListener makes the same call with option 1 and the pair help key.
            dialog.itsAdvanceDlg.showAdvanceParamDlg(0,FileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
        }
    }
	
}
