/*
 * Handles the mutation tab for sequence features of type Snp, MNP, DIP and Mixed. It adds these
 * features through a dialog, fills table models, deletes features with their primer, probe and
 * amplicon records, and builds markers for the sequence view. Selected rows of the frame's
 * search-status table supply the sequence numbers, and data goes through RSMutationModule and
 * through SQL built from named templates with #KEY# placeholders. Each status change is written
 * both to the database and to the matching table cell. Deletion is staged: delete() checks usage
 * and may stop or wait for a Yes button, then deleteMutantAndUpdateStatus() deletes, with
 * isAllFeaturesDelete carrying the chosen scope between them.
 */
package com.braderen.pp.mutation.manager;

import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.mutation.RSMutationModule;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.mutation.gui.PPlexMutationDlg;
import com.braderen.pp.mutation.gui.RSMutationDeletePanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Uses itsTopFrame and itsTableModel from AbstractManager; itsTableModel receives rows from
 * getDataVector and itsMutantTableModel rows from getOtherMutationDataVector, both with a serial
 * column prepended.
 */
public class PPlexMutationManager  extends AbstractManager
{	
	/**
	 * Deletion scope: true removes every Snp, MNP, DIP and Mixed feature of each selected
	 * sequence, false only those returned by getSelectedFeatures. delete() sets it; the No button,
	 * a multiplex-use block and the end of deleteMutantAndUpdateStatus() clear it.
	 */
	public       boolean          isAllFeaturesDelete = false;
	private      JTable           itsSeqInfoTable;
	/**
	 * Same five headers as itsTableModel; load() fills it from getOtherMutationDataVector.
	 */
	protected	 PDefaultTableModel   itsMutantTableModel;
	/**
	 * Headers come from the frame's mutant search-status panel; rows arrive only through
	 * setMutationModel.
	 */
	protected	 PDefaultTableModel   itsMutationTableModel;
	
	public PPlexMutationManager(TopFrame vTopFrame)
	{
		// init() runs after super, so itsTopFrame is set when init casts it to ALTopFrame; a frame
		// of another type fails there.
		super(vTopFrame);
		itsSeqInfoTable = vTopFrame.getSearchStatusTable();
		init();
	}
	
	public void search()
	{
		// Selected rows are saved before the tabs change so setSelectedRows can restore them at
		// the end.
		JTable seqInfoTable = itsTopFrame.getSearchStatusTable();
		final int[] selRows = seqInfoTable.getSelectedRows();
		itsTopFrame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
		itsTopFrame.setSelectedSeqTab(1);
		
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
	    // Only the first selected sequence is used; an empty selection list makes get(0) throw
	    // before the dialog opens.
	    SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) selSeqInfoList.get(0);
	    String accNo = selSeqInfoObj.getAccNo();
	    int nSeqNo = selSeqInfoObj.getSeqNo();			    	    
	    
