/*
 * Declares shop-order operations: lookup by order code, lookup by an organisation's third-party
 * code, and access to the underlying mapper.
 */
package com.obbedex.webapi.module.eshop.order.logic;

import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.module.eshop.order.mapper.IShopOrderMapper;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IShopOrderLogic extends IEntityLogic<ShopOrderEntity> {
	IShopOrderMapper getDaoMapper();

	ShopOrderEntity getByOrderCode(String code);

	ShopOrderEntity getByThirdParty(Long orgId, String thirdCode)  throws Exception;
}
