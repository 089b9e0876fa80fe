/*
 * Handles the NEAT probe mode. It starts probe searches through a parameter dialog and
 * NeatProbeSearch, and rebuilds three table models from AppData.getNeatQueries(): the NEAT sets,
 * the sequences of a set, and the probe results. From the stored results it also exports data,
 * copies sequences to the clipboard, cross-checks probes for dimers and opens structure dialogs.
 * Many methods first check whether the group analysis tab is showing: if it is, they work on the
 * sequences of the selected NEAT set, otherwise on the selected sequences with set and master-set
 * numbers of -1. The result rows carry a type tag and a run of numbers (mutation, pair, master
 * set, sequence, probe, sense, set) after the visible cells, and the selection-driven actions read
 * these back by index. Export fills the binding-site and primer fields with loadBindingInfo before
 * any rows are built, because the row builders read those fields as shared state.
 */
package com.braderen.neat.control;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.gui.NEATAlternateProbeDlg;
import com.braderen.neat.gui.NEATAlternateSetDlg;
import com.braderen.neat.gui.NEATExportDlg;
import com.braderen.neat.gui.NEATMutantAlternateProbeDlg;
import com.braderen.neat.gui.NEATProbeSearchDlg;
import com.braderen.neat.gui.NEATSecStructDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
   Actions of the NEAT search mode: runs the probe search, fills the result
   tables, exports the results and shows alternate sets and probes,
   secondary structures and the multiplex check.
*/
public class NEATResultsPanel extends TagActionsBase implements TagTableListener {

	/**
	 * Model of the set sequence status table. setProbeRowsFor writes each sequence's rating label,
	 * or the not-searched status, into column 1 at that sequence's row index, and runMultiplex
	 * reads that column back in set scope.
	 */
	private PDefaultTableModel probeModel;
	/**
	 * Holds the rows returned by getSets(). After a unique-ligation-site search, runSearch selects
	 * its last row. showAlternates writes the newly chosen set number into column 4.
	 */
	private PDefaultTableModel neatSetModel;
	/**
	 * Reassigned by runSearch and runMultiplex to whichever status table the current scope uses,
	 * so its value reflects the last of those calls rather than what setTable stored.
	 */
	protected JTable table;
	protected TopFrame frame;
	/**
	 * A new Vector is built by setProbeRowsFor or setProbeRowsFromSearch on each refresh, and
	 * refreshPanel then passes it to resultModel. It is null until the first refresh builds it.
	 */
	private Vector probeRows;
	/**
	 * Rebuilt from scratch on every getColumnHeaders call.
	 */
	private Vector columnHeaders;
	/**
	 * Cell indexes into the rows built by setProbeRowsFor and setProbeRowsFromSearch. In probe
	 * rows, cell 10 holds the BLAST status text and cell 11 holds the row type tag: "AccnNo",
	 * "Mutation" or "Probe".
	 */
	public static int RATING_COL=10;
	public static int TYPE_COL=11;
	/**
	 * Cell 12 holds the pair's mutation number (showAlternates reads it as proNum), and cell 13
	 * holds the pair number.
	 */
	public static int PROBE_NO_COL=12;
	public static int PAIR_COL=13;
	/**
	 * Cell 14 holds the msetNo argument the rows were built with, and cell 15 holds the sequence
	 * number.
	 */
	public static int SEQ_NUM_COL=14;
	public static int SEQ_ID_COL=15;
	/**
	 * Cell 16 holds the probe number on probe rows and 0 on header rows. Cell 18 holds the setNo
	 * argument the rows were built with.
	 */
	public static int SET_COL=16;
	public static int MSET_COL=18;
	/**
	 * Set only by loadBindingSites. getSelectedProbeLocations returns an empty list while this is
	 * false.
	 */
	boolean hasSelection=false;
	/**
	 * Maps a mutation site string to the export rows gathered for it. writeExport replaces it with
	 * a new map for each searched sequence, and buildRowsFromResult appends to it.
	 */
	Map mutationSites;
	/**
	 * The label and array binding fields are filled by loadBindingInfo from the last row it reads.
	 * A position value of 1 places a site next to the right primer side of the amplicon, and 2
	 * places it next to the left primer side.
	 */
	int labelBindingPos;
	String labelBindingSite;
	String labelBindingId;
	int arrayBindingPos;
	String arrayBindingSite;
	String arrayBindingId;
	/**
	 * Primer texts from the same loadBindingInfo row. An empty value is stored as a single space
	 * so that export cells are never empty.
	 */
	String leftPrimer;
	String rightPrimer;
	/**
	 * Both stay -1 until a row builder runs. They are passed to writeFormattedRows and carry over
	 * between sequences until the next builder call overwrites them.
	 */
	int mutationColumn=-1;
	int columnCount=-1;

	/**
	 This is the constructor of the NEATResultsPanel.
	 @param frame the reference to the main frame of application.
	 */
	public NEATResultsPanel(TopFrame frame) {
		super(frame);
		this.frame=frame;
		// The model objects are created only here. The refresh methods later swap their rows with
		// setModel, so tables bound to these objects stay bound.
		initModels();
	}

	/** It creates new Models of tables in this class */
	public void initModels() {
		// resultModel comes from the base class and gets the eleven headers from
		// initColumnHeaders. The rows placed in it later carry extra cells past these eleven
		// columns, which the actions read by index.
		resultModel=new PDefaultTableModel(new Vector(),getColumnHeaders());
		neatSetModel=new PDefaultTableModel(new Vector(),getSetHeaders());
		probeModel=new PDefaultTableModel(new Vector(),getProbeHeaders());
	}

	public String getSequence(int seqNo) {
		// Returns an empty string when the sequence module throws SQLException; the stack trace is
		// only printed.
		String seq="";
		try{
			seq=AppContext.itsSeqModule.getSeqBases(seqNo);
		}catch(SQLException e) {e.printStackTrace();}
		return seq;
	}

	/**
	 @return the model of the set sequence status table.
	 */
	public PDefaultTableModel getProbeModel() {
		return probeModel;
	}

	/**
	 @return the model of the NEAT sets table.
	 */
	public PDefaultTableModel getNeatSetModel() {
		return neatSetModel;
	}

	/**
	 @return the column headers of the NEAT sets table.
	 */
	public Vector getSetHeaders() {
		Vector v=new Vector();
		v.add("#");
		// Column 1 is left without a header text.
		v.add("");
		v.add("Sequences");
		return v;
	}

	/**
	 @return the column headers of the set sequence status table.
	 */
	public Vector getProbeHeaders() {
		Vector v=new Vector();
		// Three columns are left without header text. Column 1 receives the rating label or search
		// status of each sequence.
		v.add("#");
		v.add("");
		v.add("");
		v.add("");
		return v;
	}

	/**
	 This method sets the reference to the Probe table.
	 @param table the Probe table.
	 */
	public void setTable(JTable table) {
		// runSearch and runMultiplex overwrite this reference with the status table of their
		// scope.
		this.table=table;
	}

