/*
 * Collects the result of one dispatch. distributeCourier sets orderCode, courierOrderCode,
 * courierId and courierName on success. It does not write code or msg here; it reports those
 * through MsgResponse instead.
 */
package com.obbedex.webapi.module.eshop.order.vo;

/**
 * The result of dispatching one order to a courier: the response code and text, and the
 * courier order made.
 */
public class DispatchCourierView {

	/**
	 * code is a primitive long, so it reads 0 until set, the same value distributeCourier reports
	 * for success.
	 */
	private long code;
	private String msg;
	private String orderCode;
	private String courierOrderCode;
	private Long courierId;
	private String courierName;

	public DispatchCourierView() {
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getCourierOrderCode() {
		return courierOrderCode;
	}

	public void setCourierOrderCode(String courierOrderCode) {
		this.courierOrderCode = courierOrderCode;
	}

	public Long getCourierId() {
		return courierId;
	}

	public void setCourierId(Long courierId) {
		this.courierId = courierId;
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}
}
