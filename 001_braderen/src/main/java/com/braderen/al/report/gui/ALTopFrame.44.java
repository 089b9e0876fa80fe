package com.braderen.al.report.gui;
import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Top frame that wires the PrimerPlex managers and result panels into the shared TopFrame layout.
 * What each result tab shows depends on whether the sequence-info pane is on the multiplexed tab.
 */
public class ALTopFrame extends TopFrame {

	//Search actions
    protected Action itsCrossHomologyAction;
    protected Action itsDeleteMutationAction;


    //Managers
    com.braderen.pp.captureprobe.actions.CaptureProbeActions itsCaptureProbeManager;
    protected com.braderen.pp.primer.actions.PPlexPrimerActions itsPPlexPrimerManager;
    com.braderen.pp.multiplexing.control.MultiplexSetController itsMultiplexManager;
    com.braderen.pp.mutation.search.MutationManager itsPPlexMutationManager;
    com.braderen.pp.tags.actions.TagActions itsFlexTagManager;
 
    //Panels
    protected CaptureProbePanel itsCaptureProbePanel;
    protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
    
    private PrimerPanel itsPPlexPrimerPanel;
    
    protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
    
    protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;

    protected PPMuxOligoPanel itsPPMuxOligoPanel;
    
    //PPlex Mutation Seq panel
    protected JPanel itsPPlexMutationPanel;
    protected PPlexMutantPanel itsPPlexMutantPanel;
    protected PPlexSnpPanel itsPPlexSNPPanel;
      
    protected BlastPanel itsBlastPanel;
    
    //ViewOligoPanel
    protected ViewOligoPanel itsViewOligoPanel;	
    //MutantSeqSearchPanel
    MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
    private MutantBlastPanel itsMutantBlastPanel;
    
