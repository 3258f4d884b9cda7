/*
 * Holds one int setting, windowShowFrequency, which stays 0 with the no-argument constructor.
 */
package com.dalterix.whatbuytoday.bean;

public class Setting {
    public int windowShowFrequency;        //中间窗口多少个出现一个


    public int getWindowShowFrequency() {
        return windowShowFrequency;
    }

    public void setWindowShowFrequency(int windowShowFrequency) {
        this.windowShowFrequency = windowShowFrequency;
    }

    public Setting() {
    }

    /**
     * Stores the value unchecked, so 0 and negative values pass through.
     */
    public Setting(int windowShowFrequency) {
        this.windowShowFrequency = windowShowFrequency;
    }
}
