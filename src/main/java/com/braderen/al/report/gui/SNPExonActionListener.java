/*
 * Shows or hides the frame's BLAST/SNP/EXON toolbar, whichever it is not currently doing, when its
 * menu item fires. The item's icon tracks the result.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

class SNPExonActionListener implements ActionListener {
	
	final ToolBarMenuManager ref;
	
	SNPExonActionListener(ToolBarMenuManager toolMenuManager){
		this.ref = toolMenuManager;
	}
	
	public void actionPerformed(ActionEvent evt) {
		
		ref.frame.itsSNPExonToolBar.setVisible(!ref.frame.itsSNPExonToolBar.isVisible());
		
		if(ref.frame.itsSNPExonToolBar.isVisible()) {
			ref.snpExonMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Checked.gif")));
		} else {
			ref.snpExonMenuItem.setIcon(new  ImageIcon(ref.classLoader.getResource("images/Close.gif")));
		}	 
		
		// Writes the new visibility into the snpExonKey entry of the shared map. It then has the
		// manager serialize the map, replacing the previous file.
		ToolState toolState = (ToolState)ref.stateMap.get(ref.snpExonKey);
		toolState.isToShow = ref.frame.itsSNPExonToolBar.isVisible();
		
		ref.saveToolState();
	}

}
