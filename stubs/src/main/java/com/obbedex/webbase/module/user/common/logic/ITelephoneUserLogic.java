// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Platform members known by telephone number.
 */
public interface ITelephoneUserLogic extends IEntityLogic<TelephoneUserInfoEntity> {

	/** The member with this telephone number, or null (also for an empty number). */
	TelephoneUserInfoEntity findUserByTelephone(String telephone);
}
