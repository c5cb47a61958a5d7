/*
 * Carries a warehouse (id, owning org by id and type, name, code, address) between the client and
 * WarehouseInfoEntity. The constructor copies the six fields from an entity for a response, and
 * toEntity copies them back into a new entity. Neither path checks or defaults a field, so nulls
 * pass straight through.
 */
package com.obbedex.webapi.module.org.warehouse.view;

import com.obbedex.walnut.basicservice.module.org.warehouse.entity.WarehouseInfoEntity;

/**
 * A warehouse of an org: request body and answer.
 */
public class WarehouseInfoView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String name;
    /** 仓库编号 */
    private String code;
    private String address;

    public WarehouseInfoView() {}

    /**
     * Reads each field straight from the entity, so the entity must not be null.
     */
    public WarehouseInfoView(WarehouseInfoEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.name = entity.getName();
        this.code = entity.getCode();
        this.address = entity.getAddress();
    }

    /** The row of this view; a null id means a new warehouse. */
    public WarehouseInfoEntity toEntity() {
        // A new entity on each call; orgId and orgType are taken from the view as the client sent
        // them, with nothing here tying them to the caller.
        WarehouseInfoEntity entity = new WarehouseInfoEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setName(name);
        entity.setCode(code);
        entity.setAddress(address);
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
