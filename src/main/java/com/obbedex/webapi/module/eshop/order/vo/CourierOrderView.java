/*
 * Holds a courier order for clients and also serves as the dispatch request. The entity
 * constructor copies all ten fields. As a request, distributeCourier reads only orderCode,
 * courierId, orgId and orgType; the other fields are not read there.
 */
package com.obbedex.webapi.module.eshop.order.vo;

import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;

/**
 * A courier order. As a request it names the order (orderCode, orgId, orgType) and the
 * courier (courierId) to dispatch.
 */
public class CourierOrderView {

	private Long id;
	private String code;
	/**
	 * For a dispatch, orderCode must be neither null nor empty; it is used to look up the order by
	 * its code.
	 */
	private String orderCode;
	/**
	 * orgId may be null in a request, which skips the owner check during dispatch.
	 */
	private Long orgId;
	private Integer orgType;
	/**
	 * A dispatch with a null courierId fails with -10.
	 */
	private Long courierId;
	private String courierName;
	private String courierMobile;
	/**
	 * nstatus holds an Order4LogisticsProgressEnum index: distributed for a newly dispatched
	 * courier order, and cancel once a later dispatch of the same order replaces it.
	 */
	private Integer nstatus;
	/**
	 * When dispatch creates the courier order, createTime is epoch milliseconds.
	 */
	private Long createTime;

	public CourierOrderView() {
	}

	/**
	 * Copies every field, so a null entity throws at the first getter.
	 */
	public CourierOrderView(CourierOrderEntity entity) {
		this.id = entity.getId();
		this.code = entity.getCode();
		this.orderCode = entity.getOrderCode();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.courierId = entity.getCourierId();
		this.courierName = entity.getCourierName();
		this.courierMobile = entity.getCourierMobile();
		this.nstatus = entity.getNstatus();
		this.createTime = entity.getCreateTime();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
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

	public Long getCourierId() {
		return courierId;
	}

	public void setCourierId(Long courierId) {
		this.courierId = courierId;
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public String getCourierMobile() {
		return courierMobile;
	}

	public void setCourierMobile(String courierMobile) {
		this.courierMobile = courierMobile;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
