/*
 * Reverses the visibility of the frame's help toolbar when its menu item is chosen. The icon is
 * read back from the toolbar, so it always shows the state actually reached.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class HelpActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	HelpActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsHelpToolBar.setVisible(!ref.frame.itsHelpToolBar.isVisible());
		
		if(ref.frame.itsHelpToolBar.isVisible()) {
			ref.helpMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.helpMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// Records that visibility in the helpKey entry of the shared map and persists the map, so
		// the choice holds on the next start.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.helpKey);
		toolState.isToShow = ref.frame.itsHelpToolBar.isVisible();
		
		ref.saveToolState();
	}

}
