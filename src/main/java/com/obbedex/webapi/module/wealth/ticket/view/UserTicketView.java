/*
 * Turns one user ticket row into an answer object, with room for the org's name, which the
 * constructor does not read. The constructor copies twelve fields from a UserTicketEntity. There
 * is no no-arg constructor and no toEntity, so data only goes from entity to view.
 */
package com.obbedex.webapi.module.wealth.ticket.view;

import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;

/**
 * A ticket a user holds, with the name of its org.
 */
public class UserTicketView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private Long userId;
    private Integer userType;
    /**
     * ticketId and the fields after it through goodsType are read from the user ticket row and are
     * not loaded through ticketId.
     */
    private Long ticketId;
    private String ticketName;
    private String ticketBgurl;
    private Long goodsId;
    private String goodsName;
    private Integer goodsType;
    private Integer count;
    private String orgName; // filled by the controller

    /**
     * Boxed fields keep a null getter result as null. orgName is left null, and a null entity
     * throws NullPointerException.
     */
    public UserTicketView(UserTicketEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userId = entity.getUserId();
        this.userType = entity.getUserType();
        this.ticketId = entity.getTicketId();
        this.ticketName = entity.getTicketName();
        this.ticketBgurl = entity.getTicketBgurl();
        this.goodsId = entity.getGoodsId();
        this.goodsName = entity.getGoodsName();
        this.goodsType = entity.getGoodsType();
        this.count = entity.getCount();
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters change only this view, which keeps no reference to the entity.
     */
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicketBgurl() {
        return ticketBgurl;
    }

    public void setTicketBgurl(String ticketBgurl) {
        this.ticketBgurl = ticketBgurl;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Returned boxed, so unboxing it to int throws NullPointerException when the row gave no
     * count.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * The only place orgName gets a value. An answer built without calling it carries orgName as
     * null.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
