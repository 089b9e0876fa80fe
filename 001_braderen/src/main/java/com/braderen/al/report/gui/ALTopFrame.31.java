package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.TaqManMuxController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.pp.multiplexing.control.MultiplexSetController;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

/**
 * Top-level frame that rearranges the right split pane, the detail tabs, the menus and the action
 * states whenever the sequence-info tab changes.
 */
public class ALTopFrame extends TopFrame {

	/**
	 * Used both as the title when this tab is added and as the key when it is looked up for
	 * removal, so the two must stay the same string.
	 */
	String FEATURE_INFO_STR = "Exon Information";
	
  protected JTable itsMuxStatusTbl;
  public MuxSubStatusPanel itsMuxResultPanel;
  public MuxOligoPanel itsMuxOligoPanel;
  protected PRadioButtonMenuItem its3GrpRBtn;
  protected PRadioButtonMenuItem its10GrpRBtn;
  protected PRadioButtonMenuItem itsSingleStrndRBtn;
  protected PRadioButtonMenuItem itsDblStrndRBtn;
  protected Action itsTaqManPrintAction;
  protected Action itsTaqManPrintPreviewAction;
  protected Action itsOverLookSnpAction;
  protected Action itsCrossHomologyAction;
  protected Action itsPPairBlastAction;
  protected Action itsAmpliconBlastAction;
  protected Action itsTaqManProbeBlastAction;
  protected Action itsBlastDetailSequence;
  protected Action itsTaqManJunctionSearchAction;
  protected Action itsTaqManSearchAction;
  protected Action itsTaqManSecStructAction;
  protected Action itsMultiplexTaqAction;
  protected Action itsManualTaqManAction;
  protected Action itsTaqManMGBAction;
  protected Action itsManualTaqManMGBAction;
  protected Action itsTempSecStructDetailsAction;
  protected Action itsTaqManMuxExportAction;
  protected Action itsDeleteSetAction;
  protected Action itsMuxTaqManSearchAction;
  protected PamArrayAlternateManager itsPamArrayManager;
  protected NEATResultsPanel itsNEATManager;
  MultiplexSetController itsMultiplexManager;
  protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
  protected PPMuxOligoPanel itsPPMuxOligoPanel;
  protected ViewOligoPanel itsViewOligoPanelForMultiplexTab;
  protected JPanel itsPPlexMutationPanel;
  protected PamArrayProbePanel itsPamArrayProbePanel;
  protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
  protected BlastPanel itsBlastPanel;
  protected ViewOligoPanel itsViewOligoPanel;
  protected PamArrayProbeView itsPamArrayProbeViewPanel;
  protected TaqManMuxController itsMuxTaqManManager;
  protected int itsSelectedSeqInfoFor = 100;
  public MuxBlastPanel itsMuxBlastPanel;
  JSplitPane aTopSplitPane;
  int itsTemp;
  JButton itsViewButton;

/**
 * Each branch below rebuilds the detail tabs and the split pane for the newly selected tab; the
 * steps after the branches then restore the row selection and the menus for every tab.
 */
protected void sequenceTabChanged(ChangeEvent evt) {
	// Taken before any panel is swapped or refreshed, so the selection can be put back at the end
	// of this method.
	int[] tempSelectedRow = itsSearchStatusTbl.getSelectedRows();
	JTabbedPane sourceTabbedPane = (JTabbedPane) evt.getSource();
		itsSeqManager.updateState();
		updateOligoTab();
		setExportALNAction();
    if (sourceTabbedPane.getSelectedIndex() == itsSeqInfoTabPane
							.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB"))) {
    	
    	 // The right pane is replaced only when no sequence info is selected; otherwise the panel
    	 // already there is kept.
    	 if (getSelectedSeqInfo().size() == 0){
    		 aTopSplitPane.setRightComponent(itsViewOligoPanel);
     	} 
    	aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsStatusBar.setSearchStatusBarLbl("");
      // Child 0 of each holder panel is whichever SYBR or All panel is shown now; the scroll
      // position is copied from the shown search panel to the shown view panel.
      if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
        if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
          itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
        } else {
          itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
        }
      } else {
        if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
          itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
        } else {
          itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
        }
      }
      itsSelectedSeqInfoFor = 100;
      itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(
          ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      removeMinProbeTab();
      itsSeqDocument.setShowProbes(false);
		  itsMuxTaqManSearchAction.setEnabled(true);
    } else if(sourceTabbedPane.getSelectedIndex() == sourceTabbedPane.indexOfTab("Aligned Sequences")) // Add the probe tab when the Aligned Sequences tab is chosen
    {
    	if (getSelectedSeqInfo().size() == 0){
			 	aTopSplitPane.setRightComponent(itsViewOligoPanel);
			}
      int tempDivider = CellValues.getScreenFraction(0.5, false); 
			aTopSplitPane.setDividerLocation(tempDivider);
      
      itsSelectedSeqInfoFor = 6;
      itsStatusBar.setSearchStatusBarLbl("");
     
      itsAlignedSeqPanel.setScrollValue(itsSearchStatusPanel.getScrollValue());
      // Guarded because selecting row 0 of an empty table throws.
      if(itsAlignedSeqPanel.getTable().getRowCount() > 0)
      {
    	  itsAlignedSeqPanel.getTable().addRowSelectionInterval(0, 0);
      }
      addProbe_SequenceTab();
      setActionForAlignmentTab();
      setPathogenSearchAction(true);
      if (getSelectedSeqInfo().size() == 0)
			{
				itsViewButton.setEnabled(false);
			}
     
      aTopSplitPane.updateUI();
      // Recorded here so the check after the branches picks the first row instead of restoring the
      // old selection.
      itsTemp = itsSeqInfoTabPane.getSelectedIndex();
      
    }
    else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& this.getApp().getAppMode() == 99) {
      aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsMLPAManager.refreshGroupPanel();
    } else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
			&& this.getApp().getAppMode() == 102)   // For Pam Array
		{
      // In this mode the detail tabs are cleared and re-added, so their order is always the order
      // of the addTab calls below.
      itsTabbedPane.removeAll();
      aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));

      ImageIcon probeImg = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"),probeImg,itsPamArrayProbePanel);
      itsPamArrayManager.refreshSetTable();
      ImageIcon blastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),blastImg,itsBlastPanel);
      ImageIcon EXONImg = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
      itsTabbedPane.addTab(FEATURE_INFO_STR,EXONImg,itsFeaturePanel);
      ImageIcon muttImg = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),muttImg,itsMutationPanel);
      itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),itsPamArrayProbeViewPanel);                                        
		} else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane   //When Neat Project Tab selected
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& this.getApp().getAppMode() == 107) {
      aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsNEATManager.refreshSetsPanel();
    }else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
    	aTopSplitPane.setRightComponent(itsMuxResultPanel);
    	aTopSplitPane.updateUI();
    	
      itsSelectedSeqInfoFor = 101;
      itsMuxTaqManManager.refreshStatusTable();
      int tempDivider = CellValues.getScreenFraction(0.5, false);
			aTopSplitPane.setDividerLocation(tempDivider);
			// Each tab is removed only if present, because indexOfTab gives -1 for a missing title
			// and removeTabAt(-1) throws.
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"))>-1){
			itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
			}
			if(itsTabbedPane.indexOfTab(this.FEATURE_INFO_STR)>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(this.FEATURE_INFO_STR));
			}
      
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW"))>-1){						
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
				
			}
			
			ImageIcon TaqmanImage = new ImageIcon(itsImageLoader.getResource("images/TaqmanUp.gif"));
			ImageIcon muxImg = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MULTIPLEX_SET_TAB"),muxImg,itsMuxOligoPanel);
      ImageIcon mblastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif")); //for MuxBlastPanel
     
      // The Blast title was removed above, so only this multiplex Blast panel carries it;
      // indexOfTab returns just the first match.
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),mblastImg,itsMuxBlastPanel);
      
      // New tabs go to the end, so index 0 is still a tab that was there before. The pane is never
      // empty here because two tabs were just appended.
      itsTabbedPane.removeTabAt(0);
      this.disableForMuxActions(false);
      // Context menus and tool bar for Multiplex mode
      if(itsApp.getAppMode() == 1)
      {
        this.updateMenuForMux();   
        this.createMuxSetPopup();
        this.createMuxOligoPanelPopup();
        this.updateToolBarForMux();
      }
    }else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
			.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) { 
    	// Tabs that belong to other views are dropped before the multiplex result, view, Blast and
    	// mutation tabs are appended.
    	aTopSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
    	aTopSplitPane.updateUI();
      itsMultiplexManager.reloadSetTable();
      showResultsPerSet();
      updatePPlexBlastAction();
      int tempDivider1 = CellValues.getScreenFraction(0.5, false);
			aTopSplitPane.setDividerLocation(tempDivider1);
 
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))>-1){
			itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB")));
				}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
				}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
			}
      
			if(itsTabbedPane.indexOfTab(FEATURE_INFO_STR)>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
				
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW"))>-1){						
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
				
			}
			if(itsTabbedPane.indexOfTab(ALMenuBundle.getValue("MUT_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(ALMenuBundle.getValue("MUT_TAB")));
				}
	    
      
			ImageIcon PalindromeImage = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
      itsTabbedPane.addTab(MenuBundle.getValue("MUX_RESULT_TAB_TITLE"),PalindromeImage,itsPPMuxOligoPanel);
      // Added without an icon, unlike the neighbouring tabs.
      itsTabbedPane.add(PPMenuBundle.getValue("SEQ_VIEW_TAB_TITLE"),itsViewOligoPanelForMultiplexTab);
      ImageIcon plexblastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
      
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),plexblastImg,itsBlastPanel);
      ImageIcon muttImg = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),muttImg,itsPPlexMutationPanel);
  	} else {
  	 itsMuxTaqManSearchAction.setEnabled(true);
  	if (getSelectedSeqInfo().size() == 0){
		 	aTopSplitPane.setRightComponent(itsViewOligoPanel);
		}
  	int tempDivider = CellValues.getScreenFraction(0.5, false);
		aTopSplitPane.setDividerLocation(tempDivider);
      itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
      // Reverse of the copy made for the sequence view tab: the scroll position goes from the
      // shown view panel back to the shown search panel.
      if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
        if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
          itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
        } else {
          itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
        }
      } else {
        if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
          itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
        } else {
          itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
        }
      }
      itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(
          ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); 
      removeMinProbeTab();
      itsSeqDocument.setShowProbes(false);
      itsSelectedSeqInfoFor = 100;
  	}
    // Runs for every tab, after the branch has set up the panels.
    itsAlignedSubSeqPanel.setHeaderImages();
      setAction();
  // itsTemp equals the aligned tab index when that tab was just chosen (set above) or when it was
  // the tab on the previous call (set below); either way the first row is selected.
  if(itsTemp == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
  {
	  if (itsSearchStatusTbl.getRowCount() > 0) {
		
		  itsSearchStatusTbl.addRowSelectionInterval(0, 0);
		}
  }
  else
  {
  if(tempSelectedRow.length > 0 && itsSearchStatusTbl.getRowCount() > 0) {
			// Restore the previous selection as contiguous intervals
			int start=tempSelectedRow[0];
			// end is an index into tempSelectedRow, not a row number. Rows {2,3,4,7,8} give the
			// intervals 2-4 and 7-8: the first is added when 7 breaks the run, the last after the
			// loop.
			int end =0;
			for(int i=1;i<tempSelectedRow.length;i++) {
				// Relies on getSelectedRows returning indices in ascending order.
				if(tempSelectedRow[i]==tempSelectedRow[end]+1) {
					end=i;
				} else {
					itsSearchStatusTbl.addRowSelectionInterval(start,tempSelectedRow[end]);
					start=tempSelectedRow[i];
					end=i;
				}
			}
			itsSearchStatusTbl.addRowSelectionInterval(start,tempSelectedRow[end]);
	}else {
		if (itsSearchStatusTbl.getRowCount() > 0) {
	  	itsSearchStatusTbl.addRowSelectionInterval(0, 0);
		}
	}
  }
		// Kept for the next call, where it is read as the previous tab.
		itsTemp = itsSeqInfoTabPane.getSelectedIndex();
		if (itsTemp != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {		
		// Every menu-bar element is cast to JMenu, and the Edit menu is found by its localized
		// title.
		MenuElement[] elmt = itsMenuBar.getSubElements();
		for (int i = 0; i < elmt.length; i++) {
			if (((JMenu)elmt[i]).getText().equals(MenuBundle.getValue("EDIT_MENU"))) {
				PMenu editMenu = (PMenu) elmt[i];
				editMenu.removeAll();
				createEditMenu(editMenu);
			}
		}
		} else {    // Start when Switched to Multiplex tab
			// With no multiplex results, every set-level action is turned off.
			if(itsMuxResultPanel.getTable().getRowCount()>0){
				itsMuxTaqManSearchAction.setEnabled(true);
				// Stays empty when the status table has no rows, which disables the same actions
				// as status 3.
				String orderStatus = "";
				if(itsMuxStatusTbl.getRowCount() > 0){
					// Column 1 of the status model holds the order status of the selected set.
					orderStatus =  (String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1);
				}
				
					if(orderStatus.length()==0 || orderStatus.equals(GeneralConstants.ORDER_STATUSES[3])){
							itsMultiplexingAction.setEnabled(false);
							itsMultiplexTaqAction.setEnabled(false);
							itsAmpliconBlastAction.setEnabled(false);
							itsTaqManProbeBlastAction.setEnabled(false);
							itsPPairBlastAction.setEnabled(false);
							itsTaqManPrintAction.setEnabled(false);
							itsTaqManPrintPreviewAction.setEnabled(false);
					} else {
							itsMultiplexingAction.setEnabled(true);
							itsMultiplexTaqAction.setEnabled(true);
							itsAmpliconBlastAction.setEnabled(true);
							itsTaqManProbeBlastAction.setEnabled(true);
							itsPPairBlastAction.setEnabled(true);
							itsTaqManPrintAction.setEnabled(true);
							itsTaqManPrintPreviewAction.setEnabled(true);
					}
					itsDeleteSetAction.setEnabled(true);
					itsTaqManMuxExportAction.setEnabled(true);
				} else {
					itsMuxTaqManSearchAction.setEnabled(false);
					itsMultiplexingAction.setEnabled(false);
					itsDeleteSetAction.setEnabled(false);
					itsTaqManMuxExportAction.setEnabled(false);
					itsAmpliconBlastAction.setEnabled(false);
					itsTaqManProbeBlastAction.setEnabled(false);
					itsPPairBlastAction.setEnabled(false);
					itsMultiplexTaqAction.setEnabled(false);
					itsTaqManPrintAction.setEnabled(false);
					itsTaqManPrintPreviewAction.setEnabled(false);
				
				}
			// These sequence-level actions are off on the multiplex tab whether or not results
			// exist.
			itsDeleteSequenceAction.setEnabled(false);			
			itsAdvanceBlastAction.setEnabled(false);			
			itsTaqManSearchAction.setEnabled(false);
			itsManualTaqManAction.setEnabled(false);
			itsAddSNPAction.setEnabled(false);			
			itsAddExonAction.setEnabled(false);
			itsFindAction.setEnabled(false);
			itsTaqManMGBAction.setEnabled(false);
			itsManualTaqManMGBAction.setEnabled(false);
			itsTempSecStructDetailsAction.setEnabled(false);
			
			itsViewSeqAction.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
			its3GrpRBtn.setEnabled(false);
			its10GrpRBtn.setEnabled(false);
			itsSingleStrndRBtn.setEnabled(false);
			itsDblStrndRBtn.setEnabled(false);
			itsPrimerSecStructAction.setEnabled(false);
			itsTaqManSecStructAction.setEnabled(false);
			itsTaqManJunctionSearchAction.setEnabled(false);
			itsDeleteSNPAction.setEnabled(false);
			itsRemoveExonAction.setEnabled(false);
			itsOverLookSnpAction.setEnabled(false);
		}
	
    // The Analyze menu is rebuilt on every tab change; in app mode 1 the multiplex menus are
    // updated again afterwards.
    updateAnalyseMenuBar();
    if(this.getApp().getAppMode() == 1)
      updateMenuForMux();
  }
	/**
	 * Builds a new Analyze menu and inserts it at menu-bar index 3, so the bar must already hold
	 * at least three components or the insert throws.
	 */
	public void updateAnalyseMenuBar() {
		PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		analyzeMenu.setMnemonic(KeyEvent.VK_A);
		createAnalyzeMenu(analyzeMenu);
		itsMenuBar.add(analyzeMenu, 3);
	}
}
