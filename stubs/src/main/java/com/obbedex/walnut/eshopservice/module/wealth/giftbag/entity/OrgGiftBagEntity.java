// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.giftbag.entity;

/**
 * A gift bag an org issues.
 */
public class OrgGiftBagEntity {

	private Long id;
	private Long orgId; // owning org
	private Integer orgType;
	private String name;

	public OrgGiftBagEntity() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
