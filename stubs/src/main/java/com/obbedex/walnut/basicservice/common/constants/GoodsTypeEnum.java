// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Kind of a goods item (the goodsType stored with group links, order lines and tickets).
 */
public enum GoodsTypeEnum implements IndexedEnum {

	orgProduct(0, "商品"),
	ticket(1, "门票"),
	coupon(2, "卡券");

	private static final List<GoodsTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	GoodsTypeEnum(int index, String name) {
		this.index = index;
		this.name = name;
	}

	@Override
	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	/**
	 * The constant with this index, or null for an unknown index.
	 */
	public static GoodsTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
