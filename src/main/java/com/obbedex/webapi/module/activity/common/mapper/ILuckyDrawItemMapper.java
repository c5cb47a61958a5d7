package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for lucky-draw items.
 */
public interface ILuckyDrawItemMapper extends EntityMapper<LuckDrawItemEntity> {
}
