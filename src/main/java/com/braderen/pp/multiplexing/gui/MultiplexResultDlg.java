/*
 * Modal dialog listing primer dimers in a four-column table: accessions, primer type, an aligned
 * drawing of the two primers, and the maximum delta G. Callers add each dimer through addRow.
 * addRow builds the three text lines with bondFormation and otherBond, wraps each column in a
 * fresh MultiplexPanel and inserts the row so that delta G values stay ascending. The three line
 * fields are scratch state shared by those methods for the row being built. showDlg then sets the
 * row height from the first row's panel and shows the dialog.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MultiplexResultDlg extends PAbstractDlg
{
    private JTable itsMultiplexResultTbl;
    private MultiplexPanel itsAccNoPanel;
    private MultiplexPanel itsTypePanel;
    private MultiplexPanel itsPrimerSeqPanel;
    private MultiplexPanel itsMaxDGPanel;
    private MultiplexCellRenderer itsMultiplexRenderer;
    private int itsMultiplexFor;
    /**
     * itsFirstLine, itsMidLine and itsLastLine are rewritten for each row by bondFormation and
     * otherBond and then copied into that row's panels.
     */
    private String itsFirstLine;
    private String itsMidLine;
    private String itsLastLine;
    private String itsHelpFile;
    
    public MultiplexResultDlg(final TopFrame itsParentFrame, final int type, final String itsHelpFile, final String s) {
        super(itsParentFrame, s);
        this.itsMultiplexRenderer = new MultiplexCellRenderer(this);
        this.itsFirstLine = "";
        this.itsMidLine = "";
        this.itsLastLine = "";
        this.itsMultiplexFor = type;
        this.itsHelpFile = itsHelpFile;
        this.initializeComponents();
        this.setLayout();
        this.setColumnSize();
        // Gives OK, Cancel and Help the preferred size of the wider of OK and Cancel so the
        // buttons match; Help's own width is not compared.
        if (this.itsOkBtn.getPreferredSize().width > this.itsCancelBtn.getPreferredSize().width) {
            this.itsHelpBtn.setPreferredSize(this.itsOkBtn.getPreferredSize());
            this.itsCancelBtn.setPreferredSize(this.itsOkBtn.getPreferredSize());
        }
        else {
            this.itsHelpBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());
            this.itsOkBtn.setPreferredSize(this.itsCancelBtn.getPreferredSize());
        }
        this.pack();
    }
    
    /**
     * Widens the packed dialog by 1.7 when os.name contains MAC and os.version contains 10.6,
     * otherwise by 1.3. It also cuts the height to 85 percent and then centres the dialog on
     * screen. For example, a packed 500 by 400 becomes 650 by 340 in the second case.
     */
    public void pack() {
        super.pack();
        this.setModal(true);
        this.setResizable(true);
        boolean b = false;
        if (System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 & System.getProperty("os.version").indexOf("10.6") > -1) {
            b = true;
        }
        int n;
        if (b) {
            n = (int)(this.getPreferredSize().width * 1.7);
        }
        else {
            n = (int)(this.getPreferredSize().width * 1.3);
        }
        final int n2 = (int)(this.getHeight() * 0.85);
        this.setSize(n, n2);
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension size = this.getSize();
        this.setLocation(screenSize.width / 2 - size.width / 2, screenSize.height / 2 - size.height / 2);
    }
    
    protected void initializeComponents() {
        super.initializeComponents();
        this.itsAccNoPanel = new MultiplexPanel();
        this.itsMaxDGPanel = new MultiplexPanel();
        this.itsPrimerSeqPanel = new MultiplexPanel();
        this.itsTypePanel = new MultiplexPanel();
        // The 6 by 4 size is discarded when setModel installs the empty four-column model below.
        // Cells are not editable and the table is disabled, so it only displays rows.
        this.itsMultiplexResultTbl = new JTable(6, 4) {
            public boolean isCellEditable(final int n, final int n2) {
                return false;
            }
        };
        this.itsMultiplexResultTbl.setEnabled(false);
        final Vector<ColumnInfo> vector = new Vector<ColumnInfo>();
        vector.add(new ColumnInfo(MenuBundle.getValue("ACCESSION_LBL")));
        vector.add(new ColumnInfo("Type"));
        vector.add(new ColumnInfo(MenuBundle.getValue("PRIMER_SEQ_LBL")));
        vector.add(new ColumnInfo(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1")));
        final PDefaultTableModel tableModel = new PDefaultTableModel(new Vector<Object>(), vector);
        this.itsMultiplexResultTbl.setModel(tableModel);
        final JTableHeader tableHeader = this.itsMultiplexResultTbl.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));
        this.initTableHeaderRenderer(this.itsMultiplexResultTbl);
    }
    
    public void initTableHeaderRenderer(final JTable table) {
        HeaderStyleRenderer headerStyleRenderer = null;
        // Each column gets its own renderer instance. The header value is the ColumnInfo itself,
        // and its toString becomes the column identifier.
        for (int i = 0; i < table.getModel().getColumnCount(); ++i) {
            headerStyleRenderer = new HeaderStyleRenderer();
            headerStyleRenderer.setHeaderStyle(TableColumns.HEADER_STYLE);
            table.getColumnModel().getColumn(i).setHeaderRenderer(headerStyleRenderer);
            // Relies on the model being a PDefaultTableModel; the cast fails for any other model.
            final ColumnInfo value = (ColumnInfo)((PDefaultTableModel)table.getModel()).getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(value);
            table.getColumnModel().getColumn(i).setIdentifier(value.toString());
        }
    }
    
    protected void setLayout() {
        final JScrollPane component = new JScrollPane(this.itsMultiplexResultTbl);
        this.getContentPane().add(component, "Center");
        this.getContentPane().add(this.btnPanel(), "South");
    }
    
    protected void actions(final ActionEvent actionEvent) {
        // The two checks are independent. OK sets itsOption to 0 and disposes the dialog; Help
        // opens the help file given at construction, and a failure there is only printed.
        if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            this.itsOption = 0;
            this.dispose();
        }
        if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.itsHelpFile);
                this.itsHelpDialog.showHelp();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private JPanel btnPanel() {
        // FlowLayout alignment 2 is FlowLayout.RIGHT.
        final JPanel panel = new JPanel(new FlowLayout(2));
        panel.add(this.itsOkBtn);
        panel.add(this.itsHelpBtn);
        return panel;
    }
    
    /**
     * s and s2 are the two accessions, s3 and s4 the type labels, s5 and s6 the primer bases, and
     * b and b2 tell whether each is a sense primer. n is the delta G and s7 the dimer sequence.
     * The second primer is wrapped as '5 ... '3 so that, once bondFormation reverses it, it reads
     * 3' ... 5' under the first.
     */
    public void addRow(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final boolean b, final boolean b2, final float n, final String s7) {
        this.bondFormation("5' " + s5 + " 3'", new StringBuilder("'5 ").append(s6).append(" '3").toString(), s7, b, b2);
        // Must follow bondFormation, since otherBond reads the three lines it has just set.
        this.itsMidLine = this.otherBond();
        // Fresh panels for each row, because the table keeps references to them; reusing the old
        // ones would make rows share the same labels.
        this.itsAccNoPanel = new MultiplexPanel();
        this.itsMaxDGPanel = new MultiplexPanel();
        this.itsPrimerSeqPanel = new MultiplexPanel();
        this.itsTypePanel = new MultiplexPanel();
        this.itsAccNoPanel.setUpperLabelText(s);
        this.itsAccNoPanel.setLowerLabelText(s2);
        this.itsTypePanel.setUpperLabelText(s3, b);
        this.itsTypePanel.setLowerLabelText(s4, b2);
        this.itsPrimerSeqPanel.setUpperLabelText(this.itsFirstLine, b);
        this.itsPrimerSeqPanel.setMidLabelText(this.itsMidLine);
        this.itsPrimerSeqPanel.setLowerLabelText(this.itsLastLine, b2);
        this.itsMaxDGPanel.setDG(CellValues.formatFloat(n));
        // rows are kept sorted by ascending delta G
        if (this.getMultiplexTable().getRowCount() != 0) {
            boolean addRow = false;
            for (int rowCount = this.getMultiplexTable().getRowCount(), i = 0; i < rowCount; ++i) {
                // Column 3 holds the delta G panel. setDG re-added its lower label, which moves it
                // to the end of the child list, so component 2 is the label carrying the delta G
                // text.
                final JLabel component = (JLabel)((JPanel)((DefaultTableModel)this.getMultiplexTable().getModel()).getValueAt(i, 3)).getComponent(2);
                final DecimalFormat decimalFormat = new DecimalFormat("#0.0#");
                float floatValue = 0.0f;
                try {
                    // Text that fails to parse counts as 0.0.
                    floatValue = decimalFormat.parse(component.getText()).floatValue();
                }
                catch (ParseException ex) {
                    ex.printStackTrace();
                }
                // Inserts before the first row with a larger value, so equal values keep arrival
                // order. With rows at -3.5 and -1.2 and n = -2.0, the new row goes in at index 1.
                if (n < floatValue) {
                    ((DefaultTableModel)this.getMultiplexTable().getModel()).insertRow(i, new Object[] { this.itsAccNoPanel, this.itsTypePanel, this.itsPrimerSeqPanel, this.itsMaxDGPanel });
                    addRow = true;
                    break;
                }
            }
            // No larger value was found, so the row goes at the end.
            if (!addRow) {
                ((DefaultTableModel)this.getMultiplexTable().getModel()).addRow(new Object[] { this.itsAccNoPanel, this.itsTypePanel, this.itsPrimerSeqPanel, this.itsMaxDGPanel });
            }
        }
        else {
            ((DefaultTableModel)this.getMultiplexTable().getModel()).addRow(new Object[] { this.itsAccNoPanel, this.itsTypePanel, this.itsPrimerSeqPanel, this.itsMaxDGPanel });
        }
        final TableColumnModel columnModel = this.itsMultiplexResultTbl.getColumnModel();
        // One renderer instance serves all four columns; it is set again after every added row.
        columnModel.getColumn(0).setCellRenderer(this.itsMultiplexRenderer);
        columnModel.getColumn(1).setCellRenderer(this.itsMultiplexRenderer);
        columnModel.getColumn(2).setCellRenderer(this.itsMultiplexRenderer);
        columnModel.getColumn(3).setCellRenderer(this.itsMultiplexRenderer);
    }
    
    public JTable getMultiplexTable() {
        return this.itsMultiplexResultTbl;
    }
    
    // Aligns the first primer above the reversed second one so the bonding bases line up, marked with '|'.
    public void bondFormation(final String itsFirstLine, final String s, final String s2, final boolean b, final boolean b2) {
        // All three lines are cleared first, so when either index is -1 no branch runs and the row
        // gets empty lines.
        this.itsFirstLine = "";
        this.itsMidLine = "";
        this.itsLastLine = "";
        int indexOf = -1;
        int indexOf2 = -1;
        final String reverse = this.reverse(s);
        indexOf = itsFirstLine.indexOf(s2);
        // The dimer sequence is looked up as written in the first primer and as its complement in
        // the reversed second primer.
        indexOf2 = reverse.indexOf(this.complement(s2));
        // A run of spaces used for padding; offsets are cut from it with substring.
        final String s3 = "                                                                                                                                                                                                    ";
        if (indexOf >= indexOf2 && indexOf > -1 && indexOf2 > -1) {
            this.itsFirstLine = itsFirstLine;
            this.itsMidLine = s3.substring(0, indexOf);
            for (int i = 0; i < s2.length(); ++i) {
                this.itsMidLine = String.valueOf(this.itsMidLine) + "|";
            }
            this.itsLastLine = String.valueOf(s3.substring(0, indexOf - indexOf2)) + reverse;
        }
        // Otherwise the first line is shifted right instead, by indexOf2 - indexOf, and the bars
        // start at indexOf2.
        if (indexOf < indexOf2 && indexOf > -1 && indexOf2 > -1) {
            this.itsFirstLine = String.valueOf(s3.substring(0, indexOf2 - indexOf)) + itsFirstLine;
            this.itsMidLine = s3.substring(0, indexOf2);
            for (int j = 0; j < s2.length(); ++j) {
                this.itsMidLine = String.valueOf(this.itsMidLine) + "|";
            }
            this.itsLastLine = reverse;
        }
    }
    
    private String reverse(final String s) {
        return new StringBuffer(s).reverse().toString();
    }
    
    /**
     * Characters other than upper-case A, C, G and T are left unchanged.
     */
    private String complement(final String s) {
        final StringBuffer sb = new StringBuffer(s);
        for (int i = 0; i < sb.length(); ++i) {
            final char char1 = sb.charAt(i);
            switch (char1) {
                case 65: {
                    sb.setCharAt(i, 'T');
                    break;
                }
                case 67: {
                    sb.setCharAt(i, 'G');
                    break;
                }
                case 71: {
                    sb.setCharAt(i, 'C');
                    break;
                }
                case 84: {
                    sb.setCharAt(i, 'A');
                    break;
                }
            }
        }
        return sb.toString();
    }
    
    private String reverseComp(final String s) {
        return this.complement(this.reverse(s));
    }
             
    // Pads the middle line and marks further complementary positions outside the main bond.
    private String otherBond() {
        final String s = "                                                                                                                                                                                                ";
        final StringBuffer sb = new StringBuffer(this.itsMidLine);
        // Pads the bars out to the length of the shorter of the first and last lines, so the loop
        // below can index all three. In the example above, lines of 11 characters and a
        // 7-character mid line get 4 spaces.
        sb.append(s.substring(0, Math.min(this.itsFirstLine.length(), this.itsLastLine.length()) - this.itsMidLine.length()));
        for (int i = 0; i < Math.min(this.itsFirstLine.length(), this.itsLastLine.length()); ++i) {
            // A position already marked '|' keeps its mark; any other position where the upper
            // base pairs with the base below gets a broken bar.
            if (this.itsFirstLine.charAt(i) == this.complement(this.itsLastLine.charAt(i)) && sb.charAt(i) != '|') {
                sb.setCharAt(i, '\u00a6');
            }
        }
        return sb.toString();
    }
    
    /**
     * Anything other than A, T, C or G, including N itself, maps to N.
     */
    private char complement(final char c) {
        if (c == 'A') {
            return 'T';
        }
        if (c == 'T') {
            return 'A';
        }
        if (c == 'C') {
            return 'G';
        }
        if (c == 'G') {
            return 'C';
        }
        if (c == 'N') {
            return 'N';
        }
        return 'N';
    }
    
    /**
     * Each column starts from the pixel width of its header text. The type column gets 20 extra
     * pixels. The primer sequence column is widened three times under the same os.name and
     * os.version check as pack, and 1.2 times otherwise.
     */
    private void setColumnSize() {
        final TableColumnModel columnModel = this.itsMultiplexResultTbl.getColumnModel();
        final FontMetrics fontMetrics = this.itsMultiplexResultTbl.getFontMetrics(this.itsMultiplexResultTbl.getFont());
        final int[] array = new int[columnModel.getColumnCount()];
        array[0] = fontMetrics.stringWidth(MenuBundle.getValue("ACCESSION_LBL"));
        array[1] = fontMetrics.stringWidth("Type") + 20;
        if (System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 & System.getProperty("os.version").indexOf("10.6") > -1) {
            array[2] = fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL")) * 3;
        }
        else {
            array[2] = (int)(fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL")) * 1.2);
        }
        array[3] = fontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));
        for (int i = 0; i < columnModel.getColumnCount(); ++i) {
            columnModel.getColumn(i).setPreferredWidth(array[i]);
        }
    }
    
    protected Component getIntiatorComponent() {
        return null;
    }
    
    public int showDlg() {
        // n serves both as the row read, which is the first row, and as the cursor type; cursor
        // type 0 is Cursor.DEFAULT_CURSOR.
        final int n = 0;
        final TableModel model = this.itsMultiplexResultTbl.getModel();
        if (model.getRowCount() != 0) {
            // Every row takes the height of the first row's sequence panel, which stacks the three
            // aligned lines; with no rows the height is left as it was.
            this.itsMultiplexResultTbl.setRowHeight((int)((MultiplexPanel)model.getValueAt(n, 2)).getPreferredSize().getHeight());
        }
        this.setCursor(new Cursor(n));
        return super.showDlg();
    }

    /**
     * Stacks three labels on a white background: the upper one in North, the lower one in South
     * and the middle one in Center.
     */
    class MultiplexPanel extends JPanel
    {
        private JLabel itsUpperLbl;
        private JLabel itsLowerLbl;
        private JLabel itsMidLbl;
        
        public MultiplexPanel() {
            this.itsUpperLbl = new JLabel();
            this.itsLowerLbl = new JLabel();
            this.itsMidLbl = new JLabel();
            this.setLayout(new BorderLayout());
            this.add(this.itsUpperLbl, "North");
            this.add(this.itsLowerLbl, "South");
            this.add(this.itsMidLbl, "Center");
            this.setBackground(Color.white);
        }
        
        /**
         * The two-argument setters also apply a 14-point plain font and colour the text blue for a
         * sense primer and the antisense colour otherwise; the one-argument setters change only
         * the text.
         */
        public void setLowerLabelText(final String text, final boolean b) {
            this.itsLowerLbl.setText(text);
            this.itsLowerLbl.setFont(new Font(CellValues.FONT_NAME, 0, 14));
            if (b) {
                this.itsLowerLbl.setForeground(Color.blue);
            }
            else {
                this.itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            }
        }
        
        public void setLowerLabelText(final String text) {
            this.itsLowerLbl.setText(text);
        }
        
        public void setUpperLabelText(final String text, final boolean b) {
            this.itsUpperLbl.setText(text);
            this.itsUpperLbl.setFont(new Font(CellValues.FONT_NAME, 0, 14));
            if (b) {
                this.itsUpperLbl.setForeground(Color.blue);
            }
            else {
                this.itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            }
        }
        
        public void setMidLabelText(final String text) {
            this.itsMidLbl.setText(text);
            this.itsMidLbl.setFont(new Font(CellValues.FONT_NAME, 0, 14));
        }
        
        public void setUpperLabelText(final String text) {
            this.itsUpperLbl.setText(text);
        }
        
        /**
         * Re-adding the lower label to Center takes it out of South and makes it the laid-out
         * centre in place of the middle label, so the delta G shows centred. It also moves the
         * label to child index 2, which addRow reads.
         */
        public void setDG(final String text) {
            this.itsLowerLbl.setText(text);
            this.add(this.itsLowerLbl, "Center");
        }
    }
}
