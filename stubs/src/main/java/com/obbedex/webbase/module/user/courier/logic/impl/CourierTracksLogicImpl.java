// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.logic.impl;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.courier.logic.ICourierTracksLogic;
import com.obbedex.webbase.module.user.courier.mapper.ICourierTracksMapper;

public class CourierTracksLogicImpl extends MapperDao<CourierTracksEntity> implements ICourierTracksLogic {

	@Inject
	public CourierTracksLogicImpl(ICourierTracksMapper mapper) {
		super(mapper, CourierTracksEntity.class);
	}

	@Override
	public List<CourierTracksEntity> getlastTracks(String mobile, Integer max) {
		if (mobile == null) {
			return new ArrayList<CourierTracksEntity>();
		}
		Wheres where = Wheres.where().equal("mobile", mobile).orderDesc("time").orderDesc("id");
		return findWhere(CourierTracksEntity.class, where, 1, max == null ? 10 : max);
	}
}
