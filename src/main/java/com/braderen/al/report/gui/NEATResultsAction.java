/*
 * Action that, on every firing, asks the frame's NEAT manager to show its results; it keeps only
 * the frame reference, the label and the icon.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATResultsAction extends AbstractAction {

    final ALTopFrame frame;

    NEATResultsAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsNEATManager.showResults();
    }
}
