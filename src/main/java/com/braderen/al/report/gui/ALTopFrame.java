package com.braderen.al.report.gui;

import com.braderen.al.manager.AlphaProbeManager;
import com.braderen.al.manager.AlternatePrimerAction;
import com.braderen.al.manager.BeaconPrimerMultiplexPanel;
import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.FRETResultActions;
import com.braderen.al.manager.FretAlternatePrimerPanel;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManPrimerMultiplexPanel;
import com.braderen.al.manager.TaqManPrimerPanel;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.al.manager.TemplateStructAction;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.SequencesView;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.manager.StandardPrimerManager;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.pp.aspe.search.AspeSearchHandler;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.multiplexing.control.MultiplexSetController;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.mutation.search.MutationManager;
import com.braderen.pp.primer.actions.PPlexPrimerActions;
import com.braderen.pp.tags.actions.TagActions;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import com.braderen.xml.ALFileBundle;
import com.braderen.al.manager.BlastManager;
import com.braderen.al.manager.TaqManMuxController;
import com.braderen.common.general.utility.EntityResultSaver;
import com.braderen.common.general.utility.ReportTitleHolder;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.loader.MSAPropertiesLoadManager;
import com.braderen.msa.loader.MSASeqLoadManager;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.beacon.database.BeaconDatabase;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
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
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchStatusModel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATSearchStatusModel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.gui.NEATSetSeqStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.pamarray.data.PamArraySearchStatusModel;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.pp.PPMenuBundle;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import java.awt.event.KeyEvent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.Icon;
import java.awt.event.InputEvent;
import java.awt.Component;
import java.awt.Event;
import com.braderen.common.config.GlobalFlags;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.xml.ALMSGBundle;
import javax.swing.JMenu;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import java.util.List;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import java.awt.Rectangle;
import javax.swing.table.TableModel;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.msa.manager.MSADataManager;
import java.awt.Cursor;
import com.braderen.msa.resources.MsaMessages.MsaMsgBundle;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.project.DefaultProjectManager;
import javax.swing.JOptionPane;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.oligoproject.general.utility.AppFileFilter;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.toolkit300.utility.PFileChooser;
import java.io.File;
import java.text.NumberFormat;
import javax.swing.filechooser.FileFilter;
import com.braderen.oligoproject.widgets.ScrollableBar;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import com.braderen.msa.listener.SeqHorizontalScrollListener;
import com.braderen.msa.listener.SeqScrollAdjustmentListener;
import com.braderen.oligoproject.general.gui.TabChangeListener;
import java.awt.Color;
import javax.swing.JScrollBar;
import com.braderen.mlpa.manager.MLPAManager;
import java.awt.GridLayout;
import com.braderen.toolkit300.activation.Application;
import java.awt.Toolkit;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.resources.MsaMessages.MsaHelpBundle;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.gui.ADefaultTableModel;
import java.util.Locale;
import javax.swing.JList;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.common.config.ModuleFlags;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.common.sequence.data.FeatureBean;
import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.features.FeatureDataStore;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;

/*
 * Top frame of the application: its panels, toolbar items, actions,
 * and the managers that drive each assay mode.
 */
@SuppressWarnings({"unused","serial"})
public class ALTopFrame extends TopFrame {

	JButton itsViewExonBtn;
	
	
	
	/**
	 * Last raw selected row of the aligned sub-sequence table. It can be -1.
	 */
	int itsSelSubSeq = 0;

    /**
     * Both flags start false, meaning no alignment primer or probe result exists yet.
     */
    boolean isALNPrimerResultExists = false;
    /**
     * Together with exactly one selected aligned row, this gates itsMuxStdProbeAction in
     * setAction; it starts false.
     */
    boolean isALNProbeResultExists = false;

    private JLabel itsTotalNonIdetifySeqLbl;
    private JLabel itsTotalNoSeqLbl;
    private JLabel itsTotalIdetifySeqLbl;

    private int itsUnIdentifiedSeq ;
    
    JPopupMenu itsMSAPopUpMenu;


    /**
     * Filled by createMLPASetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsMLPASetPopUpMenu;

    /**
     * Filled by createPamArraySetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsPamArraySetPopUpMenu;

    /**
     * Filled by createNEATSetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsNEATSetPopUpMenu;

    /**
     * This is a raw Map, so keys and values are unchecked. Every read needs a cast, and a wrongly
     * typed entry only fails at that cast.
     */
    Map itsToolBarStateMap;
    ToolBarMenuManager itsToolBarHandler;

    /**
     * This is an instance field, not a constant. The label text is fixed in code rather than
     * looked up through MsaMessages, as the matrix tab names are.
     */
    String FEATURE_INFO_STR = "Exon Information";

    // Index of Tabs
    //Primer Search
    private final int PRIMER_TAB = 0;

    //Probe Search
    private final int PROBE_TAB = 1;

    //Beacon Search
    private final int BEACON_TAB = 0;

    //SYBR Green Search
    private final int SYBRGREEN_TAB = 0;

    //TaqMan Search
    private final int TAQMAN_TAB = 0;

    //AlphaScreen Search
    private final int ALPHA_PROBE_TAB = 0;

    //FRET Search
    private final int FRET_TAB = 0;

    //BLAST Result
    private final int BLAST_TAB = 1;
    /**
     * SNP_TAB shares index 2 with MINIMAL_PROBE_TAB and EXON_TAB, and the search tabs above reuse
     * 0 and 1 many times over. Each value only has meaning within the tab pane it was written for,
     * so matching a selected index against one of these constants does not by itself identify a
     * mode or a pane.
     */
    private final int SNP_TAB = 2;

    // Index of Features Result Tab
    // View Sequence
    private final int ALN_SEQUENCE_VIEW_TAB = 1;

    //Require Probe
    private final int MINIMAL_PROBE_TAB = 2;

    //Features
    private final int FEATURE_TAB = 3;

    //MLPA Probe Search
    private final int MLPA_PROBE_TAB = 0;

    //Exon
    private final int EXON_TAB = 2;

    // Mutation table Tabs
    private final int MUTATION_TAB = 3;

    //MLPA Probe View
    private final int MLPA_PROBE_VIEW_TAB = 4;

    //PamArray Probe Search
    private final int PAMARRAY_PROBE_TAB = 0;

    //PamArray Probe View
    private final int PAMARRAY_PROBE_VIEW_TAB = 4;

	//NEAT Probe Search
    private final int NEAT_PROBE_TAB = 0;

	//Capture Probe Search
	private final int CAPTURE_PROBE_TAB = 1;

    //View sequence
    private final int SEQ_VIEW_TAB = 1;

    //Mutation view sequence
    private final int MUTATION_SEQ_VIEW_TAB = 4;

    //Non snp result tab count
    private final int NONSNP_RESULT_TAB_COUNT = 4;

    //Multiplex status panel

    public MuxStatusPanel itsMuxPanel;

    /**
     * This is a second MuxStatusPanel field next to itsMuxPanel. The two are independent
     * references, so setting one does not change the other.
     */
    public MuxStatusPanel itsMuxStatusPanel;
    protected JTable itsMuxStatusTbl;

    public MuxSubStatusPanel itsMuxResultPanel;

    public MuxOligoPanel itsMuxOligoPanel;

    protected JTable itsMuxTbl;

    protected JTable itsTempMuxResultTbl;

    // Column Index of Source Table
    public static final int ACCNNO_COLUMN_INDEX = 0;
    /**
     * Index 1 is also used by the ALN search status, MLPA probe and PamArray probe columns, so the
     * same caution about shared values applies.
     */
    public static final int PRIMER_COLUMN_INDEX = 1;
    /**
     * Beacon, TaqMan, AlphaScreen, FRET, probe and capture-probe result columns all sit at index
     * 2. A column index alone therefore never tells which mode's result a source table holds; read
     * it together with the current mode.
     */
    public static final int BEACON_COLUMN_INDEX = 2;
    public static final int TAQMAN_COLUMN_INDEX = 2;
    public static final int ALPHA_PROBE_COLUMN_INDEX = 2;
    public static final int FRET_COLUMN_INDEX = 2;
    /**
     * Columns 3 through 9 follow the shared result column without gaps. Moving any one of them
     * means checking every constant from here to SOURCE_COLUMN_INDEX for a clash.
     */
    public static final int BLAST_COLUMN_INDEX = 3;
    public static final int SNPSTATUS_COLUMN_INDEX = 4;
    public static final int TEMPLATE_COLUMN_INDEX = 5;
    public static final int DEFINITION_COLUMN_INDEX = 6;
    public static final int SEQNO_COLUMN_INDEX = 7;
    public static final int LENGTH_COLUMN_INDEX = 8;
    public static final int SOURCE_COLUMN_INDEX = 9;
    public static final int PROBE_COLUMN_INDEX = 2;
    public static final int ALN_SEARCH_STATUS_COLUMN_INDEX = 1;
    public static final int MLPA_PROBE_COLUMN_INDEX = 1;
    public static final int PAMARRAY_PROBE_COLUMN_INDEX = 1;
	
    public static final int CAPTURE_PROBE_COLUMN_INDEX = 2;
    /**
     * This has the same value, 10, as ALN_ACCNO_COLUMN_INDEX. If both ever index the same table,
     * they name the same column.
     */
    public static final int AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 10;

    /**
     * The print-group flag is an int, not a boolean. 1 enables grouping, 0 disables it, and no
     * other value is defined here.
     */
    public static final int PRINT_GROUP_ENABLE = 1;
    public static final int PRINT_GROUP_DISABLE = 0;

    /**
     * The alignment columns start at 10, right after SOURCE_COLUMN_INDEX (9). Beacon and TaqMan
     * share 12 for the probe and 13 for its primer, so a single table cannot carry both pairs at
     * once.
     */
    public static final int ALN_ACCNO_COLUMN_INDEX = 10;
    public static final int ALN_LENGTH_COLUMN_INDEX = 11;
    public static final int ALN_BEACON_COLUMN_INDEX = 12;
    public static final int ALN_BEACON_PRIMER_COLUMN_INDEX = 13;
    public static final int ALN_TAQMAN_COLUMN_INDEX = 12;
    public static final int ALN_TAQMAN_PRIMER_COLUMN_INDEX = 13;
    /**
     * Label text fixed in code, not looked up through MsaMessages; a constant, so the actions the base
     * constructor builds read it before the fields of this class are set.
     */
    final String AMBIGUOUS_BASES = "Degenerate Bases";

    //For Mutation View Table
    public static final int PROBE_MATRIX = 3;

    /**
     * This is static but not final. The text is read from the message resources once, when the
     * class is first initialized, so later resource changes are not reflected unless the field is
     * reassigned. Any class can reassign it.
     */
    public static String MINIMAL_PROBE_MATRIX = MsaMessages.getString("MINIMAL_PROBE_MATRIX_TAB");

    /**
     * Same one-time lookup at class initialization as MINIMAL_PROBE_MATRIX.
     */
    public static String MINIMAL_PRIMER_MATRIX = MsaMessages.getString("MINIMAL_PRIMER_MATRIX_TAB");

    protected CombinedOligoTablePanel itsOligoTblPanel;


    /**
     * This field is public and mutable, so any class can replace the key stroke.
     */
    public KeyStroke itsKeyStroke;

    private PMenuItem itsExMenuItem;


	/**
	 * These radio items and toggle buttons are tied to itsBaseGroupAction and itsStrandAction in
	 * addSeqViewActionToToolbar.
	 */
	protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    JToggleButton itsBaseGroupTlgBtn;
    JToggleButton itsStrandTglBtn;

	/**
	 * Private actions can be reached only from within this class. The protected ones are open to
	 * subclasses that lay out menus and toolbars.
	 */
	private Action itsEBIHomeAction;
    private Action itsRepeatMaskHomeAction;
    /**
     * @uml.property  name="itsStrandAction" 
     */
    private Action itsStrandAction;
    /**
     * @uml.property  name="itsBaseGroupAction" 
     */
    private Action itsBaseGroupAction;

    protected Action itsPageSetupAction;
    protected Action itsPrintAction;
    protected Action itsPrintPreviewAction;

    /**
     * Action to open an existing report
     */
    protected Action itsOpenRptAction;


    /**
     * Actions that the mode-specific menu items below are built from. Each PMenuItem here is
     * constructed from one of them.
     */
    protected Action itsLoadPropertiesAction;

    //Print actions
    protected Action itsBeaconPrintAction;
    protected Action itsTaqManPrintAction;
    protected Action itsFretPrintAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsMicroPrintAction;
    protected Action itsPrintMicroarrayProbeAction;
    protected Action itsPrintPrimerAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsMicroPrintPreferencesAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsSYBRGreenPrintPreferencesAction;
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsMicroPrintPreviewAction;
    protected Action itsMicroProbePrintPreviewAction;
    protected Action itsPrimerPrintPreviewAction;


  // -----------------------------------------------------------------------------
  // Probe Search Actions
  // -----------------------------------------------------------------------------
  private Action itsProbeSearchAction;
  /**
   * Used only when the app mode is 2, together with itsProbeSearchAction.
   */
  private Action itsSpliceVProbeSearchAction;

  /**
   * Multiplexing item for app mode 2. It takes Ctrl+Shift+M, the key that itsMultiplexingAction
   * gets in modes 0, 1 and 4.
   */
  Action itsMuxStdPrimerAction;
    Action itsMuxStdProbeAction;

    ProbeManager itsProbeManager;

    private StandardPrimerManager itsStandardPrimerManager;

    protected PMenuItem itsViewSeqMenuItem;

    /**
     * Action to display sequence pane
     */
    protected Action itsViewSeqPaneAction;
    /**
     * The sequence pane counts as visible from the start, so the first toggle through
     * itsViewSeqPaneAction works from that state.
     */
    protected boolean isSeqPaneVisible = true;

    /**
     * Action to Create Report
     */
    protected Action itsReportAction;

   // actions
   protected Action itsOverLookSnpAction;

    /**
     * Action to export primers
     */
    protected Action itsExportAction;


  /**
   * ALN and HTML export actions are switched on and off as a pair by setExportALNAction.
   */
  protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;

    /**
     * Action to check cross homology
     */
    protected Action itsCrossHomologyAction;

  /**
   * Add a manual primer to a query
   */
  protected Action itsAddManualPrimerAction;

	//context menu items
	protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;

    /**
     * Action FRET Probe BLAST
     */
    protected Action itsFRETProbeBlastAction;

	//context menu items for detail button
	protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;

	//for beacon search
	protected Action itsBeaconSearchAction;

  /**
   * Add a manual beacon to a query
   */
  protected Action itsAddManualBeaconAction;


    //Actions for the Beacon
    protected Action itsCopyBeacon;

    // to highlight the secondary structure of primer along with
    // the probe
    protected Action itsBeaconStructAction;

   // Alternate Beacon assays Button
   protected Action itsAltBeaconAction;

    /**
     * To detail secondary Structure
     */
    protected Action itsBeaconSecStructAction;

    /**
     * Action to Export Beacon Assays
     */
    protected Action itsBeaconExportAction;

  /**
   * Multiplex beacons
   */
  protected Action itsMultiplexBeaconAction;

	//junction searches
	protected Action itsBeaconJunctionSearchAction;
    protected Action itsProbeJunctionSearchAction;

  /**
   * Search for TaqMan primers for a junction site
   */
  protected Action itsTaqManJunctionSearchAction;

  /**
   * Search for SYBR Green primers for a junction site
   */
  protected Action itsSYBRJunctionSearchAction;

  /**
   * Search for FRET single junction
   */
  protected Action itsFRETJunctionSearchAction;

	//for taqman search
	protected Action itsTaqManSearchAction;

    //Actions for the TaqMan
    protected Action itsCopyTaqManAction;

    /**
     * Action to search for alternative primers for TaqMan Assays
     */
    protected Action itsAltAssaysAction;

    /**
     * To detail secondary Structure of TaqMan assays
     */
    protected Action itsTaqManSecStructAction;

    /**
     * Action to Export TaqMan Assays
     */
    protected Action itsTaqManExportAction;

  /**
   * Multiplexing TaqMan primers
   */
  protected Action itsMultiplexTaqAction;

  /**
   * Manually design TaqMan and primers
   */
  protected Action itsManualTaqManAction;

  /**
   * Search for TaqMan MGB primers
   */
  protected Action itsTaqManMGBAction;

  /**
   * Manually design TaqMan MGB primers
   */
  protected Action itsManualTaqManMGBAction;
    protected Action itsAltTaqManAction;

    // Alpha Screen Search Actions
    /**
     * Action to search for alpha probes
     */
    protected Action itsAlphaProbeSearchAction;

    //Actions for the ALPHAProbe
    protected Action itsCopyAlphaProbeAction;

    /**
     * Action to search for alternative alpha probes
     */
    protected Action itsAltAlphaProbeAction;

    /**
     * To detail secondary Structure
     */
    protected Action itsAlphaProbeSecStructAction;

    /**
     * Action to Export Alpha Screen Probes
     */
    protected Action itsAlphaProbeExportAction;

	//FRET actions
	protected Action itsFRETSearchAction;

    //Actions for the FRET (FRET probe and primers)
    protected Action itsCopyFRETAction;

    /**
     * Action to search for alternative primers for FRET Assays
     */
    protected Action itsAltFRETAction;

    /**
     * To detail secondary Structure of FRET assays
     */
    protected Action itsFRETSecStructAction;

    /**
     * Action to Export FRET Assays
     */
    protected Action itsFRETExportAction;

    /**
     * Action to MultiPlex FRET Assays
     */
    protected Action itsFRETMultiplexAction;

    /**
     * Action to Evaluate FRET Assays
     */
    protected Action itsFRETEvaluateAction;

    // SYBRGreen Actions
    /**
     * Action to Export SYBRGreen Assays
     */
    protected Action itsSYBRGreenExportAction;
	/**
	 * These two are private, unlike the other actions here. Within this class only the mode 2
	 * export menu uses them.
	 */
	private Action itsProbeExportAction;
    private Action itsPrimerExportAction;

    /**
     * There is one mode action per assay mode, ten in all, matching the ten mode radio items
     * declared further down.
     */
    protected Action itsBeaconModeAction;

    /**
     * Action to select taqman mode
     */
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;

    /**
     * Action to select FRET mode
     */
    protected Action itsFRETModeAction;

    /**
     * Action to select SYBRGreen mode
     */
    protected Action itsSYBRGreenModeAction;
    protected Action itsProbeModeAction;
    protected Action itsMLPAModeAction;
    protected Action itsPamArrayModeAction;
    protected Action itsNEATModeAction;
    protected Action itsPPModeAction;

	//MLPA
	protected Action itsMLPAPrintAction;
    protected Action itsMLPAPrintPreviewAction;
    protected Action itsMLPAPrintPreferencesAction;

	// MLPA
	protected Action itsMLPAExportAction;
    protected Action itsMLPAImportTagAction;

    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;

  // -----------------------------------------------------------------------------
  // MLPA Actions
  // -----------------------------------------------------------------------------
  /**
   * Search for MLPA probe pairs
   */
  protected Action itsMLPAProbeSearchAction;

  /**
   * Multiplex MLPA probe pairs
   */
  protected Action itsMLPAMultiplexProbeAction;

    
    //Action for copy menu
    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;

   // Actions for MLPA probe panel
   protected Action itsAllMLPAProbesAction; // All probes button
    protected Action itsMLPASecStructAction;
    protected Action itsMLPAProbeBlastAction;

    protected Action itsLoadUCSCSeqAction;
   protected Action itsMLPAShowErrorBtnAction; // Error results button

    // NEAT actions
    protected Action itsNEATShowErrorBtnAction;
    protected Action itsAllNEATProbeAction;

    protected Action itsNEATSecStructAction;

    protected Action itsSelectAllSetAction;
    protected Action itsDeleteMLPASetAction;

    protected Action itsAddArrayBindingAction;
    protected Action itsViewArrayBindingAction;
    protected Action itsAddLabelBindingAction;
    protected Action itsViewLabelBindingAction;
	
	//Preferences Menu Item
	protected Action itsAppPrefAction;

  // -----------------------------------------------------------------------------
  // NEAT Actions
  // -----------------------------------------------------------------------------
  /**
   * Multiplex NEAT probe pairs
   */
  protected Action itsNEATMultiplexProbeAction;
	
	//NEAT Probes
	protected Action itsNEATExportAction;
	
	//PamArray
	protected Action itsPamArrayExportAction;

  // -----------------------------------------------------------------------------
  // Array Actions
  // -----------------------------------------------------------------------------
  /**
   * Search for Array probes
   */
  protected Action itsPamArrayProbeSearchAction;

  /**
   * Search for Array mRNA probes
   */
  protected Action itsPamArraymRNAProbeSearchAction;

  /**
   * Multiplex Array probe pairs
   */
  protected Action itsPamArrayMultiplexProbeAction;

  /**
   * Multiplex arrayed primer pairs
   */
  protected Action itsPamArrayMultiplexPrimerAction;

    //Action for copy menu
    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;

    //Action for copy of sets for RT primer
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;

   // Action for pamArray panel
   protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    
    protected Action itsPamArraySecStructAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsDeletePamArraySetAction;

    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;
  
  /**
   * Search for NEAT probes
   */
  protected Action itsNEATProbeSearchAction;
    protected Action itsNEATProbeBlastAction;

    //Actions for copy menu items.
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;
    protected Action itsDeleteNEATSetAction;

    /**
     * Action to view temporary secondary Structure results
     */
    protected Action itsTempSecStructDetailsAction;
    protected Action itsPPairBlastSearchAction;

	protected Action itsAltTaqManMuxSetAction;

    /**
     * Action to Export multiplexed TaqMan Assays
     */
    protected Action itsTaqManMuxExportAction;
	
	/**TaqMan Multiplex Action*/
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsErrorTaqManMuxSetAction;
	protected Action itsTaqManCopyAllBasesAction;
	protected Action itsTaqManExportToFileAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManCopyAllBases;
	protected Action itsDeleteSetAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;
	protected Action itsMuxTaqManSearchActionFromMenuBar;

  /**
   * Multiplex TaqMan search
   */
  protected Action itsMuxTaqManSearchAction;

  // -----------------------------------------------------------------------------
  // Pathogen Detection Actions
  // -----------------------------------------------------------------------------
  protected Action itsPPlexPrimerSearchAction;
    protected Action itsCaptureProbeSearchAction;

	//ASPE Search
    protected Action itsASPESearchAction;
	
	//PPlex
	protected Action itsPPlexPrimerExportAction;
	protected Action itsCaptureProbeExportAction;

	protected Action itsAllCaptureProbeAction;
	protected Action itsPPlexMuxErrorSetAction;

	protected Action itsCaptureProbeSecStructAction;
	protected Action itsAltPPMuxSetAction;
	protected Action itsMuxExportAction;
	protected Action itsDeletePPlexSetAction;

	protected Action itsASPEBlastAction;
	protected Action itsAmpPrimerBlastAction;
	protected Action itsCaptureProbeAmpBlastAction;
	protected Action itsCaptureProbeBlastAction;
	protected Action itsEvaluatePrimerAction;
	protected Action itsEvalASPEAction;
	protected Action itsEvaluateCaptureProbeAction;
	protected Action itsAlternateResultAction;

    /**
     * There is one radio item per mode, named after the mode actions itsBeaconModeAction through
     * itsPPModeAction.
     */
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsProbeModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMLPAModeRItem;
    protected PRadioButtonMenuItem itsPamArrayModeRItem;
    protected PRadioButtonMenuItem itsNEATModeRItem;
    protected PRadioButtonMenuItem itsPPModeRItem;

    protected JComboBox itsDesignOptCmbBox;

    /**
     * The manager fields are declared with unrelated types: controllers, action holders and a
     * results panel. Calls through each one depend on that field's own type, not on a shared
     * manager interface.
     */
    protected TaqManResultController itsTaqManManager;
    protected BeaconResultManager itsBeaconManager;
    protected FRETResultActions itsFRETManager;
    protected SybrGreenPrimerController itsSYBRGreenManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected TemplateStructAction itsTemplateStructManager;

    protected PamArrayAlternateManager itsPamArrayManager;

    protected NEATResultsPanel itsNEATManager;


	CaptureProbeActions itsCaptureProbeManager;
	AspeSearchHandler itsASPEManager;
	protected PPlexPrimerActions itsPPlexPrimerManager;
	MultiplexSetController itsMultiplexManager;
	MutationManager itsPPlexMutationManager;
	TagActions itsFlexTagManager;
 
    //Panels
    protected CaptureProbePanel itsCaptureProbePanel;

	protected AmpPrimerPanel itsAmpPrimerPanel;
	protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;

	/**
	 * This field is separate from itsPrimerPanel, so PrimerPlex primers can live in their own
	 * panel instance.
	 */
	private PrimerPanel itsPPlexPrimerPanel;
	protected JTable itsMultiplexSearchStatusTable;
  protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel; //getting the reference of search status panel on Multiplex
	protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
	protected PPMuxOligoPanel itsPPMuxOligoPanel;
	/**
	 * This field is separate from itsViewOligoPanel, so the multiplex tab can hold its own oligo
	 * view.
	 */
	protected ViewOligoPanel itsViewOligoPanelForMultiplexTab;
    
    //PPlex Mutation Seq panel
    protected JPanel itsPPlexMutationPanel;
	protected PPlexMutantPanel itsPPlexMutantPanel;
	protected PPlexSnpPanel itsPPlexSNPPanel;

    //Report panels
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected PamArrayPanel itsPamArrayPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected AlphaProbePanel itsAlphaProbePanel;

    protected PamArrayProbePanel itsPamArrayProbePanel;

  /**
   * Panel shown in the shared group-analysis tab for the PamArray mode.
   */
  protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
	
	/**Pamarray subseq panel*/
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;

    protected BlastPanel itsBlastPanel;
    
    //ViewOligoPanel
    protected ViewOligoPanel itsViewOligoPanel;	
    protected ViewOligoPanel itsTempRef;

    protected ProbePanel itsProbePanel;
    protected PrimerPanel itsPrimerPanel;
    
    protected MLPAProbeView itsMLPAProbeViewPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;
    protected NEATProbeView itsNEATProbeViewPanel;

    /**
     * Each mode's alternate-primer field has its own declared type, so they cannot be handled
     * through one common reference.
     */
    protected BeaconPrimerMultiplexPanel itsBeaconOptPrimerManager;
    protected TaqManPrimerMultiplexPanel itsTaqManOptPrimerManager;
    protected AlternatePrimerAction itsAlphaOptPrimerManager;
    protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
    /**
     * The PamArray field is declared as TaqManPrimerPanel, so code using it sees only that type's
     * methods.
     */
    protected TaqManPrimerPanel itsPamArrayOptPrimerManager;

    /**
     * SYBR Green has no AssayPrimerPanel in this group; its panel is the SYBRGreenPrimerPanel held
     * in itsSYBRPanel.
     */
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
    protected AssayPrimerPanel itsPamArrayPrimerPanel;

    //The assay panels
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsSYBRAssayPnl;
    protected AssayPanel itsMLPAAssayPnl;
    protected AssayPanel itsPamArrayAssayPnl;

    private JTable itsMinProbeTbl;

    public SequencesView itsSequencesView;

    private PMenuItem itsPerformAlignmentMenuItem;

  // ---------------------------------------------------------------------------
  // Pathogen Detection Submenu Actions 
  // ---------------------------------------------------------------------------
  private PMenu itsPathogenDetectionSubMenu;
	private PMenu itsPathogenEvaluationSubMenu;

	public static final int ALIGNED_SEQ_INFO_TAB = 0;
	public static final int ALIGNED_SEARCH_STATUS__TAB = 1;

   /* Instance variables */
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

	/**
	 * Source of sub-sequence data for every AlignedSubSeqPanel built in switchToMode; it is never
	 * assigned to itsSeqManager.
	 */
	private SequenceManager itsAlignedSeqManager;
	MSASeqLoadManager itsMSASeqLoadMng;
	/**
	 * Becomes itsSeqManager in mode 99.
	 */
	private SequenceManager itsMLPASeqManager;
	/**
	 * Becomes itsSeqManager in mode 102.
	 */
	private SequenceManager itsPamArraySeqManager;
	/**
	 * Becomes itsSeqManager in mode 107.
	 */
	private SequenceManager itsNEATSeqManager;

	MSAPropertiesLoadManager itsMSAPropertiesLoadManager;

	protected Action itsTaxaDetectionAction;
	protected Action itsSpeciesDetectionAction;
	protected Action itsCrossSpeciesDetectionAction;
	protected Action itsTaxaEvalAction;
	protected Action itsSpeciesEvalAction;

	private Action itsAllProbesAction;
	private Action itsProbeStructAction;
    
    //Actions for copy menu items.
    private Action itsCopyProbeAction;
	private Action itsShowErrorBtnAction;
	private JPanel itsCombinedPanel; /* Combined panel of Exon and Probe */

	protected TaqManMuxController itsMuxTaqManManager;

	protected int itsSelectedSeqInfoFor = 100;

	protected ListSelectionModel itsResultListSelectionModel;

	public MuxBlastPanel itsMuxBlastPanel;
	protected BlastManager itsMuxBlastManager;

  // ---------------------------------------------------------------------------
  // MLPA Submenu Actions
  // ---------------------------------------------------------------------------
  /**
   * Add MLPA flex tag
   */
  protected Action itsAddFlexTagAction;
	protected Action itsOverlappingAction;
    //MutantSeqSearchPanel
    MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
    /**
     * This is held apart from itsBlastPanel so it can be put back into the BLAST tab whenever a
     * selection outside the multi-gene tab is reloaded.
     */
    private BlastPanel itsNonMutantBlastPanel;
	private MutantBlastPanel itsMutantBlastPanel;
    /**
     * Its right side is switched between the oligo view and the multiplex set panel in mode 108.
     */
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

    /**
     * Public and replaced on every call to createAnalisysToolBar, so a reference taken earlier
     * keeps pointing to the older toolbar.
     */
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

	/**
	 * Builds every manager, model, panel and listener for the design modes, then lays out the
	 * views. Managers come before the panels built on their table models, and panels before the
	 * listeners and layouts that use them.
	 */
	@Override
	protected void init() {
		// Base setup runs first. Fields read here but never assigned, such as itsRemoveExonAction,
		// itsStatusBarListener and itsApp, are inherited.
		super.init();


		itsTotalNonIdetifySeqLbl = new JLabel();
		itsTotalNoSeqLbl         = new JLabel();
		itsTotalIdetifySeqLbl    = new JLabel();

		// The document starts with empty lists, an empty map and a new ProbeTableMatrix.
		itsSeqDocument  = new com.braderen.oligoproject.msa.data.SequenceDocument(
				new ArrayList(), new ArrayList(), new HashMap(), 
				new com.braderen.oligoproject.msa.data.ProbeTableMatrix());

		// A display mode of 0 is replaced by 2; any other value the new document reports is kept.
		if (itsSeqDocument.getDisplayMode() == 0)
			itsSeqDocument.setDisplayMode(2);

		// Only app modes 0, 1, 2, 5 and 108 are copied into the document. Any other mode leaves
		// whatever app mode the new SequenceDocument starts with. The switch near the end of this
		// method handles the same five values, so the two lists should change together.
		if ((getApp().getAppMode() == 0) || (getApp().getAppMode() == 1)
				|| (getApp().getAppMode() == 2) || (getApp().getAppMode() == 5)
				|| (getApp().getAppMode() == 108)) {
			itsSeqDocument.setAppMode(getApp().getAppMode());
		}

		itsAlignedSequencesView = createAlignedSeqViewPanel();

		// Each design mode gets its own status model so its rows stay separate. The all-sequence
		// and aligned models share column names and get no setMode call. The others use
		// mode-specific column names and are tagged with setMode.
		ALSearchStatusModel allSeqModel = new ALSearchStatusModel(new Vector(),getSearchStatusColNames());
		ALSearchStatusModel alignedModel = new ALSearchStatusModel(new Vector(),getSearchStatusColNames());
		ALSearchStatusModel sybrModel = new ALSearchStatusModel(new Vector(),getSYBRSearchStatusColNames());
		sybrModel.setMode(5);

		MLPASearchStatusModel mlpaModel = new MLPASearchStatusModel(new Vector(),getMLPASearchStatusColNames());
		mlpaModel.setMode(99);

		NEATSearchStatusModel neatModel = new NEATSearchStatusModel(new Vector(),getNEATSearchStatusColNames());
		neatModel.setMode(107);

		PamArraySearchStatusModel pamArrayModel = new PamArraySearchStatusModel(new Vector(),getPamArraySearchStatusColNames());
		pamArrayModel.setMode(102);

		ALSearchStatusModel primerPlexModel = new ALSearchStatusModel(new Vector(),getPrimerPlexSearchStatusColNames());
		primerPlexModel.setMode(108);

		// itsAllSeqManager and itsMSASeqLoadMng are built on the same allSeqModel, so sequences
		// loaded through either land in the same table.
		itsAllSeqManager     = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,allSeqModel, 1900);  
		itsMSASeqLoadMng = new com.braderen.msa.loader.MSASeqLoadManager(this,allSeqModel, 1900);
		itsMSAPropertiesLoadManager = new com.braderen.msa.loader.MSAPropertiesLoadManager(this);
		itsSYBRSeqManager     = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,sybrModel, 1900);
		itsPrimerPlexSeqManager = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,primerPlexModel, 1900);
		// itsSeqManager is the same object as itsAllSeqManager. Calls made through either name
		// below, for its table model, selection model or setViewOligoPanel, act on one manager and
		// one table.
		itsSeqManager        = itsAllSeqManager;   
		itsAlignedSeqManager = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,alignedModel, 1900);
		itsMLPASeqManager = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,mlpaModel, 1900);
		itsNEATSeqManager = new com.braderen.oligoproject.sequence.manager.SequenceManager(this, neatModel, 1900);
		itsPamArraySeqManager = new com.braderen.oligoproject.sequence.manager.SequenceManager(this,pamArrayModel, 1900);

		itsProbeManager      = new com.braderen.al.manager.ProbeManager(this);
		itsStandardPrimerManager  = new com.braderen.al.manager.PrimerResultActions(this);

		itsBeaconOptPrimerManager = new com.braderen.al.manager.BeaconPrimerMultiplexPanel(this); 
		itsTaqManOptPrimerManager = new com.braderen.al.manager.TaqManPrimerMultiplexPanel(this); 
		itsAlphaOptPrimerManager = new com.braderen.al.manager.AlternatePrimerAction(this); 
		itsFRETOptPrimerManager = new com.braderen.al.manager.FretAlternatePrimerPanel(this);
		itsSYBRGreenManager = new com.braderen.al.manager.SybrGreenPrimerController(this);
		itsPamArrayOptPrimerManager = new com.braderen.al.manager.TaqManPrimerPanel(this); 
		itsPrimerManager     = itsBeaconOptPrimerManager;

		itsSnpManager        = new com.braderen.oligoproject.snp.manager.SnpManager(this);    
		itsFeatureManager    = new com.braderen.oligoproject.sequence.manager.FeatureManager(this,itsRemoveExonAction);


		itsTemplateStructManager = new com.braderen.al.manager.TemplateStructAction(this);
		itsBeaconManager     = new com.braderen.al.manager.BeaconResultManager(this);
		itsTaqManManager     = new com.braderen.al.manager.TaqManResultController(this);
		itsFRETManager       = new com.braderen.al.manager.FRETResultActions(this);

		itsAlphaProbeManager = new com.braderen.al.manager.AlphaProbeManager(this); 
		itsMLPAManager = new com.braderen.mlpa.manager.MLPAManager(this);
		itsBindingManager = new com.braderen.neat.control.BindingController(this);
		itsPamArrayManager = new com.braderen.al.manager.PamArrayAlternateManager(this);
		itsMLPAMutationManager = new com.braderen.mlpa.manager.MLPAMutationManager(this);
		itsNEATManager = new com.braderen.neat.control.NEATResultsPanel(this);
		itsCaptureProbeManager = new com.braderen.pp.captureprobe.actions.CaptureProbeActions(this);
		itsASPEManager = new com.braderen.pp.aspe.search.AspeSearchHandler(this);
		itsPPlexPrimerManager = new com.braderen.pp.primer.actions.PPlexPrimerActions(this);
		itsMultiplexManager = new com.braderen.pp.multiplexing.control.MultiplexSetController(this);
		itsPPlexMutationManager = new com.braderen.pp.mutation.search.MutationManager(this);
		itsFlexTagManager = new com.braderen.pp.tags.actions.TagActions(this);

		// The table model and selection model both come from one manager, since itsSeqManager is
		// itsAllSeqManager.
		itsAllSeqViewPanel    = new SequenceViewPanel(itsAllSeqManager.getTableModel(),getSeqViewColNames(),itsSeqManager.getSelectionModel(), false, false);
		itsMLPASeqViewPanel    = new SequenceViewPanel(itsMLPASeqManager.getTableModel(),getSeqViewColNames(),itsMLPASeqManager.getSelectionModel(), false, false);
		// Only the MLPA view panel is switched to MLPA mode.
		itsMLPASeqViewPanel.setMLPAmode(true);
		itsPamArraySeqViewPanel    = new SequenceViewPanel(itsPamArraySeqManager.getTableModel(),getSeqViewColNames(), itsPamArraySeqManager.getSelectionModel(), false, true);
		itsNEATSeqViewPanel    = new SequenceViewPanel(itsNEATSeqManager.getTableModel(),getSeqViewColNames(), itsNEATSeqManager.getSelectionModel(), false, true);
		itsSYBRSeqViewPanel = new SequenceViewPanel(itsSYBRSeqManager.getTableModel(), getSeqViewColNames(), itsSYBRSeqManager.getSelectionModel(), false, true);
		itsPrimerPlexSeqViewPanel = new SequenceViewPanel(itsPrimerPlexSeqManager.getTableModel(), getSeqViewColNames(), itsPrimerPlexSeqManager.getSelectionModel(), false, true);
		itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getTableModel(), getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.SubTableSelectionListener subTableListener = new com.braderen.al.report.gui.SubTableSelectionListener (this);
		itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener
		(subTableListener);
		// The aligned sequence panel gets the all-sequence manager's table model and selection
		// model, the same pair the all-sequence view and status panels use.
		itsAlignedSeqPanel = new AlignedSeqPanel(itsSeqManager.getTableModel(),getALNFileColNames(), itsSeqManager.getSelectionModel(), false);
		// its columns: the name, the search status (after a search the "Complete" link to the full view) and the definition
		itsAlignedSeqPanel.getTable().getColumnModel().getColumn(1).setModelIndex(TableColumns.PRIMER_STATUS);
		itsAlignedSeqPanel.getTable().getColumnModel().getColumn(2).setModelIndex(TableColumns.DESCRIPTION_COL);

		// The all-sequence panels are the default current view and status panels; itsSeqViewPanel
		// is set to the same value again further down.
		itsSeqViewPanel                                             = itsAllSeqViewPanel;    
		itsAllSearchStatusPanel                                     = new ALSearchStatusPanel(itsAllSeqManager.getTableModel(),itsAllSeqManager.getSelectionModel(), false);
		itsSYBRSearchStatusPanel                           = new SYBRSearchStatusPanel(itsSYBRSeqManager.getTableModel(),itsSYBRSeqManager.getSelectionModel(), false);
		itsMLPASearchStatusPanel                           = new MLPASearchStatusPanel(itsMLPASeqManager.getTableModel(),itsMLPASeqManager.getSelectionModel(), false);
		itsPamArraySearchStatusPanel                           = new PamArraySearchStatusPanel(itsPamArraySeqManager.getTableModel(),itsPamArraySeqManager.getSelectionModel(), false);
		itsNEATSearchStatusPanel = new NEATSearchStatusPanel(itsNEATSeqManager.getTableModel(), itsNEATSeqManager.getSelectionModel(), false);
		itsPrimerPlexSearchStatusPanel                           = new ALSearchStatusPanel(itsPrimerPlexSeqManager.getTableModel(),itsPrimerPlexSeqManager.getSelectionModel(), false);
		// This is the only status panel here given this frame. It takes the multiplex manager's
		// model plus a new, empty PDefaultTableModel.
		itsMultiplexSearchStatusPanel                           = new MultiplexSearchStatusPanel(itsMultiplexManager.getTableModel(),new PDefaultTableModel(), false, this);
		com.braderen.al.report.gui.MultiplexSetSelectionListener multiplexListener = new com.braderen.al.report.gui.MultiplexSetSelectionListener (this);
		itsMultiplexSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(multiplexListener);			
		itsMultiplexSearchStatusTable = itsMultiplexSearchStatusPanel.getTable();
		itsMultiplexSetSeqPanel	= new MultiplexSetSeqPanel(itsMultiplexManager.getSetSeqTableModel(), getMultiplexSetSeqColNames());
		com.braderen.al.report.gui.MUXSetSelectionListener muxSetListener = new com.braderen.al.report.gui.MUXSetSelectionListener(this);
		itsMultiplexSetSeqPanel.getTable().getSelectionModel().addListSelectionListener(muxSetListener);			
		itsPPMuxOligoPanel = new PPMuxOligoPanel();
		itsPPMuxOligoPanel.setTopFrame(this);

		itsSearchStatusPanel = itsAllSearchStatusPanel;
		// Each results panel is built on its manager's table model and gets
		// initTableHeaderRenderer straight after construction.
		itsBeaconPrimerPanel = new AssayPrimerPanel(itsBeaconOptPrimerManager.getTableModel());
		itsBeaconPrimerPanel.initTableHeaderRenderer();
		itsTQPrimerPanel = new AssayPrimerPanel(itsTaqManOptPrimerManager.getTableModel());
		itsTQPrimerPanel.initTableHeaderRenderer();

		itsFRETPrimerPanel = new AssayPrimerPanel(itsFRETOptPrimerManager.getTableModel());
		itsFRETPrimerPanel.initTableHeaderRenderer();
		itsAlphaPrimerPanel = new AssayPrimerPanel(itsAlphaOptPrimerManager.getTableModel());
		itsAlphaPrimerPanel.initTableHeaderRenderer();
		itsPamArrayPrimerPanel = new AssayPrimerPanel(itsPamArrayOptPrimerManager.getTableModel());
		itsPamArrayPrimerPanel.initTableHeaderRenderer();
		itsBeaconPanel = new BeaconPanel(itsBeaconManager.getTableModel());
		itsBeaconPanel.initTableHeaderRenderer();
		itsTaqManPanel = new TaqManPanel(itsTaqManManager.getTableModel());
		itsTaqManPanel.initTableHeaderRenderer();
		itsFRETPanel                                             = new FRETPanel(itsFRETManager.getTableModel());
		itsFRETPanel.initTableHeaderRenderer();
		itsAlphaProbePanel                                             = new AlphaProbePanel(itsAlphaProbeManager.getTableModel());
		itsAlphaProbePanel.initTableHeaderRenderer();
		itsPamArrayPanel                       = new PamArrayPanel(itsPamArrayManager.getTableModel(), this);
		itsPamArrayPanel.initTableHeaderRenderer();

		itsSnpPanel                         = new SnpPanel(itsFeatureManager.getTableModel());     

		itsFeaturePanel = new FeaturePanel(itsFeatureManager.getFeatureModel(),itsFeatureManager.getFeatureDetailModel(), this);

		itsBlastManager    = new com.braderen.al.manager.BlastManager(this,false);
		itsMutationPanel = new MutationPanel(itsMLPAMutationManager.getTableModel(), this);
		itsMLPAProbePanel = new MLPAProbePanel(itsMLPAManager.getTableModel(), this);
		itsPamArrayProbePanel = new PamArrayProbePanel(itsPamArrayManager.getTableModel(), this);	
		itsMLPAProbeViewPanel = new MLPAProbeView(this);
		itsPamArrayProbeViewPanel = new PamArrayProbeView(this);
		itsMLPASnpPanel = new MLPASnpPanel(itsFeatureManager.getMLPASnpModel(), this);
		itsNEATProbePanel = new NEATProbePanel(itsNEATManager.resultModel, this);
		itsNEATProbeViewPanel = new NEATProbeView(this);		
		itsAmpPrimerPanel = new AmpPrimerPanel(itsCaptureProbeManager.getAmpPrimerModel());
		itsAmpPrimerPanel.initTableHeaderRenderer();
		itsCaptureProbePanel = new CaptureProbePanel(this, itsCaptureProbeManager.getTableModel());
		itsCaptureProbePanel.initTableHeaderRenderer();
		itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel(itsAmpPrimerPanel, itsCaptureProbePanel, true);
		itsPPlexPrimerPanel =  new PPlexPrimerPanel(itsPPlexPrimerManager.getTableModel(), true); 
		// itsPPlexPrimerPanel is typed as PrimerPanel, so the next line casts back to
		// PPlexPrimerPanel to reach hideColumn. The cast holds because the object was created as
		// one just above.
		itsPPlexPrimerPanel.initTableHeaderRenderer();
		((PPlexPrimerPanel)itsPPlexPrimerPanel).hideColumn();
		// The manager is handed the panel only after hideColumn has run.
		itsPPlexPrimerManager.setPrimerPanel(itsPPlexPrimerPanel);
		itsPPlexPrimerPanel.getTable().getTableHeader().setReorderingAllowed(false);
		itsPPlexSNPPanel = new PPlexSnpPanel(itsPPlexMutationManager.getTableModel(), this);
		itsPPlexMutantPanel =	new PPlexMutantPanel(this, itsPPlexMutationManager.getMutantModel());
		itsPPlexMutationPanel = new JPanel();
		itsPPlexMutationPanel.setLayout(new BoxLayout(itsPPlexMutationPanel, BoxLayout.Y_AXIS));
		// The proportional divider location is computed from the pane's current height. A resize
		// weight of 0.5 gives each half the same share of any later change in size.
		JSplitPane mutationSnpSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsPPlexSNPPanel, itsPPlexMutantPanel);
		mutationSnpSplitPanel.setDividerSize(6);
		mutationSnpSplitPanel.setDividerLocation(0.5);
		mutationSnpSplitPanel.setOneTouchExpandable(true);
		mutationSnpSplitPanel.setBorder(null);
		mutationSnpSplitPanel.setResizeWeight(0.5);
		itsPPlexMutationPanel.add(mutationSnpSplitPanel);

		itsMutantSeqSearchStatusPanel = new MutantSeqSearchStatusPanel(this, itsPPlexMutationManager.getMutantSeqModel());
		com.braderen.al.report.gui.MutantSeqSelectionListener mutantSeqListener = new com.braderen.al.report.gui.MutantSeqSelectionListener (this);
		itsMutantSeqSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(mutantSeqListener);	
		// Both MLPA group panels take itsMLPASeqManager's selection model rather than one of their
		// own. The PamArray and NEAT group panels below follow the same pattern with their own
		// managers.
		itsMLPAGroupSeqPanel = new MLPAGroupSeqPanel(itsMLPAManager.getGroupSeqModel(), getALNFileColNames(), itsMLPASeqManager.getSelectionModel(), false);
		itsMLPAGroupSubSeqPanel = new MLPAGroupSubSeqPanel(
				itsMLPAManager.getGroupSubSeqModel(), getMLPAGroupSearchStatusColNames(), itsMLPASeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.MLPASelectionListener mlpaListener = new com.braderen.al.report.gui.MLPASelectionListener (this);
		itsMLPAGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(mlpaListener);
		
		com.braderen.al.report.gui.MLPAGroupSeqSelectionListener mlpaGroupListener = new com.braderen.al.report.gui.MLPAGroupSeqSelectionListener (this);
		itsMLPAGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(mlpaGroupListener);
		
		itsPamArrayGroupSubSeqPanel = new PamArrayGroupSubSeqPanel(
				itsPamArrayManager.getSubSeqModel(), getPamArrayGroupSearchStatusColNames(), itsPamArraySeqManager.getSelectionModel(), false);
		itsPamArrayGroupSeqPanel = new PamArrayGroupSeqPanel(itsPamArrayManager.getSetModel(), getALNFileColNames(), itsPamArraySeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.PamArraySetSelectionListener pamArraySetListener = new com.braderen.al.report.gui.PamArraySetSelectionListener (this);
		itsPamArrayGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(pamArraySetListener);
		com.braderen.al.report.gui.PamArraySubSeqSelectionListener pamArraySubListener = new com.braderen.al.report.gui.PamArraySubSeqSelectionListener (this);
		itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(pamArraySubListener);
		
		itsNEATSetSeqStatusPanel = new NEATSetSeqStatusPanel(itsNEATManager.getProbeModel(), getNEATSetSearchStatusPanel(), itsNEATSeqManager.getSelectionModel(), false);
		itsNEATSetStatusPanel = new NEATSetStatusPanel(itsNEATManager.getNeatSetModel(), getALNFileColNames(), itsNEATSeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.NEATSetSelectionListener neatSetListener =  new com.braderen.al.report.gui.NEATSetSelectionListener(this);
		itsNEATSetStatusPanel.getTable().getSelectionModel().addListSelectionListener(neatSetListener);
		com.braderen.al.report.gui.TabResultsSelectionListener tabResultsListener = new com.braderen.al.report.gui.TabResultsSelectionListener(this);
		itsNEATSetSeqStatusPanel.getTable().getSelectionModel().addListSelectionListener(tabResultsListener);

		//MLPA:
		com.braderen.al.report.gui.TableMouseListener tableMouseListener = new com.braderen.al.report.gui.TableMouseListener(this);
		// One TableMouseHandler instance serves as both mouse and motion listener for every table
		// it is added to in this method.
		itsMLPAGroupSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsMLPAGroupSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsMLPAGroupSeqPanel.getTable().setComponentPopupMenu(null); // the listener shows the set popup (itsMLPASetPopUpMenu)
		
		//PamArray:
		itsPamArrayGroupSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsPamArrayGroupSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPamArrayGroupSeqPanel.getTable().setComponentPopupMenu(null); // the listener shows the set popup (itsPamArraySetPopUpMenu)

		//NEAT:
		itsNEATProbePanel.getTable().addMouseListener(tableMouseListener);
		itsNEATProbePanel.getTable().addMouseMotionListener(tableMouseListener);
		itsNEATSetStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsNEATSetStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsNEATSetSeqStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsNEATSetSeqStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsMultiplexSetSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsMultiplexSetSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		
		itsSeqViewPanel = itsAllSeqViewPanel;
		itsNonMutantBlastPanel      = new BlastPanel(itsBlastManager.getTableModel());
		itsBlastPanel               = itsNonMutantBlastPanel;  

		itsViewOligoPanel = new ViewOligoPanel();
		itsViewOligoPanelForMultiplexTab = new ViewOligoPanel();

		// ImageIcon(String) loads from a file path relative to the working directory. A missing
		// file gives an icon with no image rather than an exception.
		itsBaseGroupTlgBtn        = new JToggleButton(new ImageIcon("images/three10.gif"));
		itsStrandTglBtn           = new JToggleButton(new ImageIcon("images/double.gif"));

		// The 10 group and single strand start selected. Each ButtonGroup below keeps at most one
		// item of its pair selected. The two toggle buttons above are in neither group.
		its10GrpRBtn  =         new PRadioButtonMenuItem("10");
		its3GrpRBtn   =             new PRadioButtonMenuItem("3");
		its10GrpRBtn.setSelected(true);

		itsSingleStrndRBtn=         new PRadioButtonMenuItem("Single Strand");
		itsDblStrndRBtn= 			new PRadioButtonMenuItem("Double Strand");

		itsSingleStrndRBtn.setSelected(true);


		ButtonGroup baseGrouprbtn = new ButtonGroup();
		baseGrouprbtn.add(its3GrpRBtn);
		baseGrouprbtn.add(its10GrpRBtn);


		ButtonGroup strandrbtn = new ButtonGroup();
		strandrbtn.add(itsSingleStrndRBtn);
		strandrbtn.add(itsDblStrndRBtn);


		itsBeaconAssayPnl = new AssayPanel(itsBeaconPrimerPanel, itsBeaconPanel);
		// TaqMan alone uses the TaqManAssayPanel subclass; the other four assays use AssayPanel.
		itsTaqManAssayPnl = new TaqManAssayPanel(itsTQPrimerPanel, itsTaqManPanel);
		itsFRETAssayPnl = new AssayPanel(itsFRETPrimerPanel, itsFRETPanel);
		itsAlphaAssayPnl = new AssayPanel(itsAlphaPrimerPanel, itsAlphaProbePanel);
		itsPamArrayAssayPnl = new AssayPanel(itsPamArrayPrimerPanel, itsPamArrayPanel);
		itsSYBRPanel = new SYBRGreenPrimerPanel(itsSYBRGreenManager.getTableModel());
		itsSYBRPanel.initTableHeaderRenderer();

		// Each sequence view panel's model is registered as a dependant of the status model for
		// the same mode.
		allSeqModel.addDependantModel(itsSeqViewPanel.getModel());
		sybrModel.addDependantModel(itsSYBRSeqViewPanel.getModel());
		mlpaModel.addDependantModel(itsMLPASeqViewPanel.getModel());
		pamArrayModel.addDependantModel(itsPamArraySeqViewPanel.getModel());
		neatModel.addDependantModel(itsNEATSeqViewPanel.getModel());
		primerPlexModel.addDependantModel(itsPrimerPlexSeqViewPanel.getModel());

		// The status model is stored in the manager and read back through its getter, so the panel
		// shows the manager's model.
		itsMuxTaqManManager = new com.braderen.al.manager.TaqManMuxController(this);
		MuxStatusModel muxStatusModel = new MuxStatusModel(new Vector(),getMuxStatusColNames());
		itsMuxTaqManManager.setStatusModel(muxStatusModel);
		itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getStatusModel());

		// Each of the three mux tables takes the model getSelectionModel() returns at that point
		// and gets its own selection listener. The selection mode is set after the model is
		// installed because JTable applies it to whichever model it holds at that moment.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new com.braderen.al.report.gui.SeqSelectionListener(this));
		itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
		itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		MuxSubStatusModel muxSubStatusModel = new MuxSubStatusModel(new Vector(), getMuxSubStatusColNames());
		itsMuxTaqManManager.setResultModel(muxSubStatusModel);
		itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getResultModel());
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new com.braderen.al.report.gui.SetDetailSelectionListener(this));
		itsMuxResultPanel.getTable().setSelectionModel(itsResultListSelectionModel);
		itsMuxResultPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsMuxOligoPanel = new MuxOligoPanel(itsMuxTaqManManager.getTableModel());
		itsMuxOligoPanel.initTableHeaderRenderer();
		// The field is assigned again here, so after init itsResultListSelectionModel refers to
		// the mux oligo table's model, not the mux result table's.
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new com.braderen.al.report.gui.MuxOligoSelectionListener(this));
		itsMuxOligoPanel.getTable().setSelectionModel(itsResultListSelectionModel);
		itsMuxOligoPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsMuxBlastManager = new com.braderen.al.manager.BlastManager(this,true);
		itsMuxBlastPanel = new MuxBlastPanel(itsMuxBlastManager.getTableModel());

		// itsMuxStatusPanel and itsMuxPanel refer to the same panel, and itsMuxStatusTbl to its
		// table.
		itsMuxStatusPanel = itsMuxPanel;

		itsMuxStatusTbl = itsMuxStatusPanel.getTable();

		com.braderen.al.report.gui.MuxBlastTableMouseListener muxBlastTableListener = new com.braderen.al.report.gui.MuxBlastTableMouseListener(this);
		itsMuxBlastPanel.getTable().addMouseListener(muxBlastTableListener);
		itsMuxBlastPanel.getTable().addMouseMotionListener(muxBlastTableListener);

		// The aligned sequence panel's model is a dependant of the all-sequence, SYBR and
		// PrimerPlex models only, not of the MLPA, PamArray or NEAT ones.
		allSeqModel.addDependantModel(itsAlignedSeqPanel.getModel());
		sybrModel.addDependantModel(itsAlignedSeqPanel.getModel());
		primerPlexModel.addDependantModel(itsAlignedSeqPanel.getModel());
		// itsSearchStatusPanel was pointed at itsAllSearchStatusPanel above, so this is the
		// all-sequence status table. The feature, TaqMan and FRET managers are given this table
		// only, not the SYBR, MLPA, PamArray, NEAT or PrimerPlex ones.
		itsSearchStatusTbl                                  = itsSearchStatusPanel.getTable();
        // itsProbePanel is declared as ProbePanel, and the ADProbePanel cast below relies on this
        // assignment. itsPrimerPanel and the ADPrimerPanel cast follow the same rule.
        itsProbePanel = new ADProbePanel(itsProbeManager.getTableModel(),this);
        itsProbePanel.setParentFrame(this);
        itsProbePanel.initTableHeaderRenderer();
        ((ADProbePanel)itsProbePanel).hideColumn();
        itsProbeManager.setProbePanel(itsProbePanel); 
        
        itsPrimerPanel = new ADPrimerPanel(itsStandardPrimerManager.getTableModel());
        itsPrimerPanel.initTableHeaderRenderer();
        ((ADPrimerPanel)itsPrimerPanel).hideColumn();
        itsStandardPrimerManager.setPrimerPanel(itsPrimerPanel); 
        // As with the PrimerPlex primer table, column reordering is turned off here.
        itsPrimerPanel.getTable().getTableHeader().setReorderingAllowed(false);

		// The option primer manager and the result manager of each assay are given the same
		// AssayPanel, so both refer to one view. SYBR Green instead gets a primer panel on its
		// own.
		itsBeaconOptPrimerManager.setAssayPanel(itsBeaconAssayPnl); 
		itsTaqManOptPrimerManager.setAssayPanel(itsTaqManAssayPnl); 
		itsFRETOptPrimerManager.setAssayPanel(itsFRETAssayPnl); 
		itsAlphaOptPrimerManager.setAssayPanel(itsAlphaAssayPnl);
		itsPamArrayOptPrimerManager.setAssayPanel(itsPamArrayAssayPnl);
		itsSYBRGreenManager.setPrimerPanel(itsSYBRPanel);

		itsBeaconManager.setAssayPanel(itsBeaconAssayPnl); 
		itsFRETManager.setAssayPanel(itsFRETAssayPnl);
		itsTaqManManager.setAssayPanel(itsTaqManAssayPnl);
		itsAlphaProbeManager.setAssayPanel(itsAlphaAssayPnl); 
		itsPamArrayManager.setAssayPanel(itsPamArrayAssayPnl);
		// One ViewOligoPanel is shared by every sequence manager, while the multiplex manager gets
		// a separate one. Because itsSeqManager is itsAllSeqManager, that manager receives the
		// same panel twice.
		itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsSYBRSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsMLPASeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsPamArraySeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsNEATSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsPrimerPlexSeqManager.setViewOligoPanel(itsViewOligoPanel);
		itsMultiplexManager.setViewOligoPanel(itsViewOligoPanelForMultiplexTab);
		itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
		itsTaqManManager.setSearchStatusTable(itsSearchStatusTbl);
		itsFRETManager.setSearchStatusTable(itsSearchStatusTbl);

		// The layouts are built only after every panel above exists. The status table mouse
		// listeners are added afterwards.
		createSeqViewLayout();
		setResultViewLayout();
		itsSearchStatusTbl.addMouseListener(tableMouseListener);
		itsSearchStatusTbl.addMouseMotionListener(tableMouseListener);
		itsSYBRSearchStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsSYBRSearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		
		itsMLPASearchStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsMLPASearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);	
		// Row 0 is selected in the selection model even if the table has no rows yet, since a list
		// selection model does not check the table's row count itself.
		itsMLPASearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);
		
		itsPamArraySearchStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsPamArraySearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPamArraySearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);	

		itsNEATSearchStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsNEATSearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsNEATSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);	
		
		itsPrimerPlexSearchStatusPanel.getTable().addMouseListener(tableMouseListener);
		itsPrimerPlexSearchStatusPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPrimerPlexSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(0,0);	
		itsAlignedSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsAlignedSeqPanel.getTable().setComponentPopupMenu(null); // the listener shows the alignment popup (itsMSAPopUpMenu)
		// The aligned sequence table uses its own motion listener instead of the shared handler.
		// The aligned sub-sequence table pairs AlignedSubSeqMouseListener for clicks with the
		// shared handler for motion.
		itsAlignedSeqPanel.getTable().addMouseMotionListener(new com.braderen.al.report.gui.TableCursorMotionListener(this));
		com.braderen.al.report.gui.BlastLinkMouseListener blastLinkListener = new com.braderen.al.report.gui.BlastLinkMouseListener(this);
		itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkListener);
		itsAlignedSubSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsBlastPanel.getTable().addMouseListener(tableMouseListener);
		itsBlastPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsProbePanel.getTable().addMouseListener(tableMouseListener);
		itsProbePanel.getTable().addMouseMotionListener(tableMouseListener);
		itsTaqManPanel.getTable().addMouseListener(tableMouseListener);
		itsTaqManPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsBeaconPanel.getTable().addMouseListener(tableMouseListener);
		itsBeaconPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsFRETPanel.getTable().addMouseListener(tableMouseListener);
		itsFRETPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsMLPAGroupSubSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsMLPAGroupSubSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsMLPAProbePanel.getTable().addMouseListener(tableMouseListener);
		itsMLPAProbePanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPamArrayGroupSubSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsPamArrayGroupSubSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPamArrayProbePanel.getTable().addMouseListener(tableMouseListener);
		itsPamArrayProbePanel.getTable().addMouseMotionListener(tableMouseListener);
		itsPamArrayPanel.getTable().addMouseListener(tableMouseListener);
		itsPamArrayPanel.getTable().addMouseMotionListener(tableMouseListener);


		// Items are added before the item listener below. Adding the first item to an empty
		// JComboBox selects it and fires an item event, so attaching DesignOptionItemListener
		// earlier would run it during setup. The Beacon item comes first and starts selected,
		// which matches the Beacon option manager being the initial itsPrimerManager.
		itsDesignOptCmbBox = new JComboBox();
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("BEACON_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("TAQMAN_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("FRET_MODE"));
		itsDesignOptCmbBox.addItem(ALMenuBundle.getValue("SYBRGREEN_MODE"));
		itsDesignOptCmbBox.setToolTipText(MSGBundle.getValue("MODE_TOOLTIP"));
		itsDesignOptCmbBox.addItemListener( new com.braderen.al.report.gui.ModeItemListener(this));
		// The inherited status bar listener also receives mouse events from the combo box.
		itsDesignOptCmbBox.addMouseListener(itsStatusBarListener);
		// Limit the combo box width to fit its longest item plus some padding
		JComboBox                      cmb      = itsDesignOptCmbBox;
		Font                     ft      = cmb.getFont();
        FontMetrics              fm      = cmb.getFontMetrics(ft);
        // The width is measured from a fixed sample string, not from the items, and 30 pixels are
        // added; the height is capped at 20. If the sample measures 120 pixels, the box is limited
        // to 150 by 20. A longer item does not widen it in a layout that honours maximum size.
        int                      width   = fm.stringWidth("TaqMan       Design");
        itsDesignOptCmbBox.setMaximumSize (new Dimension(width + 30, 20));

		// Each case passes the app mode unchanged as the second argument. For any mode outside
		// these five, itsOligoTblPanel stays null and initAltPrimerProbeBtns is not called, which
		// is why the next check tests for null.
		switch (itsApp.getAppMode()) {
		case 0:
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 0, new ArrayList(), true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 1:
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 1, new ArrayList(), true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 2:
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 2, new ArrayList(), true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 5:
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 5, new ArrayList(), true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		case 108:
			itsOligoTblPanel = new CombinedOligoTablePanel(true, 108, new ArrayList(), true, itsSeqDocument);
			initAltPrimerProbeBtns();
			break;
		}

		if (itsOligoTblPanel != null) {
			itsOligoTblPanel.setTopFrame(this);
		}

		// Runs last, after itsOligoTblPanel has been set or left null.
		initProbeMatrixPanel();
		
	}

	public void initRemoveExonAction()
	{
		ImageIcon icn = new ImageIcon(itsImageLoader
				.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction = new RemoveExonAction(this, MenuBundle
				.getValue("DELETE_SNP_MENUITEM"), icn);
	}

	/**
	 * Gives the sequence document fresh, empty lists and disables the view
	 * button.
	 */
	public void initSeqDocument()
	{
		// Each call gives new list objects, so any earlier reference to the old lists no longer
		// reaches the document.
		itsSeqDocument.setPrimaryList(new ArrayList());
		itsSeqDocument.setSecondaryList(new ArrayList());
		// The view button may not exist yet, so it is only disabled when present.
		if (itsViewButton != null)
		{
			itsViewButton.setEnabled(false);
		}
	}

	/**
	 * Set the action and properties of the alternate primer and alternate probe
	 * buttons based on the application
	 */
	private void initAltPrimerProbeBtns()
	{
		JButton tempButton;
		Dimension botBtnDimension;

		// Any mode not listed leaves all three buttons untouched. Mode 5 sets only the alternate
		// primer button, and only mode 108 sets the error set button.
		switch (itsApp.getAppMode())
		{
		case 1:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
					+ " ");
			// The size comes from a temporary button holding the probe label plus a space. Every
			// button in this branch gets that same dimension, so they match in size.
			botBtnDimension = tempButton.getPreferredSize();
			// setAction copies the action's name onto the button, so the label and size are
			// applied afterwards or the action's name would replace them.
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);

			// With request-focus disabled, clicking the button does not move keyboard focus onto
			// it.
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltAssaysAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), MenuBundle
					.getValue("ALT_TAQMAN_BTN"), 77, botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			break;
		}
		case 108:
		{
			tempButton = new JButton(PPMenuBundle
					.getValue("ALT_PROBE_BTN_LBL")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(
					itsAllCaptureProbeAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(),
					PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"), 67,
					botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);

			itsOligoTblPanel.getErrorSetBtn()
					.setAction(itsPPlexMuxErrorSetAction);
			setButtonProperties(itsOligoTblPanel.getErrorSetBtn(),
					PPMenuBundle.getValue("Error_Set_Btn_Lbl"), 69,
					botBtnDimension);
			itsOligoTblPanel.getErrorSetBtn().setRequestFocusEnabled(false);

			break;
		}
		case 0:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_BEACON_BTN")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltBeaconAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), MenuBundle
					.getValue("ALT_BEACON_BTN"), 66, botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			
			break;
		}
		case 5:
		{
			tempButton = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
					+ " ");
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(),
					MenuBundle.getValue("ALLPRIMERS_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			break;
		}
		case 2:
		{
			// Here the temporary label has no trailing space, unlike the other branches.
			tempButton = new JButton(ALMenuBundle.getValue("ALL_PROBES_BTN"));
			botBtnDimension = tempButton.getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(itsOligoTblPanel.getAltPrimerBtn(), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), 80, 
					botBtnDimension);
			itsOligoTblPanel.getAltPrimerBtn().setRequestFocusEnabled(false);
			itsOligoTblPanel.getAltProbeBtn().setAction(itsAllProbesAction);
			setButtonProperties(itsOligoTblPanel.getAltProbeBtn(), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), 80,
					botBtnDimension);
			itsOligoTblPanel.getAltProbeBtn().setRequestFocusEnabled(false);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Builds every Swing action this frame uses in its menu bar, toolbar and popup menus. Many of
	 * the fields assigned here are not declared in this class and come from TopFrame. Each action
	 * fixes its label and icon when it is constructed. The actionPerformed body runs only when a
	 * bound button or menu item fires, on the Swing event dispatch thread.
	 */
	@Override
	protected void instantiateActionObjects()
	{
		// The base actions are created first and this class's assignments run afterwards. Any
		// inherited action field that both assign ends up holding the instance built here.
		super.instantiateActionObjects();
		System.getProperty("file.separator");

		itsMakeDupSeqAction = new AbstractAction(MenuBundle.getValue("SAVE_SEQ_AS_ACTION"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				makeDupSeqActionPerformed(anEvent);
			}
		};

		// The consensus view label is read from MsaMessages, not from the menu bundles the other
		// entries use.
		itsConsensusViewAction = new AbstractAction(MsaMessages.getString("CONSENSUS_VIEW"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				consensusViewActionPerformed(ae);
			}
		};

		//Radio buttons for Ambiguous bases
		itsAmbiguousAction = new AmbiguousBasesAction(this, AMBIGUOUS_BASES,
				new ImageIcon(" "));

		// The empty name means any button or menu item built from this action shows no text unless
		// the component sets its own. The same holds for itsStrandAction and itsOverLookSnpAction.
		itsBaseGroupAction = new GroupSelectAction(this, "");

		itsStrandAction = new StrandSelectAction(this, "");

		//Print Menu Items

		//beacon
		itsBeaconPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconPrintActionPerformed();
			}
		};
		//TaqMan
		itsTaqManPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				taqManPrintActionPerformed();
			}
		};
		//FRET
		itsFretPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				FrettPrintActionPerformed();
			}
		};
		//SYBRGreen
		itsSYBRGreenPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				SYBRGreenPrintActionPerformed();
			}
		};
		//Microarray Print
		itsMicroPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				MicroPrintActionPerformed();
			}
		};

		//Print Preview Menu Items
		// Beacon
		itsBeaconPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconPrintPreviewActionPerformed();
			}
		};
		// TaqMan
		itsTaqManPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				taqManPrintPreviewActionPerformed();
			}
		};

		itsEvaluatePrimerAction = new AbstractAction(
				MenuBundle.getValue("MANUAL_PRIMER_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/EvalPrimer.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				evaluatePrimerAction(anEvent);
			}
		};

		itsEvalASPEAction = new AbstractAction(MenuBundle.getValue("OPTION_ASPE_EVAL_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/EvalASPE.gif")))
		{
			// The flag is set before the call so that evaluateASPEAction runs in ASPE mode; the
			// evaluation takes it back.
			public void actionPerformed(ActionEvent anEvent) {
				itsASPEMode = true;
				evaluateASPEAction(anEvent);
			}
		};

		// Unlike itsEvalASPEAction, this leaves itsASPEMode unset, so capture probes are evaluated.
		itsEvaluateCaptureProbeAction = new AbstractAction(MenuBundle.getValue("EVAL_CAPTURE_PROBE"),
				new ImageIcon(itsImageLoader.getResource("images/EvalCaptureProbe.gif")))
		{
			public void actionPerformed(ActionEvent anEvent) {
				evaluateASPEProbeAction(anEvent);
			}
		};

		//addFlexTag Action
		itsAddFlexTagAction = new AbstractAction(
				MenuBundle.getValue("ADD_TAG_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/AddTAG.gif"))) {
			public void actionPerformed(ActionEvent anEvent)
			{
				addFlexTagActionPerformed( anEvent );
			}
		};

		itsOverlappingAction = new AbstractAction(
				"Overlapping Details...",
				new ImageIcon(itsImageLoader.getResource("images/Overlapping.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				overLappingActionPerformed(anEvent);
			}
		};

		//FRET
		itsFretPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				FretPrintPreviewActionPerformed();
			}
		};
		//SYBRGreen
		itsSYBRGreenPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				SYBRGreenPrintPreviewActionPerformed();
			}
		};
		//Microarray
		itsMicroPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				MicroPrintPreviewActionPerformed();
			}
		};

		// Report Preferences Menu Items
		// Beacon
		itsBeaconPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconPrintPreferencesActionPerformed();
			}
		};
		//TaqMan
		itsTaqManPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				taqManPrintPreferencesActionPerformed();
			}
		};
		//FRET
		itsFretPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				FretPrintPreferencesActionPerformed();
			}
		};
		//SYBRGreen
		itsSYBRGreenPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				SYBRGreenPrintPreferencesActionPerformed();
			}
		};
		//To load Preferences for MUXSet Print
		itsMUXSetPrintPreferenceAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			// The label matches the other REPORT_PREFERENCES items. This handler alone makes it
			// the MUX set variant, so the menus have to place it where that context is clear.
			public void actionPerformed(ActionEvent anEvent) {
				MuxSetPrintPreferencesActionPerformed();
			}
		};
		//Microarray
		itsMicroPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				microPrintPreferencesActionPerformed();
			}
		};

		// Inside the anonymous actions below, `this` is the action itself, so this local is how
		// they reach the frame. It must never be reassigned: the inner classes capture it, and
		// they only compile while it stays effectively final.
		ALTopFrame frame = this;

		//Open Report Button menuItem
		itsOpenRptAction = new OpenReportAction("Open Report ...", new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif")), this);

		//Setup Page Menu Item
		itsPageSetupAction = new PrintPageSetupAction(
				ALMenuBundle.getValue("PAGE_SETUP"),
				new ImageIcon(itsImageLoader.getResource("images/PageSetup.gif")));

		//for taking input for properties file path
		itsLoadPropertiesAction = new MSAPropertiesLoadAction(this,
				"Open Properties File",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		itsViewSeqPaneAction = new ToggleSeqPaneAction(this,
				ALMenuBundle.getValue("VIEW_SEQ_PANE"),
				new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));

		//modes
		itsTaqManModeAction = new AbstractAction(
				ALMenuBundle.getValue("TAQMAN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				taqmanModeActionPerformed(anEvent);
			}
		};

		itsBeaconModeAction = new AbstractAction(
				ALMenuBundle.getValue("BEACON_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconModeActionPerformed(anEvent);
			}
		};

		itsMLPAModeAction = new AbstractAction(
				ALMenuBundle.getValue("MLPA_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaModeActionPerformed(anEvent);
			}
		};

		itsPamArrayModeAction = new AbstractAction(
				ALMenuBundle.getValue("PAMARRAY_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				pamArrayModeActionPerformed(anEvent);
			}
		};

		//NEAT modes
		itsNEATModeAction = new AbstractAction(
				ALMenuBundle.getValue("NEAT_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				neatModeActionPerformed(anEvent);
			}
		};

		itsPPModeAction = new AbstractAction(
				ALMenuBundle.getValue("PP_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				ppModeActionPerformed(anEvent);
			}
		};

		//Export From Menu Bar
		itsMLPAExportAction = new MLPAExportAction(this,
				ALMenuBundle.getValue("EXPORT_MLPA"),
				new ImageIcon(itsImageLoader.getResource("images/MLPAProberSearchExp.gif")));

		//Print MLPA
		itsMLPAPrintAction = new MLPAPrintAction(this,
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif")));
		//Print Preview for MLPA
		itsMLPAPrintPreviewAction = new MLPAPrintPreviewAction(this,
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif")));
		//Load Report Preferences for MLPA Products
		itsMLPAPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaPrintPreferencesActionPerformed();
			}
		};

		//Import and Add Mutation
		itsMLPAImportTagAction = new AbstractAction(
				MLPAMenuBundle.getValue("IMPORT_MLPA_STUFFERS_TAGS"),
				new ImageIcon(itsImageLoader.getResource("images/ImportTag.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaTagImport(anEvent);
			}
		};
		itsAddMutationAction = new AbstractAction(
				MLPAMenuBundle.getValue("ADD_MUTATION"),
				new ImageIcon(itsImageLoader.getResource("images/AddMutation.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				addMutationActionPerformed(anEvent);
			}
		};
		// Only the delete label is hard-coded. The import and add mutation labels next to it come
		// from MLPAMenuBundle.
		itsDeleteMutationAction = new AbstractAction(
				"Delete",
				new ImageIcon(itsImageLoader.getResource("images/DeleteMutation.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				deleteMutationActionPerformed(anEvent);
			}
		};

		//MLPA Probe Generator
		itsMLPAProbeSearchAction = new AbstractAction(
				MLPAMenuBundle.getValue("MLPA_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaSearchActionPerformed(anEvent);
			}
		};

		//preferred bindings
		itsAddArrayBindingAction = new AbstractAction(
				MenuBundle.getValue("ADD_ARRAY_BINDING")) {
			public void actionPerformed(ActionEvent anEvent) {
				addArrayBindingActionPerformed(anEvent);
			}
		};

		itsViewArrayBindingAction = new AbstractAction(
				MenuBundle.getValue("VIEW_ARRAY_BINDING")) {
			public void actionPerformed(ActionEvent anEvent) {
				viewArrayBindingActionPerformed(anEvent);
			}
		};

		itsAddLabelBindingAction = new AbstractAction(
				MenuBundle.getValue("ADD_LABEL_BINDING")) {
			public void actionPerformed(ActionEvent anEvent) {
				addLabelBindingActionPerformed(anEvent);
			}
		};

		itsViewLabelBindingAction = new AbstractAction(
				MenuBundle.getValue("VIEW_LABEL_BINDING")) {
			public void actionPerformed(ActionEvent anEvent) {
				viewLabelBindingActionPerformed(anEvent);
			}
		};

		itsAppPrefAction = new AbstractAction(
				MenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE"))
		{
			public void actionPerformed(ActionEvent e)
			{
				settingAction(e);
			}
		};

		//Multiplex MLPA Probes
		itsMLPAMultiplexProbeAction = new AbstractAction(
				MLPAMenuBundle.getValue("MLPA_MULTIPLEX_PROBES"),
				new ImageIcon(itsImageLoader.getResource("images/MLPAMultiplexProbe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaMultiplexProbeAction(anEvent);
			}
		};

		itsMLPAShowErrorBtnAction = new MLPAErrorResultsAction(this, "Error Results...",
				new ImageIcon(""));

		itsNEATShowErrorBtnAction = new NEATErrorResultsAction(this, "Error Results...",
				new ImageIcon(""));

		itsNEATExportAction = new NEATExportAction(this,
				MenuBundle.getValue("EXPORT_NEAT"),
				new ImageIcon(itsImageLoader.getResource("images/NEATExport.gif")));

		itsCopyMLPAProbe1 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyMLPAProbe1(ae);
			}
		};

		itsCopyMLPAProbe2 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyMLPAProbe2(ae);
			}
		};

		itsCopyMLPAAmpliconAction = new AbstractAction(
				MLPAMenuBundle.getValue("COPY_MLPA_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyMLPAProbe(ae);
			}
		};

		itsCopyMLPAAllProbeAction = new AbstractAction(
				"All Probes",
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				copyAllProbesInMUXset();
			}
		};

		itsCopyNEATLeftProbeAction = new AbstractAction(
				MenuBundle.getValue("PROBE1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyNEATLeftProbeAction(ae);
			}
		};

		itsCopyNEATRightProbeAction = new AbstractAction(
				MenuBundle.getValue("PROBE2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyNEATRightProbeAction(ae);
			}
		};

		itsCopyAllNEATProbeAction = new AbstractAction(
				"All Probes",
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				copyAllNEATProbesInMUXSet();
			}
		};

		itsSelectAllSetAction = new SelectAllRowsAction(this,
				"Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		// The MLPA "all probes" button calls allProbesInSet. Copying every probe in the set is
		// done by itsCopyMLPAAllProbeAction instead.
		itsAllMLPAProbesAction = new AbstractAction(
				MLPAMenuBundle.getValue("ALL_PROBES_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				allProbesInSet();
			}
		};

		itsMLPASecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				mlpaSecStructView(ae);
			}
		};

		itsMLPAProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				probeBlastAction(ae);
			}
		};

		itsLoadUCSCSeqAction = new AbstractAction(
				MenuBundle.getValue("FILE_LOADSEQUENCE_UCSC"),
				new ImageIcon(itsImageLoader.getResource("images/LoadUCSCSeq.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				loadUCSCSequence();
			}
		};

		//NEAT Blast Context Menu Item
		itsNEATProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				neatProbeBlastActionPerformed(ae);
			}
		};

		// The NEAT probe pair, capture probe, ASPE and capture-probe amplicon blasts all forward
		// to neatProbeBlastActionPerformed. The handler gets only the event to tell them apart.
		itsCaptureProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("CAPTURE_PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				neatProbeBlastActionPerformed(ae);
			}
		};

		itsASPEBlastAction = new AbstractAction(
				ALMenuBundle.getValue("ASPE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				neatProbeBlastActionPerformed(ae);
			}
		};

		itsCaptureProbeAmpBlastAction = new AbstractAction(
				ALMenuBundle.getValue("CP_AMP_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
				neatProbeBlastActionPerformed(ae);
			}
		};

		itsAmpPrimerBlastAction = new AbstractAction(
				ALMenuBundle.getValue("AMP_PRIMER_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			// The tab index is read when the item is clicked, not when the action is built. Index
			// 0 sends the event to the primer-pair blast; every other tab sends it to the
			// complete-sequence blast that itsAdvanceBlastAction also uses.
			public void actionPerformed(ActionEvent ae) {
				if(itsTabbedPaneSelectedIndex == 0)
					primerBlastActionPerformed(ae);
				else
					advanceBlastButtonAction(ae);
			}
		};

		itsNEATProbeSearchAction = new NEATModeOneAction(this,
				MenuBundle.getValue("NEAT_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/NEAT.gif")));

		//Display All Probes
		itsAllNEATProbeAction = new AbstractAction(
				ALMenuBundle.getValue("ALL_PROBES_BTN"),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				// The "Display All Probes" NEAT button calls the same copy handler as
				// itsCopyAllNEATProbeAction. Both do exactly what copyAllNEATProbesInMUXSet does.
				copyAllNEATProbesInMUXSet();
			}
		};

		//NEAT Sec Structure
		itsNEATSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				viewSecStruct(ae);
			}
		};

		itsAltPrimerAction = new AbstractAction(
				MenuBundle.getValue("ALLPRIMERS_BTN"),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				allPrimersRationaleInSet();
			}
		};

		itsPPlexPrimerSearchAction = new AbstractAction(
				MenuBundle.getValue("PRIMER_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Primer.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsPPlexPrimerManager.searchPrimers();
			}
		};

		itsCaptureProbeSearchAction = new CaptureProbeSearchAction(this,
				MenuBundle.getValue("CAPTURE_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif")));

		itsASPESearchAction = new ASPESearchAction(this,
				MenuBundle.getValue("ASPE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/ASPE.gif")));

		itsPPlexPrimerExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PRIMER"),
				new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsPPlexPrimerManager.exportPrimers();
			}
		};

		itsCaptureProbeExportAction = new CaptureProbeExportAction(this,
				MenuBundle.getValue("CAPTURE_PROBE_EXPORT"),
				new ImageIcon(itsImageLoader.getResource("images/CaptureProbeExport.gif")));

		//For Alternate Result
		itsAlternateResultAction = new AbstractAction(
				PPMenuBundle.getValue("ALT_RESULT_MENU"),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				alternativeResultAction(e);
			}
		};

		itsAllCaptureProbeAction = new AbstractAction(
				PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsCaptureProbeManager.chooseAlternateProbe();
			}
		};

		itsPPlexMuxErrorSetAction = new AbstractAction(
				PPMenuBundle.getValue("Error_Set_Btn_Lbl"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsMultiplexManager.showFirstSetError();
			}
		};

		itsCaptureProbeSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsCaptureProbeManager.viewSelectedSecStruct();
			}
		};

		//For Multiplexing
		itsAltPPMuxSetAction = new AbstractAction(
				PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsMultiplexManager.changeSetNumber();
			}
		};

		// Multiplex set export goes through primerMuxExportActionPerformed, and PP set deletion
		// goes through deletePrimerSetActionPerformed.
		itsMuxExportAction = new AbstractAction(
				MenuBundle.getValue("EXPORT_MUX_SET"),
				new ImageIcon(itsImageLoader.getResource("images/MultiplexExport.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				primerMuxExportActionPerformed(anEvent);
			}
		};

		itsDeletePPlexSetAction = new AbstractAction(
				PPMenuBundle.getValue("SET_DELETE"),
				new ImageIcon(itsImageLoader.getResource("images/DeleteMultiplexSet.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				deletePrimerSetActionPerformed(anEvent);
			}
		};

		itsProbeModeAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				probeModeActionPerformed(ae);
			}
		};

		itsAlphaScreenModeAction = new AbstractAction(
				ALMenuBundle.getValue("ALPHASCREEN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				alphaScreenModeActionPerformed(ae);
			}
		};

		itsFRETModeAction = new AbstractAction(
				ALMenuBundle.getValue("FRET_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				fretModeActionPerformed(ae);
			}
		};

		itsSYBRGreenModeAction = new AbstractAction(
				ALMenuBundle.getValue("SYBRGREEN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				sybrGreenModeActionPerformed(ae);
			}
		};

		//Manual Primer Search
		itsAddManualPrimerAction = new AbstractAction(
				ALMenuBundle.getValue("MANUAL_PRIMER"),
				new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				manualPrimerActionPerformed(anEvent);
			}
		};
		//Beacon Probe Search
		itsBeaconSearchAction = new AbstractAction(
				ALMenuBundle.getValue("BEACON_SEARCH_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconSearch(anEvent);
			}
		};

		itsProbeSearchAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_SEARCH_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/Probe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				probeSearch(anEvent);
			}
		};

		// Splice-variant probe search is held in a private field, so only this class can bind it
		// to a component.
		itsSpliceVProbeSearchAction = new AbstractAction(
				ALMenuBundle.getValue("SPLICE_V_PROBE_SEARCH_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				spliceVarientProbeSearch(anEvent);
			}
		};

		//Manual Beacon Search
		itsAddManualBeaconAction = new AbstractAction(
				ALMenuBundle.getValue("MANUAL_BEACON"),
				new ImageIcon(itsImageLoader.getResource("images/AddBeacon.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				manualBeaconActionPerformed(anEvent);
			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsCopyBeacon = new AbstractAction(
				ALMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				copyBeaconActionPerformed(ae);
			}
		};

		itsAltBeaconAction = new AbstractAction(
				MenuBundle.getValue("ALT_BEACON_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				altBeaconActionPerformed(ae);
			}
		};

		itsBeaconSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				beaconSecStructViewAction(ae);
			}
		};

		// The structure view calls beaconSenseViewAction. The secondary structure view above calls
		// beaconSecStructViewAction, so the two buttons are not interchangeable.
		itsBeaconStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_BEACON_STRUCT"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				beaconSenseViewAction(ae);
			}
		};

		itsBeaconExportAction = new AbstractAction(
				ALMenuBundle.getValue("BEACON_EXPORT"),
				(new ImageIcon(itsImageLoader.getResource("images/BeaconEx.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconExportActionPerformed(anEvent);
			}
		};

		itsMultiplexBeaconAction = new AbstractAction(
				ALMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				(new ImageIcon(itsImageLoader.getResource("images/MuxBeacon.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconMultiplexActionPerformed(anEvent);
			}
		};

		//Beacon Junction Search
		itsBeaconJunctionSearchAction = new AbstractAction(
				MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				junctionBeaconSearchActionPerformed(anEvent);
			}
		};

		// This item shares its label key and Primer.gif icon with itsBeaconJunctionSearchAction.
		// The handler alone tells the probe junction search apart from the beacon one.
		itsProbeJunctionSearchAction = new AbstractAction(
				MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				junctionProbeSearchActionPerformed(anEvent);
			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));

		//For Taqman
		itsTaqManSearchAction = new AbstractAction(
				ALMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Taqman.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				taqmanSearchActionPerformed(anEvent);
			}
		};

		itsTaqManMGBAction = new AbstractAction(
				ALMenuBundle.getValue("MGB_TAQMAN_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/MGBTaqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.searchTaqManMode(1);
			}
		};

		itsTaqManJunctionSearchAction = new AbstractAction(
				MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.searchJunctionTaqMan();
			}
		};

		//Manual Taqman Search
		itsManualTaqManAction = new AbstractAction(
				MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.evaluateTaqMan(0);
			}
		};

		itsManualTaqManMGBAction = new AbstractAction(
				MenuBundle.getValue("MGB_MANUAL_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/AddMGBTaq.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.evaluateTaqMan(1);
			}
		};

		itsCopyTaqManAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_TAQMAN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsTaqManManager.copySequence();
			}
		};

		itsAltAssaysAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsTaqManManager.editAlternate();
			}
		};

		itsAltTaqManAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsTaqManManager.editAlternateTaqMan();
			}
		};

		itsTaqManSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsTaqManManager.viewSecStructure();
			}
		};

		itsTaqManExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/TaqmanEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.runExport();
			}
		};

		itsTaqManMuxExportAction = new TaqManMuxExportAction(this,
				ALMenuBundle.getValue("EXPORT_MUX_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/ExportSet.gif")));

		itsMultiplexTaqAction = new AbstractAction(
				ALMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/MuxTaqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTaqManManager.checkMultiplex();
			}
		};

		//AlphaScreen
		itsAlphaProbeSearchAction = new AlphaSearchAction(this,
				ALMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/AlphaProbe.gif")));

		itsCopyAlphaProbeAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsAlphaProbeManager.copySequence();
			}
		};

		itsAltAlphaProbeAction = new AbstractAction(
				ALMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsAlphaProbeManager.editAlphaProbe();
			}
		};

		itsAlphaProbeSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsAlphaProbeManager.showSecStructForSelected();
			}
		};

		itsAlphaProbeExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"),
				new ImageIcon(itsImageLoader.getResource("images/AlphaProbeEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsAlphaProbeManager.showExportDlg();
			}
		};

		//FRET
		itsFRETSearchAction = new FretSearchAction(this,
				ALMenuBundle.getValue("FRET_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Fret.gif")));

		// The FRET and SYBR junction labels come from MsaMessages, while the beacon and probe
		// junction items read the same key from MenuBundle. Editing the key in only one bundle
		// changes only one group of labels.
		itsFRETJunctionSearchAction = new AbstractAction(
				MsaMessages.getString("JUNCTION_PRIMER_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Fret.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				junctionFRETSearchAction(anEvent);
			}
		};

		itsFRETEvaluateAction = new AbstractAction(
				ALMenuBundle.getValue("EVALUATE_FRET"),
				new ImageIcon(itsImageLoader.getResource("images/Evaluate_Fret.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsFRETManager.printFRETReport();
			}
		};

		itsCopyFRETAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_FRET"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsFRETManager.copySelectedFRETSeq();
			}
		};

		itsAltFRETAction = new AbstractAction(
				ALMenuBundle.getValue("ALT_FRET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsFRETManager.viewAlternateFRET();
			}
		};

		itsFRETSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsFRETManager.viewSecStructure();
			}
		};

		itsFRETExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_FRET"),
				new ImageIcon(itsImageLoader.getResource("images/FRETEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsFRETManager.exportFRETRowsPlaceholder();
			}
		};

		itsFRETMultiplexAction = new AbstractAction(
				ALMenuBundle.getValue("FRET_MUX_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/FRETMux.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsFRETManager.showMultiplexResults();
			}
		};

		//Export for SYBR Green
		itsSYBRGreenExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_SYBRGREEN"),
				new ImageIcon(itsImageLoader.getResource("images/SYBRGreenEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				sybrGreenExportActionPerformed(anEvent);
			}
		};

		itsSYBRJunctionSearchAction = new AbstractAction(
				MsaMessages.getString("JUNCTION_PRIMER_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Taqman.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				junctionSYBRSearchAction(anEvent);
			}
		};

		// This is the handler that the probe blast items above also reuse.
		itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("COMPLETE_SEQ_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/Blast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				advanceBlastButtonAction(anEvent);
			}
		};

		// The primer-pair and amplicon blast items share one handler. Anything that tells them
		// apart has to come from the ActionEvent passed on.
		itsPPairBlastAction = new MuxBlastSelectAction(this, MenuBundle.getValue("PPAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif")));

		itsAmpliconBlastAction = new AmpliconBlastAction(this, MenuBundle.getValue("AMPLICON_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif")));

		// The generic probe blast and the TaqMan probe blast both go to the complete-sequence
		// blast handler that itsAdvanceBlastAction uses. Beacon and FRET probes have their own
		// handlers.
		itsProbeBlastAction = new ProbeBlastAction(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsBeaconProbeBlastAction = new BlastRun103ResultsAction(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsTaqManProbeBlastAction = new TaqManProbeBlastAction(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsFRETProbeBlastAction = new BlastRun103ResultsAction(this, MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));

		itsCrossHomologyAction = new CrossHomologyAction(this, ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"),
				new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));

		// The amplicon and primer blast detail items share primerBlastDetailActionPerformed. The
		// probe detail items below each have their own handler per probe type.
		itsBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent anEvent) {
				primerBlastDetailActionPerformed(anEvent);
			}
		};

		itsBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent anEvent) {
				primerBlastDetailActionPerformed(anEvent);
			}
		};

		itsBlastDetailProbe = new AbstractAction( (MenuBundle.getValue( "PROBE_BLAST_DETAIL" ))) {
			public void actionPerformed( ActionEvent anEvent ) {
				probeBlastDetailActionPerformed( anEvent );
			}
		};

		itsBlastDetailBeaconProbe = new AbstractAction( (MenuBundle.getValue( "PROBE_BLAST_DETAIL" ))) {
			public void actionPerformed( ActionEvent anEvent ) {
				beaconProbeBlastDetailActionPerformed( anEvent );
			}
		};

		itsBlastDetailTaqManProbe = new AbstractAction( (MenuBundle.getValue( "PROBE_BLAST_DETAIL" ))) {
			public void actionPerformed( ActionEvent anEvent ) {
				taqManProbeBlastDetailActionPerformed( anEvent );
			}
		};

		itsBlastDetailFRETProbe = new AbstractAction( (MenuBundle.getValue( "PROBE_BLAST_DETAIL" ))) {
			public void actionPerformed( ActionEvent anEvent ) {
				fretProbeBlastDetailActionPerformed( anEvent );
			}
		};

		itsBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL"),
				new ImageIcon(itsImageLoader.getResource("images/Blast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				sequenceBlastDetailActionPerformed(anEvent);
			}
		};

		itsSYBRGreenExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_SYBRGREEN"),
				new ImageIcon(itsImageLoader.getResource("images/SYBRGreenEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				sybrGreenExportActionPerformed(anEvent);
			}
		};

		itsBlastResultAction = new AbstractAction(MenuBundle.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(ActionEvent anEvent) {
				ViewBlastResultActionPerformed(anEvent);
			}
		};

		//Template Search Actions
		itsTempSecStructSearchAction = new AbstractAction(ALMenuBundle.getValue("TEMPLATE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Template.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				ViewStructureBatchActionPerformed(anEvent);
			}
		};

		// shared by the template batch result and the report action
		ImageIcon loadTemplateIcon = new ImageIcon(itsImageLoader.getResource("images/LoadTemplateStru.gif"));
		itsTempSecStructLoadAction = new AbstractAction(ALMenuBundle.getValue("TEMPLATE_BATCH_RESULT"),
				loadTemplateIcon) {
			public void actionPerformed(ActionEvent anEvent) {
				LoadTemplateStrucureActionPerformed(anEvent);
			}
		};

		itsTempSecStructDetailsAction = new AbstractAction(ALMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(ActionEvent anEvent) {
				SearchStructureIndividualActionPerformed(anEvent);
			}
		};

		//OverlookSNP
		itsOverLookSnpAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent anEvent) {
				overlookClearSNPActionPerformed(anEvent);
			}
		};

		//MUX
		itsReportAction = new AbstractAction(ALMenuBundle.getValue("RP_MENUITEM"), loadTemplateIcon) {
			public void actionPerformed(ActionEvent anEvent) {
				ReportActionPerformed(anEvent);
			}
		};

		// The label is a fixed string, not a bundle lookup. Changing the bundles does not
		// translate or rename this item, and the same goes for the other literal labels in this
		// method.
		itsExportAction = new AbstractAction(
				"Export Results...") {
			public void actionPerformed(ActionEvent anEvent) {
				exportRptAction(anEvent);
			}
		};

		itsExportAlignmentActionALN = new AbstractAction(MsaMessages.getString("ALIGNMENT"),
				new ImageIcon(itsImageLoader.getResource("images/ExportAllignment.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				com.braderen.msa.tools.MsaTool.exportAlignment(ALTopFrame.this, false);
			}
		};

		itsExportAlignmentActionHTML = new AbstractAction(MsaMessages.getString("HTML_ALIGNMENT"),
				new ImageIcon(itsImageLoader.getResource("images/ExportAllignmentOligo.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				com.braderen.msa.tools.MsaTool.exportAlignment(ALTopFrame.this, true);
			}
		};

		itsLoadLocalALNAction = new AbstractAction( (MsaMessages.getString( "ALN_SEQUENCE" )),
				new ImageIcon(itsImageLoader.getResource("images/AddAlign.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				loadLocalALNAction(anEvent);
			}
		};

		itsPerformAlignmentAction = new PerformAlignmentAction(this,  (MsaMessages.getString("ALIGN") ),
				new ImageIcon(itsImageLoader.getResource("images/Align.gif")));

		//Taxa Detection
		itsTaxaDetectionAction = new AbstractAction(
				(MsaMessages.getString("TAXA_SEARCH") ),
				new ImageIcon(itsImageLoader.getResource("images/Taxa.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				// The taxa and species actions do not search directly. Each one switches itsTLD to
				// the matching ALTopLevelDirector mode, and the work follows from that mode
				// change.
				itsTLD.configureMode(ALTopLevelDirector.TAXA_SEARCH_MODE);
			}
		};

		//Species Button
		itsSpeciesDetectionAction = new AbstractAction(
				(MsaMessages.getString("SPECIES_SEARCH") ),
				new ImageIcon(itsImageLoader.getResource("images/Species.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTLD.configureMode(ALTopLevelDirector.SPECIES_SEARCH_MODE);
			}
		};

		// Species evaluation and taxa cross-species evaluation select evaluation modes rather than
		// search modes on itsTLD.
		itsSpeciesEvalAction = new AbstractAction(
				MsaMessages.getString("SPECIES_EVALUATION"),
				new ImageIcon(itsImageLoader.getResource("images/EvalSpecies.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTLD.configureMode(ALTopLevelDirector.SPECIES_EVALUATION_MODE);
			}
		};

		itsTaxaEvalAction = new AbstractAction(
				MsaMessages.getString("TAXA_CROSS_SPECIES_EVALUATION"),
				new ImageIcon(itsImageLoader.getResource("images/EvalTaxa.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTLD.configureMode(ALTopLevelDirector.TAXA_CROSS_EVALUATION_MODE);
			}
		};

		// Cross-species search gets its own director mode, separate from the taxa and species
		// search modes above.
		itsCrossSpeciesDetectionAction = new AbstractAction(
				MsaMessages.getString("CROSS_SPECIES_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/CrossSpecies.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsTLD.configureMode(ALTopLevelDirector.CROSS_SPECIES_SEARCH_MODE);
			}
		};

		itsAlternateMinSetAction = new AlternateMinSetAction(this, MsaMessages.getString( "ALTERNATE" ), null);
		// An Action's enabled state is shared by every component built from it. This one call sets
		// it for all of them at once.
		itsAlternateMinSetAction.setEnabled(true);

		itsProbeExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PROBE"),
				new ImageIcon(itsImageLoader.getResource("images/ExpProbeEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsProbeManager.exportProbes();
			}
		};

		itsPrimerExportAction = new PrimerExportAction(this,
				ALMenuBundle.getValue("EXPORT_PRIMER"),
				new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif")));

		itsPrimerSearchAction = new PrimerSearchAction(this, MenuBundle.getValue("PRIMER_SEARCH"), null);
		itsLoadLocalSeqAction = new SeqLoadAction(this, MenuBundle.getValue("FILE_LOADSEQUENCE"), null);

		//All Probes
		itsAllProbesAction = new AbstractAction(ALMenuBundle.getValue( "ALL_PROBES_BTN" ),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e) {
				allProbes();
			}
		};

		itsCopyProbeAction = new AbstractAction(
				MenuBundle.getValue("EDIT_COPY_PROBE"),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				copyProbeSequence(e);
			}
		};

		itsProbeStructAction = new AbstractAction(
				ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
				itsProbeManager.showSelectedSecStruct();
			}
		};

		//popup action on primer table
		itsShowErrorBtnAction = new AbstractAction(
				"Error Results...",
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				showMUXProbeErrorList();
			}
		};

		itsEBIHomeAction = new EbiLinkAction(this,
				"EBI Home",
				new ImageIcon(""));

		itsRepeatMaskHomeAction = new RepeatMaskerLinkAction(this,
				"Repeat Masker Home",
				new ImageIcon(""));

		itsMuxStdPrimerAction = new AbstractAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				muxStdPrimerAction(anEvent);
			}
		};

		itsMuxStdProbeAction = new AbstractAction(MenuBundle.getValue("PRIMER_MULTIPLEXING_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/MuxTaqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				muxStdProbeAction(anEvent);
			}
		};

		itsViewExonCombinationAction = new AbstractAction(
				"View Exons",
				new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif")))
		{
			public void actionPerformed(ActionEvent e)
			{
				viewExonAction(e);
			}
		};

		// itsErrorTaqManMuxSetAction below uses the same ALT_TAQMAN_MUXSET_MENUITEM label. Only
		// the handler tells the alternate set apart from the error set, so a menu showing both
		// shows two identical captions.
		itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
				altTaqManMuxSetAction(anEvent);
			}
		};

		itsTaqManMuxPrimerAllStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.viewSelectedPrimerSecStruct();
			}
		};

		//error set display action
		itsErrorTaqManMuxSetAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e)
			{
				errorTaqmanMuxSetAction(e);
			}
		};

		itsMuxTaqManSearchAction = new AbstractAction(
				ALMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"),
				(new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				// This toolbar action and itsMuxTaqManSearchActionFromMenuBar below share an icon
				// but select different modes. Keep them as separate actions, or the menu bar entry
				// would start the PWM TaqMan mode instead of its own.
				itsTLD.configureMode(ALTopLevelDirector.PWM_TAQMAN_MODE);
			}
		};

		//Advance Taqman Search from the menu bar
		itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(
				ALMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"),
				(new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif")))) {
			public void actionPerformed(ActionEvent anEvent) {
				// The menu bar entry uses the STANDARD_TAQMAN_SEARCH label, the same as
				// itsTaqManSearchAction. It picks a director mode rather than calling
				// taqmanSearchActionPerformed.
				itsTLD.configureMode(ALTopLevelDirector.MENU_BAR_ACTION_TAQ_MODE);
			}
		};

		itsDeleteMLPASetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SETS"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsMLPAManager.deleteSelectedSets();
			}
		};

		itsDeleteSequenceAction = new AbstractAction(
				MenuBundle.getValue("EDIT_DELETE"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif"))) {
			// The Delete item under the EDIT_DELETE label is routed to the frame's
			// deleteProfileActionPerformed. It reaches it through the captured frame local.
			public void actionPerformed(ActionEvent anEvent) {
				frame.deleteProfileActionPerformed(anEvent);
			}
		};

		itsDeleteNEATSetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SETS"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsNEATManager.deleteSelectedSets();
			}
		};

		itsTaqManMuxProbeAllStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.viewSelectedProbeSecStruct();
			}
		};

		itsTaqManMuxProbeCopyAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.copySelectedOligo("SEQBASE");
			}
		};

		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(
				MenuBundle.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.copySelectedOligo("SENSESEQBASE");
			}
		};

		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.copySelectedOligo("ANTISEQBASE");
			}
		};

		itsTaqManCopyAllBasesAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYALL_BASES")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.copySequences();
			}
		};

		itsTaqManExportToFileAction = new AbstractAction(
				MenuBundle.getValue("EXPORT_MUX_RESULTS_TO_FILE")) {
			public void actionPerformed(ActionEvent ae) {
				itsMuxTaqManManager.saveResultsAsCsv();
			}
		};

		//Tool Bar
		itsDeleteSetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SET"),
				new ImageIcon(itsImageLoader.getResource("images/DeleteSet.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsMuxTaqManManager.deleteMuxSet();
			}
		};

		itsMultiplexingAction = new AbstractAction(
				MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				// TaqMan mode's set tab: the selected set's primers against each other; elsewhere the best
				// pairs of the sequences selected in Search Status
				if (getApp().getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")))
					itsMuxTaqManManager.runMultiplexAnalysisOfType(1);
				else
					itsStandardPrimerManager.showMultiplex();
			}
		};

		itsNEATMultiplexProbeAction = new AbstractAction(
				MenuBundle.getValue("NEAT_MULTIPLEXING_OPTION"),
				new ImageIcon(itsImageLoader.getResource("images/NEATMultiplex.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsNEATManager.runMultiplex();
			}
		};

		//PamArray
		itsPamArrayExportAction = new PamArrayExportAction(this,
				ALMenuBundle.getValue("EXPORT_PAMARRAY"),
				new ImageIcon(itsImageLoader.getResource("images/ExportPamArrayDProbes.gif")));

		itsPamArrayProbeSearchAction = new PamArrayProbeSearchAction(this,
				PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif")));

		itsPamArraymRNAProbeSearchAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/PamArrayRProbes.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsPamArrayManager.searchMRNAProbes();
			}
		};

		itsPamArrayMultiplexProbeAction = new PamArrayMultiplexProbeAction(this,
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PROBES"),
				new ImageIcon(itsImageLoader.getResource("images/MuxPamArrayProbe.gif")));

		itsPamArrayMultiplexPrimerAction = new PamArrayMultiplexPrimerAction(this,
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PRIMERS"),
				new ImageIcon(itsImageLoader.getResource("images/MuxPamArrayPrimer.gif")));

		itsAllPamArrayProbesAction = new AbstractAction(
				ALMenuBundle.getValue("ALL_PROBES_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.onViewAlternateClicked();
			}
		};

		itsAllPamArraySetAction = new AbstractAction(
				ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.onViewAlternateClicked();
			}
		};

		itsPamArraySecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.showProbeSecStruct();
			}
		};

		itsPamArrayProbeBlastAction = new PamArrayProbeBlastAction(this,
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif")));

		itsPamArrayShowErrorBtnAction = new PamArrayErrorResultsAction(this, "Error Results",
				new ImageIcon(""));

		itsSelectAllPamArrayAction = new SelectAllPamArrayAction(this,
				"Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		itsDeletePamArraySetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SETS"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				itsPamArrayManager.deleteSelectedSets();
			}
		};

		//RT Primer
		itsCopyRTPrimer = new AbstractAction(
				MenuBundle.getValue("POPUP_RT_PRIMER"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copySetPrimerSequence();
			}
		};

		itsRTPrimer = new AbstractAction(
				MenuBundle.getValue("EDIT_COPY_RT_PRIMER"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copyRtPrimerSeq(true);
			}
		};

		itsCopyPamArrayProbe1ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copySetProbeSequence(1);
			}
		};

		itsCopyPamArrayProbe2ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copySetProbeSequence(2);
			}
		};

		itsCopyPamArrayAmpliconActionForSet = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copySetPairSequences();
			}
		};

		itsCopyPamArrayAllProbeActionForSet = new AbstractAction(
				"All Probes",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
				itsPamArrayManager.copyAllSetProbes();
			}
		};

		itsCopyPamArrayProbe1 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copyProbeSequence(1);
			}
		};

		itsCopyPamArrayProbe2 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copyProbeSequence(2);
			}
		};

		itsCopyPamArrayAmpliconAction = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
				itsPamArrayManager.copyPairSequences();
			}
		};

		itsCopyPamArrayAllProbeAction = new AbstractAction(
				"All Probes",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
				itsPamArrayManager.copyAllProbes();
			}
		};
	}

    /////////////////////////////////////////////////////////////////////////////
    // toolbar, menus
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Builds the assay mode menu and inserts it before the seventh menu of the menu bar.
     */
    protected void createModeMenu () {
        PMenu modePMenu = new PMenu(ALMenuBundle.getValue("ASSAYS_MENU"));
        modePMenu.setMnemonic(KeyEvent.VK_Y);

        //assign radio button menu item for easier linking to what mode screen is selected
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
        itsProbeModeRItem = new PRadioButtonMenuItem(itsProbeModeAction);
        itsMLPAModeRItem = new PRadioButtonMenuItem(itsMLPAModeAction);
        itsPamArrayModeRItem = new PRadioButtonMenuItem(itsPamArrayModeAction);
        itsNEATModeRItem = new PRadioButtonMenuItem(itsNEATModeAction);
        itsPPModeRItem = new PRadioButtonMenuItem(itsPPModeAction);

        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsProbeModeRItem.setMnemonic(KeyEvent.VK_M);
        itsMLPAModeRItem.setMnemonic(KeyEvent.VK_L);
        itsPamArrayModeRItem.setMnemonic(KeyEvent.VK_P);
        itsNEATModeRItem.setMnemonic(KeyEvent.VK_N);
        itsPPModeRItem.setMnemonic(KeyEvent.VK_X);



        //assign these radio button menu items to a button group
        ButtonGroup   itsModeMenuBtnGroup = new ButtonGroup();
        itsModeMenuBtnGroup.add(itsBeaconModeRItem);
        itsModeMenuBtnGroup.add(itsTaqManModeRItem);
        itsModeMenuBtnGroup.add(itsFRETModeRItem);
        itsModeMenuBtnGroup.add(itsSYBRGreenRItem);
        itsModeMenuBtnGroup.add(itsProbeModeRItem);
        itsModeMenuBtnGroup.add(itsMLPAModeRItem);
        itsModeMenuBtnGroup.add(itsPamArrayModeRItem);
        itsModeMenuBtnGroup.add(itsNEATModeRItem);
        itsModeMenuBtnGroup.add(itsPPModeRItem);

        //select the radio item of the current application mode
        switch (itsApp.getAppMode()) {
            case 0:
                itsBeaconModeRItem.setSelected(true);
                break;
            case 1:
                itsTaqManModeRItem.setSelected(true);
                break;
            case 2:
                itsProbeModeRItem.setSelected(true);
                break;
            case 4:
                itsFRETModeRItem.setSelected(true);
                break;
            case 5:
                itsSYBRGreenRItem.setSelected(true);
                break;
            case 99:
                itsMLPAModeRItem.setSelected(true);
                break;
            case 102:
                itsPamArrayModeRItem.setSelected(true);
                break;
            case 107:
                itsNEATModeRItem.setSelected(true);
                break;
            case 108:
                itsPPModeRItem.setSelected(true);
                break;
        }

        //add menu items to main menu
        modePMenu.add(itsBeaconModeRItem);
        modePMenu.add(itsTaqManModeRItem);
        modePMenu.add(itsFRETModeRItem);
        modePMenu.add(itsSYBRGreenRItem);
        modePMenu.add(itsProbeModeRItem);
        modePMenu.add(itsMLPAModeRItem);
        modePMenu.add(itsPamArrayModeRItem);
        modePMenu.add(itsNEATModeRItem);
        modePMenu.add(itsPPModeRItem);

        // Menu index 6 must exist and be a PMenu, or this throws. Since add always appends, the
        // mode menu and then this menu end up last. They only take over this menu's former slot
        // when it was the last of the bar's menus.
        PMenu windowMenu = (PMenu)itsMenuBar.getMenu(6);
        itsMenuBar.remove(windowMenu);
        itsMenuBar.add(modePMenu);
        itsMenuBar.add(windowMenu);
    }

    /**
     * Adds the secondary-structure items, alternative-design items and copy items or submenus to
     * the popups of the report, assay, probe, MLPA, PamArray and NEAT panels. Every panel
     * dereferenced here must already exist, or a NullPointerException stops the remaining setup.
     */
    private void updatePanelsPopupMenu() {
        //Update the popup menus of the primer panels
        updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
        updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
        updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
        updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
        updatePamArrayPrimerPanelsPopupMenu();
        updateSYBRPrimerPanelsPopupMenu();
        updatePrimerPanelsPopupMenu(itsPrimerPanel);
        updatePrimerPanelsPopupMenu(itsPPlexPrimerPanel);

        //Replace the first item of each report panel's popup with its copy action
        JPopupMenu pm_BeaconPanel = itsBeaconPanel.getPopupenu();
        MenuElement[] beaconComponents = pm_BeaconPanel.getSubElements();
        ((JMenuItem)beaconComponents[0]).setAction(itsCopyBeacon);
        ((JMenuItem)beaconComponents[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
        ((JMenuItem)beaconComponents[0]).setIcon(null);
        ((JMenuItem)beaconComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        JPopupMenu pm_TaqManPanel = itsTaqManPanel.getPopupenu();
        MenuElement[] tqComponents = pm_TaqManPanel.getSubElements();
        ((JMenuItem)tqComponents[0]).setAction(itsCopyTaqManAction);
        ((JMenuItem)tqComponents[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)tqComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));


        JPopupMenu pm_FRETPanel = itsFRETPanel.getPopupenu();
        MenuElement[] ftComponents = pm_FRETPanel.getSubElements();
        ((JMenuItem)ftComponents[0]).setAction(itsCopyFRETAction);
        ((JMenuItem)ftComponents[0]).setText(ALMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)ftComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        JPopupMenu pm_AlphaProbePanel = itsAlphaProbePanel.getPopupenu();
        MenuElement[] aComponents = pm_AlphaProbePanel.getSubElements();
        ((JMenuItem)aComponents[0]).setAction(itsCopyAlphaProbeAction);
        ((JMenuItem)aComponents[0]).setText(ALMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));



        //Add a secondary structure view button to the popup menus

        JPopupMenu pm_BeaconPrimerPanel = itsBeaconAssayPnl.getPrimerPanel().getPopupenu();
        // The leading space separates the two bundle texts. For example, "Primer" plus this gives
        // "Primer " followed by the ALL_STRUCT_MENU text.
        String strPrimerDis = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();
        // itsPrimerSecStructAction and itsAltPrimerAction are shared by the items in all four
        // primer popups. Enabling or disabling one of these actions changes every item built from
        // it.
        JMenuItem structBtn = new JMenuItem(itsPrimerSecStructAction);
        structBtn.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(strPrimerDis).toString());
        JMenuItem beaconPrimerAltBtn = new JMenuItem(itsAltPrimerAction);
        beaconPrimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        // Each call appends a separator and two more items to these popups, so this method is
        // meant to run once per set of panels. Running it again would add duplicate entries.
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(beaconPrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsBeaconAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsBeaconSecStructAction);
        structBtn.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + strPrimerDis);
        JMenuItem probePrimerAltBtn = new JMenuItem(itsAltBeaconAction);
        probePrimerAltBtn.setText(MenuBundle.getValue("ALT_BEACON_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(probePrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsTaqManAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem tqPrimerAltBtn = new JMenuItem(itsAltPrimerAction);
        tqPrimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(tqPrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsTaqManAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsTaqManSecStructAction);
        structBtn.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + strPrimerDis);
        JMenuItem tqProbeAltBtn = new JMenuItem(itsAltAssaysAction);
        tqProbeAltBtn.setText(MenuBundle.getValue("ALT_TAQMAN_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(tqProbeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Now prepare the popup menus for the AlphaProbe assay
        pm_BeaconPrimerPanel = itsAlphaAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem alphaprimerAltBtn = new JMenuItem(itsAltPrimerAction);
        alphaprimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(alphaprimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsAlphaAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsAlphaProbeSecStructAction);
        structBtn.setText(ALMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + strPrimerDis);
        JMenuItem alphaprobeAltBtn = new JMenuItem(itsAltAlphaProbeAction);
        alphaprobeAltBtn.setText(MenuBundle.getValue("ALT_TAQMAN_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(alphaprobeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Now prepare the popup menus for the FRET assay
        pm_BeaconPrimerPanel = itsFRETAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem fretprimerAltBtn = new JMenuItem(itsAltPrimerAction);
        fretprimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(fretprimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsFRETAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsFRETSecStructAction);
        structBtn.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT") + strPrimerDis);
        JMenuItem fretprobeAltBtn = new JMenuItem(itsAltFRETAction);
        fretprobeAltBtn.setText(ALMenuBundle.getValue("ALT_FRET_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(fretprobeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Set up the copy item of the probe panel popup
        JPopupMenu pmProbePnl = itsProbePanel.getPopupenu();
        // The probe panel's first popup entry is rewired in the same way as the report panels'
        // first entries above, so it needs the same JMenuItem at index 0.
        JMenuItem pmiProbePnl = (JMenuItem) pmProbePnl.getSubElements()[0];
        pmiProbePnl.setAction(itsCopyProbeAction);
        pmiProbePnl.setText(MenuBundle.getValue("POPUP_PROBE_COPY"));
        pmiProbePnl.setIcon(null);
        pmiProbePnl.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        //Copy submenu for the MLPA probe panel
        ImageIcon ic = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
        PMenu copyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        copyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        copyPopUpMItem.setIcon(ic);

        PMenuItem copyPopUpProbe1MItem = new PMenuItem(itsCopyMLPAProbe1);
        setMenuItemProps(copyPopUpProbe1MItem, KeyEvent.VK_L,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpProbe1MItem.setMnemonic(KeyEvent.VK_L);
        copyPopUpMItem.add(copyPopUpProbe1MItem);

        PMenuItem copyPopUpProbe2MItem = new PMenuItem(itsCopyMLPAProbe2);
        setMenuItemProps(copyPopUpProbe2MItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        copyPopUpMItem.add(copyPopUpProbe2MItem);

        copyPopUpMItem.addSeparator();
        PMenuItem copyPopUpAmpliconMItem = new PMenuItem(itsCopyMLPAAmpliconAction);
        setMenuItemProps(copyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        copyPopUpAmpliconMItem.setMnemonic(KeyEvent.VK_O);
        copyPopUpMItem.add(copyPopUpAmpliconMItem);

        copyPopUpMItem.addSeparator();
        PMenuItem copyPopUpAllProbeMItem = new PMenuItem(itsCopyMLPAAllProbeAction);
        setMenuItemProps(copyPopUpAllProbeMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpMItem.add(copyPopUpAllProbeMItem);


        JPopupMenu mlpaProbePmenu = itsMLPAProbePanel.getPopupenu();
        // Removing index 0 before inserting at 0 swaps the popup's first entry for the copy
        // submenu. Reversing the two calls would remove the new submenu instead.
        mlpaProbePmenu.remove(0);
        mlpaProbePmenu.add(copyPopUpMItem, 0);

        //Now do the same for the PamArray Menus
        //Create the Edit->Copy PopUp Menu JMenu Object
        PMenu pamAraycopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        pamAraycopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        pamAraycopyPopUpMItem.setIcon(ic);

        PMenuItem pamArraycopyPopUpProbe1MItem = new PMenuItem(itsCopyPamArrayProbe1);
        setMenuItemProps(pamArraycopyPopUpProbe1MItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe1MItem.setMnemonic(KeyEvent.VK_L);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpProbe1MItem);

        PMenuItem pamArraycopyPopUpProbe2MItem = new PMenuItem(itsCopyPamArrayProbe2);
        setMenuItemProps(pamArraycopyPopUpProbe2MItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpProbe2MItem);

        pamAraycopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAmpliconMItem = new PMenuItem(itsCopyPamArrayAmpliconAction);
        setMenuItemProps(pamArraycopyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        pamArraycopyPopUpAmpliconMItem.setMnemonic(KeyEvent.VK_P);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpAmpliconMItem);

        pamAraycopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAllProbeMItem = new PMenuItem(itsCopyPamArrayAllProbeAction);
        setMenuItemProps(pamArraycopyPopUpAllProbeMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpAllProbeMItem);


        JPopupMenu pamArrayProbePmenu = itsPamArrayPanel.getPopupenu();
        pamArrayProbePmenu.remove(0);
        pamArrayProbePmenu.add(pamAraycopyPopUpMItem, 0);

        // The set panel gets its own copy submenu, which adds an RT primer entry ahead of the
        // probe entries.
        JPopupMenu setPopup = itsPamArrayProbePanel.getPopupenu();

        //To add the copy menu again with its new submenu to it
        PMenu pamArraySetcopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        pamArraySetcopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        pamArraySetcopyPopUpMItem.setIcon(ic);

        PMenuItem pamArraycopyPopUpRTPrimerMItem = new PMenuItem(itsCopyRTPrimer);
        setMenuItemProps(pamArraycopyPopUpRTPrimerMItem, KeyEvent.VK_T,
                KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpRTPrimerMItem.setMnemonic(KeyEvent.VK_L);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpRTPrimerMItem);

        PMenuItem pamArraycopyPopUpProbe1FSMItem = new PMenuItem(itsCopyPamArrayProbe1ForSet);
        setMenuItemProps(pamArraycopyPopUpProbe1FSMItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe1FSMItem.setMnemonic(KeyEvent.VK_L);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpProbe1FSMItem);

        PMenuItem pamArraycopyPopUpProbe2FSMItem = new PMenuItem(itsCopyPamArrayProbe2ForSet);
        setMenuItemProps(pamArraycopyPopUpProbe2FSMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe2FSMItem.setMnemonic(KeyEvent.VK_R);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpProbe2FSMItem);

        pamArraySetcopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAmpliconFSMItem = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
        setMenuItemProps(pamArraycopyPopUpAmpliconFSMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        pamArraycopyPopUpAmpliconFSMItem.setMnemonic(KeyEvent.VK_P);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpAmpliconFSMItem);

        pamArraySetcopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAllProbeFSMItem = new PMenuItem(itsCopyPamArrayAllProbeActionForSet);
        setMenuItemProps(pamArraycopyPopUpAllProbeFSMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpAllProbeFSMItem);

        // Again, the removal comes before the insertion so that the new submenu replaces the first
        // entry and is not itself removed.
        setPopup.remove(0);
        setPopup.add(pamArraySetcopyPopUpMItem, 0);

        //Copy submenu for the NEAT probe panel
        PMenu neatLocalProbecopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        neatLocalProbecopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        neatLocalProbecopyPopUpMItem.setIcon(ic);

        PMenuItem neatLocalProbecopyPopUpProbe1MItem = new PMenuItem(itsCopyNEATLeftProbeAction);
        setMenuItemProps(neatLocalProbecopyPopUpProbe1MItem, KeyEvent.VK_L,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpProbe1MItem);

        PMenuItem neatLocalProbecopyPopUpProbe2MItem = new PMenuItem(itsCopyNEATRightProbeAction);
        copyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        setMenuItemProps(neatLocalProbecopyPopUpProbe2MItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpProbe2MItem);

        neatLocalProbecopyPopUpMItem.addSeparator();
        PMenuItem neatLocalProbecopyPopUpAmpliconMItem = new PMenuItem(itsCopyAllNEATProbeAction);
        setMenuItemProps(neatLocalProbecopyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpAmpliconMItem);

        // The NEAT probe panel's first popup entry is replaced in the same way as the MLPA and
        // PamArray ones.
        JPopupMenu neatLocalProbePopUpMenu = itsNEATProbePanel.getPopupenu();
        neatLocalProbePopUpMenu.remove(0);
        neatLocalProbePopUpMenu.add(neatLocalProbecopyPopUpMItem, 0);
    }

   private void setActionToPanels() {
      // One width for the probe and primer panel buttons, measured from the secondary-structure
      // label plus "... ", so the buttons in these panels line up.
      Dimension dim1 = (new JButton(MenuBundle
            .getValue("VIEW_SEC_STRUCT_BTN") + "... ")).getPreferredSize();

      // Set parameters of ad probe panel button.
      JButton btn = itsProbePanel.getAlternateBtn();
      // setAction comes first because Swing copies the action's name, icon and mnemonic onto the
      // button. Text and mnemonic set afterwards are the ones that show.
      btn.setAction(itsAllProbesAction);

      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PROBES_BTN"),
            KeyEvent.VK_P, dim1);
      btn.setPreferredSize(dim1);

      btn = itsProbePanel.getSecStructBtn();
      btn.setAction(itsProbeStructAction);

      setButtonProperties(btn, ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim1);
      btn.setPreferredSize(dim1);

      // This cast needs itsProbePanel to be an ADProbePanel; any other ProbePanel throws
      // ClassCastException here.
      btn = ((ADProbePanel) itsProbePanel).getErrorResultBtn();
      btn.setAction(itsShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E, dim1);
      btn.setPreferredSize(dim1);

      // Set parameters of ad primer panel button.
      btn = itsPrimerPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, ALMenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim1);
      btn.setPreferredSize(dim1);

      btn = itsPrimerPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);

      setButtonProperties(btn, ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim1);
      btn.setPreferredSize(dim1);

      btn = itsBlastPanel.getBlastDetailBtn();
      btn.setAction(itsCrossHomologyAction);
      btn.setMnemonic(KeyEvent.VK_C);
      // Drops the icon the action put on the button, so only the text shows.
      btn.setIcon(null);
      // Clicking this button does not pull keyboard focus away from the component that has it.
      btn.setRequestFocusEnabled(false);

      itsFeatureManager.refreshFeatures();

      // Beacon assay buttons
      Dimension dim2 = (new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
            + " ")).getPreferredSize();

      btn = itsBeaconAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      // Set parameters of Multiplex Set button
      btn = itsMuxOligoPanel.getAllSetBtn();
      btn.setAction(itsAltTaqManMuxSetAction);
      btn.setText(MenuBundle.getValue("ALT_MULTIPLEX_BTN"));
      // Mnemonics on the multiplex set buttons are only set when AppContext.itsOS is not 2.
      if (AppContext.itsOS != 2)
         btn.setMnemonic(KeyEvent.VK_M);
      btn.setIcon(null);
      btn.setRequestFocusEnabled(false);

      // Read after the text is set, so the error-set button gets exactly the all-set button's
      // size.
      Dimension dim3 = btn.getPreferredSize();

      btn = itsMuxOligoPanel.getErrorSetBtn();
      btn.setAction(itsErrorTaqManMuxSetAction);
      btn.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
      btn.setPreferredSize(dim3);
      if (AppContext.itsOS != 2)
         btn.setMnemonic(KeyEvent.VK_E);
      btn.setIcon(null);
      btn.setRequestFocusEnabled(false);

      btn = itsBeaconAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltBeaconAction);
      btn.setRequestFocusEnabled(false);
      setButtonProperties(btn, MenuBundle.getValue("ALT_BEACON_BTN"),
            KeyEvent.VK_B, dim2);

      btn = itsTaqManAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsTaqManAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltTaqManAction);
      setButtonProperties(btn, MenuBundle.getValue("ALT_TAQMAN_BTN"),
            KeyEvent.VK_M, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsTaqManAssayPnl.getAltAssayBtn();
      btn.setAction(itsAltAssaysAction);
      setButtonProperties(btn, MenuBundle.getValue("ALT_ASSAY_BTN"),
            KeyEvent.VK_S, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsFRETAssayPnl.getAltPrimerBtn();
      btn.setAction(itsAltPrimerAction);
      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsFRETAssayPnl.getAltProbeBtn();
      btn.setAction(itsAltFRETAction);
      setButtonProperties(btn, ALMenuBundle.getValue("ALT_FRET_BTN"),
            KeyEvent.VK_R, dim2);
      btn.setRequestFocusEnabled(false);

      btn = itsSYBRPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim2);

      btn = itsSYBRPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);

      setButtonProperties(btn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_S, dim2);
      btn.setRequestFocusEnabled(false);

      // Set the Toggle button image
      Icon tbar_icon[] = new Icon[3];
      tbar_icon[0] = new ImageIcon(itsImageLoader
            .getResource("images/SelectedSNP.gif"));
      tbar_icon[1] = new ImageIcon(itsImageLoader
            .getResource("images/SelectedSNP.gif"));
      tbar_icon[2] = new ImageIcon(itsImageLoader
            .getResource("images/IntermediateSNP.gif"));
      itsFeatureManager.getOverlookSnpButton().setAction(itsOverLookSnpAction);
      itsFeatureManager.getOverlookSnpButton().setImageArr(tbar_icon);

      // The MLPA buttons are sized to the MLPA "all probes" label with no padding.
      JButton allProbesBtn = itsMLPAProbePanel.getAlternateBtn();
      allProbesBtn.setAction(itsAllMLPAProbesAction);

      Dimension allProbeBtnDim = (new JButton(MLPAMenuBundle
            .getValue("ALL_PROBES_BTN"))).getPreferredSize();
      setButtonProperties(allProbesBtn, MLPAMenuBundle
            .getValue("ALL_PROBES_BTN"), KeyEvent.VK_P, allProbeBtnDim);
      allProbesBtn.setPreferredSize(allProbeBtnDim);

      btn = itsMLPAProbePanel.getErrorResultBtn();
      btn.setAction(itsMLPAShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E,
            allProbeBtnDim);
      btn.setPreferredSize(allProbeBtnDim);

      //Set parameters of pamArray assays buttons.
      dim3 = (new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN")
            + " ")).getPreferredSize();
      btn = itsPamArrayAssayPnl.getAltProbeBtn();
      btn.setAction(itsPamArrayShowErrorBtnAction);
      setButtonProperties(btn, "Error Results", KeyEvent.VK_E, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPamArrayAssayPnl.getAltPrimerBtn();
      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PROBES_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setAction(itsAllPamArrayProbesAction);
      //Set parameters of pamArray panel buttons.
      btn = itsPamArrayProbePanel.getAlternateBtn();
      setButtonProperties(btn, ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setAction(itsAllPamArraySetAction);
      btn.setPreferredSize(dim3);

      btn = itsPamArrayProbePanel.getErrorResultBtn();
      btn.setAction(itsPamArrayShowErrorBtnAction);
      setButtonProperties(btn, "Error Results", KeyEvent.VK_E, dim3);
      btn.setPreferredSize(dim3);

      // Set NEAT probe panel buttons
      Dimension allProbeBtnDim1 = (new JButton(MenuBundle
            .getValue("ALL_NEAT_PROBES_BTN"))).getPreferredSize();
      btn = itsNEATProbePanel.getAlternateBtn();
      setButtonProperties(btn, MenuBundle.getValue("ALL_NEAT_PROBES_BTN"), KeyEvent.VK_P, allProbeBtnDim1);
      btn.setAction(itsAllNEATProbeAction);

      btn = itsNEATProbePanel.getErrorResultBtn();
      btn.setAction(itsNEATShowErrorBtnAction);
      setButtonProperties(btn, "Error Results...", KeyEvent.VK_E, allProbeBtnDim1);
      btn.setPreferredSize(allProbeBtnDim1);

      // Set parameters of ad primer panel button of PrimerPlex tab.
      btn = itsPPlexPrimerPanel.getAlternateBtn();
      btn.setAction(itsAltPrimerAction);

      setButtonProperties(btn, MenuBundle.getValue("ALLPRIMERS_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPPlexPrimerPanel.getSecStructBtn();
      btn.setAction(itsPrimerSecStructAction);
      setButtonProperties(btn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
            KeyEvent.VK_P, dim3);
      btn.setPreferredSize(dim3);

      btn = itsPrimerPlexOligoPanel.getAltProbeBtn();
      btn.setAction(itsAllCaptureProbeAction);
      // Measured a third time for the PrimerPlex capture-probe and multiplex set buttons, with
      // "... " added to the capture-probe label.
      dim3 = (new JButton(PPMenuBundle.getValue("ALT_PROBE_BTN_LBL") + "... "))
            .getPreferredSize();
      setButtonProperties(btn, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
            KeyEvent.VK_R, dim3);
      btn.setPreferredSize(dim3);
      btn = itsPPMuxOligoPanel.getAltSetBtn();
      btn.setAction(itsAltPPMuxSetAction);

      setButtonProperties(btn, PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
            KeyEvent.VK_M, dim3);
   }

   /**
    * Every call appends items to the popup and never clears it, so calling this twice leaves
    * duplicate entries.
    */
   private void createSeqPopupMenu() {
      Icon icn_close = new ImageIcon(itsImageLoader
            .getResource("images/Close.gif"));

      JPopupMenu pm = null;
      // The popup is read before itsSeqViewPanel is swapped below. It comes from the panel in
      // place on entry and is then shared with the mode's view and status panels.
      pm = itsSeqViewPanel.getPopupenu();

      // Only app modes 5, 99, 102, 107 and 108 switch the view panel. Any other mode keeps the
      // current one. The checks are exact matches, so at most one applies.
      if (itsApp.getAppMode() == 5) {
         itsSeqViewPanel = itsSYBRSeqViewPanel;
         itsSearchStatusPanel.setPopupenu(pm);
      }

      if (itsApp.getAppMode() == 99) {
         itsSeqViewPanel = itsMLPASeqViewPanel;
         itsMLPASearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 102) {
         itsSeqViewPanel = itsPamArraySeqViewPanel;
         itsPamArraySearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 107) {
         itsSeqViewPanel = itsNEATSeqViewPanel;
         itsNEATSearchStatusPanel.setPopupenu(pm);
      }
      if (itsApp.getAppMode() == 108) {
         itsSeqViewPanel = itsPrimerPlexSeqViewPanel;
         itsPrimerPlexSearchStatusPanel.setPopupenu(pm);
      }

      // The chosen view panel gets the same popup instance. Items added below show in every panel
      // that holds it.
      itsSeqViewPanel.setPopupenu(pm);

      // Edit menu
      PMenuItem pmi_selectAll = new PMenuItem(itsSelectAllAction);
      pmi_selectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            KeyEvent.CTRL_MASK));
      pm.add(pmi_selectAll);

      PMenuItem deleteSequence;
      
      // The delete action is picked once, from the tab selected while the menu is built. Later tab
      // changes do not change it. When no tab is selected and no tab has the multiplex title, both
      // indexes are -1 and the set-delete action is chosen.
      int index = itsSeqInfoTabPane.getSelectedIndex();
      if (index == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
	  deleteSequence = new PMenuItem(itsDeleteSetAction);
      }
      else {
         deleteSequence = new PMenuItem(itsDeleteSequenceAction);
      }

      // A modifier value of 0 binds the plain Delete key with no Ctrl, Shift or Alt.
      deleteSequence.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_DELETE, 0));
      pm.add(deleteSequence);

      pm.addSeparator();

      PMenuItem pmi_find = new PMenuItem(itsFindAction);
      pmi_find.setMnemonic(KeyEvent.VK_F);
      pmi_find.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
            KeyEvent.CTRL_MASK));
      pm.add(pmi_find);
   }

    /**
     * Fills the sequence-view popup with a BLAST submenu, an optional secondary-structure search
     * item, and SNP, exon, exon-combination or mutation submenus. Each of these submenus is gated
     * by the application mode. Every item is built up front, and the switch decides which ones go
     * into the BLAST submenu.
     */
    private void createOtherPopupMenuItems() {
        new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        popupMenu.addSeparator();
        PMenu searchMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        searchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        searchMenu.setMnemonic(KeyEvent.VK_AMPERSAND);

        // The general BLAST item is added first, so it always sits at index 0 of the BLAST
        // submenu. The inserts at index 1 further down rely on this.
        PMenuItem searchBlast = new PMenuItem(itsAdvanceBlastAction);
        searchBlast.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));

        setMenuItemProps(searchBlast, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        searchMenu.add(searchBlast);
        searchBlast.setMnemonic(KeyEvent.VK_AMPERSAND);

        // The primer-pair item is added right away at index 1. Modes 99, 102 and 107 take it out
        // again.
        PMenuItem ppBlastMenuItem = new PMenuItem(itsPPairBlastAction);
        setMenuItemProps(
                ppBlastMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        searchMenu.add(ppBlastMenuItem);
        ppBlastMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem ampBlastMenuItem = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(
                ampBlastMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        ampBlastMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem beaconProbeBlastMI = new PMenuItem(itsBeaconProbeBlastAction);
        setMenuItemProps(
                beaconProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        beaconProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        
        PMenuItem taqManProbeBlastMI = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(
                taqManProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        taqManProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem fretProbeBlastMI = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(
        		 fretProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        fretProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem normalProbeBlastMI = new PMenuItem(itsProbeBlastAction);
        setMenuItemProps(
                normalProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        normalProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem mlpaProbeBlastMI = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(mlpaProbeBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        mlpaProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem pamArrayBlastMI = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(
                pamArrayBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        pamArrayBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem neatBlastMI = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(
                neatBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        neatBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem aspeBlastMI = new PMenuItem(itsASPEBlastAction);
        setMenuItemProps(aspeBlastMI, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        aspeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem captureBlastMI = new PMenuItem(itsCaptureProbeBlastAction);
        setMenuItemProps(captureBlastMI, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_B, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        captureBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem blastPrimerMI = new PMenuItem(itsAmpPrimerBlastAction);
        setMenuItemProps(blastPrimerMI, KeyEvent.VK_M,
                KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        blastPrimerMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem blastCaptureAmpMI = new PMenuItem(itsCaptureProbeAmpBlastAction);
        setMenuItemProps(blastCaptureAmpMI, KeyEvent.VK_C,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        blastCaptureAmpMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        // Add the probe BLAST items that fit the current application mode
        switch (itsApp.getAppMode()) {
            // Modes 0, 1 and 4 each add their own probe item, and modes 2 and 5 share the plain
            // probe item. Any mode not listed here falls through to default and gets no probe
            // item.
            case 0:
                searchMenu.add(beaconProbeBlastMI);
                break;
            case 1:
                searchMenu.add(taqManProbeBlastMI);
                break;
            case 2:
            	searchMenu.add(normalProbeBlastMI);
            	break;
            case 4:
            	searchMenu.add(fretProbeBlastMI);
            	break;
            case 5:
                searchMenu.add(normalProbeBlastMI);
                break;
            case 99:
                // The removal comes before the insert. That leaves the general BLAST item alone at
                // index 0, so index 1 puts the MLPA item directly under it.
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.add(mlpaProbeBlastMI, 1);
                break;
            case 102:
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.remove(ampBlastMenuItem);
                // Index 1 is counted after the removals above, so this item lands directly under
                // the general BLAST item.
                searchMenu.add(pamArrayBlastMI, 1);
                break;
            case 107:
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.remove(ampBlastMenuItem);
                searchMenu.add(neatBlastMI, 1);
                break;
            case 108:
                // Mode 108 keeps the primer-pair item and appends its own items at the end.
                // Separators split the ASPE item from the capture-probe group.
                searchMenu.addSeparator();
                searchMenu.add(aspeBlastMI);
                searchMenu.addSeparator();
                searchMenu.add(captureBlastMI);
                searchMenu.add(blastPrimerMI);
                searchMenu.add(blastCaptureAmpMI);
                break;
            default:
                break;
        }
        // The BLAST submenu is attached only after the switch has settled its contents. In the
        // popup it follows the separator added above.
        popupMenu.add(searchMenu);

        // Modes 99 and 108 get no secondary-structure search item.
        if (getApp().getAppMode() != 99 && getApp().getAppMode() != 108) {
            PMenuItem tempSSMenuItem = new PMenuItem(itsTempSecStructSearchAction);
            tempSSMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK));
            popupMenu.add(tempSSMenuItem);
        }
        
        popupMenu.addSeparator();

        // SNP
        if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
            // The SNP submenu appears in every mode except 102, 107 and 108.
            final PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
            snpMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            snpMenu.setMnemonic(KeyEvent.VK_S);
            final PMenuItem addSNP = new PMenuItem(itsAddSNPAction);
            addSNP.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            snpMenu.add(addSNP);
            final PMenuItem deleteSNP = new PMenuItem(itsDeleteSNPAction);
            deleteSNP.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            snpMenu.add(deleteSNP);
            popupMenu.add(snpMenu);
        }
        // EXON
        if (getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
            // The plain exon submenu is left out in modes 2, 99, 102, 107 and 108. Modes 99, 102
            // and 107 get the exon-combination variant below instead.
            final PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exonMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exonMenu.setMnemonic(KeyEvent.VK_E);
            final PMenuItem addExon = new PMenuItem(itsAddExonAction);
            addExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exonMenu.add(addExon);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exonMenu.add(removeExon);
            popupMenu.add(exonMenu);
        }
        // MLPA ExonCombination
        if (getApp().getAppMode() == 99) {
            // Mode 99 only. This block uses the same label and the same Ctrl+Shift+Y and
            // Ctrl+Shift+X keys as the plain exon submenu. The mode conditions never let both
            // blocks run, so the keys never meet in one popup.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            // This replaces the item's label with the plain add-exon text, even though the item
            // runs the exon-combination action.
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);
        }
        // PAMARRAY Exoncombination and Mutations
        if (getApp().getAppMode() == 102) {
            // Mode 102 gets the same exon-combination submenu as mode 99, plus a mutation submenu.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);

            // The mutation label is looked up in ALMenuBundle, not MenuBundle.
            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_M);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_S);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_D);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }

        // NEAT ExonCombination and Mutations
        if (getApp().getAppMode() == 107) {
            // Mode 107 builds the same two submenus as mode 102. The mnemonic arguments passed to
            // setMenuItemProps differ between the two.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);

            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_M);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_S);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_D);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }
        
        //Mutation for captureprobe 
        if (getApp().getAppMode() == 108) {
            // Mode 108 gets a mutation submenu but no exon or exon-combination submenu.
            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }
    }

    /**
     * Builds the File menu. The New and Open submenus come first, then Save As, duplicate
     * sequence, close, export and print. History items are added last. Some entries depend on the
     * application mode.
     */
    public void createFileMenu() {

        // One icon instance, kept for the sequence submenu.
        final ImageIcon imageUpdate = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        PMenu newMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        newMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        newMenu.setMnemonic(KeyEvent.VK_N);
        PMenuItem newProjectMenuItem = new PMenuItem(itsNewProjectAction);
        setMenuItemProps(newProjectMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK));
        newMenu.add(newProjectMenuItem);

        PMenuItem addTxSeqMI = new PMenuItem(itsAddTxSeqAction);
        setMenuItemProps(addTxSeqMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.Event.CTRL_MASK));
        newMenu.add(addTxSeqMI);
        itsFileMenu.add(newMenu);

        PMenu openMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        openMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        openMenu.setMnemonic(KeyEvent.VK_O);
        PMenu sequenceMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        sequenceMenu.setMnemonic(KeyEvent.VK_S);
        sequenceMenu.setIcon(imageUpdate);
        PMenuItem loadmenuitem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(loadmenuitem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(loadmenuitem);
        PMenuItem genbankseqmenuitem = new PMenuItem(itsLoadGBSeqAction);
        setMenuItemProps(genbankseqmenuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(genbankseqmenuitem);
        PMenuItem dbsnpmenuitem = new PMenuItem(itsDBSnpAction);
        setMenuItemProps(dbsnpmenuitem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(dbsnpmenuitem);
        // The UCSC sequence loader is offered only in mode 99.
        if (getApp().getAppMode() == 99) {
            PMenuItem ucscmenuitem = new PMenuItem(itsLoadUCSCSeqAction);
            setMenuItemProps(ucscmenuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK));
            sequenceMenu.add(ucscmenuitem);
        }
        PMenuItem openProjectMI = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(openProjectMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
        openMenu.add(openProjectMI);

        PMenuItem openLocalALNMenuItem = new PMenuItem(itsLoadLocalALNAction);
        setMenuItemProps(openLocalALNMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.Event.CTRL_MASK));
        // The sequence submenu goes into Open after the open-project item, so it appears second in
        // Open.
        openMenu.add(sequenceMenu);
        // This item is always built, but Open only receives it in modes 5 and 1.
        PMenuItem prepopulate = new PMenuItem(itsLoadPropertiesAction);
        setMenuItemProps(prepopulate, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_H, java.awt.Event.CTRL_MASK));
        if (itsApp.getAppMode() == 5 || itsApp.getAppMode() == 1) {
            openMenu.add(prepopulate);
        }
        itsFileMenu.add(openMenu);

        PMenuItem saveAsMenuItem = new PMenuItem(itsSaveAsPrjAction);
        saveAsMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        saveAsMenuItem.setMnemonic(KeyEvent.VK_S);
        itsFileMenu.add(saveAsMenuItem);
        PMenuItem MakeDupSequenceMenuItem = new PMenuItem(itsMakeDupSeqAction);
        MakeDupSequenceMenuItem.setMnemonic(KeyEvent.VK_A);
        MakeDupSequenceMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK));
        itsFileMenu.add(MakeDupSequenceMenuItem);
        PMenuItem closeMenuItem = new PMenuItem(itsCloseProjectAction);
        closeMenuItem.setMnemonic(KeyEvent.VK_C);
        closeMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
        itsFileMenu.add(closeMenuItem);
        addExportMenuitemsToMenu(itsFileMenu);
        // Print items are left out in modes 99, 102, 107 and 108. Export items are added in every
        // mode.
        if (getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107
        		&& getApp().getAppMode() != 108) {
            addPrintMenuitemsToMenu(itsFileMenu);
        }
        // Display the history menu items
        updateHistoryMenuItems();
    }

    /**
     * Fills the Edit menu with a Copy submenu, Select All, a delete item and Find, in that order.
     * Which actions back these items depends on the application mode and, for modes 102 and 108,
     * on the tab selected when the menu is built.
     */
    protected void createEditMenu(PMenu aEditMenu) {
        ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

        // The "Copy" item is a submenu.
        PMenu cpyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        cpyMenu.setMnemonic(KeyEvent.VK_C);
        // Set the icon used by Copy submenu
        cpyMenu.setIcon(copyIcon);
        PMenuItem senseItem = new PMenuItem(itsCopySense);
        setMenuItemProps(senseItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        cpyMenu.add(senseItem);

        PMenuItem antiSenseItem = new PMenuItem(itsCopyAntisense);
        setMenuItemProps(antiSenseItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        cpyMenu.add(antiSenseItem);
   
        cpyMenu.addSeparator();
       // Modes with no case here get only the sense and antisense items, followed by the
       // separator.
       switch(itsApp.getAppMode()) {
        case 0: {
            PMenuItem cpybeacon = new PMenuItem(itsCopyBeacon);
            setMenuItemProps(cpybeacon, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(cpybeacon);
          
        }
            break;
        case 1: {
            PMenuItem forwardPrimerItem = new PMenuItem(itsCopyTaqManAction);
            setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
                    KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(forwardPrimerItem);

        }
            break;

        case 2: {
            // Mnemonic R, accelerator H
            PMenuItem probeItem = new PMenuItem(itsCopyProbeAction);
            setMenuItemProps(probeItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));    	
            cpyMenu.add(probeItem); 
          }
            break;

        case 4: {
            PMenuItem forwardPrimerItem = new PMenuItem(itsCopyFRETAction);
            setMenuItemProps(forwardPrimerItem, KeyEvent.VK_F,
                    KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(forwardPrimerItem);
                }
            break;
        case 99:
        {
        	// The sense and antisense items already sit in the Copy submenu above the separator.
        	// Swapping their action here keeps that position but changes what they copy. Mnemonic
        	// and accelerator are applied again after the swap, so in this mode they answer to L
        	// and R instead of E and A.
        	senseItem.setAction(itsCopyMLPAProbe1);
        	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	antiSenseItem.setAction(itsCopyMLPAProbe2);
        	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        	PMenuItem ampliconItem = new PMenuItem(itsCopyMLPAAmpliconAction);
        	// The amplicon item uses Ctrl+Alt+O, while the other Copy items use Ctrl+Shift.
        	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	cpyMenu.add(ampliconItem);

        }
        break;
        case 102:
        		// The Copy entries for mode 102 follow whichever tab of itsSeqInfoTabPane is
        		// selected at the moment the menu is built. The group analysis tab gets the set
        		// actions, and any other tab gets the single actions. The choice is made once per
        		// build.
        		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) 
        		{
        			 PMenuItem forwardPrimerItem = new PMenuItem(itsCopyRTPrimer);
	                setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
	                        KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
	                cpyMenu.add(forwardPrimerItem);
	                
	                senseItem.setAction(itsCopyPamArrayProbe1ForSet);
	              	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
	              	antiSenseItem.setAction(itsCopyPamArrayProbe2ForSet);
	              	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

	              	PMenuItem ampliconItem = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
	              	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	              	cpyMenu.add(ampliconItem);
	    		}
        		else
        		{
        		  PMenuItem forwardPrimerItem = new PMenuItem(itsRTPrimer);
                  setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
                          KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                  cpyMenu.add(forwardPrimerItem);

            	  senseItem.setAction(itsCopyPamArrayProbe1);
                  setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                  antiSenseItem.setAction(itsCopyPamArrayProbe2);
                  setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

                  PMenuItem ampliconItem = new PMenuItem(itsCopyPamArrayAmpliconAction);
                  setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                  cpyMenu.add(ampliconItem);
        		}
        	break;
        
        case 107:
        	senseItem.setAction(itsCopyNEATLeftProbeAction);
        	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	antiSenseItem.setAction(itsCopyNEATRightProbeAction);
        	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        	PMenuItem ampliconItem = new PMenuItem(itsCopyAllNEATProbeAction);
        	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	cpyMenu.add(ampliconItem);
        	
        	break;
        }
        // In mode 108 the Copy submenu is filled above but never attached, and its separator is
        // skipped too. The Edit menu then starts with Select All.
        if(itsApp.getAppMode() != 108)
        {
        	aEditMenu.add(cpyMenu);
        	aEditMenu.addSeparator();
        }
        
        // Mode 102 replaces the generic Select All with its own action but keeps the same Ctrl+A
        // key.
        if (itsApp.getAppMode() == 102)
        {
        	PMenuItem itsAllPamArrayProbes = new PMenuItem(itsSelectAllPamArrayAction);
        	setMenuItemProps(itsAllPamArrayProbes, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));    	
            aEditMenu.add(itsAllPamArrayProbes);  
        }
        else
        {
        PMenuItem selectAllItem = new PMenuItem(itsSelectAllAction);
        setMenuItemProps(selectAllItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        aEditMenu.add(selectAllItem);

        }
        
        // In mode 108 the delete item also depends on the selected tab. The multiplexed tab
        // deletes a set, and any other tab deletes a sequence. Both bind the bare Delete key with
        // no modifiers, and only one of them is added per build.
        if(itsApp.getAppMode() == 108)
        {
        	if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
        	{
		        PMenuItem deleteItem = new PMenuItem(itsDeleteSequenceAction);
		        setMenuItemProps(deleteItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deleteItem);
		      }
        	else
        	{
        		PMenuItem deletePrimerItem = new PMenuItem(itsDeletePPlexSetAction);
        		setMenuItemProps(deletePrimerItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deletePrimerItem);
        	}
        }
        else
        {
        	
        	if(itsApp.getAppMode() != 1)
        	{
		        PMenuItem deleteItem = new PMenuItem(itsDeleteSequenceAction);
		        setMenuItemProps(deleteItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deleteItem);
        	}
        	else
        	{
		            // Mode 1 takes its delete item from addDeleteMenu. No mnemonic or accelerator
		            // is applied to it here.
		            PMenuItem deletePrimerItem = addDeleteMenu();
		        aEditMenu.add(deletePrimerItem);

        	}
        }
        aEditMenu.addSeparator();
        PMenuItem findItem = new PMenuItem(itsFindAction);
        setMenuItemProps(findItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        aEditMenu.add(findItem);
    }

    /**
     * Fills the View menu. Items shared by all modes come first. The alternate-result and
     * structure submenus take per-mode items, and mode 108 replaces those submenus with a single
     * item or nothing.
     */
    protected void createViewMenu(PMenu aViewMenu) {
        // Sequence information window; uses the "close" icon.
        PMenuItem seqInfoItem = new PMenuItem(itsViewSeqAction);
        seqInfoItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(seqInfoItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aViewMenu.add(seqInfoItem);

        // The "BLAST Details" item is a submenu.
        aViewMenu.add(addBlastDetailSubMenu());

        // Template search details appear in every mode except 99 and 108.
        if (itsApp.getAppMode() != 99 && itsApp.getAppMode() != 108) {
            PMenuItem tempSecStructDetailsItem = new PMenuItem(itsTempSecStructDetailsAction);
            tempSecStructDetailsItem.setText(ALMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
            tempSecStructDetailsItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            setMenuItemProps(tempSecStructDetailsItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aViewMenu.add(tempSecStructDetailsItem);
        }

        aViewMenu.addSeparator();
        PMenuItem crossHomologyItem = new PMenuItem(itsCrossHomologyAction);
        crossHomologyItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
        setMenuItemProps(crossHomologyItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aViewMenu.add(crossHomologyItem);
        aViewMenu.addSeparator();
        // The "Alternate results" item is a submenu.
        PMenu altMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altMenu.setMnemonic(KeyEvent.VK_A);
        altMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        // In mode 108 the alternate-results submenu is still filled below but never attached. A
        // single item backed by itsAlternateResultAction takes its place, labelled from
        // PPMenuBundle rather than MenuBundle.
        if(itsApp.getAppMode() != 108)
        {
        	aViewMenu.add(altMenu);
        }
        else
        {
        	PMenuItem altResults = new PMenuItem(itsAlternateResultAction);
            altResults.setMnemonic(KeyEvent.VK_A);
            altResults.setText(PPMenuBundle.getValue("ALT_RESULT_MENU"));
            altResults.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            aViewMenu.add(altResults); 
        }

        // Alternate primers is added in every mode, then removed again in modes 99, 102 and 107,
        // which show only their own result item.
        PMenuItem altPrimItem = new PMenuItem(itsAltPrimerAction);
        altPrimItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
        altPrimItem.setMnemonic(KeyEvent.VK_P);
        altMenu.add(altPrimItem);

        switch (itsApp.getAppMode()) {
        case 0: {
            PMenuItem altBeaconItem = new PMenuItem(itsAltBeaconAction);
            altBeaconItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
            altBeaconItem.setMnemonic(KeyEvent.VK_B);
            altMenu.add(altBeaconItem);
           
        }
            break;

        case 1: {
            PMenuItem altTaqManItem = new PMenuItem(itsAltTaqManAction);
            altTaqManItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
            altTaqManItem.setMnemonic(KeyEvent.VK_T);
            altMenu.add(altTaqManItem);

            PMenuItem altAssaysItem = new PMenuItem(itsAltAssaysAction);
            altAssaysItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
            altAssaysItem.setMnemonic(KeyEvent.VK_A);
            altMenu.add(altAssaysItem);
            
              }
            break;
        case 2: {
            PMenuItem altProbesItem = new PMenuItem(itsAllProbesAction);
            altProbesItem.setText(ALMenuBundle.getValue("ALT_PROBE_MENUITEM"));
            altProbesItem.setMnemonic(KeyEvent.VK_R);
            altMenu.add(altProbesItem);
              }
            break;
        case 4: {
            PMenuItem altFRETItem = new PMenuItem(itsAltFRETAction);
            altFRETItem.setText(ALMenuBundle.getValue("ALT_FRET_MENUITEM"));
            altFRETItem.setMnemonic(KeyEvent.VK_F);
            altMenu.add(altFRETItem);
            
           
        }
            break;
        case 99:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altMLPAItem = new PMenuItem(itsAllMLPAProbesAction);
        	altMLPAItem.setText(ALMenuBundle.getValue("ALT_MLPA_RESULT_MENUITEM"));
        	altMLPAItem.setMnemonic(KeyEvent.VK_L);
        	altMenu.add(altMLPAItem);
        }
        break;
      
        case 102:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altPamArrayProbesItem = new PMenuItem(itsAllPamArrayProbesAction);
        	altPamArrayProbesItem.setText(ALMenuBundle
                    .getValue("ALT_PAMARRAY_RESULT_MENUITEM"));
        	altPamArrayProbesItem.setMnemonic(KeyEvent.VK_R);
        	altMenu.add(altPamArrayProbesItem);

        }
        break;
        case 107:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altNeatProbesItem = new PMenuItem(itsAllNEATProbeAction);
        	altNeatProbesItem.setText(ALMenuBundle
                    .getValue("ALT_NEAT_RESULT_MENUITEM"));
        	altNeatProbesItem.setMnemonic(KeyEvent.VK_R);
        	altMenu.add(altNeatProbesItem);

        }
        break;
      }
        // The "Secondary Structure Details" item is a submenu.
        PMenu structMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        structMenu.setMnemonic(KeyEvent.VK_S);
        structMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      
        // Like the alternate-results submenu, this one is filled in mode 108 but not attached.
        if(itsApp.getAppMode() != 108)
        {
        	aViewMenu.add(structMenu);
        }
        PMenuItem primSSItem = new PMenuItem(itsPrimerSecStructAction);
        primSSItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        primSSItem.setMnemonic(KeyEvent.VK_P);
        structMenu.add(primSSItem);

        switch (itsApp.getAppMode()) {
        case 0: {
            PMenuItem beaconSSItem = new PMenuItem(itsBeaconSecStructAction);
            beaconSSItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
            beaconSSItem.setMnemonic(KeyEvent.VK_B);
            structMenu.add(beaconSSItem);
            
          }
            break;
        case 1: {
            PMenuItem taqManSSItem = new PMenuItem(itsTaqManSecStructAction);
            taqManSSItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
            taqManSSItem.setMnemonic(KeyEvent.VK_T);
            structMenu.add(taqManSSItem);
          }
            break;
        case 2: {
        	PMenuItem probeSSItem = new PMenuItem(itsProbeStructAction);
            probeSSItem.setText(ALMenuBundle.getValue("VIEW_STANDARD_STRUCT"));
            probeSSItem.setMnemonic(KeyEvent.VK_R);
            structMenu.add(probeSSItem);
          }
            break;
        case 4: {
            PMenuItem fretSSItem = new PMenuItem(itsFRETSecStructAction);
            fretSSItem.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT"));
            fretSSItem.setMnemonic(KeyEvent.VK_F);
            structMenu.add(fretSSItem);
          }
            break;
        case 99:
        {
        	// Modes 99 and 107 drop the primer structure item added above and show only their own.
        	structMenu.remove(primSSItem);
        	PMenuItem mlpaSSItem = new PMenuItem(itsMLPASecStructAction);
        	mlpaSSItem.setText(ALMenuBundle.getValue("VIEW_MLPA_STRUCT"));
        	mlpaSSItem.setMnemonic(KeyEvent.VK_I);
        	structMenu.add(mlpaSSItem);
        }
        break;
        
        // Unlike modes 99 and 107, mode 102 keeps the primer structure item next to its own.
        case 102:
        {
        	PMenuItem pamArraySSItem = new PMenuItem(itsPamArraySecStructAction);
        	pamArraySSItem.setText(ALMenuBundle.getValue("VIEW_PAMARRAY_STRUCT"));
        	pamArraySSItem.setMnemonic(KeyEvent.VK_E);
        	structMenu.add(pamArraySSItem);
        }
        break;
        
        case 107:
        {
        	structMenu.remove(primSSItem);
        	PMenuItem neatSSItem = new PMenuItem(itsNEATSecStructAction);
        	neatSSItem.setText(ALMenuBundle.getValue("VIEW_NEAT_SEC_STRUCT"));
        	neatSSItem.setMnemonic(KeyEvent.VK_E);
        	structMenu.add(neatSSItem);
        }
        break;
       
      }
        aViewMenu.addSeparator();
        
       if(itsApp.getAppMode() == 108)
       {
       	// Mnemonic L, but accelerator Ctrl+Shift+O.
       	PMenuItem overlappingProbes = new PMenuItem(itsOverlappingAction);
       	setMenuItemProps(overlappingProbes, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
       	aViewMenu.add(overlappingProbes);
       	aViewMenu.addSeparator();
       }
       
        // Created only on the first build and kept in the field afterwards. Every later call adds
        // this same instance again rather than a new one.
        if (itsViewSeqMenuItem == null) {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        }
        aViewMenu.add(itsViewSeqMenuItem);

        PMenu basesMenu = new PMenu(ALMenuBundle.getValue("BASES_PER_BLOCK"));
        basesMenu.setMnemonic(KeyEvent.VK_P);
        basesMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        // The bases-per-block and strand radio buttons are not created here. These fields have to
        // be set before the View menu is built.
        basesMenu.add(its3GrpRBtn);
        basesMenu.add(its10GrpRBtn);
        aViewMenu.add(basesMenu);

        PMenu seqStrandMenu = new PMenu(ALMenuBundle.getValue("SEQUENCE_STRAND"));
        seqStrandMenu.setMnemonic(KeyEvent.VK_E);
        seqStrandMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        seqStrandMenu.add(itsSingleStrndRBtn);
        seqStrandMenu.add(itsDblStrndRBtn);
        aViewMenu.add(seqStrandMenu);

        aViewMenu.addSeparator();

        // Same reuse as the sequence pane item: one status bar instance serves every build.
        if (itsStatusBarChkBox == null) {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);
        }
        aViewMenu.add(itsStatusBarChkBox);

        // Runs initModeToolAction only when itsViewToolBoxMenuItem is null. That item is not added
        // to the View menu here.
        if (itsViewToolBoxMenuItem == null) {
            initModeToolAction();
        }
        

        
        // Built but not added to the menu
        PMenuItem consensusSequenceItem = new PMenuItem(itsConsensusViewAction);
        consensusSequenceItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        consensusSequenceItem.setMnemonic(KeyEvent.VK_L);
        consensusSequenceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        
        aViewMenu.addSeparator();
       
        PMenuItem ambiguousHyperlinkAction = new PMenuItem(itsAmbiguousAction);
        ambiguousHyperlinkAction.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        ambiguousHyperlinkAction.setMnemonic(KeyEvent.VK_D); 
        // Ctrl+W here, while mode 2 below binds Ctrl+Alt+W to exon combinations, so the two keys
        // differ only by Alt.
        ambiguousHyperlinkAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        aViewMenu.add(ambiguousHyperlinkAction);
        
        
        
        // Only mode 2 gets this extra section with the exon-combination item.
        switch (itsApp.getAppMode()) {
        
        case 2: {
        	       	       	
        	aViewMenu.addSeparator();
        	
            PMenuItem spanningExonCombinationAction = new PMenuItem(itsViewExonCombinationAction);
            spanningExonCombinationAction.setMnemonic(KeyEvent.VK_W);
            spanningExonCombinationAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            
            aViewMenu.add(spanningExonCombinationAction);

      }
            break;
        }       
    }

  /**
   * Create Analyze Menu
   * 
   * @param menu
   *          The menu
   */
  protected void createAnalyzeMenu(final PMenu menu) {
    // Only one case runs per call, so the same accelerator can be reused across modes. Mode 2 has
    // no case here and is handled after the switch. Modes with no case get only the shared BLAST
    // and template parts.
    switch (itsApp.getAppMode()) {
    // Beacon
    case 0:
      PMenuItem beaconPrimerItem = new PMenuItem(itsPrimerSearchAction);
      beaconPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
      setMenuItemProps(beaconPrimerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(beaconPrimerItem);

      PMenuItem beaconJunctionItem = new PMenuItem(itsBeaconJunctionSearchAction);
      beaconJunctionItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
      setMenuItemProps(beaconJunctionItem, KeyEvent.VK_J, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(beaconJunctionItem);

      PMenuItem addPrimerItem = new PMenuItem(itsAddManualPrimerAction);
      addPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
      setMenuItemProps(addPrimerItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(addPrimerItem);
      
      PMenuItem beaconMultiplexingItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(beaconMultiplexingItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(beaconMultiplexingItem);

      menu.addSeparator();

      PMenuItem beaconSearchItem = new PMenuItem(itsBeaconSearchAction);
      setMenuItemProps(beaconSearchItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(beaconSearchItem);

      PMenuItem addBeaconItem = new PMenuItem(itsAddManualBeaconAction);
      setMenuItemProps(addBeaconItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(addBeaconItem);
      // The pathogen detection entry goes between the beacon search items and the beacon multiplex
      // item. Moving this call changes where it appears in the menu.
      addPathogenDetectionMenuItemToMenu(menu);

      PMenuItem multiplexBeaconItem = new PMenuItem(itsMultiplexBeaconAction);
      setMenuItemProps(multiplexBeaconItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(multiplexBeaconItem);
      addAlignMenuItemToMenu(menu);
      break;
    // TaqMan Oligo Designer
    case 1:
      // Create the TaqMan search submenu and add to the analyze menu
      PMenu primerSearchMenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
      primerSearchMenu.setMnemonic(KeyEvent.VK_Q);
      primerSearchMenu.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Close.gif")));

      // Add the menu items to the TaqMan search sub menu
      PMenuItem primerSearchMenuItem = new PMenuItem(itsTaqManSearchAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      primerSearchMenuItem = new PMenuItem(itsTaqManMGBAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      primerSearchMenuItem = new PMenuItem(itsMuxTaqManSearchAction);
      setMenuItemProps(primerSearchMenuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
      primerSearchMenu.add(primerSearchMenuItem);

      // This item is added to the Analyze menu itself, after the pathogen detection entry, not to
      // the search submenu.
      PMenuItem menuItem = new PMenuItem(itsTaqManJunctionSearchAction);
      menuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/TaqmanExon.gif")));
      setMenuItemProps(menuItem, KeyEvent.VK_J, KeyStroke.getKeyStroke(
          KeyEvent.VK_J, KeyEvent.CTRL_MASK));

      // Create sub menu for manual design
      PMenu manualMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
      manualMenu.setMnemonic(KeyEvent.VK_E);
      manualMenu.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Close.gif")));

      // Add the menu items to the manual design sub menu
      PMenuItem manualMenuItem = new PMenuItem(itsManualTaqManAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      manualMenu.add(manualMenuItem);

      manualMenuItem = new PMenuItem(itsManualTaqManMGBAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      manualMenu.add(manualMenuItem);

      // The variable is reused here, but this third item is not added to manualMenu. It goes on
      // the Analyze menu directly, after menuItem2.
      manualMenuItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(manualMenuItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));

      PMenuItem menuItem2 = new PMenuItem(itsMultiplexTaqAction);
      setMenuItemProps(menuItem2, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

      // Items are added in a different order than they are built: search submenu, manual submenu,
      // pathogen entry, junction item, TaqMan multiplex, then multiplexing.
      menu.add(primerSearchMenu);
      menu.add(manualMenu);

      addPathogenDetectionMenuItemToMenu(menu);

      menu.add(menuItem);

      menu.add(menuItem2);

      menu.add(manualMenuItem);

      addAlignMenuItemToMenu(menu);

      break;
    case 4:
      PMenuItem fretSearchItem = new PMenuItem(itsFRETSearchAction);
      setMenuItemProps(fretSearchItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(fretSearchItem);

      PMenuItem fretJunctionItem = new PMenuItem(itsFRETJunctionSearchAction);
      fretJunctionItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/FretExon.gif")));
      setMenuItemProps(fretJunctionItem, KeyEvent.VK_J, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(fretJunctionItem);
      
      PMenuItem fretEvaluateItem = new PMenuItem(itsFRETEvaluateAction);
      setMenuItemProps(fretEvaluateItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(fretEvaluateItem);

      PMenuItem fretMultiplexingItem = new PMenuItem(itsMultiplexingAction);
      setMenuItemProps(fretMultiplexingItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(fretMultiplexingItem);

      PMenuItem fretMultiplexItem = new PMenuItem(itsFRETMultiplexAction);
      setMenuItemProps(fretMultiplexItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(fretMultiplexItem);
      break;
    // SYBR Green Oligo Designer
    case 5:
      PMenuItem sybrPrimerItem = new PMenuItem(itsPrimerSearchAction);
      sybrPrimerItem.setIcon(
          new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
      setMenuItemProps(sybrPrimerItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(sybrPrimerItem);

      // Reuses the menuItem variable declared in case 1. It is assigned here before use, so no
      // value from another case carries over.
      menuItem = new PMenuItem(itsSYBRJunctionSearchAction);
      menuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/SYBRGreenExon.gif")));
      setMenuItemProps(menuItem, KeyEvent.VK_J, KeyStroke.getKeyStroke(
          KeyEvent.VK_J, KeyEvent.CTRL_MASK));
      menu.add(menuItem);

      PMenuItem manualSybrPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
      manualSybrPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader
          .getResource("images/Evaluate_SYBRGreen.gif")));
      setMenuItemProps(manualSybrPrimerMenuItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(manualSybrPrimerMenuItem);

      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);
      break;
    case 99:
      PMenuItem mlpaProbeItem = new PMenuItem(itsMLPAProbeSearchAction);
      setMenuItemProps(mlpaProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(mlpaProbeItem);
      PMenuItem mlpaMultiplexItem = new PMenuItem(itsMLPAMultiplexProbeAction);
      setMenuItemProps(mlpaMultiplexItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(mlpaMultiplexItem);
      menu.addSeparator();
      PMenuItem mlpaFlexTagItem = new PMenuItem(itsAddFlexTagAction);
      setMenuItemProps(mlpaFlexTagItem, KeyEvent.VK_F, KeyStroke
          .getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(mlpaFlexTagItem);
      // Sets the item's text from the MLPA bundle after the item is built and added.
      mlpaFlexTagItem.setText(MLPAMenuBundle.getValue("MLPA_ADD_TAG_MENUITEM"));
      break;
    case 102:
      PMenuItem arrayProbeItem = new PMenuItem(itsPamArrayProbeSearchAction);
      setMenuItemProps(arrayProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      menu.add(arrayProbeItem);
      PMenuItem arrayMRNAProbeItem = new PMenuItem(itsPamArraymRNAProbeSearchAction);
      setMenuItemProps(arrayMRNAProbeItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(arrayMRNAProbeItem);
      PMenuItem arrayMultiplexProbeItem = new PMenuItem(itsPamArrayMultiplexProbeAction);
      setMenuItemProps(arrayMultiplexProbeItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(arrayMultiplexProbeItem);
      PMenuItem arrayMultiplexPrimerItem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
      setMenuItemProps(arrayMultiplexPrimerItem, KeyEvent.VK_X, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(arrayMultiplexPrimerItem);
      break;
    case 107:
      PMenuItem neatProbeItem = new PMenuItem(itsNEATProbeSearchAction);
      setMenuItemProps(neatProbeItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(neatProbeItem);
      PMenuItem neatMultiplexItem = new PMenuItem(itsNEATMultiplexProbeAction);
      setMenuItemProps(neatMultiplexItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(neatMultiplexItem);
      break;
    case 108:
      PMenuItem pplexPrimerItem = new PMenuItem(itsPPlexPrimerSearchAction);
      setMenuItemProps(pplexPrimerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(pplexPrimerItem);
      PMenuItem aspeSearchItem = new PMenuItem(itsASPESearchAction);
      setMenuItemProps(aspeSearchItem, KeyEvent.VK_A, KeyStroke
          .getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));
      menu.add(aspeSearchItem);
      PMenuItem captureProbeItem = new PMenuItem(itsCaptureProbeSearchAction);
      setMenuItemProps(captureProbeItem, KeyEvent.VK_C, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      menu.add(captureProbeItem);
      addPathogenDetectionMenuItemToMenu(menu);
      menu.addSeparator();
      PMenuItem evaluatePrimerItem = new PMenuItem(itsEvaluatePrimerAction);
      setMenuItemProps(evaluatePrimerItem, KeyEvent.VK_U, KeyStroke
          .getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evaluatePrimerItem);
      PMenuItem evalASPEItem = new PMenuItem(itsEvalASPEAction);
      setMenuItemProps(evalASPEItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evalASPEItem);
      PMenuItem evaluateCaptureProbeItem = new PMenuItem(itsEvaluateCaptureProbeAction);
      setMenuItemProps(evaluateCaptureProbeItem, KeyEvent.VK_R, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(evaluateCaptureProbeItem);
      
      menu.addSeparator();
      
      PMenuItem flexTagItem = new PMenuItem(itsAddFlexTagAction);
      setMenuItemProps(flexTagItem, KeyEvent.VK_F, KeyStroke
          .getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(flexTagItem);
      
      // Only the species actions go into the pathogen submenus in this mode. The taxa actions are
      // added below only for modes 0, 1, 2 and 5.
      PMenuItem taxaDetection = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(taxaDetection, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(taxaDetection);
      
      PMenuItem taxaEvaluation = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(taxaEvaluation, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(taxaEvaluation);
      
      // The labels depend on the tab selected when the menu is built. They change only when this
      // method runs again.
      if(itsSeqInfoTabPane.getSelectedIndex() == 3){
        pplexPrimerItem.setLabel(MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH"));
        aspeSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM"));
        captureProbeItem.setLabel(MenuBundle.getValue("RELAUNCH_CAPTURE_PROBE_SEARCH"));
      } else {
        pplexPrimerItem.setLabel(MenuBundle.getValue("PRIMER_SEARCH"));
        aspeSearchItem.setLabel(MenuBundle.getValue("ASPE_SEARCH"));
        captureProbeItem.setLabel(MenuBundle.getValue("CAPTURE_PROBE_SEARCH"));
      }
      
      addAlignMenuItemToMenu(menu);
      
      break;
    }
    // Runs after the switch, so mode 2 items come before the separator and BLAST submenu, just as
    // the case items do.
    if (itsApp.getAppMode() == 2) {
      PMenuItem primerItem = new PMenuItem(itsPrimerSearchAction);
      setMenuItemProps(primerItem, KeyEvent.VK_P, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      menu.add(primerItem);
      PMenuItem muxStdPrimerItem = new PMenuItem(itsMuxStdPrimerAction);
      setMenuItemProps(muxStdPrimerItem, KeyEvent.VK_M, KeyStroke
          .getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      menu.add(muxStdPrimerItem);
      
      PMenuItem probeItem = new PMenuItem(itsProbeSearchAction);
      setMenuItemProps(probeItem, KeyEvent.VK_E, KeyStroke
          .getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      menu.add(probeItem);
      PMenuItem spliceVProbeItem = new PMenuItem(itsSpliceVProbeSearchAction);
      setMenuItemProps(spliceVProbeItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      menu.add(spliceVProbeItem);

      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);
    }
    // The separator and BLAST submenu are added in every mode, including modes with no case.
    menu.addSeparator();
    menu.add(addBlastSearchSubMenu());

    // These modes get all four pathogen submenu items. The species items use Ctrl+Alt+J and
    // Ctrl+Alt+C, the same keys mode 108 uses for them above.
    if ((itsApp.getAppMode() == 1)
        || (itsApp.getAppMode() == 0)
        || itsApp.getAppMode() == 2
        || itsApp.getAppMode() == 5) {
      PMenuItem menuItem = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke
          .getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      
      itsPathogenDetectionSubMenu.add(menuItem);

      menuItem = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(menuItem);
    }

    // Built in every mode but added to the Analyze menu only outside modes 99 and 108. In those
    // two modes it is discarded.
    PMenu templateSecStructMenu = new PMenu(ALMenuBundle
        .getValue("TEMPLATE_SEARCH_LOADBATCH"));
    templateSecStructMenu.setIcon(new ImageIcon(itsImageLoader
        .getResource("images/Close.gif")));
    templateSecStructMenu.setMnemonic(KeyEvent.VK_B);

    if (!((getApp().getAppMode() == 99) || getApp().getAppMode() == 108) ) {
      PMenuItem menuItem = new PMenuItem(itsTempSecStructSearchAction);
      setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke
          .getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
      templateSecStructMenu.add(menuItem);

      menuItem = new PMenuItem(itsTempSecStructLoadAction);
      setMenuItemProps(menuItem, KeyEvent.VK_O, KeyStroke
          .getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      templateSecStructMenu.add(menuItem);

      menu.add(templateSecStructMenu);
    }

    // put the analyze menu back to the menu bar
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      Component comp = itsMenuBar.getComponent(i);

      // Only index 3 is swapped. The other indexes re-add the component read just above.
      if (i == 3) {
        comp = menu;
      }

      itsMenuBar.remove(i);
      itsMenuBar.add(comp, i);
    }
  }

	/**
	 * Adds the Reaction Condition item, then the mode-dependent SNP, exon, stuffer-tag, mutation
	 * and binding submenus, then the bases utility and, for some OS_NAME values, preferences.
	 * Accelerators here all use Ctrl+Shift with the letters N, D, Y, X, U, C, A, V, I, B and K.
	 */
	protected void createToolsMenu(PMenu p_toolsMenu) {
	       
		// Reaction Condition
        PMenuItem reactionCondition = new PMenuItem(
        		itsReactionConditionAction);
        reactionCondition.setMnemonic(KeyEvent.VK_R); 
        reactionCondition.setIcon(null);
        
        p_toolsMenu.add(reactionCondition);
        p_toolsMenu.addSeparator();
        
        //SNP menu
		if(getApp().getAppMode()!= 102 &&
		    getApp().getAppMode()!= 107 &&
			getApp().getAppMode()!= 108){
			PMenu snpMenu = new PMenu(MenuBundle
					.getValue("SNP_MENU"));
			snpMenu.setMnemonic(KeyEvent.VK_S);
			
			PMenuItem itsAddSNPMenuItem = new PMenuItem(itsAddSNPAction);
			setMenuItemProps(itsAddSNPMenuItem,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_N,Event.CTRL_MASK|Event.SHIFT_MASK));
			snpMenu.add(itsAddSNPMenuItem);
			
			PMenuItem itsDeleteSNP = new PMenuItem(itsDeleteSNPAction);
			setMenuItemProps(itsDeleteSNP,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D,Event.CTRL_MASK|Event.SHIFT_MASK));
			snpMenu.add(itsDeleteSNP);
			
			p_toolsMenu.add(snpMenu);
		}
		// EXON Menu
		if(getApp().getAppMode()!= 2 &&
				   getApp().getAppMode()!= 99 &&
				   getApp().getAppMode()!= 102&&
				   getApp().getAppMode()!= 107){
			if(getApp().getAppMode()!= 108){
			  PMenu exonMenu = new PMenu(MenuBundle
						.getValue("EXON_MENU"));
				exonMenu.setMnemonic(KeyEvent.VK_E);
				
				PMenuItem itsAddExonMenuItem = new PMenuItem(itsAddExonAction);
				setMenuItemProps(itsAddExonMenuItem,KeyEvent.VK_L,KeyStroke.getKeyStroke(KeyEvent.VK_Y,Event.CTRL_MASK|Event.SHIFT_MASK));
				exonMenu.add(itsAddExonMenuItem);
				
				PMenuItem itsRemoveExon = new PMenuItem(itsRemoveExonAction);
				setMenuItemProps(itsRemoveExon,KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK|Event.SHIFT_MASK));
				// This call comes after setMenuItemProps, so the final mnemonic is D, not X.
				itsRemoveExon.setMnemonic(KeyEvent.VK_D);
				exonMenu.add(itsRemoveExon);
				p_toolsMenu.add(exonMenu);
			}
			}
		else {
			
			PMenu exonMenu = new PMenu(MenuBundle
					.getValue("EXON_MENU"));
			exonMenu.setMnemonic(KeyEvent.VK_E);
			PMenuItem itsAddExonCombinationItem = new PMenuItem(itsAddExonCombinationAction);
			// Only mode 2 keeps the item's text unchanged. Modes 99, 102 and 107 relabel it with
			// ADD_EXON_MENUITEM.
			if(getApp().getAppMode()!=2) {
				itsAddExonCombinationItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
			}
			setMenuItemProps(itsAddExonCombinationItem,KeyEvent.VK_L,KeyStroke.getKeyStroke(KeyEvent.VK_Y,Event.CTRL_MASK|Event.SHIFT_MASK));
			exonMenu.add(itsAddExonCombinationItem);
			PMenuItem itsRemoveExon = new PMenuItem(itsRemoveExonAction);
			setMenuItemProps(itsRemoveExon,KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK|Event.SHIFT_MASK));
			// As in the other branch, the final mnemonic is D, not X.
			itsRemoveExon.setMnemonic(KeyEvent.VK_D);
			exonMenu.add(itsRemoveExon);
			p_toolsMenu.add(exonMenu);
			p_toolsMenu.addSeparator();
			// Stuffer Tags Menu
			PMenu stufferTagMenu = new PMenu(
					MLPAMenuBundle
							.getValue("STUFFER_TAGS_MENU"));
			stufferTagMenu.setMnemonic(KeyEvent.VK_S);
			PMenuItem itsViewStufferTagsMenuItem = new PMenuItem(
					itsView_Delete_Stuffer_TagsAction);
			setMenuItemProps(itsViewStufferTagsMenuItem, KeyEvent.VK_K,
					KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK|Event.SHIFT_MASK));
			stufferTagMenu.add(itsViewStufferTagsMenuItem);
			
			p_toolsMenu.add(stufferTagMenu);
		}
		getApp().getAppMode();
		// Mode 102 and mode 108 get only the mutation menu. Mode 107 also gets the array and label
		// binding menus after a separator. The three blocks build the same mutation menu, so a
		// change to its items or keys has to be made in each.
		if(getApp().getAppMode() == 102) {
			
			PMenu mutatorMenu = new PMenu(ALMenuBundle
					.getValue("MUTATION_MENU"));
			mutatorMenu.setMnemonic(KeyEvent.VK_M);
			
			PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsAddMutationMenuItem);
			
			PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsDeleteMutationMenuItem);
			
			p_toolsMenu.add(mutatorMenu);
	        
		}
		// Mutation Menu
		if(getApp().getAppMode() == 107) {
			
			PMenu mutatorMenu = new PMenu(ALMenuBundle
					.getValue("MUTATION_MENU"));
			mutatorMenu.setMnemonic(KeyEvent.VK_M);
			
			PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsAddMutationMenuItem);
			
			PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsDeleteMutationMenuItem);
			
			p_toolsMenu.add(mutatorMenu);
			
			p_toolsMenu.addSeparator();
			
			// Array and label binding menus
			
			PMenu arrayBindingMenu = new PMenu(ALMenuBundle
					.getValue("ARRAY_BINDING_MENU"));
			arrayBindingMenu.setMnemonic(KeyEvent.VK_A);
			
			PMenuItem addArrayBindingMenuItem = new PMenuItem(itsAddArrayBindingAction);
			setMenuItemProps(addArrayBindingMenuItem,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_A,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			arrayBindingMenu.add(addArrayBindingMenuItem);
			
			PMenuItem viewArrayBindingMenuItem = new PMenuItem(itsViewArrayBindingAction);
			setMenuItemProps(viewArrayBindingMenuItem,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_V,Event.CTRL_MASK|Event.SHIFT_MASK));
			arrayBindingMenu.add(viewArrayBindingMenuItem);
			
			
			PMenu labelBindingMenu = new PMenu(ALMenuBundle
					.getValue("LABEL_BINDING_MENU"));
			labelBindingMenu.setMnemonic(KeyEvent.VK_L);
			
			PMenuItem addLabelBindingMenuItem = new PMenuItem(itsAddLabelBindingAction);
			setMenuItemProps(addLabelBindingMenuItem,KeyEvent.VK_I,KeyStroke.getKeyStroke(KeyEvent.VK_I,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			labelBindingMenu.add(addLabelBindingMenuItem);
			
			PMenuItem viewLabelBindingMenuItem = new PMenuItem(itsViewLabelBindingAction);
			setMenuItemProps(viewLabelBindingMenuItem,KeyEvent.VK_B,KeyStroke.getKeyStroke(KeyEvent.VK_B,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			labelBindingMenu.add(viewLabelBindingMenuItem);
	     
			p_toolsMenu.add(arrayBindingMenu);
			p_toolsMenu.add(labelBindingMenu);
		}
				// Mutation Menu
				if(getApp().getAppMode() == 108) {
					
					PMenu mutatorMenu = new PMenu(ALMenuBundle
							.getValue("MUTATION_MENU"));
					mutatorMenu.setMnemonic(KeyEvent.VK_M);
					
					PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
					setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
					mutatorMenu.add(itsAddMutationMenuItem);
					
					PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
					setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
					mutatorMenu.add(itsDeleteMutationMenuItem);
					p_toolsMenu.add(mutatorMenu);
						
				}
		
				// Runs for every mode, so the bases utility item always follows the mode-specific
				// menus.
				p_toolsMenu.addSeparator();
		PMenuItem basesUtilityMenuItem = new PMenuItem(itsBasesUtilityAction);
		basesUtilityMenuItem.setMnemonic(KeyEvent.VK_C);
		p_toolsMenu.add(basesUtilityMenuItem);
	
		
		// Preferences Menu Item
		if(com.braderen.oligoproject.app.AppContext.OS_NAME != 1){
			p_toolsMenu.addSeparator();
			PMenuItem cmdAppPref = new PMenuItem(itsAppPrefAction);
		    cmdAppPref.setMnemonic(KeyEvent.VK_P);
			p_toolsMenu.add(cmdAppPref);
		}

	}
	
	
	/**
	 * Builds the BLAST result submenu with mnemonic B. The sequence, primer, amplicon and probe
	 * items get Ctrl+Shift accelerators S, P, C and R.
	 */
	private PMenu addBlastDetailSubMenu() {
		PMenu subMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		subMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		subMenu.setMnemonic(KeyEvent.VK_B);
		PMenuItem itsBlastSeq = new PMenuItem(itsBlastDetailSequence);
		setMenuItemProps(itsBlastSeq,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastPrimer = new PMenuItem(itsBlastDetailPrimer);
		setMenuItemProps(itsBlastPrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastAmplicon = new PMenuItem(itsBlastDetailAmplicon);
		setMenuItemProps(itsBlastAmplicon,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastProbe = new PMenuItem(itsBlastDetailProbe);
		setMenuItemProps(itsBlastProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		
		subMenu.add(itsBlastSeq);
	
		
		PMenuItem itsBlastBeaconProbe = new PMenuItem(itsBlastDetailBeaconProbe);
		itsBlastBeaconProbe.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem itsBlastTagManProbe = new PMenuItem(itsBlastDetailTaqManProbe);
		itsBlastTagManProbe.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem itsBlastFRETProbe = new PMenuItem(itsBlastDetailFRETProbe);
		itsBlastFRETProbe.setMnemonic(KeyEvent.VK_R);
		
		// Only the probe item matching mode 0, 1 or 4 gets the Ctrl+Shift+R accelerator. In other
		// modes all three keep only mnemonic R.
		switch (itsApp.getAppMode()) {
		case 0:
			setMenuItemProps(itsBlastBeaconProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		case 4:
			setMenuItemProps(itsBlastFRETProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		case 1:
			setMenuItemProps(itsBlastTagManProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		default:
			break;
			
		}
		
		
		return subMenu;
	}
	
	
		
	/**
	 * Adds the export entries for the current mode after a separator. Modes 0, 1, 2, 5 and 108 put
	 * their items into an export submenu and return early. Modes 3, 4, 99, 102, 107 and any
	 * unlisted mode break out and add fileSaveMenuItem directly to p_menu.
	 */
	private void addExportMenuitemsToMenu(PMenu p_menu) {
		p_menu.addSeparator();
		// Created without an action; the switch decides which export action it carries. An
		// unlisted mode reaches the final add with no action set on it.
		PMenuItem fileSaveMenuItem = new PMenuItem();

        PMenu  exportAlignmentMenu = new PMenu(MsaMessages.getString("MENU_ITEM_EXPORT_ALN"));
        exportAlignmentMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		exportAlignmentMenu.setMnemonic(KeyEvent.VK_E);
		
	
		switch (itsApp.getAppMode()) {
		case 0:
			fileSaveMenuItem.setAction(itsBeaconExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_B,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
	        
			// The ALN and HTML locals declared in this case stay in scope for the later cases,
			// which only assign them. Moving or removing these declarations breaks compilation of
			// cases 1, 2, 5 and 108.
			PMenuItem exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			PMenuItem exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
			return;
		case 1:
			fileSaveMenuItem.setAction(itsTaqManExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			
			p_menu.add(exportAlignmentMenu);
					return;
		case 2:

			// Decided from the tab selected when this menu is built. The primer export item is
			// left out while "Aligned Sequences" is selected. The probe item and the alignment
			// exports are always present in mode 2.
			if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
				
			PMenuItem primerSaveMenuItem = new PMenuItem(itsPrimerExportAction);
			setMenuItemProps(primerSaveMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(primerSaveMenuItem);
			
			}
			PMenuItem probeSaveMenuItem = new PMenuItem(itsProbeExportAction);
			setMenuItemProps(probeSaveMenuItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(probeSaveMenuItem);

			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
					return;

		case 99:
			// The import item goes directly into p_menu, ahead of the export item added after the
			// switch.
			PMenuItem importTag = new PMenuItem(itsMLPAImportTagAction);
			setMenuItemProps(importTag, KeyEvent.VK_I, KeyStroke.getKeyStroke(
					KeyEvent.VK_I, Event.CTRL_MASK | Event.ALT_MASK));
			p_menu.add(importTag);

			fileSaveMenuItem.setAction(itsMLPAExportAction);
			setMenuItemProps(fileSaveMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
			
			break;

		case 3:
			fileSaveMenuItem.setAction(itsAlphaProbeExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;
		case 4:
			fileSaveMenuItem.setAction(itsFRETExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;

		case 5:
			fileSaveMenuItem.setAction(itsSYBRGreenExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
		    return;
		
		// NEAT
		case 107:
			fileSaveMenuItem.setAction(itsNEATExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;
		// PamArray
		case 102:
			fileSaveMenuItem.setAction(itsPamArrayExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;	
		// PPlex
		case 108:
			
			// Replaces the submenu built above with a fresh one of the same title, icon and
			// mnemonic.
			exportAlignmentMenu = new PMenu(MsaMessages.getString("MENU_ITEM_EXPORT_ALN"));
			exportAlignmentMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
			exportAlignmentMenu.setMnemonic(KeyEvent.VK_E);
			
			
			PMenuItem itsPPPrimerSaveMenuItem = new PMenuItem(itsPPlexPrimerExportAction);
			setMenuItemProps(itsPPPrimerSaveMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(itsPPPrimerSaveMenuItem);
			
			
			PMenuItem itsCapProbeSaveMenuItem = new PMenuItem(itsCaptureProbeExportAction);
			setMenuItemProps(itsCapProbeSaveMenuItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(itsCapProbeSaveMenuItem);
			
			
			
			PMenuItem itsPPlexSaveMenuItem = new PMenuItem(itsMuxExportAction);
			// This item uses Ctrl+Shift+M, unlike the Ctrl+Alt accelerators on the other export
			// items.
			setMenuItemProps(itsPPlexSaveMenuItem,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M,Event.CTRL_MASK|Event.SHIFT_MASK));
			exportAlignmentMenu.add(itsPPlexSaveMenuItem);

			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			
			p_menu.add(exportAlignmentMenu);
			return;	

		default:
			break;
		}
		p_menu.add(fileSaveMenuItem);
	
	}


	/**
	 * Adds report preferences, open report, page setup, print and print preview, in that order,
	 * after a separator. Only modes 0, 1, 2, 4 and 5 bind print actions and the Ctrl+P
	 * accelerator. In any other mode the print, preview and preferences items keep only the text
	 * and icon given to their constructors.
	 */
	private void addPrintMenuitemsToMenu(PMenu p_menu) {
	
		p_menu.addSeparator();
	
		PMenuItem pageSetup = new PMenuItem(ALMenuBundle.getValue("PAGE_SETUP"));
		pageSetup.setMnemonic(KeyEvent.VK_A);
	
		PMenuItem printMenuItem =  new PMenuItem(ALMenuBundle.getValue("PRINT"),new ImageIcon(itsImageLoader.getResource("images/Print.gif")));
		PMenuItem printPreviewMenuItem =  new PMenuItem(ALMenuBundle.getValue("PRINT_PREVIEW"),new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif")));
		PMenuItem printPreferenceMenuItem = new PMenuItem(ALMenuBundle.getValue("REPORT_PREFERENCES"),new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		
		
		pageSetup.setAction(itsPageSetupAction);
		
		switch (itsApp.getAppMode()) {
		case 0:
			printMenuItem.setAction(itsBeaconPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsBeaconPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsBeaconPrintPreferencesAction);
			
			break;
		case 1:
			printMenuItem.setAction(itsTaqManPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsTaqManPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsTaqManPrintPreferencesAction);
			
			break;
		case 2:

			printMenuItem.setAction(itsMicroPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			// This disables the shared Action, not just this item, so every control bound to it is
			// greyed out as well. The same holds for the preview and preferences actions below.
			itsMicroPrintAction.setEnabled(false);
			
			printPreviewMenuItem.setAction(itsMicroPrintPreviewAction);
			itsMicroPrintPreviewAction.setEnabled(false);
			
			printPreferenceMenuItem.setAction(itsMicroPrintPreferencesAction);
			itsMicroPrintPreferencesAction.setEnabled(false);
			
			break;

		
		case 4:
			printMenuItem.setAction(itsFretPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsFretPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsFretPrintPreferencesAction);
			
			break;
			
		case 5:
			printMenuItem.setAction(itsSYBRGreenPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsSYBRGreenPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
			
			break;
			
		}

		// The open-report item is added in every mode, with Ctrl+Alt+N.
		PMenuItem openMenuItem = new PMenuItem();
		openMenuItem.setAction(itsOpenRptAction);
		setMenuItemProps(openMenuItem,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_N,Event.CTRL_MASK|Event.ALT_MASK));
		
		printPreferenceMenuItem.setMnemonic(KeyEvent.VK_R );
		p_menu.add(printPreferenceMenuItem);
		p_menu.add(openMenuItem);
		
		
		
		p_menu.add(pageSetup);
		p_menu.add(printMenuItem);
		
		printPreviewMenuItem.setMnemonic(KeyEvent.VK_V );
		p_menu.add(printPreviewMenuItem);
		
		
	}

	private void addOpenMenutoMenu(PMenu p_fileMenu) {
		
		p_fileMenu.add(itsLoadPropertiesAction);
	}

    /**
     * The toolbar content depends on the application mode and on the tab selected at the time of
     * the call.
     */
    protected void createToolBar() {
        setToolbarBtnProp(itsToolBar.add(itsNewProjectAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));

        // The UCSC loader button is added only in mode 99.
        if (itsApp.getAppMode() == 99)
            setToolbarBtnProp(itsToolBar.add(itsLoadUCSCSeqAction), itsStatusBarListener, MenuBundle.getValue("UCSC_TOOLTIP"));

        setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(itsToolBar.add(itsDBSnpAction), itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        // Every delete variant gets the action command "Delete", whichever action backs the
        // button. Modes 1 and 108 look for different set tabs (MULT_TAB and MULTIPLEXED_TAB) and
        // use different set-delete actions.
        if (itsApp.getAppMode() == 1) {
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                JButton lJb = itsToolBar.add(itsDeleteSetAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton lJb = itsToolBar.add(itsDeleteSequenceAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else if (itsApp.getAppMode() == 108) {
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                JButton lJb = itsToolBar.add(itsDeletePPlexSetAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton lJb = itsToolBar.add(itsDeleteSequenceAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else {
            // Modes other than 1 and 108 pick between set and sequence delete with the same
            // MULT_TAB test.
            JButton lJb;
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                lJb = itsToolBar.add(itsDeleteSetAction);
            } else {
                lJb = itsToolBar.add(itsDeleteSequenceAction);
            }
            lJb.setActionCommand("Delete");
            setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(itsToolBar.add(itsFindAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));

        itsToolBar.addSeparator();

        addExportActionToToolbar();
        addPrintActionToToolbar();
        itsToolBar.addSeparator();

        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();

        // Each call makes a new ExonProbeView and replaces any previous one.
        itsExonProbeViewPanel = new ExonProbeView();
    }

    @Override
    public void setAction() {
        setProjectAction();

        if (GlobalFlags.projectOpen) {

            // Row count alone enables the exports and select-all actions, even when no row is
            // selected.
            if (itsSearchStatusTbl.getRowCount() > 0) {

                itsProbeSearchAction.setEnabled(true);
                itsPrimerExportAction.setEnabled(true);
                itsProbeExportAction.setEnabled(true);
                itsMakeDupSeqAction.setEnabled(true);
                itsSelectAllPamArrayAction.setEnabled(true);
                itsSelectAllAction.setEnabled(true);
                itsMLPAExportAction.setEnabled(true);
                itsPamArrayExportAction.setEnabled(true);
                itsNEATExportAction.setEnabled(true);

                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {

                    // enable only the action group of the current application mode
                    switch (itsApp.getAppMode()) {
                        // Modes without a case, such as 2 and 108, leave all eight groups
                        // unchanged.
                        case 0:
                            setAllBeaconAction(true);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllTaqManAction(true);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(true);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(true);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 99:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(true);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 102:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(true);
                            setAllNEATAction(false);
                            break;
                        case 107:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(true);
                            break;

                    }

                    // This decision is overwritten further down when aligned sequences are
                    // selected.
                    if ((getSelectedSeqInfo().size() == 1) || (itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1))
                        itsMakeDupSeqAction.setEnabled(true);
                    else
                        itsMakeDupSeqAction.setEnabled(false);

                    // Alignment needs more than one selected sequence, one of modes 0, 1, 2, 5 or
                    // 108, and a selected tab other than index 2.
                    if ((getSelectedSeqInfo().size() > 1) && (getApp().getAppMode() == 0 ||
                            getApp().getAppMode() == 1 ||
                            getApp().getAppMode() == 2 ||
                            getApp().getAppMode() == 5 ||
                            getApp().getAppMode() == 108) && getSeqInfoTabPane().getSelectedIndex() != 2) {
                        itsPerformAlignmentAction.setEnabled(true);
                    } else {
                        itsPerformAlignmentAction.setEnabled(false);
                    }

                    // Multiplex TaqMan search accepts 2 to 5 selected sequences, and only in mode
                    // 1.
                    if ((getSelectedSeqInfo().size() > 1) && ((getSelectedSeqInfo().size() <= 5)) && (getApp().getAppMode() == 1)) {
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                    // This must follow the range check above. On MULT_TAB in mode 1, any selected
                    // row in the mux status table re-enables the search, whatever the sequence
                    // count.
                    if (getSeqInfoTabPane().getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) && getApp().getAppMode() == 1) {

                        if (itsMuxStatusPanel.getTable().getSelectedRowCount() > 0) {
                            itsMuxTaqManSearchAction.setEnabled(true);
                        }
                    }
                    // With aligned sequences selected, duplication requires exactly one aligned
                    // row and replaces the result from above.
                    if (isAligedSeqSelected()) {

                        if (itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
                            itsMakeDupSeqAction.setEnabled(true);
                        } else
                            itsMakeDupSeqAction.setEnabled(false);

                        // When this holds, only the probe action is set. itsMuxStdPrimerAction
                        // keeps whatever state it already had.
                        if ((itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) && isALNProbeResultExists)
                            itsMuxStdProbeAction.setEnabled(true);
                        else {
                            itsMuxStdPrimerAction.setEnabled(false);
                            itsMuxStdProbeAction.setEnabled(false);
                        }
                    } else {
                        itsMuxStdPrimerAction.setEnabled(false);
                        itsMuxStdProbeAction.setEnabled(false);
                    }

                    // Tab index 2 in mode 2 turns off primer and probe search and export. In the
                    // other case only the searches are turned on, and the exports keep the state
                    // set above.
                    if (getSeqInfoTabPane().getSelectedIndex() == 2 && getApp().getAppMode() == 2) {
                        itsPrimerSearchAction.setEnabled(false);
                        itsProbeSearchAction.setEnabled(false);
                        itsPrimerExportAction.setEnabled(false);
                        itsProbeExportAction.setEnabled(false);
                    } else {
                        itsPrimerSearchAction.setEnabled(true);
                        itsProbeSearchAction.setEnabled(true);
                    }

                    itsDeleteSequenceAction.setEnabled(true);

                    itsViewSeqAction.setEnabled(true);
                    itsFindAction.setEnabled(true);
                    itsFeatureManager.setActionsEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    itsStrandAction.setEnabled(true);
                    itsExportAction.setEnabled(true);

                    itsOpenRptAction.setEnabled(true);
                    // This runs after the mode switch, so the print groups follow the design state
                    // rather than the mode.
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();
                } else {

                    disableCommonActions();
                }

            } else {
                itsSelectAllPamArrayAction.setEnabled(false);
                itsSelectAllAction.setEnabled(false);
                disableCommonActions();
            }
            // This block runs whenever sequences are selected, even with an empty search table.
            // The "Aligned Sequences" tab is looked up by its literal title, not through
            // MenuBundle. If no tab has that title, indexOfTab gives -1, which matches only when
            // no tab is selected.
            if (getSelectedSeqInfo().size() != 0) {
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setPathogenSearchAction(true);
                } else {
                    setPathogenSearchAction(false);
                    // On MULT_TAB the three BLAST actions are on and advanced BLAST is off. On
                    // other tabs these four keep their state.
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                        itsAmpliconBlastAction.setEnabled(true);
                        itsTaqManProbeBlastAction.setEnabled(true);
                        itsPPairBlastAction.setEnabled(true);
                        itsAdvanceBlastAction.setEnabled(false);
                    }


                }
            }
            // This overrides setProjectAction: local ALN loading stays enabled only in these
            // modes, even with a project open.
            if (getApp().getAppMode() == 0 || getApp().getAppMode() == 1 || getApp().getAppMode() == 2 || getApp().getAppMode() == 5 || getApp().getAppMode() == 108)
                itsLoadLocalALNAction.setEnabled(true);
            else
                itsLoadLocalALNAction.setEnabled(false);

        } else {
            itsSelectAllPamArrayAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            disableCommonActions();
        }

        setExportALNAction();

        // These hooks run last on SEQ_GROUP_ANA_TAB in modes 102, 99 and 107, so whatever they set
        // replaces the settings made above.
        if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnPamArrayTabChange(false);

        if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnMLPATabChange(false);
        if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnNEATTabChange(false);

    }

    /**
     * On the "Aligned Sequences" tab, a request to disable is passed to subTableValueChanged and
     * returns early, so the four actions are not cleared here. A request to enable always applies.
     */
    protected void setPrimerCopyAction(boolean pFlag) {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            if (!pFlag) {
                subTableValueChanged();
                return;
            }
        }
        itsCopySense.setEnabled(pFlag);
        itsCopyAntisense.setEnabled(pFlag);
        itsAltPrimerAction.setEnabled(pFlag);
        itsPrimerSecStructAction.setEnabled(pFlag);
    }

    /**
     * Any count other than exactly one disables all five print groups. With exactly one row, the
     * design column of that row decides.
     */
    public void setPrintingActions(int pNoOfRowSelected) {
        if (pNoOfRowSelected != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMLPAPrintAction(false);


        } else {
            int lRow = itsSearchStatusTbl.getSelectedRow();
            // The selected row index from the table is used directly as the model row.
            String lDesign = (String) itsSearchStatusTbl.getModel().getValueAt(lRow, TableColumns.DESIGN_COLUMN);


            // A null design state returns without changing any print group.
            if (lDesign == null) {
                return;
            } else if (lDesign.equals(GeneralConstants.DESIGN_STATES[0]) || lDesign.equals(GeneralConstants.DESIGN_STATES[3])) {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setFretPrintAction(false);
                setSYBRGreenPrintAction(false);


            } else {
                // With aligned sequences selected, FRET and MLPA keep their state and the other
                // three are disabled.
                if (isAligedSeqSelected()) {
                    setBeaconPrintAction(false);
                    setTaqManPrintAction(false);
                    setSYBRGreenPrintAction(false);

                } else {
                    // MLPA printing is never enabled in this method, only disabled.
                    setBeaconPrintAction(true);
                    setTaqManPrintAction(true);
                    setFretPrintAction(true);
                    setSYBRGreenPrintAction(true);
                }

            }
        }
    }

    /**
     * Each group setter switches print, preview and preferences together, so the three never
     * disagree.
     */
    public void setBeaconPrintAction(boolean pFlag) {
        itsBeaconPrintAction.setEnabled(pFlag);
        itsBeaconPrintPreviewAction.setEnabled(pFlag);
        itsBeaconPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setTaqManPrintAction(boolean pFlag) {
        itsTaqManPrintAction.setEnabled(pFlag);
        itsTaqManPrintPreviewAction.setEnabled(pFlag);
        itsTaqManPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setFretPrintAction(boolean pFlag) {
        itsFretPrintAction.setEnabled(pFlag);
        itsFretPrintPreviewAction.setEnabled(pFlag);
        itsFretPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setSYBRGreenPrintAction(boolean pFlag) {
        itsSYBRGreenPrintAction.setEnabled(pFlag);
        itsSYBRGreenPrintPreviewAction.setEnabled(pFlag);
        itsSYBRGreenPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setMLPAPrintAction(boolean pFlag) {
        itsMLPAPrintAction.setEnabled(pFlag);
        itsMLPAPrintPreviewAction.setEnabled(pFlag);
        itsMLPAPrintPreferencesAction.setEnabled(pFlag);
    }

    /**
     * Mirrors GlobalFlags.projectOpen onto the project-level actions. The multiplex beacon action
     * is always disabled here, open project or not.
     */
    private void setProjectAction() {
        itsDesignOptCmbBox.setEnabled(GlobalFlags.projectOpen);
        itsBeaconModeAction.setEnabled(GlobalFlags.projectOpen);
        itsTaqManModeAction.setEnabled(GlobalFlags.projectOpen);
        itsFRETModeAction.setEnabled(GlobalFlags.projectOpen);
        itsAlphaScreenModeAction.setEnabled(GlobalFlags.projectOpen);
        itsSYBRGreenModeAction.setEnabled(GlobalFlags.projectOpen);
        itsProbeModeAction.setEnabled(GlobalFlags.projectOpen);
        itsMLPAModeAction.setEnabled(GlobalFlags.projectOpen);
        itsPamArrayModeAction.setEnabled(GlobalFlags.projectOpen);
        itsNEATModeAction.setEnabled(GlobalFlags.projectOpen);
        itsPPModeAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadGBSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadLocalSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadUCSCSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsDBSnpAction.setEnabled(GlobalFlags.projectOpen);
        itsAddTxSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsCloseProjectAction.setEnabled(GlobalFlags.projectOpen);
        itsSaveAsPrjAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadLocalALNAction.setEnabled(GlobalFlags.projectOpen);
        itsMultiplexBeaconAction.setEnabled(false);
        itsViewSeqPaneAction.setEnabled(GlobalFlags.projectOpen);
    }

    // junction searches need exactly one selected sequence that has junctions
    public void setJunctionPrimerSearchAction() {
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && itsFeatureManager.hasJunctions()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsFRETJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);

        } else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }

    }

    /**
     * Rebuilds the multiplex set popup from scratch on every call, so its items always match the
     * current tab and action state. Without the removeAll, each call would append a second copy of
     * every item.
     */
    private void createMuxSetPopup()
    {
        JPopupMenu popupenu = itsMuxPanel.getPopupenu();
        popupenu.removeAll();
        // Whether this item deletes a set or a sequence depends on which tab is selected.
        popupenu.add(addDeleteMenu());
        popupenu.addSeparator();

        PMenuItem addMuxAssemblies = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(addMuxAssemblies,KeyEvent.VK_T,
                KeyStroke.getKeyStroke(KeyEvent.VK_X,
                        InputEvent.CTRL_MASK));
        popupenu.add(addMuxAssemblies);

        PMenuItem itemi = new PMenuItem(itsMultiplexingAction);
        // The Ctrl+Shift+M accelerator is set directly on this item instead of through
        // setMenuItemProps.
        itemi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        popupenu.add(itemi);

        PMenuItem itemf = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(itemf,KeyEvent.VK_U,
                KeyStroke.getKeyStroke(KeyEvent.VK_U,
                        InputEvent.ALT_MASK | InputEvent.CTRL_MASK));

        popupenu.add(itemf);
        popupenu.addSeparator();
        popupenu.add(addBlastSearchSubMenu());

        popupenu.addSeparator();
        PMenuItem itemg = new PMenuItem();
        itemg.setAction(itsTaqManMuxExportAction);
        // The label is set after the action, so the bundle text replaces the name that setAction
        // copied from the action.
        itemg.setLabel(ALMenuBundle.getValue("EXPORT_MUX_TAQMAN_MENU"));
        setMenuItemProps(itemg ,KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_E,
                        InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        popupenu.add(itemg);
    }
    /**
     * Retargets File > Export, File report preferences, Edit and View > alternative results to
     * match the selected tab. Top-level menus are found by their localized text, so the bundle
     * values must equal the labels the menus were built with.
     */
    public void updateMenuForMux()
    {

        // Every top-level element of the menu bar is cast to JMenu, so anything else added to the
        // bar would throw ClassCastException here.
        MenuElement[] menuElements = itsMenuBar.getSubElements();
        PMenuItem item;
        for (int i = 0; i < menuElements.length; i++)
        {

            JMenu menu = (JMenu) menuElements[i];
            if (menu.getText().equals(MenuBundle.getValue("FILE_MENU")))
            { //$NON-NLS-1$
                Component[] subMenu = menu.getMenuComponents();
                for (int j = 0; j < subMenu.length; j++)
                {
                    if (subMenu[j] instanceof PMenu)
                    {
                        PMenu eMenu = (PMenu) subMenu[j];
                        // This is a case-sensitive substring match on the literal "Export", not a
                        // bundle lookup, so any PMenu whose label contains that word is cleared
                        // and rebuilt.
                        if (eMenu.getText().indexOf("Export")!= -1)
                        {//$NON-NLS-1$
                            item = new PMenuItem();
                            eMenu.removeAll();
                            // getSelectedIndex and indexOfTab both return -1 when nothing is
                            // selected or no tab has that title. If both happen at once, this
                            // branch counts as the multiplex tab.
                            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                    .getValue("MULT_TAB")))//$NON-NLS-1$
                            {
                                item.setAction(itsTaqManMuxExportAction);
                                setMenuItemProps(item ,KeyEvent.VK_E,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);
                            }
                            else
                            {
                                item.setAction(itsTaqManExportAction);
                                setMenuItemProps(item ,KeyEvent.VK_T,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_E,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);
                                PMenuItem itemh = new PMenuItem(
                                        itsExportAlignmentActionALN);

                                setMenuItemProps(itemh ,KeyEvent.VK_A,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_I,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(itemh);
                                PMenuItem itemi = new PMenuItem(
                                        itsExportAlignmentActionHTML);
                                setMenuItemProps(itemi ,KeyEvent.VK_O,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_L,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(itemi);
                            }

                        }
                    }
                    else
                    {
                        // The report preferences item is retargeted in place rather than replaced,
                        // so it keeps its position in the File menu.
                        if (subMenu[j] instanceof PMenuItem)
                        {
                            item = (PMenuItem) subMenu[j];
                            if (item.getText().indexOf(ALMenuBundle
                                    .getValue("REPORT_PREFERENCES")) != -1)
                            {
                                if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                        .getValue("MULT_TAB")))//$NON-NLS-1$
                                {
                                    item.setAction(itsMUXSetPrintPreferenceAction);
                                    setMenuItemProps(item, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                }
                                else
                                {
                                    item.setAction(itsTaqManPrintPreferencesAction);
                                    setMenuItemProps(item, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                }

                            }
                        }
                    }
                }
            }

            // The Edit menu is cast to PMenu and rebuilt entirely by createEditMenu, so it must be
            // a PMenu.
            if (menu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
            { //$NON-NLS-1$
                PMenu subMenu = (PMenu)menuElements[i];
                subMenu.removeAll();
                createEditMenu(subMenu);
            }
            if (menu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
            { //$NON-NLS-1$
                Component[] subMenu = menu.getMenuComponents();
                for (int j = 0; j < subMenu.length; j++)
                {
                    if (subMenu[j] instanceof PMenu)
                    {
                        PMenu eMenu = (PMenu) subMenu[j];
                        // This is an exact match, unlike the substring match used for Export.
                        if (eMenu.getText().equals(MenuBundle.getValue(
                                "ALT_RESULT_MENU")))//$NON-NLS-1$
                        {
                            eMenu.removeAll();
                            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                                    .getValue("MULT_TAB")))//$NON-NLS-1$
                            {

                                item = new PMenuItem();
                                item.setAction(itsAltTaqManMuxSetAction);
                                setMenuItemProps(item ,KeyEvent.VK_E,
                                        KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                                                InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
                                eMenu.add(item);


                            }
                            else
                            {
                                PMenuItem itemm = new PMenuItem(itsAltPrimerAction);
                                // The text set here overrides the name taken from the action
                                // passed to the constructor.
                                itemm.setText(MenuBundle
                                        .getValue("ALT_PRIMERS_MENUITEM"));//$NON-NLS-1$ //$NON-NLS-2$
                                itemm.setMnemonic(KeyEvent.VK_P);
                                eMenu.add(itemm);
                                PMenuItem itemn = new PMenuItem(itsAltTaqManAction);
                                itemn.setText(MenuBundle
                                        .getValue("ALT_TAQMAN_MENUITEM"));//$NON-NLS-1$
                                itemn.setMnemonic(KeyEvent.VK_T);
                                eMenu.add(itemn);
                                PMenuItem itemo = new PMenuItem(itsAltAssaysAction);
                                itemo.setText(MenuBundle
                                        .getValue("ALT_ASSAYS_MENUITEM"));//$NON-NLS-1$
                                itemo.setMnemonic(KeyEvent.VK_A);
                                eMenu.add(itemo);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Toolbar buttons are identified by their action command. setAction resets that command from
     * the new action, so each branch sets the command again so the button can be found on the next
     * call.
     */
    public void updateToolBarForMux()
    {
        Component[] comp = itsToolBar.getComponents();
        for (int i = 0; i < comp.length; i++)
        {
            if (comp[i] instanceof JButton)
            {
                JButton tbBtn = (JButton) comp[i];
                String comnd = tbBtn.getActionCommand();
                if ((comnd != null)
                        && (comnd.equals("Export")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    {
                        tbBtn.setAction(itsTaqManMuxExportAction);
                        tbBtn.setActionCommand("Export");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else
                    {
                        tbBtn.setAction(itsTaqManExportAction);
                        tbBtn.setActionCommand("Export");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }
                if ((comnd != null)
                        && (comnd.equals("Delete")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                            .getValue("MULT_TAB")))//$NON-NLS-1$
                    {
                        // On the multiplex tab this returns at once, so buttons after Delete keep
                        // their current actions, and the command is not set again as it is in the
                        // other branches.
                        tbBtn.removeActionListener(tbBtn.getAction());
                        tbBtn.setAction(itsDeleteSetAction);
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                        return;
                    }
                    else
                    {
                        tbBtn.setAction(itsDeleteSequenceAction);
                        tbBtn.setActionCommand("Delete");
                        setToolbarBtnProp(tbBtn,
                                itsStatusBarListener, MSGBundle
                                                .getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }

                if ((comnd != null)
                        && (comnd.equals("TAQMANGENERATEREPORT")))
                { //$NON-NLS-1$
                    if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    {

                        tbBtn.setAction(itsMUXSetPrintPreferenceAction);
                        tbBtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                    else
                    {
                        tbBtn.setAction(itsTaqManPrintPreferencesAction);
                        tbBtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(tbBtn, itsStatusBarListener,
                                MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));

                    }
                }
            }
        }
    }
    private PMenuItem addDeleteMenu()
    {
        PMenuItem item;
        // The inner check repeats the outer test, so tabs other than the multiplex tab always get
        // sequence deletion.
        if(itsSeqInfoTabPane.getSelectedIndex()!= itsSeqInfoTabPane.indexOfTab(MenuBundle
                .getValue("MULT_TAB")))//$NON-NLS-1$
        {
            item = new PMenuItem(itsDeleteSequenceAction);
        }
        else
        {
            if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle
                    .getValue("MULT_TAB")))//$NON-NLS-1$
            {
                item = new PMenuItem(itsDeleteSetAction);
            }
            else
            {
                item = new PMenuItem(itsDeleteSequenceAction);
            }
        }
        // The plain Delete key, with no modifier, triggers whichever delete action was chosen
        // above.
        setMenuItemProps(item, KeyEvent.VK_D, KeyStroke.getKeyStroke(
                KeyEvent.VK_DELETE, 0));
        return item;
    }
    /**
     * Sets the enabled state of every multiplex-related action from the selected group and its
     * status. The overlook SNP action is disabled in every branch.
     */
    public void setMuxActions()
    {
        itsFeatureManager.getToolBar().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltTaqManAction.setEnabled(false);
        // With no selected group, everything is turned off, including itsErrorTaqManMuxSetAction,
        // which the other branches never change.
        if(getMuxSelectedGroupInfo().size() > 0)
        {
            // This needs a selected row whenever the group info is non-empty, and a String in
            // the set's status column. Either getSelectedRow returning -1 or a null status would throw here.
            String status = (String)itsMuxStatusTbl.
                    getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),TableColumns.MUX_STATUS_COL);
            // This status keeps delete, export and search available but disables BLAST,
            // multiplexing, alternative sets and printing.
            if(status.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);

            }
            else
            {
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsAltTaqManMuxSetAction.setEnabled(true);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(true);
                itsMultiplexTaqAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
                itsTaqManPrintAction.setEnabled(true);
                itsTaqManPrintPreviewAction.setEnabled(true);

            }
        }
        else
        {
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsDeleteSetAction.setEnabled(false);
            itsTaqManMuxExportAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);
            itsTaqManPrintAction.setEnabled(false);
            itsTaqManPrintPreviewAction.setEnabled(false);
        }
    }

    /**
     * Both bounds are inclusive and read from the bundle on every call; a non-numeric value throws
     * NumberFormatException. For example, with MIN_MUX_SEQ 2 and MAX_MUX_SEQ 4, selecting 2 to 4
     * rows qualifies.
     */
    private void disableBeaconMultiplexAction()
    {
        if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(ALMSGBundle.getValue("MAX_MUX_SEQ")))
                && (itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(ALMSGBundle.getValue("MIN_MUX_SEQ"))))
        {
            // In range but on the "Aligned Sequences" tab, both actions stay as they were. Out of
            // range, only multiplexing is disabled, and itsMuxStdPrimerAction is left untouched.
            if(itsSeqInfoTabPane.getSelectedIndex()!= itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
            {
                itsMultiplexingAction.setEnabled(true);
                itsMuxStdPrimerAction.setEnabled(true);
            }
        }
        else
        {
            itsMultiplexingAction.setEnabled(false);
        }

    }
    /**
     * Sets primer search, BLAST and template secondary structure actions from the app mode and the
     * number of selected search rows.
     */
    private void disablePrimerBlastAction()
    {
        int rowCount = itsSearchStatusTbl.getSelectedRowCount();
        String seqInfo;
        int maxValue = Integer.parseInt(
                ALMSGBundle.getValue("MAX_SEQUENCE_TEMPLATE_SEARCH"));
        int mode = itsApp.getAppMode();
        // In these modes both primer search and manual primer entry are off, whatever the
        // selection.
        if ((mode == 1) ||
                (mode == 3)
                || (mode == 4))
        {
            itsPrimerSearchAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        }
        else
        {
            int maxBeaconValue = Integer.parseInt(
                    ALMSGBundle.getValue("MAX_BEACON_SEQ"));
            // mode 5 has practically no limit on the selected sequences
            if(mode == 5)
            {
                // This is one below Integer.MAX_VALUE, so no int row count can exceed it.
                maxBeaconValue = 2147483646;
            }
            if (rowCount > maxBeaconValue)
            {
                itsPrimerSearchAction.setEnabled(false);
            }
            else
            {
                itsPrimerSearchAction.setEnabled(true);
            }
            // Mode 2 enables primer search even above the MAX_BEACON_SEQ limit, overriding the
            // test above.
            if(mode == 2)
            {
                itsPrimerSearchAction.setEnabled(true);
            }
        }

        // Above MAX_SEQUENCE_TEMPLATE_SEARCH, BLAST follows whether an aligned sequence is
        // selected, FRET probe BLAST is always off, and template secondary structure is disabled.
        if(rowCount > maxValue)
        {
            if(!isAligedSeqSelected())
            {
                itsAdvanceBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsBeaconProbeBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsFRETProbeBlastAction.setEnabled(false);
            }
            else
            {
                itsAdvanceBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsProbeBlastAction.setEnabled(false);
                itsPPairBlastAction.setEnabled(false);
                itsBeaconProbeBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsFRETProbeBlastAction.setEnabled(false);
            }
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
        else
        {
            itsAdvanceBlastAction.setEnabled(true);
            int i = itsSearchStatusTbl.getSelectedRow();
            if(i < 0)
            {
                // With no selected row, this returns before the probe columns and the mode 2
                // check, so the secondary structure actions keep their previous state.
                return;
            }
            // Each probe BLAST action is enabled unless that column holds STATUS_NAMES[0] or
            // STATUS_NAMES[3]. The cell is cast to String, so a null cell would throw at equals.
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.BEACON_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsBeaconProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsBeaconProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.TAQMAN_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsTaqManProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsTaqManProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.FRET_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsFRETProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsFRETProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.MLPA_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsMLPAProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsMLPAProbeBlastAction.setEnabled(false);
            }

            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.PAMARRAY_STATUS_COL);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsPamArrayProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsPamArrayProbeBlastAction.setEnabled(false);
            }
            seqInfo = (String)itsSearchStatusTbl.getModel().
                    getValueAt(i, TableColumns.MLPA_PROBE_COLUMN);
            if (!seqInfo.equals(GeneralConstants.STATUS_NAMES[0])&& !seqInfo.equals(GeneralConstants.STATUS_NAMES[3]))
            {
                itsNEATProbeBlastAction.setEnabled(true);
            }
            else
            {
                itsNEATProbeBlastAction.setEnabled(false);
            }
            itsTempSecStructSearchAction.setEnabled(true);
            itsTempSecStructLoadAction.setEnabled(true);
        }
        // Mode 2 turns template secondary structure off after both branches above. It is only
        // reached when a row is selected or the row count is over the limit.
        int modeSearch = getApp().getAppMode();
        if(modeSearch == 2)
        {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }
    }

	/**
	 * Turns off every action this frame owns and empties the MLPA and PAM array probe views. Every
	 * field used here must already be set, or the first null one throws and the actions after it
	 * stay enabled.
	 */
	private void disableCommonActions(){
		setAllBeaconAction(false);
		setAllTaqManAction(false);			
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);	
		setAllMLPAAction(false);
		setAllPamArrayAction(false);
		setAllNEATAction(false);
		
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		itsFeatureManager.setActionsEnabled(false);
		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsViewSeqAction.setEnabled(false);
		itsExportAction.setEnabled(false);
		
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		
		itsPPairBlastAction.setEnabled(false);
		itsAmpliconBlastAction.setEnabled(false);		
		itsProbeBlastAction.setEnabled(false);		
		itsBeaconProbeBlastAction.setEnabled(false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsBlastResultAction.setEnabled(false);
		
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructLoadAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		
		setPrimerCopyAction(false);
		
		itsMutationPanel.setSelectButton(false);
		itsMutationPanel.setCancelButton(false);
		
		itsMLPASnpPanel.setSelectButton(false);
		itsMLPASnpPanel.setCancelButton(false);
		
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		
		itsOpenRptAction.setEnabled(false);
		
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);
		
		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		disableOverlookSnpAction();
		setPrintingActions(0);
		
		itsBeaconJunctionSearchAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false);
		itsFRETJunctionSearchAction.setEnabled(false);
		itsSYBRJunctionSearchAction.setEnabled(false);
		setPathogenSearchAction(false);
		itsPamArrayShowErrorBtnAction.setEnabled(false);
		itsMLPAShowErrorBtnAction.setEnabled(false);
		
		itsProbeStructAction.setEnabled(false);
		itsAllProbesAction.setEnabled(false);

		itsCrossHomologyAction.setEnabled(false);
		itsProbeSearchAction.setEnabled(false);
		itsSpliceVProbeSearchAction.setEnabled(false);
		itsViewExonCombinationAction.setEnabled(false);
		
		itsPrimerExportAction.setEnabled(false);
		itsProbeExportAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		
		itsMakeDupSeqAction.setEnabled(false);
		
		itsMuxStdPrimerAction.setEnabled(false);
		itsMuxStdProbeAction.setEnabled(false);
		
		itsPerformAlignmentAction.setEnabled(false);
		itsMuxTaqManSearchAction.setEnabled(false);
		
		// The view gets fresh empty collections and an empty sequence rather than null, so any
		// later redraw sees empty data instead of failing.
		itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList());
		itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap());
		itsPamArrayProbeViewPanel.setMutationList(new ArrayList());
		itsPamArrayProbeViewPanel.setSeq("");
		// The return value is ignored. This is called only after all four setters, so it works
		// from the emptied data.
		itsPamArrayProbeViewPanel.getPamArrayProbeView();
		
		itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList());
		itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap());
		itsMLPAProbeViewPanel.setSNPList(new ArrayList());
		itsMLPAProbeViewPanel.setSeq("");
		itsMLPAProbeViewPanel.getMLPAProbeView();
		
		
		itsPPlexPrimerSearchAction.setEnabled(false);
		itsCaptureProbeSearchAction.setEnabled(false);
		itsASPESearchAction.setEnabled(false);
		itsPPlexPrimerExportAction.setEnabled(false);
		itsCaptureProbeExportAction.setEnabled(false);
		itsAllCaptureProbeAction.setEnabled(false);
		itsCaptureProbeSecStructAction.setEnabled(false);
		itsAltPPMuxSetAction.setEnabled(false);
		itsMuxExportAction.setEnabled(false);
		itsDeletePPlexSetAction.setEnabled(false);
		itsASPEBlastAction.setEnabled(false);
		itsAmpPrimerBlastAction.setEnabled(false);
		itsCaptureProbeAmpBlastAction.setEnabled(false);
		itsCaptureProbeBlastAction.setEnabled(false);
		itsEvaluatePrimerAction.setEnabled(false);
		itsEvalASPEAction.setEnabled(false);
		itsEvaluateCaptureProbeAction.setEnabled(false);
		
		itsAddFlexTagAction.setEnabled(false);
		itsOverlappingAction.setEnabled(false);
		itsAlternateResultAction.setEnabled(false);
	}
	/**
	 * Fills the result, oligo and BLAST panels for the selected multiplex set, or clears all three
	 * when nothing is selected.
	 */
	public void loadSelectedSetResults(){
		List muxSelectedGroupInfo = getMuxSelectedGroupInfo();
		if (muxSelectedGroupInfo.size()>0){
			// The result panel is loaded before the oligo panel. The BLAST table is refreshed only
			// after both panels have the new set name.
			itsMuxTaqManManager.loadResultPanel();
			// Only the first selected group's set name is used. The list is fetched again here, so
			// that call must also return a non-empty list.
			itsMuxOligoPanel.setSetName(((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getSetName());
			itsMuxBlastPanel.setSetName(((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getSetName());
			itsMuxBlastManager.refreshMuxGroupTable();
			itsMuxTaqManManager.loadOligoPanel();
		}
		
		// With no selection, the tables, status message and set names are cleared so no panel
		// keeps showing the previous set.
		if(muxSelectedGroupInfo.size()==0){
			((PDefaultTableModel) itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel) itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel) itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
	}
	
	/**
	 * Enables the error action only when the selected result row's status is exactly "Not
	 * Multiplexed". An empty table, no selected row or any other status disables it.
	 */
	public void loadSelectedSetDetailResults(){
		String status = "";
		// A selected group is expected whenever the table has rows. Otherwise get(0) on the empty
		// selected-group list throws.
		if(itsMuxResultPanel.getTable().getRowCount()>0) { 
			int row = itsMuxResultPanel.getTable().getSelectedRow();
			((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getStatus();
			// The error status and oligo selection are synced before the status is read. This
			// happens even when no row is selected.
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.syncOligoSelection();
			// column 1 of the result model holds the set's multiplexing status
			if(row != -1)
				status = (String)itsMuxResultPanel.getModel().getValueAt(row, 1);
			// The status starts as "" and stays so when no row is selected (row -1), which leaves
			// the action disabled. The match is case-sensitive.
			if (status.equals("Not Multiplexed"))
				itsErrorTaqManMuxSetAction.setEnabled(true);
			else
				itsErrorTaqManMuxSetAction.setEnabled(false);			
		}
		else
			itsErrorTaqManMuxSetAction.setEnabled(false);
		
	}


    /**
     * Reloads the results shown in the selected tab
     * for the currently selected sequence.
     */
    final void loadSelectedTabResults() {
        //Does nothing if no sequence is selected or no tabs to be loaded
        if (!getSelectedSeqInfo().isEmpty() && itsTabbedPane.getTabCount() != 0) {
            //for MultiGene Selection, mutant seq is not required
            if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                // Outside the multi-gene tab, the non-mutant BLAST panel becomes itsBlastPanel
                // again, so every BLAST branch below fills that panel. The multi-gene tab keeps
                // whatever panel itsBlastPanel already holds.
                itsBlastPanel = itsNonMutantBlastPanel;
                int index = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
                // indexOfTab returns -1 when there is no BLAST tab, and setComponentAt(-1, ...)
                // would throw. In that case only the field is switched.
                if (index != -1) {
                    itsTabbedPane.setComponentAt(index, itsBlastPanel);
                }
            }

            //for MLPA module with no sequence of the selected sets, clear the probe view
            if (itsApp.getAppMode() == 99) {
                // This is checked before aSeqInfo is built. On the group-analysis tab with no
                // sequences in the selected sets, the view is emptied and the method returns, so
                // the mode 99 branch further down does not run.
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getSelectedSetSeqInfo().isEmpty()) {
                    // Each input is reset to an empty value, so getMLPAProbeView redraws without
                    // the probes of the previously shown set.
                    itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
                    itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>());
                    itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
                    itsMLPAProbeViewPanel.setSeq("");
                    itsMLPAProbePanel.setError("");
                    itsMLPAProbeViewPanel.getMLPAProbeView();
                    return;
                }
            }
            if (itsApp.getAppMode() == 102) {
                // This is the same emptying as for mode 99, but the status bar still reports the
                // set count. For example, 2 selected sets out of 7 rows gives "Set: 2/7".
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getPamArraySelectedSetSeqInfo().isEmpty()) {
                    itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
                    itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
                    itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
                    itsPamArrayProbeViewPanel.setSeq("");
                    itsPamArrayProbePanel.setError("");
                    itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    int setCount = getSelectedPamArraySetInfo().size();
                    int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
                    itsStatusBar.getSearchStatusBarLbl().setText("Set: " + setCount + "/" + totalSetCount);
                    return;
                }
            }
            if (itsApp.getAppMode() == 107) {
                // This is the same emptying for the NEAT view; no status bar text is set in this
                // mode.
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex() && getSelectedNEATSetInfo().isEmpty()) {
                    itsNEATProbeViewPanel.setNEATProbePairList(new ArrayList<>());
                    itsNEATProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>());
                    itsNEATProbeViewPanel.setMutationList(new ArrayList<>());
                    itsNEATProbeViewPanel.setSeq("");
                    itsNEATProbePanel.setError("");
                    itsNEATProbeViewPanel.getNEATProbeView();
                    return;
                }
            }
            // The outer check makes the selection non-empty, so get(0) is in range. Only the first
            // selected sequence is used, and the group-analysis branches below may replace it with
            // the first sequence of the selected sets.
            SeqInfo aSeqInfo = (SeqInfo) getSelectedSeqInfo().get(0);
            // An aligned-sequence selection takes precedence over every app mode, so none of the
            // mode branches below run for it.
            if (isAligedSeqSelected) {
                itsViewButton.setEnabled(true);
                showResultsForMSA();
                // With no row selected the first row is used, so itsALNVector must hold at least
                // one row.
                int selectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
                if (selectedRow < 0) {
                    selectedRow = 0;
                }
                // Each row is a Vector whose SEQNO_INDEX_ALN_SUB_SEQ entry is the Integer sequence
                // number.
                Integer id = (Integer) ((Vector) itsALNVector.get(selectedRow)).get(SEQNO_INDEX_ALN_SUB_SEQ);
                SeqInfo aSelectedSeqInfo = new SeqInfo(id, String.valueOf(id), 0, 0, 0, "", new CDSInfo());
                int index = itsTabbedPane.getSelectedIndex();
                // Only tab 1 needs work when it is reloaded; the other positions are listed with
                // no action.
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        // The maximum is set before the value because a Swing scroll bar clamps
                        // its value to maximum minus extent. For example, an aligned sequence of
                        // 1,500 bases allows scrolling up to 1,500 plus SEQ_PADDING.
                        itsSequencesView.getHorizontalScrollBar().setMaximum(((AlignedSeqInfo) itsSeqDocument.getAlignedSeqInfoList().get(0)).getSeqBases().length() + MsaData.SEQ_PADDING);
                        // The view's from index becomes the scroll bar position, so the bar and
                        // the drawn region agree.
                        itsSequencesView.getHorizontalScrollBar().setValue(itsSequencesView.getFromIndex());
                        itsSequencesView.repaint();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    default:
                        break;
                }
            } else if (itsApp.getAppMode() == 2) {
                // Tab positions are fixed in this mode: 0 primers, 1 probes, 2 BLAST, 3 SNPs, 4
                // features with the exon probe view, and 5 the exon probe view alone.
                switch (itsTabbedPane.getSelectedIndex()) {
                    case 0:
                        ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsPrimerManager.refresh();
                        break;
                    case 1:
                        itsProbeManager.updateProbeTable();
                        break;
                    case 2:
                        itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsBlastManager.refresh();
                        // The first hit is selected only if there is one, because
                        // addRowSelectionInterval(0, 0) on an empty table throws
                        // IllegalArgumentException.
                        if (itsBlastPanel.getModel().getRowCount() > 0) {
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                        }
                        break;
                    case 3:
                        itsSnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsFeatureManager.refresh();
                        break;
                    case 4:
                        {
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.hideStatusAndCombination();
                            List seqList = getSelectedSeqInfo();
                            if ((seqList != null) && (!seqList.isEmpty())) {
                                SeqInfo seqInfo = (SeqInfo) seqList.get(0);
                                int seqNo = seqInfo.getSeqNo();
                                List exonlist = itsProbeManager.getExonList(seqNo);
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsExonProbeViewPanel.getExonProbeView();

                                // The inner tab selection is read before the exon panel is added
                                // and restored after it, so the user stays on the same inner tab.
                                int index = itsFeaturePanel.getTabbedPane().getSelectedIndex();
                                itsFeaturePanel.addExonProbePanel(itsExonProbeViewPanel);
                                itsFeaturePanel.getTabbedPane().setSelectedIndex(index);
                            } else {
                                // With nothing selected, the exon list is emptied and a blank
                                // JPanel takes the place of the exon view.
                                List exonlist = new ArrayList();
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsFeaturePanel.addExonProbePanel(new JPanel());
                                itsExonProbeViewPanel.updateUI();
                                itsFeaturePanel.updateUI();
                            }
                        }
                        break;
                    case 5:
                        {
                            List seqList = getSelectedSeqInfo();
                            if ((seqList != null) && (!seqList.isEmpty())) {
                                SeqInfo seqInfo = (SeqInfo) seqList.get(0);
                                int seqNo = seqInfo.getSeqNo();
                                List exonlist = itsProbeManager.getExonList(seqNo);
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsExonProbeViewPanel.getExonProbeView();
                            } else {
                                List exonlist = new ArrayList();
                                itsExonProbeViewPanel.setExonCombinationList(exonlist);
                                itsFeaturePanel.addExonProbePanel(new JPanel());
                                itsExonProbeViewPanel.updateUI();
                                itsFeaturePanel.updateUI();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Tab 1 gets one icon once a probe search has run and another before it. The
                // component count check keeps setIconAt(1, ...) in range.
                ImageIcon probeIcon;
                if (itsProbeManager.isProbeSearched()) {
                    probeIcon = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
                } else {
                    probeIcon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
                }
                //Setting the tab icon
                if ((itsTabbedPane.getComponentCount() > 1)) {
                    itsTabbedPane.setIconAt(1, probeIcon);
                }
            } else if (itsApp.getAppMode() == 99) {
                // The delete-mutation action follows the mutation list of the selected sequence:
                // it is on only when the list holds at least one entry. Modes 102 and 107 apply
                // the same rule.
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }
                // The alternate button switches between all sets (Alt+S) on the group-analysis tab
                // and all probes (Alt+P) elsewhere. Its label and mnemonic are set again on every
                // reload.
                JButton thealternatebtn = itsMLPAProbePanel.getAlternateBtn();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_S);
                }else{
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_P);
                }
                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    List seqList = getSelectedSetSeqInfo();
                    // On the group-analysis tab, the first sequence of the selected sets replaces
                    // the selected sequence. If there is none, the first selected sequence stays.
                    if(seqList.size()>0) aSeqInfo=(SeqInfo)seqList.get(0);
                    // Here the sequence view tab is always enabled; on the per-sequence tab it
                    // depends on exon info further down.
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsMLPAProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAManager.refresh();
                            setStatusForBlastSearchOnProbe();
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshSetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            int searchType = 0;
                            List setlist = getSelectedMLPASetInfo();
                            // This variable is named seqno but holds the set id of the first
                            // selected MLPA set, or -1 when no set is selected.
                            int seqno = -1;
                            if (setlist.size() == 0) {
                                seqno = -1;
                            } else {
                                MLPASetInfo setInfo = (MLPASetInfo) setlist.get(0);
                                seqno = setInfo.getSetId();
                            }
                            List probePairs = itsMLPAManager.getProbePairList(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setMLPAProbePairList(probePairs);
                            Map snpWiseProbeListMap = itsMLPAManager.getSNPWiseProbeListMap(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(snpWiseProbeListMap);
                            List<Integer> selectedSnpList = itsMLPAManager.getSNPList(aSeqInfo.getSeqNo());
                            itsMLPAProbeViewPanel.setSNPList(selectedSnpList);
                            itsMLPAProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsMLPAManager.getSequence(aSeqInfo.getSeqNo()));
                            // searchType is 2 when a mutation was detected for this sequence and
                            // set, else 1 when the search completed, else 3. The other probe views
                            // below use the same values, and 0 is set only when the sequence view
                            // tab gets disabled.
                            boolean bool = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                            if (bool) {
                                searchType = 2;
                            } else {
                                bool = itsMLPAManager.isSearchCompleted(aSeqInfo.getSeqNo(), seqno);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsMLPAProbeViewPanel.setSearchType(searchType);
                            itsMLPAProbeViewPanel.getMLPAProbeView();

                            break;
                        default:
                            break;
                    }
                }else{
                    // On the per-sequence tab, searchType is worked out before the tab checks,
                    // which may reset it to 0.
                    boolean isExonAvailable = false;
                    boolean isActive = false;
                    int setid = -1;
                    List setlist = getSelectedMLPASetInfo();
                    int seqno = -1;
                    if (setlist.size() == 0) {
                        seqno = -1;
                    } else {
                        MLPASetInfo setInfo = (MLPASetInfo) setlist.get(0);
                        seqno = setInfo.getSetId();
                    }
                    boolean isSearchCompletedForSelectedSet = itsMLPAManager.isSearchCompleted(aSeqInfo.getSeqNo(), seqno);
                    int searchType = 0;
                    boolean searchStatus = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                    if (searchStatus) {
                        searchType = 2;
                    } else {
                        if (isSearchCompletedForSelectedSet) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // The sequence view tab is enabled only when the sequence has exon info and
                    // that tab is the last one. Otherwise an enabled tab is disabled and
                    // searchType is reset to 0.
                    if (itsFeatureManager.hasExonInfo(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
                        isExonAvailable = true;
                        isActive = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                    } else if (itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            isActive = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                        }
                        isExonAvailable = false;
                    }
                    // A disabled sequence view cannot stay selected. The selection falls back to
                    // tab 0 before the switch, so case 4 draws only when exon info exists.
                    if ((!isExonAvailable) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsMLPAProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAManager.refresh();
                            setStatusForBlastSearchOnProbe();

                            // The error action is checked with set id -1, the same id used when no
                            // set is selected, not with the selected set.
                            itsMLPAShowErrorBtnAction.setEnabled(itsMLPAManager.hasSearchErrors(aSeqInfo.getSeqNo(), -1));
                            break;


                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMLPASnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshMLPASnps();
                            itsMLPASnpPanel.setButtonState();
                            break;
                        case 4:
                            if (isExonAvailable) {
                                List probePairs = itsMLPAManager.getProbePairList(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setMLPAProbePairList(probePairs);
                                Map snpWiseProbeListMap = itsMLPAManager.getSNPWiseProbeListMap(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(snpWiseProbeListMap);
                                List<Integer> selectedSnpList = itsMLPAManager.getSNPList(aSeqInfo.getSeqNo());
                                itsMLPAProbeViewPanel.setSNPList(selectedSnpList);
                                itsMLPAProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsMLPAManager.getSequence(aSeqInfo.getSeqNo()));
                                isActive = itsMLPAManager.hasDetectedMutation(aSeqInfo.getSeqNo(), seqno);
                                if (isActive) {
                                    searchType = 2;
                                } else {
                                    if (isSearchCompletedForSelectedSet) {
                                        searchType = 1;
                                    } else {
                                        searchType = 3;
                                    }
                                }
                                itsMLPAProbeViewPanel.setSearchType(searchType);
                                itsMLPAProbeViewPanel.getMLPAProbeView();
                            }
                            break;
                        default:
                            break;
                    }

                }
            } else if (itsApp.getAppMode() == 102) {
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }


                // The size comes from a button that is never shown, captioned with the
                // VIEW_SEC_STRUCT_BTN text plus "... ". It is passed to setButtonProperties for
                // whichever alternate button is configured.
                Dimension size = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") + "... ").getPreferredSize();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    setButtonProperties(itsPamArrayProbePanel.getAlternateBtn(), ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"), KeyEvent.VK_S,size);
                    int setCount = getSelectedPamArraySetInfo().size();
                    int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
                    itsStatusBar.getSearchStatusBarLbl().setText("Set: " + setCount + "/" + totalSetCount);
                }else{
                    // Off the group-analysis tab, the alternate primer button of the assay panel
                    // is configured, not the alternate button of the probe panel.
                    setButtonProperties(itsPamArrayAssayPnl.getAltPrimerBtn(), ALMenuBundle.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P,size);
                }

                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    List seqList = getPamArraySelectedSetSeqInfo();
                    if(seqList.size()>0) aSeqInfo=(SeqInfo)seqList.get(0);
                    // This branch needs at least one selected PamArray set, because get(0) on an
                    // empty selection throws IndexOutOfBoundsException. The set id is used by the
                    // error check of tab 0 below.
                    int setid = ((PamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetId();
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsPamArrayProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPamArrayManager.refreshTable();
                            // The show-error action turns on only once the search for this
                            // sequence and set is complete, and the error text is cleared at the
                            // same time.
                            if(itsPamArrayManager.isSearchComplete(aSeqInfo.getSeqNo(),setid)){
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                this.itsPamArrayProbePanel.setError("");
                            }else {
                                itsPamArrayShowErrorBtnAction.setEnabled(false);
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshPamArraySetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            // setid is read again from the current selection; it is -1 when no set
                            // is selected.
                            setid = -1;
                            List setlist = getSelectedPamArraySetInfo();
                            if(setlist.size() == 0) setid = -1;
                            else setid = ((PamArraySetInfo) setlist.get(0)).getSetId();
                            List probePairs = itsPamArrayManager.getProbePairs(aSeqInfo.getSeqNo(), setid);
                            itsPamArrayProbeViewPanel.setPamArrayProbePairList(probePairs);
                            Map mutationwiseProbeListMap = itsPamArrayManager.getProbesByExon(aSeqInfo.getSeqNo(), setid);
                            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                            List<Integer> selectedmutationList = itsPamArrayManager.getExons(aSeqInfo.getSeqNo());
                            itsPamArrayProbeViewPanel.setMutationList(selectedmutationList);
                            itsPamArrayProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsPamArrayManager.getSeqName(aSeqInfo.getSeqNo()));
                            boolean bool = itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(), setid);
                            int searchType = 0;
                            if (bool) {
                                searchType = 2;
                            } else {
                                // Here the boolean returned by updateSearchFlag decides between 1
                                // and 3.
                                bool = itsPamArrayManager.updateSearchFlag(aSeqInfo.getSeqNo(), setid);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsPamArrayProbeViewPanel.setSearchType(searchType);
                            itsPamArrayProbeViewPanel.getPamArrayProbeView();

                            break;
                        default:
                            break;
                    }
                }else{
                    boolean exonBoundaryFlag = false;
                    boolean strRs =false;
                    int setid = -1;
                    // The per-sequence tab still takes the set id from the set selection, or -1
                    // when none is selected. The NEAT per-sequence branch instead always uses -1.
                    List setlist = getSelectedPamArraySetInfo();
                    if(setlist.size() == 0) setid = -1;
                    else setid = ((PamArraySetInfo) setlist.get(0)).getSetId();
                    boolean isSearchComplete = itsPamArrayManager.updateSearchFlag(aSeqInfo.getSeqNo(),setid);
                    int searchType = 0;
                    if (itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(),setid)) {
                        searchType = 2;
                    } else {
                        if (isSearchComplete) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // This follows the same rule as mode 99, with exon boundaries in place of exon
                    // info.
                    if (itsPamArrayManager.hasExonBoundaries(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))) {
                        exonBoundaryFlag = true;
                        strRs = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), strRs);
                    }else if (itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            strRs = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), strRs);
                        }
                        exonBoundaryFlag = false;
                    }

                    if ((!exonBoundaryFlag) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsPamArrayAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPrimerManager.refresh();
                            itsPamArrayManager.refreshTable();
                            // The error action here is checked with set id -1, while the probe
                            // view uses setid.
                            if(itsPamArrayManager.isSearchComplete(aSeqInfo.getSeqNo(),-1)){
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                this.itsPamArrayProbePanel.setError("");
                            }else {
                                itsPamArrayShowErrorBtnAction.setEnabled(false);
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            if (exonBoundaryFlag) {
                                List probePairs = itsPamArrayManager.getProbePairs(aSeqInfo.getSeqNo(),setid );
                                itsPamArrayProbeViewPanel.setPamArrayProbePairList(probePairs);
                                Map mutationwiseProbeListMap = itsPamArrayManager.getProbesByExon(aSeqInfo.getSeqNo(),setid);
                                itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                                List<Integer> selectedmutationList = itsPamArrayManager.getExons(aSeqInfo.getSeqNo());
                                itsPamArrayProbeViewPanel.setMutationList(selectedmutationList);
                                itsPamArrayProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsPamArrayManager.getSeqName(aSeqInfo.getSeqNo()));
                                strRs = itsPamArrayManager.hasDetectedMutation(aSeqInfo.getSeqNo(),setid);
                                if (strRs) {
                                    searchType = 2;
                                } else {
                                    if (isSearchComplete) {
                                        searchType = 1;
                                    } else {
                                        searchType = 3;
                                    }
                                }
                                itsPamArrayProbeViewPanel.setSearchType(searchType);
                                itsPamArrayProbeViewPanel.getPamArrayProbeView();
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (itsApp.getAppMode() == 107) {
                List list = itsMLPAMutationManager.getMutationList(aSeqInfo.getSeqNo());
                if (!list.isEmpty()) {
                    itsDeleteMutationAction.setEnabled(true);
                } else {
                    itsDeleteMutationAction.setEnabled(false);
                }
                JButton thealternatebtn = itsNEATProbePanel.getAlternateBtn();
                if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
                    thealternatebtn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_S);
                    // This runs after the delete action was set from the mutation list above and
                    // overrides it. On the group-analysis tab both mutation actions stay off,
                    // whatever the list holds.
                    itsDeleteMutationAction.setEnabled(false);
                    itsAddMutationAction.setEnabled(false);
                }else{
                    thealternatebtn.setLabel(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
                    thealternatebtn.setMnemonic(KeyEvent.VK_P);
                }

                if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) == itsSeqInfoTabPane.getSelectedIndex()) {
                    // All ids stay -1 when no set is selected. aSeqInfo then remains the first
                    // selected sequence while rowID stays -1.
                    int rowID = -1;
                    int setid = -1;
                    int grpid = -1;
                    List setlist = getSelectedNEATSetInfo();
                    String accNo = "";
                    if (setlist.size() > 0) {
                        NEATSetInfo setInfo = (NEATSetInfo) setlist.get(0);
                        setid = setInfo.getSetId();
                        grpid = setInfo.getGroupId();
                        List seqList = getSelectedNEATSetSeqInfo();
                        if (seqList.size() > 0) {
                            aSeqInfo = (SeqInfo) seqList.get(0);
                            rowID = aSeqInfo.getSeqNo();
                            accNo = aSeqInfo.getAccessionNumber();
                        }
                    }
                    itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), true);
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            itsNEATProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsNEATManager.refreshPanel();
                            // The error text and the show-error action use the set-level ids; the
                            // action is on when the entry is selected or has records.
                            itsNEATManager.setErrorMessage(rowID,setid,grpid);
                            if(itsNEATManager.isSelected(rowID,setid,grpid) || itsNEATManager.hasRecords(rowID,setid,grpid))
                                itsNEATShowErrorBtnAction.setEnabled(true);
                            else {
                                itsNEATShowErrorBtnAction.setEnabled(false);
                            }
                            // This selects the first probe table row whose SEQ_ID_COL equals the
                            // sequence number and scrolls to column 1 of it. With no match the
                            // selection is left as it was. The column must hold non-null Integer
                            // values for the unboxing cast.
                            TableModel tabeleModel=itsNEATProbePanel.getTable().getModel();
                            for(int i = 0; i<tabeleModel.getRowCount();i++ ){
                                int seqID=(Integer)tabeleModel.getValueAt(i,NEATResultsPanel.SEQ_ID_COL);
                                if(seqID==aSeqInfo.getSeqNo()){
                                    itsNEATProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                    Rectangle rect = itsNEATProbePanel.getTable().getCellRect(itsNEATProbePanel.getTable().getSelectedRow(), 1, false);
                                    itsNEATProbePanel.getTable().scrollRectToVisible(rect);
                                    break;
                                }
                            }
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshSetMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            List probePairs = itsNEATManager.getProbePairs(aSeqInfo.getSeqNo(), setid,grpid);
                            itsNEATProbeViewPanel.setNEATProbePairList(probePairs);
                            Map mutationwiseProbeListMap = itsNEATManager.getProbeListsMap(aSeqInfo.getSeqNo(), setid,grpid);
                            itsNEATProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                            List<Integer> selectedmutationList = itsNEATManager.getProbeGroups(aSeqInfo.getSeqNo());
                            itsNEATProbeViewPanel.setMutationList(selectedmutationList);
                            itsNEATProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsNEATManager.getSequence(aSeqInfo.getSeqNo()));
                            // In this mode hasRecords gives 2, and loadBindingSites decides
                            // between 1 and 3.
                            boolean bool = itsNEATManager.hasRecords(aSeqInfo.getSeqNo(), setid,grpid);
                            int searchType = 0;
                            if (bool) {
                                searchType = 2;
                            } else {
                                bool = itsNEATManager.loadBindingSites(aSeqInfo.getSeqNo(), setid,grpid);
                                if (bool) {
                                    searchType = 1;
                                } else {
                                    searchType = 3;
                                }
                            }
                            itsNEATProbeViewPanel.setSearchType(searchType);
                            itsNEATProbeViewPanel.getNEATProbeView();

                            break;
                        default:
                            break;
                    }
                }else{

                    boolean isExonAvailable = false;
                    boolean isActive = false;
                    // Set and group ids are fixed at -1 here, so per-sequence results ignore the
                    // set selection.
                    int setid = -1;
                    int  grpid=-1;
                    boolean isSearchCompletedForSelectedSet = itsNEATManager.loadBindingSites(aSeqInfo.getSeqNo(), setid,grpid);
                    int searchType = 0;
                    boolean bool = itsNEATManager.hasRecords(aSeqInfo.getSeqNo(), setid,grpid);
                    if (bool) {
                        searchType = 2;
                    } else {
                        if (isSearchCompletedForSelectedSet) {
                            searchType = 1;
                        } else {
                            searchType = 3;
                        }
                    }
                    // The sequence view tab needs mutation rows for the sequence and must be the
                    // last tab, as in modes 99 and 102.
                    if (itsNEATManager.hasMutationRows(aSeqInfo.getSeqNo()) && (itsTabbedPane.getTabCount() - 1) == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
                        isExonAvailable = true;
                        isActive = true;
                        itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                    } else if (itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1) {
                        if (itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled()) {
                            isActive = false;
                            searchType = 0;
                            itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), isActive);
                        }
                        isExonAvailable = false;
                    }

                    if ((!isExonAvailable) && (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))) {
                        itsTabbedPane.setSelectedIndex(0);
                    }
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:

                            itsNEATProbePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsNEATManager.refreshPanel();

                            if(itsNEATManager.isSelected(aSeqInfo.getSeqNo(),-1,-1) || itsNEATManager.hasRecords(aSeqInfo.getSeqNo(),-1,-1))
                                itsNEATShowErrorBtnAction.setEnabled(true);
                            else itsNEATShowErrorBtnAction.setEnabled(false);
                            break;
                        case 1:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 2:
                            itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsFeatureManager.refreshFeatures();
                            itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                            itsFeaturePanel.showStatusAndCombination();
                            break;
                        case 3:
                            itsMutationPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsMLPAMutationManager.refreshMutations();
                            itsMutationPanel.setButtonState();
                            break;
                        case 4:
                            if (isExonAvailable) {
                                List probePairs = itsNEATManager.getProbePairs(aSeqInfo.getSeqNo(), setid,grpid);
                                itsNEATProbeViewPanel.setNEATProbePairList(probePairs);
                                Map mutationwiseProbeListMap = itsNEATManager.getProbeListsMap(aSeqInfo.getSeqNo(), setid,grpid);
                                itsNEATProbeViewPanel.setMutationWiseProbeListMap(mutationwiseProbeListMap);
                                List<Integer> selectedmutationList = itsNEATManager.getProbeGroups(aSeqInfo.getSeqNo());
                                itsNEATProbeViewPanel.setMutationList(selectedmutationList);
                                itsNEATProbeViewPanel.setSeqInfo(aSeqInfo.getAccessionNumber(), aSeqInfo.getSeqNo(), itsNEATManager.getSequence(aSeqInfo.getSeqNo()));
                                // This uses searchType as worked out above; it is not recomputed
                                // in this case.
                                itsNEATProbeViewPanel.setSearchType(searchType);
                                itsNEATProbeViewPanel.getNEATProbeView();

                            }
                            break;
                        default:
                            break;
                    }

                }

            }else if (itsApp.getAppMode() == 108) {
                // Outside the multiplexed tab the right side of the split shows the oligo view; on
                // that tab it shows the multiplex set sequence panel. The divider is reset on
                // every reload.
                if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                    aTopSplitPane.setRightComponent(itsViewOligoPanel);
                    aTopSplitPane.setDividerLocation(CellValues.scale(0.5, false));
                    switch (itsTabbedPane.getSelectedIndex()) {
                        case 0:
                            ((PPlexPrimerPanel) itsPPlexPrimerPanel).setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPrimerManager.refresh();
                            break;
                        case 1:
                            itsPrimerPlexOligoPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsCaptureProbeManager.loadProbeRows();
                            itsCaptureProbeManager.refreshTables();
                            break;
                        case 2:
                            itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsBlastManager.refresh();
                            if (itsBlastPanel.getModel().getRowCount() > 0) {
                                itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                            }
                            break;
                        case 3:
                            itsPPlexMutantPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            itsPPlexSNPPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                            enablePPlexMutantPanel(true);
                            itsPPlexMutationManager.refreshMutationTables();
                            break;
                        default:
                            break;
                    }
                } else {
                    aTopSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
                    aTopSplitPane.setDividerLocation(CellValues.scale(0.5, false));
                    // This uses the first sequence of the selected multiplex set. When there is
                    // none, the feature and BLAST results are cleared and the accession numbers
                    // blanked.
                    List seqList = getSelectedPPlexSetSeqInfo();
                    if (seqList.size() > 0) {
                        SeqInfo plexSeqInfo = (SeqInfo) seqList.get(0);
                        String accNo = plexSeqInfo.getAccessionNumber();
                        int rowID = plexSeqInfo.getSeqNo();
                        switch (itsTabbedPane.getSelectedIndex()) {
                            case 0:
                                PPDefaultTableModel tabeleModel = (PPDefaultTableModel) itsPPMuxOligoPanel.getTable().getModel();
                                for (int i = 0; i < tabeleModel.getRowCount(); i++) {
                                    // Column 13 of the multiplexed oligo table holds the Integer
                                    // sequence id. The first matching row is selected and scrolled
                                    // to column 1.
                                    int seqID = (Integer) tabeleModel.getValueAt(i, 13);
                                    if (seqID == rowID) {
                                        itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                        Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
                                        itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
                                        break;
                                    }
                                }
                                // The set error is shown for this sequence whether or not a
                                // matching row was found.
                                itsMultiplexManager.showSetErrorAt(rowID);
                                break;
                            case 1:
                                List selectSeqInfo=new ArrayList();
                                List seqInfo=itsMultiplexManager.getSeqTooltips();
                                itsMultiplexManager.refreshSeqView(seqInfo);

                                break;
                            case 2:
                                itsBlastManager.refresh();
                                itsBlastPanel.setAccessionNumber(accNo);
                                if (itsBlastPanel.getModel().getRowCount() > 0) {
                                    itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                                }
                                break;
                            case 3:
                                itsPPlexMutantPanel.setAccessionNumber(accNo);
                                itsPPlexSNPPanel.setAccessionNumber(accNo);
                                enablePPlexMutantPanel(true);
                                itsPPlexMutationManager.refreshMutationTables();
                                break;
                            default:
                                break;
                        }
                    } else {
                        itsFeatureManager.clear();
                        itsBlastManager.clear();
                        itsSnpPanel.setAccessionNumber("");
                        itsBlastPanel.setAccessionNumber("");
                    }
                }
            } else {
                // This covers every app mode not handled above. Tab 0 refreshes the primer table
                // (except in mode 5) and then the mode's own assay panel; tab 1 is BLAST and tab 3
                // the features.
                switch (itsTabbedPane.getSelectedIndex()) {
                    case 0:
                        // Mode 5 skips the shared primer refresh; its SYBR Green panel is set up
                        // by its own case below.
                        if (itsApp.getAppMode() != 5) {
                            itsPrimerManager.refresh();
                        }
                        switch (itsApp.getAppMode()) {
                            case 0:
                                itsBeaconAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsBeaconManager.refreshSelectedProbes();
                                break;
                            case 1:
                                itsTaqManAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsTaqManManager.showSelectedStatus();
                                break;
                            case 3:
                                itsAlphaAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsAlphaProbeManager.refreshProbeTable();
                                break;
                            case 4:
                                itsFRETAssayPnl.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsFRETManager.showSelectedSeqResult();
                                break;
                            case 5:
                                // hasSeqID is true only when a sequence is selected and has a SYBR
                                // Green record; seqInfoID stays -1 otherwise.
                                int seqInfoID=-1;boolean hasSeqID=false;
                                List seqNoList=getSelectedSeqInfo();
                                if(seqNoList!=null){
                                    if(!seqNoList.isEmpty()){
                                        SeqInfo seqInfo=(SeqInfo)seqNoList.get(0);
                                        seqInfoID=seqInfo.getSeqNo();
                                    }
                                    if(seqInfoID!=-1){
                                        hasSeqID=itsSYBRGreenManager.hasSeqRecord(seqInfoID);
                                    }

                                }
                                itsSYBRPanel.setSenseMutant(hasSeqID);
                                itsSYBRPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                                itsSYBRGreenManager.resetState();
                                itsSYBRPanel.getTable().getTableHeader().setReorderingAllowed(false);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsBlastManager.refresh();
                        if (itsBlastPanel.getModel().getRowCount() > 0) {
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                        }
                        // Tab 1, tab 3 and any other unlisted tab return here, skipping the SNP
                        // refresh that follows the switch.
                        return;
                    case 2:
                        // Tab 2 has no work of its own; it only reaches the SNP refresh after the
                        // switch.
                        break;
                    case 3:
                        itsFeaturePanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                        itsFeatureManager.refreshFeatures();
                        itsFeaturePanel.setStatusLabelTxt(itsFeatureManager.getStatusText(itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        return;
                    default:
                        return;
                }
                // Only tabs 0 and 2 get this far, because every other case in the switch above
                // returns. So the SNP panel and feature refresh follow only a primer/assay reload
                // or an empty tab 2.
                itsSnpPanel.setAccessionNumber(aSeqInfo.getAccessionNumber());
                itsFeatureManager.refresh();

            }
        }
    }

  /**
   * Recomputes the enabled state of menu and toolbar actions from the selected tab, the selected
   * sequences and the status columns of the selected row. Every early return leaves the remaining
   * actions exactly as the previous call set them.
   */
  private void updateActionState(){
    
    //If the current tab is Aligned sequence then disable printing actions
    if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
      // There is no return here; every later step still runs for the selected row.
      itsBeaconPrintAction.setEnabled(false);
      itsTaqManPrintAction.setEnabled(false);
      itsFretPrintAction.setEnabled(false);
      itsSYBRGreenPrintAction.setEnabled(false);
        itsMicroPrintAction.setEnabled(false);
    }
    // With nothing selected, the accession label and all other actions keep their previous state.
    List selSeqInfoLst = getSelectedSeqInfo();
    //If no sequences selected, then return
    if(selSeqInfoLst.isEmpty())
      return;
    //For  displaying Accession number in tool bar
    SeqInfo dispSeqInfo = (SeqInfo)selSeqInfoLst.get(0);
    itsAccnNumLabel.setText(dispSeqInfo.getAccessionNumber());
    int appMode = itsApp.getAppMode();
    // This single selected row supplies every status column read below.
    int row = itsSearchStatusTbl.getSelectedRow();
    String primerSearchStatus = row < 0 ? null : (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                 TableColumns.PRIMER_STATUS_COL);
    // A null primer status (or no selected status row) stops here, before the probe, blast and
    // mode-specific actions are touched.
    if (primerSearchStatus == null) return;
    if (primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
        primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
      // Statuses [0] and [3] are treated alike here. Printing mode 1 is used only when exactly one
      // row is selected.
      setPrimerCopyAction(false);
      setPrintingActions(0);
    }
    else {
      setPrimerCopyAction(true);
      int selFRows = itsSearchStatusTbl.getSelectedRowCount();
      if (selFRows == 1)
        setPrintingActions(1);
      else
        setPrintingActions(0);
    }

    // A null probe status also stops here, so the blast and mode actions below keep their previous
    // state.
    String probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                TableColumns.PROBE_STATUS_COL);
    if (probeSearchStatus == null) return;
    if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
        probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsCopyProbeAction.setEnabled(false);
    }
    else {
        itsCopyProbeAction.setEnabled(true);
    }
    String blastSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                TableColumns.blastStatusCol(appMode));
    // Status [0] disables blast details, results and cross homology. Any other status enables all
    // three.
    if (blastSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
      itsBlastDetailSequence.setEnabled(false);
      itsBlastResultAction.setEnabled(false);
      itsCrossHomologyAction.setEnabled(false );
    }
    else {
      itsBlastDetailSequence.setEnabled(true);
      itsBlastResultAction.setEnabled(true);
      if (blastSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsCrossHomologyAction.setEnabled(true);
      }
      else {
        itsCrossHomologyAction.setEnabled(true);
      }

    }
      String secStruc = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                   TableColumns.SEC_STRUCT_STATUS_COL);
    // Secondary structure details are disabled only for status [0].
    if (secStruc.equals(GeneralConstants.SEARCH_STATUS[0])) {
        itsTempSecStructDetailsAction.setEnabled(false);
   
    }else{
        itsTempSecStructDetailsAction.setEnabled(true);
    }

    // The primer pair, amplicon, probe, beacon and TaqMan blast actions end up enabled on every
    // path through this block. Only the FRET probe blast differs: it needs a single selected
    // sequence, a primer status other than [0] or [3], and a FRET status other than [0] or [3].
    if (!primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) &&
        !primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) &&
        selSeqInfoLst.size() == 1) {

      itsPPairBlastAction.setEnabled(true);
      itsAmpliconBlastAction.setEnabled(true);
      itsProbeBlastAction.setEnabled(true);

      row = itsSearchStatusTbl.getSelectedRow();
      String ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
          TableColumns.BEACON_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsBeaconProbeBlastAction.setEnabled(true);
      }
      else {
        itsBeaconProbeBlastAction.setEnabled(true);
      }

      ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row, TableColumns.TAQMAN_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsTaqManProbeBlastAction.setEnabled(true);
      }
      else {
        itsTaqManProbeBlastAction.setEnabled(true);
      }

      ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
          TableColumns.FRET_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          itsFRETProbeBlastAction.setEnabled(false);
      }
      else {
          itsFRETProbeBlastAction.setEnabled(true);
      }
    }
    else {
      itsPPairBlastAction.setEnabled(true);
      itsAmpliconBlastAction.setEnabled(true);
      itsProbeBlastAction.setEnabled(true);
      itsBeaconProbeBlastAction.setEnabled(true);
      itsTaqManProbeBlastAction.setEnabled(true);
      itsFRETProbeBlastAction.setEnabled(false);
    }

    SeqInfo firstSeqInfo = (SeqInfo)getSelectedSeqInfo().get(0);

    // Blast results are refreshed only while the blast panel is the selected tab.
    if (itsBlastPanel != null && itsTabbedPane.getSelectedComponent() != null &&
        itsTabbedPane.getSelectedComponent().equals(itsBlastPanel) ) {
        String mutantName="";
        // In mode 108 the mutant-specific result is shown only off the multiplexed tab and when
        // the trimmed mutant name is non-empty. A blank or whitespace-only name falls back to the
        // whole-sequence result.
        if(itsApp.getAppMode() == 108) {
            mutantName = ((String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                        TableColumns.MUTANT_NAME_COL)).trim();
            if ( (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.
                    getValue("MULTIPLEXED_TAB"))) &&
                    !mutantName.equals("")) {
                int mutantFeatureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
                itsBlastManager.showMutantBlastResult(mutantFeatureNo);
            }
            else {
               itsBlastManager.showBlastResult();
            }
        }
        else{
             itsBlastManager.showBlastResult();
        }


       // After the results are reloaded, the first row is preselected, but only when at least one
       // row exists.
       if(itsBlastPanel.getModel().getRowCount() >0){

      itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
  }
    }
    // These are all reset before the scan below, so an action stays enabled only if its header row
    // is present this time.
    itsBlastDetailPrimer.setEnabled( false );
    itsBlastDetailAmplicon.setEnabled( false );
    itsBlastDetailBeaconProbe.setEnabled( false );
    itsBlastDetailTaqManProbe.setEnabled( false );
    itsBlastDetailFRETProbe.setEnabled( false );


    // Each detail action is enabled only if the blast table has a row whose first column matches
    // its header, ignoring case and with more than one character; the row's oligo number ("Sense Primer 2") is not part of it.
    for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
     String rowHeader = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString().replaceFirst(" \\d+$", "");
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER")))) {
       itsBlastDetailPrimer.setEnabled( true );
      }
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER")))) {
      itsBlastDetailAmplicon.setEnabled( true );
      }
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER")))) {
          itsBlastDetailSequence.setEnabled(true);
      }
     
      // The same PROBE_BLAST_ROW_HEADER row enables a different detail action per mode: 0 enables
      // beacon, 1 enables TaqMan and 4 enables FRET.
      if(appMode == 0 ){
        if ((rowHeader.length() > 1) &&
                (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
       
        itsBlastDetailBeaconProbe.setEnabled( true );
      }
      }
    if(appMode == 1 ){
        if ((rowHeader.length() > 1) &&
                (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
      itsBlastDetailTaqManProbe.setEnabled( true );
      }
    }
        if(appMode == 4){
            if ((rowHeader.length() > 1) &&
                    (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
                itsBlastDetailFRETProbe.setEnabled( true );
            }
        }

  }

    // Modes 0 and 1 also treat status [5] as unusable. Modes 99, 102 and 107 instead treat an
    // empty status string as unusable.
    switch (appMode) {
      case 1:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.TAQMAN_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[5])) {
          setTaqManAction(false);
        }
        else {
          setTaqManAction(true);
        }

        // Tab index 2 is matched by position, not by title. There the probe actions follow column
        // 1 of the row, replacing the decision just made, and alignment is disabled. Otherwise
        // alignment needs more than one selected sequence, and multiplex TaqMan search needs 2 to
        // 5. For example, 3 selected enables both, while 6 enables alignment only.
        if (getSeqInfoTabPane().getSelectedIndex() == 2) {
          String primerPrimerScreen = (String)itsSearchStatusTbl.getModel().getValueAt(row,
              1);
          if (primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[0]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[3]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[5])) {
            setTaqManAction(false);
          }
          else {
            setTaqManAction(true);
          }
          itsPerformAlignmentAction.setEnabled(false);
        }
        else {
          if(getSelectedSeqInfo().size()>1){
          itsPerformAlignmentAction.setEnabled(true);
          if(getSelectedSeqInfo().size()<=5){
              itsMuxTaqManSearchAction.setEnabled(true);
          }
          else{
               itsMuxTaqManSearchAction.setEnabled(false);
          }
          }
          else{
            itsPerformAlignmentAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
          }
          itsMultiplexTaqAction.setEnabled(true);
        }
        break;
      case 0:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.BEACON_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[5])) {
          setBeaconAction(false);
        }
        else {
          setBeaconAction(true);
        }

        if (getSeqInfoTabPane().getSelectedIndex() == 2) {
          String primerPrimerScreen = (String)itsSearchStatusTbl.getModel().getValueAt(row,
              1);
          if (primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[0]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[3]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[5])) {
            setBeaconAction(false);
          }
          else {
            setBeaconAction(true);
          }
          itsPerformAlignmentAction.setEnabled(false);
        }
        else {
          if(getSelectedSeqInfo().size()>1){
          itsPerformAlignmentAction.setEnabled(true);
          if(getSelectedSeqInfo().size()<=5){
              itsMuxTaqManSearchAction.setEnabled(true);
          }
          else{
               itsMuxTaqManSearchAction.setEnabled(false);
          }
          }
          else{
            itsPerformAlignmentAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
          }
          itsMultiplexBeaconAction.setEnabled(true);
        }
        break;
      case 99:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.length() == 0) {
          setMLPAAction(false);
        }
        else {
          setMLPAAction(true);
        }
          // On the group analysis tab, the tab-change handler runs with false right after the
          // probe actions are set.
          if (itsSeqInfoTabPane.getSelectedIndex() ==
                  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
              setActionOnMLPATabChange(false);
          }
          break;
      case 102:    
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.length() == 0) {
          setPamArrayAction(false);
        }
        else {
          setPamArrayAction(true);
        }
          if (itsSeqInfoTabPane.getSelectedIndex() ==
                  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
              setActionOnPamArrayTabChange(false);
          }
      
          break;
      case 3:
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.ALPHA_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          setAlphaProbeAction(false);
        }
        else {
          setAlphaProbeAction(true);
        }
          break;

      case 4:
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.FRET_STATUS_COL);
          if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          setFRETAction(false);
        }
        else {
          setFRETAction(true);
        }
          break;
        case 5:
            probeSearchStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    TableColumns.BEACON_STATUS_COL);
            if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
                    || probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
                setSYBRGreenAction(false);
            } else {
                setSYBRGreenAction(true);
            }
            break;
            
        case 107:
            probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                    TableColumns.PROBE_STATUS_COL);
            if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
                    probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
                    probeSearchStatus.length() == 0) {
                setNEATAction(false);
            } else {
                setNEATAction(true);
            }
            if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                setActionOnNEATTabChange(false);
            }
            break;
        case 2:
            // On tab 2 the break skips the exon combination checks, so those two actions keep
            // their previous state.
            if(getSeqInfoTabPane().getSelectedIndex() == 2){
                itsPerformAlignmentAction.setEnabled(false);
                break;
            }
            if(getSelectedSeqInfo().size()>1){
                itsPerformAlignmentAction.setEnabled(true);
                if(getSelectedSeqInfo().size()<=5){
                    itsMuxTaqManSearchAction.setEnabled(true);
                }
                else{
                    itsMuxTaqManSearchAction.setEnabled(false);
                }
            }
            else{
                itsPerformAlignmentAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
            }

            SeqInfo seqInfo = (SeqInfo) getSelectedSeqInfo().get(0);
            // Exon combinations can only be viewed when the sequence has some
            if(AppData.getInstance().getExonCombinations(seqInfo.getSequenceId()).isEmpty()){
                itsSpliceVProbeSearchAction.setEnabled(true);
                itsViewExonCombinationAction.setEnabled(false);
            }else{
                itsSpliceVProbeSearchAction.setEnabled(true);
                itsViewExonCombinationAction.setEnabled(true);
            }
            break;
        default:
            break;

    }
    // These run for every mode, after the switch.
    disableSnp(); 
    updateOverLookSnpActionState();

    // JTable returns -1 when no aligned subsequence row is selected.
    int selectedRowNum = itsAlignedSubSeqPanel.getTable().getSelectedRow();
    setALNBLASTActions(selectedRowNum);
    probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
    
    // A null probe status skips the probe list, structure and error button updates as well as the
    // final tab-change calls.
    if (probeSearchStatus == null) return;
    
    // The error button depends on the status. Status [0] always disables it. Status [3], like any
    // usable status, enables it only when the probe manager reports errors.
    if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsAllProbesAction.setEnabled(false);
        itsProbeStructAction.setEnabled(false);
        if(probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])){
            if(itsProbeManager.hasErrors())
                itsShowErrorBtnAction.setEnabled(true);
                else
                itsShowErrorBtnAction.setEnabled(false);
        }else
        itsShowErrorBtnAction.setEnabled(false);
    }
    else {
        itsAllProbesAction.setEnabled(true);
        itsProbeStructAction.setEnabled(true);
        if(itsProbeManager.hasErrors())
            itsShowErrorBtnAction.setEnabled(true);
        else
            itsShowErrorBtnAction.setEnabled(false);
    }
    
    // These repeat the tab-change calls made in the switch. They run after the probe-status block,
    // so their settings are the last applied for modes 102, 99 and 107 on the group analysis tab.
    if(itsApp.getAppMode() == 102 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnPamArrayTabChange(false);
        
        
    }
     if(itsApp.getAppMode() == 99 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnMLPATabChange(false);
        
        
    }    
    if(itsApp.getAppMode() == 107 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnNEATTabChange(false);
    }      
  }

	
	
	/**
	 * This does nothing unless an aligned sequence is selected and exactly one row is selected.
	 * Later blocks override earlier ones, so their order matters. The status cells must hold
	 * Strings.
	 */
	final void setALNBLASTActions(int aSelectedRow) {
		if (isAligedSeqSelected()
				&& itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
			// Column holding the design status of the sub sequence
			int aColNo = 3;
			// In mode 5 the status sits in column 2 instead of 3.
			if (getApp().getAppMode() == 5) {
				aColNo = 2;
			}

			JTable aTable = itsAlignedSubSeqPanel
					.getTable();
			// With no sub sequence selected, the first row is read, as getALNSelectedSeqNo does.
			aSelectedRow = aSelectedRow < 0 ? 0 : aSelectedRow;

			if (aTable.equals(itsAlignedSubSeqPanel.getTable())) {
				if (((String) aTable.getValueAt(aSelectedRow, aColNo)).equals(
						"<HTML><U>Complete</U></HTML>")
						|| ((String) aTable.getValueAt(aSelectedRow, aColNo)).equals(
								"Complete")) {
					itsCrossHomologyAction.setEnabled(true);
				} else {
					itsCrossHomologyAction.setEnabled(false);
				}

			}
			
			if(isALNProbeResultExists){				
 			itsProbeBlastAction.setEnabled(true);
			itsBeaconProbeBlastAction.setEnabled(true);
			itsTaqManProbeBlastAction.setEnabled(true);
			if (getApp().getAppMode() == 0
					|| getApp().getAppMode() == 1) {
				itsAmpliconBlastAction.setEnabled(true);
				
			}
			}
			else{
				itsProbeBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsBeaconProbeBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				if (getApp().getAppMode() == 0
						|| getApp().getAppMode() == 1) {
					itsAmpliconBlastAction.setEnabled(false);
					
				}	
			}

				if(isALNPrimerResultExists){
					itsPPairBlastAction.setEnabled(true);
					if (getApp().getAppMode() == 2) {
						itsAmpliconBlastAction.setEnabled(true);
					}
				}else{
					itsPPairBlastAction.setEnabled(false);
					if (getApp().getAppMode() == 2) {
						itsAmpliconBlastAction.setEnabled(false);
					}	
				}

			// This only ever enables the action; it is never disabled here.
			if(isALNProbeResultExists){
				itsMuxStdProbeAction.setEnabled(true);
			}

			String aSeqDef = (String) aTable.getModel().getValueAt(
					aSelectedRow, 1);
			// This check runs after the result flags and overrides them for these four actions. An
			// empty status, STATUS_VALUES[3] or STATUS_VALUES[0] disables them even when results
			// exist.
			if (aSeqDef.length() != 0 && !aSeqDef.equals(GeneralConstants.STATUS_VALUES[3])
					&& !aSeqDef.equals(GeneralConstants.STATUS_VALUES[0])) {
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);

			} else {
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			}

			// In mode 108, amplicon and primer pair BLAST always end up disabled, whatever the
			// checks above set.
			if (itsApp.getAppMode() == 108) {
				itsAmpliconBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
			}

		}

	}

	private void showResultsForMSA() {

		// The status count below reads the last column by view index, so columns must not be
		// reordered.
		itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);

		List aSelectedSeqList = getSelectedSeqInfo();

		if (aSelectedSeqList.isEmpty()) {
			return;
		}

		SeqInfo aSeqInfo = (SeqInfo) aSelectedSeqList.get(0);

		itsOligoTblPanel.setAccessionNumber(aSeqInfo.getAccessionNo());

		try {

			Vector aSubSeqVector = AppContext.itsSeqModule.getAlignedSubSeqVector(aSeqInfo
					.getSeqNo(), getApp().getAppMode());
			isALNPrimerResultExists = ((SequenceDbAccess)AppContext.itsSeqModule).isPrimerResultExists();
			isALNProbeResultExists = ((SequenceDbAccess)AppContext.itsSeqModule).isProbeResultExists();
			
			// itsALNVector now refers to this same Vector, so the removal below also shortens it,
			// and rows read from it later line up with the table model.
			itsALNVector = aSubSeqVector;
			
			// The old row is read before the model is replaced, because a full data-changed event
			// clears the JTable selection.
			int oldRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			
			// The last element is dropped before the vector becomes the table model. An empty
			// vector makes remove(-1) throw, and the catch below then skips the rest of the
			// refresh.
			aSubSeqVector.remove(aSubSeqVector.size()-1);
			itsAlignedSubSeqPanel.getModel().setModel(
					aSubSeqVector);
			( (PDefaultTableModel) (itsAlignedSubSeqPanel
					.getTable().getModel())).fireTableDataChanged();
			
			// Keep the previous selection when that row still exists
			if((oldRow >= 0) && (oldRow<itsAlignedSubSeqPanel			.getTable().getRowCount())){
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(
						oldRow, oldRow);
			}
			else{
				itsAlignedSubSeqPanel			.getTable().addRowSelectionInterval(0, 0);
			}

			java.util.List aSeqList = AppContext.itsSeqModule
					.getAlignedSeqInfo(aSeqInfo.getSeqNo());

			Vector aIncludeVector = new Vector();
			Vector aExculdeVector = new Vector();

			AlignedSeqInfo aSubSeqInfo = new AlignedSeqInfo();

			int aTotalSeq = aSeqInfo.getSeqNo();

			int aSeqCount = -1;

			int aAuthoredSeq = 0;

			// App mode maps to the manager's mode: 1 to 1, 2 to 2, 5 to 3, 108 to 4, and any other
			// mode to 0.
			int aApplicationMode = 0;
			if (getApp().getAppMode() == 1) {
				aApplicationMode = 1;
			} else if (getApp().getAppMode() == 2) {
				aApplicationMode = 2;
			} else if (getApp().getAppMode() == 5) {
				aApplicationMode = 3;
			}
			else if (getApp().getAppMode() == 108) {
				aApplicationMode = 4;
			}

			int aSeqStatus = MSADataManager.getInstance().getSetStatus(
					aTotalSeq, aApplicationMode);

			itsSeqDocument.setSeqStatus(aSeqStatus);

			// The last entry of the list is not sorted into the include and exclude lists
			for (int i = 0; i < aSeqList.size() - 1; i++) {
				int aSeqAccNum = ((AlignedSeqInfo) aSeqList
						.get(i)).getSeqNo();

				int aAuthoredStatus = MSADataManager
						.getInstance()
						.getAuthoredStatus(aSeqAccNum, aApplicationMode);

				if (aAuthoredStatus == 8
						|| aAuthoredStatus == 10
						|| aAuthoredStatus == -1) {
					aExculdeVector.add(aSeqList.get(i));
				} else {
					aIncludeVector.add(aSeqList.get(i));
				}

			}

			aSubSeqInfo = (AlignedSeqInfo) aSeqList
					.get(aSeqList.size() - 1);
			if (aSeqList.size() == 0) {
				return;
			}

			itsSeqDocument.setAlignedSeqInfoList(aSeqList);
			itsSeqDocument.setExcludedSeqs(aExculdeVector);
			itsSeqDocument.setIncludedSeqs(aIncludeVector);

			// This must follow setExcludedSeqs, since the width is computed from the excluded list
			// as well as the selected one.
			initSeqIDLen();

			itsSeqDocument.setSubSeqInfo(aSubSeqInfo);
			setDataInSeqDocument(aSeqStatus);
			long aStartTime = System.currentTimeMillis();
			long aEndTime = System.currentTimeMillis();

			// Status 2 or 6 means a minimal set exists. For example, 10 minimal rows with 3 marked
			// "N" show Identified: 7 and Un identified: 3. The total comes from the sub sequence
			// table, not the minimal table.
			if (aSeqStatus == 2
					|| aSeqStatus == 6) {
				itsAltAssaysAction.setEnabled(false);
				itsSeqDocument.setMinimalSetAvailable(true);
				setDataInProbeMatrixPanel();
				itsProbeMatrixPanel.repaint();
				itsProbeMatrixPanel.updateUI();
				int aTotalRow = itsAlignedSubSeqPanel.getTable().getRowCount();
				int aMinRow = (itsMinProbeTbl.getRowCount());
				int aStatus = itsMinProbeTbl.getColumnCount() - 1;
				// Rows marked "N" in the last column are counted as unidentified
				itsUnIdentifiedSeq = 0;
				for (int i = 0; i < aMinRow; i++) {
					if (itsMinProbeTbl.getValueAt(i, aStatus).equals("N")) {
						itsUnIdentifiedSeq = itsUnIdentifiedSeq + 1;
					}
				}
				int aIdentifiedSeq = aMinRow - itsUnIdentifiedSeq;

				itsTotalNoSeqLbl.setText(TOTAL_SEQ_STR + aTotalRow);
				itsTotalIdetifySeqLbl.setText(IDENTIFIED_STR + aIdentifiedSeq);
				itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED
						+ itsUnIdentifiedSeq);
				itsAlternateMinSetAction.setEnabled(true);
			} else {
				itsSeqDocument.setMinimalSetAvailable(false);

				itsAltAssaysAction.setEnabled(true);
				itsAlternateMinSetAction.setEnabled(false);
				setDataInProbeMatrixPanel();
			

			
				itsTotalNoSeqLbl.setText(" ");
				itsTotalIdetifySeqLbl.setText(" ");
				itsTotalNonIdetifySeqLbl.setText(" ");
			}

			// The manager is chosen by app mode: 0 beacon, 1 TaqMan, 5 SYBR Green, 108 capture
			// probe, and anything else the generic probe manager.
			java.util.List aMinimalProbeInfoList = new ArrayList();
			if (getApp().getAppMode() == 0) {
				aMinimalProbeInfoList = itsBeaconManager
						.buildOligoTableObjects(aSeqInfo.getSeqNo());
			} else if (getApp().getAppMode() == 1) {
				aMinimalProbeInfoList = itsTaqManManager
						.getAllOligoTableObjects(aSeqInfo.getSeqNo(), aSeqStatus);
			} else if (getApp().getAppMode() == 5) {
				aMinimalProbeInfoList = itsSYBRGreenManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo(), aSeqStatus);
			}
			else if (getApp().getAppMode() == 108) {
				aMinimalProbeInfoList = itsCaptureProbeManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo());

			}
			else {
				aMinimalProbeInfoList = itsProbeManager
						.getProbesForSeq(aSeqInfo.getSeqNo(), aSeqStatus);
			}

			itsSeqDocument.setMinimalProbeInfoList(aMinimalProbeInfoList);

			itsSeqDocument.setSeqStatus(aSeqStatus);

			itsOligoTblPanel.setOligoObjList(aMinimalProbeInfoList);
			itsOligoTblPanel.adjustProbeBtn();
			itsOligoTblPanel.adjustPrimerBtn();

			
			
			setProbeRatingStatus(itsOligoTblPanel.getModel(), itsAlignedSubSeqPanel.getModel());

			// The divider position is re-applied so the right-hand component swap keeps it where
			// it was.
			int i = aTopSplitPane.getDividerLocation();

			aTopSplitPane.setDividerLocation(i);
			aTopSplitPane.setRightComponent(itsAlignedSubSeqPanel);

			itsConsensusViewAction.setEnabled(true);

			// The reference label shows the seq no of the selected sub sequence

			int aRow = itsAlignedSubSeqPanel.getTable()
					.getSelectedRow();

			// With no selection, row 0 is used. An empty sub sequence vector then throws, which is
			// caught below.
			aRow = (aRow < 0) ? 0 : aRow;

			Vector aVector = (Vector) itsALNVector
					.get(aRow);

			Integer aSeqNo = (Integer) aVector
					.get(SEQNO_INDEX_ALN_SUB_SEQ);

			int aSuSeqNo = aSeqNo.intValue();

			String aSeqRef = String.valueOf(aSeqNo.intValue());
			
			itsAccnNumLabel.setText(aSeqRef);

			String aAccessionNumber = (String) itsAlignedSubSeqPanel
					.getTable().getValueAt(aRow, 0);

			itsOligoTblPanel.setAccessionNumber(aAccessionNumber);

			itsAlignedSubSeqPanel.setFirstRowSelected();

			itsAlignedSubSeqPanel.sort();

		} catch (Exception aEx) {
			aEx.printStackTrace();
		}

	}

	/**
	 * The ID column is the longest selected or excluded name plus 4, at least 15. For example, a
	 * longest name of 9 gives 15 and one of 20 gives 24. MsaData.seqIdLen is static, so this width
	 * applies to every user of it.
	 */
	private void initSeqIDLen() {
		int aSeqNameMaxLen = 0;
		// Loop for selected sequences
		for (int i = 0; i < itsSeqDocument.getSelectedSeqs().size(); i++) {
			String aSeqName = ((AlignedSeqInfo) (itsSeqDocument.getSelectedSeqs()
					.get(i))).getSeqName();
			if (aSeqNameMaxLen < aSeqName.length()) {
				aSeqNameMaxLen = aSeqName.length();
			}
		}

		// Loop for excluded sequences
		for (int i = 0; i < itsSeqDocument.getExcludedSeqs().size(); i++) {
			String aSeqName = ((AlignedSeqInfo) (itsSeqDocument.getExcludedSeqs()
					.get(i))).getSeqName();
			if (aSeqNameMaxLen < aSeqName.length()) {
				aSeqNameMaxLen = aSeqName.length();
			}

		}

		MsaData.seqIdLen = aSeqNameMaxLen + 4;
		if (MsaData.seqIdLen < 15) {
			MsaData.seqIdLen = 15;
		}

	}

	

	/**
	 * Sequence type 7 means an aligned sequence. Otherwise the mutant status panel is used only
	 * when not on the multiplexed tab and the BE indicator is non-empty, which can happen only in
	 * mode 108.
	 */
	private void showSelectedSeqResults() {
		List aSelectedSeqList = getSelectedSeqInfo();

		if (aSelectedSeqList.size() == 0) {

			// In mode 2 an empty selection puts a blank panel in place of the exon probe panel.
			if (itsApp.getAppMode() == 2) {

				itsFeaturePanel.addExonProbePanel(new JPanel());

				itsFeaturePanel.updateUI();
			}
			return;

		}

		SeqInfo aSeqInfo = (SeqInfo) aSelectedSeqList.get(0);
		String aAccesionNo = aSeqInfo.getAccessionNo();

		try {

			if (AppContext.itsSeqModule.getSeqType(aSeqInfo
					.getSeqNo()) == 7) {

				isAligedSeqSelected = true;
				loadSelectedTabResults();

			} else {

				isAligedSeqSelected = false;

				String aBEIndicator = "";

				if (itsApp.getAppMode() == 108) {
					// This needs a selected row in the search status table.
					aBEIndicator = ((String) itsSearchStatusTbl.getModel()
							.getValueAt(
									itsSearchStatusTbl.getSelectedRow(),
									TableColumns.BE_INDICATOR_COL)).trim();
				}

				if ((itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
						&& !aBEIndicator.equals("")) {

					updateMutantSeqSearchStatusPanel(aSeqInfo);
					int aSelectedRow = itsMutantSeqSearchStatusPanel
							.getSelectedFeatureNo();
					loadSelectedTabResults(aSelectedRow);

					updateActionState();
					viewSeqDetails(aSelectedRow);
				} else if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					int aSelectedMuxRow = getSelectedMUXSetFeatureNo();
					if (aSelectedMuxRow != -1) {
						loadSelectedTabResults(aSelectedMuxRow);
					} else {
						loadSelectedTabResults();
					}
				} else {
					isAligedSeqSelected = false;
 			    ((ADProbePanel) itsProbePanel).setToolTip(aAccesionNo);
					itsSnpPanel.setToolTip(aAccesionNo);
					((ADProbePanel) itsProbePanel)
							.setAccessionNumber(aAccesionNo);

					itsAccnNumLabel.setText(aSeqInfo.getAccessionNo());
					loadSelectedTabResults();

					itsConsensusViewAction.setEnabled(false);
					viewSeqDetails();

				}

			}

			if (itsApp.getAppMode() == 108) {
				setPPlexAction();
				updatePPlexActionState();
			} else {
				updateActionState();
				setAction();
			}

			// This runs after the general action setup, so the Mux tab restrictions win.
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
				setMuxTabAction();
			}
		} catch (Exception aE) {
			aE.printStackTrace();
		}
	}

	// Disables the actions that do not apply on the Mux tab
	public void setMuxTabAction() {

		// With rows present, itsMuxStatusTbl needs a selected row whenever it has rows. Unlike the
		// aligned BLAST check, only an empty status or STATUS_VALUES[3] disables the actions here.
		if (itsMuxResultPanel.getTable().getRowCount() > 0) {
			itsMuxTaqManSearchAction.setEnabled(true);
			String aSeqDef = "";
			if (itsMuxStatusTbl.getRowCount() > 0) {
				aSeqDef = (String) itsMuxStatusTbl.getModel().getValueAt(
						itsMuxStatusTbl.getSelectedRow(), 1);
			}

			if (aSeqDef.length() != 0 && !aSeqDef.equals(GeneralConstants.STATUS_VALUES[3])) {
				itsMultiplexingAction.setEnabled(true);
				itsMultiplexTaqAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsTaqManPrintAction.setEnabled(true);
				itsTaqManPrintPreviewAction.setEnabled(true);
			} else {
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsTaqManPrintAction.setEnabled(false);
				itsTaqManPrintPreviewAction.setEnabled(false);
			}
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
		} else {
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMultiplexingAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);
			itsAmpliconBlastAction.setEnabled(false);
			itsTaqManProbeBlastAction.setEnabled(false);
			itsPPairBlastAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
			itsTaqManPrintAction.setEnabled(false);
			itsTaqManPrintPreviewAction.setEnabled(false);
		}

		// These actions are disabled unconditionally, after the row-dependent block.
		itsDeleteSequenceAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		itsTaqManSearchAction.setEnabled(false);
		itsManualTaqManAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsFindAction.setEnabled(false);

		itsTaqManMGBAction.setEnabled(false);
		itsManualTaqManMGBAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		itsViewSeqAction.setEnabled(false);
		itsBlastDetailSequence.setEnabled(false);

		itsCrossHomologyAction.setEnabled(false);
		its3GrpRBtn.setEnabled(false);
		its10GrpRBtn.setEnabled(false);
		itsSingleStrndRBtn.setEnabled(false);
		itsDblStrndRBtn.setEnabled(false);

		itsPrimerSecStructAction.setEnabled(false);
		itsTaqManSecStructAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsRemoveExonAction.setEnabled(false);
		itsOverLookSnpAction.setEnabled(false);
		itsTempSecStructLoadAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);

		itsPerformAlignmentAction.setEnabled(false);
		itsMakeDupSeqAction.setEnabled(false);
	}

	/****************************************************************************************
	 * The method defined in <code>TopFrame.java</code>
	 * @see com.braderen.oligoproject.general.gui.TopFrame#showResultsPerSeq()
	 ****************************************************************************************/
	@Override
	public void showResultsPerSeq() {
		// The wait cursor is shown during the refresh. showSelectedSeqResults catches its own
		// exceptions, so the default cursor below is normally restored.
		Cursor aCurrent = new Cursor(Cursor.WAIT_CURSOR);
		setCursor(aCurrent);

		if (!(getSelectedSeqInfo().isEmpty())) {
			showSelectedSeqResults();
		} else {
			clearPreviousResults();
			setAction(); // with no row selected the actions of a selected sequence are off
			setPrintingActions(0); // the reports are of the one selected sequence
		}

		aCurrent = new Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(aCurrent);
	}

  /**
   * Resets every result manager and panel before a new sequence is loaded. Every field used here
   * must already be set, except the oligo table and mutant BLAST panel, which are null-checked.
   */
  private void clearPreviousResults()
  {
    itsAccnNumLabel.setText("");

    itsPrimerManager.clearResults();
    itsFeatureManager.clearResults();

    itsBeaconManager.clearResults();
    itsTaqManManager.clearResults();

    itsBlastManager.clearResults();
    itsAlphaProbeManager.clearResults();
    itsFRETManager.clearResults();
    itsCaptureProbeManager.clearResults();

    itsBeaconOptPrimerManager.clearResults();
    itsTaqManOptPrimerManager.clearResults();

    itsFRETOptPrimerManager.clearResults();

    itsPamArrayOptPrimerManager.clearResults();

    itsSeqManager.clearSequences();

    itsSYBRGreenManager.clearResults();

    itsPPlexPrimerManager.clearResults();
    itsPPlexMutationManager.clearMutationPanels();

    // The mutant panel stays disabled until a new search fills the mutation panels cleared above.
    enablePPlexMutantPanel(false);

    // Blanks the accession number shown on each panel. The probe and PrimerPlex primer panels are
    // cast, so they must hold ADProbePanel and PPlexPrimerPanel instances or this throws
    // ClassCastException.
    itsBeaconAssayPnl.setAccessionNumber("");
    itsTaqManAssayPnl.setAccessionNumber("");
    itsAlphaAssayPnl.setAccessionNumber("");
    itsFRETAssayPnl.setAccessionNumber("");
    itsBlastPanel.setAccessionNumber("");
    itsSnpPanel.setAccessionNumber("");
    itsPamArrayAssayPnl.setAccessionNumber("");
    itsFeaturePanel.setAccessionNumber("");
    itsFeaturePanel.setStatusLabelTxt("");
    itsSYBRPanel.setAccessionNumber("");
    ((ADProbePanel)itsProbePanel).setAccessionNumber("");

    if (itsOligoTblPanel != null) {
      itsOligoTblPanel.setAccessionNumber("");
      itsOligoTblPanel.setOligoStatus("Not Perform", GeneralConstants.defaultStatus[0]);
    }

    itsProbeManager.clearTable();

    itsMLPAMutationManager.clearResults();
    itsMutationPanel.setAccessionNumber("");

    itsMLPAManager.clearResults();
    itsMLPAProbePanel.setAccessionNumber("");

    itsPamArrayManager.clearAllTables();
    itsMLPAProbePanel.setError("");
    itsPamArrayAssayPnl.setAccessionNumber("");
    itsPamArrayAssayPnl.setStatus("");

    itsNEATManager.clearTables();
    itsNEATProbePanel.setAccessionNumber("");

    itsMLPASnpPanel.setAccessionNumber("");
    itsPPlexMutantPanel.setAccessionNumber("");
    itsPPlexSNPPanel.setAccessionNumber("");
    itsMutantSeqSearchStatusPanel.setAccessionNumber("");

    ((PPlexPrimerPanel)itsPPlexPrimerPanel).setAccessionNumber("");
    itsPrimerPlexOligoPanel.setAccessionNumber("");

    // This panel may be absent, so it is only reset when it exists.
    if (itsMutantBlastPanel != null) {
      itsMutantBlastPanel.setMutantBaseText("");
      itsMutantBlastPanel.setMutantPositionText("");
      itsMutantBlastPanel.setAccessionNumber("");
    }

    // Empties the aligned view and its oligo rows, then repaints the sequence view so no stale
    // drawing remains.
    this.itsAlignedSubSeqPanel.clearView();
    if (itsOligoTblPanel != null)
      itsOligoTblPanel.getModel().deleteAllRows();
    itsSequencesView.repaint();
    // A ruler from 0 to 0 has no length, matching the now empty sequence view.
    itsSeqRuler.createRuler(0, 0);
    // Runs last, so the sequence document is rebuilt only after every view has been emptied.
    initSeqDocument();
  }

  /**
   * Like the end of clearPreviousResults, but also refreshes the probe matrix and keeps all other
   * results.
   */
  public void clearAlignedSubSeqPanel()
  {
    itsAlignedSubSeqPanel.clearView();
    itsOligoTblPanel.getModel().deleteAllRows();
    itsSequencesView.repaint();
    itsSeqRuler.createRuler(0, 0);
    setDataInProbeMatrixPanel();
    // Matched by exact tab title. indexOfTab gives -1 when no tab has that title, so renaming the
    // tab stops this branch from running while a tab is selected.
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
      itsViewButton.setEnabled(false);
      setPathogenSearchAction(false);
    }
  }


    /**
     * Sets the border and the status-bar hint for the hovered toolbar component. For a JButton, a
     * tooltip that matches none of the branches leaves the status bar as the base handler left it.
     * Any other source shows the mode message instead.
     */
    @Override
    protected void mouseEnteredOnToolbarButton(MouseEvent event) {

        // The same listener may be attached to components that are not buttons, so the type is
        // checked before casting.
        Object srcBtn = event.getSource();

        // The base handler runs only for JButton sources. Components that are not buttons skip it
        // and go straight to the mode message in the else branch.
        if (srcBtn instanceof JButton) {
            // This call comes before the lookups below, so a matching branch here writes the
            // status bar last and its text is what stays visible.
            super.mouseEnteredOnToolbarButton(event);
            JButton button = (JButton)srcBtn;
            // Disabled buttons get no border highlight, but they still get a status-bar hint from
            // the branches below.
            if (button.isEnabled()) {
                button.setBorderPainted(true);
            }

            // Every JButton that reaches this handler must carry a tooltip, because ttText is
            // compared below without a null check. Within each if/else chain the first equal value
            // wins. If two keys resolve to the same text in some locale, the earlier branch is the
            // one shown.
            String ttText = button.getToolTipText();

            // Set messages for tab-independent buttons
            if (ttText.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SYBR_EXPORT"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_CROSSSPECIES_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_TAXA_TAQMAN_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_EVALUATION_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_EVALUATION_TAQMAN"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_BEACON_SPECIES_EVALUATION")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_EVALUATION_BEACON"));
			else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_EVALUATION_BEACON"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SPECIES_BEACON_SEARCH")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_BEACON"));
			else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_CROSSSPECIES_BEACON"));
			else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_TAXA_BEACON_SEARCH")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_BEACON"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SYBR_SPECIES_EVALUATION")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_EVALUATION_SYBR"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_EVALUATION_SYBR"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SPECIES_SYBR_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_SYBR"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_CROSSSPECIES_SYBR_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_CROSSSPECIES_SYBR"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_TAXA_SYBR_SEARCH")))
                itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_TAXA_SYBR"));
			else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_SPECIES_CP_SEARCH")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_CP_PROBE_SEARCH"));
			else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_CP_SPECIES_EVALUATION")))
				itsStatusBar.setStatusBarLbl(MsaMessages.getString("STATUSBAR_SPECIES_EVALUATION_CP"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_ADD_PROBE")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PROBE"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_ADD_ASPE")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_ASPE"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_FRET"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET")))
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
            else if (ttText.equals(ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH")))
                    itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
            else if (ttText.equals(ALMenuBundle.getValue("TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT")))
                    itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_BATCH_RESULT"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BLAST"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PPAIR_BLAST")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PRIMER_PAIR_BLAST"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_AMPLICON_BLAST"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PROBE_BLAST")))
                itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_BLAST"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_FIND")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_LOAD_LOCAL_ALN")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_LOAD_LOCAL_ALN"));

            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_EXPORT_ALIGNMENT_OLIGOS"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_EXPORT_ALIGNMENT"));
            else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_PERFORM_ALIGNMENT"));
                else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_BEACON"));
               
                else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_TAQMAN"));
                else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_FRET"));
                
                else if (ttText.equals(MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER")))
                    itsStatusBar.setStatusBarLbl(MsaMsgBundle.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_SYBER"));
                


            // This starts a second, separate if/else chain that is evaluated after the first one.
            // A tooltip that matches a branch in both chains ends up showing this chain's text.
            // These branches can therefore not simply be merged into the chain above without
            // deciding which label should win.
            if (ttText.equals(MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_CROSS_HOMOLOGY"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PRIMER_EXPORT"));
            else if (ttText.equals(MSGBundle.getValue("TOOLTIP_PROBE_EXPORT")))
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PROBE_EXPORT"));

            else if (button.getToolTipText().equals(MsaMsgBundle.getString(
                     "TOOLTIP_TAXA_PROBE_SEARCH"))) {
                // Taxa probe search reads its hint from MsaMessages, while the tooltip comes from
                // MsaMsgBundle. The hint key has to exist in MsaMessages.
                itsStatusBar.setStatusBarLbl(MsaMessages.getString(
                     "STATUSBAR_TAXA_PROBE_SEARCH"));

            } else if (button.getToolTipText().equals(MsaMsgBundle.getString(
                     "TOOLTIP_SPECIES_PROBE_SEARCH"))) {
                // Same split as the taxa case: the tooltip is from MsaMsgBundle and the hint text
                // is from MsaMessages.
                itsStatusBar.setStatusBarLbl(MsaMessages.getString(
                     "STATUSBAR_SPECIES_PROBE_SEARCH"));
            }
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_EXPORT"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_EXPORT"));
            else if (ttText.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_RNA_EXPORT")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_EXPORT"));
            else if (button.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_MLPA_PROBE"));
            else if (button.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PROBE"));
            else if (button.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER")))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PRIMER"));
            else if (button.getToolTipText().equals((ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"))))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
            else if (button.getToolTipText().equals((ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"))))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
            else if (button.getToolTipText().equals((ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"))))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_PROBE_SEARCH"));
            else if (button.getToolTipText().equals((ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"))))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_DNA_PROBE_SEARCH"));
            else if (button.getToolTipText().equals((ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"))))
                        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_PROBE_SEARCH"));
            else if (button.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_EXPORT")))
                        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_EXPORT"));
            else if (button.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH")))
                        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_PROBE_SEARCH"));
            else if (button.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE")))
                        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_NEAT_PROBE"));
            else if (button.getToolTipText().equals(MenuBundle.getValue("UCSC_TOOLTIP")))
            		itsStatusBar.setStatusBarLbl(MenuBundle.getValue("STATUSBAR_LOAD_UCSC"));
            
            // Set messages for tab-dependent buttons
            else if (button.getToolTipText().equals(MSGBundle.getValue(
                                                        "TOOLTIP_CP_SEARCH"))) {
                // The set variant is shown only while the tab titled by MULTIPLEXED_TAB is
                // selected; any other tab gives the single-item text. indexOfTab returns -1 when
                // no tab has that title, and getSelectedIndex returns -1 when nothing is selected.
                // In that case the two values compare equal, and the set variant is shown.
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                        "STATUSBAR_CP_PROBE_SET"));
                else itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                          "STATUSBAR_CP_PROBE"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_PRIMER_SEARCH"))) {
                // Same tab test as the capture-probe search. The primer search hint switches
                // between the set text and the single-primer text depending on whether the
                // multiplexed tab is selected.
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                        "STATUSBAR_PRIMER_SET"));
                else itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                          "STATUSBAR_PRIMER"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_ASPE_SEARCH"))) {
                // Same tab test for ASPE search. The multiplexed tab selects the set wording, and
                // every other tab selects the single-search wording.
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                        "STATUSBAR_ASPE_SEARCH_SET"));
                else itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                          "STATUSBAR_ASPE_SEARCH"));
            } else if (button.getToolTipText().equals(ALMSGBundle.getValue(
                     "TOOLTIP_ADD_TAG"))) {
                // The tooltip key here is from ALMSGBundle, while both hint texts come from
                // MSGBundle. The tab test itself is the same as the branches above.
                if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
                        itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                        "STATUSBAR_ADD_TAG_SET"));
                 else itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                       "STATUSBAR_ADD_TAG"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_CP_EXPORT"))) {
                        // Shows one fixed hint regardless of the selected tab, even though it sits
                        // under the tab-dependent heading.
                        itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                                     "STATUSBAR_CP_EXPORT"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                        "TOOLTIP_MUX_EXPORT"))) {
                            // Fixed hint with no tab check; the multiplexed export label is shown
                            // on every tab.
                            itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                                         "STATUSBAR_MUX_EXPORT"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_CAPTURE_PROBE_BLAST"))) {
                    // Fixed hint with no tab check.
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                                 "STATUSBAR_CP_BLAST"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_CAPTURE_PROBE_AMPLICON_BLAST"))) {
                    // Fixed hint with no tab check.
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                                 "STATUSBAR_CP_AMPLICON_BLAST"));
            } else if (button.getToolTipText().equals(MSGBundle.getValue(
                     "TOOLTIP_AMP_CAPTURE_PROBE_BLAST"))) {
                    // Fixed hint with no tab check.
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue(
                                 "STATUSBAR_AMP_CP_BLAST"));
    		} else if (button.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_SET_DELETE"))){
    			// Fixed hint with no tab check. This is the last branch that maps a tooltip key to
    			// a different status key.
    			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
    		}
    			else if (button.getToolTipText().equals(ALMSGBundle.getValue(
                "MLPA_TOOLTIP_ADD_TAG"))) itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue(
                "MLPA_TOOLTIP_ADD_TAG"));

        } else {
            // Reached only for sources that are not JButton; such components show the general mode
            // message rather than a per-button hint.
            itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("MODE_STATUSBAR"));
        }
    }

    /**
     * This method is invoked when the mouse is taken from the toolbar button.
     */
    @Override
    protected void mouseExitedFromToolbarButton(MouseEvent anEvent) {

        Object lSrc = anEvent.getSource();
        if (lSrc instanceof JButton) {
            super.mouseExitedFromToolbarButton(anEvent);
            ((JButton) lSrc).setBorderPainted(false);
        }
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Clears the results.
     */
    public void clearResults() {

        clearPreviousResults();
        itsSeqManager.reset();
    }

    /**
     * Sets the state of the actions related to Taqman.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setTaqManAction(boolean aSetOrClear) {

        int lMaxVal = 1;
        itsCopyTaqManAction.setEnabled(aSetOrClear);
        if (aSetOrClear) {
            itsAltAssaysAction.setEnabled(aSetOrClear);

            // Uses only the first selected sequence, so at least one SeqInfo must be selected
            // whenever this is called with true; an empty selection makes get(0) throw.
            int lSeqId = ((SeqInfo) getSelectedSeqInfo().get(0)).getSeqId();
            // The alternate TaqMan and alternate primer actions are exclusive: a TaqMan sequence
            // gets only the TaqMan alternative, any other sequence gets only the primer one.
            if (AppData.getInstance().isTaqManSequence(lSeqId)) {
                itsAltTaqManAction.setEnabled(aSetOrClear);
                itsAltPrimerAction.setEnabled(false);
            } else {
                itsAltTaqManAction.setEnabled(false);
                itsAltPrimerAction.setEnabled(aSetOrClear);
            }

            // The status checks run after the base enabling and can only disable, so they always
            // win over the values set above.
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int lRowNo = itsSearchStatusTbl.getSelectedRow();
                String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STATUS);
                String lStageStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STAGE_STATUS);
                if (lStageStatus != null) {
                    // This stage status turns off the alternate assay and alternate TaqMan actions
                    // but leaves the alternate primer action as set above.
                    if (lStageStatus.equals(GeneralConstants.STATUSES[3])) {
                        itsAltAssaysAction.setEnabled(false);
                        itsAltTaqManAction.setEnabled(false);
                    }
                }
                if (lStageStatus != null) {
                    // All three alternate actions are turned off only when the stage status equals
                    // STATUSES[12] and the status also starts with it; either one alone is not
                    // enough.
                    if (lStageStatus.equals(GeneralConstants.STATUSES[12])) {
                        if (lStatus != null) {
                            if (lStatus.startsWith(GeneralConstants.STATUSES[12])) {
                                itsAltAssaysAction.setEnabled(false);
                                itsAltPrimerAction.setEnabled(false);
                                itsAltTaqManAction.setEnabled(false);
                            }
                        }
                    }
                }
            }

        } else {
            // When clearing, the alternate primer action keeps whatever state it already had.
            itsAltAssaysAction.setEnabled(aSetOrClear);
            itsAltTaqManAction.setEnabled(aSetOrClear);
        }
        itsTaqManSecStructAction.setEnabled(aSetOrClear);
    }

    /**
     * Sets the state of the actions related to Taqman.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setAllTaqManAction(boolean aSetOrClear) {

        // A request to enable still passes false to setTaqManAction when no row is selected, the
        // status is null, or it is STATUSES 0, 3 or 5; the per-result actions then stay off.
        if (aSetOrClear) {
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int lRowNo = itsSearchStatusTbl.getSelectedRow();
                String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STATUS);
                if (lStatus != null) {
                     if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
								    lStatus.equals(GeneralConstants.STATUSES[5])){

		    			setTaqManAction(!aSetOrClear);

					} else {
						setTaqManAction(aSetOrClear);
					}
                } else {
					setTaqManAction(!aSetOrClear);
				}
            } else {
				setTaqManAction(!aSetOrClear);
			}
        } else {
            setTaqManAction(aSetOrClear);
        }

        // Each selection limit is parsed from the bundle on every call, so a missing or
        // non-numeric value throws NumberFormatException. Over the limit, the action is disabled
        // even when enabling: with a limit of 5 and 6 rows selected, manual TaqMan stays off.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsManualTaqManAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
        } else {
            itsManualTaqManAction.setEnabled(aSetOrClear);
            itsManualTaqManMGBAction.setEnabled(aSetOrClear);
        }
        itsTaqManExportAction.setEnabled(aSetOrClear);
        itsTaqManMuxExportAction.setEnabled(aSetOrClear);
        itsDeleteSetAction.setEnabled(aSetOrClear);

        int lMaxNumSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > lMaxNumSeq) {
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(aSetOrClear);
            itsTaqManMGBAction.setEnabled(aSetOrClear);
            itsMultiplexTaqAction.setEnabled(aSetOrClear);
        }

        disableSnp();
    }

    /**
     * Updates the MLPA related actions when the MLPA tab is selected or left.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    public void setActionOnMLPATabChange(boolean aSetOrClear) {

		// These actions follow whether any MLPA set is selected, not aSetOrClear.
		if ( getSelectedMLPASetInfo().size() > 0) {
			itsMLPAExportAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);
			itsCrossHomologyAction.setEnabled(true);
		} else {
			itsMLPAExportAction.setEnabled(false);
			itsMLPAMultiplexProbeAction.setEnabled(false);
            // The MLPA show-error action is only ever disabled here.
            itsMLPAShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
		}
		// The copy and all-probes actions follow whether the MLPA probe table has rows.
		if (itsMLPAProbePanel.getTable().getRowCount() >0) {
			itsAllMLPAProbesAction.setEnabled(true);
			itsCopyMLPAProbe1.setEnabled(true);
			itsCopyMLPAProbe2.setEnabled(true);
			itsCopyMLPAAllProbeAction.setEnabled(true);
			itsCopyMLPAAmpliconAction.setEnabled(true);
		} else {
			itsAllMLPAProbesAction.setEnabled(false);
			itsCopyMLPAProbe1.setEnabled(false);
			itsCopyMLPAProbe2.setEnabled(false);
			itsCopyMLPAAllProbeAction.setEnabled(false);
			itsCopyMLPAAmpliconAction.setEnabled(false);

		}

		itsMLPAProbeSearchAction.setEnabled(aSetOrClear);
       itsAddSNPAction.setEnabled(aSetOrClear);
       itsAdvanceBlastAction.setEnabled(aSetOrClear);
       itsAddExonCombinationAction.setEnabled(aSetOrClear);
       itsRemoveExonAction.setEnabled(aSetOrClear);

       itsStrandTglBtn.setEnabled(aSetOrClear);
       itsBaseGroupTlgBtn.setEnabled(aSetOrClear);

       itsTempSecStructLoadAction.setEnabled(aSetOrClear);
       itsMakeDupSeqAction.setEnabled(aSetOrClear);
       itsTempSecStructSearchAction.setEnabled(aSetOrClear);
       // This is the last write to the find action, so its final state is aSetOrClear and the
       // set-based value above is overwritten.
       itsFindAction.setEnabled(aSetOrClear);
       setMLPAProbeBlastAction();
       setViewDetailsActionForMLPA();
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllNEATAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            // Add-mutation is only ever enabled here, and only when a row is selected.
            if (lRowNo > -1) {
                itsAddMutationAction.setEnabled(true);
            }
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                // An empty status is treated like STATUSES 0 and 3: the per-result NEAT actions
                // are disabled.
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    setNEATAction(!aSetOrClear);
                } else {
                    setNEATAction(aSetOrClear);
                }
            } else {
                setNEATAction(!aSetOrClear);
            }
        } else {
            setNEATAction(aSetOrClear);
        }
        // Within the limit, probe search and multiplex are enabled even when aSetOrClear is false.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_NEAT_SEARCH_SEQ"))) {
            itsNEATProbeSearchAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);
        } else {
            itsNEATProbeSearchAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);
        }
        itsNEATExportAction.setEnabled(aSetOrClear);
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllMLPAAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    setMLPAAction(!aSetOrClear);
                } else {
                    setMLPAAction(aSetOrClear);
                }
            } else {
                setMLPAAction(!aSetOrClear);
            }
        } else {
            setMLPAAction(aSetOrClear);
        }
        // Over the limit, the flex-tag action is disabled as well. Within the limit, it keeps the
        // value that setMLPAAction gave it.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_MLPA_SEARCH_SEQ"))) {

            itsMLPAProbeSearchAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
            itsAddFlexTagAction.setEnabled(false);
        } else {
            itsMLPAProbeSearchAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
        }
        itsMLPAExportAction.setEnabled(aSetOrClear);
        itsAddSNPAction.setEnabled(aSetOrClear);
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    public void setActionOnPamArrayTabChange(boolean aSetOrClear) {

        List lSetArr = getSelectedPamArraySetInfo();

        int lSetSize = lSetArr.size() ;

		if ( getSelectedPamArraySetInfo().size() > 0) {
			// Sets are selected but no sequences within them are. Several sets disable export and
			// multiplexing, while a single set leaves those actions unchanged.
			if ( getPamArraySelectedSetSeqInfo().size() == 0) {
				if ( getSelectedPamArraySetInfo().size() > 1) {
					itsPamArrayExportAction.setEnabled(false);
					itsPamArrayMultiplexProbeAction.setEnabled(false);
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCrossHomologyAction.setEnabled(false);
				itsBlastDetailSequence.setEnabled(false);
				itsTempSecStructDetailsAction.setEnabled(false);
			} else {
				// Export and both multiplex actions need exactly one selected set.
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayExportAction.setEnabled(true);
					itsPamArrayMultiplexProbeAction.setEnabled(true);
					itsPamArrayMultiplexPrimerAction.setEnabled(true);
				} else {
					itsPamArrayExportAction.setEnabled(false);
					itsPamArrayMultiplexProbeAction.setEnabled(false);
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCrossHomologyAction.setEnabled(true);
				itsBlastDetailSequence.setEnabled(true);
				itsTempSecStructDetailsAction.setEnabled(true);
			}
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
			itsSelectAllPamArrayAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);

			// Only the first selected set's order is consulted, even when several sets are
			// selected.
			PamArraySetInfo lSetInfo = (PamArraySetInfo)lSetArr.get(0);

			int lSetId = lSetInfo.getSetId();

			// column 6 of the set's row in the set model holds the set order
			int lSetOrder = Integer.parseInt(itsPamArrayManager.getSetModel().getValueAt(lSetInfo.getRowIndex(), 6).toString());

			// A set order of 0 disables the RT primer copy and, for a single set, the multiplex
			// primer action.
			if (lSetOrder ==0)
			{
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCopyRTPrimer.setEnabled(false);
			}
			else
			{
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayMultiplexPrimerAction.setEnabled(true);
				}
				itsCopyRTPrimer.setEnabled(true);
			}

		} else {
            itsCopyRTPrimer.setEnabled(false);
            itsPamArrayExportAction.setEnabled(false);
			itsPamArrayMultiplexProbeAction.setEnabled(false);
			itsPamArrayMultiplexPrimerAction.setEnabled(false);
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsTempSecStructDetailsAction.setEnabled(false);
		}
		if (itsPamArrayProbePanel.getTable().getRowCount() >0) {
			itsAllPamArraySetAction.setEnabled(true);
			itsCopyPamArrayProbe1ForSet.setEnabled(true);
			itsCopyPamArrayProbe2ForSet.setEnabled(true);
			itsCopyPamArrayAllProbeActionForSet.setEnabled(true);
			itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
			itsPamArraySecStructAction.setEnabled(true);
		} else {
            // An empty probe panel also disables the RT primer copy, overriding the set-order
            // result above.
            itsCopyRTPrimer.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
			itsCopyPamArrayProbe1ForSet.setEnabled(false);
			itsCopyPamArrayProbe2ForSet.setEnabled(false);
			itsCopyPamArrayAllProbeActionForSet.setEnabled(false);
			itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
			itsPamArraySecStructAction.setEnabled(false);
		}
		// The copy and all-probes actions follow whether the PamArray table has rows.
		if (itsPamArrayPanel.getTable().getRowCount() >0) {
			itsAllPamArrayProbesAction.setEnabled(true);
			itsCopyPamArrayProbe1.setEnabled(true);
			itsCopyPamArrayProbe2.setEnabled(true);
			itsCopyPamArrayAllProbeAction.setEnabled(true);
			itsCopyPamArrayAmpliconAction.setEnabled(true);
		} else {
			itsAllPamArrayProbesAction.setEnabled(false);
			itsCopyPamArrayProbe1.setEnabled(false);
			itsCopyPamArrayProbe2.setEnabled(false);
			itsCopyPamArrayAllProbeAction.setEnabled(false);
			itsCopyPamArrayAmpliconAction.setEnabled(false);

		}
        // From here on, the state follows aSetOrClear alone, whatever the selection above gave.
        its10GrpRBtn.setEnabled(aSetOrClear);
        its3GrpRBtn.setEnabled(aSetOrClear);
        itsSingleStrndRBtn.setEnabled(aSetOrClear);
        itsDblStrndRBtn.setEnabled(aSetOrClear);
        itsPamArrayProbeSearchAction.setEnabled(aSetOrClear);
        itsPamArraymRNAProbeSearchAction.setEnabled(aSetOrClear);

        itsAddMutationAction.setEnabled(aSetOrClear);
        itsDeleteMutationAction.setEnabled(aSetOrClear);
        itsAdvanceBlastAction.setEnabled(aSetOrClear);
        itsAddExonCombinationAction.setEnabled(aSetOrClear);
        itsRemoveExonAction.setEnabled(aSetOrClear);

        itsStrandTglBtn.setEnabled(aSetOrClear);
        itsBaseGroupTlgBtn.setEnabled(aSetOrClear);

        itsTempSecStructLoadAction.setEnabled(aSetOrClear);
        itsMakeDupSeqAction.setEnabled(aSetOrClear);
        itsTempSecStructSearchAction.setEnabled(aSetOrClear);
        // Last write to the find action, so aSetOrClear decides its final state here as well.
        itsFindAction.setEnabled(aSetOrClear);
        setPamArrayProbeBlastAction();
        setViewDetailsActionForPamArray();
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllPamArrayAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            if (lRowNo > -1) {
                itsAddMutationAction.setEnabled(true);
            }
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    // Enabled before setPamArrayAction runs, so any change that call makes to the
                    // multiplex primer action wins.
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aSetOrClear);
                } else {
                    setPamArrayAction(aSetOrClear);
                }
            } else {
                setPamArrayAction(!aSetOrClear);
            }
        } else {
            setPamArrayAction(aSetOrClear);
        }

        // Over the limit, the multiplex primer action is disabled too. Within the limit, it keeps
        // its earlier state and is not re-enabled.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PAMARRAY_SEARCH_SEQ"))) {
            itsPamArrayProbeSearchAction.setEnabled(false);
            itsPamArraymRNAProbeSearchAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
        } else {
            itsPamArrayProbeSearchAction.setEnabled(true);
            itsPamArraymRNAProbeSearchAction.setEnabled(true);
            itsPamArrayMultiplexProbeAction.setEnabled(true);
        }
        itsPamArrayExportAction.setEnabled(aSetOrClear);
        itsPamArrayProbeBlastAction.setEnabled(aSetOrClear);
    }

    /**
     * Sets the state of the actions related to MLPA.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setMLPAAction(boolean aSetOrClear) {

        // The per-result MLPA actions are switched together; setAllMLPAAction passes false here
        // when the selected row has no usable status.
        itsCopyMLPAProbe1.setEnabled(aSetOrClear);
        itsCopyMLPAProbe2.setEnabled(aSetOrClear);
        itsCopyMLPAAmpliconAction.setEnabled(aSetOrClear);

        itsAllMLPAProbesAction.setEnabled(aSetOrClear);
        itsMLPASecStructAction.setEnabled(aSetOrClear);
        itsMLPAProbeBlastAction.setEnabled(aSetOrClear);
        itsAddFlexTagAction.setEnabled(aSetOrClear);

    }

    /**
     * Enables the PAM array actions. On the group analysis tab only the primer secondary-structure
     * action is touched, and it is turned off; the multiplex and RT primer actions keep whatever
     * state they had. The copy and probe actions always follow pSet, whichever tab is shown.
     */
    protected void setPamArrayAction(boolean pSet) {

        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.
                getValue("SEQ_GROUP_ANA_TAB"))) {
            List selectedSeqInfo = getSelectedSeqInfo();
            Iterator iter = selectedSeqInfo.iterator();
            int eveSeq = 0;

            if (pSet) {

                // The RT primer choice is taken from the single selected row, while the mRNA check
                // below looks at every selected sequence.
                int selRow = itsSearchStatusTbl.getSelectedRow();
                String speciesName = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, TableColumns.SEQ_TYPE_COL);
                // Any sequence type containing "DNA" disables RT primer; every other type enables
                // it.
                if (speciesName.indexOf("DNA") != -1) {
                    itsRTPrimer.setEnabled(false);
                } else {
                    itsRTPrimer.setEnabled(true);
                }

                // multiplex and secondary structure need at least one mRNA sequence
                while (iter.hasNext()) {

                    SeqInfo curSeqInfo = (SeqInfo) iter.next();
                    if (((String) itsSearchStatusTbl.getModel().getValueAt(curSeqInfo.getRowIndex(), TableColumns.SEQ_TYPE_COL)).indexOf("mRNA") != -1) {
                        eveSeq = 1;
                    }

                }

                if (eveSeq != 0) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    itsPrimerSecStructAction.setEnabled(true);
                } else {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);

                }
            } else {
                itsRTPrimer.setEnabled(pSet);
            }
        } else {

            itsPrimerSecStructAction.setEnabled(false);
        }
        itsCopyRTPrimer.setEnabled(pSet);
        itsCopyPamArrayProbe1.setEnabled(pSet);
        itsCopyPamArrayProbe2.setEnabled(pSet);
        itsCopyPamArrayAmpliconAction.setEnabled(pSet);
        itsCopyPamArrayAllProbeAction.setEnabled(pSet);
        itsCopyPamArrayProbe1ForSet.setEnabled(pSet);
        itsCopyPamArrayProbe2ForSet.setEnabled(pSet);
        itsCopyPamArrayAmpliconActionForSet.setEnabled(pSet);
        itsCopyPamArrayAllProbeActionForSet.setEnabled(pSet);

        itsAllPamArrayProbesAction.setEnabled(pSet);
        itsAllPamArraySetAction.setEnabled(pSet);
        itsPamArraySecStructAction.setEnabled(pSet);
    }

    protected void setNEATAction(boolean pSet) {
        itsCopyNEATLeftProbeAction.setEnabled(pSet);
        itsCopyNEATRightProbeAction.setEnabled(pSet);
        itsCopyAllNEATProbeAction.setEnabled(pSet);
        itsAllNEATProbeAction.setEnabled(pSet);
        itsNEATSecStructAction.setEnabled(pSet);
    }

    /**
     * The first two blocks depend on what exists (NEAT sets, probe rows). The last block depends
     * only on pNeatPanelSet, so the order of the blocks matters.
     */
    public void setActionOnNEATTabChange(boolean pNeatPanelSet) {
        if (getSelectedNEATSetInfo().size() > 0) {
            itsNEATExportAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);    // multiplex action for NEAT probes
            itsFindAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            itsCrossHomologyAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsNEATProbeSearchAction.setEnabled(true);
        } else {
            itsNEATExportAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);    // multiplex action for NEAT probes
            itsFindAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            itsNEATProbeSearchAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            // The show-error action is only ever disabled here, never enabled.
            itsNEATShowErrorBtnAction.setEnabled(false);
        }

        if (itsNEATProbePanel.getTable().getRowCount() > 0) {
            itsAllNEATProbeAction.setEnabled(true);

            itsCopyAllNEATProbeAction.setEnabled(true);
            itsCopyNEATLeftProbeAction.setEnabled(true);
            itsCopyNEATRightProbeAction.setEnabled(true);
            itsNEATSecStructAction.setEnabled(true);
        } else {

            itsAllNEATProbeAction.setEnabled(false);
            itsCopyAllNEATProbeAction.setEnabled(false);
            itsCopyNEATLeftProbeAction.setEnabled(false);
            itsCopyNEATRightProbeAction.setEnabled(false);
            itsNEATSecStructAction.setEnabled(false);
        }
        itsAddMutationAction.setEnabled(pNeatPanelSet);
        itsDeleteMutationAction.setEnabled(pNeatPanelSet);
        itsAdvanceBlastAction.setEnabled(pNeatPanelSet);
        itsAddExonCombinationAction.
                setEnabled(pNeatPanelSet);
        itsRemoveExonAction.setEnabled(pNeatPanelSet);

        itsStrandTglBtn.setEnabled(pNeatPanelSet);
        itsBaseGroupTlgBtn.setEnabled(pNeatPanelSet);
        itsTempSecStructLoadAction.setEnabled(pNeatPanelSet);
        itsMakeDupSeqAction.setEnabled(pNeatPanelSet);
        itsTempSecStructSearchAction.setEnabled(pNeatPanelSet);
        // This overrides the set-count result above, so the find action finally follows
        // pNeatPanelSet alone.
        itsFindAction.setEnabled(pNeatPanelSet);

        setNEATProbeBlastAction();
        setViewDetailsActionForNEAT();

    }

    protected void setFRETAction(boolean pSet) {
        itsCopyFRETAction.setEnabled(pSet);
        itsAltFRETAction.setEnabled(pSet);
        itsFRETSecStructAction.setEnabled(pSet);

    }

    /**
     * Per-result actions stay off when the selected row's FRET status is missing or equals
     * SEARCH_STATUS[0] or [3]. With pSet false they are simply turned off.
     */
    protected void setAllFRETAction(boolean pSet) {
        if (pSet) {
            int selRow = itsSearchStatusTbl.getSelectedRow();
            String impSeq = ((String) itsSearchStatusTbl.getModel().getValueAt(selRow, TableColumns.FRET_STATUS_COL));
            if (impSeq != null) {
                if (impSeq.equals(GeneralConstants.SEARCH_STATUS[0]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[3])) {
                    setFRETAction(!pSet);
                } else {
                    setFRETAction(pSet);
                }
            } else {
                setFRETAction(!pSet);
            }
        } else {
            setFRETAction(pSet);
        }

        // Strictly greater than the limit disables the actions; selecting exactly the limit still
        // allows them. The bundle value must parse as an int, or a NumberFormatException is thrown
        // on every call.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(pSet);
            itsFRETSearchAction.setEnabled(pSet);
            itsFRETJunctionSearchAction.setEnabled(pSet);
            itsFRETMultiplexAction.setEnabled(pSet);
        }

        // Export ignores the selection limit and follows pSet only.
        itsFRETExportAction.setEnabled(pSet);
        disableSnp();
    }

    protected void setAlphaProbeAction(boolean pSet) {
        itsCopyAlphaProbeAction.setEnabled(pSet);
        itsAltAlphaProbeAction.setEnabled(pSet);
        itsAlphaProbeSecStructAction.setEnabled(pSet);

    }

    protected void setAllAlphaProbeAction(boolean pSet) {
        setAlphaProbeAction(pSet);
        itsAlphaProbeExportAction.setEnabled(pSet);
        disableSnp();
    }

    protected void setBeaconAction(boolean pSet) {
        itsCopyBeacon.setEnabled(pSet);
        itsBeaconStructAction.setEnabled(pSet);
        itsAltBeaconAction.setEnabled(pSet);
        itsBeaconSecStructAction.setEnabled(pSet);
    }

    /**
     * Same pattern as FRET, but status SEARCH_STATUS[5] also blocks the per-result actions, and
     * having no selected row (index -1) is handled by disabling them.
     */
    protected void setAllBeaconAction(boolean pSet) {
        if (pSet) {
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int selRow = itsSearchStatusTbl.getSelectedRow();
                String impSeq = ((String) itsSearchStatusTbl.getModel().getValueAt(selRow, TableColumns.BEACON_STATUS_COL));
                if (impSeq != null) {
                    if (impSeq.equals(GeneralConstants.SEARCH_STATUS[0]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[3]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[5])) {
                        setBeaconAction(!pSet);
                    } else {
                        setBeaconAction(pSet);
                    }
                } else {
                    setBeaconAction(!pSet);
                }
            } else {
                setBeaconAction(!pSet);
            }
        } else {
            setBeaconAction(pSet);
        }

        // Manual add uses the primer BLAST limit, while search and multiplex below use the
        // separate beacon limit, so the two groups can be enabled differently for the same
        // selection.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);

        } else {
            itsAddManualBeaconAction.setEnabled(pSet);
            itsAddManualPrimerAction.setEnabled(pSet);

        }

        int maxNoOfSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_BEACON_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > maxNoOfSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(pSet);
            itsMultiplexBeaconAction.setEnabled(pSet);
        }
        disableSnp();

        itsBeaconExportAction.setEnabled(pSet);
    }

    /**
     * SYBR Green reuses the beacon actions but never checks the search status and leaves the
     * multiplex beacon action untouched.
     */
    protected void setAllSYBRGreenAction(boolean pSet) {
        setSYBRGreenAction(pSet);
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(pSet);
            itsAddManualPrimerAction.setEnabled(pSet);

        }
        int maxNoOfSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_BEACON_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > maxNoOfSeq) {
            itsBeaconSearchAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(pSet);
        }
        disableSnp();

        itsSYBRGreenExportAction.setEnabled(pSet);
    }

    /**
     * Sets the same four actions as setBeaconAction.
     */
    protected void setSYBRGreenAction(boolean pSet) {

        itsCopyBeacon.setEnabled(pSet);
        itsBeaconStructAction.setEnabled(pSet);
        itsAltBeaconAction.setEnabled(pSet);
        itsBeaconSecStructAction.setEnabled(pSet);
    }

    /**
     * Runs the base scrolling first, then also scrolls the sequence view table to its selected
     * row. Column 1 is the fixed target cell.
     */
    @Override
    public void scrollRectVisible() {
        super.scrollRectVisible();
        JTable searchTable = itsSeqViewPanel.getTable();

        //get the table rect co-ordinate of selected sequence cell
        Rectangle cellRect = searchTable.getCellRect(searchTable.getSelectedRow(), 1, false);

        //make the selected cell visible
        searchTable.scrollRectToVisible(cellRect);

    }

	/**
	 * Rebuilds the result tabs for the selected assay type. Tabs appear in the order they are
	 * added. Values with no case here, such as 3, get no assay tab, only the shared tabs added
	 * after the switch.
	 */
	protected void updateTab(int selectedTab) {

		String fSeparator = System.getProperty("file.separator");

		// Each call starts from an empty tab pane, so tabs from the previous assay type never
		// remain.
		itsTabbedPane.removeAll();
		ImageIcon myIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

	
		// Keeps the oligo table's column order fixed while it is reused across the cases below.
		if (itsOligoTblPanel != null)
			itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);


		switch (selectedTab) {
		
		case 0: {
			
			ImageIcon beaconTabIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
			// While the aligned-sequences tab is selected, the shared oligo table replaces the
			// per-assay panel and pathogen search is enabled.
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), beaconTabIcon, itsOligoTblPanel);
				setPathogenSearchAction(true);
			} else {
				itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), beaconTabIcon, itsBeaconAssayPnl);
				setPathogenSearchAction(false);
			}
			// Every case except 2 and 108 detaches the exon probe panel, which only case 2
			// attaches further down.
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}

		case 1: {

			ImageIcon taqmanTabIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), taqmanTabIcon, itsOligoTblPanel);
				setPathogenSearchAction(true);
			} else {
				itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), taqmanTabIcon, itsTaqManAssayPnl);
				setPathogenSearchAction(false);
			}
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}
		
		case 2: {
			
			myIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
			   itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {

						ImageIcon proImage = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
						itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), proImage, itsOligoTblPanel);
						setPathogenSearchAction(true);
			}
				else
				{
						itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"), myIcon, itsPrimerPanel);

						ImageIcon proImage = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
						itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), proImage, itsProbePanel);
						setPathogenSearchAction(false);
				}
			break;
		}
		
		
		case 4: {

			ImageIcon fretTabIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));

			itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"), fretTabIcon, itsFRETAssayPnl);
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}

		case 5: {

			ImageIcon SYBRGreenTabicon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));

			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), SYBRGreenTabicon, itsOligoTblPanel);
				setPathogenSearchAction(true);
			} else {
				itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), SYBRGreenTabicon, itsSYBRPanel);
				setPathogenSearchAction(false);
			}
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}

		case 99: {

			ImageIcon mlpaTabicon = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));
			// Any exception from adding this tab is ignored, so the remaining tabs are still
			// built.
			try {
				itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), mlpaTabicon, itsMLPAProbePanel);
			} catch (Exception ex) {

			}
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}
		
		case 102: {
			
			ImageIcon PamArraytabicon = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
			try {
				
				itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), PamArraytabicon, itsPamArrayAssayPnl);
			} catch (Exception ex) {
				
			}
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}
		case 107: {
			
			ImageIcon NEATTabIcon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
			try {
				
				itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), NEATTabIcon, itsNEATProbePanel);
			} catch (Exception ex) {
				
			}
			itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
			break;
		}
		case 108: {
			itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ImageIcon pplexBTabicon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
				itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), pplexBTabicon, itsOligoTblPanel);
				setPathogenSearchAction(true);

			} else {
				ImageIcon proImage = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
				itsTabbedPane.addTab(MenuBundle.getValue("PRIMER_TAB"), proImage, itsPPlexPrimerPanel);
				proImage = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
				itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), proImage, itsPrimerPlexOligoPanel);
				// Both branches enable pathogen search for this type, unlike the other assay
				// types.
				setPathogenSearchAction(true);
			}

			break;
		}

		}

		ImageIcon blastTabQIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastTabQIcon, itsBlastPanel);

		// The SNP tab is left out for the types that get their own mutation or SNP tabs further
		// down.
		if (selectedTab!=99
				&& selectedTab!=102
				&& selectedTab!=107
				&& selectedTab!=108) {
			ImageIcon snpTabIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
			itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpTabIcon, itsSnpPanel);
		}
		
		// Everything in this block is added only when the aligned-sequences tab is not selected.
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			ImageIcon mutTabIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
			// Don't show feature information panel in PPlex project type.
			if (selectedTab != 108) {
				itsTabbedPane.addTab(FEATURE_INFO_STR, mutTabIcon, itsFeaturePanel);
			}
			
			if (selectedTab == 2) {
				// Setup Exon Probe View panel in Full View panel
				List listOneBased = this.getSelectedSeqInfo();
				// With no selected sequence, an empty panel and the Full View button are still
				// attached, so the feature panel keeps the same layout.
				if (listOneBased != null && !listOneBased.isEmpty()) {
					SeqInfo aligner = (SeqInfo) listOneBased.get(0);
					// The exon list is looked up by the first selected sequence's id, not by its
					// table row.
					int row = aligner.getSeqId();
					itsExonProbeViewPanel.setExonCombinationList(itsProbeManager.getExonList(row));
					JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
					itsViewExonBtn = new JButton("Full View");
					itsViewExonBtn.setAction(itsViewExonCombinationAction);
					itsCombinedPanel = new JPanel();
				    itsCombinedPanel.setLayout(new BorderLayout());
				    itsCombinedPanel.add(itsExonProbeViewPanel, BorderLayout.CENTER);
				    itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
				    itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
				}
				else {
					
					itsViewExonBtn = new JButton("Full View");
					itsViewExonBtn.setAction(itsViewExonCombinationAction);
					itsCombinedPanel = new JPanel();
					itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
					itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
					itsFeaturePanel.updateUI();
					
			
				}
			}
		
			
			
			if (selectedTab == 99) {
				ImageIcon snpImage = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"), snpImage,
						itsMLPASnpPanel);
				itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
						itsMLPAProbeViewPanel);
			}
			if (selectedTab == 102) {
				ImageIcon mutImage = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutImage,
						itsMutationPanel);
				itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),
						itsPamArrayProbeViewPanel);
			}
			
			if (selectedTab == 107) {
				ImageIcon mutImage = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutImage,
						itsMutationPanel);
				itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
						itsNEATProbeViewPanel);
			}
			if (selectedTab == 108) {
				ImageIcon mutImage = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutImage,
						itsPPlexMutationPanel);
			}
		}
	}

	/**
	 * Sets the pathogen-search actions to the given state, then refreshes the actions that depend
	 * on the selected row.
	 */
	@Override
	public void setPathogenSearchAction(boolean state) {

		List listOneBased = this.getSelectedSeqInfo();
		// An empty selection disables every pathogen action regardless of state and skips the
		// per-row updates below.
		if(listOneBased.size()==0)
		{
			itsTaxaDetectionAction.setEnabled(false);
			itsSpeciesDetectionAction.setEnabled(false);
			itsCrossSpeciesDetectionAction.setEnabled(false);
			
			itsMultiplexTaqAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
			
			itsConsensusViewAction.setEnabled(false);
			itsAlternateMinSetAction.setEnabled(false);
			itsSpeciesEvalAction.setEnabled(false);
			itsTaxaEvalAction.setEnabled(false);
			adjustOtherAction(false);
			return;
			
		}
		itsTaxaDetectionAction.setEnabled(state);
		itsSpeciesDetectionAction.setEnabled(state);
		itsCrossSpeciesDetectionAction.setEnabled(state);

		itsConsensusViewAction.setEnabled(state);
		itsSpeciesEvalAction.setEnabled(state);
		itsTaxaEvalAction.setEnabled(state);
		

		if (state) {
			if(listOneBased.isEmpty())	return;
			SeqInfo aligner = (SeqInfo) (listOneBased.get(0));
			int row = aligner.getSeqId();
			// Modes 0, 1, 2 and 5 use sequence-type arguments 0, 1, 2 and 3. The else branch gives
			// 2 first, and modes 0 and 5 then override it.
			if (getApp().getAppMode() == 1 || getApp().getAppMode() == 0 || getApp().getAppMode() == 2
					|| getApp().getAppMode() == 5)
			{
				int seqType;
				if(getApp().getAppMode() == 1)
				{
					 seqType = MSADataManager.getInstance().getSeqType(row, 1);
				}
				
				else
					 seqType = MSADataManager.getInstance().getSeqType(row, 2);
				
				if(getApp().getAppMode() == 0)
				{
					 seqType = MSADataManager.getInstance().getSeqType(row, 0);
				}
				if(getApp().getAppMode() == 5)
				{
					 seqType = MSADataManager.getInstance().getSeqType(row, 3);
				}
				// Only types 2 and 6 recompute the alternate min-set action. For other types it
				// keeps its previous state.
				switch (seqType) {
				case 2:
				case 6:
					boolean enabled = true;
					itsAlternateMinSetAction.setEnabled(false);
					// Reads column 1 of the aligned table's model using the model row index stored
					// in the SeqInfo.
					Object ntValue = this.itsAlignedSeqPanel.getTable().getModel().getValueAt(aligner.getRowIndex(), 1);
					String pos = ntValue.toString();
					if  ( pos.equals(GeneralConstants.POSITION_MARKERS[3]) || pos.equals(GeneralConstants.POSITION_MARKERS[0]) )
						enabled = false;
					itsAlternateMinSetAction.setEnabled(enabled);
					break;

				}
			}
		}
		// The other actions take the opposite state to the pathogen actions.
		adjustOtherAction(!state); // Not pathogen mode
		 
		setProbeSecStructAction();
		adjustALNActionMultipeSel();
 	}
	/**
	 * Enables or disables copy, secondary-structure, alternate and probe actions from the row
	 * selected in the aligned sub-sequence table.
	 */
	private void setProbeSecStructAction(){
		// Only applies while the aligned sequences tab is shown
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			return;
		}
		
		// With no selected row, every action keeps its current state.
		int row = itsAlignedSubSeqPanel.getTable().getSelectedRow();
		
		if(row <0)
		{
			return;
		}
		
		// The copy actions are always disabled here, and nothing in this method enables them
		// again.
		itsCopyTaqManAction.setEnabled(false);
		itsCopyBeacon.setEnabled(false);
		itsCopyAntisense.setEnabled(false);
		itsCopySense.setEnabled(false);
		int appMode = getApp().getAppMode();
		String pos = (String) itsAlignedSubSeqPanel.getTable().getValueAt(row, 1);
		String seq;

		// In mode 5 the sequence is read from the same column as the position, so the primer and
		// probe checks below test the same cell.
		if (appMode == 5) {

			seq = (String) itsAlignedSubSeqPanel.getTable().getValueAt(row, 1);
		} else {
			seq = (String) itsAlignedSubSeqPanel.getTable().getValueAt(row, 2);
		}
		// Beacon actions change only in mode 0 and TaqMan actions only in mode 1. In other modes
		// they keep their state.
		if (pos.equals(GeneralConstants.POSITION_MARKERS[3]) || pos.equals(GeneralConstants.POSITION_MARKERS[0])
				|| pos.equals(GeneralConstants.POSITION_MARKERS[5])) {
			if(appMode==0)
			{
				itsAltBeaconAction.setEnabled(false);
				itsBeaconSecStructAction.setEnabled(false);
			}
			if(appMode==1)
			{
				itsAltAssaysAction.setEnabled(false);
				itsTaqManSecStructAction.setEnabled(false);
			}
			
		}else{
			
			if(appMode==0)
			{
				
				itsAltBeaconAction.setEnabled(true);
				itsBeaconSecStructAction.setEnabled(true);
			}
			if(appMode==1)
			{
				itsAltAssaysAction.setEnabled(true);
				itsTaqManSecStructAction.setEnabled(true);
				
			}
			
		}
		// An empty sequence also disables the primer actions.
		if (seq.equals(GeneralConstants.POSITION_MARKERS[3]) || seq.equals(GeneralConstants.POSITION_MARKERS[0])
				|| seq.equals(GeneralConstants.POSITION_MARKERS[5]) || seq.equals("")) {
			itsPrimerSecStructAction.setEnabled(false);
			itsAltPrimerAction.setEnabled(false);
		} else {
			itsPrimerSecStructAction.setEnabled(true);
			
			// Modes 0 and 2 never get the alternate primer action, even for a valid sequence.
			if (getApp().getAppMode() == 0
					|| getApp().getAppMode() == 2) {
				itsAltPrimerAction.setEnabled(false);
			} else {
				itsAltPrimerAction.setEnabled(true);
			}
		}
		// Probe actions depend on the position value and are disabled when it is empty.
		if (pos.equals(GeneralConstants.POSITION_MARKERS[3]) || pos.equals(GeneralConstants.POSITION_MARKERS[0])
				|| pos.equals(GeneralConstants.POSITION_MARKERS[5]) || pos.equals("")) {
			itsAllProbesAction.setEnabled(false);
			itsProbeStructAction.setEnabled(false);
		} else {
			itsAllProbesAction.setEnabled(true);
			itsProbeStructAction.setEnabled(true);
		}
	}


  /**
   * Sets which menu actions are enabled for the current selection state. When pIsSel is true, the
   * results depend on the app mode and on the selected row's search status. When it is false, the
   * listed actions are all disabled.
   */
  private void adjustOtherAction(boolean pIsSel) {
    if ( pIsSel ) {
      // Only modes 0 and 1 change the beacon or TaqMan action group here. Other modes leave those
      // actions as they were.
      switch (getApp().getAppMode()) {
        case 0:
            setAllBeaconAction(pIsSel);
            break;
        case 1:
            setAllTaqManAction(pIsSel);
            break;
      }

      // Primer BLAST is switched off first. The status checks below then enable only the BLAST
      // actions that the selected row supports.
      disablePrimerBlastAction();

      // With no row selected in the status table (the Aligned Sequences tab), nothing is searched.
      int aRow = itsSearchStatusTbl.getSelectedRow();
      String aTaqVal = aRow < 0 ? GeneralConstants.SEARCH_STATUS[0] : (String) itsSearchStatusTbl.getModel().getValueAt
          (aRow, TableColumns.TAQMAN_STATUS_COLUMN);
      String aBeaconVal = aRow < 0 ? GeneralConstants.SEARCH_STATUS[0] : (String) itsSearchStatusTbl.getModel().getValueAt
          (aRow, TableColumns.BEACON_STATUS_COLUMN);

      List aSeqInfoArray = getSelectedSeqInfo();

      // Amplicon, primer-pair and probe BLAST need a TaqMan status other than SEARCH_STATUS
      // entries 0 and 3, plus at least one selected sequence.
      if ( !aTaqVal.equals(GeneralConstants.SEARCH_STATUS[0]) &&
            !aTaqVal.equals(GeneralConstants.SEARCH_STATUS[3]) && aSeqInfoArray.size() > 0 ) {
        itsAmpliconBlastAction.setEnabled(true);
        itsPPairBlastAction.setEnabled(true);
        itsProbeBlastAction.setEnabled(true);
      } else {
        itsAmpliconBlastAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
      }

      // This block runs after the TaqMan block. The beacon status therefore has the final say over
      // itsProbeBlastAction.
      if ( !aBeaconVal.equals(GeneralConstants.SEARCH_STATUS[0]) &&
            !aBeaconVal.equals(GeneralConstants.SEARCH_STATUS[3]) && aSeqInfoArray.size() > 0 ) {
        itsTaqManProbeBlastAction.setEnabled(true);
        // pIsSel is always true in this branch, so this enables FRET probe BLAST and the else
        // branch disables it.
        itsFRETProbeBlastAction.setEnabled(pIsSel);
        itsBeaconProbeBlastAction.setEnabled(true);
        itsProbeBlastAction.setEnabled(true);
      } else {
        itsTaqManProbeBlastAction.setEnabled(false);
        itsFRETProbeBlastAction.setEnabled(!pIsSel);
        itsBeaconProbeBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
      }

    }
    else {
                // pIsSel is false here, so every action below is disabled.
                itsTaqManPrintAction.setEnabled(pIsSel);
                itsTaqManPrintPreviewAction.setEnabled(pIsSel);
                itsTaqManSearchAction.setEnabled(pIsSel);
                itsTaqManMGBAction.setEnabled(pIsSel);
                itsBeaconSearchAction.setEnabled(pIsSel);
                itsManualTaqManAction.setEnabled(pIsSel);
                itsManualTaqManMGBAction.setEnabled(pIsSel);


                itsBeaconPrintAction.setEnabled(pIsSel);
                itsBeaconPrintPreviewAction.setEnabled(pIsSel);
                itsPrimerSearchAction.setEnabled(pIsSel);
                itsAddManualBeaconAction.setEnabled(pIsSel);

                itsAddManualPrimerAction.setEnabled(pIsSel);
                itsTempSecStructSearchAction.setEnabled(pIsSel);
                itsTempSecStructLoadAction.setEnabled(pIsSel);
                if ( getApp().getAppMode() == 2) {
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsTempSecStructLoadAction.setEnabled(false);
                }

                itsFRETProbeBlastAction.setEnabled(pIsSel);

                itsAddSNPAction.setEnabled(pIsSel);
                itsAddExonAction.setEnabled(pIsSel);
                itsBaseGroupAction.setEnabled(pIsSel);
                itsStrandAction.setEnabled(pIsSel);
                itsMLPAExportAction.setEnabled(pIsSel);
                itsMLPAMultiplexProbeAction.setEnabled(pIsSel);
                itsMLPAProbeSearchAction.setEnabled(pIsSel);
                itsAddMutationAction.setEnabled(pIsSel);
                itsDeleteMutationAction.setEnabled(pIsSel);


                itsPamArrayExportAction.setEnabled(pIsSel);
                itsPamArrayMultiplexProbeAction.setEnabled(pIsSel);
                itsPamArrayMultiplexPrimerAction.setEnabled(pIsSel);

                itsPamArrayProbeSearchAction.setEnabled(pIsSel);
                itsPamArraymRNAProbeSearchAction.setEnabled(pIsSel);
                itsNEATProbeSearchAction.setEnabled(pIsSel);
                itsNEATMultiplexProbeAction.setEnabled(pIsSel);

    }
    // Mode 99 turns off amplicon BLAST after both branches, even if the status check above enabled
    // it.
    if (getApp().getAppMode() == 99)
      itsAmpliconBlastAction.setEnabled(false);
  }

  /**
   * With more than one sequence selected on the "Aligned Sequences" tab, single-sequence
   * detection, multiplex, alternate and export actions are disabled. In every other case only the
   * four export actions are re-enabled. Actions disabled here stay that way until other code
   * enables them.
   */
  private void adjustALNActionMultipeSel() {
    if ( itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") &&
                              (getSelectedSeqInfoNew().size() > 1 )) {
        itsTaxaDetectionAction.setEnabled(false);
        itsSpeciesDetectionAction.setEnabled(false);
        itsCrossSpeciesDetectionAction.setEnabled(false);
        itsMultiplexTaqAction.setEnabled(false);
        itsMultiplexBeaconAction.setEnabled(false);
        this.itsConsensusViewAction.setEnabled(false);
        this.itsAlternateMinSetAction.setEnabled(false);
        itsSpeciesEvalAction.setEnabled(false);
        itsTaxaEvalAction.setEnabled(false);
        itsAltBeaconAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsBeaconExportAction.setEnabled(false);
        itsTaqManExportAction.setEnabled(false);
        itsTaqManMuxExportAction.setEnabled(false);
    } else {
        itsBeaconExportAction.setEnabled(true);
        itsTaqManExportAction.setEnabled(true);
        itsTaqManMuxExportAction.setEnabled(true);
        // Probe export is only ever enabled in this method, never disabled.
        itsProbeExportAction.setEnabled(true);
    }
  }

	/*
	 * Switches the panels, managers, menus and toolbars of the frame to an application mode.
	 */
	public void switchToMode(int pNewMode){
		// The persistance.dat file is deleted only when the requested mode differs from the
		// current one; choosing the active mode again keeps it. This check must stay ahead of
		// itsApp.setAppMode, which overwrites the mode it compares against.
		if(getApp().getAppMode()!= pNewMode){
			deleteFile((System.getProperty("user.dir"))+System.getProperty("file.separator")+(FileBundle.getValue("DATA_FILES_FOLDER"))+System.getProperty("file.separator")+"persistance.dat");

		}

		// mode applied to the panels, managers and menus below
		int iNoToolbarMode=pNewMode;
		aTopSplitPane.getLeftComponent().show(true);


		// The wait cursor stays on for the whole switch and is set back to the default near the
		// end.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		itsApp.switchRCond(iNoToolbarMode);
		
		// The All view panel is the default; modes 5, 99, 102, 107 and 108 replace it in their
		// cases.
		itsSeqViewPanel = itsAllSeqViewPanel;
		
		String strStatusMode = null;
		ImageIcon	imgicIcon = null;
		
		/*remove previously added components */
		if (iNoToolbarMode!=5){
			itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			// Default status-table column positions for the All layout: probe 2, rank 3, length 4,
			// max 5. TableColumns fields are static, so these positions apply to every table that
			// reads them until a case below overrides them.
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		//Begin MLPA
		if (iNoToolbarMode!=99){
			itsTempSearchPanel.remove(itsMLPASearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsTempSeqViewPanel.remove(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsMLPAManager.setSearchStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		//Begin PamArray
		if (iNoToolbarMode!=102){
			itsTempSearchPanel.remove(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsPamArrayManager.setStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		// Begin NEAT
		if (iNoToolbarMode!=107){
			itsTempSearchPanel.remove(itsNEATSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsNEATManager.setTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		// Begin PP
		if (iNoToolbarMode!=108){
			itsTempSearchPanel.remove(itsPrimerPlexSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPrimerPlexSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.maxStatusCol = 5;
		}

		/*
		 * Store the mode in the application
		 */
		itsApp.setAppMode(iNoToolbarMode);

		// The mode is stored before this switch, so every later getApp().getAppMode() check
		// (aligned tab selection, MLPA start row, PrimerPlex BLAST action) sees the new mode, not
		// the old one.
		switch (iNoToolbarMode) {
		case 0 : {
			itsSeqDocument.setDocumentMode(0);
			// Every aligned mode builds a new oligo table panel for its own mode number from an
			// empty list, so no oligos from the previous mode carry over.
			itsOligoTblPanel = new CombinedOligoTablePanel(true,0,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);
			// A new sub-sequence panel is built from the aligned manager's current data, and the
			// selection and mouse listeners go onto its table. Modes 0, 1, 2, 5 and 108 each do
			// this.
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			SubTableSelectionListener captureProbeWindowListener = new SubTableSelectionListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsAlignedSubSeqPanel.getTable().addMouseMotionListener(new TableMouseListener(this)); // the hand on its BLAST link, as the first table's
			// Sequence-number and BLAST-link columns of the aligned sub-sequence table. They are 4
			// and 3 here and in modes 1, 2 and 108, but 3 and 2 in mode 5, where showProbeColumn()
			// is not called.
			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsPrimerManager = itsBeaconOptPrimerManager;
			itsProjectManager.getSettings().setMode(0);
			AppContext.itsSeqModule.setAppMode(0);
			itsSearchStatusPanel.setAppMode(0);
			itsAlignedSeqPanel.setAppMode(0);
			itsAlignedSubSeqPanel.setAppMode(0);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsBeaconModeRItem.setSelected(true);
			strStatusMode = 	ALMenuBundle.getValue("BEACON_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Beacon.gif"));
			addAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();	
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			break;
		}
		case 1 : {
			itsSeqDocument.setDocumentMode(1);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,1,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);

			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			SubTableSelectionListener captureProbeWindowListener = new SubTableSelectionListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsAlignedSubSeqPanel.getTable().addMouseMotionListener(new TableMouseListener(this)); // the hand on its BLAST link, as the first table's
			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsPrimerManager = itsTaqManOptPrimerManager; 
			itsProjectManager.getSettings().setMode(1);
			AppContext.itsSeqModule.setAppMode(1);
			itsSearchStatusPanel.setAppMode(1);
			itsAlignedSeqPanel.setAppMode(1);
			itsAlignedSubSeqPanel.setAppMode(1);
			itsAlignedSubSeqPanel.showProbeColumn();
			
			itsTaqManModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("TAQMAN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Taqman.gif"));
			removeSeqGroupAnaTab();			
			removePPlexMultiplexedAssaysTab();
			addAlignmentFileTab();
			// The MULT tab is added only if it is absent, so repeated switches into this mode
			// never add it twice. updateViewOligoPanelRef runs again once the tab exists.
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) < 0) {
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);			
				updateViewOligoPanelRef(iNoToolbarMode);
			}
			updateViewOligoPanelRef(iNoToolbarMode);
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			break;
		}

		case 2 : {
			itsSeqDocument.setDocumentMode(2);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,2,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			SubTableSelectionListener captureProbeWindowListener = new SubTableSelectionListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsAlignedSubSeqPanel.getTable().addMouseMotionListener(new TableMouseListener(this)); // the hand on its BLAST link, as the first table's
			itsPrimerManager = itsStandardPrimerManager;
			itsProjectManager.getSettings().setMode(2);
			AppContext.itsSeqModule.setAppMode(2);
			itsSearchStatusPanel.setAppMode(2);
			itsAlignedSeqPanel.setAppMode(2);
			itsProbeModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("STANDARD_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Probe.gif"));
			removeSeqGroupAnaTab();
			addAlignmentFileTab();			
			removePPlexMultiplexedAssaysTab();
			itsLoadLocalALNAction.setEnabled(true);
			itsAlignedSubSeqPanel.setAppMode(2);
			itsAlignedSubSeqPanel.showProbeColumn();
			initAltPrimerProbeBtns();
			break;
		}

		// Modes 3, 4, 99, 102 and 107 neither rebuild itsAlignedSubSeqPanel nor set its mode. It
		// is still used at the end of this method, so it must already exist from an earlier switch
		// or from frame setup.
		case 3 :
			itsPrimerManager = itsAlphaOptPrimerManager;
			itsProjectManager.getSettings().setMode(3);
			AppContext.itsSeqModule.setAppMode(3);
			itsSearchStatusPanel.setAppMode(3);
			itsAlphaModeRItem.setSelected(true);
			strStatusMode = 	ALMenuBundle.getValue("ALPHASCREEN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Alpha.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;

		case 4 :
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			itsPrimerManager = itsFRETOptPrimerManager;
			itsProjectManager.getSettings().setMode(4);
			AppContext.itsSeqModule.setAppMode(4);
			itsSearchStatusPanel.setAppMode(4);
			itsFRETModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("FRET_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/Fret.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();	
			itsLoadLocalALNAction.setEnabled(false);
			break;

		case 5 : {
			itsSeqDocument.setDocumentMode(5);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,5,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > 0)
				itsSeqInfoTabPane.remove(itsMuxPanel);
			updateViewOligoPanelRef(iNoToolbarMode);

			// One column lower than the 4 and 3 used by the other aligned modes.
			SEQNO_INDEX_ALN_SUB_SEQ = 3;
			ALN_SUBSEQ_BLAST_COL_INDEX = 2;
			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			SubTableSelectionListener captureProbeWindowListener = new SubTableSelectionListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsAlignedSubSeqPanel.getTable().addMouseMotionListener(new TableMouseListener(this)); // the hand on its BLAST link, as the first table's

			// Mode 5 replaces the shared manager, view and status panel with the SYBR ones and
			// swaps them into the holder panels. The reset blocks above restore the All panels on
			// a later switch to another mode.
			itsSeqManager = itsSYBRSeqManager;
			itsProjectManager.getSettings().setMode(5);
			itsPrimerManager = itsSYBRGreenManager;
			itsSeqViewPanel = itsSYBRSeqViewPanel;
			itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.repaint();


			itsSeqInfoTabPane.indexOfComponent(itsAlignedSeqPanel);

			// SYBR layout: probe and rank both at 2, length 3, max 4. Length and max sit one
			// column left of the default 4 and 5.
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			itsProjectManager.getSettings().setMode(5);

			AppContext.itsSeqModule.setAppMode(5);
			itsSearchStatusPanel.setAppMode(5);
			itsAlignedSeqPanel.setAppMode(5);
			itsAlignedSubSeqPanel.setAppMode(5);
			itsSYBRGreenRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("SYBRGREEN_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/SYBRGreenPrimer.gif"));
			itsLoadLocalALNAction.setEnabled(true);
			initAltPrimerProbeBtns();
			removeSeqGroupAnaTab();
			addAlignmentFileTab();
			removePPlexMultiplexedAssaysTab();	
			break;
		}

		case 99 :
			itsSeqManager = itsMLPASeqManager; // points to MLPASeqManager.
			itsProjectManager.getSettings().setMode(99);
			// JTabbedPane.remove does nothing when the component is not in the pane, so this
			// unconditional removal is harmless if the MULT tab is absent.
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsMLPASearchStatusPanel;	
			itsSearchStatusTbl = itsMLPASearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsMLPASearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsMLPASeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			itsProjectManager.getSettings().setMode(99);
			AppContext.itsSeqModule.setAppMode(99);
			itsSearchStatusPanel.setAppMode(99);
			strStatusMode =	ALMenuBundle.getValue("MLPA_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/MLPAProbeSearch.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			addSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);

			// MLPA, PamArray and NEAT share one layout: probe 1, rank 2, length and exon both 3,
			// max 4.
			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			break;

		case 102 :
			itsSeqManager = itsPamArraySeqManager; // points to PamArraySeqManager.
			itsPrimerManager = itsPamArrayOptPrimerManager;
			itsProjectManager.getSettings().setMode(102);
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsPamArraySearchStatusPanel;	
			itsSearchStatusTbl = itsPamArraySearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsPamArraySeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			itsProjectManager.getSettings().setMode(102);
			AppContext.itsSeqModule.setAppMode(102);
			itsSearchStatusPanel.setAppMode(102);
			itsPamArrayModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("PAMARRAY_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/PamArrayDProbes.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			removePPlexMultiplexedAssaysTab();
			addPamArraySeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);

			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;

			break;

		case 107 :
			itsSeqManager = itsNEATSeqManager; // points to NEATSeqManager
			itsProjectManager.getSettings().setMode(107);
			itsSeqInfoTabPane.remove(itsMuxPanel);
			itsSearchStatusPanel = itsNEATSearchStatusPanel;	
			itsSearchStatusTbl = itsNEATSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsNEATSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsSeqViewPanel = itsNEATSeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(iNoToolbarMode);

			AppContext.itsSeqModule.setAppMode(107);
			itsSearchStatusPanel.setAppMode(107);
			itsNEATModeRItem.setSelected(true);
			strStatusMode =	ALMenuBundle.getValue("NEAT_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/NEAT.gif"));
			removeSeqGroupAnaTab();	
			removeAlignmentFileTab();
			removePPlexMultiplexedAssaysTab();
			addNEATAnalyzedSetTab();
			TableColumns.probeStatusCol = 1;
			TableColumns.lengthStatusCol = 3;
			TableColumns.exonCol = 3;
			TableColumns.rankStatusCol = 2;
			TableColumns.maxStatusCol = 4;
			break;

		case 108 : {
			// Both tabs are removed first. The MULTIPLEXED tab is then added back further down, so
			// it ends up present once.
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMultiplexSearchStatusPanel);
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) > -1)
				itsSeqInfoTabPane.remove(itsMuxPanel);

			itsAlignedSubSeqPanel = new AlignedSubSeqPanel(itsAlignedSeqManager.getSubSeqData() , getAlignedSearchStatusColNames(),itsAlignedSeqManager.getSubSeqDetails(),false);
			SubTableSelectionListener captureProbeWindowListener = new SubTableSelectionListener(this);
			BlastLinkMouseListener blastLinkMouseListener = new BlastLinkMouseListener(this);
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(captureProbeWindowListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(blastLinkMouseListener);
			itsAlignedSubSeqPanel.getTable().addMouseMotionListener(new TableMouseListener(this)); // the hand on its BLAST link, as the first table's

			itsSeqManager = itsPrimerPlexSeqManager;
			itsPrimerManager = itsPPlexPrimerManager;
			itsSeqViewPanel = itsPrimerPlexSeqViewPanel;
			itsSearchStatusPanel = itsPrimerPlexSearchStatusPanel;
			itsSearchStatusTbl = itsPrimerPlexSearchStatusPanel.getTable();
			itsFeatureManager.setSearchStatusTable(itsSearchStatusTbl);
			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPrimerPlexSearchStatusPanel);
			itsTempSearchPanel.repaint();
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPrimerPlexSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			SEQNO_INDEX_ALN_SUB_SEQ = 4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;
			itsSeqDocument.setDocumentMode(108);
			itsProjectManager.getSettings().setMode(108);
			AppContext.itsSeqModule.setAppMode(108);
			itsSearchStatusPanel.setAppMode(108);
			itsAlignedSeqPanel.setAppMode(108);
			itsAlignedSubSeqPanel.setAppMode(108);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsPPModeRItem.setSelected(true);
			strStatusMode = ALMenuBundle.getValue("PP_MODE");
			imgicIcon = new ImageIcon(itsImageLoader .getResource("images/PrimerPlex-Icon.gif"));
			removeSeqGroupAnaTab();
			addAlignmentFileTab();		
			addPPlexMultiplexedAssaysTab();
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) < 0) {
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULTIPLEXED_TAB"), itsMultiplexSearchStatusPanel);
				updateViewOligoPanelRef(iNoToolbarMode);
			}
			updateViewOligoPanelRef(iNoToolbarMode);	
			itsLoadLocalALNAction.setEnabled(true);
			itsOligoTblPanel = new CombinedOligoTablePanel(true,108,new ArrayList<>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			initAltPrimerProbeBtns();

			// maxStatusCol is not set in this case; it keeps the 5 left by the reset blocks above.
			TableColumns.secondProbeStatusCol = 1;
			TableColumns.probeStatusCol = 2;
			TableColumns.lengthStatusCol = 4;
			TableColumns.rankStatusCol = 3;
			TableColumns.exonCol = 4;
			break;
		}
		}

		// strStatusMode and imgicIcon stay null for a mode not listed in the switch, and the
		// status bar then receives those nulls.
		getStatusBar().setModeImage(imgicIcon,strStatusMode);

		// Header properties 5 belong to SYBR mode and 6 to all others. Each branch casts the
		// status panel to its mode's type. For modes 0 to 4 and 108 the panel in force must be an
		// ALSearchStatusPanel, and the table models must be PDefaultTableModel, or the cast throws
		// ClassCastException.
		if(iNoToolbarMode == 5) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(5);
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}
		else if(iNoToolbarMode == 99) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((MLPASearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsMLPAGroupSubSeqPanel.updateImageToolTip();			
		}else if(iNoToolbarMode == 102) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((PamArraySearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsPamArrayGroupSubSeqPanel.updateImageToolTip();			
		}else if(iNoToolbarMode == 107) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((NEATSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
		}
		else {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)(itsSeqViewPanel.getTable().getModel())).setHeaderProperties(6);
			((ALSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}


		// Menus, toolbar and popups are rebuilt only after every shared field points at the new
		// mode's managers and panels.
		updateMenuBar();

		itsFeaturePanel.removeExonProbePanel(itsExonProbeViewPanel);

		updateModeToolbarAndPopup(iNoToolbarMode);

		// Refreshed after the switch has pointed itsSeqManager at the new mode's manager.
		itsSeqManager.refresh();

		// Read after the refresh, so the count reflects the new mode's status table. In the
		// alignment modes, if there are no search results yet but at least one sequence is loaded,
		// the aligned sequence tab is brought to the front.
		int rowCount = getSearchStatusTable().getModel().getRowCount();
		if((getApp().getAppMode() == 0
				|| getApp().getAppMode() == 1
				|| getApp().getAppMode() == 2
				|| getApp().getAppMode() == 5
				|| getApp().getAppMode() == 108)
				&& (rowCount < 1) && itsSeqManager.getSequenceCount() > 0){
			itsSeqInfoTabPane.setSelectedComponent(itsAlignedSeqPanel);
		}

		// Row 0 is selected by default; MLPA mode without an activated application selects row 30
		// instead.
		int mode = 0;
		if(!itsApp.isActivated() && (getApp().getAppMode() == 99)) {
			mode = 30;
		}
		setSelectedRows(new int[]{mode});

		updateTab(iNoToolbarMode);

		setAction();

		showResultsPerSeq();

		// The PrimerPlex BLAST action is updated only in mode 108.
		if(itsApp.getAppMode() == 108)
			updatePPlexBlastAction();

		// The search-quality message is set only when the Search Status tab is the selected one.
		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB")))
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Tab selection comes from the shared static TableColumns.selectedTabIndex, not from state
		// held by this frame.
		itsTabbedPane.getModel().setSelectedIndex(TableColumns.selectedTabIndex);
		removeSNPTab();
		addProbe_SequenceTab();
		// Requires a non-null itsAlignedSubSeqPanel in every mode.
		itsAlignedSubSeqPanel.setHeaderImages();

		// The toolbar is emptied before addToolBarPanel so buttons from the previous mode neither
		// linger nor repeat.
		this.itsMainToolBar.removeAll();
		addToolBarPanel();
		itsMainToolBar.repaint();

	}

    /**
    * Updates the mode menu items
    *
    * @param mode the mode
    */
    private void updateModeMenu(int mode) {
        // Mode codes map 0 to beacon, 1 to TaqMan, 4 to FRET and 5 to SYBRGreen. Any other value,
        // including 2 and 3, leaves the current radio selection untouched.
        switch (mode) {
        case 0:
            itsBeaconModeRItem.setSelected(true);
            break;
        case 1:
            itsTaqManModeRItem.setSelected(true);
            break;
        case 4:
            itsFRETModeRItem.setSelected(true);
            break;
        case 5:
            itsSYBRGreenRItem.setSelected(true);
            break;
        }
    }

    /** 
     * Adds the sequence view and BLAST tabs
     */
    public void addProbe_SequenceTab() {
        // Nothing changes unless the Aligned Sequences tab is selected in the sequence info pane.
        // That title is compared as a literal, so renaming the tab stops this method from acting.
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            // The BLAST, SNP, feature and exon probe view tabs are removed before anything is
            // added, so repeated calls do not stack duplicate tabs. indexOfTab returns -1 for a
            // missing title, and removeTabAt(-1) would throw, hence each guard.
            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
            }

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
            }

            if (itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
            }

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
            }

            // The sequences view tab is added only in app modes 0, 1, 2, 5 and 108. In any other
            // mode the pane gets the BLAST tab without it.
            switch (itsApp.getAppMode()) {
            case 0:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);

                break;
            case 2:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 5:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 108:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            }
            // The order of adding fixes the tab order: sequences view, then BLAST, then whatever
            // addMinProbeTab appends.
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
            // This runs only after the BLAST tab is added, so whatever it adds comes later in the
            // tab order.
            addMinProbeTab();

        }

    }

    public void updateViewOligoPanelRef(int i) {
        Dimension pref = itsViewOligoPanel.getPreferredSize();
        // The panel is sized to six times its preferred width at its preferred height. For
        // example, a preferred width of 200 gives 1200.
        itsViewOligoPanel.setSize(6 * pref.width, pref.height);
        // A zero minimum size lets the split pane divider move all the way over the panel, because
        // JSplitPane will not shrink a component below its minimum size when dragging.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        // Any component already on the right side of the split pane is replaced by this panel.
        aTopSplitPane.setRightComponent(itsViewOligoPanel);
        aTopSplitPane.setDividerLocation(CellValues.scale(.5, false));
        // The sequence manager is handed the same panel instance that is now shown in the split
        // pane, so both refer to one view.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }

    /** 
     * enables the supplied action and other generic actions
     *
     * @param status whether enabled or not
     */
    @Override
    public void setActionStatus(boolean status) {
        // The base class sets its own actions first. The assignments below come after it, so any
        // action both touch ends in the state set here.
        super.setActionStatus(status);

        itsAddTxSeqAction.setEnabled(status);
        itsDBSnpAction.setEnabled(status);
        itsLoadUCSCSeqAction.setEnabled(status);
        itsAddManualPrimerAction.setEnabled(status);
        itsBeaconSearchAction.setEnabled(status);
        itsAddManualBeaconAction.setEnabled(status);
        itsCopyBeacon.setEnabled(status);
        itsBeaconStructAction.setEnabled(status);
        itsBeaconJunctionSearchAction.setEnabled(status);
        itsFRETJunctionSearchAction.setEnabled(status);
        itsTaqManJunctionSearchAction.setEnabled(status);
        itsSYBRJunctionSearchAction.setEnabled(status);
        itsAltBeaconAction.setEnabled(status);
        itsBeaconSecStructAction.setEnabled(status);
        itsBeaconExportAction.setEnabled(status);

        itsMultiplexTaqAction.setEnabled(status);

        // the TaqMan searches stay enabled regardless of status
        itsTaqManSearchAction.setEnabled(status);
        // This overrides the status set on the line above.
        itsTaqManSearchAction.setEnabled(true);
        itsTaqManMGBAction.setEnabled(true);

        // The three detection actions first take status and are then forced on, so they end up
        // enabled even when status is false.
        itsTaxaDetectionAction.setEnabled(status);
        itsSpeciesDetectionAction.setEnabled(status);
        itsCrossSpeciesDetectionAction.setEnabled(status);
        // These come after the status assignments, so they decide the final state.
        itsTaxaDetectionAction.setEnabled(true);
        itsSpeciesDetectionAction.setEnabled(true);
        itsCrossSpeciesDetectionAction.setEnabled(true);

        // The two evaluation actions do not follow status at all; every call leaves them enabled.
        itsSpeciesEvalAction.setEnabled(true);
        itsTaxaEvalAction.setEnabled(true);

        itsManualTaqManAction.setEnabled(status);
        itsManualTaqManMGBAction.setEnabled(status);

        itsCopyTaqManAction.setEnabled(status);
        itsAltAssaysAction.setEnabled(status);
        itsTaqManSecStructAction.setEnabled(status);
        itsTaqManExportAction.setEnabled(status);
        itsTaqManMuxExportAction.setEnabled(status);

        itsTaqManModeAction.setEnabled(status);
        itsBeaconModeAction.setEnabled(status);
        itsAlphaScreenModeAction.setEnabled(status);

        itsFRETModeAction.setEnabled(status);
        itsSYBRGreenModeAction.setEnabled(status);

        itsSYBRGreenExportAction.setEnabled(status);

        // Alpha Screen Actions
        itsAlphaProbeSearchAction.setEnabled(status);
        itsCopyAlphaProbeAction.setEnabled(status);
        itsAltAlphaProbeAction.setEnabled(status);
        itsAlphaProbeSecStructAction.setEnabled(status);
        itsAlphaProbeExportAction.setEnabled(status);

        itsFRETSearchAction.setEnabled(status);
        itsCopyFRETAction.setEnabled(status);
        itsAltFRETAction.setEnabled(status);
        itsFRETSecStructAction.setEnabled(status);
        itsFRETExportAction.setEnabled(status);
        itsFRETMultiplexAction.setEnabled(status);
        itsFRETEvaluateAction.setEnabled(status);

        itsTempSecStructSearchAction.setEnabled(status);
        itsTempSecStructLoadAction.setEnabled(status);

        // App mode 2 overrides the status set just above: the temporary secondary structure search
        // and load actions are always disabled there, while the details action below still follows
        // status.
        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }

        // The details action is left out of the mode 2 override above and always follows status.
        itsTempSecStructDetailsAction.setEnabled(status);

        itsFRETProbeBlastAction.setEnabled(status);

        itsViewSeqPaneAction.setEnabled(status);

        itsReportAction.setEnabled(status);
        itsOverLookSnpAction.setEnabled(status);
        itsExportAction.setEnabled(status);

        itsCrossHomologyAction.setEnabled(status);

        itsBaseGroupAction.setEnabled(status);
        itsStrandAction.setEnabled(status);

        // Whatever status is, the open-report action and the feature manager's features are left
        // disabled after this call.
        itsOpenRptAction.setEnabled(false);

        itsFeatureManager.setFeaturesEnabled(false);

        itsProbeExportAction.setEnabled(status);

    }

    //-----------------------------------------------------------------------------
    private void createMLPASetPopupMenu() {
        // A fresh popup is built on each call and replaces any earlier one held in the field. The
        // Ctrl+Alt shortcuts U, M and E repeat in the PamArray and NEAT popups. They stay apart
        // only because each set type has its own menu.
        itsMLPASetPopUpMenu = new JPopupMenu();

        // This select-all item uses the same action instance as the NEAT popup, so enabling or
        // disabling it affects both menus.
        PMenuItem asa = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsMLPASetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeleteMLPASetAction);
        // Delete is bound with no modifier, so it fires on the bare key.
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMLPASetPopUpMenu.add(dprimer);

        itsMLPASetPopUpMenu.addSeparator();

        PMenuItem multiplex = new PMenuItem(itsMLPAMultiplexProbeAction);
        setMenuItemProps(multiplex, 'U', KeyStroke.getKeyStroke('U', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsMLPASetPopUpMenu.add(multiplex);

        itsMLPASetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(seqBlast, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsMLPASetPopUpMenu.add(blastMenu);

        itsMLPASetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsMLPAExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsMLPASetPopUpMenu.add(pmultiplex);

    }

    //-----------------------------------------------------------------------------
    private void createPamArraySetPopupMenu() {
        // This menu is built like the MLPA popup, but it has its own select-all action. It also
        // adds a Ctrl+Alt+X item for primer multiplexing next to probe multiplexing.
        itsPamArraySetPopUpMenu = new JPopupMenu();

        PMenuItem asa = new PMenuItem(itsSelectAllPamArrayAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsPamArraySetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeletePamArraySetAction);
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsPamArraySetPopUpMenu.add(dprimer);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenuItem multiplex = new PMenuItem(itsPamArrayMultiplexProbeAction);
        setMenuItemProps(multiplex, 'U', KeyStroke.getKeyStroke('U', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(multiplex);

        PMenuItem mpmultiplex = new PMenuItem(itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(mpmultiplex, 'X', KeyStroke.getKeyStroke('X', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(mpmultiplex);

        itsPamArraySetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(seqBlast, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsPamArraySetPopUpMenu.add(blastMenu);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsPamArrayExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(pmultiplex);

    }

    //-----------------------------------------------------------------------------
    private void createNEATSetPopupMenu() {
        // Unlike the other two popups, search and multiplex use Ctrl+Shift, and the BLAST item
        // uses Ctrl+Alt+N rather than M.
        itsNEATSetPopUpMenu = new JPopupMenu();

        PMenuItem asa = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsNEATSetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeleteNEATSetAction);
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsNEATSetPopUpMenu.add(dprimer);

        itsNEATSetPopUpMenu.addSeparator();

        PMenuItem search = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(search, 'T', KeyStroke.getKeyStroke('T', KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(search);

        PMenuItem multiplex = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(multiplex, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(multiplex);

        itsNEATSetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(seqBlast, 'N', KeyStroke.getKeyStroke('N', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsNEATSetPopUpMenu.add(blastMenu);

        itsNEATSetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsNEATExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsNEATSetPopUpMenu.add(pmultiplex);

    }


  /**
   * Rebuilds the alignment popup from scratch on each call. Items depend on the selected tab and
   * the current app mode, so it must be called again after either one changes.
   */
  private void createMSAPopupMenu()
  {
    itsMSAPopUpMenu = new JPopupMenu();
    PMenuItem lmi_Temp;
    // Picks the delete action from the tab selected when the popup is built. The set-delete action
    // is used on the multiple-alignment tab and the sequence-delete action on any other tab. If
    // the tab title is absent and nothing is selected, both sides are -1 and the set-delete action
    // is chosen.
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
      lmi_Temp = new PMenuItem(itsDeleteSetAction);
    } else {
      lmi_Temp = new PMenuItem(itsDeleteSequenceAction);
    }
    setMenuItemProps(lmi_Temp,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        
    itsMSAPopUpMenu.add(lmi_Temp);
    itsMSAPopUpMenu.addSeparator();
    
    lmi_Temp =  new PMenuItem(itsFindAction);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_F,KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK));
    itsMSAPopUpMenu.add(lmi_Temp);
    itsMSAPopUpMenu.addSeparator();
    
    lmi_Temp =  new PMenuItem(itsSpeciesDetectionAction);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_J,KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    itsMSAPopUpMenu.add(lmi_Temp);
    
   // Mode 108 gets no taxa detection item; every other mode has both species and taxa detection.
   if (itsApp.getAppMode() != 108) {
      lmi_Temp = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Temp);
    }
  
    itsMSAPopUpMenu.addSeparator();
    // Export item; its action depends on the current design mode
    lmi_Temp = new PMenuItem();
    // Modes 0 and 1 add species and taxa evaluation items; mode 108 adds species evaluation only;
    // modes 2 and 5 add neither. In any other mode the export item keeps no action.
    PMenuItem lmi_Eval;
    if (itsApp.getAppMode() == 1) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      
      lmi_Eval = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      itsMSAPopUpMenu.addSeparator();
          
      lmi_Temp.setAction(itsTaqManExportAction);
      
      // Modes 0 and 1 bind export to Ctrl+Alt+E. Modes 2, 5 and 108 bind it to Ctrl+Alt+R.
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    }
    else if (itsApp.getAppMode() == 0) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      lmi_Eval = new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      itsMSAPopUpMenu.addSeparator();
      
      lmi_Temp.setAction(itsBeaconExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

    }  
    else if (itsApp.getAppMode() == 2) {     
      lmi_Temp.setAction(itsProbeExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    }
 else if (itsApp.getAppMode() == 5) {
     
   lmi_Temp.setAction(itsProbeExportAction);
   setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
          
   }
    else if (itsApp.getAppMode() == 108) {
      lmi_Eval = new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(lmi_Eval, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsMSAPopUpMenu.add(lmi_Eval);
      
      itsMSAPopUpMenu.addSeparator();
      lmi_Temp.setAction(itsCaptureProbeExportAction);
      setMenuItemProps(lmi_Temp, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
  }
    // The export submenu always holds the mode-specific export first, then the ALN and HTML
    // alignment exports.
    PMenu export = new PMenu(MsaMessages.labels.getString("MENU_ITEM_EXPORT_ALN"));
    export.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    
    export.setMnemonic(KeyEvent.VK_E);
    export.add(lmi_Temp);
    lmi_Temp =  new PMenuItem(itsExportAlignmentActionALN);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    export.add(lmi_Temp);
    
     lmi_Temp =  new PMenuItem(itsExportAlignmentActionHTML);
    setMenuItemProps(lmi_Temp,KeyEvent.VK_H,KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    export.add(lmi_Temp);
    itsMSAPopUpMenu.add(export);

  }
  protected void initProjectMng() {
    itsProjectManager = new DefaultProjectManager(this, AppContext.getAppPreferences().getProjectPath(), false);
  }

  /**
   * The header count fixes the column count: this status table has six columns. Column 0 is "#"
   * and the rest have blank headers.
   */
  protected Vector getSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getSYBRSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
  
    return objVtr;

  }
    /**
     * Four columns: "#" plus three blank headers.
     */
    protected Vector getMLPASearchStatusColNames() {
      Vector objVtr;
      objVtr = new Vector();
      objVtr.add("#");
      objVtr.add("");
      objVtr.add("");
      objVtr.add("");
      return objVtr;
    }
    
  /**
   * Five columns: "#" plus four blank headers.
   */
  public Vector getNEATSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
  
    return objVtr;

  }
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getPamArraySearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  
  /**
   * Five columns: "#" plus four blank headers.
   */
  protected Vector getPrimerPlexSearchStatusColNames() {
    Vector objVtr;
    objVtr = new Vector();

    objVtr.add("#");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    objVtr.add("");
    return objVtr;

  }
  
  
  /**
   * Three columns: serial number, definition and sequence length.
   */
  protected Vector getSeqViewColNames() {
    Vector objVtr;
    objVtr = new Vector();
    objVtr.add("#");
    objVtr.add(MenuBundle.getValue("DEFINITION_LBL")); 
    objVtr.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
    return objVtr;
  }
  /**
   * Three columns with fixed, untranslated headers after "#".
   */
  protected Vector getALNSearchStatusColNames() {
    Vector vCols = new Vector();
    vCols.add("#");
    vCols.add("xyz");
    vCols.add("abc");
    return vCols;
  }

 
 /**
  * Adds the mode-specific result tab first, then the Blast and SNP tabs, which every mode gets. A
  * mode without a case here (such as 3) gets only those two tabs.
  */
 protected void setResultViewLayout() {
   
  ImageIcon icon_primer = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
   ImageIcon lic_Tmp;
   
   switch(itsApp.getAppMode()) {
   case 0:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));  
     itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),lic_Tmp, itsBeaconAssayPnl);
     break;
   case 1:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));  
     // Looks up the tab by its literal title. If the alignment tab is selected, the combined oligo
     // table replaces the mode's own panel. Modes 2, 5 and 108 follow the same rule.
     if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
       itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),lic_Tmp, itsOligoTblPanel);

      } else {     
        itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),  lic_Tmp, itsTaqManAssayPnl);
      }
     break;
     
   case 4:
     lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));  
     itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"),  lic_Tmp, itsFRETAssayPnl);
     break;
    case 2:
        lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));  
        if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
          itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), lic_Tmp, itsOligoTblPanel);
  
        } else {     
          itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),  lic_Tmp, itsProbePanel);
        }
        break;    
      case 99:
          lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));  
          
          itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), lic_Tmp, itsMLPAProbePanel);
          
          break;    
      
      
       case 102:
            lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));  
  
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), lic_Tmp, itsPamArrayAssayPnl);
  
          break;    
          
    case 5:
          lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));  
        
          if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), lic_Tmp, itsOligoTblPanel);
    
          } else {   
            itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),lic_Tmp, itsSYBRPanel);
          }
          break;
         
        
         case 108: 
           
           if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
             lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
             itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), lic_Tmp, itsOligoTblPanel);
     
           } else {  
               lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));  
               
               itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), lic_Tmp, itsPrimerPlexOligoPanel);
             }
          
          break;
          
      case 107: 
              lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
              itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), lic_Tmp, itsNEATProbePanel);
              break;
         }    
       lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));  
       itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), lic_Tmp, itsBlastPanel);    
       
       lic_Tmp = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));  
       itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), lic_Tmp, itsSnpPanel);    
  
      
  }
 
 /**
  * Checks only the first entry of the selected sequences, so at least one must be selected.
  * Returns true only after the error dialog has been shown for a sequence whose status is
  * "Selected".
  */
 protected boolean checkforJunctionSearch() {
   boolean jPath = false;
   SeqInfo objSeqInfo = (SeqInfo) getSelectedSeqInfoNew().get(0);

   if (objSeqInfo.getSelectionStatus().equals("Selected")) {
     JOptionPane.showMessageDialog(this, MsaMessages.messages.getString("UNSELECT_SNP_FIRST_MSG_EXON"), MsaMessages.labels.getString("TITLE_UNSELECT_SNP_FIRST_EXON"), JOptionPane.ERROR_MESSAGE);
     jPath = true;
   }
   return jPath;
 }
  
    public ProbePanel getProbePanel() {
      return itsProbePanel;
    }

    // Sets the shared GUI index constants used by this frame's tables
    protected void intializeGUIConst() {
      TableColumns.nameColumn = 1;
      TableColumns.serialColumn = 0;
      TableColumns.selectColumn = 0;
      TableColumns.idColumn = 0;
      TableColumns.checkColumn = 0;
      TableColumns.keyColumn = 0;
      TableColumns.sequenceColumn = 1;
      TableColumns.lengthColumn = 2;
      TableColumns.positionColumn = 3;
      TableColumns.rankColumn = 0;
      TableColumns.setColumn = 0;
      TableColumns.tmColumn = 2;
      TableColumns.gcColumn = 3;
      TableColumns.groupColumn = 0;
      TableColumns.assayColumn = 0;
      TableColumns.oligoColumn = 0;
      TableColumns.senseColumn = 1;
      TableColumns.antisenseColumn = 2;
      TableColumns.probeColumn = 2;
      TableColumns.targetColumn = 2;
      TableColumns.ampliconColumn = 2;
      TableColumns.startColumn = 3;
      TableColumns.endColumn = 4;
      TableColumns.scoreColumn = 5;
      TableColumns.ratingColumn = 6;
      TableColumns.dimerColumn = 8;
      TableColumns.hairpinColumn = 7;
      TableColumns.repeatColumn = 9;
      // -1 is not a valid column index for any table.
      TableColumns.hiddenColumn = -1;
      TableColumns.definitionColumn = 2;
      TableColumns.commentColumn = 10;
      TableColumns.statusColumn = 2;
    }

    /**
     * The default branch handles mode 0 and any unlisted mode with the beacon toolbar and popup.
     * Each case builds the toolbar before the popup.
     */
    private void updateModeToolbarAndPopup(int aModeID)
    {
      switch (aModeID)
         {
         default:
            createBeaconToolbar();
            createBeaconSeqPopup();
            break;

         case 1:
            createTaqmanToolbar();
            createTaqManSeqPopup();
            break;

         case 2:
            createProbeToolbar();
            createProbeSeqPopup();
            break;
         
         case 3:
            createAlphaToolbar();
            createAlphaSeqPopup();
            break;
         
         case 4:
            createFRETToolbar();
            createFRETSeqPopup();
            break;
        
         case 5:
           createSYBRGreenToolbar();
           createSYBRGreenSeqPopUp();
           break;
         
         case 99:
           createMLPAToolbar();
           createMLPASeqPopup();
           break;
      
         case 102:
           createPamArrayToolbar();
           createPamArraySeqPopup();
         break;
         
         case 108: 
              createPPlexToolbar();
              createPPlexSeqPopup();
              break;
           
         case 107: 
             createNEATToolbar();
             createNEATSeqPopup();
             break;
         }
         
      // Refreshes the toolbar so the rebuilt buttons are shown.
      itsToolBar.updateUI();  
    }
    
  /**
   * Clears the toolbar first so that switching modes does not stack buttons from the previous
   * mode. Buttons appear in the order they are added: primer search, junction search, manual
   * primer, then the shared actions.
   */
  private void createSYBRGreenToolbar() {
       itsToolBar.removeAll();
    
       createToolBar();
       JButton jb_Temp = itsToolBar.add(itsPrimerSearchAction);
       jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
       setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
      jb_Temp = itsToolBar.add(itsSYBRJunctionSearchAction);
      jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER"));
    
      jb_Temp = itsToolBar.add(itsAddManualPrimerAction);
      jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
      
      addOtherActionToToolbar();
      addDesignCmbAndHelpToToolbar();
  }
    
  /**
   * Clears the shared sequence-view popup, then rebuilds the common items before the SYBR Green
   * items. Calling this without the clear would duplicate every item.
   */
  private void createSYBRGreenSeqPopUp() {
    
  JPopupMenu jPopup = itsSeqViewPanel.getPopupenu();
  jPopup.removeAll(); 
  createSeqPopupMenu();
  jPopup.addSeparator();

    PMenuItem jmi_Temp = new PMenuItem( itsPrimerSearchAction);
    jmi_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
    jmi_Temp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
    jPopup.add(jmi_Temp);

    jmi_Temp = new PMenuItem( itsAddManualPrimerAction);
    jmi_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
    jmi_Temp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    jPopup.add(jmi_Temp);      

    createOtherPopupMenuItems();
    jPopup.addSeparator();
  
    PMenuItem jmi_Export = new PMenuItem(itsSYBRGreenExportAction);
    jmi_Export.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
   // Replaces the label taken from the action with the popup-specific text. The accelerator is
   // still Ctrl+Alt+E.
   jmi_Export.setText(ALMenuBundle.getValue("SYBR_EXPORT_SEQ_POPUP_LB"));
    jPopup.add(jmi_Export);  
    
  }

  /*
   *  start :: Beacon specific functions
   */
     
  private void createBeaconToolbar()
  {
    // Cleared before rebuilding for the same reason as the SYBR Green toolbar.
    itsToolBar.removeAll();

    createToolBar();
    JButton jb_Temp = itsToolBar.add(itsPrimerSearchAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
    
    jb_Temp = itsToolBar.add(itsBeaconJunctionSearchAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));
    
    jb_Temp = itsToolBar.add(itsAddManualPrimerAction);
    jb_Temp.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
  
    // The multiplexing and beacon buttons get no icon here, unlike the three primer buttons above.
    jb_Temp = itsToolBar.add(itsMultiplexingAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    jb_Temp = itsToolBar.add(itsBeaconSearchAction);
      setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));

    jb_Temp = itsToolBar.add(itsAddManualBeaconAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
    
    jb_Temp = itsToolBar.add(itsMultiplexBeaconAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
  
    
    // Alignment and detection buttons follow a separator, after the primer and beacon design
    // buttons.
    itsToolBar.addSeparator();
    jb_Temp = itsToolBar.add(itsPerformAlignmentAction);
    setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_PERFORM_ALIGNMENT"));
    
     jb_Temp = itsToolBar.add(itsSpeciesDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));
     jb_Temp = itsToolBar.add(itsTaxaDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_TAXA_BEACON_SEARCH"));
     jb_Temp = itsToolBar.add(itsCrossSpeciesDetectionAction);
     setToolbarBtnProp(jb_Temp, itsStatusBarListener, MsaMessages.messages.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"));

   
    addOtherActionToToolbar();
     addDesignCmbAndHelpToToolbar();
 }

	
	private void createProbeToolbar() {

		// Clearing first lets a mode switch rebuild the toolbar without duplicate buttons.
		// createToolBar must run next so the shared buttons come before the mode-specific ones.
		itsToolBar.removeAll();
		createToolBar();

		
		// The icon is set on the returned button, not on the action, so other components built
		// from the same action keep the action's own icon.
		JButton jbtn = itsToolBar
				.add(itsProbeJunctionSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MsaMsgBundle
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));

		setToolbarBtnProp(itsToolBar.add(itsProbeSearchAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	
	private void createTaqmanToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// The junction, manual, multiplex and multiplex-set buttons appear only while the selected
		// tab is not "Aligned Sequences". If no tab has that title, indexOfTab returns -1, so they
		// are left out only when no tab is selected at all.
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			
			JButton jbtn = itsToolBar.add(itsTaqManJunctionSearchAction);
			jbtn.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/TaqmanExon.gif")));
			setToolbarBtnProp(jbtn, itsStatusBarListener,
					MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));
			
			setToolbarBtnProp(itsToolBar.add(itsManualTaqManAction),
					itsStatusBarListener, ALMSGBundle
							.getValue("TOOLTIP_ADD_TAQMAN"));

			setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
					itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

			setToolbarBtnProp(itsToolBar.add(itsMuxTaqManSearchAction),
					itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
		}

		// The multiplex TaqMan button is added whatever tab is selected.
		setToolbarBtnProp(
				itsToolBar.add(itsMultiplexTaqAction),
				itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

		// Alignment and the detection searches follow a separator so they stay grouped apart from
		// the design actions.
		itsToolBar.addSeparator();
		setToolbarBtnProp(itsToolBar
				.add(itsPerformAlignmentAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_PERFORM_ALIGNMENT"));
		
		setToolbarBtnProp(itsToolBar.add(itsSpeciesDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsTaxaDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsCrossSpeciesDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createFRETToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// The FRET junction button gets its exon icon on the button only; the other FRET buttons
		// use their actions' own icons.
		setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction),
				itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

		JButton jbtn = itsToolBar.add(itsFRETJunctionSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/FretExon.gif")));

		setToolbarBtnProp(jbtn, itsStatusBarListener,
				MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

		setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction),
				itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

		setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

		setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction),
				itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createAlphaToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		
		setToolbarBtnProp(
				itsToolBar.add(itsAlphaProbeSearchAction),
				itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
 
	private void createMLPAToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	private void createPamArrayToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createNEATToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	private void createPPlexToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// Search actions come first, then a separator, then the evaluate and tag actions, each
		// with its own icon.
		JButton jbtn = itsToolBar.add(itsPPlexPrimerSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PRIMER_SEARCH"));
		
		jbtn = itsToolBar.add(itsASPESearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/ASPE.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ASPE_SEARCH"));
		
		jbtn = itsToolBar.add(itsCaptureProbeSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/CaptureProbe.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_CP_SEARCH"));
		
		itsToolBar.add(makeSeparator());
		
		jbtn = itsToolBar.add(itsEvaluatePrimerAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalPrimer.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_PRIMER"));
		
		jbtn = itsToolBar.add(itsEvalASPEAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalASPE.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_ASPE"));
		
		jbtn = itsToolBar.add(itsEvaluateCaptureProbeAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalCaptureProbe.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_PROBE"));

		jbtn = itsToolBar.add(itsAddFlexTagAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/AddTAG.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, ALMSGBundle.getValue(
				"TOOLTIP_ADD_TAG"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	/**
	 * Rebuilds the sequence-view popup for MLPA. The popup is cleared first so repeated calls do
	 * not stack items. The order is: common items, separator, MLPA searches, other items,
	 * separator, export.
	 */
	public void createMLPASeqPopup() {
		JPopupMenu jpEditPopUp = itsSeqViewPanel.getPopupenu();
		jpEditPopUp.removeAll();
		createSeqPopupMenu();
		jpEditPopUp.addSeparator();

		PMenuItem it;

		// Ctrl+R and Alt+Ctrl+E are also used by the PamArray popup. Only one of the two popups is
		// built at a time, so they do not clash.
		it = new PMenuItem(itsMLPAProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsMLPAMultiplexProbeAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		// The shared popup items sit between the mode-specific searches and the export entry.
		createOtherPopupMenuItems();

		jpEditPopUp.addSeparator();

		it = new PMenuItem(itsMLPAExportAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		// The text is set on this menu item only, replacing the action's name here while leaving
		// the action unchanged.
		it.setText(ALMenuBundle.getValue("EXPORT_MLPA"));
		jpEditPopUp.add(it);
	}
	
	/**
	 * Same layout as the MLPA popup, with two extra searches. The accelerators are Ctrl+R, Ctrl+M,
	 * Alt+Ctrl+U and Alt+Ctrl+X, and export keeps Alt+Ctrl+E.
	 */
	public void createPamArraySeqPopup() {
		JPopupMenu jpEditPopUp = itsSeqViewPanel.getPopupenu();
		jpEditPopUp.removeAll();
		createSeqPopupMenu();
		jpEditPopUp.addSeparator();

		PMenuItem it;

		it = new PMenuItem(itsPamArrayProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArraymRNAProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArrayMultiplexProbeAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArrayMultiplexPrimerAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		createOtherPopupMenuItems();

		jpEditPopUp.addSeparator();	
		it = new PMenuItem(itsPamArrayExportAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		it.setText(ALMenuBundle.getValue("EXPORT_PAMARRAY"));
		jpEditPopUp.add(it);
	}

	/**
	 * Adds Advance Blast, Cross Homology and template search actions to the
	 * toolbar, followed by the feature actions.
	 */
	private void addOtherActionToToolbar() {
		itsToolBar.addSeparator();

		setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_BLAST_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsCrossHomologyAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_CROSS_HOMOLOGY"));

		// Modes 99 and 108 leave out the template search button; every other mode shows it.
		if(getApp().getAppMode()!= 99 && getApp().getAppMode()!= 108 ) {
			setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction),
				itsStatusBarListener, ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
		}
		itsToolBar.addSeparator();

		addSNPActionToToolbar();
	}

	private void addSNPActionToToolbar() {
		// Mode 108 leaves out the exon button; the feature add and delete buttons are added in
		// every mode.
		if(getApp().getAppMode()!= 108) {
			setToolbarBtnProp(itsToolBar.add(itsAddExonAction),
				itsStatusBarListener, MSGBundle
				.getValue("ADDSNP_DLG_TITLE"));
		}
				
		setToolbarBtnProp(itsToolBar.add(itsAddSNPAction),
			itsStatusBarListener, MSGBundle.getValue(
			"ADDFeature_DLG_TITLE"));
		setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_DELETE_SNP"));

		// The feature toggle button comes from the feature manager rather than from an action. Its
		// size and tooltip are therefore set here by hand, fixed at 24x24 like the other toggle
		// buttons.
		PToggleBtn btn = itsFeatureManager.getToggleBtn();
		itsToolBar.add(btn);

		// Setting the maximum size as well as the preferred size stops the toolbar from stretching
		// the button.
		btn.setMaximumSize(new Dimension(24, 24));
		btn.setPreferredSize(new Dimension(24, 24));
		btn.setFocusPainted(false);
		btn.addMouseListener(new ToolTipStatusListener(this));
		btn.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
	}

	private void addSeqViewActionToToolbar() {
		// The toggle button and both radio items share one action, so a change to that action's
		// state reaches all three. setAction copies the action's text and mnemonic into the
		// button, which is why each setMnemonic and setText call comes after its setAction; done
		// before, they would be overwritten.
		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
		itsStrandTglBtn.setAction(itsStrandAction);
		
		its10GrpRBtn.setAction(itsBaseGroupAction);
		its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
		its10GrpRBtn.setText("10");

		its3GrpRBtn.setAction(itsBaseGroupAction);
		its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
		its3GrpRBtn.setText("3");
		
		itsSingleStrndRBtn.setAction(itsStrandAction);
		itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
		itsSingleStrndRBtn.setText("Single Strand");
		
		itsDblStrndRBtn.setAction(itsStrandAction);
		itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
		itsDblStrndRBtn.setText("Double Strand");
		
		
		itsToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setFocusPainted(false);
		
		// The border is drawn only while the button is selected, so its on state is visible. This
		// runs once, when the button is added, and is not updated on later toggles.
		if (itsBaseGroupTlgBtn.isSelected()) {
			itsBaseGroupTlgBtn.setBorderPainted(true);
		} else {
			itsBaseGroupTlgBtn.setBorderPainted(false);
		}
		
		itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle
				.getValue("TOOLTIP_BASES_PER_BLOCK"));
		
		itsToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
		itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
		itsStrandTglBtn.setFocusPainted(false);
		
		if (itsStrandTglBtn.isSelected()) {
			itsStrandTglBtn.setBorderPainted(true);
		} else {
			itsStrandTglBtn.setBorderPainted(false);
		}
		
		itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
		itsStrandTglBtn.setToolTipText(MSGBundle
				.getValue("TOOLTIP_SEQUENCE_STRAND"));
	}

	private void addPrintActionToToolbar() {

		JButton jbtn = new JButton();
		JButton jbtn1=new JButton();
		// Modes 99 and 102 both get the MLPA print actions. Any mode not listed gets no print
		// buttons.
		switch (itsApp.getAppMode()) {

		case 0:

			setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 1:

			setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 5:
			setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 4:
			setToolbarBtnProp(itsToolBar.add(itsFretPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 99:
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 102:
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		default:
			break;

		}

	}

	
	
		
	/**
	 * Adds the export buttons for the current mode to itsToolBar. A mode without a case, such as
	 * 2, adds nothing. Only modes 0, 1 and 108 also get the two alignment export buttons, and
	 * these always come after the mode's own buttons.
	 */
	private void addExportActionToToolbar(){
		JButton _exportActionButton = new JButton();
		switch (itsApp.getAppMode()) {
		case 0:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsBeaconExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_EXPORT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			
			break;
		
		case 1:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsTaqManExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			break;
			
		case 3:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsAlphaProbeExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT") );
		
			break;
		case 4:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsFRETExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT") );
		
			break;
		
		case 5:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsSYBRGreenExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT") );
		
			break;
		case 99:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsMLPAExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT") );
			break;
			
		case 102:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsPamArrayExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT") );
			break;
		
		case 107:
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsNEATExportAction );
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_NEAT_EXPORT") );
			break;
		
		case 108:
			// In mode 108 the buttons depend on the tab selected at the time of the call. The
			// multiplexed tab gets one combined export button, and any other tab gets separate
			// primer and capture probe buttons. Buttons already on the toolbar stay as they are
			// when the tab later changes.
			if((itsSeqInfoTabPane.getSelectedIndex()) == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsMuxExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MUX_EXPORT") );
			}
			else{	
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsPPlexPrimerExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT") );
				_exportActionButton = itsToolBar.add( ALTopFrame.this.itsCaptureProbeExportAction );
				setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CP_EXPORT") );
			}
			
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionALN);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT") );
			
			_exportActionButton = itsToolBar.add(ALTopFrame.this.itsExportAlignmentActionHTML);
			setToolbarBtnProp( _exportActionButton, itsStatusBarListener, MsaMessages.MsaMsgBundle.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS") );//Export alignment with Oligos
			break;
		}
	}
	
	/**
	 * The separator keeps the help button apart from the buttons added before it.
	 */
	private void addDesignCmbAndHelpToToolbar() {
		itsToolBar.addSeparator();
		
		JButton _helpActionButton = null;
		//ADD Help contents menu help
		_helpActionButton = itsToolBar.add(itsHelpAction);
		setToolbarBtnProp( _helpActionButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS") );
		
	}
	
	
	
	/**
	 * TaqMan popup layout: common items, the search and manual submenus, the multiplex items, the
	 * shared createOtherPopupMenuItems block, then export at the bottom after a separator. The
	 * other sequence popups follow the same layout, which keeps each export entry last.
	 */
	private void createTaqManSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		// Every sequence popup builder clears the shared popup first and then calls
		// createSeqPopupMenu. Switching modes therefore replaces the mode items instead of
		// stacking them, and the common items stay on top.
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();

		PMenu _taqmanSearchMenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
		_taqmanSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManSearchAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManMGBAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMuxTaqManSearchAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
		_taqmanSearchMenu.add(_tempMenuItem);
		
		_popupenu.add(_taqmanSearchMenu);
		
		
		PMenu _manualTaqManMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
		_manualTaqManMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsManualTaqManAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_manualTaqManMenu.add(_tempMenuItem);
		
		/**MGB*/
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsManualTaqManMGBAction);
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK + Event.ALT_MASK));
		_manualTaqManMenu.add(_tempMenuItem);
		
		
		
		_popupenu.add(_manualTaqManMenu);

		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		// Ctrl+Shift+M is given to itsMultiplexingAction in the TaqMan, FRET and beacon popups
		// alike, so this shortcut stays the same whichever of these popups is built.
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexTaqAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
		// createOtherPopupMenuItems adds to this same popup, so it must run after the mode items
		// and before the closing separator to place its entries between them.
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsTaqManExportAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		// The label is set after construction so the popup shows its own text instead of the
		// action's name.
		_tempMenuItem.setText( ALMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
		
	}
	
	/**
	 * Builds the popup of itsMuxOligoPanel, which must be non-null here. Unlike the sequence
	 * popups it has no common items and no separators. All five shortcuts use Ctrl+Shift with a
	 * different letter each.
	 */
	private void createMuxOligoPanelPopup(){
		JPopupMenu _popupenu = itsMuxOligoPanel.getPopupenu();
		_popupenu.removeAll();
		
		PMenuItem _tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxProbeCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxSenPrimerCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManMuxAntiPrimerCopyAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManCopyAllBasesAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		_tempMenuItem = new PMenuItem();
		_tempMenuItem.setAction( ALTopFrame.this.itsTaqManExportToFileAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		
	}
	
	/**
	 * Only the common sequence items are added; there are no mode items and no export entry.
	 */
	private void createAlphaSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
	}
	private void createFRETSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();

		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETSearchAction);
		// Ctrl+R runs the search and Ctrl+Alt+R runs the evaluation. The beacon popup uses the
		// same letter split for search and manual add.
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK ));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETEvaluateAction);
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETMultiplexAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsFRETExportAction);
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempMenuItem.setText( ALMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
		
		
	}
	private void createBeaconSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem(ALTopFrame.this.itsPrimerSearchAction);
		_tempMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Primer.gif")));
		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK ));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsAddManualPrimerAction);
		_tempMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")) );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexingAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK));
		_popupenu.add(_tempMenuItem);
		
		// This separator splits the primer items above from the beacon items below.
		_popupenu.addSeparator();

		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsBeaconSearchAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsAddManualBeaconAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsMultiplexBeaconAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
		createOtherPopupMenuItems();
				
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem(ALTopFrame.this.itsBeaconExportAction);

		_tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		_tempMenuItem.setText( ALMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB") );
		_popupenu.add(_tempMenuItem);
		
		
	}
	
	private void createNEATSeqPopup(){
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATProbeSearchAction );
		_tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATMultiplexProbeAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK + Event.SHIFT_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		createOtherPopupMenuItems();
		
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsNEATExportAction );
		ALTopFrame.this.setMenuItemProps(_tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.ALT_MASK));
		_popupenu.add(_tempMenuItem);
		
		
	}
	
	
	private void createPPlexSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsPPlexPrimerSearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsASPESearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsCaptureProbeSearchAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK) );
		_popupenu.add(_tempMenuItem);
		_popupenu.addSeparator();
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvaluatePrimerAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvalASPEAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsEvaluateCaptureProbeAction );
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK + Event.SHIFT_MASK ) );
		_popupenu.add(_tempMenuItem);
		
		createOtherPopupMenuItems();
		_popupenu.addSeparator();
		
		// The two export actions are grouped in a submenu, so the popup ends with a single entry.
		// Each item keeps its own Ctrl+Alt shortcut: P for primers and R for capture probes.
		PMenu _exportMenuItem = new PMenu(ALMenuBundle.getValue("OPTION_OUTPUT_MENUITEM") );
		_exportMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		_exportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		
		
		
		PMenuItem _tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsPPlexPrimerExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempExportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		_exportMenuItem.add(_tempExportMenuItem);
		
		_tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsCaptureProbeExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK) );
		_tempExportMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);
		_exportMenuItem.add(_tempExportMenuItem);
		
		_popupenu.add(_exportMenuItem);
		
	}
	
	
	private void createProbeSeqPopup() {
		JPopupMenu _popupenu = itsSeqViewPanel.getPopupenu();
		_popupenu.removeAll();
		createSeqPopupMenu();
		_popupenu.addSeparator();
		
		
		PMenuItem _tempMenuItem = new PMenuItem( ALTopFrame.this.itsProbeSearchAction );
		// Here the item is added before its properties are set. This still takes effect because
		// the popup holds the same item object.
		_popupenu.add(_tempMenuItem);
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK) );
		
		_tempMenuItem = new PMenuItem( ALTopFrame.this.itsPrimerSearchAction );
		_popupenu.add(_tempMenuItem);
		ALTopFrame.this.setMenuItemProps( _tempMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK ) );
		
		
		createOtherPopupMenuItems();
		_popupenu.addSeparator();
		
		// Probe and primer export go into a submenu titled from the MSA menu bundle, with E as its
		// mnemonic.
		PMenu _exportMenuItem = new PMenu(MsaMessages.MsaMenuBundle.getString("MENU_ITEM_EXPORT_ALN") );
		_exportMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
				"images/Close.gif")));
		_exportMenuItem.setMnemonic(KeyEvent.VK_E);
		
		
		
		PMenuItem _tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsProbeExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK + Event.ALT_MASK) );
		_exportMenuItem.add(_tempExportMenuItem);
		
		_tempExportMenuItem = new PMenuItem( ALTopFrame.this.itsPrimerExportAction );
		ALTopFrame.this.setMenuItemProps( _tempExportMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK + Event.ALT_MASK) );
		_exportMenuItem.add(_tempExportMenuItem);
		
		_popupenu.add(_exportMenuItem);
	}
	
	
	/**
	 * Besides rebuilding the File menu, this swaps the right side of aTopSplitPane to match the
	 * mode and the selected tab, so aTopSplitPane must be set before the first call. In modes 99,
	 * 102 and 107 the group analysis tab shows that mode's group panel. Any other mode or tab
	 * shows itsViewOligoPanel.
	 */
	public void updateFileMenu(){
		if( ( itsApp.getAppMode() == 99 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsMLPAGroupSubSeqPanel );
		}else if(	( itsApp.getAppMode() == 102 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsPamArrayGroupSubSeqPanel );
		}else if(	( itsApp.getAppMode() == 107 )&&
				( itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex() ) ){
			this.aTopSplitPane.setRightComponent( itsNEATSetSeqStatusPanel );
		}else{
			this.aTopSplitPane.setRightComponent( itsViewOligoPanel );
		}	
		
		
		
		// The first five File menu entries are kept, and everything after them is rebuilt on each
		// call. They must be read before removeAll drops them, and the menu must already hold at
		// least five components or getMenuComponent fails. Adding them back in the same order
		// keeps their positions.
		Component _comp0 = itsFileMenu.getMenuComponent(0);
		Component _comp1 = itsFileMenu.getMenuComponent(1);
		Component _comp2 = itsFileMenu.getMenuComponent(2);
		Component _comp3 = itsFileMenu.getMenuComponent(3);
		Component _comp4 = itsFileMenu.getMenuComponent(4);
		
		itsFileMenu.removeAll();
		itsFileMenu.add(_comp0);
		itsFileMenu.add(_comp1);
		itsFileMenu.add(_comp2);
		itsFileMenu.add(_comp3);
		itsFileMenu.add(_comp4);
		
		// Export and print entries go after the five kept entries, so the menu does not grow when
		// this method runs again.
		addExportMenuitemsToMenu(itsFileMenu);
		
		// Modes 99, 102, 107 and 108 get no print entries. Every other mode gets them, including
		// modes that have no export case on the toolbar.
		if( (getApp().getAppMode() != 99) &&
			(getApp().getAppMode() != 102) &&
			(getApp().getAppMode() != 107) &&
			(getApp().getAppMode() != 108) ){
			addPrintMenuitemsToMenu( itsFileMenu );
		}
		updateHistoryMenuItems();
	}
	
	/**
	 * Gets the shared internet settings manager and points the proxy and user name dialogs at the
	 * same help page. The bundle value names the page and ".htm" is appended here, so the value
	 * must not already end in it.
	 */
	public void intializeInternetSettings(){
		String _strFileSeparator = System.getProperty("file.separator");
		String _strfpath =  System.getProperty("user.dir") + _strFileSeparator + FileBundle.getValue("DATA_FILES_FOLDER") +
		_strFileSeparator + FileBundle.getValue("INTERNET_SETT_FILE");
		itsISettingManager = InternetSettingMng.getISettingMgr();
		itsISettingManager.setProxyDlgHelpIndex( ALFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm" );
		itsISettingManager.setUserNameDlgHelpIndex( ALFileBundle.getValue("INTERNET_SET_HELP_INDEX") + ".htm" );
	}



/**
 *  Method to create a filechooser based on the option passed to it
 */
@Override
public PFileChooser createFileChooser(int option, String sPath)
{

	PFileChooser fileChooser = null;
	File sCurrentDir = new File(sPath);

	fileChooser = new PFileChooser(sCurrentDir);

	switch (option)
	{

		case (1001):
			{	// new project
				// This anonymous chooser replaces the one built above, so that a project name
				// typed without the extension still gets it. For example, "assay" becomes "assay."
				// plus APP_EXTN. The extension is lowercased before the check, so an upper-case
				// match is accepted unchanged. A name whose only dot is the first character counts
				// as having no extension.
				fileChooser = new PFileChooser(sCurrentDir)
				{

					public void approveSelection()
					{

						File f = getSelectedFile();
						String v = f.getName();
						String extn = null;

						int j = v.lastIndexOf('.');

						if (j > 0)
							extn = v.substring(j + 1).toLowerCase();

						if ((extn != null) && ((AppContext.APP_EXTN).equals(extn)))

							super.approveSelection();

						else
							// append with extension and return selected file
							{
							setSelectedFile(new File(f.getPath() + ("." + AppContext.APP_EXTN)));

							super.approveSelection();

							}

					}


				};

				// This removes the current default filter, which leaves only the project-file
				// filter to choose from.
				fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
				fileChooser.setFileFilter(new AppFileFilter(getApp().APP_NAME,
						getApp().APP_EXTN));
				fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
				fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);

				fileChooser.setApproveButtonToolTipText(MenuBundle
						.getValue("FILE_CH_TOOLTIP"));

				break;
			}

		case (1002):
			{	// open project
				fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
				fileChooser.setFileFilter(new AppFileFilter(getApp().APP_NAME,
						getApp().APP_EXTN));
				fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));

				break;
			}

		case (1003):
			{	// open sequence -> supports multiple selection
				fileChooser.setMultiSelectionEnabled(true);

				fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));

				String extnsHTM[] = { "htm", "html" };
				ExtensionFileFilter htmFilter = new ExtensionFileFilter(extnsHTM,
						MenuBundle.getValue("HTML_FILES"));

				ExtensionFileFilter gbFilter = new ExtensionFileFilter("gb",
						MenuBundle.getValue("GB_FILES"));

				ExtensionFileFilter txtFilter = new ExtensionFileFilter("txt",
						MenuBundle.getValue("TXT_FILES"));

				// The all-files filter is removed and then added again last, so it is listed after
				// the gb, html and txt filters.
				FileFilter allFilter = fileChooser.getFileFilter();
				fileChooser.removeChoosableFileFilter(allFilter);

				fileChooser.addChoosableFileFilter(gbFilter);
				fileChooser.addChoosableFileFilter(htmFilter);
				fileChooser.addChoosableFileFilter(txtFilter);
				fileChooser.addChoosableFileFilter(allFilter);

				break;

			}

		case 1008:
			{
				fileChooser.setMultiSelectionEnabled(false);

				fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOAD_UCSC_SEQUENCE"));

				String extnsHTM[] = { "htm", "html" };
				ExtensionFileFilter htmFilter = new ExtensionFileFilter(extnsHTM,
						MenuBundle.getValue("HTML_FILES"));

				FileFilter allFilter = fileChooser.getFileFilter();
				fileChooser.removeChoosableFileFilter(allFilter);

				fileChooser.addChoosableFileFilter(htmFilter);
				fileChooser.addChoosableFileFilter(allFilter);

				break;
			}
	}

	fileChooser.setHomeButtonToolTip(AppContext.APP_NAME);
	fileChooser.setHomeButtonText(AppContext.APP_NAME);

	return fileChooser;

}

public void updateViewSeqDetails()
{

	// Markers are refreshed before the action state is updated.
	this.viewSeqDetails();
	this.updateActionState();

}

private void viewSeqDetails()
{

	List<Object> selection = new ArrayList<Object>();
	List<Object> selection1 = new ArrayList<Object>();

	try
	{
		// Modes without a case leave both lists empty, so an empty list is shown. If a manager
		// throws, the error is printed and showMarkers is not called.
		switch (itsApp.getAppMode())
		{

			case (0):
				{
					selection = itsBeaconManager.getSeqViewMarkers();
					break;
				}
			case (1):
				{
					selection = itsTaqManManager.getSeqViewTooltips();
					break;
				}
			case(2):
				{
				    selection = this.itsProbeManager.getSequenceMarkers();
				    break;    
				}
			case (3):
				{
					selection = itsAlphaProbeManager.getPrimerRegions();
					break;
				}
			case (4):
				{
					selection = itsFRETManager.getSeqViewMarkers();
					break;
				}
			case (5):
				{
					selection = itsSYBRGreenManager.getSeqViewMarkers();
					break;
				}
			case (99):
				{
					selection = itsMLPAManager.getSeqViewMarkers();
					selection1 = itsMLPAManager.getSeqViewRegions();
					break;
				}
			case (102):
				{
					selection = itsPamArrayManager.getSelectedProbeSeqViews();
					break;
				}
			case (107):

				{
					selection = itsNEATManager.getSelectedProbeLocations();
					break;
				}
			case(108):
				{
					// This mode merges markers from three managers into the one list instead of
					// replacing it.
					selection.addAll(itsCaptureProbeManager.getSeqViewMarkers());
					selection.addAll(itsPrimerManager.getSeqViewMarkers());
					selection.addAll(itsPPlexMutationManager.getMutationMarkers());
					break;
				}

		}

		// Only this mode passes a second list of regions. Every other mode shows markers alone.
		if(itsApp.getAppMode()==99) {
			itsSeqManager.showMarkersAndRegions(selection,selection1);
		} else {
			itsSeqManager.showMarkers(selection);	
		}
		
	}
	catch (Exception _ex)
	{
		_ex.printStackTrace();
	}

}

/**
	 * Get the selected group for which details has to be viewd on the GUI.
	 * 
	 * @return A list of MuxGroupInfo objects describing the selected group
	 * 
	 */
	@Override
	public List getMuxSelectedGroupInfo()
	{

		ListSelectionModel leadSelectionModel = itsMuxStatusTbl.getSelectionModel();
		TableModel tModel = itsMuxStatusTbl.getModel();
		int nRows = itsMuxStatusTbl.getRowCount();
		List resultList = new ArrayList();

		try
		{
			if (nRows > 0)
			{
				MuxGroupInfo grpInfo;
				// getMinSelectionIndex gives -1 when nothing is selected, so isSelectedIndex fails
				// and an empty list is returned. Only the lowest selected row is read, so the list
				// never holds more than one group.
				int iLeadSelectionIndex = leadSelectionModel.getMinSelectionIndex();

				if (leadSelectionModel.isSelectedIndex(iLeadSelectionIndex))
				{

					String sGrpID = (String) tModel.getValueAt(iLeadSelectionIndex,
							TableColumns.MUX_GROUP_ID_COL);
					String sGrpType = (String) tModel.getValueAt(iLeadSelectionIndex,
							TableColumns.MUX_GROUP_TYPE_COL);
					Float meltTemp = null;
					Integer mplxErrorsAllowed = null;

					// Groups of GROUP_TYPES[3] get 0 for melt temperature and errors allowed, and
					// their table cells are never parsed. Other types are parsed with the
					// default-locale NumberFormat; a parse failure is printed and the list comes
					// back empty.
					if (!sGrpType.equals((GeneralConstants.GROUP_TYPES[3])))
					{
						NumberFormat fmt = NumberFormat.getInstance();

						meltTemp = new Float(fmt.parse(
								(String) tModel.getValueAt(iLeadSelectionIndex,
										TableColumns.MUX_MELT_TEMP_COL)).floatValue());
						mplxErrorsAllowed = new Integer(fmt.parse(
								(String) tModel.getValueAt(iLeadSelectionIndex,
										TableColumns.MUX_ERRORS_ALLOWED_COL)).intValue());
					}
					else
					{
						meltTemp = new Float(0.0f);

						mplxErrorsAllowed = new Integer(0);

					}

					Integer mplxOption = Integer.valueOf((String) tModel.getValueAt(
							iLeadSelectionIndex, TableColumns.MUX_OPTION_COL));

					grpInfo = new MuxGroupInfo(sGrpID, sGrpType, meltTemp, mplxErrorsAllowed,
							mplxOption, iLeadSelectionIndex);
					resultList.add(grpInfo);

				}
			}

		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
		return resultList;

	}

	/**
	 * Updates the list of currently selected sequences into list, namely
	 * itsSelectedSeqInfoList, from the rows of the mux result table.
	 * 
	 */

	@Override
	public void updateSelectedSeqInfo()
	{

		// The list is rebuilt from scratch on every call, in mux result table order.
		itsSelectedSeqInfoList = new ArrayList();
		int statusSelRow = -1;
		new ArrayList();
		JTable muxTbl = itsMuxResultPanel.getTable();
		TableModel statusModel = this.itsSearchStatusTbl.getModel();

		for (int counter = 0; counter < muxTbl.getRowCount(); counter++)
		{
			try
			{
				int statusModelRow = ((Integer.parseInt((String) muxTbl
						.getModel()
						.getValueAt(counter, TableColumns.MUX_SEQ_NO_COL))));

				// getSeqRowNo returns the row count when no ID matches, so that value reaches
				// getValueAt as a row index. Any exception here is printed and only this row is
				// skipped; the other rows are still collected.
				statusSelRow = getSeqRowNo(statusModelRow);
				String seqName = (String) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_NAME_COL);

				Integer seqID = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_ID_COL);

				Integer length = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_LENGTH_COL);

				Integer start = (Integer) statusModel.getValueAt(
						statusSelRow, TableColumns.SEQ_START_COL);

				String status = (String) statusModel.getValueAt(
						statusSelRow, TableColumns.STATUS_COL);

				CDSInfo cdsInfo = null;

				if(TableColumns.CDS_INFO_COL != -1) {
					cdsInfo = (CDSInfo) statusModel.getValueAt(statusSelRow,
							TableColumns.CDS_INFO_COL);
				}
				SeqInfo seqInfo = new SeqInfo(seqID,seqName,start.intValue(),
						length.intValue(),statusSelRow,status,cdsInfo);
				itsSelectedSeqInfoList.add(seqInfo);
			}

			catch (Exception _ex)
			{
				_ex.printStackTrace();
			}

		}
	}

	/** Method to be used to find out which row(in search status table) corresponds to the given
	 *  sequence number
	 * 
	 * @param seqNo - int corresponding to a given sequence record
	 * @return - int corresponding to the row of the sequence in the search status table
	 */
	public int getSeqRowNo( int seqNo )
	{

		int i=0;
		while(	 i < itsSearchStatusTbl.getRowCount() ) {

			if( seqNo == ((Integer)itsSearchStatusTbl.getModel()
					.getValueAt(i, TableColumns.SEQ_ID_COL )).intValue() ) {
				break;
			}

			i++;

		}
		// If no row's ID matches seqNo, the loop runs to the end and this is the row count, one
		// past the last row. With an empty table it is 0.
		return i;

	}

	public void updateOverLookSnpActionState()
	{

		PToggleBtn localToggle;
		List selSeqs = getSelectedSeqInfo();
		int statusCol = TableColumns.snpStatusCol(itsApp.getAppMode());
		int selected = 0;
		int nonSelected = 0;
		int unKnown = 0;
		int knowns = 0;
		for (Iterator it=selSeqs.iterator(); it.hasNext();)
		{
			SeqInfo sq = (SeqInfo) it.next();
			int pos = sq.getRowNo();
			TableModel tModel;
			tModel=this.itsSearchStatusTbl.getModel();
			// The SNP status is trimmed and compared case-sensitively. A sequence without SNPs
			// (blank or SEARCH_STATUS[0]) is unknown; any other text than "Selected" counts as not
			// selected.
			String sStatus = ((String) tModel.getValueAt(pos, statusCol)).trim();
			if (sStatus.equals("") || sStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
				unKnown++;
			} else if ((sStatus.equals("Selected"))) {
				selected++;
				knowns++;
			} else {
				nonSelected++;
				knowns++;
			}
		}

		localToggle = itsFeatureManager.getOverlookSnpToggle();
		// An empty selection also lands here, since 0 unknowns equals a size of 0. Rows with a
		// blank status are ignored in the tests below. For example, 2 "Selected" plus 1 blank
		// gives state 0, and 1 "Selected" plus 1 other status gives state 2.
		if (unKnown == selSeqs.size())
		{
			disableOverlookSnpAction();
		} else if (selected == knowns)
		{
			// Selected
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(0);
		} else if (nonSelected == knowns)
		{
			// UnSelected
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(1);
		} else
		{
			// Intermediate
			itsOverLookSnpAction.setEnabled(true);
			localToggle.setState(2);
		}

	}

	/**
	 * This swaps in the intermediate icon without a border and disables the action. The toggle
	 * state is left untouched.
	 */
	private void disableOverlookSnpAction()
	{
		PToggleBtn localToggle;
		localToggle = itsFeatureManager.getOverlookSnpToggle();
		localToggle.setIcon(new ImageIcon(
				itsImageLoader.getResource("images/IntermediateSNP.gif")));
		localToggle.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}

	@Override
	public void disableSnp()
	{

		super.disableSnp();

		//Provide add combination exon across status table
		if (itsSearchStatusTbl.getSelectedRowCount() < 1) {
			itsAddExonCombinationAction.setEnabled(false);
		} else {
			itsAddExonCombinationAction.setEnabled(true);
		}
		// In the itsMLPAManager mode, any non-empty selection enables adding SNPs whatever the
		// count or tab, and the exon actions are left as they are.
		if (getApp().getAppMode() == 99
				&& itsSearchStatusTbl.getSelectedRowCount() != 0) {
			itsAddSNPAction.setEnabled(true);
			itsFeatureManager.setDeleteSnpEnabled(true);

		} else if (itsSearchStatusTbl.getSelectedRowCount() != 1)
		{
			itsAddSNPAction.setEnabled(false);
			itsAddExonAction.setEnabled(false);

		} else {

			// The tab is found by its title. If no tab has that title, indexOfTab gives -1, and
			// the actions are enabled whenever some tab is selected.
			if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Enable only when the aligned sequences tab is not the selected one
				itsAddSNPAction.setEnabled(true);
				itsFeatureManager.setDeleteSnpEnabled(true);
				itsAddExonAction.setEnabled(true);
				itsAddExonCombinationAction.setEnabled(true);
			} else {
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
				itsAddExonCombinationAction.setEnabled(false);
			}
		}

	}

	protected JLabel makeSeparator()
	{

		JLabel jl;

		jl = new JLabel(new ImageIcon(itsImageLoader
				.getResource("images/Separator.gif")));

		// All three sizes are the same, so layouts keep the separator at exactly 5 by 20.
		jl.setPreferredSize(new Dimension(5, 20));
		jl.setMaximumSize(new Dimension(5, 20));
		jl.setMinimumSize(new Dimension(5, 20));
		return jl;

	}

	final void export()
	{

		try
		{
			// Only these four modes export. Any other mode does nothing, and export errors are
			// only printed.
			switch (itsApp.getAppMode())
			{

				case (0):
					{
						itsBeaconManager.exportBeacons();
						break;
					}
				case (1):
					{
						itsTaqManManager.runExport();
						break;
					}
				case (4):
					{
						itsFRETManager.exportFRETRowsPlaceholder();
						break;
					}
				case (5):
					{
						itsSYBRGreenManager.exportSYBRGreen();
						break;
					}

			}

		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
	}

	/**
		 *  Method to add blast search submenu for the various modes 
		 * 
		 */

		private PMenu addBlastSearchSubMenu()
		{

			PMenu blastSearchSubMenu;
			PMenuItem searchAdvanceBlastActionItem;
			PMenuItem searchPrimerBlastActionItem;
			PMenuItem searchBeaconBlastActionItem;
			PMenuItem searchTaqManBlastActionItem;
			PMenuItem searchFRETBlastActionItem;
			PMenuItem searchMLPABlastActionItem;
			PMenuItem searchSTRActionItem;
			PMenuItem searchASPActionItem;
			PMenuItem searchASPEActionItem;
			PMenuItem searchAmpliconActionItem;
			PMenuItem searchCapAmpActionItem;
			PMenuItem searchAmpPrimerActionItem;
			PMenuItem searchCaptureLinkedProbeItem;
			PMenuItem searchProbe;

			// blastSearchAction menu
			blastSearchSubMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
			blastSearchSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			blastSearchSubMenu.setMnemonic(KeyEvent.VK_B);

			// Advance blast Aciton in Blast menu
			searchAdvanceBlastActionItem  = new PMenuItem(itsAdvanceBlastAction);
			searchAdvanceBlastActionItem.setIcon( new ImageIcon( itsImageLoader
					.getResource("images/Blast.gif")));
			setMenuItemProps(searchAdvanceBlastActionItem, KeyEvent.VK_S,
					KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			blastSearchSubMenu.add(searchAdvanceBlastActionItem);

			// Primer pair blast Aciton in Blast menu
			searchPrimerBlastActionItem  = new PMenuItem(itsPPairBlastAction);
			setMenuItemProps(searchPrimerBlastActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			blastSearchSubMenu.add(searchPrimerBlastActionItem);

			// Add amplicon blast Aciton in Blast menu
			searchAmpliconActionItem  = new PMenuItem(itsAmpliconBlastAction);
			setMenuItemProps(searchAmpliconActionItem, KeyEvent.VK_A,
					KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Beacon probe blast Aciton in Blast menu
			searchBeaconBlastActionItem  = new PMenuItem(itsBeaconProbeBlastAction);
			// Several items share Ctrl+Alt+O, but the switch below adds at most one of them for
			// any mode.
			setMenuItemProps(searchBeaconBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// TaqMan probe blast Aciton in Blast menu
			searchTaqManBlastActionItem  = new PMenuItem(itsTaqManProbeBlastAction);
			setMenuItemProps(searchTaqManBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// FRET probe blast Aciton in Blast menu
			searchFRETBlastActionItem  = new PMenuItem(itsFRETProbeBlastAction);
			setMenuItemProps(searchFRETBlastActionItem, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Probe blast Action in Blast menu for other modes
			searchProbe  = new PMenuItem(itsProbeBlastAction);
			setMenuItemProps(searchProbe, KeyEvent.VK_O,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));



			// MLPA probe blast Aciton in Blast menu
			searchMLPABlastActionItem  = new PMenuItem(itsMLPAProbeBlastAction);
			setMenuItemProps(searchMLPABlastActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// PamArray probe blast Aciton in Blast menu
			searchSTRActionItem  = new PMenuItem(itsPamArrayProbeBlastAction);
			setMenuItemProps(searchSTRActionItem, KeyEvent.VK_P,
					KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// NEAT probe blast Aciton in Blast menu
			searchASPActionItem  = new PMenuItem(itsNEATProbeBlastAction);
			setMenuItemProps(searchASPActionItem, KeyEvent.VK_N,
					KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// ASPE probe blast Action in Blast menu
			searchASPEActionItem  = new PMenuItem(itsASPEBlastAction);
			setMenuItemProps(searchASPEActionItem, KeyEvent.VK_E,
					KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// Capture probe blast Action in Blast menu
			searchCaptureLinkedProbeItem = new PMenuItem(itsCaptureProbeBlastAction);
			setMenuItemProps(searchCaptureLinkedProbeItem, KeyEvent.VK_R,
					KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
			
			// Amplicon primer blast Aciton in Blast menu
			searchAmpPrimerActionItem = new PMenuItem(itsAmpPrimerBlastAction);
			setMenuItemProps(searchAmpPrimerActionItem, KeyEvent.VK_M,
					KeyStroke.getKeyStroke(KeyEvent.VK_T,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// Capture probe amplicon blast Aciton in Blast menu
			searchCapAmpActionItem =  new PMenuItem(itsCaptureProbeAmpBlastAction);
			setMenuItemProps(searchCapAmpActionItem, KeyEvent.VK_C,
					KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			// The advanced and primer-pair items are always at indexes 0 and 1 before this switch.
			// Inserting at 1 puts a mode's own item where the primer-pair item was. Modes without
			// a case keep only those two items.
			switch (itsApp.getAppMode())
			{

				case (0):
					{
						blastSearchSubMenu.add(searchBeaconBlastActionItem);
						break;
					}
				case (1):
					{
						blastSearchSubMenu.add(searchTaqManBlastActionItem );
						break;
					}
				case (2):
					{
					    blastSearchSubMenu.add(searchProbe);
					    break;
					}
				case (4):
					{
						blastSearchSubMenu.add(searchFRETBlastActionItem);
						break;
					}
				case (99):
					{
					    // The primer-pair item shares Ctrl+Alt+M with the MLPA item, and taking it
					    // out leaves a single item on that key.
					    blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.add(searchMLPABlastActionItem,1);
						break;
					}
				case (102):
					{
						blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.remove(searchAmpliconActionItem);
						blastSearchSubMenu.add(searchSTRActionItem, 1);
						break;
					}
				case (107):
					{
						blastSearchSubMenu.remove(searchPrimerBlastActionItem);
						blastSearchSubMenu.remove(searchAmpliconActionItem);
						blastSearchSubMenu.add(searchASPActionItem, 1);
						break;
					}
				case (108):
				{
					blastSearchSubMenu.addSeparator();
					blastSearchSubMenu.add(searchASPEActionItem);
					blastSearchSubMenu.addSeparator();
					blastSearchSubMenu.add(searchCaptureLinkedProbeItem);
					blastSearchSubMenu.add(searchAmpPrimerActionItem);
					blastSearchSubMenu.add(searchCapAmpActionItem);
					break;
				}
			}

		
			return(blastSearchSubMenu);

		}

	    protected void updatePrimerPanelsPopupMenu( AssayPrimerPanel panel ) {
	    	
	    	MenuElement[] subMenuItems = panel.getPopupenu().getSubElements();
			JMenuItem removeSub = (JMenuItem) subMenuItems[0];

			// setAction copies text, icon and accelerator from the action, so the overrides below
			// must come after it. The popup's first two sub-elements must be JMenuItems, or the
			// casts throw.
			removeSub.setAction( itsCopySense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			removeSub = (JMenuItem) subMenuItems[1];

			removeSub.setAction( itsCopyAntisense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
	    	
	    }
	    
	    protected void updatePamArrayPrimerPanelsPopupMenu() {
	    	
	    	// Only the first popup entry is repurposed, to copy the RT primer.
	    	JMenuItem removeSub = (JMenuItem) itsPamArrayPrimerPanel.getPopupenu().getSubElements()[0];

			removeSub.setAction( itsRTPrimer );
			removeSub.setText(  MenuBundle.getValue("POPUP_COPY_RT_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
			// The entry at index 1 is taken out, so the popup needs at least two entries before
			// this runs.
			itsPamArrayPrimerPanel.getPopupenu().remove(1);
	    }
	    
	    protected void updatePrimerPanelsPopupMenu( PrimerPanel panel ) {
	    	
	    	MenuElement[] subMenuItems = panel.getPopupenu().getSubElements();
			JMenuItem removeSub = (JMenuItem) subMenuItems[0];

			removeSub.setAction( itsCopySense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			removeSub = (JMenuItem) subMenuItems[1];

			removeSub.setAction( itsCopyAntisense );
			removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
			removeSub.setIcon( null );
			removeSub.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			
	    	
	    }
	    
    protected void updateSYBRPrimerPanelsPopupMenu() {
    	
    	MenuElement[] subMenuItems = itsSYBRPanel.getPopupenu().getSubElements();
		JMenuItem removeSub = (JMenuItem) subMenuItems[0];

		removeSub.setAction( itsCopySense );
		removeSub.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
		removeSub.setIcon( null );
		removeSub.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

		removeSub = (JMenuItem) subMenuItems[1];

		removeSub.setAction( itsCopyAntisense );
		removeSub.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
		removeSub.setIcon( null );
		removeSub.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		
    	
    }

  protected void setLayout()
  {
      JPanel accPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      accPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
      accPanel.add(itsAccnNumLabel);
    
      JPanel tabPanel = new JPanel();
      tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
      tabPanel.add(itsTabbedPane);
      
      Dimension oligoViewPnlSz1 = itsViewOligoPanel.getPreferredSize();
      itsViewOligoPanel.setSize(6*oligoViewPnlSz1.width,oligoViewPnlSz1.height);
      // A zero minimum lets the divider close the oligo view completely. JSplitPane stops the
      // divider at a component's minimum size.
      itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
      
      aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
      aTopSplitPane.setDividerSize(8);
      
      int splitPanePosition = CellValues.getScreenFraction(0.5,false);
      aTopSplitPane.setDividerLocation(splitPanePosition);
      aTopSplitPane.setOneTouchExpandable(true);
      aTopSplitPane.setBorder(null);
      // 60% of any extra width goes to the sequence info pane and 40% to the oligo view.
      aTopSplitPane.setResizeWeight(0.6);
   
      itsViewOligoPanel.addComponentListener(new SeqPaneResizeListener(this));
     
      itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, tabPanel);
  
      itsSplitPane.setDividerSize(8);
      
      itsSplitPanePosition = CellValues.getScreenFraction(0.3,true);
      itsSplitPane.setDividerLocation(itsSplitPanePosition);
      itsSplitPane.setOneTouchExpandable(true);
      // The main split pane starts hidden.
      itsSplitPane.setVisible(false);
      // All extra height goes to the upper split pane, so the tab panel keeps its height when the
      // frame grows.
      itsSplitPane.setResizeWeight(1.0);
  
      itsTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsAppModeToolBarPanel, itsSplitPane);
      // All extra width goes to the split pane, none to the mode toolbar panel.
      itsTopSplitPane.setResizeWeight(0.0);
      itsTopSplitPane.setDividerSize(5);
      itsTopSplitPane.setOneTouchExpandable(true);
      
      splitPanePosition = CellValues.getScreenFraction(0.08,false);
      itsTopSplitPane.setDividerLocation(splitPanePosition);
     
      getContentPane().add(itsSplitPane, BorderLayout.CENTER);
  
      getContentPane().add(new ScrollableBar(getToolBar()), BorderLayout.NORTH);
      getContentPane().add(itsStatusBar, BorderLayout.SOUTH); 
    
   }
    
  
  private void setButtonProperties(JButton btn, String name, int key, Dimension dim)
  {
     btn.setText(name);
     // no mnemonic on OS type 2
     if (AppContext.itsOS != 2)
         btn.setMnemonic(key);
      // These buttons are text only. Any icon is cleared and the size is fixed by dim.
      btn.setIcon(null);
      btn.setPreferredSize(dim);
 
  }
  private void updateMenuBar()
  {
     // A fresh bar replaces whatever bar the frame had, so each call rebuilds the menus from
     // scratch.
     itsMenuBar = new JMenuBar();
     setJMenuBar(itsMenuBar);
      //**Main Menu: File 
     itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        //Main Menu: Online
     PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        //Main Menu: Edit      
     PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        //Main Menu: View
     PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
      //Main Menu: Analyze
     PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        //Main Menu: Tools
     PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        //Main Menu: Help 
     HelpMenu helpMenu = createHelpMenu();
     
     itsFileMenu.setMnemonic(KeyEvent.VK_F);
     editMenu.setMnemonic(KeyEvent.VK_E);
     viewMenu.setMnemonic(KeyEvent.VK_V);
     analyzeMenu.setMnemonic(KeyEvent.VK_A);
     toolsMenu.setMnemonic(KeyEvent.VK_T);
     onlineMenu.setMnemonic(KeyEvent.VK_O);
     
     createFileMenu();
     createEditMenu(editMenu);
     createViewMenu(viewMenu);
     createAnalyzeMenu(analyzeMenu);
     createToolsMenu(toolsMenu);
     createOnlineMenu(onlineMenu);
     createHelp(helpMenu);
    
     // The add order sets the bar's left-to-right order: File, Edit, View, Analyze, Tools, Online,
     // Help. The help menu gets no mnemonic here.
     itsMenuBar.add(itsFileMenu);
     itsMenuBar.add(editMenu);
     itsMenuBar.add(viewMenu);
     itsMenuBar.add(analyzeMenu);
     itsMenuBar.add(toolsMenu);
     itsMenuBar.add(onlineMenu);
     itsMenuBar.add(helpMenu);
     createModeMenu();
     
     // The popup menus are built after the bar.
     createMSAPopupMenu();
     createMLPASetPopupMenu();
     createPamArraySetPopupMenu();
     createNEATSetPopupMenu();
     createPPlexSetPopupMenu();
   }
  
   /**
    * Shows About dialog box.
    */
   public void showAboutBox()
   {
      // The wait cursor covers the AboutBox construction and is restored once the constructor
      // returns.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      new AboutBox(this, ALMenuBundle.getValue("ABOUT_LBL")+AppContext.APP_NAME);
      
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }
   /**
    * Display Multiplexed blast results
    */
   public void showMuxBlastResults()
   {
      itsMuxBlastManager.refreshMuxGroupTable();

   }
	  /**
     * Removes the sequences view tab if a sequences tab is present,
     * unless the aligned sequences tab is selected.
     */
    private void removeSequencesTab()
  	 {
    			 // getSelectedIndex returns -1 when nothing is selected, and indexOfTab returns -1
    			 // when no tab has the title. With neither present, this guard also returns early.
    			 // The title must match "Aligned Sequences" exactly.
    			 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) // aligned sequences shown
    			 {
    			 	return;
    			 }
    	
    	    	  	//if sequences tab exist, then remove the sequences view tab
    	    	    if(itsTabbedPane.indexOfTab(MsaMessages.bundle.getString("SEQUENCE_TAB_TITLE")) >= 0)
    	    	    {
    	    	    	int sequencesTabIndex = itsTabbedPane.indexOfTab(MsaMessages.bundle.getString("SEQUENCES_VIEW_TAB"));
    	    	    	itsTabbedPane.removeTabAt(sequencesTabIndex);
    	    	    }
  	   	
  	 }
  	  /**
     * Adds the SNPs tab if it is not present yet,
     * unless the aligned sequences tab is selected.
     */
    private void addSNPTab()
  	 {
    			 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) // aligned sequences shown
    			 {
    			 	return;
    			 }
    	
    	    	  	//if SNP tab doesn't exist, then add it
    	    	      int snpTabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"));
    	    	    if(snpTabIndex < 0){
    	    	    	ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
		    	  		itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
    	    	   }
  	   	
  	 }
    /**
     * This method is used to add oligo tab based on the application mode selected.
     */
   private void  addOligoTab()
   {
    
     // Only modes 0, 1, 2, 5 and 108 add a tab; any other mode leaves the pane unchanged. The new
     // tab goes last. JTabbedPane first drops any tab already holding the same component, so a
     // repeat call moves the tab rather than duplicating it.
     switch(itsApp.getAppMode())
      {
        case 0:
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
          	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
           break;
				
         case 1:
            icon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
            break;
				
         case 2:
            icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
          	else
            itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
            break;
				 case 5:
            icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
          		itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
          	else
          	itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsTaqManAssayPnl);
          break;
        
	 case 108:
// Capture Probe & View oligo tab.
				 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
				 {
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            	itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsOligoTblPanel);
				 }	
				else
				{
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsPrimerPlexOligoPanel);
				}
	 			break;
      }
   	
		
	
	 }
	  
  
 private void removeOligoTab()
 {
    // Only modes 0 and 1 remove anything. The tab must already exist: a missing title gives index
    // -1, and removeTabAt then throws IndexOutOfBoundsException.
    switch(itsApp.getAppMode())
    { 
       case 1:
          {
         		int tabIndex = itsTabbedPane.indexOfTab(ALMenuBundle.getValue("TAQMAN_TAB"));
         		itsTabbedPane.removeTabAt(tabIndex);
				}
				break;

       case 0:
	  {
         		int tabIndex = itsTabbedPane.indexOfTab(ALMenuBundle.getValue("BEACON_TAB"));
         		itsTabbedPane.removeTabAt(tabIndex);
			}
			break;
    }
 }
    
   
   private void  updateOligoTab()
   {
    	// The pane is cleared first so the tabs are rebuilt from empty. The order of the addTab
    	// calls below is the left-to-right tab order.
    	itsTabbedPane.removeAll();
	   
     switch(itsApp.getAppMode())
     {
       // Modes 99, 102 and 107 call adjustOtherAction(false). Modes 0, 1, 2, 5 and 108 set the
       // pathogen search action to true only when the aligned tab is selected. Mode 4 touches
       // neither.
       case 99:
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), icon, itsMLPAProbePanel);
	    adjustOtherAction(false);
            break;
        
         case 102:
            icon = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), icon, itsPamArrayAssayPnl);
	    adjustOtherAction(false);
            break;
						
         case 107:
            icon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), icon, itsNEATProbePanel);
	    adjustOtherAction(false);
            break;
						
        case 0:
            icon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
							{
							
								itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
								setPathogenSearchAction(true);
							}
		            else{
		            itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
		            setPathogenSearchAction(false);
		        	}
	            break;
				
         case 1:
            icon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
				if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		            else{
						itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
						setPathogenSearchAction(false);
		        	}
				
            break;
				
         case 2:
            icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		          else{
					
					// Outside the aligned view, mode 2 shows a Primer tab before the Probe tab.
					// Mode 108 does the same below.
					ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
					itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"), primerIcon, itsPrimerPanel);
					icon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
		            itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
					setPathogenSearchAction(false);
					}
            break;
				 
         case 5:
            icon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
            if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
					{
					
						itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
						setPathogenSearchAction(true);
					}
		          else{
						itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsSYBRPanel);
						setPathogenSearchAction(false);
		        }
            break;
	 case 4:
            icon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"), icon, itsFRETAssayPnl);
            break;
        
	 case 108:
// Capture Probe & View oligo tab.
				 if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
				 {
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            	itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
				 }	
				else
				{
					ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("PRIMER_TAB"), primerIcon, itsPPlexPrimerPanel);
					icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
					itsTabbedPane.addTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"), icon, itsPrimerPlexOligoPanel);
					setPathogenSearchAction(false);
				}
	 			break;
      }
   	// To add the BLAST Panel
   	int alignedTabIdx = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");
   	if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
   	{
   	   ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
  	   itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
	 }   	 
    	
    // To add the SNP panel and the exon information tabs.
    ImageIcon snpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
    ImageIcon exonInfoIcon = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
    
    // This second pass appends the information tabs after the oligo and BLAST tabs. Every branch
    // except 2 and 108 takes itsCombinedPanel out of the feature panel. Mode 2 puts it in, or puts
    // in a placeholder.
    switch(itsApp.getAppMode())
    {
       case 99:
       
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
            ImageIcon tmpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"), tmpIcon, itsMLPASnpPanel);
				// To add MLPA MLPAProbeViewPanel
       	    itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"), itsMLPAProbeViewPanel);
		    itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
        
         case 102:
  				// FeaturePanel
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);  
		     // Mutation Panel      
            ImageIcon mutationIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutationIcon, itsMutationPanel); 
            
            itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"), itsPamArrayProbeViewPanel);			
			   itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
						
         case 107:
  				// FeaturePanel
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);   
		     // Mutation Panel      
            mutationIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutationIcon, itsMutationPanel); 
		    itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"), itsNEATProbeViewPanel);
		    itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
            break;
						
        case 0:
		case 1:
			if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
				{// To add the SNP panels
					itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
					
					itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
				}	
	        
	        itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);		
         break;
				
         // Unlike modes 0 and 1, mode 2 adds the SNP and feature tabs even when the aligned tab is
         // selected.
         case 2:
			itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
				
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);
            // When the selected sequence info is null or empty, an empty JPanel stands in for
            // itsCombinedPanel.
            List selectedSeqdetails = getSelectedSeqInfo();
            if((selectedSeqdetails == null) || (selectedSeqdetails.isEmpty())) {
              
               itsFeaturePanel.addExonProbePanel(new JPanel());
               itsFeaturePanel.updateUI();
             
            } else {
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
            }
            
            
            // The button is optional. When it is null, the feature panel gets no view button.
            if (itsViewExonBtn != null)
            {
			   itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
			   itsFeaturePanel.updateUI();
			}
	        
				break;
				 // Mode 5 falls through to 4 and gets the same SNP and feature tabs.
				 case 5:
				
				 case 4:
			     itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
            itsTabbedPane.addTab(FEATURE_INFO_STR, exonInfoIcon, itsFeaturePanel);   
		        
			     itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
	         break;
        
		 // Mode 108 adds only a mutation tab here, and none at all when the aligned tab is
		 // selected.
		 case 108:
		 			if(itsSeqInfoTabPane.getSelectedIndex() != alignedTabIdx)
					{
				   ImageIcon mutIcon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
  	   				itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), mutIcon, itsPPlexMutationPanel);
					}
			break;
      }
    
	
	 }

/**
 * Each branch below rebuilds the detail tabs and the split pane for the newly selected tab; the
 * steps after the branches then restore the row selection and the menus for every tab.
 */
protected void sequenceTabChanged(ChangeEvent evt) {
	// Taken before any panel is swapped or refreshed, so the selection can be put back at the end
	// of this method.
	int[] tempSelectedRow = itsSearchStatusTbl.getSelectedRows();
	JTabbedPane sourceTabbedPane = (JTabbedPane) evt.getSource();
		itsSeqManager.updateState();
		updateOligoTab();
		setExportALNAction();
    if (sourceTabbedPane.getSelectedIndex() == itsSeqInfoTabPane
							.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB"))) {
    	
    	 // The right pane is replaced only when no sequence info is selected; otherwise the panel
    	 // already there is kept.
    	 if (getSelectedSeqInfo().size() == 0){
    		 aTopSplitPane.setRightComponent(itsViewOligoPanel);
     	} 
    	aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsStatusBar.setSearchStatusBarLbl("");
      // Child 0 of each holder panel is whichever SYBR or All panel is shown now; the scroll
      // position is copied from the shown search panel to the shown view panel.
      if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
        if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
          itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
        } else {
          itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
        }
      } else {
        if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
          itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
        } else {
          itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
        }
      }
      itsSelectedSeqInfoFor = 100;
      itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(
          ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      removeMinProbeTab();
      itsSeqDocument.setShowProbes(false);
		  itsMuxTaqManSearchAction.setEnabled(true);
    } else if(sourceTabbedPane.getSelectedIndex() == sourceTabbedPane.indexOfTab("Aligned Sequences")) // Add the probe tab when the Aligned Sequences tab is chosen
    {
    	if (getSelectedSeqInfo().size() == 0){
			 	aTopSplitPane.setRightComponent(itsViewOligoPanel);
			}
      int tempDivider = CellValues.getScreenFraction(0.5, false); 
			aTopSplitPane.setDividerLocation(tempDivider);
      
      itsSelectedSeqInfoFor = 6;
      itsStatusBar.setSearchStatusBarLbl("");
     
      itsAlignedSeqPanel.setScrollValue(itsSearchStatusPanel.getScrollValue());
      // Guarded because selecting row 0 of an empty table throws.
      if(itsAlignedSeqPanel.getTable().getRowCount() > 0)
      {
    	  itsAlignedSeqPanel.getTable().addRowSelectionInterval(0, 0);
      }
      addProbe_SequenceTab();
      setActionForAlignmentTab();
      setPathogenSearchAction(true);
      if (getSelectedSeqInfo().size() == 0)
			{
				itsViewButton.setEnabled(false);
			}
     
      aTopSplitPane.updateUI();
      // Recorded here so the check after the branches picks the first row instead of restoring the
      // old selection.
      itsTemp = itsSeqInfoTabPane.getSelectedIndex();
      
    }
    else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& this.getApp().getAppMode() == 99) {
      aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsMLPAManager.refreshGroupPanel();
    } else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
			&& this.getApp().getAppMode() == 102)   // For Pam Array
		{
      // In this mode the detail tabs are cleared and re-added, so their order is always the order
      // of the addTab calls below.
      itsTabbedPane.removeAll();
      aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));

      ImageIcon probeImg = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"),probeImg,itsPamArrayProbePanel);
      itsPamArrayManager.refreshSetTable();
      ImageIcon blastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),blastImg,itsBlastPanel);
      ImageIcon EXONImg = new ImageIcon(itsImageLoader.getResource("images/EXON.gif"));
      itsTabbedPane.addTab(FEATURE_INFO_STR,EXONImg,itsFeaturePanel);
      ImageIcon muttImg = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),muttImg,itsMutationPanel);
      itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),itsPamArrayProbeViewPanel);                                        
		} else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane   //When Neat Project Tab selected
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& this.getApp().getAppMode() == 107) {
      aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
      aTopSplitPane.setDividerLocation(CellValues.getScreenFraction(0.5, false));
      itsNEATManager.refreshSetsPanel();
    }else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
				.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
    	aTopSplitPane.setRightComponent(itsMuxResultPanel);
    	aTopSplitPane.updateUI();
    	
      itsSelectedSeqInfoFor = 101;
      itsMuxTaqManManager.refreshStatusTable();
      int tempDivider = CellValues.getScreenFraction(0.5, false);
			aTopSplitPane.setDividerLocation(tempDivider);
			// Each tab is removed only if present, because indexOfTab gives -1 for a missing title
			// and removeTabAt(-1) throws.
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"))>-1){
			itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
			}
			if(itsTabbedPane.indexOfTab(this.FEATURE_INFO_STR)>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(this.FEATURE_INFO_STR));
			}
      
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW"))>-1){						
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
				
			}
			
			ImageIcon TaqmanImage = new ImageIcon(itsImageLoader.getResource("images/TaqmanUp.gif"));
			ImageIcon muxImg = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MULTIPLEX_SET_TAB"),muxImg,itsMuxOligoPanel);
      ImageIcon mblastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif")); //for MuxBlastPanel
     
      // The Blast title was removed above, so only this multiplex Blast panel carries it;
      // indexOfTab returns just the first match.
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),mblastImg,itsMuxBlastPanel);
      
      // New tabs go to the end, so index 0 is still a tab that was there before. The pane is never
      // empty here because two tabs were just appended.
      itsTabbedPane.removeTabAt(0);
      this.disableForMuxActions(false);
      // Context menus and tool bar for Multiplex mode
      if(itsApp.getAppMode() == 1)
      {
        this.updateMenuForMux();   
        this.createMuxSetPopup();
        this.createMuxOligoPanelPopup();
        this.updateToolBarForMux();
      }
    }else if (sourceTabbedPane.getSelectedIndex() == sourceTabbedPane
			.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) { 
    	// Tabs that belong to other views are dropped before the multiplex result, view, Blast and
    	// mutation tabs are appended.
    	aTopSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
    	aTopSplitPane.updateUI();
      itsMultiplexManager.reloadSetTable();
      showResultsPerSet();
      updatePPlexBlastAction();
      int tempDivider1 = CellValues.getScreenFraction(0.5, false);
			aTopSplitPane.setDividerLocation(tempDivider1);
 
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))>-1){
			itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB")));
				}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
				}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
			}
      
			if(itsTabbedPane.indexOfTab(FEATURE_INFO_STR)>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
				
			}
			if(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW"))>-1){						
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
				
			}
			if(itsTabbedPane.indexOfTab(ALMenuBundle.getValue("MUT_TAB"))>-1){
				itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(ALMenuBundle.getValue("MUT_TAB")));
				}
	    
      
			ImageIcon PalindromeImage = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
      itsTabbedPane.addTab(MenuBundle.getValue("MUX_RESULT_TAB_TITLE"),PalindromeImage,itsPPMuxOligoPanel);
      // Added without an icon, unlike the neighbouring tabs.
      itsTabbedPane.add(PPMenuBundle.getValue("SEQ_VIEW_TAB_TITLE"),itsViewOligoPanelForMultiplexTab);
      ImageIcon plexblastImg = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
      
      itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),plexblastImg,itsBlastPanel);
      ImageIcon muttImg = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
      itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),muttImg,itsPPlexMutationPanel);
  	} else {
  	 itsMuxTaqManSearchAction.setEnabled(true);
  	if (getSelectedSeqInfo().size() == 0){
		 	aTopSplitPane.setRightComponent(itsViewOligoPanel);
		}
  	int tempDivider = CellValues.getScreenFraction(0.5, false);
		aTopSplitPane.setDividerLocation(tempDivider);
      itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
      // Reverse of the copy made for the sequence view tab: the scroll position goes from the
      // shown view panel back to the shown search panel.
      if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel)) {
        if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
          itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
        } else {
          itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
        }
      } else {
        if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel)) {
          itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
        } else {
          itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
        }
      }
      itsSeqViewPanel.getTable().getSelectionModel().setSelectionMode(
          ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); 
      removeMinProbeTab();
      itsSeqDocument.setShowProbes(false);
      itsSelectedSeqInfoFor = 100;
  	}
    // Runs for every tab, after the branch has set up the panels.
    itsAlignedSubSeqPanel.setHeaderImages();
      setAction();
  // itsTemp equals the aligned tab index when that tab was just chosen (set above) or when it was
  // the tab on the previous call (set below); either way the first row is selected.
  if(itsTemp == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
  {
	  if (itsSearchStatusTbl.getRowCount() > 0) {
		
		  itsSearchStatusTbl.addRowSelectionInterval(0, 0);
		}
  }
  else
  {
  if(tempSelectedRow.length > 0 && itsSearchStatusTbl.getRowCount() > 0) {
			// Restore the previous selection as contiguous intervals
			int start=tempSelectedRow[0];
			// end is an index into tempSelectedRow, not a row number. Rows {2,3,4,7,8} give the
			// intervals 2-4 and 7-8: the first is added when 7 breaks the run, the last after the
			// loop.
			int end =0;
			for(int i=1;i<tempSelectedRow.length;i++) {
				// Relies on getSelectedRows returning indices in ascending order.
				if(tempSelectedRow[i]==tempSelectedRow[end]+1) {
					end=i;
				} else {
					itsSearchStatusTbl.addRowSelectionInterval(start,tempSelectedRow[end]);
					start=tempSelectedRow[i];
					end=i;
				}
			}
			itsSearchStatusTbl.addRowSelectionInterval(start,tempSelectedRow[end]);
	}else {
		if (itsSearchStatusTbl.getRowCount() > 0) {
	  	itsSearchStatusTbl.addRowSelectionInterval(0, 0);
		}
	}
  }
		// Kept for the next call, where it is read as the previous tab.
		itsTemp = itsSeqInfoTabPane.getSelectedIndex();
		if (itsTemp != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {		
		// Every menu-bar element is cast to JMenu, and the Edit menu is found by its localized
		// title.
		MenuElement[] elmt = itsMenuBar.getSubElements();
		for (int i = 0; i < elmt.length; i++) {
			if (((JMenu)elmt[i]).getText().equals(MenuBundle.getValue("EDIT_MENU"))) {
				PMenu editMenu = (PMenu) elmt[i];
				editMenu.removeAll();
				createEditMenu(editMenu);
			}
		}
		} else {    // Start when Switched to Multiplex tab
			// With no multiplex results, every set-level action is turned off.
			if(itsMuxResultPanel.getTable().getRowCount()>0){
				itsMuxTaqManSearchAction.setEnabled(true);
				// Stays empty when the status table has no rows, which disables the same actions
				// as status 3.
				String orderStatus = "";
				if(itsMuxStatusTbl.getRowCount() > 0){
					// Column 1 of the status model holds the order status of the selected set.
					orderStatus =  (String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1);
				}
				
					if(orderStatus.length()==0 || orderStatus.equals(GeneralConstants.ORDER_STATUSES[3])){
							itsMultiplexingAction.setEnabled(false);
							itsMultiplexTaqAction.setEnabled(false);
							itsAmpliconBlastAction.setEnabled(false);
							itsTaqManProbeBlastAction.setEnabled(false);
							itsPPairBlastAction.setEnabled(false);
							itsTaqManPrintAction.setEnabled(false);
							itsTaqManPrintPreviewAction.setEnabled(false);
					} else {
							itsMultiplexingAction.setEnabled(true);
							itsMultiplexTaqAction.setEnabled(true);
							itsAmpliconBlastAction.setEnabled(true);
							itsTaqManProbeBlastAction.setEnabled(true);
							itsPPairBlastAction.setEnabled(true);
							itsTaqManPrintAction.setEnabled(true);
							itsTaqManPrintPreviewAction.setEnabled(true);
					}
					itsDeleteSetAction.setEnabled(true);
					itsTaqManMuxExportAction.setEnabled(true);
				} else {
					itsMuxTaqManSearchAction.setEnabled(false);
					itsMultiplexingAction.setEnabled(false);
					itsDeleteSetAction.setEnabled(false);
					itsTaqManMuxExportAction.setEnabled(false);
					itsAmpliconBlastAction.setEnabled(false);
					itsTaqManProbeBlastAction.setEnabled(false);
					itsPPairBlastAction.setEnabled(false);
					itsMultiplexTaqAction.setEnabled(false);
					itsTaqManPrintAction.setEnabled(false);
					itsTaqManPrintPreviewAction.setEnabled(false);
				
				}
			// These sequence-level actions are off on the multiplex tab whether or not results
			// exist.
			itsDeleteSequenceAction.setEnabled(false);			
			itsAdvanceBlastAction.setEnabled(false);			
			itsTaqManSearchAction.setEnabled(false);
			itsManualTaqManAction.setEnabled(false);
			itsAddSNPAction.setEnabled(false);			
			itsAddExonAction.setEnabled(false);
			itsFindAction.setEnabled(false);
			itsTaqManMGBAction.setEnabled(false);
			itsManualTaqManMGBAction.setEnabled(false);
			itsTempSecStructDetailsAction.setEnabled(false);
			
			itsViewSeqAction.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
			its3GrpRBtn.setEnabled(false);
			its10GrpRBtn.setEnabled(false);
			itsSingleStrndRBtn.setEnabled(false);
			itsDblStrndRBtn.setEnabled(false);
			itsPrimerSecStructAction.setEnabled(false);
			itsTaqManSecStructAction.setEnabled(false);
			itsTaqManJunctionSearchAction.setEnabled(false);
			itsDeleteSNPAction.setEnabled(false);
			itsRemoveExonAction.setEnabled(false);
			itsOverLookSnpAction.setEnabled(false);
		}
	
    // The Analyze menu is rebuilt on every tab change; in app mode 1 the multiplex menus are
    // updated again afterwards.
    updateAnalyseMenuBar();
    if(this.getApp().getAppMode() == 1)
      updateMenuForMux();
    // the delete button of the multiplex mode deletes sets on the Multiplexed tab, sequences elsewhere
    if(this.getApp().getAppMode() == 108) {
      createPPlexToolbar();
      itsToolBar.updateUI();
    }
  }
	/**
	 * Builds a new Analyze menu and inserts it at menu-bar index 3, so the bar must already hold
	 * at least three components or the insert throws.
	 */
	public void updateAnalyseMenuBar() {
		PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		analyzeMenu.setMnemonic(KeyEvent.VK_A);
		createAnalyzeMenu(analyzeMenu);
		itsMenuBar.add(analyzeMenu, 3);
	}


    

    

    public void disableForMuxActions(boolean p_value)
    {
        // On the Aligned Sequences tab the BLAST detail and cross-homology actions are switched
        // off whatever p_value is, and nothing later in this method turns them back on.
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab("Aligned Sequences")) {
            itsBlastDetailPrimer.setEnabled(false);
            itsBlastDetailAmplicon.setEnabled(false);
            itsBlastDetailTaqManProbe.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
        }
        boolean isSeqRowSelected = false;
        // On the Sequence View and Search Status tabs a row must actually be selected; on any
        // other tab it is enough that the sequence view table has rows.
        if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB")))
        || (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
        .indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB")))) {
            if ((itsSeqViewPanel.getTable().getRowCount() > 0)
            && (itsSeqViewPanel.getTable().getSelectedRowCount() > 0)) {
                isSeqRowSelected = true;
            }
        } else {
            isSeqRowSelected = (itsSeqViewPanel.getTable().getRowCount() > 0);
        }
        // p_value is applied only when this check passes; otherwise the else branch switches off
        // the mux actions and leaves the rest as they were.
        if (isSeqRowSelected) {
            itsDeleteSequenceAction.setEnabled(p_value);
            itsStrandAction.setEnabled(p_value);
            itsBaseGroupAction.setEnabled(p_value);
            itsAddSNPAction.setEnabled(p_value);
            itsDeleteSNPAction.setEnabled(p_value);
            itsFeatureManager.getFeatureToggleItem().setBorderPainted(p_value);
            itsOverLookSnpAction.setEnabled(p_value);
            itsTaqManSearchAction.setEnabled(p_value);
            itsManualTaqManAction.setEnabled(p_value);
            itsTempSecStructSearchAction.setEnabled(p_value);
            itsTempSecStructLoadAction.setEnabled(p_value);
            itsFindAction.setEnabled(p_value);
            itsViewSeqAction.setEnabled(p_value);
            itsViewSeqMenuItem.setEnabled(p_value);
            itsAdvanceBlastAction.setEnabled(p_value);
            itsTaqManExportAction.setEnabled(p_value);
            itsTaqManMuxExportAction.setEnabled(p_value);
            itsFeatureManager.getFeatureToggleItem().setSelected(p_value);
            itsSelectAllAction.setEnabled(p_value);
            itsAltPrimerAction.setEnabled(p_value);
            itsAltAssaysAction.setEnabled(p_value);
            itsAltTaqManAction.setEnabled(p_value);
            // An empty mux group selection first disables the BLAST and print actions; the
            // Multiplex tab branch below can enable them again, so these lines must stay before
            // it.
            List muxSelectedGroupInfo = getMuxSelectedGroupInfo();
            if (muxSelectedGroupInfo.size() == 0) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }
            if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
            .indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
                itsDeleteSetAction.setEnabled(true);
                // This overrides the p_value assigned to the export action a few lines earlier.
                itsTaqManMuxExportAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                String probePrimerStructTempStatus = "";
                // With no rows the status stays empty and falls into the disabling branch; the
                // status is read from column 1 of the model.
                if (itsMuxStatusTbl.getRowCount() > 0) {
                    probePrimerStructTempStatus = (String) itsMuxStatusTbl
                    .getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(),
                    1);
                }
                // An empty status or STATUS_NAMES[3] disables the set actions. This includes
                // itsDeleteSetAction, which was just enabled above.
                if ((probePrimerStructTempStatus.length() != 0)
                && !probePrimerStructTempStatus.equals(GeneralConstants.STATUS_NAMES[3])) {
                    itsAltTaqManMuxSetAction.setEnabled(true);
                    itsMultiplexingAction.setEnabled(true);
                    itsMultiplexTaqAction.setEnabled(true);
                    itsMUXSetPrintPreferenceAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsTaqManMuxProbeCopyAction.setEnabled(true);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                    itsTaqManCopyAllBasesAction.setEnabled(true);
                } else {
                    itsAltTaqManMuxSetAction.setEnabled(false);
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsDeleteSetAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsTaqManMuxProbeCopyAction.setEnabled(false);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                    itsTaqManCopyAllBasesAction.setEnabled(false);
                    itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                    itsTaqManMuxProbeAllStructAction.setEnabled(false);
                }
            } else {
                itsDeleteSetAction.setEnabled(false);
                itsTaqManMuxExportAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMultiplexingAction.setEnabled(false);
                // On the Aligned Sequences tab with no mux group selected, every mux action stays
                // off.
                if ((muxSelectedGroupInfo.size() == 0)
                && (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab("Aligned Sequences"))) {
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                } else {
                    itsMultiplexTaqAction.setEnabled(true);
                    // Multiplexing needs more than one selected row in the search status table,
                    // and the mux TaqMan search also needs at most 5 selected sequences. For
                    // example, 6 selected sequences enable multiplexing but not the search.
                    if (itsSearchStatusTbl.getSelectedRowCount() > 1) {
                        itsMultiplexingAction.setEnabled(true);
                        if (getSelectedSeqInfo().size() <= 5) {
                            itsMuxTaqManSearchAction.setEnabled(true);
                        }
                        // With several rows selected these single-sequence actions are turned off
                        // again, overriding p_value. This must come after the p_value block.
                        itsManualTaqManAction.setEnabled(false);
                        itsAdvanceBlastAction.setEnabled(false);
                        itsTempSecStructSearchAction.setEnabled(false);
                        itsTempSecStructLoadAction.setEnabled(false);
                    }
                }
            }
        } else {
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
        }
    } // public void disableForMuxActions(boolean
    // p_value) closed

    

    

    protected void createSeqViewLayout()
    {
        // With BorderLayout each add without a constraint goes to CENTER and replaces the previous
        // one in the layout, so the last panel added is the one laid out.
        this.itsTempSearchPanel = new JPanel();
        this.itsTempSearchPanel.setLayout(new BorderLayout());
        this.itsTempSearchPanel.add(this.itsSYBRSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsAllSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsMLPASearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsPamArraySearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsNEATSearchStatusPanel);
        this.itsTempSearchPanel.add(this.itsPrimerPlexSearchStatusPanel);
        this.itsTempSeqViewPanel = new JPanel();
        this.itsTempSeqViewPanel.setLayout(new BorderLayout());
        this.itsTempSeqViewPanel.add(this.itsSYBRSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsAllSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsMLPASeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsPamArraySeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsNEATSeqViewPanel);
        this.itsTempSeqViewPanel.add(this.itsPrimerPlexSeqViewPanel);
        this.itsTabbedPane.addChangeListener(new TabChangeListener(this));
        // The tabs are looked up by these bundle titles in disableForMuxActions, so the titles
        // must match exactly.
        this.itsSeqInfoTabPane.add(
        MenuBundle.getValue("SEQ_VIEW_TAB"),
        this.itsTempSeqViewPanel);
        this.itsSeqInfoTabPane.add(
        MenuBundle.getValue("SEARCH_STATUS_TAB"),
        this.itsTempSearchPanel);
        this.itsSeqInfoTabPane
        .add(MenuBundle.getValue("MULT_TAB"), this.itsMuxPanel);
        this.itsSeqInfoTabPane.addChangeListener(new SeqInfoTabChangeListener(
        this));
        // One popup menu instance is shared by the sequence view and all search status panels.
        JPopupMenu onMenu = this.itsSeqViewPanel.getPopupenu();
        itsSYBRSearchStatusPanel.setPopupenu(onMenu);
        itsMLPASearchStatusPanel.setPopupenu(onMenu);
        itsPamArraySearchStatusPanel.setPopupenu(onMenu);
        itsNEATSearchStatusPanel.setPopupenu(onMenu);
        itsAllSearchStatusPanel.setPopupenu(onMenu);
        itsPrimerPlexSearchStatusPanel.setPopupenu(onMenu);
    }

    

    /**
     * 
     * @return Returns the help menu, or null if it could not be created.
     */
    public HelpMenu createHelpMenu()
    {
        try {
            HelpMenu helpMenu = new HelpMenu(this,
            MenuBundle.getValue("HELP_MENU"), true);
            return helpMenu;
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        return null;
    } // public HelpMenu createHelpMenu() closed

    /**
     * This method is used to initialize the rendering panel. This method
     * also instantiates the top ruler and scrolling panels.
     */

    public JPanel createAlignedSeqViewPanel()
    {
        JPanel topRulerPanel = new JPanel();
        JPanel seqRulePanel = new JPanel();
        itsViewButton = new JButton();
        itsViewButton.setText(MsaMessages.getString("FULL_VIEW_BUTTON_TXT"));
        itsViewButton.setMnemonic(85);
        topRulerPanel.setBackground(Color.white);
        topRulerPanel.setLayout(new BoxLayout(topRulerPanel, BoxLayout.X_AXIS));
        seqRulePanel.setBackground(Color.white);
        seqRulePanel.setLayout(new BoxLayout(seqRulePanel, BoxLayout.X_AXIS));
        seqRulePanel.add(itsViewButton);
        // The ruler is offset by the preferred width of seqRulePanel, which includes the button
        // only because the button is added first.
        itsSeqRuler = new RulerPanel(itsSeqDocument,
        2, seqRulePanel.getPreferredSize().width);
        topRulerPanel.add(seqRulePanel);
        topRulerPanel.add(itsSeqRuler);
        itsViewButton.addActionListener(new MSACombinedViewAction(this));
        JScrollBar horizontalScrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
        JScrollBar verticalScrollbar = new JScrollBar(JScrollBar.VERTICAL);
        // total height: margins, two ruler heights and the rows of both sequence lists
        int max = (17
        + (int) itsSeqDocument.getRulerHeight()
        + 17
        + (itsSeqDocument.getAlignedSeqList().size() + 1)
        * (int) (itsSeqDocument.getRowHeight())
        + 17
        + (int) itsSeqDocument.getRulerHeight() + 17
        + (itsSeqDocument.getLowerRowList().size() * (int) (itsSeqDocument
        .getRowHeight())));
        itsSequencesView = new SequencesView(itsSeqDocument,
        horizontalScrollbar, verticalScrollbar, itsSeqRuler);
        // The maximum is set once from the document's current sizes; it is not recomputed here
        // when the lists change.
        verticalScrollbar.setMaximum(max);
        verticalScrollbar.addAdjustmentListener(new SeqScrollAdjustmentListener(
        itsSeqDocument, itsSequencesView));
        JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(itsSequencesView, "Center");
        JPanel displayPanel = new JPanel();
        displayPanel.setLayout(new BorderLayout());
        displayPanel.setBackground(Color.white);
        displayPanel.add(panel3, BorderLayout.CENTER);
        displayPanel.add(horizontalScrollbar, BorderLayout.SOUTH);
        displayPanel.add(verticalScrollbar, BorderLayout.EAST);
        displayPanel.add(topRulerPanel, BorderLayout.NORTH);
        // The horizontal range starts empty; setDataInSeqDocument sets it from the first aligned
        // sequence's length.
        horizontalScrollbar.setMaximum(0);
        horizontalScrollbar
        .addAdjustmentListener(new SeqHorizontalScrollListener(
        itsSeqDocument, itsSequencesView));
        // The same listener instance handles both clicks and drags.
        SequencesViewMouseListener mouseListener = new SequencesViewMouseListener(
        this);
        itsSequencesView.addMouseListener(mouseListener);
        itsSequencesView.addMouseMotionListener(mouseListener);
        return displayPanel;
    }

    /**
     * Fills the sequence document's hybridization map for the first selected sequence and resets
     * the view to the start. An empty selection returns without touching the document.
     */
    public void setDataInSeqDocument(int lengthRule)
    {
        List selectedSeqVector = getSelectedSeqInfo();
        if (selectedSeqVector.isEmpty()) {
            return;
        }
        int selectedSeqIndex = ((SeqInfo) selectedSeqVector.get(0))
        .getSeqIndex();
        // Modes not listed below keep this empty map, which still replaces the document's map.
        // lengthRule reaches only modes 1, 2 and 5.
        Map hybportionMap = new HashMap();
        // each application mode builds its own oligo map for the alignment
        if (getApp().getAppMode() == 0) {
            hybportionMap = itsBeaconManager.collectOligoMap(
            ((SeqInfo) selectedSeqVector.get(0)).getSeqNo()); // its parent (alignment) sequence number, not its row
        } else if (getApp().getAppMode() == 1) {
            hybportionMap = itsTaqManManager.getAlignedOligoMap(
            ((SeqInfo) selectedSeqVector.get(0)).getSeqNo(), lengthRule); // as mode 0 (modes 1, 2, 5 read a minimal set under it)
        } else if (getApp().getAppMode() == 2) {
            hybportionMap = itsProbeManager.buildAlignedOligoMap(
            ((SeqInfo) selectedSeqVector.get(0)).getSeqNo(), lengthRule);
        } else if (getApp().getAppMode() == 5) {
            hybportionMap = itsSYBRGreenManager.buildPrimerMap(
            ((SeqInfo) selectedSeqVector.get(0)).getSeqNo(), lengthRule);
        } else if (getApp().getAppMode() == 108) {
            hybportionMap = itsCaptureProbeManager
            .buildGuiOligoMap(selectedSeqIndex);
        }
        itsSeqDocument.setHybportionMap(hybportionMap);
        // Scrolling restarts at the first column for the new data.
        itsSequencesView.setFromIndex(0);
        // The range is the first aligned sequence's length plus SCROLL_MARGIN, so 300 bases give
        // 300 + SCROLL_MARGIN. An empty sequence gives a range of 0.
        if (((AlignedSeqInfo) itsSeqDocument.getAlignedSeqList().get(
        0)).getSeqBases().length() > 0) {
            itsSequencesView.getHorizontalScrollBar().setMaximum(
            ((AlignedSeqInfo) itsSeqDocument.getAlignedSeqList()
            .get(0)).getSeqBases().length()
            + MsaData.SCROLL_MARGIN);
        } else {
            itsSequencesView.getHorizontalScrollBar().setMaximum(0);
        }
        System.currentTimeMillis();
        // These run after the new map is stored, so both updates see it.
        itsSeqDocument.updateRowData();
        itsSeqDocument.updateLayout();
        System.currentTimeMillis();
    } // public void setDataInSeqDocument (int lengthRule) closed

	
	// Enables or disables the result actions and status fields for the selected sub-sequence.
	public void subTableValueChanged() 
   {
	// The selection list is re-read on every call, so the branches below never see a stale
	// selection.
	itsSelectedSeqInfoList = getSelectedSeqInfoNew();
	List selectedList = itsSelectedSeqInfoList;
	
	int selectedSeqNo = 0 ;
	// With no selection, only the structure and alternate actions are disabled. Copy actions,
	// probe actions and the shown status are left as they were.
	if(selectedList.size() == 0)
    {
		itsBeaconSecStructAction.setEnabled(false);
        itsTaqManSecStructAction.setEnabled(false);
        itsPrimerSecStructAction.setEnabled(false);
        itsCaptureProbeSecStructAction.setEnabled(false);
        
        itsAltBeaconAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsAllCaptureProbeAction.setEnabled(false);
		itsPPlexMuxErrorSetAction.setEnabled(false);

    }
	else
	{
		SeqInfo selectedSeqInfo = (SeqInfo)selectedList.get(0);
		    int applicationMode = AppContext.itsSeqModule.getModuleType( selectedSeqInfo.getSeqId());
        
        // Module type 7 handles the aligned sub-sequence table here. Every other type delegates to
        // loadSelectedTabResults.
        if(applicationMode != 7)
        {
        	  loadSelectedTabResults();
        }
        else
        {
        	// The raw row, which is -1 when nothing is selected, goes to itsSelSubSeq. Only the
        	// local copy is clamped to 0, so the first row is read instead.
        	int selectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
        	itsSelSubSeq = selectedRow;
        	selectedRow = selectedRow < 0 ? 0 : selectedRow ;
        	// An empty table has no row 0, so every status and action update below is skipped.
        	if(itsAlignedSubSeqPanel.getTable().getRowCount() > 0)
        	{
        		itsCopyTaqManAction.setEnabled(false);
        		itsCopyBeacon.setEnabled(false);
        		String strProbAccessionNo = (String)itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 0);
 
        		itsOligoTblPanel.setAccessionNumber(strProbAccessionNo);
        		selectedSeqNo = getALNSelectedSeqNo();
        		String oligoName = (String)itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 1);
        		String errorMessage = "";
        		itsBlastPanel.setAccessionNumber(strProbAccessionNo);
        		
        		// Blast results are refreshed only while the Blast tab is showing. The first
        		// result row is selected only when there is one.
        		if(itsBlastPanel != null && itsTabbedPane != null && itsTabbedPane.getComponentCount() > 0
        				&& itsTabbedPane.getSelectedComponent() != null && itsTabbedPane.getSelectedComponent().equals(itsBlastPanel))
        		{
        		itsBlastManager.refreshResults();
        		if(itsBlastPanel.getModel().getRowCount() > 0)
        			itsBlastPanel.getTable().addRowSelectionInterval(0,0);
        		}
        		
        		
        		// The status is reset first. A name outside the listed texts that is not the [21]
        		// case in mode 108 reaches no setter below and keeps this reset value.
        		itsOligoTblPanel.setOligoStatus("", GeneralConstants.STATUS_TEXTS[0]);
        		if(oligoName.equals(GeneralConstants.STATUS_TEXTS[1]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[2]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[4]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[6]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[7]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[8]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[9]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[10]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[11]))
        		{
        		    itsOligoTblPanel.setOligoStatus(errorMessage, oligoName);
        		    
    		    	if(getApp().getAppMode() == 1)
                    {
        	    	    itsAltAssaysAction.setEnabled(true);
        	    	    itsTaqManSecStructAction.setEnabled(true);
                    }
        	    	else if(getApp().getAppMode() == 0)
                    {
        	    	    itsAltBeaconAction.setEnabled(true);
        	    	    itsBeaconSecStructAction.setEnabled(true);
                    }
        	    	else if(getApp().getAppMode() == 108)
        	    	{
        	    		itsPPlexMuxErrorSetAction.setEnabled(false);
        	    	}
        		    
        		    // -1 means the accession is not in the oligo table. Row selection and the
        		    // homology and group checks are then skipped.
        		    int pos = getSelectedSeqIndexInOligoTablePanel(strProbAccessionNo);
        			if(pos != -1)
        			{
        			itsOligoTblPanel.getTable().setRowSelectionInterval(pos, pos);
        			java.awt.Rectangle rect = itsOligoTblPanel.getTable().getCellRect(pos, 1, true);
        			// The cell rectangle is stretched to five times its height so the scroll also
        			// brings the rows below into view; a 16 px row gives an 80 px target.
        			rect.setSize((int)rect.getWidth(),(int)(rect.getHeight() * 5));
        			itsOligoTblPanel.getTable().scrollRectToVisible(rect);
        			
        			List result = new ArrayList();
        			// An exception from the homology or group checks is dropped, and the status
        			// set above stays shown.
        			try
        			{
        				int currentAlnSeqNo = getALNSelectedSeqNo();
        				
        				if(getApp().getAppMode() == 5)
        				{
	        				if(itsSYBRGreenManager.checkPrimerPairBinding(currentAlnSeqNo))
	        				{
	        					itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
	        				}
        				}
        				else if(getApp().getAppMode() == 1)
        				{
        					if(itsTaqManManager.hasPrimerInRegion(currentAlnSeqNo))
            				{
            					itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
            				}
        				}
        				else if(getApp().getAppMode() == 0)
        				{
        					if(itsBeaconManager.isBeaconInPrimer(currentAlnSeqNo))
        					{
        						itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
        					}
        				}
        				else if(getApp().getAppMode() == 108)
        				{
        					// The group number comes from the selected sequence's id and is
        					// combined with the alignment sequence number to build the status
        					// text.
        					SeqInfo seqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
        					int mappingAlnId = seqInfo.getSeqId();
        					
        					int groupCount = AppData.getPPlexMuxManager().getGroupNo(mappingAlnId);
        					
        					String strText = AppData.getPPlexMuxManager().getStatusText(groupCount, currentAlnSeqNo);
        					itsOligoTblPanel.setOligoStatus(strText, oligoName);
        					
        				}
        				
        			} 
        			catch (Exception exp) 
        			{
        				
        			}
        			}
        		} // IF SELECTED ROW IS A ERROR ROW
        		else if(oligoName.equals(GeneralConstants.STATUS_TEXTS[3]))
        		{
        			String errorText = "";
        			if(getApp().getAppMode() == 1)
        			{
        				itsAltAssaysAction.setEnabled(false);
        				itsAltTaqManAction.setEnabled(false);
        				itsTaqManSecStructAction.setEnabled(false);
        				errorText = AppData.getTaqManManager().getErrorMessage(selectedSeqNo);
        				// A null or empty TaqMan message falls back to the "TaqManError" entry of
        				// the error manager. Modes without a branch here show an empty text.
        				if(errorText == null || errorText.isEmpty())
        				{
        					errorText = AppData.getErrorManager().getErrorMessage("TaqManError", selectedSeqNo);
        				}
        			}
        			else if(getApp().getAppMode() == 0)
        			{
        				itsAltBeaconAction.setEnabled(false);
        				itsBeaconSecStructAction.setEnabled(false);
        				errorText = AppData.getBeaconManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 2)
        			{
        				errorText = AppData.getAutoSNPManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 5)
        			{
        				errorText = AppData.getSYBRGreenManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(false);
        				errorText = AppData.getPPlexMuxManager().getErrorMessage(selectedSeqNo);
        			}
        			itsOligoTblPanel.setOligoStatus(errorText, oligoName);
        		}
        		else if(!oligoName.equals(GeneralConstants.STATUS_TEXTS[0])
        				&& !oligoName.equals(GeneralConstants.STATUS_TEXTS[5]))
        		{
        			if(oligoName.equals(GeneralConstants.STATUS_TEXTS[21]) && getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(true);
        				SeqInfo seqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
        				int mappingAlnId = seqInfo.getSeqId();
        				
        				int groupCount = AppData.getPPlexMuxManager().getGroupNo(mappingAlnId);
        				
        				String strText = AppData.getPPlexMuxManager().getStatusText(groupCount, selectedSeqNo);
        				itsOligoTblPanel.setOligoStatus(strText, oligoName);
        			}
        		}
        		else
        		{
        			if(getApp().getAppMode() == 1)
        			{
        				itsAltAssaysAction.setEnabled(false);
        				itsAltTaqManAction.setEnabled(false);
        				itsTaqManSecStructAction.setEnabled(false);
        			}
        			else if(getApp().getAppMode() == 0)
        			{
        				itsAltBeaconAction.setEnabled(false);
        				itsBeaconSecStructAction.setEnabled(false);
        			}
        			else if(getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(false);
        			}
        			itsOligoTblPanel.setOligoStatus("Not Perform", oligoName);
        		}
    		
        		errorMessage = "";
        		
        		// Mode 5 reads the primer from column 1, the same cell as oligoName. Other modes
        		// read it from column 2.
        		String strTaqmanPrimerName = "";
        		
        		if(getApp().getAppMode() == 5)
        		{
        			strTaqmanPrimerName =(String) itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 1);
        		}
        		else
        		{
        			strTaqmanPrimerName =(String) itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 2);
        		}	
        		
        		
        		// Primer structure needs a primer cell that is not empty and not [3], [0] or [5].
        		// Even then, modes 0 and 2 keep alternate primers disabled.
        		if(!strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[3])
	    			   && !strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[0])
	    			   && !strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[5]) 
	    					&& !strTaqmanPrimerName.equals(""))
	    		   {
	    			   itsPrimerSecStructAction.setEnabled(true);
	    			   if(getApp().getAppMode() == 0
							|| getApp().getAppMode() == 2)
	    				   itsAltPrimerAction.setEnabled(false);
	    			   else
	    				   itsAltPrimerAction.setEnabled(true);
	    		   }
	    		   else 
	    		   {
	    			   if(getApp().getAppMode() == 1)
		    			   itsAltAssaysAction.setEnabled(false);
	    			   
	    			   itsPrimerSecStructAction.setEnabled(false);
	    			   itsAltPrimerAction.setEnabled(false);
	    		   }
        		
        		// The probe actions follow the same rule as the primer actions above, applied to
        		// oligoName.
        		if(!(oligoName.equals(GeneralConstants.STATUS_TEXTS[3]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[0]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[5])) &&
        				!oligoName.equals("") )
				{
        			itsProbeStructAction.setEnabled(true);
        			itsAllProbesAction.setEnabled(true);
				}
				else
				{
					itsProbeStructAction.setEnabled(false);
					itsAllProbesAction.setEnabled(false);
				}
        	
        		// The capture-probe and alternate-result actions depend on the parent row in
        		// itsAlignedSeqPanel, clamped to 0 like the sub-row. They are enabled only for
        		// status [13].
        		if(getApp().getAppMode() == 108)
        		{ 
        			int selectedSubSeqNo = itsAlignedSeqPanel.getTable().getSelectedRow();
        			selectedSubSeqNo = selectedSubSeqNo < 0 ? 0 : selectedSubSeqNo ;
        			String strPrimerStatus = itsAlignedSeqPanel.getTable().getModel().getValueAt(selectedSubSeqNo, 1).toString();
        			if(strPrimerStatus.equals(GeneralConstants.STATUS_TEXTS[13]))
        			{
        				itsAllCaptureProbeAction.setEnabled(true);
        				itsAlternateResultAction.setEnabled(true);
        			}
        			else
        			{
        				itsAllCaptureProbeAction.setEnabled(false);
        				itsAlternateResultAction.setEnabled(false);
        			}
        		}
        	}
        }
		
    }
	
	}

	
	/**
	 * Loads the chosen MLPA set's sequences and enables its actions from the set status. With no
	 * set selected, it clears the sub-sequence tables and the accession.
	 */
	public void seqTableValueChangedForMLPA()
    {
    	List selectedList = getSelectedMLPASetInfo();
    	if(selectedList.size()  > 0)
    	{
    		MLPASetInfo selectedSetInfo = (MLPASetInfo)selectedList.get(0);
    		itsMLPAManager.loadSetSequences(selectedSetInfo.getSetId());
    		itsMLPAManager.refreshTable();
    		setStatusForBlastSearchOnProbe();
    		// The status is read at the set's stored row number in column 1, not at the table's
    		// selected row. A set in error state [3] disables the MLPA actions.
    		String strStatus = (String)(itsMLPAGroupSeqPanel.getTable().getModel().getValueAt(selectedSetInfo.getRowNo(), 1));
    		if(strStatus.equals(GeneralConstants.STATUS_TEXTS[3]))
	       {
	    		setMLPAAction(false);
	       }
    		else
    		{
    			setMLPAAction(true);
    		}
    	}
    	else
    	{
    	    itsMLPAManager.clearSubSeqTables();
    	    itsMLPAProbePanel.setAccessionNumber("");
    	}
    	
    }
    
   /**
    * Shows the selected sequence's results in whichever tab is active. It returns at once when no
    * sequence is selected, but it needs at least one selected MLPA set.
    */
   final void showResultsForSelectedSeqInMLPAGroupSubSeqPanel() {

        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
        List selectedSeqList = getSelectedSetSeqInfo();
        if (selectedSeqList.isEmpty()) {
            return;
        }


        int tabIndex = itsTabbedPane.getSelectedIndex();
        SeqInfo selectedSeqInfo = (SeqInfo) selectedSeqList.get(0);


        String selectedSeqAccessonNo = selectedSeqInfo.getAccessionNo();
        int selectedId = selectedSeqInfo.getSeqId();

        List mlpaSetInfoList = getSelectedMLPASetInfo();
        int selectedMLPASetId = ((MLPASetInfo) mlpaSetInfoList.get(0)).getSetId();

        switch (tabIndex) {
            case 0:
                itsMLPAProbePanel.setAccessionNumber(selectedSeqAccessonNo);
                itsMLPAManager.loadProbes(selectedId, selectedMLPASetId);
        if(itsMLPAManager.hasErrors(selectedId, selectedMLPASetId))
        {
        itsMLPAShowErrorBtnAction.setEnabled(true);
        } else {
        itsMLPAShowErrorBtnAction.setEnabled(false);
        }
                // Select the probe row of the chosen sequence and scroll it into view
                TableModel tblModel = itsMLPAProbePanel.getTable().getModel();
                for (int row = 0; row < tblModel.getRowCount(); row++) {
                    // The first row whose Integer in SEQ_ID_COL equals the sequence id is
                    // selected. When none match, the selection is left unchanged.
                    if (((Integer) tblModel.getValueAt(row, MLPAManager.SEQ_ID_COL)).intValue() == selectedId) {
                        itsMLPAProbePanel.getTable().getSelectionModel().setSelectionInterval(row, row);
                        Rectangle rect = itsMLPAProbePanel.getTable().getCellRect(itsMLPAProbePanel.getTable().getSelectedRow(), 1, false);
                        itsMLPAProbePanel.getTable().scrollRectToVisible(rect);
                        break;
                    }
                }
                break;
            case 1:
                itsBlastPanel.setAccessionNumber(selectedSeqAccessonNo);
                itsBlastManager.refreshResults();
                break;
            case 2:
                itsFeaturePanel.setAccessionNumber(selectedSeqAccessonNo);
                itsFeatureManager.loadFeatures();
                break;
            case 3:
                itsMutationPanel.setAccessionNumber(selectedSeqAccessonNo);
                itsMLPAMutationManager.loadMutations();
                break;
                case 4:
                // Stays -1 when no MLPA set is selected.
                int selectedSetId = -1;

                List setInfoList = getSelectedMLPASetInfo();
                if (setInfoList.size() == 0) {
                    selectedSetId = -1;
                } else {
                    MLPASetInfo selectedSetInfo = (MLPASetInfo) setInfoList.get(0);
                    selectedSetId = selectedSetInfo.getSetId();
                }
                itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getProbePairList(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPList(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccessionNo(), selectedSeqInfo.getSeqId(), itsMLPAManager.getSequence(selectedSeqInfo.getSeqId()));

                // Minimized search (2) takes precedence over SNP search (1). Neither gives 3.
                int searchType = 0;

                if (itsMLPAManager.usesMinimizedSearch(selectedSeqInfo.getSeqId(), selectedSetId)) {
                    searchType = 2;
                } else {
                    if (itsMLPAManager.usesSNPSearch(selectedSeqInfo.getSeqId(), selectedSetId)) {
                        searchType = 1;
                    } else {
                        searchType = 3;
                    }
                }

                itsMLPAProbeViewPanel.setSearchType(searchType);
                // Called after all the setters above, so the view is built from the current
                // sequence's data.
                itsMLPAProbeViewPanel.getMLPAProbeView();
                break;

            default:
                itsMLPAProbePanel.setAccessionNumber(selectedSeqAccessonNo);
               
        }
        // Runs for every tab, including the default branch.
        setViewDetailsActionForMLPA();
    }

   /**
    * Refreshes the PamArray sub-sequence tables for the selected set. Set-level actions are
    * enabled before the set status, read from column 1 at the set's row number, decides the probe
    * actions. With no set selected, everything is disabled and cleared.
    */
   public void seqTableValueChangedForPamArray() {
	   List selectedList = getSelectedPamArraySetInfo();
	   if(selectedList.size() > 0) {
		   PamArraySetInfo selectedSetInfo = (PamArraySetInfo) selectedList.get(0);
		   itsPamArrayManager.refreshSubSeqTable(selectedSetInfo.getSetId());
		   itsPamArrayManager.refreshTable();
		   setPamArrayActionsForSet(true);
		   String strStatus = (String) (itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(selectedSetInfo.getRowNo(),1));
		   if(strStatus.equals(GeneralConstants.STATUS_TEXTS[3])) {
			   setPamArrayAction(false);
		   }
		   else {
			   setPamArrayAction(true);
		   }
	   }
	   else {
		   setPamArrayActionsForSet(false);
		   itsPamArrayManager.clearSubSeqTables();
		   itsPamArrayProbePanel.setAccessionNumber("");
	   }
   }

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
        itsTaqManManager.setCombinedTablePanel(itsOligoTblPanel);
        itsBeaconManager.setOligoTablePanel(itsOligoTblPanel);
        itsSYBRGreenManager.setOligoTablePanel(itsOligoTblPanel);
        itsProbeManager.setCombinedTablePanel(itsOligoTblPanel);
        if (getApp().getAppMode() == 1) {
            itsTaqManManager.viewPrimerSecStructure();
        } else if (getApp().getAppMode() == 0) {
            itsBeaconManager.viewPrimerSecStruct();
        } else if (getApp().getAppMode() == 5) {
            itsSYBRGreenManager.showPrimerSecStructure();
        } else if (getApp().getAppMode() == 2) {
            itsProbeManager.viewPrimerSecStruct();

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
                    SeqInfo seqInfo = new SeqInfo(tobe, seqName, startIndex.intValue(), endIndex.intValue(), j, acc, cdsInfo,
                            start.intValue(), end.intValue(), corSubSeq, alignedSeq, titleForPart7Report);
                    // The SNP cell of the mode's status row (3 in SYBR Green, where column 4 is the template structure).
                    if (model_1 == itsSearchStatusTbl.getModel() && model_1.getValueAt(j, TableColumns.snpStatusCol(getApp().getAppMode())) instanceof String snpCell)
                        seqInfo.setSnpStatus(snpCell);
                    list.add(seqInfo);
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

 
   /**
    * Creates a new Mode toolbar which contains one toggle button per application mode.
    */
   public void createModeToolBar(){
      ModeMenuActionListener toggleButtonListener = null;
      // Each call creates a fresh panel, toolbar and button group and replaces every button field,
      // so buttons from an earlier call are not reused.
      itsAppModeToolBarPanel = new JPanel();
      
      // The toolbar sits in a left-aligned FlowLayout panel, which keeps it at its preferred size
      // instead of stretching it to fill the space.
      itsAppModeToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      // Every mode button joins this one group, so selecting any of them, by a click or by
      // setSelected, clears the others. setSelectedModeButton depends on this to switch modes with
      // a single call.
      ButtonGroup buttonGroup = new ButtonGroup(); // This group ensures that only one button can be pressed
      itsAppModeToolBar = new JToolBar(); //create new toolbar
      itsAppModeToolBar.setRollover(true); //enables rollover effects for the toolbar buttons
      itsAppModeToolBar.setFloatable(false); //setFloatable(false) disables the ability to drag the tool bar out of the main frame
      // One listener instance serves every mode button. The buttons differ only in the action
      // command they carry, which is read from ALMenuBundle.
      toggleButtonListener = new ModeMenuActionListener(this); //create new listener for the buttons
      //BEACON button
      itsBeaconButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Beacon.gif")+"\"></img></center>" +
      "<p align=center>Beacon</p></HTML>" );
      
      itsBeaconButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsBeaconButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsBeaconButton.setActionCommand(ALMenuBundle.getValue("BEACON_MODE"));
      itsBeaconButton.setToolTipText(ALMenuBundle.getValue("BEACON_MODE"));
      
      itsBeaconButton.addActionListener(toggleButtonListener);
      // The border hover listener is attached only when Application.OS_NAME is 1. Other values get
      // no hover listener on any mode button.
      if(Application.OS_NAME==1)
         itsBeaconButton.addMouseListener(new ButtonBorderHoverListener(this));
      // Adding to the toolbar fixes each button's place, so the order of these blocks is the order
      // the user sees.
      itsAppModeToolBar.add(itsBeaconButton);
      buttonGroup.add(itsBeaconButton);
      //TaqMan button
      itsTaqManButton = new JToggleButton("<HTML><p align=center>TaqMan&reg;<center><img src=\""+itsImageLoader.getResource("images/Taqman.gif")+"\"></img></center>" +
      "<p align=center>MGB</p></p></HTML>" );
      itsTaqManButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsTaqManButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsTaqManButton.setActionCommand(ALMenuBundle.getValue("TAQMAN_MODE"));
      itsTaqManButton.setToolTipText("TaqMan®/MGB Design");
      
      itsTaqManButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsTaqManButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsTaqManButton);
      buttonGroup.add(itsTaqManButton);
      //FRET button
      itsFretButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Fret.gif")+"\"></img></center>" +
      "<p align=center>FRET</p></HTML>" );
      itsFretButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsFretButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsFretButton.setActionCommand(ALMenuBundle.getValue("FRET_MODE"));
      itsFretButton.setToolTipText(ALMenuBundle.getValue("FRET_MODE"));
     
      itsFretButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsFretButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsFretButton);
      buttonGroup.add(itsFretButton);
      //SYBR green button
      itsSYBRGButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/SYBRGreenPrimer.gif")+"\"></img></center>" +
      "<p align=center>SYBR&reg;</p></HTML>" );
      itsSYBRGButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsSYBRGButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsSYBRGButton.setActionCommand(ALMenuBundle.getValue("SYBRGREEN_MODE"));
      itsSYBRGButton.setToolTipText(MsaMessages.bundle.getString("TOOLTIP_SYBER_GREEN_DESIGN"));
      itsSYBRGButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsSYBRGButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsSYBRGButton);
      buttonGroup.add(itsSYBRGButton);
      //Probe button
      itsProbeButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/Probe.gif")+"\"></img></center>" +
      "<p align=center>Microarray</p></HTML>" );
      itsProbeButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsProbeButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsProbeButton.setActionCommand(ALMenuBundle.getValue("PROBE_MODE"));
      itsProbeButton.setToolTipText(ALMenuBundle.getValue("PROBE_MODE"));
      
      itsProbeButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsProbeButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsProbeButton);
      buttonGroup.add(itsProbeButton);
      
      //MLPA button
      itsMLPAButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/MLPAProbeSearch.gif")+"\"></img></center>" +
      "<p align=center>MLPA®</p></HTML>" );
      itsMLPAButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsMLPAButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsMLPAButton.setActionCommand(ALMenuBundle.getValue("MLPA_MODE"));
      itsMLPAButton.setToolTipText(ALMenuBundle.getValue("MLPA_MODE"));
      
      itsMLPAButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsMLPAButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsMLPAButton);
      buttonGroup.add(itsMLPAButton);
      
      //Pam Array button
      itsPamArrayButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/PamArrayDProbes.gif")+"\"></img></center>" +
      "<p align=center>PamArray</HTML>");
      itsPamArrayButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsPamArrayButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsPamArrayButton.setActionCommand(ALMenuBundle.getValue("PAMARRAY_MODE"));
      itsPamArrayButton.setToolTipText(ALMenuBundle.getValue("PAMARRAY_MODE"));
      itsPamArrayButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsPamArrayButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsPamArrayButton);
      buttonGroup.add(itsPamArrayButton);
     
      //NEAT button
      itsNEATButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/NEAT.gif")+"\"></img></center>" +
      "<p align=center>NEAT</p></HTML>" );
      itsNEATButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsNEATButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsNEATButton.setActionCommand(ALMenuBundle.getValue("NEAT_MODE"));
      itsNEATButton.setToolTipText(ALMenuBundle.getValue("NEAT_MODE"));
      itsNEATButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
         itsNEATButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsNEATButton);
      buttonGroup.add(itsNEATButton);
      
      //PrimerPlex button
      itsPPButton = new JToggleButton("<HTML><center><img src=\""+itsImageLoader.getResource("images/PrimerPlex-Icon.gif")+"\"></img></center>" +
      "<p align=center>PrimerPlex</p></HTML>" );
      itsPPButton.setVerticalTextPosition(AbstractButton.BOTTOM);
      itsPPButton.setHorizontalTextPosition(AbstractButton.CENTER);
      itsPPButton.setActionCommand(ALMenuBundle.getValue("PP_MODE"));
      itsPPButton.setToolTipText(ALMenuBundle.getValue("PP_MODE"));
      itsPPButton.addActionListener(toggleButtonListener);
      if(Application.OS_NAME==1)
    	  itsPPButton.addMouseListener(new ButtonBorderHoverListener(this));
      itsAppModeToolBar.add(itsPPButton);
      buttonGroup.add(itsPPButton);
      
      // check for the preferred screen resolution
      if((int)((Toolkit.getDefaultToolkit()).getScreenSize().getWidth())>800 && (int)((Toolkit.getDefaultToolkit()).getScreenSize().getHeight())>600){
         //if the screen width and height is above the standard
         itsTaqManButton.setPreferredSize(new Dimension(65, 68));
       
         // GridLayout with zero rows and one column stacks the buttons in a single column, one row
         // per button, in the order they were added above. Both branches use this same layout.
         itsAppModeToolBar.setLayout(new GridLayout(0,1));
      }
      else{
         // Only a screen wider than 800 and taller than 600 gets the taller TaqMan button, so a
         // screen of exactly 800 by 600 falls here. TaqMan is the only button given a size, and
         // its label has a text line above the image as well as one below it.
         itsTaqManButton.setPreferredSize(new Dimension(65, 50));
         itsAppModeToolBar.setLayout(new GridLayout(0,1));
      }
      itsAppModeToolBarPanel.add(itsAppModeToolBar); 
   }
   
  /**
    * Method which makes the appropriate button on the mode toolbar selected depending on the current mode
   */
   public void setSelectedModeButton(){
      // When Application.OS_NAME is 1, selection is handed to setSelectedAppModeForMac and the
      // mode switch below is skipped.
      if(Application.OS_NAME==1){
         setSelectedAppModeForMac();
         }
      else{
         
		 // Each mode code maps to exactly one button. A code not listed here changes nothing, so
		 // whichever button was selected before stays selected.
		 switch(getApp().getAppMode()){
            case 1:
               itsTaqManButton.setSelected(true);
               break;
            case 4:
               itsFretButton.setSelected(true);
               break;
            case 0:
               itsBeaconButton.setSelected(true);
               break;
            case 2:
               itsProbeButton.setSelected(true);
               break;
            case 5:
               itsSYBRGButton.setSelected(true);
               break;
            case 99:
               itsMLPAButton.setSelected(true);
               break;
            case 107:
               itsNEATButton.setSelected(true);
               break;
            case 102:
               itsPamArrayButton.setSelected(true);
               break;
			case 108:
			   itsPPButton.setSelected(true);
			   break;
         }
      }
   }

  /**
   * Shows the current app mode by giving exactly one mode button the selected state, a lowered
   * bevel border and a light gray background. All other buttons are reset to unselected, no border
   * and the parent's background. Mode values not listed here (3, for example) leave every button
   * as it was. When adding a mode button, reset it in every case and give it its own case.
   */
  public void setSelectedAppModeForMac(){
    switch (getApp().getAppMode()){
      // Each case first marks its own button and then clears the other eight. The order among the
      // cleared buttons does not matter because each one is set independently.
      case 0 :
        itsBeaconButton.setSelected(true);
        itsBeaconButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsBeaconButton.setBackground(Color.lightGray);
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        // Every deselected button takes its background from itsTaqManButton's parent, not its own.
        // The TaqMan button must therefore already be added to a container, or getParent() returns
        // null and this throws.
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 1 :
        itsTaqManButton.setSelected(true);
        itsTaqManButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsTaqManButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 2  :
        itsProbeButton.setSelected(true);
        itsProbeButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsProbeButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 4   :
        itsFretButton.setSelected(true);
        itsFretButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsFretButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 5  :
        itsSYBRGButton.setSelected(true);
        itsSYBRGButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsSYBRGButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 99   :
        itsMLPAButton.setSelected(true);
        itsMLPAButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsMLPAButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      // The PamArray case clears MLPA first. Because every button is set on its own, this order
      // has no effect.
      case 102   :
        itsPamArrayButton.setSelected(true);
        itsPamArrayButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsPamArrayButton.setBackground(Color.lightGray);
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;

      case 107:
        itsNEATButton.setSelected(true);
        itsNEATButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsNEATButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPPButton.setSelected(false);
        itsPPButton.setBorder(BorderFactory.createEmptyBorder());
        itsPPButton.setBackground(itsTaqManButton.getParent().getBackground());
      // Without this break, mode 107 would fall through into 108 and end with the PP button
      // selected.
      break;
      case 108   :
        itsPPButton.setSelected(true);
        itsPPButton.setBorder(BorderFactory.createLoweredBevelBorder());
        itsPPButton.setBackground(Color.lightGray);
        itsBeaconButton.setSelected(false);
        itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
        itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsTaqManButton.setSelected(false);
        itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
        itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsFretButton.setSelected(false);
        itsFretButton.setBorder(BorderFactory.createEmptyBorder());
        itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsSYBRGButton.setSelected(false);
        itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
        itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsProbeButton.setSelected(false);
        itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
        itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsPamArrayButton.setSelected(false);
        itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
        itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsMLPAButton.setSelected(false);
        itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
        itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
        itsNEATButton.setSelected(false);
        itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
        itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
        break;
    }
  }


  /**
   * Adds the aligned-sequence panel once and then syncs the mode actions with the tab state.
   */
  protected void addAlignmentFileTab(){
    // The title check keeps repeated calls from adding a second "Aligned Sequences" tab.
    if(itsSeqInfoTabPane.indexOfTab("Aligned Sequences")<0) {
      itsSeqInfoTabPane.addTab("Aligned Sequences", itsAlignedSeqPanel);
      // addTab does not select the new tab unless the pane was empty, so this usually changes
      // actions only when the tab becomes selected automatically as the first tab.
      setActionForAlignmentTab();
    }
  }

  /**
   * indexOfTab returns -1 when the tab is absent, so the guard makes removal a no-op in that case.
   */
  protected void removeAlignmentFileTab(){
    int index = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");
    if (index>=0)
      itsSeqInfoTabPane.removeTabAt(index);
  }

  /**
   * Sets the mode-specific and export actions to match the aligned tab. Call it again after the
   * tab selection or the sequence selection changes.
   */
  protected void setActionForAlignmentTab(){

    // Actions change only while the aligned tab is the selected one. With no tabs at all, both
    // sides are -1, so the branch also runs then.
    if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
      // Modes other than 0 and 1 keep their actions unchanged. Only the export actions below are
      // updated for them.
      switch (itsApp.getAppMode()){

        case 0:
          // Disable every beacon action first, then re-enable only the multiplex one. Reversing
          // the order would leave it disabled.
          setAllBeaconAction(false);
          itsMultiplexBeaconAction.setEnabled(true);
          // These three are turned off explicitly after the bulk disable, so they stay off even if
          // setAllBeaconAction does not cover them.
          itsBeaconSearchAction.setEnabled(false);
          itsPrimerSearchAction.setEnabled(false);
          itsAltPrimerAction.setEnabled(false);
          break;

        case 1:
          // Same pattern as the beacon mode: bulk disable, then enable only multiplex.
          setAllTaqManAction(false);
          itsMultiplexTaqAction.setEnabled(true);
          break;

      }

      //General action
      setExportALNAction();

    }
  }

  private void setExportALNAction(){

    // Both export formats need the aligned tab selected and exactly one selected sequence entry.
    // Zero or several selected entries disable both.
    if((itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))&&(getSelectedSeqInfo().size()==1)){
      itsExportAlignmentActionALN.setEnabled(true);
      itsExportAlignmentActionHTML.setEnabled(true);
      // the SYBR Green export of the alignment menu follows the selected alignment's results
      if (itsApp.getAppMode() == 5 && isAligedSeqSelected) itsSYBRGreenExportAction.setEnabled(isALNPrimerResultExists);
    }else{
      // ALN and HTML export are always enabled or disabled together.
      itsExportAlignmentActionALN.setEnabled(false);
      itsExportAlignmentActionHTML.setEnabled(false);
    }


  }


  /**
   * Adds a separator, then the perform-alignment item with VK_L and a Ctrl+Alt+G keystroke. Each
   * call builds a new item and overwrites the stored field, so only the latest item is kept there.
   */
  private void addAlignMenuItemToMenu(PMenu aMenu) {


    aMenu.addSeparator();
    itsPerformAlignmentMenuItem  = new PMenuItem(itsPerformAlignmentAction);
    // The keystroke combines both masks with a bitwise OR, so Ctrl and Alt must both be held.
    setMenuItemProps(itsPerformAlignmentMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    aMenu.add(itsPerformAlignmentMenuItem);

  }

  /**
   * All three group tabs share the SEQ_GROUP_ANA_TAB title, so only one of the MLPA, PamArray and
   * NEAT panels can be present at a time. Whichever is added first keeps the slot, and the other
   * add methods then do nothing until removeSeqGroupAnaTab clears it.
   */
  protected void addSeqGroupAnaTab() {

    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsMLPAGroupSeqPanel);

  }

  /**
   * Same shared title as the MLPA group tab, so this adds nothing while that tab or the NEAT tab
   * is present.
   */
  protected void addPamArraySeqGroupAnaTab() {

    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsPamArrayGroupSeqPanel);

  }

  /**
   * Uses the shared group-analysis title, so it is skipped while another group panel holds it.
   */
  protected void addNEATAnalyzedSetTab(){
    if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsNEATSetStatusPanel);
  }


  /**
   * Removes whichever panel currently holds the shared SEQ_GROUP_ANA_TAB title. indexOfTab returns
   * -1 when that title is absent, so calling this without the tab is a no-op.
   */
  protected void removeSeqGroupAnaTab() {
    int index = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
    if (index >= 0)
      itsSeqInfoTabPane.removeTabAt(index);
  }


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

	/**
	 * Builds a new export tool bar for the current mode, stores it in itsExportToolBar and appends
	 * it to pane.
	 */
	private void createExportToolBar(JComponent pane) {
		itsExportToolBar = new javax.swing.JToolBar();
		// A non-floatable tool bar cannot be dragged out of the frame.
		itsExportToolBar.setFloatable(false);
		
		JButton button = new JButton();
		 
		// The X_AXIS box layout places buttons left to right in the order they are added.
		itsExportToolBar.setLayout(new javax.swing.BoxLayout(itsExportToolBar,
				javax.swing.BoxLayout.X_AXIS));
		
		// Buttons depend on the application mode and, for several modes, on the tab selected when
		// this runs. A mode not listed adds no buttons, but the empty tool bar and its separator
		// are still added below.
		switch (itsApp.getAppMode()) {
		// The alignment tab is matched by the literal title "Aligned Sequences", so renaming that
		// tab drops the alignment export buttons in modes 0, 1, 2, 5 and 108.
		case 0:
			setToolbarBtnProp(itsExportToolBar
					.add(itsBeaconExportAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")); 			
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Aligment Export
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			}
			break;
		case 99:
			setToolbarBtnProp(itsExportToolBar
					.add(itsMLPAExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
			break;
		// Mode 1 checks the tab twice. The multiplex check chooses which TaqMan export button to
		// add, then the alignment check may add the two alignment exports after it.
		case 1:
			/* if Multiplex Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
				// Export TaqMan MUX oligos
				setToolbarBtnProp(itsExportToolBar
						.add(itsTaqManMuxExportAction), itsStatusBarListener, MSGBundle
						.getValue("EXPORT_TAQMAN_MUX_TITLE"));
			} else
				setToolbarBtnProp(itsExportToolBar
						.add(itsTaqManExportAction), itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")); 
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Aligment Export
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			}
			break;
        case 107:

            setToolbarBtnProp(itsExportToolBar
                    .add(itsNEATExportAction), itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_NEAT_EXPORT")); 			
            break;
        // On the alignment tab mode 108 adds capture-probe export and both alignment exports. On
        // the multiplexed tab it adds only mux export. On any other tab it adds primer export,
        // then capture-probe export.
        case 108:
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				setToolbarBtnProp(itsExportToolBar
						.add(itsCaptureProbeExportAction), itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_CP_EXPORT"));

				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			} else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                    .indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	setToolbarBtnProp(itsExportToolBar
                        .add(itsMuxExportAction), itsStatusBarListener, MSGBundle
                        .getValue("TOOLTIP_MUX_EXPORT"));
            } else {
            	
            	setToolbarBtnProp(itsExportToolBar
            			.add(itsPPlexPrimerExportAction), itsStatusBarListener, MSGBundle
            			.getValue("TOOLTIP_PRIMER_EXPORT"));
            	
            	setToolbarBtnProp(itsExportToolBar
            			.add(itsCaptureProbeExportAction), itsStatusBarListener, MSGBundle
            			.getValue("TOOLTIP_CP_EXPORT"));
            	
            }
            break;
	case 102:
		setToolbarBtnProp(itsExportToolBar
						.add(itsPamArrayExportAction), itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
		break;
	case 3:
		 
		setToolbarBtnProp(itsExportToolBar
				.add(itsAlphaProbeExportAction), itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));

		break;
	case 4:
		setToolbarBtnProp(itsExportToolBar
				.add(itsFRETExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
		break;	
	case 5:
		setToolbarBtnProp(itsExportToolBar
				.add(itsSYBRGreenExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
		/* if Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			// Aligment Export
			setToolbarBtnProp(itsExportToolBar
							.add(itsExportAlignmentActionALN), itsStatusBarListener,
							com.braderen.msa.resources.MsaMessages.MsaMsgBundle
									.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
			setToolbarBtnProp(itsExportToolBar
							.add(itsExportAlignmentActionHTML), itsStatusBarListener,
							com.braderen.msa.resources.MsaMessages.MsaMsgBundle
									.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
		}
		break;
	// In this order: primer export on every tab except the alignment tab, probe export always, and
	// the two alignment exports only on the alignment tab.
	case 2:
		/* primer export unless Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			setToolbarBtnProp(itsExportToolBar
					.add(itsPrimerExportAction), itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_PRIMER_EXPORT"));
		}
		setToolbarBtnProp(itsExportToolBar
				.add(itsProbeExportAction), itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PROBE_EXPORT"));
		/* if Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			// Aligment Export
			setToolbarBtnProp(itsExportToolBar
					.add(itsExportAlignmentActionALN), itsStatusBarListener,
					com.braderen.msa.resources.MsaMessages.MsaMsgBundle
							.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
			setToolbarBtnProp(itsExportToolBar
					.add(itsExportAlignmentActionHTML), itsStatusBarListener,
					com.braderen.msa.resources.MsaMessages.MsaMsgBundle
							.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
		}
		break;
		}

		pane.add(itsExportToolBar);
		itsExportToolBar.addSeparator();
	}

	/**
	 * Builds the print tool bar for the current mode. Where a mode has buttons, print comes before
	 * print preview.
	 */
	private void createPrintToolBar(JComponent pane) {

    	itsPrintToolBar = new javax.swing.JToolBar();
        itsPrintToolBar.setFloatable(false);
        
        javax.swing.JButton printButton = new javax.swing.JButton();
        javax.swing.JButton printPreviewButton = new javax.swing.JButton();
    	
    	switch (itsApp.getAppMode()) {
    	case 0:
    		setToolbarBtnProp(itsPrintToolBar
					.add(itsBeaconPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT")); 
			setToolbarBtnProp(itsPrintToolBar
					.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
    		break;
    	case 99:
			setToolbarBtnProp(itsPrintToolBar
							.add(itsMLPAPrintAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT")); 
			setToolbarBtnProp(itsPrintToolBar
							.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
			break;
		case 1:
			setToolbarBtnProp(itsPrintToolBar
					.add(itsTaqManPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
					.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		case 3:
			break;
		case 4:
			setToolbarBtnProp(itsPrintToolBar
							.add(itsFretPrintAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
							.add(itsFretPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		case 5:
			setToolbarBtnProp(itsPrintToolBar
					.add(itsSYBRGreenPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
							.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
			break;
	case 107:
    case 108:
		break;
	case 102:
		break;
    	}
	   
        // Mode 102 has no print buttons and its tool bar is left out of the pane. Modes 3, 107 and
        // 108, and any mode not listed, still add an empty print tool bar and a separator.
        if (itsApp.getAppMode() != 102) {
        	pane.add(itsPrintToolBar);
    		itsPrintToolBar.addSeparator();
    	}
}

	/**
	 * Every toggle button, radio item and both actions are dereferenced here, so they must be set
	 * before this runs.
	 */
	private void createSequenceToolBar(JComponent pane) {
		itsSeqBasesToolBar = new JToolBar();
		itsSeqBasesToolBar.setFloatable(false);

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
		itsStrandTglBtn.setAction(itsStrandAction);

		// Radio buttons
		// Ten base
		its10GrpRBtn.setAction(itsBaseGroupAction);
		// VK_1 is the mnemonic for the ten-base item, whose label is "10".
		its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
		// setText and setMnemonic come after setAction so they override the name and mnemonic
		// taken from the shared action.
		its10GrpRBtn.setText("10");
		
		// Three base
		its3GrpRBtn.setAction(itsBaseGroupAction);
		its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
		its3GrpRBtn.setText("3");
		
		// Single Strand
		itsSingleStrndRBtn.setAction(itsStrandAction);
		itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
		itsSingleStrndRBtn.setText("Single Strand");

		// Double Strand
		itsDblStrndRBtn.setAction(itsStrandAction);
		itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
		itsDblStrndRBtn.setText("Double Strand");


		
		// Adding a component that is already in this tool bar moves it to the end, so the final
		// order is the base-group toggle, then the strand toggle, whatever order the earlier adds
		// used.
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		// The icon is set after setAction because setAction copies the action's properties onto
		// the button. Calling setAction again later would replace this icon.
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
		
		itsBaseGroupTlgBtn.setFocusPainted(false);
		// The border follows the selection state only when this runs. Nothing here updates it when
		// the toggle changes.
		if (itsBaseGroupTlgBtn.isSelected()) {
			itsBaseGroupTlgBtn.setBorderPainted(true);
		} else {
			itsBaseGroupTlgBtn.setBorderPainted(false);
		}
		
		// Tool tip while mouse hovering over the buttons
		itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        
		itsStrandTglBtn.setFocusPainted(false);
		
		if (itsStrandTglBtn.isSelected()) {
			itsStrandTglBtn.setBorderPainted(true);
		} else {
			itsStrandTglBtn.setBorderPainted(false);
		}
		
		// Tool tip while mouse hovering over the buttons
		itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
		itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
		
		pane.add(itsSeqBasesToolBar);
		itsSeqBasesToolBar.addSeparator();
	}	

    /**
     * Builds a new analysis toolbar for the current application mode and selected tab, stores it
     * in itsAnalysisToolBar and adds it to topPanel. Each call creates a fresh toolbar and only
     * adds it. An earlier toolbar is never removed from topPanel here, so a caller that rebuilds
     * must take the old one out. Buttons appear left to right in the order they are added below.
     */
    private void createAnalisysToolBar(JComponent topPanel)
    {
        itsAnalysisToolBar = new JToolBar();
        // Not floatable, so the toolbar stays in topPanel and cannot be dragged out into its own
        // window.
        itsAnalysisToolBar.setFloatable(false);
        JButton button;
        // Modes with no case here get an empty toolbar. It is still added to the panel, with only
        // the trailing separator.
        switch (itsApp.getAppMode())
        {
            case 0:
                // The sequence-only block and the aligned-only block further down use opposite
                // tests, so exactly one of them is shown. If no tab is titled "Aligned Sequences",
                // indexOfTab returns -1. If nothing is selected, getSelectedIndex is also -1, and
                // the aligned block is then the one chosen.
                if (itsSeqInfoTabPane.getSelectedIndex()
                        != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    // add(Action) returns the JButton it created. setIcon changes only that
                    // button, which is how the same primer action shows Primer.gif here and
                    // SYBRGreenPrimer.gif in mode 5.
                    button = itsAnalysisToolBar.add(itsPrimerSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                    button = itsAnalysisToolBar.add(itsBeaconJunctionSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));

                    button = itsAnalysisToolBar.add(itsAddManualPrimerAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsBeaconSearchAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsAddManualBeaconAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
                }

                // Shown in both tab states: after the sequence-only buttons and before the
                // separator.
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexBeaconAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));

                // In modes 0, 1 and 2 this separator is always added. It divides the design
                // buttons from the alignment and aligned-view buttons.
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction),
                        itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                // The species and taxa actions are the same objects in every mode. Only the
                // tooltip key changes, so each mode must pass its own key.
                if (itsSeqInfoTabPane.getSelectedIndex()
                        == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_BEACON_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAXA_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION"));
                }
                break;
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex()
                        != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaqManSearchAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));

                    button = itsAnalysisToolBar.add(itsTaqManJunctionSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));

                    // This key is read from ALMSGBundle, not MSGBundle. Each key must exist in the
                    // bundle named at its call, so moving a key means changing the call as well.
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsManualTaqManAction),
                            itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                    // The multiplex set search appears only in the sequence view. The multiplex
                    // TaqMan action below appears in both views.
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxTaqManSearchAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));

                }

                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexTaqAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction),
                        itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex()
                        == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION"));
                }
                break;

            case 2:
                if (itsSeqInfoTabPane.getSelectedIndex()
                        != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    button = itsAnalysisToolBar.add(itsPrimerSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                    button = itsAnalysisToolBar.add(itsProbeSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/Probe.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpliceVProbeSearchAction),
                            itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SPLICE_PROBE_SEARCH"));
                }

                setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxStdPrimerAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_PRIMER"));

                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction),
                        itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                // Unlike modes 0, 1, 5 and 108, this aligned view adds no species or taxa
                // evaluation buttons, only the two detection buttons.
                if (itsSeqInfoTabPane.getSelectedIndex()
                        == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SPECIES_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAXA_PROBE_SEARCH"));
                }
                break;

            // Mode 4 never looks at the selected tab and adds no alignment button. The same five
            // buttons appear every time.
            case 4:

                setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETSearchAction), itsStatusBarListener,
                        ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

                button = itsAnalysisToolBar.add(itsFRETJunctionSearchAction);
                button.setIcon(new ImageIcon(itsImageLoader.getResource("images/FretExon.gif")));
                setToolbarBtnProp(button, itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETEvaluateAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETMultiplexAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
                break;

            case 5:
                if (itsSeqInfoTabPane.getSelectedIndex()
                        != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    button = itsAnalysisToolBar.add(itsPrimerSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                    // The tooltip key is spelled SYBER, not SYBR. It must match the key as stored
                    // in the message bundle.
                    button = itsAnalysisToolBar.add(itsSYBRJunctionSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenExon.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER"));

                    button = itsAnalysisToolBar.add(itsAddManualPrimerAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));
                    // Here and in mode 108, the separator before the alignment button sits inside
                    // the sequence branch. The aligned view therefore begins directly with the
                    // alignment button, with no separator before it.
                    itsAnalysisToolBar.addSeparator();
                }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction),
                        itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex()
                        == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SPECIES_SYBR_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SYBR_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_TAXA_SYBR_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION"));
                }
                break;
            // Modes 99, 102 and 107 ignore the selected tab and add no alignment button.
            case 99:

                setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAProbeSearchAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"));
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAMultiplexProbeAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE"));

                itsAnalysisToolBar.addSeparator();
                // The same flex-tag action is also used in mode 108, but there it reads the
                // tooltip key TOOLTIP_ADD_TAG instead of MLPA_TOOLTIP_ADD_TAG.
                button = itsAnalysisToolBar.add(itsAddFlexTagAction);
                button.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddTAG.gif")));
                setToolbarBtnProp(button, itsStatusBarListener, ALMSGBundle.getValue("MLPA_TOOLTIP_ADD_TAG"));
                break;

            case 107:
                setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATProbeSearchAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH"));
                setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATMultiplexProbeAction),
                        itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE"));
                break;

            case 102:
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayProbeSearchAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArraymRNAProbeSearchAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexProbeAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE"));

                setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexPrimerAction),
                        itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER"));
                break;

            // Mode 108 is the only mode with two separators in the sequence view: one between the
            // search buttons and the evaluate buttons, and one before the alignment button.
            case 108:
                if (itsSeqInfoTabPane.getSelectedIndex()
                        != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    button = itsAnalysisToolBar.add(itsPPlexPrimerSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                    button = itsAnalysisToolBar.add(itsASPESearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/ASPE.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ASPE_SEARCH"));

                    button = itsAnalysisToolBar.add(itsCaptureProbeSearchAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_CP_SEARCH"));

                    itsAnalysisToolBar.addSeparator();

                    // The evaluate buttons reuse the add-primer, add-ASPE and add-probe tooltip
                    // keys. Changing the text of those keys also changes these tooltips.
                    button = itsAnalysisToolBar.add(itsEvaluatePrimerAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/EvalPrimer.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));

                    button = itsAnalysisToolBar.add(itsEvalASPEAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/EvalASPE.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ADD_ASPE"));

                    button = itsAnalysisToolBar.add(itsEvaluateCaptureProbeAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/EvalCaptureProbe.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_ADD_PROBE"));

                    button = itsAnalysisToolBar.add(itsAddFlexTagAction);
                    button.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddTAG.gif")));
                    setToolbarBtnProp(button, itsStatusBarListener,
                            ALMSGBundle.getValue("TOOLTIP_ADD_TAG"));
                    itsAnalysisToolBar.addSeparator();
                }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction),
                        itsStatusBarListener,
                        MsaMessages.MsaMsgBundle.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                // Only species detection and species evaluation appear here. Mode 108 adds no taxa
                // buttons.
                if (itsSeqInfoTabPane.getSelectedIndex()
                        == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_SPECIES_CP_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction),
                            itsStatusBarListener,
                            MsaMessages.MsaMsgBundle.getString("TOOLTIP_CP_SPECIES_EVALUATION"));
                }
                break;
        }
        // Every mode, including ones with no case above, ends with a separator. That separator is
        // appended after the toolbar has been placed on topPanel.
        topPanel.add(itsAnalysisToolBar);
        itsAnalysisToolBar.addSeparator();
    }

	/**
	 * Builds the SNP/exon toolbar from the selected tab and app mode as they are at the moment of
	 * the call. Switching tab or mode later does not change the buttons already added. The BLAST
	 * search button is always first and a separator always closes the bar.
	 */
	private void createSNPExonToolBar(JComponent pane) {
		itsSNPExonToolBar = new JToolBar();
		itsSNPExonToolBar.setFloatable(false);

		JButton btnBlastDB = itsSNPExonToolBar.add(itsAdvanceBlastAction);
		setToolbarBtnProp(btnBlastDB, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
	
		// The Aligned Sequences tab gets only BLAST-style buttons. Mode 108 gets the amplicon and
		// capture-probe set, and every other mode gets the primer-pair set.
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			if(getApp().getAppMode()== 108 ){
				JButton btnAmpMLPAProbeBlast = itsSNPExonToolBar.add(itsAmpPrimerBlastAction);
				setToolbarBtnProp(btnAmpMLPAProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_AMP_CAPTURE_PROBE_BLAST"));
				
				JButton btnCaptureProbeAmpBlast = itsSNPExonToolBar.add(itsCaptureProbeAmpBlastAction);
				setToolbarBtnProp(btnCaptureProbeAmpBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CAPTURE_PROBE_AMPLICON_BLAST"));
				
				JButton btnCaptureProbeBlast = itsSNPExonToolBar.add(itsCaptureProbeBlastAction);
				setToolbarBtnProp(btnCaptureProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CAPTURE_PROBE_BLAST"));
			}
			else{
					JButton btnPPairBlast = itsSNPExonToolBar.add(itsPPairBlastAction);
					setToolbarBtnProp(btnPPairBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"));
					setToolbarBtnProp(btnPPairBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"));
	
					if (getApp().getAppMode() != 5 && getApp().getAppMode() != 108) {
						JButton btnProbeBlast = itsSNPExonToolBar.add(itsProbeBlastAction);
						setToolbarBtnProp(btnProbeBlast, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PROBE_BLAST"));
					}
			}
		}

		// Every tab except Aligned Sequences gets cross homology plus feature editing. Mode 108 is
		// excluded from template search and from SNP editing.
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			JButton btnCrossHomology = itsSNPExonToolBar.add(itsCrossHomologyAction);
			setToolbarBtnProp(btnCrossHomology, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));

			if (getApp().getAppMode() != 99 && getApp().getAppMode() != 108) {
				JButton btnTemplateSearch = itsSNPExonToolBar.add(itsTempSecStructSearchAction);
				setToolbarBtnProp(btnTemplateSearch, itsStatusBarListener,ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

				JButton btnBatchResult = itsSNPExonToolBar.add(itsTempSecStructLoadAction);
				setToolbarBtnProp(btnBatchResult, itsStatusBarListener,ALMenuBundle.getValue("TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT"));
			}
			if (getApp().getAppMode() == 2) {
				JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
				setToolbarBtnProp(btnAddExon, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_Add_EXON"));

				JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
				setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
			}

			if(getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 
					&& getApp().getAppMode() != 107 	&& getApp().getAppMode() != 108){
				JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonAction);
				setToolbarBtnProp(btnAddExon, itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
	
				// Mode 0 gets the add-feature button without a matching delete button.
				if(getApp().getAppMode() != 0) {
					JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
					setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
				}
			}

			if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
				JButton btnAddSNP = itsSNPExonToolBar.add(itsAddSNPAction);
				setToolbarBtnProp(btnAddSNP, itsStatusBarListener,MSGBundle.getValue("ADDSNP_DLG_TITLE"));

				JButton btnDeleteSnp = itsSNPExonToolBar.add(itsDeleteSNPAction);
				setToolbarBtnProp(btnDeleteSnp, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

				PToggleBtn tggBtnOverLook = itsFeatureManager.getOverlookToggleBtn();
				itsToolBar.add(tggBtnOverLook);
				tggBtnOverLook.setMaximumSize(new Dimension(24, 24));
				tggBtnOverLook.setPreferredSize(new Dimension(24, 24));
				tggBtnOverLook.setFocusPainted(false);
				tggBtnOverLook.addMouseListener(new ToolTipStatusListener(this));
				tggBtnOverLook.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
				// A Swing component can have only one parent, so this add moves the toggle out of
				// itsToolBar and onto the SNP/exon toolbar.
				itsSNPExonToolBar.add(tggBtnOverLook);
			}
		}

		// Modes 99, 102 and 107 add the exon combination buttons whichever tab is selected.
		if (getApp().getAppMode() == 99) {
			JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
			setToolbarBtnProp(btnAddExon, itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));

			JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
			setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
		}

		if (getApp().getAppMode() == 102 || getApp().getAppMode() == 107) {
			JButton btnAddExon = itsSNPExonToolBar.add(itsAddExonCombinationAction);
			setToolbarBtnProp(btnAddExon, itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));

			JButton btnDeleteExon = itsSNPExonToolBar.add(itsRemoveExonAction);
			setToolbarBtnProp(btnDeleteExon, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
			
			JButton btnAddMultation = itsSNPExonToolBar.add(itsAddMutationAction);
			setToolbarBtnProp(btnAddMultation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

			JButton btnDeleteMutation = itsSNPExonToolBar.add(itsDeleteMutationAction);
			setToolbarBtnProp(btnDeleteMutation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
		}

		
		// Mode 108 shows the mutation buttons only outside the Aligned Sequences tab.
		if (getApp().getAppMode() == 108 && itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
			JButton btnAddMultation = itsSNPExonToolBar.add(itsAddMutationAction);
			setToolbarBtnProp(btnAddMultation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));

			JButton btnDeleteMutation = itsSNPExonToolBar.add(itsDeleteMutationAction);
			setToolbarBtnProp(btnDeleteMutation, itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
		}

		pane.add(itsSNPExonToolBar);
		itsSNPExonToolBar.addSeparator();

	}
	
	
	private void createHelpToolBar(JComponent pane) {		
		itsHelpToolBar=new JToolBar();
		itsHelpToolBar.setFloatable(false);
		
		JButton helpBtn= new JButton();
		helpBtn = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
		// setAction copies icon, text and enabled state from itsHelpAction, replacing the icon
		// given to the constructor.
		helpBtn.setAction(itsHelpAction);
		setToolbarBtnProp(helpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
	    itsHelpToolBar.add(helpBtn);
		pane.add(itsHelpToolBar);
		
		

	}

	

	@Override
	public List getSelectedALNSeqInfoList(int selectedColumn) {
		int rowIndex = ((SeqInfo)getSelectedSeqInfo().get(0)).getRowIndex();
		List seqInfoList = AppContext.itsSeqModule.getAlignedSeqs(selectedColumn);
		List seqInfos = new ArrayList(); 
		for(int i = 0;i < seqInfoList.size()-1; i++)  {
			AlignedSeqInfo alignSeqInfo = (AlignedSeqInfo)seqInfoList.get(i);
			int seqNo = alignSeqInfo.getSeqNo();
			String seqName = alignSeqInfo.getSeqName();
			SeqInfo seqInfo = new SeqInfo(new Integer(seqNo),seqName,0,alignSeqInfo.getSeqBases().length(),rowIndex,"",new CDSInfo()); 
			seqInfos.add(seqInfo);
		}
		return seqInfos;
	}
	
	
	@Override
	public int getSelAlignSubSeq(int selectedColumn)	{
		int seqNo;
		
		try
		{ 
		getSelectedSeqInfoList(selectedColumn); 
		JTable table = getAlignedSubSeqPanel().getTable();
		TableModel tableModel = table.getModel();
		int selectedRow=table.getSelectedRow();
		int selCol = SEQNO_INDEX_ALN_SUB_SEQ;
		seqNo = ((Integer)tableModel.getValueAt(selectedRow, selCol)).intValue();
		}
		catch(Exception e)
		{
			return 0;
		}
		return seqNo;
	}

	@Override
	public List getPPairNoList(int indexX, int indexY) {
		int appMode = getApp().getAppMode();

		Vector oligoList;

		List oligoNoList = new ArrayList();
		Vector taqManList = new Vector();

		switch (appMode) {
		case 1:
			taqManList = itsTaqManManager.getTaqMansForSeq(indexX,indexY, 2); 
			for(int i=0; i<taqManList.size();i++) {
				TaqMan taqMan = (TaqMan)taqManList.get(i);
				Integer setName= (Integer)taqMan.getPrimerIndexSet().first();
				oligoNoList.add(setName);
			}
			break;
		case 2:
			oligoList = itsProbeManager.buildProbeOligos(indexX,indexY,2); 
			for (int i = 0; i < oligoList.size(); i++) {
				Probe linkedProbe = (Probe) oligoList.get(i);
				// Collection stops at the first probe with no primer index. Only the numbers
				// gathered before it are returned.
				if(linkedProbe.getPrimerIndexSet().isEmpty())
					return oligoNoList;
				else{
					Integer setName= (Integer)linkedProbe.getPrimerIndexSet().first();
					oligoNoList.add(setName);
				}
			}
			break;
		case 5:
			oligoList = itsSYBRGreenManager.getPrimerPairsForRow(indexX,indexY,2);
			for (int i = 0; i < oligoList.size(); i++) {
				PrimerPair primerPair = (PrimerPair) oligoList.get(i);
				oligoNoList.add(new Integer(primerPair.getPrimerPairNo()));
			}
			break;
		}

		return oligoNoList;
	}


	

	protected void createOnlineMenu(PMenu helpMenu) 
	{
		PMenuItem entrez = new PMenuItem(itsBatchEntrezAction);
		entrez.setMnemonic(KeyEvent.VK_E);
		helpMenu.add(entrez);

		
		PMenuItem EBIHomeAct = new PMenuItem(itsEBIHomeAction);
		EBIHomeAct.setMnemonic(KeyEvent.VK_B);
		helpMenu.add(EBIHomeAct);
		
		PMenuItem RepeatMaskAct = new PMenuItem(itsRepeatMaskHomeAction);
		RepeatMaskAct.setMnemonic(KeyEvent.VK_R);
		helpMenu.add(RepeatMaskAct);
		
		PMenuItem itsInternetSettingsAct = new PMenuItem(itsInternetSettingAction);
		itsInternetSettingsAct.setMnemonic(KeyEvent.VK_I);
		helpMenu.add(itsInternetSettingsAct);

	}

	/**
	 * Writes a rating into column 1 of each status row. The rating comes from the score of each
	 * oligo row, column 1, whose name row directly above it matches the status row's name. An
	 * empty oligo table leaves the status table untouched.
	 */
	private void setProbeRatingStatus(ADefaultTableModel tableModel,PDefaultTableModel statusTableModel) {
		String oligoNo= "";
		int standardMGBCount = 0;
		float score = 0.0f;
		Object assayType = null;
		float scoreTemp =0;
		if (tableModel.getRowCount()>0){
		String seqName = tableModel.getValueAt(0,0).toString();
		int taqManCount = 0;
		// Rate each status row by the scores of the oligos listed under its name
		for (int i = 0; i < statusTableModel.getRowCount(); i++) {

			// Status rows are processed in order. The first one whose rating equals
			// GENERAL_STRINGS[5] (ignoring case) ends the pass, and rows after it keep their
			// values.
			String rating= statusTableModel.getValueAt(i,1).toString();
			if(rating.equalsIgnoreCase(GeneralConstants.GENERAL_STRINGS[5])) 
				break;

			// Reset per status row. It stays 0 when no oligo row matched, which triggers the
			// fallback rating after the inner loop.
			int notHitCount = 0;
			for (int j = 0; j < tableModel.getRowCount(); j++) {
				scoreTemp = 0.0f;
				String strType = "";
				int index = -1;
				// The type text must occur after the first character of the cell (index > 0).
				// Modes not listed keep index at -1, so no oligo row matches and every status row
				// falls back.
				switch(itsApp.getAppMode()) {
				case 0:
					strType = "Beacon";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 1:
					strType = "TaqMan";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 2:
					strType = "Probe";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 5:
					strType = "Primer";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				case 108:
					strType = "Capture Probe";
					index =  tableModel.getValueAt(j,0).toString().indexOf(strType); 
					break;
				}
				
				if(index > 0 ) {
					
					// When the name row equals the last name seen, the rating is replaced only if
					// this score exceeds the previous matched score. That score is the last one
					// parsed, not the highest. Otherwise, in the else branch, it is replaced
					// unconditionally.
					if (seqName.equalsIgnoreCase(tableModel.getValueAt(j-1,0).toString())) {
						try {
							StringBuffer assayRating = new StringBuffer("");
							if (tableModel.getValueAt(j-1,0).toString().equalsIgnoreCase(statusTableModel.getValueAt(i,0).toString())) {
								// Parsing follows the default locale, so "74,5" reads as 74.5
								// under a comma-decimal locale. A parse failure keeps scoreTemp at
								// 0.0, which lands in the lowest band.
								NumberFormat formatter=NumberFormat.getInstance(Locale.getDefault() );
								String scoreVal = tableModel.getValueAt(j,1).toString();
								try {
									scoreTemp = formatter.parse(scoreVal).floatValue();
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								
								if(scoreTemp>score ) {
									String ASType = (String)statusTableModel.getValueAt(i,1);
									String MGBSubString = null;

									// The suffix comes from the rating text already in the cell.
									// For example, a cell containing "mgb" with score 80 becomes
									// GENERAL_STRINGS[1] + "-MGB". A cell containing neither MGB
									// nor STANDARD gets no suffix.
									if(ASType.toUpperCase().indexOf("MGB") > -1) {
										standardMGBCount = 1;
										MGBSubString = "-MGB";
									}
									else if(ASType.toUpperCase().indexOf("STANDARD") > -1) {
										standardMGBCount = 0;
										MGBSubString = "-Standard";
									}
									else 
										MGBSubString = null;
									
									// Bands are 0–49.9 giving [4], 50–74.9 giving [2] and 75–100
									// giving [1]. A score such as 49.95, 74.95, 120 or below 0
									// falls in no band, so an empty string is written.
									if (scoreTemp>=0 && scoreTemp<=49.9f) {
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4]); 
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4] + MGBSubString); 

									}
									else if (scoreTemp>=50.0f && scoreTemp<=74.9f) {
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2]);
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2] + MGBSubString);
									}
									else if (scoreTemp>=75 && scoreTemp<=100)
									{
										if(MGBSubString == null)
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1]);
										else
											assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1] + MGBSubString);
									}
									notHitCount = 1;
									statusTableModel.setValueAt(assayRating.toString(), i, 1);
								}
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						// These values carry into the next oligo row and into the next status row.
						score = scoreTemp;
						seqName = tableModel.getValueAt(j-1,0).toString();
						
						
					}
					else {
						try {
							StringBuffer assayRating = new StringBuffer("");
							if (tableModel.getValueAt(j-1,0).toString().equalsIgnoreCase(statusTableModel.getValueAt(i,0).toString())) {


								String ASType = (String)statusTableModel.getValueAt(i,1);
								String MGBSubString = null;

								if(ASType.toUpperCase().indexOf("MGB") > -1) {
									standardMGBCount = 1;
									MGBSubString = "-MGB";
								}
								else if(ASType.toUpperCase().indexOf("STANDARD") > -1) {
									standardMGBCount = 0;
									MGBSubString = "-Standard";
								}
								else 
									MGBSubString = null;

								NumberFormat formatter=NumberFormat.getInstance(Locale.getDefault() );
								String scoreVal = tableModel.getValueAt(j,1).toString();
								try {
									scoreTemp = formatter.parse(scoreVal).floatValue();
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								if (scoreTemp>=0 && scoreTemp<=49.9f) {
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4]); 
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[4] + MGBSubString); 

								}
								else if (scoreTemp>=50.0f && scoreTemp<=74.9f) {
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2]);
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[2] + MGBSubString);
								}
								else if (scoreTemp>=75 && scoreTemp<=100)
								{
									if(MGBSubString == null)
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1]);
									else
										assayRating = new StringBuffer(GeneralConstants.GENERAL_STRINGS[1] + MGBSubString);
								}
								notHitCount = 1;
								statusTableModel.setValueAt(assayRating.toString(), i, 1);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						score = scoreTemp;
						seqName = tableModel.getValueAt(j-1,0).toString();
					}
				}
			}
			
			// If no oligo matched, the row is marked GENERAL_STRINGS[3]. In mode 108 this happens
			// only when the text holds neither [21] nor [4], and column 2 becomes [0] in the same
			// step. Other modes except 5 also set column 2 to [0].
			if (notHitCount==0) {
				
				if((getApp().getAppMode() == 108)) {
	    			if(statusTableModel.getValueAt(i,1).toString().indexOf(GeneralConstants.GENERAL_STRINGS[21]) == -1 
		    			 && statusTableModel.getValueAt(i,1).toString().indexOf(GeneralConstants.GENERAL_STRINGS[4]) == -1) {
	    				statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[3], i, 1);
						statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[0], i, 2);	
	    			}
				}
				else {
					statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[3], i, 1);
				}
				
				
				if(getApp().getAppMode() != 5 && getApp().getAppMode() != 108)
					statusTableModel.setValueAt(GeneralConstants.GENERAL_STRINGS[0], i, 2);
			}				
		}


		// standardMGBCount holds the value from the last matched row whose rating named MGB or
		// STANDARD, starting at 0. In mode 1 it picks the icon for tab 0: 0 gives Taqman.gif and 1
		// gives MGBTaqman.gif.
		if (getApp().getAppMode()== 1) {
			ImageIcon itsImg;
			if (standardMGBCount == 0){
				//LOADING Taqman.GIF INTO IMAGEICON
				itsImg = new ImageIcon(this.itsImageLoader.getResource("images/Taqman.gif"));
			}
			else{
				//LOADING MGBTaqman.GIF INTO IMAGEICON 
				itsImg = new ImageIcon(this.itsImageLoader.getResource("images/MGBTaqman.gif"));
			}
			itsTabbedPane.setIconAt(0,itsImg);
		}
		}
	}	
	

	public TableModel getAlignedSeqPanelModel() {
		return 	itsAlignedSeqPanel.getTable().getModel(); 
	}

	public void updateFeaturePanel() {
		// clear the exon view when no sequence is selected
		if(itsApp.getAppMode()==2) {
			List seqInfoList = getSelectedSeqInfo();
			if(seqInfoList == null || seqInfoList.isEmpty()) {
				itsExonProbeViewPanel.setExonCombinationList(new ArrayList ());
				itsFeaturePanel.addExonProbePanel(new JPanel());
				itsExonProbeViewPanel.updateUI();
				itsFeaturePanel.updateUI();
			}
		}
	}

	public ListSelectionModel getSelectionModel() {
		JList probeList = new JList();
		ListSelectionModel model = probeList.getSelectionModel();		
		return model;
	}
	
	/**
	 * Column order is set name, an unlabelled column, then rating.
	 */
	protected Vector getMuxStatusColNames() {
		Vector vecColNames = new Vector();
		vecColNames.add(MenuBundle.getValue("SETNAME_LBL"));
		vecColNames.add("");
		vecColNames.add(MenuBundle.getValue("RATING_LBL"));
		return vecColNames;
	}
	
	public Vector getMuxSubStatusColNames() {
		Vector vecSubMuxColName = new Vector();
		vecSubMuxColName.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		vecSubMuxColName.add("");
		vecSubMuxColName.add("");
		return vecSubMuxColName;
	}
	
	public void setMLPAProbeBlastAction() {
		// Does nothing unless the sequence group analysis tab is selected.
		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))	{
			List setSeqList = getSetSeqInfo();
			Iterator seqInfoList = setSeqList.iterator();
			TableModel tableModel = itsMLPAGroupSubSeqPanel.getTable().getModel(); 
			List rowList = new ArrayList();
			
			while(seqInfoList.hasNext()) {
				 SeqInfo seqInfo = (SeqInfo)seqInfoList.next();
			     String seqStatus = (String)tableModel.getValueAt(seqInfo.getRowIndex(),1);
			     if(seqStatus.equals(GeneralConstants.GENERAL_STRINGS[3])) 
					 rowList.add(seqInfo);
			}
			// Disabled when every set sequence's status in column 1 equals GENERAL_STRINGS[3]. An
			// empty set list also disables it, since both sizes are 0.
			if(rowList.size() == setSeqList.size()) 
				itsMLPAProbeBlastAction.setEnabled(false);
			else
				itsMLPAProbeBlastAction.setEnabled(true);
		}
	}

  
  
   /**
   * Enables or disables the Pam Array probe blast action based on the status
   * of the sequences of the set.
   */
  public void setPamArrayProbeBlastAction()
  { 
    // Acts only while the group analysis tab is showing. On any other tab the action keeps its
    // current state.
    if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
     {
       List lSeqs = getPamArraySetSeqInfo();
       Iterator lItr = lSeqs.iterator();
       TableModel lModel = itsPamArrayGroupSubSeqPanel.getTable().getModel(); 
       List lSeqNo = new ArrayList();
       while(lItr.hasNext())
         {
           SeqInfo lSeqInfo = (SeqInfo)lItr.next();
           // The row number comes from getPamArraySetSeqInfo, which uses the model row index, so
           // column 1 of the same table holds that sequence's search status.
           String s = (String)lModel.getValueAt(lSeqInfo.getRowNo(), 1); 
           if(s.equals(GeneralConstants.SEARCH_STATUS[3])) 
             {
               lSeqNo.add(lSeqInfo);
             }
         }
       
       // The action is disabled only when every sequence has status SEARCH_STATUS[3]. An empty set
       // gives 0 == 0, so it is disabled too.
       if(lSeqNo.size() == lSeqs.size()) 
         {
           itsPamArrayProbeBlastAction.setEnabled(false);
         } 
       else
         {
           itsPamArrayProbeBlastAction.setEnabled(true);
         }
     } 
  
  }
  
   /**
    * Enables or disables the NEAT probe blast action based on the status
    * of the sequences of the set.
    */
  public void setNEATProbeBlastAction()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
     {
       List lSeqs = getNEATSetSeqInfo();
       Iterator lItr = lSeqs.iterator();
       TableModel lModel = itsNEATSetSeqStatusPanel.getTable().getModel(); 
       List lSeqNo = new ArrayList();
       while(lItr.hasNext())
         {
           SeqInfo lSeqInfo = (SeqInfo)lItr.next();
           // The row numbers from getNEATSetSeqInfo are used directly as rows of the NEAT status
           // table, so both must list the sequences in the same order.
           String s = (String)lModel.getValueAt(lSeqInfo.getRowNo(), 1); 
           if(s.equals(GeneralConstants.SEARCH_STATUS[3])) 
             {
               lSeqNo.add(lSeqInfo);
             }
         }
       
       // As for Pam Array: disabled only when all sequences match SEARCH_STATUS[3], including when
       // the set is empty.
       if(lSeqNo.size() == lSeqs.size()) 
         {
           itsNEATProbeBlastAction.setEnabled(false);
         } 
       else
         {
           itsNEATProbeBlastAction.setEnabled(true);
         }  
     } 
    
  }
  
  /**
   * Enables or disables the blast detail, blast result, cross homology and
   * secondary structure detail actions for the selected sequence.
   */
  public void setViewDetailsActionForMLPA()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getSelectedSetSeqInfo();
      // With no selection, all four actions keep their previous state. Only the first selected
      // sequence decides them.
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsMLPAGroupSubSeqPanel.getTable().getModel();
        // An empty string in column 2 turns off the blast detail, blast result and cross homology
        // actions together.
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        // Column 3 alone decides the secondary structure details action, apart from column 2.
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
    
  
    /**
   * Enables or disables the blast detail, blast result, cross homology and
   * secondary structure detail actions for the selected Pam Array sequence.
   */
  public void setViewDetailsActionForPamArray()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getPamArraySelectedSetSeqInfo();
      // Same rules as the MLPA version, but the row comes from the Pam Array sub-sequence table.
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
  
   /**
   * This method is used to get the list of selected sequence of Multiplex
   *
   * @return List - it returns the List containing the details of sequences
   */
  public List getSelectedMuxSetSeqInfo() {
  int index = 0;
    JTable lSetSeqTable = itsMuxResultPanel.getTable();
    ListSelectionModel lSelModel = lSetSeqTable.getSelectionModel();
    int lRowCount = lSetSeqTable.getRowCount();
    TableModel lModel = itsSearchStatusTbl.getModel();
    // The list is returned empty, not null, when the table has no rows or nothing is selected.
    List lSet = new ArrayList();
    if (lRowCount > 0) {
      int lMin = lSelModel.getMinSelectionIndex();
      int lMax = lSelModel.getMaxSelectionIndex();
       // The loop runs from the lowest to the highest selected index and skips the gaps. For
       // example, selected rows 1 and 4 give i = 1..4, but only 1 and 4 are read.
       for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          try {
            // The result table shows a sequence number; getSeqRowNo maps it to the row that holds
            // that sequence in the search status table.
            int lSeqNo = getSeqRowNo(Integer.parseInt((String)lSetSeqTable.getModel().getValueAt(i,TableColumns.MUX_SEQ_NO_COL)));
            SeqInfo lSeqInfo;
            String lAccNo = (String)lModel.getValueAt(lSeqNo, TableColumns.ACC_NO_COL);
            Integer lSeqId =(Integer)lModel.getValueAt(lSeqNo,TableColumns.SEQ_ID_COL);
            Integer lGeneId = (Integer) lModel.getValueAt(lSeqNo,TableColumns.GENE_ID_COL);
            Integer lStartPos = (Integer) lModel.getValueAt(lSeqNo,TableColumns.START_POS_COL);
            String lSequence = (String)lModel.getValueAt(lSeqNo,TableColumns.SEQUENCE_COL);
            CDSInfo lCDSInfo;
            lCDSInfo = null;
            // A CDS_INFO_COL of -1 means the table has no CDS column, and the SeqInfo is built
            // with a null CDSInfo.
            if((TableColumns.CDS_INFO_COL)!=-1){
                
                lCDSInfo = (CDSInfo) lModel.getValueAt(lSeqNo,TableColumns.CDS_INFO_COL);
            }
            lSeqInfo = new SeqInfo(lSeqId, lAccNo, lStartPos.intValue(), lGeneId.intValue(), lSeqNo, lSequence,lCDSInfo);
            lSet.add(lSeqInfo);
          }
          catch(Exception lExp) {
            lExp.printStackTrace();
            // If a row fails to read, the sequences collected before it are returned and the
            // remaining selected rows are dropped.
            return lSet;
          }
        }//if Row is selected
      }//for each selected row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
  
   /**
   * This method get the reference of probe panel on Pam Array
   *
   */
  public PamArrayProbePanel getPamArrayProbePanel()
    {
      return itsPamArrayProbePanel;   
    }

  /**
   * This method get the reference of the pam array panel
   *
   */
  public PamArrayPanel getPamArrayPanel()
    {
      return itsPamArrayPanel;   
    }

  /**
   * This method get the reference of the Group panel on Pam Array
   *
   */
  public PamArrayGroupSeqPanel getPamArrayGroupSeqPanel()
    {
      return itsPamArrayGroupSeqPanel;   
    } 
  
  /**
   * This method get the reference of the subGroup panel on Pam Array
   *
   */
   public PamArrayGroupSubSeqPanel getPamArrayGroupSubSeqPanel()
    {
      return itsPamArrayGroupSubSeqPanel;   
    } 

   
   /**
    * This method get the selected PamArray Set List
    */
   @Override
   public List getSelectedPamArraySetInfo()
  { 
    int index = 0;
    ListSelectionModel lSelModel = itsPamArrayGroupSeqPanel.getTable().getSelectionModel();
    TableModel tableModel = itsPamArrayGroupSeqPanel.getTable().getModel();
    int rowCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
    List list = new ArrayList();
    if(rowCount > 0){
    int lMin = lSelModel.getMinSelectionIndex();
    int lMax = lSelModel.getMaxSelectionIndex();
    // Column order in the group table: 0 name, 3 set id, 4 start position, 5 max frequency. The
    // row index is stored as the set's row.
    for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // An Integer cast and unbox: a null cell here throws rather than being skipped.
          int lSetID = (Integer)tableModel.getValueAt(i,3);
          String lSetName = (String)tableModel.getValueAt(i,0);
          int lStartPos = (Integer)tableModel.getValueAt(i,4);
          float lMaxFreq = (Float)tableModel.getValueAt(i,5); 
          PamArraySetInfo lPamArraySetInfo = new PamArraySetInfo(lSetID,lSetName,lStartPos,lMaxFreq,i);
          list.add(lPamArraySetInfo);
        }
      }
    return list;
    }
    return list; 
  }
   
   /**
   * This method get the selected PamArray SubSequences List
   */
  public List getPamArraySelectedSetSeqInfo(){
   ListSelectionModel lSelModel = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
   TableModel tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
   int rowCount = itsPamArrayGroupSubSeqPanel.getTable().getRowCount();
   List list = new ArrayList();
   if(rowCount > 0){
   int lMin = lSelModel.getMinSelectionIndex();
   int lMax = lSelModel.getMaxSelectionIndex();
   for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // Column 4 holds the sequence id. The selected row index becomes the SeqInfo row number
          // used by the view details checks.
          String lAccnNo = (String)tableModel.getValueAt(i,TableColumns.ACC_NO_COL);
          Integer lSeqId = (Integer)tableModel.getValueAt(i,4);
          SeqInfo lSeqInfo = new SeqInfo(lSeqId,lAccnNo,i);
          list.add(lSeqInfo);
        }
      }
    return list;
    }
    return list; 
  
  }
  
  /**
   * This method is used to get the SeqInfo list of all the sequences of the Pam Array set.
   *
   * @return - SeqInfo list of all sequences of the Pam Array set.
   */
  @Override
  public List getPamArraySetSeqInfo(){
   ListSelectionModel lSelModel = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
   TableModel tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
   List list = new ArrayList();
   if(tableModel.getRowCount() > 0){
    // Every model row is read whatever the selection. The row number equals the model index, which
    // setPamArrayProbeBlastAction relies on.
    for (int i=0; i < tableModel.getRowCount(); i++) {

          String lAccnNo = (String)tableModel.getValueAt(i,TableColumns.ACC_NO_COL);
          Integer lSeqId = (Integer)tableModel.getValueAt(i,4);
          SeqInfo lSeqInfo = new SeqInfo(lSeqId,lAccnNo,i);
          list.add(lSeqInfo);
        }
      
    return list;
    }
    return list; 
  
  }
    
   /**
    * This method enables or disables all Pam array menu items. 
    * 
    * @param aCallFromSet --> It gets true if enabling set actions
    */
   private void setPamArrayActionsForSet(boolean aCallFromSet)
   {
     // disable the Pam Array actions first, then set the set actions
     setPamArrayAction(false);
     // This runs after setPamArrayAction(false), so these six follow aCallFromSet. In the other
     // order the blanket disable would override them.
     itsDeletePamArraySetAction.setEnabled(aCallFromSet);
     itsPamArrayMultiplexProbeAction.setEnabled(aCallFromSet);    
     itsPamArrayMultiplexPrimerAction.setEnabled(aCallFromSet);
     itsPamArrayProbeBlastAction.setEnabled(aCallFromSet);
     itsPamArrayExportAction.setEnabled(aCallFromSet);
     itsDeleteSequenceAction.setEnabled(aCallFromSet);
     
   }

  /**
   * Loads the results of the first selected NEAT set, or clears the results
   * when no set is selected.
   */
    public void loadSeqResultsForSet()
  {
    List lSelectedSets = getSelectedNEATSetInfo();
    // Only the first selected set is loaded. With no selection, the NEAT results and the accession
    // of every detail panel are cleared.
    if(lSelectedSets.size() > 0)
    {
      NEATSetInfo lSetInfo = (NEATSetInfo)lSelectedSets.get(0);
      itsNEATManager.loadSet(lSetInfo.getSetId(),lSetInfo.getSetName());
      itsNEATManager.showResults();
    }  
    else
    {
      itsNEATManager.clearResults();  
      itsNEATProbePanel.setAccessionNumber("");
      itsBlastPanel.setAccessionNumber("");
      itsBlastManager.reset();
      itsFeaturePanel.setAccessionNumber("");
      itsFeatureManager.reset();
      itsMutationPanel.setAccessionNumber("");
      itsMLPAMutationManager.reset();
    }
  }

  public void setViewDetailsActionForNEAT()
  {
    // Same rules as the MLPA version, read from the NEAT status table: an empty column 2 or 3
    // turns its actions off, and no selection changes nothing.
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getSelectedNEATSetSeqInfo();
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsNEATSetSeqStatusPanel.getTable().getModel();
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
  
   /**
    * In modes 1 and 2 the email is read from the stored file. In other modes it is the "PIEmail"
    * entry of the security response.
    */
   final String getEmailIDOfUser()
  {
    String emailId = "";
    try
    {
        if (Application.MODE == 1 || Application.MODE == 2)
        {
            final PActRegMngr actRegMngr = PActRegMngr.getInstance(1);
            emailId = actRegMngr.getEmailStoredInFile();
        }
        else
        {
            emailId = (String)PActRegMngr.getInstance().getManagerForSecurity().getResponse().get("PIEmail");
        }
    }
    catch(Exception aExp) {
      // Any failure is printed and swallowed, and the method returns whatever emailId held,
      // starting from an empty string.
      aExp.printStackTrace();
    }
    return emailId;
  }
  
  /**
   * Gets Map containing Registration Info
   * 
   * @return Map containing Registration Info
   */
  public static Map getRegistrationInfoMap()
  {
    // Unlike getEmailIDOfUser, exceptions from the registration manager pass to the caller here.
    Map lMap = new HashMap();
    if (Application.MODE == 1 || Application.MODE == 2)
    {
        final PActRegMngr actRegMngr = PActRegMngr.getInstance(1);
        lMap.put("PIEmail", actRegMngr.getEmailStoredInFile());
        // In modes 1 and 2 the map is built here with only PIEmail and an empty RegNo. In other
        // modes the security response map is returned as given.
        lMap.put("RegNo", "");
    }
    else
    {
        lMap = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
    }
    return lMap;
  }

  public void setStatusForBlastSearchOnProbe()
  {
    JTable lProbeTable = getMLPAProbePanel().getTable();
    int lRowCount = lProbeTable.getRowCount();
    // An empty probe table returns early and leaves any error text as it was.
    if(lRowCount == 0)
    {
      return;
    }  
    int i;
    for(i= 0; i <lRowCount;i++)
    {
      // Column 10 must hold exactly this HTML text for a blast search to count as complete. Plain
      // "Complete" would not match.
      String lText =(String)lProbeTable.getValueAt(i, 10);
      if(lText.equals("<HTML><U>Complete</U></HTML>"))
      {
        itsMLPAProbePanel.setError("");
        break;
      }  
    }
    // The loop breaks on the first completed row, so i reaches lRowCount only when no probe has
    // completed.
    if(i == lRowCount)
    {
      itsMLPAProbePanel.setError(MLPAMenuBundle.getValue("BLAST_SEARCH_ON_PROBES"));
    }  
  }
  
  /**
   * Used to delete the file from machine.
   * 
   * @param aFileName file Name
   */
  public void deleteFile(String aFileName)
  {
    File lFile = new File(aFileName);
    // The result of delete is ignored; a file that cannot be removed stays silently.
    if(lFile.exists())
    {
      lFile.delete();
    }  
  }
  
  
/**
 * This method is used to return the details of selected rows of the
 * Multiplex search status table.
 *
 * @return List - returns the ProbeRegion list
 * 
 */
public List getSelectedPPlexSetInfo() {
  int index = 0;
  ListSelectionModel lSelModel = itsMultiplexSearchStatusPanel.getTable().getSelectionModel();
  TableModel tableModel = itsMultiplexSearchStatusPanel.getTable().getModel();
  int rowCount = itsMultiplexSearchStatusPanel.getTable().getRowCount();
  List list = new ArrayList();
  if(rowCount > 0){
  int lMin = lSelModel.getMinSelectionIndex();
  int lMax = lSelModel.getMaxSelectionIndex();
  for (int i = lMin; i<= lMax; i++) {
    if (lSelModel.isSelectedIndex(i)) {
      // Columns read: 0 matched chromosome, 4 start, 5 end, 7 mismatches. The end position is
      // passed before the start.
      int lStartPos = ((Integer)tableModel.getValueAt(i,4)).intValue();
      int lEndPos = ((Integer)tableModel.getValueAt(i,5)).intValue();
      String lMatchedChr =(String) tableModel.getValueAt(i,0);
      int lMisMatch =((Integer) tableModel.getValueAt(i,7)).intValue();
      ProbeRegion lPRegion = new com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo(
          lEndPos,lStartPos,i,lMatchedChr,lMisMatch);
      list.add(lPRegion);
    }
  }
  return list;
  }
  return list;
}

  
  /**
   * This method is used to get the details of selected sequences for a
   * Multiplex Set.
   *
   * @return List - returns the SeqInfo list
   */
 
  public List getSelectedPPlexSetSeqInfo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    int lRowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
    List lSet = new ArrayList();
    if (lRowCount > 0) {
      int lMin = lSelModel.getMinSelectionIndex();
      int lMax = lSelModel.getMaxSelectionIndex();
      for (int i = lMin; i <= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // Column 5 holds the sequence id, and the sequence text and definition line are looked
          // up by that id.
          Integer lSeqId = (Integer) lModel.getValueAt(i, 5);
          String lSequence = AppContext.itsSeqModule.getSequence(lSeqId.intValue());
          String lDefLine = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
          // The accession number is set to the definition line, not read from the table.
          String lAccNo = lDefLine;
          int lSeqNo =
              itsSeqManager.getSeqNo(lSeqId);
          // Column 9 holds the feature number, kept as the mutant type and as the probe number the
          // BLAST manager looks the feature's oligos up by. A null cell throws on unboxing.
          int lMutantType =(Integer) lModel.getValueAt(i, 9);
          
          SeqInfo lSeqInfo = new SeqInfo(lSeqId, lSequence, i,lDefLine,lSeqNo);
          lSeqInfo.setAccNo(lAccNo);
          lSeqInfo.setMutantType(lMutantType);
          lSeqInfo.setProbeNo(lMutantType);
          lSet.add(lSeqInfo);
        }
      }//for each selected row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
  
  /**
   * This method is used to get all the sequences of a  ProbeWayMultiplex set.
   *
   * @return List - SeqInfo list containing all the sequences of the set
   * 
   */
  
  public List getPPlexSetSeqInfo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    TableModel lModel = itsMultiplexSetSeqPanel.getTable().getModel();
    int lRowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
    List lSet = new ArrayList();
    if (lRowCount > 0) {

      // Reads every row regardless of selection, with the same column rules as
      // getSelectedPPlexSetSeqInfo.
      for (int i = 0; i < lRowCount; i++) {
        Integer lSeqId = (Integer) lModel.getValueAt(i, 5);
        String lSequence = AppContext.itsSeqModule.getSequence(lSeqId.intValue());
        String lDefLine = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
        String lAccNo = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
        int lSeqNo =
            itsSeqManager.getSeqNo(lSeqId);
        int lMutantType =(Integer) lModel.getValueAt(i, 9);
        SeqInfo lSeqInfo = new SeqInfo(lSeqId, lSequence, i,lDefLine,lSeqNo);
        lSeqInfo.setAccNo(lAccNo);
        lSeqInfo.setMutantType(lMutantType);
        lSeqInfo.setProbeNo(lMutantType);
        lSet.add(lSeqInfo);
       
      }//for each row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
    
  /**
   * This method is used to get the AccessionNumber of selected sequence.
   *
   * @return String - Accession Number of selected sequence.
   * 
   */
  public String getSelectedMuxSetSeqAccNo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    // Only the first selected row is read, so the caller must have a row selected.
    int lMin = lSelModel.getMinSelectionIndex();
    String lAccNo = (String) lModel.getValueAt(lMin, TableColumns.ACC_NO_COL);
    Integer lSeqId = (Integer) lModel.getValueAt(lMin, 5);
    return lAccNo;
  }

  public int getSelectedMuxSetSeqNo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    // The value returned is the Integer from column 5, unboxed.
    int lMin = lSelModel.getMinSelectionIndex();
    String lAccNo = (String) lModel.getValueAt(lMin, TableColumns.ACC_NO_COL);
    Integer lSeqId = (Integer) lModel.getValueAt(lMin, 5);
    return lSeqId;
  }
  
 /**
   * Makes the synchronisation between Multiplex set and Sequence result table
   *
   * @param aRow - selected row index
   */
  public void seqTableValueChangedForMultiplexSet(int aRow) {

    // A negative row, as when the selection is cleared, leaves the current results untouched.
    if (aRow >= 0) {
      // The row must be loaded before refreshResults, which shows what was loaded.
      itsMultiplexManager.loadSeqRow(aRow);

      itsMultiplexManager.refreshResults();
    }
  }


/** clears results for GroupAnalysis feature.
   */
      
  public void clearResultsForSets()
  {
    // Resets the accession label, the feature, blast and multiplex managers, and the detail panels
    // so that no earlier set's data stays visible.
    itsAccnNumLabel.setText("");
    itsFeatureManager.reset();
    itsBlastManager.reset();
    itsMultiplexManager.reset();
    itsPPMuxOligoPanel.setSetName("");
    itsSnpPanel.setAccessionNumber("");
    itsBlastPanel.setAccessionNumber("");

  } 

  /**
   * Enables the blast actions for the current tab. The multiplexed tab is found by its bundle
   * title and the aligned tab by a literal title, so renaming either tab breaks the match.
   */
  final void updatePPlexBlastAction() {
    if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
      int mismatch = -1;
      List PPlexSetSequence = null;
      if (getSelectedPPlexSetInfo().isEmpty()) {
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else {
        // Only the first selected set's mismatch value picks the branch below, even when several
        // sets are selected.
        mismatch = ((ProbeRegion) getSelectedPPlexSetInfo().get(0)).getMismatches();
        PPlexSetSequence = getPPlexSetSeqInfo();
      }
      // With an empty selection, mismatch stays -1 and no branch matches. The actions keep the
      // disabled state set above, and getSeqsWithResults is never called with the null list.
      if (mismatch == 7 || mismatch == 8) {
        // Each branch sets every blast action: it enables some from the result check and disables
        // the rest. A mismatch value outside 1 to 8 matches no branch and leaves all actions as
        // they were.
        List seq = getSeqsWithResults(PPlexSetSequence, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }
        itsASPEBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 3 || mismatch == 5) {
        List seq = getSeqsWithResults(PPlexSetSequence, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
      } else if (mismatch == 4 || mismatch == 6) {
        List seq = getSeqsWithResults(PPlexSetSequence, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsASPEBlastAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 1) {
        List seq = getSeqsWithResults(PPlexSetSequence, 115);
        if (!seq.isEmpty()) {
          itsASPEBlastAction.setEnabled(true);
        } else {
          itsASPEBlastAction.setEnabled(false);
        }
        seq = getSeqsWithResults(PPlexSetSequence, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }
        itsAdvanceBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      } else if (mismatch == 2) {
        List seq = getSeqsWithResults(PPlexSetSequence, 115);
        if (!seq.isEmpty()) {
          itsASPEBlastAction.setEnabled(true);
        } else {
          itsASPEBlastAction.setEnabled(false);
        }
        itsAdvanceBlastAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsAmpliconBlastAction.setEnabled(false);
        itsCaptureProbeBlastAction.setEnabled(false);
        itsAmpPrimerBlastAction.setEnabled(false);
        itsCaptureProbeAmpBlastAction.setEnabled(false);
      }
    } else if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
      // On the aligned tab the amplicon, pair and ASPE blasts are always off.
      itsAmpliconBlastAction.setEnabled(false);
      itsPPairBlastAction.setEnabled(false);
      itsASPEBlastAction.setEnabled(false);
      // With nothing selected, the capture-probe and amp-primer actions keep their previous state.
      if (getSelectedSeqInfoNew().size() > 0) {
        // All sequences sharing the first selected sequence's alignment id are checked, not only
        // the selected rows.
        List list = getSelectedALNSeqInfoList(((SeqInfo) getSelectedSeqInfoNew().get(0)).getAlignmentId());
        List seq = getSeqsWithResults(list, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }
        seq = getSeqsWithResults(list, 116);
        if (!seq.isEmpty()) {
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
      }
    } else {
      itsASPEBlastAction.setEnabled(false);
      List seqInfoList = getSelectedSeqInfoWithMutantInfo();
      // An empty list leaves every action except ASPE in its previous state.
      if (!seqInfoList.isEmpty()) {
        itsAdvanceBlastAction.setEnabled(true);
        int rowNum = itsSearchStatusTbl.getSelectedRow();
        List seq = getSeqsWithResults(seqInfoList, 102);
        if (!seq.isEmpty()) {
          itsPPairBlastAction.setEnabled(true);
          itsAmpliconBlastAction.setEnabled(true);
        } else {
          itsPPairBlastAction.setEnabled(false);
          itsAmpliconBlastAction.setEnabled(false);
        }

        seq = getSeqsWithResults(seqInfoList, 103);
        if (!seq.isEmpty()) {
          itsCaptureProbeBlastAction.setEnabled(true);
        } else {
          itsCaptureProbeBlastAction.setEnabled(false);
        }

        seq = getSeqsWithResults(seqInfoList, 116);
        if (!seq.isEmpty()) {
          itsAmpPrimerBlastAction.setEnabled(true);
          itsCaptureProbeAmpBlastAction.setEnabled(true);
        } else {
          itsAmpPrimerBlastAction.setEnabled(false);
          itsCaptureProbeAmpBlastAction.setEnabled(false);
        }
      }
    }
  }

  /**
   * indexOfTab returns -1 when the title is absent, so repeated calls add the tab only once.
   */
  protected void addPPlexMultiplexedAssaysTab() {
    int tab = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
    if (tab < 0) {
      itsSeqInfoTabPane.addTab(MenuBundle.getValue("MULTIPLEXED_TAB"), itsMultiplexSearchStatusPanel);
    }
  }

  /**
   * Safe to call when the tab is not present; it does nothing then.
   */
  protected void removePPlexMultiplexedAssaysTab() {
    int tab = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
    if (tab >= 0) {
      itsSeqInfoTabPane.removeTabAt(tab);
    }
  }

  /**
   * Six headers: "#" followed by five empty titles.
   */
  public Vector getMultiplexSetSeqColNames() {
    Vector sequenceTableHeader = new Vector();
    sequenceTableHeader.add("#");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    sequenceTableHeader.add("");
    return sequenceTableHeader;
  }

  /**
   * An empty set selection clears the result views instead of loading them.
   */
  public void showResultsPerSet() {
    if (!getSelectedPPlexSetInfo().isEmpty()) {
      showSelectedSetResults();
    } else {
      clearResultsForSets();
    }
  }

  private void showSelectedSetResults() {
    loadSelectedTabResults();

    updatePPlexActionState();
  }

  public PrimerPlexOligoPanel getPrimerPlexOligoPanel() {
    return itsPrimerPlexOligoPanel;
  }

  public JTable getMultiplexSetTable() {
    return itsMultiplexSearchStatusTable;
  }

  public MultiplexSetController getMultiplexManager() {
    return itsMultiplexManager;
  }

  public SearchStatusPanel getMultiplexSearchStatusPanel() {
    return itsMultiplexSearchStatusPanel;
  }

  public ViewPanel getMultiplexSetSeqPanel() {
    return itsMultiplexSetSeqPanel;
  }

  public PPMuxOligoPanel getPPMuxOligoPanel() {
    return itsPPMuxOligoPanel;
  }

  /**
   * The popup is emptied first so that repeated calls rebuild it instead of appending duplicate
   * items. Accelerators follow a pattern: Ctrl for searches, Ctrl+Alt for blasts, Ctrl+Shift for
   * export.
   */
  public void createPPlexSetPopupMenu() {
    ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    JPopupMenu popup = itsMultiplexSearchStatusPanel.getPopupenu();
    popup.removeAll();
    PMenuItem selectAllMenuItem = new PMenuItem(itsSelectAllAction);
    selectAllMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
    popup.add(selectAllMenuItem);
    PMenuItem deleteRowMenuItem = new PMenuItem(itsDeletePPlexSetAction);
    deleteRowMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    popup.add(deleteRowMenuItem);
    popup.addSeparator();
    PMenuItem punchMenuItem = new PMenuItem(itsPPlexPrimerSearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsASPESearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsCaptureProbeSearchAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
    popup.add(punchMenuItem);

    PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
    blastMenu.setIcon(icon);
    punchMenuItem = new PMenuItem(itsPPairBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    // The amplicon blast item is built but not shown in this menu
    punchMenuItem = new PMenuItem(itsAmpliconBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.addSeparator();
    punchMenuItem = new PMenuItem(itsASPEBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    blastMenu.addSeparator();
    punchMenuItem = new PMenuItem(itsCaptureProbeBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsAmpPrimerBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    punchMenuItem = new PMenuItem(itsCaptureProbeAmpBlastAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
    blastMenu.add(punchMenuItem);
    popup.add(blastMenu);

    popup.addSeparator();
    PMenu menu = new PMenu(ALMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
    menu.setIcon(icon);
    punchMenuItem = new PMenuItem(itsMuxExportAction);
    punchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    menu.add(punchMenuItem);

    popup.add(menu);
  }

  /**
   * Sets the result-related actions for the selected tab. Every branch ends by refreshing the
   * blast actions or the primer, probe and blast states.
   */
  final void updatePPlexActionState() {
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
      if (getSelectedPPlexSetInfo().size() > 0) {
        JTable seqTable = itsMultiplexSetSeqPanel.getTable();
        int rowNum = seqTable.getSelectedRow();
        // Reads column 8 of the first selected row of the set sequence table. The cell must hold a
        // non-null String, or the cast or equals call fails.
        String primer8 = (String) seqTable.getModel().getValueAt(rowNum, 8);
        if (primer8.equals(GeneralConstants.RESULT_STATUS[0])) {
          itsBlastDetailSequence.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        } else {
          itsBlastDetailSequence.setEnabled(true);
          // Cross homology needs exactly one selected row and a status other than
          // RESULT_STATUS[3].
          if (seqTable.getSelectedRowCount() == 1 && !primer8.equals(GeneralConstants.RESULT_STATUS[3])) {
            itsCrossHomologyAction.setEnabled(true);
          } else {
            itsCrossHomologyAction.setEnabled(false);
          }
        }

        rowNum = itsMultiplexSearchStatusTable.getSelectedRow();
        // Column 2 of the set table must hold a Float. Unboxing a null cell throws, and a zero
        // value disables both alternate actions.
        float primer3 = (Float) itsMultiplexSearchStatusTable.getModel().getValueAt(rowNum, 2);
        if (primer3 == 0) {
          itsAltPPMuxSetAction.setEnabled(false);
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAltPPMuxSetAction.setEnabled(true);
          itsAlternateResultAction.setEnabled(true);
        }
      } else {
        itsAltPPMuxSetAction.setEnabled(false);
        itsAlternateResultAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
        itsBlastDetailSequence.setEnabled(false);
      }
      // Blast actions are recomputed after the result actions on both the multiplexed and aligned
      // tabs.
      updatePPlexBlastAction();
    } else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
      updatePPlexBlastAction();
    } else {
      // getSelectedRow gives the lowest selected index, so a multi-row selection is judged by its
      // first row. A row must be selected for the reads below.
      int rowNum = itsSearchStatusTbl.getSelectedRow();
      String hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PRIMER_RESULT_COL);
      // Status 0 or 3 counts as having no result, for both the primer and probe columns.
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
        setPrimerCopyAction(false);
      } else {
        setPrimerCopyAction(true);
      }

      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PROBE_RESULT_COL);
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
        setPPlexProbeActions(false);
      } else {
        setPPlexProbeActions(true);
      }

      // The alternate-result action follows the inner tab. The primer tab reads the primer column,
      // the capture-probe tab reads the probe column, and any other tab turns it off.
      if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))) {
        hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PRIMER_RESULT_COL);
        if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAlternateResultAction.setEnabled(true);
        }
      } else if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))) {
        hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.PROBE_RESULT_COL);
        if (hasResult.equals(GeneralConstants.RESULT_STATUS[0]) || hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsAlternateResultAction.setEnabled(false);
        } else {
          itsAlternateResultAction.setEnabled(true);
        }
      } else {
        itsAlternateResultAction.setEnabled(false);
      }

      // Status 0 disables both blast result and cross homology. Cross homology also needs a single
      // selected row and a status other than 3, as on the multiplexed tab.
      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.BLAST_RESULT_COL);
      if (hasResult.equals(GeneralConstants.RESULT_STATUS[0])) {
        itsBlastResultAction.setEnabled(false);
        itsCrossHomologyAction.setEnabled(false);
      } else {
        itsBlastResultAction.setEnabled(true);
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !hasResult.equals(GeneralConstants.RESULT_STATUS[3])) {
          itsCrossHomologyAction.setEnabled(true);
        } else {
          itsCrossHomologyAction.setEnabled(false);
        }
      }
      hasResult = (String) itsSearchStatusTbl.getModel().getValueAt(rowNum, TableColumns.BLAST_RESULT_COL);
      // The detail action depends on text length, not on the status table. A blast cell of one
      // character or less keeps it disabled.
      if (hasResult.length() > 1) {
        itsBlastDetailSequence.setEnabled(true);
      } else {
        itsBlastDetailSequence.setEnabled(false);
      }
      // An empty table overrides the per-row settings above, so this check must stay after them.
      // disableMutation runs last on every call through this branch.
      if (itsSearchStatusTbl.getRowCount() == 0) {
        disableCommonActions();
      }
      disableMutation();
    }
  }

 

  public void setPPlexAction()
  {
    // Project-level states are set first. Each tab branch below then overrides only the actions it
    // names, so the aligned tab keeps the rest from setProjectAction.
    setProjectAction();
    
    if (ModuleFlags.multiplexEnabled)
    {
      // Tabs are matched by title, so renaming a tab title changes which branch runs.
      if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
      {

        itsDeleteSequenceAction.setEnabled(false);
        itsFindAction.setEnabled(false);
        itsMakeDupSeqAction.setEnabled(false);
        itsAddMutationAction.setEnabled(false);
        itsDeleteMutationAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        disableOverlookSnpAction();
        itsCaptureProbeExportAction.setEnabled(false);
        itsPPlexPrimerExportAction.setEnabled(false);
        
        itsEvaluatePrimerAction.setEnabled(false);
        itsEvalASPEAction.setEnabled(false);
        itsEvaluateCaptureProbeAction.setEnabled(false);

        if (itsMultiplexSearchStatusPanel.getTable().getRowCount() > 0)
        {
          itsSelectAllAction.setEnabled(true);

          if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() > 0)
          {
            itsViewSeqAction.setEnabled(true);

            itsDeletePPlexSetAction.setEnabled(true);

            // Set-level searches, export, flex tag and overlap need exactly one selected set.
            // Viewing and deleting work for any number of sets.
            if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() == 1)
            {
              itsCaptureProbeSearchAction.setEnabled(true);
              itsPPlexPrimerSearchAction.setEnabled(true);
              itsASPESearchAction.setEnabled(true);
              itsMuxExportAction.setEnabled(true);
              itsAddFlexTagAction.setEnabled(true);
              itsOverlappingAction.setEnabled(true);
            }
            else
            {
              itsCaptureProbeSearchAction.setEnabled(false);
              itsPPlexPrimerSearchAction.setEnabled(false);
              itsASPESearchAction.setEnabled(false);
              itsMuxExportAction.setEnabled(false);
              itsAddFlexTagAction.setEnabled(false);
              itsOverlappingAction.setEnabled(false);

            }
            itsBaseGroupAction.setEnabled(true);
            itsStrandAction.setEnabled(true);
            
            updatePPlexBlastAction();
          }
          else
          {
            disableCommonActions();
          }
        }
        else
        {
          itsSelectAllAction.setEnabled(false);
          disableCommonActions();
        }
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
      {        
        // Export is only switched on here, never off, so with no aligned rows it keeps its earlier
        // state.
        if (itsAlignedSeqPanel.getTable().getRowCount() > 0)
        {
          itsCaptureProbeExportAction.setEnabled(true);
        }
        itsAddMutationAction.setEnabled(false);
        itsDeleteMutationAction.setEnabled(false);
        itsOverlappingAction.setEnabled(false);
        itsAddFlexTagAction.setEnabled(false);
      }
      else
      {
        itsAddFlexTagAction.setEnabled(false);
        if (itsSearchStatusTbl.getRowCount() > 0)
        {
          itsSelectAllAction.setEnabled(true);

          if (itsSearchStatusTbl.getSelectedRowCount() > 0)
          { 

            // Duplicating a sequence and adding a mutation need exactly one selected row.
            if (itsSearchStatusTbl.getSelectedRowCount() == 1)
            {
              itsMakeDupSeqAction.setEnabled(true);
              itsAddMutationAction.setEnabled(true);
            }
            else 
            {
              itsAddMutationAction.setEnabled(false);
              itsMakeDupSeqAction.setEnabled(false);
            }

            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);        
            itsViewSeqAction.setEnabled(true);
            itsCaptureProbeExportAction.setEnabled(true);
            itsPPlexPrimerExportAction.setEnabled(true);
            itsPPlexPrimerSearchAction.setEnabled(true);
            itsCaptureProbeSearchAction.setEnabled(true);
            
            itsEvaluatePrimerAction.setEnabled(true);
            itsEvalASPEAction.setEnabled(true);
            itsEvaluateCaptureProbeAction.setEnabled(true);
            itsASPESearchAction.setEnabled(true);
            itsMuxExportAction.setEnabled(false);
            itsDeletePPlexSetAction.setEnabled(false);
            itsOverlappingAction.setEnabled(false);      
            itsBaseGroupAction.setEnabled(true);
            itsStrandAction.setEnabled(true);
            disableMutation();
            updatePPlexBlastAction();
          }

          // No selected row falls through to disableCommonActions even when rows exist.
          if (itsSearchStatusTbl.getSelectedRowCount() < 1)
          {
            disableCommonActions();
          }
        }
        else
        {
          itsSelectAllAction.setEnabled(false);
          disableCommonActions();
        }
      }
    }
    else
    {
      itsSelectAllAction.setEnabled(false);     
      disableCommonActions();
    }
  }
  protected void setPPlexProbeActions(boolean enabled)
  {
    // Both probe actions are always switched together.
    itsAllCaptureProbeAction.setEnabled(enabled);
    itsCaptureProbeSecStructAction.setEnabled(enabled);
  }

  private List getSeqsWithResults(List seqs, int actionId)
  {
    List filteredSelections = new ArrayList();

    // Only sequences whose search status is neither empty nor the default no-search text are kept.
    // The comparison trims and upper-cases in the English locale, so case differences do not
    // matter.
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    {

      // Requires at least one selected multiplex set; only the first set's start/end bound the
      // status lookup.
      ProbeRegion probeRegion = (ProbeRegion) getSelectedPPlexSetInfo().get(0);

      int endPos = probeRegion.getEndPos();
      int startPos = probeRegion.getStartPos();
      String statusName = "";
      // An action id not listed leaves statusName empty, and the lookup then runs with an empty
      // status name.
      switch (actionId)
      {
      case 101:
      case 102:
      case 116:
      case 117:
      {
        statusName = "PRIMERSEARCHSTATUS";
        break;
      }

      case 103:
      {
        statusName = "CAPTUREPROBESEARCHSTATUS";
        break;
      }

      case 115:
      {
        statusName = "ASPESEARCHSTATUS";
        break;
      }
      }
      // to display the status of search
      String noSearchDoneMsg = GeneralConstants.DEFAULTS[3].toUpperCase(Locale.ENGLISH);
      String searchNotDoneMsg = "";
      for (int i = 0; i < seqs.size(); i++)
      {


        SeqInfo seqInfo = (SeqInfo) seqs.get(i);
        int seqNo = seqInfo.getSeqNo();
        int featureNo = seqInfo.getFeatureNo();
        String statusMsg = (AppData.getMultiplexData().getSearchStatus(statusName, seqNo, featureNo, startPos, endPos)).toUpperCase(Locale.ENGLISH);
        if (!(statusMsg.trim().equals(noSearchDoneMsg)) && !(statusMsg.trim().equals(searchNotDoneMsg)))
        {
          filteredSelections.add(seqInfo);
        }

      }
    }
    else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
    { 
      String statusName = "";
      switch (actionId)
      {
      case 103:
      {
        statusName = "CAPTUREPROBESEARCHSTATUS";
        break;
      }
      case 116:
      case 117:
      {
        statusName = "AMPPRIMERSEARCHSTATUS";
        break;
      }
      }

      String noSearchDoneMsg = GeneralConstants.DEFAULTS[3].toUpperCase(Locale.ENGLISH);
      String searchNotDoneMsg = "";
      for (int i = 0; i < seqs.size(); i++)
      {
        SeqInfo seqInfo = (SeqInfo)seqs.get(i);
        int seqNo = seqInfo.getSeqNo();
        String statusMsg = (AppContext.itsSeqModule.getSeqStatus(seqNo, statusName)).toUpperCase(Locale.ENGLISH);
        if (!(statusMsg.trim().equals(noSearchDoneMsg)) && !(statusMsg.trim().equals(searchNotDoneMsg)))
        {
          filteredSelections.add(seqInfo);
        }        
      }
    }
    else
    {
      // An action id not listed leaves selType at -1, so no sequence is kept on this tab.
      int selType = -1;
      switch (actionId)
      {
      case 101:
      case 102:
      {
        selType = 1;
        break;
      }
      case 103:
      case 116:
      case 117:
      {
        selType = 2;
        break;
      }
      }

      for (int i = 0; i < seqs.size(); i++)
      {
        SeqInfo seqInfo = (SeqInfo) seqs.get(i);
        String primerSeq = seqInfo.getPrimerSeq();
        String probeSeq = seqInfo.getProbeSeq();

        if (selType == 1)
        {
          if (!primerSeq.trim().equals("") && !primerSeq.equals(GeneralConstants.DEFAULTS[3]))
          {
            filteredSelections.add(seqInfo);

          }
        }
        else if (selType == 2)
        {
          if (actionId == 117
              || actionId == 116)
          {
            int seqNo = seqInfo.getSeqNo();
            int featureNo = seqInfo.getFeatureNo();

            // -1 means no primer pair exists for this sequence and feature, so the sequence is
            // skipped.
            if (AppData.getPrimerData().findPrimerPair(seqNo, -1, featureNo) != -1)

            {
              filteredSelections.add(seqInfo);
            }
          }
          else if (actionId == 103 && !probeSeq.trim().equals("") && !primerSeq.equals(GeneralConstants.DEFAULTS[3]))
          {
            filteredSelections.add(seqInfo);

          }
        }

      }
    }
    return filteredSelections;

  }

  @Override
  public List getSelectedSeqInfo_ForSelectedMutantsOnly()
  {
    List results = new ArrayList();

    String outofRangeMsg = "";
    String invalidSelectionmsg = "";
    ListSelectionModel listSelectionModel = itsSearchStatusTbl.getSelectionModel();
    TableModel tableModel = itsSearchStatusTbl.getModel();

    // With no selection both indices are -1, and isSelectedIndex(-1) is false, so the result is
    // empty.
    if (tableModel.getRowCount() > 0)
    {
      int from = listSelectionModel.getMinSelectionIndex();
      int to = listSelectionModel.getMaxSelectionIndex();

      for (int selectedRow = from; selectedRow <= to; selectedRow++)
      {
        // Min..max can include unselected rows, so each row is checked individually.
        if (listSelectionModel.isSelectedIndex(selectedRow))
        {
          String accName = ((String) tableModel.getValueAt(selectedRow, TableColumns.NAME_COL));

          Integer seqNo = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.SEQ_NO_COL));
          Integer endPos = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.END_COL));
          Integer startPos = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.START_COL));
          // Both offsets are always 0 for these entries.
          Integer startOffset = new Integer(0);
          Integer endOffset = new Integer(0);
          String description = ((String) tableModel.getValueAt(selectedRow, TableColumns.DESCRIPTION_COL));
          String selectedTag = ((String) tableModel.getValueAt(selectedRow, TableColumns.TAG_COL));
          String remarks = "";
          String accNo = "";
          Integer featureNo = new Integer(-1);

          // Rows with an empty tag contribute nothing. A tagged row yields one SeqInfo per selected
          // mutation of its sequence, all sharing the row's position, description and tag.
          if (!selectedTag.trim().equals(""))
          {
            // Selected tag is not empty
            Iterator seqFeatureIter = AppData.getMutationDao().getFeatures(seqNo.intValue()).iterator();

            while (seqFeatureIter.hasNext())
            {

              featureNo = new Integer(((SeqFeature) seqFeatureIter.next()).getFeatureNo());
              accNo = AppData.getMutationDao().getAccessionNo(seqNo.intValue(), featureNo.intValue());
              // Fetch sequence and label using featureNo
              SequenceRecord theSequenceRecord = ((SequenceDbAccess)AppContext.itsSeqModule).getFeatureStatus(seqNo.intValue(), featureNo.intValue());
              String sequence = theSequenceRecord.getSequence();
              String qualifier = theSequenceRecord.getQualifier();
              // CDSInfo stays null when there is no CDS column
              CDSInfo cdsInfo = null;
              // CDS_COL is -1 when the table has no CDS column.
              if (TableColumns.CDS_COL != -1)
              {
                cdsInfo = (CDSInfo) tableModel.getValueAt(selectedRow, TableColumns.CDS_COL);
              }

              SeqInfo seqInfo = new SeqInfo(seqNo, accName, startPos.intValue(), endPos.intValue(), selectedRow,
                  description, cdsInfo, startOffset.intValue(), endOffset.intValue(), qualifier, sequence,
                  featureNo.intValue(), selectedTag);
              seqInfo.setAccNo(accNo);
              results.add(seqInfo);
              seqInfo = null;
              theSequenceRecord = null;
            }// while
            System.gc();
          }
        }
      }

      return (results);

    }
    else
    {   
      return (results);
    }
  }

  public List getSetSeqFeatureNoList()
  {
    JTable setSeqTable = itsMultiplexSetSeqPanel.getTable();
    ListSelectionModel listSelectionModel = setSeqTable.getSelectionModel();
    TableModel tableModel = setSeqTable.getModel();
    int rowCount = setSeqTable.getRowCount();
    List setFeatureSeqNoList = new ArrayList();

    if (rowCount > 0)
    {
      for (int i = 0; i < rowCount; i++)
      {
        // Reads model column index 9 for every row. All rows are read, not only selected ones, and
        // an empty table gives an empty list.
        Integer featureSeqNo = ((Integer) tableModel.getValueAt(i, 9));
        setFeatureSeqNoList.add(featureSeqNo);
      }
 
      return (setFeatureSeqNoList);
    } 
    else
    {     
      return (setFeatureSeqNoList);
    }
  }
  /*
   * Returns the selected candidate sequences for allele specific search after showing a message
   * for the sequences that are left out.
   * @param actionId  - indicates the current action
   * @param seqInfos  - List of candidates sequences to be considered for search
   */
  public List getFilteredSeqListForAlleleSpecificSearch(boolean multimode, boolean fromAlignFile, boolean actionResumed, int actionId,
      List seqInfos)
  {
    List selectedSeqList = new ArrayList();
    List unSelectedSeqList = new ArrayList();
    List otherMutantsList = new ArrayList();
    List multiMutantsList2 = new ArrayList();
    List multiMutantsList = new ArrayList();

    MutationDao mutationDB = AppData.getMutationDao();

    if (multimode)
    {
      for (int i = 0; i < seqInfos.size(); i++)
      {
        SeqInfo seqInfo = ((SeqInfo) seqInfos.get(i));

        // The other-mutation test comes first, so a sequence with both kinds of mutation goes to
        // otherMutantsList, not selectedSeqList. Selected sequences with no mutation at all count
        // as unselected here.
        if (seqInfo.getSelectionStatus().equals("Selected") && (mutationDB.hasOtherMutation(seqInfo.getSeqNo())))
        {
          otherMutantsList.add(seqInfo);
        }
        else if (seqInfo.getSelectionStatus().equals("Selected")
            && (mutationDB.hasMutation(seqInfo.getSeqNo())))
        {
          selectedSeqList.add(seqInfo);
        }
        else
        {
          unSelectedSeqList.add(seqInfo);
        }
      }

      // For action ids 1, 2 and 17, status 2 sequences are dropped from the result. Status 1
      // sequences stay but are still listed in the message.
      if (actionId == 2 || actionId == 17
          || actionId == 1)
      {
        for (int i = 0; i < selectedSeqList.size(); i++)
        {
          SeqInfo seqInfo = ((SeqInfo) selectedSeqList.get(i));
          int status = mutationDB.getMultiMutantStatus(seqInfo.getSeqNo());

          if (status == 2)
          {
            multiMutantsList2.add(seqInfo);
          }
          else if ((status == 1))
          {
            multiMutantsList.add(seqInfo);
          }
        }
        selectedSeqList.removeAll(multiMutantsList2);               
      } 
    }
    else
    {
      for (int i = 0; i < seqInfos.size(); i++)
      {
        SeqInfo seqInfo = ((SeqInfo) seqInfos.get(i));

        if (seqInfo.getSelectionStatus().equals("Selected"))
        {
          selectedSeqList.add(seqInfo);
        }
        else
        {
          unSelectedSeqList.add(seqInfo);
        }
      }
    }

    if ((!otherMutantsList.isEmpty()) || (!unSelectedSeqList.isEmpty()) || (!multiMutantsList.isEmpty()) || (!multiMutantsList2.isEmpty()))
    {

      String dialogMsg = "";
      String unselectedMsg = "";
      String selectedSingleMsg = "";
      String snpMsg = "";
      String multiMsg = "";

      if (unSelectedSeqList.size() > 0)
      {
        if (multimode)
        {         
          unselectedMsg = MSGBundle.getValue("NO_SNP_INFO1");        
        }
        else
        {
          unselectedMsg = MSGBundle.getValue("NO_SNP_INFO2");
        }
        for (int i = 0; i < unSelectedSeqList.size(); i++)
        {
          unselectedMsg = unselectedMsg + (i + 1) + ". " + ((SeqInfo) unSelectedSeqList.get(i)).getAccessionNumber() + " \n";
        }
        unselectedMsg = unselectedMsg + "\n";
      }
      if (otherMutantsList.size() > 0)
      {
        if (actionId == 17)
        {
          selectedSingleMsg = MSGBundle.getValue("ASPE_REMUX_OTHER_MUTATION_ERROR_MSG");
        }
        else
        {
          selectedSingleMsg = MSGBundle.getValue("OTHER_MUTATION_MSG") + "\n";
        }
        for (int i = 0; i < otherMutantsList.size(); i++)
        {
          selectedSingleMsg = selectedSingleMsg + (i + 1) + ". "
              + ((SeqInfo) otherMutantsList.get(i)).getAccessionNumber() + " \n";
        }
        selectedSingleMsg = selectedSingleMsg + "\n";
      }  

      if (!(multiMutantsList.isEmpty()) || (!multiMutantsList2.isEmpty()))
      {
        multiMsg = MSGBundle.getValue("MULTIPLE_MUTANTS_SNP_MSG") + "\n";

        for (int i = 0; i < multiMutantsList.size(); i++)
        {
          multiMsg = multiMsg + (i + 1) + ". " + ((SeqInfo) multiMutantsList.get(i)).getAccessionNumber() + " \n";
        }
        
        // Numbering restarts at 1 for the second list, so the message can show two entries
        // numbered 1.
        for (int i = 0; i < multiMutantsList2.size(); i++)
        {
          multiMsg = multiMsg + (i + 1) + ". " + ((SeqInfo) multiMutantsList2.get(i)).getAccessionNumber() + " \n";
        }
      }
      
      // The extra SNP hint is added only in multi mode, not from an align file, with at most one
      // usable sequence and no multiple mutants among them.
      if (!((selectedSeqList.size() > 1) || fromAlignFile || (mutationDB.hasMultipleMutants(selectedSeqList)) || !multimode))
      {
        snpMsg = MSGBundle.getValue("NO_SNP_INFO");
      }

      dialogMsg = unselectedMsg + selectedSingleMsg + multiMsg + snpMsg;
      AppContext.itsMessageDoc.clear();
      AppContext.itsMessageDoc.insertNormalMsg(dialogMsg);
      ViewLog viewLog = new ViewLog(this);
      viewLog.setTitle(AppContext.APP_TITLE);
      viewLog.pack(350, 220, false);

      // Ask whether to continue only when some selected sequences remain usable
      if ((unSelectedSeqList.size() != seqInfos.size())
          && ((selectedSeqList.size() > 1) || fromAlignFile || !multimode))
      {
        viewLog.setOkCancelBtnTxt("Yes", "No");
        viewLog.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
        int viewType = viewLog.showLog(true);

        // Any answer other than 1 counts as continuing: status-1 multi-mutant sequences get their
        // mutant selection updated and stay in the result. Answer 1 clears the result and resets
        // cursor and status bar.
        if ((viewType != 1) || (viewType == 0))
        {
          for (int i = 0; i < multiMutantsList.size(); i++)
          {
            mutationDB.updateMutantSelection(((SeqInfo) multiMutantsList.get(i)).getSeqNo());
          }
        }
        else if (viewType == 1)
        {
          this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          this.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
          selectedSeqList.clear();
        }
      }
      else
      {
        viewLog.setOkCancelBtnTxt("Close", "Cancel");
        viewLog.setMessageOptions("");
        viewLog.showLog(false);
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        selectedSeqList.clear();
      }
    }   

    if (!selectedSeqList.isEmpty())
    {
     // When the action is resumed, the table selection is left as it was.
     if ( !actionResumed)
      // Updating the SearchStatusTable to the remaining selected sequences
      updateRowSelection(selectedSeqList);
    }

    return selectedSeqList;
  }

  public void updateRowSelection(List filtedSelectedSeqLst)
  {

    getSearchStatusTable().clearSelection();
    // Requires a non-empty list ordered by row index, because the first and last entries bound the
    // range. Example: rows 2, 5, 7 select 2..7, then rows 3, 4 and 6 are removed. The loop stops
    // before end because end itself is always selected.
    getSearchStatusTable().getSelectionModel().setSelectionInterval(
        ((SeqInfo) filtedSelectedSeqLst.get(0)).getRowIndex(),
        ((SeqInfo) filtedSelectedSeqLst.get(filtedSelectedSeqLst.size() - 1)).getRowIndex());

    int start = ((SeqInfo) filtedSelectedSeqLst.get(0)).getRowIndex();
    int end = ((SeqInfo) filtedSelectedSeqLst.get(filtedSelectedSeqLst.size() - 1)).getRowIndex();

    List lstS = new ArrayList();
    for (int i = 0; i < filtedSelectedSeqLst.size(); i++)
    {
      lstS.add(new Integer(((SeqInfo) filtedSelectedSeqLst.get(i)).getRowIndex()));
    }

    for (int i = start; i < end; i++)
    {
      if (!(lstS.contains(new Integer(i))))
      {
        getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
      }
    }
  }
  private void updateMutantSeqSearchStatusPanel(SeqInfo seqInfos)
  {
    // The previous row is reused when it still exists in the new data, otherwise row 0 is used. No
    // selection (-1) maps to 0. Example: row 3 was selected and the new sequence has 2 mutations,
    // so row 0 is selected.
    int seqFeatureNo = Math.max(itsMutantSeqSearchStatusPanel.getTable().getSelectedRow(), 0);
    int seqNo = seqInfos.getSeqNo();
    Vector pplexdata = new Vector();
    pplexdata = ((SequenceDbAccess)AppContext.itsSeqModule).getMutationRows(seqNo);

    itsPPlexMutationManager.setMutationData(pplexdata);
    itsMutantSeqSearchStatusPanel.setAccessionNumber(seqInfos.getAccessionNumber());
    // With no mutation rows, nothing is selected.
    if (!pplexdata.isEmpty())
    {
      if (pplexdata.size() <= seqFeatureNo)
      {
        seqFeatureNo = 0;
      }
      itsMutantSeqSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(seqFeatureNo,
          seqFeatureNo);
    }
    // The panel is placed and the divider set before the blast panel is updated from the selected
    // feature.
    aTopSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
    aTopSplitPane.setDividerLocation(CellValues.getDividerLocation(0.5, false));
    updateBlastPanel(itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
  }
  public Vector getMutantSearchStatusPanelColNames()
  {
    Vector columnNames = new Vector();

    columnNames.add("Mutation ");
    columnNames.add("Mutation Position");
    columnNames.add("");
    columnNames.add("");

    return columnNames;
  }

    
    //methods
    public void loadSelectedTabResults(int selectedRowNo) {
        List selectedSeqInfo;
	    String selectedAccNo = "";
	    
	    if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
	        selectedSeqInfo = this.getSelectedSeqInfo();
	        // Assumes at least one sequence is selected; an empty selection list throws here,
	        // unlike the multiplexed branch, which checks size first.
	        selectedAccNo = ((com.braderen.common.general.data.SeqInfo) selectedSeqInfo.get(0)).getSeqName();
	       
	        // Result tab indices are positional: 0 primers, 1 capture probes, 2 Blast, 3
	        // mutations, 4 sequence view. Reordering tabs breaks this switch.
	        switch (itsTabbedPane.getSelectedIndex()) {
	            case 0:
	                //Primer results
	                itsPPlexPrimerManager.loadPrimerResults(selectedRowNo);
	                ((PPlexPrimerPanel)itsPPlexPrimerPanel).setAccessionNumber(selectedAccNo);
	                break;
	            case 1:
	                //Capture probe results
	                itsCaptureProbeManager.loadCaptureProbes(selectedRowNo);
	                itsCaptureProbeManager.loadCaptureProbeDetails(selectedRowNo);
	               
	                itsCaptureProbePanel.initTableHeaderRenderer();
	                itsPrimerPlexOligoPanel.setAccessionNumber(selectedAccNo);
	                
	                break;
	            case 2:
	                String refSeq = "";
	                String mutantPos = "";
	                int selectedMutantSeqRow = itsMutantSeqSearchStatusPanel.getTable().
	                    getSelectedRow();
	
	                // Reference base and position come from columns 0 and 1 of the mutant search
	                // table. Both stay empty unless a mutant row and a mutation row are selected.
	                if (selectedMutantSeqRow != -1 && selectedRowNo != -1) {
	                    refSeq = itsMutantSeqSearchStatusPanel.getTable().
	                        getModel().getValueAt(selectedMutantSeqRow, 0) + "";
	                    mutantPos = itsMutantSeqSearchStatusPanel.getTable().
	                        getModel().getValueAt(selectedMutantSeqRow, 1) + "";
	                }
	                //Sets info to Blast panel
	                itsMutantBlastPanel.setMutantBaseText(refSeq);
	                itsMutantBlastPanel.setMutantPositionText(mutantPos);
	                // The mutant Blast panel replaces whatever sits in the Blast tab, so the tab
	                // must be repointed before results are loaded into it.
	                itsBlastPanel = itsMutantBlastPanel;
	                int tabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
	                itsTabbedPane.setComponentAt(tabIndex, itsBlastPanel);
	
	                //Blast
	                itsBlastManager.loadBlastResults(selectedRowNo);
	                itsBlastPanel.setAccessionNumber(selectedAccNo);
	                 
	                // Preselects the first hit only when there is one; selecting row 0 of an empty
	                // table is avoided.
	                if (itsBlastPanel.getModel().getRowCount() > 0) {
	                    itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
	                }
	                break;
	            case 3:
	            	//Pass accession number for Mutation
	            	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
	            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
	            	
	            	// Mutations can be edited in the per-sequence view; the multiplexed branch
	            	// below disables the same panels.
	            	enablePPlexMutantPanel(true);
	            	itsPPlexMutationManager.loadMutations();
	            	break;            	
	            case 4:
	            	//View all oligos per seq
	            	viewSeqDetails(selectedRowNo);
	              	
	            	break;
	                
	            default:
	                break;
	        }
	    } else {
	        selectedSeqInfo = this.getSelectedPPlexSetSeqInfo();

	        // An empty set selection falls through to the else branch, which blanks every panel.
	        if (selectedSeqInfo.size() > 0) {
	        	com.braderen.common.general.data.SeqInfo tmpObj = (com.braderen.common.general.data.SeqInfo) selectedSeqInfo.
	                get(0);
	            selectedAccNo = tmpObj.getSeqName();
	            
	            int seqNo = tmpObj.getSeqNo();
	            
	            switch (itsTabbedPane.getSelectedIndex()) {
	                case 0:
	                    PPDefaultTableModel tableModel = ((PPDefaultTableModel) itsPPMuxOligoPanel.
	                        getTable().getModel());
	                    boolean setselect = false;
	                  
	                    // Looks for the oligo row whose first column equals the mutant sequence
	                    // name. With no mutation row (-1), it matches the accession instead. The
	                    // first match wins.
	                    for (int i = 0; i < tableModel.getRowCount(); i++) {
	                                        	
	                        String probeID = "";                         	
	                        if(selectedRowNo!=-1)
	                        	probeID = com.braderen.oligoproject.general.db.AppData.getInstance().getMutantSeqName(seqNo,selectedRowNo);
	                        else 
	                        	probeID = selectedAccNo;
	                        
	                        if (!probeID.equals(tableModel.getValueAt(i,0))) continue;
	                        
	                        itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
	                        Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
	                        itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
	                        setselect = true;
	                        break;
	                        
	                    }
	                   
	                    // No matching oligo clears the whole selection, so a stale row from a
	                    // previous sequence is not left highlighted.
	                    if(setselect==false)
	                    	itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0, itsPPMuxOligoPanel.
	                                getTable().getRowCount() - 1);

	                    
	                    itsMultiplexManager.loadSetSeqOligos(seqNo,selectedRowNo);
	                    break;
	                case 1:
	                    List seqInfos = new ArrayList();

	                    seqInfos = itsMultiplexManager.getSeqInfosForFeature(selectedRowNo);

	                    itsMultiplexManager.showSeqInfos(seqInfos);
	                    break;
	                case 2:
	                    String refSeq = "";
	                    String mutantPos = "";
	                    int selectedMutantSeqRow = this.itsMultiplexSetSeqPanel.getTable().
	                        getSelectedRow();

	                    if (selectedMutantSeqRow != -1 && selectedRowNo != -1) {
	                    	com.braderen.pp.mutation.mutant.MutationFeature feature = com.braderen.oligoproject.general.db.
	                            AppData.getInstance()
	                            .getMutationFeature(tmpObj.getSeqNo(), selectedRowNo);
	                        refSeq = feature.getMutantBase();
	                        mutantPos = feature.getPosition() + "";
	                    }
	                    //Sets info to Blast panel
	                    updateBlastPanel(selectedRowNo);
	                    itsMutantBlastPanel.setMutantBaseText(refSeq);
	                    itsMutantBlastPanel.setMutantPositionText(mutantPos);
	                    itsBlastPanel = itsMutantBlastPanel;
	                    int tabIndex = itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB"));
	                    itsTabbedPane.setComponentAt(tabIndex, itsBlastPanel);

	                    //Blast
	                    itsBlastManager.loadBlastResults(selectedRowNo);
	                    itsBlastPanel.setAccessionNumber(selectedAccNo);
	                    
	                    if (itsBlastPanel.getModel().getRowCount() > 0) {
	                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
	                    }
	                    break;

	                case 3:
	                	itsPPlexMutationManager.loadMutations();
	                	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
		            	enablePPlexMutantPanel(false);

	                	break;
	                	
	                default:
	                    break;
	            }
	        } else {
	            // Nothing selected in the set view: clear mutation and Blast results and blank the
	            // accession on every panel, so no previous sequence's name stays on screen.
	            itsPPlexMutationManager.clearMutations();
	            itsBlastManager.clearBlastResults();
	            
	            //setting accno for all panels to blank
	            itsSnpPanel.setAccessionNumber("");
	            itsPPlexMutantPanel.setAccessionNumber("");
	            itsPPlexSNPPanel.setAccessionNumber("");
	            itsBlastPanel.setAccessionNumber("");
	            
	        }
	    }
	}
	/**
     * For MultiplexSetSeqPanel to change Blast Panel
     */
    public void updateBlastPanel(int selectedRowNo) {
        itsMutantBlastPanel = new MutantBlastPanel(this.itsBlastManager.getBlastData(), this);
        // The throwaway button sizes the real one from the label plus a trailing space, so the
        // cross homology button comes out slightly wider than its text.
        JButton tmpbtn = new JButton(ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL") + " ");
        Dimension tmpDim = tmpbtn.getPreferredSize();
        itsMutantBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        setButtonProperties(itsMutantBlastPanel.getBlastDetailBtn(),
                            ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"),
                            KeyEvent.VK_C, tmpDim);
        itsBlastPanel.getTable().removeMouseListener(new TableMouseListener(this));
        itsBlastPanel.getTable().removeMouseMotionListener(new TableMouseListener(this));
        // Table mouse handling moves to the new panel before it becomes itsBlastPanel.
        itsMutantBlastPanel.getTable().addMouseListener(new TableMouseListener(this));
        itsMutantBlastPanel.getTable().addMouseMotionListener(new TableMouseListener(this));
        itsBlastPanel = itsMutantBlastPanel;
    }
    
    /**
     * Gathers capture probe, primer and mutation oligos, in that order, into one list for the
     * sequence view.
     */
    public void viewSeqDetails(int mutationConditionNo){
    	List seqDetail= new ArrayList();
    	
    	//collect the oligos for the mutation condition
    	seqDetail.addAll(itsCaptureProbeManager.getCaptureProbeOligos(mutationConditionNo));
    	
    	seqDetail.addAll(itsPPlexPrimerManager.getPrimerOligos(mutationConditionNo));
    	 
    	seqDetail.addAll(itsPPlexMutationManager.getMutationOligos());  	  	

    	itsSeqManager.viewSequences(seqDetail);

    	//add the sequence view tab when it is missing
    	if(itsTabbedPane.getTabCount() ==4){
    		if(itsSeqInfoTabPane.getSelectedIndex()!= getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		
    			itsTabbedPane.addTab("Sequence View",itsViewOligoPanel);
    		}
    	} 	    	
    }
    
    public MutantSeqSearchStatusPanel getMutantSeqSearchStatusPanel() {
        return itsMutantSeqSearchStatusPanel;
    }
    
    /**
     * The delete mutation action is enabled only when exactly one row is selected and its mutation
     * column holds a string longer than 2 characters.
     */
    public void disableMutation() {
        if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteMutationAction.setEnabled(false);
        }
        else {
            int selectedRows = itsSearchStatusTbl.getSelectedRowCount();
            if (selectedRows > 1 || selectedRows == 0) {
                itsDeleteMutationAction.setEnabled(false);
            }
            else {
                Object obj = itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                    TableColumns.mutationColumn);
                // A null mutation cell leaves the action's enabled state as it was.
                if (obj != null) {
                    try {
                        String tmpStr = (String) obj;
                        if (tmpStr.length() > 2) itsDeleteMutationAction.setEnabled(true);
                        else itsDeleteMutationAction.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
	public JPanel getPPlexMutationPanel() {
		return itsPPlexMutationPanel;
	}
	
	public void setPPlexMutationPanel(JPanel panel){
		itsPPlexMutationPanel= panel;
	}
	
	/**
	 * Enables or disables both the SNP and mutant tables and their panels.
	 */
	public void enablePPlexMutantPanel(boolean b){
		// These locals shadow the fields of the same name. The panels are taken from the split
		// pane, not from the fields.
		PPlexMutantPanel itsPPlexMutantPanel=
			(PPlexMutantPanel) ((JSplitPane) this.getPPlexMutationPanel().getComponent(0))
		.getBottomComponent();
		
		PPlexSnpPanel itsPPlexSNPPanel= (PPlexSnpPanel) ((JSplitPane) this.getPPlexMutationPanel()
				.getComponent(0)).getLeftComponent();
		
		itsPPlexSNPPanel.getTable().setEnabled(b);
		itsPPlexSNPPanel.setEnabled(b);
		
		itsPPlexMutantPanel.getTable().setEnabled(b);
		itsPPlexMutantPanel.setEnabled(b);

	}
	
	public PPlexSnpPanel getPPlexSnpPanel() {
		return itsPPlexSNPPanel;
	}
	
	public PPlexMutantPanel getPPlexMutantPanel() {
		return itsPPlexMutantPanel;
	}
	
	/**
     * To get Seq info with mutation info from the list
     */
    public List getSetSeqInfo_WithMutantionInfo(List seqDetail) {
        List seqDetails = seqDetail;
        List seqInfos = new ArrayList();

        for (int i = 0; i < seqDetails.size(); i++) {
        	com.braderen.common.general.data.SeqInfo seqInfo = (com.braderen.common.general.data.SeqInfo) seqDetails.get(i);

            String seqName = seqInfo.getSeqName();
            // Drops a bracketed suffix, e.g. "ABC [2]" becomes "ABC".
            if (seqName.indexOf("[") != -1) {
                seqName = seqName.substring(0, seqName.indexOf("[")).trim();
            }

            Integer seqNo = seqInfo.getSeqNoValue();
            
            String acc=seqInfo.getAccessionNo();
            
            String desc=seqInfo.getDescription();
            
            int rowno=seqInfo.getRowNo();
            
            int mutantPos = -1;

            // the set's own entries of the sequence: its rows (column 5 the sequence, 9 the mutation)
            TableModel setModel = itsMultiplexSetSeqPanel.getTable().getModel();

            for (int j = 0; j < setModel.getRowCount(); j++) {
                if (!seqNo.equals(setModel.getValueAt(j, 5))) continue;
                mutantPos = ((Integer) setModel.getValueAt(j, 9)).intValue();

                String mutantBase = com.braderen.oligoproject.general.db.
                    AppData.getInstance().getMutantSeqName(seqNo.intValue(), mutantPos);
                
                com.braderen.common.general.data.SeqInfo seqInfo2 = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,acc,rowno);			
                seqInfo2.setFeatureNo(mutantPos);
                seqInfo2.setMutantSeqName(mutantBase);
                seqInfo2.setDescription(desc);
                // the search reads the mutation mode as getSelectedSeqInfo_ForSelectedMutantsOnly hands it on
                seqInfo2.setMutationMode(seqInfo.getSelectionStatus());
                
                seqInfos.add(seqInfo2);
            }
        }

        return seqInfos;
    }
    
    /**
     * To get Seq info with mutation info of a specific mutation No
     */
    public List getSetSeqInfo_WithMutationInfo_Used(int mutationNo) {
        List seqDetails;
        List seqInfoList = getSetSeqInfo_WithoutMutantionInfo();

        seqDetails = seqInfoList;

        List seqInfos = new ArrayList();

        for (int i = 0; i < seqDetails.size(); i++) {
        	com.braderen.common.general.data.SeqInfo seqInfo = (com.braderen.common.general.data.SeqInfo) seqDetails.get(i);
            String seqName = seqInfo.getSeqName();

            if (seqName.indexOf("[") != -1) {
                seqName = seqName.substring(0, seqName.indexOf("["))
                                 .trim();
            }

            Integer seqNo = seqInfo.getSeqNoValue();
            
            String desc=seqInfo.getDescription();
            // Here the accession is filled with the mutation description, not an accession number.
            String acc=desc;
            int rowno=seqInfo.getRowNo();
            
            int mutantPos = -1;

            List mutationNoList = com.braderen.oligoproject.general.db.AppData.getInstance()
                                                      .getFeatureNos(seqNo.intValue(),
                                                         mutationNo);

            for (int j = 0; j < mutationNoList.size(); j++) {
                mutantPos = ((Integer) mutationNoList.get(j)).intValue();

                String mutantBase = com.braderen.oligoproject.general.db.
                    AppData.getInstance().getMutantSeqName(seqNo.intValue(), mutantPos);

                com.braderen.common.general.data.SeqInfo seqInfo2 = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,acc,rowno);
                seqInfo2.setFeatureNo(mutantPos);
                seqInfo2.setMutantSeqName(mutantBase);
                seqInfo2.setDescription(desc);

                seqInfos.add(seqInfo2);
            }
        }

        return seqInfos;
    }
    
    /**
     * To get the unique sequence without the mutant information
     */
    public List getSetSeqInfo_WithoutMutantionInfo() {
        itsMultiplexSetSeqPanel.getTable().
            getSelectionModel();

        TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
        
        int rowcount = itsMultiplexSetSeqPanel.getTable().getRowCount();

        List seqInfos = new ArrayList();

        List processedList = new ArrayList();

        if (rowcount > 0) {
            for (int i = 0; i < rowcount; i++) {
                String seqName = (String) model.getValueAt(i,
                        TableColumns.SEQ_NAME_COLUMN);

                if (seqName.indexOf("[") != -1) {
                    seqName = seqName.substring(0, seqName.indexOf("["))
                                     .trim();
                }

                //Seq number column
                Integer seqNo = (Integer) model.getValueAt(i, 5);
                
                String desc=
                    itsPPlexMutationManager.getMutationDescription(seqNo.intValue());
                
                String acc=desc;

                int rowno= itsSeqManager.getRowNo(seqNo);
                
                // A feature number of -1 marks an entry that carries no mutation.
                int mutantPos = -1;
                com.braderen.common.general.data.SeqInfo seqInfo = new com.braderen.common.general.data.SeqInfo(seqNo,seqName,i,desc,rowno);
                seqInfo.setFeatureNo(mutantPos);
                seqInfo.setDescription(acc);
                // the set's sequences are searched as the sequence table marks them ("Selected")
                seqInfo.setState((String) itsSearchStatusTbl.getModel().getValueAt(rowno, TableColumns.TAG_COL));

                // Stored indices are table row positions, so they can skip numbers where
                // duplicates were dropped.
                if (!processedList.contains(seqNo)) {
                    processedList.add(seqNo);
                    seqInfos.add(seqInfo);
                }
            }

            return seqInfos;
        } else {
            return seqInfos;
        }
    }
    
    public void showSelectedSeqMutantResultsPerSeq(){
    	// Assumes a selected mutant-only sequence exists; an empty list throws.
    	com.braderen.common.general.data.SeqInfo seqinfo=(com.braderen.common.general.data.SeqInfo)this.getSelectedSeqInfo_ForSelectedMutantsOnly().get(0);
    	
    	itsMutantSeqSearchStatusPanel.selectRowWithSeqNoAndFeatureNo(seqinfo.getSeqNo(),seqinfo.getFeatureNo());
    	
    }
    
    /**
     * Reloads results after a change and tries to keep the user's place.
     */
    public void reloadSelectedProbeResultsUpdates(){
    	if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		List selPPlexSetInfo = getSelectedPPlexSetInfo();
    		com.braderen.pp.multiplexing.master.ProbeRegion probeRegion=(com.braderen.pp.multiplexing.master.ProbeRegion)((ArrayList)selPPlexSetInfo).get(0);
    		
    		// The set number is captured before the reload, because reloading replaces the status
    		// table rows.
    		int selectedSetNo=((com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo)probeRegion).getSetNo();
    		
    		// Switches the sequence-info pane to tab 3 before reloading set status.
    		itsSeqInfoTabPane.setSelectedIndex(3);
    		itsMultiplexManager.reloadSetSearchStatus();

    		//Select the row of the previously selected set
    		PDefaultTableModel setSearchStatTbl = this.getMultiplexSearchStatusPanel().getModel();
    		
    		for(int i=0;i<setSearchStatTbl.getRowCount();i++){
    			// Column 4 of the set status table holds the set number. If no row matches,
    			// nothing is selected.
    			int setNo=((Integer)setSearchStatTbl.getValueAt(i,4)).intValue();
    			if(setNo != selectedSetNo) continue;
    			itsMultiplexSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(i, i);
    	        Rectangle rect = itsMultiplexSearchStatusPanel.getTable().getCellRect(i, 1, false);
    	
                itsMultiplexSearchStatusPanel.getTable().scrollRectToVisible(rect);
    			
    	        break;
    		}
    		
    	}
    	else{

    		int mutantNo=-1;
  		    // Needs a selected row in the search status table.
  		    String mutantStr=(String)this.itsSearchStatusTbl.getModel().
                                               getValueAt(itsSearchStatusTbl.getSelectedRow(), TableColumns.mutationColumn);

  		    // A blank mutation cell or a missing mutant panel leaves mutantNo at -1, so capture
  		    // probes are loaded for -1.
  		    if(!mutantStr.trim().equals("") && itsMutantSeqSearchStatusPanel!=null)
  		    		mutantNo=(this.itsMutantSeqSearchStatusPanel).getSelectedFeatureNo();

    		// Tabs are switched to the sequence list and the capture probe tab before the probes
    		// are loaded into them.
    		getSeqInfoTabPane().setSelectedIndex(1);
    	    setSelectedResultTab(TableColumns.CAPTURE_PROBE_TAB);
    	    itsCaptureProbeManager.loadCaptureProbes(mutantNo);
    	    
    		itsCaptureProbeManager.loadCaptureProbeDetails(mutantNo);
    		
    	} 		
    	
    }
    
    
	public int getSelectedMUXSetFeatureNo(){
		int featureNo=-1;
		JTable muxTable = this.itsMultiplexSetSeqPanel.getTable();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		int selectedRow=muxTable.getSelectedRow();
		
		// Column 9 of the set sequence table holds the feature number. The result is -1 when no
		// row is selected.
		if(selectedRow!=-1)
			featureNo =(Integer)model.getValueAt(selectedRow,9);
		
		return featureNo;
	}
	
    public int selectedSeqRowFeatureNo(){
    	int featureNo=-1;
    	List seqInfos = new ArrayList();
	    seqInfos = this.getSelectedSeqInfo();
	    com.braderen.common.general.data.SeqInfo tmpObj;
	    tmpObj = (com.braderen.common.general.data.SeqInfo) seqInfos.get(0);
	    
	    // A blank description yields -1 without asking the mutant panel. Like the methods above,
	    // this expects a selected sequence.
	    if(!tmpObj.getDescription().trim().equals("") )
	    		featureNo=itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
    	
    	return featureNo;
    }
    
    
    public void deleteTagInfo(){
    	itsFlexTagManager.deleteSelectedTags();
    	// Reloading after the delete keeps the shown results consistent with the remaining tags.
    	this.reloadSelectedProbeResultsUpdates();
    }

	// Builds one SeqInfo per used feature of each selected row, filtered by setId. A row with no
	// used features still yields one entry, with feature id -1 and empty gene name and maker.
	public List getSelectedSeqInfo_ForUsedMutants(int setId)
	{
		List usedSeqInfoList = new ArrayList();

		ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
		TableModel tb = itsSearchStatusTbl.getModel();

		if(tb.getRowCount() > 0)
		{
			int firstIndex = lsm.getMinSelectionIndex();

			int lastIndex = lsm.getMaxSelectionIndex();

			// Walks from the lowest to the highest selected index and checks each one, so gaps in
			// a non-contiguous selection are skipped. With nothing selected, both bounds are -1
			// and no row is read.
			for(int i=firstIndex;i<=lastIndex;i++) 
			{
				if(lsm.isSelectedIndex(i))
				{
					String seqName = (String) tb.getValueAt(i,SearchStatusColumns.seqNameCol);

					Integer seqId = (Integer) tb.getValueAt(i,SearchStatusColumns.seqIdCol);
					// Both per-gene limits are unboxed into SeqInfo, so these cells must hold
					// non-null Integers.
					Integer maxPerGeneForSeq = (Integer) tb.getValueAt(i,SearchStatusColumns.maxPerGeneCol);

					Integer minPerGeneForSeq = (Integer) tb.getValueAt(i, SearchStatusColumns.minPerGeneCol);
					
					// Gene frequency and position count are always 0 in the entries built here.
					Integer geneFreq = new Integer(0);
					Integer positionCount = new Integer(0);
					String accNo = (String) tb.getValueAt(i,SearchStatusColumns.accNoCol);

					String mutantName = (String) tb.getValueAt(i,SearchStatusColumns.mutantNameCol);

					String geneName = "";
					String maker = "";
					Integer featureId = new Integer(-1);

					List usedFeatureIds = new ArrayList();

					usedFeatureIds = (List) FeatureDataStore.getInstance().getUsedFeatureIds(seqId.intValue(),setId);

					String associatedFeatureData = "";

					if(!usedFeatureIds.isEmpty())
					{
						CDSInfo cdsInfo=null;
						
						for(Iterator itr = usedFeatureIds.iterator();itr.hasNext();)
						{
							// Reset on each pass so that one feature's data never carries over to
							// the next.
							associatedFeatureData="";
							featureId = (Integer) itr.next();

							associatedFeatureData = FeatureDataStore.getInstance().getAssociatedFeatureData(seqId.intValue(),featureId.intValue());

							FeatureBean featureBean = ALSequenceModule.getFeatureBean(seqId.intValue(),featureId.intValue());

							geneName = featureBean.getGeneName();
							maker = featureBean.getMaker();

							// the CDS info column is optional (-1 when absent)
							if(SearchStatusColumns.cdsInfoCol != -1)
							{
								// The CDS info comes from the row, so every feature entry for a
								// row gets the same value.
								cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
							}
							else
							{
								cdsInfo=null;
							}
							
							// The row index i is stored in each entry.
							SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);
							seqInfo.setAssociatedFeatureData(associatedFeatureData);
							usedSeqInfoList.add(seqInfo);

						}

						System.gc(); 

					}
					else
					{
						// The sequence is loaded before its single fallback entry is built.
						OligoApp.itsSeqModule.loadSequence(seqId);
						CDSInfo cdsInfo=null;
						
						if(SearchStatusColumns.cdsInfoCol != -1)
						{
							cdsInfo = (CDSInfo) tb.getValueAt(i, SearchStatusColumns.cdsInfoCol);
						}
						
						SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);

						usedSeqInfoList.add(seqInfo);

					}

				}
			}

			System.gc();

			return usedSeqInfoList;
		}
		else
		{
			return usedSeqInfoList;
		}

	}

	// Each selected row yields a base entry with feature id -1, plus one entry for every feature
	// of its sequence, used or not. A row whose sequence has 3 features gives 4 entries.
	public List getSelectedSeqInfoWithMutantInfo()
	{

		List usedSeqInfoList = new ArrayList();

		List usedFeatureIds = new ArrayList();

		String geneName = "";
		String maker = "";

		ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
		TableModel tb = itsSearchStatusTbl.getModel();

		if(tb.getRowCount() > 0)
		{
			int firstIndex = lsm.getMinSelectionIndex();

			int lastIndex = lsm.getMaxSelectionIndex();

			for(int i=firstIndex;i<=lastIndex;i++) 
			{
				if(lsm.isSelectedIndex(i))
				{
					String seqName = (String) tb.getValueAt(i,SearchStatusColumns.seqNameCol);
					Integer seqId = (Integer) tb.getValueAt(i,SearchStatusColumns.seqIdCol);
					Integer maxPerGeneForSeq = (Integer)tb.getValueAt(i,SearchStatusColumns.maxPerGeneCol);

					Integer minPerGeneForSeq = (Integer) tb.getValueAt(i,SearchStatusColumns.minPerGeneCol);
					Integer geneFreq = new Integer(0);
					Integer positionCount = new Integer(0);
					String accNo = (String) tb.getValueAt(i,SearchStatusColumns.accNoCol);
					String mutantName = (String) tb.getValueAt(i,SearchStatusColumns.mutantNameCol);
					String associatedFeatureData = "";
					Integer featureId = new Integer(-1);
					CDSInfo cdsInfo=null;

					// The gene name and maker of the base entry come from the bean looked up with
					// feature id -1.
					FeatureBean featureBean = ALSequenceModule.getFeatureBean(seqId.intValue(),featureId.intValue());

					geneName = featureBean.getGeneName();
					maker = featureBean.getMaker();

					if(SearchStatusColumns.cdsInfoCol != -1)
					{
						cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
					}

					SeqInfo seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(), maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);

					usedSeqInfoList.add(seqInfo);

					List featureList = FeatureDataStore.getInstance().getFeatures(seqId);

					Iterator itr = featureList.iterator();

					// one extra entry per feature of the sequence
					while(itr.hasNext())
					{
						associatedFeatureData="";

						// The feature list must hold SequenceFeature objects; anything else fails
						// this cast.
						featureId = new Integer(((SequenceFeature) itr.next()).getFeatureId());

						associatedFeatureData = FeatureDataStore.getInstance().getAssociatedFeatureData(seqId.intValue(),featureId.intValue());

						featureBean = ALSequenceModule.getFeatureBean(seqId.intValue(),featureId.intValue());

						geneName = featureBean.getGeneName();
						maker = featureBean.getMaker();

						if(SearchStatusColumns.cdsInfoCol != -1)
						{
							cdsInfo = (CDSInfo) tb.getValueAt(i,SearchStatusColumns.cdsInfoCol);
						}

						seqInfo = new SeqInfo(seqId,seqName,minPerGeneForSeq.intValue(),maxPerGeneForSeq.intValue(),i,accNo,cdsInfo,geneFreq.intValue(),positionCount.intValue(),maker,geneName,featureId.intValue(),mutantName);
						seqInfo.setAssociatedFeatureData(associatedFeatureData);
						usedSeqInfoList.add(seqInfo);

					}

					System.gc();

				}

			}

			return usedSeqInfoList;
		}
		else
		{
			return usedSeqInfoList;
		}

	}

	public TagActions getFlexTagManager()
	{
		return itsFlexTagManager;
	}

	// The flex tag is deleted first, then the MLPA tag info.
	public void deleteMLPATagInfo()
	{
		itsFlexTagManager.deleteMlpaTag();
		itsMLPAManager.deleteTagInfo();
	}

	// ---- Menu and toolbar handlers of the actions built in instantiateActionObjects ----

	/** Set by the ASPE evaluation action; evaluateASPEProbeAction then evaluates ASPE primers. */
	boolean itsASPEMode;

	/** Index of the result tab last selected, kept in step by the listener below. */
	int itsTabbedPaneSelectedIndex;

	/** Runs the aligned-sequence (taxa, species) searches and evaluations. */
	final ALTopLevelDirector itsTLD = new ALTopLevelDirector(this);

	{
		itsTabbedPane.addChangeListener(e -> {
			itsTabbedPaneSelectedIndex = itsTabbedPane.getSelectedIndex();
			// the probe mode's Primer and Probe Properties tabs and the TaqMan Properties tab (which the TaqMan report reads)
			// are filled for the selected sequence when chosen; any other result tab loads its own results of it
			if (itsTabbedPane.getSelectedComponent() != null && (itsTabbedPane.getSelectedComponent() == itsProbePanel || itsTabbedPane.getSelectedComponent() == itsPrimerPanel
				|| itsTabbedPane.getSelectedComponent() == itsTaqManAssayPnl))
				showResultsPerSeq();
			else
				loadSelectedTabResults();
		});
	}

	/** Gives a toolbar button its tooltip, the status bar hover listener and no border until hovered. */
	public void setToolbarBtnProp(JButton aButton, java.awt.event.MouseListener aListener, String aToolTip)
	{
		aButton.setToolTipText(aToolTip);
		aButton.setBorderPainted(false);
		aButton.setFocusable(false);
		aButton.addMouseListener(aListener);
	}

	/** True when a multiplexed set is selected; the set popup items of the multiplex oligo panel need one. */
	public boolean checkSetSelStatus()
	{
		return !getSelectedPPlexSetInfo().isEmpty();
	}

	// Mode menu items: their action command is the mode label the mode listener switches on.
	public void beaconModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void taqmanModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void mlpaModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void pamArrayModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void neatModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void ppModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void probeModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void alphaScreenModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void fretModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }
	public void sybrGreenModeActionPerformed(ActionEvent e) { new ModeMenuActionListener(this).actionPerformed(e); }

	// Print (type 1 report), print preview and report preferences (the managers' preference dialog, then the report).
	public void beaconPrintActionPerformed() { itsBeaconManager.printReport(ALMenuBundle.getValue("PRINT_TITLE")); }
	public void beaconPrintPreviewActionPerformed() { new BeaconPrintPreviewAction(this, null, null).actionPerformed(null); }
	public void beaconPrintPreferencesActionPerformed() { itsBeaconManager.printPreview(); }

	public void taqManPrintActionPerformed()
	{
		if (isMuxTabSelected())
			itsMuxTaqManManager.printMuxReport();
		else
			itsTaqManManager.exportReport(ALMenuBundle.getValue("PRINT_TITLE"));
	}

	public void taqManPrintPreviewActionPerformed() { new TaqManPrintPreviewAction(this, null, null).actionPerformed(null); }

	public void taqManPrintPreferencesActionPerformed() { taqManPrintPreviewActionPerformed(); }
	public void MuxSetPrintPreferencesActionPerformed() { itsMuxTaqManManager.printMuxReport(); }
	public void FrettPrintActionPerformed() { itsFRETManager.exportFRETResults(ALMenuBundle.getValue("PRINT_TITLE")); }
	public void FretPrintPreviewActionPerformed() { new FretPrintPreviewAction(this, null, null).actionPerformed(null); }
	public void FretPrintPreferencesActionPerformed() { itsFRETManager.printFRETResults(); }
	public void SYBRGreenPrintActionPerformed() { itsSYBRGreenManager.printReportType1(ALMenuBundle.getValue("PRINT_TITLE")); }
	public void SYBRGreenPrintPreviewActionPerformed() { itsSYBRGreenManager.printPreview(); }
	public void SYBRGreenPrintPreferencesActionPerformed() { itsSYBRGreenManager.printPreview(); }
	public void MicroPrintActionPerformed() { printTable(itsProbePanel.getTable(), ALMenuBundle.getValue("PRINT_TITLE")); }
	public void MicroPrintPreviewActionPerformed() { printTable(itsProbePanel.getTable(), ALMenuBundle.getValue("PRINT_PREVIEW_TITLE")); }
	// The expression probe and MLPA reports are printed tables; their preferences are the page format.
	public void microPrintPreferencesActionPerformed() { itsPageSetupAction.actionPerformed(null); }
	public void mlpaPrintPreferencesActionPerformed() { itsPageSetupAction.actionPerformed(null); }

	/** Prints a result table fitted to the page width under the given title. */
	private void printTable(JTable aTable, String aTitle)
	{
		try
		{
			aTable.print(JTable.PrintMode.FIT_WIDTH, new java.text.MessageFormat(aTitle), null);
		}
		catch (java.awt.print.PrinterException e)
		{
			javax.swing.JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), aTitle, javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	private boolean isMuxTabSelected()
	{
		return itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"));
	}

	// ---- BLAST ----

	/** Primer pair BLAST: the same run as the primer pair BLAST menu item; Primer Pair(Capture Probe)... BLASTs the capture probes' amplification primers (116). */
	public void primerBlastActionPerformed(ActionEvent e)
	{
		Object action = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).getAction() : null;
		if (action == itsAmpPrimerBlastAction) runBlastFor(116); else itsPPairBlastAction.actionPerformed(e);
	}

	/** BLAST of the complete selected sequences. */
	public void advanceBlastButtonAction(ActionEvent e)
	{
		itsBlastManager.runBlastSearch();
		itsTabbedPane.setSelectedComponent(itsBlastPanel);
		showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
	}

	/** MLPA probe pair BLAST. */
	public void probeBlastAction(ActionEvent e) { runBlastFor(103); }

	/** NEAT probe pair, capture probe, ASPE primer and capture probe amplicon BLAST, told apart by the action that fired. */
	public void neatProbeBlastActionPerformed(ActionEvent e)
	{
		Object action = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).getAction() : null;
		runBlastFor(action == itsASPEBlastAction ? 115 : action == itsCaptureProbeAmpBlastAction ? 117 : 103);
	}

	private void runBlastFor(int aBlastFor)
	{
		itsBlastManager.runBlast(aBlastFor);
		itsTabbedPane.setSelectedComponent(itsBlastPanel);
		showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
	}

	public void primerBlastDetailActionPerformed(ActionEvent e)
	{
		Object action = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).getAction() : null;
		showBlastDetail(action == itsBlastDetailAmplicon ? 101 : 102);
	}

	public void probeBlastDetailActionPerformed(ActionEvent e) { showBlastDetail(107); }
	public void beaconProbeBlastDetailActionPerformed(ActionEvent e) { showBlastDetail(103); }
	public void taqManProbeBlastDetailActionPerformed(ActionEvent e) { showBlastDetail(103); }
	public void fretProbeBlastDetailActionPerformed(ActionEvent e) { showBlastDetail(103); }
	public void sequenceBlastDetailActionPerformed(ActionEvent e) { showBlastDetail(100); }

	/** Shows the BLAST hits of the oligo selected in the BLAST result table (the first one when none is). */
	private void showBlastDetail(int aBlastFor)
	{
		itsTabbedPane.setSelectedComponent(itsBlastPanel);
		itsBlastManager.showHitDetails(aBlastFor, Math.max(itsBlastPanel.getTable().getSelectedRow(), 0) + 1);
	}

	public void ViewBlastResultActionPerformed(ActionEvent e)
	{
		itsBlastManager.refreshResultTable();
		itsTabbedPane.setSelectedComponent(itsBlastPanel);
	}

	// ---- design, evaluation and results ----

	public void beaconSearch(ActionEvent e) { itsBeaconManager.searchBeacons(); }
	public void altBeaconActionPerformed(ActionEvent e) { itsBeaconManager.findAlternateBeacon(); }
	public void manualBeaconActionPerformed(ActionEvent e) { itsBeaconManager.addManualBeacon(); }
	public void beaconMultiplexActionPerformed(ActionEvent e) { itsBeaconManager.multiplexBeacons(); }
	public void beaconExportActionPerformed(ActionEvent e) { itsBeaconManager.exportBeacons(); }
	public void beaconSecStructViewAction(ActionEvent e) { if (isAligedSeqSelected()) itsBeaconManager.viewSecStructFromTable(); else itsBeaconManager.viewBeaconSecStruct(); }
	public void beaconSenseViewAction(ActionEvent e) { itsBeaconManager.viewBeaconSecStruct(); }
	public void copyBeaconActionPerformed(ActionEvent e) { copyTableRows(itsBeaconPanel.getTable(), 2, null, itsBeaconPanel.getTable().getSelectedRowCount() == 0); }
	public void taqmanSearchActionPerformed(ActionEvent e) { itsTaqManManager.searchTaqMan(); }
	public void altTaqManMuxSetAction(ActionEvent e) { itsMuxTaqManManager.editAlternateMuxSets(); }
	public void errorTaqmanMuxSetAction(ActionEvent e) { itsMuxTaqManManager.showMuxErrorResults(); }
	public void probeSearch(ActionEvent e) { itsProbeManager.runProbeSearch(); }
	public void spliceVarientProbeSearch(ActionEvent e) { itsProbeManager.runSpliceProbeSearch(); }
	public void allProbes() { itsProbeManager.showAlternateProbes(); }
	public void copyProbeSequence(ActionEvent e) { itsProbeManager.copyProbeBases(); }
	public void sybrGreenExportActionPerformed(ActionEvent e) { itsSYBRGreenManager.exportResults(); }
	public void exportRptAction(ActionEvent e) { export(); }
	public void settingAction(ActionEvent e) { itsApp.showPrefsBox(); }
	public void ReportActionPerformed(ActionEvent e) { itsOpenRptAction.actionPerformed(e); }

	/** The "All Primers" button of the result panels: the alternatives of the mode's primer manager. */
	public void allPrimersRationaleInSet() { itsPrimerManager.showAlternetResults(); }

	/** Evaluates the user's primers: SYBR Green evaluation in mode 5, the beacon primer manager's in mode 0, the alternatives of the selected primers otherwise. */
	public void manualPrimerActionPerformed(ActionEvent e)
	{
		if (itsApp.getAppMode() == 5)
			itsSYBRGreenManager.evaluateSelectedPrimers();
		else if (itsApp.getAppMode() == 0)
			itsBeaconOptPrimerManager.addManualPrimer();
		else
			itsPrimerManager.editSelected();
	}

	// Junction primer searches: the beacon mode's primer manager, and the expression probe mode's.
	public void junctionBeaconSearchActionPerformed(ActionEvent e) { itsBeaconOptPrimerManager.searchJunctionPrimers(); }
	public void junctionProbeSearchActionPerformed(ActionEvent e) { itsPrimerManager.searchPrimersOnJunction(); }
	public void junctionFRETSearchAction(ActionEvent e) { itsFRETManager.searchJunctionPrimers(); }
	public void junctionSYBRSearchAction(ActionEvent e) { itsSYBRGreenManager.searchJunctionPrimers(); }

	/** Option Multiplexing: the probes of the aligned sequences selected, else the best primer pairs of the sequences selected. */
	public void muxStdPrimerAction(ActionEvent e) { if (isAligedSeqSelected()) itsProbeManager.runMultiplexing(); else itsStandardPrimerManager.showMultiplex(); }

	/** Multiplexing of the probes designed on an alignment: TaqMan in mode 1, expression probes otherwise. */
	public void muxStdProbeAction(ActionEvent e)
	{
		if (itsApp.getAppMode() == 1)
			itsTaqManManager.checkMSAMultiplex();
		else
			itsProbeManager.runMultiplexing();
	}

	/** Load Sequence UCSC: the sequence of a saved UCSC page the user picks into the project, gated as Load Sequence is. */
	public void loadUCSCSequence()
	{
		if (!itsApp.isActivated())
		{
			displayDemoMessage();
			return;
		}
		PFileChooser chooser = createFileChooser(1008, AppContext.getAppPreferences().getProjectPath());
		if (chooser.showOpenDialog(this) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			itsSeqManager.loadUCSCSequence(chooser.getSelectedFile());
		}
		catch (java.io.IOException ex)
		{
			JOptionPane.showMessageDialog(this, ex.getMessage(), MenuBundle.getValue("FILE_LOAD_UCSC_SEQUENCE"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Shows the expression probes designed on the exons of the selected sequence. */
	public void viewExonAction(ActionEvent e)
	{
		List sel = getSelectedSeqInfo();
		if (!sel.isEmpty())
			itsProbeManager.viewExonProbes(((SeqInfo) sel.get(0)).getSeqNo(), ((SeqInfo) sel.get(0)).getSeqName());
	}

	/**
	 * Marks the SNPs of the selected sequences that have SNPs as selected in their SNP status (table and database), or as
	 * not selected when all carry the mark; the other statuses stay.
	 */
	public void overlookClearSNPActionPerformed(ActionEvent e)
	{
		TableModel model = itsSearchStatusTbl.getModel();
		int snpCol = TableColumns.snpStatusCol(itsApp.getAppMode());
		List withSnps = new ArrayList();
		boolean allSelected = true;
		for (Object o : getSelectedSeqInfo())
		{
			String status = String.valueOf(model.getValueAt(((SeqInfo) o).getRowNo(), snpCol)).trim();
			if (status.equals("") || status.equals(GeneralConstants.SEARCH_STATUS[0]))
				continue;
			withSnps.add(o);
			allSelected &= "Selected".equals(status);
		}
		String value = allSelected ? "Not selected" : "Selected";
		for (Object o : withSnps)
		{
			model.setValueAt(value, ((SeqInfo) o).getRowNo(), snpCol);
			AppContext.itsSeqModule.updateSearchStatus(((SeqInfo) o).getSeqNo(), itsApp.getAppMode() == 108 ? "RSMUTATIONSTATUS" : "SNPSTATUS", value);
		}
		updateOverLookSnpActionState();
		showResultsPerSeq(); // the result tabs as every other view reads the sequence now (the mutant oligos of a selected SNP only)
	}

	// ---- multiplex (pp) mode ----

	public void evaluatePrimerAction(ActionEvent e) { itsPPlexPrimerManager.evaluatePrimers(); }
	public void evaluateASPEAction(ActionEvent e) { evaluateASPEProbeAction(e); }

	/** Evaluates ASPE primers once the ASPE evaluation has been chosen, capture probes otherwise. */
	public void evaluateASPEProbeAction(ActionEvent e)
	{
		if (itsASPEMode) {
			itsASPEMode = false;
			itsASPEManager.runEvalAndMux();
		}
		else
			itsCaptureProbeManager.evaluateCaptureProbes();
	}

	/** MLPA mode tags its probes with stuffer tags (the MLPA Add Tag item); the other modes add flex tags. */
	public void addFlexTagActionPerformed(ActionEvent e) { if (itsApp.getAppMode() == 99) itsFlexTagManager.addMlpaTags(); else itsFlexTagManager.addTags(); }
	public void mlpaTagImport(ActionEvent e) { itsMLPAManager.importStufferTags(); }
	public void deletePrimerSetActionPerformed(ActionEvent e) { itsMultiplexManager.deleteSelectedSets(); }
	public void primerMuxExportActionPerformed(ActionEvent e) { itsMultiplexManager.exportSelectedSet(); }
	public void overLappingActionPerformed(ActionEvent e) { itsMultiplexManager.showOverlappingSets(getSelectedPPlexSetInfo()); }

	/** Alternates of the result shown: capture probes on the capture probe tab (of a sequence with mutations, those of the mutation selected, as the search takes it), primers otherwise. */
	public void alternativeResultAction(ActionEvent e)
	{
		if (itsTabbedPane.getSelectedIndex() != itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")))
			itsPPlexPrimerManager.chooseAlternatePrimer();
		else if (!((String) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), TableColumns.mutationColumn)).trim().equals(""))
			itsCaptureProbeManager.chooseAlternateProbeOfType(itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
		else
			itsCaptureProbeManager.chooseAlternateProbe();
	}

	/** Error results of the probe search of the mode: the capture probes' in mode 108, else the expression probe search's of the first selected sequence. */
	public void showMUXProbeErrorList()
	{
		if (itsApp.getAppMode() == 108)
			itsCaptureProbeManager.showMuxErrorResults();
		else
			new com.braderen.oligoproject.probe.gui.SpliceErrorResultDlg(this, AppData.getInstance().getSpliceErrors(((SeqInfo) getSelectedSeqInfo().get(0)).getSeqId())).setVisible(true);
	}

	// ---- MLPA and NEAT ----

	/** Designs MLPA probes: mutation probes for each selected sequence with mutations, standard probes for the others. */
	public void mlpaSearchActionPerformed(ActionEvent e)
	{
		itsMLPAManager.designMutationProbes();
	}

	/** Designs the selected sequences together as an MLPA set, with the dimer check of its probe pairs (MLPAModeTwoAction). */
	public void mlpaMultiplexProbeAction(ActionEvent e) { new MLPAModeTwoAction(this, null, null).actionPerformed(e); }
	public void allProbesInSet() { itsMLPAManager.showProbeSummary(); }

	/** Adds a mutation: to the multiplex mutation list in mode 108, to the MLPA mutations otherwise. */
	public void addMutationActionPerformed(ActionEvent e)
	{
		if (itsApp.getAppMode() == 108)
			itsPPlexMutationManager.addMutations();
		else
			itsMLPAMutationManager.addMutation();
	}

	public void deleteMutationActionPerformed(ActionEvent e)
	{
		if (itsApp.getAppMode() == 108)
			itsPPlexMutationManager.deleteSelectedMutations();
		else
			itsMLPAMutationManager.deleteMutation();
	}

	// The MLPA probe table lists one half probe (LPO or RPO) a row: type in column 3, bases in column 4.
	public void copyMLPAProbe1(ActionEvent e) { copyTableRows(itsMLPAProbePanel.getTable(), 4, "LPO", false); }
	public void copyMLPAProbe2(ActionEvent e) { copyTableRows(itsMLPAProbePanel.getTable(), 4, "RPO", false); }
	public void copyMLPAProbe(ActionEvent e) { copyTableRows(itsMLPAProbePanel.getTable(), 4, null, false); }
	public void copyAllProbesInMUXset() { copyTableRows(itsMLPAProbePanel.getTable(), 4, null, true); }

	/** Shows the secondary structure of the MLPA half probe selected in the probe table. */
	public void mlpaSecStructView(ActionEvent e)
	{
		JTable table = itsMLPAProbePanel.getTable();
		int row = table.getSelectedRow();
		if (row < 0)
			return;
		com.braderen.common.oligo.data.SecStructInput input = new com.braderen.common.oligo.data.SecStructInput(
				itsApp.getReactionConditions(), String.valueOf(table.getValueAt(row, 1)), String.valueOf(table.getValueAt(row, 4)), "");
		new com.braderen.oligoproject.general.gui.ViewSecStructDlg(this, input, new int[] { 0, -1 }, 2, "",
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), false).showDlg();
	}

	// The ligation (1) and phosphorothioate (2) probes of the selected NEAT row's pair.
	public void copyNEATLeftProbeAction(ActionEvent e) { itsNEATManager.showProbeDetails(1); }
	public void copyNEATRightProbeAction(ActionEvent e) { itsNEATManager.showProbeDetails(2); }
	public void copyAllNEATProbesInMUXSet() { itsNEATManager.copyAllSequences(); }
	public void viewSecStruct(ActionEvent e) { itsNEATManager.showSelectedSecStructure(); }
	public void addArrayBindingActionPerformed(ActionEvent e) { itsBindingManager.showAddArrayBinding(); }
	public void viewArrayBindingActionPerformed(ActionEvent e) { itsBindingManager.showViewArrayBinding(); }
	public void addLabelBindingActionPerformed(ActionEvent e) { itsBindingManager.showAddLabelBinding(); }
	public void viewLabelBindingActionPerformed(ActionEvent e) { itsBindingManager.showViewLabelBinding(); }

	/**
	 * Puts column aCol (the whole row, tab separated, when -1) of the selected rows of aTable, or of
	 * all rows, on the clipboard, one row a line. aType keeps only rows whose type column (3) ends with it, of the pairs
	 * (sequence column 11, pair column 9) of the selected rows.
	 */
	private void copyTableRows(JTable aTable, int aCol, String aType, boolean anAll)
	{
		TableModel model = aTable.getModel();
		StringBuilder text = new StringBuilder();
		List<String> pairs = new ArrayList<>();
		for (int row : aType == null ? new int[0] : aTable.getSelectedRows())
			if (row < aTable.getRowCount()) // the selection model can hold indices past the rows shown
				pairs.add(model.getValueAt(aTable.convertRowIndexToModel(row), 11) + " " + model.getValueAt(aTable.convertRowIndexToModel(row), 9));
		for (int row = 0; row < model.getRowCount(); row++)
		{
			if (!anAll && !(aType == null ? aTable.isRowSelected(aTable.convertRowIndexToView(row)) : pairs.contains(model.getValueAt(row, 11) + " " + model.getValueAt(row, 9))))
				continue;
			if (aType != null && !String.valueOf(model.getValueAt(row, 3)).trim().endsWith(aType))
				continue;
			for (int col = aCol < 0 ? 0 : aCol; col < (aCol < 0 ? model.getColumnCount() : aCol + 1); col++)
				text.append(col > Math.max(aCol, 0) ? "\t" : "").append(model.getValueAt(row, col));
			text.append('\n');
		}
		if (text.length() > 0)
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(text.toString().trim()), null);
	}

	// ---- sequences, alignments and template structures ----

	/** Saves the selected sequence as a new sequence file (an activated copy only). */
	public void makeDupSeqActionPerformed(ActionEvent e) { new ActivatedSeqAction(this, null, null).actionPerformed(e); }

	/** Loads an alignment file into the aligned sequences tab. */
	public void loadLocalALNAction(ActionEvent e) { new MSASeqLoadAction(this, null, null).actionPerformed(e); }

	/** The consensus of the aligned sequences is shown in the combined alignment view. */
	public void consensusViewActionPerformed(ActionEvent e) { launchMSAViewResults(); }

	public void ViewStructureBatchActionPerformed(ActionEvent e) { new TemplateStructSearchAction(this, null, null).actionPerformed(e); }
	public void LoadTemplateStrucureActionPerformed(ActionEvent e) { itsTemplateStructManager.importRnamlResults(); }
	public void SearchStructureIndividualActionPerformed(ActionEvent e) { new TemplateStructShowAction(this, null, null).actionPerformed(e); }
}
