package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for activity participants.
 */
public interface ActivityUserMapper extends EntityMapper<ActivityUserEntity> {
}
