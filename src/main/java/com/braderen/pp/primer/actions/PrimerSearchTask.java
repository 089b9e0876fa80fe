/*
 * Runs a primer search or a primer evaluation over each selected sequence as a background task and
 * stores the outcome in the database, the table model and an in-memory list of PrimerResult
 * entries. execute sends analysis type 1 to evaluatePrimers and every other type to searchPrimers.
 * run instead sends given SYBR Green primers to evaluateGivenPrimers. Each sequence gets its own
 * PrimerBuilder, fed with a sequence or amplicon, a feature, a scaled rating probe and the shared
 * primerParameters. adjustSearchLocation refits those parameters for each sequence after restoring
 * the constructor's saved values. With multiplexing on, the collected results go through
 * collectAndMultiplex to runMultiplexing, which picks compatible pairs and stores a master set.
 * itsSearchPrgModel carries progress, cancellation and the evaluated and failed counts.
 */
package com.braderen.pp.primer.actions;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.PrimerResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.pp.multiplexing.gui.PrimerPresentationSorter;
import com.braderen.pp.multiplexing.master.OligoSequence;
import com.braderen.pp.multiplexing.master.SequenceGroup;
import com.braderen.pp.multiplexing.selection.MultiplexDesigner;
import com.braderen.pp.multiplexing.selection.ProbeSet;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.pp.primer.data.EvalPrimerParameters;
import com.braderen.pp.primer.search.PrimerBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

import lombok.SneakyThrows;

/**
 * A single instance serves one run over itsSelSeqInfoList. Its fields keep per-run settings, the
 * collected results and offsets that the search and evaluation methods share.
 */
public class PrimerSearchTask extends SearchTask {

  /**
   * The search location as given, saved at construction so adjustSearchLocation can restore it
   * before it rewrites primerParameters for each sequence.
   */
  private int searchLocation;
  /**
   * The max bases from end as given, saved for the same reason as searchLocation.
   */
  private int maxBasesFromEnd;
  /**
   * The smaller of the min and max primer length, so swapped bounds still give the lower value.
   */
  private int primerLength;
  /**
   * The smaller of the min and max product length. adjustSearchLocation uses it to find the last
   * start position that still leaves room for the shortest product.
   */
  private int productLength;
  /** The master set no. for the experiment */
  private int masterSetNo;
  /** Whether to reuse master set. */
  private boolean reuseMasterSet;

  /**
   * Parameters used to search for primers.
   */
  protected PrimerParameters primerParameters;

  /** For Analysis type including check for multiplexing, collect the results. */
  private List results = new ArrayList();

  /**
   * Results handed in through addResults. When usePendingResults is set and the analysis type is
   * 2, collectAndMultiplex uses this list in place of results.
   */
  private List pendingResults = new ArrayList();
  /** Whether the pending results replace the collected results for multiplexing. */
  private boolean usePendingResults = false;

  /** Offset of the amplicon within the full sequence. */
  protected int ampliconOffset = 0;

  /**
   * Builds the scaled probes that the PrimerBuilder and MultiplexDesigner receive. The constructor
   * sets its two scale factors according to whether multiplexing is on.
   */
  CaptureProbeBuilder rateCalculator;

  /**
   * Type 1 reads its primers from EvalPrimerParameters. Type 2 and any other value run
   * searchPrimers, where type 2 is rated and stored as a search.
   */
  public void execute() {

    switch (itsAnalysisType) {

    case 1:

      evaluatePrimers();
      break;

    case 2:

      searchPrimers();
      break;
    default:

      searchPrimers();
    }

  }

  /**
   * Main constructor; the SYBR Green constructors all end up here. Example: min product 80 and max
   * 150 gives productLength 80, while min 200 and max 150 gives 150.
   */
  public PrimerSearchTask(List seqInfoList, DataSource2 dataModule,
      ReactionConditions reactionConditions, TableModel tableModel,
      PrimerParameters primerParameters, boolean reuseMasterSet,
      int masterSetNo, int analysisType) {

    super(seqInfoList, dataModule, reactionConditions, tableModel);

    this.itsAnalysisType = analysisType;
    this.primerParameters = primerParameters;
    this.maxBasesFromEnd = this.primerParameters.getMaxBasesFromEnd();
    this.searchLocation = this.primerParameters.getSearchLocation();
    this.productLength = Math.min(this.primerParameters.getMinProductLen(),
        this.primerParameters.getMaxProductLen());
    this.primerLength = Math.min(this.primerParameters.getMinLength(),
        this.primerParameters.getMaxLength());

    // The probe builder shares the data module passed to SearchTask.
    rateCalculator = new CaptureProbeBuilder(dataModule);

    if (this.primerParameters.isMultiplexing()) {

      // With multiplexing the two weights are 0.6 and 0.4. Without it the second weight is 0, so
      // only the first factor contributes.
      rateCalculator.setScaleFactors(0.6f, 0.4f);

    } else {

      rateCalculator.setScaleFactors(1.0f, 0.0f);

    }

    this.reuseMasterSet = reuseMasterSet;
    this.masterSetNo = masterSetNo;
  }

