/*
 * Shows a fixed-size dialog with a table of the capture probes returned for the selected sequence
 * and the primer pairs chosen for them, plus a popup menu that copies bases or the whole table and
 * exports it to a file. The constructor builds the table, lays it out, adds the popup menu and
 * sizes the window, and only then calls fetchData, which reads the probe result set and primer
 * pair data and replaces the model's rows. Every row vector built here keeps a row flag at column
 * 17: 0 for probes, 3 and 4 for sense and anti-sense primers, 5 for products and 6 for blank
 * separators. Cell coloring, getProbeRow and setAction all read that flag, and the copy actions
 * read bases from column 2. The table model given to the constructor has to be a
 * PDefaultTableModel, because headers and data are set through that type.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <p>
 * <b>Description :</b> This class implements the JDialog which displays report of probes and primers
 * which have not been included in any set for given MSA.
 * </p>
 */

public class PPlexMuxErrorResultDlg
    extends PAbstractDlg
{
    /** Popup Menu for the table. */
    protected JPopupMenu itsPopupMenu;

    /** Table model of the table. */
    private TableModel itsMuxSetResultTableModel;

    /** Table of diagnosed probe result report. */
    JTable itsMuxSetResultTbl;

    /** Name of the help hypertext file. */
    private String itsHelpFileName = "";

    /** Represents the capture probe row in the table */
    public static final int CAPTURE_PROBE_ROW       = 0;

    /** Represents the wild probe row in the table */
    public static final int WILD_PROBE_ROW          = 1;

    /** Represents the mutant probe row in the table */
    public static final int MUTANT_PROBE_ROW        = 2;

    /** Represents the sense primer row in the table */
    public static final int SENSE_PRIMER_ROW        = 3;

    /** Represents the anti-sense primer row in the table */
    public static final int ANTI_SENSE_PRIMER_ROW   = 4;

    /** Represents the product row in the table */
    public static final int PRODUCT_ROW             = 5;

    /** Represents the blank row in the table */
    public static final int BLANK_ROW              = 6;

    /** CopyAntiSensePrimer menu item in popup menu for table. */
    JMenuItem aCopyAntiSensePrimerMenuItem;

    /** CopySensePrimer menu item in popup menu for table. */
    JMenuItem aCopySensePrimerMenuItem;

    /**
     * Constructor for the PPlexMuxErrorResultDlg.
     * 
     * @param aParent TopFrame object.
     * @param aTitle Title String.
     * @param aMuxSetResultTableModel TableModel object.
     * @param aHelpFileName Name of hypertext file.
     */
    public PPlexMuxErrorResultDlg(TopFrame aParent, String aTitle,
        TableModel aMuxSetResultTableModel, String aHelpFileName)
    {
        super(aParent, aTitle);
        itsHelpFileName = aHelpFileName;
        itsMuxSetResultTableModel = aMuxSetResultTableModel;

        // initializeComponents must run first because it creates itsMuxSetResultTbl. Without it,
        // setLayout would wrap nothing in the scroll pane and addPopupMenu would throw when it
        // adds its mouse listener to a null table.
        initializeComponents();
        setLayout();
        addPopupMenu();

        // pack fixes the size at 600 by 250 and positions the window while the table is still
        // empty, so the position comes from the packed size and not from the data.
        pack();

        // Rows are filled only now, after sizing, and the window is not packed again, so it keeps
        // 600 by 250 whatever the row count.
        fetchData();
        this.addWindowListener(new ExportManager(this));
    }

    /**
     * Insantiates the Swing components and does any other neccessary initialization.
     */
    @Override
    protected void initializeComponents()
    {
        // super.initializeComponents runs before init, and setTableHeaders needs the table that
        // init creates, so these three calls keep this order.
        super.initializeComponents();
        init();
        setTableHeaders(itsMuxSetResultTbl);
    }

    /**
     * Set unit and sort button for each header
     * 
     * @param _myTable table for which unit and sort button is set
     */
    public void setTableHeaders(JTable _myTable) {
		
		((PDefaultTableModel)_myTable.getModel()).initHeaders(_myTable.getTableHeader());
		
		// One renderer instance, taken from the model, serves every header; setImages stores the
		// images for each column in it, keyed by the column index i.
		HeaderUnitSortButtonRenderer massUnitButtonRender = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel)_myTable.getModel()).getHeaderRenderer();
		
		// Loops over the model's columns but indexes the table's column model with the same i, so
		// it relies on one view column per model column in model order, as JTable builds them when
		// it creates columns from the model.
		for (int i = 0; i < _myTable.getModel().getColumnCount(); i++){
			_myTable.getColumnModel().getColumn(i).setHeaderRenderer(massUnitButtonRender);
			ColumnInfo _colInfo = (ColumnInfo) ((PDefaultTableModel)_myTable.getModel()).getColVector().get(i);
			massUnitButtonRender.setImages(i, _colInfo.getUnitImage(), _colInfo.getSortImage(), "");
			// The header value becomes the column's ColumnInfo and the identifier its string form;
			// getAllTableData later looks columns up by name and casts these header values back to
			// ColumnInfo for titles and subtitles.
			_myTable.getColumnModel().getColumn(i).setHeaderValue(_colInfo);
			_myTable.getColumnModel().getColumn(i).setIdentifier(((ColumnInfo)_colInfo).toString());
		}
	}
    
    /**
     * Initiate components and set table model on corresponding table.
     */
    protected void init()
    {
        itsMuxSetResultTbl = new JTable()
        {
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) 
            { 
                // Colors rows without a custom renderer: the default renderer for the column class
                // is asked for its component with a null value only to reach it, its foreground is
                // set from the row flag, and the same renderer is returned for JTable to paint the
                // real value.
                TableCellRenderer tip = getDefaultRenderer(getColumnClass(column));
                
                // For DefaultTableCellRenderer the component is the renderer itself, and
                // setForeground on it also sets the color used for unselected cells, so the color
                // carries into the real rendering call that JTable makes next.
                Component component = tip.getTableCellRendererComponent(this, null, false,
                    false, row, column);
                setForegroundColor(component, row, column);

                return tip; 
            }
        };

        // The model is set before setColumnSize because the column model is built from it, and
        // setColumnSize indexes columns up to 11.
        itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
        itsMuxSetResultTbl.setFocusable(false);
        setColumnSize(itsMuxSetResultTbl);
        // added for header
        JTableHeader header = itsMuxSetResultTbl.getTableHeader();

        // Reordering is off so view column indexes stay equal to model indexes; the copy actions
        // read view column 2 and getAllTableData walks columns by view index.
        header.setReorderingAllowed(false);
        // The header height is fixed at 38 pixels, with whatever width the header reports at this
        // point; showDialog later resets the preferred size to the header's realized width.
        header.setPreferredSize(new Dimension(header.getWidth(), 38));
        // Single selection matches the copy actions, which act only on getSelectedRow.
        itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Sets the display color of cellrender component according to the oligo type.
     * 
     * @param component Component whose display color will be set.
     * @param row Row number.
     * @param column Column number.
     */
    protected void setForegroundColor(Component component, int row, int column)
    {

        // Column 17 holds the row flag that every row vector in this class puts there, and the
        // cast expects an Integer in it. Each probe row carries 0 whatever its oligo type, primer
        // rows 3 or 4, product rows 5 and blank rows 6.
        int probeType = (Integer) itsMuxSetResultTableModel.getValueAt(row, 17);

        switch (probeType)
        {
            // Flag 0 marks each probe row fetchData builds, so capture, wild and mutant probes are
            // all gray.
            case CAPTURE_PROBE_ROW:
            {
                component.setForeground(Color.gray);
                break;
            }

            case SENSE_PRIMER_ROW:
            {
                component.setForeground(Color.blue);
                break;
            }

            case ANTI_SENSE_PRIMER_ROW:
            {
                component.setForeground(Color.magenta);
                break;
            }

            case PRODUCT_ROW:
            {
                component.setForeground(Color.black);
                break;
            }

            case BLANK_ROW:
            {
                component.setForeground(Color.black);
                break;
            }
            // Flags without a case of their own are drawn black, like product and blank rows.
            default:
            {
                component.setForeground(Color.black);
                break;
            }

        }
    }

    /**
     * Sets the layout of the Multiplex Probe Primer Designer Module Diagnose Result dialog.
     */
    protected void setLayout()
    {
        // The label sits in a left-aligned row above the table, and both go into a vertical box
        // that fills the center of the dialog.
        JLabel splLbl = new JLabel(MenuBundle.getValue("NOT_MUX_SPECIES_LBL"));
        JPanel blankPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        blankPnl.add(splLbl);

        JScrollPane scrollPane = new JScrollPane(itsMuxSetResultTbl);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

        centerPanel.add(blankPnl);
        centerPanel.add(scrollPane);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        // Renaming the inherited OK button matters to actions: when a button has no explicit
        // action command, Swing uses its text as the command, and actions compares against
        // "Close".
        itsOkBtn.setText("Close");

        buttonPanel.add(itsOkBtn);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * This method reponds to the button click of OK, Cancel and Help.
     * 
     * @param aEvent ActionEvent object by pressing button in the interface
     */
    protected void actions(ActionEvent aEvent)
    {
        // Only the Close command is handled; any other command reaching this method does nothing.
        if (aEvent.getActionCommand().equals("Close"))
        {
            closeDialog();
        }
    }

    /**
     * Shows the dialog
     * 
     * @return int int
     */
    public int showDialog()
    {
        // Added to set the table header size properly
    	int tableHeight = itsMuxSetResultTbl.getTableHeader().getHeight();
    	// Runs after pack, so the header has its realized size; that size becomes the preferred
    	// size, replacing the width given in init and keeping the measured height.
    	int tableWidth = itsMuxSetResultTbl.getTableHeader().getWidth();
    	itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(tableWidth, tableHeight));
        // When AppContext.itsOS is 2, CellValues.adjustDialog adjusts the dialog before it is
        // shown; otherwise it is shown as packed.
        if (AppContext.itsOS == 2)
        {
            CellValues.adjustDialog(this);
            setVisible(true);
        }
        else
        {
            setVisible(true);
        }
    	// itsOption comes from PAbstractDlg; nothing in this class assigns it.
    	return itsOption;
    }

  

    /**
     * Set the Column size for the Result Table
     * 
     * @param table JTable
     */
    public void setColumnSize(JTable table)
    {
        // Widths come from the dialog's font. Columns 0 and 2 fit the text Mutant Sense TaqMan,
        // and columns 5 to 11 fit 99.99 plus a few pixels. The column model needs at least 12
        // columns or getColumn throws, and columns 1, 3, 4 and any above 11 keep their default
        // widths.
        TableColumnModel columnModel = table.getColumnModel();
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        // If that text measures 130 pixels, column 0 prefers 130 and column 2 prefers 145.
        int width = metrics.stringWidth("Mutant Sense TaqMan");

        columnModel.getColumn(0).setPreferredWidth(width);
        columnModel.getColumn(2).setPreferredWidth(width + 15);

        // If 99.99 measures 30 pixels, columns 5 to 11 prefer 34, 35, 37, 37, 37, 38 and 37.
        width = metrics.stringWidth("99.99");
        columnModel.getColumn(5).setPreferredWidth(width + 4);
        columnModel.getColumn(6).setPreferredWidth(width + 5);
        columnModel.getColumn(7).setPreferredWidth(width + 7);
        columnModel.getColumn(8).setPreferredWidth(width + 7);
        columnModel.getColumn(9).setPreferredWidth(width + 7);
        columnModel.getColumn(10).setPreferredWidth(width + 8);
        columnModel.getColumn(11).setPreferredWidth(width + 7);
    }

    /**
     * It adjusts positon of the component.
     */
    @Override
    public void pack()
    {
        // super.pack computes the natural size, which is read into dlgSize before setSize replaces
        // it with a fixed 600 by 250. The window is therefore centered on the packed size, not the
        // final one, and then shifted 35 pixels left and 50 down.
        super.pack();
        // The dialog cannot be resized, so the 600 by 250 size holds and the scroll pane handles
        // rows or columns that do not fit.
        setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        setSize(600, 250);
        // On a 1920 by 1080 screen with a packed size of 700 by 400, the location is (960 - 350 -
        // 35, 540 - 200 + 50) = (575, 390).
        setLocation((screenSize.width / 2) - (dlgSize.width / 2) - 35, (screenSize.height / 2)
            - (dlgSize.height / 2) + 50);
    }

    /**
     * Fetch all the data which will be shown in the table.
     */
    private void fetchData()
    {
        Vector data = null;
        Vector rowVector = null;
        SeqInfo seqInfo = null;
        int seqNo, oligoType;
        CDSInfo cdsInfo = null;

        // Takes the first entry of the parent frame's selected sequences, so that list must hold
        // at least one element.
        seqInfo = (SeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);

        int selSeqNo = seqInfo.getSeqNo();

        // For sequence type 7, a SeqInfo is built around the frame's ALN selected sequence number
        // with an empty CDSInfo, and only its sequence number is used below.
        if (AppContext.itsSeqModule.getSeqType(seqInfo.getSeqNo()) == 7)
        {
            Integer tmpAlnSeqNo = new Integer(itsParentFrame.getALNSelectedSeqNo());
            cdsInfo = new CDSInfo();
            seqInfo = new SeqInfo(tmpAlnSeqNo, tmpAlnSeqNo + "", 0, 0, 0, "", cdsInfo);
        }
        seqNo = seqInfo.getSeqNo();
        // Capture probes are requested with -1 for the first two arguments and the chosen sequence
        // number; a null result set sends control to the else branch, which deletes all rows.
        ResultSet rs = AppData.getProbeData().getCaptureProbes(-1, -1, seqNo);

        String seqBases = "";
        int msetNo, setSeqNo;
        // The bases are fetched once and copied into column 0 of every blank separator row.
        seqBases = AppContext.itsSeqModule.getBases(seqNo);

        if (rs != null)
        {
            // Rows are collected into a fresh vector and handed to the model in one setModel call
            // after the loop, so the model is untouched while the result set is read.
            data = new Vector();

            try
            {
                while (rs.next())
                {
                    rowVector = new Vector();

                    oligoType = rs.getInt("OLIGOTYPE");

                    // SENSETYPE 0 picks the sense labels and any other value the anti-sense ones.
                    // Capture and wild probes (oligo type 0 or 1) get a blank separator row before
                    // them, while mutant probes (type 2) follow straight after the previous rows.
                    if (rs.getInt("SENSETYPE") == 0)
                    {

                        if (oligoType == 0)
                        {
                            // The blank row is added before this record's own row, so it lands
                            // between the previous group and this probe.
                            data.add(getBlankVector(seqBases));
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                        }
                        else if (oligoType == 1)
                        {
                            data.add(getBlankVector(seqBases));
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                        }
                        else if (oligoType == 2)
                        {
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                        }

                    }
                    else
                    {
                        if (oligoType == 0)
                        {
                            data.add(getBlankVector(seqBases));
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                        }
                        else if (oligoType == 1)
                        {
                            data.add(getBlankVector(seqBases));
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                        }
                        else if (oligoType == 2)
                        {
                            rowVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                        }
                    }
                    // Columns 1 to 12 follow: rating, probe bases at column 2 (read by the copy
                    // actions), start, length, Tm, GC percent, hairpin, self dimer, run length and
                    // three empty cells.
                    rowVector.add(CellValues.format(rs.getFloat("RATING")));
                    rowVector.add(CellValues.format(rs.getString("PROBEBASES")));
                    rowVector.add(CellValues.format(rs.getInt("STARTPOS")));
                    rowVector.add(CellValues.format(rs.getInt("LENGTH")));
                    rowVector.add(CellValues.format(rs.getFloat("TM")));
                    rowVector.add(CellValues.format(rs.getFloat("GCPERCENT")));
                    rowVector.add(CellValues.format(rs.getFloat("HAIRPIN")));
                    rowVector.add(CellValues.format(rs.getFloat("SELFDIMER")));
                    rowVector.add(CellValues.format(rs.getInt("RUNLENGTH")));
                    rowVector.add(CellValues.format(""));
                    rowVector.add(CellValues.format(""));
                    rowVector.add(CellValues.format(""));

                    // Columns 13 to 16 hold the selected primer number, MSETNO, SEQNO and SETNO.
                    // The first three are kept in locals because they are the keys for the primer
                    // pair lookup below.
                    int selectedPrimerNo = rs.getInt("SELECTEDPRIMER");
                    rowVector.add(new Integer(selectedPrimerNo));
                    msetNo = rs.getInt("MSETNO");
                    setSeqNo = rs.getInt("SEQNO");
                    rowVector.add(new Integer(msetNo));
                    rowVector.add(new Integer(setSeqNo));
                    rowVector.add(new Integer(rs.getInt("SETNO")));
                    // Column 17 gets 0 on every probe row, so setForegroundColor paints it gray
                    // and getProbeRow stops at it; column 18 is the checked flag and 19 the probe
                    // number.
                    rowVector.add(new Integer(0)); // rowFlag
                    int checkedFlag = rs.getInt("CHECKED");
                    rowVector.add(new Integer(checkedFlag)); // checkedFlag
                    int probeNo = rs.getInt("PROBENO");
                    rowVector.add(new Integer(probeNo)); // probeNo
                    // Probe rows carry a 21st cell, CP, while the blank, primer and product rows
                    // built in this class stop at 20 cells.
                    rowVector.add("CP");

                    data.add(rowVector);

                    // Wild probes (type 1) get no primer rows. Capture and mutant probes look up
                    // their selected pair by set number, set sequence number and primer number.
                    if (oligoType != 1)
                    {
                        // Get the sense and anti-sense primers of the selected primer pair.
                        PrimerPair primerPair = AppData.getPrimerPairData().getPrimerPair(msetNo,
                            setSeqNo, selectedPrimerNo);

                        // Primer and product rows are added only for a pair with a positive
                        // product length; otherwise the probe row is followed directly by the next
                        // record's rows.
                        if (primerPair.getProdLength() > 0)
                        {
                            // The sense row goes right after the probe and the anti-sense row
                            // after that, which are the offsets of 1 and 2 the copy actions use.
                            // Both primer rows get -1 for the MSET and set numbers.
                            data.add(getPrimerVector(primerPair.getSensePrimer(),
                                1, primerPair.getSeqNo(), -1, -1,
                                checkedFlag, probeNo));
                            data.add(getPrimerVector(primerPair.getAntiSensePrimer(),
                                2, primerPair.getSeqNo(), -1, -1,
                                checkedFlag, probeNo));

                            // The product row keeps the 20-cell shape. It holds the pair rating at
                            // 1, product length at 4, product Tm at 5, optimal Ta at 11 and a
                            // cross dimer value at 12, then the pair's sequence number, two -1s,
                            // the pair number and flag 5.
                            Vector productHeaderV = new Vector();

                            productHeaderV.add(CellValues.format(PPMenuBundle.getValue(
                                "PRODUCT_ROW")));
                            productHeaderV.add(CellValues.format(primerPair.getPairRating()));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(primerPair.getProdLength()));
                            productHeaderV.add(CellValues.format(primerPair.getProdTm()));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(""));
                            productHeaderV.add(CellValues.format(primerPair.getProdTaOpt()));
                            // Math.min keeps the more negative of the internal and 3' end cross
                            // dimer values; for -4.2 and -6.1 the cell shows -6.1.
                            productHeaderV.add(CellValues.format(Math.min(primerPair.getCrossDimerDgIntr(),
                                primerPair.getCrossDimerDg3End())));
                            productHeaderV.add(new Integer(primerPair.getSeqNo()));
                            productHeaderV.add(new Integer(-1));
                            productHeaderV.add(new Integer(-1));
                            productHeaderV.add(new Integer(primerPair.getPrimerPairNo()));
                            productHeaderV.add(new Integer(PRODUCT_ROW));
                            productHeaderV.add(new Integer(checkedFlag));
                            productHeaderV.add(new Integer(probeNo));
                            data.add(productHeaderV);
                        }
                    }
                }
            }
            catch (Exception exp)
            {
                // Any exception while reading ends the loop. The rows gathered so far are still
                // put into the model after the result set is closed.
                exp.printStackTrace();
            }
            finally
            {
                try
                {
                    // Closing happens in finally, so the result set is released whether the loop
                    // finished or failed; a failure to close is only printed.
                    rs.close();
                }
                catch (Exception closeExp)
                {
                    closeExp.printStackTrace();
                }
            }

            ((PDefaultTableModel) itsMuxSetResultTableModel).setModel(data);

        }
        else
        {
            ((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
        }

    }

    /**
     * Creates a blank line vector. This is used between two sets.
     * 
     * @param aString the sequence bases
     * @return Vector blank line vector
     */
    public Vector getBlankVector(String aString)
    {
        // Blank separator rows keep the sequence bases in column 0 and empty strings in columns 1
        // to 12, so column 2 is empty and Copy All Bases skips them.
        Vector blankLineV = new Vector();
        blankLineV.add(aString);

        // following is the dummy set of data.
        for (int index = 0; index < 12; index++)
        {
            blankLineV.add("");
        }

        // Column 17 gets BLANK_ROW; getProbeRow maps a selected blank row to the row after it, and
        // setAction checks two rows ahead of it.
        blankLineV.add(new Integer(-1)); // seqNo;
        blankLineV.add(new Integer(-1)); // msetNo;
        blankLineV.add(new Integer(-1)); // setseqNo
        blankLineV.add(new Integer(-1)); // setNo
        blankLineV.add(new Integer(BLANK_ROW)); // rowFlag
        blankLineV.add(new Integer(0)); // checkedFlag
        blankLineV.add(new Integer(-1)); // probeNo

        return blankLineV;
    }

    /**
     * Builds the table row of a primer.
     *
     * @param aPrimer Primer object
     * @param aOligoType Oligo Type (1 for sense, otherwise anti-sense)
     * @param aCheckedFlag User checked Flag(0 or 1)
     * @return Vector primer details vector
     */
    private Vector getPrimerVector(Primer aPrimer, int aOligoType, int aSeqNo, int aMsetNo,
        int aSetNo, int aCheckedFlag, int aProbeNo)
    {
        // Builds a row in the same column layout as the probe rows, from the primer's values: the
        // label chosen by oligo type at 0, the bases at 2 and the GC clamp at 10.
        Vector senseTiledPrimerV = new Vector();
        if (aOligoType == 1)
        {
            senseTiledPrimerV.add(CellValues.format(PPMenuBundle.getValue("SENSE_OLIGO_TYPE")));
        }
        else
        {
            senseTiledPrimerV.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE")));
        }

        senseTiledPrimerV.add(CellValues.format(aPrimer.getRating()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getBases()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getstartPos()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getLength()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getTm()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getGCPer()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getHPDgIntr()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getDimerDgIntr()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getRunLength()));
        senseTiledPrimerV.add(CellValues.format(aPrimer.getGCClamp()));
        senseTiledPrimerV.add(CellValues.format(""));
        senseTiledPrimerV.add(CellValues.format(""));
        senseTiledPrimerV.add(new Integer(aSeqNo));
        senseTiledPrimerV.add(new Integer(aMsetNo));
        senseTiledPrimerV.add(new Integer(aSetNo));
        // Column 16 is always -1 here; aSeqNo goes to column 13, aMsetNo to 14 and aSetNo to 15.
        senseTiledPrimerV.add(new Integer(-1));
        // The row flag repeats the oligo type choice: 1 gives SENSE_PRIMER_ROW (3) and anything
        // else ANTI_SENSE_PRIMER_ROW (4).
        if (aOligoType == 1)
        {
            senseTiledPrimerV.add(new Integer(SENSE_PRIMER_ROW));
        }
        else
        {
            senseTiledPrimerV.add(new Integer(ANTI_SENSE_PRIMER_ROW));
        }

        senseTiledPrimerV.add(new Integer(aCheckedFlag));
        senseTiledPrimerV.add(new Integer(aProbeNo));

        return senseTiledPrimerV;
    }

    /**
     * Finds the probe row of the group that holds the given row.
     *
     * @param aRow selected row
     * @return int probe row
     */
    private int getProbeRow(int aRow)
    {
        // getSelectedRow gives -1 when nothing is selected, so the row is clamped to 0.
        int row = Math.max(aRow, 0);
        // A blank separator is followed by its group's probe row, so the next row is returned
        // without checking its flag.
        if ((Integer) itsMuxSetResultTableModel.getValueAt(row, 17) == BLANK_ROW)
        {
            return row + 1;
        }
        // Otherwise walks up to the nearest row flagged 0, stopping at row 0. With rows blank,
        // probe, sense, anti-sense and product at 0 to 4, row 4 walks 4, 3, 2 and stops at 1.
        // Mutant probes also carry flag 0, so their primer rows resolve to the mutant row.
        while (row > 0 && (Integer) itsMuxSetResultTableModel.getValueAt(row, 17) != CAPTURE_PROBE_ROW)
        {
            row--;
        }
        return row;
    }

    /**
     * This will display popup menu on the table.
     */
    final void showPopup(MouseEvent aMouseEvent)
    {
        // The table becomes the invoker, while the location set below is in screen coordinates, as
        // JPopupMenu.setLocation expects.
        itsPopupMenu.setInvoker(itsMuxSetResultTbl);
        // The popup opens at the click point. It is moved left by its own width when it would pass
        // the root window's right edge on screen, and up by its own height when it would pass the
        // root window's bottom edge. For example, with a root at x 0 and 800 wide, a click at
        // screen x 700 and a popup 150 wide, 850 > 800, so x becomes 550.
        Rectangle rootBounds = SwingUtilities.getRoot(itsMuxSetResultTbl).getBounds();
        // Turns width and height into the right and bottom edge coordinates (x + width, y +
        // height), which maxX and maxY are compared against.
        rootBounds.setSize(rootBounds.x + rootBounds.width, rootBounds.y + rootBounds.height);
        Dimension popSize = itsPopupMenu.getPreferredSize();
        // Mouse event coordinates are relative to the table, so adding the table's screen position
        // gives the click point on screen.
        int right = itsMuxSetResultTbl.getLocationOnScreen().x + (aMouseEvent.getX());
        int top = itsMuxSetResultTbl.getLocationOnScreen().y + (aMouseEvent.getY());

        int maxX = right + popSize.width;
        int maxY = top + popSize.height;

        if (maxY <= rootBounds.height)
        {
            if (maxX <= rootBounds.width)
            {
                itsPopupMenu.setLocation(right, top);
                itsPopupMenu.setVisible(true);
            }
            else
            {
                right = right - popSize.width;
                itsPopupMenu.setLocation(right, top);
                itsPopupMenu.setVisible(true);
            }
        }
        else
        {
            top = top - popSize.height;
            if (maxX <= rootBounds.width)
            {
                itsPopupMenu.setLocation(right, top);
                itsPopupMenu.setVisible(true);
            }
            else
            {
                right = right - popSize.width;
                itsPopupMenu.setLocation(right, top);
                itsPopupMenu.setVisible(true);
            }
        }
    }

    /**
     * This will add popup menu on the table.
     */
    public void addPopupMenu()
    {
        // Each item reads the table when it runs; none keeps state between calls.
        itsPopupMenu = new JPopupMenu();
        JMenuItem copyCpMenuItem = new JMenuItem(new AbstractAction(
            MsaMessages.getString("COPY_CP_MENUITEM"))
        {
            @Override
            public void actionPerformed(ActionEvent aEvent)
            {
                int columnNo = -1;
                int rowNo = itsMuxSetResultTbl.getSelectedRow();
                // The bases are read from the probe row of the selected row's group.
                rowNo = getProbeRow(rowNo);

                // Column 2 holds the bases of probe and primer rows, and the cast requires a
                // String to be stored there.
                CellValues.copyToClipboard((String) itsMuxSetResultTbl.getValueAt(rowNo, 2));
            }
        });
        itsPopupMenu.add(copyCpMenuItem);

        aCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(
            MsaMessages.getString("COPY_SENSE_PRIMER_MENUITEM"))
        {
            @Override
            public void actionPerformed(ActionEvent aEvent)
            {
                int rowNo = itsMuxSetResultTbl.getSelectedRow();
                // The sense primer is the row after the probe row of the selected row's group.
                rowNo = getProbeRow(rowNo);

                // Reads the row one below the probe row whatever its flag; whether this item is
                // enabled is decided in setAction, not here.
                CellValues.copyToClipboard((String) itsMuxSetResultTbl.getValueAt(rowNo + 1, 2));

            }
        });
        itsPopupMenu.add(aCopySensePrimerMenuItem);

        aCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(
            MsaMessages.getString("COPY_ANTISENSE_PRIMER_MENUITEM"))
        {
            @Override
            public void actionPerformed(ActionEvent aEvent)
            {
                int rowNo = itsMuxSetResultTbl.getSelectedRow();
                // The anti-sense primer is two rows after the probe row of the selected row's group.
                rowNo = getProbeRow(rowNo);

                // Two rows below the probe row is where fetchData puts the anti-sense primer when
                // the pair has a product.
                CellValues.copyToClipboard((String) itsMuxSetResultTbl.getValueAt(rowNo + 2, 2));
            }
        });
        itsPopupMenu.add(aCopyAntiSensePrimerMenuItem);

        JMenuItem copyAllBasesMenuItem = new JMenuItem(new AbstractAction(
            MsaMessages.getString("COPY_ALL_BASES"))
        {
            @Override
            public void actionPerformed(ActionEvent aEvent)
            {
                String allBases = "";
                // Appends each non-empty column 2 value with a newline; blank and product rows
                // hold empty strings there and are left out. A probe ACGT followed by sense GGCC
                // gives ACGT, newline, GGCC, newline. The emptiness test trims the value, but the
                // value is appended as stored.
                for (int index = 0; index < itsMuxSetResultTbl.getRowCount(); index++)
                {
                    if (!((String) itsMuxSetResultTbl.getValueAt(index, 2)).trim().equals(""))
                    {
                        allBases = allBases + (String) itsMuxSetResultTbl.getValueAt(index, 2) +
                            "\n";
                    }
                }

                CellValues.copyToClipboard(allBases);
            }
        });
        itsPopupMenu.add(copyAllBasesMenuItem);

        JMenuItem copyAllInTableMenuItem = new JMenuItem(new AbstractAction(
            MsaMessages.getString("COPY_ALL_MENUITEM"))
        {
            @Override
            public void actionPerformed(ActionEvent aEvent)
            {
                // Copies the same tab-separated text that Export to File writes.
                CellValues.copyToClipboard(getAllTableData());
            }
        });
        itsPopupMenu.add(copyAllInTableMenuItem);

        JMenuItem menuItemResult = new JMenuItem(new AbstractAction("Export to File")
        {
            @Override
            public void actionPerformed(ActionEvent aEvent) {

                try {
                    // The preference picks the chooser: 0 opens PFileChooser, and any other value
                    // opens the AWT FileDialog. Both start in an Output folder under the working
                    // directory.
                    int fileTypeFlag = itsParentFrame.getApp().getAppPreferences()
                            .getFileChoserType();

                    itsParentFrame.getApp().getAppPreferences();

                    if (fileTypeFlag == 0) { //opens default file chooser when flag is 0

                        String filename = System.getProperty("user.dir")
                                + System.getProperty("file.separator")
                                + "Output"
                                + System.getProperty("file.separator")
                                + "Result.csv";

                        // The chooser starts at Output/Result.csv under user.dir; this branch does
                        // not create the Output folder.
                        PFileChooser fileChooser = new PFileChooser(new File(filename));
                        fileChooser.setSelectedFile(new File(filename));

                        if (fileChooser.showSaveDialog(PPlexMuxErrorResultDlg.this.itsParentFrame) == JFileChooser.APPROVE_OPTION)
                        {
                            String fileName = fileChooser.getSelectedFile()
                                    .getAbsolutePath();

                            // The .csv suffix is added only when .CSV appears nowhere in the
                            // upper-cased path: results becomes results.csv, while Data.CSV and
                            // a.csv.txt stay as they are.
                            if (fileName.toUpperCase().indexOf(".CSV") == -1) {
                                fileName += ".csv";
                            }

                            // The file receives the tab-separated text from getAllTableData and is
                            // then opened through SiteLauncher with a file URL.
                            CellValues.writeToFile(getAllTableData(),fileName);
                            SiteLauncher.displaySite("file://" + fileName);
                        }
                    } else { //opens awt file chooser when settings is set to awt file chooser

                        FileDialog fd = new FileDialog(PPlexMuxErrorResultDlg.this.itsParentFrame, "Save", FileDialog.SAVE);

                        String tempCurrentDir = System.getProperty("user.dir")
                                + System.getProperty("file.separator")
                                + "Output"
                                + System.getProperty("file.separator");

                        String saveFileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
                        File parentFile = new File(tempCurrentDir + saveFileName);

                        // The Output folder is created before the dialog opens in it; mkdirs also
                        // creates any missing parent folders.
                        if (!parentFile.getParentFile().exists()) {
                            parentFile.getParentFile().mkdirs();
                        }

                        fd.setDirectory(tempCurrentDir);
                        fd.setFile(saveFileName);
                        // FileDialog is modal, so show returns only once the user closes it;
                        // getFile then returns null for a cancelled dialog, which skips the save.
                        fd.show();

                        String directory = fd.getDirectory();
                        String strFileName = fd.getFile();

                        if (strFileName != null) {

                            File tempFile = new File(directory + strFileName);
                            // Directory and name are joined and made absolute before the same
                            // suffix rule and write as in the chooser branch.
                            strFileName = tempFile.getAbsoluteFile().toString();

                            if (strFileName.toUpperCase().indexOf(".CSV") == -1) {
                                strFileName += ".csv";
                            }

                            CellValues.writeToFile(getAllTableData(),strFileName);
                            SiteLauncher.displaySite("file://" + strFileName);
                        }
                    }
                }
                catch (Exception e) {

                    // Any failure in either branch, including writing or opening the file, is
                    // printed and shown to the user with the exception's text.
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(PPlexMuxErrorResultDlg.this, e.toString(),
                        "Export to File", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        itsPopupMenu.add(menuItemResult);

        itsMuxSetResultTbl.addMouseListener(new PopupMouseListener(this));
    }

    /**
     * Collects all the data in the table, headers included, as tab separated text.
     */
    final String getAllTableData()
    {

        // The text holds a line of column titles, a line of subtitles and then one line per row,
        // with a tab after every cell including the last. For columns Type and Tm, the first line
        // is Type, tab, Tm, tab, newline.
        int rowCount = itsMuxSetResultTbl.getRowCount();
        int colCount = itsMuxSetResultTbl.getColumnCount();
        StringBuffer dataBuff = new StringBuffer();
        ColumnInfo tableColumnInfo;
        for (int index = 0; index < colCount; index++)
        {
            // Each column is found by its name, and its header value is cast to ColumnInfo as
            // setTableHeaders stored it; getColumn throws IllegalArgumentException when no column
            // has that identifier.
            tableColumnInfo = (ColumnInfo) itsMuxSetResultTbl.getColumn(itsMuxSetResultTbl.getColumnName(index)).getHeaderValue();
            dataBuff.append(tableColumnInfo.getTitle() + "\t");
        }

        dataBuff.append("\n");

        for (int index = 0; index < colCount; index++)
        {
            tableColumnInfo = (ColumnInfo) itsMuxSetResultTbl.getColumn(itsMuxSetResultTbl.getColumnName(index)).getHeaderValue();
            dataBuff.append(tableColumnInfo.getSubTitle() + "\t");
        }

        dataBuff.append("\n");

        for (int index = 0; index < rowCount; index++)
        {
            for (int index1 = 0; index1 < colCount; index1++)
            {
                // Cells are read by view index and turned into text by string concatenation, so a
                // null cell is written as null.
                dataBuff.append(itsMuxSetResultTbl.getValueAt(index, index1) + "\t");
            }
            dataBuff.append("\n");
        }
        return dataBuff.toString();
    }

    /**
     * This will sets the 'Copy Sense Primer' and 'Copy Anti- Sense Primer' according to probe rows.
     */
    public void setAction()
    {
        // Enables or disables Copy Sense Primer and Copy Anti-Sense Primer from the selected row's
        // flag; a row has to be selected, since -1 would be passed to getValueAt.
        int index = itsMuxSetResultTbl.getSelectedRow();
        int probeType = (Integer) itsMuxSetResultTableModel.getValueAt(index, 17);

        int rowCount = itsMuxSetResultTableModel.getRowCount();

        // On a blank row the probe is one row down, so the items are enabled when any row follows
        // that probe. With 5 rows, a blank at 0 gives 2 < 5 and enables them, while a blank at 3
        // gives 5 and disables them.
        if (probeType == BLANK_ROW)
        {
            index = index + 2;
            if (index >= rowCount)
            {
                aCopySensePrimerMenuItem.setEnabled(false);
                aCopyAntiSensePrimerMenuItem.setEnabled(false);
            }
            else
            {
                aCopySensePrimerMenuItem.setEnabled(true);
                aCopyAntiSensePrimerMenuItem.setEnabled(true);
            }
        }

        // On a probe row the items are enabled when any row follows it: a probe at 1 of 5 rows
        // gives 2 and enables them, a probe at 4 gives 5 and disables them. Rows with other flags
        // leave both items as the last call set them.
        if (probeType == CAPTURE_PROBE_ROW)
        {
            index++;
            if (index >= rowCount)
            {
                aCopySensePrimerMenuItem.setEnabled(false);
                aCopyAntiSensePrimerMenuItem.setEnabled(false);
            }
            else
            {
                aCopySensePrimerMenuItem.setEnabled(true);
                aCopyAntiSensePrimerMenuItem.setEnabled(true);
            }
        }
    }
}
