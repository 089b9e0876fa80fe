/*
 * Follows the multiplex checkbox in the evaluate parameters dialog. Checking it sets the multiplex
 * flag in the search parameters; unchecking it clears the flag and disables the set name field and
 * its label.
 */
package com.braderen.pp.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class MultiplexCheckListener implements ItemListener {
	
	final EvalPrimerParamDlg dialog;
	
	MultiplexCheckListener(EvalPrimerParamDlg dialog) {
		this.dialog = dialog;
	}
	
	public void itemStateChanged(ItemEvent itemEvent) {
        JCheckBox chkBox = (JCheckBox)itemEvent.getSource();
        if(chkBox.isSelected()) {
            // When dialog.isMultiplex is set, the field is filled with itsSetName and kept
            // disabled. Otherwise the field and label are enabled and the field takes focus so a
            // name can be typed.
            if(dialog.isMultiplex) {
                dialog.itsMultiplexSetNameTxtFld.setEnabled(false);
                dialog.itsMultiplexSetNameTxtFld.setText(dialog.itsSetName);
                dialog.itsPrimerSearchParams.setMultiplex(true);
            } else {
                dialog.itsMultiplexSetNameTxtFld.setEnabled(true);
                dialog.itsMultiplexSetNameTxtFld.grabFocus();
                dialog.itsMultiplexSetNameLbl.setEnabled(true);
                dialog.itsPrimerSearchParams.setMultiplex(true);
            }
        } else {
            dialog.itsMultiplexSetNameTxtFld.setEnabled(false);
            dialog.itsMultiplexSetNameLbl.setEnabled(false);
            dialog.itsPrimerSearchParams.setMultiplex(false);
        }
    }
	
}
