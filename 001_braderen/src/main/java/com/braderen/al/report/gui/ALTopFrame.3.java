package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.mlpa.gui.MLPASearchStatusModel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.neat.gui.NEATSearchStatusModel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.gui.NEATSetSeqStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TaqManAssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.data.PamArraySearchStatusModel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

/**
 * Top-level frame that sets up the sequence, status, oligo and multiplex views for each design
 * mode on top of TopFrame.
 */
public class ALTopFrame extends TopFrame {

	private JLabel itsTotalNonIdetifySeqLbl;
	private JLabel itsTotalNoSeqLbl;
	private JLabel itsTotalIdetifySeqLbl;

	public MuxStatusPanel itsMuxPanel;
	
	public MuxStatusPanel itsMuxStatusPanel;
	protected JTable itsMuxStatusTbl;

	public MuxSubStatusPanel itsMuxResultPanel;
	public MuxOligoPanel itsMuxOligoPanel;
	protected CombinedOligoTablePanel itsOligoTblPanel;


	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;
		
	JToggleButton itsBaseGroupTlgBtn;
	JToggleButton itsStrandTglBtn;
	

	com.braderen.al.manager.ProbeManager itsProbeManager;
	private com.braderen.oligoproject.primer.manager.BasePrimerManager itsStandardPrimerManager;

	protected JComboBox itsDesignOptCmbBox;	

	protected com.braderen.al.manager.TaqManResultController itsTaqManManager;
	protected com.braderen.al.manager.BeaconResultManager itsBeaconManager;
	protected com.braderen.al.manager.FRETResultActions itsFRETManager;
	protected com.braderen.al.manager.SybrGreenPrimerController itsSYBRGreenManager;
	protected com.braderen.al.manager.AlphaProbeManager itsAlphaProbeManager;

	protected com.braderen.al.manager.TemplateStructAction itsTemplateStructManager; 
	protected com.braderen.al.manager.PamArrayAlternateManager itsPamArrayManager;
	protected com.braderen.neat.manager.NEATManager itsNEATManager;
	com.braderen.pp.captureprobe.manager.CaptureProbeManager itsCaptureProbeManager;
	com.braderen.pp.aspe.manager.ASPEManager itsASPEManager;
	protected com.braderen.pp.primer.manager.PPlexPrimerManager itsPPlexPrimerManager;
	com.braderen.pp.multiplexing.manager.MultiplexManager itsMultiplexManager;
	com.braderen.pp.mutation.manager.PPlexMutationManager itsPPlexMutationManager;
	com.braderen.pp.tags.manager.FlexTagManager itsFlexTagManager;

	protected CaptureProbePanel itsCaptureProbePanel;
	protected AmpPrimerPanel itsAmpPrimerPanel;
	protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel; 
	private PrimerPanel itsPPlexPrimerPanel;
	protected JTable itsMultiplexSearchStatusTable;
	protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
	protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
	protected PPMuxOligoPanel itsPPMuxOligoPanel;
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

	protected ProbePanel itsProbePanel; 
	protected PrimerPanel itsPrimerPanel; 
	protected com.braderen.mlpa.gui.MLPAProbeView itsMLPAProbeViewPanel;
	protected com.braderen.oligoproject.pamarray.gui.PamArrayProbeView itsPamArrayProbeViewPanel;
	protected com.braderen.neat.gui.NEATProbeView itsNEATProbeViewPanel;

	protected com.braderen.al.manager.BeaconPrimerMultiplexPanel itsBeaconOptPrimerManager;
	protected com.braderen.al.manager.TaqManPrimerMultiplexPanel itsTaqManOptPrimerManager;
	protected com.braderen.al.manager.AlternatePrimerAction itsAlphaOptPrimerManager;
	protected com.braderen.al.manager.FretAlternatePrimerPanel itsFRETOptPrimerManager;
	protected com.braderen.al.manager.TaqManPrimerPanel itsPamArrayOptPrimerManager;

	protected AssayPrimerPanel itsBeaconPrimerPanel;
	protected AssayPrimerPanel itsTQPrimerPanel;
	protected AssayPrimerPanel itsAlphaPrimerPanel;
	protected AssayPrimerPanel itsFRETPrimerPanel;
	protected AssayPrimerPanel itsPamArrayPrimerPanel;

	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsPamArrayAssayPnl;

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
		itsNEATManager = new com.braderen.neat.manager.NEATManager(this);
		itsCaptureProbeManager = new com.braderen.pp.captureprobe.manager.CaptureProbeManager(this);
		itsASPEManager = new com.braderen.pp.aspe.manager.ASPEManager(this);
		itsPPlexPrimerManager = new com.braderen.pp.primer.manager.PPlexPrimerManager(this);
		itsMultiplexManager = new com.braderen.pp.multiplexing.manager.MultiplexManager(this);
		itsPPlexMutationManager = new com.braderen.pp.mutation.manager.PPlexMutationManager(this);
		itsFlexTagManager = new com.braderen.pp.tags.manager.FlexTagManager(this);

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
		com.braderen.al.report.gui.AlignedSubSeqSelectionListener subTableListener = new com.braderen.al.report.gui.AlignedSubSeqSelectionListener (this);
		itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener
		(subTableListener);
		// The aligned sequence panel gets the all-sequence manager's table model and selection
		// model, the same pair the all-sequence view and status panels use.
		itsAlignedSeqPanel = new AlignedSeqPanel(itsSeqManager.getTableModel(),getALNFileColNames(), itsSeqManager.getSelectionModel(), false);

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
		com.braderen.al.report.gui.MultiplexSearchStatusSelectionListener multiplexListener = new com.braderen.al.report.gui.MultiplexSearchStatusSelectionListener (this);
		itsMultiplexSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(multiplexListener);			
		itsMultiplexSearchStatusTable = itsMultiplexSearchStatusPanel.getTable();
		itsMultiplexSetSeqPanel	= new MultiplexSetSeqPanel(itsMultiplexManager.getSetSeqModel(), getMultiplexSetSeqColNames());
		com.braderen.al.report.gui.MultiplexSetSeqSelectionListener muxSetListener = new com.braderen.al.report.gui.MultiplexSetSeqSelectionListener(this);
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
		itsNEATProbePanel = new NEATProbePanel(itsNEATManager.getTableModel(), this);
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
		com.braderen.al.report.gui.MLPAGroupSeqSelectionListener mlpaListener = new com.braderen.al.report.gui.MLPAGroupSeqSelectionListener (this);
		itsMLPAGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(mlpaListener);
		