  /**
   * Searches primers for each selected sequence and multiplexes the
   * collected results when multiplexing is enabled.
   */
  public void searchPrimers() {

    // Any exception ends the whole loop, but setDone below still runs, so the progress model
    // always completes.
    try {

      // short pause before the search starts
      Thread.sleep(200);
      // Slot index into the per-sequence arrays. It starts at -1 and is incremented at the top of
      // each pass, so the first sequence uses slot 0.
      int c = -1;
      int itsSeqNo, itsSeqStartPos;
      String itsSeqName;
      String itsRefSeq;

      // Every array has one slot per selected sequence, filled at index c in selection order.
      int arrayLength = itsSelSeqInfoList.size();

      String[] seqNames = new String[arrayLength];
      int[] seqNos = new int[arrayLength];
      String[] ampliconIds = new String[arrayLength];
      List[] reactFeasibles = new ArrayList[arrayLength];

      // The running check is made before each sequence, so a cancel lets the current sequence
      // finish and then stops the loop.
      for (Iterator it = itsSelSeqInfoList.iterator(); (it.hasNext())
          && (itsSearchPrgModel.isRunning()); ) {

        c++;

        SeqInfo itSeqInfo = (SeqInfo) it.next();
        // Must precede getSeqFromDB, because the overridden getSeqFromDB finds the sequence's
        // search range through itsSelSeqInfo.
        setSelectedSeqInfo(itSeqInfo);

        itsSeqNo = itSeqInfo.getSeqNo();
        // -1 stands for the whole sequence. Only the feature branch below replaces it with the
        // feature number.
        itsSeqStartPos = -1;
        itsSeqName = itSeqInfo.getSeqName();

        seqNos[c] = itsSeqNo;
        seqNames[c] = itsSeqName;

        // Stays an empty feature in whole-sequence mode. In that mode only its feature number is
        // set, below.
        MutationFeature mutAssoc = new MutationFeature();
        List bindingSeq = new ArrayList();
        // Control homologies are loaded only when avoiding them is requested; otherwise the
        // binding checker gets an empty list.
        if (primerParameters.isAvoidCHomology()) {
          bindingSeq = AppData.getHomologyData().getControlHomologies(itSeqInfo.getSeqNo());
        }

        BindingChecker bindingChkr = new DefaultBindingChecker();
        bindingChkr.setSequences(0, bindingSeq);

        // Sequence type 0 works on the amplicon around the stored mutation. extractAmplicon must
        // run before rebaseCoordinates because it sets ampliconOffset. Example: a mutation
        // starting at 500 in a 2000-base sequence with a max NUR of 200 gives the amplicon
        // 300..700, offset 300 and a rebased start of 200.
        if (primerParameters.getSequenceType() == 0) {

          itsSeqStartPos = itSeqInfo.getFeatureNo();
          mutAssoc = AppData.getMutationData().getMutationFeature(itsSeqNo, itsSeqStartPos);
          // A copy is made so the rebasing does not change the feature object returned by the
          // mutation data.
          MutationFeature rebasedMutAssoc = new MutationFeature(mutAssoc);
          itsRefSeq = extractAmplicon(itsSeqNo, rebasedMutAssoc);
          mutAssoc = rebaseCoordinates(rebasedMutAssoc);

        } else {

          // The overridden getSeqFromDB may cut the sequence to its range and set ampliconOffset
          // as a side effect.
          itsRefSeq = getSeqFromDB(itsSeqNo);
          mutAssoc.setFeatureNo(itsSeqStartPos); // -1: the whole sequence, as its pairs and set entries are stored

        }

        // Adjust max bases from end and search location keeping the
        // GUI values intact
        adjustSearchLocation(mutAssoc, itsRefSeq.length());

        // Per-sequence scale factor; createScaledProbe turns it into the rating probe for this
        // builder.
        int scaleFactor = itSeqInfo.getScaleFactor();

        // The builder gets the sequence or amplicon, the rebased feature and the parameters as
        // adjustSearchLocation just left them.
        PrimerBuilder BP = new PrimerBuilder(
            itsRefSeq, mutAssoc, rateCalculator.createScaledProbe(scaleFactor,
                0),
            primerParameters, itsRConds, itSeqInfo, bindingChkr,
            new TemplateStruct());

        BP.setVerbose(false);

        // The builder gets whatever offset extractAmplicon or getSeqFromDB last set, so it can
        // relate amplicon or range positions back to the full sequence.
        BP.setOffset(ampliconOffset);
        // For a junction search the pairs must span the junctions returned by junctions for this
        // sequence.
        if (PrimerConstants.JUNCTION_PRIMER_SEARCH.equals(itsSearchKind)) BP.setJunctions(junctions(itSeqInfo));
        // Only in SYBR Green mode, and only when the sequence has a SNP, is an allele site set.
        alleleSite(BP, itsSeqNo);

        // When nothing was run (no given primers and no design allowed), the sequence still
        // advances the progress, but it gets no result and no DB update.
        if (!searchOrEvaluate(BP, itSeqInfo)) { itsSearchPrgModel.advance(1, itSeqInfo.getSeqNo()); continue; }

        // Every sequence that ran adds one PrimerResult to results. collectAndMultiplex later
        // turns each of these into one multiplexing slot.
        recordPrimerResult(BP, itSeqInfo.getSeqNo(), itSeqInfo.getDisplayName());

        // With multiplexing the per-sequence DB and table writes are skipped; runMultiplexing
        // stores the outcome as a master set instead.
        if (primerParameters.isMultiplexing()) {

          itsSearchPrgModel.advance(1, itSeqInfo.getSeqNo());

          if (itsSearchPrgModel.isRunning()) {

            // A failed builder's message is kept in the sequence's slot.
            if (BP.getStatus() != 0) {

              ampliconIds[c] = BP.getMessage();
            }

          }

          // An empty pair list, or a cancel, leaves an empty list in the slot.
          List primerPairs = BP.getPrimerPairs();

          if ( (!primerPairs.isEmpty()) && (itsSearchPrgModel.isRunning())) {
            reactFeasibles[c] = primerPairs;
          } else {

            // recordPrimerResult has already counted a failed search
            if (BP.getStatus() == 0) itsSearchPrgModel.addFailed(1);

            reactFeasibles[c] = new ArrayList();
          }

        } else {

          // Without multiplexing each sequence is written to the DB and the table right after its
          // search.
          itsSearchPrgModel.advance(1, itSeqInfo.getSeqNo());

          // Without multiplexing the DB and the table are written for a search and for the
          // evaluation of given primers (type 2), whose pairs are rated as the search rates its own.
          if (itsAnalysisType == 0 || itsAnalysisType == 2) {
            updateSearchStatus(BP, itsSeqStartPos);
          }
        }
      }

      // Multiplexing runs only when the search was not cancelled, so a partial run stores no
      // master set.
      if ( (primerParameters.isMultiplexing()) && (itsSearchPrgModel.isRunning())) {

        collectAndMultiplex();
      }

    } catch (Exception exp) {

      // The exception is only printed. Sequences already written stay stored and the rest are
      // skipped.
      exp.printStackTrace();

    }

    // Always reached after the try, so listeners learn that the task ended even after a failure.
    itsSearchPrgModel.setDone();
  }

  /**
   * Evaluates the given sense and antisense primers against each selected
   * sequence.
   */
  public void evaluatePrimers() {

    // As in searchPrimers, an exception ends the loop and setDone still follows.
    try {

      // short pause before the evaluation starts
      Thread.sleep(200);
      // c indexes both the selected sequences and the sense and antisense lists of
      // EvalPrimerParameters. Those lists need one entry per selected sequence, in the same order.
      int c = -1;
      int itsSeqNo, itsSeqStartPos;
      String itsSeqName;
      String itsRefSeq;

      int arrayLength = itsSelSeqInfoList.size();

      String[] seqNames = new String[arrayLength];
      int[] seqNos = new int[arrayLength];
      // Advances in step with c.
      int itPrimerNo = -1;

      for (Iterator it = itsSelSeqInfoList.iterator(); (it.hasNext())
          && (itsSearchPrgModel.isRunning()); ) {

        c++;
        itPrimerNo++;

        SeqInfo itSeqInfo = (SeqInfo) it.next();
        setSelectedSeqInfo(itSeqInfo);

        itsSeqStartPos = itSeqInfo.getFeatureNo();
        itsSeqNo = itSeqInfo.getSeqNo();
        itsSeqName = itSeqInfo.getSeqName();
        // Evaluation always uses the whole stored sequence, cut to a range only if one was given,
        // even in feature mode.
        itsRefSeq = getSeqFromDB(itsSeqNo);

        seqNos[c] = itsSeqNo;
        seqNames[c] = itsSeqName;

        MutationFeature mutAssoc;

        List bindingSeq = new ArrayList();

        // In feature mode the stored feature is used unrebased. Control homologies are loaded only
        // in whole-sequence mode.
        if (primerParameters.getSequenceType() == 0) {
          mutAssoc = AppData.getMutationData().getMutationFeature(itsSeqNo,
              itSeqInfo.getFeatureNo());
        } else {

          mutAssoc = new MutationFeature();

          if (primerParameters.isAvoidCHomology()) {
            bindingSeq = AppData.getHomologyData().getControlHomologies(itSeqInfo.getSeqNo());
          }

        }

        // The checker gets an empty list when no homologies were loaded.
        BindingChecker bindingChkr = new DefaultBindingChecker();
        bindingChkr.setSequences(0, bindingSeq);

        adjustSearchLocation(mutAssoc, itsRefSeq.length());

        int scaleFactor = itSeqInfo.getScaleFactor();

        // Pre-filled result. It is stored as it stands when neither branch below runs, for example
        // when a primer is missing and not found.
        PrimerResult result = new PrimerResult();
        result.setFeatureNo(itsSeqStartPos);

        // Set when recordPrimerResult has already stored the result, so the pre-filled one is not
        // added a second time.
        boolean primerToBeDeleted = false;

        // The builder evaluates the pair only when both primers occur in the sequence, with the
        // sense primer ending before the antisense one begins.
        if ( (containsPrimers(itsRefSeq, c))
             && (primersOrdered(itsRefSeq, c))) {
          // primerParameters must be EvalPrimerParameters here; any other type throws, which ends
          // the loop through the catch.
          String existSensePrimerSeq = ((EvalPrimerParameters) primerParameters).
              getSensePrimerSeqList().get(c).toString();

          // The antisense entry is reverse-complemented before the builder gets it.
          String existAntisensePrimerSeq = CellValues.
              reverseComplement(((EvalPrimerParameters) primerParameters).
              getAntisensePrimerSeqList().get(c).toString());

          // indexOf finds an empty string at index 0, so an empty sense primer can pass the sense
          // check. This branch stores a bare result for it and skips the evaluation counters.
          if (existSensePrimerSeq.equals("") || existAntisensePrimerSeq.equals("")) {
            result.setSeqName(itSeqInfo.getSeqName());
            result.setSeqNo(itSeqInfo.getSeqNo());
            results.add(result);
            continue;
          }

          PrimerBuilder BP = new PrimerBuilder(
              itsRefSeq, mutAssoc, rateCalculator.createScaledProbe(scaleFactor,
              0),
              primerParameters, itsRConds,
              itSeqInfo, bindingChkr, new TemplateStruct());

          BP.setVerbose(false);
          // Evaluate-only rates the given pair and designs no new primers.
          BP.setEvaluateOnly(true);

          BP.setSensePrimerSeq(existSensePrimerSeq);
          BP.setAntisensePrimerSeq(existAntisensePrimerSeq);

          BP.search();

          // Stores the evaluation in results and counts a failure when the builder's status is not
          // 0.
          recordPrimerResult(BP, itSeqInfo.getSeqNo(), itSeqInfo.getDisplayName());

          primerToBeDeleted = true;

          // Counted whether or not the pair passed.
          itsSearchPrgModel.addEvaluated(1);

        } else if (! (((EvalPrimerParameters) primerParameters).
                      getSensePrimerSeqList().get(c).equals(""))
                   && ! (((EvalPrimerParameters) primerParameters).
                         getAntisensePrimerSeqList().get(c).toString().equals(""))) {

          // Moves the progress value to the sequence's scale factor.
          itsSearchPrgModel.updateCurrentValue(scaleFactor);

          // Reached when both primers are given but are missing from the sequence or out of order.
          // When both occur but overlap or are misordered, no not-homologous message applies and
          // the message stays empty.
          result = buildNonHomologousResult(itSeqInfo.getSeqNo(), itSeqInfo.getFeatureNo(), c);

          itsSearchPrgModel.addEvaluated(1);

          itsSearchPrgModel.addFailed(1);

        }

        // The display name replaces whatever name the branches set.
        result.setSeqName(itSeqInfo.getDisplayName());
        result.setSeqNo(itSeqInfo.getSeqNo());

        if (!primerToBeDeleted) {

          results.add(result);

        }

      }

    } catch (Exception exp) {

      exp.printStackTrace();

    }

    itsSearchPrgModel.setDone();
  }

