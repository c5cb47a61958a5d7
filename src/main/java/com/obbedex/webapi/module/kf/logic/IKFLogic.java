/*
 * Declares the customer-service logic built on complaint log entities. Besides the generic entity
 * operations, it exposes the complaint type, complaint log and booking log mappers directly. It
 * also declares order work done on a customer's behalf: booking, logging those bookings,
 * cancelling, cloning orders, and building or changing order products.
 */
package com.obbedex.webapi.module.kf.logic;

import com.obbedex.data.center.zeroc.core.centerCore.ZerocResponse;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.module.kf.entity.KFComplaintsLogEntity;
import com.obbedex.webapi.module.kf.mapper.IKFBookOrderLogMapper;
import com.obbedex.webapi.module.kf.mapper.IKFComplaintsLogMapper;
import com.obbedex.webapi.module.kf.mapper.IKFComplaintsTypeMapper;
import com.obbedex.webapi.module.kf.vo.KfOrderView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IKFLogic extends IEntityLogic<KFComplaintsLogEntity> {
	IKFComplaintsTypeMapper getComplaintsTypeMapper();

	IKFComplaintsLogMapper getComplaintsLogMapper();

	IKFBookOrderLogMapper getKfBookOrderLogMapper();
	
	ShopOrderEntity cloneOrder(ShopOrderEntity order);

	/**
	 * 记录客服预订订单日志
	 */
	void kfBookOrderLog(Integer orgType, Long orgId, Long userId, String seatCode, String orderCode);

	/**
	 * 客服帮助预订订单
	 */
	ZerocResponse bookkforder(KfOrderView orderView, MsgResponse msg);

	/**
	 * 作废订单
	 */
	ZerocResponse cancelOrder(String orderCode, int orgType, int state);
	
	/**
	 * amount is a primitive int, so callers cannot pass null for it, unlike the boxed org and user
	 * parameters elsewhere in this interface.
	 */
	OrderProductEntity createTelOrderProduct(ShopOrderEntity order, OrgProductEntity orgGood, int amount, OrgUser4TelephoneEntity user);
	
	/**
	 * Besides the boolean result, this declares a checked Exception, so every caller must catch it
	 * or propagate it.
	 */
	boolean changeShopOrderProduct(KfOrderView orderView, MsgResponse msg) throws Exception;
}
