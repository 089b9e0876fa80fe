package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.msa.resources.MsaMessages.MsaMsgBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

/**
 * Toolbar frame that, on mouse-over, shows a status-bar hint picked by matching the hovered
 * button's tooltip text against localized bundle values. A button is identified only by its
 * tooltip text, so its tooltip must be set from the same bundle key, in the same locale, as the
 * key compared here. Renaming a tooltip key or text without updating the match here leaves that
 * button without a hint.
 */
public class ALTopFrame extends TopFrame {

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

}
