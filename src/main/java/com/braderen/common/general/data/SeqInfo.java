package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;
import lombok.Getter;
import lombok.Setter;

/** A sequence selected in the sequence table: number, accession, region, table row and status. */
@Getter @Setter
public class SeqInfo
{
   private Integer seqNoObj;
   private String accNo;
   private int startPos;
   private int length;
   private int row;
   private String status = "";
   private CDSInfo cdsInfo;

   private String label;
   private String state = "";
   private String snpStatus = "";
   private String mutationStatus = "";
   private String rsMutationStatus = "";
   private String primerStatus = "";
   private String probeStatus = "";
   private String seqType = "";
   private String mutationInfo = "";
   private String snpInfo = "";
   private String createdBy = "";
   private String description = "";
   private String remark = "";
   private String userLabel = "";
   private String mutantSeqName = "";
   private int mutantType;
   private String primerSeq = "";
   private String probeSeq = "";
   private String sequence = "";
   private String geneName = "";
   private int parentSeqNo;
   /** number of the sequence this one is paired with (0 when none) */
   private int pairedSeqNo;
   private int setNo;
   private int featureNo;
   private int probeNo;
   private int resolution = 1;
   private int scaleFactor = 1;
   private int mSeqNo;
   /** number of the alignment the sequence belongs to */
   private int alignmentId;
   private int subStart;
   private int subEnd;
   /** "Selected" when the selected mutation of the sequence is designed for */
   private String mutationMode = "";
   private Object associatedFeatureData;

   public SeqInfo(Integer seqNo, String accNo, int row)
   {
      this.seqNoObj = seqNo;
      this.accNo = accNo;
      this.row = row;
      this.parentSeqNo = getSeqNo();
      this.mSeqNo = getSeqNo();
   }

   public SeqInfo(Integer seqNo, String accNo, int startPos, int length, int row, String status, CDSInfo cdsInfo)
   {
      this(seqNo, accNo, row);
      this.startPos = startPos;
      this.length = length;
      this.status = status;
      this.cdsInfo = cdsInfo;
   }

   /** an entry with its name, table row, title and the number of the sequence it belongs to */
   public SeqInfo(Integer id, String name, int row, String description, int parentSeqNo)
   {
      this(id, name, row);
      this.description = description;
      this.parentSeqNo = parentSeqNo;
   }

   /**
    * a part of a sequence: its sub-range, label, the row's aligned-sequence cell and title. The cell is not the bases
    * (those stay ""): it is "" for a plain sequence, and in the multiplex mode the row's mutation selection ("Selected").
    */
   public SeqInfo(Integer seqNo, String accNo, int startPos, int length, int row, String status, CDSInfo cdsInfo,
                  int subStart, int subEnd, String label, String alignedSeq, String description)
   {
      this(seqNo, accNo, startPos, length, row, status, cdsInfo);
      this.subStart = subStart;
      this.subEnd = subEnd;
      this.label = label;
      this.state = label;
      this.mutationMode = alignedSeq;
      this.description = description;
   }

   /** a feature of a sequence part: its maker (label) and gene name, featureNo, with the mutant name or the row's tag "Selected" that is its mutation mode */
   public SeqInfo(Integer seqNo, String accNo, int startPos, int length, int row, String status, CDSInfo cdsInfo,
                  int subStart, int subEnd, String label, String geneName, int featureNo, String mutantSeqName)
   {
      this(seqNo, accNo, startPos, length, row, status, cdsInfo, subStart, subEnd, label, "", "");
      this.geneName = geneName;
      this.featureNo = featureNo;
      this.setNo = featureNo;
      this.mutantSeqName = mutantSeqName;
      this.mutationMode = mutantSeqName;
   }

   public int getSeqNo() { return seqNoObj == null ? -1 : seqNoObj.intValue(); }
   public void setSeqNo(int no) { seqNoObj = Integer.valueOf(no); }
   public Integer getSeqId() { return seqNoObj; }
   public Integer getSeqID() { return seqNoObj; }
   public int getId() { return getSeqNo(); }
   public int getSeqNum() { return getSeqNo(); }
   public int getSequenceId() { return getSeqNo(); }
   public int getSetId() { return setNo; }
   public int getParentId() { return parentSeqNo; }
   public int getMutationId() { return featureNo; }
   /** the mutation of a mutation entry is its feature number */
   public int getMutationNo() { return featureNo; }
   public void setMutationNo(int no) { featureNo = no; }
   public Integer getSeqKey() { return seqNoObj; }
   public Integer getSeqNoValue() { return seqNoObj; }
   public String getSeqIdentifier() { return String.valueOf(seqNoObj); }

   public String getAccnNo() { return accNo; }
   public String getAccName() { return accNo; }
   public String getAccession() { return accNo; }
   public String getAccessionNo() { return accNo; }
   public String getAccessionNumber() { return accNo; }
   public String getFormattedAccNo() { return accNo == null ? "" : accNo.trim(); }
   public String getSeqName() { return accNo; }
   public String getName() { return accNo; }
   public String getSequenceName() { return accNo; }
   public String getDisplayName() { return label != null && !label.isEmpty() && !"Selected".equals(label) ? label : accNo; }
   public String getLabel() { return label != null ? label : accNo; }

   public int getSeqLength() { return length; }
   public int getstartPos() { return startPos; }
   public String getSeqBases() { return sequence; }
   public String getBases() { return sequence; }
   /** number of search steps of the sequence (its length) */
   public int getWorkSize() { return Math.max(length, sequence.length()); }

   public int getRowIndex() { return row; }
   public int getRowNo() { return row; }
   public int getStatusRow() { return row; }
   public int getTableIndex() { return row; }
   public int getSeqIndex() { return row; }

   public String getSearchStatus() { return status; }
   /** the row's SNP / mutation selection: its SNP cell where the status table's builder set it, else its column 4 */
   public String getSelection() { return snpStatus.isEmpty() ? state : snpStatus; }
   public String getSelectionStatus() { return getSelection(); }
   public String getMutantInfo() { return mutationInfo; }
   public int getMSeqNo() { return mSeqNo; }
   /** the multiplex set rows hand their feature (mutation) number on as the mutant type */
   public void setMutantType(int type) { mutantType = type; featureNo = type; }

   public String toString() { return accNo; }
}
