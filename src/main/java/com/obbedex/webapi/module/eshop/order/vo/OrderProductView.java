/*
 * Turns an order line entity into a view for clients. The constructor copies eleven fields, ending
 * with courierOrderId, which dispatch sets on every line of the order. courierId, courierName and
 * courierCode are not read from the entity and stay null until their setters are called.
 */
package com.obbedex.webapi.module.eshop.order.vo;

import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;

/**
 * An order line as clients see it, with the courier who carries it. Money is in cents.
 */
public class OrderProductView {

	private Long id;
	private String orderCode;
	private Long goodsId;
	private Integer goodsType;
	private String goodsName;
	/**
	 * price and count are kept separate; the view computes no line total.
	 */
	private Long price;
	private Integer count;
	private Integer userDoType;
	private Integer nstate;
	private Integer pickupWay;
	/**
	 * courierOrderId is the id of the courier order the line is linked to; the courier fields
	 * below describe that courier only once a caller sets them.
	 */
	private Long courierOrderId;
	private Long courierId;
	private String courierName;
	/**
	 * courierCode has no source in the entity; only setCourierCode fills it.
	 */
	private String courierCode;

	/**
	 * There is no no-argument constructor, so the view is only built from an entity, and a null
	 * entity throws at the first getter.
	 */
	public OrderProductView(OrderProductEntity entity) {
		this.id = entity.getId();
		this.orderCode = entity.getOrderCode();
		this.goodsId = entity.getGoodsId();
		this.goodsType = entity.getGoodsType();
		this.goodsName = entity.getGoodsName();
		this.price = entity.getPrice();
		this.count = entity.getCount();
		this.userDoType = entity.getUserDoType();
		this.nstate = entity.getNstate();
		this.pickupWay = entity.getPickupWay();
		this.courierOrderId = entity.getCourierOrderId();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getUserDoType() {
		return userDoType;
	}

	public void setUserDoType(Integer userDoType) {
		this.userDoType = userDoType;
	}

	public Integer getNstate() {
		return nstate;
	}

	public void setNstate(Integer nstate) {
		this.nstate = nstate;
	}

	public Integer getPickupWay() {
		return pickupWay;
	}

	public void setPickupWay(Integer pickupWay) {
		this.pickupWay = pickupWay;
	}

	public Long getCourierOrderId() {
		return courierOrderId;
	}

	public void setCourierOrderId(Long courierOrderId) {
		this.courierOrderId = courierOrderId;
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

	public String getCourierCode() {
		return courierCode;
	}

	public void setCourierCode(String courierCode) {
		this.courierCode = courierCode;
	}
}
