/*
 * Builds the multiplex search dialog: it picks which parameters to start from, offers two search
 * types, and adds one lock checkbox per sequence number; checked sequences are collected when
 * apply runs and returned by getLockedList.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

/** Parameters of the TaqMan multiplex search; sequences can be locked so their assays are kept as they are. */
public class TaqManMuxSearchDlg extends SearchParamDlg
{
	private final List itsLocked = new ArrayList();

	public TaqManMuxSearchDlg(Component owner, int selectedCount, Object housekeeping, Object senseBases, Object antiSenseBases, Object types,
			List seqNums, Object taqManMap, Object primerPairMap, Object probeMap, Object senseRows, Object antiSenseRows, String help,
			String advancedHelp, int searchMode, boolean multiplex, Object loadedParams, Object minOptMax)
	{
		// Parameters passed in directly win; next a factory's current parameters when they belong
		// to a multiplex group (group number above 0); otherwise fresh ones for searchMode.
		super(owner, "TaqMan Multiplex Search (" + selectedCount + " sequences)", help,
				loadedParams instanceof TaqManSearchParameters p ? p
				: loadedParams instanceof com.braderen.common.taqman.data.TaqManParamsFactory f && f.getCurrParameter().getTaqManMuxParameter() != null
					&& f.getCurrParameter().getTaqManMuxParameter().getMuxGroupNo() > 0 ? f.getCurrParameter() // a set's own parameters, to search its sequences again
				: new TaqManSearchParameters(searchMode));
		addSearchTypes("Standard", "Locked sequences kept");
		// A null list adds no boxes.
		for (Object seq : seqNums == null ? List.of() : seqNums)
		{
			JCheckBox lock = addCheck("Lock " + seq, false);
			// Each callback checks its own box when apply runs, not at construction, and adds that
			// box's sequence.
			onApply(() -> { if (lock.isSelected()) itsLocked.add(seq); });
		}
	}

	public List getLockedList() { return itsLocked; }
}
