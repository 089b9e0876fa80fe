package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.al.manager.AlphaProbeManager;
import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.FRETResultActions;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.SequencesView;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.multiplexing.control.MultiplexSetController;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.mutation.search.MutationManager;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

/**
 * Top-level frame that adds the managers, actions and panels the app modes below work with.
 * loadSelectedTabResults picks which of them to refresh from the app mode, the selected sequence
 * tab and the selected result tab.
 */
public class ALTopFrame extends TopFrame {

    protected TaqManResultController itsTaqManManager;
    protected BeaconResultManager itsBeaconManager;
    protected FRETResultActions itsFRETManager;
    protected SybrGreenPrimerController itsSYBRGreenManager;
    protected Action itsNEATShowErrorBtnAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsMLPAShowErrorBtnAction;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected PamArrayAlternateManager itsPamArrayManager;
    protected NEATResultsPanel itsNEATManager;
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;

    protected BlastPanel itsBlastPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    /**
     * This is held apart from itsBlastPanel so it can be put back into the BLAST tab whenever a
     * selection outside the multi-gene tab is reloaded.
     */
    private BlastPanel itsNonMutantBlastPanel;
    public SequencesView itsSequencesView;
    JButton itsViewButton;
    protected ViewOligoPanel itsViewOligoPanel;
    protected PrimerPanel itsPrimerPanel;
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsPamArrayAssayPnl;
    protected NEATProbeView itsNEATProbeViewPanel;

    protected MLPAProbeView itsMLPAProbeViewPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;
    private PrimerPanel itsPPlexPrimerPanel;

    protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
    protected PPlexSnpPanel itsPPlexSNPPanel;
    protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
    protected PPMuxOligoPanel itsPPMuxOligoPanel;
    protected PPlexMutantPanel itsPPlexMutantPanel;
    CaptureProbeActions itsCaptureProbeManager;
    MultiplexSetController itsMultiplexManager;
    MutationManager itsPPlexMutationManager;
    /**
     * Its right side is switched between the oligo view and the multiplex set panel in mode 108.
     */
    JSplitPane aTopSplitPane;

    ProbeManager itsProbeManager;
    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;


