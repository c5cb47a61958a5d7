// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.warehouse.mapper;

import com.obbedex.walnut.basicservice.module.org.warehouse.entity.WarehouseInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link WarehouseInfoEntity}.
 */
public interface IWarehouseInfoMapper extends EntityMapper<WarehouseInfoEntity> {
}
