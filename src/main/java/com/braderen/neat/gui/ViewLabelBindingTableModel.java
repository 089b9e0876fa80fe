/*
 * DefaultTableModel over the label dialog's rows. The constructor points the dialog's itsRowData
 * and itsColumnNames at the vectors it receives, and getDataVector returns itsRowData, so edits to
 * that Vector reach the table. Column classes are taken from row 0, and addRow inserts at a given
 * index without firing an event.
 */
package com.braderen.neat.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class ViewLabelBindingTableModel extends DefaultTableModel
{
    final ViewLabelBindingDlg dialog;
    
    public ViewLabelBindingTableModel(ViewLabelBindingDlg viewLabelBindingDlg, Vector rowData, Vector colNames) 
    {
        super(rowData, colNames);
        dialog=viewLabelBindingDlg;
        viewLabelBindingDlg.itsRowData=rowData;
        viewLabelBindingDlg.itsColumnNames=colNames;
    }    
    
    public Vector getDataVector()
    {
        return dialog.itsRowData;
    }
    
    public Class getColumnClass(int column)
    {
        return getValueAt(0,column).getClass();
    }    
    
    public void addRow(Vector v,int selRow)
    {
        dialog.itsRowData.add(selRow,v);
    }
        
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        if(columnIndex==2)
            return true;
        else
            return false;
    }
    
}
