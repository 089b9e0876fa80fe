/*
 * Shows the alternative multiplex sets stored for the region picked in the parent frame and lets
 * the user choose one to replace it with. The constructor stores the two table models, the
 * controller and the search type, then builds the widgets, lays them out and sizes the window, and
 * calls fetchData last. fetchData fills the upper set table from AppData and selects its first
 * row, and each selection change loads that set's results from the controller into the lower
 * table. The search type decides the help page, which result and structure buttons appear, and how
 * result rows are coloured. Replace stores the chosen set and master set numbers for the getters
 * and disposes the window, so callers read them after showDialog returns OK_OPTION.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.control.MultiplexSetController;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateMultiplexSetDlg extends PAbstractDlg {

    /**
     * Columns of the set table as filled by fetchData: 4 holds SETNO as an Integer, 5 the search
     * status text and 6 MSETNO as an Integer.
     */
    public static int SETNO_COL_INDEX = 4;
    public static int MSET_COL_INDEX = 6;

    public static int SEARCH_STATUS_INDEX = 5;
    /**
     * Set-table row the user accepted with Replace; it stays 0 if Replace never succeeds.
     */
    private int itsSelectedRow = 0;

    private TagActionsBase itsMultiplexManager;

    /**
     * Upper table model, cast to PDefaultTableModel wherever rows are set or cleared, so it must
     * be one.
     */
    TableModel itsMuxSetTableModel;  ///primer probe

    /**
     * Lower table model, also cast to PDefaultTableModel; setForegroundColor reads an Integer row
     * type from column 17 and an Integer status from TableColumns.STRUCT_STATUS_COL of every row.
     */
    private TableModel itsMuxSetResultTableModel;

    private JTable itsMuxSetTbl;

    private JTable itsMuxSetResultTbl;

    private JButton itsPrimerAllStructBtn;
    private JButton itsProbeAllStructBtn;

    private JButton itsMuxAllResBtn;
    private JButton itsMuxPrimersResBtn;
    private JButton itsMuxProbesResBtn;


    private JTextField itsMuxSetNameTxtFld;
    private String itsHelpFileName = "";
    protected boolean isReplaceBtnEnb;

    /**
     * search type of the multiplex set
     */
    private int itsSearchType;
    /**
     * Both stay null until replace runs updateSelIndexes, so the getters that unbox them need a
     * successful Replace first.
     */
    private Integer itsNewSetNum;
    private Integer itsMasterSetNo;
    /**
     * Holds each results vector shown, keyed by its set number; a later load of the same set
     * overwrites the earlier entry.
     */
    private Hashtable itsHashTable;

    /**
     * Static, so it is shared by every instance; actions sets it to 1 for the primer structure
     * button and 0 for the probe one just before asking the controller for structures.
     */
    public static int itsAllStructure;
    public static final Color ACC_NUM = Color.black;
    public static final String NOT_PERFORM = "Not Perform";


    /**
     * Row type codes that setForegroundColor matches against column 17 of the result model.
     */
    public static final int ACC_NUM_ROW = 1;
    public static final int CAPTURE_PROBE_ROW = 2;
    public static final int WILD_PROBE_ROW = 3;
    public static final int MUTANT_PROBE_ROW = 4;
    public static final int SENSE_PRIMER_ROW = 5;
    public static final int ANTI_SENSE_PRIMER_ROW = 6;
    public static final int PRODUCT_ROW = 7;
    public static final int WILD_ASPE_ROW = 8;
    public static final int MUTANT_ASPE_ROW = 9;

    /**
     * This constructor class for replacing a set
     */
    public AlternateMultiplexSetDlg(TopFrame topFrame, String title, TableModel primerProbeTableModel,
                                    TableModel primerProbeResultTableModel, TagActionsBase controller,
                                    boolean isReplaceBtnEnb, int searchType) {

        super(topFrame, title);
        itsMultiplexManager = controller;
        this.isReplaceBtnEnb = isReplaceBtnEnb;
        itsMuxSetTableModel = primerProbeTableModel;
        itsMuxSetResultTableModel = primerProbeResultTableModel;
        itsSearchType = searchType;
        // Search types 3 to 6 use the CP help page, 7 and 8 the primer page, and any other value,
        // such as 1 or 2, the ASPE page.
        if (itsSearchType == 3 || itsSearchType == 5 ||
                itsSearchType == 4 || itsSearchType == 6) {
            itsHelpFileName = FileBundle.getValue("CP_MUX_SET_ALL_RESULTS_HELP_INDEX");
        } else if (itsSearchType == 7 || itsSearchType == 8) {
            itsHelpFileName = FileBundle.getValue("PRIMER_MUX_SET_ALL_RESULTS_HELP_INDEX");
        } else {
            itsHelpFileName = FileBundle.getValue("ASPE_MUX_SET_ALL_RESULTS_HELP_INDEX");
        }
        // The fields above must be set first: init reads both models and the parent frame,
        // setLayout reads the search type, and fetchData needs the finished tables.
        initializeComponents();
        setLayout();
        pack();

        addWindowListener(new MuxSetDlgWindowListener(this));

        fetchData();
    }

    @Override
    protected void initializeComponents() {

        super.initializeComponents();
        // No action command is set on this button, so Swing reports its text, which is why actions
        // compares against the same REPLACE_BTN value.
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic('R');
        init();

        // Only the result table gets styled headers, and its model must be a PDefaultTableModel
        // whose column vector has one ColumnInfo per column.
        setTableHeaders(itsMuxSetResultTbl);
    }

    /**
     * Each column gets its own HeaderStyleRenderer and uses its ColumnInfo as the header value.
     * Its identifier becomes that ColumnInfo's string, so columns can be found by that text.
     */
    public void setTableHeaders(JTable table) {
        /* display headers for columns */
        ((PDefaultTableModel) table.getModel()).initHeaders(table.getTableHeader());


        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            HeaderStyleRenderer renderer = new HeaderStyleRenderer();
            renderer.setStyle(TableColumns.HEADER_STYLE);
            table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            ColumnInfo colInfo = (ColumnInfo) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(colInfo);
            table.getColumnModel().getColumn(i).setIdentifier(colInfo.toString());
        }

    }

    /**
     * Widths come from the pixel width of sample strings in the dialog font, plus padding of 4 to
     * 8 pixels for the numeric columns; the table needs at least 12 columns.
     */
    public void setColumnSize(JTable table) {

        TableColumnModel foo = table.getColumnModel();
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());

        int colWidth;
        String tooLong;

        tooLong = "Mutant Capture Probe";
        colWidth = fm.stringWidth(tooLong);
        foo.getColumn(0).setPreferredWidth(colWidth);
        foo.getColumn(2).setPreferredWidth(colWidth + 5);

        /*Set preferred of length column*/
        tooLong = "99.99";
        colWidth = fm.stringWidth(tooLong);
        foo.getColumn(5).setPreferredWidth(colWidth + 4);
        foo.getColumn(6).setPreferredWidth(colWidth + 5);
        foo.getColumn(7).setPreferredWidth(colWidth + 7);
        foo.getColumn(8).setPreferredWidth(colWidth + 7);
        foo.getColumn(9).setPreferredWidth(colWidth + 7);
        foo.getColumn(10).setPreferredWidth(colWidth + 8);
        foo.getColumn(11).setPreferredWidth(colWidth + 7);
    }


    /**
     * Creates the set and result tables, their listeners and the buttons
     */
    protected void init() {
        itsHashTable = new Hashtable();
        // A fresh JList supplies a plain list selection model, which the set table installs and
        // the selection listener watches.
        ListSelectionModel tempSelMod = new JList().getSelectionModel();

        // For every cell, the default renderer's component gets a light gray background when the
        // row's SETNO equals the start position of the first selected ProbeRegion, and white
        // otherwise, before the renderer is returned.
        itsMuxSetTbl = new JTable() {
            public TableCellRenderer getCellRenderer(int rowIndex, int colIndex) {
                TableCellRenderer tempRenderer = getDefaultRenderer(getColumnClass(colIndex));

                Component tempComp = tempRenderer.getTableCellRendererComponent(
                        this, null, false, false, rowIndex, colIndex);
                // Read again on every cell paint, so the parent frame must be an ALTopFrame with
                // at least one selected entry for as long as the table is shown.
                int probeSetNo = ((ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0)).getStartPos();
                Integer setNo = (Integer) itsMuxSetTableModel.getValueAt(rowIndex, SETNO_COL_INDEX);
                if (setNo.intValue() == probeSetNo) {
                    tempComp.setBackground(Color.lightGray);
                } else {
                    tempComp.setBackground(Color.white);
                }
                return tempRenderer;
            }
        };
        itsMuxSetTbl.setModel(itsMuxSetTableModel);
        itsMuxSetTbl.getTableHeader().setReorderingAllowed(false);
        itsMuxSetTbl.setSelectionModel(tempSelMod);
        // Single selection means every later lookup reads just one set row.
        itsMuxSetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // add listener to table
        tempSelMod.addListSelectionListener(new MuxSetSelectionListener(this));

        itsPrimerAllStructBtn = new JButton(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
        itsPrimerAllStructBtn.setMnemonic('A');
        itsPrimerAllStructBtn.addActionListener(itsBtnListener);
        // An explicit action command keeps this button matched in actions even after setLayout
        // relabels a button. The view buttons below set none, so their command follows their
        // current text.
        itsPrimerAllStructBtn.setActionCommand(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
        itsPrimerAllStructBtn.setDefaultCapable(false);

        itsProbeAllStructBtn =
                new JButton(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
        itsProbeAllStructBtn.setMnemonic('S');
        itsProbeAllStructBtn.addActionListener(itsBtnListener);
        itsProbeAllStructBtn.setActionCommand(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
        itsProbeAllStructBtn.setDefaultCapable(false);


        itsMuxPrimersResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"));
        itsMuxPrimersResBtn.setMnemonic('P');
        itsMuxPrimersResBtn.addActionListener(itsBtnListener);
        itsMuxPrimersResBtn.setDefaultCapable(false);

        itsMuxProbesResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"));
        itsMuxProbesResBtn.setMnemonic('U');
        itsMuxProbesResBtn.addActionListener(itsBtnListener);
        itsMuxProbesResBtn.setDefaultCapable(false);

        itsMuxAllResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"));
        itsMuxAllResBtn.setMnemonic('M');
        itsMuxAllResBtn.addActionListener(itsBtnListener);
        itsMuxAllResBtn.setDefaultCapable(false);


        itsMuxSetNameTxtFld = new JTextField(20);
        itsMuxSetNameTxtFld.setEnabled(false);

        // The name field is read-only and shows the label of the region being replaced.
        itsMuxSetNameTxtFld.setText(((ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0)).getLabel());
        // Result cells take the default renderer with a foreground chosen by setForegroundColor
        // from the row's type and structure status.
        itsMuxSetResultTbl = new JTable() {
            public TableCellRenderer getCellRenderer(int rowIndex, int colIndex) {
                TableCellRenderer tempRenderer = getDefaultRenderer(getColumnClass(colIndex));
                Component tempComp = tempRenderer.getTableCellRendererComponent(
                        this, null, false, false, rowIndex, colIndex);
                setForegroundColor(tempComp, rowIndex, colIndex);
                return tempRenderer;
            }
        };
        itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
        itsMuxSetResultTbl.getTableHeader().setReorderingAllowed(false);

        // The result table keeps its own single selection, and the structure buttons pass that
        // selected row to the controller.
        ListSelectionModel tableSelMod = new JList().getSelectionModel();
        itsMuxSetResultTbl.setSelectionModel(tableSelMod);
        itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Sets the foreground of a result cell by its row type and structure status
     */
    protected void setForegroundColor(Component comp, int rowIndex, int colIndex) {
        // With status 1, probe and ASPE rows turn gray, while primer and product rows turn gray
        // only for search types 7 and 8 and otherwise use the preference colours. With status 0 or
        // 2, each row type uses its own preference colour. Other statuses or row types leave the
        // foreground as it is. Example: a type 5 row with status 1 is gray under search type 7 but
        // gets the sense primer colour under search type 3.
        int rowType = ((Integer) itsMuxSetResultTableModel.getValueAt(rowIndex, 17)).intValue();
        int structOutput = ((Integer) itsMuxSetResultTableModel.getValueAt(rowIndex, TableColumns.STRUCT_STATUS_COL)).intValue();
        if (structOutput == 1) {
            switch (rowType) {
                case ACC_NUM_ROW: {
                    comp.setForeground(ACC_NUM);
                    break;
                }
                case CAPTURE_PROBE_ROW:
                case WILD_PROBE_ROW:
                case MUTANT_PROBE_ROW:
                case WILD_ASPE_ROW:
                case MUTANT_ASPE_ROW: {
                    comp.setForeground(Color.gray);
                    break;
                }
                case SENSE_PRIMER_ROW: {
                    if (itsSearchType == 7 ||
                            itsSearchType == 8)
                        comp.setForeground(Color.gray);
                    else
                        comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSensePrimerRowColor());
                    break;
                }
                case ANTI_SENSE_PRIMER_ROW: {
                    if (itsSearchType == 7 ||
                            itsSearchType == 8)
                        comp.setForeground(Color.gray);
                    else
                        comp.setForeground(itsParentFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
                    break;
                }
                case PRODUCT_ROW: {
                    if (itsSearchType == 7 ||
                            itsSearchType == 8)
                        comp.setForeground(Color.gray);
                    else
                        comp.setForeground(itsParentFrame.getApp().getAppPreferences().getProductRowColor());
                    break;
                }
            }
        } else if (structOutput == 0 || structOutput == 2) {
            switch (rowType) {
                case ACC_NUM_ROW: {
                    comp.setForeground(ACC_NUM);
                    break;
                }
                case CAPTURE_PROBE_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseProbeRowColor());
                    break;
                }
                case WILD_PROBE_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor());
                    break;
                }
                case MUTANT_PROBE_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor());
                    break;
                }
                case SENSE_PRIMER_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSensePrimerRowColor());
                    break;
                }
                case ANTI_SENSE_PRIMER_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
                    break;
                }
                case PRODUCT_ROW: {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getProductRowColor());
                    break;
                }
                case WILD_ASPE_ROW : {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseWildASPERowColor());
                    break;
                }
                 case MUTANT_ASPE_ROW : {
                    comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseMutantASPERowColor());
                    break;
                }
            }
        }
    }

    /**
     * Sets layout of components in Selector Dialog
     */
    protected void setLayout() {
        // A vertical box holds the name row, the titled set table and the view buttons, and the
        // split pane below it gets the results.
        JPanel topPanel = new JPanel();

        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p1.add(new JLabel(PPMenuBundle.getValue("MUX_SET_NAME_LBL")));
        p1.add(itsMuxSetNameTxtFld);
        JPanel p2 = new JPanel(new GridLayout(1, 1));
        p2.add(new JScrollPane(itsMuxSetTbl));
        p2.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("MUX_SET_DLG_BORDER_TITLE")));
        JPanel btnJPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel structBtnJPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Types 3 and 5 get both primer and probe buttons. The chain below is separate and matches
        // none of them, so nothing else is added for these types.
        if (itsSearchType == 3 || itsSearchType == 5) {
            btnJPanel.add(itsMuxPrimersResBtn);
            btnJPanel.add(itsMuxProbesResBtn);
            structBtnJPanel.add(itsPrimerAllStructBtn);
            structBtnJPanel.add(itsProbeAllStructBtn);
        }
        if (itsSearchType == 4 ||
                itsSearchType == 6) {
            btnJPanel.add(itsMuxProbesResBtn);
            structBtnJPanel.add(itsProbeAllStructBtn);
        } else if (itsSearchType == 7
                || itsSearchType == 8) {
            btnJPanel.add(itsMuxPrimersResBtn);
            structBtnJPanel.add(itsPrimerAllStructBtn);
        } else if (itsSearchType == 1) {
            btnJPanel.add(itsMuxPrimersResBtn);
            itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
            btnJPanel.add(itsMuxProbesResBtn);
            structBtnJPanel.add(itsPrimerAllStructBtn);
            itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
            structBtnJPanel.add(itsProbeAllStructBtn);
        } else if (itsSearchType == 2) {
            itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
            btnJPanel.add(itsMuxProbesResBtn);
            itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
            structBtnJPanel.add(itsProbeAllStructBtn);
        }

        topPanel.add(p1);
        topPanel.add(p2);
        topPanel.add(btnJPanel);

        JPanel resultsPanel = new JPanel();
        resultsPanel.setLayout(new BoxLayout(resultsPanel, BoxLayout.Y_AXIS));
        resultsPanel.add(new JScrollPane(itsMuxSetResultTbl));
        resultsPanel.add(structBtnJPanel);
        resultsPanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE")));


        // The set list sits above the results, with the divider starting 200 pixels from the top;
        // one-touch arrows let either side collapse.
        JSplitPane jSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                topPanel,
                resultsPanel);
        jSplitPanel.setDividerSize(8);
        jSplitPanel.setOneTouchExpandable(true);
        jSplitPanel.setDividerLocation(200);

        JPanel southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        southPanel.add(itsOkBtn);
        southPanel.add(itsCancelBtn);
        southPanel.add(itsHelpBtn);

        getContentPane().add(jSplitPanel, BorderLayout.CENTER);   //We used borderlayout
        getContentPane().add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Optimizes size of dialog and centers dialog
     */
    public void pack() {

        super.pack();
        // Width is the packed preferred width plus 300 and height is fixed at 530, then the window
        // is centred. For example, a 900x530 window on a 1280x1024 screen lands at (190, 247).
        setSize(getPreferredSize().width + 300, 530);
        setResizable(true);
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowDim = getSize();
        setLocation(screenDim.width / 2 - windowDim.width / 2,
                screenDim.height / 2 - windowDim.height / 2);
    }


    /**
     * Shows the results of the selected set in the result table
     */
    private void showMuxSetResults() {
        // if itsMuxSetTbl is not empty then
        if (itsMuxSetTbl.getRowCount() > 0) {
            // A selected row is needed here, since getSelectedRow returns -1 otherwise.
            // selectionChanged only calls this method when the selection is not empty.
            int selSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    SETNO_COL_INDEX)).intValue();
            int msetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    MSET_COL_INDEX)).intValue();
            // The mismatch value of the current region goes in as the third ProbeRegion argument,
            // alongside the chosen set and master set numbers.
            int repLength = ((ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0)).getMismatches();
            ProbeRegion pSet = new ProbeRegion(selSetNo, msetNo, repLength);

            int mismatches = ((ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0)).getMismatches();
            Vector tablePrimerProbeInfo = ((MultiplexSetController) itsMultiplexManager).getSetResults(pSet);
            itsHashTable.put(new Integer(selSetNo),tablePrimerProbeInfo);
            ((PDefaultTableModel) itsMuxSetResultTableModel).setModel(tablePrimerProbeInfo);
            // The controller must return at least one row, because selecting row 0 of an empty
            // table makes JTable throw IllegalArgumentException.
            itsMuxSetResultTbl.setRowSelectionInterval(0, 0);

        } else if (itsMuxSetTbl.getRowCount() <= 0) {
            ((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
        }
    }

    /**
     * creates listener to keep track of user selection of pset
     */
    protected void selectionChanged(ListSelectionModel lsm) {
        // show currently selected pset's data to user
        if (!lsm.isSelectionEmpty()) {
            if (itsMuxSetTbl.getRowCount() > 0) {
                showMuxSetResults();
            }
        } else {
            ((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
        }

    }

    /**
     * updates current selected index of pset
     */
    private void updateSelIndexes() {

        // Both values come from the currently selected row, so replace calls this only after
        // checking that a row is selected.
        itsNewSetNum = (Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX);
        itsMasterSetNo = (Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), MSET_COL_INDEX);
    }

    /**
     * method invoked when replace button is pressed
     */
    protected void replace() {

        // With no row selected, the user gets an information message and the window stays open
        // with itsOption unchanged.
        if (itsMuxSetTbl.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this,
                    PPMSGBundle.getValue("ALT_SET_REPLACE_ERR_MSG"),
                    AppContext.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            updateSelIndexes();
            // The option is set before dispose, so showDialog can report OK_OPTION to the caller.
            itsOption = JOptionPane.OK_OPTION;
            itsSelectedRow = itsMuxSetTbl.getSelectedRow();
            dispose();
        }
    }

    /**
     * Both getters unbox fields that are only set by a successful Replace.
     */
    public int getNewSetNum() {
        return itsNewSetNum.intValue();
    }

    public int getMasterSetNo() {
        return itsMasterSetNo.intValue();
    }

    public int getSelectedRow() {
        return itsSelectedRow;
    }

    /**
     * user defined method to perform defined action if action related to
     * ActionListener occurrs
     */
    protected void actions(ActionEvent e) {
        // if replace button is pressed
        if (e.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
            replace();
        }
        // if help button is pressed
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help file name chosen in the constructor gets ".htm" added. Any failure
                // opening help is printed, and the dialog stays usable.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm");
                itsHelpDialog.showHelp();
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"))) {
            // The result table's selected row, which may be -1, goes to the controller together
            // with the result model.
            int row = itsMuxSetResultTbl.getSelectedRow();
            itsAllStructure = 1;
            ((MultiplexSetController) itsMultiplexManager).showStructureForRow(row, itsMuxSetResultTableModel);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"))) {
            int row = itsMuxSetResultTbl.getSelectedRow();
            itsAllStructure = 0;
            ((MultiplexSetController) itsMultiplexManager).showStructureForRow(row, itsMuxSetResultTableModel);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"))) {
            // The type codes sent to the controller are 0 for primers, 1 for probes or ASPE and 2
            // for all oligos.
            showMuxOligoResult(0);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"))) {
            showMuxOligoResult(1);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"))) {
            showMuxOligoResult(1);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"))) {
            showMuxOligoResult(2);
        }
    }


    protected void setSecStructBtnEnabled() {
    }


    /**
     * gets all the information of a pset and
     * fills the information in the table of dialog
     */
    private void fetchData() {
        // Sets are queried by the end position of the first selected region, and the same value
        // gives the total sequence count shown in each row.
        ProbeRegion probeRegion = (ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0);
        int rowNo = 0;
        ResultSet rs = AppData.getInstance().getMultiplexSets(probeRegion.getEndPos());
        Vector tableCrossInfo = new Vector();
        if (rs != null) {
            try {
                int sequenceCount = AppData.getInstance().getTotalSequenceCount(probeRegion.getEndPos());
                while (rs.next()) {
                    Vector colInfo = new Vector();
                    rowNo++;
                    // Each row is built in the column order the index constants expect. For
                    // example, the third set with SEQUENCECOUNT 4 out of 6 total shows "3." and "
                    // 4/6", with rating and cross-dimer values turned into text.
                    colInfo.add(new Integer(rowNo) + ".");
                    colInfo.add(new Float(rs.getFloat("RATING")) + "");
                    colInfo.add(new Float(rs.getFloat("CROSSDIMERDG")) + "");
                    colInfo.add(" " + rs.getInt("SEQUENCECOUNT") + "/" + sequenceCount);
                    colInfo.add(new Integer(rs.getInt("SETNO")));
                    colInfo.add(rs.getString("SEARCHSTATUS")); // search status
                    colInfo.add(new Integer(rs.getInt("MSETNO")));
                    colInfo.add(new Integer(rs.getInt("CHECKED")));
                    tableCrossInfo.add(colInfo);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            } finally {
                try {
                    // The result set is closed even if reading fails, and rows read before a
                    // failure are still placed in the table.
                    rs.close();
                } catch (Exception closeExp) {
                    closeExp.printStackTrace();
                }
            }

            ((PDefaultTableModel) itsMuxSetTableModel).setModel(tableCrossInfo);
            if (itsMuxSetTbl.getRowCount() > 0) {
                itsMuxSetTbl.setRowSelectionInterval(0, 0);
            }
        } else {
            ((PDefaultTableModel) itsMuxSetTableModel).deleteAllRows();
        }
    }

    /**
     * to show dialog to the user
     */
    public int showDialog() {

        int height = 0;
        int width = 0;
        height = itsMuxSetTbl.getTableHeader().getHeight();
        width = itsMuxSetTbl.getTableHeader().getWidth();
        // Both table headers are made 15 pixels taller than their current size before the window
        // appears.
        itsMuxSetTbl.getTableHeader().setPreferredSize(new Dimension(width, height + 15));

        height = itsMuxSetResultTbl.getTableHeader().getHeight();
        width = itsMuxSetResultTbl.getTableHeader().getWidth();
        itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(width, height + 15));


        // OS code 2 gets CellValues.adjustWindow before display; every other value just shows the
        // window.
        if (AppContext.itsOS == 2) {
            CellValues.adjustWindow(this);
            setVisible(true);
        } else {
            setVisible(true);
        }
        // itsOption is OK_OPTION only if replace accepted a row.
        return itsOption;
    }

    // shows the oligo results of the given type for the selected set

    private void showMuxOligoResult(int type) {
        // Does nothing without a selected set. Otherwise the wait cursor shows while the
        // controller displays structures of the given type for that set.
        if (itsMuxSetTbl.getSelectedRow() != -1) {
            int selSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    SETNO_COL_INDEX)).intValue();
            int msetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    MSET_COL_INDEX)).intValue();
            int repLength = ((ProbeRegion) ((ALTopFrame) itsParentFrame).getSelectedPPlexSetInfo().get(0)).getMismatches();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ((MultiplexSetController) itsMultiplexManager).showSecStructByType(msetNo, selSetNo, repLength, type);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
