// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.kf.entity;

/**
 * A customer's request to hurry an order (催单).
 */
public class KFHastenOrderLogEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private Long userId;
	private Integer userType;
	private String orderCode;
	private Long createTime;

	public KFHastenOrderLogEntity() {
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

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
