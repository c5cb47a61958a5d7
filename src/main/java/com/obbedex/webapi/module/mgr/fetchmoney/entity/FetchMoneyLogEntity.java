/*
 * Record of one withdrawal request: the org it is for, the bank account to pay, who asked for it,
 * the amount, the time range it covers, and the audit and payout outcome with the auditor and any
 * reject reason. It has only getters and setters. Nothing here checks that startTime is before
 * endTime, that money is positive, or that auditState and fetchState agree.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.entity;

/**
 * A withdrawal request of an org for the period up to endTime, with its audit and payout state.
 */
public class FetchMoneyLogEntity {
    private Long id;
    private Long orgId;
    private Integer orgType;
    /**
     * The same four bank fields as OrgBankInfoEntity, held on the request itself; the record
     * carries no OrgBankInfoEntity id to look them up by.
     */
    private String bankName;
    private String subBranch;
    private String bankCard;
    private String accountHolder;
    /**
     * The requester is kept as an id, a type and a name, the same three fields used for the
     * auditor below, with the name held as text next to the id.
     */
    private Long fetchUserId;
    private Integer fetchUserType;
    private String fetchUserName;
    /**
     * A whole number of cents, so 12345 stands for 123.45 and no fraction of a cent can be stored.
     */
    private Long money; // in cents
    private Long startTime; // start of the period withdrawn, epoch ms
    private Long endTime; // end of the period withdrawn, epoch ms
    private Long createTime;
    /**
     * Two separate state codes; neither is set from the other in this class, so each has to be
     * written on its own.
     */
    private Integer auditState; // AuditStateEnum index
    private Integer fetchState; // FetchStateEnum index
    /**
     * On a new object the auditor fields are null until a caller fills them, so they stay null on
     * a request that has not been audited.
     */
    private Long auditUserId;
    private Integer auditUserType;
    private String auditUserName;
    /**
     * Free text for a rejected audit; nothing here clears it when auditState is changed.
     */
    private String rejectedReason;

    public FetchMoneyLogEntity() {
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

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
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

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }
}
