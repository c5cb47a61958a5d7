/*
 * Mapper for complaint log entities; every operation comes from the generic EntityMapper.
 */
package com.obbedex.webapi.module.kf.mapper;

import com.obbedex.webapi.module.kf.entity.KFComplaintsLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IKFComplaintsLogMapper extends EntityMapper<KFComplaintsLogEntity> {

}
