/*
 * Adds a Home button as the chooser's accessory; pressing it returns to the folder given at
 * construction.
 */
package com.braderen.toolkit300.utility;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/* File chooser with a button that goes back to the folder it was opened in. */
public class PFileChooser extends JFileChooser
{
    private final File itsHomeDir;
    private final JButton itsHomeBtn = new JButton("Home");

    public PFileChooser(File aDir)
    {
        super(aDir);
        itsHomeDir = aDir;
        // A null folder is kept as home, and setCurrentDirectory(null) moves to the chooser's
        // default directory.
        itsHomeBtn.addActionListener(e -> setCurrentDirectory(itsHomeDir));
        JPanel panel = new JPanel();
        panel.add(itsHomeBtn);
        setAccessory(panel);
    }

    public PFileChooser(String aPath)
    {
        // A null path is passed on as a null folder, since new File(null) would throw.
        this(aPath == null ? null : new File(aPath));
    }

    public PFileChooser()
    {
        this((File) null);
    }

    public void setHomeButtonText(String aText)
    {
        itsHomeBtn.setText(aText);
    }

    public void setHomeButtonToolTip(String aText)
    {
        itsHomeBtn.setToolTipText(aText);
    }
}
