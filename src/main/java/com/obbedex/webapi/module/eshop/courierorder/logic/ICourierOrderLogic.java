package com.obbedex.webapi.module.eshop.courierorder.logic;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.obbedex.webapi.module.eshop.order.vo.CourierOrderView;
import com.obbedex.webapi.module.eshop.order.vo.DispatchCourierView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Courier orders (配送订单): which courier carries which order.
 */
public interface ICourierOrderLogic extends IEntityLogic<CourierOrderEntity> {

	/**
	 * Dispatches the order view.orderCode of the org (view.orgId, view.orgType: shop or corp) to
	 * the courier view.courierId: cancels the order's earlier courier order, makes a new one, links
	 * the order's lines to it, marks the order as being delivered and logs it as userId. Writes
	 * the result code and text into msg on every path (0 on success) and the courier order into
	 * dispatchView; returns true on success.
	 */
	boolean distributeCourier(PlatformUserEntity loginUser, CourierOrderView view, Long userId,
			DispatchCourierView dispatchView, MsgResponse msg);
}
