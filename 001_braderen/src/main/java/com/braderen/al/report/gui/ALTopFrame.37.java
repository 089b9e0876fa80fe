package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.loader.MSAPropertiesLoadManager;
import com.braderen.msa.loader.MSASeqLoadManager;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.resources.MsaMessages.MsaHelpBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/*
 * Main frame of the AL application: probe matrix panel, its status labels,
 * and the construction of the main toolbar.
 */
public class ALTopFrame extends TopFrame {

    private JLabel itsTotalNonIdetifySeqLbl;
    private JLabel itsTotalNoSeqLbl;
    private JLabel itsTotalIdetifySeqLbl;
    private int itsUnIdentifiedSeq;
    protected Action itsLoadUCSCSeqAction;
    ToolBarMenuManager itsToolBarHandler;
    protected Action itsDeleteSetAction;
    protected Action itsDeletePPlexSetAction;
    protected TaqManResultController itsTaqManManager;
    protected BeaconResultManager itsBeaconManager;
    private JTable itsMinProbeTbl;

    private PMenu itsPathogenDetectionSubMenu;
    private PMenu itsPathogenEvaluationSubMenu;
    MSASeqLoadManager itsMSASeqLoadMng;

    MSAPropertiesLoadManager itsMSAPropertiesLoadManager;
    PositiveSetSeqInfoData itsPositiveSetSeqInfoData;
    public JPanel itsProbeMatrixPanel;
    public ProbeTableMatrix itsProbeTableMatrix;
    public ProbeTableModel itsProbeTableModel;

    protected Action itsViewToolBoxAction;
    protected PMenuItem itsViewToolBoxMenuItem;

    protected JToolBar itsMainToolBar;
    public JToolBar itsProjectToolBar;
    public JToolBar itsSeqSearchDeleteToolBar;
    String TOTAL_SEQ_STR = " Total Sequences: ";
    String IDENTIFIED_STR = "Identified: ";
    String UN_IDENTIFIED = "Un identified: ";


    private void addPathogenDetectionMenuItemToMenu(PMenu menu) {
        itsPathogenDetectionSubMenu = new PMenu(MsaMessages.getString("PATHOGEN_SEARCH_MENU"));
        itsPathogenDetectionSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        itsPathogenDetectionSubMenu.setMnemonic(KeyEvent.VK_R);
        String loadPredesignedPrimer = " ";
        // Mode 5 labels the submenu for primers, mode 108 for probes, and any other mode for both.
        if (itsApp.getAppMode() == 5)
            loadPredesignedPrimer = MsaMessages.getString("LOAD_PREDESIGNED_PRIMERS");

        else if (itsApp.getAppMode() == 108)
            loadPredesignedPrimer = MsaMessages.getString("LOAD_PREDESIGNED_PROBES");
        else
            loadPredesignedPrimer = MsaMessages.getString("LOAD_PREDESIGNED_PRIMERS_PROBES");

        itsPathogenEvaluationSubMenu = new PMenu(loadPredesignedPrimer);
        itsPathogenEvaluationSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        itsPathogenEvaluationSubMenu.setMnemonic(KeyEvent.VK_G);
        menu.add(itsPathogenDetectionSubMenu);
        // Mode 2 builds the evaluation submenu but never shows it.
        if (itsApp.getAppMode() != 2)
            menu.add(itsPathogenEvaluationSubMenu);
    }


