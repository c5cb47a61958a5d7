// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.user.vo;

import java.util.List;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.module.org.corp.vo.CorpInfoView;

/**
 * A platform user as the client sees it: the login body (name, password, orgId, orgType) and the
 * login answer (token, roles, permissions, company). The password is never copied from the entity.
 */
public class PlatformUserView {

	private Long id;
	private String name;
	private String password;
	private String mobile;
	private Long orgId;
	private Integer orgType;
	private String token;
	private CorpInfoView company;
	private List<String> roles;
	private List<String> permissions;

	public PlatformUserView() {
	}

	public PlatformUserView(PlatformUserEntity e) {
		this.id = e.getId();
		this.name = e.getName();
		this.mobile = e.getMobile();
		this.orgId = e.getOrgId();
		this.orgType = e.getOrgType();
	}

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public CorpInfoView getCompany() {
		return company;
	}

	public void setCompany(CorpInfoView company) {
		this.company = company;
	}

	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<String> permissions) {
		this.permissions = permissions;
	}
}
