/*
 * One goods line of a booking: the goods id with its type code, a buy-type code and a count. It
 * has only plain getters and setters with no checks, so count may be null, zero or negative.
 */
package com.obbedex.webapi.module.eshop.order.vo2;

/**
 * One goods line of a collect order booking.
 */
public class OrderGoodsView {

	private Long goodsId;
	private Integer goodsType; // GoodsTypeEnum
	private Integer buyType; // UserWealthDoTypeEnum
	private Integer count;

	public OrderGoodsView() {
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

	public Integer getBuyType() {
		return buyType;
	}

	public void setBuyType(Integer buyType) {
		this.buyType = buyType;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
