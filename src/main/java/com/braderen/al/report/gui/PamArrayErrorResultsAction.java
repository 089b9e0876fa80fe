/*
 * Opens a PamArrayErrorResultDlg showing the error list that AppData returns for the current
 * selection. Which selection is read depends on the tab shown in the sequence tab pane. On the
 * group-analysis tab, a sequence id and a set id come from the first selected group entries. On
 * any other tab, only the first selected sequence is read, and -1 is passed as the set id.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayErrorResultDlg;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayErrorResultsAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayErrorResultsAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

	public void actionPerformed(ActionEvent evt) {
		int selectedSequenceId = 0;
		int selectedSetId = 0;
		List errorList;
		/* multiple sequence tab*/	
		if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
			frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			// Only element 0 of each selection is used, so something must be selected before this
			// action fires.
			SeqInfo seqInfo = (SeqInfo)
				(frame.getPamArraySelectedSetSeqInfo()).get(0);
			selectedSequenceId = seqInfo.getId();
			PamArraySetInfo msi = (PamArraySetInfo)
				(frame.getSelectedPamArraySetInfo()).get(0);
			selectedSetId = msi.getId();
				
			// Looks up errors for this sequence-set pair; for example, sequence 7 in set 3 gives
			// getErrorList(7, 3).
			errorList = 
				AppData.getInstance().getErrorList(selectedSequenceId,
											 selectedSetId);
			(new PamArrayErrorResultDlg(frame, errorList)).setVisible(true);

		} else{/* single sequence tab */
				SeqInfo seqInfo = (SeqInfo)
				(frame.getSelectedSeqInfo()).get(0);
				selectedSequenceId = seqInfo.getId();
				// The single-sequence path passes -1 as the set id rather than an id read from a
				// set selection.
				errorList = 
					AppData.getInstance().getErrorList(selectedSequenceId,
												 -1);
				(new PamArrayErrorResultDlg(frame, errorList)).setVisible(true);
			}		 
	}
}
