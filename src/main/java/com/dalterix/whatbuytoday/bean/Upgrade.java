/*
 * Holds a version number, release notes and a download address. version has no getter and is read
 * through the public field.
 */
package com.dalterix.whatbuytoday.bean;

/**
 * A newer version offered by the server.
 */
public class Upgrade {
    public int version;          //版本号
    public String description;   //更新说明，"@@"表示换行
    public String url;           //apk下载地址

    public Upgrade(int version, String description, String url) {
        this.version = version;
        this.description = description;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
