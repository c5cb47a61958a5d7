// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.view;

import com.obbedex.webbase.module.platform.msg.sms.entity.SmsContentTemplateEntity;

/**
 * An SMS template as sent and received by the client, with the name of its shop.
 */
public class SmsContentTemplateView {

	private Long id;
	private Long shopId;
	private String shopName;
	private String name;
	private Integer type;
	private String content;
	private String desc1;
	private Integer check_state;

	public SmsContentTemplateView() {
	}

	public SmsContentTemplateView(SmsContentTemplateEntity e) {
		this.id = e.getId();
		this.shopId = e.getShopId();
		this.name = e.getName();
		this.type = e.getType();
		this.content = e.getContent();
		this.desc1 = e.getDesc1();
		this.check_state = e.getCheck_state();
	}

	/** The template row these values describe (the shop name is not stored). */
	public SmsContentTemplateEntity toEntity() {
		SmsContentTemplateEntity e = new SmsContentTemplateEntity();
		e.setId(id);
		e.setShopId(shopId);
		e.setName(name);
		e.setType(type);
		e.setContent(content);
		e.setDesc1(desc1);
		e.setCheck_state(check_state);
		return e;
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

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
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
