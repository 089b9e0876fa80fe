package com.braderen.oligoproject.primer.search;

import java.sql.ResultSet;
import java.util.Vector;

/** Access to the stored primer pairs of one assay type (beacon, FRET, TaqMan ...) as the primer result tabs read them. */
public interface PrimerData
{
	/** Number of the pair chosen for the sequence. */
	int getCheckedPairNo(int seqNo);

	/** All primer pairs found for the sequence. */
	ResultSet getPrimerPairs(int seqNo);

	/** The table rows of the chosen pair of the sequence. */
	Vector getResultRows(int seqNo);
}
