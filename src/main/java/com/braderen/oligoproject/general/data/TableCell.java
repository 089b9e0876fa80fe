package com.braderen.oligoproject.general.data;

import lombok.Getter;
import lombok.Setter;

/*
 * Cell of an oligo result table: its value (or the values of a sense / antisense pair, or of three
 * oligos), how it is drawn (bold, highlighted, check state, row height) and the group / row it
 * belongs to.
 */
@Getter @Setter
public class TableCell
{
    private String value = "";
    private boolean valueBold;
    private String displayText;
    private String pairValue = "";
    private String pairedValue = "";
    private String first = "";
    private boolean firstBold;
    private String second = "";
    private boolean secondBold;
    private String third = "";
    private boolean thirdBold;
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";
    private String secondValue = "";
    private String senseValue = "";
    private boolean senseBold;
    private String antiValue = "";
    private boolean antiBold;
    private String senseLabel = "";
    private String antiLabel = "";
    private String senseText = "";
    private String antiText = "";
    private String label = "";
    private String rowId = "";
    private boolean bold;
    private boolean highlighted;
    private boolean selectable = true;
    private boolean basesCell;
    private boolean alignLeft;
    private int checked;
    private int selectionState;
    private int rowHeight;
    private int group;
    private int groupNo;
    /** numbering of the result tables: first group, index and row number (set by the managers before a table is built) */
    @Getter private static int startGroup;
    @Getter private static int startIndex;
    @Getter private static int startRow;

    public static void setStartGroup(int aStart) { startGroup = aStart; }
    public static void setStartIndex(int aStart) { startIndex = aStart; }
    public static void setStartRow(int aStart) { startRow = aStart; }

    public void setValue(String aValue, boolean aBold)
    {
        value = aValue;
        valueBold = aBold;
    }

    public void setCellData(String aValue, boolean aBold)
    {
        setValue(aValue, aBold);
    }

    public void setValue(String aValue)
    {
        value = aValue;
    }

    public void setFirst(String aValue, boolean aBold)
    {
        first = aValue;
        firstBold = aBold;
    }

    public void setSecond(String aValue, boolean aBold)
    {
        second = aValue;
        secondBold = aBold;
    }

    public void setThird(String aValue, boolean aBold)
    {
        third = aValue;
        thirdBold = aBold;
    }

    public void setSecondValue(String aValue, boolean aBold)
    {
        secondValue = aValue;
        secondBold = aBold;
    }

    public void setSenseValue(String aValue, boolean aBold)
    {
        senseValue = aValue;
        senseBold = aBold;
    }

    public void setAntiValue(String aValue, boolean aBold)
    {
        antiValue = aValue;
        antiBold = aBold;
    }

    public void setPairValue(String aValue)
    {
        pairValue = aValue;
        pairedValue = aValue;
    }

    /** The display text, else the value, else the lines of an oligo pair (or three oligos) and of their pair */
    public String toString()
    {
        if (displayText != null || !value.isEmpty())
            return displayText != null ? displayText : value;
        java.util.StringJoiner lines = new java.util.StringJoiner(" / ");
        for (String s : new String[] {first, second, third, senseValue, senseLabel, antiValue, antiLabel, pairValue})
            if (s != null && !s.isBlank())
                lines.add(s.trim());
        return lines.toString();
    }
}
