// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.coupon.entity;

import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;

/**
 * A coupon an org issues; id, name and headImg (the background image) come from GoodsInfoEntity.
 */
public class OrgCouponEntity extends GoodsInfoEntity {

	private Long orgId; // owning org
	private Integer orgType;
	private Integer nstatus; // 0 on the shelf, 1 off
	private Long money; // value in cents
	private Long startTime; // valid from, epoch ms
	private Long endTime; // valid until, epoch ms
	private Integer limitCount; // most one user may be given; null or 0 means no limit
	private Long createTime;

	public OrgCouponEntity() {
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

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Long getMoney() {
		return money;
	}

	public void setMoney(Long money) {
		this.money = money;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(Integer limitCount) {
		this.limitCount = limitCount;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
