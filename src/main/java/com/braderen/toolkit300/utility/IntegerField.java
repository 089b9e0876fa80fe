/*
 * Parses the trimmed text as an int and accepts it only within the inclusive range. getValue
 * throws with the bounds in its message otherwise, and validateText in the base field uses the
 * same check.
 */
package com.braderen.toolkit300.utility;

/* Field holding an integer between a minimum and a maximum. */
public class IntegerField extends PJTextField
{
    private int itsMin = Integer.MIN_VALUE;
    private int itsMax = Integer.MAX_VALUE;

    public IntegerField()
    {
        super(5);
    }

    public IntegerField(int aValue, int aMin, int aMax)
    {
        super(5);
        itsMin = aMin;
        itsMax = aMax;
        setText(String.valueOf(aValue));
    }

    public void setRange(int aMin, int aMax)
    {
        itsMin = aMin;
        itsMax = aMax;
    }

    protected boolean isValidText(String aText)
    {
        try
        {
            // Text with a decimal point or beyond the int range fails to parse and counts as
            // invalid, for example "3.0" or "3000000000".
            int v = Integer.parseInt(aText.trim());
            return v >= itsMin && v <= itsMax;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public int getValue() throws TKOutOfRangeException
    {
        if (!isValidText(getText()))
            throw new TKOutOfRangeException("'" + getText() + "' is not an integer between " + itsMin + " and " + itsMax);
        return Integer.parseInt(getText().trim());
    }

    public void setValue(int aValue)
    {
        setText(String.valueOf(aValue));
    }
}
