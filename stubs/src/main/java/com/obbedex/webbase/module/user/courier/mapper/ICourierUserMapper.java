// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link CourierUserEntity}.
 */
public interface ICourierUserMapper extends EntityMapper<CourierUserEntity> {
}
