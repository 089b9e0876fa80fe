/*
 * Holds twelve on/off flags, each starting as true, with a getter and setter per flag and no logic
 * linking them, so any combination can be set in any order. The class is Serializable with a fixed
 * serialVersionUID, so saved instances stay readable while that constant and the field layout are
 * unchanged.
 */
package com.braderen.common.beacon.data;

import java.io.Serializable;

/**
 * 输出参数设置
 */
public class BeaconExpParameters implements Serializable {

    /**
     * 序列化
     */
    static final long serialVersionUID = -745562643713228325L;

    /**
     * Four flags (this one, isRating, isInternalCrossDimerDg, isOriginalPos) are protected, so
     * subclasses and same-package classes can read and write them directly, bypassing the setters.
     */
    protected boolean isQuality = true;
    protected boolean isRating = true;
    private boolean isPosition = true;
    private boolean isLength = true;
    private boolean isProbeTM = true;
    private boolean isBeaconTM = true;
    private boolean isBeaconCompSeq = true;
    private boolean isRunLength = true;
    private boolean isInternalSelfDimerDg = true;
    private boolean isInternalHairpinDg = true;
    protected boolean isInternalCrossDimerDg = true;
    protected boolean isOriginalPos = true;

    public boolean isQuality() {
        return this.isQuality;
    }

    public void setIsQuality(boolean isQuality) {
        this.isQuality = isQuality;
    }

    public boolean isRating() {
        return this.isRating;
    }

    public void setIsRating(boolean isRating) {
        this.isRating = isRating;
    }

    public boolean isPosition() {
        return this.isPosition;
    }

    public void setIsPosition(boolean isPosition) {
        this.isPosition = isPosition;
    }

    public boolean isLength() {
        return this.isLength;
    }

    public void setIsLength(boolean isLength) {
        this.isLength = isLength;
    }

    public boolean isProbeTM() {
        return this.isProbeTM;
    }

    public void setIsProbeTM(boolean isProbeTM) {
        this.isProbeTM = isProbeTM;
    }

    public boolean isBeaconTM() {
        return this.isBeaconTM;
    }

    public void setIsBeaconTM(boolean isBeaconTM) {
        this.isBeaconTM = isBeaconTM;
    }

    public boolean isBeaconCompSeq() {
        return this.isBeaconCompSeq;
    }

    /**
     * Unlike the other setters, this one is named without the Is prefix, so callers must use
     * setBeaconCompSeq rather than setIsBeaconCompSeq.
     */
    public void setBeaconCompSeq(boolean isBeaconCompSeq) {
        this.isBeaconCompSeq = isBeaconCompSeq;
    }

    public boolean isRunLength() {
        return this.isRunLength;
    }

    public void setIsRunLength(boolean isRunLength) {
        this.isRunLength = isRunLength;
    }

    public boolean isInternalSelfDimerDg() {
        return this.isInternalSelfDimerDg;
    }

    public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) {
        this.isInternalSelfDimerDg = isInternalSelfDimerDg;
    }

    public boolean isInternalHairpinDg() {
        return this.isInternalHairpinDg;
    }

    public void setIsInternalHairpinDg(boolean isInternalHairpinDg) {
        this.isInternalHairpinDg = isInternalHairpinDg;
    }

    public boolean isInternalCrossDimerDg() {
        return this.isInternalCrossDimerDg;
    }

    public void setIsInternalCrossDimerDg(boolean isInternalCrossDimerDg) {
        this.isInternalCrossDimerDg = isInternalCrossDimerDg;
    }

    /**
     * Returns the same fixed label for every instance and reports none of the flag values, so two
     * instances with different settings print alike.
     */
    public String toString() {
        return "ExportablePropertyArr ";
    }

    public boolean isOriginalPos() {
        return isOriginalPos;
    }

    public void setIsOriginalPos(boolean isOriginalPos) {
        this.isOriginalPos = isOriginalPos;
    }
}
