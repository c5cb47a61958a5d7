/*
 * Carries a courier (org, user name, mobile, weixinId, openId, duty flag, creation time) between
 * CourierUserEntity and the client. The entity constructor copies all nine fields out.
 * toUpdateEntity copies back every field but isWork, and toWorkEntity builds on it and adds
 * isWork, putting 0 in place of a missing one.
 */
package com.obbedex.webapi.module.user.courier.view;

import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;

/**
 * A courier of an org: request body and answer.
 */
public class CourierUserView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String userName;
    private String mobile;
    private String weixinId;
    private String openId;
    /** 1 on duty (上班), 0 off duty */
    private Integer isWork;
    /**
     * Both to-entity methods take createTime from the client, so a request body can set it;
     * nothing here stamps the current time.
     */
    private Long createTime;

    public CourierUserView() {}

    /**
     * Reads each field straight from the entity, so the entity must not be null.
     */
    public CourierUserView(CourierUserEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.userName = entity.getUserName();
        this.mobile = entity.getMobile();
        this.weixinId = entity.getWeixinId();
        this.openId = entity.getOpenId();
        this.isWork = entity.getIsWork();
        this.createTime = entity.getCreateTime();
    }

    /**
     * The courier with its duty flag (off duty when not given): builds a new courier, and with
     * only id, org and isWork set it updates just the flag.
     */
    public CourierUserEntity toWorkEntity() {
        // Reuses toUpdateEntity, so the two entities match field for field apart from isWork.
        CourierUserEntity entity = toUpdateEntity();
        // Only null is replaced by 0; any value that is given, such as 1 or even 2, is passed
        // through unchanged.
        entity.setIsWork(isWork == null ? 0 : isWork);
        return entity;
    }

    /** The courier's editable fields with its id (the duty flag is left out). */
    public CourierUserEntity toUpdateEntity() {
        // A new entity on each call; isWork is not set here, so it keeps whatever a new
        // CourierUserEntity holds.
        CourierUserEntity entity = new CourierUserEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setUserName(userName);
        entity.setMobile(mobile);
        entity.setWeixinId(weixinId);
        entity.setOpenId(openId);
        // createTime is copied from the view like the editable fields, so an update writes back
        // whatever the client sent for it.
        entity.setCreateTime(createTime);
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

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getIsWork() {
        return isWork;
    }

    public void setIsWork(Integer isWork) {
        this.isWork = isWork;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
