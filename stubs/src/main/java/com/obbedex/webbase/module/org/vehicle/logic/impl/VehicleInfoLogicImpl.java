// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.vehicle.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.vehicle.entity.VehicleInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.org.vehicle.logic.IVehicleInfoLogic;
import com.obbedex.webbase.module.org.vehicle.mapper.IVehicleInfoMapper;

public class VehicleInfoLogicImpl extends MapperDao<VehicleInfoEntity> implements IVehicleInfoLogic {

	@Inject
	public VehicleInfoLogicImpl(IVehicleInfoMapper mapper) {
		super(mapper, VehicleInfoEntity.class);
	}
}
