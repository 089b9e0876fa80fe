package com.braderen.common.sequence.data;

/** A feature of a sequence as listed for it. */
public class SequenceFeature extends SeqFeature
{
   public int getFeatureId() { return featureNo; }

   public void setFeatureId(int id) { featureNo = id; }
}
