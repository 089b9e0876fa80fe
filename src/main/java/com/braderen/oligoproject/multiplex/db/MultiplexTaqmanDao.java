package com.braderen.oligoproject.multiplex.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the MULTIPLEXTAQMAN table: TaqMan multiplex sets. */
public class MultiplexTaqmanDao extends SeqTableDao
{
    public MultiplexTaqmanDao()
    {
        super("MULTIPLEXTAQMAN");
    }

    /**
     * The export columns (TABLE.COLUMN -> heading) the set export offers: 0 the set's rows (MULTIPLEXTAQMAN), 2 the pairs
     * of its sequences (MUXPRIMERRESULT), 3 their probes (MUXOLIGORESULT).
     */
    public java.util.HashMap getDbMap(int tableIndex)
    {
        if (tableIndex != 2 && tableIndex != 3)
            return super.getDbMap(tableIndex);
        java.util.HashMap map = new java.util.LinkedHashMap();
        String table = tableIndex == 2 ? "MUXPRIMERRESULT." : "MUXOLIGORESULT.";
        for (String c : (tableIndex == 2 ? "SENSESEQBASE SENSEPOS SENSELENGTH SENSETM SENSEGCPER SENSEHPDGINTR SENSEDIMERDGINTR SENSERUNLENGTH SENSEGCCLAMP SENSERATING"
            + " ANTISEQBASE ANTIPOS ANTILENGTH ANTITM ANTISENSEGCPER ANTIHPDGINTR ANTIDIMERDGINTR ANTIRUNLENGTH ANTIGCCLAMP ANTIRATING PRODLENGTH PRODTM PRODTAOPT PAIRRATING CROSSDIMERDGINTR"
            : "TYPE SEQBASE STARTPOS LENGTH TM GCPER HPDGINTR DIMERDGINTR RUNLENGTH RATING").split(" "))
            map.put(table + c, c);
        return map;
    }

    // the TaqMan multiplex groups (MultiplexDataAccess), as BLAST asks for them
    private static com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess mux() { return com.braderen.oligoproject.general.db.AppData.getMultiplexAccess(); }

    public com.braderen.common.primer.data.PrimerPair getMuxPrimerPair(int groupNo, int setNo, int seqNo) { return mux().getPrimerPair(groupNo, setNo, seqNo); }

    public String getTaqManCopySeq(int groupNo, int setNo, int seqNo)
    {
        com.braderen.common.taqman.data.TaqMan t = mux().getTaqMan(groupNo, setNo, seqNo);
        return t == null ? "" : t.getSequence();
    }

    /** The number of the sequence's primer pair in the group's set, -1 when it has none. */
    public int getPrimerPairNum(int seqNo, int groupNo, int setNo)
    {
        com.braderen.common.primer.data.PrimerPair p = mux().getPrimerPair(groupNo, setNo, seqNo);
        return p == null ? -1 : p.getPrimerPairNo();
    }

    /** The numbers of the sequence's TaqMans in the group's set. */
    public java.util.List getTaqManList(int seqNo, int groupNo, int setNo)
    {
        java.util.List nos = new java.util.ArrayList();
        com.braderen.common.taqman.data.TaqMan t = mux().getTaqMan(groupNo, setNo, seqNo);
        if (t != null)
            nos.add(t.getProbeNo());
        return nos;
    }
}
