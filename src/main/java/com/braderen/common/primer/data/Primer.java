/*
 * Holds one designed oligo: its bases, which are kept in the inherited sequence field, plus its
 * place in a sequence and the scores computed for it. Lombok supplies most accessors, and a few
 * hand-written methods give other names to the same fields.
 */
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
   protected int hPBondIntr;
   protected int hPBond3End;
   protected float dimerDgIntr;
   protected float dimerDg3End;
   protected int dimerBondIntr;
   protected int dimerBond3End;
   /** dG of the 3' end pentamer */
   protected float endStability;
   /** position in the original (unaligned) sequence */
   protected int originalPos;
   /** length when set apart from the bases, -1 otherwise */
   protected int length = -1;
   protected float rating;
   protected float demerit;
   protected String status = "";
   protected int oligoStatus;
   protected int checked;
   protected int type;

   public Primer() { }

   /**
    * The bases go into the inherited sequence field, the same field that getBases and setBases
    * use.
    */
   public Primer(String bases, int startPos)
   {
      this.sequence = bases;
      this.startPos = startPos;
   }

   public String getBases() { return sequence; }

   public void setBases(String bases) { sequence = bases; }

   /**
    * This lower-case alias returns the same field as Lombok's getStartPos.
    */
   public int getstartPos() { return startPos; }

   /**
    * A length of 0 or more overrides the bases; for example, -1 with "ACGT" gives 4, while 20
    * gives 20 whatever the bases. Null bases give 0.
    */
   public int getLength() { return length >= 0 ? length : sequence == null ? 0 : sequence.length(); }

   /**
    * These plural-named setters write the same singular fields that Lombok's setters also write.
    */
   public void setHPBondsIntr(int n) { hPBondIntr = n; }
   public void setHPBonds3End(int n) { hPBond3End = n; }
   public void setDimerBondsIntr(int n) { dimerBondIntr = n; }
   public void setDimerBonds3End(int n) { dimerBond3End = n; }

   /**
    * get3EndDg and set3EndDg read and write endStability under a second name.
    */
   public float get3EndDg() { return endStability; }

   public void set3EndDg(float dg) { endStability = dg; }

   /**
    * PrimerPair.clone calls this for each of its primers to get a separate copy.
    */
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }

   /**
    * The fields are tab-separated, so the text can be pasted as one row of a table.
    */
   public String toString() { return name + "\t" + sequence + "\t" + startPos + "\t" + tm + "\t" + rating; }
}
