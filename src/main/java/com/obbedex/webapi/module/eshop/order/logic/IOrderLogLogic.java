/*
 * Exposes the generic entity operations for order log records and adds nothing of its own.
 */
package com.obbedex.webapi.module.eshop.order.logic;

import com.obbedex.walnut.eshopservice.module.order.entity.OrderLogEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IOrderLogLogic extends IEntityLogic<OrderLogEntity> {

}
