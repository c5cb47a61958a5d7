// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link OrgUser4WeixinEntity}.
 */
public interface IOrgUser4WeixinMapper extends EntityMapper<OrgUser4WeixinEntity> {
}
