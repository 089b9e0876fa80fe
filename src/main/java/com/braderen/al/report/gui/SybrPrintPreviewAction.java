/*
 * Action that asks the frame's SYBR Green manager for a print preview, passing the
 * PRINT_PREVIEW_TITLE value read from ALMenuBundle each time it fires.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrPrintPreviewAction extends AbstractAction {

    final ALTopFrame frame;

    SybrPrintPreviewAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsSYBRGreenManager.printPreview(ALMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
    }
}
