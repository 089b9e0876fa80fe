/*
 * Turns the TaqMan multiplex oligo copy and structure actions on or off to match the oligo table
 * selection: all six are enabled together when at least one row is selected and disabled together
 * when none is.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MuxOligoSelectionListener implements ListSelectionListener
{
    final ALTopFrame frame;

    MuxOligoSelectionListener(ALTopFrame altopframe)
    {
        frame = altopframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        // With a multi-row selection, the count is above 1 and all six actions stay enabled.
        if(frame.itsMuxOligoPanel.getTable().getSelectedRowCount() > 0)
        {
            frame.itsTaqManMuxProbeCopyAction.setEnabled(true);
            frame.itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
            frame.itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
            frame.itsTaqManCopyAllBasesAction.setEnabled(true);
            frame.itsTaqManMuxPrimerAllStructAction.setEnabled(true);
            frame.itsTaqManMuxProbeAllStructAction.setEnabled(true);
        } else
        {
            frame.itsTaqManMuxProbeCopyAction.setEnabled(false);
            frame.itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
            frame.itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
            frame.itsTaqManCopyAllBasesAction.setEnabled(false);
            frame.itsTaqManMuxPrimerAllStructAction.setEnabled(false);
            frame.itsTaqManMuxProbeAllStructAction.setEnabled(false);
        }
    }
}
