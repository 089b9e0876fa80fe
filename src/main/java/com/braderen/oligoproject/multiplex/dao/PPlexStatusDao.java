package com.braderen.oligoproject.multiplex.dao;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;

/**
 * The search state of the multiplex (pp) mode as the main window shows it: the master set a
 * sequence belongs to, the search statuses of its features (PPLEXSETSEQUENCEINFO), its primer pairs
 * (PPLEXPRIMERPROPERTIES) and its search errors (PPLEXERRORINFO).
 */
public class PPlexStatusDao extends SeqTableDao
{
    private static final List<String> STATUS_COLUMNS = List.of("PRIMERSEARCHSTATUS", "CAPTUREPROBESEARCHSTATUS", "ASPESEARCHSTATUS");

    public PPlexStatusDao()
    {
        super("PPLEXSETSEQUENCEINFO");
    }

    /** The master set (group) the sequence was last searched in, -1 when none. */
    public int getGroupNo(int seqNo) { return ((Number) value(-1, "SELECT MAX(MSETNO) FROM PPLEXSETSEQUENCEINFO WHERE SEQNO = ?", seqNo)).intValue(); }

    /** The master set (group) of a search type from .. to (PPLEXMASTERSETINFO.SEARCHTYPE) the sequence was last searched in, -1 when none. */
    public int getGroupNo(int seqNo, int fromType, int toType)
    {
        return ((Number) value(-1, "SELECT MAX(S.MSETNO) FROM PPLEXSETSEQUENCEINFO S, PPLEXMASTERSETINFO M WHERE S.MSETNO = M.MSETNO AND S.SEQNO = ? AND M.SEARCHTYPE BETWEEN ? AND ?", seqNo, fromType, toType)).intValue();
    }

    /** The primer search status of the sequence in the master set, the default text when it was not searched there. */
    public String getStatusText(int mSetNo, int seqNo)
    {
        return String.valueOf(value(GeneralConstants.DEFAULTS[3], "SELECT PRIMERSEARCHSTATUS FROM PPLEXSETSEQUENCEINFO WHERE MSETNO = ? AND SEQNO = ?", mSetNo, seqNo));
    }

    /** The search errors of the sequence, one per line. */
    public String getErrorMessage(int seqNo) { return String.join("\n", (List<String>) list("SELECT ERROR FROM PPLEXERRORINFO WHERE SEQNO = ? ORDER BY MSETNO, SETNO", seqNo)); }

    /**
     * The status (PRIMERSEARCHSTATUS, CAPTUREPROBESEARCHSTATUS or ASPESEARCHSTATUS) of the
     * sequence's feature in the multiplex set selected, whose region holds the set number as its
     * start and the master set number as its end; the default text when it was not searched there.
     */
    public String getSearchStatus(String column, int seqNo, int featureNo, int startPos, int endPos)
    {
        if (!STATUS_COLUMNS.contains(column))
            return "";
        return String.valueOf(value(GeneralConstants.DEFAULTS[3], "SELECT " + column + " FROM PPLEXSETSEQUENCEINFO WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? AND MSETNO = ?", seqNo, featureNo, startPos, endPos));
    }

    /** The number of the sequence's feature's primer pair in the master set (-1: any set), -1 when it has none. */
    public int findPrimerPair(int seqNo, int mSetNo, int featureNo)
    {
        return ((Number) value(-1, "SELECT MIN(PRIMERPAIRNO) FROM PPLEXPRIMERPROPERTIES WHERE SEQNO = ? AND (? = -1 OR MSETNO = ?) AND FEATURENO = ?", seqNo, mSetNo, mSetNo, featureNo)).intValue();
    }
}
