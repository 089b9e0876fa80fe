package com.braderen.al.report.gui;

/**
 * Runs the searches on aligned sequences that the taxa, species and multiplex TaqMan actions of the
 * main window select: each mode is handed to the design manager of the current application mode.
 */
class ALTopLevelDirector
{
    // Taxa, species and cross-species searches and evaluations take the managers' types 0, 1 and 2.
    static final int TAXA_SEARCH_MODE = 0;
    static final int SPECIES_SEARCH_MODE = 1;
    static final int CROSS_SPECIES_SEARCH_MODE = 2;
    static final int TAXA_CROSS_EVALUATION_MODE = 3;
    static final int SPECIES_EVALUATION_MODE = 4;
    static final int PWM_TAQMAN_MODE = 5;
    static final int MENU_BAR_ACTION_TAQ_MODE = 6;

    private final ALTopFrame itsFrame;

    ALTopLevelDirector(ALTopFrame aFrame)
    {
        itsFrame = aFrame;
    }

    void configureMode(int aMode)
    {
        // The multiplex TaqMan set search runs on the set's sequences when the Multiplex tab shows (its sequences panel),
        // else it makes a new set of the sequences selected in the status table; the menu bar's search always does that.
        if (aMode == PWM_TAQMAN_MODE || aMode == MENU_BAR_ACTION_TAQ_MODE)
        {
            javax.swing.JTabbedPane tabs = itsFrame.getSeqInfoTabPane();
            boolean fromSetSequences = aMode == PWM_TAQMAN_MODE
                    && tabs.getSelectedIndex() == tabs.indexOfTab(com.braderen.oligoproject.MenuBundle.getValue("MULT_TAB"));
            if (!fromSetSequences)
                itsFrame.itsSelectedSeqInfoList = itsFrame.getSelectedSeqInfo(); // the sequences the new set is made of
            itsFrame.itsMuxTaqManManager.runMuxSearch(fromSetSequences);
            return;
        }
        boolean evaluate = aMode == TAXA_CROSS_EVALUATION_MODE || aMode == SPECIES_EVALUATION_MODE;
        int type = aMode == TAXA_CROSS_EVALUATION_MODE ? 0 : aMode == SPECIES_EVALUATION_MODE ? 1 : aMode;
        switch (itsFrame.getApp().getAppMode())
        {
            case 0:
                if (evaluate) itsFrame.itsBeaconManager.runBeaconEvalSearch(type);
                else itsFrame.itsBeaconManager.runBeaconSearch(type);
                break;
            case 1:
                if (evaluate) itsFrame.itsTaqManManager.evaluateTaxaTaqMan(type);
                else itsFrame.itsTaqManManager.searchTaxaTaqMan(type);
                break;
            case 5:
                if (evaluate) itsFrame.itsSYBRGreenManager.runSybrGreenEvaluation(type);
                else itsFrame.itsSYBRGreenManager.runSybrGreenMsaSearch(type);
                break;
            case 108:
                if (evaluate) itsFrame.itsCaptureProbeManager.evaluateAlignedCaptureProbes(type);
                else itsFrame.itsCaptureProbeManager.searchAlignedCaptureProbes(type);
                break;
            default:
                itsFrame.itsProbeManager.runMSAProbeSearch(type);
                break;
        }
    }
}
