// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.activity.common.entity;

/**
 * Files a WeChat user uploaded to an activity on one day.
 */
public class ActivityUserUploadFilesEntity {

	private Long id;
	private Long activityId;
	private Long weixinUserId;
	private Long dayTime; // start of the day, epoch ms
	private String files; // the uploaded files' URLs

	public ActivityUserUploadFilesEntity() {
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

	public Long getDayTime() {
		return dayTime;
	}

	public void setDayTime(Long dayTime) {
		this.dayTime = dayTime;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}
}
