// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.vo;

import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;

/**
 * A corp as answered to the client (the company of a corp login).
 */
public class CorpInfoView {

	private Long id;
	private String name;
	private String linkTelephone;
	private String province;
	private String city;
	private String district;
	private String title;
	private String sniper;
	private String address;
	private Double lat;
	private Double lng;

	public CorpInfoView(CorpInfoEntity corp) {
		this.id = corp.getId();
		this.name = corp.getName();
		this.linkTelephone = corp.getLinkTelephone();
		this.province = corp.getProvince();
		this.city = corp.getCity();
		this.district = corp.getDistrict();
		this.title = corp.getTitle();
		this.sniper = corp.getSniper();
		this.address = corp.getAddress();
		this.lat = corp.getLat();
		this.lng = corp.getLng();
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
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

	public String getTitle() {
		return title;
	}

	public String getSniper() {
		return sniper;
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
