// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link WeixinUserInfoEntity}.
 */
public interface IWeixinUserInfoMapper extends EntityMapper<WeixinUserInfoEntity> {
}
