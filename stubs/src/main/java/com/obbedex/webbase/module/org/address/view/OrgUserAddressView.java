// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.address.view;

import com.obbedex.walnut.basicservice.common.constants.SexTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;

/**
 * A customer's delivery address: request body and answer.
 */
public class OrgUserAddressView {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private Long userId;
	/** UserTypeEnum index. */
	private Integer userType;
	/** Recipient. */
	private String name;
	/** SexTypeEnum name. */
	private String sex;
	private String telephone;
	private String province;
	private String city;
	private String district;
	private String address;
	private String formatAddress;
	private Double lat;
	private Double lng;

	public OrgUserAddressView() {
	}

	public OrgUserAddressView(OrgUserAddressEntity entity) {
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.userId = entity.getUserId();
		this.userType = entity.getUserType();
		this.name = entity.getName();
		this.sex = SexTypeEnum.nameOfIndex(entity.getSex());
		this.telephone = entity.getTelephone();
		this.province = entity.getProvince();
		this.city = entity.getCity();
		this.district = entity.getDistrict();
		this.address = entity.getAddress();
		this.formatAddress = entity.getFormatAddress();
		this.lat = entity.getLat();
		this.lng = entity.getLng();
	}

	/** A new row (no id) with the owner and address of this view; an unknown sex is UNKOWN. */
	public OrgUserAddressEntity toSaveEntity() {
		OrgUserAddressEntity entity = toUpdateEntity();
		entity.setId(null);
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		entity.setUserId(userId);
		entity.setUserType(userType);
		if (entity.getSex() == null) {
			entity.setSex(SexTypeEnum.UNKOWN.getIndex());
		}
		return entity;
	}

	/** The id and the editable address fields; the owner is left out. */
	public OrgUserAddressEntity toUpdateEntity() {
		OrgUserAddressEntity entity = new OrgUserAddressEntity();
		entity.setId(id);
		entity.setName(name);
		entity.setSex(SexTypeEnum.indexOfName(sex));
		entity.setTelephone(telephone);
		entity.setProvince(province);
		entity.setCity(city);
		entity.setDistrict(district);
		entity.setAddress(address);
		entity.setFormatAddress(formatAddress);
		entity.setLat(lat);
		entity.setLng(lng);
		return entity;
	}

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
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

	public String getFormatAddress() {
		return formatAddress;
	}

	public void setFormatAddress(String formatAddress) {
		this.formatAddress = formatAddress;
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
