// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.order.entity;

/**
 * A corp's order (大订单): orgId is the corp; the customer is one of its shops.
 */
public class CorpOrderEntity extends OrderBaseEntity {

	private String clientIp;
	private Long promotionUser;
	private Long deliveryDay;
	private String deliverHour;
	private Long customerAddressid;
	private String customerCode;
	private Double customerLat;
	private Double customerLng;
	private String customerAddress;
	private String customerFormatAddress;
	private Long postFee;
	private Long totalFee;
	private Long refundedFee;
	private Integer buyType; // BuyTypeEnum
	private Integer auditState; // AuditStateEnum
	private String auditDesc;
	private Long updateTime;
	private Integer isComment;

	public CorpOrderEntity() {
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Long getPromotionUser() {
		return promotionUser;
	}

	public void setPromotionUser(Long promotionUser) {
		this.promotionUser = promotionUser;
	}

	public Long getDeliveryDay() {
		return deliveryDay;
	}

	public void setDeliveryDay(Long deliveryDay) {
		this.deliveryDay = deliveryDay;
	}

	public String getDeliverHour() {
		return deliverHour;
	}

	public void setDeliverHour(String deliverHour) {
		this.deliverHour = deliverHour;
	}

	public Long getCustomerAddressid() {
		return customerAddressid;
	}

	public void setCustomerAddressid(Long customerAddressid) {
		this.customerAddressid = customerAddressid;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public Double getCustomerLat() {
		return customerLat;
	}

	public void setCustomerLat(Double customerLat) {
		this.customerLat = customerLat;
	}

	public Double getCustomerLng() {
		return customerLng;
	}

	public void setCustomerLng(Double customerLng) {
		this.customerLng = customerLng;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getCustomerFormatAddress() {
		return customerFormatAddress;
	}

	public void setCustomerFormatAddress(String customerFormatAddress) {
		this.customerFormatAddress = customerFormatAddress;
	}

	public Long getPostFee() {
		return postFee;
	}

	public void setPostFee(Long postFee) {
		this.postFee = postFee;
	}

	public Long getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Long totalFee) {
		this.totalFee = totalFee;
	}

	public Long getRefundedFee() {
		return refundedFee;
	}

	public void setRefundedFee(Long refundedFee) {
		this.refundedFee = refundedFee;
	}

	public Integer getBuyType() {
		return buyType;
	}

	public void setBuyType(Integer buyType) {
		this.buyType = buyType;
	}

	public Integer getAuditState() {
		return auditState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}

	public String getAuditDesc() {
		return auditDesc;
	}

	public void setAuditDesc(String auditDesc) {
		this.auditDesc = auditDesc;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getIsComment() {
		return isComment;
	}

	public void setIsComment(Integer isComment) {
		this.isComment = isComment;
	}
}
