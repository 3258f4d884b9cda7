/*
 * Serializable pair of a type name and its explanation. The no-argument constructor keeps the
 * field defaults, while the two-argument one replaces both.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class ActivityType implements Serializable {

    public String type = "picActivity";               //类型名称

    public String explain = "图片活动";               //说明

    public ActivityType() {
    }

    public String getExplain() {
        return explain;
    }

    public String getType() {
        return type;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ActivityType{" +
                "type='" + type + '\'' +
                ", explain='" + explain + '\'' +
                '}';
    }

    /**
     * Overwrites both defaults, so passing null clears them.
     */
    public ActivityType(String type, String explain) {
        this.type = type;
        this.explain = explain;
    }
}
