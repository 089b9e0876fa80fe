package com.braderen.xml;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculateListener implements ActionListener{

   final Calculator calculator;

  
     CalculateListener(Calculator calculator){
    	
    this.calculator= calculator;
}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		// parseFloat throws NumberFormatException for empty or non-numeric text, such as after
		// Reset, and the nM field is then cleared.
		float ng;
		try {
			ng =Float.parseFloat(calculator.itsConcentrationNGTxtFld.getText());
		} catch (NumberFormatException e) {
			calculator.itsConcentrationNMTxtFld.setText("");
			return;
		}
		// Uppercased because the weight calculation counts only uppercase bases.
		String seq = calculator.itsSeqTextFld.getText().toUpperCase();
		final float nm = calculator.getNucleicAcidConcentIn_nM(ng, seq);
		calculator.itsConcentrationNMTxtFld.setText(nm + "");
	}

}
