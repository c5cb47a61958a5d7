// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * How an order was bought (CorpOrderEntity.buyType); the index is what is stored.
 */
public enum BuyTypeEnum implements IndexedEnum {

	/** A shop buys from its corp (集中采购). */
	collection(1); // 集中采购

	private final int index;

	BuyTypeEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
