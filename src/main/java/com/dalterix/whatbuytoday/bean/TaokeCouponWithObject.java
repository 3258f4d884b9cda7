/*
 * Extends TaokeCoupon with the item's pictures, videos and platform so one object carries the
 * whole item. As it declares no constructor, instances start empty and are filled through setters
 * or public fields. The inherited toString does not print these three additions.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;
import java.util.List;

public class TaokeCouponWithObject extends TaokeCoupon implements Serializable {
    public List<TaokeCouponPic> taokeCouponPicList;
    public List<TaokeCouponVideo> taokeCouponVideoList;
    public TaokePlatform taokePlatform;

    public List<TaokeCouponPic> getTaokeCouponPicList() {
        return taokeCouponPicList;
    }

    public List<TaokeCouponVideo> getTaokeCouponVideoList() {
        return taokeCouponVideoList;
    }

    public TaokePlatform getTaokePlatform() {
        return taokePlatform;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this object.
     */
    public void setTaokeCouponPicList(List<TaokeCouponPic> taokeCouponPicList) {
        this.taokeCouponPicList = taokeCouponPicList;
    }

    public void setTaokeCouponVideoList(List<TaokeCouponVideo> taokeCouponVideoList) {
        this.taokeCouponVideoList = taokeCouponVideoList;
    }

    public void setTaokePlatform(TaokePlatform taokePlatform) {
        this.taokePlatform = taokePlatform;
    }
}
