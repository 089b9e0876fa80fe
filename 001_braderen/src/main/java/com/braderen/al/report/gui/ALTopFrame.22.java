package com.braderen.al.report.gui;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.manager.ProbeManager;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Main window variant whose tab set changes with the selected assay type and with whether the
 * aligned-sequences view is showing.
 */
public class ALTopFrame extends TopFrame
{
	JButton itsViewExonBtn;
	String FEATURE_INFO_STR = "Exon Information";
	protected CombinedOligoTablePanel itsOligoTblPanel;
	ProbeManager itsProbeManager;
	protected Action itsCopyBeacon;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	protected Action itsMultiplexBeaconAction;
	protected Action itsCopyTaqManAction;
	protected Action itsAltAssaysAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsMultiplexTaqAction;
	protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
	private PrimerPanel itsPPlexPrimerPanel;
	protected JPanel itsPPlexMutationPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected ProbePanel itsProbePanel;
	protected PrimerPanel itsPrimerPanel;
	protected MLPAProbeView itsMLPAProbeViewPanel;
	protected PamArrayProbeView itsPamArrayProbeViewPanel;
	protected NEATProbeView itsNEATProbeViewPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsPamArrayAssayPnl;
	protected Action itsTaxaDetectionAction;
	protected Action itsSpeciesDetectionAction;
	protected Action itsCrossSpeciesDetectionAction;
	protected Action itsTaxaEvalAction;
	protected Action itsSpeciesEvalAction;
	private Action itsAllProbesAction;
	private Action itsProbeStructAction;
	private JPanel itsCombinedPanel;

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

	
}
