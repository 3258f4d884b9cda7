/*
 * Holds one promoted item with its coupon, pricing, shop and link data as a plain serializable
 * record. Every field is public and also has a getter and a setter that read or write it directly,
 * with no checks, conversion or derived values, so code may use either route. All fields use
 * wrapper types, so a value that was never set is null rather than zero. TaokeCouponWithObject
 * builds on this class by inheritance, which is why the no-argument constructor matters.
 */
package com.dalterix.whatbuytoday.bean;

import java.io.Serializable;

public class TaokeCoupon implements Serializable {
    /**
     * Wrapper types throughout: unboxing one of these into arithmetic, as in couponAmount + 1
     * while couponAmount is null, throws NullPointerException, so callers must null-check before
     * computing.
     */
    public Long id;
    public Long categoryId;//商品分类ID
    public Float commissionRate;//佣金比例
    /**
     * Prices and amounts in this class are Float, binary floating point: a value such as 0.1 is
     * held only approximately, so money sums or equality checks need to allow for rounding.
     */
    public Float couponAmount;//优惠券金额
    /**
     * Nothing here ties the remaining count to couponTotalCount; a remaining count above the total
     * is stored as given.
     */
    public Integer couponRemainCount;//优惠券剩余数量
    /**
     * Start and end are independent Longs; no code in this class checks that start comes before
     * end or fixes their unit.
     */
    public Long couponEndTime;// 优惠券结束时间
    public Long couponStartTime;//优惠券开始时间
    public Integer couponTotalCount;//优惠券总量
    public Long itemId;//商品ID
    public Long levelOneCategoryId;//一级分类ID
    public String levelOneCategoryName;//一级分类名称
    public String nick;//店铺掌柜名称
    public String pictUrl;//商品主图
    public Float reservePrice;//商品一口价
    public Long sellerId;//卖家ID
    public String shopTitle;//店铺名称
    public String title;//商品标题
    public String subTitle;//商品短标题
    /**
     * A String, not a number, so ordering by sales needs parsing first: compared as text, "100"
     * sorts before "9".
     */
    public String volume;//销量
    public String whiteImage;//白底图

    public Float zkFinalPrice;//商品折扣价格
    public Integer userType;//卖家类型
    public Integer materialId;//物料ID
    /**
     * pwd and keyPwd are separate fields; setting one leaves the other unchanged, and toString
     * prints both.
     */
    public String pwd;//淘口令
    public String shortUrl;//h5短链接
    public String keyPwd;// 淘口令
    public Long collectDate;//收藏时间
    public Integer stateNow;//状态
    public Integer hasIndex;
    public String identification;//标识
    public Float myProfit;
    public Integer platformId;
    public Long goodsId;
    /**
     * finalPrice, like myProfit, is never derived in this class from zkFinalPrice, couponAmount or
     * commissionRate; whoever fills the object must keep these values consistent.
     */
    public Float finalPrice;//商品成交价
    public String clickUrl;//点击推广地址
    public String couponShareUrl;//优惠券推广链接

    public String itemDescription;// 商品描述
    public String coverImg;// 封面链接
    public String timeGap;

    /**
     * Assigns all 39 fields from positional arguments in declaration order, storing each as given
     * with no null checks. Neighbouring parameters often share a type, and couponEndTime comes
     * before couponStartTime, both Long. Swapping two such arguments still compiles and silently
     * puts values in the wrong fields, so check the order against the field list when editing.
     */
    public TaokeCoupon(Long id, Long categoryId, Float commissionRate, Float couponAmount, Integer couponRemainCount, Long couponEndTime, Long couponStartTime, Integer couponTotalCount, Long itemId, Long levelOneCategoryId, String levelOneCategoryName, String nick, String pictUrl, Float reservePrice, Long sellerId, String shopTitle, String title, String subTitle, String volume, String whiteImage, Float zkFinalPrice, Integer userType, Integer materialId, String pwd, String shortUrl, String keyPwd, Long collectDate, Integer stateNow, Integer hasIndex, String identification, Float myProfit, Integer platformId, Long goodsId, Float finalPrice, String clickUrl, String couponShareUrl, String itemDescription, String coverImg, String timeGap) {
        this.id = id;
        this.categoryId = categoryId;
        this.commissionRate = commissionRate;
        this.couponAmount = couponAmount;
        this.couponRemainCount = couponRemainCount;
        this.couponEndTime = couponEndTime;
        this.couponStartTime = couponStartTime;
        this.couponTotalCount = couponTotalCount;
        this.itemId = itemId;
        this.levelOneCategoryId = levelOneCategoryId;
        this.levelOneCategoryName = levelOneCategoryName;
        this.nick = nick;
        this.pictUrl = pictUrl;
        this.reservePrice = reservePrice;
        this.sellerId = sellerId;
        this.shopTitle = shopTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.volume = volume;
        this.whiteImage = whiteImage;
        this.zkFinalPrice = zkFinalPrice;
        this.userType = userType;
        this.materialId = materialId;
        this.pwd = pwd;
        this.shortUrl = shortUrl;
        this.keyPwd = keyPwd;
        this.collectDate = collectDate;
        this.stateNow = stateNow;
        this.hasIndex = hasIndex;
        this.identification = identification;
        this.myProfit = myProfit;
        this.platformId = platformId;
        this.goodsId = goodsId;
        this.finalPrice = finalPrice;
        this.clickUrl = clickUrl;
        this.couponShareUrl = couponShareUrl;
        this.itemDescription = itemDescription;
        this.coverImg = coverImg;
        this.timeGap = timeGap;
    }

