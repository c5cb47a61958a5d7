/*
 * Builds one client view for both shop and corp orders. The constructor copies the fields common
 * to OrderBaseEntity, then checks the runtime type. A ShopOrderEntity adds corpId and
 * thirdpartyOrder, a CorpOrderEntity adds the fee, delivery, buy and audit fields, and any other
 * subtype adds none. orgName, products and courierOrders are never set by the constructor. A
 * caller that wants the org name, the lines or the courier orders must load them and set them
 * itself. CorpOrderView is the subclass built for corp lists.
 */
package com.obbedex.webapi.module.eshop.order.vo;

import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import java.util.List;

/**
 * An order as clients see it, with its shop or corp name, its lines and its courier orders.
 * Money is in cents. The corp fields are set for corp orders, the shop fields for shop orders.
 */
public class OrgOrderView {

	private Long id;
	private String code;
	private Long orgId;
	/**
	 * orgName is not taken from the entity; only setOrgName fills it.
	 */
	private String orgName;
	private Integer customerType;
	private Long customerId;
	private String customerName;
	private String customerTelephone;
	private String customerProvince;
	private String customerCity;
	private String customerDistrict;
	private String payType;
	private String payStatus;
	private Long payment;
	/**
	 * progressStatus holds an OrderProgressEnum code; dispatch sets NONE_RECEIVED and refuses
	 * orders in the CANCLE or FINISHED state.
	 */
	private Integer progressStatus;
	/**
	 * nstatus is copied unchanged and is a separate field from progressStatus.
	 */
	private Integer nstatus;
	private String desc1;
	private Long createTime;
	/**
	 * corpId is filled only from a ShopOrderEntity, despite its name; corp orders leave it null.
	 */
	private Long corpId;
	/**
	 * thirdpartyOrder is the value ShopOrderLogicImpl.getByThirdParty searches by, together with
	 * orgId.
	 */
	private String thirdpartyOrder;
	/**
	 * totalFee and postFee are copied separately; the view derives neither from the other or from
	 * payment.
	 */
	private Long totalFee;
	private Long postFee;
	/**
	 * deliveryDay is a Long and deliverHour a String, each copied as the corp order holds it.
	 */
	private Long deliveryDay;
	private String deliverHour;
	private Integer buyType;
	/**
	 * auditState and auditDesc come only from a CorpOrderEntity.
	 */
	private Integer auditState;
	private String auditDesc;
	/**
	 * products and courierOrders are null, not empty, until set, so readers must handle null.
	 */
	private List<OrderProductView> products;
	private List<CourierOrderView> courierOrders;

	/**
	 * Takes the base type so that one constructor serves both order kinds; the instanceof checks
	 * pick the extra fields, and a null entity throws at the first getter.
	 */
	public OrgOrderView(OrderBaseEntity entity) {
		this.id = entity.getId();
		this.code = entity.getCode();
		this.orgId = entity.getOrgId();
		// Every order kind gets these common fields from OrderBaseEntity.
		this.customerType = entity.getCustomerType();
		this.customerId = entity.getCustomerId();
		this.customerName = entity.getCustomerName();
		this.customerTelephone = entity.getCustomerTelephone();
		this.customerProvince = entity.getCustomerProvince();
		this.customerCity = entity.getCustomerCity();
		this.customerDistrict = entity.getCustomerDistrict();
		this.payType = entity.getPayType();
		this.payStatus = entity.getPayStatus();
		this.payment = entity.getPayment();
		this.progressStatus = entity.getProgressStatus();
		this.nstatus = entity.getNstatus();
		this.desc1 = entity.getDesc1();
		this.createTime = entity.getCreateTime();
		// ShopOrderEntity is tested first; an entity of neither type skips both branches and keeps
		// only the common fields.
		if (entity instanceof ShopOrderEntity) {
			ShopOrderEntity shopOrder = (ShopOrderEntity) entity;
			this.corpId = shopOrder.getCorpId();
			this.thirdpartyOrder = shopOrder.getThirdpartyOrder();
		} else if (entity instanceof CorpOrderEntity) {
			CorpOrderEntity corpOrder = (CorpOrderEntity) entity;
			this.totalFee = corpOrder.getTotalFee();
			this.postFee = corpOrder.getPostFee();
			this.deliveryDay = corpOrder.getDeliveryDay();
			this.deliverHour = corpOrder.getDeliverHour();
			this.buyType = corpOrder.getBuyType();
			this.auditState = corpOrder.getAuditState();
			this.auditDesc = corpOrder.getAuditDesc();
		}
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

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getCustomerType() {
		return customerType;
	}

	public void setCustomerType(Integer customerType) {
		this.customerType = customerType;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerTelephone() {
		return customerTelephone;
	}

	public void setCustomerTelephone(String customerTelephone) {
		this.customerTelephone = customerTelephone;
	}

	public String getCustomerProvince() {
		return customerProvince;
	}

	public void setCustomerProvince(String customerProvince) {
		this.customerProvince = customerProvince;
	}

	public String getCustomerCity() {
		return customerCity;
	}

	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}

	public String getCustomerDistrict() {
		return customerDistrict;
	}

	public void setCustomerDistrict(String customerDistrict) {
		this.customerDistrict = customerDistrict;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public Long getPayment() {
		return payment;
	}

	public void setPayment(Long payment) {
		this.payment = payment;
	}

	public Integer getProgressStatus() {
		return progressStatus;
	}

	public void setProgressStatus(Integer progressStatus) {
		this.progressStatus = progressStatus;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public String getThirdpartyOrder() {
		return thirdpartyOrder;
	}

	public void setThirdpartyOrder(String thirdpartyOrder) {
		this.thirdpartyOrder = thirdpartyOrder;
	}

	public Long getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Long totalFee) {
		this.totalFee = totalFee;
	}

	public Long getPostFee() {
		return postFee;
	}

	public void setPostFee(Long postFee) {
		this.postFee = postFee;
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

	/**
	 * Returns the list held, not a copy, so changes made through it show in the view.
	 */
	public List<OrderProductView> getProducts() {
		return products;
	}

	public void setProducts(List<OrderProductView> products) {
		this.products = products;
	}

	/**
	 * Null until setCourierOrders is called; the constructor never fills it.
	 */
	public List<CourierOrderView> getCourierOrders() {
		return courierOrders;
	}

	public void setCourierOrders(List<CourierOrderView> courierOrders) {
		this.courierOrders = courierOrders;
	}
}
