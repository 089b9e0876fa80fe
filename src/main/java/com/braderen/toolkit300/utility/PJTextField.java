package com.braderen.toolkit300.utility;

import java.awt.Color;

import javax.swing.JTextField;

/* Text field that checks its text; the checked fields below restrict what may be typed. */
public class PJTextField extends JTextField
{
    public PJTextField()
    {
        super();
    }

    public PJTextField(int aColumns)
    {
        super(aColumns);
    }

    public PJTextField(String aText)
    {
        super(aText);
    }

    /** true when the text is valid for this field; an invalid text is shown red */
    public boolean validateText()
    {
        boolean ok = isValidText(getText());
        setForeground(ok ? Color.black : Color.red);
        return ok;
    }

    protected boolean isValidText(String aText)
    {
        return true;
    }
}