    /**
     * Leaves every field null. TaokeCouponWithObject declares no constructor, so its implicit
     * constructor calls this one; removing it breaks that subclass.
     */
    public TaokeCoupon() {
    }

    /**
     * The getters and setters below are plain field access, listed alphabetically rather than in
     * declaration order. Because the fields are public, a setter is not the only way a value
     * changes.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Long getCollectDate() {
        return collectDate;
    }

    public Float getCommissionRate() {
        return commissionRate;
    }

    public Float getCouponAmount() {
        return couponAmount;
    }

    public Long getCouponEndTime() {
        return couponEndTime;
    }

    public Integer getCouponRemainCount() {
        return couponRemainCount;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public Long getCouponStartTime() {
        return couponStartTime;
    }

    public Integer getCouponTotalCount() {
        return couponTotalCount;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Float getFinalPrice() {
        return finalPrice;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Integer getHasIndex() {
        return hasIndex;
    }

    public Long getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getKeyPwd() {
        return keyPwd;
    }

    public Long getLevelOneCategoryId() {
        return levelOneCategoryId;
    }

    public String getLevelOneCategoryName() {
        return levelOneCategoryName;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public Float getMyProfit() {
        return myProfit;
    }

    public String getNick() {
        return nick;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public String getPwd() {
        return pwd;
    }

    public Float getReservePrice() {
        return reservePrice;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public Integer getStateNow() {
        return stateNow;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTimeGap() {
        return timeGap;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getVolume() {
        return volume;
    }

    public String getWhiteImage() {
        return whiteImage;
    }

    public Float getZkFinalPrice() {
        return zkFinalPrice;
    }

    /**
     * Setters accept null and store the reference as passed. None updates a related field, so
     * setCouponAmount, for example, leaves finalPrice as it was.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCollectDate(Long collectDate) {
        this.collectDate = collectDate;
    }

    public void setCommissionRate(Float commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCouponAmount(Float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponEndTime(Long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponRemainCount(Integer couponRemainCount) {
        this.couponRemainCount = couponRemainCount;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public void setCouponStartTime(Long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public void setCouponTotalCount(Integer couponTotalCount) {
        this.couponTotalCount = couponTotalCount;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setFinalPrice(Float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setHasIndex(Integer hasIndex) {
        this.hasIndex = hasIndex;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setKeyPwd(String keyPwd) {
        this.keyPwd = keyPwd;
    }

    public void setLevelOneCategoryId(Long levelOneCategoryId) {
        this.levelOneCategoryId = levelOneCategoryId;
    }

    public void setLevelOneCategoryName(String levelOneCategoryName) {
        this.levelOneCategoryName = levelOneCategoryName;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public void setMyProfit(Float myProfit) {
        this.myProfit = myProfit;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setReservePrice(Float reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setStateNow(Integer stateNow) {
        this.stateNow = stateNow;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTimeGap(String timeGap) {
        this.timeGap = timeGap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWhiteImage(String whiteImage) {
        this.whiteImage = whiteImage;
    }

    public void setZkFinalPrice(Float zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    @Override
    public String toString() {
        // Builds a one-line summary by concatenation. String fields are wrapped in single quotes
        // and numbers are not, so title "Cup" prints as title='Cup', a null title as title='null'
        // and a null id as id=null. It prints fields from id through finalPrice in declaration
        // order and leaves out clickUrl, couponShareUrl, itemDescription, coverImg and timeGap.
        return "TaokeCoupon{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", commissionRate=" + commissionRate +
                ", couponAmount=" + couponAmount +
                ", couponRemainCount=" + couponRemainCount +
                ", couponEndTime=" + couponEndTime +
                ", couponStartTime=" + couponStartTime +
                ", couponTotalCount=" + couponTotalCount +
                ", itemId=" + itemId +
                ", levelOneCategoryId=" + levelOneCategoryId +
                ", levelOneCategoryName='" + levelOneCategoryName + '\'' +
                ", nick='" + nick + '\'' +
                ", pictUrl='" + pictUrl + '\'' +
                ", reservePrice=" + reservePrice +
                ", sellerId=" + sellerId +
                ", shopTitle='" + shopTitle + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", volume='" + volume + '\'' +
                ", whiteImage='" + whiteImage + '\'' +
                ", zkFinalPrice=" + zkFinalPrice +
                ", userType=" + userType +
                ", materialId=" + materialId +
                ", pwd='" + pwd + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                ", keyPwd='" + keyPwd + '\'' +
                ", collectDate=" + collectDate +
                ", stateNow=" + stateNow +
                ", hasIndex=" + hasIndex +
                ", identification='" + identification + '\'' +
                ", myProfit=" + myProfit +
                ", platformId=" + platformId +
                ", goodsId=" + goodsId +
                ", finalPrice=" + finalPrice +
                '}';
    }
}
