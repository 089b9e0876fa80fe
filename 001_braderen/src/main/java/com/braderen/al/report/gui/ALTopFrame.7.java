package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Wires the frame's actions to the buttons of each tool panel and builds the sequence-view popup
 * menu.
 */
public class ALTopFrame extends TopFrame {

   public MuxOligoPanel itsMuxOligoPanel;

   // actions
   protected Action itsOverLookSnpAction;
   protected Action itsCrossHomologyAction;

   // Alternate Beacon assays Button
   protected Action itsAltBeaconAction;
   protected Action itsAltAssaysAction;
   protected Action itsAltTaqManAction;
   protected Action itsAltFRETAction;

   // Actions for MLPA probe panel
   protected Action itsAllMLPAProbesAction; // All probes button
   protected Action itsMLPAShowErrorBtnAction; // Error results button

   protected Action itsNEATShowErrorBtnAction;
   protected Action itsAllNEATProbeAction;

   // Action for pamArray panel
   protected Action itsAllPamArrayProbesAction;
   protected Action itsAllPamArraySetAction;
   protected Action itsPamArrayShowErrorBtnAction;

   protected Action itsAltTaqManMuxSetAction;
   protected Action itsErrorTaqManMuxSetAction;
   protected Action itsDeleteSetAction;
   protected Action itsAllCaptureProbeAction;
   protected Action itsAltPPMuxSetAction;
   protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
   private PrimerPanel itsPPlexPrimerPanel;
   protected PPMuxOligoPanel itsPPMuxOligoPanel;
   private SYBRGreenPrimerPanel itsSYBRPanel;
   protected PamArrayProbePanel itsPamArrayProbePanel;

   protected AssayPanel itsPamArrayAssayPnl;
   protected BlastPanel itsBlastPanel;
   protected ProbePanel itsProbePanel;
   protected PrimerPanel itsPrimerPanel;

   protected AssayPanel itsBeaconAssayPnl;
   protected AssayPanel itsTaqManAssayPnl;
   protected AssayPanel itsFRETAssayPnl;

   private Action itsAllProbesAction;
   private Action itsProbeStructAction;
   private Action itsShowErrorBtnAction;

   private void setActionToPanels() {
      // One width for the probe and primer panel buttons, measured from the secondary-structure
      // label plus "... ", so the buttons in these panels line up.
      Dimension dim1 = (new JButton(MenuBundle
            .getValue("VIEW_SEC_STRUCT_BTN") + "... ")).getPreferredSize();

      // Set parameters of ad probe panel button.
      JButton btn = itsProbePanel.getAlternateBtn();
      // setAction comes first because Swing copies the action's name, icon and mnemonic onto the
      // button. Text and mnemonic set afterwards are the ones that show.
      btn.setAction(itsAllProbesAction);

      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PROBES_BTN"),
            KeyEvent.VK_P, dim1);
      btn.setPreferredSize(dim1);

      btn = itsProbePanel.getSecStructBtn();
      btn.setAction(itsProbeStructAction);

      setButtonProperties(btn, ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim1);
      btn.setPreferredSize(dim1);

      // This cast needs itsProbePanel to be an ADProbePanel; any other ProbePanel throws
      // ClassCastException here.
      btn = ((ADProbePanel) itsProbePanel).getErrorResultBtn();
      btn.setAction(itsShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E, dim1);
      btn.setPreferredSize(dim1);

