/*
 * Carries the result of a WeChat callback: a kind taken from the type constants, an error code and
 * a code string. Unlike the other beans here it is not Serializable.
 */
package com.dalterix.whatbuytoday.bean;

public class WeiXinBean {
    /**
     * 微信登录回调
     */
    public static final int type_login = 1;
    /**
     * 微信分享回调
     */
    public static final int type_share = 2;

    /**
     * 微信支付回调
     */
    public static final int type_pay = 3;

    /**
     * 微信分享打开
     */
    public static final int type_wx_deep_link = 4;

    /**
     * A primitive int, so a no-argument instance has type 0, which matches none of the constants 1
     * to 4 until setType or the three-argument constructor runs.
     */
    public int type;

    public int errCode;
    public String code;

    public WeiXinBean() {
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WeiXinBean{" +
                "type=" + type +
                ", errCode=" + errCode +
                ", code='" + code + '\'' +
                '}';
    }

    public WeiXinBean(int type, int errCode, String code) {
        this.type = type;

        this.errCode = errCode;
        this.code = code;
    }
}
