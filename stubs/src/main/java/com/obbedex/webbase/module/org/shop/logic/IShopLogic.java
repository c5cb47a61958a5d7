// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.shop.logic;

import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Shops.
 */
public interface IShopLogic extends IEntityLogic<ShopInfoEntity> {
}
