/*
 * Read-only copy of a tip message. The only constructor takes a TipMsgEntity and copies its id,
 * org id and type, message type, title, content and creation time. There are getters but no
 * setters, so the view cannot be changed once built.
 */
package com.obbedex.webapi.module.platform.msg.notifymsg.silas.view;

import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;

/**
 * A tip message as the back office sees it.
 */
public class TipMsgView {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private Integer msgType;
	private String title;
	private String content;
	private Long createTime;

	/**
	 * Reads each field straight from the entity, so the entity must not be null.
	 */
	public TipMsgView(TipMsgEntity entity) {
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.msgType = entity.getMsgType();
		this.title = entity.getTitle();
		this.content = entity.getContent();
		this.createTime = entity.getCreateTime();
	}

	public Long getId() {
		return id;
	}

	public Long getOrgId() {
		return orgId;
	}

	public Integer getOrgType() {
		return orgType;
	}

	public Integer getMsgType() {
		return msgType;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Long getCreateTime() {
		return createTime;
	}
}
