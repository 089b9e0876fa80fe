package com.braderen.common.beacon.data;

import lombok.Getter;

/** Beacon parameters of a beacon entered by hand: its sequence and stem length. */
@Getter
public class ManualBeaconParameters extends BeaconParameters
{
   private final String beaconSeq;
   private final int stemLength;

   public int getStemLen() { return stemLength; }

   public ManualBeaconParameters(BeaconParameters p, String beaconSeq, int stemLength)
   {
      super(p);
      this.beaconSeq = beaconSeq;
      this.stemLength = stemLength;
   }
}
