/*
 * Serializable category entry with a material id, title, icon, a CategoryType, a direct URL and a
 * selection flag. It offers getters, setters and a toString that prints every field but the flag.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class Category implements Serializable {
    /**
     * Boxed Integer, so it can be null; unboxing it then throws NullPointerException.
     */
    public Integer materialId;
    public String title;               //标题
    public String icon;                //图标
    public CategoryType categoryType;  //分类类型
    public String directUrl;           //直接链接
    /**
     * Not a constructor argument, so it starts false, and toString leaves it out.
     */
    public boolean isSelect;                   //是否选择

    /**
     * Takes every field except isSelect and stores each value as given, with no checks.
     */
    public Category(Integer materialId, String title, String icon, CategoryType categoryType, String directUrl) {
        this.materialId = materialId;
        this.title = title;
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

    public Integer getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Category{" +
                "materialId=" + materialId +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", categoryType=" + categoryType +
                ", directUrl='" + directUrl + '\'' +
                '}';
    }
}
