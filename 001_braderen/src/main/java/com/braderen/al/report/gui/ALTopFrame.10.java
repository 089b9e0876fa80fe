package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Main frame that adds the Analyze menu items, chosen by the application mode, on top of TopFrame.
 */
public class ALTopFrame extends TopFrame {

  // -----------------------------------------------------------------------------
  // Probe Search Actions
  // -----------------------------------------------------------------------------
  private Action itsProbeSearchAction;
  /**
   * Used only when the app mode is 2, together with itsProbeSearchAction.
   */
  private Action itsSpliceVProbeSearchAction;

  /**
   * Multiplexing item for app mode 2. It takes Ctrl+Shift+M, the key that itsMultiplexingAction
   * gets in modes 0, 1 and 4.
   */
  Action itsMuxStdPrimerAction;

  /**
   * Add a manual primer to a query
   */
  protected Action itsAddManualPrimerAction;

  /**
   * Search for beacons for a selected sequence
   */
  protected Action itsBeaconSearchAction;

  /**
   * Add a manual beacon to a query
   */
  protected Action itsAddManualBeaconAction;

  /**
   * Multiplex beacons
   */
  protected Action itsMultiplexBeaconAction;

  /**
   * Search for Beacon Primers for a single junction site in DNA
   */
  protected Action itsBeaconJunctionSearchAction;

  /**
   * Search for TaqMan primers for a junction site
   */
  protected Action itsTaqManJunctionSearchAction;

  /**
   * Search for SYBR Green primers for a junction site
   */
  protected Action itsSYBRJunctionSearchAction;

  /**
   * Search for FRET single junction
   */
  protected Action itsFRETJunctionSearchAction;

  // -----------------------------------------------------------------------------
  // TaqMan Actions
  // -----------------------------------------------------------------------------
  /**
   * Search for TaqMan primer and TaqMan probe
   */
  protected Action itsTaqManSearchAction;

  /**
   * Multiplexing TaqMan primers
   */
  protected Action itsMultiplexTaqAction;

  /**
   * Manually design TaqMan and primers
   */
  protected Action itsManualTaqManAction;

  /**
   * Search for TaqMan MGB primers
   */
  protected Action itsTaqManMGBAction;

  /**
   * Manually design TaqMan MGB primers
   */
  protected Action itsManualTaqManMGBAction;

  // -----------------------------------------------------------------------------
  // FRET Actions
  // -----------------------------------------------------------------------------
  protected Action itsFRETSearchAction;
  protected Action itsFRETMultiplexAction;
  protected Action itsFRETEvaluateAction;

  // -----------------------------------------------------------------------------
  // MLPA Actions
  // -----------------------------------------------------------------------------
  /**
   * Search for MLPA probe pairs
   */
  protected Action itsMLPAProbeSearchAction;

  /**
   * Multiplex MLPA probe pairs
   */
  protected Action itsMLPAMultiplexProbeAction;

  // -----------------------------------------------------------------------------
  // NEAT Actions
  // -----------------------------------------------------------------------------
  /**
   * Multiplex NEAT probe pairs
   */
  protected Action itsNEATMultiplexProbeAction;

  // -----------------------------------------------------------------------------
  // Array Actions
  // -----------------------------------------------------------------------------
  /**
   * Search for Array probes
   */
  protected Action itsPamArrayProbeSearchAction;

  /**
   * Search for Array mRNA probes
   */
  protected Action itsPamArraymRNAProbeSearchAction;

  /**
   * Multiplex Array probe pairs
   */
  protected Action itsPamArrayMultiplexProbeAction;

  /**
   * Multiplex arrayed primer pairs
   */
  protected Action itsPamArrayMultiplexPrimerAction;
  
  /**
   * Search for NEAT probes
   */
  protected Action itsNEATProbeSearchAction;

  /**
   * Multiplex TaqMan search
   */
  protected Action itsMuxTaqManSearchAction;

  // -----------------------------------------------------------------------------
  // Pathogen Detection Actions
  // -----------------------------------------------------------------------------
  protected Action itsPPlexPrimerSearchAction;
  protected Action itsCaptureProbeSearchAction;
  protected Action itsASPESearchAction;
  protected Action itsEvaluatePrimerAction;
  protected Action itsEvalASPEAction;
  protected Action itsEvaluateCaptureProbeAction;

  // ---------------------------------------------------------------------------
  // Pathogen Detection Submenu Actions 
  // ---------------------------------------------------------------------------
  private PMenu itsPathogenDetectionSubMenu;
  private PMenu itsPathogenEvaluationSubMenu;
  protected Action itsTaxaDetectionAction;
  protected Action itsSpeciesDetectionAction;
  protected Action itsTaxaEvalAction;
  protected Action itsSpeciesEvalAction;

