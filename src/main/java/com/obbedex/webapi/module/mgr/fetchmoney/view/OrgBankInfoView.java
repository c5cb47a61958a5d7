/*
 * Moves an org's bank account between the client and OrgBankInfoEntity. The entity constructor
 * copies all seven fields out for a response, and toEntity copies the same seven back into a new
 * entity for saving. The two are exact inverses field by field, with no checks or defaults, so
 * whatever the client sends, nulls included, reaches the entity as it is.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.view;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.OrgBankInfoEntity;

/**
 * Client-facing form of an org's bank account; a null id means a new record.
 */
public class OrgBankInfoView {
    private Long id;
    private Long orgId;
    private Integer orgType;
    private String bankName;
    private String subBranch;
    private String bankCard;
    private String accountHolder;

    public OrgBankInfoView() {
    }

    /**
     * Reads each field straight from the entity, so the entity must not be null.
     */
    public OrgBankInfoView(OrgBankInfoEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.bankName = entity.getBankName();
        this.subBranch = entity.getSubBranch();
        this.bankCard = entity.getBankCard();
        this.accountHolder = entity.getAccountHolder();
    }

    /**
     * A new entity on each call, so later changes to it do not touch this view; orgId and orgType
     * come from the client's body as sent, like every other field.
     */
    public OrgBankInfoEntity toEntity() {
        OrgBankInfoEntity entity = new OrgBankInfoEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setBankName(bankName);
        entity.setSubBranch(subBranch);
        entity.setBankCard(bankCard);
        entity.setAccountHolder(accountHolder);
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
