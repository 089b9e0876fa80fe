/*
 * Hides the save-confirmation ViewLog when its No button fires, leaving the AddFlexTagDlg open
 * without saving; other action commands are ignored.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveConfirmNoListener implements ActionListener
{
    final AddFlexTagDlg dialog;
    private final ViewLog log;
    
    SaveConfirmNoListener(final AddFlexTagDlg dialog, final ViewLog log) {
        this.dialog = dialog;
        this.log = log;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if(e.getActionCommand().equals("No")) {
           log.setVisible(false);
        }
    }
}
