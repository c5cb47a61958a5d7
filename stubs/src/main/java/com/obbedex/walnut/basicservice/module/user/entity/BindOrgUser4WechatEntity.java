// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.user.entity;

/**
 * The shop a WeChat user is bound to (table bind_org_user4_wechat).
 */
public class BindOrgUser4WechatEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String weixinId;
	private String openid;
	private Long createTime;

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

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
