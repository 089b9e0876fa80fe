package com.braderen.oligoproject.general.db;

import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-sequence data the design modes share: the SNPs, the primers imported for a search
 * (IMPORTEDPRIMERS), the exons and the screened regions (SCREENINGINFO: vector, repeat and other
 * screening hits by screening type).
 */
public class ProjectDb extends SeqTableDao
{
    public static final int SNP_DATA = 4, SNP_DATA_FRET = 5, IMPORTED_PRIMER_DATA = 6, VECTOR_SCREENING = 101;

    public ProjectDb()
    {
        super("IMPORTEDPRIMERS", "SCREENINGINFO");
    }

    /** The exons of the sequence, each an int[] {start, end}, in position order. */
    public List getSourceList(int seqNo)
    {
        return regions("SELECT STARTPOS, ENDPOS FROM FEATUREINFO WHERE SEQNO = ? AND LOWER(FEATURETYPE) = 'exon' ORDER BY STARTPOS", seqNo);
    }

    /**
     * True when the sequence holds data of the kind: a selected SNP (4, 5), imported primers (6), or else
     * search settings kept under that mode; a feature number of -1 means any feature.
     */
    public boolean hasData(int seqNo, int kind, int featureNo)
    {
        if (kind == SNP_DATA || kind == SNP_DATA_FRET)
            return hasSelectedSnp(seqNo);
        if (kind == IMPORTED_PRIMER_DATA)
            return !getImportedPrimers(seqNo).isEmpty();
        return !list("SELECT MODE FROM SEARCHSETTINGS WHERE SEQNO = ? AND MODE = ?", seqNo, kind).isEmpty();
    }

    public boolean hasParameters(int seqNo, int kind, int featureNo) { return hasData(seqNo, kind, featureNo); }

    /** The bases of the primers imported for the sequence, in import order. */
    public List getImportedPrimers(int seqNo)
    {
        return list("SELECT BASES FROM IMPORTEDPRIMERS WHERE SEQNO = ? ORDER BY PRIMERNO", seqNo);
    }

    public void setImportedPrimers(int seqNo, List bases)
    {
        update("DELETE FROM IMPORTEDPRIMERS WHERE SEQNO = ?", seqNo);
        for (int i = 0; i < bases.size(); i++)
            update("INSERT INTO IMPORTEDPRIMERS (SEQNO, PRIMERNO, BASES) VALUES (?, ?, ?)", seqNo, i + 1, String.valueOf(bases.get(i)));
    }

    /**
     * True when the sequence has a SNP stored (Add SNP) and its SNP status is Selected (Add SNP, the tool bar's
     * Select/Unselect SNP toggle); false after Not selected or once its SNPs are deleted.
     */
    public boolean hasSelectedSnp(int seqNo)
    {
        return !list("SELECT SNP.SNPNO FROM SNP, NSEQUENCE WHERE SNP.SEQNO = ? AND NSEQUENCE.SEQNO = SNP.SEQNO AND NSEQUENCE.SNPSTATUS = 'Selected'", seqNo).isEmpty();
    }

    /** The selected SNP of the sequence (position, wild and mutant base) while hasSelectedSnp; else an unset Snp. */
    public Snp getSnp(int seqNo, int kind) { return getSeqSnp(seqNo); }
    public Snp getSelectedSnp(int seqNo) { return getSeqSnp(seqNo); }
    public Snp getSeqSnp(int seqNo)
    {
        if (hasSelectedSnp(seqNo))
            return AppData.getSnpDao().getSnp(seqNo);
        Snp none = new Snp();
        none.setSeqNo(seqNo);
        return none;
    }

    /** The screened regions of the sequence (all screening types), each an int[] {start, end}. */
    public List getScreeningList(int seqNo)
    {
        return regions("SELECT STARTPOS, ENDPOS FROM SCREENINGINFO WHERE SEQNO = ? ORDER BY STARTPOS", seqNo);
    }

    /** The vector hits of the sequence, each an int[] {start, end}. */
    public List getVectorList(int seqNo)
    {
        return regions("SELECT STARTPOS, ENDPOS FROM SCREENINGINFO WHERE SEQNO = ? AND SCREENTYPE = ? ORDER BY STARTPOS", seqNo, VECTOR_SCREENING);
    }