    /**
     * Reloads the results shown in the selected tab
     * for the currently selected sequence.
     */
    final void loadSelectedTabResults() {
        //Does nothing if no sequence is selected or no tabs to be loaded
        if (!getSelectedSeqInfo().isEmpty() && itsTabbedPane.getTabCount() != 0) {
            //for MultiGene Selection, mutant seq is not required
            if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                // Outside the multi-gene tab, the non-mutant BLAST panel becomes itsBlastPanel
                // again, so every BLAST branch below fills that panel. The multi-gene tab keeps
                // whatever panel itsBlastPanel already holds.
                itsBlastPanel = itsNonMutantBlastPanel;
                int index = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
                // indexOfTab returns -1 when there is no BLAST tab, and setComponentAt(-1, ...)
                // would throw. In that case only the field is switched.
                if (index != -1) {
                    itsTabbedPane.setComponentAt(index, itsBlastPanel);
                }
            }

            //for MLPA module with no sequence of the selected sets, clear the probe view
            if (itsApp.getAppMode() == 99) {
                // This is checked before aSeqInfo is built. On the group-analysis tab with no
                // sequences in the selected sets, the view is emptied and the method returns, so
                // the mode 99 branch further down does not run.
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getSelectedSetSeqInfo().isEmpty()) {
                    // Each input is reset to an empty value, so getMLPAProbeView redraws without
                    // the probes of the previously shown set.
                    itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
                    itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>());
                    itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
                    itsMLPAProbeViewPanel.setSeq("");
                    itsMLPAProbePanel.setError("");
                    itsMLPAProbeViewPanel.getMLPAProbeView();
                    return;
                }
            }
            if (itsApp.getAppMode() == 102) {
                // This is the same emptying as for mode 99, but the status bar still reports the
                // set count. For example, 2 selected sets out of 7 rows gives "Set: 2/7".
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getPamArraySelectedSetSeqInfo().isEmpty()) {
                    itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
                    itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
                    itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
                    itsPamArrayProbeViewPanel.setSeq("");
                    itsPamArrayProbePanel.setError("");
                    itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    int setCount = getSelectedPamArraySetInfo().size();
                    int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
                    itsStatusBar.getSearchStatusBarLbl().setText("Set: " + setCount + "/" + totalSetCount);
                    return;
                }
            }
            if (itsApp.getAppMode() == 107) {
                // This is the same emptying for the NEAT view; no status bar text is set in this
                // mode.
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getSelectedNEATSetInfo().isEmpty()) {
                    itsNEATProbeViewPanel.setNEATProbePairList(new ArrayList<>());
                    itsNEATProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
                    itsNEATProbeViewPanel.setMutationList(new ArrayList<>());
                    itsNEATProbeViewPanel.setSeq("");
                    itsNEATProbePanel.setError("");
                    itsNEATProbeViewPanel.getNEATProbeView();
                    return;
                }
            }
            // The outer check makes the selection non-empty, so get(0) is in range. Only the first
            // selected sequence is used, and the group-analysis branches below may replace it with
            // the first sequence of the selected sets.
            SeqInfo aSeqInfo = (SeqInfo) getSelectedSeqInfo().get(0);
            // An aligned-sequence selection takes precedence over every app mode, so none of the
            // mode branches below run for it.
            if (isAligedSeqSelected) {
                itsViewButton.setEnabled(true);
                showResultsForMSA();
                // With no row selected the first row is used, so itsALNVector must hold at least
                // one row.
                int selectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
                if (selectedRow < 0) {
                    selectedRow = 0;
                }
                // Each row is a Vector whose SEQNO_INDEX_ALN_SUB_SEQ entry is the Integer sequence
                // number.
                Integer id = (Integer) ((Vector) itsALNVector.get(selectedRow)).get(SEQNO_INDEX_ALN_SUB_SEQ);
                SeqInfo aSelectedSeqInfo = new SeqInfo(id, String.valueOf(id), 0, 0, 0, "", new CDSInfo());
                int index = itsTabbedPane.getSelectedIndex();
                // Only tab 1 needs work when it is reloaded; the other positions are listed with
                // no action.
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        // The maximum is set before the value because a Swing scroll bar clamps
                        // its value to maximum minus extent. For example, an aligned sequence of
                        // 1,500 bases allows scrolling up to 1,500 plus SEQ_PADDING.
                        itsSequencesView.getHorizontalScrollBar().setMaximum(((AlignedSeqInfo) itsSeqDocument.getAlignedSeqInfoList().get(0)).getSeqBases().length() + MsaData.SEQ_PADDING);
                        // The view's from index becomes the scroll bar position, so the bar and
                        // the drawn region agree.
                        itsSequencesView.getHorizontalScrollBar().setValue(itsSequencesView.getFromIndex());
                        itsSequencesView.repaint();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    default:
                        break;
                }
            } else if (itsApp.getAppMode() == 2) {
                // Tab positions are fixed in this mode: 0 primers, 1 probes, 2 BLAST, 3 SNPs, 4
                // features with the exon probe view, and 5 the exon probe view alone.
                switch (itsTabbedPane.getSelectedIndex()) {
                    case 0:
                        ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsPrimerManager.refresh();
                        break;
                    case 1:
                        itsProbeManager.updateProbeTable();
                        break;
                    case 2:
                        itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsBlastManager.refresh();
                        // The first hit is selected only if there is one, because
                        // addRowSelectionInterval(0, 0) on an empty table throws
                        // IllegalArgumentException.
                        if (itsBlastPanel.getModel().getRowCount() > 0) {
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                        }
                        break;
                    case 3:
                        itsSnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsFeatureManager.refresh();
                        break;
                    case 4:
                        {
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.hideStatusAndCombination();
                            List seqList = getSelectedSeqInfo();
                            if ((seqList != null) && (!seqList.isEmpty())) {
                                SeqInfo seqInfo = (SeqInfo) seqList.get(0);
                                int seqNo = seqInfo.getSeqNo();
                                List exonlist = itsProbeManager.getExonList(seqNo);
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsExonProbeViewPanel.getExonProbeView();

                                // The inner tab selection is read before the exon panel is added
                                // and restored after it, so the user stays on the same inner tab.
                                int index = itsFeaturePanel.getTabbedPane().getSelectedIndex();
                                itsFeaturePanel.addExonProbePanel(itsExonProbeViewPanel);
                                itsFeaturePanel.getTabbedPane().setSelectedIndex(index);
                            } else {
                                // With nothing selected, the exon list is emptied and a blank
                                // JPanel takes the place of the exon view.
                                List exonlist = new ArrayList();
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsFeaturePanel.addExonProbePanel(new JPanel());
                                itsExonProbeViewPanel.updateUI();
                                itsFeaturePanel.updateUI();
                            }
                        }
                        break;
                    case 5:
                        {
                            List seqList = getSelectedSeqInfo();
                            if ((seqList != null) && (!seqList.isEmpty())) {
                                SeqInfo seqInfo = (SeqInfo) seqList.get(0);
                                int seqNo = seqInfo.getSeqNo();
                                List exonlist = itsProbeManager.getExonList(seqNo);
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsExonProbeViewPanel.getExonProbeView();
                            } else {
                                List exonlist = new ArrayList();
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsFeaturePanel.addExonProbePanel(new JPanel());
                                itsExonProbeViewPanel.updateUI();
                                itsFeaturePanel.updateUI();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Tab 1 gets one icon once a probe search has run and another before it. The
                // component count check keeps setIconAt(1, ...) in range.
                ImageIcon probeIcon;
                if (itsProbeManager.isProbeSearched()) {
                    probeIcon = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
                } else {
                    probeIcon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
                }
                //Setting the tab icon
                if ((itsTabbedPane.getComponentCount() > 1)) {
                    itsTabbedPane.setIconAt(1, probeIcon);
                }
            } else if (itsApp.getAppMode() == 99) {
                // The delete-mutation action follows the mutation list of the selected sequence:
                // it is on only when the list holds at least one entry. Modes 102 and 107 apply
                // the same rule.
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }
                // The alternate button switches between all sets (Alt+S) on the group-analysis tab
                // and all probes (Alt+P) elsewhere. Its label and mnemonic are set again on every
                // reload.
                JButton thealternatebtn = itsMLPAProbePanel.getAlternateBtn();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_S);
                }else{
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_P);
                }
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    List seqList = getSelectedSetSeqInfo();
                    // On the group-analysis tab, the first sequence of the selected sets replaces
                    // the selected sequence. If there is none, the first selected sequence stays.
                    if(seqList.size()>0) aSeqInfo=(SeqInfo)seqList.get(0);
                    // Here the sequence view tab is always enabled; on the per-sequence tab it
                    // depends on exon info further down.
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsMLPAProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAManager.refresh();
                            setStatusForBlastSearchOnProbe();
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshSetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            int searchType = 0;
                            List setlist = getSelectedMLPASetInfo();
                            // This variable is named seqno but holds the set id of the first
                            // selected MLPA set, or -1 when no set is selected.
                            int seqno = -1;
                            if (setlist.size() == 0) {
                                seqno = -1;
                            } else {
                                MLPASetInfo setInfo = (MLPASetInfo) setlist.get(0);
                                seqno = setInfo.getSetId();
                            }
                            List probePairs = itsMLPAManager.getProbePairList(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setMLPAProbePairList(probePairs);
                            Map snpWiseProbeListMap = itsMLPAManager.getSNPWiseProbeListMap(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(snpWiseProbeListMap);
                            List<Integer> selectedSnpList = itsMLPAManager.getSNPList(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setSNPList(selectedSnpList);
                            itsMLPAProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsMLPAManager.getSequence(aSeqInfo.getSeqNo()));
                            // searchType is 2 when a mutation was detected for this sequence and
                            // set, else 1 when the search completed, else 3. The other probe views
                            // below use the same values, and 0 is set only when the sequence view
                            // tab gets disabled.
                            boolean bool = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                            if (bool) {
                                searchType = 2;
                            } else {
                                bool = itsMLPAManager.isSearchCompleted(aSeqInfo.getSeqNo(), seqno);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsMLPAProbeViewPanel.setSearchType(searchType);
                            itsMLPAProbeViewPanel.getMLPAProbeView();

                            break;
                        default:
                            break;
                    }
                }else{
                    // On the per-sequence tab, searchType is worked out before the tab checks,
                    // which may reset it to 0.
                    boolean isExonAvailable = false;
                    boolean isActive = false;
                    int setid = -1;
                    List setlist = getSelectedMLPASetInfo();
                    int seqno = -1;
                    if (setlist.size() == 0) {
                        seqno = -1;
                    } else {
                        MLPASetInfo setInfo = (MLPASetInfo) setlist.get(0);
                        seqno = setInfo.getSetId();
                    }
                    boolean isSearchCompletedForSelectedSet = itsMLPAManager.isSearchCompleted(aSeqInfo.getSeqNo(), seqno);
                    int searchType = 0;
                    boolean searchStatus = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                    if (searchStatus) {
                        searchType = 2;
                    } else {
                        if (isSearchCompletedForSelectedSet) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // The sequence view tab is enabled only when the sequence has exon info and
                    // that tab is the last one. Otherwise an enabled tab is disabled and
                    // searchType is reset to 0.
                    if (itsFeatureManager.hasExonInfo(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
                        isExonAvailable = true;
                        isActive = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                    } else if (itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            isActive = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                        }
                        isExonAvailable = false;
                    }
                    // A disabled sequence view cannot stay selected. The selection falls back to
                    // tab 0 before the switch, so case 4 draws only when exon info exists.
                    if ((!isExonAvailable) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsMLPAProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAManager.refresh();
                            setStatusForBlastSearchOnProbe();

                            // The error action is checked with set id -1, the same id used when no
                            // set is selected, not with the selected set.
                            itsMLPAShowErrorBtnAction.setEnabled(itsMLPAManager.hasSearchErrors(aSeqInfo.getSeqNo(), -1));
                            break;


                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMLPASnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshMLPASnps();
                            itsMLPASnpPanel.setButtonState();
                            break;
                        case 4:
                            if (isExonAvailable) {
                                List probePairs = itsMLPAManager.getProbePairList(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setMLPAProbePairList(probePairs);
                                Map snpWiseProbeListMap = itsMLPAManager.getSNPWiseProbeListMap(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(snpWiseProbeListMap);
                                List<Integer> selectedSnpList = itsMLPAManager.getSNPList(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setSNPList(selectedSnpList);
                                itsMLPAProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsMLPAManager.getSequence(aSeqInfo.getSeqNo()));
                                isActive = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                                if (isActive) {
                                    searchType = 2;
                                } else {
                                    if (isSearchCompletedForSelectedSet) {
                                        searchType = 1;
                                    } else {
                                        searchType = 3;
                                    }
                                }
                                itsMLPAProbeViewPanel.setSearchType(searchType);
                                itsMLPAProbeViewPanel.getMLPAProbeView();
                            }
                            break;
                        default:
                            break;
                    }

                }
            } else if (itsApp.getAppMode() == 102) {
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }


                // The size comes from a button that is never shown, captioned with the
                // VIEW_SEC_STRUCT_BTN text plus "... ". It is passed to setButtonProperties for
                // whichever alternate button is configured.
                Dimension size = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") + "... ").getPreferredSize();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    setButtonProperties(itsPamArrayProbePanel.getAlternateBtn(), ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"), KeyEvent.VK_S,size);
                    int setCount = getSelectedPamArraySetInfo().size();
                    int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
                    itsStatusBar.getSearchStatusBarLbl().setText("Set: " + setCount + "/" + totalSetCount);
                }else{
                    // Off the group-analysis tab, the alternate primer button of the assay panel
                    // is configured, not the alternate button of the probe panel.
                    setButtonProperties(itsPamArrayAssayPnl.getAltPrimerBtn(), ALMenuBundle.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P,size);
                }

                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    List seqList = getPamArraySelectedSetSeqInfo();
                    if(seqList.size()>0) aSeqInfo=(SeqInfo)seqList.get(0);
                    // This branch needs at least one selected PamArray set, because get(0) on an
                    // empty selection throws IndexOutOfBoundsException. The set id is used by the
                    // error check of tab 0 below.
                    int setid = ((PamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetId();
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsPamArrayProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPamArrayManager.refreshTable();
                            // The show-error action turns on only once the search for this
                            // sequence and set is complete, and the error text is cleared at the
                            // same time.
                            if(itsPamArrayManager.isSearchComplete(aSeqInfo.getSeqNo(),setid)){
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                this.itsPamArrayProbePanel.setError("");
                            }else {
                                itsPamArrayShowErrorBtnAction.setEnabled(false);
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshPamArraySetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            // setid is read again from the current selection; it is -1 when no set
                            // is selected.
                            setid = -1;
                            List setlist = getSelectedPamArraySetInfo();
                            if(setlist.size() == 0) setid = -1;
                            else setid = ((PamArraySetInfo) setlist.get(0)).getSetId();
                            List probePairs = itsPamArrayManager.getProbePairs(aSeqInfo.getSeqNo(), setid);
                            itsPamArrayProbeViewPanel.setPamArrayProbePairList(probePairs);
                            Map mutationwiseProbeListMap = itsPamArrayManager.getProbesByExon(aSeqInfo.getSeqNo(), setid);
                            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                            List<Integer> selectedmutationList = itsPamArrayManager.getExons(aSeqInfo.getSeqNo());
                            itsPamArrayProbeViewPanel.setMutationList(selectedmutationList);
                            itsPamArrayProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsPamArrayManager.getSeqName(aSeqInfo.getSeqNo()));
                            boolean bool = itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(), setid);
                            int searchType = 0;
                            if (bool) {
                                searchType = 2;
                            } else {
                                // Here the boolean returned by updateSearchFlag decides between 1
                                // and 3.
                                bool = itsPamArrayManager.updateSearchFlag(aSeqInfo.getSeqNo(), setid);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsPamArrayProbeViewPanel.setSearchType(searchType);
                            itsPamArrayProbeViewPanel.getPamArrayProbeView();

                            break;
                        default:
                            break;
                    }
                }else{
                    boolean exonBoundaryFlag = false;
                    boolean strRs =false;
                    int setid = -1;
                    // The per-sequence tab still takes the set id from the set selection, or -1
                    // when none is selected. The NEAT per-sequence branch instead always uses -1.
                    List setlist = getSelectedPamArraySetInfo();
                    if(setlist.size() == 0) setid = -1;
                    else setid = ((PamArraySetInfo) setlist.get(0)).getSetId();
                    boolean isSearchComplete = itsPamArrayManager.updateSearchFlag(aSeqInfo.getSeqNo(),setid);
                    int searchType = 0;
                    if (itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(),setid)) {
                        searchType = 2;
                    } else {
                        if (isSearchComplete) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // This follows the same rule as mode 99, with exon boundaries in place of exon
                    // info.
                    if (itsPamArrayManager.hasExonBoundaries(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))) {
                        exonBoundaryFlag = true;
                        strRs = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), strRs);
                    }else if (itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            strRs = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), strRs);
                        }
                        exonBoundaryFlag = false;
                    }

                    if ((!exonBoundaryFlag) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsPamArrayAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPrimerManager.refresh();
                            itsPamArrayManager.refreshTable();
                            // The error action here is checked with set id -1, while the probe
                            // view uses setid.
                            if(itsPamArrayManager.isSearchComplete(aSeqInfo.getSeqNo(),-1)){
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                this.itsPamArrayProbePanel.setError("");
                            }else {
                                itsPamArrayShowErrorBtnAction.setEnabled(false);
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            if (exonBoundaryFlag) {
                                List probePairs = itsPamArrayManager.getProbePairs(aSeqInfo.getSeqNo(),setid );
                                itsPamArrayProbeViewPanel.setPamArrayProbePairList(probePairs);
                                Map mutationwiseProbeListMap = itsPamArrayManager.getProbesByExon(aSeqInfo.getSeqNo(),setid);
                                itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                                List<Integer> selectedmutationList = itsPamArrayManager.getExons(aSeqInfo.getSeqNo());
                                itsPamArrayProbeViewPanel.setMutationList(selectedmutationList);
                                itsPamArrayProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsPamArrayManager.getSeqName(aSeqInfo.getSeqNo()));
                                strRs = itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(),setid);
                                if (strRs) {
                                    searchType = 2;
                                } else {
                                    if (isSearchComplete) {
                                        searchType = 1;
                                    } else {
                                        searchType = 3;
                                    }
                                }
                                itsPamArrayProbeViewPanel.setSearchType(searchType);
                                itsPamArrayProbeViewPanel.getPamArrayProbeView();
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (itsApp.getAppMode() == 107) {
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }
                JButton thealternatebtn = itsNEATProbePanel.getAlternateBtn();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_S);
                    // This runs after the delete action was set from the mutation list above and
                    // overrides it. On the group-analysis tab both mutation actions stay off,
                    // whatever the list holds.
                    itsDeleteMutationAction.setEnabled(false);
                    itsAddMutationAction.setEnabled(false);
                }else{
                    thealternatebtn.setLabel(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_P);
                }

                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    // All ids stay -1 when no set is selected. aSeqInfo then remains the first
                    // selected sequence while rowID stays -1.
                    int rowID = -1;
                    int setid = -1;
                    int grpid = -1;
                    List setlist = getSelectedNEATSetInfo();
                    String accNo = "";
                    if (setlist.size() > 0) {
                        NEATSetInfo setInfo = (NEATSetInfo) setlist.get(0);
                        setid = setInfo.getSetId();
                        grpid = setInfo.getGroupId();
                        List seqList = getSelectedNEATSetSeqInfo();
                        if (seqList.size() > 0) {
                            aSeqInfo = (SeqInfo) seqList.get(0);
                            rowID = aSeqInfo.getSeqNo();
                            accNo = aSeqInfo.getAccessionNumber();
                        }
                    }
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsNEATProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsNEATManager.refreshPanel();
                            // The error text and the show-error action use the set-level ids; the
                            // action is on when the entry is selected or has records.
                            itsNEATManager.setErrorMessage(rowID,setid,grpid);
                            if(itsNEATManager.isSelected(rowID,setid,grpid) || itsNEATManager.hasRecords(rowID,setid,grpid))
                                itsNEATShowErrorBtnAction.setEnabled(true);
                            else {
                                itsNEATShowErrorBtnAction.setEnabled(false);
                            }
                            // This selects the first probe table row whose SEQ_ID_COL equals the
                            // sequence number and scrolls to column 1 of it. With no match the
                            // selection is left as it was. The column must hold non-null Integer
                            // values for the unboxing cast.
                            TableModel tabeleModel=itsNEATProbePanel.getTable().getModel();
                            for(int i = 0; i<tabeleModel.getRowCount();i++ ){
                                int seqID=(Integer)tabeleModel.getValueAt(i,NEATResultsPanel.SEQ_ID_COL);
                                if(seqID==aSeqInfo.getSeqNo()){
                                    itsNEATProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                    Rectangle rect = itsNEATProbePanel.getTable().getCellRect(itsNEATProbePanel.getTable().getSelectedRow(), 1, false);
                                    itsNEATProbePanel.getTable().scrollRectToVisible(rect);
                                    break;
                                }
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshSetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            List probePairs = itsNEATManager.getProbePairs(aSeqInfo.getSeqNo(), setid,grpid);
                            itsNEATProbeViewPanel.setNEATProbePairList(probePairs);
                            Map mutationwiseProbeListMap = itsNEATManager.getProbeListsMap(aSeqInfo.getSeqNo(), setid,grpid);
                            itsNEATProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                            List<Integer> selectedmutationList = itsNEATManager.getProbeGroups(aSeqInfo.getSeqNo());
                            itsNEATProbeViewPanel.setMutationList(selectedmutationList);
                            itsNEATProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsNEATManager.getSequence(aSeqInfo.getSeqNo()));
                            // In this mode hasRecords gives 2, and loadBindingSites decides
                            // between 1 and 3.
                            boolean bool = itsNEATManager.hasRecords(aSeqInfo.getSeqNo(), setid,grpid);
                            int searchType = 0;
                            if (bool) {
                                searchType = 2;
                            } else {
                                bool = itsNEATManager.loadBindingSites(aSeqInfo.getSeqNo(), setid,grpid);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsNEATProbeViewPanel.setSearchType(searchType);
                            itsNEATProbeViewPanel.getNEATProbeView();

                            break;
                        default:
                            break;
                    }
                }else{

                    boolean isExonAvailable = false;
                    boolean isActive = false;
                    // Set and group ids are fixed at -1 here, so per-sequence results ignore the
                    // set selection.
                    int setid = -1;
                    int  grpid=-1;
                    boolean isSearchCompletedForSelectedSet = itsNEATManager.loadBindingSites(aSeqInfo.getSeqNo(), setid,grpid);
                    int searchType = 0;
                    boolean bool = itsNEATManager.hasRecords(aSeqInfo.getSeqNo(), setid,grpid);
                    if (bool) {
                        searchType = 2;
                    } else {
                        if (isSearchCompletedForSelectedSet) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // The sequence view tab needs mutation rows for the sequence and must be the
                    // last tab, as in modes 99 and 102.
                    if (itsNEATManager.hasMutationRows(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
                        isExonAvailable = true;
                        isActive = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                    } else if (itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            isActive = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                        }
                        isExonAvailable = false;
                    }

                    if ((!isExonAvailable) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:

                            itsNEATProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsNEATManager.refreshPanel();

                            if(itsNEATManager.isSelected(aSeqInfo.getSeqNo(),-1,-1) || itsNEATManager.hasRecords(aSeqInfo.getSeqNo(),-1,-1))
                                itsNEATShowErrorBtnAction.setEnabled(true);
                            else itsNEATShowErrorBtnAction.setEnabled(false);
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            if (isExonAvailable) {
                                List probePairs = itsNEATManager.getProbePairs(aSeqInfo.getSeqNo(), setid,grpid);
                                itsNEATProbeViewPanel.setNEATProbePairList(probePairs);
                                Map mutationwiseProbeListMap = itsNEATManager.getProbeListsMap(aSeqInfo.getSeqNo(), setid,grpid);
                                itsNEATProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                                List<Integer> selectedmutationList = itsNEATManager.getProbeGroups(aSeqInfo.getSeqNo());
                                itsNEATProbeViewPanel.setMutationList(selectedmutationList);
                                itsNEATProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsNEATManager.getSequence(aSeqInfo.getSeqNo()));
                                // This uses searchType as worked out above; it is not recomputed
                                // in this case.
                                itsNEATProbeViewPanel.setSearchType(searchType);
                                itsNEATProbeViewPanel.getNEATProbeView();

                            }
                            break;
                        default:
                            break;
                    }

                }

            }else if (itsApp.getAppMode() == 108) {
                // Outside the multiplexed tab the right side of the split shows the oligo view; on
                // that tab it shows the multiplex set sequence panel. The divider is reset on
                // every reload.
                if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                    aTopSplitPane.setRightComponent(itsViewOligoPanel);
                    aTopSplitPane.setDividerLocation(CellValues.scale(0.5, false));
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            ((PPlexPrimerPanel) itsPPlexPrimerPanel).setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPrimerManager.refresh();
                            break;
                        case 1:
                            itsPrimerPlexOligoPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsCaptureProbeManager.loadProbeRows();
                            itsCaptureProbeManager.refreshTables();
                            break;
                        case 2:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 3:
                            itsPPlexMutantPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPPlexSNPPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            enablePPlexMutantPanel(true);
                            itsPPlexMutationManager.refreshMutationTables();
                            break;
                        default:
                            break;
                    }
                } else {
                    aTopSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
                    aTopSplitPane.setDividerLocation(CellValues.scale(0.5, false));
                    // This uses the first sequence of the selected multiplex set. When there is
                    // none, the feature and BLAST results are cleared and the accession numbers
                    // blanked.
                    List seqList = getSelectedPPlexSetSeqInfo();
                    if (seqList.size() > 0) {
                        SeqInfo plexSeqInfo = (SeqInfo) seqList.get(0);
                        String accNo = plexSeqInfo.getAccessionNumber();
                        int rowID = plexSeqInfo.getSeqNo();
                        switch (itsTabbedPane.getSelectedIndex()) {
                            case 0:
                                PPDefaultTableModel tabeleModel = (PPDefaultTableModel) itsPPMuxOligoPanel.getTable().getModel();
                                for (int i = 0; i < tabeleModel.getRowCount(); i++) {
                                    // Column 13 of the multiplexed oligo table holds the Integer
                                    // sequence id. The first matching row is selected and scrolled
                                    // to column 1.
                                    int seqID = (Integer) tabeleModel.getValueAt(i, 13);
                                    if (seqID == rowID) {
                                        itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                        Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
                                        itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
                                        break;
                                    }
                                }
                                // The set error is shown for this sequence whether or not a
                                // matching row was found.
                                itsMultiplexManager.showSetErrorAt(rowID);
                                break;
                            case 1:
                                List selectSeqInfo=new ArrayList();
                                List seqInfo=itsMultiplexManager.getSeqTooltips();
                                itsMultiplexManager.refreshSeqView(seqInfo);

                                break;
                            case 2:
                                itsBlastManager.refresh();
                                itsBlastPanel.setAccessionNumber(accNo);
                                if (itsBlastPanel.getModel().getRowCount() > 0) {
                                    itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                                }
                                break;
                            case 3:
                                itsPPlexMutantPanel.setAccessionNumber(accNo);
                                itsPPlexSNPPanel.setAccessionNumber(accNo);
                                enablePPlexMutantPanel(true);
                                itsPPlexMutationManager.refreshMutationTables();
                                break;
                            default:
                                break;
                        }
                    } else {
                        itsFeatureManager.clear();
                        itsBlastManager.clear();
                        itsSnpPanel.setAccessionNumber("");
                        itsBlastPanel.setAccessionNumber("");
                    }
                }
            } else {
                // This covers every app mode not handled above. Tab 0 refreshes the primer table
                // (except in mode 5) and then the mode's own assay panel; tab 1 is BLAST and tab 3
                // the features.
                switch (itsTabbedPane.getSelectedIndex()) {
                    case 0:
                        // Mode 5 skips the shared primer refresh; its SYBR Green panel is set up
                        // by its own case below.
                        if (itsApp.getAppMode() != 5) {
                            itsPrimerManager.refresh();
                        }
                        switch (itsApp.getAppMode()) {
                            case 0:
                                itsBeaconAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsBeaconManager.refreshSelectedProbes();
                                break;
                            case 1:
                                itsTaqManAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsTaqManManager.showSelectedStatus();
                                break;
                            case 3:
                                itsAlphaAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsAlphaProbeManager.refreshProbeTable();
                                break;
                            case 4:
                                itsFRETAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsFRETManager.showSelectedSeqResult();
                                break;
                            case 5:
                                // hasSeqID is true only when a sequence is selected and has a SYBR
                                // Green record; seqInfoID stays -1 otherwise.
                                int seqInfoID=-1;boolean hasSeqID=false;
                                List seqNoList=getSelectedSeqInfo();
                                if(seqNoList!=null){
                                    if(!seqNoList.isEmpty()){
                                        SeqInfo seqInfo=(SeqInfo)seqNoList.get(0);
                                        seqInfoID=seqInfo.getSeqNo();
                                    }
                                    if(seqInfoID!=-1){
                                        hasSeqID=itsSYBRGreenManager.hasSeqRecord(seqInfoID);
                                    }

                                }
                                itsSYBRPanel.setSenseMutant(hasSeqID);
                                itsSYBRPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsSYBRGreenManager.resetState();
                                itsSYBRPanel.getTable().getTableHeader().setReorderingAllowed(false);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsBlastManager.refresh();
                        if (itsBlastPanel.getModel().getRowCount() > 0) {
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                        }
                        // Tab 1, tab 3 and any other unlisted tab return here, skipping the SNP
                        // refresh that follows the switch.
                        return;
                    case 2:
                        // Tab 2 has no work of its own; it only reaches the SNP refresh after the
                        // switch.
                        break;
                    case 3:
                        itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsFeatureManager.refreshFeatures();
                        itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        return;
                    default:
                        return;
                }
                // Only tabs 0 and 2 get this far, because every other case in the switch above
                // returns. So the SNP panel and feature refresh follow only a primer/assay reload
                // or an empty tab 2.
                itsSnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                itsFeatureManager.refresh();

            }
        }
    }
}
