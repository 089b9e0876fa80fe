/*
 * Blanks the sequence, ng/ul and nM fields of its Calculator; a later Calculate then fails to
 * parse the empty ng/ul field and just leaves nM blank.
 */
package com.braderen.xml;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener{
	   
    final Calculator calculator;

   
	
	  ResetListener(Calculator calculator) {
		
		this.calculator = calculator;
	}


	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		calculator.itsSeqTextFld.setText("");
		calculator.itsConcentrationNGTxtFld.setText("");
		calculator.itsConcentrationNMTxtFld.setText("");
	}

}
