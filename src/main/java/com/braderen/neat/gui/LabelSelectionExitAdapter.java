/*
 * Window adapter tied to a label binding site selection dialog; its exitApp method ends the whole
 * JVM through System.exit(0), not just the dialog.
 */
package com.braderen.neat.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LabelSelectionExitAdapter extends WindowAdapter
{
    final LabelBindingSiteSelectionDlg dialog;
    
    LabelSelectionExitAdapter(LabelBindingSiteSelectionDlg labelBindingSiteSelectionDlg) 
    {
        super();
        dialog=labelBindingSiteSelectionDlg;
    }
    
    //exits the application
    public void exitApp(WindowEvent winEvent) 
    {
            System.exit(0);
    }
    
}
