/*
 * File chooser filter that lists folders and files whose names end in .rnaml, and names itself as
 * RNAML files.
 */
package com.braderen.al.manager;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class RnamlFileFilter extends FileFilter {

    final TemplateStructAction owner;


    public RnamlFileFilter(TemplateStructAction aOwner) {
        owner = aOwner;
    }

    // Accept all directories and RNAML files.
    @Override
    public boolean accept(File f) {
	// The name is lower-cased first, so PAIR.RNAML passes too.
	if ((f.getName().toLowerCase().endsWith(".rnaml")) || f.isDirectory()) {
	    return true;
	}

	return false;
    }

    @Override
    public String getDescription() {
	return "RNAML files (*.rnaml)";
    }

}
