package com.braderen.oligoproject.general.actions;

import javax.swing.table.TableModel;

/* Told when a row of a tag / result table of the manager changed. */
public interface TagTableListener
{
    /** A row of the model changed; managers that keep nothing per row need not react. */
    default void tableModelChanged(int aRow, TableModel aModel)
    {
    }
}
