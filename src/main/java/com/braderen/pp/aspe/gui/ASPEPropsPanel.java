/*
 * Shows oligo design results in a ten-column table with an accession-number field and a
 * status/error line above it. A right-click popup copies sequences or the whole table, or exports
 * the table to CSV or HTML. The copy actions read the labels in column 0 of model rows 1 to 3 to
 * work out how many rows make up one result group. They then round the selected row down to the
 * start of its group and read fixed offsets within it. The constructor's order matters: the model
 * needs its header before the table is built, and init must run before setPanelLayout because
 * layout uses the field and labels it creates. setTopFrame must be called before cells render or
 * the popup opens, since both dereference itsTopFrame.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.report.HtmlTableWriter;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

public class ASPEPropsPanel extends JPanel {

    /**
     * When false, the three Tm getters parse an empty string, which throws, so they return 0.
     */
    protected boolean isPrimerResultExists = true;

    String itsProbeStr = "";
    /**
     * Its column vector comes from getProbeTblHeader, and its column 0 holds the row labels that
     * showPopup and the copy actions test.
     */
    PPDefaultTableModel itsTableModel;
    /**
     * Built by initTable; its selection model is replaced in init, so the selection listener sees
     * table row changes.
     */
    JTable itsTable;

    //Popup menu for Table
    protected JPopupMenu itsPopupMenu;
    /**
     * showPopup re-adds or removes this item and the three copy items below on every opening,
     * according to the table's row labels.
     */
    JMenuItem itsCopyOligoMenuItem;
    JMenuItem itsCopyASPEMenuItem;
    JMenuItem itsCopySensePrimerMenuItem;
    JMenuItem itsCopyAntiSensePrimerMenuItem;
    JMenuItem itsCopyAllBasesMenuItem;
    /**
     * Copy-all and the two export items are added after the copy items on each opening, so they
     * stay at the bottom of the menu.
     */
    JMenuItem itsCopyAllTableData;
    JMenuItem itsExportToFileTableData;
    JMenuItem itsExportToHTMLFileTableData;
    /**
     * Read-only; setSetName and setAccessionNumber both write to it.
     */
    protected JTextField itsAccnNameTxtFld;
    /**
     * Created in init, placed by createErrorPanel and filled by setError.
     */
    protected JLabel itsErrorLabel;

    public static final Color ACC_NUM = Color.black;
    /**
     * setOligoStatus compares against this case-insensitively and blanks the status when it
     * matches.
     */
    public static final String NOT_PERFORM = "Not Perform";
    /**
     * Row indices for each kind of result row, starting with the accession number at 1.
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
     * Stored by setShowSeqId.
     */
    private boolean isShowSeqId;

    /**
     * Created with the field, so getAltSetBtn returns a non-null button even before any layout
     * code runs.
     */
    private JButton itsAltSetBtn = new JButton();
    protected JButton itsSecStructBtn;

    protected JPanel itsBtnPanel;
    /**
     * itsStatusValue holds the first line of the status. itsStatusValue1 holds any text past the
     * split made by setStatusValue, and itsStatusLb2 is a blank spacer shown beside it.
     */
    private JLabel itsStatusValue;
    private JLabel itsStatusLbl;
    private JLabel itsStatusValue1;
    private JLabel itsStatusLb2;
    /**
     * Separate second-row message set by setStatus2Value.
     */
    private JLabel itsStatusValue2;

    /**
     * Column count of the header vector, set to 10 by getProbeTblHeader.
     */
    private int itsNoOfColumn;

    /**
     * Cast to TopFrame for colours and dialogs, and to ALTopFrame in showPopup, so that method
     * needs an ALTopFrame.
     */
    TopFrame itsTopFrame;

    /**
     * Writes the same field as setAccessionNumber.
     */
    public void setSetName(String sSetName) {
        itsAccnNameTxtFld.setText(sSetName);
    }

    public ASPEPropsPanel() {
        itsTableModel = new PPDefaultTableModel();
        // The header must be in the model before initTable, because setModel creates the table
        // columns from it. initTableHeaderRenderer also reads the ColumnInfo objects back by
        // index.
        itsTableModel.setColVector(getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        // Runs after initTable because it walks the table's column model.
        initTableHeaderRenderer();
        // Needs itsTable to exist, since it registers the mouse listener on it.
        addMuxPopupMenu();
        init();
        // Uses the text field and labels from init, including itsErrorLabel inside
        // createErrorPanel.
        setPanelLayout();
    }

    public PPDefaultTableModel getModel() {
        return (itsTableModel);
    }

    public JTable getTable() {
        return itsTable;
    }

    public void setShowSeqId(boolean p_bSetSeqId) {
        isShowSeqId = p_bSetSeqId;
    }

    /**
     * Creates the status and error labels and the accession field, and installs the shared
     * selection model.
     */
    private void init() {
        itsErrorLabel = new JLabel();
        itsStatusLbl = new JLabel(PPMenuBundle.getValue("STATUS"));
        itsStatusLb2 = new JLabel("     ");
        itsStatusValue = new JLabel("Not Found");
        itsStatusValue1 = new JLabel("");
        itsStatusValue2 = new JLabel("");
        itsStatusValue.setForeground(Color.red);
        itsStatusValue1.setForeground(Color.red);
        itsStatusValue2.setForeground(Color.red);

        // A JList supplies a ListSelectionModel carrying a CaptureProbeWindowListener. Giving that
        // same model to the table means table row selections notify the listener.
        JList lt = new JList();
        ListSelectionModel lsm = lt.getSelectionModel();
        lsm.addListSelectionListener(new CaptureProbeWindowListener(this));

        //Add ListSelectionListener to itsTable too
        itsTable.setSelectionModel(lsm);
        // Single selection keeps getSelectedRow meaningful for the group arithmetic in the copy
        // actions and Tm getters.
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        itsAccnNameTxtFld = new JTextField(12);
        itsAccnNameTxtFld.setEditable(false);
        // With the selection colour equal to the background and selected text in black, selecting
        // text in the field shows no highlight.
        itsAccnNameTxtFld.setSelectionColor(getBackground());
        itsAccnNameTxtFld.setBackground(getBackground());
        itsAccnNameTxtFld.setSelectedTextColor(Color.black);
    }

    /**
     * Called by the table's renderer lookup for every cell. Even rows get the wild ASPE colour
     * from preferences and odd rows the mutant colour; for example, row 0 is wild and row 1 is
     * mutant. The column argument is not used.
     */
    protected void setForegroundColor(Component p_cmp, int p_row, int p_col) {

        Vector vec = (Vector) itsTableModel.getDataVector().get(p_row);
        if ((p_row % 2) == 0) {
            ((TopFrame) itsTopFrame).getApp();
            p_cmp.setForeground(AppContext.getAppPreferences().getSenseWildASPERowColor());

        } else {
            ((TopFrame) itsTopFrame).getApp();
            p_cmp.setForeground(AppContext.getAppPreferences().getSenseMutantASPERowColor());
        }
    }

    /**
     * Builds the accession row and the error panel at the top and the scrolling table in the
     * centre.
     */
    private void setPanelLayout() {
        this.setLayout(new BorderLayout());

        //Accession Number Panel
        JPanel rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The label text comes from the resource bundle; the field beside it is the read-only
        // accession field.
        rowPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        rowPanel.add(itsAccnNameTxtFld);

        //Status Panel
        JPanel statusLblPanel = new JPanel();
        // The status label and spacer stack vertically so the spacer lines up with the overflow
        // value line.
        statusLblPanel.setLayout(new BoxLayout(statusLblPanel, BoxLayout.Y_AXIS));
        statusLblPanel.add(itsStatusLbl);
        statusLblPanel.add(itsStatusLb2);

        JPanel statusValuePanel = new JPanel();
        statusValuePanel.setLayout(new BoxLayout(statusValuePanel, BoxLayout.Y_AXIS));
        statusValuePanel.add(itsStatusValue);
        statusValuePanel.add(itsStatusValue1);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
        statusPanel.add(statusLblPanel);
        statusPanel.add(statusValuePanel);

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(2, 1));
        panel.add(statusPanel);
        panel.add(itsStatusValue2);

        JPanel rowPanel1 = new JPanel();
        rowPanel1.setLayout(new BoxLayout(rowPanel1, BoxLayout.X_AXIS));
        rowPanel1.add(rowPanel);


        JPanel test = new JPanel();
        test.setLayout(new BorderLayout());

        this.add(createPanel(), BorderLayout.CENTER);
        // BorderLayout holds one component per region, so the later add of topPanel at NORTH takes
        // this slot.
        this.add(test, BorderLayout.NORTH);

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(rowPanel1);
        topPanel.add(createErrorPanel());
        // topPanel stacks the accession row above the error line.
        this.add(topPanel, BorderLayout.NORTH);

        this.revalidate();

    }

    public void setAccessionNumber(String str) {
        itsAccnNameTxtFld.setText(str);
    }

    /**
     * Wraps a component in a left-aligned FlowLayout panel.
     */
    private JPanel getPanel(JComponent comp) {
        JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tempPanel.add(comp);
        return tempPanel;
    }

    /**
     * The table sits in a scroll pane in the centre of a white BorderLayout panel.
     */
    private JPanel createPanel() {
        JPanel caseSensitivePanel = new JPanel(new BorderLayout());
        caseSensitivePanel.setBackground(Color.white);
        caseSensitivePanel.setSize(600, 200);
        caseSensitivePanel.add(new JScrollPane(itsTable), BorderLayout.CENTER);
        return caseSensitivePanel;
    }

    /**
     * Sets text and mnemonic and clears any icon; the dimension argument is not applied.
     */
    private void setButtonProperties(JButton p_btn, String p_btnTxt, int p_mnem, Dimension p_dim) {
        p_btn.setText(p_btnTxt);
        p_btn.setMnemonic(p_mnem);
        p_btn.setIcon(null);
    }

    /**
     * The anonymous JTable overrides getCellRenderer so colours are applied at renderer lookup,
     * per row and column.
     */
    private void initTable() {
        itsTable = new JTable() {
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer tblCellRend = getDefaultRenderer(getColumnClass(column));

                // The renderer is called once with a null value only to get its component for
                // sizing and colouring; the renderer itself is returned for JTable to use with the
                // real value.
                Component comp = tblCellRend.getTableCellRendererComponent(this, null,
                        false, false, row, column);

                // Column 0 holds the row labels; its component is made five times as wide here,
                // while the column width itself comes from setColumnSize.
                if (column == 0) {
                    comp.setSize(comp.getWidth() * 5, comp.getHeight());
                }

                // Background is set before foreground; both are protected hooks that a subclass
                // can override.
                setBackgroundColor(comp, row, column);
                setForegroundColor(comp, row, column);

                return tblCellRend;
            }
        };
        // Column reordering is off because the actions read cells by fixed view column indices,
        // such as 2 for bases and 5 for Tm. Moved columns would make them read a different field.
        itsTable.getTableHeader().setReorderingAllowed(false);
        // With automatic column creation, this builds one TableColumn per header entry.
        // setColumnSize and initTableHeaderRenderer rely on these columns existing.
        itsTable.setModel(itsTableModel);
        setColumnSize();
    }

    /**
     * Every cell gets a white background here.
     */
    protected void setBackgroundColor(Component comp, int row, int col) {
        comp.setBackground(Color.white);
    }

    /**
     * Only column 0 gets a preferred width: the pixel width of 23 '#' characters in the table's
     * font. The other columns keep their default widths.
     */
    private void setColumnSize() {
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        int stringWidth = 0;

        ColumnInfo colObj = null;
        for (int cnt = 0; cnt < itsTable.getModel().getColumnCount(); cnt++) {
            if ( cnt == 0) {
                stringWidth = fm.stringWidth("#######################");
                itsTable.getColumnModel().getColumn(cnt).setPreferredWidth(stringWidth);
            }
           
        }
    }

    /**
     * The order here fixes the column indices used elsewhere: 0 for the row label, 2 for bases and
     * 5 for Tm. Entries given a second string carry a unit, which getAllTableData writes as its
     * second header line.
     */
    private Vector getProbeTblHeader() {
        Vector dataVector = new Vector();
        dataVector.add(new ColumnInfo(""));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("RATING")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        dataVector.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));

        itsNoOfColumn = dataVector.size();

        return (dataVector);
    }

    /**
     * Installs a styled header renderer on each column and sets the column's ColumnInfo as both
     * its header value and, through toString, its identifier.
     */
    public void initTableHeaderRenderer() {
        ColumnInfo colObj = null;

        for (int cnt = 0; cnt < itsTable.getModel().getColumnCount(); cnt++) {
            HeaderStyleRenderer headerRenderer = new HeaderStyleRenderer();
            headerRenderer.setHeaderStyle(TableColumns.HEADER_STYLE);
            itsTable.getColumnModel().getColumn(cnt).setHeaderRenderer(
                    headerRenderer);
            // The header value is the ColumnInfo object itself, so getAllTableData can cast it
            // back to read the name and unit.
            colObj = (ColumnInfo) (((PPDefaultTableModel) itsTable.getModel()).getColVector().get(cnt));
            itsTable.getColumnModel().getColumn(cnt).setHeaderValue(colObj);
            // getAllTableData finds columns through JTable.getColumn by name, which throws
            // IllegalArgumentException when no identifier matches.
            itsTable.getColumnModel().getColumn(cnt).setIdentifier(colObj.toString());
        }
    }

    public void setOligoObjList(List p_objList) {

    }

    /**
     * Only makes the button visible; any placement is left to the caller.
     */
    public void adjustAltSetBtn() {
        itsAltSetBtn.setVisible(true);
    }

    public JButton getAltSetBtn() {
        return itsAltSetBtn;
    }

    /**
     * A status matching NOT_PERFORM blanks both the label and the value. A one-character or empty
     * status leaves the display unchanged, and a null argument throws.
     */
    public void setOligoStatus(String p_strStatus) {
        if (p_strStatus.equalsIgnoreCase(NOT_PERFORM)) {
            itsStatusLbl.setText(" ");
            setStatusValue(" ");
        } else if (p_strStatus.length() > 1) {
            itsStatusLbl.setText(PPMenuBundle.getValue("STATUS"));
            setStatusValue(p_strStatus);
        }
    }

    /**
     * Text longer than 125 characters is split at the last space within its first 125. The part
     * before goes on the first line and the rest on the second, and the tooltip joins them with a
     * newline. For example, 200 characters with the last early space at index 120 give line one as
     * chars 0-119 and line two as chars 121-199. If no space occurs in the first 125 characters,
     * lastIndexOf returns -1 and substring throws.
     */
    private void setStatusValue(String p_strStatus) {
        if (p_strStatus.length() > 125) {
            String strDisp1 = p_strStatus.substring(0, 125);
            String strDisp2 = p_strStatus.substring(125, p_strStatus.length());
            int nToolTipIndex = strDisp1.lastIndexOf(" ");
            StringBuffer sbDisp1 = new StringBuffer(strDisp1.substring(0, nToolTipIndex));
            String strToolTip = new String(
                    new StringBuilder().append(sbDisp1.toString()).append("\n").append(strDisp1.substring(nToolTipIndex + 1, strDisp1.length())).append(strDisp2).toString());
            itsStatusValue.setText(sbDisp1.toString());
            itsStatusValue1.setText(strDisp1.substring(nToolTipIndex + 1, strDisp1.length()) + strDisp2);
            itsStatusValue1.setVisible(true);
            itsStatusLb2.setVisible(true);
            itsStatusValue.setToolTipText(strToolTip);
        } else {
            itsStatusValue.setText(p_strStatus);
            itsStatusValue1.setVisible(false);
            itsStatusLb2.setVisible(false);
            itsStatusValue.setToolTipText(p_strStatus);
        }
    }

    /**
     * Fills the separate second status row and makes it visible.
     */
    final void setStatus2Value(String p_strStatus) {
        itsStatusValue2.setText(p_strStatus);
        itsStatusValue2.setVisible(true);
    }

    /**
     * Rebuilds the popup's item set from the table's row labels and the check ID of the row
     * selected in the frame's multiplex set table, then shows it at the mouse position.
     */
    private void showPopup(MouseEvent p_evnt) {
        itsPopupMenu.setInvoker(itsTable);
        // Container.add moves an item that is already present to the end rather than duplicating
        // it. Likewise, remove of an absent item does nothing, so the add/remove calls below are
        // idempotent.
        addAllMenuItemsInPopup();
        String strTmpSelection = "";
        String strSelectedSeq = (String) itsTableModel.getValueAt(1, 0);
        // Assumes a row is selected in the multiplex set table; its column 1 supplies the check ID
        // tested for "ASPE" below.
        int nSelectedRow = ((ALTopFrame) itsTopFrame).getMultiplexSetTable().getSelectedRow();
        String strChkID = (String) ((ALTopFrame) itsTopFrame).getMultiplexSetTable().getModel().getValueAt(nSelectedRow, 1);


        // Model row 1 without "Probe" in its label: the probe and ASPE items start removed, and
        // Copy Probe returns only for Wild or Mutant rows.
        if (strSelectedSeq.indexOf("Probe") == -1) {
            itsPopupMenu.remove(itsCopyOligoMenuItem);
            itsPopupMenu.remove(itsCopyASPEMenuItem);
            strTmpSelection = "";
            strSelectedSeq = (String) itsTableModel.getValueAt(1, 0);
            if (strSelectedSeq.indexOf("Wild") == -1 && strSelectedSeq.indexOf("Mutant") == -1) {
                itsPopupMenu.remove(itsCopyOligoMenuItem);
            } else {
                itsPopupMenu.add(itsCopyOligoMenuItem);
            }
            if (strSelectedSeq != null && strSelectedSeq.indexOf("Primer") != -1) {
                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
            } else {
                itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
            }
            // An ASPE check ID swaps Copy Probe for Copy ASPE.
            if (strChkID.indexOf("ASPE") != -1) {
                itsPopupMenu.add(itsCopyASPEMenuItem);
                itsPopupMenu.remove(itsCopyOligoMenuItem);
            } else {
                itsPopupMenu.remove(itsCopyASPEMenuItem);
            }
            // With more than three rows, a "Primer" label in row 2 or 3 also enables the two
            // primer items.
            if (itsTable.getRowCount() > 3) {
                String strSelectedSeq1 = (String) itsTableModel.getValueAt(2, 0);
                String strSelectedSeq2 = (String) itsTableModel.getValueAt(3, 0);
                if (strSelectedSeq1.indexOf("Primer") != -1 || strSelectedSeq2.indexOf("Primer") != -1) {
                    itsPopupMenu.add(itsCopySensePrimerMenuItem);
                    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                }
            }
        } else {
            // Row 1 names a probe: Copy ASPE is dropped, and the primer items depend on row 2
            // carrying "Sense Primer".
            itsPopupMenu.remove(itsCopyASPEMenuItem);
            strTmpSelection = "";
            strSelectedSeq = (String) itsTableModel.getValueAt(2, 0);
            if (strSelectedSeq.indexOf("Sense Primer") == -1) {
                itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
            } else {
                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
            }
            if (itsTableModel.getRowCount() > 3) {
                strSelectedSeq = (String) itsTableModel.getValueAt(3, 0);
                // Row 3 can also enable the primer items, but only when the menu already holds
                // more than two components.
                if (strSelectedSeq.indexOf("Sense Primer") != -1 && itsPopupMenu.getComponentCount() > 2) {
                    itsPopupMenu.add(itsCopySensePrimerMenuItem);
                    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                }
            }
        }

        // The four general items are appended after whatever copy items remain, so they always end
        // the menu.
        if (itsPopupMenu.countComponents() > 0) {
            itsPopupMenu.add(itsCopyAllBasesMenuItem);
            itsPopupMenu.add(itsCopyAllTableData);
            itsPopupMenu.add(itsExportToFileTableData);
            itsPopupMenu.add(itsExportToHTMLFileTableData);
        }
        Rectangle rect = (SwingUtilities.getRoot(itsTable)).getBounds();
        Dimension popupSize = itsPopupMenu.getPreferredSize();
        // Converts the click to screen coordinates so the popup can be placed with setLocation.
        // For example, a popup 150 wide clicked at screen x 900 in a root 1000 wide ends at 1050
        // and is moved left to 750.
        int nPosX = itsTable.getLocationOnScreen().x + p_evnt.getX();
        int nPosY = itsTable.getLocationOnScreen().y + p_evnt.getY();
        int nPosX1 = nPosX + popupSize.width;
        int nPosY1 = nPosY + popupSize.height;
        // Keep the popup inside the root window, flipping it left or up when needed
        if (nPosY1 <= rect.height) {
            if (nPosX1 <= rect.width) {
                itsPopupMenu.setLocation(nPosX, nPosY);
                itsPopupMenu.setVisible(true);
            } else {
                nPosX = nPosX - popupSize.width;
                itsPopupMenu.setLocation(nPosX, nPosY);
                itsPopupMenu.setVisible(true);
            }
        } else {
            nPosY = nPosY - popupSize.height;
            if (nPosX1 <= rect.width) {
                itsPopupMenu.setLocation(nPosX, nPosY);
                itsPopupMenu.setVisible(true);
            } else {
                nPosX = nPosX - popupSize.width;
                itsPopupMenu.setLocation(nPosX, nPosY);
                itsPopupMenu.setVisible(true);
            }
        }
    }

    //Added in order to add all Menu Item
    public void addAllMenuItemsInPopup() {
        // Puts back the four copy items so showPopup can remove the ones that do not apply.
        // Because add moves an existing child, repeated calls do not duplicate them.
        itsPopupMenu.add(itsCopyOligoMenuItem);
        itsPopupMenu.add(itsCopyASPEMenuItem);
        itsPopupMenu.add(itsCopySensePrimerMenuItem);
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

    }

    public void addMuxPopupMenu() {
        // Builds the menu and its actions once; showPopup only adds or removes these same item
        // objects.
        itsPopupMenu = new JPopupMenu();
        String strTmpSelection = "";
        //Copy to method
        itsCopyOligoMenuItem = new JMenuItem(new AbstractAction("Copy Probe") {
            // The group size comes from the labels. A "Primer" in row 2 gives five-row groups, and
            // row 1 of the group is copied. "Mutant" in row 2 gives six-row groups when row 3 has
            // "Primer", otherwise three-row groups, and rows 1 and 2 are copied as a wild/mutant
            // pair. Anything else gives two-row groups. Example: three-row groups with row 7
            // selected give 7/3*3 = 6, so rows 7 and 8 are copied.
            public void actionPerformed(ActionEvent evnt) {
                int selected_row = -1;
                selected_row = itsTable.getSelectedRow();
                String strTmpSelection = "";
                if (itsTableModel.getRowCount() > 2) {
                    String strSelectedSeq = (String) itsTableModel.getValueAt(2, 0);
                    if (strSelectedSeq.indexOf("Primer") != -1) {
                        selected_row = (itsTable.getSelectedRow() / 5) * 5;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 1, 2));
                    } else if (strSelectedSeq.indexOf("Mutant") != -1) {
                        if (itsTableModel.getRowCount() > 3) {
                            strSelectedSeq = (String) itsTableModel.getValueAt(3, 0);
                            if (strSelectedSeq.indexOf("Primer") != -1) {
                                selected_row = (itsTable.getSelectedRow() / 6) * 6;
                                strTmpSelection = (String) itsTable.getValueAt(selected_row + 1, 2);
                                strTmpSelection = "Wild Probe: " + strTmpSelection + "\n" + "Mutant Probe: " + (String) itsTable.getValueAt(selected_row + 2, 2);
                            } else {
                                selected_row = (itsTable.getSelectedRow() / 3) * 3;
                                strTmpSelection = (String) itsTable.getValueAt(selected_row + 1, 2);
                                strTmpSelection = "Wild Probe: " + strTmpSelection + "\n" + "Mutant Probe: " + (String) itsTable.getValueAt(selected_row + 2, 2);
                            }
                        } else {
                            // Exactly three rows: the wild and mutant rows are 1 and 2 with no
                            // group arithmetic.
                            strTmpSelection = (String) itsTable.getValueAt(1, 2);
                            strTmpSelection = "Wild Probe: " + strTmpSelection + "\n" + "Mutant Probe: " + (String) itsTable.getValueAt(2, 2);
                        }
                        CellValues.copyToClipboard(strTmpSelection);
                    } else {
                        selected_row = (itsTable.getSelectedRow() / 2) * 2;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 1, 2));
                    }
                } else {
                    // Tables of two rows or fewer copy the bases of row 1.
                    CellValues.copyToClipboard((String) itsTable.getValueAt(1, 2));
                }
            }
        });
        itsPopupMenu.add(itsCopyOligoMenuItem);

        // Same group arithmetic and offsets as Copy Probe, but the pair is labelled as wild and
        // mutant ASPE.
        itsCopyASPEMenuItem = new JMenuItem(new AbstractAction("Copy ASPE") {
            public void actionPerformed(ActionEvent evnt) {
                int selected_row = -1;
                selected_row = itsTable.getSelectedRow();
                String strTmpSelection = "";
                if (itsTableModel.getRowCount() > 2) {
                    String strSelectedSeq = (String) itsTableModel.getValueAt(2, 0);
                    if (strSelectedSeq.indexOf("Primer") != -1) {
                        selected_row = (itsTable.getSelectedRow() / 5) * 5;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 1, 2));
                    } else if (strSelectedSeq.indexOf("Mutant") != -1) {
                        if (itsTableModel.getRowCount() > 3) {
                            strSelectedSeq = (String) itsTableModel.getValueAt(3, 0);
                            if (strSelectedSeq.indexOf("Primer") != -1) {
                                selected_row = (itsTable.getSelectedRow() / 6) * 6;
                                strTmpSelection = (String) itsTable.getValueAt(selected_row + 1, 2);
                                strTmpSelection = "Wild ASPE: " + strTmpSelection + "\n" + "Mutant ASPE: " + (String) itsTable.getValueAt(selected_row + 2, 2);
                            } else {
                                selected_row = (itsTable.getSelectedRow() / 3) * 3;
                                strTmpSelection = (String) itsTable.getValueAt(selected_row + 1, 2);
                                strTmpSelection = "Wild ASPE: " + strTmpSelection + "\n" + "Mutant ASPE: " + (String) itsTable.getValueAt(selected_row + 2, 2);
                            }
                        } else {
                            strTmpSelection = (String) itsTable.getValueAt(1, 2);
                            strTmpSelection = "Wild ASPE: " + strTmpSelection + "\n" + "Mutant ASPE: " + (String) itsTable.getValueAt(2, 2);
                        }
                        CellValues.copyToClipboard(strTmpSelection);
                    } else {
                        selected_row = (itsTable.getSelectedRow() / 2) * 2;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 1, 2));
                    }
                } else {
                    CellValues.copyToClipboard((String) itsTable.getValueAt(1, 2));
                }
            }
        });
        itsPopupMenu.add(itsCopyASPEMenuItem);

        //Added for Sense and Anti-sense Primer
        itsCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER")) {

            // Copies the sense primer's bases from column 2. "Sense Primer" in row 1 means
            // four-row groups with the sense primer at offset 1. Otherwise, with more than four
            // rows, row 2 means five-row groups at offset 2, and row 3 means six-row groups at
            // offset 3. If none match, nothing is copied. Example: five-row groups with row 12
            // selected give a start of 10, so row 12 is copied.
            public void actionPerformed(ActionEvent evnt) {
                int selected_row = -1;
                selected_row = itsTable.getSelectedRow();
                String strTmpSelection = "";
                if (itsTableModel.getRowCount() > 2) {
                    if (((String) itsTableModel.getValueAt(1, 0)).indexOf("Sense Primer") != -1) {
                        selected_row = (itsTable.getSelectedRow() / 4) * 4;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 1, 2));
                    } else if (itsTableModel.getRowCount() > 4) {
                        String str = "";
                        if (((String) itsTableModel.getValueAt(2, 0)).indexOf("Sense Primer") != -1) {
                            selected_row = (itsTable.getSelectedRow() / 5) * 5;
                            CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 2, 2));
                        } else if (((String) itsTableModel.getValueAt(3, 0)).indexOf("Sense Primer") != -1) {
                            selected_row = (itsTable.getSelectedRow() / 6) * 6;
                            CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 3, 2));
                        }
                    }
                }
            }
        });
        itsPopupMenu.add(itsCopySensePrimerMenuItem);

        itsCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")) {

            // Uses the same group detection as the sense action, but reads the row just after the
            // sense primer. For example, five-row groups with row 12 selected give row 13.
            public void actionPerformed(ActionEvent evnt) {
                int selected_row = -1;
                selected_row = itsTable.getSelectedRow();
                String strTmpSelection = "";
                if (itsTableModel.getRowCount() > 2) {
                    if (((String) itsTableModel.getValueAt(1, 0)).indexOf("Sense Primer") != -1) {
                        selected_row = (itsTable.getSelectedRow() / 4) * 4;
                        CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 2, 2));
                    } else if (itsTableModel.getRowCount() > 4) {
                        String str = "";
                        if (((String) itsTableModel.getValueAt(2, 0)).indexOf("Sense Primer") != -1) {
                            selected_row = (itsTable.getSelectedRow() / 5) * 5;
                            CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 3, 2));
                        } else if (((String) itsTableModel.getValueAt(3, 0)).indexOf("Sense Primer") != -1) {
                            selected_row = (itsTable.getSelectedRow() / 6) * 6;
                            CellValues.copyToClipboard((String) itsTable.getValueAt(selected_row + 4, 2));
                        }
                    }
                }

            }
        });
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

        itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")) {

            // Concatenates every non-blank column-2 value in table order, each followed by a
            // newline, and copies the result.
            public void actionPerformed(ActionEvent evnt) {


                String strTmpSelection = "";
                for (int nRow = 0; nRow < itsTable.getRowCount(); nRow++) {
                    if (!"".equals(((String) itsTable.getValueAt(nRow, 2)).trim())) {
                        strTmpSelection = strTmpSelection + (String) itsTable.getValueAt(nRow, 2) + "\n";
                    }
                }
                CellValues.copyToClipboard(strTmpSelection);
            }
        });
        itsPopupMenu.add(itsCopyAllBasesMenuItem);

        itsCopyAllTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL")) {

            // Copies the tab-separated text built by getAllTableData.
            public void actionPerformed(ActionEvent evnt) {
                CellValues.copyToClipboard(getAllTableData());
            }
        });
        itsPopupMenu.add(itsCopyAllTableData);

        itsExportToFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE")) {

            public void actionPerformed(ActionEvent evnt) {
                try {
                    int isSysDefined = 0;
                    ((TopFrame) itsTopFrame).getApp();
                    // A file-chooser preference of 1 selects the native AWT FileDialog; any other
                    // value uses PFileChooser.
                    isSysDefined = AppContext.getAppPreferences().getFileChoserType();
                    ((TopFrame) itsTopFrame).getApp();
                    AppContext.getAppPreferences();
                    if (isSysDefined == 1) {
                        FileDialog saveDialog = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String selectedPath = "";
                        ((TopFrame) itsTopFrame).getApp();
                        String name = AppContext.getAppPreferences().getOutputPath();
                        String defaultFile = "Result.csv";
                        File folder = null;
                        folder = new File(name);
                        // The output folder is created first so the dialog can open in it.
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        saveDialog.setDirectory(name);
                        saveDialog.setFile(defaultFile);
                        saveDialog.show();

                        selectedPath = saveDialog.getDirectory();
                        String fileName = saveDialog.getFile();
                        // A null file name means the dialog was cancelled, so nothing is written.
                        if (fileName != null) {
                            // ".csv" is appended unless ".CSV" appears anywhere in the name,
                            // case-insensitively. For example, "data" becomes "data.csv", while
                            // "a.csv.bak" is kept as typed.
                            if (fileName.toUpperCase().indexOf(".CSV") != -1) {
                                selectedPath = selectedPath + fileName;
                            } else {
                                selectedPath = selectedPath + fileName + ".csv";
                            }
                            CellValues.saveToFile(getAllTableData(), selectedPath);
                            SiteLauncher.displaySite("file://" + selectedPath);
                        }
                    } else {
                        ((TopFrame) itsTopFrame).getApp();
                        String name = AppContext.getAppPreferences().getOutputPath() + System.getProperty("file.separator") + "Result.csv";
                        File oFile = new File(name);
                        // Creates the parent of the default Result.csv path so the chooser can
                        // preselect it.
                        if (!oFile.getParentFile().exists()) {
                            oFile.getParentFile().mkdirs();
                        }
                        oFile = null;
                        oFile = new File(name);
                        PFileChooser pfc = new PFileChooser(oFile);
                        pfc.setHomeButtonToolTip(AppContext.APP_NAME);
                        pfc.setHomeButtonText(AppContext.APP_NAME);
                        pfc.setApproveButtonMnemonic(83);
                        pfc.setSelectedFile(new File(name));

                        int retval = pfc.showSaveDialog(itsTopFrame);
                        String absolutePath = "";
                        // Only an approved selection is written; cancel or error leaves no file.
                        if (retval == JFileChooser.APPROVE_OPTION) {
                            absolutePath = pfc.getSelectedFile().getAbsolutePath().toString();
                            if (absolutePath.toUpperCase().indexOf(".CSV") == -1) {
                                absolutePath = absolutePath + ".csv";
                            }
                            CellValues.saveToFile(getAllTableData(), absolutePath);
                            SiteLauncher.displaySite("file://" + absolutePath);
                        }
                    }
                } catch (Exception ioe) {
                    ioe.printStackTrace();
                    // Any failure, including I/O, is printed and shown in an error dialog titled
                    // "Save", with the message converted through String.valueOf so a null message
                    // still displays.
                    JOptionPane.showMessageDialog(itsTopFrame, String.valueOf(ioe.getMessage()), "Save", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        itsPopupMenu.add(itsExportToFileTableData);


        //Add for Export to HTML File

        itsExportToHTMLFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE")) {

            // Writes the table as HTML through HtmlTableWriter and then opens the file, with the
            // same two dialog paths as the CSV export.
            public void actionPerformed(ActionEvent evnt) {

                try {
                    int isSysDefined = 0;
                    ((TopFrame) itsTopFrame).getApp();
                    isSysDefined = AppContext.getAppPreferences().getFileChoserType();
                    ((TopFrame) itsTopFrame).getApp();
                    AppContext.getAppPreferences();
                    if (isSysDefined == 1) {
                        FileDialog saveDialog = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String selectedPath = "";
                        ((TopFrame) itsTopFrame).getApp();
                        String name = AppContext.getAppPreferences().getOutputPath();
                        String defaultFile = "Result.html";
                        File folder = null;
                        folder = new File(name);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        saveDialog.setDirectory(name);
                        saveDialog.setFile(defaultFile);
                        saveDialog.show();

                        selectedPath = saveDialog.getDirectory();
                        String fileName = saveDialog.getFile();
                        if (fileName != null) {
                            // A name containing ".HTML" or ".HTM" in any case is kept; otherwise
                            // ".html" is appended.
                            if (fileName.toUpperCase().indexOf(".HTML") != -1 || fileName.toUpperCase().indexOf(".HTM") != -1) {
                                selectedPath = selectedPath + fileName;
                            } else {
                                selectedPath = selectedPath + fileName + ".html";
                            }
                            HtmlTableWriter html = new HtmlTableWriter(itsTable, selectedPath);
                            SiteLauncher.displaySite("file://" + selectedPath);
                        }
                    } else {
                        ((TopFrame) itsTopFrame).getApp();
                        String name = AppContext.getAppPreferences().getOutputPath() + System.getProperty("file.separator") + "Result.html";
                        File oFile = new File(name);
                        if (!oFile.getParentFile().exists()) {
                            oFile.getParentFile().mkdirs();
                        }
                        oFile = null;
                        oFile = new File(name);
                        PFileChooser pfc = new PFileChooser(oFile);
                        pfc.setHomeButtonToolTip(AppContext.APP_NAME);
                        pfc.setHomeButtonText(AppContext.APP_NAME);
                        pfc.setApproveButtonMnemonic(83);
                        pfc.setSelectedFile(new File(name));

                        int retval = pfc.showSaveDialog(itsTopFrame);
                        String absolutePath = "";
                        if (retval == JFileChooser.APPROVE_OPTION) {
                            absolutePath = pfc.getSelectedFile().getAbsolutePath().toString();
                            if (absolutePath.toUpperCase().indexOf(".HTML") == -1 && absolutePath.toUpperCase().indexOf(".HTM") == -1) {
                                absolutePath = absolutePath + ".html";
                            }
                            HtmlTableWriter html = new HtmlTableWriter(itsTable, absolutePath);
                            SiteLauncher.displaySite("file://" + absolutePath);
                        }
                    }
                } catch (Exception ioe) {
                    // Unlike the CSV export, failures here are only printed, and no dialog is
                    // shown.
                    ioe.printStackTrace();
                }

            }
        });
        itsPopupMenu.add(itsExportToHTMLFileTableData);

        // Right-clicks on the table reach the popup through this listener.
        itsTable.addMouseListener(new TablePopupListener(this));

    }

    /**
     * Builds tab-separated text in view column order: a line of column names, a line of units,
     * then one line per row. Every field, including the last on a line, is followed by a tab. A
     * null cell value is written as the text "null" by string concatenation.
     */
    final String getAllTableData() {
        int rows = itsTable.getRowCount();
        int cols = itsTable.getColumnCount();
        StringBuffer tableData = new StringBuffer();
        ColumnInfo colInfo = null;
        for (int cnt = 0; cnt < cols; cnt++) {
            // The header value is the ColumnInfo set by initTableHeaderRenderer; the cast fails if
            // a header value was replaced with another type.
            colInfo = (ColumnInfo) itsTable.getColumn(itsTable.getColumnName(cnt)).getHeaderValue();
            tableData.append(colInfo.getName() + "\t");
        }
        tableData.append("\n");

        for (int cnt = 0; cnt < cols; cnt++) {
            colInfo = (ColumnInfo) itsTable.getColumn(itsTable.getColumnName(cnt)).getHeaderValue();
            tableData.append(colInfo.getUnit() + "\t");
        }
        tableData.append("\n");

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                tableData.append(itsTable.getValueAt(row, col) + "\t");
            }
            tableData.append("\n");
        }

        return tableData.toString();

    }

    /**
     * Warns about whichever primer Tm is below the optimum. When both are below, it names the
     * lower one, and a tie names sense. Example: sense 58, antisense 55, optimum 60 names
     * antisense. With neither below, it returns an empty string. The optimum is appended as a
     * float, such as "60.0".
     */
    public String updateWarningMessage(float sense, float anti, float taqOptTm) {
        String msg = "";
        String prefMsg = " \n" + MSGBundle.getValue("PRIMER_WARNING_MSG_1");
        String postMsg = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
        String tailMsg = MSGBundle.getValue("PRIMER_WARNING_MSG_3");
        float senseTmp = sense;
        float antiTmp = anti;
        float optTmp = taqOptTm;
        if (senseTmp < optTmp && antiTmp < optTmp) {
            if (senseTmp > antiTmp) {
                msg = prefMsg + optTmp + postMsg + " anti-sense" + tailMsg;
            } else {
                msg = prefMsg + optTmp + postMsg + " sense" + tailMsg;
            }
        } else if (senseTmp < optTmp) {
            msg = prefMsg + optTmp + postMsg + " sense" + tailMsg;
        } else if (antiTmp < optTmp) {
            msg = prefMsg + optTmp + postMsg + " anti-sense" + tailMsg;
        }
        return msg;
    }

    /**
     * The sense primer Tm is 2 rows into the group, in column 5. With no selection, -1 / 5 * 5 is
     * 0, so the first group is read. A missing cell, non-numeric text or no primer result returns
     * 0.
     */
    final float getSensePrimerTm() {
        try {
            // Rows come in groups of five; start of the selected group
            int noOfRows = 5;
            int selectedRow = itsTable.getSelectedRow() / noOfRows * noOfRows;

            String tmpStr = new String();
            if (selectedRow < 0) {
                return 0;
            }

            tmpStr = "";
            if (isPrimerResultExists) {
                tmpStr = (String) itsTable.getValueAt(selectedRow + 2, 5);
            }
            return Float.parseFloat(tmpStr);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Reads the antisense primer's Tm three rows into the five-row group, in column 5. Example:
     * row 7 selected gives a group start of 5, so row 8 is read. Missing, non-numeric or absent
     * results return 0.
     */
    final float getAntiSensePrimerTm() {
        try {
            int noOfRows = 5;
            int selectedRow = itsTable.getSelectedRow() / noOfRows * noOfRows;

            String tmpStr = new String();
            if (selectedRow < 0) {
                return 0;
            }

            tmpStr = "";
            if (isPrimerResultExists) {
                tmpStr = (String) itsTable.getValueAt(selectedRow + 3, 5);
            }
            return Float.parseFloat(tmpStr);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Reads column 13 of the row four into the five-row group. Any exception, such as an index
     * outside the model or text that is not a number, returns 0, as does an absent primer result.
     */
    final float getTaqOptTm() {
        try {
            int noOfRows = 5;
            int selectedRow = itsTable.getSelectedRow() / 5 * 5;

            String tmpStr = new String();
            if (selectedRow < 0) {
                return 0;
            }
            tmpStr = "";
            if (isPrimerResultExists) {
                tmpStr = (String) itsTable.getValueAt(selectedRow + 4, 13);
            }
            return Float.parseFloat(tmpStr);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Must be called before the table renders or the popup opens, since both use this frame.
     */
    public void setTopFrame(TopFrame p_topFrame) {
        itsTopFrame = p_topFrame;
    }

    /**
     * Uses itsErrorLabel from init, so init must run first. The fixed caption sits on the left and
     * the coloured message fills the rest.
     */
    protected JPanel createErrorPanel() {

        JPanel errorPanel = new JPanel();
        errorPanel.setLayout(new BorderLayout());
        JLabel errorLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        itsErrorLabel.setForeground(TableColumns.ERROR_COLOR);
        errorPanel.add(errorLabel, BorderLayout.WEST);
        errorPanel.add(itsErrorLabel, BorderLayout.CENTER);
        JPanel Errpanel = new JPanel();
        Errpanel.setLayout(new BoxLayout(Errpanel, BoxLayout.Y_AXIS));
        Errpanel.add(errorPanel);
        return Errpanel;
    }

    /**
     * The label always shows the text as given. Only the tooltip uses the HTML form, which breaks
     * after the 110th character. Example: 150 characters give "<html>" plus the first 110, "<br>",
     * then the last 40. A tooltip is set for strings longer than one character and cleared
     * otherwise, and a null argument throws.
     */
    public void setError(String p_strError) {
        String strError = p_strError;
        if (strError.length() > 110) {
            String strTmpError = strError.substring(0, 110) + "<br>";
            strError = "<html>" + strTmpError + (strError.substring(110, strError.length()));
        }
        itsErrorLabel.setText(p_strError);
        if (strError.length() > 1) {
            itsErrorLabel.setToolTipText(strError);
        } else {
            itsErrorLabel.setToolTipText(null);
        }
    }
}
