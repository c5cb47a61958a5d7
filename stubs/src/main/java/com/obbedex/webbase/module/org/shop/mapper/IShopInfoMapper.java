// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.shop.mapper;

import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link ShopInfoEntity}.
 */
public interface IShopInfoMapper extends EntityMapper<ShopInfoEntity> {
}
