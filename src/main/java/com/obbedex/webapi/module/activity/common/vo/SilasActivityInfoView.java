/*
 * Carries an activity between clients and the stored entity. The entity constructor copies all
 * seven fields into the view, and toEntity copies the same seven back into a new entity, so a
 * round trip keeps every field. The getters and setters only store and return values, and the view
 * checks nothing.
 */
package com.obbedex.webapi.module.activity.common.vo;

import com.obbedex.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;

/**
 * Client-facing form of an activity; a null id means a new activity.
 */
public class SilasActivityInfoView {

    private Long id;
    private Long corpId;
    private Long shopId;
    private String name;
    private String readme;
    /**
     * startTime and endTime pass to and from the entity unchanged; the view puts no unit on them
     * and does not check their order.
     */
    private Long startTime;
    private Long endTime;

    public SilasActivityInfoView() {
    }

    /**
     * Reads each field straight from the entity, so a null entity throws a NullPointerException at
     * the first getter.
     */
    public SilasActivityInfoView(SilasActivityInfoEntity entity) {
        this.id = entity.getId();
        this.corpId = entity.getCorpId();
        this.shopId = entity.getShopId();
        this.name = entity.getName();
        this.readme = entity.getReadme();
        this.startTime = entity.getStartTime();
        this.endTime = entity.getEndTime();
    }

    /**
     * Builds a new entity on each call and leaves the view as it was; nulls are copied as they
     * are, so a view with a null id gives an entity with a null id.
     */
    public SilasActivityInfoEntity toEntity() {
        SilasActivityInfoEntity entity = new SilasActivityInfoEntity();
        entity.setId(id);
        entity.setCorpId(corpId);
        entity.setShopId(shopId);
        entity.setName(name);
        entity.setReadme(readme);
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        return entity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCorpId() {
        return corpId;
    }

    public void setCorpId(Long corpId) {
        this.corpId = corpId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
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
}
