// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.warehouse.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.warehouse.entity.WarehouseInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.org.warehouse.logic.IWarehouseInfoLogic;
import com.obbedex.webbase.module.org.warehouse.mapper.IWarehouseInfoMapper;

public class WarehouseInfoLogicImpl extends MapperDao<WarehouseInfoEntity> implements IWarehouseInfoLogic {

	@Inject
	public WarehouseInfoLogicImpl(IWarehouseInfoMapper mapper) {
		super(mapper, WarehouseInfoEntity.class);
	}
}
