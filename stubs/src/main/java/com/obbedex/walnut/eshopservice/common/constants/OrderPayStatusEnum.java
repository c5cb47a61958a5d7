// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.common.constants;

/**
 * Payment state of an order; the status text is what is stored (clients filter on it as text).
 */
public enum OrderPayStatusEnum {

	PAY_NOTPAY("NOTPAY"), // 未支付
	PAY_SUCCESS("SUCCESS"); // 支付成功

	private final String status;

	OrderPayStatusEnum(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
