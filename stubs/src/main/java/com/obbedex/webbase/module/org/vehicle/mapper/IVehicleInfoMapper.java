// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.vehicle.mapper;

import com.obbedex.walnut.basicservice.module.org.vehicle.entity.VehicleInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link VehicleInfoEntity}.
 */
public interface IVehicleInfoMapper extends EntityMapper<VehicleInfoEntity> {
}
