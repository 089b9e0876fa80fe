/*
 * Opens the color options dialog from the sequences view popup menu. It reads the application mode
 * from the owning frame and passes it to the dialog, and only when showDlg returns 0 does it store
 * the chosen color code in the view's model and repaint.
 */
package com.braderen.al.report.gui;

import com.braderen.msa.gui.MSAColorOptionsDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorOptionsActionListener implements ActionListener {
	   final SequencesViewMouseListener owner;

    ColorOptionsActionListener(SequencesViewMouseListener altopframeSequencesViewMouseListener) {
        owner = altopframeSequencesViewMouseListener;
    }

    public void actionPerformed(ActionEvent actionevent) {
        int i = owner.frame.getApp().getAppMode();	
        MSAColorOptionsDlg msacoloroptionsdlg = new MSAColorOptionsDlg(owner.frame, 1, i);
        if(msacoloroptionsdlg.showDlg() == 0) {
            owner.frame.itsSequencesView.getModel().setColorCode(msacoloroptionsdlg.getColorCode());
            owner.frame.itsSequencesView.repaint();
        }
    }
}
