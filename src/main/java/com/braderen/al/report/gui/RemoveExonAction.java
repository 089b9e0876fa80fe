/*
 * Deletes a feature through the frame's feature manager and, once no features remain, disables the
 * junction search action that belongs to the current application mode.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RemoveExonAction extends AbstractAction {

    final ALTopFrame frame;

    RemoveExonAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsFeatureManager.deleteFeature();
        // This runs only after the last feature is gone. Modes 0, 1, 4 and 5 map to the beacon,
        // TaqMan, FRET and SYBR junction searches; for example, mode 4 disables the FRET search.
        // Any other mode changes nothing.
        if(!frame.itsFeatureManager.hasFeatures()) {
            switch(frame.getApp().getAppMode()) {
            default:
                break;

            case 0: // '\0'
                frame.itsBeaconJunctionSearchAction.setEnabled(false);
                break;

            case 1: // '\001'
                frame.itsTaqManJunctionSearchAction.setEnabled(false);
                break;

    		case 4: // '\004'
				frame.itsFRETJunctionSearchAction.setEnabled(false);
				break;

   			case 5: // '\005'
				frame.itsSYBRJunctionSearchAction.setEnabled(false);
				break;

            }

        }
    }
}
