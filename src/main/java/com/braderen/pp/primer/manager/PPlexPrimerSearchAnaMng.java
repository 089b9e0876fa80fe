/*
 * Runs primer design for each selected sequence and records one SeqAndOligoPropsInfo per sequence,
 * optionally grouping the results into multiplex sets. execute picks one of two paths from
 * itsAnalysisType. manualPrimerSearch checks primer pairs entered by the user against each
 * template. primerSearch runs an automatic search on each template: either a window cut around a
 * mutation or the full stored sequence. For each sequence, setSearchOption rewrites the shared
 * itsParameter before the PPlexPrimerAnalysis is built. getSeqFromDB_PPair must run before
 * updateMutationPositionsRelatively, because it sets the offset that method subtracts. After the
 * loop, multiplexSetSearchUsingInfoList turns the collected list into parallel arrays for
 * multiplexSetSearch, which stores a PPMasterSet. Without multiplexing, analysis type 0 writes
 * each result to the database and table through saveResults.
 */
package com.braderen.pp.primer.manager;

import com.braderen.al.database.ALSequenceModule;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.oligo.analysis.OligoPropertyCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.primer.analysis.PPlexPrimerAnalysis;
import com.braderen.pp.primer.data.EvalPrimerParameters;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class PPlexPrimerSearchAnaMng extends OligoAnalysisManager {

	/**
	 * Search location as configured at construction; setSearchOption restores it into itsParameter
	 * before every sequence, since it may overwrite that value per sequence.
	 */
	private int itsSelSearchOption;
	/**
	 * Configured limit on bases from the sequence end, restored and possibly tightened per
	 * sequence by setSearchOption.
	 */
	private int itsMaxBasesFromEnd;
	private int itsMinPrimerLen;
	/**
	 * Lower product-length bound taken as the smaller of the two limits, so swapped bounds still
	 * work: min 100 and max 80 give 80.
	 */
	private int itsMinProdLen;

	/**
	 * Master set number reused by multiplexSetSearch when isMultiplex is true; otherwise a new
	 * number is drawn from the database.
	 */
	private int itsMasterSetNo;

	private boolean isMultiplex;

	protected PrimerParameters itsParameter;

	/**
	 * One entry per handled sequence, appended in processing order by
	 * updateSeqAndOligoPropsInfoList, manualPrimerSearch and setSeqAndOligoPropsInfoList_Eval;
	 * multiplexSetSearchUsingInfoList reads it in that order.
	 */
	private List itsSeqAndOligoPropsInfoList = new ArrayList();
	/**
	 * Entries supplied from outside; they replace the main list in the multiplex step when
	 * isNo_SelSequences_To_Design is set and the analysis type is 2.
	 */
	private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
	private boolean isNo_SelSequences_To_Design = false;
	
	/**
	 * Start index, in the full stored sequence, of the window last cut by getSeqFromDB_PPair;
	 * mutation positions are shifted by it and it is handed to the analysis.
	 */
	protected int itsOrgSeq_Modified_SubStringOffset = 0;

	/**
	 * Hands out the progress models given to each analysis and to the multiplexing algorithm.
	 */
	PPlexPrimerProgressBarManager itsProgressManager;

	/**
	 * execute
	 */
	public void execute() {
		// Type 1 runs the manual check; 2, 0 and any other value run the automatic search, where
		// type 0 also persists results when not multiplexing.
		switch (itsAnalysisType) {
		case 1:
			manualPrimerSearch();
			break;
		case 2:
			primerSearch();
			break;

		default:
			primerSearch();
		}

	}

	/**
	 * Constructor
	 * 
	 * @param selSeqInfoList
	 * @param searchPrgModel
	 * @param conditions
	 * @param tableModel
	 * @param parameters
	 */
	public PPlexPrimerSearchAnaMng(List selSeqInfoList,
			SearchProgressModel searchPrgModel,
			ReactionConditions conditions, TableModel tableModel,
			PrimerParameters parameters, boolean isMultiplex, int itsMasterSetNo, int itsAnalysisType) {

		super(selSeqInfoList, searchPrgModel, conditions, tableModel);
		// itsAnalysisType is inherited and is set after super so execute and the search paths see
		// the caller's value.
		this.itsAnalysisType = itsAnalysisType;

		itsParameter = parameters;
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
		itsSelSearchOption = itsParameter.getSearchLocation();
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter
				.getMaxProductLen());
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter
				.getMaxLength());

		itsProgressManager = new PPlexPrimerProgressBarManager(searchPrgModel);
		// Two weights go to the progress manager; the second is 0 when no multiplexing phase will
		// follow the search.
		if (itsParameter.isMultiplexing()) {
			itsProgressManager.setWeight(0.6f, 0.4f);
		} else {
			itsProgressManager.setWeight(1.0f, 0.0f);
		}

		// Separate from itsParameter.isMultiplexing(): this flag only decides whether
		// multiplexSetSearch reuses itsMasterSetNo.
		this.isMultiplex = isMultiplex;
		this.itsMasterSetNo = itsMasterSetNo;
	}

	/**
	 * primerSearch
	 */
	public void primerSearch() {

		try {
			// 200 ms pause before the loop; an interrupt lands in the catch below and the method
			// still reaches setDone.
			Thread.sleep(200);

			// Starts at -1 and is incremented at the top of each pass, so the first sequence fills
			// slot 0 of the per-sequence arrays.
			int i = -1;
			int listSize = itsSelSeqInfoList.size();
			int[] fSeqNo = new int[listSize];
			String[] fAccNo = new String[listSize];
			String[] fErrorMsg = new String[listSize];
			List[] fPrimerResultList = new ArrayList[listSize];

			Iterator iterator = itsSelSeqInfoList.iterator();
			// Clearing the continue flag stops the loop before the next sequence and also skips
			// the multiplex step after it.
			while (iterator.hasNext()
					&& itsSearchPrgModel.getContinueSearch()) {
				i++;
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iterator.next();
				// Must come before saveResults, which reads the current sequence from
				// itsSelSeqInfo rather than from a parameter.
				setSelectedSeqInfo(selSeqInfo);

				fSeqNo[i] = selSeqInfo.getSeqNo();
				fAccNo[i] = selSeqInfo.getAccNo();
				// Blank mutation kept for non-zero sequence types; type 0 replaces it with the
				// feature's mutation.
				RSMutation rsMutation = new RSMutation();
				// get homology region for c-oligo
				List homologyList = new ArrayList();
				int featureNo = -1;
				// The list stays empty unless C homology is to be avoided; an empty list is still
				// registered below.
				if (itsParameter.isAvoidCHomology()) {
					homologyList = DBModuleFactory.getBlastModuleInstance()
							.getCHomologySeqList(selSeqInfo.getSeqNo());

				}
				// store the list in AvoidRegion object
				AvoidRegions avoidRegion = new DefaultAvoidRegions();
				avoidRegion.addAvoidedRegions(0, homologyList);
				String orgSeq = "";
				// Sequence type 0 works on a window around the feature's mutation; its positions
				// are shifted in place afterwards, so that is done on a new RSMutation built from
				// the module's object.
				if (itsParameter.getSequenceType() == 0) {
					featureNo = selSeqInfo.getFeatureNo();
					// create a copy of the rsMutation object
					rsMutation = new RSMutation(DBModuleFactory.getRSMutationModule()
							.getFeatureObject(selSeqInfo.getSeqNo(), featureNo));

					orgSeq = getSeqFromDB_PPair(selSeqInfo.getSeqNo(), rsMutation);
					// Example: mutation start 500 and window offset 300 give a start of 200 inside
					// the window.
					rsMutation = updateMutationPositionsRelatively(rsMutation);
				} else {
					orgSeq = getSeqFromDB(selSeqInfo.getSeqNo());
				}
				// set search option
				setSearchOption(rsMutation, orgSeq.length());

				// progress
				int currentValue = selSeqInfo.getSeqLength();
				PPlexPrimerAnalysis pPlexPrimerAnalysis = new PPlexPrimerAnalysis(orgSeq,
						rsMutation, itsProgressManager
								.getDefaultProgressModel(currentValue, 0),
						itsParameter, itsRConds, selSeqInfo, avoidRegion, new TemplateStruct());
				// set primer for capture probe
				pPlexPrimerAnalysis.setPrimerForCaptureProbe(false);
				// set orgSeq_Modified_SubStringOffset
				pPlexPrimerAnalysis
						.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
				// do search etc.
				pPlexPrimerAnalysis.search();
				// Recorded before any multiplex or save handling, so the list gets an entry for
				// every searched sequence, failed or not.
				updateSeqAndOligoPropsInfoList(pPlexPrimerAnalysis, selSeqInfo
						.getSeqNo(), selSeqInfo.getFormattedAccNo());

				//updating the searchstatus and analysis para
				if (itsParameter.isMultiplexing()) {
					itsSearchPrgModel.incrementNumSeqsProcessed(1, selSeqInfo.getSeqNo());

					if (itsSearchPrgModel.getContinueSearch())
						if (pPlexPrimerAnalysis.getNumErrorMsg() != 0) {
							fErrorMsg[i] = pPlexPrimerAnalysis.getErrorMsg();
						}

					List result = pPlexPrimerAnalysis.getPrimerResultList();
					// A cancelled search or an empty result stores an empty list; the error
					// counter is raised here only when the analysis reported no error, so each
					// failed sequence is counted once.
					if (!result.isEmpty() && itsSearchPrgModel.getContinueSearch()) {
						fPrimerResultList[i] = result;
					} else {
						// updateSeqAndOligoPropsInfoList has already counted a failed search
						if (pPlexPrimerAnalysis.getNumErrorMsg() == 0)
							itsSearchPrgModel.incrementNumErrorMsgs(1);
						fPrimerResultList[i] = new ArrayList();
					}

				} else {

					// Without multiplexing nothing is collected here; only analysis type 0 writes
					// results out.
					itsSearchPrgModel.incrementNumSeqsProcessed(1, selSeqInfo.getSeqNo());

					//in case of design updation and then saving in the db
					if (itsAnalysisType == 0)
						saveResults(pPlexPrimerAnalysis, featureNo);
				}

			}
			// Grouping reads itsSeqAndOligoPropsInfoList, not the local arrays filled above.
			if (itsParameter.isMultiplexing()
					&& itsSearchPrgModel.getContinueSearch())
				multiplexSetSearchUsingInfoList();

		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSearchPrgModel.setDone();
	}

	/**
	 * manualPrimerSearch
	 */
	public void manualPrimerSearch() {

		try {
			Thread.sleep(200);

			// i and primerIndex advance together, so sequence n is checked against entry n of the
			// sense and antisense lists in EvalPrimerParameters.
			int i = -1;
			int k = -1;
			int primerIndex = -1;
			int listSize = itsSelSeqInfoList.size();
			int[] fSeqNo = new int[listSize];
			String[] fAccNo = new String[listSize];

			Iterator iterator = itsSelSeqInfoList.iterator();
			while (iterator.hasNext()
					&& itsSearchPrgModel.getContinueSearch()) {
				i++;
				primerIndex++;
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iterator.next();
				setSelectedSeqInfo(selSeqInfo);
				// Set when the analysis path ran; that path already appends its entry through
				// updateSeqAndOligoPropsInfoList, so this flag stops a second append at the end.
				boolean calculate = false;
				int featureNo = selSeqInfo.getFeatureNo();
				fSeqNo[i] = selSeqInfo.getSeqNo();
				fAccNo[i] = selSeqInfo.getAccNo();
				// get seq from db
				String orgSeq = getSeqFromDB(selSeqInfo.getSeqNo());
				List homologyList = new ArrayList();

				// creating instance for rsMutation
				RSMutation rsMutation;
				// Type 0 takes the feature's mutation object directly and adds no homology
				// regions; other types use a blank mutation and optional homology regions.
				if (itsParameter.getSequenceType() == 0) {
					rsMutation = DBModuleFactory.getRSMutationModule()
							.getFeatureObject(selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo());
				} else {
					rsMutation = new RSMutation();
					// get homology region for c-oligo
					if (itsParameter.isAvoidCHomology()) {
						homologyList = DBModuleFactory.getBlastModuleInstance()
								.getCHomologySeqList(selSeqInfo.getSeqNo());

					}
				}

				// store the list in AvoidRegion object
				AvoidRegions avoidRegion = new DefaultAvoidRegions();
				avoidRegion.addAvoidedRegions(0, homologyList);

				// set search option
				setSearchOption(rsMutation, orgSeq.length());

				// progress
				int currentValue = selSeqInfo.getSeqLength();
				SeqAndOligoPropsInfo obj = new SeqAndOligoPropsInfo();
				obj.setFeatureNo(featureNo);

				//check which template to consider
				if (isPrimerSeqExist(orgSeq, primerIndex)
						&& isValidPrimerPair(orgSeq, primerIndex)) {
					// get primer objects
					String primer1 = ((EvalPrimerParameters) itsParameter)
							.getSensePrimerSeqList().get(primerIndex)
							.toString();
					// The entered antisense primer is passed through reverseComplement before the
					// analysis gets it.
					String primer2 = MultiplexViewUtil.reverseComplement(
							((EvalPrimerParameters) itsParameter)
									.getAntisensePrimerSeqList().get(
											primerIndex).toString());
					// An empty primer adds a bare entry with the unformatted accession and skips
					// the shared tail below, including the progress count.
					if (primer1.equals("") || primer2.equals("")) {
						obj.setSeqAccNo(selSeqInfo.getAccNo());
						obj.setSeqNo(selSeqInfo.getSeqNo());
						itsSeqAndOligoPropsInfoList.add(obj);
						continue;
					}

					PPlexPrimerAnalysis pPlexPrimerAnalysis = new PPlexPrimerAnalysis(
							orgSeq, rsMutation, itsProgressManager
									.getDefaultProgressModel(
											currentValue, 0),
							itsParameter, itsRConds, selSeqInfo,
							avoidRegion, new TemplateStruct());
					// set primer for capture probe
					pPlexPrimerAnalysis.setPrimerForCaptureProbe(false);
					// set eval analysis
					pPlexPrimerAnalysis.setIsEvalAnalysis(true);
					// set primer in analysis
					pPlexPrimerAnalysis.setEvalSensePrimerBases(primer1);
					pPlexPrimerAnalysis.setEvalAntiSensePrimerBases(primer2);
					// do search etc.
					pPlexPrimerAnalysis.search();
					updateSeqAndOligoPropsInfoList(pPlexPrimerAnalysis,
							selSeqInfo.getSeqNo(), selSeqInfo
									.getFormattedAccNo());

					calculate = true;
					// Errors for this path are counted inside updateSeqAndOligoPropsInfoList, not
					// here.
					itsSearchPrgModel.incrementNumSeqsProcessed(1);

				} else {
					//check whether sense and antisense primerSeqs are in
					// the parameters
					if (!((EvalPrimerParameters) itsParameter)
							.getSensePrimerSeqList().get(primerIndex)
							.equals("")
							&& !((EvalPrimerParameters) itsParameter)
									.getAntisensePrimerSeqList().get(
											primerIndex).toString().equals("")) {
						// No analysis reports progress in this branch, so the sequence length is
						// added to the progress value directly.
						itsSearchPrgModel.updateCurrentValue(currentValue);
						// calculate props
						obj = calculateProps(selSeqInfo.getSeqNo(),
								selSeqInfo.getFeatureNo(), primerIndex);
						itsSearchPrgModel
								.incrementNumSeqsProcessed(1);
						// This branch is always counted as an error, even when calculateProps
						// finds both primers, for example in the wrong order.
						itsSearchPrgModel.incrementNumErrorMsgs(1);

					}
				}

				// Also applied to the object returned by calculateProps, which sets the number but
				// no accession.
				obj.setSeqAccNo(selSeqInfo.getFormattedAccNo());
				obj.setSeqNo(selSeqInfo.getSeqNo());
				if (!calculate) {
					itsSeqAndOligoPropsInfoList.add(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSearchPrgModel.setDone();
	}

	/**
	 * Persists one sequence's search outcome and updates its table row; the sequence comes from
	 * itsSelSeqInfo, set before the search.
	 */
	private void saveResults(PPlexPrimerAnalysis pPlexPrimerAnalysis, int fNo) {

		TableModel tableModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		// -1 is passed for pair and group numbers in every database call below.
		int pairNo = -1;
		int groupNo = -1;


		// A cancelled search writes nothing.
		if (itsSearchPrgModel.getContinueSearch()) {
			String mutationStatus = itsSelSeqInfo.getMutationStatus();
			// Branches on the error count: 0 stores the pairs, 1 stores the error, and any other
			// count stores nothing.
			switch (pPlexPrimerAnalysis.getNumErrorMsg()) {
			case 0:
				// Result data is generated again and stored back on the analysis; the first pair
				// is marked checked and sets the status, so a zero-error analysis is expected to
				// yield at least one pair.
				List primerResultList = pPlexPrimerAnalysis
						.genResultData();

				pPlexPrimerAnalysis
						.setPrimerResultList(primerResultList);

				PrimerPair primerPair = (PrimerPair) primerResultList
						.get(0);
				primerPair.setChecked(1);

				String searchState = MultiplexViewUtil.getStatus(primerPair
						.getPairRating());

				DBModuleFactory.getPPlexPrimerModule().addPPlexPrimerPairList(seqNo, pairNo, groupNo, fNo, primerResultList);
				DBModuleFactory.getRCondModuleInstance().add(seqNo, 15, itsRConds);

				DBModuleFactory.getRSMutationModule().addMutationUsageInfo(
						seqNo, fNo, 1);

				// A blank mutation status gets the status computed from the first pair's rating;
				// any other status gets SEARCH_STATUS[13] whatever the rating. Both record the
				// pair in the N-SNP sequence.
				if (mutationStatus.trim().equals("")) {

					updateSearchStatus(seqNo, searchState);
					((ALSequenceModule)PApplication.itsSeqModule).addSnpSeqInNSnpSequence(primerPair, seqNo, fNo);

					tableModel
							.setValueAt(
									searchState,
									itsSelSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
				} else {

					updateSearchStatus(seqNo,
							IAppParameters.SEARCH_STATUS[13]);
					((ALSequenceModule)PApplication.itsSeqModule).addSnpSeqInNSnpSequence(primerPair, seqNo, fNo);
					tableModel
							.setValueAt(
									IAppParameters.SEARCH_STATUS[13],
									itsSelSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
				}

				// false records the C homology status and clears blast results and statuses for
				// this feature.
				updateBlastStatus(seqNo, fNo, false, tableModel);

				break;
			case 1:
				// delete all the analysis related info related since, this
				// is not new record  added when primer search is performed.

				DBModuleFactory.getPPlexPrimerModule().deletePPlexPrimers(seqNo, pairNo, groupNo, fNo );
				// Earlier primers and amplicons for the feature are removed before the error is
				// stored, so no earlier result remains next to the error.
				DBModuleFactory.getPPlexAmpliconModule().deleteAmplicon(groupNo, pairNo, seqNo, fNo,
						1);
				DBModuleFactory.getPPlexPrimerModule()
						.addPrimerSearchError(seqNo, fNo,
								pPlexPrimerAnalysis.getErrorMsg());
				
				((ALSequenceModule)PApplication.itsSeqModule).addPrimerErrorInNSnpSequence(seqNo, fNo, "PRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
				
				if (mutationStatus.trim().equals("")) {
					updateSearchStatus(seqNo,
							IAppParameters.SEARCH_STATUS[3]);

					tableModel
							.setValueAt(
									IAppParameters.SEARCH_STATUS[3],
									itsSelSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
				} else {
					updateSearchStatus(seqNo,
							IAppParameters.SEARCH_STATUS[13]);
					tableModel
							.setValueAt(
									IAppParameters.SEARCH_STATUS[13],
									itsSelSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
				}
				// true deletes the C homology status instead of recording one.
				updateBlastStatus(seqNo, fNo, true, tableModel);
				DBModuleFactory.getRSMutationModule().addMutationUsageInfo(
						seqNo, fNo, 1);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * updateSearchStatus
	 * 
	 * @param seqNo
	 * @param status
	 */
	public void updateSearchStatus(int seqNo, String status) {
		// Writes the status into the sequence module under the status name given in the call.
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				"PPLEXPRIMERSEARCHSTATUS", status);
	}

	/**
	 * setSearchOption
	 * 
	 * @param rsMutation
	 * @param seqLen
	 */
	private void setSearchOption(RSMutation rsMutation, int seqLen) {

		// Configured values are restored first, so an adjustment made for an earlier sequence
		// never carries into this one.
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
		itsParameter.setSearchLocation(itsSelSearchOption);

		//set for snp region only
		if (rsMutation.getStartPos() > 0
				&& rsMutation.getStartPos() <= seqLen) {
			itsParameter
					.setSearchLocation(2);
		} else {
			// search flanking region only
			int maxBPCalc = Math.max(1, seqLen - itsMinProdLen + 1);
			int maxBasesFromEndTemp;
			// With the limit check on, the user limit caps it: a limit of 50 and 201 gives 50.
			if (itsParameter.isMaxBasesFromEndCheck()) {
				maxBasesFromEndTemp = Math.min(itsMaxBasesFromEnd,
						maxBPCalc);
			} else {
				maxBasesFromEndTemp = maxBPCalc;
			}

			// Options 7 and 0 map to location 0, options 8 and 1 to location 1; any other option
			// keeps the restored location and limit.
			if (itsSelSearchOption == 7
					|| itsSelSearchOption == 0) {
				itsParameter
						.setSearchLocation(0);
				itsParameter.setMaxBasesFromEnd(maxBasesFromEndTemp);
			} else if (itsSelSearchOption == 8
					|| itsSelSearchOption == 1) {
				itsParameter
						.setSearchLocation(1);
				itsParameter.setMaxBasesFromEnd(maxBasesFromEndTemp);
			}
		}

	}

	/**
	 * updateBlastStatus
	 * 
	 * @param seqNo
	 * @param flag
	 * @param tableModel
	 */
	private void updateBlastStatus(int seqNo, boolean flag, TableModel tableModel) {

		// true deletes the C homology status; false records 1 when C homology is avoided,
		// otherwise 0.
		if (flag) {
			DBModuleFactory.getBlastModuleInstance()
					.deleteCHomologyStatus(seqNo, 108);
		} else {
			int status = 0;
			if (itsParameter.isAvoidCHomology()) {
				status = 1;
			}
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
					108, status);
		}

		// -1 is passed for both feature and probe, so these deletes are not tied to one feature.
		int featureNo = -1;
		int probeNo = -1;

		DBModuleFactory.getBlastModuleInstance().delete(seqNo, featureNo, probeNo,
				108, 102);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, featureNo, probeNo,
				108, 101);

		// Both blast status names are reset to SEARCH_STATUS[0] in one call.
		List statusNames_SeqModule = new ArrayList();
		statusNames_SeqModule.add("PPLEXPRIMERBLASTSEARCHSTATUS");
		statusNames_SeqModule.add("PPAMPLICONBLASTSEARCHSTATUS");
		PApplication.itsSeqModule.updateSearchStatus(seqNo,
				statusNames_SeqModule, IAppParameters.SEARCH_STATUS[0]);

	}

	/**
	 * Cuts up to getMaxAmpliconNUR bases on each side of the mutation start, clipped at the
	 * sequence ends. Length 1000, start 900 and a limit of 200 give 200 left, 100 right,
	 * substring(700, 1000) and offset 700.
	 */
	protected String getSeqFromDB_PPair(int seqNo, RSMutation mutation) {

		String mutatedSeq = "";
		String orgSeq = "";
		int mutationStartPosInSeq = mutation.getStartPos();

		try {

			String seq = PApplication.itsSeqModule.getBases(seqNo);
			int seqLength = seq.length();
			int extraNURLeft = 0, extraNURRight = 0, leftSpare = 0, rightSpare = 0, orgSeqStartPos = 0, orgSeqEndPos = 0;

			leftSpare = Math.min(itsParameter
					.getMaxAmpliconNUR(), mutationStartPosInSeq);
			rightSpare = Math
					.min(itsParameter.getMaxAmpliconNUR(), seqLength
							- mutationStartPosInSeq);
			extraNURLeft = leftSpare;
			extraNURRight = rightSpare;

			orgSeqStartPos = mutationStartPosInSeq - extraNURLeft;
			orgSeqEndPos = mutationStartPosInSeq + extraNURRight;

			// The offset is stored only after the cut succeeds; on an exception "" is returned and
			// the previous offset remains.
			orgSeq = seq.substring(orgSeqStartPos, orgSeqEndPos);
			itsOrgSeq_Modified_SubStringOffset = orgSeqStartPos;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return orgSeq;
	}

	/**
	 * Shifts the object's own start and end into window coordinates and returns the same object;
	 * the offset must already be set by getSeqFromDB_PPair.
	 */
	public RSMutation updateMutationPositionsRelatively(RSMutation rsMutation) {
		int startPos = 0;
		int endPos = 0;

		startPos = rsMutation.getStartPos() - itsOrgSeq_Modified_SubStringOffset;
		endPos = rsMutation.getEndPos() - itsOrgSeq_Modified_SubStringOffset;

		rsMutation.setStartPos(startPos);
		rsMutation.setEndPos(endPos);

		return rsMutation;
	}

	public void updateSeqAndOligoPropsInfoList(
			PPlexPrimerAnalysis pPlexPrimerAnalysis, int seqNo,
			String formattedAccNo) {
		// The feature number comes from the analysis's mutation, not from the caller.
		int qSeqNo = pPlexPrimerAnalysis.getMutation().getFeatureNo();
		SeqAndOligoPropsInfo seqInfo = new SeqAndOligoPropsInfo();
		seqInfo.setSeqNo(seqNo);
		seqInfo.setSeqAccNo(formattedAccNo);
		seqInfo.setFeatureNo(qSeqNo);

		// A failed analysis gets status 2 and one error count. Manual runs (type 1) still get a
		// pair built from the entered primers so its properties can be shown; other types get an
		// empty pair list.
		if (pPlexPrimerAnalysis.getNumErrorMsg() != 0) {

			if (itsAnalysisType == 1) {
				//set the eval primer objects
				String primerSeq1 = pPlexPrimerAnalysis
						.getEvalSensePrimerBases();
				// The analysis holds the antisense bases already passed through reverseComplement
				// by manualPrimerSearch; they go through it again here.
				String primerSeq2 = MultiplexViewUtil.reverseComplement(pPlexPrimerAnalysis
						.getEvalAntiSensePrimerBases());
				PrimerPair primerPair = calcPropsPrimerPair(primerSeq1,
						primerSeq2);
				// Positions are looked up in the full stored sequence, matching the unwindowed
				// template of the manual path.
				String orgseq = getSeqFromDB(seqNo);
				Primer forward = primerPair.getSensePrimer();
				Primer reverse = primerPair.getAntiSensePrimer();
				//set the primer position in the sequence
				int primerStartPos = orgseq.indexOf(primerSeq1);
				if (primerStartPos != -1) {
					forward.setStartPos(primerStartPos + 1);

				}
				int primerEndPos = orgseq.indexOf(MultiplexViewUtil.reverseComplement(primerSeq2));
				if (primerEndPos != -1) {
					reverse
							.setStartPos(primerEndPos
									+ reverse.getLength());
				}
				primerPair.setSeqNo(seqNo);
				List result = new ArrayList();
				result.add(primerPair);
				seqInfo.setPrimerPairPropsList(result);
				seqInfo.setAnalysisErrorMsg(pPlexPrimerAnalysis
						.getErrorMsg());
				seqInfo
						.setAnalysisStatus(2);
				seqInfo.setSelectedForAnalysis(true);
				seqInfo.setAnalysisType(itsAnalysisType);
				itsSearchPrgModel.incrementNumErrorMsgs(1);

			} else {
				seqInfo.setPrimerPairPropsList(new ArrayList());
				seqInfo.setAnalysisErrorMsg(pPlexPrimerAnalysis
						.getErrorMsg());
				seqInfo
						.setAnalysisStatus(2);
				seqInfo.setSelectedForAnalysis(true);
				itsSearchPrgModel.incrementNumErrorMsgs(1);

			}

			seqInfo.setSelectedForAnalysis(true);

		} else {

			if (itsAnalysisType == 1) {

				seqInfo.setAnalysisType(itsAnalysisType);

			}
			seqInfo.setPrimerPairPropsList(pPlexPrimerAnalysis
					.getPrimerResultList());
			seqInfo.setAnalysisErrorMsg(pPlexPrimerAnalysis.getErrorMsg());
			// Success gets status 3 and the analysis's pair list unchanged.
			seqInfo.setAnalysisStatus(3);
			seqInfo.setSelectedForAnalysis(true);

		}

		// Exactly one entry is appended per call, whatever the outcome.
		itsSeqAndOligoPropsInfoList.add(seqInfo);
	}

	/**
	 * Builds a pair from raw bases with the reaction conditions; the flag is true for the sense
	 * primer. Both cross-dimer fields get the same 3'-end ΔG value.
	 */
	private PrimerPair calcPropsPrimerPair(String primerSeq1, String primerSeq2) {
		OligoPropertyCalculator fish = new OligoPropertyCalculator(itsRConds);
		PrimerPair primerPair = new PrimerPair();
		Primer forward = fish.analyzePrimer(primerSeq1, true);
		Primer reverse = fish.analyzePrimer(primerSeq2, false);
		primerPair.setSensePrimer(forward);
		primerPair.setAntiSensePrimer(reverse);

		float dg3Hetero = fish.calc3EndCrossDimerDg(forward.getBases(), reverse
				.getBases());
		primerPair.setCrossDimerDg3End(dg3Hetero);
		primerPair.setCrossDimerDgIntr(dg3Hetero);

		return primerPair;
	}

	/**
	 * All arrays are parallel, one slot per sequence in list order; listSize is their length.
	 */
	public void multiplexSetSearch(String[] fQAccNo, int[] fQSeqNo,
			int[] fQFeatureNo, 
			String[] fErrorMsg, List[] fPrimerResultList, int listSize, int[] fAnalysisType)
			throws Exception {
		itsSearchPrgModel.setAccNoArr(fQAccNo);

		itsSearchPrgModel
				.setProcessType(1);

		// Per sequence, the sense and antisense bases in the same order as its pair list, so an
		// index chosen by the algorithm picks the matching pair back out.
		ArrayList[] sens1List_Arr = new ArrayList[listSize];
		ArrayList[] sens2List_Arr = new ArrayList[listSize];
		//assigning primer bases array to each individual store
		for (int i = 0; i < listSize; i++) {
			List primerList = fPrimerResultList[i];
			ArrayList sensePrimer1 = new ArrayList(), sensePrimer2 = new ArrayList();
			for (int j = 0; j < primerList.size(); j++) {
				PrimerPair primerPair = (PrimerPair) primerList.get(j);
				sensePrimer1.add(primerPair.getSensePrimer().getBases());
				sensePrimer2.add(primerPair.getAntiSensePrimer().getBases());
			}

			sens1List_Arr[i] = sensePrimer1;
			sens2List_Arr[i] = sensePrimer2;
		}

		// The limit goes in negated: a limit of 6 is passed as -6.
		float dG = -itsParameter.getMultiplexDGlimit();

		List setResultList = null;

		setResultList = new MultiplexingOligoAlgo(sens1List_Arr,
				sens2List_Arr, itsRConds, 100, dG, itsProgressManager
						.getDefaultProgressModel(itsSearchPrgModel
								.getMaxValue(), 0)).getFinalResults();

		//multiplexing new master set
		int mNo = 0;
		if(isMultiplex){
			mNo = itsMasterSetNo;
		} else {		
			mNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
		}
		PPMasterSet masterSet = new PPMasterSet(mNo, itsParameter.getMultiplexSetName());

		//checking the sequencetype
		if (itsParameter.getSequenceType() == 0)
			masterSet.setSearchType(7);
		else
			masterSet.setSearchType(8);

		int numErrorMsg = 0;

		if (setResultList.size() > 0) {

			// Keeps at most the alternate count plus one sets: 2 alternates and 5 results give 3
			// sets.
			for (int i = 0, setCnt = Math.min(setResultList.size(), itsParameter
					.getAlternateOligoCount() + 1); i < setCnt; i++) {

				MultiplexSetOligo multiplexSetOligo = (MultiplexSetOligo) setResultList
						.get(i);
				// For sequence j, the index of its chosen pair, or -1 when this set includes none.
				int[] finalIndices = multiplexSetOligo.getOligoIndexArr();
				PPMasterSet.SetInfo setInfo = masterSet.createSet();

				float totalRating = 0;
				int numSeqPassed = 0;
				for (int j = 0; j < fPrimerResultList.length; j++) {
					int qSeqNo = fQSeqNo[j];
					int fSeqNo = fQFeatureNo[j];
					ArrayList primerList = (ArrayList) fPrimerResultList[j];
					// Reset for every sequence, so totalRating adds each chosen pair's rating
					// once.
					float rating = 0.0f;

					if (finalIndices[j] != -1) {

						// set master and set no
						PrimerPair primerPair =(PrimerPair) ((PrimerPair) primerList
								.get(finalIndices[j])).clone();
						primerPair.setMasterSetNo(masterSet.getMSetNo());
						primerPair.setSetNo(setInfo.getSetNo());
						primerPair.setSeqNo(qSeqNo);
						primerPair.setFeatureNo(fSeqNo);
						primerPair.setChecked(1);

						rating += primerPair.getPairRating();

						setInfo.getPrimerPairList().add(primerPair);

						totalRating += rating;
						// Map keys join the sequence and feature numbers, for example 12_3.
						setInfo.getSeqPrimerStatusMap().put(qSeqNo+"_"+fSeqNo,
								MultiplexViewUtil.getStatus(rating));
						setInfo.getAnalysisTypeMap().put(qSeqNo+"_"+fSeqNo, new Integer(fAnalysisType[j]));
						numSeqPassed++;
						if (itsAnalysisType == 2) {
							setInfo.getSeqErrorMap().put(qSeqNo+"_"+fSeqNo,
									fErrorMsg[j]);
						}

					} else {
						setInfo.getSeqPrimerStatusMap().put(qSeqNo+"_"+fSeqNo,
								IAppParameters.SEARCH_STATUS[3]);

						// An empty pair list means the search itself failed, so its message is
						// kept; otherwise pairs existed but none went into this set.
						if (primerList.size() == 0)
							setInfo.getSeqErrorMap().put(qSeqNo+"_"+fSeqNo,
									fErrorMsg[j]);
						else
							setInfo.getSeqErrorMap().put(qSeqNo+"_"+fSeqNo,
							"Failed in multiplexing");
						setInfo.getAnalysisTypeMap().put(qSeqNo+"_"+fSeqNo, new Integer(fAnalysisType[j]));

						// Failures and the master set's sequence list are taken from the first set
						// only, so each sequence is counted and listed once.
						if (i == 0){
							numErrorMsg++;
						}

					}

					//add seqno, featureno in master set list.
					if (i == 0) {

						masterSet.getSeqList().add(new Integer(qSeqNo));
						masterSet.getSeqFeaturesList().add(new Integer(fSeqNo));

					}

				}

				// The average covers every sequence, with failed ones adding 0, and is rounded to
				// one decimal. A total of 17 over 4 is 4.25, which formats as 4.2 under
				// DecimalFormat's default half-even rounding.
				DecimalFormat format = new DecimalFormat("###0.#;-##0.#");
				float rating = format.parse(format.format(totalRating
						/ fPrimerResultList.length)).floatValue();
				float dimer = format.parse(
						format.format(multiplexSetOligo.getCrossDimer()))
						.floatValue();

				setInfo.setSearchStatus(MultiplexViewUtil.getStatus(rating));
				setInfo.setRating(rating);
				setInfo.setCrossDimer(dimer);
				setInfo.setMaxSeqPassed(numSeqPassed);

			}

			//sorting the master sets
			MultiplexRowComparator comparator = new MultiplexRowComparator();
			// Sets are sorted before the first is marked checked, so the checked set depends on
			// the comparator's order.
			Collections.sort(masterSet.getSetList(), comparator);
			//set its checked prop true which is top aligned
			((PPMasterSet.SetInfo) masterSet.getSetList().get(0))
					.setChecked(1);

			// Replaces the running error count with the number of sequences that failed in the
			// first set.
			itsSearchPrgModel.setNumErrorMsgs(numErrorMsg);
			DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);

		} else {

			// No sets were found: a single checked set with status index 3 holds every sequence,
			// with either its search error or "Failed in multiplexing".
			PPMasterSet.SetInfo setInfo = masterSet.createSet();
			setInfo.setChecked(1);
			setInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);

			for (int j = 0; j < fPrimerResultList.length; j++) {
				int seqNo = fQSeqNo[j];
				int fSeqNo = fQFeatureNo[j];
				masterSet.getSeqList().add(new Integer(seqNo));
				masterSet.getSeqFeaturesList().add(new Integer(fSeqNo));
				
				if (((ArrayList) fPrimerResultList[j]).size() == 0) {
					setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+fSeqNo,
							IAppParameters.SEARCH_STATUS[3]);
					setInfo.getSeqErrorMap().put(seqNo+"_"+fSeqNo,
							fErrorMsg[j]);
					setInfo.getAnalysisTypeMap().put(seqNo+"_"+fSeqNo, new Integer(fAnalysisType[j]));

				} else {
					setInfo.getSeqPrimerStatusMap().put(seqNo+"_"+fSeqNo,
							IAppParameters.SEARCH_STATUS[3]);
					setInfo.getSeqErrorMap().put(seqNo+"_"+fSeqNo,
							"Failed in multiplexing");
					setInfo.getAnalysisTypeMap().put(seqNo+"_"+fSeqNo, new Integer(fAnalysisType[j]));
				}

			}

			// Every sequence counts as an error in this case.
			itsSearchPrgModel.setNumErrorMsgs(masterSet.getSeqList().size());
			DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);

		}

	}

	public void multiplexSetSearchUsingInfoList() throws Exception {

		// With no sequences to design in a type 2 run, the supplied list becomes the main list.
		if (isNo_SelSequences_To_Design
				&& itsAnalysisType == 2) {
			itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
		}

		int listSize = itsSeqAndOligoPropsInfoList.size();
		//create arrays corresponding to itsSeqAndOligoPropsInfoList
		String[] fQAccNo = new String[listSize];
		int[] fQSeqNo = new int[listSize];
		int[] fQFeatureNo = new int[listSize];
		String[] fErrorMsg = new String[listSize];
		List[] fPrimerResultList = new ArrayList[listSize];
		int[] fAnalysisType = new int[listSize];

		//populate objects with values from itsSeqAndOligoPropsInfoList
		for (int j = 0; j < itsSeqAndOligoPropsInfoList.size(); j++) {
			SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList
					.get(j);
			fQAccNo[j] = seqAndOligoPropsInfo.getSeqAccNo();
			fQSeqNo[j] = seqAndOligoPropsInfo.getSeqNo();
			fQFeatureNo[j] = seqAndOligoPropsInfo.getFeatureNo();
			fErrorMsg[j] = seqAndOligoPropsInfo.getAnalysisErrorMsg();
			fPrimerResultList[j] = seqAndOligoPropsInfo
					.getPrimerPairPropsList();
			fAnalysisType[j] = seqAndOligoPropsInfo.getAnalysisType();
		}

		multiplexSetSearch(fQAccNo, fQSeqNo, fQFeatureNo,
				fErrorMsg, fPrimerResultList, listSize, fAnalysisType);
	}

	/**
	 * @param itsSeqAndOligoPropsInfoList_Eval
	 *            The itsSeqAndOligoPropsInfoList_Eval to set.
	 */
	public void setSeqAndOligoPropsInfoList_Eval(
			List itsSeqAndOligoPropsInfoList_Eval) {
		// The entries are also appended to the main list at call time, so their place relative to
		// search entries depends on when this is called.
		this.itsSeqAndOligoPropsInfoList_Eval = itsSeqAndOligoPropsInfoList_Eval;
		itsSeqAndOligoPropsInfoList.addAll(this.itsSeqAndOligoPropsInfoList_Eval);
	}

	/**
	 * @param isNo_SelSequences_To_Design
	 *            The isNo_SelSequences_To_Design to set.
	 */
	public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design) {
		this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
	}

	//	 checks whether primer sequences are in the template
	private boolean isPrimerSeqExist(String template, int primerIndex) {
		// The entered primers are uppercased before the lookup; the antisense primer is checked as
		// its reverse complement.
		String primerSeq1 = ((EvalPrimerParameters) itsParameter)
				.getSensePrimerSeqList().get(primerIndex).toString();
		String primerSeq2 = MultiplexViewUtil
				.reverseComplement(((EvalPrimerParameters) itsParameter)
						.getAntisensePrimerSeqList().get(primerIndex)
						.toString());

		if (template.indexOf(primerSeq1.toUpperCase()) != -1
				&& template.indexOf(primerSeq2.toUpperCase()) != -1)
			return true;
		else
			return false;

	}

	private boolean isValidPrimerPair(String template, int primerIndex) {
		String primerSeq1 = ((EvalPrimerParameters) itsParameter)
				.getSensePrimerSeqList().get(primerIndex).toString();
		String primerSeq2 = ((EvalPrimerParameters) itsParameter)
				.getAntisensePrimerSeqList().get(primerIndex).toString();

		// The antisense primer is tried as entered first, then through MultiplexViewUtil.reverseComplement.
		int startPos1 = template.indexOf(primerSeq1);
		int startPos2 = template.indexOf(primerSeq2);

		if (startPos2 == -1) {
			startPos2 = template.indexOf(MultiplexViewUtil.reverseComplement(primerSeq2));
		}

		if (startPos1 < startPos2
				&& (startPos1 + primerSeq1.length()) < startPos2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * calculateProps
	 *
	 * @param qSeqno
	 * @param fSeqNo
	 * @param primerIndex
	 * @return
	 */
	private SeqAndOligoPropsInfo calculateProps(int qSeqno, int fSeqNo, int primerIndex) {

		// Builds the entry for a pair that failed the placement check. The message names which
		// primers are missing from the full sequence, and properties are computed either way.
		SeqAndOligoPropsInfo seqInfo = new SeqAndOligoPropsInfo();
		seqInfo.setFeatureNo(fSeqNo);
		List primerPairPropsList = new ArrayList();
		String primer1 = ((EvalPrimerParameters) itsParameter)
				.getSensePrimerSeqList().get(primerIndex).toString();
		String primer2 = ((EvalPrimerParameters) itsParameter)
				.getAntisensePrimerSeqList().get(primerIndex).toString();
		String seq = getSeqFromDB(qSeqno);

		boolean flag1 = false, flag2 = false;
		String errorMsg = "";

		if (seq.indexOf(primer1) != -1) {
			flag1 = true;

		}
		if (seq.indexOf(MultiplexViewUtil.reverseComplement(primer2)) != -1) {
			flag2 = true;

		}

		// Both missing, only antisense missing, or only sense missing each get their own message;
		// if both are found the message stays "".
		if (flag2 == false && flag1 == false) {
			errorMsg = MSGBundle.getValue("PP_NOT_HOMOLOGOUS");
		} else if (flag2 == false) {
			errorMsg = MSGBundle.getValue("ANTISENSE_PRIMER_NOT_HOMOLOGOUS");
		} else if (flag1 == false) {
			errorMsg = MSGBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
		}
		// calculating
		PrimerPair primerPair = calcPropsPrimerPair(primer1, primer2);

		Primer forward = primerPair.getSensePrimer();
		Primer reverse = primerPair.getAntiSensePrimer();

		//set the primer position in the sequence
		int primerStartPos = seq.indexOf(primer1);
		if (primerStartPos != -1) {
			forward.setStartPos(primerStartPos + 1);

		}
		int primerEndPos = seq.indexOf(MultiplexViewUtil.reverseComplement(primer2));
		if (primerEndPos != -1) {
			// Same position rule as updateSeqAndOligoPropsInfoList: the reverse start is its site
			// index plus its length.
			reverse.setStartPos(primerEndPos + reverse.getLength());
		}

		primerPair.setSeqNo(qSeqno);

		primerPairPropsList.add(primerPair);
		seqInfo.setSeqNo(qSeqno);
		seqInfo
				.setAnalysisStatus(2);
		seqInfo.setPrimerPairPropsList(primerPairPropsList);
		// Marked as analysis type 1 with status 2 whatever the message.
		seqInfo.setAnalysisType(1);
		seqInfo.setSelectedForAnalysis(true);
		seqInfo.setAnalysisErrorMsg(errorMsg);

		return seqInfo;
	}

	/**
	 * @return Returns the itsSeqAndOligoPropsInfoList.
	 */
	public List getSeqAndOligoPropsInfoList() {
		return itsSeqAndOligoPropsInfoList;
	}

	/**
	 * Same C homology handling as the three-argument form, but blast results and both blast
	 * statuses are cleared only for feature fNo of the sequence.
	 */
	private void updateBlastStatus(int seqNo, int fNo, boolean flag,
			TableModel tableModel) {

		if (flag) {
			DBModuleFactory.getBlastModuleInstance()
					.deleteCHomologyStatus(seqNo, 108);
		} else {
			int status = 0;
			if (itsParameter.isAvoidCHomology()) {
				status = 1;
			}
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
					108, status);
		}

		int groupNo = -1;
		int probeNo = -1;

		DBModuleFactory.getBlastModuleInstance().deleteBlastResultForFeature(seqNo, fNo, groupNo,
				probeNo, 102);
		DBModuleFactory.getBlastModuleInstance().deleteBlastResultForFeature(seqNo, fNo, groupNo,
				probeNo, 101);

		((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(seqNo, fNo, "PPLEXPRIMERBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
		((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(seqNo, fNo, "PPAMPLICONBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
	}

}
