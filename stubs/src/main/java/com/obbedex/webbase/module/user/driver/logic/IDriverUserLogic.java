// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.driver.logic;

import com.obbedex.walnut.basicservice.module.user.entity.DriverUserEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Drivers of the orgs.
 */
public interface IDriverUserLogic extends IEntityLogic<DriverUserEntity> {

	/** The org's driver with this mobile; null if none or an argument is null. */
	DriverUserEntity getDriverByMobile(Long orgId, Integer orgType, String mobile);
}
