package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayProbeBlastAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayProbeBlastAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    /**
     * Runs BLAST with argument 103 first, then selects the BLAST panel in the frame's tabbed pane and shows the results there.
     */
    public void actionPerformed(ActionEvent actionevent) {
        ((BlastManager)frame.itsBlastManager).runBlast(103);
                frame.itsTabbedPane.setSelectedComponent(frame.itsBlastPanel);
                frame.showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
    }
}
