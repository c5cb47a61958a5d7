// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.user.courier.logic.ICourierUserLogic;
import com.obbedex.webbase.module.user.courier.mapper.ICourierUserMapper;

public class CourierUserLogicImpl extends MapperDao<CourierUserEntity> implements ICourierUserLogic {

	@Inject
	public CourierUserLogicImpl(ICourierUserMapper mapper) {
		super(mapper, CourierUserEntity.class);
	}
}
