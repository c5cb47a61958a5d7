// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.org.vehicle.entity;

/**
 * A vehicle of an org (table vehicle_info).
 */
public class VehicleInfoEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	/** Licence plate. */
	private String number;
	/** Photo of the plate. */
	private String numberImg;
	/** Photo of the vehicle. */
	private String bodyImg1;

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumberImg() {
		return numberImg;
	}

	public void setNumberImg(String numberImg) {
		this.numberImg = numberImg;
	}

	public String getBodyImg1() {
		return bodyImg1;
	}

	public void setBodyImg1(String bodyImg1) {
		this.bodyImg1 = bodyImg1;
	}
}