	    String helpIdx = FileBundle.getValue("ADD_MUTANT_HELP_INDEX") + ".htm";
	    PPlexMutationDlg pplexMutationDlg = new PPlexMutationDlg(itsTopFrame, accNo, selSeqInfoObj, helpIdx);
	    int res = pplexMutationDlg.showDlg();
	    // Only result 0 goes on; any other return leaves database and table unchanged.
	    if(res == 0)
	    {
	    	// Runs before getMutationList, so the dialog's table has already lost the rows
	    	// matching features stored for this sequence when the list is read.
	    	removeDuplicateSNPs( pplexMutationDlg, nSeqNo );
	    	List mutationList = pplexMutationDlg.getMutationList();
	    	try
	    	{
	    		if (mutationList.isEmpty() == false)
	    		{
	    			RSMutationModule rsModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
	    			rsModule.add(nSeqNo, mutationList);
	    			/* All the new added SNP (mutation) are selected by default */
	    			for(int i=0;i<mutationList.size();i++)
	    			{
	    				SeqFeature snpFeature = (SeqFeature)mutationList.get(i);
	    				int featureNo = snpFeature.getFeatureNo();
	    				// Each newly stored feature gets a selection entry for this sequence, with
	    				// the fixed argument 6.
	    				rsModule.addFeatureSelection( selSeqInfoObj.getSeqNo(), featureNo, 6 );
	    			}
	    			//update searchstatus in table and database
	    			if (rsModule.isAnyMutationSelected(nSeqNo) == true)
	    			{
	    				seqInfoTable.getModel().setValueAt("Selected", selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
	    				PApplication.itsSeqModule.updateSearchStatus(selSeqInfoObj.getSeqNo(), "RSMUTATIONSTATUS", "Selected");
	    			}
	    			else
	    			{
	    				seqInfoTable.getModel().setValueAt("Not selected", selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
	    				PApplication.itsSeqModule.updateSearchStatus(selSeqInfoObj.getSeqNo(), "RSMUTATIONSTATUS", "Not selected");
	    			}
	    			
	    			// Primer and probe statuses are rewritten to SEARCH_STATUS[13] only when the
	    			// trimmed stored value equals neither that entry nor SEARCH_STATUS[0]; a
	    			// status already equal to either is left alone, and each rewrite touches both
	    			// the cell and the database column.
	    			String newQuerystatus = IAppParameters.SEARCH_STATUS[0].trim();
	    			String oldstatus = PApplication.itsSeqModule.getSearchStatus(nSeqNo,"PPLEXPRIMERSEARCHSTATUS" ).trim();
	    			if( !oldstatus.equals(IAppParameters.SEARCH_STATUS[13]) && !oldstatus.equals(newQuerystatus)){
	    				seqInfoTable.getModel().setValueAt(IAppParameters.SEARCH_STATUS[13], selSeqInfoObj.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
	    				PApplication.itsSeqModule.updateSearchStatus(nSeqNo, "PPLEXPRIMERSEARCHSTATUS" , IAppParameters.SEARCH_STATUS[13] );
	    			}
	    			oldstatus = PApplication.itsSeqModule.getSearchStatus(nSeqNo,"CAPTUREPROBESEARCHSTATUS" ).trim();
	    			if( !oldstatus.equals(IAppParameters.SEARCH_STATUS[13]) && !oldstatus.equals(newQuerystatus)){
	    				seqInfoTable.getModel().setValueAt(IAppParameters.SEARCH_STATUS[13], selSeqInfoObj.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
	    				PApplication.itsSeqModule.updateSearchStatus(nSeqNo, "CAPTUREPROBESEARCHSTATUS" , IAppParameters.SEARCH_STATUS[13] );
	    			}	    			
	    		}	    		    		    	
		    	// These refreshes share the try block, so an exception in the database steps above
		    	// skips them as well.
		    	itsTopFrame.setSelectedRows(selRows);
		    	((ALTopFrame)itsTopFrame).disableMutation();
		    	itsTopFrame.showResultsPerSeq();
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }

	}
	
	/**
	 * Removes from the dialog's SNP table each row that isDuplicate reports for a feature already
	 * stored for nSeqNo. Each stored feature is compared by start and end as decimal strings, the
	 * part of its bases after the first "/", wild bases and type: "A/G" compares as "G", and bases
	 * with no "/" compare whole since indexOf gives -1 and substring starts at 0. At most one row
	 * goes per stored feature; -1 means no match.
	 */
	public void removeDuplicateSNPs( PPlexMutationDlg pplexMutationDlg, int nSeqNo )
	{
		   	    
		JTable mutTab = pplexMutationDlg.getSNPTable();
		DefaultTableModel dTabmodel = (DefaultTableModel) mutTab.getModel();
		  
		//read from database		
    	RSMutationModule rsModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
    	List featurenoWithMutList = rsModule.getFeatureList(nSeqNo, new String[]{"Snp","MNP","DIP","Mixed"});
		for(int i=0;i<featurenoWithMutList.size();i++)
	    {
			SeqFeature featObj = (SeqFeature)featurenoWithMutList.get(i);
			int nStart = featObj.getStartPos();
			String newFeatureStart = new StringBuilder() . append ( nStart ) . toString() ;
			int nEnd = featObj.getEndPos();
			String newFeatureEnd = new StringBuilder() . append ( nEnd ) . toString() ;
			String sFeatureBases = featObj.getFeatureBases();
			String newFeatureBases = sFeatureBases.substring(sFeatureBases.indexOf("/") + 1);
			String newMutationType = featObj.getFeatureType();
			
			int nCount = pplexMutationDlg.isDuplicate(dTabmodel, newFeatureStart, newFeatureEnd, newFeatureBases, featObj.getWildBases(), newMutationType);
			if (nCount != -1)
		    	dTabmodel.removeRow(nCount);			    
	    }

		// One notification after all removals rather than one per row.
		dTabmodel.fireTableDataChanged();		
	}

	/**
	 * Returns new "Snp" features for those entries of snpList whose bases after "/" differ from
	 * the BASES value stored for the same sequence and start position. Each entry runs one query;
	 * with no row the stored value stays "", so the entry is kept unless its new bases are empty
	 * too. An exception for one entry prints its trace and drops only that entry, because the add
	 * sits inside the try. The new features carry the old feature number, seqNo, start and new
	 * bases.
	 */
	public List intermediateSnpList ( List snpList, int seqNo)
	{
		List intermediateList = new ArrayList();
		SeqFeature ftureObj = null;
		String fetchBases = "";
		int nStartPos = -1;
		int fetureNo = -1;
		// Query and new features use type "Snp" whatever type the input feature has.
		String featuretype = "Snp";
		for (Iterator iter = snpList.iterator(); iter.hasNext();)
		{
			ftureObj = (SeqFeature)iter.next();
			nStartPos = ftureObj.getStartPos();
			String newBases = ftureObj.getFeatureBases();
			newBases = newBases.substring(newBases.indexOf("/") + 1);
			fetchBases = "";
			try
			{
				String sSubStringQbasesQuery = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "GET_RS_FEATUREINFO_QUERY");
				HashMap hashMap = new HashMap();
				hashMap.put("#SEQNO#", new StringBuilder() . append ( seqNo ) . toString() ) ;
				hashMap.put("#SNP_LOCATION#", new StringBuilder() . append ( nStartPos ) . toString() ) ;
				hashMap.put("#FEATURETYPE#", featuretype);
				sSubStringQbasesQuery = PAppDataBase.getQueryManager().getQuery(sSubStringQbasesQuery, hashMap);
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(sSubStringQbasesQuery);
				if(rs.next())
				{
					fetchBases= rs.getString("BASES");
				}
				rs.close();
				if (fetchBases.equals(newBases)) 
					continue;

				fetureNo = ftureObj.getFeatureNo();
				 
        		SeqFeature snpFeatureObj = new SeqFeature();
        		snpFeatureObj.setFeatureBases(newBases);
        		snpFeatureObj.setStartPos(nStartPos);
        		snpFeatureObj.setSeqNo(seqNo);
        		snpFeatureObj.setFeatureNo(fetureNo);
        		snpFeatureObj.setFeatureType(featuretype);
        		intermediateList.add(snpFeatureObj);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
		}
		
		return intermediateList;
	}

	/**
	 * Returns the full stored feature for each entry of mutationInfoList that has at least one row
	 * in the feature-used query, keyed by that entry's own seqNo and featureNo, in input order. An
	 * exception ends the loop and the features found so far are returned.
	 */
	public List resultExistFeatureList ( List mutationInfoList )
	{
		List mutationList = new ArrayList();
		SeqFeature ftureObj = null;
		 
		try
		{
			for(Iterator iter = mutationInfoList.iterator();iter.hasNext();)
			{
				ftureObj = (SeqFeature)iter.next();
				String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO");
				HashMap hashMap = new HashMap();
				hashMap.put("#SEQNO#", Integer.toString(ftureObj.getSeqNo()));
				hashMap.put("#FEATURENO#", Integer.toString(ftureObj.getFeatureNo()));
				query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
				if( rs.next() )
				{
	    			RSMutationModule rsModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
	    			SeqFeature SNPfeatureObj = (SeqFeature)rsModule.getFeatureObject(ftureObj.getSeqNo(), ftureObj.getFeatureNo());
	    			mutationList.add(SNPfeatureObj);
				}
				rs.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mutationList;
	}
	
	/**
	 * Passes the lookup for one sequence straight to RSMutationModule.
	 */
	public String getMutationStatus(int nSeqNo){
		RSMutationModule rsMtnMod = DBModuleFactory.getRSMutationModule();
		String mutationstatus = rsMtnMod.getMutationStatus(nSeqNo);
		return mutationstatus;
	}
	
	/**
	 * Puts the bases and start of the first entry of getSelectedMutationsList_All into the mutant
	 * panel at row frow. The sequence is the first multiplexed-set entry when the multiplexed tab
	 * shows, else the first selected sequence; either list must be non-empty. With no selected
	 * mutations the panel is not touched.
	 */
	public void updateMutationPanel(int frow)
	{
		ALTopFrame alTopFrame = (ALTopFrame)itsTopFrame;
		int nSeqNo = -1;
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
		{
			nSeqNo = ((SelectedSeqInfo) alTopFrame.getSelectedPPlexSetSeqInfo().get(0)).getSeqNo();
		}
		else
		{
			List selSeqInfo = itsTopFrame.getSelectedSeqInfo();
		    SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) selSeqInfo.get(0);
		    nSeqNo = selSeqInfoObj.getSeqNo();		
		}
	    RSMutationModule rsModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
	    List featurenoWithMutList = rsModule.getSelectedMutationsList_All(nSeqNo);
	    SeqFeature featObj = null;
    	String mutPos = null;
    	int nStart = -1;
    	if (featurenoWithMutList.isEmpty() == false)
    	{
		    featObj = (SeqFeature)featurenoWithMutList.get(0);
		    mutPos = featObj.getFeatureBases();
		    nStart = ((SeqFeature)featurenoWithMutList.get(0)).getStartPos();
	    
		    // The mutant panel is the bottom component of the split pane at child 0 of the frame's
		    // mutation panel; load() and clearResults() reach it the same way, so layout changes
		    // must keep this shape.
		    PPlexMutantPanel mutantPanel = (PPlexMutantPanel) ((JSplitPane)(((ALTopFrame)itsTopFrame).getPPlexMutationPanel().getComponent(0))).getBottomComponent();
	    
		    mutantPanel.setSnpPosAndBase(frow, mutPos, nStart);
    	}
	}

	public void export(){
	}

	/**
	 * Prepends a 1-based serial, as text with a leading space, to each row: three rows get " 1", "
	 * 2", " 3" at index 0. Every later column shifts right by one, which the column index in
	 * getRowOfSelFeature counts on.
	 */
	public void addIndexColumn ( Vector vOfV )
	{
		int nInd = 0;
		for (Iterator iter = vOfV.iterator(); iter.hasNext();)
		{
			Vector vInner = (Vector)iter.next();
			nInd++;
			vInner.add(0, " " + nInd);
		}
	}
	
	/**
	 * Returns the index of the first row whose column 6 parses to the feature number of
	 * mutationObj, or -1 when none matches. load() calls it after addIndexColumn, so column 6
	 * includes the serial column. A value that is not an integer, or a row with fewer than seven
	 * columns, ends the search with -1 after printing the trace.
	 */
	public int getRowOfSelFeature( SeqFeature mutationObj, Vector mutationInfoVector )
	{
		try
		{
			for( int i =0 ;i< mutationInfoVector.size();i++)
			{
				int columnSNPNO = 6;
				int nCurrentLoopSNPNo = Integer.parseInt(((Vector)mutationInfoVector.get(i)).get(columnSNPNO).toString()) ;//check for featureno
			     
			     if ( mutationObj.getFeatureNo() == nCurrentLoopSNPNo )
	             {
			     	return i;
	             }
			}
		}
		catch ( Exception e ) 
	    {
	    	e.printStackTrace();
	    }
		return -1;
	}
		
	public void delete()
	{
		// Seq info tab index 1 and the mutation result tab are forced before the selection is
		// read.
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
		
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if(selectedSeqInfoList.isEmpty())
			return;
		
		int nNoItemsHasStatusSelected = 0;
		int nNoItemsHasStatusNotSelected = 0;
		int nNoItemsHasStatusEmpty = 0;
		int nTotalItemsHaveStatus = 0;
		RSMutationModule rsMutModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
		String mutationTypes[] = new String[] {"Snp", "MNP", "DIP", "Mixed"}; 
		int nSeqNo = 0;
		for (Iterator iter = selectedSeqInfoList.iterator(); iter.hasNext();)
		{
			SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) iter.next();
			// Trimmed status cells are grouped as empty, exactly "Selected", or anything else;
			// only non-empty ones count toward the total.
			String status = ((String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX)).trim();
			if (status.equals("") == true){
				nNoItemsHasStatusEmpty++;
			}else if (status.equals("Selected") == true){
				nNoItemsHasStatusSelected++;
				nTotalItemsHaveStatus++;
			}else{			
				nNoItemsHasStatusNotSelected++;
				nTotalItemsHaveStatus++;
			}
		}
		// False when no counted status is "Selected", including when all are empty since 0 equals
		// 0. Example: "Selected", "", "Not selected" gives total 2 and not-selected 1, so it stays
		// true.
		boolean isTotalNoItemsSelectedOrNotSelected = true;
		if (nTotalItemsHaveStatus == nNoItemsHasStatusNotSelected)
		{
			isTotalNoItemsSelectedOrNotSelected = false;
		}
		RSMutationDeletePanel deletePanel = new RSMutationDeletePanel(isTotalNoItemsSelectedOrNotSelected, false);
		// Any answer but Yes, including closing the dialog, refreshes and returns with nothing
		// deleted.
		if ( JOptionPane.showConfirmDialog(itsTopFrame, deletePanel, MenuBundle.getValue("DELETE_MUTATION_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
		{
			itsTopFrame.showResultsPerSeq();
			return;
		}
		String stringUsedMutationsVector = "";
		String stringResultsVector = "";
		boolean isMUXExists = false;
		boolean isExistsInResults = false;
		for (Iterator iter = selectedSeqInfoList.iterator(); iter.hasNext();)
		{
			SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) iter.next();
			List mutList = new ArrayList();
			nSeqNo = selSeqInfoObj.getSeqNo();
			// With the selected-only option, sequences whose status is not "Selected" keep an
			// empty list; the all option raises isAllFeaturesDelete for
			// deleteMutantAndUpdateStatus to read later.
			if(deletePanel.isDeletSelectedSNP()){
				String status = ((String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX)).trim();
	    		if (status.equals("Selected") == true){
					mutList = rsMutModule.getSelectedFeatures(nSeqNo); //only for the selected pplexSet
				}
			}else{
				mutList = rsMutModule.getFeatureList(nSeqNo, mutationTypes);
				isAllFeaturesDelete = true;
			}
			// Both lookups take the same list; an empty list yields an empty #FEATURENO# value.
			Object[] mutationNumbers =  getFeatureNosUsedInMUX(nSeqNo, mutList);
			//get featureNo in results
			Object[] resultSNPs = getFeatureNoUsedInResults(nSeqNo, mutList);
			if ( mutationNumbers.length > 0 )
			{
				isMUXExists = true;
				// Each affected sequence appends "ACCNO: info,info" and a newline to the running
				// text; the substring drops the comma after the last info, so features a and b of
				// accession X add "X: a,b\n".
				String accessionAndUsedMutationsSNPs = stringUsedMutationsVector + selSeqInfoObj.getAccNo() + ": ";
				for ( int i = 0; i < mutationNumbers.length; i++ )
				{
					//Get Mutation No (FeatureNo)
					int mutNo = ((Integer)mutationNumbers[i]).intValue();	
					//Get ftureObject or mutation Object from database
					RSMutation mutObj = DBModuleFactory.getRSMutationModule().getFeatureObject(nSeqNo,mutNo);
					accessionAndUsedMutationsSNPs = accessionAndUsedMutationsSNPs + mutObj.getFormattedMutationsInfo() + ",";
				}
				stringUsedMutationsVector = accessionAndUsedMutationsSNPs.substring(0, accessionAndUsedMutationsSNPs.length() - 1) + "\n";
			}
			if ( resultSNPs.length > 0 )
			{
				isExistsInResults = true;
				String accessionAndUsedMutationsSNPs = stringResultsVector + selSeqInfoObj.getAccNo() + ": ";
				for ( int i = 0; i < resultSNPs.length; i++ )
				{
					//Get Mutation No (FeatureNo)
					int mutNo = ((Integer)resultSNPs[i]).intValue();
					
					//Get ftureObject or mutation Object from database
					RSMutation mutObj = DBModuleFactory.getRSMutationModule().getFeatureObject(nSeqNo,mutNo);
					accessionAndUsedMutationsSNPs = accessionAndUsedMutationsSNPs + mutObj.getFormattedMutationsInfo() + ",";
				}
				stringResultsVector = accessionAndUsedMutationsSNPs.substring(0, accessionAndUsedMutationsSNPs.length() - 1) + "\n";
			}
		}
		// Any multiplex use cancels the deletion for every selected sequence, not only the
		// affected one, and clears the scope flag before the message shows.
		if ( isMUXExists )
		{
			isAllFeaturesDelete = false;
			String stringMessage = "";
			if ( stringUsedMutationsVector.trim().length() > 1 )
				stringMessage = stringMessage + MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_1") + "\n" + stringUsedMutationsVector +
				"\n" + MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_2");
							
			PApplication.itsMessageDoc.clear();
			PApplication.itsMessageDoc.insertNormalMsg(stringMessage);
			ViewLog vl = new ViewLog(itsTopFrame);
	        vl.setTitle("PrimerPlex");
	        vl.pack(400, 320, false);
	        vl.setOkCancelBtnTxt("OK", "Cancel");
	        vl.setMessageOptions("Continue?");
	        vl.showLog(false);
	        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        return;
		}
		// Use in results only defers deletion: the log gets its own Yes/No panel and this method
		// returns without waiting for the answer.
		if ( isExistsInResults )
		{
    		String stringMessage = "";
    		if ( stringResultsVector.trim().length() > 1 )
    			stringMessage = stringMessage + MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_1") + "\n\n" +  stringResultsVector + 
    			"\n" + MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_2");
    		PApplication.itsMessageDoc.clear();
    		PApplication.itsMessageDoc.insertNormalMsg(stringMessage);
    		//taking Yes/No based on Delete all mutation / only selected mutation
    		final ViewLog vl = new ViewLog(itsTopFrame);
    		
    		JPanel yesPanel = new JPanel();
    		yesPanel.setLayout(new BoxLayout(yesPanel, BoxLayout.Y_AXIS));
    		
    		JPanel btnLblPanel = new JPanel();
    		JLabel warningLbl = new JLabel(MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_3"));
    		
    		JPanel btnPanel = new JPanel();
    		JButton btnYES =  new JButton("Yes");
    		JButton btnNO =  new JButton("No");
    		
    		
    		btnYES.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					
					// A JButton's action command defaults to its label, so this matches "Yes".
					// deleteMutantAndUpdateStatus then re-reads the frame's current selection and
					// uses the flag as the loop above left it.
					if(e.getActionCommand().equals("Yes")){
						deleteMutantAndUpdateStatus();
						vl.setVisible(false);
					}				
				}
    			
    		});
    		
    		btnNO.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					
					if(e.getActionCommand().equals("No")){
						// No deletes nothing and clears the scope flag for the next call.
						isAllFeaturesDelete = false;
						vl.setVisible(false);
					}
					else{
						return;
					}
					
				}
			});
    		
    		btnLblPanel.add(warningLbl);
    		btnPanel.add(btnYES);
    		btnPanel.add(btnNO);
    		yesPanel.add(btnLblPanel);
    		yesPanel.add(btnPanel);
    		
    		// The content-pane component at index 1 of the log window is swapped for the Yes/No
    		// panel in the south position.
    		vl.getContentPane().remove(1);
    		vl.getContentPane().add( yesPanel, BorderLayout.SOUTH);
    		vl.setTitle("PrimerPlex");
            vl.pack(400, 320, false);
            vl.setOkCancelBtnTxt("Close", "Cancel");
            vl.setMessageOptions("Continue?");
            vl.showLog(false);
            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    		return;
		}
		// No usage was found, so deletion runs at once.
		deleteMutantAndUpdateStatus();
		itsTopFrame.showResultsPerSeq();
	}
	
	/**
	 * Returns, as sorted distinct Integer objects, the feature numbers of mutationList that the
	 * multiplex-set usage query reports for nSeqNo. Numbers are joined by commas for #FEATURENO#:
	 * features 12 and 15 give "12,15", an empty list gives "". #MSETNO# is always -1 here. On an
	 * exception the trace is printed and the numbers read so far are returned.
	 */
	private Object[] getFeatureNosUsedInMUX(int nSeqNo, List mutationList)
	{
		String stringMutationNos = "";
		for ( int i = 0; i < mutationList.size(); i++ )
		{
			SeqFeature featObj = (SeqFeature)mutationList.get(i);
			int mutationNo = featObj.getFeatureNo();
			stringMutationNos = stringMutationNos + mutationNo + ",";
		}
		if ( stringMutationNos.length() > 0 )
			stringMutationNos = stringMutationNos.substring(0, stringMutationNos.length() - 1);
		SortedSet sortedSet = new TreeSet();
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", Integer.toString(nSeqNo));
			hashMap.put("#FEATURENO#", stringMutationNos);
			hashMap.put("#MSETNO#", Integer.toString(-1));
		
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while( rs.next() )
			{
				sortedSet.add(new Integer(rs.getInt("FEATURENO")));
			}
			rs.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sortedSet.toArray();
	}
	
	/**
	 * Same joining, sorting and error handling as getFeatureNosUsedInMUX, but with the ONSET_ONE
	 * query, whose hits delete() reports as use in results.
	 */
	private Object[] getFeatureNoUsedInResults(int nSeqNo, List mutationList)
	{
		String stringMutationNos = "";
		for ( int i = 0; i < mutationList.size(); i++ )
		{
			SeqFeature featObj = (SeqFeature)mutationList.get(i);
			int mutationNo = featObj.getFeatureNo();
			stringMutationNos = stringMutationNos + mutationNo + ",";
		}
		if ( stringMutationNos.length() > 0 )
			stringMutationNos = stringMutationNos.substring(0, stringMutationNos.length() - 1);
		SortedSet sortedSet = new TreeSet();
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET_ONE");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", Integer.toString(nSeqNo));
			hashMap.put("#FEATURENO#", stringMutationNos);
			hashMap.put("#MSETNO#", Integer.toString(-1));
		
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while( rs.next() )
			{
				sortedSet.add(new Integer(rs.getInt("FEATURENO")));
			}
			rs.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sortedSet.toArray();
	}

