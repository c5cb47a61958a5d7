// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.dic.entity;

/**
 * A dictionary entry (table dic_common_type): a value of one dictionary type (dtype, e.g.
 * "productPerunit") with its display name.
 */
public class DicCommonTypeEntity {

	private Long id;
	/** Display name. */
	private String name;
	/** Dictionary type: a DicTypeEnum dbType. */
	private String dtype;
	/** The code of the entry, unique within its type. */
	private String value;
	private Integer isLeaf;
	/** 0 active, 1 deleted. */
	private Integer nstatus;
	private Integer sort;
	/** Default freight of a product category, in cents. */
	private Long carriage;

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

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Long getCarriage() {
		return carriage;
	}

	public void setCarriage(Long carriage) {
		this.carriage = carriage;
	}
}
