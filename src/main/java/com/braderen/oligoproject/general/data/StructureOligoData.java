package com.braderen.oligoproject.general.data;

import lombok.Getter;
import lombok.Setter;

/*
 * Row of the secondary structure table of an oligo pair: lower, middle, second middle and upper
 * lines of the drawn structure, which lines are bold, its check state and whether it compares two
 * oligos.
 */
@Getter @Setter
public class StructureOligoData
{
    private String lowerVal = "";
    private String midVal = "";
    private boolean midBold;
    private String midVal2 = "";
    private boolean mid2Bold;
    private String upperVal = "";
    private boolean upperBold;
    private int checked;
    private boolean compFlag;

    public void setMidVal(String aValue, boolean aBold)
    {
        midVal = aValue;
        midBold = aBold;
    }

    public void setMidVal2(String aValue, boolean aBold)
    {
        midVal2 = aValue;
        mid2Bold = aBold;
    }

    public void setUpperVal(String aValue, boolean aBold)
    {
        upperVal = aValue;
        upperBold = aBold;
    }

    public String toString()
    {
        return upperVal + "\n" + midVal + "\n" + midVal2 + "\n" + lowerVal;
    }
}
