package com.braderen.al.report.gui;

import com.braderen.xml.ALFileBundle;
import com.braderen.al.manager.BlastManager;
import com.braderen.al.manager.TaqManMuxController;
import com.braderen.common.general.utility.EntityResultSaver;
import com.braderen.common.general.utility.ReportTitleHolder;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.load.MSAPropertiesLoadManager;
import com.braderen.msa.load.MSASeqLoadManager;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.beacon.database.BeaconDatabase;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.primer.database.ForwardPrimerSearchTable;
import com.braderen.oligoproject.primer.database.PrimerPairSearchTable;
import com.braderen.oligoproject.primer.database.PrimerSearchTable;
import com.braderen.oligoproject.primer.database.ReversePrimerSearchTable;
import com.braderen.oligoproject.print.export.LoadALReportFileExporter;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.taqman.database.TaqManDatabase;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

/**
 * Main window of the application. Its constructor also sets static state in shared database and
 * report classes, so building it changes behaviour outside this frame.
 */
public class ALTopFrame extends TopFrame {
	JButton itsViewExonBtn;
	protected CombinedOligoTablePanel itsOligoTblPanel;
	private PMenu itsPathogenDetectionSubMenu;
	private PMenu itsPathogenEvaluationSubMenu;

	public static final int ALIGNED_SEQ_INFO_TAB = 0;
	public static final int ALIGNED_SEARCH_STATUS__TAB = 1;

	private JToolBar itsAppModeToolBar = null;
	JPanel itsAppModeToolBarPanel;

	JToggleButton itsBeaconButton;
	JToggleButton itsProbeButton;
	JToggleButton itsTaqManButton;

	JToggleButton itsFretButton;
	JToggleButton itsSYBRGButton;
	JToggleButton itsMLPAButton;
	JToggleButton itsPamArrayButton;
	private JToggleButton itsNEATButton;
	JToggleButton itsPPButton;

	private SequenceManager itsAlignedSeqManager;
	MSASeqLoadManager itsMSASeqLoadMng;
	private SequenceManager itsMLPASeqManager;
	private SequenceManager itsPamArraySeqManager;
	private SequenceManager itsNEATSeqManager;

	MSAPropertiesLoadManager itsMSAPropertiesLoadManager;

	protected Action itsTaxaDetectionAction;
	protected Action itsSpeciesDetectionAction;
	protected Action itsCrossSpeciesDetectionAction;
	protected Action itsTaxaEvalAction;
	protected Action itsSpeciesEvalAction;

	private Action itsAllProbesAction;
	private Action itsProbeStructAction;
	private Action itsCopyProbeAction;
	private Action itsShowErrorBtnAction;

	private JPanel itsCombinedPanel;

	protected TaqManMuxController itsMuxTaqManManager;

	protected int itsSelectedSeqInfoFor = 100;

	protected ListSelectionModel itsResultListSelectionModel;

	public MuxBlastPanel itsMuxBlastPanel;
	protected BlastManager itsMuxBlastManager;

	protected Action itsAddFlexTagAction;
	protected Action itsOverlappingAction;

	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;

	private BlastPanel itsNonMutantBlastPanel;
	private MutantBlastPanel itsMutantBlastPanel;

	JSplitPane aTopSplitPane;
	int itsTemp;

	private RulerPanel itsSeqRuler;
	JButton itsViewButton;
	PositiveSetSeqInfoData itsPositiveSetSeqInfoData;

	public JPanel itsProbeMatrixPanel;

	public ProbeTableMatrix itsProbeTableMatrix;

	public ProbeTableModel itsProbeTableModel;

	protected Action itsViewToolBoxAction;

	protected PMenuItem itsViewToolBoxMenuItem;

	protected JToolBar itsMainToolBar;

    public JToolBar itsProjectToolBar;
	public JToolBar itsSeqSearchDeleteToolBar;
	public JToolBar itsExportToolBar;
    public JToolBar itsPrintToolBar;
    public JToolBar itsSeqBasesToolBar;
    public JToolBar itsAnalysisToolBar;
    public JToolBar itsSNPExonToolBar;
    public JToolBar itsHelpToolBar;

	public JButton getViewExonBtn() {
		return itsViewExonBtn;
	}

	public CombinedOligoTablePanel getOligoTblPanel() {
		return itsOligoTblPanel;
	}

	String TOTAL_SEQ_STR = " Total Sequences: ";
	String IDENTIFIED_STR = "Identified: ";
	String UN_IDENTIFIED = "Un identified: ";

	/**
	 * Static settings for the databases and report files are made before the menus, toolbars and
	 * panels are built, so those steps already see this application's values.
	 */
	public ALTopFrame(AppContext anAppContext) {
		super(anAppContext, "AlleleIDIcon.jpg", ALFileBundle.getValue("AL_HELPFILE"));

		intializeGUIConst();

		initDatabaseConst();

		// Report file extensions and titles used by the shared report code
		LoadALReportFileExporter.setExtension(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
		// The exporter and the saver get the same result extension, so both name result files
		// alike.
		EntityResultSaver.setResultExtension(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
		// Report name and report title carry the same text. Keep the two in step when renaming.
		EntityResultSaver.setReportName("MLPA\u00ae Report");
		ReportTitleHolder.setReportTitle("MLPA\u00ae Report");
		EntityResultSaver.setReportExtension(ALFileBundle.getValue("REPORT_EXTENSION"));
		intializeInternetSettings();

		createMenuToolBar();

		setActionToPanels();
		setTableProperties();
		setLayout();

		updatePanelsPopupMenu();

		setAction();

		// The frame is maximized only after layout, popup menus and actions are in place.
		setExtendedState(MAXIMIZED_BOTH);

	}

	// Configures the shared database classes for this application
	private void initDatabaseConst() {
		// These are static fields, so every instance in the JVM shares them. Building a second
		// frame writes the same values again, and the last write wins.
		BeaconDatabase.databaseType = 1;
		TaqManDatabase.databaseType = 2;
		// All four primer search classes point at one table name. Change them together so general,
		// pair, forward and reverse searches use the same table.
		PrimerSearchTable.searchTableName = "JUNCTION_PRIMER_SEARCH";
		PrimerPairSearchTable.searchTableName = "JUNCTION_PRIMER_SEARCH";
		ForwardPrimerSearchTable.searchTableName = "JUNCTION_PRIMER_SEARCH";
		ReversePrimerSearchTable.searchTableName = "JUNCTION_PRIMER_SEARCH";
	}

}
