// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.user.mapper;

import com.obbedex.webbase.common.mapper.EntityMapper;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;

/**
 * The table of {@link PlatformUserEntity}.
 */
public interface IPlatformUserMapper extends EntityMapper<PlatformUserEntity> {
}
