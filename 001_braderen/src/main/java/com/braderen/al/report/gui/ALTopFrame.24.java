package com.braderen.al.report.gui;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.manager.AlternatePrimerAction;
import com.braderen.al.manager.BeaconPrimerMultiplexPanel;
import com.braderen.al.manager.FretAlternatePrimerPanel;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManPrimerMultiplexPanel;
import com.braderen.al.manager.TaqManPrimerPanel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.primer.manager.StandardPrimerManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.primer.actions.PPlexPrimerActions;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * Main frame that moves the application between modes 0 to 5, 99, 102, 107 and 108. switchToMode
 * repoints the shared fields itsSeqManager, itsPrimerManager, itsSearchStatusPanel and
 * itsSeqViewPanel at per-mode instances.
 */
public class ALTopFrame extends TopFrame{

	public MuxStatusPanel itsMuxPanel;
	protected CombinedOligoTablePanel itsOligoTblPanel;
	private StandardPrimerManager itsStandardPrimerManager;
	protected PRadioButtonMenuItem itsBeaconModeRItem;
	protected PRadioButtonMenuItem itsTaqManModeRItem;
	protected PRadioButtonMenuItem itsProbeModeRItem;
	protected PRadioButtonMenuItem itsAlphaModeRItem;
	protected PRadioButtonMenuItem itsFRETModeRItem;
	protected PRadioButtonMenuItem itsSYBRGreenRItem;
	protected PRadioButtonMenuItem itsPamArrayModeRItem;
	protected PRadioButtonMenuItem itsNEATModeRItem;
	protected PRadioButtonMenuItem itsPPModeRItem;
	protected SybrGreenPrimerController itsSYBRGreenManager;
	protected PamArrayAlternateManager itsPamArrayManager;
	protected NEATResultsPanel itsNEATManager;
	protected PPlexPrimerActions itsPPlexPrimerManager;
	protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
	protected BeaconPrimerMultiplexPanel itsBeaconOptPrimerManager;
	protected TaqManPrimerMultiplexPanel itsTaqManOptPrimerManager;
	protected AlternatePrimerAction itsAlphaOptPrimerManager;
	protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
	/**
	 * Becomes itsPrimerManager in mode 102.
	 */
	protected TaqManPrimerPanel itsPamArrayOptPrimerManager;

	/**
	 * Source of sub-sequence data for every AlignedSubSeqPanel built in switchToMode; it is never
	 * assigned to itsSeqManager.
	 */
	private SequenceManager itsAlignedSeqManager;
	/**
	 * Becomes itsSeqManager in mode 99.
	 */
	private SequenceManager itsMLPASeqManager;
	/**
	 * Becomes itsSeqManager in mode 102.
	 */
	private SequenceManager itsPamArraySeqManager;
	/**
	 * Becomes itsSeqManager in mode 107.
	 */
	private SequenceManager itsNEATSeqManager;
	JSplitPane aTopSplitPane;
	protected JToolBar itsMainToolBar;

