package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that sorts the PAM array result pairs by their bases (column 2); PamArraySortByRatingAction sorts
 * them by their rating (column 1).
 */
class PamArraySortByBasesAction extends AbstractAction {

    final ALTopFrame frame;

    PamArraySortByBasesAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.sortResults(2);
    }
}
