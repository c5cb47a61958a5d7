// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.entity;

/**
 * Links a platform user to a role within one org (orgId, orgType).
 */
public class PlatformUserRoleEntity {

	private Long id;
	private Long userId;
	private Long roleId;
	private Long orgId;
	private Integer orgType;

	public PlatformUserRoleEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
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
