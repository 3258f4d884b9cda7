/*
 * Pairs an identification with a display name. Both are set only by the constructor, though the
 * fields stay public and can be reassigned.
 */
package com.dalterix.whatbuytoday.bean;

/**
 * One share target in the share popup.
 */
public class SocialShare {
    public String identification;   //标识
    public String name;             //显示的名称

    public SocialShare(String identification, String name) {
        this.identification = identification;
        this.name = name;
    }

    public String getIdentification() {
        return identification;
    }

    public String getName() {
        return name;
    }
}
