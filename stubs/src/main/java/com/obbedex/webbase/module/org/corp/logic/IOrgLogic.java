// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.logic;

import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;

/**
 * Reads an organisation of any type.
 */
public interface IOrgLogic {

	/**
	 * The shop ({@code ShopInfoEntity}) or corp ({@code CorpInfoEntity}) with this id; null for a
	 * missing row, another org type or a null argument.
	 */
	OrgInfoEntity getOrgInfo(Integer orgType, Long orgId);
}
