/*
 * Carries the file path of the downloaded package exactly as given to the constructor.
 */
package com.dalterix.whatbuytoday.event;

/**
 * The background download of a new version has finished.
 */
public class UpgradeEvent {

    public String apkPath;

    public UpgradeEvent(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getApkPath() {
        return apkPath;
    }
}
