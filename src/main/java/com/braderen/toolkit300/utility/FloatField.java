/*
 * Parses the trimmed text as a float and accepts it only within the inclusive range. getValue
 * throws with the bounds in its message otherwise, and validateText in the base field uses the
 * same check.
 */
package com.braderen.toolkit300.utility;

/* Field holding a number between a minimum and a maximum. */
public class FloatField extends PJTextField
{
    /**
     * The default bounds accept any finite number; NaN fails both comparisons and is rejected.
     */
    private float itsMin = -Float.MAX_VALUE;
    private float itsMax = Float.MAX_VALUE;

    public FloatField()
    {
        super(5);
    }

    public FloatField(float aValue, float aMin, float aMax)
    {
        super(5);
        itsMin = aMin;
        itsMax = aMax;
        // The value is not checked against the range here, so it shows even when out of range, and
        // getValue then throws.
        setText(String.valueOf(aValue));
    }

    public void setRange(float aMin, float aMax)
    {
        itsMin = aMin;
        itsMax = aMax;
    }

    protected boolean isValidText(String aText)
    {
        try
        {
            float v = Float.parseFloat(aText.trim());
            return v >= itsMin && v <= itsMax;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public float getValue() throws TKOutOfRangeException
    {
        if (!isValidText(getText()))
            throw new TKOutOfRangeException("'" + getText() + "' is not a number between " + itsMin + " and " + itsMax);
        return Float.parseFloat(getText().trim());
    }

    public void setValue(float aValue)
    {
        setText(String.valueOf(aValue));
    }
}
