// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.wechat.mapper;

import com.obbedex.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IWeixinAccountMapper extends EntityMapper<WeixinAccountEntity> {
}
