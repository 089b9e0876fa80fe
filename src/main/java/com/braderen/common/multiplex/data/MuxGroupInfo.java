package com.braderen.common.multiplex.data;

import lombok.Getter;
import lombok.Setter;

/**
 * A multiplex group selected in the group table: id (its number), type, melting temperature, errors allowed, option, row;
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

   /** the group's checked set (the one shown), as MUXSETINFO keeps it */
   public Integer getSetNo() { return com.braderen.oligoproject.general.db.AppData.getMultiplexAccess().getCheckedSet(getGroupNo().intValue()); }
   @Override public int getSetId() { return getGroupNo().intValue(); }
   /** as a probe group its "genome" is its checked set, which the BLAST manager hands on to the set's oligo lookups */
   @Override public int getGenomeId() { return getSetNo().intValue(); }
   /** the group's name (the group table's name column), not its number */
   public String getSetName() { return com.braderen.oligoproject.general.db.AppData.getMultiplexAccess().getGroupName(getGroupNo().intValue()); }
}
