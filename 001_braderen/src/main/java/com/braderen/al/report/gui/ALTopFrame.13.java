package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

// Handles the multiplex state of the menu bar, popup and toolbar items, and the
// enabled state of the BLAST actions.
public class ALTopFrame extends TopFrame
{
    public MuxStatusPanel itsMuxPanel;
    protected JTable itsMuxStatusTbl;

    protected Action itsTaqManPrintAction,
            itsTaqManPrintPreferencesAction,itsMUXSetPrintPreferenceAction,
            itsTaqManPrintPreviewAction;
    Action itsMuxStdPrimerAction;
    protected Action itsOverLookSnpAction;
    protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction, itsAmpliconBlastAction, itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction, itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction, itsAltAssaysAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsAltTaqManAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsNEATProbeBlastAction;
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsErrorTaqManMuxSetAction;
    protected Action itsDeleteSetAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxTaqManSearchAction;

    /**
     * Rebuilds the multiplex set popup from scratch on every call, so its items always match the
     * current tab and action state. Without the removeAll, each call would append a second copy of
     * every item.
     */
    private void createMuxSetPopup()
    {
        JPopupMenu popupenu = itsMuxPanel.getPopupenu();
        popupenu.removeAll();
        // Whether this item deletes a set or a sequence depends on which tab is selected.
        popupenu.add(addDeleteMenu());
        popupenu.addSeparator();

        PMenuItem addMuxAssemblies = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(addMuxAssemblies,KeyEvent.VK_T,
                KeyStroke.getKeyStroke(KeyEvent.VK_X,
                        InputEvent.CTRL_MASK));
        popupenu.add(addMuxAssemblies);

        PMenuItem itemi = new PMenuItem(itsMultiplexingAction);
        // The Ctrl+Shift+M accelerator is set directly on this item instead of through
        // setMenuItemProps.
        itemi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        popupenu.add(itemi);

        PMenuItem itemf = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(itemf,KeyEvent.VK_U,
                KeyStroke.getKeyStroke(KeyEvent.VK_U,
                        InputEvent.ALT_MASK | InputEvent.CTRL_MASK));

        popupenu.add(itemf);
        popupenu.addSeparator();
        popupenu.add(addBlastSearchSubMenu());

        popupenu.addSeparator();
        PMenuItem itemg = new PMenuItem();
        itemg.setAction(itsTaqManMuxExportAction);
        // The label is set after the action, so the bundle text replaces the name that setAction
        // copied from the action.
        itemg.setLabel(ALMenuBundle.getValue("EXPORT_MUX_TAQMAN_MENU"));
        setMenuItemProps(itemg ,KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        popupenu.add(itemg);
    }
    /**
     * Retargets File > Export, File report preferences, Edit and View > alternative results to
     * match the selected tab. Top-level menus are found by their localized text, so the bundle
     * values must equal the labels the menus were built with.
     */
    public void updateMenuForMux()
    {

        // Every top-level element of the menu bar is cast to JMenu, so anything else added to the
        // bar would throw ClassCastException here.
        MenuElement[] menuElements = itsMenuBar.getSubElements();
        PMenuItem item;
        for (int i = 0; i < menuElements.length; i++)
        {

            JMenu menu = (JMenu) menuElements[i];
            if (menu.getText().equals(MenuBundle.getValue("FILE_MENU")))
            { //$NON-NLS-1$
                Component[] subMenu = menu.getMenuComponents();
                for (int j = 0; j < subMenu.length; j++)
                {
                    if (subMenu[j] instanceof PMenu)
                    {
                        PMenu eMenu = (PMenu) subMenu[j];
                        // This is a case-sensitive substring match on the literal "Export", not a
                        // bundle lookup, so any PMenu whose label contains that word is cleared
                        // and rebuilt.
                        if (eMenu.getText().indexOf("Export")!= -1)
                        {//$NON-NLS-1$
                            item = new PMenuItem();
                            eMenu.removeAll();
                            // getSelectedIndex and indexOfTab both return -1 when nothing is
                            // selected or no tab has that title. If both happen at once, this
                            // branch counts as the multiplex tab.
                            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                    .getValue("MULT_TAB")))//$NON-NLS-1$
                            {
                                item.setAction(itsTaqManMuxExportAction);
                                setMenuItemProps(item ,KeyEvent.VK_E,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);
                            }
                            else
                            {
                                item.setAction(itsTaqManExportAction);
                                setMenuItemProps(item ,KeyEvent.VK_T,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);
                                PMenuItem itemh = new PMenuItem(
                                        itsExportAlignmentActionALN);

                                setMenuItemProps(itemh ,KeyEvent.VK_A,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_I,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(itemh);
                                PMenuItem itemi = new PMenuItem(
                                        itsExportAlignmentActionHTML);
                                setMenuItemProps(itemi ,KeyEvent.VK_O,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_L,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(itemi);
                            }

                        }
                    }
                    else
                    {
                        // The report preferences item is retargeted in place rather than replaced,
                        // so it keeps its position in the File menu.
                        if (subMenu[j] instanceof PMenuItem)
                        {
                            item = (PMenuItem) subMenu[j];
                            if (item.getText().indexOf(ALMenuBundle
                                    .getValue("REPORT_PREFERENCES")) != -1)
                            {
                                if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                        .getValue("MULT_TAB")))//$NON-NLS-1$
                                {
                                    item.setAction(itsMUXSetPrintPreferenceAction);
                                    setMenuItemProps(item, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                }
                                else
                                {
                                    item.setAction(itsTaqManPrintPreferencesAction);
                                    setMenuItemProps(item, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                }

                            }
                        }
                    }
                }
            }

            // The Edit menu is cast to PMenu and rebuilt entirely by createEditMenu, so it must be
            // a PMenu.
            if (menu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
            { //$NON-NLS-1$
                PMenu subMenu = (PMenu)menuElements[i];
                subMenu.removeAll();
                createEditMenu(subMenu);
            }
            if (menu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
            { //$NON-NLS-1$
                Component[] subMenu = menu.getMenuComponents();
                for (int j = 0; j < subMenu.length; j++)
                {
                    if (subMenu[j] instanceof PMenu)
                    {
                        PMenu eMenu = (PMenu) subMenu[j];
                        // This is an exact match, unlike the substring match used for Export.
                        if (eMenu.getText().equals(MenuBundle.getValue(
                                "ALT_RESULT_MENU")))//$NON-NLS-1$
                        {
                            eMenu.removeAll();
                            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                    .getValue("MULT_TAB")))//$NON-NLS-1$
                            {

                                item = new PMenuItem();
                                item.setAction(itsAltTaqManMuxSetAction);
                                setMenuItemProps(item ,KeyEvent.VK_E,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);


                            }
                            else
                            {
                                PMenuItem itemm = new PMenuItem(itsAltPrimerAction);
                                // The text set here overrides the name taken from the action
                                // passed to the constructor.
                                itemm.setText(MenuBundle
                                        .getValue("ALT_PRIMERS_MENUITEM"));//$NON-NLS-1$ //$NON-NLS-2$
                                itemm.setMnemonic(KeyEvent.VK_P);
                                eMenu.add(itemm);
                                PMenuItem itemn = new PMenuItem(itsAltTaqManAction);
                                itemn.setText(MenuBundle
                                        .getValue("ALT_TAQMAN_MENUITEM"));//$NON-NLS-1$
                                itemn.setMnemonic(KeyEvent.VK_T);
                                eMenu.add(itemn);
                                PMenuItem itemo = new PMenuItem(itsAltAssaysAction);
                                itemo.setText(MenuBundle
                                        .getValue("ALT_ASSAYS_MENUITEM"));//$NON-NLS-1$
                                itemo.setMnemonic(KeyEvent.VK_A);
                                eMenu.add(itemo);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Toolbar buttons are identified by their action command. setAction resets that command from
     * the new action, so each branch sets the command again so the button can be found on the next
     * call.
     */
    public void updateToolBarForMux()
    {
        Component[] comp = itsToolBar.getComponents();
        for (int i = 0; i < comp.length; i++)
        {
            if (comp[i] instanceof JButton)
            {
                JButton tbBtn = (JButton) comp[i];
                String comnd = tbBtn.getActionCommand();
                if ((comnd != null)
                        && (comnd.equals("Export")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    {
                        tbBtn.setAction(itsTaqManMuxExportAction);
                        tbBtn.setActionCommand("Export");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else
                    {
                        tbBtn.setAction(itsTaqManExportAction);
                        tbBtn.setActionCommand("Export");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }
                if ((comnd != null)
                        && (comnd.equals("Delete")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                            .getValue("MULT_TAB")))//$NON-NLS-1$
                    {
                        // On the multiplex tab this returns at once, so buttons after Delete keep
                        // their current actions, and the command is not set again as it is in the
                        // other branches.
                        tbBtn.removeActionListener(tbBtn.getAction());
                        tbBtn.setAction(itsDeleteSetAction);
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                        return;
                    }
                    else
                    {
                        tbBtn.setAction(itsDeleteSequenceAction);
                        tbBtn.setActionCommand("Delete");
                        setToolbarBtnProp(tbBtn,
                                itsStatusBarListener, MSGBundle
                                                .getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }

                if ((comnd != null)
                        && (comnd.equals("TAQMANGENERATEREPORT")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    {

                        tbBtn.setAction(itsMUXSetPrintPreferenceAction);
                        tbBtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                    else
                    {
                        tbBtn.setAction(itsTaqManPrintPreferencesAction);
                        tbBtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

                    }
                }
            }
        }
    }
    private PMenuItem addDeleteMenu()
    {
        PMenuItem item;
        // The inner check repeats the outer test, so tabs other than the multiplex tab always get
        // sequence deletion.
        if(itsSeqInfoTabPane.getSelectedIndex()!= itsSeqInfoTabPane.indexOfTab(MenuBundle
                .getValue("MULT_TAB")))//$NON-NLS-1$
        {
            item = new PMenuItem(itsDeleteSequenceAction);
        }
        else
        {
            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                    .getValue("MULT_TAB")))//$NON-NLS-1$
            {
                item = new PMenuItem(itsDeleteSetAction);
            }
            else
            {
                item = new PMenuItem(itsDeleteSequenceAction);
            }
        }
        // The plain Delete key, with no modifier, triggers whichever delete action was chosen
        // above.
        setMenuItemProps(item, KeyEvent.VK_D, KeyStroke.getKeyStroke(
                KeyEvent.VK_DELETE, 0));
        return item;
    }
    /**
     * Sets the enabled state of every multiplex-related action from the selected group and its
     * status. The overlook SNP action is disabled in every branch.
     */
    public void setMuxActions()
    {
        itsFeatureManager.getToolBar().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltTaqManAction.setEnabled(false);
        // With no selected group, everything is turned off, including itsErrorTaqManMuxSetAction,
        // which the other branches never change.
        if(getMuxSelectedGroupInfo().size() > 0)
        {
            // This needs a selected row whenever the group info is non-empty, and a String in
            // column 1. Either getSelectedRow returning -1 or a null status would throw here.
            String status = (String)itsMuxStatusTbl.
                    getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),1);
            // This status keeps delete, export and search available but disables BLAST,
            // multiplexing, alternative sets and printing.
            if(status.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);

            }
            else
            {
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsAltTaqManMuxSetAction.setEnabled(true);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(true);
                itsMultiplexTaqAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
                itsTaqManPrintAction.setEnabled(true);
                itsTaqManPrintPreviewAction.setEnabled(true);

            }
        }
        else
        {
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsDeleteSetAction.setEnabled(false);
            itsTaqManMuxExportAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);
            itsTaqManPrintAction.setEnabled(false);
            itsTaqManPrintPreviewAction.setEnabled(false);
        }
    }

    /**
     * Both bounds are inclusive and read from the bundle on every call; a non-numeric value throws
     * NumberFormatException. For example, with MIN_MUX_SEQ 2 and MAX_MUX_SEQ 4, selecting 2 to 4
     * rows qualifies.
     */
    private void disableBeaconMultiplexAction()
    {
        if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(ALMSGBundle.getValue("MAX_MUX_SEQ")))
                && (itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(ALMSGBundle.getValue("MIN_MUX_SEQ"))))
        {
            // In range but on the "Aligned Sequences" tab, both actions stay as they were. Out of
            // range, only multiplexing is disabled, and itsMuxStdPrimerAction is left untouched.
            if(itsSeqInfoTabPane.getSelectedIndex()!= itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
            {
                itsMultiplexingAction.setEnabled(true);
                itsMuxStdPrimerAction.setEnabled(true);
            }
        }
        else
        {
            itsMultiplexingAction.setEnabled(false);
        }

    }
    /**
     * Sets primer search, BLAST and template secondary structure actions from the app mode and the
     * number of selected search rows.
     */
    private void disablePrimerBlastAction()
    {
        int rowCount = itsSearchStatusTbl.getSelectedRowCount();
        String seqInfo;
        int maxValue = Integer.parseInt(
                ALMSGBundle.getValue("MAX_SEQUENCE_TEMPLATE_SEARCH"));
        int mode = itsApp.getAppMode();
        // In these modes both primer search and manual primer entry are off, whatever the
        // selection.
        if ((mode == 1) ||
                (mode == 3)
                || (mode == 4))
        {
            itsPrimerSearchAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        }
        else
        {
            int maxBeaconValue = Integer.parseInt(
                    ALMSGBundle.getValue("MAX_BEACON_SEQ"));
            // mode 5 has practically no limit on the selected sequences
            if(mode == 5)
            {
                // This is one below Integer.MAX_VALUE, so no int row count can exceed it.
                maxBeaconValue = 2147483646;
            }
            if (rowCount > maxBeaconValue)
            {
                itsPrimerSearchAction.setEnabled(false);
            }
            else
            {
                itsPrimerSearchAction.setEnabled(true);
            }
            // Mode 2 enables primer search even above the MAX_BEACON_SEQ limit, overriding the
            // test above.
            if(mode == 2)
            {
                itsPrimerSearchAction.setEnabled(true);
            }
        }

        // Above MAX_SEQUENCE_TEMPLATE_SEARCH, BLAST follows whether an aligned sequence is
        // selected, FRET probe BLAST is always off, and template secondary structure is disabled.
        if(rowCount > maxValue)
        {
            if(!isAligedSeqSelected())
            {
                itsAdvanceBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsBeaconProbeBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsFRETProbeBlastAction.setEnabled(false);
            }
            else
            {
                itsAdvanceBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsFRETProbeBlastAction.setEnabled(false);
            }
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
        else
        {
            itsAdvanceBlastAction.setEnabled(true);
            int i = itsSearchStatusTbl.getSelectedRow();
            if(i < 0)
            {
                // With no selected row, this returns before the probe columns and the mode 2
                // check, so the secondary structure actions keep their previous state.
                return;
            }
            // Each probe BLAST action is enabled unless that column holds STATUS_NAMES[0] or
            // STATUS_NAMES[3]. The cell is cast to String, so a null cell would throw at equals.
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.BEACON_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsBeaconProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsBeaconProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.TAQMAN_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsTaqManProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsTaqManProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.FRET_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsFRETProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsFRETProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.MLPA_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsMLPAProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsMLPAProbeBlastAction.setEnabled(false);
            }

            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.MLPA_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsPamArrayProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsPamArrayProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.MLPA_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsNEATProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsNEATProbeBlastAction.setEnabled(false);
            }
            itsTempSecStructSearchAction.setEnabled(true);
            itsTempSecStructLoadAction.setEnabled(true);
        }
        // Mode 2 turns template secondary structure off after both branches above. It is only
        // reached when a row is selected or the row count is over the limit.
        int modeSearch = getApp().getAppMode();
        if(modeSearch == 2)
        {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
    }

}
