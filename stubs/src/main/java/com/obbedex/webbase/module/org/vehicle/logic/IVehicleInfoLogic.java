// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.vehicle.logic;

import com.obbedex.walnut.basicservice.module.org.vehicle.entity.VehicleInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Vehicles of the orgs.
 */
public interface IVehicleInfoLogic extends IEntityLogic<VehicleInfoEntity> {
}
