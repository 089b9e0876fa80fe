/*
 * Header mouse listener for NEATSetStatusPanel's table. A click stores the clicked column in
 * itsColumnToSort, marks the panel as sorted and flips that column's ascending flag for columns 0
 * to 2. It then calls panel.sort(), whose comparator reads those fields. Clicking the same header
 * twice returns its flag to where it began, and other columns flip nothing. Entering the header
 * refreshes its tool tips.
 */
package com.braderen.neat.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class SetStatusHeaderListener implements MouseListener
{
    final NEATSetStatusPanel panel;
    
    SetStatusHeaderListener(NEATSetStatusPanel neatSetStatusPanel)
    {
        panel=neatSetStatusPanel;
    }
    
    public void mouseClicked(MouseEvent e) 
    {
        panel.itsColumnToSort = ((NEATSetStatusPanel)panel).itsTable.columnAtPoint(e.getPoint());
        panel.isSorted = true;
        switch(panel.itsColumnToSort)
        {
            case 0:
                panel.isUpAccNo = !panel.isUpAccNo;
                break;
            case 1:
                panel.isUpStatus = !panel.isUpStatus;
                break;
            case 2:
                panel.isUpSeqCount = !panel.isUpSeqCount;
                break;
            default:
                break;
        }
        panel.sort();
    }//overridden method end
    
    public void mouseEntered(MouseEvent me) 
    {
        panel.setHeaderToolTips(me);
    }//overridden method end

    public void mouseExited(MouseEvent me) 
    {
    }//overridden method end    
    
    public void mousePressed(MouseEvent me)
    {
    }//overridden method end    
    
    public void mouseReleased(MouseEvent me)
    {
    }//overridden method end
}
