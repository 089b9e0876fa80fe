package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.Oligo;
import lombok.Getter;
import lombok.Setter;

/** A designed oligo with its position and computed properties (Tm, GC, runs, hairpin and dimer dG, rating). */
@Getter @Setter
public class Primer extends Oligo implements Cloneable, java.io.Serializable
{
   protected int seqNo;
   protected int featureNo;
   protected int startPos;
   protected float tm;
   protected float gCPer;
   protected int gCClamp;
   protected int runLength;
   protected float hPDgIntr;
   protected float hPDg3End;
   protected int hPBondsIntr;
   protected int hPBonds3End;
   protected float dimerDgIntr;
   protected float dimerDg3End;
   protected int dimerBondsIntr;
   protected int dimerBonds3End;
   protected float endStability;
   protected float rating;
   protected float demerit;
   protected String status = "";
   protected int oligoStatus;
   protected int checked;
   protected int type;

   public Primer() { }

   public Primer(String bases, int startPos)
   {
      this.sequence = bases;
      this.startPos = startPos;
   }

   public String getBases() { return sequence; }

   public void setBases(String bases) { sequence = bases; }

   public int getstartPos() { return startPos; }

   public int getLength() { return sequence == null ? 0 : sequence.length(); }

   public Object clone()
   {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   public String toString() { return name + "\t" + sequence + "\t" + startPos + "\t" + tm + "\t" + rating; }
}
