/*
 * Describes one video attached to a coupon: its size, cover image, play address and type, and
 * duration. It is a serializable record with public fields and plain accessors, and
 * TaokeCouponWithObject keeps a list of these.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

/**
 * 一个商品可能有多个视频
 */
public class TaokeCouponVideo implements Serializable {

    public Long id;
    public Long couponId;

    /**
     * width and high are wrapper Integers with no unit or range check here, and either may be
     * null.
     */
    public Integer width;
    public Integer high;


    public String imageUrl;// 视频封面图片的url

    public Integer videoType;// 视频类型

    public String playUrl;// 播放地址
    public String playType;// 播放类型

    public Integer duration;// 时长


    /**
     * Arguments are positional and follow the field order. width comes before high, and both are
     * Integer, so swapping them compiles without error.
     */
    public TaokeCouponVideo(Long id, Long couponId, Integer width, Integer high, String imageUrl, Integer videoType, String playUrl, String playType, Integer duration) {
        this.id = id;
        this.couponId = couponId;
        this.width = width;
        this.high = high;
        this.imageUrl = imageUrl;
        this.videoType = videoType;
        this.playUrl = playUrl;
        this.playType = playType;
        this.duration = duration;
    }

    /**
     * Leaves all fields null until they are set through the setters or the public fields.
     */
    public TaokeCouponVideo() {
    }

    public Long getCouponId() {
        return couponId;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getHigh() {
        return high;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
