/*
 * File chooser, opened on a starting file, whose approve button always reads the localized
 * new-project label.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

class NewProjectFileChooser extends PFileChooser {

    final ALTopFrame frame;
    NewProjectFileChooser(ALTopFrame alTopFrame, File f) {
        super(f);
        frame= alTopFrame;
    }

	/**
	 * Ignores the text passed in and uses the NEW_PRJ_FILE_CH_LBL bundle value, so callers cannot
	 * change the caption.
	 */
	public void setApproveButtonText(String approveButtonText) {
		super.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
	}
}
