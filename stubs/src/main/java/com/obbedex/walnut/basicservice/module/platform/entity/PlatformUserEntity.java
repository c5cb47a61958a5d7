// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.platform.entity;

import java.io.Serializable;

/**
 * A platform (back office) user. The password is stored as the hex SHA-256 hash of salt + password
 * (Shiro's Sha256Hash(password, salt)). Serializable because the logged-in user is kept in its
 * Shiro session.
 */
public class PlatformUserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String password;
	private String salt;
	private String mobile;
	private Long orgId;
	private Integer orgType;

	public PlatformUserEntity() {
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

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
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
}
