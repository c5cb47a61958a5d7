// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.msg.tipmsg.entity;

/**
 * A tip (notify) message for the back office of one org. It lives in a Redis queue, not in a table.
 */
public class TipMsgEntity {

	/** Set by the queue when the message is pushed. */
	private Long id;
	private Long orgId;
	private Integer orgType;
	/** The kind of message, free for the sender. */
	private Integer msgType;
	private String title;
	private String content;
	/** Epoch ms; set by the queue when absent. */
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

	public Integer getMsgType() {
		return msgType;
	}

	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