  /**
   * Populates the DB tables and the table model with the outcome of the
   * primer search for the selected sequence.
   *
   * @param BP PrimerBuilder
   * @param featureNo int
   */
  private void updateSearchStatus(PrimerBuilder BP, int featureNo) {

    // Local alias of the table model whose status cells are updated below.
    TableModel model = itsTableModel;
    // The sequence is taken from itsSelSeqInfo, so this must run while the sequence just searched
    // is still selected.
    int GEMid = itsSelSeqInfo.getSeqNo();
    int FeatureNo = -1;
    int MutNo = -1;

    // After a cancel nothing is written.
    if (itsSearchPrgModel.isRunning()) {

      // A non-blank user label makes the status show STATUS_TEXTS[13] in place of the rating.
      String RatingUserLabel = itsSelSeqInfo.getUserLabel();

      // SYBR Green mode's report offers and lists the search parameters under 5, as given for the search
      if (AppContext.itsSeqModule.getAppMode() == 5) AppData.getParamDb().setParameters(GEMid, 5, itsGivenParams);

      // Status 0 means pairs were accepted and 1 means the search failed. Any other status writes
      // nothing.
      switch (BP.getStatus()) {

        case 0: {

          // Sorted so that index 0 is the first pair in sortPairs' order. That pair is the one
          // checked, stored as selected and shown.
          List primerPairs = BP.getAcceptedPairs();

          BP.sortPairs(primerPairs);

          PrimerPair primerPair = (PrimerPair) primerPairs.get(0);

          // the first pair is the checked one
          primerPair.setChecked(1);
          // each pair's status is its rating's word, as the status columns show it
          for (Object pair : primerPairs) ((PrimerPair) pair).setStatus(CellValues.formatRating(((PrimerPair) pair).getPairRating()));

          // The rating text of the first pair, written to the status flag and the table cell when
          // there is no user label.
          String ratingCellValue = CellValues.
              formatRating(primerPair.getPairRating());

          // Feature and mutation numbers are always -1 here; only featureNo identifies the
          // feature.
          // the expression probe mode keeps its pairs in its own table (EXPPRIMER), apart from SYBR Green's
          if (AppContext.itsSeqModule.getAppMode() == 2) {
            // Pairs are numbered from 1 in their sorted order before the expression table stores
            // them.
            for (int i = 0; i < primerPairs.size(); i++)
              ((PrimerPair) primerPairs.get(i)).setPrimerPairNo(i + 1);
            AppData.getExpPrimerDao().savePrimerPairs(GEMid, primerPairs, 1);
          } else
          AppData.getPrimerData().storePrimerPairs(GEMid, FeatureNo, MutNo, featureNo, primerPairs);
          // In SYBR Green mode the pairs are also stored as mutant primers, in addition to the
          // primer data above.
          if (AppContext.itsSeqModule.getAppMode() == 5) AppData.getSybrGreenPrimerDao().saveMutantPrimers(GEMid, primerPairs);

          // SYBR Green mode's report and structure views read the conditions under 9, the multiplex mode's under 15
          AppData.getConditionData().storeReactionConditions(GEMid, AppContext.itsSeqModule.getAppMode() == 5 ? 9 : 15, itsRConds);

          // Marks the feature's primer search as done.
          AppData.getMutationData().setPrimerSearchStatus(GEMid, featureNo, 1);

          // Both branches store the first pair as the selected one and differ only in the status
          // text shown.
          if (RatingUserLabel.trim().equals(""))

          {
            setStatusText(GEMid, ratingCellValue);
            ((SequenceDbAccess)AppContext.itsSeqModule).storeSelectedPair(primerPair, GEMid, featureNo);
            model.setValueAt(ratingCellValue, itsSelSeqInfo.getRow(),
                             TableColumns.STATUS_COLUMN);
          } else {
            setStatusText(GEMid, GeneralConstants.STATUS_TEXTS[13]);
            ((SequenceDbAccess)AppContext.itsSeqModule).storeSelectedPair(primerPair, GEMid, featureNo);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[13], itsSelSeqInfo.getRow(),
                             TableColumns.STATUS_COLUMN);
          }

          // A successful search marks the homology check as passed and resets the blast statuses.
          updateBlastStatusForSet(GEMid, featureNo, false, model);

          break;
        }
        // On failure the message is stored in place of pairs. Outside mode 2 the feature's old
        // pairs are deleted first, so none from an earlier run remain beside the failure.
        case 1: {

          if (AppContext.itsSeqModule.getAppMode() == 2)
            AppData.getExpPrimerDao().saveError(GEMid, BP.getMessage());
          else {
          AppData.getPrimerData().deletePrimerPairs(GEMid, FeatureNo, MutNo, featureNo);
          AppData.getPrimerData().storeFailureMessage(GEMid, featureNo, BP.getMessage());
          }
          // The search status is written with mutation and feature numbers -1 and this featureNo.
          AppData.getSearchData().setSearchStatus(MutNo, FeatureNo, GEMid, featureNo, 1);

          ( (SequenceDbAccess) AppContext.itsSeqModule).
              setFeatureStatus(GEMid, featureNo, "PRIMERSEARCHSTATUS",
                GeneralConstants.STATUS_TEXTS[3]);

          // As in the success case, a user label replaces the status text with STATUS_TEXTS[13].
          if (RatingUserLabel.trim().equals("")) {

            setStatusText(GEMid, GeneralConstants.STATUS_TEXTS[3]);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[3], itsSelSeqInfo.getRow(),
                             TableColumns.STATUS_COLUMN);
          } else {

            setStatusText(GEMid, GeneralConstants.STATUS_TEXTS[13]);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[13], itsSelSeqInfo.getRow(),
                             TableColumns.STATUS_COLUMN);
          }

          // Marks the homology check as failed before resetting the blast statuses.
          updateBlastStatusForSet(GEMid, featureNo, true, model);

          AppData.getMutationData().setPrimerSearchStatus(GEMid, featureNo, 1);

          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * Sets the PPLEXPRIMERSEARCHSTATUS flag of a sequence.
   *
   * @param sequenceIdentifier int
   * @param itsStatus String
   */
  public void setStatusText(int sequenceIdentifier, String itsStatus) {

    // Writes the text under the sequence's PPLEXPRIMERSEARCHSTATUS flag.
    AppContext.itsSeqModule.setStatus(sequenceIdentifier,
                                        "PPLEXPRIMERSEARCHSTATUS",
                                        itsStatus);
  }

  /**
   * Adjust max bases from end and search location keeping the
   * GUI values intact.
   *
   * @param mutAssoc MutationFeature
   * @param seqLength int
   */
  private void adjustSearchLocation(MutationFeature mutAssoc, int seqLength) {

    // The parameter object is shared by every sequence, so the saved values are restored first.
    // Otherwise one sequence's adjustment would carry over to the next.
    primerParameters.setMaxBasesFromEnd(maxBasesFromEnd);
    primerParameters.setSearchLocation(searchLocation);

    int maxBasesFromHere = 0;

    // A feature start within 1..seqLength forces search location 2. Max bases from end then keeps
    // its restored value.
    if ( (mutAssoc.getStartPos() > 0) && (mutAssoc.getStartPos() <= seqLength)) {

      primerParameters.setSearchLocation(2);

    } else {

      // The last start position that still leaves room for the shortest product, never below 1.
      // Example: a 500-base sequence with productLength 120 gives 381; a 100-base sequence gives
      // max(1, -19) = 1.
      int temp = Math.max(1, seqLength - productLength + 1);

      if (primerParameters.isMaxBasesFromEndCheck()) {

        // With the limit enabled the smaller value wins. Example: a limit of 200 against 381 gives
        // 200.
        maxBasesFromHere = Math.min(maxBasesFromEnd, temp);

      } else {

        maxBasesFromHere = temp;
      }

      // Locations 7 and 0 become 0, and 8 and 1 become 1, each with the computed max bases. Any
      // other location keeps the restored values.
      if ( (searchLocation == 7)
          || (searchLocation == 0)) {

        primerParameters.setSearchLocation(0);
        primerParameters.setMaxBasesFromEnd(maxBasesFromHere);

      } else if (searchLocation == 8 || searchLocation == 1) {

        primerParameters.setSearchLocation(1);
        primerParameters.setMaxBasesFromEnd(maxBasesFromHere);

      }
    }
  }

  /**
   * Updates the blast search statuses of a sequence depending on whether
   * or not the primer search failed.
   *
   * @param itsSelSeqNo int
   * @param failed boolean
   * @param model TableModel
   */
  private void updateBlastStatus(int itsSelSeqNo, boolean failed,
                                 TableModel model) {

    // Failure marks homology status 108 failed. A pass marks it passed, with flag 1 when control
    // homologies are to be avoided.
    if (failed) {

      AppData.getHomologyData().markFailed(itsSelSeqNo, 108);

    } else {

      int includeCHomCheck = 0;

      if (primerParameters.isAvoidCHomology()) {

        includeCHomCheck = 1;
      }

      AppData.getHomologyData().markPassed(itsSelSeqNo, 108, includeCHomCheck);

    }

    // Resets statuses 102 and 101 for the whole sequence. The feature and mutation arguments are
    // -1.
    AppData.getHomologyData().resetStatus(itsSelSeqNo, -1, -1, 108, 102);
    AppData.getHomologyData().resetStatus(itsSelSeqNo, -1, -1, 108, 101);
    List specificityFlagList = new ArrayList();

    specificityFlagList.add("PPLEXPRIMERBLASTSEARCHSTATUS");
    specificityFlagList.add("PPAMPLICONBLASTSEARCHSTATUS");

    // Both blast search flags of the sequence are set to STATUS_TEXTS[0].
    AppContext.itsSeqModule.setStatuses(itsSelSeqNo, specificityFlagList,
                                        GeneralConstants.STATUS_TEXTS[ 0]);
  }

  /**
   * Extract the amplicon region around the mutation start.
   *
   * @param seqNo int
   * @param mutAssoc MutationFeature
   */
  protected String extractAmplicon(int seqNo, MutationFeature mutAssoc) {

    // Returned empty when fetching or cutting the sequence throws. ampliconOffset then keeps its
    // previous value.
    String ampliconSeq = "";
    String sequence = "";
    // The mutation start is used directly as a string index.
    int startPos = mutAssoc.getStartPos();

    try {

      sequence = AppContext.itsSeqModule.getSequence(seqNo);
      int seqLength = sequence.length();
      int startPosition = 0;
      int endPosition = 0;
      int augStartPos = 0;
      int augEndPos = 0;

      // Up to MaxAmpliconNUR bases are taken on each side, limited by the bases that exist there.
      // Example: a start of 50 with a NUR of 200 takes only 50 bases upstream.
      int upStrLength = Math.min(primerParameters.getMaxAmpliconNUR(),
                                 startPos);

      int downStrLength = Math.min(primerParameters.getMaxAmpliconNUR(),
                                   (seqLength - startPos));

      // adjust amplicon based on actual nucleotides in upstream and
      //downstream regions
      startPosition = startPos - upStrLength;
      endPosition = startPos + downStrLength;

      // The cut covers startPos - upStrLength up to, but not including, startPos + downStrLength.
      ampliconSeq = sequence.substring(startPosition, endPosition);

      // Set only after a successful cut. rebaseCoordinates and the builder's offset read it
      // afterwards.
      ampliconOffset = startPosition;

    } catch (Exception getSeqFromDocsExp) {

      getSeqFromDocsExp.printStackTrace();

    }

    return ampliconSeq;
  }

  /**
   * Rebase co-ordinates to the amplicon.
   *
   * @param mutAssoc MutationFeature
   */
  public MutationFeature rebaseCoordinates(MutationFeature mutAssoc) {
    // Shifts the start and end by the current ampliconOffset and changes the given feature in
    // place. It must follow extractAmplicon for the same sequence.
    int newStart = 0;
    int newEnd = 0;
    // rebase mutation co-ordinates
    newStart = mutAssoc.getStartPos() - ampliconOffset;
    newEnd = mutAssoc.getEndPos() - ampliconOffset;
    mutAssoc.setStartPos(newStart);
    mutAssoc.setEndPos(newEnd);
    return mutAssoc;
  }

  /**
   * Records the outcome of a primer search in the results.
   *
   * @param BP PrimerBuilder
   */
  public void recordPrimerResult(PrimerBuilder BP, int sequenceIdentifier, String seqName) {

    // The feature number of the builder's feature: -1 for whole-sequence searches, otherwise the
    // stored feature's number.
    int startPos = BP.getFeature().getFeatureNo();

    PrimerResult primerResult = new PrimerResult();
    primerResult.setSeqNo(sequenceIdentifier);
    primerResult.setSeqName(seqName);
    primerResult.setFeatureNo(startPos);

    PrimerPair primerPair;
    // A non-zero status is stored as result status 2. Success is stored as 3. collectAndMultiplex
    // copies these values into its location array.
    if (BP.getStatus() != 0) {

      // A failed evaluation still stores the given pair with its calculated properties and
      // positions, so it can be shown beside the message.
      if (itsAnalysisType == 1) {

        final String senseSeq = BP.getSenseSeq();
        final String antisenseSeq = CellValues.reverseComplement(BP.getAntisenseSeq());
        primerPair = buildPrimerPair(senseSeq, antisenseSeq);
        String monitoredSeq = getSeqFromDB(sequenceIdentifier);
        Primer sensePrimer = primerPair.getSensePrimer();
        Primer antiSensePrimer = primerPair.getAntiSensePrimer();

        // Start positions are 1-based. Example: a sense primer found at index 9 starts at 10.
        final int sensePPosition = monitoredSeq.indexOf(senseSeq);
        if (sensePPosition != -1) {
          sensePrimer.setStartPos(sensePPosition + 1);
        }

        // The antisense position is index plus length, which is the 1-based position of its last
        // base. Example: index 100 and length 20 give 120, covering bases 101..120.
        final int antiSenseP = monitoredSeq.indexOf(CellValues.reverseComplement(
            antisenseSeq));
        if (antiSenseP != -1) {
          antiSensePrimer.setStartPos(antiSenseP + antiSensePrimer.
                                      getLength());
        }

        primerPair.setSeqNo(sequenceIdentifier);

        List primerPairs = new ArrayList();
        primerPairs.add(primerPair);

        primerResult.setPrimerPairs(primerPairs);

        primerResult.setMessage(BP.getMessage());

        primerResult.setStatus(2);

        primerResult.setProcessed(true);
        primerResult.setAnalysisType(itsAnalysisType);

        // Each failed result adds one to the failed count; evaluatePrimers counts it as evaluated
        // as well.
        itsSearchPrgModel.addFailed(1);
      } else {

        primerResult.setPrimerPairs(new ArrayList());

        primerResult.setMessage(BP.getMessage());

        primerResult.setStatus(2);

        primerResult.setProcessed(true);

        itsSearchPrgModel.addFailed(1);
      }

      primerResult.setProcessed(true);

    } else {
      if (itsAnalysisType == 1) {
        primerResult.setAnalysisType(itsAnalysisType);
      }
      // On success every pair the builder kept is stored, not only the accepted ones.
      primerResult.setPrimerPairs(BP.getPrimerPairs());

      primerResult.setMessage(BP.getMessage());
      primerResult.setStatus(3);
      primerResult.setProcessed(true);
    }

    // Every call adds exactly one result.
    results.add(primerResult);
  }

  /**
   * Take the sense and antisense primers and build primer pair from these
   *
   * @param senseSeq
   * @param antisenseSeq
   * @return PrimerPair
   */
  private PrimerPair buildPrimerPair(String senseSeq, String antisenseSeq) {
    // The calculator uses the task's reaction conditions to build each primer's properties.
    PCRCalculator pcrCalculator = new PCRCalculator(itsRConds);

    final PrimerPair pP = new PrimerPair();
    final Primer senseP = pcrCalculator.createPrimer(senseSeq, true);
    final Primer antiSenseP = pcrCalculator.createPrimer(antisenseSeq, false);
    pP.setSensePrimer(senseP);
    pP.setAntiSensePrimer(antiSenseP);

    // The same cross-dimer value is stored as both the 3'-end and the internal dimer energy.
    final float crossDimerDg3End = pcrCalculator.calcCrossDimerDg(senseP.getBases(),
                                                     antiSenseP.getBases());
    pP.setCrossDimerDg3End(crossDimerDg3End);
    pP.setCrossDimerDgIntr(crossDimerDg3End);
    return pP;
  }

  /**
   * Multiplexes the primer pairs of the given sequences and stores the
   * resulting master set.
   *
   * @param selectedSeqNames String[]
   * @param selectedSeqNos int[]
   * @param featureNos int[]
   * @param captureNos String[]
   * @param reactFeasibles List[]
   * @param itsLIstLength int
   * @param dNodWLocs int[]
   */
  @SneakyThrows
  public void runMultiplexing(String[] selectedSeqNames,
                              int[] selectedSeqNos,
                              int[] featureNos,
                              String[] captureNos,
                              List[] reactFeasibles,
                              final int itsLIstLength,
                              int[] dNodWLocs) {

    // Switches the progress display to phase 1 with the multiplexed sequence names.
    itsSearchPrgModel.setSeqNames(selectedSeqNames);

    itsSearchPrgModel.setPhase(1);

    // Per slot, the sense and antisense bases of each candidate pair, in the same order as
    // reactFeasibles. A ProbeSet index therefore points back to the pair it chose.
    ArrayList[] sense = new ArrayList[itsLIstLength];
    ArrayList[] antisense = new ArrayList[itsLIstLength];

    for (int i = 0; i < itsLIstLength; i++) {
      final List itsRecordedResults = reactFeasibles[i];
      ArrayList senseSeq = new ArrayList();

      ArrayList antiSenseSeq = new ArrayList();
      for (int j = 0; j < itsRecordedResults.size(); j++) {
        final PrimerPair itsPP = (PrimerPair) itsRecordedResults.get(j);
        senseSeq.add(itsPP.getSensePrimer().getBases());
        antiSenseSeq.add(itsPP.getAntiSensePrimer().getBases());
      }
      sense[i] = senseSeq;
      antisense[i] = antiSenseSeq;
    }

    // The dimer limit is negated into an energy threshold. Example: a limit of 9 gives -9.
    final float threshold = -primerParameters.
        getMultiplexDGlimit();
    // The rating probe is scaled by the progress model's maximum value.
    MultiplexDesigner multiplexDesigner = new MultiplexDesigner(
        sense, antisense, itsRConds, 100, threshold,
        rateCalculator.createScaledProbe(itsSearchPrgModel.
                                      getMaxValue(), 0));

    // Each ProbeSet holds one pair index per slot, or -1 where the slot is left out.
    List typedPrimerSets = multiplexDesigner.getResults();

    int masterSetNo;
    // Either the given master set number or the next free one.
    if (reuseMasterSet) {
      masterSetNo = this.masterSetNo;
    } else {
      masterSetNo = AppData.getMultiplexData().nextMasterSetNo();
    }

    SequenceGroup master = new SequenceGroup(masterSetNo,
        primerParameters.getMultiplexSetName());
    if (primerParameters.getSequenceType() == 0) {
      master.setSearchType(7);
    } else {
      master.setSearchType(8);
    }

    int foredoomedCount = 0;

    if (typedPrimerSets.size() > 0) {

      // At most the alternate count plus one sets are kept. Example: an alternate count of 2 keeps
      // up to 3 sets.
      final int sizeInTypedPrimerSets = Math.min(typedPrimerSets.size(),
          primerParameters.getAlternateOligoCount() + 1);
      for (int i3 = 0; i3 < sizeInTypedPrimerSets; i3++) {

        final ProbeSet probeSet = (ProbeSet) typedPrimerSets.get(i3);

        final int[] indexes = probeSet.getProbeIndex();

        // Each kept ProbeSet becomes one entry of the master set.
        final OligoSequence set = master.addEntry();

        float ratingTotal = 0;
        int presentTotal = 0;

        // Ratings, messages and locations are keyed by "seqNo_featureNo", for example "12_-1" for
        // a whole-sequence slot.
        for (int index = 0; index < reactFeasibles.length; index++) {
          final int sequenceIdentifier = selectedSeqNos[index];
          final int FeatureNo = featureNos[index];
          final ArrayList pairs = (ArrayList) reactFeasibles[index];
          float rating = 0;

          // -1 means the designer left this slot out of the set.
          if (indexes[index] != -1) {

            // Cloned because the same candidate pair can appear in several sets, each with its own
            // set number.
            PrimerPair pair =
                (PrimerPair) ( (PrimerPair) pairs.get(indexes[index])).clone();
            pair.
                setMasterSetNo(master.getMasterSetNo());
            pair.setSetNo(set.getSetNo());
            pair.setSeqNo(sequenceIdentifier);
            pair.setFeatureNo(FeatureNo);
            // the pair's number among the sequence's pairs, as the sets store it
            pair.setPrimerPairNo(indexes[index] + 1);
            pair.setChecked(1);
            // The rating is reset for each slot, so it holds only this slot's pair rating.
            rating += pair.getPairRating();

            set.getPairs().add(pair);

            ratingTotal += rating;

            set.getRatings().
                put(sequenceIdentifier + "_" + FeatureNo, CellValues.formatRating(rating));

            // The location value is the slot's result status, copied in collectAndMultiplex.
            set.getLocations().put(sequenceIdentifier + "_" + FeatureNo,
                new Integer(dNodWLocs[index]));

            presentTotal++;

            // In analysis type 2 the search message is kept even for slots that got a pair.
            if (itsAnalysisType == 2) {

              set.getMessages().put(sequenceIdentifier + "_" + FeatureNo,
                  captureNos[index]);

            }

          } else {

            // A left-out slot is rated STATUS_TEXTS[3]. Its message is the search message when it
            // had no pairs, otherwise a multiplexing failure.
            set.getRatings().put(sequenceIdentifier + "_" + FeatureNo,
                GeneralConstants.STATUS_TEXTS[ 3]);

            if (pairs.size() == 0) {

              set.getMessages().put(sequenceIdentifier +
                  "_" + FeatureNo, captureNos[index]);

            } else {

              set.getMessages().put(sequenceIdentifier +
                  "_" + FeatureNo, "Failed in multiplexing");

            }

            set.getLocations().put(sequenceIdentifier +
                "_" + FeatureNo, new Integer(dNodWLocs[index]));
            // Counted only in the first set, so each left-out sequence counts once.
            if (i3 == 0) {

              foredoomedCount++;

            }

          }

          // The master lists each slot once, filled while the first set is built.
          if (i3 == 0) {

            master.getSeqNos().
                add(new Integer(sequenceIdentifier));

            master.getFeatureNos().
                add(new Integer(FeatureNo));

          }
        }

        // The average divides by every slot, left-out ones included as 0, and is rounded to one
        // decimal. Example: ratings 80 and 120 with one slot left out give 200 / 3 = 66.666…,
        // stored as 66.7.
        final DecimalFormat f = new DecimalFormat("###0.#;-##0.#");

        final float average = f.parse(f.format(ratingTotal / (reactFeasibles.
            length))).floatValue();

        final float D = f.parse(f.format(probeSet.getDeltaG())).floatValue();

        set.setRatingText(CellValues.formatRating(average));

        set.setRating(average);

        set.setDeltaG(D);

        set.setPresentCount(presentTotal);

      }

      // After sorting, the first set in PrimerPresentationSorter's order is the checked one.
      PrimerPresentationSorter comp = new PrimerPresentationSorter();
      Collections.sort(master.getSetList(), comp);

      ((OligoSequence) master.getSetList().get(0)).setChecked(1);

      // The failed count is the number of slots left out of the first set.
      itsSearchPrgModel.setFailedCount(foredoomedCount);

      AppData.getMultiplexData().storeMasterSet(master);

    } else {

      // With no set found, one failed entry records every slot, and every sequence counts as
      // failed.
      final OligoSequence set = master.addEntry();
      set.setChecked(1);
      set.setStatus(GeneralConstants.STATUS_TEXTS[ 3]);

      // Populate the failed multiplexing info for sequences in this group.
      for (int i3 = 0; i3 < reactFeasibles.length; i3++) {
        final int sequenceIdentifier = selectedSeqNos[i3];
        final int FeatureNo = featureNos[i3];

        master.getSeqNos().
            add(new Integer(sequenceIdentifier));
        master.getFeatureNos().
            add(new Integer(FeatureNo));

        if (( (ArrayList) reactFeasibles[i3]).size() == 0) {
          set.getRatings().put(sequenceIdentifier +
              "_" + FeatureNo, GeneralConstants.STATUS_TEXTS[ 3]);
          set.getMessages().put(sequenceIdentifier +
              "_" + FeatureNo, captureNos[i3]);
          set.getLocations().put(sequenceIdentifier +
              "_" + FeatureNo, new Integer(dNodWLocs[i3]));

        } else {

          set.getRatings().put(sequenceIdentifier +
              "_" + FeatureNo, GeneralConstants.STATUS_TEXTS[ 3]);
          set.getMessages().put(sequenceIdentifier +
              "_" + FeatureNo, "Failed in multiplexing");
          set.getLocations().put(sequenceIdentifier +
              "_" + FeatureNo, new Integer(dNodWLocs[i3]));

        }
      }

      itsSearchPrgModel.setFailedCount(master.getSeqNos().size());

      AppData.getMultiplexData().storeMasterSet(master);
    }
  }

  /**
   * Collects the recorded results and runs multiplexing on them.
   */
  public void collectAndMultiplex() {

    // In type 2 with the flag set, the pending list itself replaces results. Later additions to
    // results then go into that list.
    if (usePendingResults
        && itsAnalysisType == 2) {

      results = pendingResults;

    }

    final int size = results.size();

    final String[] names = new String[size];
    final int[] sequenceIdentifiers = new int[size];
    final int[] FeatureN = new int[size];
    final String[] itsClonalReportS = new String[size];
    final List[] reactFeasibles = new ArrayList[size];
    final int[] dNodWLocs = new int[size];

    // Each result becomes one slot, and slots follow the order of results.
    for (int i1 = 0; i1 < results.size(); i1++) {
      final PrimerResult itsRecordedResults =
          (PrimerResult) results.get(i1);
      names[i1] = itsRecordedResults.getSeqName();
      sequenceIdentifiers[i1] = itsRecordedResults.getSeqNo();
      FeatureN[i1] = itsRecordedResults.getFeatureNo();
      itsClonalReportS[i1] = itsRecordedResults.getMessage();
      reactFeasibles[i1] = itsRecordedResults.getPrimerPairs();
      // The result status (2 failed, 3 found) is what runMultiplexing stores as each slot's
      // location.
      dNodWLocs[i1] = itsRecordedResults.getStatus();
    }

    runMultiplexing(names, sequenceIdentifiers, FeatureN, itsClonalReportS,
                    reactFeasibles, size, dNodWLocs);
  }

  /**
   * Add to results collection.
   *
   * @param pendingCollection List
   */
  public void addResults(List pendingCollection) {

    // The reference is kept and its entries are also appended to results, so they appear in both
    // lists.
    pendingResults = pendingCollection;

    results.addAll(pendingResults);
  }

  /**
   * Set a boolean to show whether to use pending results in the primer search
   * or not.
   *
   * @param usePendingResultsFlag boolean
   */
  public void setUsePendingResults(boolean usePendingResultsFlag) {

    usePendingResults = usePendingResultsFlag;
  }

  /**
   * Checks whether both the sense primer and the reverse complement of the
   * antisense primer occur in the sequence.
   *
   * @param sequence String
   * @param primerStartPos int
   * @return boolean
   */
  private boolean containsPrimers(String sequence, int primerStartPos) {

    // primerStartPos is the slot index into the given primer lists, not a sequence position.
    String senseP = ((EvalPrimerParameters)primerParameters).getSensePrimerSeqList().get(
        primerStartPos).
        toString();
    String antiSenseP = CellValues.reverseComplement(
        ((EvalPrimerParameters)primerParameters).
        getAntisensePrimerSeqList().
        get(primerStartPos).toString());

    // The primers are uppercased, but the sequence is searched as stored. Both the sense primer
    // and the antisense reverse complement must occur.
    if ( (sequence.indexOf(senseP.toUpperCase()) != -1)
        && (sequence.indexOf(antiSenseP.toUpperCase()) != -1)) {

      return true;
    }

    return false;
  }

  /**
   * Checks that the sense primer lies before the antisense primer in the
   * sequence and both primers dont overlap.
   *
   * @param sequence  String
   * @param primerStartPos int
   * @return boolean
   */
  private boolean primersOrdered(String sequence, int primerStartPos) {

    String senseP = ((EvalPrimerParameters)primerParameters).getSensePrimerSeqList().get(
        primerStartPos).
        toString();
    // The antisense primer is looked up as given first, and by its reverse complement only when
    // not found.
    String antiSenseP = (
        (EvalPrimerParameters)primerParameters).getAntisensePrimerSeqList().
        get(primerStartPos).
        toString();

    int senseStart = sequence.indexOf(senseP);
    int antiSenseStart = sequence.indexOf(antiSenseP);

    if (antiSenseStart == -1) {
      antiSenseStart = sequence.indexOf(CellValues.reverseComplement(
          antiSenseP));
    }

    // The sense primer must end before the antisense start, with at least one base between them.
    // Example: a sense primer at 10 with length 20 passes against an antisense at 31 but not at
    // 30.
    if ( (senseStart < antiSenseStart)
        && ( (senseStart + senseP.length()) < antiSenseStart)) {

      return true;
    }

    return false;
  }

  /**
   * Builds the result for a sequence whose primers are not both homologous
   * to it.
   *
   * @param sequenceIdentifier int
   * @param seqStartPos int
   * @param primerStartPos int
   * @return PrimerResult
   */
  private PrimerResult buildNonHomologousResult(int sequenceIdentifier,
                                                     int seqStartPos,
                                                     int primerStartPos) {
    // Always a failed result (status 2) carrying the given pair, so it can be listed with its
    // properties.
    PrimerResult result = new PrimerResult();
    result.setFeatureNo(seqStartPos);
    List primerPairs = new ArrayList();
    String senseP = ( (EvalPrimerParameters)primerParameters).getSensePrimerSeqList().get(
        primerStartPos).
        toString();
    String antiSenseP = ( ( (EvalPrimerParameters)primerParameters).
                         getAntisensePrimerSeqList().
                         get(primerStartPos)).
        toString();
    String monitoredSeq = getSeqFromDB(sequenceIdentifier);
    String message = "";
    boolean senseMatched = false;
    boolean antiSenseMatched = false;
    // A case-sensitive search, unlike containsPrimers, which uppercases the primers.
    if (monitoredSeq.indexOf(senseP) != -1) {
      senseMatched = true;
    }
    if (monitoredSeq.indexOf(CellValues.reverseComplement(
        antiSenseP)) != -1) {
      antiSenseMatched = true;
    }
    // The message names which primer was not found. When both were found, it stays empty.
    if (!antiSenseMatched && !senseMatched) {
      message = MSGBundle.getValue(
          "PP_NOT_HOMOLOGOUS");
    } else if (!antiSenseMatched) {
      message = MSGBundle.getValue(
          "ANTISENSE_PRIMER_NOT_HOMOLOGOUS");
    } else if (!senseMatched) {
      message = MSGBundle.getValue(
          "SENSE_PRIMER_NOT_HOMOLOGOUS");
    }

    // The pair is built from the strings exactly as given.
    PrimerPair primerPair = buildPrimerPair(senseP, antiSenseP);

    Primer senseP2 = primerPair.getSensePrimer();
    Primer antiSenseP2 = primerPair.getAntiSensePrimer();

    final int sensePPosition = monitoredSeq.indexOf(senseP);
    // Positions follow the same rule as recordPrimerResult: the 1-based sense start and the
    // antisense index plus length.
    if (sensePPosition != -1) {
      senseP2.setStartPos(sensePPosition + 1);
    }

    final int antiSenseP3 = monitoredSeq.indexOf(CellValues.reverseComplement(
        antiSenseP));
    if (antiSenseP3 != -1) {
      antiSenseP2.setStartPos(antiSenseP3 + antiSenseP2.getLength());
    }

    primerPair.setSeqNo(sequenceIdentifier);
    primerPairs.add(primerPair);
    result.setSeqNo(sequenceIdentifier);
    result.setStatus(2);
    result.setPrimerPairs(primerPairs);
    // Marked as an evaluation regardless of the task's analysis type.
    result.setAnalysisType(1);
    result.setProcessed(true);
    result.setMessage(message);
    return result;
  }

  /**
   * Return the results from the search.
   *
   * @return List
   */
  public List getResults() {
    // The live list. It holds every recorded result, or the pending list after collectAndMultiplex
    // has swapped it in.
    return results;
  }

  /**
   * Updates the blast search statuses of a sequence feature depending on
   * whether or not the primer search failed.
   *
   * @param sequenceIdentifier int
   * @param FeatureNo int
   * @param failed boolean
   * @param model TableModel
   */
  private void updateBlastStatusForSet(int sequenceIdentifier, int FeatureNo,
                                       boolean failed,
                                       TableModel model) {
    // The per-feature counterpart of updateBlastStatus. Failure marks status 108 failed; a pass
    // marks it passed, with flag 1 when control homologies are avoided.
    if (failed) {
      AppData.getHomologyData().markFailed(sequenceIdentifier,
                                                               108);
    } else {
      int includeCHomCheck = 0;
      if (primerParameters.isAvoidCHomology()) {
        includeCHomCheck = 1;
      }
      AppData.getHomologyData().markPassed(sequenceIdentifier, 108,
                                                    includeCHomCheck);
    }
    // Statuses 102 and 101 are reset for this feature under the current app mode.
    AppData.getHomologyData().resetFeatureStatus(sequenceIdentifier, FeatureNo, -1, AppContext.itsSeqModule.getAppMode(), 102);
    AppData.getHomologyData().resetFeatureStatus(sequenceIdentifier, FeatureNo, -1, AppContext.itsSeqModule.getAppMode(), 101);
    ( (SequenceDbAccess) AppContext.itsSeqModule).
        setFeatureBlastStatus(sequenceIdentifier,
          FeatureNo, "PPLEXPRIMERBLASTSEARCHSTATUS",
          GeneralConstants.STATUS_TEXTS[ 0]);
    ( (SequenceDbAccess) AppContext.itsSeqModule).
        setFeatureBlastStatus(sequenceIdentifier,
          FeatureNo, "PPAMPLICONBLASTSEARCHSTATUS",
          GeneralConstants.STATUS_TEXTS[ 0]);
  }

    /** Entries (SeqAndOligoPropsInfo) of the oligos given for evaluation, multiplexed with the designed ones. */
    private List itsEvalOligoProps = new ArrayList();
    /** Only the given oligos are evaluated; no sequence is selected for design. */
    private boolean isNoSelSeqForDesign;

    /**
     * searchOrEvaluate looks up the given primers of each sequence in this list.
     */
    public void setSeqAndOligoPropsInfoList(List list) { itsEvalOligoProps = list; }
    public List getSeqAndOligoPropsInfoList() { return itsEvalOligoProps; }
    /**
     * When set, sequences without given primers are skipped rather than designed.
     */
    public void setNoSelSeqForDesign(boolean noSel) { isNoSelSeqForDesign = noSel; }
    public boolean isNoSelSeqForDesign() { return isNoSelSeqForDesign; }

    /** SYBR Green: search ranges (1-based, one per selected sequence), the primers given for evaluation, the kind of search. */
    private List itsRangeStarts;
    private List itsRangeEnds;
    /**
     * Non-null only for analysis types 7 and 16. run then evaluates these primers in place of a
     * search.
     */
    private String[] itsGivenPrimers;
    /**
     * Empty unless a search kind was given. searchPrimers compares it with JUNCTION_PRIMER_SEARCH.
     */
    private String itsSearchKind = "";

    /** The SYBR Green search parameters as given, before adjustSearchLocation fits them to each sequence. */
    private PrimerParameters itsGivenParams;

    /** SYBR Green primer search of the whole selected sequences; results stored per sequence. */
    public PrimerSearchTask(List seqInfoList, DataSource progress, ReactionConditions reactionConditions,
        TableModel tableModel, PrimerParameters params) {
      // The caller's params are switched to whole-sequence mode before the main constructor reads
      // them. The analysis type is 0 and no master set is reused. A progress source that is not a
      // DataSource2 is replaced by a new one for the constructor, but itsSearchPrgModel is then
      // set to the original.
      this(seqInfoList, progress instanceof DataSource2 ? (DataSource2) progress : new DataSource2("Primer"),
          reactionConditions, tableModel, wholeSequence(params), false, -1, 0);
      itsSearchPrgModel = progress;
      // The copy is taken after wholeSequence, so it has sequence type 1. In SYBR Green mode
      // updateSearchStatus stores it under 5.
      itsGivenParams = new PrimerParameters(params);
    }

    /** SYBR Green primer search restricted to a range of each selected sequence. */
    public PrimerSearchTask(List seqInfoList, DataSource2 progress, ReactionConditions reactionConditions,
        TableModel tableModel, PrimerParameters params, List rangeStarts, List rangeEnds) {
      // The range lists are indexed like the selected sequences; getSeqFromDB reads them.
      this(seqInfoList, progress, reactionConditions, tableModel, params);
      itsRangeStarts = rangeStarts;
      itsRangeEnds = rangeEnds;
    }

    /** SYBR Green evaluation (7 pair, 16 single primer) of the primers of ManualPrimerParams; other types search. */
    public PrimerSearchTask(List seqInfoList, DataSource2 progress, ReactionConditions reactionConditions,
        TableModel tableModel, int analysisType, PrimerParameters params) {
      this(seqInfoList, progress, reactionConditions, tableModel, params);
      // The analysis type only picks whether primers are evaluated, and itsAnalysisType stays 0.
      // Parameters that are not ManualPrimerParams give an empty array, which evaluates empty
      // primers.
      if (analysisType == 7 || analysisType == 16) {
        itsGivenPrimers = params instanceof ManualPrimerParams ? ((ManualPrimerParams) params).getPrimers() : new String[0];
      }
    }

    /** SYBR Green search of the given kind (e.g. JUNCTION_PRIMER_SEARCH). */
    public PrimerSearchTask(List seqInfoList, DataSource2 progress, ReactionConditions reactionConditions,
        TableModel tableModel, int analysisType, PrimerParameters params, String searchKind) {
      this(seqInfoList, progress, reactionConditions, tableModel, analysisType, params);
      itsSearchKind = searchKind;
    }

    private static PrimerParameters wholeSequence(PrimerParameters params) {
      // Changes the caller's object, not a copy.
      params.setSequenceType(1);
      return params;
    }

    public String getSearchKind() { return itsSearchKind; }

    /** Exons (int[] {start, end}) the junction dialog collected for the first sequence. */
    private List itsJunctionExons;

    /**
     * Stored for junctions, which applies these exons only to the first selected sequence.
     */
    public void setJunctions(List exons) { itsJunctionExons = exons; }

    /** The junctions the pairs of the sequence must span: the dialog's exons for the first sequence, else its own. */
    private int[] junctions(SeqInfo info) {
      // An identity check against the first selected entry. The other sequences get their own
      // junctions.
      boolean first = !itsSelSeqInfoList.isEmpty() && itsSelSeqInfoList.get(0) == info;
      return first && itsJunctionExons != null && !itsJunctionExons.isEmpty() ? Junctions.of(itsJunctionExons) : Junctions.ofSequence(info.getSeqNo());
    }

    /** The bases of the sequence, cut to its search range when ranges were given (the offset keeps full-sequence positions). */
    public String getSeqFromDB(int seqNo) {
      // Also used by recordPrimerResult and buildNonHomologousResult, so they see the same cut
      // sequence.
      String seq = super.getSeqFromDB(seqNo);
      // The range is looked up by the position of the selected sequence. A missing selection or
      // range list returns the whole sequence.
      int i = itsSelSeqInfoList.indexOf(itsSelSeqInfo);
      if (itsRangeStarts == null || i < 0 || i >= itsRangeStarts.size()) return seq;
      // The range is 1-based and clamped to the sequence, with the end never before the start.
      // Example: range 200..450 on 1000 bases gives offset 199 and bases 200..450; range 0..2000
      // gives the whole sequence.
      int start = Math.max(1, Math.min(seq.length(), ((Number) itsRangeStarts.get(i)).intValue()));
      int end = Math.max(start, Math.min(seq.length(), ((Number) itsRangeEnds.get(i)).intValue()));
      // A side effect: the offset the builder gets is set here.
      ampliconOffset = start - 1;
      return seq.substring(start - 1, end);
    }

    /** Evaluation of given primers runs in place of execute(). */
    public void run() {
      // Without given primers the task runs as SearchTask does.
      if (itsGivenPrimers == null) {
        super.run();
        return;
      }
      try {
        evaluateGivenPrimers();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // In finally, so the progress completes even when the evaluation throws.
        itsSearchPrgModel.setDone();
      }
    }

    /** Rates the given primers on each selected sequence and stores the outcome like a search. */
    private void evaluateGivenPrimers() {
      // A missing sense or antisense entry becomes an empty primer.
      String sense = itsGivenPrimers.length > 0 ? itsGivenPrimers[0] : "";
      String antisense = itsGivenPrimers.length > 1 ? itsGivenPrimers[1] : "";
      for (Iterator it = itsSelSeqInfoList.iterator(); it.hasNext() && itsSearchPrgModel.isRunning(); ) {
        SeqInfo info = (SeqInfo) it.next();
        setSelectedSeqInfo(info);
        String seq = getSeqFromDB(info.getSeqNo());
        // An empty feature makes adjustSearchLocation size the search by the sequence and the
        // saved location.
        adjustSearchLocation(new MutationFeature(), seq.length());
        BindingChecker checker = new DefaultBindingChecker();
        // No control homologies are checked when evaluating given primers.
        checker.setSequences(0, new ArrayList());
        PrimerBuilder BP = new PrimerBuilder(seq, new MutationFeature(),
            rateCalculator.createScaledProbe(info.getScaleFactor(), 0), primerParameters, itsRConds, info,
            checker, new TemplateStruct());
        BP.setEvaluateOnly(true);
        BP.setSensePrimerSeq(sense);
        BP.setAntisensePrimerSeq(antisense);
        alleleSite(BP, info.getSeqNo());
        BP.search();
        itsSearchPrgModel.advance(1, info.getSeqNo());
        itsSearchPrgModel.addEvaluated(1);
        // Stored like a whole-sequence search, with feature -1.
        updateSearchStatus(BP, -1);
        // A failure is counted only while the task is still running.
        if (BP.getStatus() == 1 && itsSearchPrgModel.isRunning()) itsSearchPrgModel.addFailed(1);
        // a rated pair whose status is Failed keeps why beside it, as the export lists failed sequences
        float rating = BP.getStatus() == 0 ? ((PrimerPair) BP.getAcceptedPairs().get(0)).getPairRating() : -1;
        // A failed builder gives a rating of -1 and skips this. An accepted pair whose rating
        // still formats as STATUS_TEXTS[3] gets the error text saved for its sequence.
        if (rating >= 0 && CellValues.formatRating(rating).equals(GeneralConstants.STATUS_TEXTS[3]))
          AppData.getPrimerDb().saveEvaluationError(info.getSeqNo(), "The given primers fail the search parameters (pair rating " + rating + ").");
      }
    }


    /** SYBR Green designs (and rates) each pair with an allele-specific primer on the sequence's selected SNP. */
    private static void alleleSite(PrimerBuilder BP, int seqNo) {
      // Only in SYBR Green mode, when the sequence has a SNP under method 6. The builder then gets
      // that SNP's location and bases.
      if (AppContext.itsSeqModule.getAppMode() == 5 && AppData.getSnpDb().hasMutation(seqNo, 6, -1)) {
        com.braderen.common.snp.data.Snp snp = AppData.getSnpDb().getMethodSnp(seqNo, 6);
        BP.setAlleleSite(snp.getSNPLocation(), snp.getBases());
      }
    }

    /**
     * Rates the given primers of the sequence, keeping the outcome with their entry; designs when none are
     * given (or they fail) unless no sequence is selected for design. False when nothing was run.
     */
    private boolean searchOrEvaluate(PrimerBuilder BP, SeqInfo info) {
      // The given-primer entry for this sequence and feature, or null when none was given.
      SeqAndOligoPropsInfo given = SeqAndOligoPropsInfo.givenFor(itsEvalOligoProps, info.getSeqNo(), info.getFeatureNo());
      if (given != null) {
        BP.setEvaluateOnly(true);
        // The first two oligo entries are read as the sense and antisense primers.
        BP.setSensePrimerSeq(given.getOligoPropsList().get(0).toString());
        BP.setAntisensePrimerSeq(given.getOligoPropsList().get(1).toString());
        BP.search();
        given.setAnalysisType(itsAnalysisType);
        given.setAnalysisStatus(BP.getStatus());
        given.setAnalysisErrorMsg(BP.getMessage());
        // The outcome is copied onto the entry, so the entry keeps it even if the builder later
        // searches again.
        given.setPrimerPairPropsList(new ArrayList(BP.getPrimerPairs()));
        itsSearchPrgModel.addEvaluated(1);
        // Stops after the evaluation when it passed or when design is not allowed. Otherwise the
        // same builder designs new pairs below.
        if (BP.getStatus() == 0 || isNoSelSeqForDesign) return true;
        BP.setEvaluateOnly(false);
      } else if (isNoSelSeqForDesign) {
        // No given primers and no design allowed: nothing runs and the caller only advances the
        // progress.
        return false;
      }
      // A design search, or a redesign after a failed evaluation.
      BP.search();
      return true;
    }
}
