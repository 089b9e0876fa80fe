package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;

/* Assay view of the TaqMan mode: the alternate assay button stands for the TaqMan assays of the sequence. */
public class TaqManAssayPanel extends AssayPanel
{
    public TaqManAssayPanel(ResultTablePanel aPrimerPanel, ResultTablePanel aProbePanel)
    {
        super(aPrimerPanel, aProbePanel);
        itsAltAssayBtn.setVisible(true);
        itsAltProbeBtn.setToolTipText("Alternate TaqMan probes");
        itsAltAssayBtn.setToolTipText("Alternate TaqMan assays");
    }
}
