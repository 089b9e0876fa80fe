/*
 * Gives toolbar buttons a hover effect: an etched border while the pointer is over an unselected
 * button, and an empty border once it leaves. Selected buttons keep whatever border they already
 * have, so hovering never disturbs their look.
 */
package com.braderen.al.report.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;

class ButtonBorderHoverListener extends MouseAdapter {
	final ALTopFrame frame;
	
	ButtonBorderHoverListener(ALTopFrame topFrame) {
		super();
		this.frame = topFrame;
	}
	
	public void mouseEntered(MouseEvent evt) {
		AbstractButton btn = (AbstractButton)evt.getSource();
		if (!isButtonSelected(btn)) 
			btn.setBorder(BorderFactory.createEtchedBorder());
	}
	public void mouseExited(MouseEvent evt) {
		AbstractButton btn = (AbstractButton)evt.getSource();
		if (!isButtonSelected(btn)) 
			btn.setBorder(BorderFactory.createEmptyBorder());
	}
	
	private boolean isButtonSelected(AbstractButton btn) {
		return btn.isSelected();
	}
}