    /** Removes the sequence's screening hits of the type found in the mode. */
    public void resetScreening(int seqNo, int mode, int type)
    {
        update("DELETE FROM SCREENINGINFO WHERE SEQNO = ? AND MODE = ? AND SCREENTYPE = ?", seqNo, mode, type);
    }

    public void addScreening(int seqNo, int mode, int type, int start, int end)
    {
        update("INSERT INTO SCREENINGINFO (SEQNO, MODE, SCREENTYPE, STARTPOS, ENDPOS) VALUES (?, ?, ?, ?, ?)", seqNo, mode, type, start, end);
    }

    private List regions(String sql, Object... values)
    {
        List regions = new ArrayList();
        for (Object row : rows(sql, values))
            regions.add(new int[] {((Number) ((List) row).get(0)).intValue(), ((Number) ((List) row).get(1)).intValue()});
        return regions;
    }

    // the questions of the modes about SNP sites, mutations and screening
    public boolean hasSnp(int seqNo, int kind, int featureNo) { return hasSelectedSnp(seqNo); }
    public boolean hasSite(int seqNo, int kind, int featureNo) { return hasSelectedSnp(seqNo); }
    public boolean hasMutation(int seqNo, int kind, int featureNo) { return hasSelectedSnp(seqNo); }
    public boolean hasSnpForGroup(int seqNo, int kind, int setNo, int featureNo) { return hasSelectedSnp(seqNo); }
    public Snp getSnp(int seqNo) { return getSeqSnp(seqNo); }
    public Snp getSnp(int seqNo, int setNo, int kind) { return getSeqSnp(seqNo); }
    public Snp getMethodSnp(int seqNo, int kind) { return getSeqSnp(seqNo); }
    public List getJunctionData(int seqNo) { return getSourceList(seqNo); }
    public void resetStatus(int seqNo, int mode, int type) { resetScreening(seqNo, mode, type); }
    public void deleteResults(int seqNo, int mode, int type) { resetScreening(seqNo, mode, type); }

    /** The BLAST rows (oligo number, query type) stored with hits for the sequence. */
    public List getBlastHits(int seqNo)
    {
        return rows("SELECT OLIGONO, QUERYTYPE FROM BLAST WHERE SEQNO = ? AND HITS IS NOT NULL", seqNo);
    }

    public boolean isBlastSearched(int seqNo, int mode, int queryType, int oligoNo) { return AppData.getBlastDao().hasResults(seqNo, mode, queryType, oligoNo); }

    /** The aligned bases of the sequences aligned with the master sequence (MSALIGNMENTS), the taxa oligos must not bind. */
    public List getTaxaData(int masterSeqNo)
    {
        return list("SELECT A.ALIGNEDBASES FROM MSALIGNMENTS A JOIN MSALIGNMENTINFO I ON I.SEQNO = A.SEQNO AND I.ROWNO = A.ROWNO WHERE I.MASTERSEQNO = ? ORDER BY A.ROWNO", masterSeqNo);
    }

    /** True when the bench bases occur in the sequence's bases. */
    public boolean isInBenchSeq(int seqNo, String benchBases)
    {
        Object bases = value("", "SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", seqNo);
        return benchBases != null && !benchBases.isEmpty() && bases.toString().toUpperCase().contains(benchBases.toUpperCase());
    }

    /** The coding regions of the sequence (CDS features), each an int[] {start, end}. */
    public List getCDSList(int seqNo) { return regions("SELECT STARTPOS, ENDPOS FROM FEATUREINFO WHERE SEQNO = ? AND UPPER(FEATURETYPE) = 'CDS' ORDER BY STARTPOS", seqNo); }
    public boolean isAnalyzed(int seqNo, int kind, int featureNo) { return hasData(seqNo, kind, featureNo); }
    public List getManualPrimers(int seqNo) { return getImportedPrimers(seqNo); }

    /** The sequence's accession, with the mutation's bases and position for a feature. */
    public String getSeqName(int seqNo, int featureNo) { return AppData.getInstance().getSequenceName(seqNo, featureNo); }
}
