/*
 * Action without an icon that routes a remove-selected request to the beacon, TaqMan, probe or
 * SYBR Green manager, depending on the current application mode.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Passes the request to the manager of the current app mode
 */
class RemoveSelectedAction extends AbstractAction
{

    final ALTopFrame owner;

    RemoveSelectedAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {

        // Only modes 0, 1, 2 and 5 have a manager; in any other mode the action does nothing.
        if(owner.itsApp.getAppMode() == 0){
            owner.itsBeaconManager.removeSelected();

        }else if(owner.itsApp.getAppMode() == 1){

            owner.itsTaqManManager.removeSelected();

        }else if(owner.itsApp.getAppMode() == 2){

            owner.itsProbeManager.removeSelected();

        }else if(owner.itsApp.getAppMode() == 5){
            owner.itsSYBRGreenManager.removeSelected();
        }
    }
}