		com.braderen.al.report.gui.MLPAGroupSubSeqSelectionListener mlpaGroupListener = new com.braderen.al.report.gui.MLPAGroupSubSeqSelectionListener (this);
		itsMLPAGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(mlpaGroupListener);
		
		itsPamArrayGroupSubSeqPanel = new PamArrayGroupSubSeqPanel(
				itsPamArrayManager.getGroupSubSeqModel(), getPamArrayGroupSearchStatusColNames(), itsPamArraySeqManager.getSelectionModel(), false);
		itsPamArrayGroupSeqPanel = new PamArrayGroupSeqPanel(itsPamArrayManager.getGroupSeqModel(), getALNFileColNames(), itsPamArraySeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.PamArrayGroupSeqSelectionListener pamArraySetListener = new com.braderen.al.report.gui.PamArrayGroupSeqSelectionListener (this);
		itsPamArrayGroupSeqPanel.getTable().getSelectionModel().addListSelectionListener(pamArraySetListener);
		com.braderen.al.report.gui.PamArrayGroupSubSeqSelectionListener pamArraySubListener = new com.braderen.al.report.gui.PamArrayGroupSubSeqSelectionListener (this);
		itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(pamArraySubListener);
		
		itsNEATSetSeqStatusPanel = new NEATSetSeqStatusPanel(itsNEATManager.getSetSeqModel(), getNEATSetSearchStatusPanel(), itsNEATSeqManager.getSelectionModel(), false);
		itsNEATSetStatusPanel = new NEATSetStatusPanel(itsNEATManager.getSetModel(), getALNFileColNames(), itsNEATSeqManager.getSelectionModel(), false);
		com.braderen.al.report.gui.NEATSetStatusSelectionListener neatSetListener =  new com.braderen.al.report.gui.NEATSetStatusSelectionListener(this);
		itsNEATSetStatusPanel.getTable().getSelectionModel().addListSelectionListener(neatSetListener);
		com.braderen.al.report.gui.NEATSetSeqStatusSelectionListener tabResultsListener = new com.braderen.al.report.gui.NEATSetSeqStatusSelectionListener(this);
		itsNEATSetSeqStatusPanel.getTable().getSelectionModel().addListSelectionListener(tabResultsListener);

		//MLPA:
		com.braderen.al.report.gui.TableMouseHandler tableMouseListener = new com.braderen.al.report.gui.TableMouseHandler(this);
		// One TableMouseHandler instance serves as both mouse and motion listener for every table
		// it is added to in this method.
		itsMLPAGroupSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsMLPAGroupSeqPanel.getTable().addMouseMotionListener(tableMouseListener);
		
		//PamArray:
		itsPamArrayGroupSeqPanel.getTable().addMouseListener(tableMouseListener);
		itsPamArrayGroupSeqPanel.getTable().addMouseMotionListener(tableMouseListener);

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
		itsMuxTaqManManager.setMuxStatusModel(muxStatusModel);
		itsMuxPanel = new MuxStatusPanel(itsMuxTaqManManager.getMuxStatusModel());

		// Each of the three mux tables takes the model getSelectionModel() returns at that point
		// and gets its own selection listener. The selection mode is set after the model is
		// installed because JTable applies it to whichever model it holds at that moment.
		itsListSelectionModel = getSelectionModel();
		itsListSelectionModel.addListSelectionListener(new com.braderen.al.report.gui.MuxStatusSelectionListener(this));
		itsMuxPanel.getTable().setSelectionModel(itsListSelectionModel);
		itsMuxPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		MuxSubStatusModel muxSubStatusModel = new MuxSubStatusModel(new Vector(), getMuxSubStatusColNames());
		itsMuxTaqManManager.setMuxSubStatusModel(muxSubStatusModel);
		itsMuxResultPanel = new MuxSubStatusPanel(itsMuxTaqManManager.getMuxSubStatusModel());
		itsResultListSelectionModel = getSelectionModel();
		itsResultListSelectionModel.addListSelectionListener(new com.braderen.al.report.gui.MuxResultSelectionListener(this));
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
		// The aligned sequence table uses its own motion listener instead of the shared handler.
		// The aligned sub-sequence table pairs AlignedSubSeqMouseListener for clicks with the
		// shared handler for motion.
		itsAlignedSeqPanel.getTable().addMouseMotionListener(new com.braderen.al.report.gui.AlignedSeqTableMotionListener(this));
		com.braderen.al.report.gui.AlignedSubSeqMouseListener blastLinkListener = new com.braderen.al.report.gui.AlignedSubSeqMouseListener(this);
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
		itsDesignOptCmbBox.addItemListener( new com.braderen.al.report.gui.DesignOptionItemListener(this));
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
	
}
