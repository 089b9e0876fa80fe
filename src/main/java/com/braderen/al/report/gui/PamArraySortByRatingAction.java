package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that sorts the PAM array result pairs by their rating (column 1); PamArraySortByBasesAction sorts
 * them by their bases (column 2).
 */
class PamArraySortByRatingAction extends AbstractAction {

    final ALTopFrame frame;

    PamArraySortByRatingAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.sortResults(1);
    }
}
