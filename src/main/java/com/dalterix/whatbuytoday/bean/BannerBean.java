/*
 * Not Serializable banner item that pairs a picture URL with a video URL. It also carries a play
 * flag that starts false and changes only through setPlay.
 */
package com.dalterix.whatbuytoday.bean;

public class BannerBean {

    public String picUrl;
    public String videoUrl;
    public boolean isPlay = false; //是否播放


    public BannerBean(String picUrl, String videoUrl) {
        this.picUrl = picUrl;
        this.videoUrl = videoUrl;
    }



    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
