/*
 * Extends Parameter with a sort parameter name and three flags: sorting enabled starts true,
 * active starts false and descending starts true. The constructor sets only par, so every instance
 * begins with those values.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class SortParameter extends Parameter implements Serializable {

    public String par;                         //参数名
    public boolean isAbleSort = true;          //排序是否可用
    public boolean isActive = false;           //是否有被选中
    public boolean isDESC = true;              //是否是数字大的在上面

    public SortParameter(String id, String value, String icon, String par) {
        super(id, value, icon);
        this.par = par;
    }

    public String getPar() {
        return par;
    }

    public boolean isAbleSort() {
        return isAbleSort;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDESC() {
        return isDESC;
    }

    public void setAbleSort(boolean ableSort) {
        isAbleSort = ableSort;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Changing the direction does not touch isActive; each flag has its own setter.
     */
    public void setDESC(boolean DESC) {
        isDESC = DESC;
    }

    public void setPar(String par) {
        this.par = par;
    }

}
