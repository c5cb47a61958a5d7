/*
 * Declares the corporate-order operations: looking up one corporate order by its code, and
 * building a new unsaved corporate order from payment, delivery, corp and shop details.
 */
package com.obbedex.webapi.module.eshop.order.logic;

import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface ICorpOrderLogic extends IEntityLogic<CorpOrderEntity> {
  CorpOrderEntity getByOrderCode(String code);

	CorpOrderEntity createOrderEntity(String orderCode, String payType, Long deliverday, String timeType, String desc,  CorpInfoEntity corpInfo, ShopInfoEntity shop,  String clientIp);
}
