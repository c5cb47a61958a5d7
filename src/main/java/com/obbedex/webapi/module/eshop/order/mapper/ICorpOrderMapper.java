/*
 * Entity mapper for corp orders, the rows CorpOrderEntity and CorpOrderView carry.
 */
package com.obbedex.webapi.module.eshop.order.mapper;

import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface ICorpOrderMapper extends EntityMapper<CorpOrderEntity> {
}
