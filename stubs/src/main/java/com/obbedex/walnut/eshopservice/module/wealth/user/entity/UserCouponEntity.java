// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.user.entity;

/**
 * Coupons a user holds.
 */
public class UserCouponEntity {

	private Long id;
	private Long orgId; // owning org
	private Integer orgType;
	private Long userId; // holder
	private Integer userType; // UserTypeEnum
	private Long couponId;
	private String couponName;
	private String couponBgurl;
	private Long couponStartTime;
	private Long couponEndTime;
	private Integer count;

	public UserCouponEntity() {
	}

	public Long getId() {
		return id;
	}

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

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
