/*
 * Turns one user ticket log row into an answer object. The constructor copies nineteen fields from
 * a UserTicketLogEntity, and each field has a getter and a setter. There is no no-arg constructor
 * and no toEntity, so data only goes from entity to view. Ticket and goods details come from the
 * log row's own values and are not loaded through ticketId or goodsId.
 */
package com.obbedex.webapi.module.wealth.ticket.view;

import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;

/**
 * One ticket log row of a user.
 */
public class UserTicketLogView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private Long userId;
    private Integer userType;
    private Integer userdoType;
    private Long userdoTime;
    /**
     * Copied as a plain string; nothing here looks the order up or checks its form.
     */
    private String orderCode;
    private Long ticketId;
    private String ticketName;
    private String ticketBgurl;
    /**
     * goodsId, goodsName and goodsType are copied from the log row; this class does not compare
     * them with the ticket's own goods.
     */
    private Long goodsId;
    private String goodsName;
    private Integer goodsType;
    /**
     * A second id and type pair, copied apart from userId and userType. Nothing here requires the
     * two pairs to match or to differ.
     */
    private Long doUserId;
    private Integer doUserType;
    private Integer doType;
    private Long doTime;
    private Integer count;

    /**
     * Copies by getter in the order the fields are declared. Boxed fields keep a null getter
     * result as null, and a null entity throws NullPointerException before any field is set.
     */
    public UserTicketLogView(UserTicketLogEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userId = entity.getUserId();
        this.userType = entity.getUserType();
        this.userdoType = entity.getUserdoType();
        this.userdoTime = entity.getUserdoTime();
        this.orderCode = entity.getOrderCode();
        this.ticketId = entity.getTicketId();
        this.ticketName = entity.getTicketName();
        this.ticketBgurl = entity.getTicketBgurl();
        this.goodsId = entity.getGoodsId();
        this.goodsName = entity.getGoodsName();
        this.goodsType = entity.getGoodsType();
        this.doUserId = entity.getDoUserId();
        this.doUserType = entity.getDoUserType();
        this.doType = entity.getDoType();
        this.doTime = entity.getDoTime();
        this.count = entity.getCount();
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters change only this view. It keeps no reference to the entity, so nothing set here
     * reaches the log row.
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

    public Integer getUserdoType() {
        return userdoType;
    }

    public void setUserdoType(Integer userdoType) {
        this.userdoType = userdoType;
    }

    public Long getUserdoTime() {
        return userdoTime;
    }

    public void setUserdoTime(Long userdoTime) {
        this.userdoTime = userdoTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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

    public Long getDoUserId() {
        return doUserId;
    }

    public void setDoUserId(Long doUserId) {
        this.doUserId = doUserId;
    }

    public Integer getDoUserType() {
        return doUserType;
    }

    public void setDoUserType(Integer doUserType) {
        this.doUserType = doUserType;
    }

    public Integer getDoType() {
        return doType;
    }

    public void setDoType(Integer doType) {
        this.doType = doType;
    }

    public Long getDoTime() {
        return doTime;
    }

    public void setDoTime(Long doTime) {
        this.doTime = doTime;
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
}
