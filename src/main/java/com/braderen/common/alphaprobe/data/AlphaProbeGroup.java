package com.braderen.common.alphaprobe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 探针与引物的索引分组
 */
public class AlphaProbeGroup implements Serializable {

    // 引物索引
    private List itsPrimerIndexList;

    private List itsProbeIndexList;

    // 选中的引物索引号
    private int itsSelPrimerIndex;

    // 检查标记
    private int itsChecked;


    /**
     * 构造函数
     */
    public AlphaProbeGroup() {
        // itsSelPrimerIndex stays 0 here, whatever the lists later hold.
        this.itsPrimerIndexList = new ArrayList();
        this.itsProbeIndexList = new ArrayList();
        this.itsChecked = 0;
    }

    /**
     * 构造函数
     *
     * @param pFirstList  List
     * @param pSecondlist List
     */
    public AlphaProbeGroup(List pFirstList, List pSecondlist) {
        // The first argument becomes the probe list and the second the primer list. Both are kept
        // by reference, not copied.
        this.itsProbeIndexList = pFirstList;
        this.itsPrimerIndexList = pSecondlist;
        // The primer list must be non-empty and hold Integer values, or this throws. For example,
        // primers [7, 9] select 7.
        itsSelPrimerIndex = (Integer) itsPrimerIndexList.get(0); //取第一个索引
        itsChecked = 0;
    }

    /**
     * 返回引物的索引列表
     *
     * @return List 引物的索引列表
     */
    public List getPrimerIndexSet() {
        // Returns the live list, so changes made by a caller alter this group.
        return itsPrimerIndexList;
    }

    /**
     * 设置引物索引列表
     *
     * @param pSet List 引物索引列表
     */
    public void setPrimerIndexSet(List pSet) {
        itsPrimerIndexList = pSet;
    }

    /**
     * 返回探针的索引列表
     *
     * @return List 探针的索引列表
     */
    public List getProbeIndexSet() {
        return itsProbeIndexList;
    }

    /**
     * 设置探针的索引列表
     *
     * @param pSet 探针的索引列表
     */
    public void setProbeIndexSet(List pSet) {
        itsProbeIndexList = pSet;
    }

    /**
     * 返回选中引物的索引
     *
     * @return int 选中引物的索引
     */
    public int getSelPrimerIndex() {
        return itsSelPrimerIndex;
    }

    /**
     * 设置选中引物的索引
     *
     * @param pInt int 选中引物的索引
     */
    public void setSelPrimerIndex(int pInt) {
        itsSelPrimerIndex = pInt;
    }

    /**
     * 检查
     *
     * @return int 检查
     */
    public int getChecked() {
        return itsChecked;
    }

    /**
     * 设置检查
     *
     * @param pInt int 检查
     */
    public void setChecked(int pInt) {
        itsChecked = pInt;
    }

    /**
     * 规范输出格式
     */
    public String toString() {

        // The output ends with a newline, so consecutive groups print one per line.
        return itsProbeIndexList + " " + itsPrimerIndexList + " " + itsSelPrimerIndex + " " + itsChecked + "\n";
    }

}
