// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.org.corp.entity;

import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;

/**
 * A company (table corp_info): owns shops and is the pickup point of its collective orders.
 */
public class CorpInfoEntity extends OrgInfoEntity {

	/** Title of the pickup address. */
	private String title;
	/** Street of the pickup address. */
	private String sniper;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSniper() {
		return sniper;
	}

	public void setSniper(String sniper) {
		this.sniper = sniper;
	}
}
