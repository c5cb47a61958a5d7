/*
 * Record of an order booked on a user's behalf: which user, from which seat code, for which org
 * (id and type), the order's code, and when the record was made. It has only getters and setters,
 * and nothing is checked or derived.
 */
package com.obbedex.webapi.module.kf.entity;

/**
 * An order customer service booked for a user from a seat.
 */
public class KFBookOrderLogEntity {

	private Long id;
	private Integer orgType;
	private Long orgId;
	private Long userId;
	private String seatCode;
	/**
	 * The order is named by its code string, not by a numeric id.
	 */
	private String orderCode;
	private Long createTime;

	public KFBookOrderLogEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getOrgType() {
		return orgType;
	}

	public void setOrgType(Integer orgType) {
		this.orgType = orgType;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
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
