/*
 * Toggles oligo display in the sequences view from the popup's show-oligo check box. The check box
 * state is copied into SequencesView's static flag and the view is repainted.
 */
package com.braderen.al.report.gui;

import com.braderen.msa.gui.SequencesView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ShowOligoActionListener implements ActionListener {
	final SequencesViewMouseListener owner;

    ShowOligoActionListener(SequencesViewMouseListener altopframeSequencesViewMouseListener) {
        owner = altopframeSequencesViewMouseListener;
    }

    public void actionPerformed(ActionEvent actionevent) {
        JCheckBoxMenuItem jcheckboxmenuitem = (JCheckBoxMenuItem)actionevent.getSource();
        // SHOW_OLIGO is static, so the setting is shared by every SequencesView and also sets the
        // check box's initial state when the popup is next built.
        SequencesView.SHOW_OLIGO = jcheckboxmenuitem.getState();
        owner.frame.itsSequencesView.repaint();
    }
}
