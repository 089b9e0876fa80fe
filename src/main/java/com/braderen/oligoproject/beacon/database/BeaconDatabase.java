package com.braderen.oligoproject.beacon.database;

import com.braderen.common.general.utility.CellValues;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** The beacon result store; databaseType tells which design's tables the application keeps (1 beacon). */
public class BeaconDatabase
{
    public static int databaseType;

    // The beacons of each sequence are the rows of BEACON (PROBENO the beacon number, BASES the loop,
    // BEACONSEQ the whole beacon with its stem, TYPE the strand/slot, PPNO the primer pair, CHECKED
    // the selection); the search errors are in BEACONERROR.
    private static final String BEACONS = "SELECT BEACON.*, PROBENO AS BEACONNO, STARTPOS AS BEACONPOS, TM AS PROBETM FROM BEACON WHERE SEQNO = ?";
    private static final String[] ROW = {"TYPE", "BEACONRATING", "BEACONSEQ", "STARTPOS", "LENGTH", "TM", "BEACONTM", "HPDGINTR", "CROSSDIMERDG", "STRUCTURE", "DIMERDGINTR", "PROBENO"};

    private static ResultSet query(String sql, Object... values)
    {
        try
        {
            PreparedStatement ps = Database.getDbAccess().prepareStatement(sql);
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.closeOnCompletion();
            return ps.executeQuery();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    private static Vector rows(String sql, String[] columns, Object... values)
    {
        Vector rows = new Vector();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
            {
                Vector row = new Vector();
                for (int i = 1; columns == null ? i <= rs.getMetaData().getColumnCount() : i <= columns.length; i++)
                    row.add(columns == null ? rs.getObject(i) : rs.getObject(columns[i - 1]));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static List first(String sql, Object... values)
    {
        List list = new ArrayList();
        for (Object row : rows(sql, null, values))
            list.add(((List) row).get(0));
        return list;
    }

    private static void update(String sql, Object... values)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    /** Stores the beacons found for the sequence, best first; the first is selected (over a SNP with its mutant, the second). */
    public void saveBeacons(int seqNo, List beacons)
    {
        resetBeacons(seqNo);
        update("DELETE FROM BEACONERROR WHERE SEQNO = ?", seqNo);
        int no = 0;
        for (Object o : beacons)
        {
            Beacon b = (Beacon) o;
            update("INSERT INTO BEACON (SEQNO, FEATURENO, PROBENO, PPNO, BASES, STARTPOS, ORIGINALPOS, LENGTH, TM, GCPER, RATING, STATUS, CHECKED, TYPE, HPDGINTR,"
                + " DIMERDGINTR, CROSSDIMERDG, BEACONSEQ, BEACONTM, BEACONRATING, STEM, STRUCTURE, SETNO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                seqNo, b.getFeatureNo(), ++no, b.getSelectedPrimerNo(), b.getSequence(), b.getstartPos(), b.getOriginalPos(), b.getLength(), b.getTm(), b.getGCPer(),
                b.getRating(), b.getStatus(), no == 1 || no == 2 && (b.getType() == 3 || b.getType() == 5) ? 1 : 0, b.getType(), b.getHPDgIntr(), b.getDimerDgIntr(), b.getCrossDimerDg(), b.getBeaconSeq(), b.getBeaconTm(),
                b.getBeaconRating(), b.getStem(), b.getStructure(), b.getSetNo());
        }
    }

    /** The rows of the result table (type, rating, beacon, start, length, probe and hairpin Tm, hairpin and cross dimer dG, BLAST status in column 9, self dimer dG, number) of the selected beacons. */
    /**
     * The rows of the beacon result table: the columns of ROW with the type as its label (column 0: Sense, Antisense; over a SNP Wild, Mutant), numbers as text, the
     * BLAST status in place of the structure (column 9), then the primer pair number as text (column 12), the beacon type
     * as a number (column 13) and the structure (column 14).
     */
    public Vector getBeaconRows(int seqNo)
    {
        Vector rows = rows(BEACONS + " AND CHECKED = 1 ORDER BY PROBENO", ROW, seqNo);
        List types = new ArrayList();
        for (Object o : rows)
        {
            Vector row = (Vector) o;
            types.add(((Number) row.get(0)).intValue());
            int type = ((Number) row.get(0)).intValue();
            row.set(0, CellValues.toSnpLabel(type, CellValues.toLabel(type)));
            for (int i = 1; i < 11; i++)
                row.set(i, CellValues.toCellText(row.get(i)));
        }
        List pairNos = first("SELECT PPNO FROM BEACON WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        for (int i = 0; i < rows.size(); i++)
        {
            ((Vector) rows.get(i)).add(String.valueOf(pairNos.get(i)));
            ((Vector) rows.get(i)).add(types.get(i));
            // the BLAST status: a link to the hits of the beacon's probe BLAST (query type 103), when they are stored
            ((Vector) rows.get(i)).add(((Vector) rows.get(i)).set(9, AppData.getBlastDao().hasResults(seqNo, 0, 103, ((Number) ((Vector) rows.get(i)).get(11)).intValue()) ? "<HTML><U>Complete</U></HTML>" : ""));
        }
        return rows;
    }

    /** Stores why the beacon search of the sequence failed (its beacons and earlier error already removed by saveBeacons). */
    public void saveError(int seqNo, String error)
    {
        update("INSERT INTO BEACONERROR (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, -1, 0, ?)", seqNo, error);
    }

    public String getBeaconStatusMsg(int seqNo)
    {
        List errors = first("SELECT ERROR FROM BEACONERROR WHERE SEQNO = ?", seqNo);
        return errors.isEmpty() ? "" : String.valueOf(errors.get(0));
    }

    /** The sequence in FASTA form (accession line, bases). */
    public String getFastaSequence(int seqNo)
    {
        List rows = rows("SELECT ACCNNO, BASES FROM NSEQUENCE WHERE SEQNO = ?", null, seqNo);
        return rows.isEmpty() ? "" : ">" + ((List) rows.get(0)).get(0) + "\n" + ((List) rows.get(0)).get(1);
    }

    private static Vector beacons(String sql, Object... values)
    {
        Vector list = new Vector();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
            {
                Beacon b = new Beacon();
                b.setSeqNo(rs.getInt("SEQNO"));
                b.setFeatureNo(rs.getInt("FEATURENO"));
                b.setProbeNo(rs.getInt("PROBENO"));
                b.setSelectedPrimerNo(rs.getInt("PPNO"));
                b.setSequence(rs.getString("BASES"));
                b.setStartPos(rs.getInt("STARTPOS"));
                b.setLength(rs.getInt("LENGTH"));
                b.setTm(rs.getFloat("TM"));
                b.setGCPer(rs.getFloat("GCPER"));
                b.setRating(rs.getFloat("RATING"));
                b.setChecked(rs.getInt("CHECKED"));
                b.setType(rs.getInt("TYPE"));
                b.setHPDgIntr(rs.getFloat("HPDGINTR"));
                b.setDimerDgIntr(rs.getFloat("DIMERDGINTR"));
                b.setCrossDimerDg(rs.getFloat("CROSSDIMERDG"));
                b.setBeaconSeq(rs.getString("BEACONSEQ"));
                b.setBeaconTm(rs.getFloat("BEACONTM"));
                b.setBeaconRating(rs.getFloat("BEACONRATING"));
                b.setStem(rs.getString("STEM"));
                b.setStructure(rs.getString("STRUCTURE"));
                b.setSetNo(rs.getInt("SETNO"));
                list.add(b);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The selected beacon of the sequence, null when it has none. */
    public Beacon getSelectedBeacon(int seqNo)
    {
        List list = beacons(BEACONS + " AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        return list.isEmpty() ? null : (Beacon) list.get(0);
    }

    public Beacon getBeacon(int seqNo, int beaconNo)
    {
        List list = beacons(BEACONS + " AND PROBENO = ?", seqNo, beaconNo);
        return list.isEmpty() ? null : (Beacon) list.get(0);
    }

    /** The selected beacons of the sequence for the oligo information window. */
    public List getBeaconInfo(int seqNo) { return beacons(BEACONS + " AND CHECKED = 1 ORDER BY PROBENO", seqNo); }

    /** The bases of the selected beacon, the stretch the sequences of the bench must hold. */
    public String getBenchSeq(int seqNo)
    {
        Beacon b = getSelectedBeacon(seqNo);
        return b == null ? "" : b.getSequence();
    }

    public Vector getMinimalSetBeacons(int seqNo, int setNo) { return beacons(BEACONS + " AND SETNO = ? ORDER BY PROBENO", seqNo, setNo); }
    public ResultSet getAlternateBeacons(int seqNo) { return query(BEACONS + " ORDER BY BEACONRATING DESC, PROBENO", seqNo); }

    /** Selects the beacon with the primer pair (primer index -1 keeps the pair it has). */
    public void selectBeacon(int seqNo, int beaconNo, int primerIndex)
    {
        update("UPDATE BEACON SET CHECKED = CASE WHEN PROBENO = ? THEN 1 ELSE 0 END WHERE SEQNO = ?", beaconNo, seqNo);
        if (primerIndex >= 0)
            update("UPDATE BEACON SET PPNO = ? WHERE SEQNO = ? AND PROBENO = ?", primerIndex, seqNo, beaconNo);
    }

    public void setSelectedBeacon(int seqNo, int beaconNo, int primerIndex) { selectBeacon(seqNo, beaconNo, primerIndex); }

    /** The numbers of the selected beacons (the set a specificity search looks at). */
    public List getBeaconSetForSpSearch(int seqNo) { return first("SELECT PROBENO FROM BEACON WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo); }

    /** Links the beacons to the primer pair. */
    public void updateBeaconPrimer(int seqNo, PrimerPair pair, List beaconNos)
    {
        for (Object no : beaconNos)
            update("UPDATE BEACON SET PPNO = ? WHERE SEQNO = ? AND PROBENO = ?", pair.getPrimerPairNo(), seqNo, no);
    }

    public List getBeaconNos(int seqNo) { return first("SELECT PROBENO FROM BEACON WHERE SEQNO = ? ORDER BY PROBENO", seqNo); }

    /** The numbers of the beacons that lie between the primers of the sequence's checked pair. */
    public List getAmpliconBeaconNos(int seqNo)
    {
        PrimerPair pair = AppData.getPrimerDB().getPrimerResult(seqNo);
        if (pair.getSensePrimer() == null || pair.getAntiSensePrimer() == null)
            return new ArrayList();
        return first("SELECT PROBENO FROM BEACON WHERE SEQNO = ? AND STARTPOS > ? AND STARTPOS + LENGTH <= ? ORDER BY PROBENO",
            seqNo, pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() - 1, pair.getAntiSensePrimer().getstartPos() - pair.getAntiSensePrimer().getLength() + 1);
    }

    public HashMap getColumnExportNames(int tableIndex) { return AppData.getBeaconDao().getColumnExportNames(tableIndex); }

    // export and report rows: the columns given (SQL expressions) of the sequences
    private static final String WITH_PAIR = " FROM NSEQUENCE JOIN BEACON ON BEACON.SEQNO = NSEQUENCE.SEQNO LEFT JOIN BEACONPRIMER ON BEACONPRIMER.SEQNO = BEACON.SEQNO AND BEACONPRIMER.PRIMERPAIRNO = BEACON.PPNO";

    private static String in(List values) { return " IN (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")"; }
    private static String select(List columns) { return "SELECT " + String.join(", ", (List<String>) columns); }

    private static ResultSet forSeqs(List columns, String from, String condition, List seqNos)
    {
        return query(select(columns) + from + " WHERE NSEQUENCE.SEQNO" + in(seqNos) + condition + " ORDER BY NSEQUENCE.SEQNO", seqNos.isEmpty() ? new Object[] {null} : seqNos.toArray());
    }

    /** The selected beacons with their pairs. */
    public ResultSet getExclusiveExportData(List columns, List seqNos) { return forSeqs(columns, WITH_PAIR, " AND BEACON.CHECKED = 1", seqNos); }
    /** The report rows of the selected beacons with their pairs, of sequences given by number or SeqInfo; the report names the beacon's start BEACONPOS. */
    public ResultSet getReportData(List columns, List seqNos, boolean withBlast, int params)
    {
        List named = new ArrayList(), nos = new ArrayList();
        for (Object c : columns)
            named.add("BEACONPOS".equals(c) ? "BEACON.STARTPOS AS BEACONPOS" : c);
        for (Object s : seqNos)
            nos.add(s instanceof com.braderen.common.general.data.SeqInfo i ? i.getSeqNo() : s);
        return getExclusiveExportData(named, nos);
    }

    /** The beacons numbered in the list (only the selected ones, or all of them) with their pairs. */
    public ResultSet getExportData(List columns, int seqNo, List beaconNos, boolean selectedOnly)
    {
        List values = new ArrayList();
        values.add(seqNo);
        values.addAll(beaconNos);
        return query(select(columns) + WITH_PAIR + " WHERE NSEQUENCE.SEQNO = ? AND BEACON.PROBENO" + in(beaconNos) + (selectedOnly ? " AND BEACON.CHECKED = 1" : "")
            + " ORDER BY BEACON.PROBENO", beaconNos.isEmpty() ? new Object[] {seqNo, null} : values.toArray());
    }

    /** The checked pairs of sequences without beacons. */
    public ResultSet getPrimerOnlyExportData(List columns, List seqNos)
    {
        return forSeqs(columns, " FROM NSEQUENCE JOIN BEACONPRIMER ON BEACONPRIMER.SEQNO = NSEQUENCE.SEQNO AND BEACONPRIMER.CHECKED = 1", "", seqNos);
    }

    public ResultSet getPrimerReportData(List columns, List seqNos, boolean withBlast, int params) { return getPrimerOnlyExportData(columns, seqNos); }
    /** The search errors of sequences whose beacon search failed, with their checked pairs. */
    public ResultSet getErrorExportData(List columns, List seqNos)
    {
        return forSeqs(columns, " FROM NSEQUENCE JOIN BEACONERROR ON BEACONERROR.SEQNO = NSEQUENCE.SEQNO LEFT JOIN BEACONPRIMER ON BEACONPRIMER.SEQNO = NSEQUENCE.SEQNO AND BEACONPRIMER.CHECKED = 1", "", seqNos);
    }
    public ResultSet getPrimerNotSearchedExportData(List columns, List seqNos) { return forSeqs(columns, " FROM NSEQUENCE JOIN BEACONPRIMERERROR ON BEACONPRIMERERROR.SEQNO = NSEQUENCE.SEQNO", "", seqNos); }
    public ResultSet getNotSearchedExportData(List columns, List seqNos) { return forSeqs(columns, " FROM NSEQUENCE", "", seqNos); }

    public Vector findBeacons(int seqNo) { return beacons(BEACONS + " ORDER BY PROBENO", seqNo); }

    // the beacons that go with a primer pair, for the beacon primer tab
    public List getExonList(int seqNo) { return com.braderen.oligoproject.general.db.DbManager.getProjectDb().getSourceList(seqNo); }
    public Beacon getBeaconResult(int seqNo) { return getSelectedBeacon(seqNo); }
    /** Removes the sequence's beacons and the hits of their probe BLAST (mode 0, query type 103), which name the beacons by number. */
    public void resetBeacons(int seqNo) { update("DELETE FROM BEACON WHERE SEQNO = ?", seqNo); AppData.getBlastDao().removeHits(seqNo, -1, -1, 0, 103); }

    /** Links the selected beacons lying on the exons (all when no exon is given) to the new pair. */
    public void replacePrimersForExons(int seqNo, int pairNo, List exons)
    {
        for (Beacon b : (List<Beacon>) beacons(BEACONS + " AND CHECKED = 1", seqNo))
        {
            boolean onExon = exons.isEmpty();
            for (Object e : exons)
                onExon |= b.getstartPos() >= ((int[]) e)[0] && b.getstartPos() <= ((int[]) e)[1];
            if (onExon)
                update("UPDATE BEACON SET PPNO = ? WHERE SEQNO = ? AND PROBENO = ?", pairNo, seqNo, b.getProbeNo());
        }
    }

    /** The numbers of the beacons found with the primer pair. */
    public List getGenomeCoordinates(int seqNo, int pairNo) { return first("SELECT PROBENO FROM BEACON WHERE SEQNO = ? AND PPNO = ? ORDER BY PROBENO", seqNo, pairNo); }

    public void setCoordinatesChecked(int seqNo, List beaconNos, boolean checked)
    {
        for (Object no : beaconNos)
            update("UPDATE BEACON SET CHECKED = ? WHERE SEQNO = ? AND PROBENO = ?", checked ? 1 : 0, seqNo, no);
    }

    public Vector getProbes(int seqNo, int setNo) { return getMinimalSetBeacons(seqNo, setNo); }
    public List getProbeNumbers(int seqNo) { return getBeaconNos(seqNo); }
}
