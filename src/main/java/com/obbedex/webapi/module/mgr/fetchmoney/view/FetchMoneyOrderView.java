/*
 * Carries a withdrawal order between the web layer and storage. The constructor reads a
 * FetchMoneyLogEntity, and toEntity builds a FetchMoneyOrderEntity, copying matching fields one to
 * one. newFetchMoneyLog converts a request with toEntity and then overwrites its states, requester
 * and creation time. Money is the one converted field: the entities hold an integer count of
 * hundredths, and this view holds a Double of whole units.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.view;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyLogEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyOrderEntity;

public class FetchMoneyOrderView {
    private Long id;
    private Long orgId;
    private Integer orgType;
    private String orgName;
    private String bankName;
    private String subBranch;
    private String bankCard;
    private String accountHolder;
    private Long fetchUserId;
    private Integer fetchUserType;
    private String fetchUserName;
    /**
     * Whole units with two meaningful decimals; for example, 123.45 here corresponds to 12345 in
     * the entity.
     */
    private Double money;
    private Long startTime;
    private Long endTime;
    /**
     * newFetchMoneyLog fills this with System.currentTimeMillis, so it holds epoch milliseconds
     * for the orders it creates.
     */
    private Long createTime;

    private Integer auditState;        //审核状态
    private Integer fetchState;        //打款状态


    private Long auditUserId;
    private Integer auditUserType;
    private String auditUserName;

    private String rejectedReason;

    /**
     * Leaves every field null; toEntity on such a view still yields money 0.
     */
    public FetchMoneyOrderView(){}

    /**
     * orgName is not mapped; it stays null here and must be filled by the caller if needed.
     */
    public FetchMoneyOrderView(FetchMoneyLogEntity entity){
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
        if(entity.getMoney() != null) {
            // Divides by 100 in floating point, so a stored 12345 becomes 123.45.
            this.money = entity.getMoney() * 1.0 / 100.0;
        }else{
            // A missing amount shows as 0.0, not null, so getMoney on a converted view never
            // returns null.
            money=0.0;
        }
        this.startTime = entity.getStartTime();
        this.endTime = entity.getEndTime();
        this.createTime = entity.getCreateTime();

        // States and audit details are copied as stored, with no mapping between codes.
        this.auditState = entity.getAuditState();
        this.fetchState = entity.getFetchState();

        this.auditUserId = entity.getAuditUserId();
        this.auditUserType  = entity.getAuditUserType();
        this.auditUserName = entity.getAuditUserName();

        this.rejectedReason = entity.getRejectedReason();
    }

    /**
     * orgName is not copied back, so an entity built here leaves it unset.
     */
    public FetchMoneyOrderEntity toEntity(){
        FetchMoneyOrderEntity entity = new FetchMoneyOrderEntity();
        // The id is copied as well, so a view that already has an id produces an entity carrying
        // it.
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setBankName(bankName);
        entity.setSubBranch(subBranch);
        entity.setBankCard(bankCard);
        entity.setAccountHolder(accountHolder);
        entity.setFetchUserId(fetchUserId);
        entity.setFetchUserType(fetchUserType);
        entity.setFetchUserName(fetchUserName);
        if(money != null) {
            // Math.round absorbs binary error in the product: 1.15 * 100 evaluates to
            // 114.99999999999999, and rounding stores 115 instead of truncating to 114.
            entity.setMoney(Math.round(money * 100));
        }else{
            // A null amount is saved as 0, matching the constructor's 0.0 default.
            entity.setMoney(0L);
        }
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        // createTime is passed through, but newFetchMoneyLog replaces it and both states after
        // conversion.
        entity.setCreateTime(createTime);

        entity.setAuditState(auditState);
        entity.setFetchState(fetchState);

        entity.setAuditUserId(auditUserId);
        entity.setAuditUserType(auditUserType);
        entity.setAuditUserName(auditUserName);

        entity.setRejectedReason(rejectedReason);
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
     * Takes whole units; toEntity multiplies by 100 and rounds when it builds the entity.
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Holds an AuditStateEnum index; newFetchMoneyLog starts new orders at None, and
     * getLastFetchMoney reads only Pass.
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

    /**
     * The audit user fields travel both ways unchanged, and newFetchMoneyLog does not set them.
     */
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
