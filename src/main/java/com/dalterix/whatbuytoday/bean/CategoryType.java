/*
 * Serializable pair of a type name and its explanation, shared by Category and Platform. The
 * no-argument constructor keeps the field defaults, while the two-argument one replaces both.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class CategoryType implements Serializable {

    public String type = "pull";               //类型名称
    public String explain = "数据拉取";        //说明

    public CategoryType() {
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
        return "CategoryType{" +
                "type='" + type + '\'' +
                ", explain='" + explain + '\'' +
                '}';
    }

    /**
     * Overwrites both defaults, so passing null clears them.
     */
    public CategoryType(String type, String explain) {
        this.type = type;
        this.explain = explain;
    }
}
