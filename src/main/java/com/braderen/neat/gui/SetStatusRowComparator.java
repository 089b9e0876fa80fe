/*
 * Orders the status panel's table rows, each a Vector, by the column in panel.itsColumnToSort and
 * that column's direction flag. Both are read on every comparison, so they must be set before
 * sorting starts. Column 2 holds Integers and is compared by number, while every other column is
 * compared by its toString() text.
 */
package com.braderen.neat.gui;

import java.util.Comparator;
import java.util.Vector;

public class SetStatusRowComparator implements Comparator
{
    final NEATSetStatusPanel panel;
    
    public SetStatusRowComparator(NEATSetStatusPanel neatSetStatusPanel)
    {
        panel=neatSetStatusPanel;
    }

    public int compare(Object o1, Object o2)
    {
        Vector recOne = (Vector)o1;
        Vector recTwo = (Vector)o2;
        Object objOne = recOne.get(panel.itsColumnToSort);
        Object objTwo = recTwo.get(panel.itsColumnToSort);
        // Columns past 2 keep this default of true and sort ascending.
        boolean toUpdate = true;
        switch(panel.itsColumnToSort)
        {
            case 0:
                toUpdate=panel.isUpAccNo;
                break;
            case 1:
                toUpdate=panel.isUpStatus;
                break;
            case 2:
                toUpdate=panel.isUpSeqCount;
                break;
        }
        // Comparing by number matters here: counts 3 and 10 give -1 and put 3 first, while text
        // order would place "10" before "3".
        if((panel.itsColumnToSort==2))
        {
            int iBindingSitesOne = ((Integer)objOne).intValue();
            int iBindingSitesTwo = ((Integer)objTwo).intValue();
            if(toUpdate)
            {
                if(iBindingSitesOne == iBindingSitesTwo)
                {
                    return 0;     
                }
                else if(iBindingSitesOne > iBindingSitesTwo)
                {
                    return 1;
                }
                else
                {
                    return -1;
                }
            }
            else
            {
                if(iBindingSitesOne == iBindingSitesTwo)
                {
                    return 0;     
                }
                else if(iBindingSitesOne > iBindingSitesTwo)
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
                
        }//special sort for 3rd column end
        else //all the other columns are compared as strings
        {
            // true means ascending, and false swaps the operands so the text order is reversed.
            if(toUpdate)
            {
                return objOne.toString().compareTo(objTwo.toString());
            }
            else
            {
                return objTwo.toString().compareTo(objOne.toString());
            }
        }
    }//overridden method end    
}
