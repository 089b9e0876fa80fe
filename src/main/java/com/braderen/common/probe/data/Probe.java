/*
 * Extends the primer record with the data a probe carries beyond its oligo properties: numbering,
 * set membership, the exon junction it spans and the primers it is linked to. The copy constructor
 * copies the inherited values field by field and gives the copy collections of its own.
 */
package com.braderen.common.probe.data;

import com.braderen.common.primer.data.Primer;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** A designed probe: the oligo properties plus its number, strand type, exon junction and linked primer pairs. */
@Getter @Setter
public class Probe extends Primer
{
   protected int probeNo;
   protected int probeType;
   protected int masterSetNo;
   protected int setNo;
   protected int selectedPrimer = -1;
   protected String junctionStr = "";
   /** number of the exon combination the probe spans (EXPPROBE.JUNCTIONNO), -1 for none */
   protected int junctionNo = -1;
   /**
    * A raw TreeSet with natural order, so its entries must be mutually comparable, and entries
    * that compare equal are kept once.
    */
   protected TreeSet primerIndexSet = new TreeSet();
   protected Map minimalSetProbeIDMap = new HashMap();

   public Probe() { sequence = ""; }

   public Probe(Probe p)
   {
      name = p.name; sequence = p.sequence; threePrimeEnd = p.threePrimeEnd; annotation = p.annotation;
      seqNo = p.seqNo; featureNo = p.featureNo; startPos = p.startPos; tm = p.tm; gCPer = p.gCPer;
      gCClamp = p.gCClamp; runLength = p.runLength; hPDgIntr = p.hPDgIntr; hPDg3End = p.hPDg3End;
      hPBondIntr = p.hPBondIntr; hPBond3End = p.hPBond3End; dimerDgIntr = p.dimerDgIntr;
      dimerDg3End = p.dimerDg3End; dimerBondIntr = p.dimerBondIntr; dimerBond3End = p.dimerBond3End;
      endStability = p.endStability; originalPos = p.originalPos; length = p.length; rating = p.rating; demerit = p.demerit; status = p.status;
      oligoStatus = p.oligoStatus; checked = p.checked; type = p.type; probeNo = p.probeNo;
      probeType = p.probeType; masterSetNo = p.masterSetNo; setNo = p.setNo; selectedPrimer = p.selectedPrimer;
      // A new set and map are built so that editing one probe's links leaves the other's alone;
      // the elements themselves are still shared.
      junctionStr = p.junctionStr; junctionNo = p.junctionNo; primerIndexSet = new TreeSet(p.primerIndexSet);
      minimalSetProbeIDMap = new HashMap(p.minimalSetProbeIDMap);
   }
}
