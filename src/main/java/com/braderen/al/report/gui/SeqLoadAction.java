/*
 * Swing action that loads sequences only for an activated application, and otherwise shows the
 * demo message. The selected tab decides the loader.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.data.GeneralConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqLoadAction extends AbstractAction
{

    SeqLoadAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The inner if has its own else, so the final else belongs to this activation test.
        if(frame.itsApp.isActivated())
            if(frame.itsSeqInfoTabPane.getSelectedIndex() == frame.itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
            {
                // On the aligned-sequences tab, the MSA loader runs. The view offset is then reset
                // to 0 and the oligo status cleared to the first status type, so nothing from the
                // previous alignment remains.
                frame.itsMSASeqLoadMng.loadSequences(true);
                frame.itsSeqDocument.setOffset(0);
                frame.itsOligoTblPanel.setOligoStatus("", GeneralConstants.OLIGO_STATUS_TYPES[0]);
            } else
            {
                frame.itsSeqManager.loadSequences(true);
            }
        else
            frame.displayDemoMessage();
    }

    private final ALTopFrame frame;
}
