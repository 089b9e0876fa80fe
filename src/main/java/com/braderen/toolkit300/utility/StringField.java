/*
 * Installs a StringDocument so that disallowed characters never enter the field. When asked, it
 * rechecks the whole text as focus leaves and, through the base field, colours the text red if the
 * check fails.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/* Field taking only the allowed characters. */
public class StringField extends PJTextField
{
    private final StringDocument itsDocument;
    private boolean itsValidateOnFocusLost;

    public StringField(char[] anAllowed)
    {
        super(10);
        itsDocument = new StringDocument(anAllowed);
        setDocument(itsDocument);
        addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                if (itsValidateOnFocusLost)
                    validateText();
            }
        });
    }

    public void setShowCaps(boolean aFlag)
    {
        itsDocument.setShowCaps(aFlag);
    }

    public void validateOnFocusLost(boolean aFlag)
    {
        itsValidateOnFocusLost = aFlag;
    }

    protected boolean isValidText(String aText)
    {
        // Uses the document's own test, so validity matches what insertion admits; with a null set
        // every text is valid.
        for (char c : aText.toCharArray())
            if (!itsDocument.isAllowed(c))
                return false;
        return true;
    }
}
