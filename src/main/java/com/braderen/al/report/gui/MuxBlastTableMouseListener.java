/*
 * Handles mouse clicks and movement over the multiplex BLAST results table. On a click in column 4
 * of that table, it reads a hit type and hit number from the clicked row and asks the BLAST
 * manager to show the matching hit or sequence details. On movement, it changes the cursor
 * whenever the pointer is over column 4.
 */
package com.braderen.al.report.gui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

import com.braderen.oligoproject.general.db.AppData;

class MuxBlastTableMouseListener extends MouseInputAdapter 
{
    final ALTopFrame frame;

    MuxBlastTableMouseListener(ALTopFrame altopframe)
    {
        super();
        frame = altopframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        // Runs on every click, before the table and column checks, so the selected sequence info
        // is refreshed even when the click opens nothing.
        frame.updateSelectedSeqInfo();
        int i = 0;
        int k = 0;
        JTable jtable = (JTable)mouseevent.getSource();
        Point point = mouseevent.getPoint();
        int j = jtable.columnAtPoint(point);
        int l = jtable.rowAtPoint(point);
        // only clicks on column 4 of the blast table act; columns 5 and 7 give the hit type and number
        if(jtable.equals(frame.itsMuxBlastPanel.getTable()) && j == 4)
        {
            // Both cells must hold integer text; a non-numeric value throws NumberFormatException
            // out of this handler.
            i = Integer.parseInt(jtable.getModel().getValueAt(l, 5).toString());
            k = Integer.parseInt(jtable.getModel().getValueAt(l, 7).toString());
        }
        Object blastsearch = null;
        int i1 = -1;
        // i stays 0 for clicks outside column 4 or in another table, so no case matches and
        // nothing is shown. Type 103 also records the hit number in AppData before showing
        // sequence details, and any exception from that call is printed and swallowed.
        switch(i)
        {
        case 103:
            i1 = -1;
            AppData.getInstance().setHitNo(k);
            try
            {
                frame.itsMuxBlastManager.showSequenceHitDetails(103, k);
                break;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        case 101:
            frame.itsMuxBlastManager.showHitDetails(101, k);
            break;

        case 102:
            frame.itsMuxBlastManager.showHitDetails(102, k);
            break;
        }
    }

    public void mouseMoved(MouseEvent mouseevent)
    {
        JTable jtable = (JTable)mouseevent.getSource();
        int i = jtable.columnAtPoint(mouseevent.getPoint());
        int j = jtable.rowAtPoint(mouseevent.getPoint());
        // Tests only the column, not which table, so any table this listener is attached to gets
        // the column-4 cursor.
        if(i == 4)
            jtable.setCursor(new Cursor(12));
        else
            jtable.setCursor(new Cursor(0));
    }
}
