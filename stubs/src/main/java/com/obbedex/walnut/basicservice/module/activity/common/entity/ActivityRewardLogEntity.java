// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.activity.common.entity;

/**
 * A reward a WeChat user won in an activity, and whether it was handed out.
 */
public class ActivityRewardLogEntity {

	private Long id;
	private Long activityId;
	private Long weixinUserId;
	private Long itemId; // the lucky-draw item won
	private Integer nstate; // 0 not handed out, 1 handed out
	private Long createTime;

	public ActivityRewardLogEntity() {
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

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getNstate() {
		return nstate;
	}

	public void setNstate(Integer nstate) {
		this.nstate = nstate;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
