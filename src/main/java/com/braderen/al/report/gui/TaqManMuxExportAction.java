/*
 * Exports results through one of two managers, chosen by the frame's itsSelectedSeqInfoFor: the
 * value 100 routes to the primer manager, and any other value routes to the MuxTaqMan manager.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManMuxExportAction extends AbstractAction {

    final ALTopFrame frame;
    TaqManMuxExportAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
		if (frame.itsSelectedSeqInfoFor == 100){
			frame.itsPrimerManager.exportResults();
		}else{
        	frame.itsMuxTaqManManager.exportMuxResults();
		}
    }
}
