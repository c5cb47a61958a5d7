// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.wechat.entity;

/**
 * A WeChat account of the platform (table weixin_account): the open-platform component account
 * (accountType 1) through which the official accounts it is authorised for are reached.
 */
public class WeixinAccountEntity {

	private Long id;
	/** The WeChat appid. */
	private String weixinId;
	private String appSecret;
	/** 1 = open-platform component account. */
	private Integer accountType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}
}