	/**
	 * Deletes the features in scope for each currently selected sequence and updates its statuses.
	 * With the flag true all Snp, MNP, Mixed and DIP features go and updateNSEQUENCE resets
	 * primer, probe and mutation statuses; otherwise only selected features go, and the mutation
	 * cell becomes "Not selected" or, with no feature left, gets the full reset. The flag ends
	 * false once the loop completes.
	 */
	private void deleteMutantAndUpdateStatus()
	{
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
	    RSMutationModule rsMutModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();
	    String mutationTypes[] = new String[] {"Snp", "MNP", "Mixed", "DIP"};
		for (int nSelMut = 0; nSelMut < selectedSeqInfoList.size(); nSelMut++)
			{
				SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) selectedSeqInfoList.get(nSelMut);
				int nSeqNo = selSeqInfoObj.getSeqNo();
				List featurenoWithMutList = new ArrayList();
				if (isAllFeaturesDelete == true)
					featurenoWithMutList = rsMutModule.getFeatureList(nSeqNo, mutationTypes);
				else
					featurenoWithMutList = rsMutModule.getSelectedFeatures(nSeqNo);
				
				// delete Results info
				deleteSelectedSNPAlongWithResults(nSeqNo, featurenoWithMutList);
				
				// Update SEQUENCE table
				if ( isAllFeaturesDelete == true )
				{
					updateNSEQUENCE(selSeqInfoObj, isAllFeaturesDelete);
					itsTopFrame.getSearchStatusTable().getModel().setValueAt("", selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
				}
				else
				{
					// Features left after deletion decide between the full reset and "Not
					// selected".
					List snpList = DBModuleFactory.getRSMutationModule().getFeatureList(nSeqNo, mutationTypes);
					if ( snpList.isEmpty() == true )
					{
						itsTopFrame.getSearchStatusTable().getModel().setValueAt("", selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
						// The flag is raised only for this call so updateNSEQUENCE takes its
						// full-reset branch, then lowered so later sequences keep the
						// selected-only scope.
						isAllFeaturesDelete = true;
						updateNSEQUENCE(selSeqInfoObj, isAllFeaturesDelete);
						isAllFeaturesDelete = false;
					}
					else
					{
						itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not selected", selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
						updateNSEQUENCE(selSeqInfoObj, isAllFeaturesDelete);
					}
				}
				// Refresh runs after each sequence, not once at the end.
				itsTopFrame.showResultsPerSeq();
			}
		isAllFeaturesDelete = false;
	}

	/**
	 * For each feature number removes, in this order, PrimerPlex primers, amplification primers,
	 * probes, the sequence feature, amplicons, mutation info and mutation usage rows for nSeqNo.
	 * No exception is caught here, so one thrown midway leaves the features earlier in the list
	 * already deleted.
	 */
	private void deleteSelectedSNPAlongWithResults(int nSeqNo, List featurenoWithMutList)
	{
		int resNo = -1;
		for ( int i = 0; i < featurenoWithMutList.size(); i++ )
    	{
    		SeqFeature featureObj = (SeqFeature)featurenoWithMutList.get(i);
    		int featureNo = featureObj.getFeatureNo();
    		DBModuleFactory.getPPlexPrimerModule().deletePPlexPrimer(nSeqNo, featureNo);
    		DBModuleFactory.getPPlexPrimerModule().deleteAmpPrimer(nSeqNo, featureNo);
    		DBModuleFactory.getPPlexProbeModule().delete(nSeqNo, featureNo);
    		((ALSequenceModule) PApplication.itsSeqModule).deleteNSNPFeature(nSeqNo, featureNo);
    		DBModuleFactory.getPPlexAmpliconModule().deleteAmplicon(nSeqNo, featureNo);
    		DBModuleFactory.getRSMutationModule().deleteMutationInfo(nSeqNo, featureNo);
    		DBModuleFactory.getRSMutationModule().deleteMutationUsageInfoSeqFeature(nSeqNo, featureNo);
    	}
	}
	
	///Update SEQUENCE table
	public void updateNSEQUENCE(SelectedSeqInfo selSeqInfoObj, boolean isAllSNPSelected)
	{
		// With isAllSNPSelected true, primer and probe statuses are copied from the first row of
		// the feature-number query run with FEATURENO -1, or set to SEARCH_STATUS[0] when it has
		// no row, and the mutation status is cleared; with false only the mutation status becomes
		// "Not selected". Each write goes to both database and table cell.
		int nSeqNo = selSeqInfoObj.getSeqNo();
		try
		{
			String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_RESULTSET_FOR_FEATURENO");
			HashMap hashMap = new HashMap();
			hashMap.put("#SEQNO#", Integer.toString(nSeqNo));
			hashMap.put("#FEATURENO#", Integer.toString(-1));
		
			query = PAppDataBase.getQueryManager().getQuery(query, hashMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			String primer_search_status;
			String probe_search_status;
			primer_search_status = probe_search_status = IAppParameters.SEARCH_STATUS[0];
			if( isAllSNPSelected )
			{
				if( rs.next() )
				{
					primer_search_status = rs.getString("PRIMERSEARCHSTATUS") ;
					probe_search_status = rs.getString("PROBESEARCHSTATUS") ;
					updatePrimerSearchStatusNSequence(selSeqInfoObj, primer_search_status);
	    			updateProbeSearchStatusNSequence(selSeqInfoObj, probe_search_status);
	    			updateSNPStatusNSequence(selSeqInfoObj, "");
				}
				else
	    		{
					updatePrimerSearchStatusNSequence(selSeqInfoObj, primer_search_status);
	    			updateProbeSearchStatusNSequence(selSeqInfoObj, probe_search_status);
		    		updateSNPStatusNSequence(selSeqInfoObj, "");
	    		}				
			}
			else
    		{
    			updateSNPStatusNSequence(selSeqInfoObj, "Not selected");
    		}
			rs.close();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init()
	{
    	// itsTableModel and itsMutantTableModel get the same five headers from MenuBundle, the
    	// serial header padded with three spaces; itsMutationTableModel takes its headers from the
    	// ALTopFrame. All three start with no rows.
    	Vector vColumns = new Vector();
    	vColumns.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
    	vColumns.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
    	vColumns.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
		vColumns.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		vColumns.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));
		
	    Vector mutationVector = new Vector();
	    itsTableModel = new PDefaultTableModel(mutationVector, vColumns);

	    Vector vTempMutantVec = new Vector();
		Vector vMutantColumns = new Vector();
		vMutantColumns.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		vMutantColumns.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
		vMutantColumns.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
		vMutantColumns.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		vMutantColumns.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));
		itsMutantTableModel = new PDefaultTableModel(vTempMutantVec, vMutantColumns);
		Vector vTempMutationVec = new Vector();
		itsMutationTableModel = new PDefaultTableModel(vTempMutationVec, ((ALTopFrame)itsTopFrame).getMutantSearchStatusPanelColNames());
	}
	
