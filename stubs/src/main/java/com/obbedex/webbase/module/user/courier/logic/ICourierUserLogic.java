// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.logic;

import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Couriers of the orgs.
 */
public interface ICourierUserLogic extends IEntityLogic<CourierUserEntity> {
}
