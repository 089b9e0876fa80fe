/*
 * Hides the frame's analysis toolbar if it is shown, and shows it if hidden. The menu item's icon
 * then switches to Checked or Close to match.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class AnalysisActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	AnalysisActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsAnalysisToolBar.setVisible(!ref.frame.itsAnalysisToolBar.isVisible());
		
		if(ref.frame.itsAnalysisToolBar.isVisible()) {
			ref.analysisMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.analysisMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// Stores the new visibility in the shared map entry, then rewrites the state file. An
		// entry must already exist under analysisKey.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.analysisKey);
		toolState.isToShow = ref.frame.itsAnalysisToolBar.isVisible();
		
		ref.saveToolState();
	}

}
