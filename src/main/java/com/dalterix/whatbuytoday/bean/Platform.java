/*
 * Serializable descriptor of a platform with a title, tag, icon, CategoryType and direct URL. The
 * single constructor takes all five and stores them unchecked, and there is no no-argument
 * constructor.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class Platform implements Serializable {
    public String title;               //标题
    public String tag;                 //标签
    public String icon;                //图标
    /**
     * The same CategoryType class that Category uses, so the two share its type and explanation
     * fields.
     */
    public CategoryType categoryType;  //分类类型
    public String directUrl;           //直接链接


    /**
     * Every field is required here, but each may still be passed as null.
     */
    public Platform(String title, String tag, String icon, CategoryType categoryType, String directUrl) {
        this.title = title;
        this.tag = tag;
        this.icon = icon;
        this.categoryType = categoryType;
        this.directUrl = directUrl;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints categoryType through its own toString, so that object's fields appear nested in the
     * output.
     */
    @Override
    public String toString() {
        return "Platform{" +
                "title='" + title + '\'' +
                ", tag='" + tag + '\'' +
                ", icon='" + icon + '\'' +
                ", categoryType=" + categoryType +
                ", directUrl='" + directUrl + '\'' +
                '}';
    }

}
