package com.braderen.common.beacon.data;

import com.braderen.common.general.utility.OligoTextUtil;
import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

/**
 * beacon
 */
public class Beacon extends Probe implements Comparable {

    /**
     * 序号
     */
    private int itsSeqNo;

    /**
     * beaconseq
     */
    private String itsBeaconSeq;

    /**
     * Stem
     */
    private String itsStem;

    /**
     * beacon二级结构
     */
    private String itsStructure;

    /**
     * beacon温度
     */
    private float itsBeaconTm;

    /**
     * beacon双聚体自由能
     */
    private float itsCrossDimerDg;

    /**
     * Beacon评级
     */
    private float itsBeaconRating = 0.0f;

    /**
     * Beacon选择扣分
     */
    private float itsBeaconSelDemerit = 0.0f;

    /**
     * beacon完整二级结构
     */
    private String itsAllStructure;

    /**
     * 引物索引列表
     */
    private TreeSet itsPrimerIndexSet;

    /**
     * 引物号
     */
    private int itsSelectedPrimerNo;

    /**
     * Status
     */
    private String itsStatus;

    /**
     * The set is stored as given. Both constructors start with an empty set.
     */
    public void setPrimerIndexSet(TreeSet pTreeSet) {
        this.itsPrimerIndexSet = pTreeSet;
    }

    public TreeSet getPrimerIndexSet() {
        return this.itsPrimerIndexSet;
    }

    public void setSelectedPrimerNo(int pInt) {
        this.itsSelectedPrimerNo = pInt;
    }

    public int getSelectedPrimerNo() {
        return this.itsSelectedPrimerNo;
    }

    public String getStatus() {
        return this.itsStatus;
    }

    public void setStatus(String pStatus) {
        this.itsStatus = pStatus;
    }

    /**
     * 构造函数
     */
    public Beacon() {
        // itsSeqNo stays 0 and the float fields stay 0.0.
        this.itsPrimerIndexSet = new TreeSet();
    }

    /**
     * 构造函数
     *
     * @param pSeqNo int
     * @param pProbe Probe
     */
    public Beacon(int pSeqNo, Probe pProbe) {
        // Probe state is copied from pProbe. Beacon-specific fields start at their defaults and
        // the primer set starts empty.
        super(pProbe);
        this.itsSeqNo = pSeqNo;
        this.itsPrimerIndexSet = new TreeSet();
    }

    /**
     * Sorts by itsCrossDimerDg descending, then by demerit ascending. For example, Dg -2.0 sorts
     * before -5.0, and with equal Dg a demerit of 1 sorts before 3. The argument must be a Beacon.
     */
    public int compareTo(Object obj) {
        Beacon beacon = (Beacon) obj;
        // Beacons with equal Dg and equal demerit compare as 0, so a TreeSet or TreeMap keeps only
        // one of them.
        if (this.itsCrossDimerDg == beacon.itsCrossDimerDg) {
            if (beacon.getDemerit() < this.getDemerit()) {
                return 1;
            } else if (beacon.getDemerit() > this.getDemerit()) {
                return -1;
            } else {
                return 0;
            }
        } else if (this.itsCrossDimerDg > beacon.itsCrossDimerDg) {
            return -1;
        } else if (this.itsCrossDimerDg < beacon.itsCrossDimerDg) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 设置Beacon序列
     *
     * @param pSeq String
     */
    public void setBeaconSeq(String pSeq) {
        this.itsBeaconSeq = pSeq;
    }

    /**
     * 设置结构
     *
     * @param pStruc String
     */
    public void setStructure(String pStruc) {
        this.itsStructure = pStruc;
    }

    /**
     * 设置Stem
     *
     * @param pStem String
     */
    public void setStem(String pStem) {
        this.itsStem = pStem;
    }

    /**
     * 设置Beacon温度
     *
     * @param pFloat float
     */
    public void setBeaconTm(float pFloat) {
        this.itsBeaconTm = pFloat;
    }

    /**
     * 设置双聚体自由能
     *
     * @param pFloat float
     */
    public void setCrossDimerDg(float pFloat) {
        this.itsCrossDimerDg = pFloat;
    }

    /**
     * 设置Beacon评价
     *
     * @param pFloat float
     */
    public void setBeaconRating(float pFloat) {
        this.itsBeaconRating = pFloat;
    }

    /**
     * 设置SeqNo
     *
     * @param pInt int
     */
    public void setSeqNo(int pInt) {
        this.itsSeqNo = pInt;
    }

    /**
     * 设置allstructure
     *
     * @param pStruc String
     */
    public void setAllStructure(String pStruc) {
        this.itsAllStructure = pStruc;
    }

    /**
     * 返回序号
     *
     * @return int
     */
    public int getSeqNo() {
        return this.itsSeqNo;
    }

    /**
     * 获取beaconseq
     *
     * @return String
     */
    public String getBeaconSeq() {
        return this.itsBeaconSeq;
    }

    /**
     * 获取beacon结构
     *
     * @return String
     */
    public String getStructure() {
        return this.itsStructure;
    }

    /**
     * 返回Stem
     *
     * @return String
     */
    public String getStem() {
        return this.itsStem;
    }

    /**
     * 返回beacon温度
     *
     * @return float
     */
    public float getBeaconTm() {
        return this.itsBeaconTm;
    }

    /**
     * 返回beacon双聚体自由能
     *
     * @return float
     */
    public float getCrossDimerDg() {
        return this.itsCrossDimerDg;
    }

    /**
     * 获取beaconrating
     *
     * @return float
     */
    public float getBeaconRating() {
        return this.itsBeaconRating;
    }

    /**
     * 返回结构
     *
     * @return String
     */
    public String getAllStructure() {
        return this.itsAllStructure;
    }

    /**
     * 获取选择扣分
     *
     * @return float
     */
    public float getBeaconSelDemerit() {
        return this.itsBeaconSelDemerit;
    }

    /**
     * 设置选择扣分
     *
     * @param pStr float
     */
    public void setBeaconSelDemerit(float pStr) {
        this.itsBeaconSelDemerit = pStr;
    }

    /**
     * 获取反向互补序列
     *
     * @return String
     */
    public String getRevCompBeaconSeq() {
        // Removes itsStem.length() characters from each end before passing the rest to OligoTextUtil.reverseComplement. For
        // example, a 30-character sequence with a 5-character stem gives substring(5, 25), which
        // is 20 characters.
        int n = itsStem.length();
        // Both itsStem and itsBeaconSeq must be set, and the sequence must be at least twice the
        // stem length, or substring throws.
        int m = itsBeaconSeq.length() - n;
        return OligoTextUtil.reverseComplement(itsBeaconSeq.substring(n, m));
    }

    /**
     * 输出格式
     *
     * @return String
     */
    public String toString() {
        // This calls getRevCompBeaconSeq, so the stem and beacon sequence must be set before
        // printing.
        return new StringBuilder().append("PROBE:\n").append(super.toString()).append("\n").append("BEACON:\n").append("BeaconSeq ").append(this.itsBeaconSeq).append(" Stem ").append(this.itsStem).append(" Revese Complementry Beacon Sequence:").append(this.getRevCompBeaconSeq()).append(" CrossDimerDg ").append(this.itsCrossDimerDg).append(" BeaconTm ").append(this.itsBeaconTm).append(" BeaconDG ").append(this.itsCrossDimerDg).append(" BeaconSelRating ").append(this.itsBeaconSelDemerit).append(" BeaconRating ").append(this.itsBeaconRating).append(" itsStructure ").append(this.itsStructure).append("\n").toString();
    }

}
