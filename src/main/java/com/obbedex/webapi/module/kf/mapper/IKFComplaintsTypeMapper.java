/*
 * Mapper for complaint type entities; every operation comes from the generic EntityMapper.
 */
package com.obbedex.webapi.module.kf.mapper;

import com.obbedex.webapi.module.kf.entity.KFComplaintsTypeEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IKFComplaintsTypeMapper extends EntityMapper<KFComplaintsTypeEntity> {
	
}
