/*
 * Not Serializable record of a keyword entry: a category id, display text, tag, explanation and
 * description, a target URL, picture and video URLs, a video cover, and the original copy text. It
 * offers a getter and setter per field and a toString that prints all ten. It can be built empty
 * and filled through setters, or filled at once through the ten-argument constructor.
 */
package com.dalterix.whatbuytoday.bean;

public class Keyword {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    public int categoryId;     //分类id
    public String explain;     //说明
    public String tag;         //标签
    public String text;        //显示的文字
    public String description; //描述
    public String url;         //跳转地址

    public String picUrl;      //图片地址
    public String videoUrl;    //视频地址
    public String videoFace;   //视频封面
    public String originText;  //原始文案






    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getExplain() {
        return explain;
    }

    public String getOriginText() {
        return originText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFace() {
        return videoFace;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Prints every field; a null String appears as the text null.
        return "Keyword{" +
                "categoryId=" + categoryId +
                ", explain='" + explain + '\'' +
                ", tag='" + tag + '\'' +
                ", text='" + text + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoFace='" + videoFace + '\'' +
                ", originText='" + originText + '\'' +
                '}';
    }

    /**
     * Leaves categoryId at 0 and every String field null.
     */
    public Keyword() {
    }

    /**
     * Assigns all ten fields in declaration order. Every argument after the first is a String, so
     * two swapped String arguments still compile and quietly land in the wrong fields.
     */
    public Keyword(int categoryId, String explain, String tag, String text, String description, String url, String picUrl, String videoUrl, String videoFace, String originText) {
        this.categoryId = categoryId;
        this.explain = explain;
        this.tag = tag;
        this.text = text;
        this.description = description;
        this.url = url;
        this.picUrl = picUrl;
        this.videoUrl = videoUrl;
        this.videoFace = videoFace;
        this.originText = originText;
    }
}
