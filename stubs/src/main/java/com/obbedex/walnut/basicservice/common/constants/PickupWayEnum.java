// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Where the goods are picked up: at a shop or at the corp.
 */
public enum PickupWayEnum implements IndexedEnum {

	shop(0, "门店取货"),
	corp(1, "公司取货");

	private static final List<PickupWayEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	PickupWayEnum(int index, String name) {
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
	public static PickupWayEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
