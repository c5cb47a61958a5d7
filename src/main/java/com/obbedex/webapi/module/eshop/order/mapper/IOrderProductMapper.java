/*
 * Entity mapper for OrderProductEntity order lines, the rows behind OrderProductView.
 */
package com.obbedex.webapi.module.eshop.order.mapper;

import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrderProductMapper extends EntityMapper<OrderProductEntity> {
}
