// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.ticket.entity;

import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;

/**
 * An e-ticket an org issues for one goods item; id, name and headImg (the background image) come from GoodsInfoEntity.
 */
public class OrgTicketEntity extends GoodsInfoEntity {

	private Long orgId; // owning org
	private Integer orgType;
	private Integer nstatus; // 1 on the shelf, 0 off
	private Long goodsId; // the goods the ticket grants
	private Integer goodsType; // GoodsTypeEnum
	private String goodsName;
	private String goodsHeadImg;
	private String goodsDescImgJson;
	private String perunit;
	private String specs;
	private String category;
	private Integer count; // pieces of the goods per ticket
	private Long price; // cents
	private Long startTime; // valid from, epoch ms
	private Long endTime; // valid until, epoch ms
	private Long createTime;

	public OrgTicketEntity() {
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Integer getOrgType() {
		return orgType;
	}

	public void setOrgType(Integer orgType) {
		this.orgType = orgType;
	}

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsHeadImg() {
		return goodsHeadImg;
	}

	public void setGoodsHeadImg(String goodsHeadImg) {
		this.goodsHeadImg = goodsHeadImg;
	}

	public String getGoodsDescImgJson() {
		return goodsDescImgJson;
	}

	public void setGoodsDescImgJson(String goodsDescImgJson) {
		this.goodsDescImgJson = goodsDescImgJson;
	}

	public String getPerunit() {
		return perunit;
	}

	public void setPerunit(String perunit) {
		this.perunit = perunit;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
