// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.driver.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.DriverUserEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link DriverUserEntity}.
 */
public interface IDriverUserMapper extends EntityMapper<DriverUserEntity> {
}
