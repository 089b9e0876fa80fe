/*
 * Each time its menu item fires, this flips the visibility of the frame's export toolbar and sets
 * the item's icon from the resulting state.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class ExportActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	ExportActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsExportToolBar.setVisible(!ref.frame.itsExportToolBar.isVisible());
		
		if(ref.frame.itsExportToolBar.isVisible()) {
			ref.exportMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.exportMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// The map entry is changed in place and then the whole map is saved. This relies on an
		// entry stored under exportKey.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.exportKey);
		toolState.isToShow = ref.frame.itsExportToolBar.isVisible();
		
		ref.saveToolState();
	}

}
