// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Telephone customers of the orgs.
 */
public interface IOrgUser4TelephoneLogic extends IEntityLogic<OrgUser4TelephoneEntity> {

	/**
	 * The org's customer row of this telephone user, disabled ones (nstatus -1) included; null if
	 * none or an argument is null.
	 */
	OrgUser4TelephoneEntity getOrgUser(Long orgId, Integer orgType, Long telephoneUserId);

	/** Disables (nstatus -1) the telephone user's customer row in the shop; the rows changed. */
	long deleteShopUser(Long shopId, Long telephoneUserId);

	/**
	 * Makes the telephone user a customer of the org: revives its row there, or adds one with the
	 * user's profile. Returns the row.
	 */
	OrgUser4TelephoneEntity addShopUser(Long shopId, Integer orgType, TelephoneUserInfoEntity tuser);
}
