/*
 * Swing action that shows MLPA error results for the sequence selected in the frame. The
 * sequence-group analysis tab decides the source. On that tab, the first selected set sequence and
 * the first selected MLPA set give the IDs. On any other tab, the first selected sequence is used
 * with reference ID -1. That sequence then opens either the plain error dialog or the exon error
 * dialog.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.data.SeqInfo;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.mlpa.gui.MLPAErrorResultDlg;
import com.braderen.mlpa.gui.MLPAExonErrorResultDlg;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAErrorResultsAction extends AbstractAction
{

    MLPAErrorResultsAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        List setIDList = null;
        // The tab title is looked up through MenuBundle, so this test depends on that key matching
        // the title the tab was created with.
        if(frame.itsSeqInfoTabPane.getSelectedIndex() == frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            // get(0) needs at least one selected set sequence and one selected MLPA set; an empty
            // selection throws IndexOutOfBoundsException.
            int iSeqID = ((SeqInfo)frame.getSelectedSetSeqInfo().get(0)).getSeqID();
            int refSeqID = ((MLPASetInfo)frame.getSelectedMLPASetInfo().get(0)).getSetID();
            setIDList = AppData.getMLPAData().getErrorResults(iSeqID, refSeqID);
            MLPAErrorResultDlg mlpaDlg = new MLPAErrorResultDlg(frame, setIDList);
            mlpaDlg.setVisible(true);
        } else
        {
            int iSeqID = -1;
            int refSeqID = -1;
            setIDList = new ArrayList();
            List seqList = frame.getSelectedSeqInfo();
            iSeqID = ((SeqInfo)seqList.get(0)).getSeqID();
            // For example, sequence 12 with no plain error results shows the exon dialog with
            // getExonErrorResults(12, -1).
            if(AppData.getMLPAData().hasErrorResults(iSeqID))
            {
                setIDList = AppData.getMLPAData().getErrorResults(iSeqID, refSeqID);
                MLPAErrorResultDlg mlpaDlg = new MLPAErrorResultDlg(frame, setIDList);
                mlpaDlg.setVisible(true);
            } else
            {
                setIDList = AppData.getMLPAData().getExonErrorResults(iSeqID, refSeqID);
                MLPAExonErrorResultDlg mlpaDlg = new MLPAExonErrorResultDlg(frame, setIDList);
                mlpaDlg.setVisible(true);
            }
        }
    }

    private final ALTopFrame frame;
}
