/*
 * Collects the settings for exporting NEAT results into one ExportInfo: output target, sequence
 * columns and the probe columns chosen with check boxes. The panels and checks are built in
 * initializeComponents and arranged in setLayout, and the constructor calls them in that order. On
 * OK the chosen probe columns are validated and stored under NEAT_PARAM, the sequence columns
 * under SEQ_PARAM, and the headers as one list with sequence headers first.
 */
package com.braderen.neat.gui;

import com.braderen.al.report.gui.ADExportOptPanel;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Export of NEAT results: output target and options, sequence columns and NEAT probe columns. */
public class NEATExportDlg extends PAbstractDlg {
	/**
	 * Counter used only to number the parameter keys below, giving OUTPUT_PARAM 0, SEQ_PARAM 1 and
	 * NEAT_PARAM 2. Static initializers run in text order, so the declaration order sets the
	 * numbers.
	 */
	private static int itsBase = 0;
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int NEAT_PARAM = itsBase++;
	/** NEAT probe columns that can be exported: database column and header. */
	private static final String[][] NEAT_COLUMNS = { { "NEATPROBES.PROBETYPE", "Type" }, { "NEATPROBES.RATING", "Rating" },
			{ "NEATPROBES.SEQBASE", "Bases" }, { "NEATPROBES.FORMATTEDBASES", "Tagged bases" }, { "NEATPROBES.STARTPOS", "Position" },
			{ "NEATPROBES.LENGTH", "Length" }, { "NEATPROBES.TM", "Tm" }, { "NEATPROBES.GCPER", "GC%" },
			{ "NEATPROBES.HPDGINTR", "Hairpin dG" }, { "NEATPROBES.DIMERDGINTR", "Dimer dG" }, { "NEATPROBES.RUNLENGTH", "Run length" } };

	private final String itsHelpIndex;
	private ExportInfo itsExportInfo;
	private OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private ADExportOptPanel itsExportOptPanel;
	private JCheckBox[] itsNeatChecks;

	public NEATExportDlg(TopFrame parent, String helpIndex) {
		super(parent, "Export NEAT Results");
		itsHelpIndex = helpIndex;
		initializeComponents();
		setLayout();
		pack();
		// Enter triggers the export button.
		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * Builds the child panels before calling super.initializeComponents, then relabels the OK
	 * button that the super call makes available. The default output path sits in the output
	 * folder under the working directory, and that folder is created if missing.
	 */
	protected void initializeComponents() {
		String outFolder = System.getProperty("user.dir") + File.separator + FileBundle.getValue("OUT_FILES_FOLDER");
		new File(outFolder).mkdirs();
		ExportOutputInfo out = new ExportOutputInfo(0, "excel", FileBundle.getValue("OUTPUT_EXTENSION"),
				outFolder + File.separator + FileBundle.getValue("DEFAULT_OUTPUT_FILE"));
		itsOutputOptPanel = new OutputOptPanel(out, itsParentFrame);
		itsSeqExpPanel = new SequenceExpPanel(new SequenceExportParameters(), seqColumns(), false, false);
		itsExportOptPanel = new ADExportOptPanel(out, MenuBundle.getValue("EXPORT_OPT_PROBE"));
		itsNeatChecks = new JCheckBox[NEAT_COLUMNS.length];
		for (int i = 0; i < NEAT_COLUMNS.length; i++) itsNeatChecks[i] = new JCheckBox(NEAT_COLUMNS[i][1], true);
		super.initializeComponents();
		itsExportInfo = new ExportInfo();
		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// Keeps the OK action command even though the label changes, because actions compares
		// commands against the DIALOG_BUTTON_OK text.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
	}

	protected void setLayout() {
		JPanel neat = new JPanel(new GridLayout(0, 2));
		neat.setBorder(BorderFactory.createTitledBorder("NEAT Probes"));
		// Two columns of check boxes, in NEAT_COLUMNS order.
		for (JCheckBox c : itsNeatChecks) neat.add(c);
		JPanel options = new JPanel(new BorderLayout());
		options.add(itsSeqExpPanel, BorderLayout.CENTER);
		options.add(itsExportOptPanel, BorderLayout.EAST);
		JPanel main = new JPanel(new BorderLayout());
		main.add(neat, BorderLayout.NORTH);
		main.add(options, BorderLayout.CENTER);
		main.add(itsOutputOptPanel, BorderLayout.SOUTH);
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(main, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
	}

	/** The sequence columns offered, as NSEQUENCE.COLUMN: the export joins the sequence table with the probe tables. */
	private static java.util.HashMap seqColumns() {
		// A LinkedHashMap keeps the columns in the listed order. Each key gets the NSEQUENCE
		// prefix, and each value is the header that the sequence module's column map 0 gives for
		// that column.
		java.util.HashMap map = new java.util.LinkedHashMap();
		for (String c : new String[] { "ACCNNO", "DEFINITION", "SEQLENGTH", "NEATPROBESEARCHSTATUS" })
			map.put("NSEQUENCE." + c, AppContext.itsSeqModule.getColumnsMap(0).get(c));
		return map;
	}

	public ExportInfo getExportInfo() { return itsExportInfo; }

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// An invalid output path leaves the dialog open; the panel's check handles any
			// message.
			if (!itsOutputOptPanel.checkPath()) return;
			List cols = new ArrayList(), headers = new ArrayList();
			for (int i = 0; i < NEAT_COLUMNS.length; i++) {
				if (!itsNeatChecks[i].isSelected()) continue;
				cols.add(NEAT_COLUMNS[i][0]);
				// Headers come from the check box labels, in the same order as the columns.
				headers.add(itsNeatChecks[i].getText());
			}
			if (cols.isEmpty()) {
				javax.swing.JOptionPane.showMessageDialog(this, "Select at least one column to export.", getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
				// Stops here so an export with no NEAT probe columns is never set up.
				return;
			}
			// read by name for every probe row (strand, start, length), the export writes all but these last three
			cols.addAll(List.of("NEATPROBES.SENSETYPE", "NEATPROBES.STARTPOS", "NEATPROBES.LENGTH"));
			// The panels copy their widgets into their own info objects first, so the getters
			// below return the current choices.
			itsOutputOptPanel.setValues();
			itsSeqExpPanel.setValues();
			itsExportOptPanel.setValues();
			itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
			itsExportInfo.setDBColsList(Integer.valueOf(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
			itsExportInfo.setDBColsList(Integer.valueOf(NEAT_PARAM), cols);
			List allHeaders = new ArrayList(itsSeqExpPanel.getHeaderList());
			allHeaders.addAll(headers);
			// Sequence headers come first, then NEAT headers, in the same order as the two column
			// lists.
			itsExportInfo.setHeaderList(allHeaders);
			itsOption = 0;
			setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			setVisible(false);
		}
	}
}
