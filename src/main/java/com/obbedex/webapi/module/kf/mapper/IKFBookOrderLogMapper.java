/*
 * Mapper for customer-service booking order log entities; every operation comes from EntityMapper.
 */
package com.obbedex.webapi.module.kf.mapper;

import com.obbedex.webapi.module.kf.entity.KFBookOrderLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IKFBookOrderLogMapper extends EntityMapper<KFBookOrderLogEntity> {

}
