package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for users' lucky draws.
 */
public interface IUserLuckyDrawLogMapper extends EntityMapper<UserLuckyDrawLogEntity> {
}
