/*
 * Mapper for user advice message entities, handed to MapperDao by KFUserAdviceMsgLogicImpl.
 */
package com.obbedex.webapi.module.kf.mapper;

import com.obbedex.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IKFUserAdviceMsgMapper extends EntityMapper<KFUserAdviceMsgEntity> {

}
