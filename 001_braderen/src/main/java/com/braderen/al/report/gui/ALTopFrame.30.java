package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.al.manager.BlastManager;
import com.braderen.common.general.utility.CellValues;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.widgets.ScrollableBar;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.List;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Main frame. It builds the split layout and the menu bar, and rebuilds the lower tab pane for the
 * current app mode.
 */
public class ALTopFrame extends TopFrame
{
	JSplitPane aTopSplitPane;
	private JPanel itsCombinedPanel; /* Combined panel of Exon and Probe */

	protected BlastManager itsMuxBlastManager;
	
	JButton itsViewExonBtn;
	protected ViewOligoPanel itsViewOligoPanel;
   protected MLPAProbeView  itsMLPAProbeViewPanel;
	protected PamArrayProbeView  itsPamArrayProbeViewPanel;
     protected NEATProbeView  itsNEATProbeViewPanel;
	protected BlastPanel  itsBlastPanel;
   protected ProbePanel  itsProbePanel;
	protected CombinedOligoTablePanel itsOligoTblPanel;
   protected PrimerPanel itsPrimerPanel;
   protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
	private PrimerPanel itsPPlexPrimerPanel;
	protected JPanel itsPPlexMutationPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;	
	
	/**
	 * This literal title is used for the feature panel tab in every mode. It is not read from a
	 * bundle.
	 */
	String FEATURE_INFO_STR = "Exon Information";
      
  protected AssayPanel itsBeaconAssayPnl;
  protected AssayPanel itsTaqManAssayPnl;
  protected AssayPanel itsFRETAssayPnl;
  protected AssayPanel itsPamArrayAssayPnl;
	
  JPanel  itsAppModeToolBarPanel;

  protected void setLayout()
  {
      JPanel accPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      accPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
      accPanel.add(itsAccnNumLabel);
    
      JPanel tabPanel = new JPanel();
      tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
      tabPanel.add(itsTabbedPane);
      
      Dimension oligoViewPnlSz1 = itsViewOligoPanel.getPreferredSize();
      itsViewOligoPanel.setSize(6*oligoViewPnlSz1.width,oligoViewPnlSz1.height);
      // A zero minimum lets the divider close the oligo view completely. JSplitPane stops the
      // divider at a component's minimum size.
      itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
      
      aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
      aTopSplitPane.setDividerSize(8);
      
      int splitPanePosition = CellValues.getScreenFraction(0.5,false);
      aTopSplitPane.setDividerLocation(splitPanePosition);
      aTopSplitPane.setOneTouchExpandable(true);
      aTopSplitPane.setBorder(null);
      // 60% of any extra width goes to the sequence info pane and 40% to the oligo view.
      aTopSplitPane.setResizeWeight(0.6);
   
      itsViewOligoPanel.addComponentListener(new SeqPaneResizeListener(this));
     
      itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, tabPanel);
  
      itsSplitPane.setDividerSize(8);
      
      itsSplitPanePosition = CellValues.getScreenFraction(0.3,true);
      itsSplitPane.setDividerLocation(itsSplitPanePosition);
      itsSplitPane.setOneTouchExpandable(true);
      // The main split pane starts hidden.
      itsSplitPane.setVisible(false);
      // All extra height goes to the upper split pane, so the tab panel keeps its height when the
      // frame grows.
      itsSplitPane.setResizeWeight(1.0);
  
      itsTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsAppModeToolBarPanel, itsSplitPane);
      // All extra width goes to the split pane, none to the mode toolbar panel.
      itsTopSplitPane.setResizeWeight(0.0);
      itsTopSplitPane.setDividerSize(5);
      itsTopSplitPane.setOneTouchExpandable(true);
      
      splitPanePosition = CellValues.getScreenFraction(0.08,false);
      itsTopSplitPane.setDividerLocation(splitPanePosition);
     
      getContentPane().add(itsSplitPane, BorderLayout.CENTER);
  
      getContentPane().add(new ScrollableBar(getToolBar()), BorderLayout.NORTH);
      getContentPane().add(itsStatusBar, BorderLayout.SOUTH); 
    
   }
    
  
  private void setButtonProperties(JButton btn, String name, int key, Dimension dim)
  {
     btn.setText(name);
     // no mnemonic on OS type 2
     if (AppContext.itsOS != 2)
         btn.setMnemonic(key);
      // These buttons are text only. Any icon is cleared and the size is fixed by dim.
      btn.setIcon(null);
      btn.setPreferredSize(dim);
 
  }
  private void updateMenuBar()
  {
     // A fresh bar replaces whatever bar the frame had, so each call rebuilds the menus from
     // scratch.
     itsMenuBar = new JMenuBar();
     setJMenuBar(itsMenuBar);
      //**Main Menu: File 
     itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        //Main Menu: Online
     PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        //Main Menu: Edit      
     PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        //Main Menu: View
     PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
      //Main Menu: Analyze
     PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        //Main Menu: Tools
     PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        //Main Menu: Help 
     HelpMenu helpMenu = createHelpMenu();
     
     itsFileMenu.setMnemonic(KeyEvent.VK_F);
     editMenu.setMnemonic(KeyEvent.VK_E);
     viewMenu.setMnemonic(KeyEvent.VK_V);
     analyzeMenu.setMnemonic(KeyEvent.VK_A);
     toolsMenu.setMnemonic(KeyEvent.VK_T);
     onlineMenu.setMnemonic(KeyEvent.VK_O);
     
     createFileMenu();
     createEditMenu(editMenu);
     createViewMenu(viewMenu);
     createAnalyzeMenu(analyzeMenu);
     createToolsMenu(toolsMenu);
     createOnlineMenu(onlineMenu);
     createHelp(helpMenu);
    
     // The add order sets the bar's left-to-right order: File, Edit, View, Analyze, Tools, Online,
     // Help. The help menu gets no mnemonic here.
     itsMenuBar.add(itsFileMenu);
     itsMenuBar.add(editMenu);
     itsMenuBar.add(viewMenu);
     itsMenuBar.add(analyzeMenu);
     itsMenuBar.add(toolsMenu);
     itsMenuBar.add(onlineMenu);
     itsMenuBar.add(helpMenu);
     
     // The popup menus are built after the bar.
     createMSAPopupMenu();
     createMLPASetPopupMenu();
     createPamArraySetPopupMenu();
     createNEATSetPopupMenu();
     createPPlexSetPopupMenu();
   }
  
   /**
    * Shows About dialog box.
    */
   public void showAboutBox()
   {
      // The wait cursor covers the AboutBox construction and is restored once the constructor
      // returns.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      new AboutBox(this, ALMenuBundle.getValue("ABOUT_LBL")+AppContext.APP_NAME);
      
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }
   /**
    * Display Multiplexed blast results
    */
   public void showMuxBlastResults()
   {
      itsMuxBlastManager.refreshMuxGroupTable();

   }
	  /**
     * Removes the sequences view tab if a sequences tab is present,
     * unless the aligned sequences tab is selected.
     */
    private void removeSequencesTab()
  	 {
    			 // getSelectedIndex returns -1 when nothing is selected, and indexOfTab returns -1
    			 // when no tab has the title. With neither present, this guard also returns early.
    			 // The title must match "Aligned Sequences" exactly.
    			 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) // aligned sequences shown
    			 {
    			 	return;
    			 }
    	
    	    	  	//if sequences tab exist, then remove the sequences view tab
    	    	    if(itsTabbedPane.indexOfTab(MsaMessages.bundle.getString("SEQUENCE_TAB_TITLE")) >= 0)
    	    	    {
    	    	    	int sequencesTabIndex = itsTabbedPane.indexOfTab(MsaMessages.bundle.getString("SEQUENCES_VIEW_TAB"));
    	    	    	itsTabbedPane.removeTabAt(sequencesTabIndex);
    	    	    }
  	   	
  	 }
  	  /**
     * Adds the SNPs tab if it is not present yet,
     * unless the aligned sequences tab is selected.
     */
    private void addSNPTab()
  	 {
    			 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) // aligned sequences shown
    			 {
    			 	return;
    			 }
    	
    	    	  	//if SNP tab doesn't exist, then add it
    	    	      int snpTabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"));
    	    	    if(snpTabIndex < 0){
    	    	    	ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
		    	  		itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
    	    	   }
  	   	
  	 }
    /**
     * This method is used to add oligo tab based on the application mode selected.
     */
   private void  addOligoTab()
   {
    
     // Only modes 0, 1, 2, 5 and 108 add a tab; any other mode leaves the pane unchanged. The new
     // tab goes last. JTabbedPane first drops any tab already holding the same component, so a
     // repeat call moves the tab rather than duplicating it.
     switch(itsApp.getAppMode())
      {
        case 0:
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
          	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
           break;
				
         case 1:
            icon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
            break;
				
         case 2:
            icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
          	else
            itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
            break;
				 case 5:
            icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsTaqManAssayPnl);
          break;
        
	 case 108:
// Capture Probe & View oligo tab.
				 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
				 {
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            	itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsOligoTblPanel);
				 }	
				else
				{
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsPrimerPlexOligoPanel);
				}
	 			break;
      }
   	
		
	
	 }
	  
  
 private void removeOligoTab()
 {
    // Only modes 0 and 1 remove anything. The tab must already exist: a missing title gives index
    // -1, and removeTabAt then throws IndexOutOfBoundsException.
    switch(itsApp.getAppMode())
    { 
       case 1:
          {
         		int tabIndex = itsTabbedPane.indexOfTab(ALMenuBundle.getValue("TAQMAN_TAB"));
         		itsTabbedPane.removeTabAt(tabIndex);
				}
				break;

       case 0:
	  {
         		int tabIndex = itsTabbedPane.indexOfTab(ALMenuBundle.getValue("BEACON_TAB"));
         		itsTabbedPane.removeTabAt(tabIndex);
			}
			break;
    }
 }
    
   
   private void  updateOligoTab()
   {
    	// The pane is cleared first so the tabs are rebuilt from empty. The order of the addTab
    	// calls below is the left-to-right tab order.
    	itsTabbedPane.removeAll();
	   
     switch(itsApp.getAppMode())
     {
       // Modes 99, 102 and 107 call adjustOtherAction(false). Modes 0, 1, 2, 5 and 108 set the
       // pathogen search action to true only when the aligned tab is selected. Mode 4 touches
       // neither.
       case 99:
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), icon, itsMLPAProbePanel);
	    adjustOtherAction(false);
            break;
        
         case 102:
            icon = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), icon, itsPamArrayAssayPnl);
	    adjustOtherAction(false);
            break;
						
         case 107:
            icon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), icon, itsNEATProbePanel);
	    adjustOtherAction(false);
            break;
						
        case 0:
            icon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
							{
							
								itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
								setPathogenSearchAction(true);
							}
		            else{
		            itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
		            setPathogenSearchAction(false);
		        	}
	            break;
				
         case 1:
            icon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
				if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		            else{
						itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
						setPathogenSearchAction(false);
		        	}
				
            break;
				
         case 2:
            icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		          else{
					
					// Outside the aligned view, mode 2 shows a Primer tab before the Probe tab.
					// Mode 108 does the same below.
					ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
					itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"), primerIcon, itsPrimerPanel);
					icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
		            itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
					setPathogenSearchAction(false);
					}
            break;
				 
         case 5:
            icon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		          else{
						itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsSYBRPanel);
						setPathogenSearchAction(false);
		        }
            break;
	 case 4:
            icon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"), icon, itsFRETAssayPnl);
            break;
        
	 case 108:
