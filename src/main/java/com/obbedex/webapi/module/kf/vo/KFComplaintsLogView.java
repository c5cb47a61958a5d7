/*
 * Carries a complaint log record between the API and KFComplaintsLogEntity. One constructor copies
 * an entity's fields in, toEntity copies them back out into a fresh entity, and the getters and
 * setters expose each field. orgId and orgType live in BaseVO and are copied in both directions
 * like the rest. kfUserName is never read from or written to the entity, so it holds only what a
 * caller sets.
 */
package com.obbedex.webapi.module.kf.vo;

import com.obbedex.webapi.module.common.view.BaseVO;
import com.obbedex.webapi.module.kf.entity.KFComplaintsLogEntity;

public class KFComplaintsLogView extends BaseVO {

	/**
	 * Copied in both directions with the entity; it is null in a view built by the no-arg
	 * constructor.
	 */
	private Long	id;

	private Long	userId;

	private Integer	userType;

	private String	userName;

	private String	telephone;

	private Long	typeId;

	private Long	typePid;

	private String	typetitle;

	private String	reason;

	private String	resolveMethod;

	private Long	createTime;

	private Integer	nstate;

	private Integer	customerEvaluate;

	private Long	kfUserId;

	private String	kfUserName;

	/**
	 * Copied in both directions, so an order code set here reaches the entity through toEntity.
	 */
	private String orderCode;

	/**
	 * Leaves every field null; fill the view through the setters.
	 */
	public KFComplaintsLogView() {
	}

	/**
	 * entity must not be null, because each field is read from it straight away. Values are
	 * assigned as they are, with no defaults for null fields.
	 */
	public KFComplaintsLogView(KFComplaintsLogEntity entity) {
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.userId = entity.getUserId();
		this.userType = entity.getUserType();
		this.userName = entity.getUserName();
		this.telephone = entity.getTelephone();
		this.typeId = entity.getTypeId();
		this.typePid = entity.getTypePid();
		this.typetitle = entity.getTypetitle();
		this.reason = entity.getReason();
		this.resolveMethod = entity.getResolveMethod();
		this.createTime = entity.getCreateTime();
		this.nstate = entity.getNstate();
		this.customerEvaluate = entity.getCustomerEvaluate();
		this.kfUserId = entity.getKfUserId();
		// The entity holds only the kf user's id; kfUserName is left for the caller to set.
		this.orderCode = entity.getOrderCode();
	}

	/**
	 * Builds a new entity on each call from the view's current values. kfUserId and kfUserName are
	 * not copied, so the returned entity carries no kf user even when the view has one.
	 */
	public KFComplaintsLogEntity toEntity() {
		KFComplaintsLogEntity entity = new KFComplaintsLogEntity();
		entity.setId(id);
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		entity.setUserId(userId);
		entity.setUserType(userType);
		entity.setUserName(userName);
		entity.setTelephone(telephone);
		entity.setTypeId(typeId);
		entity.setTypePid(typePid);
		entity.setTypetitle(typetitle);
		entity.setReason(reason);
		entity.setResolveMethod(resolveMethod);
		// createTime passes through unchanged as the same Long, in whatever unit it was set.
		entity.setCreateTime(createTime);
		entity.setNstate(nstate);
		entity.setCustomerEvaluate(customerEvaluate);
		entity.setOrderCode(orderCode);
		return entity;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	/**
	 * Filled by the entity constructor but not written back by toEntity.
	 */
	public Long getKfUserId() {
		return kfUserId;
	}

	public void setKfUserId(Long kfUserId) {
		this.kfUserId = kfUserId;
	}

	public String getKfUserName() {
		return kfUserName;
	}

	public void setKfUserName(String kfUserName) {
		this.kfUserName = kfUserName;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
