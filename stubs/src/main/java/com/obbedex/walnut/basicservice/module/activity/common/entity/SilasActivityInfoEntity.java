// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.activity.common.entity;

/**
 * An operating activity of a corp, optionally held at one of its shops.
 */
public class SilasActivityInfoEntity {

	private Long id;
	private Long corpId;
	private Long shopId;
	private String name;
	private String readme; // description
	private Long startTime; // epoch ms
	private Long endTime; // epoch ms

	public SilasActivityInfoEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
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

	public String getReadme() {
		return readme;
	}

	public void setReadme(String readme) {
		this.readme = readme;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
}
