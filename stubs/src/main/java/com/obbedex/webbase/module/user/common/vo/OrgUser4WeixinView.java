// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.vo;

import java.util.List;

import com.obbedex.walnut.basicservice.common.constants.SexTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;

/**
 * A WeChat customer of an org: request body and answer.
 */
public class OrgUser4WeixinView {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String orgName;
	private String weixinId;
	private String openId;
	private String userCode;
	private String surname;
	private String nickName;
	/** SexTypeEnum name. */
	private String sex;
	private String telephone;
	private String country;
	private String province;
	private String city;
	private Long createTime;
	private List<OrgUserAddressView> address;

	public OrgUser4WeixinView() {
	}

	public OrgUser4WeixinView(OrgUser4WeixinEntity entity) {
		this.id = entity.getId();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.weixinId = entity.getWeixinId();
		this.openId = entity.getOpenId();
		this.userCode = entity.getUserCode();
		this.surname = entity.getSurname();
		this.nickName = entity.getNickname();
		this.sex = SexTypeEnum.nameOfIndex(entity.getSex());
		this.telephone = entity.getTelephone();
		this.country = entity.getCountry();
		this.province = entity.getProvince();
		this.city = entity.getCity();
		this.createTime = entity.getCreateTime();
	}

	/** The id and the editable profile fields (not the WeChat identity); null without an id. */
	public OrgUser4WeixinEntity copy2Update() {
		if (id == null) {
			return null;
		}
		OrgUser4WeixinEntity entity = new OrgUser4WeixinEntity();
		entity.setId(id);
		entity.setUserCode(userCode);
		entity.setSurname(surname);
		entity.setNickname(nickName);
		entity.setSex(SexTypeEnum.indexOfName(sex));
		entity.setTelephone(telephone);
		entity.setCountry(country);
		entity.setProvince(province);
		entity.setCity(city);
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

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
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
