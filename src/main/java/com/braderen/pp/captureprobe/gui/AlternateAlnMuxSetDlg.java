/*
 * Lists the alternate multiplex sets stored for one master sequence and lets the user pick one to
 * replace the current set. fetchData fills the upper table from AppData.getMuxSetRows. A selected
 * row there is loaded by showMuxSetResults, which fetches that set's result rows from the
 * capture-probe actions object into the lower table. The structure buttons act on the selected
 * result row, and the results buttons act on the selected set. Replace stores the chosen set
 * number and row, sets the OK option and disposes, after which getNewSetNum and getSelectedRow
 * hand the choice to the caller of showDialog.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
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
import java.sql.Statement;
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

public class AlternateAlnMuxSetDlg extends PAbstractDlg {

	/**
	 * Column positions in the set rows built by fetchData: index 3 holds SETNO, 4 SEARCHSTATUS and
	 * 5 MASTERSEQNO, so any change to the order of adds there must be matched here.
	 */
	public static int			SETNO_COL_INDEX					= 3,
								MSEQ_COL_INDEX					= 5,
								SEARCH_STATUS_INDEX				= 4;

	/**
	 * Row chosen when replace succeeds; it stays 0 if the dialog closes without a replace.
	 */
	private int					itsSelectedRow					= 0;

	private TagActionsBase itsCaptureProbeManager;
	TableModel		itsMuxSetTableModel;

	private TableModel		itsMuxSetResultTableModel;
	private JTable				itsMuxSetTbl;
	private JTable				itsMuxSetResultTbl;
	private JButton				itsPrimerAllStructBtn,
								itsProbeAllStructBtn,
								itsMuxAllResBtn,
								itsMuxPrimersResBtn,
								itsMuxProbesResBtn;
	private JTextField			itsMuxSetNameTxtFld;
	private String				itsHelpFileName					= "";
	protected boolean			isReplaceBtnEnb;
	private Integer				itsNewSetNum;

	/**
	 * Master sequence whose sets are listed; the shading renderer reads it, and it is passed to
	 * the actions calls.
	 */
	int							itsMasterSeqNo;

	/**
	 * Result rows keyed by set number, stored each time showMuxSetResults loads a set; loading the
	 * same set again overwrites the entry.
	 */
	private Hashtable			itsHashTable;
	public static final Color	ACC_NUM							= Color.black;
	public static final String	NOT_PERFORM						= "Not Perform";
	/**
	 * Column positions within the rows returned by getProbeRowsForSeq; ROW_TYPE_NO_INDEX drives
	 * both the text colour and the header-row skip in actions.
	 */
	public static final int		SEQNO_INDEX						= 13,
								SETNO_INDEX						= 14,
								PRIMER_PAIR_NO_INDEX			= 16,
								ROW_TYPE_NO_INDEX				= 17;

	/**
	 * Order matters here: components must exist before setLayout adds them, and fetchData runs
	 * last since it fills the set table and selects its first row, so both tables must already be
	 * built.
	 */
	public AlternateAlnMuxSetDlg(TopFrame pParentFrame, String title, TableModel muxSetTableModel, TableModel muxSetResTableModel, TagActionsBase captureProbeManager, boolean isReplaceBtnEnb, int aMasterSeqNo)

	{
		super(pParentFrame, title);

		itsCaptureProbeManager = captureProbeManager;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsMuxSetTableModel = muxSetTableModel;
		itsMuxSetResultTableModel = muxSetResTableModel;

		itsMasterSeqNo = aMasterSeqNo;

		itsHelpFileName = FileBundle.getValue("CP_ALN_MUX_SET_ALL_RESULTS_HELP_INDEX");

		initializeComponents();
		setLayout();
		pack();

		addWindowListener(new MuxSetDlgWindowListener(this));

		fetchData();
	}

	/**
	 * super.initializeComponents creates the standard buttons, so the OK button can only be
	 * relabelled as Replace after it; headers are styled only for the result table, whose model
	 * must be a PDefaultTableModel.
	 */
	protected void initializeComponents()

	{
		super.initializeComponents();
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic('R');

		init();
		setTableHeaders(itsMuxSetResultTbl);
	}

	/**
	 * Gives each column a styled header renderer and uses the model's ColumnInfo at the same index
	 * as the header value and, in string form, as the identifier; the column model and the model's
	 * column vector must match in count and order.
	 */
	public void setTableHeaders(JTable table) {

		((PDefaultTableModel) table.getModel()).initHeaders(table.getTableHeader());
		HeaderStyleRenderer StyleRenderer = null;
		ColumnInfo name = null;
		for (int i = 0; i < table.getModel().getColumnCount(); i++) {
			StyleRenderer = new HeaderStyleRenderer();
			StyleRenderer.setHeaderStyle(TableColumns.HEADER_STYLE);
			table.getColumnModel().getColumn(i).setHeaderRenderer(StyleRenderer);
			name = ((ColumnInfo) (((PDefaultTableModel) table.getModel()).getColVector()).get(i));
			table.getColumnModel().getColumn(i).setHeaderValue(name);
			table.getColumnModel().getColumn(i).setIdentifier(name.toString());
		}
	}

	/**
	 * Widths come from the dialog font: columns 0 and 2 fit the label text, and columns 5 to 11
	 * fit a value like 99.99 plus a few pixels, so the table needs at least 12 columns.
	 */
	public void setColumnSize(JTable tAln) {

		TableColumnModel tcm = tAln.getColumnModel();

		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
		int lCellWidth = fm.stringWidth("Mutant Capture Probe");

		tcm.getColumn(0).setPreferredWidth(lCellWidth);
		tcm.getColumn(2).setPreferredWidth(lCellWidth + 5);

		lCellWidth = fm.stringWidth("99.99");

		tcm.getColumn(5).setPreferredWidth(lCellWidth + 4);
		tcm.getColumn(6).setPreferredWidth(lCellWidth + 5);
		tcm.getColumn(7).setPreferredWidth(lCellWidth + 7);
		tcm.getColumn(8).setPreferredWidth(lCellWidth + 7);
		tcm.getColumn(9).setPreferredWidth(lCellWidth + 7);
		tcm.getColumn(10).setPreferredWidth(lCellWidth + 8);
		tcm.getColumn(11).setPreferredWidth(lCellWidth + 7);
	}

	protected void init()

	{
		itsHashTable = new Hashtable();
		// A fresh selection model is installed so the selection listener can be attached to it
		// directly.
		ListSelectionModel lsm = new JList().getSelectionModel();

		itsMuxSetTbl = new JTable() {

			// rows of the mux set currently in use for the master sequence are shaded
			public TableCellRenderer getCellRenderer(int row, int column) {
				// The default renderer is shared by all cells, so the background is set in both
				// branches; otherwise one shaded cell would leave later cells grey.
				TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));
				Component c = tcr.getTableCellRendererComponent(this, null, false, false, row, column);
				// The current set number is looked up for each cell; a row is shaded when its
				// SETNO column equals it.
				int lMuxSetNo = AppData.getInstance().getCurrentSetNo(itsMasterSeqNo);

				if ((((Integer) (itsMuxSetTableModel.getValueAt(row, SETNO_COL_INDEX))).intValue() == lMuxSetNo))
					c.setBackground(Color.lightGray);
				else
					c.setBackground(Color.white);
				return tcr;
			}
		};

		itsMuxSetTbl.setModel(itsMuxSetTableModel);
		itsMuxSetTbl.getTableHeader().setReorderingAllowed(false);

		itsMuxSetTbl.setSelectionModel(lsm);
		itsMuxSetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lsm.addListSelectionListener(new MuxSetSelectionListener(this));

		itsPrimerAllStructBtn = new JButton(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
		itsPrimerAllStructBtn.setMnemonic('A');
		itsPrimerAllStructBtn.addActionListener(itsBtnListener);
		itsPrimerAllStructBtn.setActionCommand(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
		itsPrimerAllStructBtn.setDefaultCapable(false);

		itsProbeAllStructBtn = new JButton(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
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
		// Takes the name of the first sequence selected in the parent frame, so at least one must
		// be selected.
		itsMuxSetNameTxtFld.setText(((SeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getName());

		itsMuxSetResultTbl = new JTable() {

			public TableCellRenderer getCellRenderer(int row, int column) {
				// As in the set table, the shared renderer's foreground is set on every call, so
				// each cell gets its own row's colour.
				TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));
				Component c = tcr.getTableCellRendererComponent(this, null, false, false, row, column);

				setForegroundColor(c, row, column);

				return tcr;
			}
		};

		itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
		itsMuxSetResultTbl.getTableHeader().setReorderingAllowed(false);

		ListSelectionModel lsmr = new JList().getSelectionModel();
		itsMuxSetResultTbl.setSelectionModel(lsmr);
		itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	}

	// colours a result row by its row type
	protected void setForegroundColor(Component c, int row, int column)
	{

		// The row-type value must be an Integer. Types outside 1 to 9 leave the foreground as the
		// previous cell set it, because the renderer is shared. For example, a row of type 7 is
		// drawn grey and a row of type 2 red.
		switch (((Integer) (itsMuxSetResultTableModel.getValueAt(row, ROW_TYPE_NO_INDEX))).intValue())

		{
		case 1:

			c.setForeground(ACC_NUM);
			break;

		case 2:

			c.setForeground(Color.red);
			break;

		case 3:

			c.setForeground(Color.blue);
			break;

		case 4:

			c.setForeground(Color.magenta);
			break;

		case 5:

			c.setForeground(Color.black);
			break;

		case 6:
		case 7:
		case 8:
		case 9:

			c.setForeground(Color.gray);
			break;

		}
	}

	protected void setLayout() {

		JPanel lCompPanel = new JPanel();
		lCompPanel.setLayout(new BoxLayout(lCompPanel, BoxLayout.Y_AXIS));

		JPanel lMuxSetNameTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lMuxSetNameTxtFldPanel.add(new JLabel(PPMenuBundle.getValue("MUX_SET_NAME_LBL")));
		lMuxSetNameTxtFldPanel.add(itsMuxSetNameTxtFld);

		JPanel lMuxSetTblPanel = new JPanel(new GridLayout(1, 1));
		lMuxSetTblPanel.add(new JScrollPane(itsMuxSetTbl));
		lMuxSetTblPanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("MUX_SET_DLG_BORDER_TITLE")));

		JPanel lMuxSetBtnsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel lAmPrNdPlBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		lMuxSetBtnsPanel.add(itsMuxPrimersResBtn);
		lMuxSetBtnsPanel.add(itsMuxProbesResBtn);

		lAmPrNdPlBtnPanel.add(itsPrimerAllStructBtn);
		lAmPrNdPlBtnPanel.add(itsProbeAllStructBtn);

		lCompPanel.add(lMuxSetNameTxtFldPanel);
		lCompPanel.add(lMuxSetTblPanel);
		lCompPanel.add(lMuxSetBtnsPanel);

		JPanel lMuxSetResPanel = new JPanel();
		lMuxSetResPanel.setLayout(new BoxLayout(lMuxSetResPanel, BoxLayout.Y_AXIS));
		lMuxSetResPanel.add(new JScrollPane(itsMuxSetResultTbl));
		lMuxSetResPanel.add(lAmPrNdPlBtnPanel);
		lMuxSetResPanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE")));

		// The upper half holds the name, the set table and the results buttons; the lower half
		// holds the result table and the structure buttons. The divider starts 200 pixels down.
		JSplitPane lSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, lCompPanel, lMuxSetResPanel);
		lSplitPane.setDividerSize(8);
		lSplitPane.setOneTouchExpandable(true);
		lSplitPane.setDividerLocation(200);

		JPanel lButtonPanel = new JPanel();
		lButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		lButtonPanel.add(itsOkBtn);
		lButtonPanel.add(itsCancelBtn);
		lButtonPanel.add(itsHelpBtn);

		getContentPane().add(lSplitPane, BorderLayout.CENTER);
		getContentPane().add(lButtonPanel, BorderLayout.SOUTH);

	}

	public void pack()

	{
		super.pack();
		// Width grows past the packed size while the height is fixed; for example, a preferred
		// width of 600 gives a 900 by 530 dialog.
		setSize(getPreferredSize().width + 300, 530);
		setResizable(true);

		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		Dimension dlgSize = this.getSize();
		// Centres the dialog: on a 1920 by 1080 screen a 900 by 530 dialog is placed at (510,
		// 275).
		this.setLocation(screenSize.width / 2 - dlgSize.width / 2, ((int) (screenSize.height / 2) - dlgSize.height / 2));
	}

	private void showMuxSetResults()

	{
		if (itsMuxSetTbl.getRowCount() > 0) {
			// Needs a selected set row. The set number comes from its SETNO column; for example, a
			// row built from SETNO 4 loads getProbeRowsForSeq(master, 4).
			int lSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
			Vector lValue = ((CaptureProbeActions) itsCaptureProbeManager).getProbeRowsForSeq(itsMasterSeqNo, lSetNo);
			itsHashTable.put(new Integer(lSetNo), lValue);
			((PDefaultTableModel) itsMuxSetResultTableModel).setModel(lValue);
			// Selecting the first result row gives the structure buttons a row to act on.
			if (itsMuxSetResultTbl.getRowCount() > 0)
				itsMuxSetResultTbl.setRowSelectionInterval(0, 0);
		}

		else
			((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
	}

	protected void selectionChanged(ListSelectionModel lsm)

	{

		// An empty selection clears the results, so they never show a set that is no longer
		// selected.
		if (!lsm.isSelectionEmpty()) {
			if (itsMuxSetTbl.getRowCount() > 0)
				showMuxSetResults();
		}
		else
			((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
	}

	private void updateSelIndexes() {
		itsNewSetNum = (Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX);
	}

	/**
	 * Without a selected set row only a message is shown and the dialog stays open; otherwise the
	 * choice is stored before dispose.
	 */
	protected void replace() {
		if (itsMuxSetTbl.getSelectedRow() == -1)
			JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("ALT_SET_REPLACE_ERR_MSG"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

		else {
			updateSelIndexes();
			itsOption = JOptionPane.OK_OPTION;
			itsSelectedRow = itsMuxSetTbl.getSelectedRow();
			dispose();
		}
	}

	/**
	 * Valid only after replace has stored a set number; before that itsNewSetNum is null and
	 * unboxing it throws.
	 */
	public int getNewSetNum() {
		return itsNewSetNum.intValue();
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	protected void actions(ActionEvent e)

	{
		// Buttons are told apart by comparing the action command with bundle text. The two results
		// buttons have no explicit command, so theirs defaults to their label, which is that same
		// bundle value.
		if (e.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
			replace();
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (e.getActionCommand().equals(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN")))

		{
			// Relies on a selected result row, and showMuxSetResults selects row 0 whenever
			// results exist. For example, if row 3 is of type 1 and is selected, the sequence and
			// primer pair numbers are read from row 4.
			int r = itsMuxSetResultTbl.getSelectedRow();

			// a row of type 1 is a header row; the data is on the next row
			if (Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, ROW_TYPE_NO_INDEX).toString()) == 1)
				r = r + 1;

			int lSeqNo = Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, SEQNO_INDEX).toString());
			int lPrimerPairNo = Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, PRIMER_PAIR_NO_INDEX).toString());

			((CaptureProbeActions) itsCaptureProbeManager).viewPrimerSecStruct(-1, lSeqNo, lPrimerPairNo);

		}

		if (e.getActionCommand().equals(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN")))

		{

			int r = itsMuxSetResultTbl.getSelectedRow();

			// Uses the same header-row skip; the set number is read from the result row's own
			// SETNO column rather than from the upper table.
			if (Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, ROW_TYPE_NO_INDEX).toString()) == 1)
				r = r + 1;

			int lSeqNo = Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, SEQNO_INDEX).toString());
			int lSetNo = Integer.parseInt(itsMuxSetResultTbl.getModel().getValueAt(r, SETNO_INDEX).toString());

			((CaptureProbeActions) itsCaptureProbeManager).viewMuxSecStruct(itsMasterSeqNo, lSetNo, lSeqNo);

		}

		if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES")))

		{

			// With no set selected the button does nothing.
			if (itsMuxSetTbl.getSelectedRow() == -1)
				return;
			int lSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
			// The wait cursor is shown while the results load and is reset once the call returns.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			((CaptureProbeActions) itsCaptureProbeManager).loadMultiplexResults(itsMasterSeqNo, lSetNo, 0);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		}
		if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES")))

		{

			if (itsMuxSetTbl.getSelectedRow() == -1)
				return;
			int lSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			((CaptureProbeActions) itsCaptureProbeManager).showMultiplexResults(itsMasterSeqNo, lSetNo, 1);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		}

	}

	protected void setSecStructBtnEnabled() {

	}

	private void fetchData()

	{
		// A null result set clears the set table, while an empty one loads no rows.
		ResultSet lResultSet = AppData.getInstance().getMuxSetRows(itsMasterSeqNo);
		Vector lValue = new Vector();

		if (lResultSet != null) {
			int i = 0;

			try {
				while (lResultSet.next()) {
					Vector lTemp = new Vector();
					// Each row holds an ordinal label such as "1.", the rating and cross-dimer dG
					// as strings, then SETNO, SEARCHSTATUS, MASTERSEQNO and CHECKED; this order
					// fixes the column indices above.
					lTemp.add(new Integer(++i).toString() + ".");
					lTemp.add((new Float(lResultSet.getFloat("RATING"))).toString());
					lTemp.add((new Float(lResultSet.getFloat("CROSSDIMERDG"))).toString());
					lTemp.add(new Integer(lResultSet.getInt("SETNO")));
					lTemp.add(lResultSet.getString("SEARCHSTATUS"));
					lTemp.add(new Integer(lResultSet.getInt("MASTERSEQNO")));
					lTemp.add(new Integer(lResultSet.getInt("CHECKED")));
					lValue.add(lTemp);
				}
			}
			catch (Exception e) {
				// A read error ends the loop, but the rows read so far are still loaded below.
				e.printStackTrace();
			}
			finally {
				try {
					// The statement is taken before the result set is closed, so both are
					// released.
					Statement lStatement = lResultSet.getStatement();
					lResultSet.close();
					if (lStatement != null)
						lStatement.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			((PDefaultTableModel) itsMuxSetTableModel).setModel(lValue);
			// Selecting the first set row leads on to its results being shown.
			if (itsMuxSetTbl.getRowCount() > 0)
				itsMuxSetTbl.setRowSelectionInterval(0, 0);
		}

		else
			((PDefaultTableModel) itsMuxSetTableModel).deleteAllRows();

	}

	public int showDialog() {
		// Both table headers are made 15 pixels taller than their current height before display.
		int header_height = itsMuxSetTbl.getTableHeader().getHeight();
		int header_width = itsMuxSetTbl.getTableHeader().getWidth();
		itsMuxSetTbl.getTableHeader().setPreferredSize(new Dimension(header_width, header_height + 15));

		header_height = itsMuxSetResultTbl.getTableHeader().getHeight();
		header_width = itsMuxSetResultTbl.getTableHeader().getWidth();
		itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(header_width, header_height + 15));
		// When the OS code is 2, CellValues.prepareWindow is applied before the dialog is shown.
		if (AppContext.itsOS == 2) {
			CellValues.prepareWindow(this);
			this.setVisible(true);
		}
		else
			setVisible(true);
		// replace sets this to OK_OPTION when it accepts a selection.
		return itsOption;
	}
}
