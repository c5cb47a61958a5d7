// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import org.apache.shiro.authc.UsernamePasswordToken;

/**
 * A login: user name and password, and the org (id and type) the client logs in to.
 */
public class MyUsernamePasswordToken extends UsernamePasswordToken {

	private static final long serialVersionUID = 1L;

	private final Long orgId;
	private final Integer orgType;

	public MyUsernamePasswordToken(String name, String password, Long orgId, Integer orgType) {
		super(name, password);
		this.orgId = orgId;
		this.orgType = orgType;
	}

	public Long getOrgId() {
		return orgId;
	}

	public Integer getOrgType() {
		return orgType;
	}
}
