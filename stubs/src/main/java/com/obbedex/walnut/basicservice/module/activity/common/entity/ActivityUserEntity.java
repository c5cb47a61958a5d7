// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.activity.common.entity;

/**
 * A WeChat user taking part in an activity.
 */
public class ActivityUserEntity {

	private Long id;
	private Long activityId;
	private Long weixinUserId;

	public ActivityUserEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public Long getWeixinUserId() {
		return weixinUserId;
	}

	public void setWeixinUserId(Long weixinUserId) {
		this.weixinUserId = weixinUserId;
	}
}
