package com.braderen.common.sequence.data;

import lombok.Getter;
import lombok.Setter;

/** A feature of a sequence (exon, SNP, mutation ...): its position, bases and annotation text. */
@Getter @Setter
public class SeqFeature
{
   protected int seqNo;
   protected int featureNo;
   protected int startPos = -1;
   protected int endPos = -1;
   protected String featureName = "";
   protected String featureType = "";
   protected String functionalType = "";
   /** the wild-type bases at the feature */
   protected String seqText = "";
   /** the feature's text, e.g. the mutant bases A/G */
   protected String text = "";
   protected String bases = "";
   protected String featureBases = "";
   protected boolean checked;
   protected boolean status;

   public SeqFeature() { }

   public SeqFeature(SeqFeature f)
   {
      seqNo = f.seqNo; featureNo = f.featureNo; startPos = f.startPos; endPos = f.endPos;
      featureName = f.featureName; featureType = f.featureType; functionalType = f.functionalType;
      seqText = f.seqText; text = f.text; bases = f.bases; featureBases = f.featureBases;
      checked = f.checked; status = f.status;
   }

   public int getPosition() { return startPos; }

   public void setPosition(int pos) { startPos = pos; }

   public int getLength() { return endPos >= startPos && startPos >= 0 ? endPos - startPos + 1 : seqText.length(); }

   public String getWildBases() { return seqText; }

   public void setWildBases(String s) { setSeqText(s); }

   public String getMutantString() { return text; }

   public void setMutantString(String s) { text = s; }

   public String getRawText() { return text; }

   public String getFunctionalType() { return functionalType.length() > 0 ? functionalType : seqText; }

   /** wild and mutant bases, e.g. "A/G" */
   public String getAlleles() { return text.indexOf('/') >= 0 ? text : seqText + "/" + text; }

   /** the wild bases the feature replaces (stored as the first of its alleles, C of C/A, when not set) */
   public String getReferenceText() { return seqText.isEmpty() && text.indexOf('/') >= 0 ? text.substring(0, text.indexOf('/')) : seqText; }

   /** the mutant base: the text after the slash of A/G */
   public String getBase() { return text.substring(text.indexOf('/') + 1); }

   /** label of the feature: wild bases, position and mutant text, e.g. "A123G" */
   public String buildLabel() { return seqText + startPos + getBase(); }
}
