// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.user.entity;

/**
 * A driver of an org (table driver_user).
 */
public class DriverUserEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String userName;
	private String mobile;
	/** Plate of the vehicle driven. */
	private String vehicelNumber;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVehicelNumber() {
		return vehicelNumber;
	}

	public void setVehicelNumber(String vehicelNumber) {
		this.vehicelNumber = vehicelNumber;
	}
}
