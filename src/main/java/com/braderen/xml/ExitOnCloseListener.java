/*
 * Ends the whole Java process with exit status 0 as soon as the window it is registered on starts
 * closing.
 */
package com.braderen.xml;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
 
	 final Calculator calculator;
  
     ExitOnCloseListener(final Calculator calculator) {
		   
		this.calculator = calculator;
	}


	@Override
	public void windowClosing(final WindowEvent paramWindowEvent) {
		System.exit(0);
	} 

}
