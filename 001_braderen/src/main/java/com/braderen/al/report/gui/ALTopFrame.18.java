package com.braderen.al.report.gui;

import com.braderen.al.manager.AlphaProbeManager;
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
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.msa.gui.SequencesView;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexMutantPanel;
import com.braderen.pp.general.gui.PPlexSnpPanel;
import com.braderen.pp.mutation.search.MutationManager;
import com.braderen.pp.primer.actions.PPlexPrimerActions;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import javax.swing.JButton;

public class ALTopFrame extends TopFrame
{
  protected CombinedOligoTablePanel itsOligoTblPanel;
  ProbeManager itsProbeManager;
  protected TaqManResultController itsTaqManManager;
  protected BeaconResultManager itsBeaconManager;
  protected FRETResultActions itsFRETManager;
  protected SybrGreenPrimerController itsSYBRGreenManager;
  protected AlphaProbeManager itsAlphaProbeManager;
  protected PamArrayAlternateManager itsPamArrayManager;
  protected NEATResultsPanel itsNEATManager;
  CaptureProbeActions itsCaptureProbeManager;
  protected PPlexPrimerActions itsPPlexPrimerManager;
  MutationManager itsPPlexMutationManager;
  protected PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
  private PrimerPanel itsPPlexPrimerPanel;
  protected PPlexMutantPanel itsPPlexMutantPanel;
  protected PPlexSnpPanel itsPPlexSNPPanel;
  private SYBRGreenPrimerPanel itsSYBRPanel;
  protected BlastPanel itsBlastPanel;
  protected ProbePanel itsProbePanel;
  protected BeaconPrimerMultiplexPanel itsBeaconOptPrimerManager;
  protected TaqManPrimerMultiplexPanel itsTaqManOptPrimerManager;
  protected FretAlternatePrimerPanel itsFRETOptPrimerManager;
  protected TaqManPrimerPanel itsPamArrayOptPrimerManager;
  protected AssayPanel itsBeaconAssayPnl;
  protected AssayPanel itsTaqManAssayPnl;
  protected AssayPanel itsFRETAssayPnl;
  protected AssayPanel itsAlphaAssayPnl;
  protected AssayPanel itsPamArrayAssayPnl;
  public SequencesView itsSequencesView;
  MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
  private MutantBlastPanel itsMutantBlastPanel;
  private RulerPanel itsSeqRuler;
  JButton itsViewButton;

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
}
