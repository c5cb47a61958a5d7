// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.common.constants;

/**
 * Status of an order record (its nstatus); the code is what is stored. Order lists show
 * nomal (0) orders by default.
 */
public enum OrderStatusEnum {

	nomal(0), // 正常
	cancle(1); // 已取消

	private final int code;

	OrderStatusEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
