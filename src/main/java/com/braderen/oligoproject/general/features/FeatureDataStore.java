package com.braderen.oligoproject.general.features;

import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.oligoproject.general.db.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Features of the project's sequences (FEATUREINFO rows: 0 sequence number, 1 feature number,
 * then the feature's data), and which of them a set of a sequence uses (all of them unless a
 * selection was recorded).
 */
public class FeatureDataStore
{
    private static final FeatureDataStore theInstance = new FeatureDataStore();
    private final Map itsUsed = new HashMap();

    public static FeatureDataStore getInstance()
    {
        return theInstance;
    }

    private List rows(int aSeqNo)
    {
        try
        {
            return AppData.getFeatureInfoDao().load(aSeqNo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException("Could not load the features of sequence " + aSeqNo, e);
        }
    }

    private static int intOf(Object aValue)
    {
        return aValue instanceof Number ? ((Number) aValue).intValue() : -1;
    }

    public List getFeatures(Integer aSeqNo)
    {
        List list = new ArrayList();
        for (Object o : rows(aSeqNo.intValue()))
        {
            SequenceFeature f = new SequenceFeature();
            f.setFeatureId(intOf(((Object[]) o)[1]));
            list.add(f);
        }
        return list;
    }

    public void setUsedFeatureIds(int aSeqNo, int aSetNo, List aFeatureIds)
    {
        itsUsed.put(aSeqNo + ":" + aSetNo, new ArrayList(aFeatureIds));
    }

    /** Feature numbers (Integer) the set uses of the sequence. */
    public List getUsedFeatureIds(int aSeqNo, int aSetNo)
    {
        List used = (List) itsUsed.get(aSeqNo + ":" + aSetNo);
        if (used != null) return used;
        List ids = new ArrayList();
        for (Object o : rows(aSeqNo))
            ids.add(Integer.valueOf(intOf(((Object[]) o)[1])));
        return ids;
    }

    /** The data of a feature as text (its columns after the numbers). */
    public String getAssociatedFeatureData(int aSeqNo, int aFeatureNo)
    {
        for (Object o : rows(aSeqNo))
        {
            Object[] row = (Object[]) o;
            if (intOf(row[1]) != aFeatureNo) continue;
            StringBuilder text = new StringBuilder();
            for (int i = 2; i < row.length; i++)
                if (row[i] != null && row[i].toString().trim().length() > 0)
                    text.append(text.length() > 0 ? " " : "").append(row[i].toString().trim());
            return text.toString();
        }
        return "";
    }
}
