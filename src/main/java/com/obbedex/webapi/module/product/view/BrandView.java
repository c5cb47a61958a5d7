/*
 * Carries a brand's id, name, category and status code between BrandEntity and the client. The
 * entity constructor copies those four fields, and the no-argument constructor with setters lets a
 * request body fill them. Nothing here turns the view back into an entity.
 */
package com.obbedex.webapi.module.product.view;

import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;

/**
 * A brand in the brand list.
 */
public class BrandView {

    private Long id;
    private String name;
    private String category;
    /**
     * A status code copied straight from the entity's nstatus; its values are not defined here.
     */
    private Integer nstatus;

    public BrandView() {}

    public BrandView(BrandEntity entity) {
        this.id = entity.getId();
        this.name = entity.getName();
        this.category = entity.getCategory();
        this.nstatus = entity.getNstatus();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }
}
