package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for activity rewards.
 */
public interface IActivityRewardLogMapper extends EntityMapper<ActivityRewardLogEntity> {
}
