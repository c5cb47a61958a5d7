// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.product.entity;

/**
 * Base of every goods item: org products here, tickets and coupons in eshopservice. Its fields are
 * columns of each subclass's table.
 */
public abstract class GoodsInfoEntity {

	private Long id;
	private String name;
	private String headImg; // 主图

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

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
}
