// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.entity;

/**
 * An SMS template of a shop. Its content is a MessageFormat pattern; check_state &gt;= 1 means approved.
 */
public class SmsContentTemplateEntity {

	private Long id;
	private Long shopId;
	private String name;
	private Integer type;
	private String content;
	private String desc1;
	private Integer check_state;

	public SmsContentTemplateEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public Integer getCheck_state() {
		return check_state;
	}

	public void setCheck_state(Integer check_state) {
		this.check_state = check_state;
	}
}
