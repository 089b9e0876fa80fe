/*
 * Action with no logic of its own: each firing passes the event unchanged to the action stored in
 * the frame's itsReactionConditionAction field.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ReactionConditionAction extends AbstractAction {

    final ALTopFrame frame;

    ReactionConditionAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsReactionConditionAction.actionPerformed(actionevent);
    }
}
