/*
 * Designs or rates capture probes for each selected sequence, can pair them with amplification
 * primers, and can combine the sequences into multiplex sets. execute picks one of four run loops
 * from the analysis type, the sequence type and the multiplex flag. Each loop walks the selection
 * while the progress model reports running, feeding a CaptureProbeDesigner and, when amplification
 * is checked, a PrimerDesigner. A probe is kept only if it lies strictly between some primer pair.
 * The kept probes are then saved per sequence or gathered as ResultEntry objects for a multiplex
 * solver that stores one master set. The fields primerPairs, leftOffset and rejectedCount pass
 * state between helper calls, so the helpers must run in the order the loops use.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.oligo.analysis.ProbeBuilder;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.ResultEntry;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.captureprobe.data.PPPrimerParameters;
import com.braderen.pp.captureprobe.data.ProbeLists;
import com.braderen.pp.captureprobe.search.CaptureProbeDesigner;
import com.braderen.pp.multiplexdb.PplexProbeDao;
import com.braderen.pp.multiplexing.gui.OligoSequenceComparator;
import com.braderen.pp.multiplexing.master.OligoSequence;
import com.braderen.pp.multiplexing.master.SequenceGroup;
import com.braderen.pp.multiplexing.selection.MultiplexDesigner;
import com.braderen.pp.multiplexing.selection.OffsetProbeSet;
import com.braderen.pp.multiplexing.selection.ProbeSet;
import com.braderen.pp.multiplexing.selection.SimpleMultiplexDesigner;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.pp.primer.search.PrimerDesigner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Runs capture probe searches for the selected sequences, optionally together with
 * amplification primers and multiplexing.
 */
public class CaptureProbeSearch extends SearchTask {

    /**
     * Number of probe lengths between the minimum and the maximum length, both ends included. It
     * sizes the per-length arrays of the grouped multiplex search and its solver. With a minimum
     * of 18 and a maximum of 22 it is 5.
     */
    protected int lengthVariants;

    /**
     * Parameter objects read once in the constructor. captureProbeParams is either the search set
     * or the evaluation set, depending on the analysis type. applySearchLimits writes back into it
     * and into primerParams before each sequence.
     */
    protected CaptureProbeSearchParameters searchParams;
    protected CaptureProbeParameters captureProbeParams;
    protected PPPrimerParameters primerParams;
    /**
     * The maxBasesFromCenter value captured at construction, so that applySearchLimits can restore
     * it on the shared parameter object each time a sequence starts.
     */
    private int maxBasesFromCenter;
    /**
     * When reuseSetNo is true, the multiplex solvers build the master set with multiplexSetNo;
     * otherwise they take getMaxMasterSetNo from the multiplex DAO.
     */
    protected int multiplexSetNo;
    protected boolean reuseSetNo;
    /**
     * Splits progress across three stages: index 0 is probe design, 1 is primer design and 2 is
     * the multiplex solver. Each StageProgress is built with its stage index.
     */
    protected CaptureProbeProgress weights;
    /**
     * ResultEntry objects appended by addProbeEntry, addMultiProbeEntry and the evaluation
     * helpers. The prepare methods read them, and use fullList instead when useFullList is set and
     * the analysis type is 2.
     */
    protected List results;
    protected List fullList;
    protected boolean useFullList;
    /**
     * Index in the full sequence where the last extracted segment begins. getTemplateSegment and
     * getAmpliconSegment set it, shiftCoordinates subtracts it, and the designers receive it
     * through setOffset.
     */
    protected int leftOffset;
    /**
     * Primer pairs referenced by the current sequence's probes. Each probe stores indexes into
     * this list, so the list is recreated for each sequence before filterProbesByPrimers appends
     * to it.
     */
    protected List primerPairs;
    /**
     * rejectedCount is reset by each filterProbesByPrimers call and counts failed probe-pair
     * tests. buildPositionMessage copies it into lastRejectedCount for the reject message.
     */
    public int rejectedCount;
    public int lastRejectedCount;

    /**
     * Analysis type 0 takes the search probe parameters; any other type takes the evaluation set,
     * and with evalPair the search values are first copied over it. The length range may be given
     * in either order. The stage weights depend on whether amplification and multiplexing are on.
     */
    public CaptureProbeSearch(final List selectedInfo, final DataSource2 sourceObj, final ReactionConditions conditions, final TableModel model, final CaptureProbeSearchParameters searchParams, boolean reuseSetNo, final int multiplexSetNo, final int arg, boolean evalPair) {
        super(selectedInfo, sourceObj, conditions, model);
        results = new ArrayList();
        fullList = new ArrayList();
        useFullList = false;
        leftOffset = 0;
        rejectedCount = 0;
        lastRejectedCount = 0;
        itsAnalysisType = arg;
        this.searchParams = searchParams;
        if (itsAnalysisType == 0) {
            captureProbeParams = searchParams.getCaptureProbeParameters();
        } else {
            captureProbeParams = searchParams.getEvalCaptureProbeParameters();
            if (evalPair) {
                copyParametersFrom(searchParams.getCaptureProbeParameters());
            }
        }
        primerParams = searchParams.getPPPrimerParamters();
        maxBasesFromCenter = captureProbeParams.getMaxBasesFromCenter();
        int iTmp1 = captureProbeParams.getMinLength();
        int iTmp2 = captureProbeParams.getMaxLength();
        // Swaps a reversed range so the count stays positive: a minimum of 25 and a maximum of 20
        // become 20 and 25, giving lengthVariants 6.
        if (iTmp1 > iTmp2) {
            final int iTmp3 = iTmp1;
            iTmp1 = iTmp2;
            iTmp2 = iTmp3;
        }
        lengthVariants = iTmp2 - iTmp1 + 1;
        weights = new CaptureProbeProgress(sourceObj);
        // Each branch gives weights that sum to 1, with 0 for a stage that will not run.
        // Amplification with multiplexing splits 0.25, 0.25 and 0.5, while a plain probe search
        // puts all progress on stage 0.
        if (this.searchParams.isPrimerAmplificationChecked()) {
            if (captureProbeParams.isMultiplexing()) {
                weights.setWeights(0.25f, 0.25f, 0.5f);
            } else {
                weights.setWeights(0.5f, 0.5f, 0.0f);
            }
        } else if (captureProbeParams.isMultiplexing()) {
            weights.setWeights(0.5f, 0.0f, 0.5f);
        } else {
            weights.setWeights(1.0f, 0.0f, 0.0f);
        }
        this.reuseSetNo = reuseSetNo;
        this.multiplexSetNo = multiplexSetNo;
    }

    /**
     * Same as the full constructor with evalPair false, so evaluation runs keep their own
     * parameter values.
     */
    public CaptureProbeSearch(final List selectedInfo, final DataSource2 sourceObj, final ReactionConditions conditions, final TableModel model, final CaptureProbeSearchParameters searchParams, boolean reuseSetNo, final int multiplexSetNo, final int arg) {
        this(selectedInfo, sourceObj, conditions, model, searchParams, reuseSetNo, multiplexSetNo, arg, false);
    }

