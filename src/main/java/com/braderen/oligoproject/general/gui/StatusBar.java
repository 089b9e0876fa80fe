/*
 * Swing status strip with a message label on the left and a right-aligned group holding the search
 * status and mode labels. Callers set each label's text, and the mode label can also take an icon.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/* Status bar of the main window: a message, the search progress text and the mode in use. */
public class StatusBar extends JPanel
{
    /**
     * Each label starts as a single space, so the bar keeps the height of one line of text while
     * it is empty.
     */
    private final JLabel itsStatusLbl = new JLabel(" ");
    private final JLabel itsSearchStatusLbl = new JLabel(" ");
    private final JLabel itsModeLbl = new JLabel(" ");

    public StatusBar()
    {
        super(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());
        add(itsStatusLbl, BorderLayout.CENTER);
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        right.add(itsSearchStatusLbl);
        right.add(itsModeLbl);
        add(right, BorderLayout.EAST);
    }

    public void setStatusBarLbl(String aText)
    {
        // Null or empty text is turned into a single space for the same reason.
        itsStatusLbl.setText(aText == null || aText.length() == 0 ? " " : aText);
    }

    public String getStatusBarText()
    {
        return itsStatusLbl.getText();
    }

    /**
     * Hands out the label object itself, so a caller can change it directly rather than only
     * through setSearchStatusBarLbl.
     */
    public JLabel getSearchStatusBarLbl()
    {
        return itsSearchStatusLbl;
    }

    public void setSearchStatusBarLbl(String aText)
    {
        itsSearchStatusLbl.setText(aText);
    }

    public void setModeImage(ImageIcon anIcon, String aModeText)
    {
        itsModeLbl.setIcon(anIcon);
        itsModeLbl.setText(aModeText);
    }
}
