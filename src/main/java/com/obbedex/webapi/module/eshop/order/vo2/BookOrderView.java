/*
 * Request body for booking an order: the corp the goods come from, the ordering org by id and
 * type, the goods as a list of OrderGoodsView lines, and the delivery day, delivery hour, pay type
 * and a free-text note. Each field has only a plain getter and setter with no checks, so any field
 * may be null, the list included.
 */
package com.obbedex.webapi.module.eshop.order.vo2;

import java.util.List;

/**
 * Body of a collect order booking: a shop (orgId, orgType) orders goods from its corp.
 */
public class BookOrderView {

	private Long corpId;
	private Long orgId; // the shop
	private Integer orgType;
	/**
	 * The getter and setter keep the spelling produts, so a bean-based serializer reads and writes
	 * this list under that key.
	 */
	private List<OrderGoodsView> produts;
	private String hour; // delivery hour
	/**
	 * A Long kept apart from the String hour, so the day and the hour of delivery are two separate
	 * values that nothing here combines.
	 */
	private Long deliveryDay;
	private String payType;
	private String desc1;

	public BookOrderView() {
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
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

	public List<OrderGoodsView> getProduts() {
		return produts;
	}

	public void setProduts(List<OrderGoodsView> produts) {
		this.produts = produts;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public Long getDeliveryDay() {
		return deliveryDay;
	}

	public void setDeliveryDay(Long deliveryDay) {
		this.deliveryDay = deliveryDay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}
}
