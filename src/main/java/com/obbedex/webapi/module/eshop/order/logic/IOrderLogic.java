package com.obbedex.webapi.module.eshop.order.logic;

import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webbase.api.response.MsgResponse;

/**
 * Dispatches order operations to the shop or corp order logic, chosen by org type.
 */
public interface IOrderLogic {
  void update(OrderBaseEntity orderInfo);

  OrgOrderView getOrderDetails(String code,int type,MsgResponse msg);
  OrgOrderView getOrderDetails(OrderBaseEntity orderEntity,int type,MsgResponse msg);

	/**
	 * Returns null when orgType matches neither shop nor corp, or when no order has that code.
	 */
	OrderBaseEntity getOrderByCode(String orderCode, int orgType);

  /**
   * 取消订单
   * @param code 订单编号
   * @param type 订单类型
   * @param msg 失败时写入的错误信息
   * @return 取消后的订单, 失败时为 null
   */
  OrderBaseEntity cancelOrder(String code,int type,MsgResponse msg);
}
