// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.order.entity;

/**
 * One line of an order, linked by orderCode and, once dispatched, by courierOrderId.
 * Money is in cents.
 */
public class OrderProductEntity {

	private Long id;
	private String orderCode;
	private Long courierOrderId; // 0 or null when no courier carries it
	private Integer nstate;
	private Long goodsId;
	private Integer goodsType; // GoodsTypeEnum
	private String goodsName;
	private Long price;
	private Integer count;
	private Long orgId;
	private Integer orgType;
	private Long createTime;
	private Integer userDoType; // UserWealthDoTypeEnum
	private Integer pickupWay; // PickupWayEnum
	private Long pickupAddress; // id of the org where the goods are picked up
	private Long pickupUserId;
	private String pickupUserName;
	private String pickupUserTelephone;
	private String pickupAddressProvince;
	private String pickupAddressCity;
	private String pickupAddressDistrict;
	private String pickupAddressTitle;
	private String pickupAddressStreet;
	private String pickupAddressDetail;
	private Double pickupAddressLat;
	private Double pickupAddressLng;

	public OrderProductEntity() {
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

	public Long getCourierOrderId() {
		return courierOrderId;
	}

	public void setCourierOrderId(Long courierOrderId) {
		this.courierOrderId = courierOrderId;
	}

	public Integer getNstate() {
		return nstate;
	}

	public void setNstate(Integer nstate) {
		this.nstate = nstate;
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

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Integer getUserDoType() {
		return userDoType;
	}

	public void setUserDoType(Integer userDoType) {
		this.userDoType = userDoType;
	}

	public Integer getPickupWay() {
		return pickupWay;
	}

	public void setPickupWay(Integer pickupWay) {
		this.pickupWay = pickupWay;
	}

	public Long getPickupAddress() {
		return pickupAddress;
	}

	public void setPickupAddress(Long pickupAddress) {
		this.pickupAddress = pickupAddress;
	}

	public Long getPickupUserId() {
		return pickupUserId;
	}

	public void setPickupUserId(Long pickupUserId) {
		this.pickupUserId = pickupUserId;
	}

	public String getPickupUserName() {
		return pickupUserName;
	}

	public void setPickupUserName(String pickupUserName) {
		this.pickupUserName = pickupUserName;
	}

	public String getPickupUserTelephone() {
		return pickupUserTelephone;
	}

	public void setPickupUserTelephone(String pickupUserTelephone) {
		this.pickupUserTelephone = pickupUserTelephone;
	}

	public String getPickupAddressProvince() {
		return pickupAddressProvince;
	}

	public void setPickupAddressProvince(String pickupAddressProvince) {
		this.pickupAddressProvince = pickupAddressProvince;
	}

	public String getPickupAddressCity() {
		return pickupAddressCity;
	}

	public void setPickupAddressCity(String pickupAddressCity) {
		this.pickupAddressCity = pickupAddressCity;
	}

	public String getPickupAddressDistrict() {
		return pickupAddressDistrict;
	}

	public void setPickupAddressDistrict(String pickupAddressDistrict) {
		this.pickupAddressDistrict = pickupAddressDistrict;
	}

	public String getPickupAddressTitle() {
		return pickupAddressTitle;
	}

	public void setPickupAddressTitle(String pickupAddressTitle) {
		this.pickupAddressTitle = pickupAddressTitle;
	}

	public String getPickupAddressStreet() {
		return pickupAddressStreet;
	}

	public void setPickupAddressStreet(String pickupAddressStreet) {
		this.pickupAddressStreet = pickupAddressStreet;
	}

	public String getPickupAddressDetail() {
		return pickupAddressDetail;
	}

	public void setPickupAddressDetail(String pickupAddressDetail) {
		this.pickupAddressDetail = pickupAddressDetail;
	}

	public Double getPickupAddressLat() {
		return pickupAddressLat;
	}

	public void setPickupAddressLat(Double pickupAddressLat) {
		this.pickupAddressLat = pickupAddressLat;
	}

	public Double getPickupAddressLng() {
		return pickupAddressLng;
	}

	public void setPickupAddressLng(Double pickupAddressLng) {
		this.pickupAddressLng = pickupAddressLng;
	}
}
