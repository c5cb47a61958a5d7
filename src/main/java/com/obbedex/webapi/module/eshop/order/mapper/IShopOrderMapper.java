/*
 * Entity mapper for shop orders, which ShopOrderLogicImpl queries by code or third-party number.
 */
package com.obbedex.webapi.module.eshop.order.mapper;

import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IShopOrderMapper extends EntityMapper<ShopOrderEntity> {
}
