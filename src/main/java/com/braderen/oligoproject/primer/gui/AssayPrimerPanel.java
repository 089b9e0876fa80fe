package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** The primer pairs found for the probes of an assay (beacon, TaqMan, FRET, AlphaScreen, PAM array). */
public class AssayPrimerPanel extends ResultTablePanel
{
	public AssayPrimerPanel(TableModel model) { super(model); }
}