    /**
     * Multiplex with sequence type 1 under analysis type 0 or 2 goes to the grouped multiplex
     * search. Type 1 goes to runEvalSearch for sequence type 0 and to runEvalSearchWithPrimers
     * otherwise. Every other case uses runSearch. This routing reads isMultiplex, while the
     * constructor's weights read isMultiplexing.
     */
    public void execute() {
        if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 1 && (itsAnalysisType == 0 || itsAnalysisType == 2)) {
            runMultiplexSearch();
        } else {
            switch (itsAnalysisType) {
                case 1: {
                    if (captureProbeParams.getSequenceType() == 0) {
                        runEvalSearch();
                        break;
                    }
                    runEvalSearchWithPrimers();
                    break;
                }
                case 2: {
                    runSearch();
                    break;
                }
                default: {
                    runSearch();
                    break;
                }
            }
        }
    }

    /**
     * Handles one sequence at a time. It cuts the template (around the mutation for sequence type
     * 0), designs or rates probes, and can design primers and keep only the probes a pair
     * encloses. It then saves the best probes (analysis type 0) or adds an entry; in multiplex
     * mode with sequence type 0, prepareSingleMultiplex reads those entries afterwards. Every path
     * for a visited sequence calls completeSequence exactly once.
     */
    public void runSearch() {
        try {
            Thread.sleep(200L);
            final Iterator info = getSelSeqInfoList().iterator();
            // count starts at -1 and is incremented first in the loop, so it is the zero-based
            // index of the current sequence in the per-selection arrays below.
            int count = -1;
            final int probeSize = itsSelSeqInfoList.size();
            List[] ppList = new List[probeSize];
            ProbeLists[] allProbes = new ProbeLists[probeSize];
            int[] seqNoList = new int[probeSize];
            String[] seqNameList = new String[probeSize];
            // Messages start empty so that multiplex entries always carry a string, even for
            // sequences that ended without an error.
            String[] messages = new String[probeSize];
            for (int i = 0; i < messages.length; ++i) {
                messages[i] = "";
            }
            // The running check lets a cancel stop the loop between sequences; array slots of
            // sequences never reached stay null.
            while (info.hasNext() && itsSearchPrgModel.isRunning()) {
                ++count;
                final SeqInfo seqInfo = (SeqInfo) info.next();
                setSelectedSeqInfo(seqInfo);
                seqNoList[count] = seqInfo.getSeqNo();
                seqNameList[count] = seqInfo.getName();
                getSeqFromDB(seqInfo.getSeqNo());
                MutationFeature mutationfeature = new MutationFeature();
                String fullText = "";
                int mutationno = -1;
                List homologousSequences = new ArrayList();
                // For sequence type 0 only a window around the mutation is searched.
                // getTemplateSegment must run before shiftCoordinates, because it sets the
                // leftOffset that the shift subtracts. Example: a mutation at 500 in a window
                // starting at 300 is shifted to 200.
                if (captureProbeParams.getSequenceType() == 0) {
                    mutationno = seqInfo.getMutationNo();
                    mutationfeature = AppData.getMutationDao().getMutationFeature(seqInfo.getSeqNo(), mutationno);
                    fullText = getTemplateSegment(seqInfo.getSeqNo(), mutationfeature);
                    mutationfeature = this.shiftCoordinates(mutationfeature);
                } else {
                    fullText = getSeqFromDB(seqInfo.getSeqNo());
                }
                // Homologous sequences are handed to the binding checker so designed probes can be
                // checked against them; without the flag the checker gets an empty list.
                if (captureProbeParams.isAvoidCHomology()) {
                    homologousSequences = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                }
                applySearchLimits(mutationfeature, fullText.length());
                final BindingChecker bc = new DefaultBindingChecker();
                bc.setSequences(0, homologousSequences);
                final int resolution = seqInfo.getResolution();
                // The probe designer reports into progress stage 0 and receives leftOffset, which
                // tells it where its segment starts in the full sequence.
                final CaptureProbeDesigner designer = new CaptureProbeDesigner(fullText, mutationfeature, new StageProgress(weights, resolution, 0), captureProbeParams, itsRConds, seqInfo, bc);
                designer.setOffset(leftOffset);
                // runOrEvaluate returns false only when nothing ran. An entry is added only if the
                // designer holds an error; otherwise the sequence is just counted as complete.
                if (!runOrEvaluate(designer, seqInfo, fullText)) {
                    // a given probe that fails with nothing designed: its error entry with the message, counted
                    if (designer.getErrorCount() != 0) {
                        itsSearchPrgModel.addErrors(1);
                        if (captureProbeParams.isMultiplex()) {
                            addMultiProbeEntry(new ProbeLists(), new ArrayList(), designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                        } else {
                            setSearchStatus(seqInfo.getSeqNo(), designer.getMessage(), seqInfo.getRow(), mutationno);
                            addProbeEntry(new ProbeLists(), new ArrayList(), designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                        }
                    }
                    itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                    continue;
                }
                designer.storeResults();
                // In multiplex mode with sequence type 0, the message is kept for the solver's
                // entry. Otherwise the failure is stored at once in the database and in the table
                // row, and the BLAST feature status is set.
                if (itsSearchPrgModel.isRunning() && designer.getErrorCount() != 0) {
                    itsSearchPrgModel.addErrors(1);
                    if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                        messages[count] = designer.getMessage();
                    } else {
                        setSearchStatus(itsSelSeqInfo.getSeqNo(), designer.getMessage(), itsSelSeqInfo.getRow(), mutationno);
                        ((SequenceDbAccess) AppContext.itsSeqModule).saveBlastFeatureStatus(itsSelSeqInfo.getSeqNo(), mutationno, "PROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[3]);
                    }
                }
                final ProbeLists lists = designer.getProbeResult();
                List allProbeList;
                // Probe type 1 keeps its probes in a single list. Other types keep wild probes
                // paired with mutant probes, and the wild list decides whether anything was found.
                if (lists.getProbeType() == 1) {
                    allProbeList = lists.getProbesList();
                } else {
                    allProbeList = lists.getWildProbesList();
                }
                if (!allProbeList.isEmpty() && itsSearchPrgModel.isRunning()) {
                    // primerPairs restarts empty, so the primer indexes stored in this sequence's
                    // probes begin at 0.
                    primerPairs = new ArrayList();
                    if (searchParams.isPrimerAmplificationChecked()) {
                        String primerSearchSeq = "";
                        // For sequence type 0 the primer search uses a wider amplicon window, and
                        // getAmpliconSegment overwrites leftOffset. The mutation feature is
                        // fetched again because the first one was shifted in place; the new shift
                        // therefore uses the amplicon offset.
                        if (captureProbeParams.getSequenceType() == 0) {
                            final MutationFeature primerMutationFeature = AppData.getMutationDao().getMutationFeature(seqInfo.getSeqNo(), mutationno);
                            primerSearchSeq = getAmpliconSegment(seqInfo.getSeqNo(), primerMutationFeature);
                            mutationfeature = this.shiftCoordinates(primerMutationFeature);
                        } else {
                            primerSearchSeq = getSeqFromDB(seqInfo.getSeqNo());
                        }
                        List homologousSequences2 = new ArrayList();
                        // Homology avoidance for primers applies only to sequence type 1.
                        if (captureProbeParams.getSequenceType() == 1 && primerParams.isAvoidCHomology()) {
                            homologousSequences2 = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                        }
                        final BindingChecker bc2 = new DefaultBindingChecker();
                        bc2.setSequences(0, homologousSequences2);
                        // The primer designer runs in probe mode on progress stage 1, with its own
                        // binding checker and an empty TemplateStruct.
                        final PrimerDesigner primerDesigner = new PrimerDesigner(primerSearchSeq, mutationfeature, new StageProgress(weights, resolution, 1), primerParams, itsRConds, seqInfo, bc2, new TemplateStruct());
                        primerDesigner.setProbeMode(true);
                        primerDesigner.setOffset(leftOffset);
                        primerDesigner.design();
                        if(itsSearchPrgModel.isRunning() && primerDesigner.getErrorCount() != 0) {
                            if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                                messages[count] = primerDesigner.getMessage();
                            } else {
                                setSearchStatus(itsSelSeqInfo.getSeqNo(), primerDesigner.getMessage(), itsSelSeqInfo.getRow(), mutationno);
                                ((SequenceDbAccess) AppContext.itsSeqModule).saveBlastFeatureStatus(itsSelSeqInfo.getSeqNo(), mutationno, "PROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[3]);
                            }
                            itsSearchPrgModel.addErrors(1);
                        }
                        final List primers = primerDesigner.getPrimerPairs();
                        // With no primer pairs, or after a cancel, the sequence ends here.
                        // Multiplex entries for sequence type 0 get empty lists; other cases
                        // record the probes with the primer designer's message.
                        if (primers.isEmpty() || !itsSearchPrgModel.isRunning()) {
                            if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                                allProbes[count] = new ProbeLists();
                                ppList[count] = new ArrayList();
                            }
                            if (captureProbeParams.isMultiplex()) {
                                addMultiProbeEntry(allProbes[count], ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), messages[count]);
                            } else {
                                addProbeEntry(lists, ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), primerDesigner.getMessage());
                            }
                            itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                            continue;
                        }
                        // filterProbesByPrimers removes probes in place and links the survivors to
                        // primerPairs, so the list is read again afterwards.
                        filterProbesByPrimers(lists, primers);
                        if (lists.getProbeType() == 1) {
                            allProbeList = lists.getProbesList();
                        } else {
                            allProbeList = lists.getWildProbesList();
                        }
                        if (!allProbeList.isEmpty()) {
                            if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                                allProbes[count] = lists;
                                ppList[count] = primerPairs;
                            } else if (itsAnalysisType == 0) {
                                reportProbeResult(lists, mutationno);
                                saveCaptureProbes(primerPairs, mutationno);
                            } else if (itsAnalysisType == 2) {
                                ppList[count] = primerPairs;
                            }
                        } else {
                            // Every probe was rejected. The progress bar advances by a fifth of
                            // the sequence resolution (100 becomes 20), and buildRejectMessage
                            // reports the rejectedCount left by the filter just run.
                            itsSearchPrgModel.addErrors(1);
                            itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getResolution() / 5);
                            if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                                allProbes[count] = new ProbeLists();
                                ppList[count] = new ArrayList();
                            } else if (itsAnalysisType == 0) {
                                setSearchStatus(itsSelSeqInfo.getSeqNo(), buildRejectMessage("Capture Probe-Primer group"), itsSelSeqInfo.getRow(), mutationno);
                                ((SequenceDbAccess) AppContext.itsSeqModule).saveBlastFeatureStatus(itsSelSeqInfo.getSeqNo(), mutationno, "PROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[3]);
                            }
                        }
                        itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                    } else {
                        // Without amplification, the probes go straight to storage for analysis
                        // types 0 and 2, or into the multiplex arrays with no primer pairs.
                        if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                            allProbes[count] = lists;
                            ppList[count] = new ArrayList();
                        } else if (itsAnalysisType == 0 || itsAnalysisType == 2) {
                            // a search stores its probes, an evaluation (2) the given probes it rated
                            reportProbeResult(lists, mutationno);
                        }
                        itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                    }
                    // One entry per sequence. Multiplex mode passes messages[count] through the
                    // overload that turns a null message into an empty one; other modes pass the
                    // designer's message.
                    if (captureProbeParams.isMultiplex()) {
                        addMultiProbeEntry(allProbes[count], ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), messages[count]);
                        continue;
                    }
                    addProbeEntry(lists, ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                    continue;
                }
                // Reached when the designer returned no probes or the search was stopped; the
                // entry gets empty lists in multiplex mode with sequence type 0.
                if (captureProbeParams.isMultiplex() && captureProbeParams.getSequenceType() == 0) {
                    allProbes[count] = new ProbeLists();
                    ppList[count] = new ArrayList();
                }
                if (captureProbeParams.isMultiplex()) {
                    addMultiProbeEntry(allProbes[count], ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), messages[count]);
                } else {
                    addProbeEntry(lists, ppList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                }
                itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
            }
            // Single-length multiplexing runs only after the whole selection, since the solver
            // needs every sequence's probe lists together.
            if (captureProbeParams.isMultiplex() && itsSearchPrgModel.isRunning() && captureProbeParams.getSequenceType() == 0) {
                prepareSingleMultiplex();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Searches each whole sequence for every probe length variant at once. bestSolutions holds one
     * ProbeLists per length for each sequence, and resultList holds one message per length.
     * Primers are designed over the whole sequence and each length's probes are filtered against
     * them. Sequences are recorded through the array form of addMultiProbeEntry, and
     * prepareGroupMultiplex runs if any entries exist.
     */
    public void runMultiplexSearch() {
        try {
            Thread.sleep(200L);
            final Iterator infoIter = getSelSeqInfoList().iterator();
            int count = -1;
            final int selected = itsSelSeqInfoList.size();
            List[] candPrimerList = new List[selected];
            int[] tempSeqNo = new int[selected];
            String[] nameList = new String[selected];
            // Rows are indexed by selection position and columns by length variant, so a selection
            // of 4 sequences with lengths 18 to 22 gives 4 by 5.
            ProbeLists[][] bestSolutions = new ProbeLists[selected][lengthVariants];
            ProbeLists[] ltBestSolutions = new ProbeLists[lengthVariants];
            String[][] resultList = new String[selected][lengthVariants];
            while (infoIter.hasNext() && itsSearchPrgModel.isRunning()) {
                ++count;
                final SeqInfo seqInfo = (SeqInfo) infoIter.next();
                setSelectedSeqInfo(seqInfo);
                tempSeqNo[count] = seqInfo.getSeqNo();
                nameList[count] = seqInfo.getName();
                final String fullText = getSeqFromDB(seqInfo.getSeqNo());
                MutationFeature mutationfeature = new MutationFeature();
                List homologousSequences = new ArrayList();
                if (captureProbeParams.isAvoidCHomology()) {
                    homologousSequences = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                }
                // An evaluation sets the search windows as runSearch does, so a given probe is rated where it lies.
                if (itsAnalysisType == 2) applySearchLimits(mutationfeature, fullText.length());
                final BindingChecker bc = new DefaultBindingChecker();
                bc.setSequences(0, homologousSequences);
                final int resolution = seqInfo.getResolution();
                final CaptureProbeDesigner designer = new CaptureProbeDesigner(fullText, mutationfeature, new StageProgress(weights, resolution, 0), captureProbeParams, itsRConds, seqInfo, bc);
                // A given probe that fails with nothing designed leaves every length slot empty,
                // each holding the designer's message.
                if (!runOrEvaluate(designer, seqInfo, fullText)) {
                    // a given probe that fails with nothing designed: its error entry (each length with the message), counted
                    if (designer.getErrorCount() != 0) {
                        itsSearchPrgModel.addErrors(1);
                        for (int i = 0; i < lengthVariants; ++i) {
                            bestSolutions[count][i] = new ProbeLists();
                            resultList[count][i] = designer.getMessage();
                        }
                        addMultiProbeEntry(bestSolutions[count], new ArrayList(), designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                    }
                    itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                    continue;
                }
                // For a mutant search (a given probe), the row shrinks to a single slot before the
                // per-length results are copied in.
                if (designer.isMutantSearch()) bestSolutions[count] = new ProbeLists[1];
                designer.setProbeResultsOfIndex();
                if (itsSearchPrgModel.isRunning() && designer.getErrorCount() != 0) {
                    itsSearchPrgModel.addErrors(1);
                }
                // failure counts the length variants with no probes and records the designer's
                // message for each. With 5 variants and 2 empty, the search continues; only when
                // all 5 are empty does it take the failure branch.
                int failure = 0;
                final ProbeLists[] probeLists = designer.getProbeResults();
                for (int i = 0; i < probeLists.length; ++i) {
                    if (probeLists[i].getProbesList().isEmpty()) {
                        ++failure;
                        resultList[count][i] = designer.getMessage();
                    }
                }
                if (failure != probeLists.length && itsSearchPrgModel.isRunning()) {
                    primerPairs = new ArrayList();
                    if (searchParams.isPrimerAmplificationChecked()) {
                        // The primer search covers the whole sequence, with an empty mutation
                        // feature and no offset.
                        final String primerSearchSeq = getSeqFromDB(seqInfo.getSeqNo());
                        List homologousSequences2 = new ArrayList();
                        if (primerParams.isAvoidCHomology()) {
                            homologousSequences2 = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                        }
                        final BindingChecker bc2 = new DefaultBindingChecker();
                        bc2.setSequences(0, homologousSequences2);
                        final PrimerDesigner primerDesigner = new PrimerDesigner(primerSearchSeq, mutationfeature, new StageProgress(weights, resolution, 1), primerParams, itsRConds, seqInfo, bc2, new TemplateStruct());
                        primerDesigner.setProbeMode(true);
                        primerDesigner.design();
                        final List primers = primerDesigner.getPrimerPairs();
                        if (itsSearchPrgModel.isRunning() && primerDesigner.getErrorCount() != 0) {
                            itsSearchPrgModel.addErrors(1);
                        }
                        // No primer pair, or a cancel: every length loses its probes and carries
                        // the primer designer's message.
                        if (primers.isEmpty() || !itsSearchPrgModel.isRunning()) {
                            for (int i = 0; i < probeLists.length; ++i) {
                                bestSolutions[count][i] = new ProbeLists();
                                resultList[count][i] = primerDesigner.getMessage();
                            }
                            candPrimerList[count] = new ArrayList();
                            itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                            addMultiProbeEntry(bestSolutions[count], candPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                            continue;
                        }
                        // Each length is filtered against the same primers. primerPairs was reset
                        // once for the sequence, so the indexes stored by every length point into
                        // one shared list. rejectedCount is reset per call, so each length gets
                        // its own reject message.
                        int failure2 = 0;
                        for (int i = 0; i < probeLists.length; ++i) {
                            this.filterProbesByPrimers(probeLists[i], primers);
                            if (probeLists[i].getProbesList().isEmpty()) {
                                ++failure2;
                                resultList[count][i] = buildRejectMessage("Capture Probe-Primer group");
                            }
                        }
                        // At least one length kept a probe, so all lengths, including the emptied
                        // ones, are stored with the shared primer list.
                        if (failure2 != probeLists.length && itsSearchPrgModel.isRunning()) {
                            for (int i = 0; i < probeLists.length; ++i) {
                                bestSolutions[count][i] = probeLists[i];
                            }
                            candPrimerList[count] = primerPairs;
                            itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                            addMultiProbeEntry(bestSolutions[count], candPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                        } else {
                            // Every length lost its probes to the primer filter. The sequence
                            // counts one more error, and progress advances by a fifth of its
                            // resolution.
                            itsSearchPrgModel.addErrors(1);
                            itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getResolution() / 5);
                            for (int i = 0; i < probeLists.length; ++i) {
                                bestSolutions[count][i] = new ProbeLists();
                            }
                            candPrimerList[count] = new ArrayList();
                            addMultiProbeEntry(bestSolutions[count], candPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                        }
                    } else {
                        // Without amplification, the designed lists are kept as they are.
                        for (int i = 0; i < probeLists.length; ++i) {
                            bestSolutions[count][i] = probeLists[i];
                        }
                        itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                        addMultiProbeEntry(bestSolutions[count], candPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                    }
                } else {
                    // No length produced a probe. The row is emptied, and the per-length messages
                    // from the designer stay in resultList.
                    itsSearchPrgModel.completeSequence(1, seqInfo.getSeqNo());
                    for (int i = 0; i < probeLists.length; ++i) {
                        bestSolutions[count][i] = new ProbeLists();
                    }
                    candPrimerList[count] = new ArrayList();
                    addMultiProbeEntry(bestSolutions[count], candPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                }
            }
            // The group solver runs only when some entry exists and the task was not stopped.
            if (itsSearchPrgModel.isRunning() && !results.isEmpty()) {
                prepareGroupMultiplex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Runs at the start of each sequence. It restores maxBasesFromCenter from the constructor's
     * value and sets the probe and primer search-location codes on the shared parameter objects.
     */
    protected void applySearchLimits(final MutationFeature mutationfeature, final int seqLength) {
        captureProbeParams.setMaxBasesFromCenter(maxBasesFromCenter);
        captureProbeParams.setExpProbeSearchLocation(2);
        captureProbeParams.setSNPProbeSearchLocation(4);
        primerParams.setSearchLocation(2);
    }

    /**
     * Saves the best probes of the current sequence and its primer pairs, then updates the status
     * columns. At most alternateOligoCount + 1 probes are kept, and in wild/mutant lists each wild
     * probe is followed by its mutants. With 5 wild, 10 mutant and 2 alternates, size is 3,
     * altCount is 2, and the order is W0, M0, M1, W1, M2, M3, W2, M4, M5.
     */
    public void reportProbeResult(final ProbeLists lists, final int mutationNo) {
        final PplexProbeDao dao = AppData.getProbeDao();
        final TableModel model = itsTableModel;
        final int seqNo = getSelectedSeqInfo().getSeqNo();
        List probeList = new ArrayList();
        int altCount = 0;
        CaptureProbe probe;
        String probeString;
        String primerString;
        if (lists.getProbeType() != 1) {
            final List wildProbeList = lists.getWildProbesList();
            final List mutantProbeList = lists.getMutantProbesList();
            int size = Math.min( wildProbeList.size(), captureProbeParams.getAlternateOligoCount() + 1);
            altCount = mutantProbeList.size() / wildProbeList.size();
            final List selectedWildProbeList = wildProbeList.subList(0, size);
            final List selectedMutantProbeList = mutantProbeList.subList(0, size * altCount);
            int mutantIndex = 0;
            for (int i = 0; i < selectedWildProbeList.size(); ++i) {
                probeList.add((CaptureProbe) selectedWildProbeList.get(i));
                for (int j = 0; j < altCount; ++j) {
                    probeList.add((CaptureProbe) selectedMutantProbeList.get(mutantIndex));
                    ++mutantIndex;
                }
            }
        } else {
            final List sList = lists.getProbesList();
            final int size2 = Math.min(sList.size(), captureProbeParams.getAlternateOligoCount() + 1);
            probeList = sList.subList(0, size2);
        }
        // Compacts primerPairs to the pairs the kept probes use and renumbers each probe's index
        // set in ascending order. Example: probes with {3, 7} and {7, 9} give the list [p3, p7,
        // p9] and the sets {0, 1} and {1, 2}. Each probe's selected pair becomes its lowest new
        // index.
        if (searchParams.isPrimerAmplificationChecked()) {
            final List newPrimerPairList = new ArrayList();
            for (int k = 0; k < probeList.size(); ++k) {
                final TreeSet indexList = ((CaptureProbe) probeList.get(k)).getPrimerIndexSet();
                final TreeSet newIndexList = new TreeSet();
                final Iterator iter = indexList.iterator();
                while (iter.hasNext()) {
                    final PrimerPair pPair = (PrimerPair) primerPairs.get((Integer) iter.next());
                    final int index = newPrimerPairList.indexOf(pPair);
                    if (index >= 0) {
                        newIndexList.add(new Integer(index));
                    } else {
                        newPrimerPairList.add(pPair);
                        newIndexList.add(new Integer(newPrimerPairList.size() - 1));
                    }
                }
                ((CaptureProbe) probeList.get(k)).setPrimerIndexSet(newIndexList);
                ((CaptureProbe) probeList.get(k)).setSelectedPrimer((Integer) newIndexList.first());
            }
            primerPairs = newPrimerPairList;
        }
        // The best wild probe and its altCount mutants are checked. The status strings come from
        // the best probe's rating and, with amplification, from the rating of its selected pair.
        if (lists.getProbeType() != 1) {
            probe = (CaptureProbe) probeList.get(0);
            probeString = CellValues.formatValue(probe.getRating());
            for (int i = 0; i < 1 + altCount; ++i) {
                ((Probe) probeList.get(i)).setChecked(1);
            }
            if (searchParams.isPrimerAmplificationChecked()) {
                final PrimerPair bestPP = (PrimerPair) primerPairs.get(probe.getSelectedPrimer());
                primerString = CellValues.formatValue(bestPP.getPairRating());
            } else {
                primerString = GeneralConstants.STATUS_TEXTS[0];
            }
        } else {
            probe = (CaptureProbe) probeList.get(0);
            probeString = CellValues.formatValue(probe.getRating());
            probe.setChecked(1);
            if (searchParams.isPrimerAmplificationChecked()) {
                final PrimerPair bestPP = (PrimerPair) primerPairs.get(probe.getSelectedPrimer());
                primerString = CellValues.formatValue(bestPP.getPairRating());
            } else {
                primerString = GeneralConstants.STATUS_TEXTS[0];
            }
        }
        // Existing probe, primer pair and oligo rows of this sequence and mutation are deleted
        // with -1 ids before the new probes are added, so repeated runs replace rather than
        // accumulate.
        int probeNo = -1;
        int featureNo = -1;
        dao.deleteSeqFeatureProps(probeNo, featureNo, seqNo, mutationNo);
        AppData.getPrimerPairDao().deletePrimerPairs(probeNo, seqNo, mutationNo);
        AppData.getOligoDao().deleteOligos(probeNo, featureNo, seqNo, mutationNo, 1);
        dao.addProbesWithIds(probeList, probeNo, featureNo, seqNo, mutationNo);
        AppData.getMutationDao().updateSearchState(seqNo, mutationNo, 2);
        AppData.getConditionsDao().saveConditions(seqNo, 15, this.itsRConds);
        AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBESEARCHSTATUS", probeString);
        AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERSEARCHSTATUS", primerString);
        // An empty remark shows the probe rating in the table; a non-empty one shows a fixed
        // status text instead. The probe status is saved either way.
        if (itsSelSeqInfo.getRemark().trim().equals("")) {
            AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBESEARCHSTATUS", probeString);
            model.setValueAt(probeString, getSelectedSeqInfo().getRow(), TableColumns.CAPTURE_PROBE_STATUS_COLUMN);
            ((SequenceDbAccess) AppContext.itsSeqModule).saveProbeStatus(probe, seqNo, mutationNo);
        } else {
            AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[13]);
            ((SequenceDbAccess) AppContext.itsSeqModule).saveProbeStatus(probe, seqNo, mutationNo);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[13], getSelectedSeqInfo().getRow(), TableColumns.CAPTURE_PROBE_STATUS_COLUMN);
        }
        AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERSEARCHSTATUS", primerString);
        model.setValueAt(primerString, getSelectedSeqInfo().getRow(), TableColumns.AMP_PRIMER_STATUS_COLUMN);
        // Called with saveProbe false, so BLAST results are reset rather than removed, and the
        // feature's BLAST statuses go back to the initial text.
        resetSearchStatus(seqNo, mutationNo, false, model);
    }

    /**
     * Stores the given primer pairs with a -1 master set number; runSearch passes the mutation
     * number as featureNo.
     */
    public void saveCaptureProbes(final List list, final int featureNo) {
        AppData.getPrimerPairDao().savePrimerPairs(list, -1, getSelectedSeqInfo().getSeqNo(), featureNo);
    }

    /**
     * saveProbe true removes the stored BLAST results; false resets them, with a flag of 1 when
     * homology avoidance is on. Hits of three kinds are then removed and the three BLAST status
     * columns reset for the whole sequence, whereas resetSearchStatus works per feature.
     */
    private void resetBlastStatus(final int seqNo, final boolean saveProbe, final TableModel model) {
        if (saveProbe) {
            AppData.getBlastDao().removeResults(seqNo, 108);
        } else {
            int isMultiplex = 0;
            if (captureProbeParams.isAvoidCHomology()) {
                isMultiplex = 1;
            }
            AppData.getBlastDao().resetResults(seqNo, 108, isMultiplex);
        }
        int probeNo = -1;
        int featureNo = -1;
        AppData.getBlastDao().removeHits(seqNo, probeNo, featureNo, 108, 111);
        AppData.getBlastDao().removeHits(seqNo, probeNo, featureNo, 108, 116);
        AppData.getBlastDao().removeHits(seqNo, probeNo, featureNo, 108, 117);
        AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBEBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
        AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
        AppContext.itsSeqModule.updateStatus(seqNo, "AMPAMPLICONBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
    }

    /**
     * Keeps only the probes that fit inside at least one primer pair and links them to those pairs.
     */
    public void filterProbesByPrimers(final ProbeLists lists, final List ppList) {
        // The count restarts on each call, so buildRejectMessage reports only the rejects of the
        // latest filter.
        rejectedCount = 0;
        if (lists.getProbeType() == 0 || lists.getProbeType() == 2) {
            final List wildProbes = lists.getWildProbesList();
            final List mutantProbes = lists.getMutantProbesList();
            // Each wild probe owns alternateCount consecutive mutants. For example, 4 wild and 8
            // mutant probes give 2, so wild probe i owns mutants 2i and 2i+1.
            final int alternateCount = mutantProbes.size() / wildProbes.size();
            int mutantIndex = 0;
            if (wildProbes != null) {
                for (int i = 0; i < wildProbes.size(); ++i) {
                    final TreeSet indexList = new TreeSet();
                    final CaptureProbe candidateProbe = (CaptureProbe) wildProbes.get(i);
                    // A compatible pair is looked up in primerPairs by equals, or appended if
                    // absent, so a pair shared by several probes has one index.
                    for (int j = 0; j < ppList.size(); ++j) {
                        final PrimerPair pPair = (PrimerPair) ppList.get(j);
                        if (isCompatible(candidateProbe, pPair)) {
                            final int index = primerPairs.indexOf(pPair);
                            if (index >= 0) {
                                indexList.add(new Integer(index));
                            } else {
                                primerPairs.add(pPair);
                                indexList.add(new Integer(primerPairs.size() - 1));
                            }
                        }
                        // && binds tighter than ||. Analysis types other than 0 therefore stop at
                        // the first compatible pair, and type 0 stops once 10 pairs are collected.
                        if (itsAnalysisType != 0 && indexList.size() == 1 || indexList.size() == 10) {
                            break;
                        }
                    }
                    if (!indexList.isEmpty()) {
                        // The mutants share the same index set object and the same selected pair
                        // as their wild probe, the lowest index in the set.
                        candidateProbe.setPrimerIndexSet(indexList);
                        candidateProbe.setSelectedPrimer((Integer) indexList.first());
                        for (int k = 0; k < alternateCount; ++k) {
                            final CaptureProbe mutantProbe = (CaptureProbe) mutantProbes.get(mutantIndex);
                            mutantProbe.setPrimerIndexSet(indexList);
                            mutantProbe.setSelectedPrimer((Integer) indexList.first());
                            ++mutantIndex;
                        }
                    } else {
                        // Removing shifts the following items left. The mutants are therefore
                        // removed at the same mutantIndex without advancing it, and i is stepped
                        // back to visit the probe that moved into slot i.
                        wildProbes.remove(i);
                        for (int k = 0; k < alternateCount; ++k) {
                            mutantProbes.remove(mutantIndex);
                        }
                        --i;
                    }
                }
            }
        } else {
            // Single-list probes follow the same pair rules, with no mutants to keep in step.
            final List sList = lists.getProbesList();
            if (sList != null) {
                for (int i = 0; i < sList.size(); ++i) {
                    final TreeSet indexList = new TreeSet();
                    final CaptureProbe candidateProbe = (CaptureProbe) sList.get(i);
                    for (int j = 0; j < ppList.size(); ++j) {
                        final PrimerPair pPair = (PrimerPair) ppList.get(j);
                        if (isCompatible(candidateProbe, pPair)) {
                            final int index = primerPairs.indexOf(pPair);
                            if (index >= 0) {
                                indexList.add(new Integer(index));
                            } else {
                                primerPairs.add(pPair);
                                indexList.add(new Integer(primerPairs.size() - 1));
                            }
                        }
                        if (itsAnalysisType != 0 && indexList.size() == 1 || indexList.size() == 10) {
                            break;
                        }
                    }
                    if (!indexList.isEmpty()) {
                        candidateProbe.setPrimerIndexSet(indexList);
                        candidateProbe.setSelectedPrimer((Integer) indexList.first());
                    } else {
                        sList.remove(i);
                        --i;
                    }
                }
            }
        }
    }

    /**
     * Counts one reject per failed probe-pair test, not per probe. Example: 3 probes tested
     * against 4 pairs with no match give rejectedCount 12, since the pair loop stops early only
     * after a match.
     */
    public boolean isCompatible(final Probe probe, final PrimerPair pPair) {
        boolean isCompatible = false;
        if (isWithinPrimers(probe, pPair)) {
            isCompatible = true;
        } else {
            ++rejectedCount;
        }
        return isCompatible;
    }

    /**
     * Whether the probe lies strictly between the sense and the antisense primer.
     */
    private boolean isWithinPrimers(final Probe probe, final PrimerPair pPair) {
        // The sense primer's limit is its start plus its length; the antisense limit is its start
        // minus its length.
        final Primer sense = pPair.getSensePrimer();
        final Primer antisense = pPair.getAntiSensePrimer();
        final int right_most = sense.getstartPos() + sense.getLength();
        final int left_most = antisense.getstartPos() - antisense.getLength();
        final Probe oligoProbe = probe;
        int in_left = oligoProbe.getstartPos();
        int in_right = oligoProbe.getstartPos() + oligoProbe.getLength();
        final int type = oligoProbe.getType();
        // Probe type 0 spans start to start + length; type 1 spans start - length to start; other
        // types keep the first span. Example: sense limit 100 + 20 = 120, antisense limit 300 - 22
        // = 278. A type 0 probe at 150 with length 25 spans 150 to 175 and fits. A start of 120
        // fails, because both bounds are strict.
        if (type == 0) {
            in_left = oligoProbe.getstartPos();
            in_right = oligoProbe.getstartPos() + oligoProbe.getLength();
        } else if (type == 1) {
            in_left = oligoProbe.getstartPos() - oligoProbe.getLength();
            in_right = oligoProbe.getstartPos();
        }
        return in_left > right_most && in_right < left_most;
    }

    /**
     * Records a failed search for one sequence and mutation. It clears the stored probes, primer
     * pairs and oligos, saves the message as an error, and sets the status columns according to
     * the remark and the amplification setting.
     */
    protected void setSearchStatus(final int seqNo, final String message, final int row, final int mutationNo) {
        final TableModel model = itsTableModel;
        int probeNo = -1;
        int errorNo = -1;
        int errorNo2 = -1;
        final int errorNo3 = -1;
        AppData.getProbeDao().deleteSeqFeatureProps(probeNo, errorNo, seqNo, mutationNo);
        AppData.getPrimerPairDao().deletePrimerPairs(probeNo, seqNo, mutationNo);
        AppData.getOligoDao().deleteOligos(probeNo, errorNo, seqNo, mutationNo, 1);
        AppData.getProbeDao().saveError(errorNo3, errorNo2, seqNo, mutationNo, message);
        AppData.getMutationDao().updateSearchState(seqNo, mutationNo, 2);
        final String fullText = itsSelSeqInfo.getRemark();
        if (fullText.trim().equals("")) {
            AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[3]);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[3], getSelectedSeqInfo().getRow(), TableColumns.CAPTURE_PROBE_STATUS_COLUMN);
        } else {
            AppContext.itsSeqModule.updateStatus(seqNo, "CAPTUREPROBESEARCHSTATUS", GeneralConstants.STATUS_TEXTS[13]);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[13], row, TableColumns.CAPTURE_PROBE_STATUS_COLUMN);
        }
        // Without amplification, the primer column gets the initial status text rather than a
        // failure.
        if (searchParams.isPrimerAmplificationChecked()) {
            if (fullText.trim().equals("")) {
                AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[3]);
                model.setValueAt(GeneralConstants.STATUS_TEXTS[3], row, TableColumns.AMP_PRIMER_STATUS_COLUMN);
            } else {
                AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[13]);
                model.setValueAt(GeneralConstants.STATUS_TEXTS[13], row, TableColumns.AMP_PRIMER_STATUS_COLUMN);
            }
        } else {
            AppContext.itsSeqModule.updateStatus(seqNo, "AMPPRIMERSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
            model.setValueAt(GeneralConstants.STATUS_TEXTS[0], row, TableColumns.AMP_PRIMER_STATUS_COLUMN);
        }
    }

    /**
     * buildPositionMessage runs first because it copies rejectedCount into lastRejectedCount,
     * which decides whether counts are added. With 12 rejects and "Capture Probe-Primer group" the
     * result is " No Capture Probe-Primer group found: 12 rejected ( Position: 12 )". With no
     * rejects it ends after "found: ".
     */
    protected String buildRejectMessage(final String message) {
        final String positionMessage = buildPositionMessage();
        final StringBuffer buffer = new StringBuffer(" No ");
        buffer.append(message);
        buffer.append(" found: ");
        if (lastRejectedCount > 0) {
            buffer.append(lastRejectedCount);
            buffer.append(" rejected (");
            buffer.append(positionMessage);
            buffer.append(" )");
        }
        return buffer.toString();
    }

    /**
     * Returns " Position: " followed by the reject count, or an empty string when the count is 0.
     */
    protected String buildPositionMessage() {
        final StringBuffer buffer = new StringBuffer();
        int rejectCount = rejectedCount;
        lastRejectedCount = rejectedCount;
        if (rejectedCount > 0) {
            buffer.append(" Position: ");
            buffer.append(rejectedCount);
        }
        return buffer.toString();
    }

    public List getResults() {
        return results;
    }

    /**
     * Replaces the result list; later entries are appended to the new list.
     */
    public void setResults(final List results) {
        this.results = results;
    }

    /**
     * Adopts an externally built list of entries and keeps it as fullList for the prepare methods.
     * For sequence type 1, each entry's probe lists are rewritten so every length slot holds the
     * first ProbeLists of its first array. With 3 variants an entry becomes [p, p, p], which lets
     * the group solver read any length offset.
     */
    public void addAllResults(final List list) {
        fullList = list;
        if (captureProbeParams.getSequenceType() == 1) {
            for (final ResultEntry entry : (List<ResultEntry>) fullList) {
                final List newResult = new ArrayList();
                final List list2 = entry.getProbeLists();
                final ProbeLists[][] pListsArray = new ProbeLists[1][lengthVariants];
                for (int i = 0; i < lengthVariants; ++i) {
                    pListsArray[0][i] = ((ProbeLists[]) list2.get(0))[0];
                }
                newResult.add(pListsArray[0]);
                entry.setProbeLists(newResult);
            }
            results.addAll(fullList);
        } else {
            results.addAll(fullList);
        }
    }

    /**
     * Cuts a window reaching up to getMaxLengthUR bases on each side of the mutation start,
     * clipped at both ends, and sets leftOffset to its start. Example: length 1000, start 500 and
     * limit 200 give 300 to 700; start 50 gives 0 to 250. On an exception it prints the trace and
     * returns an empty string, leaving leftOffset unchanged.
     */
    protected String getTemplateSegment(final int seqNo, final MutationFeature mutationfeature) {
        String fullText = "";
        String templateSegment = "";
        final int mutationIndex = mutationfeature.getStart();
        try {
            fullText = AppContext.itsSeqModule.getSequence(seqNo);
            final int rightEnd = fullText.length();
            final int mutationPos = 0;
            final int gPos = 0;
            final int gaPos = 0;
            final int lgaPos = 0;
            final int maxLengthUR = Math.min(captureProbeParams.getMaxLengthUR(), mutationIndex);
            final int maxLengthDR = Math.min(captureProbeParams.getMaxLengthUR(), rightEnd - mutationIndex);
            final int leftStart = mutationIndex - maxLengthUR;
            final int rightEndIndex = mutationIndex + maxLengthDR;
            templateSegment = fullText.substring(leftStart, rightEndIndex);
            leftOffset = leftStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateSegment;
    }

    /**
     * Same window rule as getTemplateSegment, but sized by the primer amplicon limit; it also sets
     * leftOffset. The primer step in runSearch calls it after probe design has used the earlier
     * offset.
     */
    protected String getAmpliconSegment(final int seqNo, final MutationFeature mutationfeature) {
        String fullText = "";
        String templateSegment = "";
        final int mutationIndex = mutationfeature.getStart();
        try {
            fullText = AppContext.itsSeqModule.getSequence(seqNo);
            final int rightEnd = fullText.length();
            final int mutationPos = 0;
            final int gPos = 0;
            final int gaPos = 0;
            final int lgaPos = 0;
            final int maxLengthUR = Math.min(primerParams.getMaxAmpliconNUR(), mutationIndex);
            final int maxLengthDR = Math.min(primerParams.getMaxAmpliconNUR(), rightEnd - mutationIndex);
            final int leftStart = mutationIndex - maxLengthUR;
            final int rightEndIndex = mutationIndex + maxLengthDR;
            templateSegment = fullText.substring(leftStart, rightEndIndex);
            leftOffset = leftStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateSegment;
    }

    /**
     * Makes the mutation coordinates relative to the extracted segment.
     */
    public MutationFeature shiftCoordinates(MutationFeature mutationfeature) {
        // Changes the given feature in place and returns it. Start 500 and end 501 with leftOffset
        // 300 become 200 and 201. It must follow the segment call that set leftOffset.
        int iTmp1 = mutationfeature.getStart() - leftOffset;
        int iTmp2 = mutationfeature.getEnd() - leftOffset;
        mutationfeature.setStart(iTmp1);
        mutationfeature.setEnd(iTmp2);
        return mutationfeature;
    }

    /**
     * When true and the analysis type is 2, the prepare methods solve over fullList instead of
     * results.
     */
    public void setUseFullList(boolean useFullList) {
        this.useFullList = useFullList;
    }

    /**
     * Builds one ResultEntry from a single ProbeLists. An empty message means success and stores
     * the lists with status 3. A non-empty message gives status 1: for a given probe the entry
     * shows that probe rebuilt from its target, otherwise an empty ProbeLists. The strand and
     * sequence type come from the evaluation parameters.
     */
    public void addProbeEntry(final ProbeLists wProbeList, final List ppList, final CaptureProbeDesigner designer, final int seqNo, final String name, final String message) {
        List probeList = new ArrayList();
        final int featureNo = designer.getMutationInfo().getFeatureNo();
        final ResultEntry cElement = new ResultEntry();
        cElement.setSeqNo(seqNo);
        cElement.setName(name);
        cElement.setFeatureNo(featureNo);
        cElement.setMessage(message);
        int oStatus = -1;
        if (message.trim().length() > 0) {
            if (designer.isMutantSearch()) {
                String targetSequence = designer.getTarget();
                final int seqType = searchParams.getEvalCaptureProbeParameters().getSequenceType();
                final boolean isSense = searchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
                // The target is flipped when the given probe was found on the antisense strand, so
                // the rebuilt probe matches that strand.
                if (!isSense) {
                    targetSequence = CellValues.reverseComplement(targetSequence);
                }
                final ProbeLists probeLists = this.buildProbeResult(targetSequence, seqNo, cElement.getFeatureNo(), seqType, isSense);
                if (seqType == 0) {
                    // For sequence type 0, a valid designer stores the rebuilt wild probes,
                    // passing 0 when sense and 1 otherwise, and the entry shows the designer's
                    // result. Otherwise a placeholder mutant with bases "--" is paired with the
                    // rebuilt probe.
                    if (designer.isValid()) {
                        if (isSense) {
                            designer.storeResultsFrom(0, probeLists.getWildProbesList());
                        } else {
                            designer.storeResultsFrom(1, probeLists.getWildProbesList());
                        }
                        probeList.add(designer.getProbeResult());
                    } else {
                        probeList.add(probeLists);
                        final List mutantProbeList = new ArrayList();
                        final CaptureProbe mutantProbe = new CaptureProbe();
                        mutantProbe.setBases("--");
                        mutantProbe.setProbeType(2);
                        if (isSense) {
                            mutantProbe.setType(0);
                        } else {
                            mutantProbe.setType(1);
                        }
                        mutantProbe.setSeqNo(seqNo);
                        mutantProbe.setFeatureNo(featureNo);
                        mutantProbeList.add(mutantProbe);
                        probeLists.setMutantProbesList(mutantProbeList);
                    }
                } else {
                    probeList.add(probeLists);
                }
                oStatus = 1;
            } else {
                probeList.add(new ProbeLists());
            }
        } else {
            probeList.add(wProbeList);
            oStatus = 3;
        }
        cElement.setProbeLists(probeList);
        cElement.setPrimerPairs(ppList);
        cElement.setStatus(oStatus);
        cElement.setSelected(true);
        // Only analysis type 1 is written into the entry; other types leave its default.
        if (itsAnalysisType == 1) {
            cElement.setAnalysisType(itsAnalysisType);
        }
        results.add(cElement);
    }

    /**
     * Array form used by the grouped and evaluation runs. An empty designer message gives status
     * 3. A failed given probe gives status 1 and overwrites slot 0 of the caller's array with the
     * probe rebuilt from its target. The messages argument is stored as given, while the decision
     * reads the designer's own message.
     */
    public void addMultiProbeEntry(final ProbeLists[] wProbeList, final List ppList, final CaptureProbeDesigner designer, final int seqNo, final String name, final String[] messages) {
        List probeList = new ArrayList();
        final ResultEntry cElement = new ResultEntry();
        cElement.setSeqNo(seqNo);
        cElement.setName(name);
        cElement.setMessages(messages);
        int oStatus = -1;
        if (designer.getMessage().trim().length() > 0) {
            if (designer.isMutantSearch()) {
                String targetSequence = designer.getTarget();
                final boolean isSense = searchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
                if (!isSense) {
                    targetSequence = CellValues.reverseComplement(targetSequence);
                }
                final int seqType = searchParams.getEvalCaptureProbeParameters().getSequenceType();
                final ProbeLists probeLists = this.buildProbeResult(targetSequence, seqNo, cElement.getFeatureNo(), seqType, isSense);
                oStatus = 1;
                cElement.setMessage(designer.getMessage());
                wProbeList[0] = probeLists;
            }
        } else {
            oStatus = 3;
        }
        // The whole array is stored as the single element, which prepareGroupMultiplex casts back
        // to ProbeLists[].
        probeList.add(wProbeList);
        cElement.setProbeLists(probeList);
        cElement.setPrimerPairs(ppList);
        cElement.setStatus(oStatus);
        cElement.setSelected(true);
        if (itsAnalysisType == 1) {
            cElement.setAnalysisType(itsAnalysisType);
        }
        results.add(cElement);
    }

    /**
     * Wraps one probe built from the target in a ProbeLists. Sequence type 0 puts it in the wild
     * list and adds a placeholder mutant "--" with the same type, seqNo and feature. Type 1 puts
     * it in the single probes list; other types leave the lists unset. The type that createProbe
     * chose is overwritten with 0 here.
     */
    public ProbeLists buildProbeResult(final String targetSequence, final int seqNo, final int featureNo, final int seqType, final boolean isSense) {
        final ProbeLists probeLists = new ProbeLists();
        final List probeList = new ArrayList();
        final CaptureProbe probe = this.createProbe(targetSequence, seqNo, seqType, isSense);
        probe.setType(0);
        if (seqType == 0) {
            probe.setProbeType(1);
        } else {
            probe.setProbeType(0);
        }
        probe.setSeqNo(seqNo);
        probe.setFeatureNo(featureNo);
        probeList.add(probe);
        if (seqType == 0) {
            probeLists.setWildProbesList(probeList);
            final List mutantProbeList = new ArrayList();
            final CaptureProbe mutantProbe = new CaptureProbe();
            mutantProbe.setBases("--");
            mutantProbe.setProbeType(2);
            mutantProbe.setType(probe.getType());
            mutantProbe.setSeqNo(probe.getSeqNo());
            mutantProbe.setFeatureNo(probe.getFeatureNo());
            mutantProbeList.add(mutantProbe);
            probeLists.setMutantProbesList(mutantProbeList);
        } else if (seqType == 1) {
            probeLists.setProbesList(probeList);
        }
        return probeLists;
    }

    public CaptureProbe createProbe(final String targetSequence, final int seqNo, final int seqType, final boolean isSense) {
        // Locates the target on the stored sequence, trying the reverse complement when the target
        // itself is absent.
        final String fullText = getSeqFromDB(seqNo);
        int start = fullText.indexOf(targetSequence);
        if (start == -1) {
            start = fullText.indexOf(CellValues.reverseComplement(targetSequence));
        }
        // Probe properties are computed from the target using the task's reaction conditions.
        final ProbeBuilder pD = new ProbeBuilder(this.itsRConds);
        final Probe pinit = pD.buildProbe(targetSequence);
        final CaptureProbe probe = new CaptureProbe(pinit);
        if (seqType == 0) {
            if (isSense) {
                probe.setType(2);
            } else {
                probe.setType(4);
            }
            probe.setProbeType(1);
        } else if (seqType == 1) {
            if (isSense) {
                probe.setType(0);
            } else {
                probe.setType(1);
            }
            probe.setProbeType(0);
        }
        // A sense probe starts at the found index plus one; an antisense probe starts at the index
        // plus its length. Found at 40 with length 20 gives 41 or 60. When the target is found on
        // neither strand, the start position is left as built.
        if (start != -1) {
            if (isSense) {
                probe.setStartPos(start + 1);
            } else {
                probe.setStartPos(start + probe.getLength());
            }
        }
        probe.setSeqNo(seqNo);
        probe.setChecked(1);
        return probe;
    }

    /**
     * Flattens each result entry into parallel arrays for runMultiplexSolver: the first element of
     * its probe lists, cast to ProbeLists, and its primer pairs. The result status goes into the
     * last array, which the solver writes into each set entry's extra map.
     */
    public void prepareSingleMultiplex() {
        if (useFullList && itsAnalysisType == 2) {
            results = fullList;
        }
        final int resultSize = results.size();
        final String[] seqNameList = new String[resultSize];
        final int[] seqNoList = new int[resultSize];
        final int[] featureNoList = new int[resultSize];
        final String[] messageList = new String[resultSize];
        final List[] ppList = new ArrayList[resultSize];
        final ProbeLists[] allProbes = new ProbeLists[resultSize];
        final int[] mutationNoList = new int[resultSize];
        for (int i = 0; i < results.size(); ++i) {
            final ResultEntry result = (ResultEntry) results.get(i);
            seqNameList[i] = result.getName();
            seqNoList[i] = result.getSeqNo();
            featureNoList[i] = result.getFeatureNo();
            messageList[i] = result.getMessage();
            // An entry with no probe lists leaves a null slot.
            if (!result.getProbeLists().isEmpty()) {
                allProbes[i] = (ProbeLists) result.getProbeLists().get(0);
            }
            ppList[i] = result.getPrimerPairs();
            mutationNoList[i] = result.getResultStatus();
        }
        runMultiplexSolver(seqNameList, seqNoList, featureNoList, messageList, allProbes, ppList, resultSize, mutationNoList);
    }

    /**
     * Same flattening as prepareSingleMultiplex, but each entry's first probe-list element is a
     * ProbeLists array over the length variants, and each entry carries one message per length.
     */
    public void prepareGroupMultiplex() {
        if (useFullList && itsAnalysisType == 2) {
            results = fullList;
        }
        final int entrySize = results.size();
        final String[] result_seqNamesList = new String[entrySize];
        final int[] result_seqNosList = new int[entrySize];
        final String[][] result_messageList = new String[entrySize][lengthVariants];
        final List[] result_ppList = new ArrayList[entrySize];
        final ProbeLists[][] result_allProbes = new ProbeLists[entrySize][lengthVariants];
        final int[] result_mutationNoList = new int[entrySize];
        for (int i = 0; i < results.size(); ++i) {
            final ResultEntry result = (ResultEntry) results.get(i);
            result_seqNamesList[i] = result.getName();
            result_seqNosList[i] = result.getSeqNo();
            result_messageList[i] = result.getMessages();
            if (!result.getProbeLists().isEmpty()) {
                result_allProbes[i] = (ProbeLists[]) result.getProbeLists().get(0);
            }
            result_ppList[i] = result.getPrimerPairs();
            result_mutationNoList[i] = result.getResultStatus();
        }
        this.runGroupMultiplexSolver(result_seqNamesList, result_seqNosList, result_messageList, result_allProbes, result_ppList, entrySize, result_mutationNoList);
    }

    /**
     * Turns one probe-list set per sequence into a master multiplex set. The MultiplexDesigner
     * returns candidate sets whose probeIndex gives, for each sequence, the chosen wild probe or
     * -1. The top alternateOligoCount + 1 sets become entries holding each chosen wild probe and
     * its first mutant, per-sequence rating and primer strings, and an averaged score. Entries are
     * sorted, the first is checked, and the set and its primer pairs are saved.
     */
    public void runMultiplexSolver(final String[] seqNamesList, final int[] seqNosList, final int[] featureNoList, final String[] messageList, final ProbeLists[] allProbes, final List[] ppList, final int entrySize, final int[] featureNoList0) {
        try {
            itsSearchPrgModel.setSeqNames(seqNamesList);
            itsSearchPrgModel.setStage(1);
            final List[] all_wildBases = new List[entrySize];
            final List[] all_mutantBases = new List[entrySize];
            for (int i = 0; i < allProbes.length; ++i) {
                List wildBaseList = new ArrayList();
                List mutantBaseList = new ArrayList();
                final List wildBasesList = new ArrayList();
                final List mutantBasesList = new ArrayList();
                final ProbeLists pLists = allProbes[i];
                final List inputWildProbeList = pLists.getWildProbesList();
                final List inputMutantProbeList = pLists.getMutantProbesList();
                if (!inputWildProbeList.isEmpty()) {
                    // Mutant bases are grouped per wild probe by the integer ratio of the list
                    // sizes, matching the layout that filterProbesByPrimers keeps.
                    final int oligoPerClone = inputMutantProbeList.size() / inputWildProbeList.size();
                    int k = 0;
                    for (int j = 0; j < inputWildProbeList.size(); ++j) {
                        wildBasesList.add(((Probe) inputWildProbeList.get(j)).getBases());
                        for (int l = 0; l < oligoPerClone; ++l) {
                            mutantBasesList.add(((Probe) inputMutantProbeList.get(k)).getBases());
                            ++k;
                        }
                    }
                }
                wildBaseList = wildBasesList;
                mutantBaseList = mutantBasesList;
                all_wildBases[i] = wildBaseList;
                all_mutantBases[i] = mutantBaseList;
            }
            // The solver's progress span scales with the model's maximum: a maximum of 300 gives
            // 200 with amplification and 540 without.
            int resolution = 0;
            if (searchParams.isPrimerAmplificationChecked()) {
                resolution = Math.round(itsSearchPrgModel.getMaxValue() / 1.5f);
            } else {
                resolution = Math.round(1.8f * itsSearchPrgModel.getMaxValue());
            }
            // The limit is negated before use, so a limit of 9 is passed as -9.
            final float crossDimerMax = -1.0f * captureProbeParams.getMultiplexDGlimit();
            final MultiplexDesigner pd = new MultiplexDesigner(all_wildBases, all_mutantBases, itsRConds, 100, crossDimerMax, new StageProgress(weights, resolution, 2));
            final List crossDimerSets = pd.getResults();
            int setNo = 0;
            // The master set number is either the caller's reused number or the one the DAO
            // reports.
            if (reuseSetNo) {
                setNo = multiplexSetNo;
            } else {
                setNo = AppData.getMultiplexDao().getMaxMasterSetNo();
            }
            final SequenceGroup multiplexSet = new SequenceGroup(setNo, captureProbeParams.getMultiplexSetName());
            if (searchParams.isPrimerAmplificationChecked()) {
                multiplexSet.setCount(3);
            } else {
                multiplexSet.setCount(4);
            }
            int erroneousSolutionCount = 0;
            if (crossDimerSets.size() > 0) {
                // Per-sequence primer lists collect the pairs used by any kept set. The first set
                // also records each sequence and feature in the master set, so each appears there
                // once.
                final ArrayList[] allPrimerList = new ArrayList[entrySize];
                final int maxSolutions = Math.min(captureProbeParams.getAlternateOligoCount() + 1, crossDimerSets.size());
                for (int j = 0; j < maxSolutions; ++j) {
                    final ProbeSet candSet = (ProbeSet) crossDimerSets.get(j);
                    final int[] probeIndex = candSet.getProbeIndex();
                    int passedOnSequences = 0;
                    final OligoSequence oligoSequenceEntry = multiplexSet.addEntry();
                    final int setNumber = oligoSequenceEntry.getSetNo();
                    float ratingSum = 0.0f;
                    for (int k = 0; k < allProbes.length; ++k) {
                        final int seqNo = seqNosList[k];
                        final int featureNo = featureNoList[k];
                        final ProbeLists sProbeLists = allProbes[k];
                        final List wildList = sProbeLists.getWildProbesList();
                        final List mutantList = sProbeLists.getMutantProbesList();
                        float unitRating = 0.0f;
                        if (j == 0) {
                            multiplexSet.getSeqList().add(new Integer(seqNo));
                            multiplexSet.getSeqFeaturesList().add(new Integer(featureNo));
                            allPrimerList[k] = new ArrayList();
                        }
                        if (probeIndex[k] != -1) {
                            CaptureProbe biotinylatedProbe = (CaptureProbe) ((CaptureProbe) wildList.get(probeIndex[k])).clone();
                            biotinylatedProbe.setMasterSetNo(multiplexSet.getNumber());
                            biotinylatedProbe.setSetNo(setNumber);
                            biotinylatedProbe.setSeqNo(seqNo);
                            biotinylatedProbe.setFeatureNo(featureNo);
                            biotinylatedProbe.setChecked(1);
                            unitRating += biotinylatedProbe.getRating();
                            oligoSequenceEntry.getOligoListAlt().add(biotinylatedProbe);
                            // The blocking probe is the first mutant of the chosen wild probe:
                            // with 2 mutants per wild probe and index 3, it is mutant 6.
                            CaptureProbe blockingProbe = (CaptureProbe) ((CaptureProbe) mutantList.get(probeIndex[k] * (mutantList.size() / wildList.size()))).clone();
                            blockingProbe.setMasterSetNo(multiplexSet.getNumber());
                            blockingProbe.setSetNo(setNumber);
                            blockingProbe.setSeqNo(seqNo);
                            blockingProbe.setFeatureNo(featureNo);
                            blockingProbe.setChecked(1);
                            oligoSequenceEntry.getOligoListAlt().add(blockingProbe);
                            // A probe's indexes point into the sequence's own pair list. They are
                            // remapped into allPrimerList[k], reusing an index when an earlier set
                            // already added the same pair, and the lowest index becomes the
                            // selected pair. Map keys join seqNo and featureNo, such as "12_3".
                            if (searchParams.isPrimerAmplificationChecked()) {
                                final TreeSet indexList = biotinylatedProbe.getPrimerIndexSet();
                                final TreeSet newIndexList = new TreeSet();
                                final Iterator iter = indexList.iterator();
                                while (iter.hasNext()) {
                                    final PrimerPair tempPPPair = (PrimerPair) ppList[k].get((Integer) iter.next());
                                    tempPPPair.setFeatureNo(featureNo);
                                    final int ppIndex = allPrimerList[k].indexOf(tempPPPair);
                                    if (ppIndex >= 0) {
                                        newIndexList.add(new Integer(ppIndex));
                                    } else {
                                        allPrimerList[k].add(tempPPPair);
                                        newIndexList.add(new Integer(allPrimerList[k].size() - 1));
                                    }
                                }
                                biotinylatedProbe.setPrimerIndexSet(newIndexList);
                                blockingProbe.setPrimerIndexSet(newIndexList);
                                if (!newIndexList.isEmpty()) {
                                    biotinylatedProbe.setSelectedPrimer((Integer) newIndexList.first());
                                    blockingProbe.setSelectedPrimer((Integer) newIndexList.first());
                                    final PrimerPair ppPair = (PrimerPair) allPrimerList[k].get((Integer) newIndexList.first());
                                    oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + featureNo, CellValues.formatValue(ppPair.getPairRating()));
                                } else {
                                    oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[3]);
                                }
                            } else {
                                oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[0]);
                            }
                            ratingSum += unitRating;
                            oligoSequenceEntry.getProbeMap().put(seqNo + "_" + featureNo, CellValues.formatValue(unitRating));
                            oligoSequenceEntry.getExtraMap().put(seqNo + "_" + featureNo, new Integer(featureNoList0[k]));
                            ++passedOnSequences;
                            // Only analysis type 2 records the search message for sequences that
                            // received a probe.
                            if (itsAnalysisType == 2) {
                                oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + featureNo, messageList[k]);
                            }
                        } else {
                            oligoSequenceEntry.getProbeMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[3]);
                            oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[0]);
                            if (wildList.size() == 0) {
                                oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + featureNo, messageList[k]);
                            } else {
                                oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + featureNo, "Failed in multiplexing");
                            }
                            oligoSequenceEntry.getExtraMap().put(seqNo + "_" + featureNo, new Integer(featureNoList0[k]));
                            if (j == 0) {
                                ++erroneousSolutionCount;
                            }
                        }
                    }
                    // Rounds to one decimal by formatting and parsing back: a rating sum of 250
                    // over 3 sequences gives 83.333, stored as 83.3. The divisor counts every
                    // sequence, including those without a probe.
                    final DecimalFormat twoDForm = new DecimalFormat("###0.#;-##0.#");
                    float sScore = ratingSum / allProbes.length;
                    sScore = twoDForm.parse(twoDForm.format(sScore)).floatValue();
                    float crossDimerScore = candSet.getCrossDimer();
                    crossDimerScore = twoDForm.parse(twoDForm.format(crossDimerScore)).floatValue();
                    oligoSequenceEntry.setStatus(CellValues.formatValue(sScore));
                    oligoSequenceEntry.setRating(sScore);
                    oligoSequenceEntry.setCrossDimerDG(crossDimerScore);
                    oligoSequenceEntry.setMaxSeqsPassed(passedOnSequences);
                }
                // The comparator decides the order. The first entry after sorting is checked, and
                // the error count comes from the first set.
                final OligoSequenceComparator sorter = new OligoSequenceComparator();
                Collections.sort(multiplexSet.getSetList(), sorter);
                ((OligoSequence) multiplexSet.getSetList().get(0)).setChecked(1);
                itsSearchPrgModel.setErrorCount(erroneousSolutionCount);
                AppData.getMultiplexDao().insertMasterSet(multiplexSet);
                if (searchParams.isPrimerAmplificationChecked()) {
                    for (int k = 0; k < allPrimerList.length; ++k) {
                        AppData.getPrimerPairDao().savePrimerPairs(allPrimerList[k], multiplexSet.getNumber(), seqNosList[k], featureNoList[k]);
                    }
                }
            } else {
                final OligoSequence oligoSequenceEntry2 = multiplexSet.addEntry();
                oligoSequenceEntry2.setChecked(1);
                oligoSequenceEntry2.setStatus(GeneralConstants.STATUS_TEXTS[3]);
                for (int l = 0; l < allProbes.length; ++l) {
                    final int seqNo = seqNosList[l];
                    final int featureNo = featureNoList[l];
                    multiplexSet.getSeqList().add(new Integer(seqNo));
                    multiplexSet.getSeqFeaturesList().add(new Integer(featureNo));
                    final List wildList = allProbes[l].getWildProbesList();
                    oligoSequenceEntry2.getProbeMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[3]);
                    oligoSequenceEntry2.getPrimerMap().put(seqNo + "_" + featureNo, GeneralConstants.STATUS_TEXTS[0]);
                    if (wildList.size() == 0) {
                        oligoSequenceEntry2.getCaptureMap().put(seqNo + "_" + featureNo, messageList[l]);
                    } else {
                        oligoSequenceEntry2.getCaptureMap().put(seqNo + "_" + featureNo, "Failed in multiplexing");
                    }
                    oligoSequenceEntry2.getExtraMap().put(seqNo + "_" + featureNo, new Integer(featureNoList0[l]));
                }
                itsSearchPrgModel.setErrorCount(multiplexSet.getSeqList().size());
                AppData.getMultiplexDao().insertMasterSet(multiplexSet);
            }
        } catch (Throwable thrown) {
            // Checked throwables pass through rethrow unchanged, so callers see the original
            // exception.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the SimpleMultiplexDesigner once per length variant over each sequence's probe bases,
     * merging all candidate sets in a TreeSet whose ordering also drops sets it ranks equal. The
     * top alternateOligoCount + 1 sets become entries in one master set. Each entry picks, per
     * sequence, the probe at its index in the list for the set's length offset. Features are
     * stored as -1, and primer pairs are saved per sequence with that feature.
     */
    public void runGroupMultiplexSolver(final String[] result_seqNamesList, final int[] result_seqNosList, final String[][] result_messageList, final ProbeLists[][] result_allProbes, final List[] result_ppList, final int entrySize, final int[] result_mutationNoList) {
        try {
            final int mutationNo = -1;
            itsSearchPrgModel.setSeqNames(result_seqNamesList);
            itsSearchPrgModel.setStage(1);
            final TreeSet runs = new TreeSet();
            int j = 0;
            for (int i = 0; i < lengthVariants; ++i) {
                final List[] all_wildBases = new List[entrySize];
                for (int k = 0; k < entrySize; ++k) {
                    j = i;
                    // In analysis types 0 and 2 an entry may hold fewer length variants than
                    // lengthVariants; it then falls back to variant 0.
                    if (itsAnalysisType == 0 || itsAnalysisType == 2) {
                        // Example: an entry holding one slot that is asked for offset 3 reads slot
                        // 0.
                        if (result_allProbes[k].length - 1 < j) {
                            j = 0;
                        }
                    }
                    final List probeList = result_allProbes[k][j].getProbesList();
                    final List wildBases = new ArrayList();
                    // A one-probe list is repeated alternateOligoCount + 1 times so it offers as
                    // many choices as a longer list; with 2 alternates it appears three times.
                    if (probeList.size() == 1) {
                        for (int l = 0; l < captureProbeParams.getAlternateOligoCount() + 1; ++l) {
                            wildBases.add(((CaptureProbe) probeList.get(0)).getBases());
                        }
                    } else {
                        for (int l = 0; l < probeList.size(); ++l) {
                            wildBases.add(((CaptureProbe) probeList.get(l)).getBases());
                        }
                    }
                    all_wildBases[k] = wildBases;
                }
                int resolution = 0;
                if (searchParams.isPrimerAmplificationChecked()) {
                    // The span is split per length: a maximum of 500 with 4 variants gives 500 /
                    // round(10) = 50 with amplification, and 125 without.
                    resolution = itsSearchPrgModel.getMaxValue() / Math.round(2.5f * this.lengthVariants / 1.0f);
                } else {
                    resolution = itsSearchPrgModel.getMaxValue() / this.lengthVariants;
                }
                final float crossDimerMax = -1.0f * captureProbeParams.getMultiplexDGlimit();
                final SimpleMultiplexDesigner pd = new SimpleMultiplexDesigner(all_wildBases, itsRConds, 50, i, crossDimerMax, new StageProgress(weights, resolution, 2));
                runs.addAll(pd.getResults());
            }
            final TreeSet crossDimerSets = runs;
            int setNo = 0;
            if (reuseSetNo) {
                setNo = multiplexSetNo;
            } else {
                setNo = AppData.getMultiplexDao().getMaxMasterSetNo();
            }
            final SequenceGroup multiplexSet = new SequenceGroup(setNo, captureProbeParams.getMultiplexSetName());
            if (searchParams.isPrimerAmplificationChecked()) {
                multiplexSet.setCount(5);
            } else {
                multiplexSet.setCount(6);
            }
            int erroneousSolutionCount = 0;
            // The list follows the TreeSet order, so the sets taken below are the first ones in
            // that order.
            final List crossDimerSetList = new ArrayList(crossDimerSets);
            if (crossDimerSetList.size() > 0) {
                final ArrayList[] allPrimerList = new ArrayList[entrySize];
                final int maxSolutions = Math.min(captureProbeParams.getAlternateOligoCount() + 1, crossDimerSetList.size());
                for (int m = 0; m < maxSolutions; ++m) {
                    final OffsetProbeSet candSet = (OffsetProbeSet) crossDimerSetList.get(m);
                    final int[] probeIndex = candSet.getProbeIndex();
                    int passedOnSequences = 0;
                    final OligoSequence oligoSequenceEntry = multiplexSet.addEntry();
                    final int setNo2 = oligoSequenceEntry.getSetNo();
                    float ratingSum = 0.0f;
                    for (int k = 0; k < result_seqNosList.length; ++k) {
                        final int seqNo = result_seqNosList[k];
                        // Each set carries its length offset, so every sequence reads the list of
                        // that length, or slot 0 when it has fewer slots.
                        j = candSet.getOligoLengthOffset();
                        if (itsAnalysisType == 0 || itsAnalysisType == 2) {
                            if (result_allProbes[k].length - 1 < j) {
                                j = 0;
                            }
                        }
                        final List wildList = result_allProbes[k][j].getProbesList();
                        float unitRating = 0.0f;
                        if (m == 0) {
                            multiplexSet.getSeqList().add(new Integer(seqNo));
                            multiplexSet.getSeqFeaturesList().add(new Integer(mutationNo));
                            allPrimerList[k] = new ArrayList();
                        }
                        if (probeIndex[k] != -1) {
                            CaptureProbe biotinylatedProbe = null;
                            // A one-element list was repeated in the solver input, so any index
                            // maps back to element 0.
                            if (wildList.size() == 1) {
                                biotinylatedProbe = (CaptureProbe) ((CaptureProbe) wildList.get(0)).clone();
                            } else {
                                biotinylatedProbe = (CaptureProbe) ((CaptureProbe) wildList.get(probeIndex[k])).clone();
                            }
                            biotinylatedProbe.setMasterSetNo(setNo);
                            biotinylatedProbe.setSetNo(setNo2);
                            biotinylatedProbe.setSeqNo(seqNo);
                            biotinylatedProbe.setChecked(1);
                            unitRating += biotinylatedProbe.getRating();
                            oligoSequenceEntry.getOligoListAlt().add(biotinylatedProbe);
                            if (searchParams.isPrimerAmplificationChecked()) {
                                final TreeSet indexList = biotinylatedProbe.getPrimerIndexSet();
                                final TreeSet newIndexList = new TreeSet();
                                final Iterator iter = indexList.iterator();
                                while (iter.hasNext()) {
                                    final PrimerPair tempPPPair = (PrimerPair) result_ppList[k].get((Integer) iter.next());
                                    final int ppIndex = allPrimerList[k].indexOf(tempPPPair);
                                    if (ppIndex >= 0) {
                                        newIndexList.add(new Integer(ppIndex));
                                    } else {
                                        allPrimerList[k].add(tempPPPair);
                                        newIndexList.add(new Integer(allPrimerList[k].size() - 1));
                                    }
                                }
                                biotinylatedProbe.setPrimerIndexSet(newIndexList);
                                if (!newIndexList.isEmpty()) {
                                    biotinylatedProbe.setSelectedPrimer((Integer) newIndexList.first());
                                    final PrimerPair ppPair = (PrimerPair) allPrimerList[k].get((Integer) newIndexList.first());
                                    oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + mutationNo, CellValues.formatValue(ppPair.getPairRating()));
                                } else {
                                    oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[3]);
                                }
                            } else {
                                oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[0]);
                            }
                            ratingSum += unitRating;
                            oligoSequenceEntry.getProbeMap().put(seqNo + "_" + mutationNo, CellValues.formatValue(unitRating));
                            oligoSequenceEntry.getExtraMap().put(seqNo + "_" + mutationNo, new Integer(result_mutationNoList[k]));
                            ++passedOnSequences;
                            // Analysis type 2 adds the message recorded for the set's length, or
                            // for length 0 when the entry has fewer messages; null messages are
                            // skipped.
                            if (itsAnalysisType == 2) {
                                j = candSet.getOligoLengthOffset();
                                if (result_messageList[k].length - 1 < j) {
                                    j = 0;
                                }
                                if (result_messageList[k][j] != null) {
                                    oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + mutationNo, result_messageList[k][j]);
                                }
                            }
                        } else {
                            oligoSequenceEntry.getProbeMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[3]);
                            oligoSequenceEntry.getPrimerMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[0]);
                            j = result_messageList[k].length - 1 < candSet.getOligoLengthOffset() ? 0 : candSet.getOligoLengthOffset();
                            if (wildList.size() == 0) {
                                if (result_messageList[k][j] != null) {
                                    oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + mutationNo, result_messageList[k][j]);
                                }
                            } else {
                                oligoSequenceEntry.getCaptureMap().put(seqNo + "_" + mutationNo, "Failed in multiplexing");
                            }
                            oligoSequenceEntry.getExtraMap().put(seqNo + "_" + mutationNo, new Integer(result_mutationNoList[k]));
                            if (m == 0) {
                                ++erroneousSolutionCount;
                            }
                        }
                    }
                    // Same one-decimal rounding as the single-length solver, averaged over all
                    // entries.
                    final DecimalFormat twoDForm = new DecimalFormat("###0.#;-##0.#");
                    float sScore = ratingSum / result_allProbes.length;
                    sScore = twoDForm.parse(twoDForm.format(sScore)).floatValue();
                    float crossDimerScore = candSet.getCrossDimer();
                    crossDimerScore = twoDForm.parse(twoDForm.format(crossDimerScore)).floatValue();
                    oligoSequenceEntry.setStatus(CellValues.formatValue(sScore));
                    oligoSequenceEntry.setRating(sScore);
                    oligoSequenceEntry.setCrossDimerDG(crossDimerScore);
                    oligoSequenceEntry.setMaxSeqsPassed(passedOnSequences);
                }
                // Passing the entries through a TreeSet with the comparator drops those it ranks
                // equal, before the list is rebuilt and sorted.
                final OligoSequenceComparator sorter = new OligoSequenceComparator();
                final TreeSet ts = new TreeSet(sorter);
                ts.addAll(multiplexSet.getSetList());
                multiplexSet.getSetList().clear();
                multiplexSet.getSetList().addAll(ts);
                Collections.sort(multiplexSet.getSetList(), sorter);
                ((OligoSequence) multiplexSet.getSetList().get(0)).setChecked(1);
                itsSearchPrgModel.setErrorCount(erroneousSolutionCount);
                AppData.getMultiplexDao().insertMasterSet(multiplexSet);
                if (searchParams.isPrimerAmplificationChecked()) {
                    for (int k = 0; k < result_ppList.length; ++k) {
                        // Pairs are saved with feature -1, matching the features stored in the
                        // set.
                        AppData.getPrimerPairDao().savePrimerPairs(allPrimerList[k], multiplexSet.getNumber(), result_seqNosList[k], -1);
                    }
                }
            } else {
                final OligoSequence oligoSequenceEntry2 = multiplexSet.addEntry();
                oligoSequenceEntry2.setChecked(1);
                oligoSequenceEntry2.setStatus(GeneralConstants.STATUS_TEXTS[3]);
                for (int k = 0; k < result_allProbes.length; ++k) {
                    final int seqNo = result_seqNosList[k];
                    multiplexSet.getSeqList().add(new Integer(seqNo));
                    multiplexSet.getSeqFeaturesList().add(new Integer(mutationNo));
                    oligoSequenceEntry2.getProbeMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[3]);
                    oligoSequenceEntry2.getPrimerMap().put(seqNo + "_" + mutationNo, GeneralConstants.STATUS_TEXTS[0]);
                    // The first length's message is used when it has text; otherwise a generic
                    // multiplexing failure is stored.
                    if (result_messageList[k][0] != null && result_messageList[k][0].trim().length() > 0) {
                        oligoSequenceEntry2.getCaptureMap().put(seqNo + "_" + mutationNo, result_messageList[k][0]);
                    } else {
                        oligoSequenceEntry2.getCaptureMap().put(seqNo + "_" + mutationNo, "Failed in multiplexing");
                    }
                    oligoSequenceEntry2.getExtraMap().put(seqNo + "_" + mutationNo, new Integer(result_mutationNoList[k]));
                }
                itsSearchPrgModel.setErrorCount(multiplexSet.getSeqList().size());
                AppData.getMultiplexDao().insertMasterSet(multiplexSet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rates given probe sequences for analysis type 1 with sequence type 0. The probe at the same
     * position in the evaluation list as the sequence in the selection is matched on either
     * strand, run through the designer as a mutant search, optionally filtered by primers, and
     * recorded through addProbeEntry. A probe found on neither strand is recorded by
     * addProbeWithoutHomology.
     */
    public void runEvalSearch() {
        try {
            Thread.sleep(200L);
            int count = -1;
            final int seqSize = itsSelSeqInfoList.size();
            List[] tempPrimerList = new List[seqSize];
            int[] seqNoList = new int[seqSize];
            String[] seqNameList = new String[seqSize];
            int probeCount = -1;
            final Iterator infoIter = itsSelSeqInfoList.iterator();
            int dnaCount = -1;
            while (infoIter.hasNext() && itsSearchPrgModel.isRunning()) {
                ++count;
                ++probeCount;
                final SeqInfo seqInfo = (SeqInfo) infoIter.next();
                setSelectedSeqInfo(seqInfo);
                final int mutationNo = seqInfo.getMutationNo();
                seqNoList[count] = seqInfo.getSeqNo();
                seqNameList[count] = seqInfo.getName();
                final String fullText = getSeqFromDB(seqInfo.getSeqNo());
                // No homologous sequences are loaded here, so the checker gets an empty list.
                List homologousSequences = new ArrayList();
                final MutationFeature mutationfeature = AppData.getMutationDao().getMutationFeature(seqInfo.getSeqNo(), seqInfo.getMutationNo());
                applySearchLimits(mutationfeature, fullText.length());
                final BindingChecker bc = new DefaultBindingChecker();
                bc.setSequences(0, homologousSequences);
                final int resolution = seqInfo.getResolution();
                String probeSeq = "";
                final ResultEntry cElement = new ResultEntry();
                cElement.setFeatureNo(mutationNo);
                int status = 1;
                // An empty given sequence matches at index 0 in matchProbeSequence. It therefore
                // reaches the else branch below and yields a bare entry holding only a name and a
                // number.
                if (matchProbeSequence(fullText, probeCount)) {
                    probeSeq = ((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString();
                    if (!probeSeq.equals("")) {
                        final CaptureProbeDesigner designer = new CaptureProbeDesigner(fullText, mutationfeature, new StageProgress(weights, resolution, 0), captureProbeParams, itsRConds, seqInfo, bc);
                        // The designer rates the given sequence instead of searching: mutant
                        // search is switched on and the target is set before runSearch.
                        designer.setMutantSearch(true);
                        designer.setTarget(probeSeq);
                        designer.runSearch();
                        designer.storeResults();
                        if (itsSearchPrgModel.isRunning() && designer.getErrorCount() != 0) {
                            itsSearchPrgModel.addErrors(1);
                        }
                        final ProbeLists lists = designer.getProbeResult();
                        if (!lists.getWildProbesList().isEmpty() && itsSearchPrgModel.isRunning()) {
                            primerPairs = new ArrayList();
                            if (this.searchParams.isPrimerAmplificationChecked()) {
                                final String primerSearchSeq = getSeqFromDB(seqInfo.getSeqNo());
                                List homologousSequences2 = new ArrayList();
                                if (captureProbeParams.getSequenceType() == 1 && primerParams.isAvoidCHomology()) {
                                    homologousSequences2 = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                                }
                                final BindingChecker bc2 = new DefaultBindingChecker();
                                bc2.setSequences(0, homologousSequences2);
                                final PrimerDesigner primerDesigner = new PrimerDesigner(primerSearchSeq, mutationfeature, new StageProgress(weights, resolution, 1), primerParams, itsRConds, seqInfo, bc2, new TemplateStruct());
                                primerDesigner.setProbeMode(true);
                                primerDesigner.design();
                                if (itsSearchPrgModel.isRunning() && primerDesigner.getErrorCount() != 0) {
                                    itsSearchPrgModel.addErrors(1);
                                }
                                final List primers = primerDesigner.getPrimerPairs();
                                // With no primer pairs, the entry records the probes with the
                                // primer designer's message and no pairs, and the sequence ends
                                // here.
                                if (primers.isEmpty() || !itsSearchPrgModel.isRunning()) {
                                    this.addProbeEntry(lists, tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), primerDesigner.getMessage());
                                    itsSearchPrgModel.addCompleted(1);
                                    continue;
                                }
                                // Probes not enclosed by any pair are dropped. If none remain, the
                                // designer's message is replaced with the reject message, which
                                // becomes the entry's message.
                                this.filterProbesByPrimers(lists, primers);
                                if (!lists.getWildProbesList().isEmpty()) {
                                    tempPrimerList[count] = primerPairs;
                                    status = 1;
                                } else {
                                    itsSearchPrgModel.addErrors(1);
                                    itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getResolution() / 5);
                                    designer.setMessage(this.buildRejectMessage("Capture Probe-Primer group"));
                                }
                                itsSearchPrgModel.addCompleted(1);
                                this.addProbeEntry(lists, tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                                continue;
                            } else {
                                status = 1;
                                itsSearchPrgModel.addCompleted(1);
                                // Without amplification, the rated probes are recorded as the
                                // designer returned them.
                                this.addProbeEntry(lists, tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                            }
                        } else {
                            // No wild probe, or a cancel: the lists are recorded with the
                            // designer's message.
                            this.addProbeEntry(lists, tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getLabel(), designer.getMessage());
                            itsSearchPrgModel.addCompleted(1);
                        }
                    } else {
                        cElement.setName(seqInfo.getName());
                        cElement.setSeqNo(seqInfo.getSeqNo());
                        results.add(cElement);
                    }
                } else {
                    // A non-empty probe found on neither strand still gets an entry. It is counted
                    // as complete and as an error, and progress advances by a full sequence
                    // resolution.
                    if (!((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString().equals("")) {
                        itsSearchPrgModel.updateCurrentValue(resolution);
                        this.addProbeWithoutHomology(((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString(), seqInfo.getSeqNo(), seqInfo.getMutationNo(), seqInfo.getLabel());
                        itsSearchPrgModel.addCompleted(1);
                        itsSearchPrgModel.addErrors(1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Evaluation for other sequence types. It works like runEvalSearch, but homology can be
     * loaded, the mutation feature is empty, and only probe type 1 lists count as found. Each
     * sequence gets a one-slot ProbeLists array through the array form of addMultiProbeEntry, so
     * group results keep one layout.
     */
    public void runEvalSearchWithPrimers() {
        try {
            Thread.sleep(200L);
            int count = -1;
            final int seqSize = itsSelSeqInfoList.size();
            List[] tempPrimerList = new List[seqSize];
            // One slot per sequence, since a given probe has a single length.
            ProbeLists[][] bestSolutions = new ProbeLists[seqSize][1];
            int[] seqNoList = new int[seqSize];
            String[] seqNameList = new String[seqSize];
            String[][] resultList = new String[seqSize][1];
            int probeCount = -1;
            final Iterator infoIter = itsSelSeqInfoList.iterator();
            int dnaCount = -1;
            while (infoIter.hasNext() && itsSearchPrgModel.isRunning()) {
                ++count;
                ++probeCount;
                final SeqInfo seqInfo = (SeqInfo) infoIter.next();
                setSelectedSeqInfo(seqInfo);
                final int mutationNo = seqInfo.getMutationNo();
                seqNoList[count] = seqInfo.getSeqNo();
                seqNameList[count] = seqInfo.getName();
                final String fullText = getSeqFromDB(seqInfo.getSeqNo());
                List homologousSequences = new ArrayList();
                MutationFeature mutation = new MutationFeature();
                if (captureProbeParams.isAvoidCHomology()) {
                    homologousSequences = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                }
                applySearchLimits(mutation, fullText.length());
                final BindingChecker bc = new DefaultBindingChecker();
                bc.setSequences(0, homologousSequences);
                final int resolution = seqInfo.getResolution();
                String probeSeq = "";
                final ResultEntry cElement = new ResultEntry();
                cElement.setFeatureNo(mutationNo);
                int status = 1;
                if (matchProbeSequence(fullText, probeCount)) {
                    probeSeq = ((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString();
                    if (!probeSeq.equals("")) {
                        final CaptureProbeDesigner designer = new CaptureProbeDesigner(fullText, mutation, new StageProgress(weights, resolution, 0), captureProbeParams, itsRConds, seqInfo, bc);
                        designer.setMutantSearch(true);
                        designer.setTarget(probeSeq);
                        designer.runSearch();
                        designer.storeResults();
                        if (itsSearchPrgModel.isRunning() && designer.getErrorCount() != 0) {
                            itsSearchPrgModel.addErrors(1);
                        }
                        ProbeLists lists = designer.getProbeResult();
                        List allProbeList = new ArrayList();
                        // Lists of any other probe type leave allProbeList empty and take the
                        // no-probe branch below.
                        if (lists.getProbeType() == 1) {
                            allProbeList = lists.getProbesList();
                        }
                        if (!allProbeList.isEmpty() && itsSearchPrgModel.isRunning()) {
                            primerPairs = new ArrayList();
                            if (searchParams.isPrimerAmplificationChecked()) {
                                String primerSearchSeq = "";
                                primerSearchSeq = getSeqFromDB(seqInfo.getSeqNo());
                                List homologousSequences2 = new ArrayList();
                                if (captureProbeParams.getSequenceType() == 1 && primerParams.isAvoidCHomology()) {
                                    homologousSequences2 = AppData.getBlastDao().getHomologousSequences(itsSelSeqInfo.getSeqNo());
                                }
                                final BindingChecker bc2 = new DefaultBindingChecker();
                                bc2.setSequences(0, homologousSequences2);
                                final PrimerDesigner primerDesigner = new PrimerDesigner(primerSearchSeq, mutation, new StageProgress(weights, resolution, 1), primerParams, itsRConds, seqInfo, bc2, new TemplateStruct());
                                primerDesigner.setProbeMode(true);
                                primerDesigner.design();
                                if (itsSearchPrgModel.isRunning() && primerDesigner.getErrorCount() != 0) {
                                    itsSearchPrgModel.addErrors(1);
                                }
                                final List primers = primerDesigner.getPrimerPairs();
                                // With pairs, the surviving probes are kept with the shared primer
                                // list. If none survive, the reject message replaces the
                                // designer's message and the array slot is not filled.
                                if (!primers.isEmpty() && itsSearchPrgModel.isRunning()) {
                                    this.filterProbesByPrimers(lists, primers);
                                    if (lists.getProbeType() == 1) {
                                        allProbeList = lists.getProbesList();
                                    }
                                    if (!allProbeList.isEmpty()) {
                                        tempPrimerList[count] = primerPairs;
                                        bestSolutions[count][0] = lists;
                                        resultList[count][0] = designer.getMessage();
                                        this.addMultiProbeEntry(bestSolutions[count], tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                                    } else {
                                        itsSearchPrgModel.addErrors(1);
                                        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getResolution() / 5);
                                        designer.setMessage(this.buildRejectMessage("Capture Probe-Primer group"));
                                        this.addMultiProbeEntry(bestSolutions[count], tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                                    }
                                    itsSearchPrgModel.addCompleted(1);
                                    continue;
                                } else {
                                    // Primer design found nothing, so the unfiltered lists are
                                    // kept with the primer designer's message.
                                    bestSolutions[count][0] = lists;
                                    resultList[count][0] = primerDesigner.getMessage();
                                    this.addMultiProbeEntry(bestSolutions[count], tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                                    itsSearchPrgModel.addCompleted(1);
                                }
                            } else {
                                status = 1;
                                itsSearchPrgModel.addCompleted(1);
                                bestSolutions[count][0] = lists;
                                resultList[count][0] = designer.getMessage();
                                this.addMultiProbeEntry(bestSolutions[count], tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                            }
                        } else {
                            bestSolutions[count][0] = lists;
                            resultList[count][0] = designer.getMessage();
                            this.addMultiProbeEntry(bestSolutions[count], tempPrimerList[count], designer, seqInfo.getSeqNo(), seqInfo.getName(), resultList[count]);
                            itsSearchPrgModel.addCompleted(1);
                        }
                    } else {
                        cElement.setName(seqInfo.getName());
                        cElement.setSeqNo(seqInfo.getSeqNo());
                        results.add(cElement);
                    }
                } else {
                    // Same not-found handling as runEvalSearch, but the entry uses the array
                    // layout.
                    if (!((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString().equals("")) {
                        itsSearchPrgModel.updateCurrentValue(resolution);
                        this.addNonHomologousGroup(((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString(), seqInfo.getSeqNo(), seqInfo.getName());
                        itsSearchPrgModel.addCompleted(1);
                        itsSearchPrgModel.addErrors(1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Uppercases the given sequence and looks for it, then for its reverse complement, in the text
     * as stored; the text itself is not uppercased. A reverse-complement hit replaces the list
     * entry, so later reads of that index get the matching strand. The sense and antisense output
     * flags are set on the evaluation parameters for the entry builders to read.
     */
    protected boolean matchProbeSequence(final String fullText, final int probeCount) {
        final String probeSeq = ((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().get(probeCount).toString().toUpperCase();
        final String revCompProbeSeq = CellValues.reverseComplement(probeSeq.toUpperCase());
        if (fullText.indexOf(probeSeq) != -1) {
            searchParams.getEvalCaptureProbeParameters().setOutputSenseProbe(true);
            searchParams.getEvalCaptureProbeParameters().setOutputAntiSenseProbe(false);
            return true;
        }
        if (fullText.indexOf(revCompProbeSeq) != -1) {
            ((EvalCaptureProbeParameters) captureProbeParams).getProbeSeqList().set(probeCount, revCompProbeSeq);
            searchParams.getEvalCaptureProbeParameters().setOutputSenseProbe(false);
            searchParams.getEvalCaptureProbeParameters().setOutputAntiSenseProbe(true);
            return true;
        }
        return false;
    }

    /**
     * Entry for a given probe that is absent from its sequence: one ProbeLists holding the probe
     * built from the target, status 1, and the non-homologous message.
     */
    public void addProbeWithoutHomology(final String targetSequence, final int seqNo, final int featureNo, final String name) {
        final List probeList = new ArrayList();
        final ResultEntry cElement = new ResultEntry();
        cElement.setFeatureNo(featureNo);
        final int seqType = searchParams.getEvalCaptureProbeParameters().getSequenceType();
        final boolean isSense = searchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
        probeList.add(this.buildProbeResult(targetSequence, seqNo, cElement.getFeatureNo(), seqType, isSense));
        cElement.setProbeLists(probeList);
        cElement.setSeqNo(seqNo);
        cElement.setName(name);
        cElement.setStatus(1);
        cElement.setSelected(true);
        cElement.setMessage(MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS"));
        if (itsAnalysisType == 1) {
            cElement.setAnalysisType(itsAnalysisType);
        }
        results.add(cElement);
    }

    /**
     * Array form of addProbeWithoutHomology for the group layout. The feature number passed to
     * buildProbeResult is whatever a new entry holds, since none is set first.
     */
    public void addNonHomologousGroup(final String targetSequence, final int seqNo, final String name) {
        final List probeList = new ArrayList();
        final ResultEntry cElement = new ResultEntry();
        final ProbeLists[] pLists = new ProbeLists[1];
        final String[] messages = new String[1];
        final int seqType = searchParams.getEvalCaptureProbeParameters().getSequenceType();
        final boolean isSense = searchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
        pLists[0] = this.buildProbeResult(targetSequence, seqNo, cElement.getFeatureNo(), seqType, isSense);
        probeList.add(pLists);
        cElement.setProbeLists(probeList);
        cElement.setSeqNo(seqNo);
        cElement.setName(name);
        cElement.setStatus(1);
        cElement.setSelected(true);
        String message = MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS");
        cElement.setMessage(message);
        messages[0] = message;
        cElement.setMessages(messages);
        if (itsAnalysisType == 1) {
            cElement.setAnalysisType(itsAnalysisType);
        }
        results.add(cElement);
    }

    /**
     * Per-feature version of the BLAST reset. saveProbe true removes the results; false resets
     * them, with a flag of 1 when homology avoidance is on. The three hit kinds for this feature
     * are then removed and its BLAST status columns reset.
     */
    private void resetSearchStatus(final int seqNo, final int featureNo, final boolean saveProbe, final TableModel model) {
        if (saveProbe) {
            AppData.getBlastDao().removeResults(seqNo, 108);
        } else {
            int isMultiplex = 0;
            if (captureProbeParams.isAvoidCHomology()) {
                isMultiplex = 1;
            }
            AppData.getBlastDao().resetResults(seqNo, 108, isMultiplex);
        }
        int probeNo = -1;
        int errorNo = -1;
        AppData.getBlastDao().removeFeatureHits(seqNo, featureNo, probeNo, errorNo, 111);
        AppData.getBlastDao().removeFeatureHits(seqNo, featureNo, probeNo, errorNo, 116);
        AppData.getBlastDao().removeFeatureHits(seqNo, featureNo, probeNo, errorNo, 117);
        ((SequenceDbAccess) AppContext.itsSeqModule).updateFeatureStatus(seqNo, featureNo, "CAPTUREPROBEBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
        ((SequenceDbAccess) AppContext.itsSeqModule).updateFeatureStatus(seqNo, featureNo, "AMPPRIMERBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
        ((SequenceDbAccess) AppContext.itsSeqModule).updateFeatureStatus(seqNo, featureNo, "AMPAMPLICONBLASTSEARCHSTATUS", GeneralConstants.STATUS_TEXTS[0]);
    }

    /**
     * Overwrites the evaluation parameters with the search set's length range, Tm targets,
     * structure limits, search locations, multiplex settings and alternate count, so an evaluation
     * run uses the design settings. It runs before the constructor reads the length range and
     * maxBasesFromCenter.
     */
    public void copyParametersFrom(CaptureProbeParameters params) {
        captureProbeParams.setMultiplex(params.isMultiplex());
        captureProbeParams.setMultiplexSetName(params.getMultiplexSetName());
        captureProbeParams.setMinLength(params.getMinLength());
        captureProbeParams.setMaxLength(params.getMaxLength());
        captureProbeParams.setTmTolerance(params.getTmTolerance());
        captureProbeParams.setIdealTm(params.getIdealTm());
        captureProbeParams.setMaxBasesFromCenter(params.getMaxBasesFromCenter());
        captureProbeParams.setAvoidCHomology(params.isAvoidCHomology());
        captureProbeParams.setExpProbeSearchLocation(params.getExpProbeSearchLocation());
        captureProbeParams.setSNPProbeSearchLocation(params.getSNPProbeSearchLocation());
        captureProbeParams.setSequenceType(params.getSequenceType());
        captureProbeParams.setMaxMismatchFromCenter(params.getMaxMismatchFromCenter());
        captureProbeParams.setHairpinInternalDG(params.getHairpinInternalDG());
        captureProbeParams.setHairpin3EndDG(params.getHairpin3EndDG());
        captureProbeParams.setSelfDimerInternalDG(params.getSelfDimerInternalDG());
        captureProbeParams.setSelfDimerDG3EndDG(params.getSelfDimer3EndDG());
        captureProbeParams.setMultiplexDGlimit(params.getMultiplexDGlimit());
        captureProbeParams.setAlternateOligoCount(params.getAlternateOligoCount());
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates unchanged. Callers
        // write "throw rethrow(t)" so the compiler treats the statement as ending the flow.
        throw (T) thrown;
    }

    /** Entries (SeqAndOligoPropsInfo) of the oligos given for evaluation, multiplexed with the designed ones. */
    private List itsEvalOligoProps = new ArrayList();
    /** Only the given oligos are evaluated; no sequence is selected for design. */
    private boolean isNoSelSeqForDesign;

    /**
     * Set these before execute. runOrEvaluate looks up a given oligo in the list for each
     * sequence, and the flag makes it skip design when no oligo is given or the given one fails.
     */
    public void setSeqAndOligoPropsInfoList(List list) { itsEvalOligoProps = list; }
    public List getSeqAndOligoPropsInfoList() { return itsEvalOligoProps; }
    public void setNoSelSeqForDesign(boolean noSel) { isNoSelSeqForDesign = noSel; }
    public boolean isNoSelSeqForDesign() { return isNoSelSeqForDesign; }

    /** One sequence's probe lists, with its feature and message, as the entry prepareSingleMultiplex reads. */
    public void addMultiProbeEntry(final ProbeLists wProbeList, final List ppList, final CaptureProbeDesigner designer, final int seqNo, final String name, final String message) {
        // A null message becomes empty, which addProbeEntry treats as success.
        addProbeEntry(wProbeList, ppList, designer, seqNo, name, message == null ? "" : message);
    }



    /**
     * Rates the probe given for the sequence as the evaluation does (its status kept with the entry);
     * designs when none is given or it fails, unless no sequence is selected for design. False when nothing was run
     * (with the given probe's failure as the designer's message when one was given).
     */
    private boolean runOrEvaluate(CaptureProbeDesigner designer, SeqInfo info, String seq) {
      // givenFor is asked with the sequence and feature numbers; null means no oligo was given,
      // and the sequence is then designed normally unless design is switched off.
      SeqAndOligoPropsInfo given = SeqAndOligoPropsInfo.givenFor(itsEvalOligoProps, info.getSeqNo(), info.getFeatureNo());
      if (given == null) {
        if (isNoSelSeqForDesign) return false;
        designer.runSearch();
        return true;
      }
      designer.setMutantSearch(true);
      // The target is the given oligo on the strand that onStrand chooses; the presence check
      // uppercases the sequence first.
      designer.setTarget(given.onStrand(seq));
      // a probe found on neither strand fails without being rated
      boolean found = seq.toUpperCase().indexOf(given.onStrand(seq)) >= 0;
      if (found) designer.runSearch();
      given.setAnalysisType(itsAnalysisType);
      // The given entry records the error count as its status (1 when not found), plus the
      // designer's message or a not-found text. Found with 0 errors returns true with the rating
      // held in the designer. Found with 2 errors stores status 2 and then designs normally,
      // unless design is off.
      given.setAnalysisStatus(found ? designer.getErrorCount() : 1);
      given.setAnalysisErrorMsg(found ? designer.getMessage() : ProbeBundle.getValue("CAPTURE_PROBE_NOT_FOUND_MSG"));
      itsSearchPrgModel.addEvaluated(1);
      if (found && designer.getErrorCount() == 0) return true;
      if (isNoSelSeqForDesign) {
        // nothing is designed: the given probe's failure (not found, or rejected) is the sequence's error
        designer.setMutantSearch(false);
        designer.setMessage(given.getAnalysisErrorMsg());
        return false;
      }
      // Falls back to a normal design with the same designer, so the sequence still gets designed
      // probes after its given probe failed.
      designer.setMutantSearch(false);
      designer.runSearch();
      return true;
    }
}
