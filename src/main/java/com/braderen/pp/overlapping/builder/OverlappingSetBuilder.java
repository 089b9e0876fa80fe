package com.braderen.pp.overlapping.builder;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.multiplexdb.MultiplexDao;
import com.braderen.pp.multiplexing.master.SequenceGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Finds, for the sequences of one multiplex set, the other multiplex sets that use them too. Each
 * result row holds: row number, accession, name and type of the other set. prepare() reads the
 * stored master sets, build() makes the rows, getRows() returns them.
 */
public class OverlappingSetBuilder {
	private final TopFrame itsFrame;
	private final SequenceGroup itsGroup;
	private final Map itsOtherSets = new LinkedHashMap();
	private final List itsRows = new ArrayList();

	public OverlappingSetBuilder(TopFrame frame, SequenceGroup group) {
		itsFrame = frame;
		itsGroup = group;
	}

	/** Reads the stored master sets other than the group's own: number to [name, type]. */
	public void prepare() {
		itsOtherSets.clear();
		Vector sets = new MultiplexDao().getMasterSets();
		for (int i = 0; i < sets.size(); i++) {
			Vector row = (Vector) sets.get(i);
			Integer mSetNo = (Integer) row.get(4);
			if (mSetNo.intValue() != itsGroup.getNumber() && !itsOtherSets.containsKey(mSetNo))
				itsOtherSets.put(mSetNo, new Object[] { row.get(0), row.get(1) });
		}
	}

	/** One row per sequence of the group and other master set that holds it. */
	public void build() {
		itsRows.clear();
		MultiplexDao dao = new MultiplexDao();
		List seqs = itsGroup.getSeqList();
		for (int i = 0; i < seqs.size(); i++) {
			int seqNo = ((Integer) seqs.get(i)).intValue();
			String accession = null;
			for (Object key : itsOtherSets.keySet()) {
				if (!AppData.getSequenceHandler().hasOverlap(((Integer) key).intValue(), seqNo)) continue;
				if (accession == null) accession = dao.getAccession(seqNo);
				Object[] set = (Object[]) itsOtherSets.get(key);
				Vector row = new Vector();
				row.add(Integer.valueOf(itsRows.size() + 1));
				row.add(accession);
				row.add(set[0]);
				row.add(set[1]);
				itsRows.add(row);
			}
		}
	}

	public List getRows() {
		return itsRows;
	}
}
