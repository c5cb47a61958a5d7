/*
 * Record of one complaint: who made it (user id, user type, name, phone), which org it concerns,
 * its type, the reason and how it was resolved, its state, the customer's rating, the
 * customer-service user who handled it, and an order code. The class has only getters and setters;
 * no field is checked or derived from another, so any field may be null.
 */
package com.obbedex.webapi.module.kf.entity;

/**
 * A customer complaint handled by customer service.
 */
public class KFComplaintsLogEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private Long userId;
	private Integer userType;
	private String userName;
	private String telephone;
	/**
	 * typeId and typePid are the ids of a complaint type and of that type's parent, matching the
	 * id and pid fields of KFComplaintsTypeEntity by name.
	 */
	private Long typeId;
	private Long typePid;
	/**
	 * Held as its own text field next to the ids; nothing in this class keeps it in step with the
	 * title of the type those ids name.
	 */
	private String typetitle;
	private String reason;
	private String resolveMethod;
	private Long createTime;
	/**
	 * An Integer state code of the complaint; its values are not defined in this class.
	 */
	private Integer nstate;
	/**
	 * An Integer rating given by the customer; this class sets no range or default for it.
	 */
	private Integer customerEvaluate;
	private Long kfUserId; // the customer-service user
	/**
	 * The complaint may refer to an order by its code string; a complaint with no order leaves
	 * this null.
	 */
	private String orderCode;

	public KFComplaintsLogEntity() {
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public Long getTypePid() {
		return typePid;
	}

	public void setTypePid(Long typePid) {
		this.typePid = typePid;
	}

	public String getTypetitle() {
		return typetitle;
	}

	public void setTypetitle(String typetitle) {
		this.typetitle = typetitle;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getResolveMethod() {
		return resolveMethod;
	}

	public void setResolveMethod(String resolveMethod) {
		this.resolveMethod = resolveMethod;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Integer getNstate() {
		return nstate;
	}

	public void setNstate(Integer nstate) {
		this.nstate = nstate;
	}

	public Integer getCustomerEvaluate() {
		return customerEvaluate;
	}

	public void setCustomerEvaluate(Integer customerEvaluate) {
		this.customerEvaluate = customerEvaluate;
	}

	public Long getKfUserId() {
		return kfUserId;
	}

	public void setKfUserId(Long kfUserId) {
		this.kfUserId = kfUserId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
