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

/*
 * Top frame of the application: its panels, toolbar items, actions,
 * and the managers that drive each assay mode.
 */
public class ALTopFrame extends TopFrame {

	JButton itsViewExonBtn;

    int itsSelSubSeq = 0;

    /**
     * Both flags start false, meaning no alignment primer or probe result exists yet.
     */
    boolean isALNPrimerResultExists = false;
    boolean isALNProbeResultExists = false;

    private JLabel itsTotalNonIdetifySeqLbl;
    private JLabel itsTotalNoSeqLbl;
    private JLabel itsTotalIdetifySeqLbl;

    private int itsUnIdentifiedSeq ;
    
    JPopupMenu itsMSAPopUpMenu;
    JPopupMenu itsMLPASetPopUpMenu;
    JPopupMenu itsPamArraySetPopUpMenu;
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
     * Label text fixed in code, not looked up through MsaMessages.
     */
    String AMBIGUOUS_BASES = "Degenerate Bases";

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
    
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    JToggleButton itsBaseGroupTlgBtn;
    JToggleButton itsStrandTglBtn;

    private Action itsEBIHomeAction;
    private Action itsRepeatMaskHomeAction;
    private Action itsStrandAction;
    private Action itsBaseGroupAction;

    protected Action itsPageSetupAction;
    protected Action itsPrintAction;
    protected Action itsPrintPreviewAction;
    protected Action itsOpenRptAction;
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

    private Action itsProbeSearchAction;
    private Action itsSpliceVProbeSearchAction;
    
    Action itsMuxStdPrimerAction;
    Action itsMuxStdProbeAction;

    ProbeManager itsProbeManager;

    private StandardPrimerManager itsStandardPrimerManager;

    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction;
    /**
     * The sequence pane counts as visible from the start, so the first toggle through
     * itsViewSeqPaneAction works from that state.
     */
    protected boolean isSeqPaneVisible = true;

    protected Action itsReportAction;
    protected Action itsOverLookSnpAction;
    protected Action itsExportAction;
    protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;
    protected Action itsCrossHomologyAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;
    protected Action itsBlastDetailBeaconProbe;
    protected Action itsBlastDetailTaqManProbe;
    protected Action itsBlastDetailFRETProbe;

    protected Action itsBeaconSearchAction;

    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;

    protected Action itsMultiplexBeaconAction;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsProbeJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;

    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltAssaysAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;
    protected Action itsAltTaqManAction;

    protected Action itsAlphaProbeSearchAction;
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;

    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;

    protected Action itsSYBRGreenExportAction;

    private Action itsProbeExportAction;
    private Action itsPrimerExportAction;

    /**
     * There is one mode action per assay mode, ten in all, matching the ten mode radio items
     * declared further down.
     */
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    protected Action itsProbeModeAction;
    protected Action itsMLPAModeAction;
    protected Action itsPamArrayModeAction;
    protected Action itsNEATModeAction;
    protected Action itsPPModeAction;

    protected Action itsMLPAPrintAction;
    protected Action itsMLPAPrintPreviewAction;
    protected Action itsMLPAPrintPreferencesAction;
    protected Action itsMLPAExportAction;
    protected Action itsMLPAImportTagAction;

    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;

    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;
    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;
    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    protected Action itsMLPAProbeBlastAction;

    protected Action itsLoadUCSCSeqAction;

    protected Action itsMLPAShowErrorBtnAction;
    protected Action itsNEATShowErrorBtnAction;
    protected Action itsAllNEATProbeAction;

    protected Action itsNEATSecStructAction;

    protected Action itsSelectAllSetAction;
    protected Action itsDeleteMLPASetAction;

    protected Action itsAddArrayBindingAction;
    protected Action itsViewArrayBindingAction;
    protected Action itsAddLabelBindingAction;
    protected Action itsViewLabelBindingAction;

    protected Action itsAppPrefAction;

    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;

    protected Action itsPamArrayExportAction;
    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;
    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    
    protected Action itsPamArraySecStructAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsDeletePamArraySetAction;

    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;

    protected Action itsNEATProbeSearchAction;
    protected Action itsNEATProbeBlastAction;
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;
    protected Action itsDeleteNEATSetAction;

	protected Action itsTempSecStructDetailsAction;
    protected Action itsPPairBlastSearchAction;

	protected Action itsAltTaqManMuxSetAction;
	protected Action itsTaqManMuxExportAction;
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
	protected Action itsMuxTaqManSearchAction;

    protected Action itsPPlexPrimerSearchAction;
    protected Action itsCaptureProbeSearchAction;

	//ASPE Search
    protected Action itsASPESearchAction;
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


	protected CaptureProbePanel itsCaptureProbePanel;

	protected AmpPrimerPanel itsAmpPrimerPanel;
	protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;

	/**
	 * This field is separate from itsPrimerPanel, so PrimerPlex primers can live in their own
	 * panel instance.
	 */
	private PrimerPanel itsPPlexPrimerPanel;
	protected JTable itsMultiplexSearchStatusTable;
	protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
	protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
	protected PPMuxOligoPanel itsPPMuxOligoPanel;
	/**
	 * This field is separate from itsViewOligoPanel, so the multiplex tab can hold its own oligo
	 * view.
	 */
	protected ViewOligoPanel itsViewOligoPanelForMultiplexTab;

	protected JPanel itsPPlexMutationPanel;
	protected PPlexMutantPanel itsPPlexMutantPanel;
	protected PPlexSnpPanel itsPPlexSNPPanel;

    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected PamArrayPanel itsPamArrayPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected AlphaProbePanel itsAlphaProbePanel;

    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
    protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;

    protected BlastPanel itsBlastPanel;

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

}
