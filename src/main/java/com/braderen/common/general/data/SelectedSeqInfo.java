package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;
import lombok.Getter;
import lombok.Setter;

/** A sequence picked for a search or analysis, with its analysis type and the group it belongs to. */
@Getter @Setter
public class SelectedSeqInfo extends SeqInfo
{
   private int analysisType;
   private int groupNo;

   public SelectedSeqInfo(Integer seqNo, String accNo, int startPos, int length, int row, String status, CDSInfo cdsInfo)
   {
      super(seqNo, accNo, startPos, length, row, status, cdsInfo);
   }
}
