// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.dic.vo;

import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;

/**
 * A dictionary entry as the client sends and sees it; {@code code} is the entity's value and
 * {@code carriage} is in yuan (cents in the entity).
 */
public class DicView {

	private Long id;
	private String dtype;
	private String code;
	private String name;
	private Integer isLeaf;
	private Integer sort;
	private Integer nstatus;
	private Double carriage;

	public DicView() {
	}

	public DicView(DicCommonTypeEntity entity) {
		this.id = entity.getId();
		this.dtype = entity.getDtype();
		this.code = entity.getValue();
		this.name = entity.getName();
		this.isLeaf = entity.getIsLeaf();
		this.sort = entity.getSort();
		this.nstatus = entity.getNstatus();
		this.carriage = entity.getCarriage() == null ? null : entity.getCarriage() / 100d;
	}

	/** The entity with the fields the client sent; unset fields stay null (not written on update). */
	public DicCommonTypeEntity toEntity() {
		DicCommonTypeEntity entity = new DicCommonTypeEntity();
		entity.setId(id);
		entity.setDtype(dtype);
		entity.setValue(code);
		entity.setName(name);
		entity.setIsLeaf(isLeaf);
		entity.setSort(sort);
		entity.setNstatus(nstatus);
		entity.setCarriage(carriage == null ? null : Math.round(carriage * 100));
		return entity;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Double getCarriage() {
		return carriage;
	}

	public void setCarriage(Double carriage) {
		this.carriage = carriage;
	}
}
