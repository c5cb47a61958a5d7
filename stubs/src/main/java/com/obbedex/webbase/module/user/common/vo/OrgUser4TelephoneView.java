// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.vo;

import java.util.List;

import com.obbedex.walnut.basicservice.common.constants.SexTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;

/**
 * A telephone customer of an org: request body and answer.
 */
public class OrgUser4TelephoneView {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String orgName;
	private Long telephoneUserid;
	private String userCode;
	private String surname;
	private String nickName;
	/** SexTypeEnum name. */
	private String sex;
	private String telephone;
	private String country;
	private String province;
	private String city;
	private String district;
	private Integer nstatus;
	private Long createTime;
	/** May be null. */
	private List<OrgUserAddressView> address;

	public OrgUser4TelephoneView() {
	}

	public OrgUser4TelephoneView(OrgUser4TelephoneEntity entity) {
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.telephoneUserid = entity.getTelephoneUserid();
		this.userCode = entity.getUserCode();
		this.surname = entity.getSurname();
		this.nickName = entity.getNickName();
		this.sex = SexTypeEnum.nameOfIndex(entity.getSex());
		this.telephone = entity.getTelephone();
		this.country = entity.getCountry();
		this.province = entity.getProvince();
		this.city = entity.getCity();
		this.district = entity.getDistrict();
		this.nstatus = entity.getNstatus();
		this.createTime = entity.getCreateTime();
	}

	/** A new row with the org and profile of this view; an unknown sex is UNKOWN. */
	public OrgUser4TelephoneEntity toSaveEntity() {
		OrgUser4TelephoneEntity entity = toUpdateEntity();
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		if (entity.getSex() == null) {
			entity.setSex(SexTypeEnum.UNKOWN.getIndex());
		}
		return entity;
	}

	/** The id and the editable profile fields. */
	public OrgUser4TelephoneEntity toUpdateEntity() {
		OrgUser4TelephoneEntity entity = new OrgUser4TelephoneEntity();
		entity.setId(id);
		entity.setUserCode(userCode);
		entity.setSurname(surname);
		entity.setNickName(nickName);
		entity.setSex(SexTypeEnum.indexOfName(sex));
		entity.setTelephone(telephone);
		entity.setCountry(country);
		entity.setProvince(province);
		entity.setCity(city);
		entity.setDistrict(district);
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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Long getTelephoneUserid() {
		return telephoneUserid;
	}

	public void setTelephoneUserid(Long telephoneUserid) {
		this.telephoneUserid = telephoneUserid;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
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

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public List<OrgUserAddressView> getAddress() {
		return address;
	}

	public void setAddress(List<OrgUserAddressView> address) {
		this.address = address;
	}
}
