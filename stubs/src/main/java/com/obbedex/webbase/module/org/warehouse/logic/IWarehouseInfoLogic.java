// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.warehouse.logic;

import com.obbedex.walnut.basicservice.module.org.warehouse.entity.WarehouseInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Warehouses of the orgs.
 */
public interface IWarehouseInfoLogic extends IEntityLogic<WarehouseInfoEntity> {
}
