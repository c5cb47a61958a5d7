// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.product.entity;

/**
 * A product short name (商品简称).
 */
public class ProductShortNameEntity {

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
