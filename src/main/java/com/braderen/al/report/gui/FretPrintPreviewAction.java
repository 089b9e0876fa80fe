/*
 * Swing action that hands each firing to the frame's FRET manager, which prints the FRET results;
 * the constructor's label and icon pass unchanged to AbstractAction.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretPrintPreviewAction extends AbstractAction {

    final ALTopFrame frame;

    FretPrintPreviewAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsFRETManager.printFRETResults();
    }
}
