/*
 * Entity mapper for OrderLogEntity rows; it adds no methods to EntityMapper.
 */
package com.obbedex.webapi.module.eshop.order.mapper;

import com.obbedex.walnut.eshopservice.module.order.entity.OrderLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrderLogMapper extends EntityMapper<OrderLogEntity> {
}
