/*
 * Maps one org coupon between the web layer and OrgCouponEntity. The entity constructor fills
 * every field except shelf. toEntity writes back every field except shelf and createTime, so
 * neither of those two reaches the entity through this class.
 */
package com.obbedex.webapi.module.wealth.coupon.vo;

import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;

/**
 * An org's coupon: the save/shelf/delete body and the list item.
 */
public class OrgCouponView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String name;
    private String bgurl; // background image, stored as headImg
    private Long money; // cents
    private Long startTime;
    private Long endTime;
    /**
     * Copied both ways as given; this class puts no bound on it.
     */
    private Integer limitCount;
    private Integer nstatus; // 0 on the shelf, 1 off
    /**
     * Neither constructor nor toEntity touches this field. For the choice to reach the entity,
     * nstatus must be set from it before toEntity is called.
     */
    private Integer shelf; // request only: 0 puts it on the shelf, else off
    /**
     * Read from the entity but not written back by toEntity, so a value sent in a request body is
     * dropped there.
     */
    private Long createTime;

    /**
     * Leaves every field null for the setters to fill, as when the view is a request body.
     */
    public OrgCouponView() {
    }

    /**
     * Copies eleven entity fields by their getters and does not read shelf. A null entity throws
     * NullPointerException.
     */
    public OrgCouponView(OrgCouponEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.name = entity.getName();
        this.bgurl = entity.getHeadImg();
        this.money = entity.getMoney();
        this.startTime = entity.getStartTime();
        this.endTime = entity.getEndTime();
        this.limitCount = entity.getLimitCount();
        this.nstatus = entity.getNstatus();
        this.createTime = entity.getCreateTime();
    }

    /**
     * Builds a new entity on each call and copies nulls as nulls. For example, a body holding only
     * id and shelf=0 gives an entity with that id and every other field null, nstatus included.
     */
    public OrgCouponEntity toEntity() {
        OrgCouponEntity entity = new OrgCouponEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setName(name);
        entity.setHeadImg(bgurl);
        entity.setMoney(money);
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        entity.setLimitCount(limitCount);
        entity.setNstatus(nstatus);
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

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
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

    public Integer getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
    }

    public Integer getShelf() {
        return shelf;
    }

    public void setShelf(Integer shelf) {
        this.shelf = shelf;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
