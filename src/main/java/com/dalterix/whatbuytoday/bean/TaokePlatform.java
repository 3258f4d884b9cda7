/*
 * Holds one platform entry with its id, title, tag, icon, a hasPwd flag and a weight. It is a
 * serializable record with public fields and plain accessors, and TaokeCouponWithObject refers to
 * one of these.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class TaokePlatform implements Serializable {
    /**
     * id is an Integer here, unlike the Long ids in the coupon classes.
     */
    public Integer id;
    public String title;
    public String tag;
    public String icon;
    public Integer hasPwd;
    public Integer weight;// 权重

    /**
     * Arguments are positional in field order; nothing in this class sorts or compares by weight.
     */
    public TaokePlatform(Integer id, String title, String tag, String icon, Integer hasPwd, Integer weight) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.icon = icon;
        this.hasPwd = hasPwd;
        this.weight = weight;
    }

    public TaokePlatform() {
    }

    public Integer getHasPwd() {
        return hasPwd;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setHasPwd(Integer hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
