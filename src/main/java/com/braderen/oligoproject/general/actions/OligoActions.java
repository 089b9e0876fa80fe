package com.braderen.oligoproject.general.actions;

import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.table.TableModel;

/* Base of the oligo managers of the multiplex mode: a result manager with its result table model. */
public class OligoActions extends TagActionsBase
{
    protected TableModel resultTableModel;

    public OligoActions(TopFrame aFrame)
    {
        super(aFrame);
    }

    @SuppressWarnings("unchecked")
    public <T extends TableModel> T getTableModel()
    {
        return resultTableModel != null ? (T) resultTableModel : super.getTableModel();
    }
}
