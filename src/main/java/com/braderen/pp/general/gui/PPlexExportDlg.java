/*
 * Builds an export options dialog for one of three modes held in itsExpDlgFor (0, 6 or 7). The
 * search type and tag flag decide which column maps feed the probe and primer panels. On
 * construction, createPanels reads the mode's last-used parameter map from a serialized file under
 * the data folder, or builds defaults, and seeds each panel from it; setLayout then arranges those
 * panels. When OK is pressed and the output path passes its check, setValues copies the panel
 * choices into an ExportInfo that callers fetch with getExportInfo. It also writes the parameters
 * back to the same file, so the next dialog for that mode opens with them.
 */
package com.braderen.pp.general.gui;

import com.braderen.al.report.gui.ADExportOptPanel;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.gui.CaptureProbeExpPanel;
import com.braderen.pp.primer.gui.PPlexPrimerPairExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PPlexExportDlg
		extends PAbstractDlg {
	/**
	 * Static counter that gives consecutive ints to the four keys below in declaration order:
	 * OUTPUT_PARAM 0, SEQ_PARAM 1, PRIMER_PARAM 2 and PROBE_PARAM 3. These ints key the parameter
	 * maps serialized to disk, so reordering or inserting a declaration shifts the keys, and a map
	 * saved earlier would hand the wrong object type to the casts in createPanels.
	 */
	private static int itsBase = 0;
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int PRIMER_PARAM = itsBase++;
	public static final int PROBE_PARAM = itsBase++;

	/**
	 * Result handed to the caller through getExportInfo; it is created fresh in
	 * initializeComponents and filled only by setValues once OK succeeds.
	 */
	private ExportInfo itsExportInfo;
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	private OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private ADExportOptPanel itsExportOptPanel;
	private CaptureProbeExpPanel itsProbeExpPanel;
	private PPlexPrimerPairExpPanel itsPrimerExpPanel;
	private boolean isSNPAnalysis;
	private boolean isTAGAdded;
	/**
	 * Mode of the dialog: 0 lays out the primer pair panel alone, 6 the capture probe and primer
	 * tabs, 7 the multiplex set. It also picks the parameter file that is read and written.
	 */
	private int itsExpDlgFor;
	private String itsHelpIndex = "";
	private final boolean SHOW_INTERNAL_FREE_ENGS = false;
	private JTabbedPane itsCaptureProbeTabPanel;
	private JTabbedPane itsPrimerTabPane;
	private boolean isPrimerSearch;
	/**
	 * Stays -1 when a constructor without a search type is used; in mode 7 it picks column maps
	 * and tab titles, and the values 7 and 8 show only the primer panel.
	 */
	private int itsSearchType = -1;

	/**
	 * Every constructor stores its flags before calling initializeComponents, because createPanels
	 * reads itsExpDlgFor, isSNPAnalysis, isTAGAdded and itsSearchType while building the panels.
	 * setLayout must follow, since it places those panels, and pack then sizes the result. Flags a
	 * constructor does not take keep their field defaults: false for the booleans and -1 for the
	 * search type.
	 */
	public PPlexExportDlg(TopFrame itsParentFrame, int itsExpDlgFor, String itsHelpIndex, boolean isSNPAnalysis) {
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		this.itsExpDlgFor = itsExpDlgFor;
		this.itsHelpIndex = itsHelpIndex;
		this.isSNPAnalysis = isSNPAnalysis;

		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	/**
	 * Adds isPrimerSearch, which makes setValues in modes 6 and 7 also pass the primer panel's
	 * columns and headers.
	 */
	public PPlexExportDlg(TopFrame itsParentFrame, int itsExpDlgFor, String itsHelpIndex, boolean isPrimerSearch, boolean isSNPAnalysis) {
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		this.itsExpDlgFor = itsExpDlgFor;
		this.itsHelpIndex = itsHelpIndex;
		this.isPrimerSearch = isPrimerSearch;
		this.isSNPAnalysis = isSNPAnalysis;

		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	/**
	 * Takes a search type instead of the SNP flag, so isSNPAnalysis stays false when the sequence
	 * panel is built.
	 */
	public PPlexExportDlg(TopFrame itsParentFrame, int itsExpDlgFor, String itsHelpIndex, boolean isPrimerSearch, int itsSearchType) {
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		this.itsExpDlgFor = itsExpDlgFor;
		this.itsHelpIndex = itsHelpIndex;
		this.isPrimerSearch = isPrimerSearch;
		this.itsSearchType = itsSearchType;

		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	/**
	 * Adds isTAGAdded, which makes createPanels give the probe panel the tag module's columns as
	 * well.
	 */
	public PPlexExportDlg(TopFrame itsParentFrame, int itsExpDlgFor, String itsHelpIndex, boolean isPrimerSearch, boolean isTAGAdded, boolean isSNPAnalysis) {
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		this.itsExpDlgFor = itsExpDlgFor;
		this.itsHelpIndex = itsHelpIndex;
		this.isPrimerSearch = isPrimerSearch;
		this.isTAGAdded = isTAGAdded;
		this.isSNPAnalysis = isSNPAnalysis;

		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	public PPlexExportDlg(TopFrame itsParentFrame, int itsExpDlgFor, String itsHelpIndex, boolean isPrimerSearch, boolean isTAGAdded,
			int itsSearchType) {
		super(itsParentFrame);
		this.itsParentFrame = itsParentFrame;
		this.itsExpDlgFor = itsExpDlgFor;
		this.itsHelpIndex = itsHelpIndex;
		this.isPrimerSearch = isPrimerSearch;
		this.isTAGAdded = isTAGAdded;
		this.itsSearchType = itsSearchType;

		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}

	@Override
	protected void initializeComponents() {
		createPanels();

		super.initializeComponents();

		itsExportInfo = new ExportInfo();

		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// The OK button shows the export label, but its action command is set to the OK value so
		// actions() still recognises it.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

		this.itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		// setMnemonic takes a key code; 65 and 67 are the codes for A and C.
		this.itsSelectAllBtn.setMnemonic(65);
		this.itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		this.itsClearAllBtn.setMnemonic(67);

		// Both buttons share the inherited listener. With no action command set, a JButton reports
		// its text, which is why actions() compares against the same bundle keys used for the
		// labels.
		this.itsSelectAllBtn.addActionListener(this.itsBtnListener);
		this.itsClearAllBtn.addActionListener(this.itsBtnListener);

		// Neither button can be the default, so Enter keeps triggering OK, which the constructors
		// set as the root pane default.
		this.itsSelectAllBtn.setDefaultCapable(false);
		this.itsClearAllBtn.setDefaultCapable(false);
	}

	private void createPanels() {
		// Sequence columns come from the sequence module's map 0 in every mode; mode 7 passes them
		// to the two-argument SequenceExpPanel constructor, without the SNP flag.
		HashMap seqColsMap = AppContext.itsSeqModule.getColumnsMap(0);
		switch (this.itsExpDlgFor) {
		// No probe panel is built here; itsProbeExpPanel stays null, and the mode 0 branches of
		// setLayout, setValues and selectAll never touch it.
		case 0:
			setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));

			// When the file is missing or unreadable, readExportParam returns a default map
			// holding every key this case reads, so the gets below find values on a first run.
			HashMap primerExportParams = (HashMap) readExportParam(FileBundle.getValue("PLEX_PRIMER_EXPORT_PARAM"));

			// The output panel and the export option panel below receive the same ExportOutputInfo
			// object from the OUTPUT_PARAM key.
			this.itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) primerExportParams.get(new Integer(OUTPUT_PARAM)), this.itsParentFrame);

			SequenceExportParameters seqExportParams = (SequenceExportParameters) primerExportParams.get(new Integer(SEQ_PARAM));
			this.itsSeqExpPanel = new SequenceExpPanel(seqExportParams, seqColsMap, false, this.isSNPAnalysis);

			this.itsExportOptPanel = new ADExportOptPanel((ExportOutputInfo) primerExportParams.get(new Integer(OUTPUT_PARAM)), MenuBundle.getValue("EXPORT_OPT_PRIMER_PAIR"));

			HashMap primerColsMap = AppData.getPrimerModule().getColumnsMap(0);
			this.itsPrimerExpPanel = new PPlexPrimerPairExpPanel((PrimerExpParameters) primerExportParams.get(new Integer(PRIMER_PARAM)), false, primerColsMap);

			break;
		// The probe panel uses probe map 0, plus the tag module's map 0 when isTAGAdded; the
		// primer panel uses primer map 2.
		case 6:
			setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));

			HashMap probeExportParams = (HashMap) readExportParam(FileBundle.getValue("CAPTURE_PROBE_EXPORT_PARAM"));

			this.itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) probeExportParams.get(new Integer(OUTPUT_PARAM)), this.itsParentFrame);

			this.itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) probeExportParams.get(new Integer(SEQ_PARAM)), seqColsMap, false, this.isSNPAnalysis);

			this.itsExportOptPanel = new ADExportOptPanel((ExportOutputInfo) probeExportParams.get(new Integer(OUTPUT_PARAM)), MenuBundle.getValue("EXPORT_OPT_PROBE"));

			HashMap captureProbeColsMap = AppData.getProbeModule().getColumnsMap(0);
			if (this.isTAGAdded) {
				HashMap captureTagColsMap = AppData.getTagModule().getColumnsMap(0);
				this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) probeExportParams.get(new Integer(PROBE_PARAM)), captureProbeColsMap, captureTagColsMap);
			} else {
				this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) probeExportParams.get(new Integer(PROBE_PARAM)), captureProbeColsMap);
			}
			HashMap capturePrimerColsMap = AppData.getPrimerModule().getColumnsMap(2);
			this.itsPrimerExpPanel = new PPlexPrimerPairExpPanel((PrimerExpParameters) probeExportParams.get(new Integer(PRIMER_PARAM)), false, capturePrimerColsMap);

			break;
		case 7:
			setTitle(PPMSGBundle.getValue("EXPORT_SET_TITLE"));
			HashMap muxExportParams = (HashMap) readExportParam(FileBundle.getValue("PP_MUX_EXPORT_PARAM"));

			this.itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) muxExportParams.get(new Integer(OUTPUT_PARAM)), this.itsParentFrame);

			this.itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) muxExportParams.get(new Integer(SEQ_PARAM)), seqColsMap);

			this.itsExportOptPanel = new ADExportOptPanel((ExportOutputInfo) muxExportParams.get(new Integer(OUTPUT_PARAM)), MenuBundle.getValue("EXPORT_OPT_PROBE"));

			// In mode 7, i and k carry the column map indices for the two panels. For example,
			// search type 4 takes the first branch, so the probe panel gets probe map 0 and the
			// primer panel primer map 2. Search type 1 takes the second branch, so the probe panel
			// gets primer map 1 and the primer panel primer map 0.
			int i = 0;
			int j = -1;
			int k = -1;

			if ((this.itsSearchType == 3) || (this.itsSearchType == 5) || (this.itsSearchType == 4) || (this.itsSearchType == 6)) {
				i = 0;

				k = 2;

				HashMap muxProbeColsMap = AppData.getProbeModule().getColumnsMap(i);
				if (this.isTAGAdded) {
					HashMap muxTagColsMap = AppData.getTagModule().getColumnsMap(0);
					this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) muxExportParams.get(new Integer(PROBE_PARAM)), muxProbeColsMap, muxTagColsMap);
				} else {
					this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) muxExportParams.get(new Integer(PROBE_PARAM)), muxProbeColsMap);
				}

				HashMap muxPrimerColsMap = AppData.getPrimerModule().getColumnsMap(k);
				this.itsPrimerExpPanel = new PPlexPrimerPairExpPanel((PrimerExpParameters) muxExportParams.get(new Integer(PRIMER_PARAM)), false, muxPrimerColsMap);
			} else {
				// Search types 1 and 2 fill the probe panel from the primer module's map 1, with
				// tag columns when isTAGAdded.
				if ((this.itsSearchType == 1) || (this.itsSearchType == 2)) {
					i = 0;
					k = 1;

					HashMap muxProbeColsMap = AppData.getPrimerModule().getColumnsMap(k);
					if (this.isTAGAdded) {
						HashMap muxTagColsMap = AppData.getTagModule().getColumnsMap(0);
						this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) muxExportParams.get(new Integer(PROBE_PARAM)), muxProbeColsMap, muxTagColsMap);
					} else {
						this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) muxExportParams.get(new Integer(PROBE_PARAM)), muxProbeColsMap);
					}

					HashMap muxPrimerColsMap = AppData.getPrimerModule().getColumnsMap(i);
					this.itsPrimerExpPanel = new PPlexPrimerPairExpPanel((PrimerExpParameters) muxExportParams.get(new Integer(PRIMER_PARAM)), false, muxPrimerColsMap);
				} else {
					i = 0;
					k = 1;

					HashMap muxProbeColsMap = AppData.getPrimerModule().getColumnsMap(k);
					this.itsProbeExpPanel = new CaptureProbeExpPanel((ProbeExpParameters) muxExportParams.get(new Integer(PROBE_PARAM)), muxProbeColsMap);

					HashMap muxPrimerColsMap = AppData.getPrimerModule().getColumnsMap(i);
					this.itsPrimerExpPanel = new PPlexPrimerPairExpPanel((PrimerExpParameters) muxExportParams.get(new Integer(PRIMER_PARAM)), false, muxPrimerColsMap);
				}
			}
			break;
		}
	}

	/**
	 * Runs only after OK passes the path check. The output, sequence and option panels store their
	 * state first, so their getters below reflect the user's choices. Results go both into
	 * itsExportInfo for the caller and into a new map keyed like the one read in createPanels,
	 * which writeExportParam saves over the mode's parameter file.
	 */
	private void setValues() {
		this.itsOutputOptPanel.setValues();
		this.itsSeqExpPanel.setValues();
		this.itsExportOptPanel.setValues();

		this.itsExportInfo.setExportOutputInfo(this.itsOutputOptPanel.getExportOutputInfo());

		// Column lists are keyed by the same SEQ_PARAM, PRIMER_PARAM and PROBE_PARAM ints used in
		// the saved map.
		this.itsExportInfo.setDBColsList(new Integer(SEQ_PARAM), this.itsSeqExpPanel.getSequenceDBColsList());
		this.itsExportInfo.setHeaderList(this.itsSeqExpPanel.getHeaderList());

		// Built fresh with only the keys this mode reads back in createPanels.
		HashMap exportParams = new HashMap();
		exportParams.put(new Integer(OUTPUT_PARAM), this.itsOutputOptPanel.getExportOutputInfo());
		exportParams.put(new Integer(SEQ_PARAM), this.itsSeqExpPanel.getSequenceExpParams());
		switch (this.itsExpDlgFor) {
		case 0:
			this.itsExportInfo.getExportParameters().setPrimerExpParameters(this.itsPrimerExpPanel.getPrimerExpParams());

			this.itsPrimerExpPanel.setValues();
			this.itsExportInfo.setDBColsList(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerDBColsList());
			this.itsExportInfo.setHeaderList(this.itsPrimerExpPanel.getHeaderList());

			exportParams.put(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerExpParams());

			writeExportParam(exportParams, FileBundle.getValue("PLEX_PRIMER_EXPORT_PARAM"));

			break;
		case 6:
			this.itsPrimerExpPanel.setValues();
			// The probe panel's setValues takes the export-best-oligo flag from itsExportInfo's
			// parameters.
			this.itsProbeExpPanel.setValues(this.itsExportInfo.getExportParameters().isExportBestOligo());
			this.itsExportInfo.setDBColsList(new Integer(PROBE_PARAM), this.itsProbeExpPanel.getProbeDBColsList());
			this.itsExportInfo.setHeaderList(this.itsProbeExpPanel.getHeaderList());

			exportParams.put(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerExpParams());
			exportParams.put(new Integer(PROBE_PARAM), this.itsProbeExpPanel.getProbeExpParams());

			// With isPrimerSearch, the primer columns and headers are passed after the probe ones,
			// so itsExportInfo receives both column lists and the primer headers are the last set.
			if (this.isPrimerSearch) {
				this.itsExportInfo.setDBColsList(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerDBColsList());
				this.itsExportInfo.setHeaderList(this.itsPrimerExpPanel.getHeaderList());
			}

			writeExportParam(exportParams, FileBundle.getValue("CAPTURE_PROBE_EXPORT_PARAM"));

			break;
		case 7:
			this.itsPrimerExpPanel.setValues();
			this.itsProbeExpPanel.setValues(this.itsExportInfo.getExportParameters().isExportBestOligo());
			this.itsExportInfo.setDBColsList(new Integer(PROBE_PARAM), this.itsProbeExpPanel.getProbeDBColsList());
			// Search types 7 and 8 show only the primer panel in setLayout, so the hidden probe
			// panel's headers are not passed, though its columns and parameters are still read and
			// saved.
			if ((this.itsSearchType != 7) && (this.itsSearchType != 8)) {
				this.itsExportInfo.setHeaderList(this.itsProbeExpPanel.getHeaderList());
			}

			exportParams.put(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerExpParams());
			exportParams.put(new Integer(PROBE_PARAM), this.itsProbeExpPanel.getProbeExpParams());

			if (this.isPrimerSearch) {
				this.itsExportInfo.setDBColsList(new Integer(PRIMER_PARAM), this.itsPrimerExpPanel.getPrimerDBColsList());
				this.itsExportInfo.setHeaderList(this.itsPrimerExpPanel.getHeaderList());
			}

			writeExportParam(exportParams, FileBundle.getValue("PP_MUX_EXPORT_PARAM"));
		}
	}

	public ExportInfo getExportInfo() {
		return this.itsExportInfo;
	}

	/**
	 * If the output panel rejects the path, OK returns with the dialog still open and nothing
	 * saved. Otherwise setValues stores and persists the choices, the inherited itsOption is set
	 * to 0 and the dialog is hidden, leaving getExportInfo for the caller.
	 */
	protected void actions(ActionEvent event) {
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			if (!this.itsOutputOptPanel.checkPath()) {
				return;
			}
			setValues();
			this.itsOption = 0;
			setVisible(false);
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Opens the help page named by itsHelpIndex with .htm appended; any failure is
				// only printed, and the dialog stays usable.
				this.itsHelpDialog = new HelpDialog(this.itsParentFrame, new StringBuilder(String.valueOf(this.itsHelpIndex)).append(".htm")
						.toString());
				this.itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
			selectAll(true);
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
			selectAll(false);
	}

	/**
	 * BoxLayout axis 1 is Y_AXIS, so rows stack vertically: the mode's primer panel or probe and
	 * primer tabs, then a grid with the sequence and export option panels, then the output panel;
	 * buttons go to the South edge.
	 */
	protected void setLayout() {
		JPanel mainPanel = new JPanel();

		mainPanel.setLayout(new BoxLayout(mainPanel, 1));

		switch (this.itsExpDlgFor) {
		case 0:
			mainPanel.add(this.itsPrimerExpPanel);
			break;
		case 6:
			mainPanel.add(probePrimerCombinedPanel());
			break;
		case 7:
			if ((this.itsSearchType == 8) || (this.itsSearchType == 7))
				mainPanel.add(this.itsPrimerExpPanel);
			else {
				mainPanel.add(probePrimerCombinedPanel());
			}
			break;
		}

		// GridLayout(0, 2) allows any number of rows in two columns, placing the sequence and
		// option panels side by side.
		JPanel optionsPanel = new JPanel(new GridLayout(0, 2));

		optionsPanel.add(this.itsSeqExpPanel);
		optionsPanel.add(this.itsExportOptPanel);

		mainPanel.add(optionsPanel);

		mainPanel.add(this.itsOutputOptPanel);

		getContentPane().add(mainPanel);
		getContentPane().add(btnPanel(), "South");
	}

	/**
	 * Tab 0 always holds the probe panel and tab 1 the primer pair panel, and selectAll relies on
	 * that order. The probe tab gets the capture probe title for search type -1 and 3 to 6, and
	 * the ASPE title otherwise. The pane is stored in itsCaptureProbeTabPanel only in the modes
	 * that call this method, the same modes in which selectAll reads it.
	 */
	private JTabbedPane probePrimerCombinedPanel() {
		this.itsCaptureProbeTabPanel = new JTabbedPane();
		if (this.itsSearchType == -1) {
			this.itsCaptureProbeTabPanel.add(PPMenuBundle.getValue("EXP_CAPTURE_PROBE_BORDER_TITLE"), this.itsProbeExpPanel);
		} else {
			if ((this.itsSearchType == 3) || (this.itsSearchType == 5) || (this.itsSearchType == 4) || (this.itsSearchType == 6))
				this.itsCaptureProbeTabPanel.add(PPMenuBundle.getValue("EXP_CAPTURE_PROBE_BORDER_TITLE"), this.itsProbeExpPanel);
			else
				this.itsCaptureProbeTabPanel.add(PPMenuBundle.getValue("EXP_ASPE_TAB_NAME"), this.itsProbeExpPanel);
		}
		this.itsCaptureProbeTabPanel.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), this.itsPrimerExpPanel);

		return this.itsCaptureProbeTabPanel;
	}

	/**
	 * Acts on the panel in view: the probe panel when tab 0 of the combined pane is selected,
	 * otherwise the primer panel, where its own selected index 0 means primers and any other index
	 * means products. For example, in mode 6 with the primer tab showing its second tab, Clear All
	 * clears the products. The sequence panel is changed as well, in every mode.
	 */
	private void selectAll(boolean select) {
		switch (this.itsExpDlgFor) {
		case 0:
			if (this.itsPrimerExpPanel.getSelectedIndex() == 0)
				this.itsPrimerExpPanel.selectAllPrimers(select);
			else {
				this.itsPrimerExpPanel.selectAllProduct(select);
			}
			break;
		case 6:
			if (this.itsCaptureProbeTabPanel.getSelectedIndex() == 0)
				this.itsProbeExpPanel.selectAll(select);
			else if (this.itsPrimerExpPanel.getSelectedIndex() == 0)
				this.itsPrimerExpPanel.selectAllPrimers(select);
			else {
				this.itsPrimerExpPanel.selectAllProduct(select);
			}
			break;
		case 7:
			if ((this.itsSearchType == 8) || (this.itsSearchType == 7)) {
				if (this.itsPrimerExpPanel.getSelectedIndex() == 0)
					this.itsPrimerExpPanel.selectAllPrimers(select);
				else
					this.itsPrimerExpPanel.selectAllProduct(select);
			} else if (this.itsCaptureProbeTabPanel.getSelectedIndex() == 0)
				this.itsProbeExpPanel.selectAll(select);
			else if (this.itsPrimerExpPanel.getSelectedIndex() == 0)
				this.itsPrimerExpPanel.selectAllPrimers(select);
			else {
				this.itsPrimerExpPanel.selectAllProduct(select);
			}
			break;
		default:
			break;
		}

		this.itsSeqExpPanel.selectAll(select);
	}

	/**
	 * Reads one serialized object from user.dir, DATA_FILES_FOLDER, fileName. Any exception, such
	 * as a missing file or a class that no longer matches, is swallowed and leaves params null;
	 * the input file is closed in finally even if readObject fails.
	 */
	private Object readExportParam(String fileName) {
		Object params = null;
		try {
			FileInputStream in = new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir")))
					.append(System.getProperty("file.separator"))
					.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
					.append(fileName).toString());
			try {
				ObjectInputStream stream = new ObjectInputStream(in);
				params = stream.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
		}
		// Fall back to default parameters when no saved parameters could be read
		if (params == null) {
			params = new HashMap();

			((HashMap) params).put(new Integer(SEQ_PARAM), new SequenceExportParameters());

			// Default output uses index 0, the excel format, the bundle's extension, and
			// DEFAULT_OUTPUT_FILE inside OUT_FILES_FOLDER under user.dir.
			int i = 0;
			String format = "excel";
			String extension = FileBundle.getValue("OUTPUT_EXTENSION");
			String outputFile = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator"))
					.append(FileBundle.getValue("OUT_FILES_FOLDER")).append(System.getProperty("file.separator"))
					.append(FileBundle.getValue("DEFAULT_OUTPUT_FILE")).toString();

			File outFolder = new File(new StringBuilder(String.valueOf(System.getProperty("user.dir")))
					.append(System.getProperty("file.separator")).append(FileBundle.getValue("OUT_FILES_FOLDER"))
					.toString());

			// mkdir creates only that last folder and its result is not checked; this runs each
			// time defaults are built.
			if (!outFolder.exists()) {
				outFolder.mkdir();
			}
			((HashMap) params).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(i, format, extension, outputFile));
			// Adds the panel keys that this mode's case in createPanels casts; probe entries are
			// added only for modes 6 and 7.
			switch (this.itsExpDlgFor) {
			case 0:
				((HashMap) params).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
				break;
			case 6:
				((HashMap) params).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
				((HashMap) params).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
				break;
			case 7:
				((HashMap) params).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
				((HashMap) params).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
			}
		}

		return params;
	}

	/**
	 * Writes the whole map to the same path readExportParam reads, replacing that file. An
	 * IOException is only printed, and the export goes on with the in-memory values.
	 */
	private void writeExportParam(Object params, String fileName) {
		try {
			FileOutputStream out = new FileOutputStream(new StringBuilder(String.valueOf(System
					.getProperty("user.dir"))).append(System.getProperty("file.separator"))
					.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
					.append(fileName).toString());
			try {
				ObjectOutputStream stream = new ObjectOutputStream(out);
				stream.writeObject(params);
				// The ObjectOutputStream is never closed itself, so flush pushes its buffered
				// bytes to the file before finally closes the underlying stream.
				stream.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * FlowLayout(0) is FlowLayout.LEFT. Select All and Clear All sit on the West edge and OK,
	 * Cancel and Help on the East; the glue, added without a constraint, takes the centre.
	 */
	private JPanel btnPanel() {
		JPanel selectPanel = new JPanel();
		selectPanel.setLayout(new FlowLayout(0));
		selectPanel.add(this.itsSelectAllBtn);
		selectPanel.add(this.itsClearAllBtn);

		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new FlowLayout(0));
		actionPanel.add(this.itsOkBtn);
		actionPanel.add(this.itsCancelBtn);
		actionPanel.add(this.itsHelpBtn);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(selectPanel, "West");
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(actionPanel, "East");
		return buttonPanel;
	}
}
