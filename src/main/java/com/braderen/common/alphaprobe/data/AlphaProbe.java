package com.braderen.common.alphaprobe.data;

import com.braderen.common.probe.data.Probe;

/**
 * AlphaScreening工具专有的引物p
 */
public class AlphaProbe extends Probe {


    /**
     * Values for itsProbeType. The field default 0 matches none of them.
     */
    public static final int WILD_DONOR = 1;/*野生型供体引物  */
    public static final int MUTANT_DONOR = 2;/*突变型供体引物 */

    public static final int DONOR = 3;/*供体引物             */
    public static final int ACCEPTOR = 4;/*    受体引物  */

    /**
     * 尾部相位
     */
    private int itsTailPhase = 0;

    /**
     * 引物类型
     */
    private int itsProbeType = 0;


    /**
     * 构造函数
     */
    public AlphaProbe() {
    }

    /**
     * 构造函数
     *
     * @param probe this
     */

    public AlphaProbe(AlphaProbe probe) {
        super(probe);
        // The Probe state is copied by super first; only the two fields this class adds are copied
        // here.
        this.itsTailPhase = probe.itsTailPhase;
        this.itsProbeType = probe.itsProbeType;
    }

    /**
     * 设置尾部相位
     *
     * @param stail 相位
     */

    public void setTailPhase(int stail) {
        this.itsTailPhase = stail;
    }

    /**
     * 返回尾部相位
     *
     * @return 相位
     */
    public int getTailPhase() {
        return this.itsTailPhase;
    }


    public void setProbeType(int sprobetype) {
        this.itsProbeType = sprobetype;
    }

    public int getProbeType() {
        return this.itsProbeType;
    }

    public String toString() {

        // The probe type is not part of this text.
        return new StringBuilder().append("TailPhase ").append(this.itsTailPhase).append(" ").append(super.toString()).toString();

    }

    /**
     * 判断起始位置，长度和类型
     *
     * @param object Object
     * @return boolean
     */
    public boolean equals(Object object) {
        // An argument that is not an AlphaProbe, or is null, is not equal.
        if (!(object instanceof AlphaProbe)) {
            return false;
        }
        AlphaProbe aProbe = (AlphaProbe) object;
        // Equal means same start position, length and probe type; tail phase is not compared.
        if (this.getstartPos() == aProbe.getstartPos() && this.getLength() == aProbe.getLength() && (this.itsProbeType == aProbe.itsProbeType)) {
            return true;
        } else {
            return false;
        }
    }


}
