/*
 * Flips the frame's print toolbar between shown and hidden when its menu item is chosen, then sets
 * the item icon to Checked or Close.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class PrintActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	PrintActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsPrintToolBar.setVisible(!ref.frame.itsPrintToolBar.isVisible());
		
		if(ref.frame.itsPrintToolBar.isVisible()) {
			ref.printMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.printMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	
		
		// Copies the toolbar's visibility into the printKey entry and saves the whole map to the
		// state file. The entry must already be present.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.printKey);
		toolState.isToShow = ref.frame.itsPrintToolBar.isVisible();
		
		ref.saveToolState();
	}

}
