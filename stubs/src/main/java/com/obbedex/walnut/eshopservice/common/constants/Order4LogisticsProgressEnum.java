// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * Progress of a courier order (CourierOrderEntity.nstatus); the index is what is stored.
 */
public enum Order4LogisticsProgressEnum implements IndexedEnum {

	distributed(0), // 已派单
	cancel(1); // 已取消

	private final int index;

	Order4LogisticsProgressEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