    //methods
    public void loadSelectedTabResults(int selectedRowNo) {
        List selectedSeqInfo;
	    String selectedAccNo = "";
	    
	    if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
	        selectedSeqInfo = this.getSelectedSeqInfo();
	        // Assumes at least one sequence is selected; an empty selection list throws here,
	        // unlike the multiplexed branch, which checks size first.
	        selectedAccNo = ((com.braderen.common.general.data.SeqInfo) selectedSeqInfo.get(0)).getSeqName();
	       
	        // Result tab indices are positional: 0 primers, 1 capture probes, 2 Blast, 3
	        // mutations, 4 sequence view. Reordering tabs breaks this switch.
	        switch (itsTabbedPane.getSelectedIndex()) {
	            case 0:
	                //Primer results
	                itsPPlexPrimerManager.loadPrimerResults(selectedRowNo);
	                ((PPlexPrimerPanel)itsPPlexPrimerPanel).setAccessionNumber(selectedAccNo);
	                break;
	            case 1:
	                //Capture probe results
	                itsCaptureProbeManager.loadCaptureProbes(selectedRowNo);
	                itsCaptureProbeManager.loadCaptureProbeDetails(selectedRowNo);
	               
	                itsCaptureProbePanel.initTableHeaderRenderer();
	                itsPrimerPlexOligoPanel.setAccessionNumber(selectedAccNo);
	                
	                break;
	            case 2:
	                String refSeq = "";
	                String mutantPos = "";
	                int selectedMutantSeqRow = itsMutantSeqSearchStatusPanel.getTable().
	                    getSelectedRow();
	
	                // Reference base and position come from columns 0 and 1 of the mutant search
	                // table. Both stay empty unless a mutant row and a mutation row are selected.
	                if (selectedMutantSeqRow != -1 && selectedRowNo != -1) {
	                    refSeq = itsMutantSeqSearchStatusPanel.getTable().
	                        getModel().getValueAt(selectedMutantSeqRow, 0) + "";
	                    mutantPos = itsMutantSeqSearchStatusPanel.getTable().
	                        getModel().getValueAt(selectedMutantSeqRow, 1) + "";
	                }
	                //Sets info to Blast panel
	                itsMutantBlastPanel.setMutantBaseText(refSeq);
	                itsMutantBlastPanel.setMutantPositionText(mutantPos);
	                // The mutant Blast panel replaces whatever sits in the Blast tab, so the tab
	                // must be repointed before results are loaded into it.
	                itsBlastPanel = itsMutantBlastPanel;
	                int tabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
	                itsTabbedPane.setComponentAt(tabIndex, itsBlastPanel);
	
	                //Blast
	                itsBlastManager.loadBlastResults(selectedRowNo);
	                itsBlastPanel.setAccessionNumber(selectedAccNo);
	                 
	                // Preselects the first hit only when there is one; selecting row 0 of an empty
	                // table is avoided.
	                if (itsBlastPanel.getModel().getRowCount() > 0) {
	                    itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
	                }
	                break;
	            case 3:
	            	//Pass accession number for Mutation
	            	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
	            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
	            	
	            	// Mutations can be edited in the per-sequence view; the multiplexed branch
	            	// below disables the same panels.
	            	enablePPlexMutantPanel(true);
	            	itsPPlexMutationManager.loadMutations();
	            	break;            	
	            case 4:
	            	//View all oligos per seq
	            	viewSeqDetails(selectedRowNo);
	              	
	            	break;
	                
	            default:
	                break;
	        }
	    } else {
	        selectedSeqInfo = this.getSelectedPPlexSetSeqInfo();

	        // An empty set selection falls through to the else branch, which blanks every panel.
	        if (selectedSeqInfo.size() > 0) {
	        	com.braderen.common.general.data.SeqInfo tmpObj = (com.braderen.common.general.data.SeqInfo) selectedSeqInfo.
	                get(0);
	            selectedAccNo = tmpObj.getSeqName();
	            
	            int seqNo = tmpObj.getSeqNo();
	            
	            switch (itsTabbedPane.getSelectedIndex()) {
	                case 0:
	                    PPDefaultTableModel tableModel = ((PPDefaultTableModel) itsPPMuxOligoPanel.
	                        getTable().getModel());
	                    boolean setselect = false;
	                  
	                    // Looks for the oligo row whose first column equals the mutant sequence
	                    // name. With no mutation row (-1), it matches the accession instead. The
	                    // first match wins.
	                    for (int i = 0; i < tableModel.getRowCount(); i++) {
	                                        	
	                        String probeID = "";                         	
	                        if(selectedRowNo!=-1)
	                        	probeID = com.braderen.oligoproject.general.store.AppData.getInstance().getMutantSeqName(seqNo,selectedRowNo);
	                        else 
	                        	probeID = selectedAccNo;
	                        
	                        if (!probeID.equals(tableModel.getValueAt(i,0))) continue;
	                        
	                        itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
	                        Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
	                        itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
	                        setselect = true;
	                        break;
	                        
	                    }
	                   
	                    // No matching oligo clears the whole selection, so a stale row from a
	                    // previous sequence is not left highlighted.
	                    if(setselect==false)
	                    	itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0, itsPPMuxOligoPanel.
	                                getTable().getRowCount() - 1);

	                    
	                    itsMultiplexManager.loadSetSeqOligos(seqNo,selectedRowNo);
	                    break;
	                case 1:
	                    List seqInfos = new ArrayList();

	                    seqInfos = itsMultiplexManager.getSeqInfosForFeature(selectedRowNo);

	                    itsMultiplexManager.showSeqInfos(seqInfos);
	                    break;
	                case 2:
	                    String refSeq = "";
	                    String mutantPos = "";
	                    int selectedMutantSeqRow = this.itsMultiplexSetSeqPanel.getTable().
	                        getSelectedRow();

	                    if (selectedMutantSeqRow != -1 && selectedRowNo != -1) {
	                    	com.braderen.pp.mutation.mutant.MutationFeature feature = com.braderen.oligoproject.general.store.
	                            AppData.getInstance()
	                            .getMutationFeature(tmpObj.getSeqNo(), selectedRowNo);
	                        refSeq = feature.getMutantBase();
	                        mutantPos = feature.getPosition() + "";
	                    }
	                    //Sets info to Blast panel
	                    updateBlastPanel(selectedRowNo);
	                    itsMutantBlastPanel.setMutantBaseText(refSeq);
	                    itsMutantBlastPanel.setMutantPositionText(mutantPos);
	                    itsBlastPanel = itsMutantBlastPanel;
	                    int tabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
	                    itsTabbedPane.setComponentAt(tabIndex, itsBlastPanel);

	                    //Blast
	                    itsBlastManager.loadBlastResults(selectedRowNo);
	                    itsBlastPanel.setAccessionNumber(selectedAccNo);
	                    
	                    if (itsBlastPanel.getModel().getRowCount() > 0) {
	                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
	                    }
	                    break;

	                case 3:
	                	itsPPlexMutationManager.loadMutations();
	                	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
		            	enablePPlexMutantPanel(false);

	                	break;
	                	
	                default:
	                    break;
	            }
	        } else {
	            // Nothing selected in the set view: clear mutation and Blast results and blank the
	            // accession on every panel, so no previous sequence's name stays on screen.
	            itsPPlexMutationManager.clearMutations();
	            itsBlastManager.clearBlastResults();
	            
	            //setting accno for all panels to blank
	            itsSnpPanel.setAccessionNumber("");
	            itsPPlexMutantPanel.setAccessionNumber("");
	            itsPPlexSNPPanel.setAccessionNumber("");
	            itsBlastPanel.setAccessionNumber("");
	            
	        }
	    }
	}
	/**
     * For MultiplexSetSeqPanel to change Blast Panel
     */
    public void updateBlastPanel(int selectedRowNo) {
        itsMutantBlastPanel = new MutantBlastPanel(this.itsBlastManager.getBlastData(), this);
        // The throwaway button sizes the real one from the label plus a trailing space, so the
        // cross homology button comes out slightly wider than its text.
        JButton tmpbtn = new JButton(ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL") + " ");
        Dimension tmpDim = tmpbtn.getPreferredSize();
        itsMutantBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        setButtonProperties(itsMutantBlastPanel.getBlastDetailBtn(),
                            ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"),
                            KeyEvent.VK_C, tmpDim);
        itsBlastPanel.getTable().removeMouseListener(new TableMouseListener(this));
        itsBlastPanel.getTable().removeMouseMotionListener(new TableMouseListener(this));
        // Table mouse handling moves to the new panel before it becomes itsBlastPanel.
        itsMutantBlastPanel.getTable().addMouseListener(new TableMouseListener(this));
        itsMutantBlastPanel.getTable().addMouseMotionListener(new TableMouseListener(this));
        itsBlastPanel = itsMutantBlastPanel;
    }
    
    /**
     * Gathers capture probe, primer and mutation oligos, in that order, into one list for the
     * sequence view.
     */
    public void viewSeqDetails(int mutationConditionNo){
    	List seqDetail= new ArrayList();
    	
    	//collect the oligos for the mutation condition
    	seqDetail.addAll(itsCaptureProbeManager.getCaptureProbeOligos(mutationConditionNo));
    	
    	seqDetail.addAll(itsPPlexPrimerManager.getPrimerOligos(mutationConditionNo));
    	 
    	seqDetail.addAll(itsPPlexMutationManager.getMutationOligos());  	  	

    	itsSeqManager.viewSequences(seqDetail);

    	//add the sequence view tab when it is missing
    	if(itsTabbedPane.getTabCount() ==4){
    		if(itsSeqInfoTabPane.getSelectedIndex()!= getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		
    			itsTabbedPane.addTab("Sequence View",itsViewOligoPanel);
    		}
    	} 	    	
    }
    
    public MutantSeqSearchStatusPanel getMutantSeqSearchStatusPanel() {
        return itsMutantSeqSearchStatusPanel;
    }
    
    /**
     * The delete mutation action is enabled only when exactly one row is selected and its mutation
     * column holds a string longer than 2 characters.
     */
    public void disableMutation() {
        if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteMutationAction.setEnabled(false);
        }
        else {
            int selectedRows = itsSearchStatusTbl.getSelectedRowCount();
            if (selectedRows > 1 || selectedRows == 0) {
                itsDeleteMutationAction.setEnabled(false);
            }
            else {
                Object obj = itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                    TableColumns.MUTATION_COLUMN);
                // A null mutation cell leaves the action's enabled state as it was.
                if (obj != null) {
                    try {
                        String tmpStr = (String) obj;
                        if (tmpStr.length() > 2) itsDeleteMutationAction.setEnabled(true);
                        else itsDeleteMutationAction.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
	public JPanel getPPlexMutationPanel() {
		return itsPPlexMutationPanel;
	}
	
	public void setPPlexMutationPanel(JPanel panel){
		itsPPlexMutationPanel= panel;
	}
	
	/**
	 * Enables or disables both the SNP and mutant tables and their panels.
	 */
	public void enablePPlexMutantPanel(boolean b){
		// These locals shadow the fields of the same name. The panels are taken from the split
		// pane, not from the fields.
		PPlexMutantPanel itsPPlexMutantPanel=
			(PPlexMutantPanel) ((JSplitPane) this.getPPlexMutationPanel().getComponent(0))
		.getBottomComponent();
		
		PPlexSnpPanel itsPPlexSNPPanel= (PPlexSnpPanel) ((JSplitPane) this.getPPlexMutationPanel()
				.getComponent(0)).getLeftComponent();
		
		itsPPlexSNPPanel.getTable().setEnabled(b);
		itsPPlexSNPPanel.setEnabled(b);
		
		itsPPlexMutantPanel.getTable().setEnabled(b);
		itsPPlexMutantPanel.setEnabled(b);

	}
	
	public PPlexSnpPanel getPPlexSnpPanel() {
		return itsPPlexSNPPanel;
	}
	
	public PPlexMutantPanel getPPlexMutantPanel() {
		return itsPPlexMutantPanel;
	}
	
	/**
     * To get Seq info with mutation info from the list
     */
    public List getSetSeqInfo_WithMutantionInfo(List seqDetail) {
        List seqDetails = seqDetail;
        List seqInfos = new ArrayList();

        for (int i = 0; i < seqDetails.size(); i++) {
        	com.braderen.common.general.data.SeqInfo seqInfo = (com.braderen.common.general.data.SeqInfo) seqDetails.get(i);

            String seqName = seqInfo.getSeqName();
            // Drops a bracketed suffix, e.g. "ABC [2]" becomes "ABC".
            if (seqName.indexOf("[") != -1) {
                seqName = seqName.substring(0, seqName.indexOf("[")).trim();
            }

            Integer seqNo = seqInfo.getSeqNoValue();
            
            String acc=seqInfo.getAccessionNo();
            
            String desc=seqInfo.getDescription();
            
            int rowno=seqInfo.getRowNo();
            
            int mutantPos = -1;

            List mutantionList =
            	com.braderen.oligoproject.general.store.AppData.getInstance().getSeqFeatures(seqNo.intValue());

            for (int j = 0; j < mutantionList.size(); j++) {
                mutantPos = (((com.braderen.common.sequence.data.SeqFeature)mutantionList.get(j)).getFeatureNo());

                String mutantBase = com.braderen.oligoproject.general.store.
                    AppData.getInstance().getMutantSeqName(seqNo.intValue(), mutantPos);
                
                com.braderen.common.general.data.SeqInfo seqInfo2 = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,acc,rowno);			
                seqInfo2.setFeatureNo(mutantPos);
                seqInfo2.setMutantSeqName(mutantBase);
                seqInfo2.setDescription(desc);
                
                seqInfos.add(seqInfo2);
            }
        }

        return seqInfos;
    }
    
    /**
     * To get Seq info with mutation info of a specific mutation No
     */
    public List getSetSeqInfo_WithMutationInfo_Used(int mutationNo) {
        List seqDetails;
        List seqInfoList = getSetSeqInfo_WithoutMutantionInfo();

        seqDetails = seqInfoList;

        List seqInfos = new ArrayList();

        for (int i = 0; i < seqDetails.size(); i++) {
        	com.braderen.common.general.data.SeqInfo seqInfo = (com.braderen.common.general.data.SeqInfo) seqDetails.get(i);
            String seqName = seqInfo.getSeqName();

            if (seqName.indexOf("[") != -1) {
                seqName = seqName.substring(0, seqName.indexOf("["))
                                 .trim();
            }

            Integer seqNo = seqInfo.getSeqNoValue();
            
            String desc=seqInfo.getDescription();
            // Here the accession is filled with the mutation description, not an accession number.
            String acc=desc;
            int rowno=seqInfo.getRowNo();
            
            int mutantPos = -1;

            List mutationNoList = com.braderen.oligoproject.general.store.AppData.getInstance()
                                                      .getFeatureNos(seqNo.intValue(),
                                                         mutationNo);

            for (int j = 0; j < mutationNoList.size(); j++) {
                mutantPos = ((Integer) mutationNoList.get(j)).intValue();

                String mutantBase = com.braderen.oligoproject.general.store.
                    AppData.getInstance().getMutantSeqName(seqNo.intValue(), mutantPos);

                com.braderen.common.general.data.SeqInfo seqInfo2 = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,acc,rowno);
                seqInfo2.setFeatureNo(mutantPos);
                seqInfo2.setMutantSeqName(mutantBase);
                seqInfo2.setDescription(desc);

                seqInfos.add(seqInfo2);
            }
        }

        return seqInfos;
    }
    
    /**
     * To get the unique sequence without the mutant information
     */
    public List getSetSeqInfo_WithoutMutantionInfo() {
        itsMultiplexSetSeqPanel.getTable().
            getSelectionModel();

        TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
        
        int rowcount = itsMultiplexSetSeqPanel.getTable().getRowCount();

        List seqInfos = new ArrayList();

        List processedList = new ArrayList();

        if (rowcount > 0) {
            for (int i = 0; i < rowcount; i++) {
                String seqName = (String) model.getValueAt(i,
                        TableColumns.SEQ_NAME_COLUMN);

                if (seqName.indexOf("[") != -1) {
                    seqName = seqName.substring(0, seqName.indexOf("["))
                                     .trim();
                }

                //Seq number column
                Integer seqNo = (Integer) model.getValueAt(i, 5);
                
                String desc=
                    itsPPlexMutationManager.getMutationDescription(seqNo.intValue());
                
                String acc=desc;

                int rowno= itsSeqManager.getRowNo(seqNo);
                
                // A feature number of -1 marks an entry that carries no mutation.
                int mutantPos = -1;
                com.braderen.common.general.data.SeqInfo seqInfo = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,desc,rowno);
                seqInfo.setFeatureNo(mutantPos);
                seqInfo.setDescription(acc);

                // Stored indices are table row positions, so they can skip numbers where
                // duplicates were dropped.
                if (!processedList.contains(seqNo)) {
                    processedList.add(seqNo);
                    seqInfos.add(seqInfo);
                }
            }

            return seqInfos;
        } else {
            return seqInfos;
        }
    }
    
    public void showSelectedSeqMutantResultsPerSeq(){
    	// Assumes a selected mutant-only sequence exists; an empty list throws.
    	com.braderen.common.general.data.SeqInfo seqinfo=(com.braderen.common.general.data.SeqInfo)this.getSelectedSeqInfo_ForSelectedMutantsOnly().get(0);
    	
    	itsMutantSeqSearchStatusPanel.selectRowWithSeqNoAndFeatureNo(seqinfo.getSeqNo(),seqinfo.getFeatureNo());
    	
    }
    
    /**
     * Reloads results after a change and tries to keep the user's place.
     */
    public void reloadSelectedProbeResultsUpdates(){
    	if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		List selPPlexSetInfo = getSelectedPPlexSetInfo();
    		com.braderen.pp.multiplexing.master.ProbeRegion probeRegion=(com.braderen.pp.multiplexing.master.ProbeRegion)((ArrayList)selPPlexSetInfo).get(0);
    		
    		// The set number is captured before the reload, because reloading replaces the status
    		// table rows.
    		int selectedSetNo=probeRegion.getSetNo();
    		
    		// Switches the sequence-info pane to tab 3 before reloading set status.
    		itsSeqInfoTabPane.setSelectedIndex(3);
    		itsMultiplexManager.reloadSetSearchStatus();

    		//Select the row of the previously selected set
    		PDefaultTableModel setSearchStatTbl = this.getMultiplexSearchStatusPanel().getModel();
    		
    		for(int i=0;i<setSearchStatTbl.getRowCount();i++){
    			// Column 4 of the set status table holds the set number. If no row matches,
    			// nothing is selected.
    			int setNo=((Integer)setSearchStatTbl.getValueAt(i,4)).intValue();
    			if(setNo != selectedSetNo) continue;
    			itsMultiplexSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
    	        Rectangle rect = itsMultiplexSearchStatusPanel.getTable().getCellRect(i, 1, false);
    	
                itsMultiplexSearchStatusPanel.getTable().scrollRectToVisible(rect);
    			
    	        break;
    		}
    		
    	}
    	else{

    		int mutantNo=-1;
  		    // Needs a selected row in the search status table.
  		    String mutantStr=(String)this.itsSearchStatusTbl.getModel().
                                               getValueAt(itsSearchStatusTbl.getSelectedRow(), TableColumns.MUTATION_COLUMN);

  		    // A blank mutation cell or a missing mutant panel leaves mutantNo at -1, so capture
  		    // probes are loaded for -1.
  		    if(!mutantStr.trim().equals("") && itsMutantSeqSearchStatusPanel!=null)
  		    		mutantNo=(this.itsMutantSeqSearchStatusPanel).getSelectedFeatureNo();

    		// Tabs are switched to the sequence list and the capture probe tab before the probes
    		// are loaded into them.
    		getSeqInfoTabPane().setSelectedIndex(1);
    	    setSelectedResultTab(TableColumns.CAPTURE_PROBE_TAB);
    	    itsCaptureProbeManager.loadCaptureProbes(mutantNo);
    	    
    		itsCaptureProbeManager.loadCaptureProbeDetails(mutantNo);
    		
    	} 		
    	
    }
    
    
	public int getSelectedMUXSetFeatureNo(){
		int featureNo=-1;
		JTable muxTable = this.itsMultiplexSetSeqPanel.getTable();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		int selectedRow=muxTable.getSelectedRow();
		
		// Column 9 of the set sequence table holds the feature number. The result is -1 when no
		// row is selected.
		if(selectedRow!=-1)
			featureNo =(Integer)model.getValueAt(selectedRow,9);
		
		return featureNo;
	}
	
    public int selectedSeqRowFeatureNo(){
    	int featureNo=-1;
    	List seqInfos = new ArrayList();
	    seqInfos = this.getSelectedSeqInfo();
	    com.braderen.common.general.data.SeqInfo tmpObj;
	    tmpObj = (com.braderen.common.general.data.SeqInfo) seqInfos.get(0);
	    
	    // A blank description yields -1 without asking the mutant panel. Like the methods above,
	    // this expects a selected sequence.
	    if(!tmpObj.getDescription().trim().equals("") )
	    		featureNo=itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
    	
    	return featureNo;
    }
    
    
    public void deleteTagInfo(){
    	itsFlexTagManager.deleteSelectedTags();
    	// Reloading after the delete keeps the shown results consistent with the remaining tags.
    	this.reloadSelectedProbeResultsUpdates();
    }
}
