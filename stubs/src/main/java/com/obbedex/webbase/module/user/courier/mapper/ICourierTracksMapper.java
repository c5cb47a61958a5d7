// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.courier.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link CourierTracksEntity}.
 */
public interface ICourierTracksMapper extends EntityMapper<CourierTracksEntity> {
}
