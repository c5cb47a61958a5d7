// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.entity;

/**
 * A role: its permission strings, comma separated (e.g. "eshop.order.view,eshop.order.edit"; "*" grants all).
 */
public class PlatformRoleEntity {

	private Long id;
	private String name;
	private String permissions;

	public PlatformRoleEntity() {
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

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}
}