// Capture Probe & View oligo tab.
				 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
				 {
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            	itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
				 }	
				else
				{
					ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("PRIMER_TAB"), primerIcon, itsPPlexPrimerPanel);
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsPrimerPlexOligoPanel);
					setPathogenSearchAction(false);
				}
	 			break;
      }
   	// To add the BLAST Panel
   	int alignedTabIdx = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");
   	if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
   	{
   	   ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
  	   itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
	 }   	 
    	
    // To add the SNP panel and the exon information tabs.
    ImageIcon snpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
    ImageIcon exonInfoIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
    
    // This second pass appends the information tabs after the oligo and BLAST tabs. Every branch
    // except 2 and 108 takes itsCombinedPanel out of the feature panel. Mode 2 puts it in, or puts
    // in a placeholder.
    switch(itsApp.getAppMode())
    {
       case 99:
       
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
            ImageIcon tmpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"), tmpIcon, itsMLPASnpPanel);
				// To add MLPA MLPAProbeViewPanel
       	    itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"), itsMLPAProbeViewPanel);
		    itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
        
         case 102:
  				// FeaturePanel
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);  
		     // Mutation Panel      
            ImageIcon mutationIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutationIcon, itsMutationPanel); 
            
            itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"), itsPamArrayProbeViewPanel);			
			   itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
						
         case 107:
  				// FeaturePanel
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);   
		     // Mutation Panel      
            mutationIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutationIcon, itsMutationPanel); 
		    itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"), itsNEATProbeViewPanel);
		    itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
						
        case 0:
		case 1:
			if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
				{// To add the SNP panels
					itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
					
					itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
				}	
	        
	        itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);		
         break;
				
         // Unlike modes 0 and 1, mode 2 adds the SNP and feature tabs even when the aligned tab is
         // selected.
         case 2:
			itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
				
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
            // When the selected sequence info is null or empty, an empty JPanel stands in for
            // itsCombinedPanel.
            List selectedSeqdetails = getSelectedSeqInfo();
            if((selectedSeqdetails == null) || (selectedSeqdetails.isEmpty())) {
              
               itsFeaturePanel.addExonProbePanel(new JPanel());
               itsFeaturePanel.updateUI();
             
            } else {
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
            }
            
            
            // The button is optional. When it is null, the feature panel gets no view button.
            if (itsViewExonBtn != null)
            {
			   itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
			   itsFeaturePanel.updateUI();
			}
	        
				break;
				 // Mode 5 falls through to 4 and gets the same SNP and feature tabs.
				 case 5:
				
				 case 4:
			     itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);   
		        
			     itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
	         break;
        
		 // Mode 108 adds only a mutation tab here, and none at all when the aligned tab is
		 // selected.
		 case 108:
		 			if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
					{
				   ImageIcon mutIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
  	   				itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutIcon, itsPPlexMutationPanel);
					}
			break;
      }
    
	
	 }
  

}
