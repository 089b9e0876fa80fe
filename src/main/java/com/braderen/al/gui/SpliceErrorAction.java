/*
 * Action that looks up the splice errors for the first selected sequence through the AppData
 * singleton and shows them in a new result dialog owned by the frame.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.probe.gui.SpliceErrorResultDlg;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * opens a new dialog displaying the splice errors for the selected sequence
 */
class SpliceErrorAction extends AbstractAction
{

    final ALTopFrame owner;

    SpliceErrorAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Expects at least one selected sequence; only the first entry of the selection list is
        // used, even when several are selected.
        SeqInfo seqinfo = (SeqInfo)owner.getSelectedSeqInfo().get(0);
        // The list is passed to the dialog exactly as AppData returns it, with no filtering here.
        List list = AppData.getInstance().getSpliceErrors(seqinfo.getSeqId());
        (new SpliceErrorResultDlg(owner, list)).setVisible(true);
    }
}
