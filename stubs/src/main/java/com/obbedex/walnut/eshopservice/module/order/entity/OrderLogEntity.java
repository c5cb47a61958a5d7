// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.order.entity;

/**
 * A log entry of an order.
 */
public class OrderLogEntity {

	private Long id;

	public OrderLogEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
