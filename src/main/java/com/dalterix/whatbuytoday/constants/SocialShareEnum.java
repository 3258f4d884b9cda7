/*
 * Lists the share targets, each pairing a lowercase identification string with a Chinese display
 * name. getSocialShareList turns the constants into SocialShare beans in declaration order, ready
 * for a share menu.
 */
package com.dalterix.whatbuytoday.constants;

import com.dalterix.whatbuytoday.bean.SocialShare;

import java.util.ArrayList;
import java.util.List;

public enum SocialShareEnum {

  UA_WECHAT("wechat", "微信"),
  UA_QQ("qq", "QQ"),
  UA_QQ_ZONE("qq_zone", "QQ空间"),
  UA_WECHAT_CIRCLE("wechat_circle", "朋友圈"),
  UA_COPY_URL("copy_url", "复制链接");

  public String identification;

  public String name;

  SocialShareEnum(String identification, String name) {
    this.identification = identification;
    this.name = name;
  }

  /**
   * A new list is built on every call, in declaration order: wechat, qq, qq_zone, wechat_circle,
   * copy_url.
   */
  public static List<SocialShare> getSocialShareList() {
    List<SocialShare> shares = new ArrayList<>();
    for (SocialShareEnum e : SocialShareEnum.values()) {
      shares.add(new SocialShare(e.getIdentification(), e.getName()));
    }
    return shares;
  }

  public String getIdentification() {
    return identification;
  }

  public String getName() {
    return name;
  }

  /**
   * Enum constants are single shared instances, so these setters change the value for every later
   * caller, including later getSocialShareList results.
   */
  public void setIdentification(String identification) {
    this.identification = identification;
  }

  public void setName(String name) {
    this.name = name;
  }
}
