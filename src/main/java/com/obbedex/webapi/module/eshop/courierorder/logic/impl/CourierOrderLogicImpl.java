/*
 * Dispatches an order to a courier in a fixed order of steps. It checks the request, loads the
 * order through the order logic and the courier through the courier user logic, cancels the
 * order's earlier courier orders, and saves a new one. It then points the order's lines at the new
 * courier order, moves the order's progress status and writes a log. Each failed check writes its
 * code and text through fail and returns false before anything is written. The cancel runs before
 * the save, so a -100 result comes after the earlier courier orders were already marked cancelled.
 */
package com.obbedex.webapi.module.eshop.courierorder.logic.impl;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.obbedex.walnut.eshopservice.common.constants.Order4LogisticsProgressEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.webapi.common.log.LogReasons;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.courierorder.mapper.IEshopCourierOrderMapper;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.vo.CourierOrderView;
import com.obbedex.webapi.module.eshop.order.vo.DispatchCourierView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.log.logic.IDoLogLogic;
import com.obbedex.webbase.module.user.courier.logic.ICourierUserLogic;
import com.obbedex.webbase.service.common.IGlobalService;

import org.apache.commons.lang3.StringUtils;

/**
 * Courier orders over the courier order mapper, and the dispatch of orders to couriers.
 */
public class CourierOrderLogicImpl extends MapperDao<CourierOrderEntity> implements ICourierOrderLogic {
	// A provider, since the order logic itself uses this logic.
	@Inject
	Provider<IOrderLogic> _orderLogic;
	@Inject
	IOrderProductLogic _orderProductLogic;
	@Inject
	ICourierUserLogic _courierUserLogic;
	@Inject
	IDoLogLogic _dologLogic;
	@Inject
	IGlobalService _globalService;

	/**
	 * Hands the courier order mapper and the entity class to MapperDao, whose update2 and save
	 * this class uses for courier orders.
	 */
	@Inject
	public CourierOrderLogicImpl(IEshopCourierOrderMapper mapper) {
		super(mapper, CourierOrderEntity.class);
	}

	@Override
	public boolean distributeCourier(PlatformUserEntity loginUser, CourierOrderView view, Long userId,
			DispatchCourierView dispatchView, MsgResponse msg) {
		// A null or empty order code, or a null courier id, ends with -10 before any lookup.
		if (StringUtils.isEmpty(view.getOrderCode()) || view.getCourierId() == null) {
			return fail(msg, -10L, "订单号或快递员为空");
		}
		// Looks the order up by code and the view's org type; orgId is not part of the lookup and
		// is checked next.
		OrderBaseEntity order = _orderLogic.get().getOrderByCode(view.getOrderCode(), view.getOrgType());
		// A null orgId in the view skips the owner check; a non-null one must equal the order's
		// orgId, and a mismatch reports -110, the same as a missing order.
		if (order == null || (view.getOrgId() != null && !view.getOrgId().equals(order.getOrgId()))) {
			return fail(msg, -110L, "订单不存在");
		}
		// A null progress status counts as the None code, and is then compared with the cancelled
		// and finished codes like any other state.
		int orderState = order.getProgressStatus() == null ? OrderProgressEnum.None.getCode()
				: order.getProgressStatus().intValue();
		if (orderState == OrderProgressEnum.CANCLE.getCode()) {
			return fail(msg, -11L, "该订单已经取消了哦！");
		} else if (orderState == OrderProgressEnum.FINISHED.getCode()) {
			return fail(msg, -12L, "该订单已经完成,无法派单！");
		}
		// The courier is looked up only after the order passes, so a bad order reports its own
		// code even when the courier id is also unknown.
		CourierUserEntity courier = _courierUserLogic.get(view.getCourierId());
		if (courier == null) {
			return fail(msg, -20L, "快递员不存在");
		}

		// The order's earlier courier orders are cancelled: an order has one courier at a time.
		CourierOrderEntity cancelled = new CourierOrderEntity();
		cancelled.setNstatus(Order4LogisticsProgressEnum.cancel.getIndex());
		// Passes an entity with only nstatus set under an orderCode condition. It must run before
		// the save below: afterwards the new courier order would also match the order code and be
		// cancelled with the rest.
		update2(cancelled, Wheres.where().equal("orderCode", order.getCode()));

		CourierOrderEntity courierOrder = new CourierOrderEntity();
		// The courier order gets its own code from the global service; the order's code is kept
		// separately in orderCode.
		courierOrder.setCode(_globalService.genOrderCode());
		courierOrder.setOrderCode(order.getCode());
		courierOrder.setOrgId(order.getOrgId());
		// orgType comes from the request rather than the order, the same value the lookup used.
		courierOrder.setOrgType(view.getOrgType());
		courierOrder.setCourierId(courier.getId());
		courierOrder.setCourierName(courier.getUserName());
		courierOrder.setCourierMobile(courier.getMobile());
		courierOrder.setNstatus(Order4LogisticsProgressEnum.distributed.getIndex());
		// createTime is epoch milliseconds from System.currentTimeMillis.
		courierOrder.setCreateTime(System.currentTimeMillis());
		// A null from save counts as failure and gives -100; courierOrder.getId() is read only
		// after a save that returned non-null.
		if (save(courierOrder) == null) {
			return fail(msg, -100L, "派单失败");
		}

		OrderProductEntity link = new OrderProductEntity();
		link.setCourierOrderId(courierOrder.getId());
		// Sets courierOrderId on the order's lines through an entity that carries only that field,
		// under the order-code condition.
		_orderProductLogic.update2(link, Wheres.where().equal("orderCode", order.getCode()));

		// The order moves to NONE_RECEIVED through the order logic, and the updated order is then
		// passed to cleanCache.
		order.setProgressStatus(OrderProgressEnum.NONE_RECEIVED.getCode());
		_orderLogic.get().update(order);
		_globalService.cleanCache(order);

		// Logs as the sys user type with userId; the log arguments are the order code, the courier
		// order code, the courier id and the courier mobile, in that order.
		_dologLogic.addDoLog(loginUser, UserTypeEnum.sys.getIndex(), userId, order.getOrgId(), view.getOrgType(),
				LogReasons.OrderLogReason.distributeCourier,
				new Object[] { order.getCode(), courierOrder.getCode(), courier.getId(), courier.getMobile() });

		// dispatchView is written only on success; on a failure path it keeps whatever it held
		// before.
		dispatchView.setOrderCode(order.getCode());
		dispatchView.setCourierOrderCode(courierOrder.getCode());
		dispatchView.setCourierId(courier.getId());
		dispatchView.setCourierName(courier.getUserName());
		msg.setCode(0L);
		msg.setMsg("派单成功");
		return true;
	}

	/**
	 * Writes the failure code and text into msg and returns false, so each check can end with a
	 * single return.
	 */
	private static boolean fail(MsgResponse msg, long code, String text) {
		msg.setCode(code);
		msg.setMsg(text);
		return false;
	}
}
