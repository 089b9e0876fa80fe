package com.braderen.al.report.gui;

import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.listener.SeqHorizontalScrollListener;
import com.braderen.msa.listener.SeqScrollAdjustmentListener;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TabChangeListener;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTable;

public class ALTopFrame extends TopFrame
{
    

    
    public MuxStatusPanel itsMuxPanel;

    protected JTable itsMuxStatusTbl;

    private Action itsStrandAction;

    private Action itsBaseGroupAction;

    protected Action itsMUXSetPrintPreferenceAction;

    ProbeManager itsProbeManager;

    protected PMenuItem itsViewSeqMenuItem;

    protected Action itsOverLookSnpAction;

    protected Action itsCrossHomologyAction;

    protected Action itsPPairBlastAction;

    protected Action itsAmpliconBlastAction;

    protected Action itsTaqManProbeBlastAction;

    protected Action itsBlastDetailSequence;

    protected Action itsBlastDetailPrimer;

    protected Action itsBlastDetailAmplicon;

    protected Action itsBlastDetailTaqManProbe;

    protected Action itsTaqManSearchAction;

    protected Action itsAltAssaysAction;

    protected Action itsTaqManExportAction;

    protected Action itsMultiplexTaqAction;

    protected Action itsManualTaqManAction;

    protected Action itsAltTaqManAction;

    protected Action itsAltTaqManMuxSetAction;

    protected Action itsTaqManMuxExportAction;

    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsErrorTaqManMuxSetAction;

    protected Action itsTaqManCopyAllBasesAction;

    protected Action itsTaqManMuxSenPrimerCopyAction;

    protected Action itsTaqManMuxAntiPrimerCopyAction;

    protected Action itsDeleteSetAction;

    protected Action itsTaqManMuxPrimerAllStructAction;

    protected Action itsTaqManMuxProbeAllStructAction;

    protected Action itsMuxTaqManSearchActionFromMenuBar;

    protected Action itsMuxTaqManSearchAction;

    protected TaqManResultController itsTaqManManager;

    protected BeaconResultManager itsBeaconManager;

    protected SybrGreenPrimerController itsSYBRGreenManager;

    CaptureProbeActions itsCaptureProbeManager;

    public SequencesView itsSequencesView;

    private RulerPanel itsSeqRuler;

    JButton itsViewButton;


    

    

