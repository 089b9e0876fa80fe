package com.braderen.mlpa.gui;

import com.braderen.mlpa.manager.MLPAManager;

/** Columns of the MLPA alternate probe table; it has the layout of the MLPA probe table. */
public class MLPAAlternateManager {
	public static final int SEQ_ID_COLUMN = MLPAManager.SEQ_ID_COL;
}
