package com.obbedex.webapi.module.common.view;

/**
 * Base of the views that belong to one org.
 */
public class BaseVO {

	/**
	 * Both are null until set. Nothing in this class sets or checks them.
	 */
	protected Long orgId;

	protected Integer orgType;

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
