/*
 * EventBus message made of a tag and a message string; BrowserActivity acts only when the tag
 * equals EVENT_LOCATION and never reads msg.
 */
package com.dalterix.whatbuytoday.event;

public class BrowserEvent {

  /**
   * 定位
   */
  public static final String EVENT_LOCATION = "location";

  public String tag;

  public String msg;

  public BrowserEvent(String tag, String msg) {
    this.tag = tag;
    this.msg = msg;
  }

  public String getMsg() {
    return msg;
  }

  public String getTag() {
    return tag;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }
}
