package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ColumnInfo;

import javax.swing.JTable;

/* Sort button header that writes the column's unit on a second line under its title. */
public class HeaderUnitSortButtonRenderer extends SortButtonRenderer
{
    protected String getHeaderText(JTable aTable, Object aValue, int aColumn)
    {
        if (aValue instanceof ColumnInfo)
        {
            ColumnInfo info = (ColumnInfo) aValue;
            String unit = info.getUnit();
            if (unit != null && unit.length() > 0)
                return "<html><center>" + info.getTitle() + "<br>" + unit + "</center></html>";
            return info.getTitle();
        }
        return super.getHeaderText(aTable, aValue, aColumn);
    }
}