    public void disableForMuxActions(boolean p_value)
    {
        // On the Aligned Sequences tab the BLAST detail and cross-homology actions are switched
        // off whatever p_value is, and nothing later in this method turns them back on.
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab("Aligned Sequences")) {
            itsBlastDetailPrimer.setEnabled(false);
            itsBlastDetailAmplicon.setEnabled(false);
            itsBlastDetailTaqManProbe.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        boolean isSeqRowSelected = false;
        // On the Sequence View and Search Status tabs a row must actually be selected; on any
        // other tab it is enough that the sequence view table has rows.
        if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")))
        || (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB")))) {
            if ((itsSeqViewPanel.getTable().getRowCount() > 0)
            && (itsSeqViewPanel.getTable().getSelectedRowCount() > 0)) {
                isSeqRowSelected = true;
            }
        } else {
            isSeqRowSelected = (itsSeqViewPanel.getTable().getRowCount() > 0);
        }
        // p_value is applied only when this check passes; otherwise the else branch switches off
        // the mux actions and leaves the rest as they were.
        if (isSeqRowSelected) {
            itsDeleteSequenceAction.setEnabled(p_value);
            itsStrandAction.setEnabled(p_value);
            itsBaseGroupAction.setEnabled(p_value);
            itsAddSNPAction.setEnabled(p_value);
            itsDeleteSNPAction.setEnabled(p_value);
            itsFeatureManager.getFeatureToggleItem().setBorderPainted(p_value);
            itsOverLookSnpAction.setEnabled(p_value);
            itsTaqManSearchAction.setEnabled(p_value);
            itsManualTaqManAction.setEnabled(p_value);
            itsTempSecStructSearchAction.setEnabled(p_value);
            itsTempSecStructLoadAction.setEnabled(p_value);
            itsFindAction.setEnabled(p_value);
            itsViewSeqAction.setEnabled(p_value);
            itsViewSeqMenuItem.setEnabled(p_value);
            itsAdvanceBlastAction.setEnabled(p_value);
            itsTaqManExportAction.setEnabled(p_value);
            itsTaqManMuxExportAction.setEnabled(p_value);
            itsFeatureManager.getFeatureToggleItem().setSelected(p_value);
            itsSelectAllAction.setEnabled(p_value);
            itsAltPrimerAction.setEnabled(p_value);
            itsAltAssaysAction.setEnabled(p_value);
            itsAltTaqManAction.setEnabled(p_value);
            // An empty mux group selection first disables the BLAST and print actions; the
            // Multiplex tab branch below can enable them again, so these lines must stay before
            // it.
            List muxSelectedGroupInfo = getMuxSelectedGroupInfo();
            if (muxSelectedGroupInfo.size() == 0) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }
            if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
            .indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
                itsDeleteSetAction.setEnabled(true);
                // This overrides the p_value assigned to the export action a few lines earlier.
                itsTaqManMuxExportAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                String probePrimerStructTempStatus = "";
                // With no rows the status stays empty and falls into the disabling branch; the
                // status is read from column 1 of the model.
                if (itsMuxStatusTbl.getRowCount() > 0) {
                    probePrimerStructTempStatus = (String) itsMuxStatusTbl
                    .getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),
                    1);
                }
                // An empty status or STATUS_NAMES[3] disables the set actions. This includes
                // itsDeleteSetAction, which was just enabled above.
                if ((probePrimerStructTempStatus.length() != 0)
                && !probePrimerStructTempStatus.equals(GeneralConstants.STATUS_NAMES[3])) {
                    itsAltTaqManMuxSetAction.setEnabled(true);
                    itsMultiplexingAction.setEnabled(true);
                    itsMultiplexTaqAction.setEnabled(true);
                    itsMUXSetPrintPreferenceAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsTaqManMuxProbeCopyAction.setEnabled(true);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                    itsTaqManCopyAllBasesAction.setEnabled(true);
                } else {
                    itsAltTaqManMuxSetAction.setEnabled(false);
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsDeleteSetAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsTaqManMuxProbeCopyAction.setEnabled(false);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                    itsTaqManCopyAllBasesAction.setEnabled(false);
                    itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                    itsTaqManMuxProbeAllStructAction.setEnabled(false);
                }
            } else {
                itsDeleteSetAction.setEnabled(false);
                itsTaqManMuxExportAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMultiplexingAction.setEnabled(false);
                // On the Aligned Sequences tab with no mux group selected, every mux action stays
                // off.
                if ((muxSelectedGroupInfo.size() == 0)
                && (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab("Aligned Sequences"))) {
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                } else {
                    itsMultiplexTaqAction.setEnabled(true);
                    // Multiplexing needs more than one selected row in the search status table,
                    // and the mux TaqMan search also needs at most 5 selected sequences. For
                    // example, 6 selected sequences enable multiplexing but not the search.
                    if (itsSearchStatusTbl.getSelectedRowCount() > 1) {
                        itsMultiplexingAction.setEnabled(true);
                        if (getSelectedSeqInfo().size() <= 5) {
                            itsMuxTaqManSearchAction.setEnabled(true);
                        }
                        // With several rows selected these single-sequence actions are turned off
                        // again, overriding p_value. This must come after the p_value block.
                        itsManualTaqManAction.setEnabled(false);
                        itsAdvanceBlastAction.setEnabled(false);
                        itsTempSecStructSearchAction.setEnabled(false);
                        itsTempSecStructLoadAction.setEnabled(false);
                    }
                }
            }
        } else {
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
        }
    } // public void disableForMuxActions(boolean
    // p_value) closed

    

    

    protected void createSeqViewLayout()
    {
        // With BorderLayout each add without a constraint goes to CENTER and replaces the previous
        // one in the layout, so the last panel added is the one laid out.
        this.itsTempSearchPanel = new JPanel();
        this.itsTempSearchPanel.setLayout(new BorderLayout());
        this.itsTempSearchPanel.add(this.itsSYBRSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsAllSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsMLPASearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsPamArraySearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsNEATSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsPrimerPlexSearchStatusPanel);
        this.itsTempSeqViewPanel = new JPanel();
        this.itsTempSeqViewPanel.setLayout(new BorderLayout());
        this.itsTempSeqViewPanel.add(this.itsSYBRSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsAllSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsMLPASeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsPamArraySeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsNEATSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsPrimerPlexSeqViewPanel);
        this.itsTabbedPane.addChangeListener(new TabChangeListener(this));
        // The tabs are looked up by these bundle titles in disableForMuxActions, so the titles
        // must match exactly.
        this.itsSeqInfoTabPane.add(
        MenuBundle.getValue("SEQ_VIEW_TAB"),
        this.itsTempSeqViewPanel);
        this.itsSeqInfoTabPane.add(
        MenuBundle.getValue("SEARCH_STATUS_TAB"),
        this.itsTempSearchPanel);
        this.itsSeqInfoTabPane
        .add(MenuBundle.getValue("MULT_TAB"), this.itsMuxPanel);
        this.itsSeqInfoTabPane.addChangeListener(new SeqInfoTabChangeListener(
        this));
        // One popup menu instance is shared by the sequence view and all search status panels.
        JPopupMenu onMenu = this.itsSeqViewPanel.getPopupenu();
        itsSYBRSearchStatusPanel.setPopupenu(onMenu);
        itsMLPASearchStatusPanel.setPopupenu(onMenu);
        itsPamArraySearchStatusPanel.setPopupenu(onMenu);
        itsNEATSearchStatusPanel.setPopupenu(onMenu);
        itsAllSearchStatusPanel.setPopupenu(onMenu);
        itsPrimerPlexSearchStatusPanel.setPopupenu(onMenu);
    }

    

    /**
     * 
     * @return Returns the help menu, or null if it could not be created.
     */
    public HelpMenu createHelpMenu()
    {
        try {
            HelpMenu helpMenu = new HelpMenu(this,
            MenuBundle.getValue("HELP_MENU"), true);
            return helpMenu;
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        return null;
    } // public HelpMenu createHelpMenu() closed

    /**
     * This method is used to initialize the rendering panel. This method
     * also instantiates the top ruler and scrolling panels.
     */

    public JPanel createAlignedSeqViewPanel()
    {
        JPanel topRulerPanel = new JPanel();
        JPanel seqRulePanel = new JPanel();
        itsViewButton = new JButton();
        itsViewButton.setText(MsaMessages.getString("FULL_VIEW_BUTTON_TXT"));
        itsViewButton.setMnemonic(85);
        topRulerPanel.setBackground(Color.white);
        topRulerPanel.setLayout(new BoxLayout(topRulerPanel, BoxLayout.X_AXIS));
        seqRulePanel.setBackground(Color.white);
        seqRulePanel.setLayout(new BoxLayout(seqRulePanel, BoxLayout.X_AXIS));
        seqRulePanel.add(itsViewButton);
        // The ruler is offset by the preferred width of seqRulePanel, which includes the button
        // only because the button is added first.
        itsSeqRuler = new RulerPanel(itsSeqDocument,
        2, seqRulePanel.getPreferredSize().width);
        topRulerPanel.add(seqRulePanel);
        topRulerPanel.add(itsSeqRuler);
        itsViewButton.addActionListener(new MSACombinedViewAction(this));
        JScrollBar horizontalScrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
        JScrollBar verticalScrollbar = new JScrollBar(JScrollBar.VERTICAL);
        // total height: margins, two ruler heights and the rows of both sequence lists
        int max = (17
        + (int) itsSeqDocument.getRulerHeight()
        + 17
        + (itsSeqDocument.getAlignedSeqList().size() + 1)
        * (int) (itsSeqDocument.getRowHeight())
        + 17
        + (int) itsSeqDocument.getRulerHeight() + 17
        + (itsSeqDocument.getLowerRowList().size() * (int) (itsSeqDocument
        .getRowHeight())));
        itsSequencesView = new SequencesView(itsSeqDocument,
        horizontalScrollbar, verticalScrollbar, itsSeqRuler);
        // The maximum is set once from the document's current sizes; it is not recomputed here
        // when the lists change.
        verticalScrollbar.setMaximum(max);
        verticalScrollbar.addAdjustmentListener(new SeqScrollAdjustmentListener(
        itsSeqDocument, itsSequencesView));
        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(itsSequencesView, "Center");
        JPanel displayPanel = new JPanel();
        displayPanel.setLayout(new BorderLayout());
        displayPanel.setBackground(Color.white);
        displayPanel.add(panel3, BorderLayout.CENTER);
        displayPanel.add(horizontalScrollbar, BorderLayout.SOUTH);
        displayPanel.add(verticalScrollbar, BorderLayout.EAST);
        displayPanel.add(topRulerPanel, BorderLayout.NORTH);
        // The horizontal range starts empty; setDataInSeqDocument sets it from the first aligned
        // sequence's length.
        horizontalScrollbar.setMaximum(0);
        horizontalScrollbar
        .addAdjustmentListener(new SeqHorizontalScrollListener(
        itsSeqDocument, itsSequencesView));
        // The same listener instance handles both clicks and drags.
        SequencesViewMouseListener mouseListener = new SequencesViewMouseListener(
        this);
        itsSequencesView.addMouseListener(mouseListener);
        itsSequencesView.addMouseMotionListener(mouseListener);
        return displayPanel;
    }

    /**
     * Fills the sequence document's hybridization map for the first selected sequence and resets
     * the view to the start. An empty selection returns without touching the document.
     */
    public void setDataInSeqDocument(int lengthRule)
    {
        List selectedSeqVector = getSelectedSeqInfo();
        if (selectedSeqVector.isEmpty()) {
            return;
        }
        int selectedSeqIndex = ((SeqInfo) selectedSeqVector.get(0))
        .getSeqIndex();
        // Modes not listed below keep this empty map, which still replaces the document's map.
        // lengthRule reaches only modes 1, 2 and 5.
        Map hybportionMap = new HashMap();
        // each application mode builds its own oligo map for the alignment
        if (getApp().getAppMode() == 0) {
            hybportionMap = itsBeaconManager.collectOligoMap(
            selectedSeqIndex);
        } else if (getApp().getAppMode() == 1) {
            hybportionMap = itsTaqManManager.buildProbeMap(
            selectedSeqIndex, lengthRule);
        } else if (getApp().getAppMode() == 2) {
            hybportionMap = itsProbeManager.buildAlignedOligoMap(
            selectedSeqIndex, lengthRule);
        } else if (getApp().getAppMode() == 5) {
            hybportionMap = itsSYBRGreenManager.buildPrimerMap(
            selectedSeqIndex, lengthRule);
        } else if (getApp().getAppMode() == 108) {
            hybportionMap = itsCaptureProbeManager
            .buildGuiOligoMap(selectedSeqIndex);
        }
        itsSeqDocument.setHybportionMap(hybportionMap);
        // Scrolling restarts at the first column for the new data.
        itsSequencesView.setFromIndex(0);
        // The range is the first aligned sequence's length plus SCROLL_MARGIN, so 300 bases give
        // 300 + SCROLL_MARGIN. An empty sequence gives a range of 0.
        if (((AlignedSeqInfo) itsSeqDocument.getAlignedSeqList().get(
        0)).getSeqBases().length() > 0) {
            itsSequencesView.getHorizontalScrollBar().setMaximum(
            ((AlignedSeqInfo) itsSeqDocument.getAlignedSeqList()
            .get(0)).getSeqBases().length()
            + MsaData.SCROLL_MARGIN);
        } else {
            itsSequencesView.getHorizontalScrollBar().setMaximum(0);
        }
        System.currentTimeMillis();
        // These run after the new map is stored, so both updates see it.
        itsSeqDocument.updateRowData();
        itsSeqDocument.updateLayout();
        System.currentTimeMillis();
    } // public void setDataInSeqDocument (int lengthRule) closed

} // ALTopFrame class closed