	public PDefaultTableModel getMutantModel()
	{
		return itsMutantTableModel;
	}
	
	public PDefaultTableModel getMutationModel()
	{
		return itsMutationTableModel;
	}
	
	/**
	 * Replaces the rows of the mutation model with the given vector.
	 */
	public void setMutationModel(Vector vector)
	{
		itsMutationTableModel.setModel(vector);
	}
	
	/**
	 * Clears the text fields, then for the first entry of the current selection (the
	 * multiplexed-set selection when that tab shows) fills itsTableModel from getDataVector and
	 * the mutant model from getOtherMutationDataVector, each with the serial column added. The
	 * selection must not be empty. If the sequence status is "Selected" and the last selected
	 * feature is found among the mutant rows, that row is shown; button and enabled states are
	 * refreshed after the rows are set.
	 */
	public void load()
	{
		PPlexMutantPanel mutantPanel = (PPlexMutantPanel) ((JSplitPane)(((ALTopFrame)itsTopFrame).getPPlexMutationPanel().getComponent(0))).getBottomComponent();
		PPlexSnpPanel pplexSnpPanel = (PPlexSnpPanel) ((JSplitPane)(((ALTopFrame)itsTopFrame).getPPlexMutationPanel().getComponent(0))).getLeftComponent();
		mutantPanel.setMutantBaseTxtFieldStr("");
		mutantPanel.setMutantPosTxtFieldStr("");
		pplexSnpPanel.setMutantBaseTxtFieldStr("");
		pplexSnpPanel.setSnpPositionTxtFieldStr("");
		List selectedSeqInfoList;
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
		{
			ALTopFrame alTopFrame = (ALTopFrame)itsTopFrame;
			selectedSeqInfoList = alTopFrame.getSelectedPPlexSetSeqInfo();
		}
		else
		{
			selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		}
		
		SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) selectedSeqInfoList.get(0);
		pplexSnpPanel.setSeqNo(selSeqInfoObj.getSeqNo());
	    RSMutationModule rsModule = (RSMutationModule)DBModuleFactory.getRSMutationModule();

