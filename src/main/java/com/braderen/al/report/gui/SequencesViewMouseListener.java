/*
 * Mouse handler for the alignment sequences view. A double click opens the combined MSA view
 * dialog for the frame's sequence document. A popup trigger builds a menu with copy, font, color
 * and show-oligo entries. Before the menu is shown, updateMenuEnablement finds the sequence under
 * the pointer and records its name and which model list it belongs to. The copy entries then read
 * that recorded state through OligoCopyActionListener, which calls copySequenceBases or
 * copyOligoInfo. The font, color and show-oligo entries use sibling listeners that reach the frame
 * through this object's frame field.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.SeqViewEntry;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

class SequencesViewMouseListener extends MouseInputAdapter
{
    final ALTopFrame frame;
	/**
	 * These items are rebuilt on each popup and enabled or disabled by updateMenuEnablement; the
	 * copy listener is given this object, so it can reach these fields.
	 */
	JMenuItem sequenceMenuItem, probeMenuItem, antisenseMenuItem, senseMenuItem, ampliconMenuItem;
    JMenu copyMenu;
    /**
     * true means the selected sequence is in the model's main sequence list; false means it is in
     * the sub-sequence list. Set only by updateMenuEnablement.
     */
    private boolean useFirstSeqList;
    /**
     * Name of the sequence under the pointer at the last popup; the copy methods look it up by
     * this name, so it has to be set before they run.
     */
    private String selectedSeqName;

    SequencesViewMouseListener(ALTopFrame altopframeApplication)
    {
    	super();
        frame = altopframeApplication;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
        {
            showPopupMenu(mouseevent);
            return;
        }
        // The dialog gets a new, empty ordered-oligo list and a new, empty sequence-info list, so
        // it works only from the sequence document, after that document's mode has been set to the
        // application's mode.
        if(mouseevent.getClickCount() == 2)
        {
            frame.itsSeqDocument.setAppMode(frame.getApp().getAppMode());
            java.util.List orderedoligolist = new ArrayList();
            java.util.List seqinfolist = new ArrayList();
            String s = MsaMessages.helpMessages.getString("MSA_INPUT_PRAM_HELP_INDEX");
            MSACombinedViewDlg msacombinedviewdlg = new MSACombinedViewDlg(frame, frame.itsSeqDocument, orderedoligolist, seqinfolist, s);
            msacombinedviewdlg.show();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Builds a new menu on every trigger, so the menu items and their enablement always reflect
     * the pointer position at that moment.
     */
    private void showPopupMenu(MouseEvent mouseevent)
    {
		JPopupMenu jpopupmenu = new JPopupMenu();
        JMenu jmenu = createFontMenu();
        JMenuItem jmenuitem = new JMenuItem(MsaMessages.messages.getString("COLOR_OPTION_MENUITEM"));
        jmenuitem.addActionListener(new ColorOptionsActionListener(this));
        // The check box starts from the static SHOW_OLIGO flag, so it shows the setting last
        // chosen by ShowOligoActionListener.
        JCheckBoxMenuItem jcbmenuitem = new JCheckBoxMenuItem(MsaMessages.messages.getString("SHOW_OLIGO_MENUITEM"), SequencesView.SHOW_OLIGO);
        jcbmenuitem.addActionListener(new ShowOligoActionListener(this));
        copyMenu = new JMenu(MsaMessages.messages.getString("COPY_MENUITEM"));
        jpopupmenu.add(copyMenu);
        jpopupmenu.add(jmenu);
        jpopupmenu.add(jmenuitem);
        // One listener instance is shared by all five copy items, so it has to tell them apart by
        // the event source.
        OligoCopyActionListener oligocopyactionlistener = new OligoCopyActionListener(this);
        ampliconMenuItem = new JMenuItem(MsaMessages.messages.getString("AMPLICON_SUBMENUITEM"));
        ampliconMenuItem.addActionListener(oligocopyactionlistener);
        senseMenuItem = new JMenuItem(MsaMessages.messages.getString("SENSE_PRIMER_SUBMENUITEM"));
        senseMenuItem.addActionListener(oligocopyactionlistener);
        antisenseMenuItem = new JMenuItem(MsaMessages.messages.getString("ANTISENSE_PRIMER_SUBMENUITEM"));
        antisenseMenuItem.addActionListener(oligocopyactionlistener);
        probeMenuItem = new JMenuItem(MsaMessages.messages.getString("PROBE_SUBMENUITEM"));
        probeMenuItem.addActionListener(oligocopyactionlistener);
        sequenceMenuItem = new JMenuItem(MsaMessages.messages.getString("SEQUENCE_SUBMENUITEM"));
        sequenceMenuItem.addActionListener(oligocopyactionlistener);
        copyMenu.add(sequenceMenuItem);
        copyMenu.add(probeMenuItem);
        copyMenu.add(senseMenuItem);
        copyMenu.add(antisenseMenuItem);
        copyMenu.add(ampliconMenuItem);
        jpopupmenu.add(jcbmenuitem);
        // Has to run after the items are created and before the menu is shown, because it enables
        // the new items and sets selectedSeqName and useFirstSeqList for the copy actions.
        updateMenuEnablement(mouseevent);
        jpopupmenu.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
    }

    /**
     * Copies "name:" followed by a newline and the bases of the selected sequence. The search
     * stops at the first name match; if no name matches, obj is left at the list's last entry, so
     * that entry's bases are copied under the selected name.
     */
    final void copySequenceBases()
    {
        Object obj = null;
        if(useFirstSeqList)
        {
            for(int i = 0; i < frame.itsSequencesView.getModel().getSeqInfos().size(); i++)
            {
                obj = (AlignedSeqInfo)frame.itsSequencesView.getModel().getSeqInfos().get(i);
                if(((AlignedSeqInfo) (obj)).getSeqName().equals(selectedSeqName))
                    break;
            }

        } else
        {
            for(int j = 0; j < frame.itsSequencesView.getModel().getSubSeqInfos().size(); j++)
            {
                obj = (AlignedSeqInfo)frame.itsSequencesView.getModel().getSubSeqInfos().get(j);
                if(((AlignedSeqInfo) (obj)).getSeqName().equals(selectedSeqName))
                    break;
            }

        }
        // obj is still null only when the searched list is empty, and then nothing is copied.
        if(obj != null)
        {
            String s = (new StringBuilder()).append(selectedSeqName).append(":\n").append(((AlignedSeqInfo) (obj)).getSeqBases().toString()).toString();
            CellValues.copyToClipboard(s);
        }
    }

    // i selects what is copied: 0 sense primers, 1 anti-sense primers, 2 probes, 3 amplicons
    void copyOligoInfo(int i)
    {
        int j = 0;
        int k = 0;
        // l numbers only the oligos of the chosen kind, starting at 1, so the output looks like
        // "Probe1: ...", "Probe2: ...".
        int l = 1;
        StringBuffer stringbuffer = new StringBuffer();
        AlignedSeqInfo alignedseqinfo = null;
        // Finds the selected sequence in whichever list updateMenuEnablement chose; when no name
        // matches, the last entry is used.
        for(int i1 = 0; i1 < (useFirstSeqList ? frame.itsSequencesView.getModel().getSeqInfos() : frame.itsSequencesView.getModel().getSubSeqInfos()).size(); i1++)
        {
            alignedseqinfo = (AlignedSeqInfo)(useFirstSeqList ? frame.itsSequencesView.getModel().getSeqInfos() : frame.itsSequencesView.getModel().getSubSeqInfos()).get(i1);
            if(alignedseqinfo.getSeqName().equals(selectedSeqName))
                break;
        }

        String s = alignedseqinfo.getSeqBases().toString();
        // The oligo map is keyed by sequence name; each oligo's position and length index into
        // that sequence's bases.
        java.util.List list = (ArrayList)frame.itsSequencesView.getModel().getOligoMap().get(selectedSeqName);
        for(int j1 = 0; j1 < list.size(); j1++)
        {
            GUIOligo guioligo = (GUIOligo)list.get(j1);
            int k1 = guioligo.getPosition();
            int l1 = guioligo.getLength();
            switch(i)
            {
            case 0:
                if(guioligo.getOligoType() == 0 && guioligo.getPrimerType())
                {
                    // For example, a sense primer at position 10 with length 20 adds "Sense
                    // Primer1: " plus the bases from index 10 to 29.
                    stringbuffer = stringbuffer.append((new StringBuilder()).append("Sense Primer").append(l).append(": ").append(((Object) (s.substring(k1, k1 + l1)))).append("\n").toString());
                    l++;
                }
                break;

            case 1:
                if(guioligo.getOligoType() == 0 && !guioligo.getPrimerType())
                {
                    stringbuffer = stringbuffer.append((new StringBuilder()).append("Anti-sense Primer").append(l).append(": ").append(((Object) (s.substring(k1, k1 + l1)))).append("\n").toString());
                    l++;
                }
                break;

            case 2:
                if(guioligo.getOligoType() == 1)
                {
                    stringbuffer = stringbuffer.append((new StringBuilder()).append("Probe").append(l).append(": ").append(((Object) (s.substring(k1, k1 + l1)))).append("\n").toString());
                    l++;
                }
                break;

            // Primers pair up in list order: a sense primer only records its start in k, and each
            // anti-sense primer closes an amplicon from k to its own end. For example, sense at 10
            // and anti-sense at 200 with length 20 copy substring(10, 220). Before any sense
            // primer, k is 0.
            case 3:
                if(guioligo.getOligoType() == 0)
                {
                    if(guioligo.getPrimerType())
                        k = k1;
                    else
                    {
                        stringbuffer = stringbuffer.append((new StringBuilder()).append("Amplicon").append(l).append(": ").append(((Object) (s.substring(k, k1 + l1)))).append("\n").toString());
                        l++;
                    }
                }
                break;
            }
        }

        // Copies the joined lines even when no oligo of the chosen kind was found, in which case
        // the copied text is empty.
        CellValues.copyToClipboard(stringbuffer.toString());
    }

    /**
     * Walks the view's entries and picks the first one whose vertical band, top to bottom
     * inclusive, contains the click's y value. Each entry passed before that disables the sequence
     * item. flag records whether the picked sequence has oligos. flag1 records an oligo of type 0,
     * which enables the sense, anti-sense and amplicon items. flag2 records type 1, which enables
     * the probe item.
     */
    private void updateMenuEnablement(MouseEvent mouseevent)
    {
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        for(Iterator iterator = frame.itsSequencesView.itsSeqInfoMap.keySet().iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            SeqViewEntry seqviewentry = (SeqViewEntry)frame.itsSequencesView.itsSeqInfoMap.get(s);
            if(mouseevent.getY() < seqviewentry.top || mouseevent.getY() > seqviewentry.bottom)
            {
                sequenceMenuItem.setEnabled(false);
            } else
            {
                java.util.List list = (ArrayList)frame.itsSequencesView.getModel().getOligoMap().get(s);
                if(list != null && !list.isEmpty())
                {
                    flag = true;
                    sequenceMenuItem.setEnabled(true);
                    for(int i = 0; i < list.size(); i++)
                    {
                        int j = ((GUIOligo)list.get(i)).getOligoType();
                        if(j == 0)
                            flag1 = true;
                        if(j == 1)
                            flag2 = true;
                    }

                } else
                {
                    flag = false;
                    sequenceMenuItem.setEnabled(true);
                }
                // Sub-sequence entries send the copy methods to getSubSeqInfos, others to
                // getSeqInfos.
                if(seqviewentry.subSeq)
                    useFirstSeqList = false;
                else
                    useFirstSeqList = true;
                selectedSeqName = s;
                // Only the first matching band counts; if no band matches, selectedSeqName keeps
                // its value from the previous popup and all oligo items end up disabled.
                break;
            }
        }

        if(flag)
        {
            if(flag2)
                probeMenuItem.setEnabled(true);
            else
                probeMenuItem.setEnabled(false);
            if(flag1)
            {
                antisenseMenuItem.setEnabled(true);
                senseMenuItem.setEnabled(true);
                ampliconMenuItem.setEnabled(true);
            } else
            {
                antisenseMenuItem.setEnabled(false);
                senseMenuItem.setEnabled(false);
                ampliconMenuItem.setEnabled(false);
            }
            sequenceMenuItem.setEnabled(true);
        } else
        {
            probeMenuItem.setEnabled(false);
            antisenseMenuItem.setEnabled(false);
            senseMenuItem.setEnabled(false);
            ampliconMenuItem.setEnabled(false);
        }
    }

    /**
     * Makes one check box per size in MsaData.FONT_SIZES, labelled with the number alone and
     * checked when it equals the model's current font size. All the check boxes share one
     * FontSizeActionListener, which parses that label back to an int.
     */
    private JMenu createFontMenu()
    {
        JMenu jmenu = new JMenu(MsaMessages.messages.getString("FONT_MENUITEM"));
        FontSizeActionListener fontsizeactionlistener = new FontSizeActionListener(this);
        for(int i = 0; i < MsaData.FONT_SIZES.length; i++)
        {
            JCheckBoxMenuItem jcheckboxmenuitem = new JCheckBoxMenuItem((new StringBuilder()).append(MsaData.FONT_SIZES[i]).toString(), isFontSelected(MsaData.FONT_SIZES[i]));
            jcheckboxmenuitem.addActionListener(fontsizeactionlistener);
            jmenu.add(jcheckboxmenuitem);
        }

        return jmenu;
    }

    private boolean isFontSelected(int i)
    {
        return frame.itsSequencesView.getModel().getFontSize() == i;
    }

    /**
     * Any movement over the view shows the launch hint, and leaving the view restores "Ready".
     */
    public void mouseMoved(MouseEvent mouseevent)
    {
        frame.getStatusBar().setStatusBarLbl(MsaMessages.messages.getString("LAUNCH_OVERVIEW_LBL"));
    }

    public void mouseExited(MouseEvent mouseevent)
    {
        frame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * The popup trigger is tested on press, release and click because platforms differ in which
     * mouse event they report as the trigger.
     */
    public void mousePressed(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            showPopupMenu(mouseevent);
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            showPopupMenu(mouseevent);
    }

}
