/*
 * The bank account data of an org: the row id, the org's id and type, the bank name, sub-branch,
 * card number and account holder. It is a plain holder. OrgBankInfoView copies these same seven
 * fields in and out, and FetchMoneyLogEntity carries the same four bank fields on each request.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.entity;

/**
 * The bank account an org withdraws to; one row per org.
 */
public class OrgBankInfoEntity {
    private Long id;
    private Long orgId;
    private Integer orgType;
    private String bankName;
    private String subBranch;
    /**
     * Kept as a String, so leading zeros and card numbers longer than a numeric type allows are
     * kept exactly.
     */
    private String bankCard;
    private String accountHolder;

    public OrgBankInfoEntity() {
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
}
