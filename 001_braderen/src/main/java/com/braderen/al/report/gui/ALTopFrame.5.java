package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.pp.PPMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Top frame for the AL report window. It extends TopFrame with one Action per menu, toolbar or
 * popup entry for each assay mode: beacon, TaqMan, FRET, SYBR Green, AlphaScreen, MLPA, NEAT,
 * PamArray and PP. Actions are kept per mode even when labels match, so each mode's items can be
 * enabled on their own.
 */
public class ALTopFrame extends TopFrame {

	/**
	 * This field is read only once, when itsAmbiguousAction is built, and becomes that action's
	 * name. Changing the field afterwards does not rename the action or the radio button bound to
	 * it.
	 */
	String AMBIGUOUS_BASES = "Degenerate Bases";

	/**
	 * Private actions can be reached only from within this class. The protected ones are open to
	 * subclasses that lay out menus and toolbars.
	 */
	private Action itsEBIHomeAction;
	private Action itsRepeatMaskHomeAction;
	private Action itsStrandAction;
	private Action itsBaseGroupAction;
	protected Action itsPageSetupAction;
	protected Action itsOpenRptAction;
	protected Action itsLoadPropertiesAction;
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsMicroPrintAction;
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
	private Action itsProbeSearchAction,itsSpliceVProbeSearchAction;
	Action itsMuxStdPrimerAction;
	Action itsMuxStdProbeAction;
	protected Action itsViewSeqPaneAction;
	protected Action itsReportAction;
	protected Action itsOverLookSnpAction;

	protected Action itsExportAction;
	protected Action itsExportAlignmentActionALN;
	protected Action itsExportAlignmentActionHTML;

	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction;

	//context menu items
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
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
	protected Action itsAddManualBeaconAction;
	protected Action itsCopyBeacon;
	protected Action itsBeaconStructAction;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;

	//junction searches
	protected Action itsBeaconJunctionSearchAction;
	protected Action itsProbeJunctionSearchAction;
	protected Action itsTaqManJunctionSearchAction;
	protected Action itsSYBRJunctionSearchAction;
	protected Action itsFRETJunctionSearchAction;

	//for taqman search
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

	//FRET actions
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

	//modes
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

	//MLPA
	protected Action itsMLPAPrintAction;
	protected Action itsMLPAPrintPreviewAction;
	protected Action itsMLPAPrintPreferencesAction;
	protected Action itsMLPAExportAction;
	protected Action itsMLPAImportTagAction;
	protected Action itsAddMutationAction;
	protected Action itsDeleteMutationAction;
	protected Action itsMLPAProbeSearchAction;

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
		itsAmbiguousAction = new AbstractAction(AMBIGUOUS_BASES,
				new ImageIcon(" ")) {
			public void actionPerformed(ActionEvent ae) {
				ambiguousAction(ae);
			}
		};

