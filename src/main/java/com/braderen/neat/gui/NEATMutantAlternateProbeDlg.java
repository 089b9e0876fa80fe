/*
 * Limits the alternate probe dialog to pairs designed for the same mutation as the currently
 * selected pair.
 */
package com.braderen.neat.gui;

import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.DefaultTableModel;

/** Alternate probe pairs of one mutation: the pairs designed for the same mutation as the selected pair. */
public class NEATMutantAlternateProbeDlg extends NEATAlternateProbeDlg {

	public NEATMutantAlternateProbeDlg(TopFrame parent, String title, DefaultTableModel model, String helpFile,
			String helpIndex, boolean modal, NEATResultsPanel controller, int selectedPairNo) {
		// The column count is read before the parent adds PAIRNO, so only that hidden pair column
		// is removed from view.
		super(parent, title, model, controller, helpFile, helpIndex, modal, model.getColumnCount(), 2, selectedPairNo);
	}

	/**
	 * Runs inside the parent constructor, after itsSelectedPairNo has been assigned. If several
	 * pairs match, the last one's mutation number is used. If none matches, the number stays -1
	 * and only pairs whose mutation number is -1 are kept.
	 */
	protected List pairsToShow(List pairs) {
		int mutationNo = -1;
		for (Object o : pairs) {
			if (((NEATProbePair) o).getPairNo() == itsSelectedPairNo) mutationNo = ((NEATProbePair) o).getMutationNo();
		}
		List result = new ArrayList();
		for (Object o : pairs) {
			if (((NEATProbePair) o).getMutationNo() == mutationNo) result.add(o);
		}
		return result;
	}
}
