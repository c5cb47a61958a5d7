// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.org.shop.entity;

import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;

/**
 * A shop (table shop_info). {@code orgId/orgType} name the corp the shop belongs to.
 */
public class ShopInfoEntity extends OrgInfoEntity {

	/** Shop code. */
	private String code;
	/** Id of the parent corp. */
	private Long orgId;
	/** Org type of the parent (corp). */
	private Integer orgType;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
