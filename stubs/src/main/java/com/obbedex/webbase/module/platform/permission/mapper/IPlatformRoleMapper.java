// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.mapper;

import com.obbedex.webbase.common.mapper.EntityMapper;
import com.obbedex.webbase.module.platform.permission.entity.PlatformRoleEntity;

/**
 * The table of {@link PlatformRoleEntity}.
 */
public interface IPlatformRoleMapper extends EntityMapper<PlatformRoleEntity> {
}
