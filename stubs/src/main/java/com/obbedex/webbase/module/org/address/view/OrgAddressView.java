// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.address.view;

import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;

/**
 * The pickup address of a shop or corp (取货地址), as answered to the client.
 */
public class OrgAddressView {

	private Long orgId;
	private Integer orgType;
	private String name;
	private String linkTelephone;
	private String province;
	private String city;
	private String district;
	/** Title of a corp's pickup address; null for a shop. */
	private String title;
	/** Street of a corp's pickup address; null for a shop. */
	private String street;
	private String address;
	private Double lat;
	private Double lng;

	/** The pickup address of the org: a shop, or a corp (with its title and street). */
	public static OrgAddressView copy2ViewShop(OrgInfoEntity org) {
		OrgAddressView view = new OrgAddressView();
		view.orgId = org.getId();
		view.orgType = org instanceof CorpInfoEntity ? OrgTypeEnum.corp.getIndex() : OrgTypeEnum.shop.getIndex();
		view.name = org.getName();
		view.linkTelephone = org.getLinkTelephone();
		view.province = org.getProvince();
		view.city = org.getCity();
		view.district = org.getDistrict();
		view.address = org.getAddress();
		view.lat = org.getLat();
		view.lng = org.getLng();
		if (org instanceof CorpInfoEntity) {
			view.title = ((CorpInfoEntity) org).getTitle();
			view.street = ((CorpInfoEntity) org).getSniper();
		}
		return view;
	}

	public Long getOrgId() {
		return orgId;
	}

	public Integer getOrgType() {
		return orgType;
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

	public String getStreet() {
		return street;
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
