/*
 * Window adapter tied to an array binding site selection dialog; its exitApp method ends the whole
 * JVM through System.exit(0), not just the dialog.
 */
package com.braderen.neat.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ArraySelectionExitAdapter extends WindowAdapter
{
    final ArrayBindingSiteSelectionDlg dialog;
    
    ArraySelectionExitAdapter(ArrayBindingSiteSelectionDlg arrayBindingSiteSelectionDlg) 
    {
        super();
        dialog=arrayBindingSiteSelectionDlg;
    }
    
    //exits the application
    public void exitApp(WindowEvent winEvent) 
    {
            System.exit(0);
    }
    
    
}