    public void initProbeMatrixPanel() {

        itsProbeTableMatrix = new ProbeTableMatrix();
        itsProbeTableModel = new ProbeTableModel();
        // Every cell is read-only. The last column is still written through setValueAt in
        // setDataInProbeMatrixPanel.
        itsMinProbeTbl = new JTable(itsProbeTableModel) {

            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        StrandSignCellRenderer objRenderer = new StrandSignCellRenderer(this);

        // This renderer is registered for Object.class, so it applies to every column whose class
        // resolves to Object.
        itsMinProbeTbl.setDefaultRenderer(Object.class, objRenderer);
        itsMinProbeTbl.setModel(itsProbeTableModel);

        JScrollPane scrollPane = new JScrollPane(itsMinProbeTbl, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btn = new JButton(itsAlternateMinSetAction);
        btn.setMnemonic(KeyEvent.VK_N);
        btnPanel.add(btn);

        itsProbeMatrixPanel = new JPanel();
        itsProbeMatrixPanel.setLayout(new BoxLayout(itsProbeMatrixPanel, BoxLayout.Y_AXIS));
        // This creates the label fields that setDataInProbeMatrixPanel later updates, so it must
        // run before that method.
        JPanel statusPanel = statusPanel();

        statusPanel.add(btnPanel);
        itsProbeMatrixPanel.add(statusPanel);
        itsProbeMatrixPanel.add(scrollPane);
    }

    protected JPanel statusPanel() {

        // itsProbeTableModel must already be set when this runs, and itsUnIdentifiedSeq comes from
        // the last setDataInProbeMatrixPanel call, or 0 before any.
        int totalProbeRows = itsProbeTableModel.getRowCount();
        int tempIdentifiedSeq = totalProbeRows - itsUnIdentifiedSeq;

        JPanel statusPanel = new JPanel();
        // Four columns: the three count labels plus the button panel that initProbeMatrixPanel
        // appends, all on one row.
        statusPanel.setLayout(new GridLayout(0, 4));

        itsTotalNoSeqLbl = new JLabel(TOTAL_SEQ_STR + totalProbeRows);
        itsTotalIdetifySeqLbl = new JLabel(IDENTIFIED_STR + tempIdentifiedSeq);
        itsTotalNonIdetifySeqLbl = new JLabel(UN_IDENTIFIED + itsUnIdentifiedSeq);
        statusPanel.add(itsTotalNoSeqLbl);
        statusPanel.add(itsTotalIdetifySeqLbl);
        statusPanel.add(itsTotalNonIdetifySeqLbl);

        statusPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        return statusPanel;
    }


    public void setDataInProbeMatrixPanel() {

        List selectedAlnSeqInfoList = getSelectedSeqInfo();

        // Only the first selected sequence is used. With no selection the table is emptied and
        // nothing else changes.
        if (selectedAlnSeqInfoList.isEmpty()) {
            itsProbeTableModel.setDataVector(new Object[0][], new Object[0]);
            itsMinProbeTbl.setModel(itsProbeTableModel);
            ((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
            return;
        }

        //first fill the positive set data
        SeqInfo selSeqInfo = (SeqInfo) selectedAlnSeqInfoList.get(0);

        int selectedSeqID = selSeqInfo.getSeqId();
        AnalysisResult selectedSeqAnalysisResult = new AnalysisResult();

        // The app mode picks the store slot: modes 0, 1 and 2 map to the same index and mode 5
        // maps to 3. Mode 108 has no stored data and takes the empty-table path below.
        if (itsApp.getAppMode() == 0) {
            selectedSeqAnalysisResult = MSADataManager.getResultStore().getAnalysisResult(selectedSeqID, 0);
            itsPositiveSetSeqInfoData = MSADataManager.getPositiveSetStore().getPositiveSetData(selectedSeqID,0);
        } else if (itsApp.getAppMode() == 1) {
            selectedSeqAnalysisResult = MSADataManager.getResultStore().getAnalysisResult(selectedSeqID, 1);
            itsPositiveSetSeqInfoData = MSADataManager.getPositiveSetStore().getPositiveSetData(selectedSeqID,1);
        } else if (itsApp.getAppMode() == 2) {
            selectedSeqAnalysisResult = MSADataManager.getResultStore().getAnalysisResult(selectedSeqID, 2);
            itsPositiveSetSeqInfoData = MSADataManager.getPositiveSetStore().getPositiveSetData(selectedSeqID,2);
        } else if (itsApp.getAppMode() == 5) {
            selectedSeqAnalysisResult = MSADataManager.getResultStore().getAnalysisResult(selectedSeqID, 3);
            itsPositiveSetSeqInfoData = MSADataManager.getPositiveSetStore().getPositiveSetData(selectedSeqID,3);
        } else if (itsApp.getAppMode() == 108) {
            selectedSeqAnalysisResult = null;
            itsPositiveSetSeqInfoData = null;
        }

        // Missing positive-set data or a missing result both clear the table and reset the matrix
        // to zero rows and columns before returning. The status labels keep their previous counts.
        if (itsPositiveSetSeqInfoData == null) {
            itsProbeTableModel.setDataVector(new Object[0][], new Object[0]);
            itsMinProbeTbl.setModel(itsProbeTableModel);
            ((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
            itsProbeTableMatrix.setMatrix(new AnalysisResult().getMatrix());
            itsProbeTableMatrix.setColumnCount(0);
            itsProbeTableMatrix.setRowCount(0);
            return;
        } else if (selectedSeqAnalysisResult == null) {
            itsMinProbeTbl = new JTable(0, 0);
            itsProbeTableModel.setDataVector(new Object[0][], new Object[0]);
            itsMinProbeTbl.setModel(itsProbeTableModel);
            ((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();

            itsProbeTableMatrix.setMatrix(new AnalysisResult().getMatrix());
            itsProbeTableMatrix.setColumnCount(0);
            itsProbeTableMatrix.setRowCount(0);
            return;
        }
        if (selectedSeqAnalysisResult != null) {
            itsProbeTableMatrix.setMatrix(selectedSeqAnalysisResult.getMatrix());
            // This reads row 0 of the matrix, so a result with an empty matrix would throw here.
            // The result must carry at least one row.
            itsProbeTableMatrix.setColumnCount(selectedSeqAnalysisResult.getMatrix()[0].length);
            itsProbeTableMatrix.setRowCount(selectedSeqAnalysisResult.getMatrix().length);
        }

        List itsSetASeqInfoList = new ArrayList();
        // The loop bound comes from getSequenceArray but the items come from getSeqInfoList, so
        // the list must be at least as long as the array.
        for (int i=0;i<itsPositiveSetSeqInfoData.getSequenceArray().length;i++)
        {
            itsSetASeqInfoList.add(itsPositiveSetSeqInfoData.getSeqInfoList().get(i));
        }
        itsProbeTableModel.setProbeTableMatrix(itsProbeTableMatrix);
        itsProbeTableModel.setSetASequences(itsSetASeqInfoList);
        if (selectedSeqAnalysisResult != null) {
            itsProbeTableModel.setStatusList(selectedSeqAnalysisResult.getStatusList());
        }

        itsSeqDocument.setSetASequences(itsSetASeqInfoList);
        itsSeqDocument.setProbeTableMatrix(itsProbeTableMatrix);
        if (selectedSeqAnalysisResult != null)
            itsSeqDocument.setStatusList(selectedSeqAnalysisResult.getStatusList());

        itsProbeTableModel.setDataVector(itsProbeTableModel.getRowData(), itsProbeTableModel.getColName());
        itsMinProbeTbl.setModel(itsProbeTableModel);

        Object val;
        int totalRow = itsMinProbeTbl.getRowCount();
        int totalCol = itsMinProbeTbl.getColumnCount() - 1;
        int idx = 0;
        // true while every probe cell checked so far contains a '0'; carried over between rows
        boolean conserveSeq = true;

        // A row is marked "N" in the last column only when every probe cell from column 1 up to
        // the one before the last contains a '0' character. Column 0 is the name and the last
        // column is the status. For example "0", "10", "0" all contain '0', so the row gets "N",
        // while a "1" stops the scan and leaves the row unmarked.
        for (int i = 0; i < totalRow; i++) {
            for (int j = 1; j < totalCol; j++) {
                val = itsMinProbeTbl.getValueAt(i, j);
                // indexOf checks for containment, not equality, so a value like "10" or "105" also
                // counts as holding a '0'.
                idx = val.toString().indexOf('0');
                if (idx <= -1) {
                    conserveSeq = false;
                    break;
                }
                conserveSeq = true;
            }
            if (conserveSeq)
                itsMinProbeTbl.setValueAt("N", i, totalCol);
        }

        // Above 15 columns auto-resize is turned off so probe columns keep a fixed width and the
        // table scrolls sideways. The name column is 100, each probe column 30 and the status
        // column 40.
        if (itsMinProbeTbl.getColumnCount() > 15) {
            int itsProbeColCount = itsMinProbeTbl.getColumnCount() - 1;
            itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            itsMinProbeTbl.getColumnModel().getColumn(0).setPreferredWidth(100);

            for (int i = 1; i < itsProbeColCount; i++) {
                TableColumn col = itsMinProbeTbl.getColumnModel().getColumn(i);
                col.setPreferredWidth(30);
            }
            itsMinProbeTbl.getColumnModel().getColumn(itsProbeColCount).setPreferredWidth(40);
        } else {
            itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        }


        // This is recomputed from the "N" markers written above, so it must run after the marking
        // loop. statusPanel reads the field the next time it is built.
        itsUnIdentifiedSeq = 0;
        for (int i = 0; i < totalRow; i++) {
            if (itsMinProbeTbl.getValueAt(i, totalCol).equals("N"))
                itsUnIdentifiedSeq++;
        }

        int tempIdentifiedSeq = totalRow - itsUnIdentifiedSeq;
        itsTotalNoSeqLbl.setText(" Total Sequences: " + totalRow);
        itsTotalIdetifySeqLbl.setText("Idetified: " + tempIdentifiedSeq);
        itsTotalNonIdetifySeqLbl.setText("Un idetified: " + itsUnIdentifiedSeq);
        ((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
    }

    /**
     * Modes 0 and 1 first run their own manager step; the table is rebuilt afterwards, and other
     * modes go straight to the rebuild.
     */
    public void addProbeMatrixTblTab() {
        if (itsApp.getAppMode() == 0) {
            itsBeaconManager.refreshSelectedProbes();
        } else if (itsApp.getAppMode() == 1) {
            itsTaqManManager.showSelectedStatus();
        }
        setDataInProbeMatrixPanel();
        addMinProbeTab();
    }

    protected Vector getMinimalProbeColNames() {
        Vector colNames = new Vector();    // vector to hold column names
        colNames.add("#");
        colNames.add("No Of Probes");
        return colNames;
    }

    public Vector getMinimalProbeData() {
        ProbeTableModel probeTableModel;
        try {
            // If the document cannot build a model, an empty model is used instead, so the result
            // has no probe counts rather than an error.
            probeTableModel = new ProbeTableModel(itsSeqDocument.getProbeTableMatrix(),
                    itsSeqDocument.getSetASequences(),
                    itsSeqDocument.getStatusList());
        } catch (Exception ex) {
            probeTableModel = new ProbeTableModel();
        }
        Vector data = new Vector();    // 2d Vector to hold table data
        Vector probeData = probeTableModel.getRowData();
        Vector alnVector = getALNVector();

        if (probeData != null) {
            // The last alignment row is left out. Column 2 of each alignment row holds the
            // sequence name, matching the "Sequences" column of getALNFileColNames.
            for (int i = 0; i < alnVector.size() - 1; i++) {
                Vector row = new Vector();// 1D Vector to hold a row of table data
                String seqName = (String) ((Vector) alnVector.get(i)).get(2);
                row.add(seqName);
                // A count of -1 means the sequence has no row in the probe table, while 0 means it
                // has a row with no non-zero probe.
                int selectedProbeCount = -1;
                int index = getIndexInProbeTable(probeData, seqName);
                if (index != -1) {
                    selectedProbeCount = 0;
                    Vector tempVector = (Vector) probeData.get(index);
                    // The name column and the last status column are skipped and probe cells are
                    // cast to Integer. For example, the row [name, 1, 0, 2, "N"] gives 2.
                    for (int j = 1; j < tempVector.size() - 1; j++) {
                        Integer val = (Integer) tempVector.get(j);
                        if (val.intValue() != 0)
                            selectedProbeCount++;
                    }
                }
                row.add(new Integer(selectedProbeCount));
                data.add(row);
            }
            return data;
        } else
            return data;
    }


    /**
     * Matches on column 0 only and returns the first row with that name, so duplicate names
     * resolve to the earliest row. Returns -1 when no row matches.
     */
    public int getIndexInProbeTable(Vector probeData, String seqName) {
        for (int i = 0; i < probeData.size(); i++) {
            Vector currentVector = (Vector) probeData.get(i);
            if (((String) currentVector.get(0)).equals(seqName))
                return i;
        }
        return -1;
    }


    public Vector getALNFileColNames() {
        Vector colNames = new Vector();
        colNames.add("#");
        colNames.add("");
        colNames.add("Sequences");
        return colNames;
    }

    public AlignedSeqPanel getALNFilePanel() {
        return itsAlignedSeqPanel;

    }

    public JTabbedPane getSeqInfoTabbedPane() {
        return itsSeqInfoTabPane;
    }

    public FeatureManager getFeatureManager() {
        return itsFeatureManager;
    }


    public void loadSeqData() {
        itsSeqManager.loadSequenceData();
    }

    @Override
    public void launchMSAViewResults() {
        MSACombinedViewDlg msaViewResults = new MSACombinedViewDlg(this, itsSeqDocument,
                new ArrayList(), new ArrayList(), MsaHelpBundle.getString("MSA_INPUT_PRAM_HELP_INDEX"));
        msaViewResults.setResizable(true);
        msaViewResults.setVisible(true);
    }

    @Override
    public SequenceDocument getSeqDocument() {
        return itsSeqDocument;
    }

    public SequenceManager getMSASeqManager() {
        return itsMSASeqLoadMng;
    }

    public MSAPropertiesLoadManager getMSAPropertiesManager() {
        return itsMSAPropertiesLoadManager;
    }

    protected void initModeToolAction() {
        itsViewToolBoxAction = new AbstractAction(MsaMessages.getString("VIEW_TOOL_BOX_ACTION"),
                new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
            // Triggering this action does nothing; only its name and icon are used by the menu
            // item.
            public void actionPerformed(ActionEvent ev) {
            }
        };

        itsViewToolBoxMenuItem = new PMenuItem(itsViewToolBoxAction);
        itsViewToolBoxMenuItem.setMnemonic(KeyEvent.VK_O);
    }


    /**
     * Each call builds a new toolbar and a new ToolBarMenuManager and replaces the fields holding
     * the previous ones.
     */
    public JComponent getToolBar() {
        itsMainToolBar = new JToolBar();
        itsMainToolBar.addMouseListener(new ToolBarMouseListener(this));
        itsMainToolBar.setFloatable(false);
        addToolBarPanel();
        return itsMainToolBar;
    }


    public void addToolBarPanel() {

        itsMainToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
        createProjectToolBar(itsMainToolBar);            //add File tool
        createSearchAndDeleteToolBar(itsMainToolBar);        //add search tool
        createExportToolBar(itsMainToolBar);            //add Export Tool
        createSequenceToolBar(itsMainToolBar);            //add sequence tool
        createPrintToolBar(itsMainToolBar);            //add print tool
        createAnalisysToolBar(itsMainToolBar);        //add analysis tool
        createSNPExonToolBar(itsMainToolBar);        //add specific oligo and snp tool
        createHelpToolBar(itsMainToolBar);            //add help tool

        itsToolBarHandler = new ToolBarMenuManager(this);
    }


    private void createProjectToolBar(JComponent projectToolbar) {
        itsProjectToolBar = new JToolBar();

        itsProjectToolBar.setFloatable(false);
        itsProjectToolBar.setOrientation(JToolBar.HORIZONTAL); // for make horizontal
        setToolbarBtnProp(itsProjectToolBar.add(itsNewProjectAction),
                itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(itsProjectToolBar.add(itsAddTxSeqAction),
                itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(itsProjectToolBar.add(itsOpenProjectAction),
                itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(itsProjectToolBar.add(itsLoadLocalSeqAction),
                itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        // The UCSC load button appears only in mode 99.
        if (itsApp.getAppMode() == 99) {
            setToolbarBtnProp(itsProjectToolBar.add(itsLoadUCSCSeqAction),
                    itsStatusBarListener, MenuBundle.getValue("UCSC_TOOLTIP"));
        }
        setToolbarBtnProp(itsProjectToolBar.add(itsLoadGBSeqAction),
                itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(itsProjectToolBar.add(itsDBSnpAction),
                itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        projectToolbar.add(itsProjectToolBar);
        itsProjectToolBar.addSeparator();
    }

    private void createSearchAndDeleteToolBar(JComponent searchToolbar) {
        itsSeqSearchDeleteToolBar = new JToolBar();

        itsSeqSearchDeleteToolBar.setFloatable(false);
        JButton deleteBtn = new JButton();
        // getSelectedIndex and indexOfTab both return -1, one when nothing is selected and the
        // other when the tab title is absent, so this test also holds in that case.
        if (itsSeqInfoTabPane.getSelectedIndex() ==
                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
            deleteBtn = itsProjectToolBar.add(itsDeleteSetAction);
            setToolbarBtnProp(deleteBtn,
                    itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
        }
        // This is a separate if, not an else-if. When MULT_TAB is selected, the else below still
        // runs, so deleteBtn ends as the delete-sequence button while the delete-set button stays
        // on itsProjectToolBar.
        if (itsSeqInfoTabPane.getSelectedIndex() ==
                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            deleteBtn = itsProjectToolBar.add(itsDeletePPlexSetAction);
            setToolbarBtnProp(deleteBtn,
                    itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
        } else {
            deleteBtn = itsProjectToolBar.add(itsDeleteSequenceAction);
            setToolbarBtnProp(deleteBtn,
                    itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }

        // Modes 99, 102 and 107 share the same rule: the delete action becomes "delete set" while
        // the SEQ_GROUP_ANA_TAB tab is selected.
        switch (itsApp.getAppMode()) {
            case 99:
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                    // putValue renames the shared Action, so every button or menu item built from
                    // itsDeleteSequenceAction shows the new name, not just this toolbar button.
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("DELETE_SET"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                } else {
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("EDIT_DELETE"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                }
                break;
            case 102:
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("DELETE_SET"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                } else {
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("EDIT_DELETE"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                }
                break;
            case 107:
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("DELETE_SET"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                } else {
                    itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("EDIT_DELETE"));
                    setToolbarBtnProp(deleteBtn,
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                }
                break;
            default:
                // Other modes only reset the action name and leave the button's tooltip as set
                // above.
                itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle.getValue("EDIT_DELETE"));
        }
        itsSeqSearchDeleteToolBar.add(deleteBtn);
        // A Swing component has only one parent, so adding these buttons to
        // itsSeqSearchDeleteToolBar moves them off itsProjectToolBar. itsProjectToolBar must
        // therefore exist first, which createProjectToolBar guarantees.
        JButton searchBtn = itsProjectToolBar.add(itsFindAction);
        setToolbarBtnProp(searchBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));
        itsSeqSearchDeleteToolBar.add(searchBtn);
        searchToolbar.add(itsSeqSearchDeleteToolBar);
        itsSeqSearchDeleteToolBar.addSeparator();
    }

}