	/*
	 * Switches the panels, managers, menus and toolbars of the frame to an application mode.
	 */
	public void switchToMode(int pNewMode){
		// The persistance.dat file is deleted only when the requested mode differs from the
		// current one; choosing the active mode again keeps it. This check must stay ahead of
		// itsApp.setAppMode, which overwrites the mode it compares against.
		if(getApp().getAppMode()!= pNewMode){
			deleteFile((System.getProperty("user.dir"))+System.getProperty("file.separator")+(FileBundle.getValue("DATA_FILES_FOLDER"))+System.getProperty("file.separator")+"persistance.dat");

		}

		// mode applied to the panels, managers and menus below
		int iNoToolbarMode=99;
		aTopSplitPane.getLeftComponent().show(true);


		// The wait cursor stays on for the whole switch and is set back to the default near the
		// end.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		itsApp.switchRCond(iNoToolbarMode);
		
		// The All view panel is the default; modes 5, 99, 102, 107 and 108 replace it in their
		// cases.
		itsSeqViewPanel = itsAllSeqViewPanel;
		
		String strStatusMode = null;
		ImageIcon	imgicIcon = null;
		
		/*remove previously added components */
		if (iNoToolbarMode!=5){
			itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			// Default status-table column positions for the All layout: probe 2, rank 3, length 4,
			// max 5. TableColumns fields are static, so these positions apply to every table that
			// reads them until a case below overrides them.
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		//Begin MLPA
		if (iNoToolbarMode!=99){
			itsTempSearchPanel.remove(itsMLPASearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsTempSeqViewPanel.remove(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsMLPAManager.setSearchStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		//Begin PamArray
		if (iNoToolbarMode!=102){
			itsTempSearchPanel.remove(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsPamArrayManager.setStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		// Begin NEAT
		if (iNoToolbarMode!=107){
			itsTempSearchPanel.remove(itsNEATSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsNEATManager.setTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		// Begin PP
		if (iNoToolbarMode!=108){
			itsTempSearchPanel.remove(itsPrimerPlexSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPrimerPlexSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		/*
		 * Store the mode in the application
		 */
		itsApp.setAppMode(iNoToolbarMode);

		// The mode is stored before this switch, so every later getApp().getAppMode() check
		// (aligned tab selection, MLPA start row, PrimerPlex BLAST action) sees the new mode, not
		// the old one.
		switch (iNoToolbarMode) {
		case 0 : {
			itsSeqDocument.setDocumentMode(0);
			// Every aligned mode builds a new oligo table panel for its own mode number from an
			// empty list, so no oligos from the previous mode carry over.
			itsOligoTblPanel = new CombinedOligoTablePanel(true,0,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);
			// A new sub-sequence panel is built from the aligned manager's current data, and the
			// selection and mouse listeners go onto its table. Modes 0, 1, 2, 5 and 108 each do
			// this.
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			CaptureProbeWindowListener captureProbeWindowListener = new CaptureProbeWindowListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			// Sequence-number and BLAST-link columns of the aligned sub-sequence table. They are 4
			// and 3 here and in modes 1, 2 and 108, but 3 and 2 in mode 5, where showProbeColumn()
			// is not called.
			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsPrimerManager = itsBeaconOptPrimerManager;
			itsProjectManager.getSettings().setMode(0);
			AppContext.itsSeqModule.setAppMode(0);
			itsSearchStatusPanel.setAppMode(0);
			itsAlignedSeqPanel.setAppMode(0);
			itsAlignedSubSeqPanel.setAppMode(0);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsBeaconModeRItem.setSelected(true);
			strStatusMode = 	ALMenuBundle.getValue("BEACON_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Beacon.gif"));
			addAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();	
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			break;
		}
		case 1 : {
			itsSeqDocument.setDocumentMode(1);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,1,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);

			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			CaptureProbeWindowListener captureProbeWindowListener = new CaptureProbeWindowListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsPrimerManager = itsTaqManOptPrimerManager; 
			itsProjectManager.getSettings().setMode(1);
			AppContext.itsSeqModule.setAppMode(1);
			itsSearchStatusPanel.setAppMode(1);
			itsAlignedSeqPanel.setAppMode(1);
			itsAlignedSubSeqPanel.setAppMode(1);
			itsAlignedSubSeqPanel.showProbeColumn();
			
			itsTaqManModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("TAQMAN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Taqman.gif"));
			removeSeqGroupAnaTab();			
			removePPlexMultiplexedAssaysTab();
			addAlignmentFileTab();
			// The MULT tab is added only if it is absent, so repeated switches into this mode
			// never add it twice. updateViewOligoPanelRef runs again once the tab exists.
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) < 0) {
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);			
				updateViewOligoPanelRef(iNoToolbarMode);
			}
			updateViewOligoPanelRef(iNoToolbarMode);
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			break;
		}

		case 2 : {
			itsSeqDocument.setDocumentMode(2);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,2,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			CaptureProbeWindowListener captureProbeWindowListener = new CaptureProbeWindowListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsPrimerManager = itsStandardPrimerManager;
			itsProjectManager.getSettings().setMode(2);
			AppContext.itsSeqModule.setAppMode(2);
			itsSearchStatusPanel.setAppMode(2);
			itsAlignedSeqPanel.setAppMode(2);
			itsProbeModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("STANDARD_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Probe.gif"));
			removeSeqGroupAnaTab();
			addAlignmentFileTab();			
			removePPlexMultiplexedAssaysTab();
			itsLoadLocalALNAction.setEnabled(true);
			itsAlignedSubSeqPanel.setAppMode(2);
			itsAlignedSubSeqPanel.showProbeColumn();
			initAltPrimerProbeBtns();
			break;
		}

		// Modes 3, 4, 99, 102 and 107 neither rebuild itsAlignedSubSeqPanel nor set its mode. It
		// is still used at the end of this method, so it must already exist from an earlier switch
		// or from frame setup.
		case 3 :
			itsPrimerManager = itsAlphaOptPrimerManager;
			itsProjectManager.getSettings().setMode(3);
			AppContext.itsSeqModule.setAppMode(3);
			itsSearchStatusPanel.setAppMode(3);
			itsAlphaModeRItem.setSelected(true);
			strStatusMode = 	ALMenuBundle.getValue("ALPHASCREEN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Alpha.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;

		case 4 :
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			itsPrimerManager = itsFRETOptPrimerManager;
			itsProjectManager.getSettings().setMode(4);
			AppContext.itsSeqModule.setAppMode(4);
			itsSearchStatusPanel.setAppMode(4);
			itsFRETModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("FRET_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Fret.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();	
			itsLoadLocalALNAction.setEnabled(false);
			break;

		case 5 : {
			itsSeqDocument.setDocumentMode(5);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,5,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			// One column lower than the 4 and 3 used by the other aligned modes.
			SEQNO_INDEX_ALN_SUB_SEQ = 3;
			ALN_SUBSEQ_BLAST_COL_INDEX = 2;
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			CaptureProbeWindowListener captureProbeWindowListener = new CaptureProbeWindowListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);

			// Mode 5 replaces the shared manager, view and status panel with the SYBR ones and
			// swaps them into the holder panels. The reset blocks above restore the All panels on
			// a later switch to another mode.
			itsSeqManager = itsSYBRSeqManager;
			itsProjectManager.getSettings().setMode(5);
			itsPrimerManager = itsSYBRGreenManager;
			itsSeqViewPanel = itsSYBRSeqViewPanel;
			itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.repaint();


			itsSeqInfoTabPane.indexOfComponent(itsAlignedSeqPanel);

			// SYBR layout: probe and rank both at 2, length 3, max 4. Length and max sit one
			// column left of the default 4 and 5.
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			itsProjectManager.getSettings().setMode(5);

			AppContext.itsSeqModule.setAppMode(5);
			itsSearchStatusPanel.setAppMode(5);
			itsAlignedSeqPanel.setAppMode(5);
			itsAlignedSubSeqPanel.setAppMode(5);
			itsSYBRGreenRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("SYBRGREEN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/SYBRGreenPrimer.gif"));
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			removeSeqGroupAnaTab();
			addAlignmentFileTab();
			removePPlexMultiplexedAssaysTab();	
			break;
		}

		case 99 :
			itsSeqManager = itsMLPASeqManager; // points to MLPASeqManager.
			itsProjectManager.getSettings().setMode(99);
			// JTabbedPane.remove does nothing when the component is not in the pane, so this
			// unconditional removal is harmless if the MULT tab is absent.
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsMLPASearchStatusPanel;	
			itsSearchStatusTbl = itsMLPASearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsMLPASearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsMLPASeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			itsProjectManager.getSettings().setMode(99);
			AppContext.itsSeqModule.setAppMode(99);
			itsSearchStatusPanel.setAppMode(99);
			strStatusMode =	ALMenuBundle.getValue("MLPA_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/MLPAProbeSearch.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			itsLoadLocalALNAction.setEnabled(false);

			// MLPA, PamArray and NEAT share one layout: probe 1, rank 2, length and exon both 3,
			// max 4.
			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			break;

		case 102 :
			itsSeqManager = itsPamArraySeqManager; // points to PamArraySeqManager.
			itsPrimerManager = itsPamArrayOptPrimerManager;
			itsProjectManager.getSettings().setMode(102);
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsPamArraySearchStatusPanel;	
			itsSearchStatusTbl = itsPamArraySearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsPamArraySeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			itsProjectManager.getSettings().setMode(102);
			AppContext.itsSeqModule.setAppMode(102);
			itsSearchStatusPanel.setAppMode(102);
			itsPamArrayModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("PAMARRAY_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/PamArrayDProbes.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			addPamArraySeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);

			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			break;

		case 107 :
			itsSeqManager = itsNEATSeqManager; // points to NEATSeqManager
			itsProjectManager.getSettings().setMode(107);
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsNEATSearchStatusPanel;	
			itsSearchStatusTbl = itsNEATSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsNEATSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsNEATSeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			AppContext.itsSeqModule.setAppMode(107);
			itsSearchStatusPanel.setAppMode(107);
			itsNEATModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("NEAT_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/NEAT.gif"));
			removeSeqGroupAnaTab();	
			removeAlignmentFileTab();
			removePPlexMultiplexedAssaysTab();
			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;
			break;

		case 108 : {
			// Both tabs are removed first. The MULTIPLEXED tab is then added back further down, so
			// it ends up present once.
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMultiplexSearchStatusPanel);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMuxPanel);

			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			CaptureProbeWindowListener captureProbeWindowListener = new CaptureProbeWindowListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);

			itsSeqManager = itsPrimerPlexSeqManager;
			itsPrimerManager = itsPPlexPrimerManager;
			itsSeqViewPanel = itsPrimerPlexSeqViewPanel;
			itsSearchStatusPanel = itsPrimerPlexSearchStatusPanel;
			itsSearchStatusTbl = itsPrimerPlexSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPrimerPlexSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPrimerPlexSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsSeqDocument.setDocumentMode(108);
			itsProjectManager.getSettings().setMode(108);
			AppContext.itsSeqModule.setAppMode(108);
			itsSearchStatusPanel.setAppMode(108);
			itsAlignedSeqPanel.setAppMode(108);
			itsAlignedSubSeqPanel.setAppMode(108);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsPPModeRItem.setSelected(true);
			strStatusMode = ALMenuBundle.getValue("PP_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/PrimerPlex-Icon.gif"));
			removeSeqGroupAnaTab();
			addAlignmentFileTab();		
			addPPlexMultiplexedAssaysTab();
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) < 0) {
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULTIPLEXED_TAB"), itsMultiplexSearchStatusPanel);
				updateViewOligoPanelRef(iNoToolbarMode);
			}
			updateViewOligoPanelRef(iNoToolbarMode);	
			itsLoadLocalALNAction.setEnabled(true);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,108,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			initAltPrimerProbeBtns();

			// maxStatusCol is not set in this case; it keeps the 5 left by the reset blocks above.
			TableColumns.secondProbeStatusCol = 1;
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.exonCol = 4;
			break;
		}
		}

		// strStatusMode and imgicIcon stay null for a mode not listed in the switch, and the
		// status bar then receives those nulls.
		getStatusBar().setModeImage(imgicIcon,strStatusMode);

		// Header properties 5 belong to SYBR mode and 6 to all others. Each branch casts the
		// status panel to its mode's type. For modes 0 to 4 and 108 the panel in force must be an
		// ALSearchStatusPanel, and the table models must be PDefaultTableModel, or the cast throws
		// ClassCastException.
		if(iNoToolbarMode == 5) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(5);
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}
		else if(iNoToolbarMode == 99) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((MLPASearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsMLPAGroupSubSeqPanel.updateImageToolTip();			
		}else if(iNoToolbarMode == 102) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((PamArraySearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsPamArrayGroupSubSeqPanel.updateImageToolTip();			
		}else if(iNoToolbarMode == 107) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((NEATSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
		}
		else {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((ALSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}


		// Menus, toolbar and popups are rebuilt only after every shared field points at the new
		// mode's managers and panels.
		updateMenuBar();

		itsFeaturePanel.removeExonProbePanel(itsExonProbeViewPanel);

		updateModeToolbarAndPopup(iNoToolbarMode);

		// Refreshed after the switch has pointed itsSeqManager at the new mode's manager.
		itsSeqManager.refresh();

		// Read after the refresh, so the count reflects the new mode's status table. In the
		// alignment modes, if there are no search results yet but at least one sequence is loaded,
		// the aligned sequence tab is brought to the front.
		int rowCount = getSearchStatusTable().getModel().getRowCount();
		if((getApp().getAppMode() == 0
				|| getApp().getAppMode() == 1
				|| getApp().getAppMode() == 2
				|| getApp().getAppMode() == 5
				|| getApp().getAppMode() == 108)
				&& (rowCount < 1) && itsSeqManager.getSequenceCount() > 0){
			itsSeqInfoTabPane.setSelectedComponent(itsAlignedSeqPanel);
		}

		// Row 0 is selected by default; MLPA mode without an activated application selects row 30
		// instead.
		int mode = 0;
		if(!itsApp.isActivated() && (getApp().getAppMode() == 99)) {
			mode = 30;
		}
		setSelectedRows(new int[]{mode});

		updateTab(iNoToolbarMode);

		setAction();

		showResultsPerSeq();

		// The PrimerPlex BLAST action is updated only in mode 108.
		if(itsApp.getAppMode() == 108)
			updatePPlexBlastAction();

		// The search-quality message is set only when the Search Status tab is the selected one.
		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB")))
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Tab selection comes from the shared static TableColumns.selectedTabIndex, not from state
		// held by this frame.
		itsTabbedPane.getModel().setSelectedIndex(TableColumns.selectedTabIndex);
		removeSNPTab();
		addProbe_SequenceTab();
		// Requires a non-null itsAlignedSubSeqPanel in every mode.
		itsAlignedSubSeqPanel.setHeaderImages();

		// The toolbar is emptied before addToolBarPanel so buttons from the previous mode neither
		// linger nor repeat.
		this.itsMainToolBar.removeAll();
		addToolBarPanel();
		itsMainToolBar.repaint();

	}


}
