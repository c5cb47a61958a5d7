/*
 * Provides the generic entity operations for order log records through the MapperDao base, built
 * on the injected order log mapper, with no extra behaviour.
 */
package com.obbedex.webapi.module.eshop.order.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderLogEntity;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogLogic;
import com.obbedex.webapi.module.eshop.order.mapper.IOrderLogMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

public class OrderLogLogicImpl extends MapperDao<OrderLogEntity> implements IOrderLogLogic {
	@Inject
	IOrderLogMapper _daoMapper;

	@Inject
	public OrderLogLogicImpl(IOrderLogMapper mapper) {
		super(mapper, OrderLogEntity.class);
	}
}
