/*
 * Checks a tick in the selection column (index 3) of the array binding site dialog's table. A
 * click is mapped to a cell, and only a cell that now holds true is checked. The row's binding ID
 * (column 1) must not be the "Select ID" placeholder. The ID is then looked up in the dialog's
 * itsAssignedExcSelSeqArrayIDMap and in the other ticked rows, and any matches are listed in a
 * Yes/No prompt; any answer but Yes clears the tick. ArrayBindingIdChangeListener reads the same
 * table and map and runs the same check when an ID is picked.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.MSGBundle;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

class ArrayBindingCheckBoxListener extends MouseInputAdapter
{
    final ArrayBindingSiteSelectionDlg dialog;
    
    ArrayBindingCheckBoxListener(ArrayBindingSiteSelectionDlg arrayBindingSiteSelectionDlg) 
    {
        super();
        dialog=arrayBindingSiteSelectionDlg;
    }
    
    public void mouseClicked(MouseEvent e) 
    {
        Point p = e.getPoint();
        int col = this.dialog.itsTable.columnAtPoint(p);
        int row = this.dialog.itsTable.rowAtPoint(p);
        // Only the boolean column reacts, and its value is read after the click, so a cell that
        // ends up false is left alone.
        if(col == 3)
        {
            if((Boolean)this.dialog.itsTable.getValueAt(row,col))
            {            
                String bindingId = (String)this.dialog.itsTable.getValueAt(row,1);
                String seqId = (String)this.dialog.itsTable.getValueAt(row,0);
                int iRow = this.dialog.itsTable.getRowCount();
                // A row still on the placeholder has no ID to reserve, so the tick is undone and a
                // message explains why.
                if(bindingId.equals("Select ID"))
                {
                    JOptionPane.showMessageDialog(dialog, MSGBundle.getValue("SEL_ARR_BINDING_ID"),"Select Array Binding ID",JOptionPane.INFORMATION_MESSAGE);
                    this.dialog.itsTable.setValueAt(new Boolean(false),row,col);
                    return;
                }                
                boolean alreadySelected=false;
                // A TreeSet keeps the conflicting names sorted and without repeats, whether they
                // come from map keys or from column 0 of other rows.
                Set strSet=new TreeSet(); 
                // Each map entry pairs a key with an assigned binding ID, and every key whose ID
                // matches is added to the list as it is.
                if(dialog.itsAssignedExcSelSeqArrayIDMap.containsValue(bindingId))
                {
                    alreadySelected=true;
                    Set selA=dialog.itsAssignedExcSelSeqArrayIDMap.keySet();
                    for(Iterator i=selA.iterator();i.hasNext();)
                    {
                        String rowNo=i.next().toString();
                        String idVal=(String)dialog.itsAssignedExcSelSeqArrayIDMap.get(rowNo);
                        if(idVal.equals(bindingId))
                            strSet.add(rowNo);
                    }
                }
                for(int x=0;x<iRow;x++)
                {
                    if(x!=row)
                    {
                        String bindingId1 = (String)this.dialog.itsTable.getValueAt(x,1);
                        if(bindingId1.equals(bindingId) && ((Boolean)this.dialog.itsTable.getValueAt(x,3)).equals(new Boolean(true)))
                        {
                            alreadySelected=true;
                            strSet.add((String)this.dialog.itsTable.getValueAt(x,0));
                        }
                    }
                }
                if(!alreadySelected)
                    this.dialog.itsTable.setValueAt(new Boolean(true),row,col);
                else
                {
                    int re=0,iNo=0;
                    StringBuffer strBuffer=new StringBuffer();
                    for(Iterator i=strSet.iterator();i.hasNext();)
                    {
                        strBuffer.append(i.next().toString()).append(", ");
                        iNo++;
                    }
                    // A match was needed to set alreadySelected, so the set is never empty here
                    // and cutting the trailing ", " never goes below length 0: {"S2","S5"} gives
                    // "S2, S5".
                    String disText=strBuffer.substring(0,strBuffer.length()-2);
                    // One name uses the singular message key, and two or more use the plural one.
                    if(iNo==1)
                        re=JOptionPane.showConfirmDialog(dialog,MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL1") + "\n" + disText + "\nContinue?","Already Selected",JOptionPane.YES_NO_OPTION);
                    else
                        re=JOptionPane.showConfirmDialog(dialog,MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL") + "\n" + disText + "\nContinue?","Already Selected",JOptionPane.YES_NO_OPTION);
                    // showConfirmDialog returns 0 for Yes, while No or closing the prompt gives
                    // another value and clears the tick.
                    if(re!=0)
                        this.dialog.itsTable.setValueAt(new Boolean(false),row,col);
                }
            }
        }
    }//overridden method end
    
}
