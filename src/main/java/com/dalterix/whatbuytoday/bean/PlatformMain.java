/*
 * Adds a selection flag to Platform. The constructor passes null for all five Platform arguments,
 * and isSelect starts false until setSelect changes it.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

/**
 * A platform on the main screen, with the flag for the one that is selected.
 */
public class PlatformMain extends Platform implements Serializable {
    public boolean isSelect;   //是否选中

    public PlatformMain() {
        super(null, null, null, null, null);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
