// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.org.base;

/**
 * An organisation (a corp or a shop): what both tables share, with the contact address. Its own org type
 * is given by the subclass; {@code orgId/orgType} of a subclass, where present, name another org.
 */
public abstract class OrgInfoEntity {

	private Long id;
	private String name;
	/** Contact telephone. */
	private String linkTelephone;
	private String province;
	private String city;
	private String district;
	/** Street and number. */
	private String address;
	/** Latitude in degrees. */
	private Double lat;
	/** Longitude in degrees. */
	private Double lng;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLinkTelephone() {
		return linkTelephone;
	}

	public void setLinkTelephone(String linkTelephone) {
		this.linkTelephone = linkTelephone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}
}
