/*
 * Turns one user coupon log row into an answer object. The constructor copies eighteen fields, and
 * each field has a getter and a setter. There is no no-arg constructor and no toEntity, so data
 * only goes from entity to view. The view holds two user id and type pairs, userId with userType
 * and doUserId with doUserType, and copies them separately.
 */
package com.obbedex.webapi.module.wealth.coupon.vo;

import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;

/**
 * One coupon log row of a user.
 */
public class UserUseCouponLogView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private Long userId;
    private Integer userType;
    private Integer userdoType;
    private Long userdoTime;
    /**
     * Copied as a plain string; nothing here looks the order up or checks its form.
     */
    private String orderCode;
    /**
     * couponId and the four coupon fields after it are read from the log row's own values and are
     * not loaded through couponId.
     */
    private Long couponId;
    private String couponName;
    private String couponBgurl;
    private Long couponStartTime;
    private Long couponEndTime;
    /**
     * A second id and type pair, copied apart from userId and userType. Nothing here requires the
     * two pairs to match or to differ.
     */
    private Long doUserId;
    private Integer doUserType;
    private Integer doType;
    private Long doTime;
    private Integer count;

    /**
     * Copies by getter in the order the fields are declared. Boxed fields keep a null getter
     * result as null, and a null entity throws NullPointerException before any field is set.
     */
    public UserUseCouponLogView(UserCouponLogEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userId = entity.getUserId();
        this.userType = entity.getUserType();
        this.userdoType = entity.getUserdoType();
        this.userdoTime = entity.getUserdoTime();
        this.orderCode = entity.getOrderCode();
        this.couponId = entity.getCouponId();
        this.couponName = entity.getCouponName();
        this.couponBgurl = entity.getCouponBgurl();
        this.couponStartTime = entity.getCouponStartTime();
        this.couponEndTime = entity.getCouponEndTime();
        this.doUserId = entity.getDoUserId();
        this.doUserType = entity.getDoUserType();
        this.doType = entity.getDoType();
        this.doTime = entity.getDoTime();
        this.count = entity.getCount();
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters change only this view. It holds no reference to the entity, so nothing written here
     * reaches the log row.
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

    public Integer getUserdoType() {
        return userdoType;
    }

    public void setUserdoType(Integer userdoType) {
        this.userdoType = userdoType;
    }

    public Long getUserdoTime() {
        return userdoTime;
    }

    public void setUserdoTime(Long userdoTime) {
        this.userdoTime = userdoTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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

    public Long getDoUserId() {
        return doUserId;
    }

    public void setDoUserId(Long doUserId) {
        this.doUserId = doUserId;
    }

    public Integer getDoUserType() {
        return doUserType;
    }

    public void setDoUserType(Integer doUserType) {
        this.doUserType = doUserType;
    }

    public Integer getDoType() {
        return doType;
    }

    public void setDoType(Integer doType) {
        this.doType = doType;
    }

    public Long getDoTime() {
        return doTime;
    }

    public void setDoTime(Long doTime) {
        this.doTime = doTime;
    }

    /**
     * Returned boxed, so a caller unboxing it to int gets a NullPointerException when the row gave
     * no count.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
