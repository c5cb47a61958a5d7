/*
 * Entity mapper for courier orders, the table access CourierOrderLogicImpl passes to MapperDao.
 */
package com.obbedex.webapi.module.eshop.courierorder.mapper;

import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IEshopCourierOrderMapper extends EntityMapper<CourierOrderEntity> {
}