	/**
	 Shows the search parameter dialog and runs the NEAT probe search either for the
	 selected sequences or for the selected NEAT set.
	 */
	public void runSearch() {
		// The wait cursor covers the database reads below and is reset once the parameter dialog
		// has been built, before it is shown.
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Any tab other than group analysis means sequence scope: the search runs on the sequences
		// selected in the search status table.
		if(frame.getSeqInfoTabPane().getSelectedIndex()!=frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			List seqInfo=frame.getSelectedSeqInfo();
			table=frame.getSearchStatusTable();
			table.getSelectedRows();
			List seqNo_Load=new ArrayList();
			// Sequence numbers are boxed as Integers because the query methods take them as a
			// List.
			for(int i=0;i<seqInfo.size();i++) seqNo_Load.add(new Integer(((SeqInfo)seqInfo.get(i)).getSeqNo()));

			// Earlier choices stored for these sequences (probe lists, binding-site positions,
			// buffers, primers) are loaded into maps so the dialog can start from them. The -1
			// first argument is the same no-set value used for sequence-scope rows elsewhere in
			// this class.
			Map probeLists=AppData.getNeatQueries().getSeqAbsIds(-1,seqNo_Load);
			Map arrayBindingSitePos=AppData.getNeatQueries().getBindingSitePositions(seqNo_Load,false);
			Map labelBindingSitePos=AppData.getNeatQueries().getDefaultBindingSitePositions(true);
			Map labelBuffers=AppData.getNeatQueries().getSeqLbsIds(-1,seqNo_Load);
			Map arrayBuffers=AppData.getNeatQueries().getNotSelectedAbs(seqNo_Load,false);
			Map leftPrimers=AppData.getNeatQueries().getLeftPrimers(-1,seqNo_Load);
			Map rightPrimers=AppData.getNeatQueries().getRightPrimers(-1,seqNo_Load);
			// Accession numbers and positions are read from the status table at the rows of the
			// selected sequences.
			List accNos_Load=TableUtils.getColumnValues(table.getModel(),seqInfo,TableColumns.ACCN_NO_COL);
			List posOnSeq_Load=TableUtils.getColumnValues(table.getModel(),seqInfo,TableColumns.POS_ON_SEQ_COL);

			NEATProbeSearchDlg paramDlg=new NEATProbeSearchDlg(frame,accNos_Load,posOnSeq_Load,
					probeLists,labelBindingSitePos,arrayBindingSitePos,
					labelBuffers,arrayBuffers,leftPrimers,rightPrimers,false,"",
					FileBundle.getValue("NEAT_PROBE_SEARCH_HELP_INDEX"),FileBundle.getValue("NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX"));
			frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// The search goes ahead only when showDlg returns 0. Any other return value leaves
			// every table and stored result unchanged.
			if(paramDlg.showDlg()==0) {
				// Search type 1 needs at least one mutation on every sequence. The accession of
				// each sequence without one is collected as "ACC, ".
				if(paramDlg.getNEATSearchParameters().getSearchType()==1){
					boolean checkPass=true;
					StringBuffer warnMsgBuffer=new StringBuffer();
					for(int i=0;i<seqInfo.size();i++) {
						SeqInfo sInfo=(SeqInfo)seqInfo.get(i);
						if(!hasMutation(sInfo.getSeqNo())) {
							checkPass=false;
							warnMsgBuffer.append(new StringBuilder().append(sInfo.getAccnNo()).append(", ").toString());
						}
					}
					if(!checkPass) {
						frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						// Removes the last comma. Given "A1, B2, ", it leaves "A1, B2 " and the
						// appended period gives "A1, B2 .". A comma is always present here because
						// checkPass is false only after at least one append.
						warnMsgBuffer.deleteCharAt(warnMsgBuffer.toString().lastIndexOf(","));
						warnMsgBuffer.append(".");
						AppContext.itsMessageDoc.insertNormalMsg(new StringBuilder().append(MSGBundle.getValue("NO_MUTATION_ON_SEQ")).append("\n").append(warnMsgBuffer).toString());
						ViewLog viewLog=new ViewLog(frame);
						viewLog.setTitle(MSGBundle.getValue("SPECIFY_MUT_ON_SEQ_DLG_TITLE"));
						if(warnMsgBuffer.length()>0){
							viewLog.setOkCancelBtnTxt(MLPAMenuBundle.getValue("MLPA_CLOSE_BTN_STRING"),MLPAMenuBundle.getValue("MLPA_CANCEL_BTN_STRING"));
							viewLog.setMessageOptions("");
							viewLog.showLog(false);
						}
						// Aborts the whole search before any stored data is deleted or written.
						return;
					}
				}
				ReactionConditions rc=frame.getApp().getReactionConditions();
				// The progress dialog is built on the same DataSource2 that the search is given,
				// so it shows what the search reports. It is shown after analyze() has been
				// called.
				DataSource2 dataSrc=new DataSource2(MenuBundle.getValue("SEARCH_PROGRESS_MODEL"));
				NeatProbeSearch neatProbeSearch=new NeatProbeSearch(seqInfo,dataSrc,rc,table.getModel(),paramDlg.getNEATSearchParameters().getNEATProbeParameter(),paramDlg.getNEATSearchParameters(),false,-1);
				dataSrc.setSearchType(paramDlg.getSearchType());
				SearchProgressDialog progressDlg=new SearchProgressDialog(frame,dataSrc);
				neatProbeSearch.analyze();
				progressDlg.showDlg();
				// With unique ligation sites the results are stored as a set. The last row of the
				// sets table is selected and column 1 of that row is scrolled into view.
				if(paramDlg.getNEATSearchParameters().getNEATProbeParameter().isUniqueLigationSite()){
					frame.setSelectedSeqTab(TableColumns.NEAT_SETS_TAB);
					frame.getNEATSetStatusPanel().getTable().getSelectionModel().setSelectionInterval(neatSetModel.getRowCount()-1,neatSetModel.getRowCount()-1);
					Rectangle rect=frame.getNEATSetStatusPanel().getTable().getCellRect(frame.getNEATSetStatusPanel().getTable().getSelectedRow(),1,false);
					frame.getNEATSetStatusPanel().getTable().scrollRectToVisible(rect);
				}else{
					// Without unique ligation sites the results belong to the sequences. Sequence
					// tab 1 and the NEAT results tab are shown, and the per-sequence view is
					// rebuilds.
					frame.setSelectedSeqTab(1);
					frame.setSelectedResultTab(TableColumns.NEAT_RESULTS_TAB);
					frame.showResultsPerSeq();
				}
			}
		}else{
			// Set scope: the sequences come from the set sequence table, whose columns 3 and 2
			// hold the accession and the position.
			List seqInfo=frame.getNEATSetSeqInfo();
			table=frame.getNEATSetSeqStatusPanel().getTable();
			table.getSelectedRows();
			List accnNos=TableUtils.getColumnValues(table.getModel(),seqInfo,3);
			List posOnSeqs=TableUtils.getColumnValues(table.getModel(),seqInfo,2);
			// Only the first selected set is used, so at least one set must be selected or get(0)
			// throws.
			String setName=((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getSetName();

			int setNo=((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getSetNo();
			Map probeLists=AppData.getNeatQueries().getSetAbsIds(setNo);
			Map labelBindingSitesPosition=AppData.getNeatQueries().getDefaultBindingSitePositions(true);
			Map arrayBindingSitesPosition=AppData.getNeatQueries().getDefaultBindingSitePositions(false);
			// For a set, the label and array positions come from the defaults, and the buffer and
			// primer maps are passed empty.
			Map labelBindingBuffers=new HashMap();
			Map arrayBindingBuffers=new HashMap();
			Map leftPrimers=new HashMap();
			Map rightPrimers=new HashMap();
			NEATProbeSearchDlg paramDlg=
				new NEATProbeSearchDlg(frame,accnNos,posOnSeqs,probeLists,
				labelBindingSitesPosition,arrayBindingSitesPosition,
				labelBindingBuffers,arrayBindingBuffers,leftPrimers,rightPrimers,
				true,setName,
				FileBundle.getValue("NEAT_PROBE_SEARCH_HELP_INDEX"),
				FileBundle.getValue("NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX"));
			frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if(paramDlg.showDlg()==0){
				if(paramDlg.getNEATSearchParameters().getSearchType()==1){
					boolean checkPass=true;
					StringBuffer warnMsgBuffer=new StringBuffer();
					for(int i=0;i<seqInfo.size();i++) {
						SeqInfo sInfo=(SeqInfo)seqInfo.get(i);
						if(!hasMutation(sInfo.getSeqNo())) {
							checkPass=false;
							warnMsgBuffer.append(new StringBuilder().append(sInfo.getAccnNo()).append(", ").toString());
						}
					}
					if(!checkPass) {
						frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						warnMsgBuffer.deleteCharAt(warnMsgBuffer.toString().lastIndexOf(","));
						warnMsgBuffer.append(".");
						AppContext.itsMessageDoc.insertNormalMsg(new StringBuilder().append(MSGBundle.getValue("NO_MUTATION_ON_SEQ")).append("\n").append(warnMsgBuffer).toString());
						ViewLog viewLog=new ViewLog(frame);
						viewLog.setTitle(MSGBundle.getValue("SPECIFY_MUT_ON_SEQ_DLG_TITLE"));
						if(warnMsgBuffer.length()>0){
							viewLog.setOkCancelBtnTxt(MLPAMenuBundle.getValue("MLPA_CLOSE_BTN_STRING"),MLPAMenuBundle.getValue("MLPA_CANCEL_BTN_STRING"));
							viewLog.setMessageOptions("");
							viewLog.showLog(false);
						}
						return;
					}
				}
				// The stored master set and its tree node are deleted only after the dialog is
				// accepted and the mutation check passes. A re-run therefore replaces the set's
				// earlier results.
				AppData.getNeatQueries().deleteMasterSet(setNo);
				AppData.getTreeData().deleteNode(setNo,107);
				ReactionConditions rc=frame.getApp().getReactionConditions();
				DataSource2 dataSrc=new DataSource2(MenuBundle.getValue("SEARCH_PROGRESS_MODEL"));
				NeatProbeSearch neatProbeSearch=
					new NeatProbeSearch(seqInfo,dataSrc,rc,table.getModel(),
					paramDlg.getNEATSearchParameters().getNEATProbeParameter(),paramDlg.getNEATSearchParameters(),
					true,setNo);
				dataSrc.setSearchType(paramDlg.getSearchType());
				SearchProgressDialog progressDlg=new SearchProgressDialog(frame,dataSrc);
				neatProbeSearch.analyze();
				progressDlg.showDlg();
				// The selected set row is saved before refreshSetsPanel, which selects row 0. The
				// saved selection is then restored and scrolled into view.
				int setSelectionIndex=frame.getNEATSetStatusPanel().getTable().getSelectedRow();
				refreshSetsPanel();
				frame.setSelectedSeqTab(TableColumns.NEAT_SETS_TAB);
				frame.getNEATSetStatusPanel().getTable().getSelectionModel().setSelectionInterval(setSelectionIndex,setSelectionIndex);
				Rectangle rect=frame.getNEATSetStatusPanel().getTable().getCellRect(setSelectionIndex,1,false);
				frame.getNEATSetStatusPanel().getTable().scrollRectToVisible(rect);
			}
		}
	}

	public boolean hasMutation(int seqNo) {
		// True when the mutation data holds at least one mutation for the sequence. Only the size
		// of the returned list is checked.
		List l=AppData.getMutationData().getMutations(seqNo);
		if(l.size()==0) return false;
		else return true;
	}

	public void refreshPanel(){
		// In set scope the probe rows come from the first selected set. In sequence scope they
		// come from the first selected sequence, with -1 for both set numbers, and the error line
		// is updated as well.
		int setNo=-1,msetNo=-1,seqNo=-1;
		if(frame.getSeqInfoTabPane().getSelectedIndex()==frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			List neatSets=frame.getSelectedNEATSetInfo();
			if(neatSets.size()>0){
				msetNo=((NEATSetInfo)neatSets.get(0)).getMSetNo();
				setProbeRowsFor(((NEATSetInfo)neatSets.get(0)).getSetNo(),msetNo);
			}
		} else{
			List seqInfo=frame.getSelectedSeqInfo();
			if(seqInfo.size()>0){
				seqNo=((SeqInfo)seqInfo.get(0)).getSeqNo();
				msetNo=-1;
				setNo=-1;
				setProbeRowsFromSearch(seqNo,msetNo,setNo);
				// Both set numbers are -1 here, so the differing argument order of setErrorMessage
				// has no effect.
				setErrorMessage(seqNo,msetNo,setNo);
			}
		}
		((PDefaultTableModel)resultModel).setModel(probeRows);
		frame.getNEATProbePanel().getTable().getSelectionModel().setSelectionInterval(0,0);
	}

	public List getProbePairs(int seq,int set,int mset){
		// Passes the arguments on in the order sequence, set, master set.
		return AppData.getNeatQueries().getPairs(seq,set,mset);
	}

	public Map getProbeListsMap(int seqNo,int setNo,int msetNo){
		// Each group's first element is taken as the MlpaVariant, so every group must be a
		// non-empty ArrayList. Pairs are keyed by variant number, and a repeated variant number
		// replaces the earlier entry.
		List groups=getProbeGroups(seqNo);
		Map probeLists=new HashMap();
		for(int i=0;i<groups.size();i++){
			MlpaVariant mlpaVar=(MlpaVariant)((ArrayList)groups.get(i)).get(0);
			List var1Probes=AppData.getNeatQueries().getPairsByMutation(seqNo,mlpaVar.getVariantNo(),setNo,msetNo);
			probeLists.put(new Integer(mlpaVar.getVariantNo()),var1Probes);
		}
		return probeLists;
	}

	public List getProbeGroups(int seqNo){
		return AppData.getNeatQueries().getMutationsBySeq(seqNo);
	}

	public boolean hasRecords(int seqNo,int setNo,int msetNo){
		// False only when the stored results have no mutation pairs and no mutation search error.
		// writeExport uses this to choose between the mutation-site export and the plain export.
		if(AppData.getNeatQueries().countMutationPairs(seqNo,setNo,msetNo)==0 && !AppData.getNeatQueries().hasMutationSearchError(seqNo,setNo,msetNo)) return false;
		else return true;
	}

	public boolean loadBindingSites(int seqNo,int setNo,int msetNo){
		// Besides returning whether label-site rows or a probe error exist, this sets
		// hasSelection. That flag decides whether getSelectedProbeLocations returns anything.
		int labelSiteRows=AppData.getNeatQueries().countLabelSites(seqNo,setNo,msetNo);
		String arraySite=AppData.getNeatQueries().getProbeError(seqNo,setNo,msetNo);
		if(labelSiteRows==0 && arraySite.length()==0){
			hasSelection=false;
			return false;
		}else{
			hasSelection=true;
			return true;
		}
	}

	public boolean hasMutationRows(int seqNo) {
		// True when the mutation data returns at least one row for the sequence.
		List list=AppData.getMutationData().getMutationRows(seqNo);
		if(list.size()==0) return false;
		else return true;
	}

	public boolean isSelected(int seqNo,int setNo,int msetNo) {
		// setErrorMessage shows the stored probe error only when this returns false.
		return AppData.getNeatQueries().isSearchSuccessful(seqNo,setNo,msetNo);
	}

	public void setProbeRowsFor(int setNo,int msetNo){
		// Walks the sequences of the shown set. For each sequence that has pairs it adds an
		// accession header row, then for each pair an optional mutation header row and one row per
		// probe. The rating label of each pair is also written into the set sequence table.
		probeRows=new Vector();
		List seqInfo=frame.getNEATSetSeqInfo();
		for(int i=0;i<seqInfo.size();i++){
			SeqInfo sInfo=(SeqInfo)seqInfo.get(i);
			int seqNo=sInfo.getSeqNo();
			String seqAccnNo=sInfo.getAccnNo();
			// Arguments are passed in the order sequence, msetNo, setNo. The numbers written into
			// the rows below follow the same parameters.
			List pairs=AppData.getNeatQueries().getPairs(seqNo,msetNo,setNo);
			if(pairs.size()>0){
				// Header rows have 19 cells: the accession at 0, ten blanks, the tag "AccnNo" at
				// 11, zeros for the mutation and pair numbers, then msetNo, the sequence number,
				// two zeros and setNo. The trailing cells sit at the same indexes as in probe
				// rows, so readers can use fixed columns.
				Vector seqAccnNoVector=new Vector();
				seqAccnNoVector.add(seqAccnNo);
				for(int k=0;k<10;k++){
					seqAccnNoVector.add("");
				}
				seqAccnNoVector.add("AccnNo");
				seqAccnNoVector.add(new Integer(0));
				seqAccnNoVector.add(new Integer(0));
				seqAccnNoVector.add(new Integer(msetNo));
				seqAccnNoVector.add(new Integer(seqNo));
				seqAccnNoVector.add(new Integer(0));
				seqAccnNoVector.add(new Integer(0));
				seqAccnNoVector.add(new Integer(setNo));
				probeRows.add(seqAccnNoVector);
				for(int j=0;j<pairs.size();j++){
					NEATProbePair neatPair=(NEATProbePair)pairs.get(j);
					List probes=neatPair.getProbesList();
					int mutNo=neatPair.getMutationNo();
					// A mutation number of -1 means the pair belongs to no mutation, and no
					// mutation header row is added.
					if(mutNo!=-1){
						Vector mutAccnNoVector=new Vector();
						String mutName=AppData.getMutationData().getMutationName(seqNo,mutNo);
						String mutNames=AppData.getMutationData().getMutationDetails(seqNo,mutNo);
						// The label reads "name (details)", built from the two mutation data
						// lookups.
						mutAccnNoVector.add(mutName+" ("+mutNames+")");
						for(int k=0;k<10;k++){
							mutAccnNoVector.add("");
						}
						mutAccnNoVector.add("Mutation");
						mutAccnNoVector.add(new Integer(neatPair.getMutationNo()));
						mutAccnNoVector.add(new Integer(neatPair.getPairNo()));
						mutAccnNoVector.add(new Integer(msetNo));
						mutAccnNoVector.add(new Integer(seqNo));
						mutAccnNoVector.add(new Integer(0));
						mutAccnNoVector.add(new Integer(0));
						mutAccnNoVector.add(new Integer(setNo));
						probeRows.add(mutAccnNoVector);
					}
					for(int k=0;k<probes.size();k++){
						Vector probeData=new Vector();
						NEATProbe probe=(NEATProbe)probes.get(k);
						int probeType=probe.getProbeType();
						String exonLocation="";
						// The exon list is fetched again for each probe. Only its start and end
						// positions and names are used.
						List exons=AppData.getMutationData().getExons(seqNo);
						String firstExon=new String("");
						String lastExon=new String("");
						// For sense probes (type 0) the stored start is the left end. For others
						// it is the right end. With start 100 and length 20, a sense probe spans
						// 100 to 119 and an anti-sense probe spans 81 to 100.
						int startPos=probe.getstartPos();
						int endPos;
						if(probe.getType()==0){
							endPos=startPos+probe.getLength()-1;
						}else{
							endPos=startPos;
							startPos=probe.getstartPos()-probe.getLength()+1;
						}
						int endLength=-1;
						// Each exon that contains the start sets firstExon, and each exon that
						// contains the end sets lastExon, so a later matching exon replaces an
						// earlier one. endLength stays -1 only when the sequence has no exons.
						for(int i1=0;i1<exons.size();i1++){
							Exon exon=(Exon)exons.get(i1);
							int probeRegion=exon.getStartPos();
							endLength=exon.getEndPos();
							if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
							if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
						}
						// the exon location is only shown when the sequence has exons
						if(endLength!=-1){
							// A probe from exon "2" to exon "3" gets " (2-3)", and one inside exon
							// "2" gets " (2)". If neither end lies in an exon, both names are
							// empty and the text is " ()".
							if(firstExon.equals(lastExon)){
								exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
							}else{
								exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
							}
						}
						String probeBases=probe.getFormattedBases();
						String prefix;
						if(probe.getType()==0){
							prefix="Sense ";
						}else{
							prefix="Anti-sense ";
						}

						// Probe types 1 and 2 are plain, 3 and 4 are wild, 5 and 6 are mutant. Odd
						// types get the PROBE1 label and even types the PROBE2 label, each after
						// the sense prefix.
						if(probeType==1){
							probeData.add(new StringBuilder().append(prefix).append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
						}else if(probeType==3){
							probeData.add(new StringBuilder().append(prefix).append("Wild ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
						}else if(probeType==5){
							probeData.add(new StringBuilder().append(prefix).append("Mutant ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
						}else if(probeType==2){
							probeData.add(new StringBuilder().append(prefix).append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
						}else if(probeType==4){
							probeData.add(new StringBuilder().append(prefix).append("Wild ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
						}else if(probeType==6){
							probeData.add(new StringBuilder().append(prefix).append("Mutant ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
						}
						// Cells 1 to 9 hold rating, formatted bases, stored start, length, Tm, GC,
						// hairpin ΔG, dimer ΔG and run length, all as text. The position cell
						// shows the stored start, not the span computed for the exon lookup.
						probeData.add(new StringBuilder().append(CellValues.format(probe.getRating())).toString());
						probeData.add(probeBases);
						probeData.add(new StringBuilder().append(CellValues.format(probe.getstartPos())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getLength())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getProbeTm())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getGCPer())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getHPDgIntr())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getDimerDgIntr())).toString());
						probeData.add(new StringBuilder().append(CellValues.format(probe.getRunLength())).toString());
						// Passes true for these set-scope rows, while setProbeRowsFromSearch
						// passes false. Cell 10 holds the underlined HTML "Complete" text or an
						// empty string.
						if(AppData.getNeatQueries().isBlastComplete(seqNo,probe.getProbeNo(),true)){
							probeData.add("<HTML><U>Complete</U></HTML>");
						}else{
							probeData.add("");
						}
						// The tail of the row: the "Probe" tag, the mutation number, the pair
						// number, msetNo, the sequence number, the probe number, the sense type
						// and setNo.
						probeData.add("Probe");
						probeData.add(new Integer(neatPair.getMutationNo()));
						probeData.add(new Integer(neatPair.getPairNo()));
						probeData.add(new Integer(msetNo));
						probeData.add(new Integer(seqNo));
						probeData.add(new Integer(probe.getProbeNo()));
						probeData.add(new Integer(probe.getType()));
						probeData.add(new Integer(setNo));
						probeRows.add(probeData);
					}
					// This is written once per pair at the same cell, so with several pairs the
					// last pair's rating label is what remains in column 1.
					String tempStr=CellValues.getRatingLabel(neatPair.getRating());
					probeModel.setValueAt(tempStr,sInfo.getRowIndex(),1);
				}
			}else{
				// A sequence without pairs gets status SEARCH_STATUS[3], the same status
				// writeExport and runMultiplex treat as not searched.
				probeModel.setValueAt(GeneralConstants.SEARCH_STATUS[3],sInfo.getRowIndex(),1);
			}
		}
	}

	public void clearTables() {
		// Called by refreshSetsPanel when no sets exist, so all three tables and the error text
		// are emptied together.
		neatSetModel.deleteAllRows();
		probeModel.deleteAllRows();
		((PDefaultTableModel)resultModel).deleteAllRows();
		frame.getNEATProbePanel().setError("");
	}

	public void onShow() {}

	public void onStart() {}

	public void exportResults() {
		// The results tab is selected first. The scope then picks the sequence list: the set's
		// sequences on the group analysis tab, otherwise the selected ones.
		frame.setSelectedResultTab(TableColumns.NEAT_RESULTS_TAB);
		boolean searchPerSet;
		List seqInfo;
		if(frame.getSeqInfoTabPane().getSelectedIndex()==frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			searchPerSet=true;
			seqInfo=frame.getNEATSetSeqInfo();
		}else{
			searchPerSet=false;
			seqInfo=frame.getSelectedSeqInfo();
		}
		NEATExportDlg exportDlg=new NEATExportDlg(frame,
			FileBundle.getValue("EXPORT_NEAT_RESULTS_HELP_INDEX"));
		if(exportDlg.showDlg()==0){
			// The DataSource range runs from 0 to the number of sequences. ExportThread receives
			// this object, the dialog, that DataSource and the sequence list. The progress dialog
			// is shown after the thread has started.
			DataSource dataSrc=new DataSource(0,seqInfo.size());
			ProgressDlg progressDlg=new ProgressDlg(frame,dataSrc,MenuBundle.getValue("EXPORT_NEAT_PROBES_PROGRESS_BAR_TITLE"),false);
			ExportThread exportThread=new ExportThread(this,exportDlg,dataSrc,seqInfo,searchPerSet);
			exportThread.start();
			progressDlg.showDlg();
		}
	}

	protected void writeExport(ExportInfo exportInfo,DataSource dataSrc,List seqInfo,boolean searchPerSet) {
		// With best-probe export, set scope writes only the selected master set and sequence scope
		// uses the checked pairs only.
		boolean exportBestProbe=exportInfo.getExportOptions().isExportBestOligo();
		ExportWriter exportWriter=new ExportWriter(frame,exportInfo.getExportOptions(),exportInfo.getExportTarget(),dataSrc);
		List seqParas=exportInfo.getParams(new Integer(NEATExportDlg.SEQ_PARAM));
		List neatParas=exportInfo.getParams(new Integer(NEATExportDlg.NEAT_PARAM));

		// rowParams is shared by every sequence. The MUTATIONSITE column is added or removed
		// according to hasRecords, and that change stays in effect for later sequences until it is
		// changed again.
		List rowParams=new ArrayList();
		rowParams.addAll(seqParas);
		rowParams.addAll(neatParas);

		// searchedSeqParas, ending in an " Error " column, is later passed to exportMutationErrors
		// for the sequences with status SEARCH_STATUS[3]. notSearchedSeqParas, ending in the
		// quoted not-searched text, is passed to exportNotPerformed for the status [0] sequences.
		List searchedSeqParas=new ArrayList();
		searchedSeqParas.addAll(seqParas);
		searchedSeqParas.add(" Error ");
		List notSearchedSeqParas=new ArrayList();
		notSearchedSeqParas.addAll(seqParas);
		notSearchedSeqParas.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		List searchedSeqInfo=new ArrayList();
		List notSearchedSeqInfo=new ArrayList();
		List errorSeqInfo=new ArrayList();
		List allSeqInfo=new ArrayList();
		// Both stay -1 in sequence scope, the no-set value the stored sequence results use.
		int setNo=-1;
		int msetNo=-1;
		if(searchPerSet){
			// Set scope exports one block per master set number: just the selected set's master
			// set for best-probe export, otherwise every number returned by getSetNos.
			int setNumber=((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getSetNo();
			List allSetSeqInfo=new ArrayList();
			if(exportBestProbe){
				allSetSeqInfo.add(new Integer(((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getMSetNo()));
			}else{
				allSetSeqInfo=AppData.getNeatQueries().getSetNos(setNumber);
			}
			for(int i1=0;i1<allSetSeqInfo.size();i1++){
				int multNo=((Integer)allSetSeqInfo.get(i1)).intValue();
				List notSrchdSeqInfo=new ArrayList();
				List errSeqInfo=new ArrayList();
				List serchedSeqInfo=new ArrayList();
				List alSeqInfo=new ArrayList();
				Iterator mutatedSeqInfoIterator=seqInfo.iterator();
				// Each master set's block opens with two empty rows, a "Set No n" row (for example
				// "Set No 3") and another empty row.
				List wrapperList=new ArrayList();
				wrapperList.add(new ArrayList());
				wrapperList.add(new ArrayList());
				List rowData=new ArrayList();
				rowData.add("Set No "+multNo);
				wrapperList.add(rowData);
				wrapperList.add(new ArrayList());
				if(ExportWriter.FORMATTED){
					exportWriter.writeFormattedRows(wrapperList,mutationColumn,columnCount);
				}else{
					exportWriter.writeRows(wrapperList);
				}
				while(mutatedSeqInfoIterator.hasNext()){
					SeqInfo sInfo=(SeqInfo)mutatedSeqInfoIterator.next();
					int seqNo=sInfo.getSeqNo();
					// The status of each sequence is read from the database for this master set
					// and set. Status [3] is collected as not searched, status [0] as an error,
					// and anything else as searched, always by sequence id.
					String seqSearchStatus=AppData.getNeatQueries().getProbeSearchStatus(seqNo,multNo,setNumber);
					if(seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])){
						notSrchdSeqInfo.add(sInfo.getSeqId());
					}else if(seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])){
						errSeqInfo.add(sInfo.getSeqId());
					}else{
						serchedSeqInfo.add(sInfo.getSeqId());
					}
					alSeqInfo.add(sInfo.getSeqId());
				}

				if(serchedSeqInfo.size()>0){
					for(int i2=0;i2<serchedSeqInfo.size();i2++){
						// A fresh map per sequence keeps one sequence's mutation sites out of the
						// next sequence's rows.
						mutationSites=new HashMap();
						// The sequence id is cast to Integer and used as the sequence number in
						// the queries below.
						int seqNo=((Integer)serchedSeqInfo.get(i2)).intValue();
						// The binding and primer fields must be loaded before either row builder
						// runs, because both builders read them.
						loadBindingInfo(seqNo,setNumber);
						Iterator labelIterator=AppData.getNeatQueries().getPairProbeNos(seqNo,multNo,setNumber).iterator();
						// On the mutation path, every probe-number group is merged into
						// mutationSites first, and each site's rows are written only after all
						// groups are read. On the plain path, each group's rows are written as
						// soon as they are built.
						if(hasRecords(seqNo,multNo,setNumber)){
							if(!rowParams.contains("EXONMUTATIONINFO.MUTATIONSITE")){
								rowParams.add("EXONMUTATIONINFO.MUTATIONSITE");
							}
							while(labelIterator.hasNext()){
								buildRowsFromResult(AppData.getNeatQueries().exportMutationPropsAll(rowParams,seqNo,multNo,setNumber,(List)labelIterator.next()),seqNo);
							}
							Iterator mutationsLabelSite=mutationSites.keySet().iterator();
							while(mutationsLabelSite.hasNext()){
								String mutatedSite=(String)mutationsLabelSite.next();
								ArrayList list1=(ArrayList)mutationSites.get(mutatedSite);
								if(ExportWriter.FORMATTED){
									exportWriter.writeFormattedRows(list1,mutationColumn,columnCount);
									// continue skips the unformatted writeRows call after a
									// formatted write.
									continue;
								}
								exportWriter.writeRows(list1);
							}
						}else{
							rowParams.remove("EXONMUTATIONINFO.MUTATIONSITE");
							while(labelIterator.hasNext()){
								List probesRows=buildExportRows(AppData.getNeatQueries().exportAllProps(rowParams,seqNo,multNo,setNumber,(List)labelIterator.next()),seqNo);
								if(ExportWriter.FORMATTED){
									exportWriter.writeFormattedRows(probesRows,mutationColumn,columnCount);
									continue;
								}
								exportWriter.writeRows(probesRows);
							}
						}
					}
				}
				// Each not-searched sequence is exported with its own query, wrapped in a
				// one-element list.
				if(notSrchdSeqInfo.size()>0){
					for(int i2=0;i2<notSrchdSeqInfo.size();i2++){
						List wrapSeqInfo=new ArrayList();
						wrapSeqInfo.add(notSrchdSeqInfo.get(i2));
						ResultSet accRS=AppData.getNeatQueries().exportMutationErrors(searchedSeqParas,wrapSeqInfo,multNo,setNumber);
						if(ExportWriter.FORMATTED){
							exportWriter.writeFormattedResultSet(accRS);
						}else{
							exportWriter.writeResultSet(accRS);
						}
					}
				}
				// All error sequences are exported with a single query.
				if(errSeqInfo.size()>0){
					ResultSet errRS=AppData.getNeatQueries().exportNotPerformed(notSearchedSeqParas,errSeqInfo);
					if(ExportWriter.FORMATTED){
						exportWriter.writeFormattedResultSet(errRS);
					}else{
						exportWriter.writeResultSet(errRS);
					}
				}
			}
		}else{
			for(int i=0;i<seqInfo.size();i++){
				SeqInfo sInfo=(SeqInfo)seqInfo.get(i);
				// In sequence scope the status is taken from the status column of the search
				// status table, not from the database.
				String seqSearchStatus=(String)frame.getSearchStatusTable().
					getModel().getValueAt(sInfo.getRowIndex(),TableColumns.SEARCH_STATUS_COL);
				if(seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]))
					notSearchedSeqInfo.add(sInfo.getSeqId());
				else if(seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
					errorSeqInfo.add(sInfo.getSeqId());
				else
					searchedSeqInfo.add(sInfo.getSeqId());
				allSeqInfo.add(sInfo.getSeqId());
			}
			if(searchedSeqInfo.size()>0){
				for(int i=0;i<searchedSeqInfo.size();i++){
					mutationSites=new HashMap();
					int seqNo=((Integer)searchedSeqInfo.get(i)).intValue();
					loadBindingInfo(seqNo,msetNo);
					// Best-probe export takes the checked pairs through getCheckedPairProbeNos
					// with exportMutationProps or exportProps. Full export takes every pair
					// through getPairProbeNos and the ...All queries.
					if(exportBestProbe){
						Iterator mutLabelIterator=AppData.getNeatQueries().getCheckedPairProbeNos(seqNo,setNo,msetNo).iterator();
						if(hasRecords(seqNo,setNo,msetNo)){
							if(!rowParams.contains("EXONMUTATIONINFO.MUTATIONSITE")){
								rowParams.add("EXONMUTATIONINFO.MUTATIONSITE");
							}
							while(mutLabelIterator.hasNext()){
								buildRowsFromResult(AppData.getNeatQueries().exportMutationProps(rowParams,seqNo,setNo,msetNo,(List)mutLabelIterator.next()),seqNo);
							}
							Iterator mutationsLabelSite=mutationSites.keySet().iterator();
							while(mutationsLabelSite.hasNext()){
								String mutatedSite=(String)mutationsLabelSite.next();
								ArrayList list1=(ArrayList)mutationSites.get(mutatedSite);
								if(ExportWriter.FORMATTED){
									exportWriter.writeFormattedRows(list1,mutationColumn,columnCount);
									continue;
								}
								exportWriter.writeRows(list1);
							}
							// After the mutation-site rows are written, continue moves on to the
							// next sequence, so the plain export below does not run for it.
							continue;
						}
						rowParams.remove("EXONMUTATIONINFO.MUTATIONSITE");
						while(mutLabelIterator.hasNext()){
							List probesRows=buildExportRows(AppData.getNeatQueries().exportProps(rowParams,seqNo,setNo,msetNo,(List)mutLabelIterator.next()),seqNo);
							if(ExportWriter.FORMATTED){
								exportWriter.writeFormattedRows(probesRows,mutationColumn,columnCount);
								continue;
							}
							exportWriter.writeRows(probesRows);
						}
					}else{
						Iterator mutLabelIterator=AppData.getNeatQueries().getPairProbeNos(seqNo,setNo,msetNo).iterator();
						if(hasRecords(seqNo,setNo,msetNo)){
							if(!rowParams.contains("EXONMUTATIONINFO.MUTATIONSITE")){
								rowParams.add("EXONMUTATIONINFO.MUTATIONSITE");
							}
							while(mutLabelIterator.hasNext()){
								buildRowsFromResult(AppData.getNeatQueries().exportMutationPropsAll(rowParams,seqNo,setNo,msetNo,(List)mutLabelIterator.next()),seqNo);
							}
							Iterator mutationsLabelSite=mutationSites.keySet().iterator();
							while(mutationsLabelSite.hasNext()){
								String mutatedSite=(String)mutationsLabelSite.next();
								ArrayList list1=(ArrayList)mutationSites.get(mutatedSite);
								if(ExportWriter.FORMATTED){
									exportWriter.writeFormattedRows(list1,mutationColumn,columnCount);
									continue;
								}
								exportWriter.writeRows(list1);
							}
							continue;
						}
						rowParams.remove("EXONMUTATIONINFO.MUTATIONSITE");
						while(mutLabelIterator.hasNext()){
							List probesRows=buildExportRows(AppData.getNeatQueries().exportAllProps(rowParams,seqNo,setNo,msetNo,(List)mutLabelIterator.next()),seqNo);
							if(ExportWriter.FORMATTED){
								exportWriter.writeFormattedRows(probesRows,mutationColumn,columnCount);
								continue;
							}
							exportWriter.writeRows(probesRows);
						}
					}
				}
			}
			if(notSearchedSeqInfo.size()>0){
				for(int i=0;i<notSearchedSeqInfo.size();i++){
					List wrapSeqInfo=new ArrayList();
					wrapSeqInfo.add(notSearchedSeqInfo.get(i));
					ResultSet accRS=AppData.getNeatQueries().exportMutationErrors(searchedSeqParas,wrapSeqInfo,setNo,msetNo);
					if(ExportWriter.FORMATTED){
						exportWriter.writeFormattedResultSet(accRS);
					}else{
						exportWriter.writeResultSet(accRS);
					}
				}
			}
			if(errorSeqInfo.size()>0){
				ResultSet errRS=AppData.getNeatQueries().exportNotPerformed(notSearchedSeqParas,errorSeqInfo);
				if(ExportWriter.FORMATTED){
					exportWriter.writeFormattedResultSet(errRS);
				}else{
					exportWriter.writeResultSet(errRS);
				}
			}
		}
		// finishFormatting is called only in formatted mode, and always after finishExport.
		exportWriter.finishExport();
		if(ExportWriter.FORMATTED) exportWriter.finishFormatting();
	}

	public void loadBindingInfo(int seqNo,int msetNo) {
		try{
			// Every row of the result set is read, so the fields end up with the last row's
			// values. With no rows, the fields keep the previous sequence's values.
			ResultSet rs=AppData.getNeatQueries().getBindingSites(seqNo,msetNo);
			while(rs.next()){
				labelBindingPos=rs.getInt("LABELBINDINGSITEPOSITION");
				// When the label ID is not marked selected, both label fields become a single
				// space, even if the database holds values.
				if(rs.getBoolean("LABELIDSELECTED")){
					labelBindingSite=rs.getString("LABELBINDINGSITE");
					if(labelBindingSite.length()==0)
						labelBindingSite=" ";
					labelBindingId=rs.getString("LABELBINDINGID");
					if(labelBindingId.length()==0)
						labelBindingId=" ";
				}else{
					labelBindingSite=" ";
					labelBindingId=" ";
				}
				arrayBindingPos=rs.getInt("ARRAYBINDINGSITEPOSITION");
				if(rs.getBoolean("ARRAYIDSELECTED")){
					arrayBindingSite=rs.getString("ARRAYBINDINGSITE");
					if(arrayBindingSite.length()==0)
						arrayBindingSite=" ";
					arrayBindingId=rs.getString("ARRAYBINDINGID");
					if(arrayBindingId.length()==0)
						arrayBindingId=" ";
				}else{
					arrayBindingSite=" ";
					arrayBindingId=" ";
				}
				leftPrimer=rs.getString("LEFTPRIMER");
				if(leftPrimer.length()==0)
					leftPrimer=" ";
				rightPrimer=rs.getString("RIGHTPRIMER");
				if(rightPrimer.length()==0)
					rightPrimer=" ";
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
	}

	public void buildRowsFromResult(ResultSet probes,int seqNo) {
		// Builds eight rows per call: 0 is the mutation site header, 1 and 2 are the wild type 3
		// and type 4 probes, 3 is the wild amplicon, 4 and 5 are the mutant type 5 and type 6
		// probes, 6 is the mutant amplicon, and 7 stays empty. The rows are then appended to the
		// mutation site's list in mutationSites.
		try{
			ResultSetMetaData metaData=probes.getMetaData();
			int columns=metaData.getColumnCount();
			List rows=new ArrayList();
			for(int i=0;i<8;i++) rows.add(new ArrayList());
			List data=new ArrayList();
			String mutationSite="";
			int count=0;
			int ampliconSeqCol=0;
			int ampliconLabelCol=0;
			String wildLigBases="";
			String wildPhosBases="";
			String wildLigSeq="";
			String wildPhosSeq="";
			String mutLigBases="";
			String mutPhosBases="";
			String mutLigSeq="";
			String mutPhosSeq="";
			int sense=1;
			while(probes.next()){
				List rowData=new ArrayList();
				mutationSite=probes.getString("MUTATIONSITE");
				// Column 1 holds the id used to look up the mutation name at this site.
				int mID=probes.getInt(1);
				data=(ArrayList)mutationSites.get(mutationSite);
				// Only the first group seen for a site gets the "site (name )" header. When the
				// site already has rows, row 0 stays an empty list and the new eight rows are
				// appended after the earlier ones.
				if(data==null){
					data=new ArrayList();
					List tempList=new ArrayList();
					String mName=AppData.getMutationData().getMutationNameAtSite(mID,mutationSite);
					tempList.add(new StringBuilder().append(mutationSite).append(" (").append(mName).append(" )").toString());
					rows.remove(0);
					rows.add(0,tempList);
				}

				int pType=probes.getInt("PROBETYPE");
				count++;
				// Copies columns 2 up to four before the last, skipping column 1 and the final
				// three. With 20 columns, j runs from 2 to 16.
				for(int j=2;j<columns-3;j++){
					String fieldName=metaData.getColumnName(j);
					// The PROBETYPE cell is replaced by a label that includes the exon location.
					// Its column is remembered so the amplicon label can be placed in it.
					if(pType==3){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int i1=0;i1<exons.size();i1++){
								Exon exon=(Exon)exons.get(i1);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append("Wild ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
							ampliconLabelCol=j;
							continue;
						}
						// The ligation probe sequence is shown with a leading "L", or as "L#seq#"
						// in formatted mode. Its column marks where the amplicon sequence goes,
						// and the column before it becomes mutationColumn.
						if(fieldName.equals("SEQBASE")){
							wildLigSeq=probes.getString(fieldName);
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append("L#").append(wildLigSeq).append("#").toString());
							else
								rowData.add(new StringBuilder().append("L").append(wildLigSeq).toString());
							ampliconSeqCol=j;
							mutationColumn=j-1;
						}else if(fieldName.equals("FORMATTEDBASES")){
							// The formatted bases are not copied into the row. Their tag-free text
							// is kept for the primer column of unformatted exports.
							wildLigBases=stripTags(probes.getString(fieldName));
						}else if(fieldName.equals("LENGTH")){
							rowData.add(new Integer(probes.getInt(fieldName)));
						}else{
							rowData.add(probes.getObject(j));
						}
					}else if(pType==4){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int i1=0;i1<exons.size();i1++){
								Exon exon=(Exon)exons.get(i1);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append("Wild ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
							continue;
						}
						if(fieldName.equals("SEQBASE")){
							wildPhosSeq=probes.getString(fieldName);
							// The phosphorothioate probe sequence is shown with a trailing "S", or
							// as "seq#S#" in formatted mode.
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append(wildPhosSeq).append("#").append("S").append("#").toString());
							else
								rowData.add(new StringBuilder().append(wildPhosSeq).append("S").toString());
							ampliconSeqCol=j;
						}else if(fieldName.equals("FORMATTEDBASES")){
							wildPhosBases=stripTags(probes.getString(fieldName));
						}else{
							rowData.add(probes.getObject(j));
						}
					}else if(pType==5){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int i1=0;i1<exons.size();i1++){
								Exon exon=(Exon)exons.get(i1);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append("Mutant ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
							ampliconLabelCol=j;
							continue;
						}
						if(fieldName.equals("SEQBASE")){
							mutLigSeq=probes.getString(fieldName);
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append("L#").append(mutLigSeq).append("#").toString());
							else
								rowData.add(new StringBuilder().append("L").append(mutLigSeq).toString());
							ampliconSeqCol=j;
							mutationColumn=j-1;
						}else if(fieldName.equals("FORMATTEDBASES")){
							mutLigBases=stripTags(probes.getString(fieldName));
						}else if(fieldName.equals("LENGTH")){
							rowData.add(new Integer(probes.getInt(fieldName)));
						}else{
							rowData.add(probes.getObject(j));
						}
					}else if(pType==6){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int i1=0;i1<exons.size();i1++){
								Exon exon=(Exon)exons.get(i1);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append("Mutant ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
							continue;
						}
						if(fieldName.equals("SEQBASE")){
							mutPhosSeq=probes.getString(fieldName);
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append(mutPhosSeq).append("#").append("S").append("#").toString());
							else
								rowData.add(new StringBuilder().append(mutPhosSeq).append("S").toString());
							ampliconSeqCol=j;
						}else if(fieldName.equals("FORMATTEDBASES")){
							mutPhosBases=stripTags(probes.getString(fieldName));
						}else{
							rowData.add(probes.getObject(j));
						}
					}
				}
				// Types 4 and 6 get the left primer and the sites at position 2. Types 3 and 5 get
				// the right primer and the sites at position 1. A row of any other type is dropped
				// by the continue.
				if(pType!=3 && pType!=5){
					if(pType!=4 && pType!=6){
						continue;
					}
					rowData.add(leftPrimer);
					if(labelBindingPos==2){
						rowData.add(labelBindingSite);
						rowData.add(labelBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					if(arrayBindingPos==2){
						rowData.add(arrayBindingSite);
						rowData.add(arrayBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					String primerCol;
					if(ExportWriter.FORMATTED){
						if(pType==4){
							// The formatted primer cell joins the segments with '#'. With left
							// primer "AAA", a label site "CC" at position 2, the array site at
							// position 1 and probe "GG", it reads "AAA#CC# #GG#S#".
							primerCol=new StringBuilder().append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#").append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(wildPhosSeq).append("#").append("S").append("#").toString();
						}else{
							primerCol=new StringBuilder().append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#").append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(mutPhosSeq).append("#").append("S").append("#").toString();
						}
					}else if(pType==4){
						primerCol=wildPhosBases;
					}else{
						primerCol=mutPhosBases;
					}
					rowData.add(primerCol);
					if(pType==4){
						// Each probe row replaces a fixed slot among the eight rows, so if a type
						// occurs twice the later probe wins.
						rows.remove(2);
						rows.add(2,rowData);
						continue;
					}
					rows.remove(5);
					rows.add(5,rowData);
				}else{
					rowData.add(rightPrimer);
					if(labelBindingPos==1){
						rowData.add(labelBindingSite);
						rowData.add(labelBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					if(arrayBindingPos==1){
						rowData.add(arrayBindingSite);
						rowData.add(arrayBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					String primerCol;
					if(ExportWriter.FORMATTED){
						if(pType==3){
							primerCol=new StringBuilder().append("L#").append(wildLigSeq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ").append("#").append(rightPrimer).append("#").toString();
						}else{
							primerCol=new StringBuilder().append("L#").append(mutLigSeq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ").append("#").append(rightPrimer).append("#").toString();
						}
					}else if(pType==3){
						primerCol=wildLigBases;
					}else{
						primerCol=mutLigBases;
					}
					rowData.add(primerCol);
					if(pType==3){
						rows.remove(1);
						rows.add(1,rowData);
						continue;
					}
					rows.remove(4);
					rows.add(4,rowData);
				}
			}
			// The formatted writer is given the raw column count of the result set.
			columnCount=columns;
			String highlightedSeq1Ampl;
			String highlightedSeq2Ampl;
			if(ExportWriter.FORMATTED){
				// Orientation comes from the sense type of the last PROBETYPE cell read. Type 0
				// builds 5' to 3' as left primer, position 2 sites, phosphorothioate probe, "SL",
				// ligation probe, position 1 sites, right primer. Other types build the reverse
				// complements in the opposite order, starting from 3'.
				if(sense==0){
					highlightedSeq1Ampl=new StringBuilder().append("5'#").append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#")
						.append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(wildPhosSeq).append("#").append("SL").append("#")
						.append(wildLigSeq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ")
						.append("#").append(rightPrimer).append("#").append("3'").append("#").toString();
					highlightedSeq2Ampl=new StringBuilder().append("5'#").append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#")
						.append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(mutPhosSeq).append("#").append("SL").append("#")
						.append(mutLigSeq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ")
						.append("#").append(rightPrimer).append("#").append("3'").append("#").toString();
				}else{
					highlightedSeq1Ampl=new StringBuilder().append("3'#").append(CellValues.reverseComplement(rightPrimer)).append("#").append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):" ")
						.append("#").append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):" ").append("#").append(CellValues.reverseComplement(wildLigSeq)).append("#")
						.append("LS").append("#").append(CellValues.reverseComplement(wildPhosSeq)).append("#").append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):" ")
						.append("#").append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):" ").append("#").append(CellValues.reverseComplement(leftPrimer)).append("#")
						.append("5'").append("#").toString();
					highlightedSeq2Ampl=new StringBuilder().append("3'#").append(CellValues.reverseComplement(rightPrimer)).append("#").append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):" ")
						.append("#").append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):" ").append("#").append(CellValues.reverseComplement(mutLigSeq)).append("#")
						.append("LS").append("#").append(CellValues.reverseComplement(mutPhosSeq)).append("#").append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):" ")
						.append("#").append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):" ").append("#").append(CellValues.reverseComplement(leftPrimer)).append("#")
						.append("5'").append("#").toString();
				}
			}else if(sense==0){
				// Unformatted with no sites at either position, the result is "5'" + left primer +
				// phosphorothioate probe + "SL" + ligation probe + right primer + "3'".
				highlightedSeq1Ampl=new StringBuilder().append("5'").append(leftPrimer).append(labelBindingPos==2?labelBindingSite:"").append(arrayBindingPos==2?arrayBindingSite:"").append(wildPhosSeq)
					.append("SL").append(wildLigSeq).append(arrayBindingPos==1?arrayBindingSite:"").append(labelBindingPos==1?labelBindingSite:"").append(rightPrimer)
					.append("3'").toString();
				highlightedSeq2Ampl=new StringBuilder().append("5'").append(leftPrimer).append(labelBindingPos==2?labelBindingSite:"").append(arrayBindingPos==2?arrayBindingSite:"").append(mutPhosSeq)
					.append("SL").append(mutLigSeq).append(arrayBindingPos==1?arrayBindingSite:"").append(labelBindingPos==1?labelBindingSite:"").append(rightPrimer)
					.append("3'").toString();
			}else{
				highlightedSeq1Ampl=new StringBuilder().append("3'").append(CellValues.reverseComplement(rightPrimer)).append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):"").append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):"")
					.append(CellValues.reverseComplement(wildLigSeq)).append("LS").append(CellValues.reverseComplement(wildPhosSeq)).append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):"")
					.append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):"").append(CellValues.reverseComplement(leftPrimer)).append("5'").toString();
				highlightedSeq2Ampl=new StringBuilder().append("3'").append(CellValues.reverseComplement(rightPrimer)).append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):"").append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):"")
					.append(CellValues.reverseComplement(mutLigSeq)).append("LS").append(CellValues.reverseComplement(mutPhosSeq)).append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):"")
					.append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):"").append(CellValues.reverseComplement(leftPrimer)).append("5'").toString();
			}
			List mutTypeRow=new ArrayList();
			List mutTypeTempRow=new ArrayList();
			// Each amplicon row starts with twelve blanks. "Amplicon" is inserted at the PROBETYPE
			// column minus 2 and the sequence at the SEQBASE column minus 2, because row cells are
			// counted from result column 2. Each insert shifts the later cells, so the row grows
			// to fourteen cells.
			for(int j=0;j<12;j++){
				mutTypeRow.add("");
				mutTypeTempRow.add("");
			}
			mutTypeRow.add(ampliconLabelCol-2,"Amplicon");
			mutTypeRow.add(ampliconSeqCol-2,highlightedSeq1Ampl);
			rows.remove(3);
			rows.add(3,mutTypeRow);
			mutTypeTempRow.add(ampliconLabelCol-2,"Amplicon");
			mutTypeTempRow.add(ampliconSeqCol-2,highlightedSeq2Ampl);
			rows.remove(6);
			rows.add(6,mutTypeTempRow);
			// The whole eight-row block is appended under the site of the last result row read.
			data.addAll(rows);
			mutationSites.put(mutationSite,data);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** Returns the text found between the '>' and '<' of the given HTML formatted bases. */
	public String stripTags(String gs) {
		// At each '>' that is not followed by '<', the text up to the next '<' is appended.
		// "<u>AC</u>" yields "AC". Text after the last '<' is not kept, because a following '<' is
		// required.
		String bases="";
		for(int i=0;gs.indexOf('>',i)!=-1;i++){
			if(gs.charAt(i)=='>' && (i+1)!=gs.length() && gs.charAt(i+1)!='<'
					&& gs.indexOf('<',i)!=-1)
				bases=bases+gs.substring(i+1,gs.indexOf('<',i-1));
		}
		return bases;
	}

	public List buildExportRows(ResultSet probes,int seqNo) {
		// Builds rows for results without mutation sites. The first result row becomes probe 1
		// with the right primer and the position 1 sites, and the second becomes probe 2 with the
		// left primer and the position 2 sites. An amplicon row and an empty separator row follow.
		List rows=new ArrayList();
		try{
			ResultSetMetaData metaData=probes.getMetaData();
			int columns=metaData.getColumnCount();
			int rowNo=0;
			String group1Seq="";
			String group2Bases="";
			String b1Seq="";
			String group2Seq="";
			int sequenceRow=0;
			int mutationSiteRow=0;
			int sense=1;
			while(probes.next()){
				List rowData=new ArrayList();
				rowNo++;
				// Columns 1 up to three before the last are copied. Rows after the second add no
				// cells and are kept as empty lists.
				for(int i=1;i<=columns-3;i++){
					String fieldName=metaData.getColumnName(i);
					if(rowNo==1){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int j=0;j<exons.size();j++){
								Exon exon=(Exon)exons.get(j);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength)
									firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength)
									lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
							mutationSiteRow=i;
							continue;
						}
						if(fieldName.equals("SEQBASE")){
							b1Seq=probes.getString(fieldName);
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append("L#").append(b1Seq).append("#").toString());
							else
								rowData.add(new StringBuilder().append("L").append(b1Seq).toString());
							sequenceRow=i;
							// Unlike buildRowsFromResult, mutationColumn here is the SEQBASE
							// column itself, not the one before it.
							mutationColumn=i;
						}else if(fieldName.equals("FORMATTEDBASES")){
							group1Seq=stripTags(probes.getString(fieldName));
						}else if(fieldName.equals("LENGTH")){
							rowData.add(new Integer(probes.getInt(fieldName)));
						}else{
							rowData.add(probes.getObject(i));
						}
					}else if(rowNo==2){
						if(fieldName.equals("PROBETYPE")){
							List exons=AppData.getMutationData().getExons(seqNo);
							String firstExon=new String("");
							String lastExon=new String("");
							String exonLocation="";
							int startPos=probes.getInt("STARTPOS");
							int probeLen=probes.getInt("LENGTH");
							sense=probes.getInt("SENSETYPE");
							int endPos;
							if(sense==0){
								endPos=startPos+probeLen-1;
							}else{
								endPos=startPos;
								startPos=startPos-probeLen+1;
							}
							int endLength=-1;
							for(int j=0;j<exons.size();j++){
								Exon exon=(Exon)exons.get(j);
								int probeRegion=exon.getStartPos();
								endLength=exon.getEndPos();
								if(startPos>=probeRegion && startPos<=endLength)
									firstExon=exon.getExonName();
								if(endPos>=probeRegion && endPos<=endLength)
									lastExon=exon.getExonName();
							}
							if(endLength!=-1){
								if(firstExon.equals(lastExon)){
									exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
								}else{
									exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
								}
							}
							rowData.add(new StringBuilder().append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
							mutationSiteRow=i;
							continue;
						}
						if(fieldName.equals("SEQBASE")){
							group2Seq=probes.getString(fieldName);
							if(ExportWriter.FORMATTED)
								rowData.add(new StringBuilder().append(group2Seq).append("#").append("S").append("#").toString());
							else
								rowData.add(new StringBuilder().append(group2Seq).append("S").toString());
							sequenceRow=i;
						}else if(fieldName.equals("FORMATTEDBASES")){
							group2Bases=stripTags(probes.getString(fieldName));
						}else{
							rowData.add(probes.getObject(i));
						}
					}
				}
				if(rowNo==1){
					rowData.add(rightPrimer);
					if(labelBindingPos==1){
						rowData.add(labelBindingSite);
						rowData.add(labelBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					if(arrayBindingPos==1){
						rowData.add(arrayBindingSite);
						rowData.add(arrayBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					String primerCol;
					if(ExportWriter.FORMATTED){
						primerCol=new StringBuilder().append("L#").append(b1Seq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ").append("#").append(rightPrimer).append("#").toString();
					}else{
						primerCol=group1Seq;
					}
					rowData.add(primerCol);
				}else if(rowNo==2){
					rowData.add(leftPrimer);
					if(labelBindingPos==2){
						rowData.add(labelBindingSite);
						rowData.add(labelBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					if(arrayBindingPos==2){
						rowData.add(arrayBindingSite);
						rowData.add(arrayBindingId);
					}else{
						rowData.add("");
						rowData.add("");
					}
					String primerCol;
					if(ExportWriter.FORMATTED){
						primerCol=new StringBuilder().append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#").append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(group2Seq).append("#").append("S").append("#").toString();
					}else{
						primerCol=group2Bases;
					}
					rowData.add(primerCol);
				}
				rows.add(rowData);
			}
			// Each row drops the FORMATTEDBASES cell and gains six cells (primer, label site and
			// id, array site and id, primer column). With 15 columns that is 12 - 1 + 6 = 17,
			// which equals 15 - 3 + 5.
			columnCount=columns-3+5;
			List amplRows=new ArrayList();
			for(int j=0;j<12;j++)
				amplRows.add("");
			String dataDisplay;
			if(ExportWriter.FORMATTED){
				if(sense==0){
					dataDisplay=new StringBuilder().append("5'#").append(leftPrimer).append("#").append(labelBindingPos==2?labelBindingSite:" ").append("#")
						.append(arrayBindingPos==2?arrayBindingSite:" ").append("#").append(group2Seq).append("#").append("SL").append("#")
						.append(b1Seq).append("#").append(arrayBindingPos==1?arrayBindingSite:" ").append("#").append(labelBindingPos==1?labelBindingSite:" ")
						.append("#").append(rightPrimer).append("#").append("3'").append("#").toString();
				}else{
					dataDisplay=new StringBuilder().append("3'#").append(CellValues.reverseComplement(rightPrimer)).append("#").append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):" ").append("#")
						.append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):" ").append("#").append(CellValues.reverseComplement(b1Seq)).append("#").append("LS")
						.append("#").append(CellValues.reverseComplement(group2Seq)).append("#").append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):" ").append("#")
						.append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):" ").append("#").append(CellValues.reverseComplement(leftPrimer)).append("#").append("5'")
						.append("#").toString();
				}
			}else if(sense==0){
				dataDisplay=new StringBuilder().append("5'").append(leftPrimer).append(labelBindingPos==2?labelBindingSite:"").append(arrayBindingPos==2?arrayBindingSite:"").append(group2Seq)
					.append("SL").append(b1Seq).append(arrayBindingPos==1?arrayBindingSite:"").append(labelBindingPos==1?labelBindingSite:"").append(rightPrimer)
					.append("3'").toString();
			}else{
				dataDisplay=new StringBuilder().append("3'").append(CellValues.reverseComplement(rightPrimer)).append(labelBindingPos==1?CellValues.reverseComplement(labelBindingSite):"").append(arrayBindingPos==1?CellValues.reverseComplement(arrayBindingSite):"")
					.append(CellValues.reverseComplement(b1Seq)).append("LS").append(CellValues.reverseComplement(group2Seq)).append(arrayBindingPos==2?CellValues.reverseComplement(arrayBindingSite):"")
					.append(labelBindingPos==2?CellValues.reverseComplement(labelBindingSite):"").append(CellValues.reverseComplement(leftPrimer)).append("5'").toString();
			}
			// The offset is 1 because the column loop starts at 1.
			amplRows.add(mutationSiteRow-1,"Amplicon");
			amplRows.add(sequenceRow-1,dataDisplay);
			rows.add(amplRows);
			rows.add(new ArrayList());
			return rows;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return rows;
	}

	public void onClose() {}

	public void showAlternates() {
		// The status bar text and the cursor are reset at the end for both scopes, including when
		// no sequence is selected.
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_ALT_NEAT_PROBE"));
		if(frame.getSeqInfoTabPane().getSelectedIndex()!=frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			List seqInfo=frame.getSelectedSeqInfo();
			if(!seqInfo.isEmpty()){
				frame.setSelectedResultTab(TableColumns.NEAT_RESULTS_TAB);
				SeqInfo neatSeqInfo=(SeqInfo)seqInfo.get(0);
				int seqNo=neatSeqInfo.getSeqNo();
				// With no selected row, row 0 is used. Its cell 12 gives proNum, the mutation
				// number, and -1 selects the generic dialog title.
				int selectedRow=frame.getNEATProbePanel().getTable().getSelectedRow();
				Vector tableData=((PDefaultTableModel)frame.getNEATProbePanel().getTable().getModel()).getDataVector();
				if(selectedRow==-1)
					selectedRow=0;
				int proNum=((Integer)((Vector)tableData.get(selectedRow)).get(PROBE_NO_COL)).intValue();
				String dlgTitle;
				if(proNum==-1)
					dlgTitle=MenuBundle.getValue("ALT_NEAT_DLG_TITLE");
				else
					dlgTitle=new StringBuilder().append("All Probes for ").append(AppData.getMutationData().getMutationName(seqNo,proNum)).append(" Mutation").toString();

				// If the first result row is a "Mutation" header, the mutant alternate dialog
				// opens. Otherwise the plain alternate dialog opens, with an extra "Type" column.
				if(((String)((Vector)tableData.get(0)).get(11)).equals("Mutation")){
					Vector obj=new Vector();
					obj.add(new ColumnInfo(" # "));
					obj.add(new ColumnInfo(MenuBundle.getValue("RATING"),
							"ArrowUp.gif","ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("BASES")));
					obj.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
							MenuBundle.getValue("BP_LBL"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("TM"),
							MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
							"ArrowUp.gif","ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
							MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
							MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
							MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
					Vector obj1=new Vector();
					PDefaultTableModel alternateMutantModel=
						new PDefaultTableModel(obj1,obj);
					NEATMutantAlternateProbeDlg altrntPrbDlg=new NEATMutantAlternateProbeDlg(frame,dlgTitle,
						alternateMutantModel,FileBundle.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),
						FileBundle.getValue("NEAT_ALL_PROBES_HELP_INDEX"),true,this,proNum);
					if(altrntPrbDlg.showDlg()==0){
						// The chosen pair replaces the checked pair for this sequence and
						// mutation, and the per-sequence view is then rebuilt.
						int newNum=altrntPrbDlg.getNewSelectedProbePairNo();
						AppData.getNeatQueries().updateCheckedPair(seqNo,-1,proNum,newNum);
						frame.showResultsPerSeq();
					}
				}else{
					Vector obj=new Vector();
					obj.add(new ColumnInfo(" # "));
					obj.add(new ColumnInfo("Type"));
					obj.add(new ColumnInfo(MenuBundle.getValue("RATING"),
							"ArrowUp.gif","ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("BASES")));
					obj.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
							MenuBundle.getValue("BP_LBL"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("TM"),
							MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
							"ArrowUp.gif","ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
							MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
							MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif",
							"ArrowDown.gif",""));
					obj.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
							MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
					Vector obj1=new Vector();
					PDefaultTableModel alternateProbeModel=
						new PDefaultTableModel(obj1,obj);
					NEATAlternateProbeDlg alternateProbeDlg=new NEATAlternateProbeDlg(frame,
						dlgTitle,
						alternateProbeModel,this,FileBundle.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),
						FileBundle.getValue("NEAT_ALL_PROBES_HELP_INDEX"),true,
						11,2,proNum);
					if(alternateProbeDlg.showDlg()==0){
						int groupNum=alternateProbeDlg.getNewNEATProbeGroupNum();
						AppData.getNeatQueries().updateCheckedPair(seqNo,-1,proNum,groupNum);
						TableModel stat1Model=frame.getSearchStatusTable().getModel();
						String newRating=CellValues.getRatingLabel(alternateProbeDlg.getRatingLvl());
						// The rating is stored and shown only when it differs from the current
						// status text, which avoids a needless update of the sequence record.
						if(!((String)stat1Model.getValueAt(neatSeqInfo.getRowIndex(),TableColumns.SEARCH_STATUS_COL)).equals(newRating)){
							AppContext.itsSeqModule.updateSeqField(seqNo,"NEATPROBESEARCHSTATUS",newRating);
							stat1Model.setValueAt(newRating,neatSeqInfo.getRowIndex(),TableColumns.SEARCH_STATUS_COL);
						}
						frame.showResultsPerSeq();
					}
				}
			}
		}else{
			// Set scope: the dialog gets a two-column model for the sets and a ten-column probe
			// model. Both start empty and are filled by the dialog.
			frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			Vector stat1Col=new Vector();
			stat1Col.add(new String("#"));
			stat1Col.add(new String("Rating"));
			Vector colInfo=new Vector();
			colInfo.add(new ColumnInfo("Type"));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("RATING")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
			colInfo.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			Vector set1DataRows=new Vector();
			Vector set2DataRows=new Vector();
			PDefaultTableModel stat1Model=new PDefaultTableModel(set1DataRows,stat1Col);
			PDefaultTableModel alt2Model=new PDefaultTableModel(set2DataRows,colInfo);
			NEATSetInfo neatSetInfo=(NEATSetInfo)frame.getSelectedNEATSetInfo().get(0);
			int setNo=neatSetInfo.getSetNo();
			NEATAlternateSetDlg altSetDlg=new NEATAlternateSetDlg(frame,
				MenuBundle.getValue("ALT_NEAT_SET_DLG_TITLE"),stat1Model,alt2Model,this,
				FileBundle.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),FileBundle.getValue("NEAT_ALL_SETS_HELP_INDEX"),true);
			if(altSetDlg.showDialog()==0){
				int newSetNo=altSetDlg.getNewSetNum();
				// After the chosen set is stored as checked, its number goes into column 4 of the
				// set's row. The results are rebuilt, and the set sequence selection saved before
				// the refresh is restored.
				AppData.getNeatQueries().updateCheckedSet(setNo,newSetNo);
				int selectedSeqRow=frame.getNEATSetSeqStatusPanel().getTable().getSelectedRow();
				neatSetModel.setValueAt(new Integer(newSetNo),neatSetInfo.getRowIndex(),4);
				refreshPanel();
				frame.getNEATSetSeqStatusPanel().getTable().getSelectionModel().setSelectionInterval(selectedSeqRow,selectedSeqRow);
			}
		}
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void showSelectedSecStructure(){
		TableModel resultTableModel=frame.getNEATProbePanel().getTable().getModel();
		int selectedRow=frame.getNEATProbePanel().getTable().getSelectedRow();
		if(selectedRow==-1) selectedRow=0;
		// skip the accession and mutation header rows to reach the first probe row
		if(resultTableModel.getValueAt(selectedRow,TYPE_COL).equals("AccnNo")){
			// An accession header followed by a mutation header moves the selection two rows down,
			// for example from row 0 to row 2. Any other row after the accession header moves it
			// one row down.
			if(resultTableModel.getValueAt(selectedRow+1,TYPE_COL).equals("Mutation"))
				selectedRow+=2;
			else
				selectedRow+=1;
		}else if(resultTableModel.getValueAt(selectedRow,TYPE_COL).equals("Mutation")){
			selectedRow+=1;
		}
		try{
			SeqInfo seqData;
			int mutNo;
			int msetNo;
			int setNo;
			if(frame.getSeqInfoTabPane().getSelectedIndex()==
				frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				// In set scope the sequence number comes from cell 15, the pair number from cell
				// 13, and the master set and set from cells 14 and 18. In sequence scope both set
				// numbers are -1.
				int seqNum=((Integer)resultTableModel.getValueAt(selectedRow,SEQ_ID_COL)).intValue();
				String accnNo=AppData.getNeatQueries().getAccNo(seqNum);
				seqData=new SeqInfo(new Integer(seqNum),accnNo,0);
				mutNo=((Integer)resultTableModel.getValueAt(selectedRow,PAIR_COL)).intValue();
				msetNo=((Integer)resultTableModel.getValueAt(selectedRow,SEQ_NUM_COL)).intValue();
				setNo=((Integer)resultTableModel.getValueAt(selectedRow,MSET_COL)).intValue();
			}else{
				seqData=(SeqInfo)frame.getSelectedSeqInfo().get(0);
				mutNo=((Integer)resultTableModel.getValueAt(selectedRow,PAIR_COL)).intValue();
				msetNo=-1;
				setNo=-1;
			}
			// The mutNo variable holds the pair number read from cell 13, and getPairOnPairNo
			// looks the pair up by it.
			showSecStructureForPair(AppData.getNeatQueries().getPairOnPairNo(seqData.getSeqNo(),msetNo,setNo,mutNo),seqData);
		}catch(Exception e) { e.printStackTrace();}
	}

	@Override
	public void showSecStructure(int row,TableModel model) {
		// Called with a row of an alternate dialog's model, so the cell indexes come from
		// whichever dialog the current scope opens.
		try{
			SeqInfo seqData;
			int mutNo;
			int setNo;
			int msetNo;
			if(frame.getSeqInfoTabPane().getSelectedIndex()!=
				frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				seqData=(SeqInfo)frame.getSelectedSeqInfo().get(0);
				mutNo=((Integer)model.getValueAt(row,NEATAlternateProbeDlg.NEAT_PROBE_PAIR_NUM_INDEX)).intValue();
				setNo=-1;
				msetNo=-1;
			}else{
				int seqNum=((Integer)model.getValueAt(row,NEATAlternateSetDlg.NEAT_SEQ_NUM_INDEX)).intValue();
				String accnNo=AppData.getNeatQueries().getAccNo(seqNum);
				seqData=new SeqInfo(new Integer(seqNum),accnNo,0);
				mutNo=((Integer)model.getValueAt(row,NEATAlternateSetDlg.NEAT_PROBE_PAIR_NUM_INDEX)).intValue();
				setNo=((Integer)model.getValueAt(row,NEATAlternateSetDlg.NEAT_SET_NUM_INDEX)).intValue();
				msetNo=((Integer)model.getValueAt(row,NEATAlternateSetDlg.NEAT_MSET_NUM_INDEX)).intValue();
			}
			showSecStructureForPair(AppData.getNeatQueries().getPairOnPairNo(seqData.getSeqNo(),setNo,msetNo,mutNo),seqData);
		}catch(Exception e) { e.printStackTrace();}
	}

	private void showSecStructureForPair(NEATProbePair probePair,SeqInfo seqData) {
		// Copies each probe's bases, sense type and probe type into parallel arrays in the pair's
		// order, then opens the structure dialog. The cursor and status are reset after that call.
		List probes=probePair.getProbesList();
		int size=probes.size();
		String[] probeSeqs=new String[size];
		int[] probeSenseTypes=new int[size];
		int[] probeTypes=new int[size];
		for(int j=0;j<probes.size();j++){
			NEATProbe prob=(NEATProbe)probes.get(j);
			probeSeqs[j]=prob.getBases();
			probeSenseTypes[j]=prob.getType();
			probeTypes[j]=prob.getProbeType();
		}
		showProbeStructures(seqData,probeSeqs,probeSenseTypes,probeTypes);
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	private void showProbeStructures(SeqInfo seqData,
		String[] probeSeqs,int[] probeSenseTypes,int[] probeTypes) {
		// Only types 1 and 2 are placed. Slot 0 holds the sense sequence (sense type 0) and slot 1
		// the other one. Wild and mutant types are ignored, and their slots stay empty.
		String[] probe1Seqs={"",""};
		String[] probe2Seqs={"",""};
		int[] strands=new int[probeTypes.length];
		// Probe 1's strand goes to the first entry and probe 2's to the last entry. A pair of type
		// 1 sense and type 2 anti-sense gives strands {0,1}, probe1Seqs {"A",""} and probe2Seqs
		// {"","B"}.
		for(int i=0;i<probeTypes.length;i++){
			switch(probeTypes[i]){
				case 1:
					if(probeSenseTypes[i]==0){
						strands[0]=0;
						probe1Seqs[0]=probeSeqs[i];
						break;
					}
					strands[0]=1;
					probe1Seqs[1]=probeSeqs[i];
					break;
				case 2:
					if(probeSenseTypes[i]==0){
						probe2Seqs[0]=probeSeqs[i];
						strands[strands.length-1]=0;
						break;
					}
					probe2Seqs[1]=probeSeqs[i];
					strands[strands.length-1]=1;
					break;
				default:
					break;
			}
		}
		ReactionConditions rc=frame.getApp().getReactionConditions();
		// Each probe gets its own input, built with the current reaction conditions and the
		// accession number.
		SecStructInput strInp1=new SecStructInput(rc,seqData.getAccnNo(),probe1Seqs[0],probe1Seqs[1]);
		SecStructInput strInp2=new SecStructInput(rc,seqData.getAccnNo(),probe2Seqs[0],probe2Seqs[1]);
		String[] probeNames=new String[2];
		probeNames[0]=MenuBundle.getValue("PROBE1");
		probeNames[1]=MenuBundle.getValue("PROBE2");
		NEATSecStructDlg strucDlg=new NEATSecStructDlg(frame,strInp1,strInp2,strands,
			2,probeNames,new StringBuilder().append(FileBundle.getValue("NEAT_ALL_STRUCTURES_HELP_INDEX")).append(".htm").toString(),
			MenuBundle.getValue("NEAT_PROBE_SEC_STRUCT_DLG_TITLE"));
		strucDlg.showDlg();
	}

	private void setProbeRowsFromSearch(int seqNo,int msetNo,int setNo){
		// Same row layout as setProbeRowsFor, but for one sequence: there is no accession header
		// row, the set sequence table is not updated, and the BLAST query gets false.
		probeRows=new Vector();
		List pairs=AppData.getNeatQueries().getPairs(seqNo,msetNo,setNo);
		for(int i=0;i<pairs.size();i++){
			NEATProbePair neatPair=(NEATProbePair)pairs.get(i);
			List probes=neatPair.getProbesList();
			int mutNo=neatPair.getMutationNo();
			if(mutNo!=-1){
				Vector mutAccnNoVector=new Vector();
				String mutName=AppData.getMutationData().getMutationName(seqNo,mutNo);
				String mutNames=AppData.getMutationData().getMutationDetails(seqNo,mutNo);
				mutAccnNoVector.add(mutName+" ("+mutNames+")");
				for(int k=0;k<10;k++){
					mutAccnNoVector.add("");
				}
				mutAccnNoVector.add("Mutation");
				mutAccnNoVector.add(new Integer(neatPair.getMutationNo()));
				mutAccnNoVector.add(new Integer(neatPair.getPairNo()));
				mutAccnNoVector.add(new Integer(msetNo));
				mutAccnNoVector.add(new Integer(seqNo));
				mutAccnNoVector.add(new Integer(0));
				mutAccnNoVector.add(new Integer(0));
				mutAccnNoVector.add(new Integer(setNo));
				probeRows.add(mutAccnNoVector);
			}
			for(int k=0;k<probes.size();k++){
				Vector probeData=new Vector();
				NEATProbe probe=(NEATProbe)probes.get(k);
				int probeType=probe.getProbeType();
				String exonLocation="";
				List exons=AppData.getMutationData().getExons(seqNo);
				String firstExon=new String("");
				String lastExon=new String("");
				int startPos=probe.getstartPos();
				int endPos;
				if(probe.getType()==0){
					endPos=startPos+probe.getLength()-1;
				}else{
					endPos=startPos;
					startPos=probe.getstartPos()-probe.getLength()+1;
				}
				int endLength=-1;
				for(int i1=0;i1<exons.size();i1++){
					Exon exon=(Exon)exons.get(i1);
					int probeRegion=exon.getStartPos();
					endLength=exon.getEndPos();
					if(startPos>=probeRegion && startPos<=endLength) firstExon=exon.getExonName();
					if(endPos>=probeRegion && endPos<=endLength) lastExon=exon.getExonName();
				}
				if(endLength!=-1){
					if(firstExon.equals(lastExon)){
						exonLocation=new StringBuilder().append(" (").append(firstExon).append(")").toString();
					}else{
						exonLocation=new StringBuilder().append(" (").append(firstExon).append("-").append(lastExon).append(")").toString();
					}
				}
				String probeBases=probe.getFormattedBases();
				String prefix2;
				if(probe.getType()==0){
					prefix2="Sense ";
				}else{
					prefix2="Anti-sense ";
				}

				if(probeType==1){
					probeData.add(new StringBuilder().append(prefix2).append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
				}else if(probeType==3){
					probeData.add(new StringBuilder().append(prefix2).append("Wild ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
				}else if(probeType==5){
					probeData.add(new StringBuilder().append(prefix2).append("Mutant ").append(MenuBundle.getValue("PROBE1")).append(exonLocation).toString());
				}else if(probeType==2){
					probeData.add(new StringBuilder().append(prefix2).append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
				}else if(probeType==4){
					probeData.add(new StringBuilder().append(prefix2).append("Wild ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
				}else if(probeType==6){
					probeData.add(new StringBuilder().append(prefix2).append("Mutant ").append(MenuBundle.getValue("PROBE2")).append(exonLocation).toString());
				}
				probeData.add(new StringBuilder().append(CellValues.format(probe.getRating())).toString());
				probeData.add(probeBases);
				probeData.add(new StringBuilder().append(CellValues.format(probe.getstartPos())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getLength())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getProbeTm())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getGCPer())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getHPDgIntr())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getDimerDgIntr())).toString());
				probeData.add(new StringBuilder().append(CellValues.format(probe.getRunLength())).toString());
				if(AppData.getNeatQueries().isBlastComplete(seqNo,probe.getProbeNo(),false)){
					probeData.add("<HTML><U>Complete</U></HTML>");
				}else{
					probeData.add("");
				}
				probeData.add("Probe");
				probeData.add(new Integer(neatPair.getMutationNo()));
				probeData.add(new Integer(neatPair.getPairNo()));
				probeData.add(new Integer(msetNo));
				probeData.add(new Integer(seqNo));
				probeData.add(new Integer(probe.getProbeNo()));
				probeData.add(new Integer(probe.getType()));
				probeData.add(new Integer(setNo));
				probeRows.add(probeData);
			}
		}
	}

	public void setErrorMessage(int seqNo,int setNo,int msetNo) {
		// The stored probe error is shown only when the search was not successful. Otherwise the
		// error text is cleared.
		if(!isSelected(seqNo,setNo,msetNo)){
			String errMessage=AppData.getNeatQueries().getProbeError(seqNo,setNo,msetNo);
			frame.getNEATProbePanel().setError(errMessage);
		}else{
			frame.getNEATProbePanel().setError("");
		}
	}

	public Vector getColumnHeaders(){
		// Every call builds a new header Vector, so callers never share one list.
		initColumnHeaders();
		return columnHeaders;
	}

	private void initColumnHeaders(){
		columnHeaders=new Vector();
		columnHeaders.add(new ColumnInfo("   "));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
			MenuBundle.getValue("BP_LBL")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("TM"),
			MenuBundle.getValue("C_DEGREE_LBL")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
			MenuBundle.getValue("KCAL_LBL1")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
			MenuBundle.getValue("KCAL_LBL1")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
			MenuBundle.getValue("BP_LBL")));
		columnHeaders.add(new ColumnInfo(MenuBundle.getValue("BLASTSTATUS")));
	}

	public void refreshSetsPanel(){
		Vector setsData=AppData.getNeatQueries().getSets();
		// When no sets remain, clearTables empties the set sequence and result tables as well.
		if(setsData.size()>0){
			neatSetModel.setModel(setsData);
			neatSetModel.fireTableDataChanged();
			frame.getNEATSetStatusPanel().getTable().getSelectionModel().setSelectionInterval(0,0);
		}else{
			clearTables();
		}
	}

	public void refreshSeqStatus(int setNo,int msetNo){
		// The loaded rows replace the set sequence table's data. The panel is told the set number,
		// and the first row is selected.
		probeModel.setModel(AppData.getNeatQueries().getSetSequences(setNo,msetNo));
		frame.getNEATSetSeqStatusPanel().setSelectedSetNo(setNo);
		frame.getNEATSetSeqStatusPanel().getTable().getSelectionModel().setSelectionInterval(0,0);
	}

	public void clearSeqStatus(){
		// Only the set sequence and result tables are emptied. The sets table is left as it is.
		probeModel.setModel(new Vector());
		((PDefaultTableModel)resultModel).setModel(new Vector());
		probeModel.fireTableDataChanged();
		((PDefaultTableModel)resultModel).fireTableDataChanged();
	}

	public void runMultiplex(){
		// Collects every probe pair of the current scope, compares each probe with the others for
		// dimers, and lists the pairs with negative ΔG in the multiplex dialog.
		table=frame.getSearchStatusTable();
		MultiplexResultDlg multDlg=
			new MultiplexResultDlg(frame,1,
			new StringBuilder().append(FileBundle.getValue("NEAT_MULTIPLEXING_HELP_INDEX")).append(".htm").toString(),MenuBundle.getValue("MULTIPLEX_NEAT_TITLE"));
		List allProbePairs=new ArrayList();
		ReactionConditions rc=frame.getApp().getReactionConditions();
		List accnNos;
		if(frame.getSeqInfoTabPane().getSelectedIndex()==frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			accnNos=frame.getNEATSetSeqInfo();
			int msetNo=((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getMSetNo();
			int setNo=((NEATSetInfo)frame.getSelectedNEATSetInfo().get(0)).getSetNo();
			Iterator i=accnNos.iterator();
			TableModel resultsModel=probeModel;
			List seqInfoList=new ArrayList();
			StringBuffer buff=new StringBuffer();
			while(i.hasNext()){
				SeqInfo seqInfo=(SeqInfo)i.next();
				List probePairs=AppData.getNeatQueries().getPairs(seqInfo.getSeqNo(),msetNo,setNo);
				String rating=(String)resultsModel.getValueAt(seqInfo.getRowIndex(),1);
				// In set scope the status is read from column 1 of the set sequence table.
				// Sequences that are not searched are listed in the message.
				if(probePairs==null || rating.equals(GeneralConstants.SEARCH_STATUS[3])){
					seqInfoList.add(seqInfo);
					buff.append(new StringBuilder().append(seqInfo.getAccnNo()).append(", ").toString());
				}
				for(int j=0;j<probePairs.size();j++){
					allProbePairs.add((NEATProbePair)probePairs.get(j));
				}
			}
			// Set scope gives up only when every sequence is listed. With three sequences of which
			// two are not searched, the check goes on with the third.
			if(seqInfoList.size()==accnNos.size()){
				buff.deleteCharAt(buff.toString().lastIndexOf(","));
				buff.append(".");
				JOptionPane.showMessageDialog(frame,
					new StringBuilder().append(MSGBundle.getValue("NO_PROBE_MUX_NEAT")).append("\n").append(buff).toString(),
					AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}else{
			accnNos=frame.getSelectedSeqInfo();
			int msetNo=-1;
			int setNo=-1;
			Iterator i=accnNos.iterator();
			boolean isProbesExists=true;
			StringBuffer buff=new StringBuffer();
			TableModel resultsModel=table.getModel();
			while(i.hasNext()){
				SeqInfo seqInfo=(SeqInfo)i.next();
				List probePairs=AppData.getNeatQueries().getPairs(seqInfo.getSeqNo(),msetNo,setNo);
				String rating=(String)resultsModel.getValueAt(seqInfo.getRowIndex(),TableColumns.SEARCH_STATUS_COL);
				// Sequence scope gives up when any single sequence has no pairs or has status [0]
				// or [3].
				if(probePairs==null || probePairs.isEmpty() || rating.equals(GeneralConstants.SEARCH_STATUS[0]) || rating.equals(GeneralConstants.SEARCH_STATUS[3])){
					isProbesExists=false;
					buff.append(new StringBuilder().append(seqInfo.getAccnNo()).append(", ").toString());
				}
				for(int j=0;j<probePairs.size();j++){
					allProbePairs.add((NEATProbePair)probePairs.get(j));
				}
			}
			if(!isProbesExists){
				buff.deleteCharAt(buff.toString().lastIndexOf(","));
				buff.append(".");
				JOptionPane.showMessageDialog(frame,
					new StringBuilder().append(MSGBundle.getValue("NO_PROBE_MUX_NEAT")).append("\n").append(buff).toString(),
					AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		accnNos.iterator();
		int probesCount=0;
		// The arrays below are sized to the total probe count of all collected pairs.
		for(int j=0;j<allProbePairs.size();j++){
			probesCount=probesCount+((NEATProbePair)allProbePairs.get(j)).getProbesList().size();
		}

		String[] pNames=new String[probesCount];
		String[] probeBasesArray=new String[probesCount];
		int[] probeTypes=new int[probeBasesArray.length];
		int counter=0;
		for(int i=0;i<allProbePairs.size();i++){
			try{
				NEATProbePair probePair=(NEATProbePair)allProbePairs.get(i);
				String seqAcc=AppData.getNeatQueries().getAccNo(probePair.getSeqNo());
				String mutName;
				// A mutation number above zero adds two spaces and "(name)" after the accession in
				// the probe's name.
				if(probePair.getMutationNo()>0)
					mutName="  ("+AppData.getMutationData().getMutationName(probePair.getSeqNo(),probePair.getMutationNo())+")";
				else
					mutName="";
				List probes=probePair.getProbesList();
				for(int j=0;j<probes.size();j++){
					probeBasesArray[counter]=((NEATProbe)probes.get(j)).getBases();
					probeTypes[counter]=((NEATProbe)probes.get(j)).getProbeType();
					pNames[counter]=seqAcc+mutName;
					counter++;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		// cross check every probe against every other probe
		MeltingCalculator crossCalc=new MeltingCalculator(rc);
		for(int i=0;i<=probeBasesArray.length;i++){
			// j starts at i + 1, so each unordered pair of probes is compared once.
			for(int j=i+1;j<probeBasesArray.length;j++){
				String[] pairs={probeBasesArray[i],probeBasesArray[j]};
				float temp=0.0f;
				try {
					// The dimer ΔG is computed over the full length of both sequences. If the
					// calculation throws, temp stays 0 and the pair is not listed.
					temp=crossCalc.calcDimerDg(0,1,pairs,0,pairs[0].length(),0,pairs[1].length(),true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean firstEven=false,secondEven=false;
				// The flags pass on whether each probe's position in the flat array is even.
				if(i%2==0)
					firstEven=true;
				if(j%2==0)
					secondEven=true;

				String pType1="";
				switch(probeTypes[i]){
					case 1:
						pType1=MenuBundle.getValue("PROBE1");
						break;
					case 2:
						pType1=MenuBundle.getValue("PROBE2");
						break;
					case 3:
						pType1=MenuBundle.getValue("WILD_PROBE1");
						break;
					case 4:
						pType1=MenuBundle.getValue("WILD_PROBE2");
						break;
					case 5:
						pType1=MenuBundle.getValue("MUTANT_PROBE1");
						break;
					case 6:
						pType1=MenuBundle.getValue("MUTANT_PROBE2");
						break;
					default:
						break;
				}
				String pType2="";
				switch(probeTypes[j]){
					case 1:
						pType2=MenuBundle.getValue("PROBE1");
						break;
					case 2:
						pType2=MenuBundle.getValue("PROBE2");
						break;
					case 3:
						pType2=MenuBundle.getValue("WILD_PROBE1");
						break;
					case 4:
						pType2=MenuBundle.getValue("WILD_PROBE2");
						break;
					case 5:
						pType2=MenuBundle.getValue("MUTANT_PROBE1");
						break;
					case 6:
						pType2=MenuBundle.getValue("MUTANT_PROBE2");
						break;
					default:
						break;
				}
				// Only pairs with a negative dimer ΔG are added, each with the structure from the
				// last calculation.
				if(temp<0.0)
					multDlg.addRow(pNames[i],pNames[j],pType1,pType2,probeBasesArray[i],probeBasesArray[j],firstEven,secondEven,temp,crossCalc.getLastStructure());
			}
		}
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multDlg.showDlg();
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 Copies the probe pair or single probe belonging to the selected row.
	 @param i 1 for the ligation probes, anything else for the phosphorothioate probes.
	 */
	public void showProbeDetails(int i) {
		// The column 0 label of the selected row gives the offset to the start of its block. A
		// wild and mutant block runs wild ligation, wild phosphorothioate, mutant ligation, mutant
		// phosphorothioate. The "Wild" and "Mutant" labels are checked before the bare "Ligation"
		// and "Phosphorothioate" labels.
		JTable table=frame.getNEATProbePanel().getTable();
		TableModel model=table.getModel();
		int selectedIndex=table.getSelectedRow();
		if(selectedIndex==-1) selectedIndex=0;
		String entry=(String)model.getValueAt(selectedIndex,0);
		if(i==1){
			if(entry.indexOf("Wild Ligation")!=-1){
				showLigationPair(selectedIndex);
			}else if(entry.indexOf("Wild Phosphorothioate")!=-1){
				selectedIndex=selectedIndex-1;
				showLigationPair(selectedIndex);
			}else if(entry.indexOf("Mutant Ligation")!=-1){
				selectedIndex=selectedIndex-2;
				showLigationPair(selectedIndex);
			}else if(entry.indexOf("Mutant Phosphorothioate")!=-1){
				// For example, a selected mutant phosphorothioate row 7 leads back to block start
				// 4, and showLigationPair then copies rows 4 and 6.
				selectedIndex=selectedIndex-3;
				showLigationPair(selectedIndex);
			}else if(entry.indexOf("Ligation")!=-1){
				showSingleProbe(selectedIndex);
			}else if(entry.indexOf("Phosphorothioate")!=-1){
				selectedIndex=selectedIndex-1;
				showSingleProbe(selectedIndex);
			}else{
				// A header row is stepped over to its first probe row. An accession header
				// followed by a mutation header adds 2, and any other accession header adds 1. A
				// row that matches no case copies nothing.
				String rowType=(String)model.getValueAt(selectedIndex,TYPE_COL);
				if(rowType.equals("AccnNo")){
					if(((String)model.getValueAt(selectedIndex+1,TYPE_COL)).equals("Mutation")){
						selectedIndex=selectedIndex+2;
						showLigationPair(selectedIndex);
					}else{
						selectedIndex=selectedIndex+1;
						showSingleProbe(selectedIndex);
					}
				}else if(rowType.equals("Mutation")){
					selectedIndex=selectedIndex+1;
					showLigationPair(selectedIndex);
				}
			}
		}else if(entry.indexOf("Wild Ligation")!=-1){
			selectedIndex=selectedIndex+1;
			showPhosphorothioatePair(selectedIndex);
		}else if(entry.indexOf("Wild Phosphorothioate")!=-1){
			showPhosphorothioatePair(selectedIndex);
		}else if(entry.indexOf("Mutant Ligation")!=-1){
			selectedIndex=selectedIndex-1;
			showPhosphorothioatePair(selectedIndex);
		}else if(entry.indexOf("Mutant Phosphorothioate")!=-1){
			// For example, a mutant phosphorothioate row 7 gives 5, and rows 5 and 7 are copied.
			selectedIndex=selectedIndex-2;
			showPhosphorothioatePair(selectedIndex);
		}else if(entry.indexOf("Ligation")!=-1){
			selectedIndex=selectedIndex+1;
			showSingleProbe(selectedIndex);
		}else if(entry.indexOf("Phosphorothioate")!=-1){
			showSingleProbe(selectedIndex);
		}else{
			String rowType=(String)model.getValueAt(selectedIndex,TYPE_COL);
			if(rowType.equals("AccnNo")){
				if(((String)model.getValueAt(selectedIndex+1,TYPE_COL)).equals("Mutation")){
					// After an accession and a mutation header, the wild phosphorothioate row is
					// three rows down.
					selectedIndex=selectedIndex+3;
					showPhosphorothioatePair(selectedIndex);
				}else{
					selectedIndex=selectedIndex+2;
					showSingleProbe(selectedIndex);
				}
			}else if(rowType.equals("Mutation")){
				selectedIndex=selectedIndex+2;
				showPhosphorothioatePair(selectedIndex);
			}
		}
	}

	private void showLigationPair(int selectedIndex) {
		// Copies the bases in column 2 of the given row and of the row two below it, tags
		// stripped, as two labelled lines.
		TableModel model=frame.getNEATProbePanel().getTable().getModel();
		int sense=selectedIndex;
		int antisense=selectedIndex+2;
		String sProbe=(String)model.getValueAt(sense,2);
		String aProbe=(String)model.getValueAt(antisense,2);
		sProbe=stripTags(sProbe);
		aProbe=stripTags(aProbe);
		String input;
		input="Wild Ligation Probe: "+sProbe+"\n"+"Mutant Ligation Probe: "+aProbe;
		CellValues.copyToClipboard(input);
	}

	private void showPhosphorothioatePair(int selectedIndex) {
		TableModel model=frame.getNEATProbePanel().getTable().getModel();
		int sense=selectedIndex;
		int antisense=selectedIndex+2;
		String sProbe=(String)model.getValueAt(sense,2);
		String aProbe=(String)model.getValueAt(antisense,2);
		sProbe=stripTags(sProbe);
		aProbe=stripTags(aProbe);
		String input;
		input="Wild Phosphorothioate Probe: "+sProbe+"\n"+"Mutant Phosphorothioate Probe: "+aProbe;
		CellValues.copyToClipboard(input);
	}

	private void showSingleProbe(int selectedIndex) {
		TableModel model=frame.getNEATProbePanel().getTable().getModel();
		// Copies the tag-free bases in column 2 of that one row.
		String probe=(String)model.getValueAt(selectedIndex,2);
		probe=stripTags(probe);
		CellValues.copyToClipboard(probe);
	}

	public void copyAllSequences() {
		String strCopied="";
		String newStr="";
		TableModel model=frame.getNEATProbePanel().getTable().getModel();
		int rowCount=model.getRowCount();
		// Header rows add a blank line, their label and a newline. Probe rows add their tag-free
		// bases and a newline. For example, the output is "\nACC\n\nmut\nAAA\nCCC\n". Rows with
		// any other tag add nothing.
		for(int i=0;i<rowCount;i++){
			String probeType=(String)model.getValueAt(i,TYPE_COL);
			String row="";
			if(probeType.equals("AccnNo")){
				row="\n"+(String)model.getValueAt(i,0)+"\n";
			}else if(probeType.equals("Mutation")){
				row="\n"+(String)model.getValueAt(i,0)+"\n";
			}else if(probeType.equals("Probe")){
				String temp=(String)model.getValueAt(i,2);
				row=stripTags(temp)+"\n";
			}
			strCopied=strCopied+row;
		}
		CellValues.copyToClipboard(strCopied);
	}

	public void deleteSelectedSets(){
		List selectedSets=frame.getSelectedNEATSetInfo();
		// The selected sets are read before the confirmation. Each one's master set and tree node
		// are deleted, and the sets table is reloaded after every deletion.
		if(JOptionPane.showConfirmDialog(frame,MSGBundle.getValue("DELETE_SET_CONFIRM"),
				MenuBundle.getValue("CONFIRM_SET_DEL"),JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
			for(int i=0;i<selectedSets.size();i++){
				int setNo=((NEATSetInfo)selectedSets.get(i)).getSetNo();
				AppData.getNeatQueries().deleteMasterSet(setNo);
				AppData.getTreeData().deleteNode(setNo,107);
				refreshSetsPanel();
			}
			frame.showResultsPerSeq();
		}
	}

	public List getSelectedProbeLocations(){
		List hightLightProbes=new ArrayList();
		// Nothing is returned unless loadBindingSites last found label sites or an error. Only the
		// first selected sequence is used, and a status of [3] or [0] yields an empty list.
		if(hasSelection){
			try{
				List seqInfo=frame.getSelectedSeqInfo();
				if(!seqInfo.isEmpty()){
					SeqInfo seqInfo1=(SeqInfo)seqInfo.get(0);
					String seqOligoPrimerResult=(String)frame.getSearchStatusTable().
						getModel().getValueAt(seqInfo1.getRowIndex(),TableColumns.SEARCH_STATUS_COL);
					if(!seqOligoPrimerResult.equals(GeneralConstants.SEARCH_STATUS[3]) &&
						!seqOligoPrimerResult.equals(GeneralConstants.SEARCH_STATUS[0])){
						List pairsList=AppData.getNeatQueries().getPairs(seqInfo1.getSeqNo(),-1,-1);
						for(int i=0;i<pairsList.size();i++){
							List singleProbes=((NEATProbePair)pairsList.get(i)).getProbesList();
							// The first two probes of each pair are highlighted as probe 1 and
							// probe 2, so every pair needs at least two probes. A sense type of 0
							// or 2 sets the flag to true.
							NEATProbe probe=(NEATProbe)singleProbes.get(0);
							int type=probe.getType();
							boolean b;
							if(type!=0 && type!=2){
								b=false;
							}else{
								b=true;
							}
							hightLightProbes.add(new SeqHighlight(
								probe.getstartPos(),
								probe.getLength(),
								b,
								1,
								MenuBundle.getValue("PROBE1")));
							NEATProbe probe1=(NEATProbe)singleProbes.get(1);
							int temp=probe1.getType();
							boolean b1;
							if(temp!=0 && temp!=2){
								b1=false;
							}else{
								b1=true;
							}
							hightLightProbes.add(new SeqHighlight(
								probe1.getstartPos(),
								probe1.getLength(),
								b1,
								1,
								MenuBundle.getValue("PROBE2")));
						}
						return hightLightProbes;
					}
					return hightLightProbes;
				}
				return hightLightProbes;
			}catch(Exception e) {
				e.printStackTrace();
				return hightLightProbes;
			}
		}
		return hightLightProbes;
	}

	public void showProbeStructureFor(int row,TableModel tableModel) {
		// The SENSE text is checked before the ANTISENSE text. The matching one puts column 10
		// into that strand's slot and sets that strand entry. If neither matches, both sequences
		// stay empty and both strands stay -1.
		String probe=((String)tableModel.getValueAt(row,0)).trim();
		SeqInfo seqInfo=(SeqInfo)frame.getSelectedSeqInfo().get(0);
		String strand="";
		String libBlk="";
		int[] strands=new int[]{-1,-1};
		if(probe.indexOf(MenuBundle.getValue("SENSE"))!=-1){
			strand=(String)tableModel.getValueAt(row,10);
			strands[0]=0;
		}else if(probe.indexOf(MenuBundle.getValue("ANTISENSE"))!=-1){
			libBlk=(String)tableModel.getValueAt(row,10);
			strands[1]=1;
		}
		showBlockStructure(seqInfo,strand,libBlk,strands);
		frame.getStatusBar().setStatusBarLbl("Ready");
	}

	private void showBlockStructure(SeqInfo seqData,String strand,
		String libBlk,int[] strands) {
		ReactionConditions rc=frame.getApp().getReactionConditions();
		// The input is built from the current reaction conditions and the selected sequence's
		// accession number.
		SecStructInput strInp=new SecStructInput(rc,seqData.getAccnNo(),strand,libBlk);
		ViewSecStructDlg strucDlg=new ViewSecStructDlg(frame,strInp,strands,
			2,FileBundle.getValue("NEAT_ALL_STRUCTURES_HELP_INDEX")+".htm",
			MenuBundle.getValue("NEAT_PROBE_SEC_STRUCT_DLG_TITLE"),
			false);
		strucDlg.showDlg();
	}

	/** Result row cells read by the BLAST of a probe: sequence number, group (master set) number and set number. */
	public static final int SEQ_ID_COLUMN=15, GROUP_ID_COLUMN=14, SET_ID_COLUMN=18;

	/** Fills the set sequence table with the sequences of the selected set that has this id. */
	public void loadSet(int setId,String setName) {
		// The set is matched by set id among the selected set infos and loaded by its set and
		// master-set numbers. If no selected set matches, the set sequence and result tables are
		// emptied.
		for(Object o:frame.getSelectedNEATSetInfo()) {
			NEATSetInfo info=(NEATSetInfo)o;
			if(info.getSetId()==setId) {
				refreshSeqStatus(info.getSetNo(),info.getMSetNo());
				frame.getNEATSetSeqStatusPanel().setAccessionNumber(setName);
				return;
			}
		}
		clearSeqStatus();
	}

	/** Shows the probes of the selected set or sequence in the result table. */
	public void showResults() {
		frame.setSelectedResultTab(TableColumns.NEAT_RESULTS_TAB);
		refreshPanel();
	}

	/** Empties the set sequence and result tables and the error text. */
	public void clearResults() {
		clearSeqStatus();
		frame.getNEATProbePanel().setError("");
	}

	/** Reloads the NEAT sets table. */
	public void refreshGroups() {
		refreshSetsPanel();
	}

	/** Mode 1 runs the probe search, mode 2 the multiplex check of the found probes. */
	public void startAnalysis(int mode) {
		// Any mode other than 2 runs the search.
		if(mode==2) runMultiplex();
		else runSearch();
	}

	public void printResults() {
		// Prints through the base class, titled with the NEAT probe tab name.
		print(MenuBundle.getValue("NEAT_PROBE_TAB"));
	}

	/** Saves the report of the selected sequences as an HTML page. */
	public void saveReport() {
		runReport(MenuBundle.getValue("NEAT_PROBE_TAB"),1);
	}

	/** Shows how many sets, set sequences and probes are loaded. */
	public void showSummary() {
		int probes=0;
		// Only rows tagged "Probe" in cell 11 are counted. A table with one accession header, one
		// mutation header and four probe rows reports 4.
		for(int i=0;i<resultModel.getRowCount();i++) if("Probe".equals(resultModel.getValueAt(i,TYPE_COL))) probes++;
		JOptionPane.showMessageDialog(frame,"NEAT sets: "+neatSetModel.getRowCount()+"\nSequences of the set: "+probeModel.getRowCount()
			+"\nProbes shown: "+probes,MenuBundle.getValue("NEAT_PROBE_TAB"),JOptionPane.INFORMATION_MESSAGE);
	}
}
