/*
 * Table model for search progress that rewrites status cells. Any status other than two listed
 * names becomes an underlined HTML "Complete". In app mode 5, view columns 2 to 4 are read from,
 * and written to, the underlying column one to the right; other modes pass cells straight through,
 * except for the rewrite. setMode switches between the two mappings.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class ALSearchStatusModel extends SearchStatusModel
{
    public ALSearchStatusModel(Vector _data, Vector _columnNames)
    {
      super(_data,_columnNames);
    }

    /**
     * returns the search input and result by combining the respective cells
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
      // Outside mode 5, only the search input and result columns are rewritten.
      if(this.itsAppMode!=5)
      {
        if(columnIndex==TableColumns.SEARCH_INPUT_COL || columnIndex==TableColumns.SEARCH_RESULT_COL)
        {
          String status=(String)super.getValueAt(rowIndex, columnIndex);
          // STATUS_NAMES[0] is shown as is in both columns. STATUS_NAMES[3] is shown as is in the
          // result column but as "Complete" in the input column. Any other status shows
          // "Complete".
          if(status.equals(GeneralConstants.STATUS_NAMES[3]) || status.equals(GeneralConstants.STATUS_NAMES[0]))
          {
            if((columnIndex==TableColumns.SEARCH_INPUT_COL) && (status.equals(GeneralConstants.STATUS_NAMES[0])==false))
            {
              return "<HTML><U>Complete</U></HTML>";
            }
            else
            {
              return status;
            }
          }
          else
          {
            return "<HTML><U>Complete</U></HTML>";
          }
        }
        else
        {
          return super.getValueAt(rowIndex, columnIndex); 
        }
      }
      else
      {
        // Mode 5 shifts the columns. For example, view column 2 reads underlying column 3, and
        // view column 3 is returned raw from column 4. The status rewrite compares against
        // SEARCH_INPUT_COL using the view index.
        switch(columnIndex)
        {
          case 2:
          case 4:
            String status=(String)super.getValueAt(rowIndex, columnIndex+1);
            if(status.equals(GeneralConstants.STATUS_NAMES[3]) || status.equals(GeneralConstants.STATUS_NAMES[0]))
            {
              if((columnIndex==TableColumns.SEARCH_INPUT_COL) && (status.equals(GeneralConstants.STATUS_NAMES[0])==false))
              {
                return "<HTML><U>Complete</U></HTML>";
              }
              else
              {
                return status;
              }
            }
            else
            {
              return "<HTML><U>Complete</U></HTML>";
            }
          case 3:
            return super.getValueAt(rowIndex, columnIndex+1); 
            
          default:
            return super.getValueAt(rowIndex, columnIndex); 
        }
      }
    }
    
    /**
     * sets the search input and result by combining the respective cells
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) 
    {
      if(this.itsAppMode!=5)
      {
        super.setValueAt(value, rowIndex, columnIndex);
      }
      else
      {
        switch(columnIndex)
        {
          case 2:
          case 3:
          case 4:
            // The first call writes the cell's current value back unchanged. The second stores the
            // new value one column right, matching getValueAt's shift; for example, setValueAt(v,
            // r, 3) lands in underlying column 4.
            super.setValueAt(super.getValueAt(rowIndex, columnIndex), rowIndex, columnIndex);
            super.setValueAt(value, rowIndex, columnIndex+1);
            break;
          default:
            super.setValueAt(value, rowIndex, columnIndex);
            break;
        }
      }
    }

    public void setMode(int mode)
    {
      itsAppMode=mode;
    }
}
