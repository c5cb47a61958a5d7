/*
 * Maps one org e-ticket between the web layer and OrgTicketEntity. The entity constructor fills
 * every field except shelf. toEntity writes back every field except goodsName, shelf and
 * createTime, so none of those three reaches the entity through this class. Each ticket is tied to
 * one goods item by goodsId and goodsType.
 */
package com.obbedex.webapi.module.wealth.ticket.view;

import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;

/**
 * An org's e-ticket: the save/shelf/delete body and the list item.
 */
public class OrgTicketView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String name;
    private String bgurl; // background image, stored as headImg
    private Long goodsId;
    private Integer goodsType;
    /**
     * Used in answers only. toEntity does not write it, so a name sent in a request is dropped.
     */
    private String goodsName;
    /**
     * Copied both ways as given; this class puts no bound on it.
     */
    private Integer count;
    private Long price; // cents
    /**
     * startTime and endTime are copied both ways as given; nothing here checks that start comes
     * before end.
     */
    private Long startTime;
    private Long endTime;
    private Integer nstatus; // 1 on the shelf, 0 off
    /**
     * Neither constructor nor toEntity touches this field. For the choice to reach the entity,
     * nstatus must be set from it before toEntity is called.
     */
    private Integer shelf; // request only: 0 takes it off the shelf, else on
    /**
     * Read from the entity but not written back, so toEntity drops a value sent in a request body.
     */
    private Long createTime;

    /**
     * Leaves every field null for the setters to fill, as when the view is a request body.
     */
    public OrgTicketView() {
    }

    /**
     * Copies fourteen entity fields by their getters and does not read shelf. A null entity throws
     * NullPointerException.
     */
    public OrgTicketView(OrgTicketEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.name = entity.getName();
        this.bgurl = entity.getHeadImg();
        this.goodsId = entity.getGoodsId();
        this.goodsType = entity.getGoodsType();
        this.goodsName = entity.getGoodsName();
        this.count = entity.getCount();
        this.price = entity.getPrice();
        this.startTime = entity.getStartTime();
        this.endTime = entity.getEndTime();
        this.nstatus = entity.getNstatus();
        this.createTime = entity.getCreateTime();
    }

    /**
     * Builds a new entity on each call and copies nulls as nulls. For example, a body holding only
     * id and shelf=0 gives an entity with that id and every other field null, nstatus included.
     */
    public OrgTicketEntity toEntity() {
        OrgTicketEntity entity = new OrgTicketEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setName(name);
        entity.setHeadImg(bgurl);
        entity.setGoodsId(goodsId);
        entity.setGoodsType(goodsType);
        entity.setCount(count);
        entity.setPrice(price);
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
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

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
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
