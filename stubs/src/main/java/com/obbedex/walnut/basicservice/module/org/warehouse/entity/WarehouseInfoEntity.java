// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.org.warehouse.entity;

/**
 * A warehouse of an org (table warehouse_info).
 */
public class WarehouseInfoEntity {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String name;
	/** Warehouse code. */
	private String code;
	private String address;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
