/*
 * Holds one picture URL together with the id of the coupon it belongs to; a TaokeCouponWithObject
 * carries a list of these.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class TaokeCouponPic implements Serializable {
    public Long id;
    /**
     * Not checked here against any TaokeCoupon id; a mismatched value is stored as given.
     */
    public Long couponId;
    public String picUrl;

    public TaokeCouponPic(Long id, Long couponId, String picUrl) {
        this.id = id;
        this.couponId = couponId;
        this.picUrl = picUrl;
    }

    public TaokeCouponPic() {
    }

    public Long getCouponId() {
        return couponId;
    }

    public Long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
