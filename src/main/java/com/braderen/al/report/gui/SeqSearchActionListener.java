/*
 * Flips the frame's find-and-delete toolbar when the Find & Delete menu item fires. The item's
 * icon is set from the visibility that results.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class SeqSearchActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	SeqSearchActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsSeqSearchDeleteToolBar.setVisible(!ref.frame.itsSeqSearchDeleteToolBar.isVisible());
		
		if(ref.frame.itsSeqSearchDeleteToolBar.isVisible()) {
			ref.findDeleteMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.findDeleteMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// The item label differs from its key, so the map entry is found through seqSearchKey. It
		// is updated and then persisted with the rest of the map.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.seqSearchKey);
		toolState.isToShow = ref.frame.itsSeqSearchDeleteToolBar.isVisible();
		
		ref.saveToolState();
	}

}
