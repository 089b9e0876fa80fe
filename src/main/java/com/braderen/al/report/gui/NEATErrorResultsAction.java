/*
 * Swing action that fetches NEAT mutation errors for the selected sequence and always shows them
 * in a NEAT error result dialog. On the sequence-group analysis tab, the set ID and reference
 * sequence ID come from the first selected NEAT set. On any other tab, both are passed as -1.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.data.SeqInfo;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.neat.gui.NEATErrorResultDlg;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATErrorResultsAction extends AbstractAction
{

    NEATErrorResultsAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        List setIDList = null;
        int refSeqID = -1;
        int refEnzID = -1;
        int seqID = -1;
        // The tab title comes from MenuBundle, so this test depends on that key matching the title
        // the tab was created with.
        if(frame.itsSeqInfoTabPane.getSelectedIndex() == frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            // The set sequence and the NEAT set selections must each hold at least one entry,
            // otherwise get(0) throws.
            int iSeqID = ((SeqInfo)frame.getSelectedNEATSetSeqInfo().get(0)).getSeqID();
            int setID = ((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getSetID();
            refSeqID = ((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getRefSeqID();
            setIDList = AppData.getNeatData().getMutationErrors(iSeqID, setID, refSeqID);
        } else
        {
            // An empty sequence selection makes get(0) throw before any dialog appears.
            List seqList = frame.getSelectedSeqInfo();
            int iSeqID = ((SeqInfo)seqList.get(0)).getSeqID();
            setIDList = AppData.getNeatData().getMutationErrors(iSeqID, -1, -1);
        }
        NEATErrorResultDlg neatDlg = new NEATErrorResultDlg(frame, setIDList);
        neatDlg.setVisible(true);
    }

    private final ALTopFrame frame;
}
