/*
 * A Swing action tied to the top frame that records one sequence id in the shared AppData instance
 * before starting a probe search.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeSelectAction extends AbstractAction {
    // Passes the first selected sequence to the app data, then opens the probe dialog.
    final ALTopFrame itsALTopFrame;
    
    /*package*/ ProbeSelectAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // get(0) needs at least one selected sequence, and that entry must be a SeqInfo.
        SeqInfo seq = (SeqInfo)(itsALTopFrame.getSelectedSeqInfo().get(0));
        // Set first, so the id is already in AppData when runProbeSearch is called.
        AppData.getInstance().setSelectedId(seq.getId());
        itsALTopFrame.itsProbeManager.runProbeSearch();
    }

}
