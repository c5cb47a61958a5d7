/*
 * Presents shop and corporate orders through one interface by routing each call to the shop or the
 * corp order logic. Lookups are routed by the numeric org type, and updates by the entity's
 * runtime class. getOrderDetails builds a view of an order with its non-cancelled courier orders
 * and its product lines, and adds courier details to each product. cancelOrder finds the order,
 * checks its progress, marks it cancelled and saves it through update.
 */
package com.obbedex.webapi.module.eshop.order.logic.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.eshopservice.common.constants.Order4LogisticsProgressEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.ICorpOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.logic.IShopOrderLogic;
import com.obbedex.webapi.module.eshop.order.vo.CourierOrderView;
import com.obbedex.webapi.module.eshop.order.vo.OrderProductView;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webbase.api.response.MsgResponse;

import java.util.List;

public class OrderLogicImpl implements IOrderLogic {
	@Inject
	IShopOrderLogic _shopOrderLogic;
	@Inject
	ICorpOrderLogic _corpOrderLogic;

	@Inject
	private ICourierOrderLogic _courierOrderLogic;
	@Inject
	private IOrderProductLogic _orderProductLogic;

	@Override
	public void update(OrderBaseEntity orderInfo) {
		// Null is ignored, and an entity that is neither a corp nor a shop order is not saved,
		// because no branch matches it.
		if (orderInfo == null) {
			return;
		}
		if (orderInfo instanceof CorpOrderEntity) {
			_corpOrderLogic.update((CorpOrderEntity) orderInfo);
		} else if (orderInfo instanceof ShopOrderEntity) {
			_shopOrderLogic.update((ShopOrderEntity) orderInfo);
		}
	}

	@Override
	public OrderBaseEntity getOrderByCode(String orderCode, int orgType) {
		// Org type is compared with the shop and corp enum indexes. Any other value yields null,
		// which getOrderDetails reports as code -110 and cancelOrder reports as -1.
		if (orgType == OrgTypeEnum.shop.getIndex()) {
			return _shopOrderLogic.getByOrderCode(orderCode);
		} else if (orgType == OrgTypeEnum.corp.getIndex()) {
			return _corpOrderLogic.getByOrderCode(orderCode);
		}
		return null;
	}

	@Override
	public OrgOrderView getOrderDetails(String orderCode, int orgType, MsgResponse msg) {
		// Delegating to the entity overload lets both overloads share the same not-found handling.
		OrderBaseEntity orderEntity = getOrderByCode(orderCode, orgType);
		return getOrderDetails(orderEntity, orgType, msg);
	}

	@Override
	public OrgOrderView getOrderDetails(OrderBaseEntity orderEntity, int orgType, MsgResponse msg) {
		// A missing order writes code -110 and a message into msg and returns null, so msg must be
		// non-null.
		if (orderEntity == null) {
			msg.setCode(-110L);
			msg.setMsg("订单不存在");
			return null;
		}
		OrgOrderView view = new OrgOrderView(orderEntity);

		CourierOrderEntity courierOrderParam = new CourierOrderEntity();
		courierOrderParam.setOrderCode(orderEntity.getCode());

		// Courier orders are matched by the order's code.
		List<CourierOrderEntity> courierOrderList = _courierOrderLogic.find(courierOrderParam, "id", null, null);
		List<CourierOrderView> courierViewList = Lists.newArrayList();
		// 因为快递订单随时都可能被改变状态..取消..这里需要屏蔽一些不需要的订单..或者状态不匹配的
		if (courierOrderList != null && courierOrderList.size() > 0) {
			courierOrderList.forEach(item -> {
				// 过滤已经取消了的订单
				if (item.getNstatus().intValue() == Order4LogisticsProgressEnum.cancel.getIndex()) {
					// Returning from the lambda skips only this item, like continue in a loop.
					return;
				}
				courierViewList.add(new CourierOrderView(item));
			});
		}

		view.setCourierOrders(courierViewList);
		OrderProductEntity param = new OrderProductEntity();
		param.setOrderCode(orderEntity.getCode());
		List<OrderProductEntity> plist = _orderProductLogic.find(param, null, null, null);
		List<OrderProductView> pviews = Lists.newArrayList();
		// Products are matched by order code. Each is converted to a view, and one with a positive
		// courier order id gets that courier order's courier id, name and code.
		plist.forEach(item -> {
			OrderProductView pdView = new OrderProductView(item);
			if (item.getCourierOrderId() != null && item.getCourierOrderId() > 0) {
				CourierOrderEntity courierOrder = _courierOrderLogic.get(item.getCourierOrderId());
				// 如果订单取消的话..这里之前的快递员信息回返回空,APP端注意处理问题
				pdView.setCourierId(courierOrder.getCourierId());
				pdView.setCourierName(courierOrder.getCourierName());
				pdView.setCourierCode(courierOrder.getCode());
			}
			pviews.add(pdView);
		});
		view.setProducts(pviews);
		return view;
	}

	/**
	 * Refuses to cancel orders in progress state NONE_RECEIVED, CANCLE or FINISHED (response codes
	 * -10, -11, -12); otherwise it marks the order cancelled and saves it.
	 */
	@Override
	public OrderBaseEntity cancelOrder(String orderCode, int orgType, MsgResponse response) {
		OrderBaseEntity orderEntity = getOrderByCode(orderCode, orgType);
		// If the order is not found, the response gets code -1 and the method returns null.
		if (orderEntity == null) {
			response.setCode(-1l);
			response.setMsg("无此订单");
			return null;
		} else {
			// The progress status is unboxed, so the order must carry one.
			Integer orderState = orderEntity.getProgressStatus();
			if (orderState.intValue() == OrderProgressEnum.NONE_RECEIVED.getCode()) {
				response.setCode(-10l);
				response.setMsg("快递员已经在派送中，无法取消订单!");
				return null;
			} else if (orderState.intValue() == OrderProgressEnum.CANCLE.getCode()) {
				response.setCode(-11l);
				response.setMsg("该订单已经取消了哦！");
				return null;
			} else if (orderState.intValue() == OrderProgressEnum.FINISHED.getCode()) {
				response.setCode(-12l);
				response.setMsg("该订单已经完成,无法取消！");
				return null;
			}
			// Progress becomes CANCLE, the status becomes cancle and the description is cleared.
			// This method writes only the order row and leaves the order product lines unchanged.
			orderEntity.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
			orderEntity.setNstatus(OrderStatusEnum.cancle.getCode());
			orderEntity.setDesc1(null);
			// update chooses the corp or shop logic from the entity's class.
			update(orderEntity);
		}
		return orderEntity;
	}
}
