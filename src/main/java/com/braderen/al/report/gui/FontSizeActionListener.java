/*
 * Applies a font size picked from the sequences view popup font menu. The menu item's action
 * command is parsed as an integer, stored in the view's model, and the view is repainted.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSizeActionListener implements ActionListener {
	final SequencesViewMouseListener owner;

    FontSizeActionListener(SequencesViewMouseListener altopframeSequencesViewMouseListener) {
        owner = altopframeSequencesViewMouseListener;
    }

    public void actionPerformed(ActionEvent actionevent) {
        try {
            // The font menu items are built with only a number as their label, so by Swing's
            // default the action command is that label; for example "14" sets size 14, and a
            // non-numeric command is silently ignored by the empty catch.
            owner.frame.itsSequencesView.getModel().setFontSize(Integer.parseInt(actionevent.getActionCommand()));
            owner.frame.itsSequencesView.repaint();
        }
        catch(NumberFormatException numberformatexception) { }
    }

}
