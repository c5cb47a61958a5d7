// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * Where the goods are picked up: at a shop or at the corp.
 */
public enum PickupWayEnum implements IndexedEnum {

	shop(0), // 门店取货
	corp(1); // 公司取货

	private Integer index;

	PickupWayEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
