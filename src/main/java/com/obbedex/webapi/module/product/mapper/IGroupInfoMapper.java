/*
 * Mapper for GroupInfoEntity; it declares nothing, so all its operations come from EntityMapper.
 */
package com.obbedex.webapi.module.product.mapper;

import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IGroupInfoMapper extends EntityMapper<GroupInfoEntity> {

}
