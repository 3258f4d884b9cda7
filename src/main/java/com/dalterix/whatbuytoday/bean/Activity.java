/*
 * Serializable record of one promotional item, holding its media and jump links, end time, title,
 * a show flag, its ActivityType and a loaded image. It offers a getter and setter per field and a
 * toString that prints every field except the image.
 */
package com.dalterix.whatbuytoday.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Date;

public class Activity implements Serializable {
    public String mediaLink;         //媒体链接
    public String jumpLink;          //跳转链接
    public Date endTime;             //结束时间
    public String title;             //标题
    /**
     * Starts false in both constructors, and only setShow changes it.
     */
    public boolean show = false;     //是否显示
    /**
     * Neither constructor sets this, so it stays null until setActivityType is called.
     */
    public ActivityType activityType;      //活动类型
    /**
     * Neither constructor sets it, and toString leaves it out.
     */
    public Drawable drawable;      //加载后的图片

    public Activity(String mediaLink, String jumpLink, Date endTime, String title) {
        this.mediaLink = mediaLink;
        this.jumpLink = jumpLink;
        this.endTime = endTime;
        this.title = title;
    }

    /**
     * Leaves every field null except show, which stays false.
     */
    public Activity() {
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMediaLink() {
        return mediaLink;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMediaLink(String mediaLink) {
        this.mediaLink = mediaLink;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Activity{" +
                "mediaLink='" + mediaLink + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                ", endTime=" + endTime +
                ", title='" + title + '\'' +
                ", show=" + show +
                ", activityType=" + activityType +
                '}';
    }
}
