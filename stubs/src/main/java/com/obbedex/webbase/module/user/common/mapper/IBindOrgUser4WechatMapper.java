// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link BindOrgUser4WechatEntity}.
 */
public interface IBindOrgUser4WechatMapper extends EntityMapper<BindOrgUser4WechatEntity> {
}
