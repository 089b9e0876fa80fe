package com.braderen.al.report.gui;
import com.braderen.xml.ALMSGBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Top frame that adds an analysis toolbar whose buttons depend on the application mode and on
 * which sequence tab is selected.
 */
public class ALTopFrame extends TopFrame
{

    private Action itsProbeSearchAction;
    private Action itsSpliceVProbeSearchAction;

    Action itsMuxStdPrimerAction;
    protected Action itsAddManualPrimerAction;
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsBeaconJunctionSearchAction;

    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;

    protected Action itsTaqManSearchAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsFRETSearchAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;

    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;

    protected Action itsNEATMultiplexProbeAction;

    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;

    protected Action itsNEATProbeSearchAction;
    protected Action itsMuxTaqManSearchAction;

    protected Action itsPPlexPrimerSearchAction;
    protected Action itsCaptureProbeSearchAction;
    protected Action itsASPESearchAction;
    protected Action itsEvaluatePrimerAction;
    protected Action itsEvalASPEAction;
    protected Action itsEvaluateCaptureProbeAction;

    protected Action itsTaxaDetectionAction;
    protected Action itsSpeciesDetectionAction;

    protected Action itsTaxaEvalAction;
    protected Action itsSpeciesEvalAction;
    protected Action itsAddFlexTagAction;

    /**
     * Public and replaced on every call to createAnalisysToolBar, so a reference taken earlier
     * keeps pointing to the older toolbar.
     */
    public JToolBar itsAnalysisToolBar;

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
}
