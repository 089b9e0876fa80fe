package com.braderen.al.report.gui;

import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame {

    public static String MINIMAL_PROBE_MATRIX = MsaMessages.MsaMessages.getString("MINIMAL_PROBE_MATRIX_TAB");

    public static String MINIMAL_PRIMER_MATRIX = MsaMessages.MsaMessages.getString("MINIMAL_PRIMER_MATRIX_TAB");

    protected CombinedOligoTablePanel itsOligoTblPanel;

    ProbeManager itsProbeManager;

    protected Action itsCrossHomologyAction;

    protected Action itsBlastDetailSequence;

    protected Action itsCopyPamArrayAmpliconActionForSet;

    protected Action itsCopyPamArrayProbe1ForSet;

    protected Action itsCopyPamArrayProbe2ForSet;

    protected Action itsAllPamArrayProbesAction;

    protected Action itsAllPamArraySetAction;

    protected Action itsPamArraySecStructAction;

    protected Action itsPamArrayProbeBlastAction;

    protected Action itsPamArrayShowErrorBtnAction;

    protected Action itsCopyRTPrimer;

    protected Action itsTempSecStructDetailsAction;

    protected TaqManResultController itsTaqManManager;

    protected BeaconResultManager itsBeaconManager;

    protected SybrGreenPrimerController itsSYBRGreenManager;

    protected PamArrayAlternateManager itsPamArrayManager;

    protected PamArrayProbePanel itsPamArrayProbePanel;

    protected BlastPanel itsBlastPanel;

    protected PamArrayProbeView itsPamArrayProbeViewPanel;

    private JTable itsMinProbeTbl;


    public JPanel itsProbeMatrixPanel;

    final void showResultsForSelectedSeqInPamArrayGroupSubSeqPanel() {
        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
        List seqInfoList = getPamArraySelectedSetSeqInfo();

        PamArraySetInfo pSelectedSetInfo;
        // With nothing selected, every result panel is cleared and all set and probe actions are
        // turned off. The early return matters because line 154 reads element 0 of this list.
        if (seqInfoList.isEmpty()) {
            itsCrossHomologyAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            itsPamArrayManager.clearSetTable();
            itsPamArrayProbePanel.setAccessionNumber("");

            itsAllPamArraySetAction.setEnabled(false);

            itsFeatureManager.clearResults();
            itsFeaturePanel.setAccessionNumber("");

            itsMLPAMutationManager.clearResults();
            itsMutationPanel.setAccessionNumber("");
            itsBlastManager.clearResults();
            itsBlastPanel.setAccessionNumber("");
            itsPamArrayProbePanel.setError("");

            itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList());
            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap());
            itsPamArrayProbeViewPanel.setMutationList(new ArrayList());
            itsPamArrayProbeViewPanel.setSeq("");
            itsPamArrayProbePanel.setError("");
            itsPamArrayProbeViewPanel.getPamArrayProbeView();
            itsMutationPanel.setButtonState();

            itsCopyRTPrimer.setEnabled(false);
            itsCopyPamArrayProbe1ForSet.setEnabled(false);
            itsCopyPamArrayProbe2ForSet.setEnabled(false);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
            itsPamArraySecStructAction.setEnabled(false);
            itsPamArrayProbeBlastAction.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
            itsAllPamArrayProbesAction.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
            return;
        } else {

            if (itsPamArrayProbePanel.getTable().getModel().getRowCount() > 0) {
                // This needs getSelectedPamArraySetInfo() to return at least one entry, as does
                // line 159; only the first selected set is used.
                pSelectedSetInfo = (PamArraySetInfo) getSelectedPamArraySetInfo().get(0);
                // The text in column 6 of the set model must parse as an int, or a
                // NumberFormatException is thrown. A value of 0 turns off RT primer copying.
                if (Integer.parseInt(itsPamArrayManager.getSetModel().getValueAt(pSelectedSetInfo.getRowIndex(), 6)
                        .toString()) == 0) {

                    itsCopyRTPrimer.setEnabled(false);
                } else {

                    itsCopyRTPrimer.setEnabled(true);
                }
                itsCopyPamArrayProbe1ForSet.setEnabled(true);
                itsCopyPamArrayProbe2ForSet.setEnabled(true);
                itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
                itsPamArraySecStructAction.setEnabled(true);
                itsPamArrayProbeBlastAction.setEnabled(true);
                // The set-wide action stays off here; case 0 turns it back on when the probe table
                // has rows.
                itsAllPamArraySetAction.setEnabled(false);
                itsAllPamArrayProbesAction.setEnabled(true);
            }
        }

        // The switch keys on the position of the selected result tab, so tabs 0 to 4 must stay in
        // this order; any other tab only sets the accession on the probe panel.
        int temp = itsTabbedPane.getSelectedIndex();
        SeqInfo currentLastSelectedSeq = (SeqInfo) seqInfoList.get(0);

        String pAcc = currentLastSelectedSeq.getAccessionNumber();

        int pSelSeqNum = currentLastSelectedSeq.getSeqNo();
        pSelectedSetInfo = (PamArraySetInfo) getSelectedPamArraySetInfo().get(0);
        int pSetNum = pSelectedSetInfo.getSetNo();

        switch (temp) {
            case 0:
                itsPamArrayManager.refreshTable();
                itsPamArrayProbePanel.setAccessionNumber(pAcc);
                itsPamArrayManager.showStatus(pSelSeqNum, pSetNum);
                if (itsPamArrayManager.isSearchComplete(pSelSeqNum, pSetNum)) {
                    itsPamArrayShowErrorBtnAction.setEnabled(true);
                    itsPamArrayProbePanel.setError("");
                } else {
                    itsPamArrayShowErrorBtnAction.setEnabled(false);
                }
                TableModel model = itsPamArrayProbePanel.getTable().getModel();
                // Selects the first probe row whose sequence number matches and scrolls column 1
                // of that row into view. Cells in SEQ_NUM_INDEX must hold Integer.
                for (int i = 0; i < model.getRowCount(); i++) {
                    if (((Integer) model.getValueAt(i, PamArrayAlternateManager.SEQ_NUM_INDEX))
                            .intValue() == pSelSeqNum) {
                        // scroll the probe table to the selected seq
                        itsPamArrayProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle rec = itsPamArrayProbePanel.getTable().getCellRect(
                                itsPamArrayProbePanel.getTable().getSelectedRow(), 1, false);
                        itsPamArrayProbePanel.getTable().scrollRectToVisible(rec);
                        break;
                    }
                }
                if (itsPamArrayProbePanel.getTable().getRowCount() > 0) {
                    itsAllPamArraySetAction.setEnabled(true);
                } else {
                    itsAllPamArraySetAction.setEnabled(false);
                }
                break;
            case 1:
                itsBlastPanel.setAccessionNumber(pAcc);
                itsBlastManager.showResults();
                break;

            case 2:
                itsFeaturePanel.setAccessionNumber(pAcc);
                itsFeatureManager.showResults();
                itsRemoveExonAction.setEnabled(false);
                break;
            case 3:
                itsMutationPanel.setAccessionNumber(pAcc);
                itsMLPAMutationManager.showResults();
                itsMutationPanel.setButtonState();
                break;
            case 4:
                // The set number stays -1 when no set is selected, and -1 is what the manager
                // calls below receive.
                int currentSetNo = -1;
                List setList = getSelectedPamArraySetInfo();
                if (setList.size() == 0) {
                    currentSetNo = -1;
                } else {
                    currentSetNo = ((PamArraySetInfo) setList.get(0)).getSetNo();
                }

                final List pamArrayProbeList =
                        itsPamArrayManager.getProbePairs(currentLastSelectedSeq.getSeqNo(), currentSetNo);
                itsPamArrayProbeViewPanel.setPamArrayProbePairList(pamArrayProbeList);
                final Map pamProbeMap =
                        itsPamArrayManager.getProbesByExon(currentLastSelectedSeq.getSeqNo(), currentSetNo);

                itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(pamProbeMap);
                final List seq = itsPamArrayManager.getExons(currentLastSelectedSeq.getSeqNo());
                itsPamArrayProbeViewPanel.setMutationList(seq);
                itsPamArrayProbeViewPanel.setSeqInfo(currentLastSelectedSeq.getAccessionNumber(),
                        currentLastSelectedSeq.getSeqNo(),
                        itsPamArrayManager.getSeqName(currentLastSelectedSeq.getSeqNo()));
                int flag = 0;
                // The checks run in a fixed order. A detected mutation gives 2, otherwise a true
                // updateSearchFlag gives 1, otherwise 3. updateSearchFlag is called only when no
                // mutation was detected.
                if (itsPamArrayManager.hasDetectedMutation(
                        currentLastSelectedSeq.getSeqNo(), currentSetNo)) {
                    flag = 2;

                } else if (itsPamArrayManager.updateSearchFlag(
                        currentLastSelectedSeq.getSeqNo(), currentSetNo)) {
                    flag = 1;
                } else {
                    flag = 3;
                }
                itsPamArrayProbeViewPanel.setSearchType(flag);
                // This runs after all the setters above, so the view is built from the lists for
                // this sequence and set.
                itsPamArrayProbeViewPanel.getPamArrayProbeView();
                break;

            default:
                itsPamArrayProbePanel.setAccessionNumber(pAcc);
                break;
        }

        // Runs for every tab, including the default one, once the tab-specific refresh is done.
        setViewDetailsActionForPamArray();
    }

    /**
     * The shared oligo table panel is handed to all four managers before dispatching. Mode 1 uses
     * TaqMan, 0 uses beacon, 5 uses SYBR Green and 2 uses the probe manager; other modes show
     * nothing.
     */
    public void showALNPrimerSecStructure() {
        itsTaqManManager.setOligoTablePanel(itsOligoTblPanel);
        itsBeaconManager.setOligoTablePanel(itsOligoTblPanel);
        itsSYBRGreenManager.setOligoTablePanel(itsOligoTblPanel);
        itsProbeManager.setOligoTablePanel(itsOligoTblPanel);
        if (getApp().getAppMode() == 1) {
            itsTaqManManager.showPrimerSecStructure();
        } else if (getApp().getAppMode() == 0) {
            itsBeaconManager.showPrimerSecStructure();
        } else if (getApp().getAppMode() == 5) {
            itsSYBRGreenManager.showPrimerSecStructure();
        } else if (getApp().getAppMode() == 2) {
            itsProbeManager.showPrimerSecStructure();

        }

    }

    /**
     * Returns the index of the first row whose column 1 equals pSeqName, or -1 if there is none.
     * pSeqName must be non-null.
     */
    private int getSelectedSeqIndexInOligoTablePanel(String pSeqName) {
        int retIndex = -1;
        Vector rows = itsOligoTblPanel.getModel().getDataVector();
        boolean bFound = false;
        String seqName = "";
        for (int i = 0; i < rows.size() && !bFound; i++) {
            seqName = (String) ((Vector) rows.get(i)).get(1);
            if (pSeqName.equals(seqName)) {
                retIndex = i;
                bFound = true;
            }
        }
        return retIndex;
    }

    /**
     * Falls back to row 0 when no row is selected, so an empty table makes getValueAt fail. The
     * cell must hold an Integer.
     */
    @Override
    public int getALNSelectedSeqNo() {
        int selRowNo =
                itsAlignedSubSeqPanel.getTable().getSelectedRow();
        if (selRowNo < 0) {
            selRowNo = 0;
        }
        int seqNo =
                ((Integer) itsAlignedSubSeqPanel.getTable().getModel().getValueAt(selRowNo,
                        SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
        return seqNo;
    }

    /**
     * Same row-0 fallback and Integer column rule as getALNSelectedSeqNo, applied to the grouped
     * sub-sequence table.
     */
    public int getMLPAGroupedSelectedSeqNo() {
        int selRowNo = itsMLPAGroupSubSeqPanel.getTable().getSelectedRow();

        if (selRowNo < 0) {
            selRowNo = 0;
        }
        int seqNo =
                ((Integer) itsMLPAGroupSubSeqPanel.getTable().getModel().getValueAt(selRowNo,
                        SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
        return seqNo;
    }

    /**
     * Only modes 1 and 0 are handled. If column 1 of the selected row, or of row 0 when nothing is
     * selected, matches SEQ_TYPE_NAMES[3] or [0], the mode's actions and primer secondary
     * structure are turned off; any other type turns them on.
     */
    public void setActionForAlternateResults() {
        if (itsApp.getAppMode() == 1) {

            int selRowNo = itsAlignedSeqPanel.getTable().getSelectedRow();
            if (selRowNo < 0) {
                selRowNo = 0;
            }
            String type = "";
            type =
                    itsAlignedSeqPanel.getTable().getModel().getValueAt(selRowNo,
                            1).toString();
            if (type.equals(GeneralConstants.SEQ_TYPE_NAMES[3])
                    || type.equals(GeneralConstants.SEQ_TYPE_NAMES[0])) {
                setTaqManAction(false);
                itsPrimerSecStructAction.setEnabled(false);
            } else {
                setTaqManAction(true);
                itsPrimerSecStructAction.setEnabled(true);
            }
        } else if (itsApp.getAppMode() == 0) {
            int selRowNo = itsAlignedSeqPanel.getTable().getSelectedRow();
            if (selRowNo < 0) {
                selRowNo = 0;
            }
            String type = "";
            type =
                    itsAlignedSeqPanel.getTable().getModel().getValueAt(selRowNo,
                            1).toString();
            if (type.equals(GeneralConstants.SEQ_TYPE_NAMES[3])
                    || type.equals(GeneralConstants.SEQ_TYPE_NAMES[0])) {
                setBeaconAction(false);
                itsPrimerSecStructAction.setEnabled(false);
            } else {
                setBeaconAction(true);
                itsPrimerSecStructAction.setEnabled(true);
            }
        }
    }

    /**
     * The header count fixes the number of columns: "#" followed by three blank headers.
     */
    protected Vector getMLPAGroupSearchStatusColNames() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    protected Vector getPamArrayGroupSearchStatusColNames() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");

        vColNames.add("");
        return vColNames;
    }

    protected Vector getNEATSetSearchStatusPanel() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        vColNames.add("");
        vColNames.add("");
        return vColNames;
    }

    protected Vector getAlignedSearchStatusColNames() {
        Vector vColNames = new Vector();
        vColNames.add("#");
        vColNames.add("");
        // Mode 5 gets three columns instead of four, so its table model must expect one column
        // fewer.
        if (getApp().getAppMode() != 5) {
            vColNames.add("");
        }
        vColNames.add("");
        return vColNames;
    }

    @Override
    public List getSelectedSeqInfo() {
        return getSelectedSeqInfoNew();
    }

    public List getMuxSelectedSeqInfo() {
        return itsSelectedSeqInfoList;
    }

    /**
     * Rows come from the search status table unless the "Aligned Sequences" tab is selected. The
     * loop walks from the min to the max selection index and keeps only rows that are really
     * selected, so gaps in a multi-selection are skipped. With an empty selection both bounds are
     * -1, isSelectedIndex(-1) is false, and the list comes back empty.
     */
    @Override
    public List getSelectedSeqInfoNew() {
        ListSelectionModel li = null;
        TableModel model_1 = null;
        int len = 0;
        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            li = itsSearchStatusTbl.getSelectionModel();
            model_1 = itsSearchStatusTbl.getModel();
            len = itsSearchStatusTbl.getRowCount();
        } else {
            li = itsAlignedSeqPanel.getTable().getSelectionModel();
            model_1 = itsAlignedSeqPanel.getTable().getModel();
            len = itsAlignedSeqPanel.getTable().getRowCount();
        }
        List list = new ArrayList();
        if (len > 0) {
            int leadSel = li.getMinSelectionIndex();
            int lastSel = li.getMaxSelectionIndex();
            for (int j = leadSel; j <= lastSel; j++) {
                if (li.isSelectedIndex(j)) {
                    final String seqName =
                            (String) model_1.getValueAt(j, TableColumns.SEQ_NAME_INDEX);
                    final Integer tobe = (Integer) model_1.getValueAt(j, TableColumns.SEQ_NO_INDEX);
                    final Integer endIndex =
                            (Integer) model_1.getValueAt(j, TableColumns.END_INDEX);
                    final Integer startIndex =
                            (Integer) model_1.getValueAt(j, TableColumns.START_INDEX);
                    final String acc =
                            (String) model_1.getValueAt(j, TableColumns.ACCESSION_INDEX);
                    final String titleForPart7Report =
                            (String) model_1.getValueAt(j, TableColumns.REPORT_TITLE_INDEX);
                    final String alignedSeq = (String) model_1.getValueAt(j, TableColumns.ALIGNED_SEQ_INDEX);
                    Object value = null;
                    String corSubSeq = "";
                    // Outside the aligned tab the sub-sequence column is used; on it the aligned
                    // sequence column is used instead. A null cell leaves the sub-sequence as "".
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        value = model_1.getValueAt(j, TableColumns.SUB_SEQ_INDEX);
                    } else {
                        value = model_1.getValueAt(j, TableColumns.ALIGNED_SEQ_INDEX);
                    }
                    if (value != null) {
                        corSubSeq = (String) value;
                    }

                    // The start and end passed to SeqInfo are always 0 here.
                    Integer start = new Integer(0);
                    Integer end = new Integer(0);
                    CDSInfo cdsInfo = null;
                    // An index of -1 means there is no CDS column, so cdsInfo stays null.
                    if (TableColumns.CDS_INFO_INDEX != -1) {
                        cdsInfo = (CDSInfo) model_1.getValueAt(j, TableColumns.CDS_INFO_INDEX);
                    }
                    // The table row index j is passed to SeqInfo along with the cell values.
                    list.add(new SeqInfo(tobe, seqName, startIndex.intValue(), endIndex.intValue(), j, acc, cdsInfo,
                            start.intValue(), end.intValue(), corSubSeq, alignedSeq, titleForPart7Report));
                }
            }
            return list;
        }
        return list;
    }

    /**
     * The sequence tab is added at most once, and only while the "Aligned Sequences" tab is
     * selected.
     */
    public void addSequencesTab() {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")
                && itsTabbedPane.indexOfTab(MsaMessages.MsaMessages.getString("SEQUENCE_TAB_TITLE")) < 0) {

            itsTabbedPane.addTab(MsaMessages.MsaMessages.getString("SEQUENCE_TAB_TITLE"), itsAlignedSequencesView);
        }
    }

    /**
     * Modes 1, 0 and 2 add the probe matrix tab and a BLAST tab; mode 5 adds the primer matrix tab
     * and a BLAST tab. Only the matrix tab's presence is checked, so the BLAST tab is added
     * whenever its matrix tab is added.
     */
    public void addMinProbeTab() {
        if (itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX) < 0
                && (getApp().getAppMode() == 1
                || getApp()
                .getAppMode() == 0 || getApp().getAppMode() == 2)) {
            initProbeMatrixPanel();
            setDataInProbeMatrixPanel();
            itsTabbedPane.addTab(MINIMAL_PROBE_MATRIX, itsProbeMatrixPanel);
            ImageIcon blastIcon =
                    new ImageIcon(
                            itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
                    blastIcon, itsBlastPanel);

        }
        if (itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX) < 0
                && getApp().getAppMode() == 5) {
            initProbeMatrixPanel();
            setDataInProbeMatrixPanel();
            if (itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX) < 0) {
                itsTabbedPane.addTab(MINIMAL_PRIMER_MATRIX, itsProbeMatrixPanel);
            }
            ImageIcon blastIcon =
                    new ImageIcon(
                            itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
                    blastIcon, itsBlastPanel);

        }
    }

    /**
     * Removes only one matrix tab, and the probe one is chosen if both are present. Tab 0 is then
     * selected, because the removed tab may have been the selected one.
     */
    public void removeMinProbeTab() {

        int indexForMinProbeTab = itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX);
        int indexForMinPrimerTab = itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX);
        if (indexForMinProbeTab > -1 || indexForMinPrimerTab > -1) {
            itsTabbedPane.removeTabAt(indexForMinProbeTab > -1 ? indexForMinProbeTab : indexForMinPrimerTab);
            itsTabbedPane.setSelectedIndex(0);
        }

    }

    /**
     * The SNP tab is removed only while the "Aligned Sequences" tab is selected and the SNP tab is
     * present.
     */
    public void removeSNPTab() {
        int indexForSNPTab = itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"));
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")
                && indexForSNPTab >= 0) {
            itsTabbedPane.removeTabAt(indexForSNPTab);
        }

    }

    /**
     * A GridLayout with one row and any number of columns lets the single child fill the wrapper
     * panel.
     */
    private JPanel getPanel(Component pPanel) {
        JPanel rJPanel = new JPanel(new GridLayout(1, 0));
        rJPanel.add(pPanel);
        return rJPanel;
    }

}
