/*
 * Handles a new pick in the dialog's binding ID combo box for the row held in itsSelectedRow,
 * keeping the table and the per-row list itsSelABSIDList in step. Index 0 is the unassigned entry:
 * picking it writes that entry's site into column 2, clears the tick in column 3 and records the
 * entry. Any other ID is checked for reuse against itsAssignedExcSelSeqArrayIDMap and the other
 * ticked rows. If it is free or the user confirms, column 2 gets its site from
 * itsArrayBindingSitesMap and column 3 is ticked; a refused confirmation puts the combo back on
 * the row's recorded ID.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.MSGBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

class ArrayBindingIdChangeListener implements ItemListener
{
    final ArrayBindingSiteSelectionDlg dialog;
    
    ArrayBindingIdChangeListener(ArrayBindingSiteSelectionDlg arrayBindingSiteSelectionDlg) 
    {
        this.dialog=arrayBindingSiteSelectionDlg;
    }
    
    //overridden method, called when any item from the drop down list is selected
    public void itemStateChanged(ItemEvent eve) 
    {
        // The combo also fires a DESELECTED event for the old item, and only the new selection is
        // handled.
        if(eve.getStateChange() == ItemEvent.SELECTED)
        {
            dialog.itsEventCount++;
            dialog.itsEventCount=0;
            int tInd=dialog.itsArrayBindingIDsComboBox.getSelectedIndex();
            String selItem=dialog.itsArrayBindingIDsComboBox.getSelectedItem().toString();
            // Picking the ID already recorded for the row does nothing, and this also makes the
            // setSelectedItem call in the No branch return here when it fires this event again.
            if(dialog.itsSelABSIDList.get(dialog.itsSelectedRow).equals(selItem))
                return;
            if(tInd!=0)
            {
                int iRow=dialog.itsTable.getRowCount();
                boolean alreadySelected=false;
                Set strSet=new TreeSet(); 
                if(dialog.itsAssignedExcSelSeqArrayIDMap.containsValue(selItem))
                {
                    alreadySelected=true;
                    Set selA=dialog.itsAssignedExcSelSeqArrayIDMap.keySet();
                    for(Iterator i=selA.iterator();i.hasNext();)
                    {
                        String rowNo=i.next().toString();
                        String idVal=(String)dialog.itsAssignedExcSelSeqArrayIDMap.get(rowNo);
                        if(idVal.equals(selItem))
                            strSet.add(rowNo);
                    }
                }
                for(int i=0;i<iRow;i++)
                {
                    // The edited row is skipped so that its own earlier tick isn't counted as a
                    // conflict.
                    if(i!=dialog.itsSelectedRow)
                    {
                        String bindingId=(String)dialog.itsTable.getValueAt(i,1);
                        if(bindingId.equals(selItem) && ((Boolean)dialog.itsTable.getValueAt(i,3)).equals(new Boolean(true)))
                        {
                            alreadySelected=true;
                            strSet.add((String)dialog.itsTable.getValueAt(i,0));
                        }
                    }
                }
                if(!alreadySelected)
                {
                    //Assign a key to the selected row
                    this.dialog.itsTable.setValueAt((String)this.dialog.itsArrayBindingSitesMap.get(this.dialog.itsArrayBindingIDsVector.get(tInd)),this.dialog.itsSelectedRow,2);
                    this.dialog.itsTable.setValueAt(new Boolean(true),this.dialog.itsSelectedRow,3);
                    // Removing and then inserting at the same index replaces the entry and keeps
                    // the list at one entry per row.
                    dialog.itsSelABSIDList.remove(dialog.itsSelectedRow);//Change the assigned ID
                    dialog.itsSelABSIDList.add(dialog.itsSelectedRow,selItem);                
                }
                else
                {
                    int re=0,iNo=0;
                    StringBuffer strBuffer=new StringBuffer();
                    for(Iterator i=strSet.iterator();i.hasNext();)
                    {
                        strBuffer.append(i.next().toString()).append(", ");
                        iNo++;
                    }
                    // alreadySelected means the set holds at least one name, so the trailing ", "
                    // can be cut: {"S1"} gives "S1" and selects the singular message.
                    String disText=strBuffer.substring(0,strBuffer.length()-2);
                    if(iNo==1)
                        re=JOptionPane.showConfirmDialog(dialog,MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL1") + "\n" + disText + "\nContinue?","Already Selected",JOptionPane.YES_NO_OPTION);
                    else
                        re=JOptionPane.showConfirmDialog(dialog,MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL") + "\n" + disText + "\nContinue?","Already Selected",JOptionPane.YES_NO_OPTION);
                    // Only an explicit No reverts, so Yes or closing the prompt (CLOSED_OPTION)
                    // falls to the branch that assigns the ID.
                    if(re==JOptionPane.NO_OPTION)
                    {
                        // The restored item is the row's recorded ID, so the event this fires
                        // returns early at the equality check above; column 2 is then refreshed
                        // from that item.
                        dialog.itsArrayBindingIDsComboBox.setSelectedItem(dialog.itsSelABSIDList.get(dialog.itsSelectedRow));
                        dialog.itsArrayBindingIDsComboBox.updateUI();
                        this.dialog.itsTable.setValueAt((String)this.dialog.itsArrayBindingSitesMap.get(dialog.itsArrayBindingIDsComboBox.getSelectedItem()),this.dialog.itsSelectedRow,2);
                    }
                    else
                    {
                        this.dialog.itsTable.setValueAt((String)this.dialog.itsArrayBindingSitesMap.get(selItem),this.dialog.itsSelectedRow,2);
                        this.dialog.itsTable.setValueAt(new Boolean(true),this.dialog.itsSelectedRow,3);
                        dialog.itsSelABSIDList.remove(dialog.itsSelectedRow);//Change the assigned ID
                        dialog.itsSelABSIDList.add(dialog.itsSelectedRow,selItem);                
                    }
                }
            }
            else
            {
                // Entry 0 of itsArrayBindingIDsVector matches combo index 0, so its mapped site
                // goes into column 2 and the row is unticked, but the chosen entry is still
                // recorded.
                this.dialog.itsTable.setValueAt((String)this.dialog.itsArrayBindingSitesMap.get(this.dialog.itsArrayBindingIDsVector.get(0)),this.dialog.itsSelectedRow,2);
                this.dialog.itsTable.setValueAt(new Boolean(false),this.dialog.itsSelectedRow,3);
                dialog.itsSelABSIDList.remove(dialog.itsSelectedRow);//Change the assigned ID
                dialog.itsSelABSIDList.add(dialog.itsSelectedRow,selItem);
            }
        }
    }//overridden method end
    
}
