// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * Kind of a goods item (the goodsType stored with group links, order lines and tickets).
 */
public enum GoodsTypeEnum implements IndexedEnum {

	orgProduct(0), // 商品
	ticket(1), // 门票
	coupon(2); // 卡券

	private Integer index;

	GoodsTypeEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
