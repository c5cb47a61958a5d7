// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

/**
 * Progress of an order (its progressStatus); the code is what is stored.
 */
public enum OrderProgressEnum {

	/** New, or its audit was rejected. */
	None(0), // 新订单
	NONE_PAY(1), // 待支付
	NONE_SHIPPED(2), // 待发货
	/** A courier is delivering it; it can no longer be cancelled. */
	NONE_RECEIVED(3), // 待收货
	FINISHED(4), // 已完成
	CANCLE(5), // 已取消
	/** The customer asked to cancel it. */
	ReqCANCLE(6); // 申请取消

	private final int code;

	OrderProgressEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
