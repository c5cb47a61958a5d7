/*
 * Mapper for hasten-order log entities, which KFHastenOrderLogLogicImpl queries with paging.
 */
package com.obbedex.webapi.module.kf.mapper;

import com.obbedex.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IKFHastenOrderLogMapper extends EntityMapper<KFHastenOrderLogEntity> {

}
