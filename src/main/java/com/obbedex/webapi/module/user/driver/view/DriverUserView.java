/*
 * Carries one driver between the web layer and DriverUserEntity. The entity constructor copies six
 * fields into the view, and toEntity copies the same six back, so a round trip through both keeps
 * every field.
 */
package com.obbedex.webapi.module.user.driver.view;

import com.obbedex.walnut.basicservice.module.user.entity.DriverUserEntity;

/**
 * A driver of an org: request body and answer.
 */
public class DriverUserView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String userName;
    private String mobile;
    /** 车牌号 */
    private String vehicelNumber;

    /**
     * Leaves all six fields null until the setters fill them.
     */
    public DriverUserView() {}

    /**
     * Copies each field by its getter. A null entity throws NullPointerException before any field
     * is set.
     */
    public DriverUserView(DriverUserEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userName = entity.getUserName();
        this.mobile = entity.getMobile();
        this.vehicelNumber = entity.getVehicelNumber();
    }

    /** The row of this view; a null id means a new driver. */
    public DriverUserEntity toEntity() {
        // Builds a fresh entity on every call, so later changes to the returned entity leave this
        // view as it was. Nulls in the view are set as nulls on the entity.
        DriverUserEntity entity = new DriverUserEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setUserName(userName);
        entity.setMobile(mobile);
        entity.setVehicelNumber(vehicelNumber);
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehicelNumber() {
        return vehicelNumber;
    }

    public void setVehicelNumber(String vehicelNumber) {
        this.vehicelNumber = vehicelNumber;
    }
}
