/*
 * Carries a withdrawal document between the API and FetchMoneyDocsEntity. The entity-based
 * constructor and toEntity copy the same fields in each direction. They convert money between a
 * decimal amount here and a whole number of hundredths in the entity, and turn a null amount into
 * zero both ways. Times and state codes pass through unchanged.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.view;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyDocsEntity;

public class FetchMoneyDocsView {
	private Long id;
	private Long orgId;
	private Integer orgType;
	private String orgName;
	private String bankName;
	private String subBranch;
	private String bankCard;
	private String accountHolder;
	/**
	 * On creation the logic overwrites these three requester fields from the login user, so values
	 * sent here are not kept.
	 */
	private Long fetchUserId;
	private Integer fetchUserType;
	private String fetchUserName;
	/**
	 * This is a decimal amount, such as 12.34, which the entity holds as 1234.
	 */
	private Double money;
	/**
	 * Start and end bound the linked orders, each compared strictly against order creation time.
	 * Both must be set, or linking fails and the new document is dropped.
	 */
	private Long startTime;
	private Long endTime;
	private Long createTime;
	/**
	 * The creation logic overwrites auditState and fetchState, so values sent here only survive
	 * other uses of toEntity.
	 */
	private Integer auditState;
	private Integer fetchState;
	private Long auditUserId;
	private Integer auditUserType;
	private String auditUserName;
	private String rejectedReason;
	
	public FetchMoneyDocsView(){
	}
	
	/**
	 * The entity's getters are called without a null check, so the entity must not be null.
	 */
	public FetchMoneyDocsView(FetchMoneyDocsEntity entity){
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.bankName = entity.getBankName();
		this.subBranch = entity.getSubBranch();
		this.bankCard = entity.getBankCard();
		this.accountHolder = entity.getAccountHolder();
		this.fetchUserId = entity.getFetchUserId();
		this.fetchUserType = entity.getFetchUserType();
		this.fetchUserName = entity.getFetchUserName();
		if(entity.getMoney() != null){
			// Divides by 100.0 after widening to double, so 1234 becomes 12.34. A null amount
			// becomes 0.0, so this constructor never leaves money null.
			this.money = entity.getMoney() * 1.0 / 100.0;
		}else{
			this.money = 0.0;
		}
		this.startTime = entity.getStartTime();
		this.endTime = entity.getEndTime();
		this.createTime = entity.getCreateTime();
		this.auditState = entity.getAuditState();
		this.fetchState = entity.getFetchState();
		this.auditUserId = entity.getAuditUserId();
		this.auditUserType = entity.getAuditUserType();
		this.auditUserName = entity.getAuditUserName();
		this.rejectedReason = entity.getRejectedReason();
	}
	
	/**
	 * Builds a fresh entity on each call and copies the id too, so a view with no id yields an
	 * entity with no id.
	 */
	public FetchMoneyDocsEntity toEntity(){
		FetchMoneyDocsEntity entity = new FetchMoneyDocsEntity();
		entity.setId(this.id);
		entity.setOrgId(this.orgId);
		entity.setOrgType(this.orgType);
		entity.setBankName(this.bankName);
		entity.setSubBranch(this.subBranch);
		entity.setBankCard(this.bankCard);
		entity.setAccountHolder(this.accountHolder);
		entity.setFetchUserId(this.fetchUserId);
		entity.setFetchUserType(this.fetchUserType);
		entity.setFetchUserName(this.fetchUserName);
		if(this.money != null){
			// Rounds rather than truncates, so a product just below a whole number, such as
			// 1233.9999..., still gives 1234. Amounts finer than a hundredth round half up to the
			// nearest hundredth.
			entity.setMoney(Math.round(this.money * 100.0));
		}else{
			// A missing amount is stored as zero hundredths, not null.
			entity.setMoney(0L);
		}
		entity.setStartTime(this.startTime);
		entity.setEndTime(this.endTime);
		entity.setCreateTime(this.createTime);
		entity.setAuditState(this.auditState);
		entity.setFetchState(this.fetchState);
		entity.setAuditUserId(this.auditUserId);
		entity.setAuditUserType(this.auditUserType);
		entity.setAuditUserName(this.auditUserName);
		entity.setRejectedReason(this.rejectedReason);
		
		return entity;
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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getSubBranch() {
		return subBranch;
	}

	public void setSubBranch(String subBranch) {
		this.subBranch = subBranch;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getAccountHolder() {
		return accountHolder;
	}

	public void setAccountHolder(String accountHolder) {
		this.accountHolder = accountHolder;
	}

	public Long getFetchUserId() {
		return fetchUserId;
	}

	public void setFetchUserId(Long fetchUserId) {
		this.fetchUserId = fetchUserId;
	}

	public Integer getFetchUserType() {
		return fetchUserType;
	}

	public void setFetchUserType(Integer fetchUserType) {
		this.fetchUserType = fetchUserType;
	}

	public String getFetchUserName() {
		return fetchUserName;
	}

	public void setFetchUserName(String fetchUserName) {
		this.fetchUserName = fetchUserName;
	}

	public Double getMoney() {
		return money;
	}

	/**
	 * No rounding happens here; the value is converted only in toEntity.
	 */
	public void setMoney(Double money) {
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

	/**
	 * The creation logic fills this with epoch milliseconds from System.currentTimeMillis().
	 */
	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Holds an AuditStateEnum index. New documents get None, and getLastFetchMoney only returns
	 * documents in Pass.
	 */
	public Integer getAuditState() {
		return auditState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}

	public Integer getFetchState() {
		return fetchState;
	}

	public void setFetchState(Integer fetchState) {
		this.fetchState = fetchState;
	}

	public Long getAuditUserId() {
		return auditUserId;
	}

	public void setAuditUserId(Long auditUserId) {
		this.auditUserId = auditUserId;
	}

	public Integer getAuditUserType() {
		return auditUserType;
	}

	public void setAuditUserType(Integer auditUserType) {
		this.auditUserType = auditUserType;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}
	
}
