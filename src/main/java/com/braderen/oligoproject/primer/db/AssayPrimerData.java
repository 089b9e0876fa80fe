package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.primer.database.PrimerResultDb;
import com.braderen.oligoproject.primer.search.PrimerData;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

/** The primer pairs of one assay type (BEACONPRIMER, FRETPRIMER, TAQMANPRIMER ...) as the primer result tabs read and choose them. */
public class AssayPrimerData implements PrimerData
{
    private final PrimerResultDb itsDb;

    public AssayPrimerData(String table, int mode)
    {
        itsDb = new PrimerResultDb(table, mode);
    }

    public int getCheckedPairNo(int seqNo) { return itsDb.getPrimerNo(seqNo); }
    public int getSelectedPairNo(int seqNo) { return itsDb.getPrimerNo(seqNo); }
    public ResultSet getPrimerPairs(int seqNo) { return itsDb.getAllProps(seqNo); }
    /** The checked pair of the sequence as a row of the primer result tab (PrimerManager.getPairRows, the pair number in column 10). */
    public Vector getResultRows(int seqNo) { return com.braderen.oligoproject.primer.manager.PrimerManager.getPairRows(itsDb.run("GET_BEST_PRIMERPAIR_QRY", seqNo, -1)); }
    public void setSelectedPairNo(int seqNo, int pairNo) { itsDb.setSelectedPrimerPair(seqNo, -1, pairNo); }
    public void markChecked(int seqNo, int oldPairNo, int pairNo) { itsDb.setSelectedPrimerPair(seqNo, oldPairNo, pairNo); }

    // export rows: the columns given (SQL expressions) of the checked pairs, the errors and the not searched sequences
    public ResultSet getExportRows(List columns, List seqNos) { return itsDb.getReportRows(columns, seqNos, false, 0); }
    public ResultSet getErrorRows(List columns, List seqNos) { return itsDb.getErrorRows(columns, seqNos); }
    public ResultSet getNotSearchedRows(List columns, List seqNos) { return itsDb.getNotSearchedRows(columns, seqNos); }
}