  // ---------------------------------------------------------------------------
  // MLPA Submenu Actions
  // ---------------------------------------------------------------------------
  /**
   * Add MLPA flex tag
   */
  protected Action itsAddFlexTagAction;

  /**
   * Create Analyze Menu
   * 
   * @param menu
   *          The menu
   */
  protected void createAnalyzeMenu(final PMenu menu) {
    // Only one case runs per call, so the same accelerator can be reused across modes. Mode 2 has
    // no case here and is handled after the switch. Modes with no case get only the shared BLAST
    // and template parts.
    switch (itsApp.getAppMode()) {
    // Beacon
    case 0:
      PMenuItem beaconPrimerItem = new PMenuItem(itsPrimerSearchAction);
      beaconPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
      setMenuItemProps(beaconPrimerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(beaconPrimerItem);

      PMenuItem beaconJunctionItem = new PMenuItem(itsBeaconJunctionSearchAction);
      beaconJunctionItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
      setMenuItemProps(beaconJunctionItem, KeyEvent.VK_J, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(beaconJunctionItem);

      PMenuItem addPrimerItem = new PMenuItem(itsAddManualPrimerAction);
      addPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
      setMenuItemProps(addPrimerItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(addPrimerItem);
      
      PMenuItem beaconMultiplexingItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(beaconMultiplexingItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(beaconMultiplexingItem);

      menu.addSeparator();

      PMenuItem beaconSearchItem = new PMenuItem(itsBeaconSearchAction);
      setMenuItemProps(beaconSearchItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(beaconSearchItem);

      PMenuItem addBeaconItem = new PMenuItem(itsAddManualBeaconAction);
      setMenuItemProps(addBeaconItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(addBeaconItem);
      // The pathogen detection entry goes between the beacon search items and the beacon multiplex
      // item. Moving this call changes where it appears in the menu.
      addPathogenDetectionMenuItemToMenu(menu);

      PMenuItem multiplexBeaconItem = new PMenuItem(itsMultiplexBeaconAction);
      setMenuItemProps(multiplexBeaconItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(multiplexBeaconItem);
      addAlignMenuItemToMenu(menu);
      break;
    // TaqMan Oligo Designer
    case 1:
      // Create the TaqMan search submenu and add to the analyze menu
      PMenu primerSearchMenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
      primerSearchMenu.setMnemonic(KeyEvent.VK_Q);
      primerSearchMenu.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Close.gif")));

      // Add the menu items to the TaqMan search sub menu
      PMenuItem primerSearchMenuItem = new PMenuItem(itsTaqManSearchAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      primerSearchMenuItem = new PMenuItem(itsTaqManMGBAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      primerSearchMenuItem = new PMenuItem(itsMuxTaqManSearchAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      // This item is added to the Analyze menu itself, after the pathogen detection entry, not to
      // the search submenu.
      PMenuItem menuItem = new PMenuItem(itsTaqManJunctionSearchAction);
      menuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/TaqmanExon.gif")));
      setMenuItemProps(menuItem, KeyEvent.VK_J, KeyStroke.getKeyStroke(
          KeyEvent.VK_J, KeyEvent.CTRL_MASK));

      // Create sub menu for manual design
      PMenu manualMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
      manualMenu.setMnemonic(KeyEvent.VK_E);
      manualMenu.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Close.gif")));

      // Add the menu items to the manual design sub menu
      PMenuItem manualMenuItem = new PMenuItem(itsManualTaqManAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      manualMenu.add(manualMenuItem);

      manualMenuItem = new PMenuItem(itsManualTaqManMGBAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      manualMenu.add(manualMenuItem);

      // The variable is reused here, but this third item is not added to manualMenu. It goes on
      // the Analyze menu directly, after menuItem2.
      manualMenuItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));

      PMenuItem menuItem2 = new PMenuItem(itsMultiplexTaqAction);
      setMenuItemProps(menuItem2, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

      // Items are added in a different order than they are built: search submenu, manual submenu,
      // pathogen entry, junction item, TaqMan multiplex, then multiplexing.
      menu.add(primerSearchMenu);
      menu.add(manualMenu);

      addPathogenDetectionMenuItemToMenu(menu);

      menu.add(menuItem);

      menu.add(menuItem2);

      menu.add(manualMenuItem);

      addAlignMenuItemToMenu(menu);

      break;
    case 4:
      PMenuItem fretSearchItem = new PMenuItem(itsFRETSearchAction);
      setMenuItemProps(fretSearchItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(fretSearchItem);

      PMenuItem fretJunctionItem = new PMenuItem(itsFRETJunctionSearchAction);
      fretJunctionItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/FretExon.gif")));
      setMenuItemProps(fretJunctionItem, KeyEvent.VK_J, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(fretJunctionItem);
      
      PMenuItem fretEvaluateItem = new PMenuItem(itsFRETEvaluateAction);
      setMenuItemProps(fretEvaluateItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(fretEvaluateItem);

      PMenuItem fretMultiplexingItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(fretMultiplexingItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(fretMultiplexingItem);

      PMenuItem fretMultiplexItem = new PMenuItem(itsFRETMultiplexAction);
      setMenuItemProps(fretMultiplexItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(fretMultiplexItem);
      break;
    // SYBR Green Oligo Designer
    case 5:
      PMenuItem sybrPrimerItem = new PMenuItem(itsPrimerSearchAction);
      sybrPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
      setMenuItemProps(sybrPrimerItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(sybrPrimerItem);

      // Reuses the menuItem variable declared in case 1. It is assigned here before use, so no
      // value from another case carries over.
      menuItem = new PMenuItem(itsSYBRJunctionSearchAction);
      menuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/SYBRGreenExon.gif")));
      setMenuItemProps(menuItem, KeyEvent.VK_J, KeyStroke.getKeyStroke(
          KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(menuItem);

      PMenuItem manualSybrPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
      manualSybrPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Evaluate_SYBRGreen.gif")));
      setMenuItemProps(manualSybrPrimerMenuItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(manualSybrPrimerMenuItem);

      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);
      break;
    case 99:
      PMenuItem mlpaProbeItem = new PMenuItem(itsMLPAProbeSearchAction);
      setMenuItemProps(mlpaProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(mlpaProbeItem);
      PMenuItem mlpaMultiplexItem = new PMenuItem(itsMLPAMultiplexProbeAction);
      setMenuItemProps(mlpaMultiplexItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(mlpaMultiplexItem);
      menu.addSeparator();
      PMenuItem mlpaFlexTagItem = new PMenuItem(itsAddFlexTagAction);
      setMenuItemProps(mlpaFlexTagItem, KeyEvent.VK_F, KeyStroke
          .getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(mlpaFlexTagItem);
      // Sets the item's text from the MLPA bundle after the item is built and added.
      mlpaFlexTagItem.setText(MLPAMenuBundle.getValue("MLPA_ADD_TAG_MENUITEM"));
      break;
    case 102:
      PMenuItem arrayProbeItem = new PMenuItem(itsPamArrayProbeSearchAction);
      setMenuItemProps(arrayProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(arrayProbeItem);
      PMenuItem arrayMRNAProbeItem = new PMenuItem(itsPamArraymRNAProbeSearchAction);
      setMenuItemProps(arrayMRNAProbeItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(arrayMRNAProbeItem);
      PMenuItem arrayMultiplexProbeItem = new PMenuItem(itsPamArrayMultiplexProbeAction);
      setMenuItemProps(arrayMultiplexProbeItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(arrayMultiplexProbeItem);
      PMenuItem arrayMultiplexPrimerItem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
      setMenuItemProps(arrayMultiplexPrimerItem, KeyEvent.VK_X, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(arrayMultiplexPrimerItem);
      break;
    case 107:
      PMenuItem neatProbeItem = new PMenuItem(itsNEATProbeSearchAction);
      setMenuItemProps(neatProbeItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(neatProbeItem);
      PMenuItem neatMultiplexItem = new PMenuItem(itsNEATMultiplexProbeAction);
      setMenuItemProps(neatMultiplexItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(neatMultiplexItem);
      break;
    case 108:
      PMenuItem pplexPrimerItem = new PMenuItem(itsPPlexPrimerSearchAction);
      setMenuItemProps(pplexPrimerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(pplexPrimerItem);
      PMenuItem aspeSearchItem = new PMenuItem(itsASPESearchAction);
      setMenuItemProps(aspeSearchItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));
      menu.add(aspeSearchItem);
      PMenuItem captureProbeItem = new PMenuItem(itsCaptureProbeSearchAction);
      setMenuItemProps(captureProbeItem, KeyEvent.VK_C, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      menu.add(captureProbeItem);
      addPathogenDetectionMenuItemToMenu(menu);
      menu.addSeparator();
      PMenuItem evaluatePrimerItem = new PMenuItem(itsEvaluatePrimerAction);
      setMenuItemProps(evaluatePrimerItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evaluatePrimerItem);
      PMenuItem evalASPEItem = new PMenuItem(itsEvalASPEAction);
      setMenuItemProps(evalASPEItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evalASPEItem);
      PMenuItem evaluateCaptureProbeItem = new PMenuItem(itsEvaluateCaptureProbeAction);
      setMenuItemProps(evaluateCaptureProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evaluateCaptureProbeItem);
      
      menu.addSeparator();
      
      PMenuItem flexTagItem = new PMenuItem(itsAddFlexTagAction);
      setMenuItemProps(flexTagItem, KeyEvent.VK_F, KeyStroke
          .getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(flexTagItem);
      
      // Only the species actions go into the pathogen submenus in this mode. The taxa actions are
      // added below only for modes 0, 1, 2 and 5.
      PMenuItem taxaDetection = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(taxaDetection, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(taxaDetection);
      
      PMenuItem taxaEvaluation = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(taxaEvaluation, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(taxaEvaluation);
      
      // The labels depend on the tab selected when the menu is built. They change only when this
      // method runs again.
      if(itsSeqInfoTabPane.getSelectedIndex() == 3){
        pplexPrimerItem.setLabel(MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH"));
        aspeSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM"));
        captureProbeItem.setLabel(MenuBundle.getValue("RELAUNCH_CAPTURE_PROBE_SEARCH"));
      } else {
        pplexPrimerItem.setLabel(MenuBundle.getValue("PRIMER_SEARCH"));
        aspeSearchItem.setLabel(MenuBundle.getValue("ASPE_SEARCH"));
        captureProbeItem.setLabel(MenuBundle.getValue("CAPTURE_PROBE_SEARCH"));
      }
      
      addAlignMenuItemToMenu(menu);
      
      break;
    }
    // Runs after the switch, so mode 2 items come before the separator and BLAST submenu, just as
    // the case items do.
    if (itsApp.getAppMode() == 2) {
      PMenuItem primerItem = new PMenuItem(itsPrimerSearchAction);
      setMenuItemProps(primerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(primerItem);
      PMenuItem muxStdPrimerItem = new PMenuItem(itsMuxStdPrimerAction);
      setMenuItemProps(muxStdPrimerItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(muxStdPrimerItem);
      
      PMenuItem probeItem = new PMenuItem(itsProbeSearchAction);
      setMenuItemProps(probeItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      menu.add(probeItem);
      PMenuItem spliceVProbeItem = new PMenuItem(itsSpliceVProbeSearchAction);
      setMenuItemProps(spliceVProbeItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(spliceVProbeItem);

      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);
    }
    // The separator and BLAST submenu are added in every mode, including modes with no case.
    menu.addSeparator();
    menu.add(addBlastSearchSubMenu());

    // These modes get all four pathogen submenu items. The species items use Ctrl+Alt+J and
    // Ctrl+Alt+C, the same keys mode 108 uses for them above.
    if ((itsApp.getAppMode() == 1)
        || (itsApp.getAppMode() == 0)
        || itsApp.getAppMode() == 2
        || itsApp.getAppMode() == 5) {
      PMenuItem menuItem = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      
      itsPathogenDetectionSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(menuItem);
    }

    // Built in every mode but added to the Analyze menu only outside modes 99 and 108. In those
    // two modes it is discarded.
    PMenu templateSecStructMenu = new PMenu(ALMenuBundle
        .getValue("TEMPLATE_SEARCH_LOADBATCH"));
    templateSecStructMenu.setIcon(new ImageIcon(itsImageLoader
        .getResource("images/Close.gif")));
    templateSecStructMenu.setMnemonic(KeyEvent.VK_B);

    if (!((getApp().getAppMode() == 99) || getApp().getAppMode() == 108) ) {
      PMenuItem menuItem = new PMenuItem(itsTempSecStructSearchAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
      templateSecStructMenu.add(menuItem);

      menuItem = new PMenuItem(itsTempSecStructLoadAction);
      setMenuItemProps(menuItem, KeyEvent.VK_O, KeyStroke
          .getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      templateSecStructMenu.add(menuItem);

      menu.add(templateSecStructMenu);
    }

    // put the analyze menu back to the menu bar
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      Component comp = itsMenuBar.getComponent(i);

      // Only index 3 is swapped. The other indexes re-add the component read just above.
      if (i == 3) {
        comp = menu;
      }

      itsMenuBar.remove(i);
      itsMenuBar.add(comp, i);
    }
  }
}
