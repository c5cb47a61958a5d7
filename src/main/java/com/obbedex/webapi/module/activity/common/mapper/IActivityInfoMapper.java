package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for activities.
 */
public interface IActivityInfoMapper extends EntityMapper<SilasActivityInfoEntity> {
}
