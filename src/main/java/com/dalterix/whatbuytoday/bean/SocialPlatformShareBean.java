/*
 * Mutable holder of share content, with a getter and a setter per field. Nothing is checked or
 * defaulted, so every field, including the image list, is null until set.
 */
package com.dalterix.whatbuytoday.bean;

import java.util.ArrayList;

/**
 * What is handed to a social platform when sharing.
 */
public class SocialPlatformShareBean {
    public String title;               //标题
    public String appName;             //应用名
    public String summary;             //摘要
    public String targetUrl;           //点击后打开的地址
    public ArrayList<String> images;   //图片地址

    public SocialPlatformShareBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        // Stores the caller's list itself, so later changes to that list show up through
        // getImages.
        this.images = images;
    }
}
