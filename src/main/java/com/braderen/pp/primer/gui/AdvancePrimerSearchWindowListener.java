/*
 * Window listener for the advanced primer search dialog. Closing the window runs the dialog's own
 * closeDialog routine, and opening it gives focus to the first field for the current parameter
 * option.
 */
package com.braderen.pp.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancePrimerSearchWindowListener extends WindowAdapter {
	
	final PPlexAdvancePrimerSearchDlg dialog;
	
	AdvancePrimerSearchWindowListener(PPlexAdvancePrimerSearchDlg dialog) {
		this.dialog = dialog;
	}
	
	public void windowClosing(WindowEvent e) {
    	  dialog.closeDialog();
       
    }
    
    public void windowOpened(WindowEvent e) {
        if(dialog.itsParamOption==0){    //primer option
            dialog.itsHairpin3EndDGlimTextFld.requestFocus();
        } else  {     //primer Pair option
            dialog.itsMaxAmpliconNTextFld.requestFocus();
        }
    }
	
}
