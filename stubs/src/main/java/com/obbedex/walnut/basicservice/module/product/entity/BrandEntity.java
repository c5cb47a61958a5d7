// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.product.entity;

/**
 * A product brand (table brand).
 */
public class BrandEntity {

	private Long id;
	private String name;
	private String category;
	private Integer nstatus;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}
}
