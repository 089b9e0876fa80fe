/*
 * Handles the Yes button of the save-confirmation ViewLog by clearing the dialog's wild/mutant
 * combination, hiding the log and only then saving the flex tag database.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class SaveConfirmYesListener implements ActionListener
{
    final AddFlexTagDlg dialog;
    private final ViewLog log;
    
    SaveConfirmYesListener(final AddFlexTagDlg dialog, final ViewLog log) {
        this.dialog = dialog;
        this.log = log;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if(e.getActionCommand().equals("Yes")) {
           dialog.clearWildMutantCombination();
           log.setVisible(false);
           final boolean isSaved = dialog.saveFlexTagDB();
                // A successful save sets itsOption to 0 and disposes the dialog; a failed one
                // keeps it open and shows the OK_WITHOUT_TAG_ADDITION_MSG text wrapped in html
                // tags so Swing renders it as HTML.
                if (isSaved == true) {

                    dialog.itsOption = 0;
                    dialog.dispose();
                } else {

                    JOptionPane.showMessageDialog(dialog, "<html>" + MSGBundle.getValue("OK_WITHOUT_TAG_ADDITION_MSG")
                            + "</html>", AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                }
        }
    }
}
