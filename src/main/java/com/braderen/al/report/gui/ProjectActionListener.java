/*
 * Reverses the visibility of the frame's project toolbar each time its menu item fires, then gives
 * the item a Checked or Close icon.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class ProjectActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	ProjectActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsProjectToolBar.setVisible(!ref.frame.itsProjectToolBar.isVisible());
		
		if(ref.frame.itsProjectToolBar.isVisible()) {
			ref.projectMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.projectMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// Updates the shared ToolState for projectKey and rewrites the state file, so the toolbar
		// reopens in the same state. A missing entry fails here.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.projectKey);
		toolState.isToShow = ref.frame.itsProjectToolBar.isVisible();
		
		ref.saveToolState();
	}

}
