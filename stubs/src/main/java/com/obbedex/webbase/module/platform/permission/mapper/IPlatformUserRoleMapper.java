// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.mapper;

import com.obbedex.webbase.common.mapper.EntityMapper;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;

/**
 * The table of {@link PlatformUserRoleEntity}.
 */
public interface IPlatformUserRoleMapper extends EntityMapper<PlatformUserRoleEntity> {
}
