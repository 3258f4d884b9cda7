/*
 * Plain value holder with public fields and getters only. The empty constructor leaves id, value
 * and icon null so they can be filled one field at a time; the other constructor sets all three at
 * once.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

/**
 * One entry of a search-filter list: id is the value sent to the server, value the label shown,
 * icon an optional picture URL.
 */
public class Parameter implements Serializable {
    public String id;       //参数值
    public String value;    //显示的文字
    public String icon;     //图标

    public Parameter() {
    }

    public Parameter(String id, String value, String icon) {
        this.id = id;
        this.value = value;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }
}
