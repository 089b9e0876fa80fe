/*
 * Toggles the frame's sequence bases toolbar from the Bases Format menu item, then sets the item's
 * Checked or Close icon from the visibility now in effect.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class SeqBasesActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	SeqBasesActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsSeqBasesToolBar.setVisible(!ref.frame.itsSeqBasesToolBar.isVisible());
		
		if(ref.frame.itsSeqBasesToolBar.isVisible()) {
			ref.basesFormatMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.basesFormatMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// The seqBasesKey entry is updated in place and the whole map is saved. Toggling twice
		// therefore restores both the toolbar and the stored value.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.seqBasesKey);
		toolState.isToShow = ref.frame.itsSeqBasesToolBar.isVisible();
		
		ref.saveToolState();
	}

}