	    Vector selVector = rsModule.getDataVector(selSeqInfoObj.getSeqNo());
	    addIndexColumn(selVector);

	    PDefaultTableModel dTabModelForSelMut = (PDefaultTableModel)itsTableModel;
	    dTabModelForSelMut.setModel(selVector);
		
		Vector mutationInfoVector = rsModule.getOtherMutationDataVector(selSeqInfoObj.getSeqNo());
	    addIndexColumn(mutationInfoVector);
	    
	    PDefaultTableModel dTabModel = (PDefaultTableModel)getMutantModel();
	    dTabModel.setModel(mutationInfoVector);
	    
	    // Null when no feature was last selected; nPos then stays -1 and the mutant panel is not
	    // updated.
	    SeqFeature mutObj = rsModule.getLastSelectedFeature(selSeqInfoObj.getSeqNo());
	    int nPos = -1;
	    if (mutObj != null)
	    	nPos = getRowOfSelFeature(mutObj, mutationInfoVector);
	    else
	    	nPos = -1;

		if (selSeqInfoObj.getMutationStatus().equals("Selected") && (nPos > -1))
			updateMutationPanel(nPos);

		mutantPanel.updateRowBtnSelection();
		mutantPanel.setEnabled();
		pplexSnpPanel.setEnabled();		
	}
	
	public void clearResults()
	{
		// Empties all three models and the four text fields; the panels are reached through the
		// same split pane as in load().
		PDefaultTableModel defaultTableModel = (PDefaultTableModel) itsTableModel;
		defaultTableModel.deleteAllRows();
		itsMutantTableModel.deleteAllRows();
		itsMutationTableModel.deleteAllRows();
		PPlexMutantPanel mutPanel = (PPlexMutantPanel) ((JSplitPane)(((ALTopFrame)itsTopFrame).getPPlexMutationPanel().getComponent(0))).getBottomComponent();
		PPlexSnpPanel pplexSnpPanel = (PPlexSnpPanel) ((JSplitPane)(((ALTopFrame)itsTopFrame).getPPlexMutationPanel().getComponent(0))).getLeftComponent();
		mutPanel.setMutantBaseTxtFieldStr("");
		mutPanel.setMutantPosTxtFieldStr("");
		pplexSnpPanel.setMutantBaseTxtFieldStr("");
		pplexSnpPanel.setSnpPositionTxtFieldStr("");
	}

	public void deleteAll() {
	}
	public List getOligoImageData() {
		// Builds one marker per entry of getSelectedMutationsList_All for the first selected
		// sequence. Returns an empty list on the multiplexed tab, with no selection, or when
		// hasSnpOrMutation is false. Each marker starts at the feature's start and spans its wild
		// bases: "AC" at 120 gives a marker at 120 of length 2 carrying "AC". The tooltip follows
		// the type, any other type gets "", and an exception returns the markers built so far.
		List imageDataList = new ArrayList();
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().
								indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
		{
			try
			{
				List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
				if (selectedSeqInfoList.isEmpty())
					return imageDataList;
				SelectedSeqInfo selSeqInfoObj = (SelectedSeqInfo) selectedSeqInfoList.get(0);
				int nSeqNo = selSeqInfoObj.getSeqNo();
				boolean isShow = MultiplexViewUtil.hasSnpOrMutation(selSeqInfoObj);
				if(isShow==false)
				{
					return imageDataList;
				}
				List selectableFeatureList = DBModuleFactory.getRSMutationModule().getSelectedMutationsList_All(nSeqNo);
				for(int nMutInd=0; nMutInd < selectableFeatureList.size(); nMutInd++)
				{
					String notes = "";
				    SeqFeature mutObj = (SeqFeature)selectableFeatureList.get(nMutInd);
				    String featureType = mutObj.getFeatureType();
				    if (featureType.equals("Snp"))
				    	notes = MenuBundle.getValue("TOOLTIP_SNP");
				    else if (featureType.equals("MNP"))
				    	notes = MenuBundle.getValue("TOOLTIP_MNP");
				    else if(featureType.equals("DIP"))
				    	notes = MenuBundle.getValue("TOOLTIP_DIP");
				    else if(featureType.equals("Mixed"))
				    	notes = MenuBundle.getValue("TOOLTIP_MIXED");
				    ImageData imageData = new ImageData(mutObj.getStartPos(), mutObj.getWildBases().length(), true, 5, notes);
				    imageData.setOligoBases(mutObj.getWildBases());
				    imageDataList.add(imageData);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return imageDataList;
	}

	public void updateSNPStatusNSequence(SelectedSeqInfo selSeqInfoObj, String newStatus) {
		// Writes newStatus to RSMUTATIONSTATUS and to this sequence's mutation status cell,
		// keeping both in step.
		int nSeqNo = selSeqInfoObj.getSeqNo();
		PApplication.itsSeqModule.updateSearchStatus(nSeqNo, "RSMUTATIONSTATUS", newStatus);
		itsTopFrame.getSearchStatusTable().getModel().setValueAt(newStatus, selSeqInfoObj.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);	
	}

	public void updateProbeSearchStatusNSequence(SelectedSeqInfo selSeqInfoObj, String newStatus) {
		// Same pair of writes for CAPTUREPROBESEARCHSTATUS, with CAPTURE_PROBE_COLUMN_INDEX as the
		// cell column.
		int nSeqNo = selSeqInfoObj.getSeqNo();
		PApplication.itsSeqModule.updateSearchStatus(nSeqNo, "CAPTUREPROBESEARCHSTATUS", newStatus);
		itsTopFrame.getSearchStatusTable().getModel().setValueAt(newStatus, selSeqInfoObj.getTableIndex(), GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);	
	}

	public void updatePrimerSearchStatusNSequence(SelectedSeqInfo selSeqInfoObj, String newStatus) {
		// Same pair of writes for PPLEXPRIMERSEARCHSTATUS and the primer column.
		int nSeqNo = selSeqInfoObj.getSeqNo();
		PApplication.itsSeqModule.updateSearchStatus(nSeqNo, "PPLEXPRIMERSEARCHSTATUS", newStatus);
		itsTopFrame.getSearchStatusTable().getModel().setValueAt(newStatus, selSeqInfoObj.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);	
	}
	
}
