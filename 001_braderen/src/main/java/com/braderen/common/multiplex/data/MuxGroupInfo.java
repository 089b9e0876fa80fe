package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

/**
 * A multiplex group selected in the group table: id (its name), type, melting temperature, errors allowed, option, row;
 * as a probe group its set is the group's number.
 */
@Getter @Setter
public class MuxGroupInfo extends MultiplexProbeGroup
{
   private String groupName;
   private String groupType;
   private Float meltTemp;
   private Integer errorsAllowed;
   private Integer option;
   private int row;
   private String status = "";

   public MuxGroupInfo(String groupId, String groupType, Float meltTemp, Integer errorsAllowed, Integer option, int row)
   {
      this.groupName = groupId;
      this.groupType = groupType;
      this.meltTemp = meltTemp;
      this.errorsAllowed = errorsAllowed;
      this.option = option;
      this.row = row;
   }

   /** the group number: the numeric id, or 0 */
   public Integer getGroupNo()
   {
      try {
         return Integer.valueOf(groupName.trim());
      } catch (RuntimeException e) {
         return Integer.valueOf(0);
      }
   }

   public Integer getSetNo() { return getGroupNo(); }
   @Override public int getSetId() { return getGroupNo().intValue(); }
   public String getSetName() { return groupName; }
}
