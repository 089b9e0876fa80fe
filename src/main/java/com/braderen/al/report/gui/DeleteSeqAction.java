/*
 * Removal handler whose behaviour depends on the application mode and the selected tab. For modes
 * 99, 102 and 107 on the group-analysis tab, it only refreshes that mode's manager and table. In
 * mode 108 it collects the selected sequence ids and checks them against multiplexed sets; clashes
 * are reported in a ViewLog, and otherwise the selection is cleared. In every other mode,
 * sequences the database reports through findExistingAccNos are named in an error dialog, and
 * otherwise the selection and the views are cleared.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class DeleteSeqAction extends AbstractAction
{
	private final TopFrame itsFrame;
	/**
	 * Frame that owns the managers, tab pane and tables this action drives. itsFrame is used only
	 * as the parent of the error dialogs.
	 */
	final ALTopFrame owner;

    DeleteSeqAction(ALTopFrame alTopFrame, String s, Icon icon, TopFrame topframe)
    {
        super(s, icon);
        owner = alTopFrame;
        itsFrame = topframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The branches are checked in order and only the first match runs. Mode 108 is tested
        // without a tab check, so it applies whichever tab is showing.
        if(owner.itsApp.getAppMode() == 99 && owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            owner.itsMLPAManager.refreshGroups();
            owner.itsMLPAGroupSubSeqPanel.getTable().updateUI();
        }
        else
        if(owner.itsApp.getAppMode() == 102 
        		&& owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            // PamArray mode refreshes the set table and then repaints the group sub-sequence
            // table.
            owner.itsPamArrayManager.refreshSetTable();
            owner.itsPamArrayGroupSubSeqPanel.getTable().updateUI();
        }
        else
        if(owner.itsApp.getAppMode() == 107 
        		&& owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            owner.itsNEATManager.refreshGroups();
            owner.itsNEATSetStatusPanel.getTable().updateUI();
        }
        else if(owner.itsApp.getAppMode() == 108)
        {	
        	List list = owner.getSelectedSeqInfo();
        	List<Integer> seqIds = new ArrayList<Integer>() ;
        	SeqInfo seqInfo;
             // The add sits in the loop's update clause, so it runs after the body has read each
             // element; each selected sequence contributes exactly one id, in selection order.
             for(Iterator iterator = list.iterator(); iterator.hasNext(); seqIds.add(new Integer(seqInfo.getSeqId())))
                 seqInfo = (SeqInfo)iterator.next();

        	// sequences that belong to multiplexed sets are listed instead of being deleted
        	HashMap muxSets = ((SequenceDbAccess) AppContext.itsSeqModule).getSetNamesByAccNo(seqIds);
        	// The map is keyed by sequence name, and each value is the list of set names that
        	// sequence belongs to.
        	if(!muxSets.isEmpty()){

        		Iterator iterator = muxSets.keySet().iterator();

        		String string = "";
        		// j counts how many sequences are listed, and this count chooses between the
        		// singular and the plural closing sentence.
        		int j = 0;
        		while (iterator.hasNext()) {
        			j++;
        			String seqName = (String)iterator.next();
        			List<String> muxNames =(List) muxSets.get(seqName);
        			
        			// Each sequence gets a heading line, then one line per set, then a blank line.
        			// For example, sequence A in sets S1 and S2 gives three lines followed by a
        			// blank line.
        			string = string + seqName + " is already a part of these Multiplexed Sets:\n";
        			for (int i = 0; i < muxNames.size(); i++)
        			{
        				String muxName = (String)muxNames.get(i);
        				string = string + muxName +"\n";
        			}
        			string = string + "\n";
        		}
        		// With two or more listed sequences the plural wording is used; with exactly one,
        		// the singular wording is used.
        		if(j > 1)
        			string = string + "To delete these sequences, please delete the corresponding Multiplexed Sets first.";
        		else
        			string = string += "To delete it, please delete the Multiplexed Sets first.";
        		// The shared message document is cleared first, so the log shows only this report.
        		AppContext.itsMessageDoc.clear();
        		AppContext.itsMessageDoc.insertNormalMsg(string);
        		ViewLog viewlog = new ViewLog(owner);
        		viewlog.setTitle("PrimerPlex");
        		viewlog.pack(400, 320, false);
        		viewlog.setOkCancelBtnTxt("Close", "Cancel");
        		viewlog.setMessageOptions("Continue?");
        		// ViewLog receives its text through AppContext.itsMessageDoc rather than as a
        		// parameter, which is why the document is filled before the log is shown.
        		viewlog.showLog(false);

        		// The cursor is reset to the default pointer after the log is shown.
        		owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        	}else{
        		owner.itsSeqManager.clearSeqSelection();
        	}

        }else{


        	List seqinfo = owner.getSelectedSeqInfo();
        	List<Integer> seqIds = new ArrayList<Integer>() ;
        	SeqInfo currSinfo;
        	for(Iterator iterator = seqinfo.iterator(); iterator.hasNext(); seqIds.add(new Integer(currSinfo.getSeqId())))
        		currSinfo = (SeqInfo)iterator.next();

        	// The returned list holds the sequences that are not deleted; its size decides both
        	// whether views are cleared and which message key is used.
        	List nonDelList = ((SequenceDbAccess)AppContext.itsSeqModule).findExistingAccNos(seqIds);
        	if (nonDelList.size() == 0)
        	{
        		// Empty result: the selection is cleared, then the aligned table is repainted and
        		// the feature panel is updated so they match the new state.
        		owner.itsSeqManager.clearSeqSelection();
        		owner.itsAlignedSubSeqPanel.getTable().updateUI();
        		owner.updateFeaturePanel();

        	}
        	else
        	{
        		// The list's toString form has its brackets removed, so for example [A, B] becomes
        		// "A, B" for the start of the message.
        		String names = nonDelList.toString();
        		names = CellValues.replace(names, "[", "");
        		names = CellValues.replace(names, "]", "");
        		// The message key depends on the count: 1 uses key 24 with the ERROR_DELETE_SEQ2
        		// title; 2 or 3 use key 21; 4 or 5 use key 22; 6 or more use key 23. All counts
        		// above 1 use the ERROR_DELETE_SEQ1 title.
        		if (nonDelList.size() <= 3) {
        			if (nonDelList.size() == 1) {
        				JOptionPane
        				.showMessageDialog(
        						itsFrame,
        						names + ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24"),
        						ALMSGBundle.getValue("ERROR_DELETE_SEQ2"),
        						JOptionPane.ERROR_MESSAGE);
        			} else {
        				JOptionPane
        				.showMessageDialog(
        						itsFrame,
        						names + ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21"),
        						ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
        						JOptionPane.ERROR_MESSAGE);
        			}
        		} else if (nonDelList.size() == 4 || nonDelList.size() == 5) {
        			JOptionPane
        			.showMessageDialog(
        					itsFrame,
        					names + ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22"),
        					ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
        					JOptionPane.ERROR_MESSAGE);
        		} else {
        			JOptionPane
        			.showMessageDialog(
        					itsFrame,
        					names + ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23"),
        					ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
        					JOptionPane.ERROR_MESSAGE);
        		}
        	}
        }

    }
}