		// The empty name means any button or menu item built from this action shows no text unless
		// the component sets its own. The same holds for itsStrandAction and itsOverLookSnpAction.
		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent ae) {
				baseGroupAction(ae);
			}
		};

		itsStrandAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent ae) {
				strandAction(ae);
			}
		};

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
			// The flag is set before the call so that evaluateASPEAction already runs in ASPE
			// mode. Nothing in this method sets it back to false, so it stays true after the first
			// click.
			public void actionPerformed(ActionEvent anEvent) {
				itsASPEMode = true;
				evaluateASPEAction(anEvent);
			}
		};

		// Unlike itsEvalASPEAction, this leaves itsASPEMode as it is. evaluateASPEProbeAction sees
		// whatever value an earlier action left behind.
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
		itsOpenRptAction = new AbstractAction(
				"Open Report ...",
				new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
			// Goes through the captured frame reference instead of an unqualified call. Both reach
			// the same ALTopFrame method.
			public void actionPerformed(ActionEvent anEvent) {
				frame.openRptActionPerformed(anEvent);
			}
		};

		//Setup Page Menu Item
		itsPageSetupAction = new AbstractAction(
				ALMenuBundle.getValue("PAGE_SETUP"),
				new ImageIcon(itsImageLoader.getResource("images/PageSetup.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				pageSetupActionPerformed();
			}
		};

		//for taking input for properties file path
		itsLoadPropertiesAction = new AbstractAction(
				"Open Properties File",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				loadPropertiesActionPerformed(anEvent);
			}
		};

		itsViewSeqPaneAction = new AbstractAction(
				ALMenuBundle.getValue("VIEW_SEQ_PANE"),
				new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				viewSeqPaneActionPerformed(anEvent);
			}
		};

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
		itsMLPAExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_MLPA"),
				new ImageIcon(itsImageLoader.getResource("images/MLPAProberSearchExp.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaExportActionPerformed(anEvent);
			}
		};

		//Print MLPA
		itsMLPAPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaPrintActionPerformed(anEvent);
			}
		};
		//Print Preview for MLPA
		itsMLPAPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				mlpaPrintPreviewActionPerformed(anEvent);
			}
		};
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

		itsMLPAShowErrorBtnAction = new AbstractAction("Error Results...",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsNEATShowErrorBtnAction = new AbstractAction("Error Results...",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsNEATExportAction = new AbstractAction(
				MenuBundle.getValue("EXPORT_NEAT"),
				new ImageIcon(itsImageLoader.getResource("images/NEATExport.gif")))
		{
			public void actionPerformed(ActionEvent ae) {
				mlpaNeatExportAction(ae);
			}
		};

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

		itsSelectAllSetAction = new AbstractAction(
				"Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				selectAllSetActionPerformed(anEvent);
			}
		};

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

		itsNEATProbeSearchAction = new AbstractAction(
				MenuBundle.getValue("NEAT_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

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
			}
		};

		itsCaptureProbeSearchAction = new AbstractAction(
				MenuBundle.getValue("CAPTURE_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsASPESearchAction = new AbstractAction(
				MenuBundle.getValue("ASPE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/ASPE.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPPlexPrimerExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PRIMER"),
				new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsCaptureProbeExportAction = new AbstractAction(
				MenuBundle.getValue("CAPTURE_PROBE_EXPORT"),
				new ImageIcon(itsImageLoader.getResource("images/CaptureProbeExport.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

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
			}
		};

		itsPPlexMuxErrorSetAction = new AbstractAction(
				PPMenuBundle.getValue("Error_Set_Btn_Lbl"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCaptureProbeSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		//For Multiplexing
		itsAltPPMuxSetAction = new AbstractAction(
				PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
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
			}
		};

		itsTaqManJunctionSearchAction = new AbstractAction(
				MenuBundle.getValue("JUNCTION_PRIMER_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		//Manual Taqman Search
		itsManualTaqManAction = new AbstractAction(
				MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsManualTaqManMGBAction = new AbstractAction(
				MenuBundle.getValue("MGB_MANUAL_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/AddMGBTaq.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsCopyTaqManAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_TAQMAN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAltAssaysAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAltTaqManAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/TaqmanEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsTaqManMuxExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_MUX_TAQMAN"),
				new ImageIcon(itsImageLoader.getResource("images/ExportSet.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsMultiplexTaqAction = new AbstractAction(
				ALMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/MuxTaqman.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		//AlphaScreen
		itsAlphaProbeSearchAction = new AbstractAction(
				ALMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/AlphaProbe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsCopyAlphaProbeAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAltAlphaProbeAction = new AbstractAction(
				ALMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAlphaProbeSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAlphaProbeExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"),
				new ImageIcon(itsImageLoader.getResource("images/AlphaProbeEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		//FRET
		itsFRETSearchAction = new AbstractAction(
				ALMenuBundle.getValue("FRET_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/Fret.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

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
			}
		};

		itsCopyFRETAction = new AbstractAction(
				ALMenuBundle.getValue("COPY_FRET"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAltFRETAction = new AbstractAction(
				ALMenuBundle.getValue("ALT_FRET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsFRETSecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsFRETExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_FRET"),
				new ImageIcon(itsImageLoader.getResource("images/FRETEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsFRETMultiplexAction = new AbstractAction(
				ALMenuBundle.getValue("FRET_MUX_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/FRETMux.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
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
		itsPPairBlastAction = new AbstractAction(MenuBundle.getValue("PPAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				primerBlastActionPerformed(anEvent);
			}
		};

		itsAmpliconBlastAction = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				primerBlastActionPerformed(anEvent);
			}
		};

		// The generic probe blast and the TaqMan probe blast both go to the complete-sequence
		// blast handler that itsAdvanceBlastAction uses. Beacon and FRET probes have their own
		// handlers.
		itsProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				advanceBlastButtonAction(anEvent);
			}
		};

		itsBeaconProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				beaconProbeBlastActionPerformed(anEvent);
			}
		};

		itsTaqManProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				advanceBlastButtonAction(anEvent);
			}
		};

		itsFRETProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				fretProbeBlastActionPerformed(anEvent);
			}
		};

		itsCrossHomologyAction = new AbstractAction(ALMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL"),
				new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				evaluateCrossHomolgyAction(anEvent);
			}
		};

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
			}
		};

		itsExportAlignmentActionHTML = new AbstractAction(MsaMessages.getString("HTML_ALIGNMENT"),
				new ImageIcon(itsImageLoader.getResource("images/ExportAllignmentOligo.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsLoadLocalALNAction = new AbstractAction( (MsaMessages.getString( "ALN_SEQUENCE" )),
				new ImageIcon(itsImageLoader.getResource("images/AddAlign.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				loadLocalALNAction(anEvent);
			}
		};

		itsPerformAlignmentAction = new AbstractAction( (MsaMessages.getString("ALIGN") ),
				new ImageIcon(itsImageLoader.getResource("images/Align.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
				doAlignment(anEvent);
			}
		};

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

		itsAlternateMinSetAction = new AbstractAction(MsaMessages.getString( "ALTERNATE" ))
		{
			public void actionPerformed(ActionEvent e) {
			}
		};
		// An Action's enabled state is shared by every component built from it. This one call sets
		// it for all of them at once.
		itsAlternateMinSetAction.setEnabled(true);

		itsProbeExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PROBE"),
				new ImageIcon(itsImageLoader.getResource("images/ExpProbeEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPrimerExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PRIMER"),
				new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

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

		itsEBIHomeAction = new AbstractAction(
				"EBI Home",
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsRepeatMaskHomeAction = new AbstractAction(
				"Repeat Masker Home",
				new ImageIcon(""))
		{
			public void actionPerformed(ActionEvent e) {
			}
		};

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
			}
		};

		itsTaqManMuxProbeAllStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManMuxProbeCopyAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(
				MenuBundle.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManCopyAllBasesAction = new AbstractAction(
				MenuBundle.getValue("POPUP_COPYALL_BASES")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsTaqManExportToFileAction = new AbstractAction(
				MenuBundle.getValue("EXPORT_MUX_RESULTS_TO_FILE")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		//Tool Bar
		itsDeleteSetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SET"),
				new ImageIcon(itsImageLoader.getResource("images/DeleteSet.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsMultiplexingAction = new AbstractAction(
				MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"),
				new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsNEATMultiplexProbeAction = new AbstractAction(
				MenuBundle.getValue("NEAT_MULTIPLEXING_OPTION"),
				new ImageIcon(itsImageLoader.getResource("images/NEATMultiplex.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		//PamArray
		itsPamArrayExportAction = new AbstractAction(
				ALMenuBundle.getValue("EXPORT_PAMARRAY"),
				new ImageIcon(itsImageLoader.getResource("images/ExportPamArrayDProbes.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPamArrayProbeSearchAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPamArraymRNAProbeSearchAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH"),
				new ImageIcon(itsImageLoader.getResource("images/PamArrayRProbes.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPamArrayMultiplexProbeAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PROBES"),
				new ImageIcon(itsImageLoader.getResource("images/MuxPamArrayProbe.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsPamArrayMultiplexPrimerAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PRIMERS"),
				new ImageIcon(itsImageLoader.getResource("images/MuxPamArrayPrimer.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsAllPamArrayProbesAction = new AbstractAction(
				ALMenuBundle.getValue("ALL_PROBES_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsAllPamArraySetAction = new AbstractAction(
				ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsPamArraySecStructAction = new AbstractAction(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsPamArrayProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"),
				new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsPamArrayShowErrorBtnAction = new AbstractAction("Error Results",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsSelectAllPamArrayAction = new AbstractAction(
				"Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		itsDeletePamArraySetAction = new AbstractAction(
				MenuBundle.getValue("DELETE_SETS"),
				new ImageIcon(itsImageLoader.getResource("images/Delete.gif"))) {
			public void actionPerformed(ActionEvent anEvent) {
			}
		};

		//RT Primer
		itsCopyRTPrimer = new AbstractAction(
				MenuBundle.getValue("POPUP_RT_PRIMER"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsRTPrimer = new AbstractAction(
				MenuBundle.getValue("EDIT_COPY_RT_PRIMER"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayProbe1ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayProbe2ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayAmpliconActionForSet = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayAllProbeActionForSet = new AbstractAction(
				"All Probes",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsCopyPamArrayProbe1 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayProbe2 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayAmpliconAction = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent ae) {
			}
		};

		itsCopyPamArrayAllProbeAction = new AbstractAction(
				"All Probes",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
	}
}
