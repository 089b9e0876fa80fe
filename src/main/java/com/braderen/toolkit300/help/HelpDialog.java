/*
 * Resolves a help file name to a class-path URL and shows it in a non-modal dialog whose HTML pane
 * follows links in place and can scroll to an anchor. For a name ending in .hs, getHelpURL parses
 * the help set, reads the homeID and mapref of its maps element, and returns the url of the
 * matching mapID in the map file. showHelp calls getHelpURL and reports a missing page, or any
 * failure to build the view, in a message box.
 */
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
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Shows a page of the help (HTML files under help/ on the class path), at the given anchor. A help
 * set (.hs) opens at its home page: the homeID of its maps, looked up in its map file.
 */
public class HelpDialog
{
    public static final String HELP_FOLDER = "help/";

    private final Component itsParent;
    private final String itsFile;
    private final String itsIndex;

    public HelpDialog(Component aParent, String aFile)
    {
        // With no anchor the page opens at its top.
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
        URL url = getClass().getClassLoader().getResource(HELP_FOLDER + itsFile);
        // A missing resource gives null; only a found .hs file goes through the map lookup, and a
        // help set that cannot be resolved also gives null.
        return url != null && itsFile.endsWith(".hs") ? getHomePage(url) : url;
    }

    /** The page the help set's homeID maps to (its map file named by the mapref), null when it names none. */
    private static URL getHomePage(URL aHelpSet)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            // Stops the parser from loading any external DTD the documents declare, so parsing
            // does not need that DTD file.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element maps = (Element) factory.newDocumentBuilder().parse(aHelpSet.toString()).getElementsByTagName("maps").item(0);
            String home = maps.getElementsByTagName("homeID").item(0).getTextContent().trim();
            // The mapref location is resolved against the help set's URL, so a relative name finds
            // a map file beside it.
            URL mapFile = new URL(aHelpSet, ((Element) maps.getElementsByTagName("mapref").item(0)).getAttribute("location"));
            NodeList ids = factory.newDocumentBuilder().parse(mapFile.toString()).getElementsByTagName("mapID");
            // The first mapID whose target equals the homeID wins, and its url is resolved against
            // the map file; a missing element throws, is printed and ends in null.
            for (int i = 0; i < ids.getLength(); i++)
                if (home.equals(((Element) ids.item(i)).getAttribute("target")))
                    return new URL(mapFile, ((Element) ids.item(i)).getAttribute("url"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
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
            // A parent that is itself a Window becomes the owner directly, instead of the window
            // that getWindowAncestor finds above it.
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
            // Scrolling to the anchor is queued on the event thread, so it runs only after the
            // dialog has been built and shown.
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
            JOptionPane.showMessageDialog(itsParent, "The help page " + itsFile + " could not be shown.", "Help", JOptionPane.ERROR_MESSAGE);
        }
    }
}
