/*
 * The scheme field holds the whole string given to the constructor, not only its scheme part.
 */
package com.dalterix.whatbuytoday.event;

/**
 * A page asked to open a link that is not http(s); the link is opened by the app it names.
 */
public class IntentAppEvent {

    public String scheme;

    public IntentAppEvent(String url) {
        this.scheme = url;
    }

    public String getScheme() {
        return scheme;
    }
}
