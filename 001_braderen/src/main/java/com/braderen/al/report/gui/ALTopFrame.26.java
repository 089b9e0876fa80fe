package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.project.DefaultProjectManager;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame{
  JPopupMenu itsMSAPopUpMenu;
  protected CombinedOligoTablePanel itsOligoTblPanel;
  protected Action itsExportAlignmentActionALN;
  protected Action itsExportAlignmentActionHTML;
  protected Action itsAddManualPrimerAction;
  
  protected Action itsBeaconSearchAction;
  protected Action itsAddManualBeaconAction;
  protected Action itsBeaconExportAction;
  protected Action itsMultiplexBeaconAction;
  protected Action itsBeaconJunctionSearchAction;

  protected Action itsSYBRJunctionSearchAction;
  
  protected Action itsTaqManExportAction;
  protected Action itsSYBRGreenExportAction;
  private Action itsProbeExportAction;
  protected Action itsDeleteSetAction;
  
  protected Action itsCaptureProbeExportAction;
  protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
  
  private SYBRGreenPrimerPanel itsSYBRPanel;
  protected BlastPanel itsBlastPanel;
  protected ProbePanel itsProbePanel;

  protected AssayPanel itsBeaconAssayPnl;
  protected AssayPanel itsTaqManAssayPnl;
  protected AssayPanel itsFRETAssayPnl;
  protected AssayPanel itsPamArrayAssayPnl;
  
  protected Action itsTaxaDetectionAction;
  protected Action itsSpeciesDetectionAction;
  protected Action itsCrossSpeciesDetectionAction;
  protected Action itsTaxaEvalAction;
  protected Action itsSpeciesEvalAction;


  /**
   * Rebuilds the alignment popup from scratch on each call. Items depend on the selected tab and
   * the current app mode, so it must be called again after either one changes.
   */
  private void createMSAPopupMenu()
  {
    itsMSAPopUpMenu = new JPopupMenu();
    PMenuItem lmi_Temp;
    // Picks the delete action from the tab selected when the popup is built. The set-delete action
    // is used on the multiple-alignment tab and the sequence-delete action on any other tab. If
    // the tab title is absent and nothing is selected, both sides are -1 and the set-delete action
    // is chosen.
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
      lmi_Temp = new PMenuItem(itsDeleteSetAction);
    } else {
      lmi_Temp = new PMenuItem(itsDeleteSequenceAction);
    }
    setMenuItemProps(lmi_Temp,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        
    itsMSAPopUpMenu.add(lmi_Temp);
    itsMSAPopUpMenu.addSeparator();
    
    lmi_Temp =  new PMenuItem(itsFindAction);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_F,KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK));
    itsMSAPopUpMenu.add(lmi_Temp);
    itsMSAPopUpMenu.addSeparator();
    
    lmi_Temp =  new PMenuItem(itsSpeciesDetectionAction);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    itsMSAPopUpMenu.add(lmi_Temp);
    
   // Mode 108 gets no taxa detection item; every other mode has both species and taxa detection.
   if (itsApp.getAppMode() != 108) {
      lmi_Temp = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Temp);
    }
  
    itsMSAPopUpMenu.addSeparator();
    // Export item; its action depends on the current design mode
    lmi_Temp = new PMenuItem();
    // Modes 0 and 1 add species and taxa evaluation items; mode 108 adds species evaluation only;
    // modes 2 and 5 add neither. In any other mode the export item keeps no action.
    PMenuItem lmi_Eval;
    if (itsApp.getAppMode() == 1) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      
      lmi_Eval = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      itsMSAPopUpMenu.addSeparator();
          
      lmi_Temp.setAction(itsTaqManExportAction);
      
      // Modes 0 and 1 bind export to Ctrl+Alt+E. Modes 2, 5 and 108 bind it to Ctrl+Alt+R.
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    }
    else if (itsApp.getAppMode() == 0) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      lmi_Eval = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      itsMSAPopUpMenu.addSeparator();
      
      lmi_Temp.setAction(itsBeaconExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

    }  
    else if (itsApp.getAppMode() == 2) {     
      lmi_Temp.setAction(itsProbeExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    }
 else if (itsApp.getAppMode() == 5) {
     
   lmi_Temp.setAction(itsProbeExportAction);
   setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
          
   }
    else if (itsApp.getAppMode() == 108) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      
      itsMSAPopUpMenu.addSeparator();
      lmi_Temp.setAction(itsCaptureProbeExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
  }
    // The export submenu always holds the mode-specific export first, then the ALN and HTML
    // alignment exports.
    PMenu export = new PMenu(MsaMessages.labels.getString("MENU_ITEM_EXPORT_ALN"));
    export.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    
    export.setMnemonic(KeyEvent.VK_E);
    export.add(lmi_Temp);
    lmi_Temp =  new PMenuItem(itsExportAlignmentActionALN);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    export.add(lmi_Temp);
    
     lmi_Temp =  new PMenuItem(itsExportAlignmentActionHTML);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_H,KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    export.add(lmi_Temp);
    itsMSAPopUpMenu.add(export);

  }
  protected void initProjectMng() {
    itsProjectManager = new DefaultProjectManager(this, AppContext.getAppPreferences().getProjectPath(), false);
  }

  /**
   * The header count fixes the column count: this status table has six columns. Column 0 is "#"
   * and the rest have blank headers.
   */
  protected Vector getSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getSYBRSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
  
    return objVtr;

  }
    /**
     * Four columns: "#" plus three blank headers.
     */
    protected Vector getMLPASearchStatusColNames() {
      Vector objVtr;
      objVtr = new Vector();
      objVtr.add("#");
      objVtr.add("");
      objVtr.add("");
      objVtr.add("");
      return objVtr;
    }
    
  /**
   * Five columns: "#" plus four blank headers.
   */
  public Vector getNEATSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
  
    return objVtr;

  }
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getPamArraySearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getPrimerPlexSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();

    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  
  
  /**
   * Three columns: serial number, definition and sequence length.
   */
  protected Vector getSeqViewColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add(MenuBundle.getValue("DEFINITION_LBL")); 
    objVtr.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
    return objVtr;
  }
  /**
   * Three columns with fixed, untranslated headers after "#".
   */
  protected Vector getALNSearchStatusColNames() {
    Vector vCols = new Vector();
    vCols.add("#");
    vCols.add("xyz");
    vCols.add("abc");
    return vCols;
  }

 
 /**
  * Adds the mode-specific result tab first, then the Blast and SNP tabs, which every mode gets. A
  * mode without a case here (such as 3) gets only those two tabs.
  */
 protected void setResultViewLayout() {
   
  ImageIcon icon_primer = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
   ImageIcon lic_Tmp;
   
   switch(itsApp.getAppMode()) {
   case 0:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));  
     itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),lic_Tmp, itsBeaconAssayPnl);
     break;
   case 1:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));  
     // Looks up the tab by its literal title. If the alignment tab is selected, the combined oligo
     // table replaces the mode's own panel. Modes 2, 5 and 108 follow the same rule.
     if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
       itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),lic_Tmp, itsOligoTblPanel);

      } else {     
        itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),  lic_Tmp, itsTaqManAssayPnl);
      }
     break;
     
   case 4:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));  
     itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"),  lic_Tmp, itsFRETAssayPnl);
     break;
    case 2:
        lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));  
        if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
          itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), lic_Tmp, itsOligoTblPanel);
  
        } else {     
          itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),  lic_Tmp, itsProbePanel);
        }
        break;    
      case 99:
          lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));  
          
          itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), lic_Tmp, itsMLPAProbePanel);
          
          break;    
      
      
       case 102:
            lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));  
  
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), lic_Tmp, itsPamArrayAssayPnl);
  
          break;    
          
    case 5:
          lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));  
        
          if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), lic_Tmp, itsOligoTblPanel);
    
          } else {   
            itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),lic_Tmp, itsSYBRPanel);
          }
          break;
         
        
         case 108: 
           
           if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
             lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
             itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), lic_Tmp, itsOligoTblPanel);
     
           } else {  
               lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));  
               
               itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), lic_Tmp, itsPrimerPlexOligoPanel);
             }
          
          break;
          
      case 107: 
              lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
              itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), lic_Tmp, itsNEATProbePanel);
              break;
         }    
       lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));  
       itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), lic_Tmp, itsBlastPanel);    
       
       lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));  
       itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), lic_Tmp, itsSnpPanel);    
  
      
  }
 
 /**
  * Checks only the first entry of the selected sequences, so at least one must be selected.
  * Returns true only after the error dialog has been shown for a sequence whose status is
  * "Selected".
  */
 protected boolean checkforJunctionSearch() {
   boolean jPath = false;
   SeqInfo objSeqInfo = (SeqInfo) getSelectedSeqInfoNew().get(0);

   if (objSeqInfo.getSelectionStatus().equals("Selected")) {
     JOptionPane.showMessageDialog(this, MsaMessages.messages.getString("UNSELECT_SNP_FIRST_MSG_EXON"), MsaMessages.labels.getString("TITLE_UNSELECT_SNP_FIRST_EXON"), JOptionPane.ERROR_MESSAGE);
     jPath = true;
   }
   return jPath;
 }
  
    public ProbePanel getProbePanel() {
      return itsProbePanel;
    }

    // Sets the shared GUI index constants used by this frame's tables
    protected void intializeGUIConst() {
      TableColumns.nameColumn = 1;
      TableColumns.serialColumn = 0;
      TableColumns.selectColumn = 0;
      TableColumns.idColumn = 0;
      TableColumns.checkColumn = 0;
      TableColumns.keyColumn = 0;
      TableColumns.sequenceColumn = 1;
      TableColumns.lengthColumn = 2;
      TableColumns.positionColumn = 3;
      TableColumns.rankColumn = 0;
      TableColumns.setColumn = 0;
      TableColumns.tmColumn = 2;
      TableColumns.gcColumn = 3;
      TableColumns.groupColumn = 0;
      TableColumns.assayColumn = 0;
      TableColumns.oligoColumn = 0;
      TableColumns.senseColumn = 1;
      TableColumns.antisenseColumn = 2;
      TableColumns.probeColumn = 2;
      TableColumns.targetColumn = 2;
      TableColumns.ampliconColumn = 2;
      TableColumns.startColumn = 3;
      TableColumns.endColumn = 4;
      TableColumns.scoreColumn = 5;
      TableColumns.ratingColumn = 6;
      TableColumns.dimerColumn = 8;
      TableColumns.hairpinColumn = 7;
      TableColumns.repeatColumn = 9;
      // -1 is not a valid column index for any table.
      TableColumns.hiddenColumn = -1;
      TableColumns.definitionColumn = 2;
      TableColumns.commentColumn = 10;
      TableColumns.statusColumn = 2;
    }

    /**
     * The default branch handles mode 0 and any unlisted mode with the beacon toolbar and popup.
     * Each case builds the toolbar before the popup.
     */
    private void updateModeToolbarAndPopup(int aModeID)
    {
      switch (aModeID)
         {
         default:
            createBeaconToolbar();
            createBeaconSeqPopup();
            break;

         case 1:
            createTaqmanToolbar();
            createTaqManSeqPopup();
            break;

         case 2:
            createProbeToolbar();
            createProbeSeqPopup();
            break;
         
         case 3:
            createAlphaToolbar();
            createAlphaSeqPopup();
            break;
         
         case 4:
            createFRETToolbar();
            createFRETSeqPopup();
            break;
        
         case 5:
           createSYBRGreenToolbar();
           createSYBRGreenSeqPopUp();
           break;
         
         case 99:
           createMLPAToolbar();
           createMLPASeqPopup();
           break;
      
         case 102:
           createPamArrayToolbar();
           createPamArraySeqPopup();
         break;
         
         case 108: 
              createPPlexToolbar();
              createPPlexSeqPopup();
              break;
           
         case 107: 
             createNEATToolbar();
             createNEATSeqPopup();
             break;
         }
         
      // Refreshes the toolbar so the rebuilt buttons are shown.
      itsToolBar.updateUI();  
    }
    
  /**
   * Clears the toolbar first so that switching modes does not stack buttons from the previous
   * mode. Buttons appear in the order they are added: primer search, junction search, manual
   * primer, then the shared actions.
   */
  private void createSYBRGreenToolbar() {
       itsToolBar.removeAll();
    
       createToolBar();
       JButton jb_Temp = itsToolBar.add(itsPrimerSearchAction);
       jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
       setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
      jb_Temp = itsToolBar.add(itsSYBRJunctionSearchAction);
      jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER"));
    
      jb_Temp = itsToolBar.add(itsAddManualPrimerAction);
      jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
      
      addOtherActionToToolbar();
      addDesignCmbAndHelpToToolbar();
  }
    
  /**
   * Clears the shared sequence-view popup, then rebuilds the common items before the SYBR Green
   * items. Calling this without the clear would duplicate every item.
   */
  private void createSYBRGreenSeqPopUp() {
    
  JPopupMenu jPopup = itsSeqViewPanel.getPopupenu();
  jPopup.removeAll(); 
  createSeqPopupMenu();
  jPopup.addSeparator();

    PMenuItem jmi_Temp = new PMenuItem( itsPrimerSearchAction);
    jmi_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
    jmi_Temp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
    jPopup.add(jmi_Temp);

    jmi_Temp = new PMenuItem( itsAddManualPrimerAction);
    jmi_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
    jmi_Temp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    jPopup.add(jmi_Temp);      

    createOtherPopupMenuItems();
    jPopup.addSeparator();
  
    PMenuItem jmi_Export = new PMenuItem(itsSYBRGreenExportAction);
    jmi_Export.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
   // Replaces the label taken from the action with the popup-specific text. The accelerator is
   // still Ctrl+Alt+E.
   jmi_Export.setText(ALMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
    jPopup.add(jmi_Export);  
    
  }

  /*
   *  start :: Beacon specific functions
   */
     
  private void createBeaconToolbar()
  {
    // Cleared before rebuilding for the same reason as the SYBR Green toolbar.
    itsToolBar.removeAll();

    createToolBar();
    JButton jb_Temp = itsToolBar.add(itsPrimerSearchAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
    
    jb_Temp = itsToolBar.add(itsBeaconJunctionSearchAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));
    
    jb_Temp = itsToolBar.add(itsAddManualPrimerAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
  
    // The multiplexing and beacon buttons get no icon here, unlike the three primer buttons above.
    jb_Temp = itsToolBar.add(itsMultiplexingAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    jb_Temp = itsToolBar.add(itsBeaconSearchAction);
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));

    jb_Temp = itsToolBar.add(itsAddManualBeaconAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
    
    jb_Temp = itsToolBar.add(itsMultiplexBeaconAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
  
    
    // Alignment and detection buttons follow a separator, after the primer and beacon design
    // buttons.
    itsToolBar.addSeparator();
    jb_Temp = itsToolBar.add(itsPerformAlignmentAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_PERFORM_ALIGNMENT"));
    
     jb_Temp = itsToolBar.add(itsSpeciesDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));
     jb_Temp = itsToolBar.add(itsTaxaDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_TAXA_BEACON_SEARCH"));
     jb_Temp = itsToolBar.add(itsCrossSpeciesDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"));

   
    addOtherActionToToolbar();
     addDesignCmbAndHelpToToolbar();
 }

    
}
