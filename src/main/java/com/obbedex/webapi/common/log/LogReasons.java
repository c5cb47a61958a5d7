/*
 * Groups log reason codes by area (shop, courier, manager, order) as enums nested in an interface
 * that extends the shared reason set. Each constant pairs an int reason code with a message
 * template whose positional {n} placeholders take arguments in order, and ILogReason getters
 * expose both values. Codes restart at 1 in every enum, so a code is unique only together with its
 * enum type.
 */
package com.obbedex.webapi.common.log;

import com.obbedex.webbase.common.log.LogCommonReasons;

/**
 * 日志原因
 */

public interface LogReasons extends LogCommonReasons {

    /**
     * 门店日志
     */
    @LogDesc(desc = " 门店")
    public enum SHOPLogReason implements ILogReason {
	@ReasonDesc("创建门店")
	SHOP_NEW(1, "门店Id={0}|门店名称={1}|门店地址={2}|创建结果:{3}"),
	@ReasonDesc("门店审核")
	SHOP_CHECK(2, "门店Id={0}||门店名称={1}|门店地址={2}|审核用户Id={3}|审核结果{4}"),
	@ReasonDesc("删除门店")
	SHOP_DELETE(3, "短息模版ID:{0}|短信模版内容{1}|删除结果:{2}"),
	@ReasonDesc("添加订单")
	ADD_ORDER(4, "订单ID:{0}|创建人{1}|车辆类型{2}|时间类型{3}|取货地址{4}|收货地址{5}|运送费用{6}"),
	DELE_SHOP(5, "门店ID:{0}|创建人{1}|删除门店{2}|门店老板{3}|门店电话{4}|门店地址{5}|详细地址{6}"),
	DELE_WAREHOUSE(6, "微仓ID:{0}|创建人{1}|删除微仓{2}|微仓老板{3}|微仓电话{4}|微仓地址{5}|详细地址{6}"),
	SHOPUSER_NEW(7, "添加门店客户:{0}|创建人{1}|客户电话{4}|客户地址{5}|详细地址{6}"),
	/**
	 * Placeholders come in id-name pairs: {0}-{1} user, {2}-{3} old shop, {4}-{5} new shop, so
	 * callers pass six arguments in that order.
	 */
	USER_Switch(8, "用户切换:用户{0}-{1}|原门店{2}-{3}|新门店{4}-{5}");

	public final int reason;
	public final String reasonText;

	SHOPLogReason(int reason, String reasonText) {
	    this.reason = reason;
	    this.reasonText = reasonText;
	}

	@Override
	public int getReason() {
	    return reason;
	}

	@Override
	public String getReasonText() {
	    return reasonText;
	}

    }

    /**
     * 快递员日志
     */
    @LogDesc(desc = " 快递员日志")
    public enum CourierLogReason implements ILogReason {
	/**
	 * The only constant in this enum; it takes four arguments: courier id, name, vehicle info and
	 * verification result.
	 */
	@ReasonDesc("快递员车辆审核")
	COURIER_VECHILE_VERIFY(1, "快递员Id={0}|快递员名称={1}|快递员车辆信息={2}|审核结果结果:{3}");

	public final int reason;
	public final String reasonText;

	CourierLogReason(int reason, String reasonText) {
	    this.reason = reason;
	    this.reasonText = reasonText;
	}

	@Override
	public int getReason() {
	    return reason;
	}

	@Override
	public String getReasonText() {
	    return reasonText;
	}

    }

    /**
     * 管理员日志
     */
    @LogDesc(desc = " 管理员员日志")
    public enum ManagerLogReason implements ILogReason {
	@ReasonDesc("创建快递费策略审核")
	CARRIAGE_NEW(1, "管理员Id={0}|快递费={1}|快递费信息={2}"),
	@ReasonDesc("创建产品")
	PRODUCT_NEW(2, "管理员Id={0}|产品={1}|产品信息={2}|产品价格:{3}");

	public final int reason;
	public final String reasonText;

	ManagerLogReason(int reason, String reasonText) {
	    this.reason = reason;
	    this.reasonText = reasonText;
	}

	@Override
	public int getReason() {
	    return reason;
	}

	@Override
	public String getReasonText() {
	    return reasonText;
	}

    }

    /**
     * 订单日志
     */
    @LogDesc(desc = " 订单日志")
    public enum OrderLogReason implements ILogReason {

	@ReasonDesc("快递员派单")
	distributeCourier(1, "订单code={0}|物流订单code={1}|快递员ID={2}|快递员电话={3}"),
	/**
	 * Same code and template as ManagerLogReason.PRODUCT_NEW; the two differ only in their enum
	 * type.
	 */
	@ReasonDesc("创建产品")
	PRODUCT_NEW(2, "管理员Id={0}|产品={1}|产品信息={2}|产品价格:{3}"),
	/**
	 * Expects six arguments: operator id and account, then the original shop and order number,
	 * then the target shop and new order number.
	 */
	@ReasonDesc("订单改派给其他门店")
	Order_change_deliver_shop(3, "操作员ID={0}|操作员账号={1}|原订单所属门店={2}|原订单号:{3}|订单改派到门店={4}|新订单号:{5}");

	public final int reason;
	public final String reasonText;

	OrderLogReason(int reason, String reasonText) {
	    this.reason = reason;
	    this.reasonText = reasonText;
	}

	@Override
	public int getReason() {
	    return reason;
	}

	@Override
	public String getReasonText() {
	    return reasonText;
	}

    }

}
