// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.entity;

/**
 * The SMS counter of one shop for one month (timeMonth = year followed by the month number, e.g. 20241).
 */
public class SmsMgrEntity {

	private Long id;
	private Long shopId;
	private Long timeMonth;
	private Integer send_count;
	private Integer free_count;

	public SmsMgrEntity() {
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

	public Long getTimeMonth() {
		return timeMonth;
	}

	public void setTimeMonth(Long timeMonth) {
		this.timeMonth = timeMonth;
	}

	public Integer getSend_count() {
		return send_count;
	}

	public void setSend_count(Integer send_count) {
		this.send_count = send_count;
	}

	public Integer getFree_count() {
		return free_count;
	}

	public void setFree_count(Integer free_count) {
		this.free_count = free_count;
	}
}
