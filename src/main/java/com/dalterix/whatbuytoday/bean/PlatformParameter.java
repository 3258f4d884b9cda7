package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

/**
 * Parameter supplies id, value and icon. isSelect starts false and the constructor never sets it,
 * so select an item through setSelect.
 */
public class PlatformParameter extends Parameter implements Serializable {
    public String par;                 //参数
    public boolean isSelect = false;   //是否选中


    public PlatformParameter(String id, String value, String icon, String par) {
        super(id, value, icon);
        this.par = par;
    }

    public String getPar() {
        return par;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
