/*
 * Swing action that switches to mode code 107 when the product's batch number has no "AL" in it.
 * Otherwise it offers to open an activation request page in a browser, with the user's email
 * URL-encoded into it. In that case the mode is left as it was, and the radio item for the current
 * mode is selected again.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class SwitchToNEATModeAction extends AbstractAction
{

    SwitchToNEATModeAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        String Email_ID = (String)Application.PROD_INFO_HASHMAP.get("batchNo");
        // indexOf returns -1 when "AL" is absent; only then is the switch made without a prompt.
        if(Email_ID.indexOf("AL") == -1)
        {
            frame.switchToMode(107);
            return;
        }
        String []button ={MenuBundle.getValue("CONTACT_DXTERITY"),MenuBundle.getValue("DIALOG_BUTTON_CANCEL")};
        // Message type -1 is JOptionPane.PLAIN_MESSAGE; the result is the index of the chosen
        // button, or -1 when the dialog is closed.
        int n = JOptionPane.showOptionDialog(frame,MSGBundle.getValue("CONTACT_DXTERITY_MSG"),MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"),JOptionPane.YES_NO_OPTION,-1,null,button,button[0]);
        // Only the first button, index 0, opens the page; Cancel or closing the dialog skips it.
        if(n == 0)
        {
            try
            {
                SiteLauncher.displaySite((new StringBuilder("http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email=")).append(URLEncoder.encode(String.valueOf(frame.getEmailIDOfUser()), "UTF-8")).toString());
            }
            catch(IOException exception)
            {
                // An encoding or launch failure is only printed, and control still reaches the
                // radio-item restore below.
                exception.printStackTrace();
            }
        }
        // Mode not switched: restore the selection of the current mode's menu item
        switch(frame.itsApp.getAppMode())
        {
        // Only mode codes 0, 1, 2, 4, 5, 99, 102 and 108 have an item here; for any other mode,
        // the selection is left unchanged.
        case 0:
            frame.itsBeaconModeRItem.setSelected(true);
            break;

        case 1:
            frame.itsTaqManModeRItem.setSelected(true);
            break;

        case 2:
            frame.itsProbeModeRItem.setSelected(true);
            break;

        case 4:
            frame.itsFRETModeRItem.setSelected(true);
            break;

        case 5:
            frame.itsSYBRGreenRItem.setSelected(true);
            break;

        case 99:
            frame.itsMLPAModeRItem.setSelected(true);
            break;
        case 102:
            frame.itsPamArrayModeRItem.setSelected(true);
            break;

        case 108:
            frame.itsPPModeRItem.setSelected(true);
            break;
        }
    }

    private final ALTopFrame frame;
}
