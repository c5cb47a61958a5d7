// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.logic;

import java.util.List;

import com.obbedex.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Positions reported by the couriers.
 */
public interface ICourierTracksLogic extends IEntityLogic<CourierTracksEntity> {

	/** The courier's last max positions (10 when null), newest first; never null. */
	List<CourierTracksEntity> getlastTracks(String mobile, Integer max);
}
