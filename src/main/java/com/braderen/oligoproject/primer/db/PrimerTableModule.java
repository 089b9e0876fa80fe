package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;

import java.util.List;
import java.util.Vector;

/**
 * The primer pairs a BLAST query field names: those of the multiplex mode (PPLEXPRIMERPROPERTIES,
 * by master set, set, feature and pair number) and the pairs of a design mode's primer table.
 */
public class PrimerTableModule extends PrimerDb
{
    public PrimerTableModule()
    {
        queryGroup = "PPLEXPRIMERPROPERTIES";
    }

    private static PrimerPair first(List pairs) { return pairs.isEmpty() ? new PrimerPair() : (PrimerPair) pairs.get(0); }

    /** The sequence's pair with that number (any set). */
    public PrimerPair getPrimerPair(int seqNo, int pairNo) { return first(pairsWhere("SEQNO = ? AND PRIMERPAIRNO = ?", seqNo, pairNo)); }

    /** The sequence's pairs in the master set's set with that number (-1: all). */
    public Vector getPrimerPairs(int mSetNo, int setNo, int seqNo, int pairNo)
    {
        return pairsWhere("MSETNO = ? AND SETNO = ? AND SEQNO = ? AND (? = -1 OR PRIMERPAIRNO = ?)", mSetNo, setNo, seqNo, pairNo, pairNo);
    }

    /** The pair of the sequence's feature in the master set with that number. */
    public PrimerPair findPrimerPair(int mSetNo, int seqNo, int featureNo, int pairNo)
    {
        return first(pairsWhere("MSETNO = ? AND SEQNO = ? AND FEATURENO = ? AND PRIMERPAIRNO = ?", mSetNo, seqNo, featureNo, pairNo));
    }

    public String getRangeValue(int seqNo, int tableId, int rowIndex, int fieldId, int endFieldId) { return AppData.getBlastFieldDao().getRangeValue(seqNo, tableId, rowIndex, fieldId, endFieldId); }

    private static PrimerDb table(int mode)
    {
        switch (mode)
        {
            case 0: return AppData.getBeaconPrimerDao();
            case 1: return AppData.getTaqmanPrimerDao();
            case 2: return AppData.getExpPrimerDao();
            case 4: return AppData.getFretPrimerDao();
            default: return AppData.getSybrGreenPrimerDao();
        }
    }

    /** The pair with that number (the checked one below 1) of the sequence in the primer table of the design mode. */
    public PrimerPair getPrimerPair(int mode, int pairNo, int seqNo)
    {
        PrimerDb db = table(mode);
        return pairNo < 1 ? db.getBestPrimerPair(seqNo) : first(db.pairsWhere("SEQNO = ? AND PRIMERPAIRNO = ?", seqNo, pairNo));
    }

    /** The column (counted from 0) of the sequence's checked pair in the primer table of the design mode, "" when it has none. */
    public String getValue(int mode, int column, int seqNo)
    {
        List rows = table(mode).getBestPrimerPairRows(seqNo);
        Object value = rows.isEmpty() ? null : ((List) rows.get(0)).get(column);
        return value == null ? "" : value.toString();
    }
}
