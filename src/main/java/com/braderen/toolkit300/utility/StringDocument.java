/*
 * Filters every insertion, typed or pasted, character by character against the allowed set. A null
 * set allows all characters, so only the optional upper-casing applies.
 */
package com.braderen.toolkit300.utility;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/* Document that takes only the allowed characters, upper-cased when asked. */
public class StringDocument extends PlainDocument
{
    private final String itsAllowed;
    private boolean itsShowCaps;

    public StringDocument(char[] anAllowed)
    {
        itsAllowed = anAllowed == null ? null : new String(anAllowed);
    }

    /**
     * Affects only later insertions; text already in the document keeps its case.
     */
    public void setShowCaps(boolean aFlag)
    {
        itsShowCaps = aFlag;
    }

    public boolean isAllowed(char c)
    {
        return itsAllowed == null || itsAllowed.indexOf(c) != -1;
    }

    public void insertString(int anOffset, String aText, AttributeSet anAttrs) throws BadLocationException
    {
        if (aText == null) return;
        StringBuilder ok = new StringBuilder();
        // Case is converted before filtering, so with caps on and an allowed set of "ACGT", typed
        // "acgx" becomes "ACG".
        for (char c : (itsShowCaps ? aText.toUpperCase() : aText).toCharArray())
            if (isAllowed(c))
                ok.append(c);
        super.insertString(anOffset, ok.toString(), anAttrs);
    }
}