      // Set parameters of ad primer panel button.
      btn = itsPrimerPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, ALMenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim1);
      btn.setPreferredSize(dim1);

      btn = itsPrimerPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);

      setButtonProperties(btn, ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim1);
      btn.setPreferredSize(dim1);

      btn = itsBlastPanel.getBlastDetailBtn();
      btn.setAction(itsCrossHomologyAction);
      btn.setMnemonic(KeyEvent.VK_C);
      // Drops the icon the action put on the button, so only the text shows.
      btn.setIcon(null);
      // Clicking this button does not pull keyboard focus away from the component that has it.
      btn.setRequestFocusEnabled(false);

      itsFeatureManager.refreshFeatures();

      // Beacon assay buttons
      Dimension dim2 = (new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
            + " ")).getPreferredSize();

      btn = itsBeaconAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      // Set parameters of Multiplex Set button
      btn = itsMuxOligoPanel.getAllSetBtn();
      btn.setAction(itsAltTaqManMuxSetAction);
      btn.setText(MenuBundle.getValue("ALT_MULTIPLEX_BTN"));
      // Mnemonics on the multiplex set buttons are only set when AppContext.itsOS is not 2.
      if (AppContext.itsOS != 2)
         btn.setMnemonic(KeyEvent.VK_M);
      btn.setIcon(null);
      btn.setRequestFocusEnabled(false);

      // Read after the text is set, so the error-set button gets exactly the all-set button's
      // size.
      Dimension dim3 = btn.getPreferredSize();

      btn = itsMuxOligoPanel.getErrorSetBtn();
      btn.setAction(itsErrorTaqManMuxSetAction);
      btn.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
      btn.setPreferredSize(dim3);
      if (AppContext.itsOS != 2)
         btn.setMnemonic(KeyEvent.VK_E);
      btn.setIcon(null);
      btn.setRequestFocusEnabled(false);

      btn = itsBeaconAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltBeaconAction);
      btn.setRequestFocusEnabled(false);
      setButtonProperties(btn, MenuBundle.getValue("ALT_BEACON_BTN"),
            KeyEvent.VK_B, dim2);

      btn = itsTaqManAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsTaqManAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltTaqManAction);
      setButtonProperties(btn, MenuBundle.getValue("ALT_TAQMAN_BTN"),
            KeyEvent.VK_M, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsTaqManAssayPnl.getAltAssayBtn();
      btn.setAction(itsAltAssaysAction);
      setButtonProperties(btn, MenuBundle.getValue("ALT_ASSAY_BTN"),
            KeyEvent.VK_S, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsFRETAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsFRETAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltFRETAction);
      setButtonProperties(btn, ALMenuBundle.getValue("ALT_FRET_BTN"),
            KeyEvent.VK_R, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsSYBRPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);

      btn = itsSYBRPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);

      setButtonProperties(btn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim2);
      btn.setRequestFocusEnabled(false);

      // Set the Toggle button image
      Icon tbar_icon[] = new Icon[3];
      tbar_icon[0] = new ImageIcon(itsImageLoader
            .getResource("images/SelectedSNP.gif"));
      tbar_icon[1] = new ImageIcon(itsImageLoader
            .getResource("images/SelectedSNP.gif"));
      tbar_icon[2] = new ImageIcon(itsImageLoader
            .getResource("images/IntermediateSNP.gif"));
      itsFeatureManager.getOverlookSnpButton().setAction(itsOverLookSnpAction);
      itsFeatureManager.getOverlookSnpButton().setImageArr(tbar_icon);

      // The MLPA buttons are sized to the MLPA "all probes" label with no padding.
      JButton allProbesBtn = itsMLPAProbePanel.getAlternateBtn();
      allProbesBtn.setAction(itsAllMLPAProbesAction);

      Dimension allProbeBtnDim = (new JButton(MLPAMenuBundle
            .getValue("ALL_PROBES_BTN"))).getPreferredSize();
      setButtonProperties(allProbesBtn, MLPAMenuBundle
            .getValue("ALL_PROBES_BTN"), KeyEvent.VK_P, allProbeBtnDim);
      allProbesBtn.setPreferredSize(allProbeBtnDim);

      btn = itsMLPAProbePanel.getErrorResultBtn();
      btn.setAction(itsMLPAShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E,
            allProbeBtnDim);
      btn.setPreferredSize(allProbeBtnDim);

      //Set parameters of pamArray assays buttons.
      dim3 = (new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
            + " ")).getPreferredSize();
      btn = itsPamArrayAssayPnl.getAltProbeBtn();
      btn.setAction(itsPamArrayShowErrorBtnAction);
      setButtonProperties(btn, "Error Results", KeyEvent.VK_E, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPamArrayAssayPnl.getAltPrimerBtn();
      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PROBES_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setAction(itsAllPamArrayProbesAction);
      //Set parameters of pamArray panel buttons.
      btn = itsPamArrayProbePanel.getAlternateBtn();
      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setAction(itsAllPamArraySetAction);
      btn.setPreferredSize(dim3);

      btn = itsPamArrayProbePanel.getErrorResultBtn();
      btn.setAction(itsPamArrayShowErrorBtnAction);
      setButtonProperties(btn, "Error Results", KeyEvent.VK_E, dim3);
      btn.setPreferredSize(dim3);

      // Set NEAT probe panel buttons
      Dimension allProbeBtnDim1 = (new JButton(MenuBundle
            .getValue("ALL_NEAT_PROBES_BTN"))).getPreferredSize();
      btn = itsNEATProbePanel.getAlternateBtn();
      setButtonProperties(btn, MenuBundle.getValue("ALL_NEAT_PROBES_BTN"), KeyEvent.VK_P, allProbeBtnDim1);
      btn.setAction(itsAllNEATProbeAction);

      btn = itsNEATProbePanel.getErrorResultBtn();
      btn.setAction(itsNEATShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E, allProbeBtnDim1);
      btn.setPreferredSize(allProbeBtnDim1);

      // Set parameters of ad primer panel button of PrimerPlex tab.
      btn = itsPPlexPrimerPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPPlexPrimerPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);
      setButtonProperties(btn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPrimerPlexOligoPanel.getAltProbeBtn();
      btn.setAction(itsAllCaptureProbeAction);
      // Measured a third time for the PrimerPlex capture-probe and multiplex set buttons, with
      // "... " added to the capture-probe label.
      dim3 = (new JButton(PPMenuBundle.getValue("ALT_PROBE_BTN_LBL") + "... "))
            .getPreferredSize();
      setButtonProperties(btn, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
            KeyEvent.VK_R, dim3);
      btn.setPreferredSize(dim3);
      btn = itsPPMuxOligoPanel.getAltSetBtn();
      btn.setAction(itsAltPPMuxSetAction);

      setButtonProperties(btn, PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
            KeyEvent.VK_M, dim3);
   }

   /**
    * Every call appends items to the popup and never clears it, so calling this twice leaves
    * duplicate entries.
    */
   private void createSeqPopupMenu() {
      Icon icn_close = new ImageIcon(itsImageLoader
            .getResource("images/Close.gif"));

      JPopupMenu pm = null;
      // The popup is read before itsSeqViewPanel is swapped below. It comes from the panel in
      // place on entry and is then shared with the mode's view and status panels.
      pm = itsSeqViewPanel.getPopupenu();

      // Only app modes 5, 99, 102, 107 and 108 switch the view panel. Any other mode keeps the
      // current one. The checks are exact matches, so at most one applies.
      if (itsApp.getAppMode() == 5) {
         itsSeqViewPanel = itsSYBRSeqViewPanel;
         itsSearchStatusPanel.setPopupenu(pm);
      }

      if (itsApp.getAppMode() == 99) {
         itsSeqViewPanel = itsMLPASeqViewPanel;
         itsMLPASearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 102) {
         itsSeqViewPanel = itsPamArraySeqViewPanel;
         itsPamArraySearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 107) {
         itsSeqViewPanel = itsNEATSeqViewPanel;
         itsNEATSearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 108) {
         itsSeqViewPanel = itsPrimerPlexSeqViewPanel;
         itsPrimerPlexSearchStatusPanel.setPopupenu(pm);
      }

      // The chosen view panel gets the same popup instance. Items added below show in every panel
      // that holds it.
      itsSeqViewPanel.setPopupenu(pm);

      // Edit menu
      PMenuItem pmi_selectAll = new PMenuItem(itsSelectAllAction);
      pmi_selectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            KeyEvent.CTRL_MASK));
      pm.add(pmi_selectAll);

      PMenuItem deleteSequence;
      
      // The delete action is picked once, from the tab selected while the menu is built. Later tab
      // changes do not change it. When no tab is selected and no tab has the multiplex title, both
      // indexes are -1 and the set-delete action is chosen.
      int index = itsSeqInfoTabPane.getSelectedIndex();
      if (index == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
	  deleteSequence = new PMenuItem(itsDeleteSetAction);
      }
      else {
         deleteSequence = new PMenuItem(itsDeleteSequenceAction);
      }

      // A modifier value of 0 binds the plain Delete key with no Ctrl, Shift or Alt.
      deleteSequence.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_DELETE, 0));
      pm.add(deleteSequence);

      pm.addSeparator();

      PMenuItem pmi_find = new PMenuItem(itsFindAction);
      pmi_find.setMnemonic(KeyEvent.VK_F);
      pmi_find.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
            KeyEvent.CTRL_MASK));
      pm.add(pmi_find);
   }

}
