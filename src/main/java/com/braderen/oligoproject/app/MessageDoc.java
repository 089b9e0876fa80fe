/*
 * Keeps the application's messages as one styled text document that grows at its end. Error
 * messages are red, and normal ones use the default attributes. clear empties it, and getText
 * returns the whole text.
 */
package com.braderen.oligoproject.app;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/* Message log of the application: normal and error messages that ViewLog shows. */
public class MessageDoc extends DefaultStyledDocument
{
    private final SimpleAttributeSet itsNormal = new SimpleAttributeSet();
    private final SimpleAttributeSet itsError = new SimpleAttributeSet();

    public MessageDoc()
    {
        // Only the error style gets a colour; the normal style stays empty, so normal text keeps
        // the default look.
        StyleConstants.setForeground(itsError, Color.red);
    }

    public void clear()
    {
        try
        {
            remove(0, getLength());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    public void insertNormalMsg(String aMsg)
    {
        insert(aMsg, itsNormal);
    }

    public void insertErrorMsg(String aMsg)
    {
        insert(aMsg, itsError);
    }

    private void insert(String aMsg, SimpleAttributeSet attrs)
    {
        try
        {
            // Appends at the current end. String.valueOf turns a null message into the text
            // "null".
            insertString(getLength(), String.valueOf(aMsg), attrs);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    public String getText()
    {
        try
        {
            // Returns the whole text, or "" if the range cannot be read.
            return getText(0, getLength());
        }
        catch (BadLocationException e)
        {
            return "";
        }
    }
}
