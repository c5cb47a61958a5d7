/*
 * Turns one user coupon row into an answer object. There is no no-arg constructor and no toEntity,
 * so data only goes from entity to view. The coupon name, image and times come from the user
 * coupon row itself and are not looked up through couponId.
 */
package com.obbedex.webapi.module.wealth.coupon.vo;

import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;

/**
 * A coupon a user holds.
 */
public class UserCouponView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private Long userId;
    private Integer userType;
    private Long couponId;
    private String couponName;
    private String couponBgurl;
    private Long couponStartTime;
    private Long couponEndTime;
    private Integer count;

    /**
     * Copies all eleven fields by their getters. The fields are boxed, so a null getter result
     * stays null rather than becoming zero. A null entity throws NullPointerException.
     */
    public UserCouponView(UserCouponEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userId = entity.getUserId();
        this.userType = entity.getUserType();
        this.couponId = entity.getCouponId();
        this.couponName = entity.getCouponName();
        this.couponBgurl = entity.getCouponBgurl();
        this.couponStartTime = entity.getCouponStartTime();
        this.couponEndTime = entity.getCouponEndTime();
        this.count = entity.getCount();
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters only overwrite values in this view. The view keeps no reference to the entity, so
     * nothing set here reaches the row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponBgurl() {
        return couponBgurl;
    }

    public void setCouponBgurl(String couponBgurl) {
        this.couponBgurl = couponBgurl;
    }

    public Long getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(Long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public Long getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(Long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    /**
     * Returned boxed, so unboxing it to int throws NullPointerException when the entity gave null.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
