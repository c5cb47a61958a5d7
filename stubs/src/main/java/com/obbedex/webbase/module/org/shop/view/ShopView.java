// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.shop.view;

import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;

/**
 * A shop as answered to the client.
 */
public class ShopView {

	private Long id;
	private String name;
	private String code;
	/** Id of the parent corp. */
	private Long orgId;
	private Integer orgType;
	private String linkTelephone;
	private String province;
	private String city;
	private String district;
	private String address;
	private Double lat;
	private Double lng;

	public ShopView(ShopInfoEntity shop) {
		this.id = shop.getId();
		this.name = shop.getName();
		this.code = shop.getCode();
		this.orgId = shop.getOrgId();
		this.orgType = shop.getOrgType();
		this.linkTelephone = shop.getLinkTelephone();
		this.province = shop.getProvince();
		this.city = shop.getCity();
		this.district = shop.getDistrict();
		this.address = shop.getAddress();
		this.lat = shop.getLat();
		this.lng = shop.getLng();
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public Long getOrgId() {
		return orgId;
	}

	public Integer getOrgType() {
		return orgType;
	}

	public String getLinkTelephone() {
		return linkTelephone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}
}
