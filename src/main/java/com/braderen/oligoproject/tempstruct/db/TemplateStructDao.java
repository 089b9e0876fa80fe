package com.braderen.oligoproject.tempstruct.db;

import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;

/** Data access for the TEMPLATESTRUCT table: template secondary structures. */
public class TemplateStructDao extends SeqTableDao
{
    public TemplateStructDao()
    {
        super("TEMPLATESTRUCT");
    }

    /** The template structure stored first for the sequence, an empty one (no base pairs) when none is stored. */
    public TemplateStruct getTemplateStruct(int seqNo)
    {
        List structs = list("SELECT STRUCTINFO FROM TEMPLATESTRUCT WHERE SEQNO = ? ORDER BY STRUCTNO", seqNo);
        return structs.isEmpty() || !(structs.get(0) instanceof TemplateStruct) ? new TemplateStruct() : (TemplateStruct) structs.get(0);
    }

    /** Replaces the template structures of the sequence by those given, numbered in order. */
    public void insertTemplateStructs(List structs, int seqNo)
    {
        deleteBySeqNo(seqNo);
        for (int i = 0; i < structs.size(); i++)
        {
            TemplateStruct t = (TemplateStruct) structs.get(i);
            update("INSERT INTO TEMPLATESTRUCT (SEQNO, STRUCTNO, STARTPOS, ENDPOS, DG, STRUCTINFO) VALUES (?, ?, ?, ?, ?, ?)", seqNo, i + 1, t.getRangeFrom(), t.getRangeTo(), t.getDG(), t);
        }
    }
}
