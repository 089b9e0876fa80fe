/*
 * Gives keyboard focus to an AddFlexTagDlg's initiator component on the dialog's first activation,
 * and does so only when AppContext.itsOS equals 2.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.app.AppContext;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnActivateAdapter extends WindowAdapter
{
    final AddFlexTagDlg dialog;
    
    FocusOnActivateAdapter(final AddFlexTagDlg dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void windowActivated(final WindowEvent windowEvent) {
        if (AppContext.itsOS != 2) {
            return;
        }
        // isFirstTime is cleared even when there is no initiator component, so later reactivations
        // never move focus.
        if (this.dialog.isFirstTime) {
            final Component intiatorComp = this.dialog.getIntiatorComponent();
            if (intiatorComp != null) {
                intiatorComp.requestFocus();
            }
            this.dialog.isFirstTime = false;
        }
    }
}
