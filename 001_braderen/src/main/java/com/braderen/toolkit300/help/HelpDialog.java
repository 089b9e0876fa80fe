package com.braderen.toolkit300.help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

/* Shows a page of the help (HTML files under help/ on the class path), at the given anchor. */
public class HelpDialog
{
    public static final String HELP_FOLDER = "help/";

    private final Component itsParent;
    private final String itsFile;
    private final String itsIndex;

    public HelpDialog(Component aParent, String aFile)
    {
        this(aParent, aFile, null);
    }

    public HelpDialog(Component aParent, String aFile, String anIndex)
    {
        itsParent = aParent;
        itsFile = aFile;
        itsIndex = anIndex;
    }

    public URL getHelpURL()
    {
        if (itsFile == null) return null;
        return getClass().getClassLoader().getResource(HELP_FOLDER + itsFile);
    }

    public void showHelp()
    {
        URL url = getHelpURL();
        if (url == null)
        {
            JOptionPane.showMessageDialog(itsParent, "The help page " + itsFile + " is not installed.", "Help", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try
        {
            Window owner = itsParent == null ? null : SwingUtilities.getWindowAncestor(itsParent);
            if (itsParent instanceof Window) owner = (Window) itsParent;
            JDialog dlg = new JDialog(owner, "Help");
            JEditorPane pane = new JEditorPane(url);
            pane.setEditable(false);
            pane.addHyperlinkListener(e -> {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
                {
                    try
                    {
                        pane.setPage(e.getURL());
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
            if (itsIndex != null && itsIndex.length() > 0)
                SwingUtilities.invokeLater(() -> pane.scrollToReference(itsIndex));
            dlg.getContentPane().add(new JScrollPane(pane));
            dlg.setSize(new Dimension(700, 550));
            dlg.setLocationRelativeTo(itsParent);
            dlg.setVisible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
