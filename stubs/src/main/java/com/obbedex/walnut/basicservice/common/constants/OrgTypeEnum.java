// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Kind of organisation: the platform itself, a company (corp) or one of its shops.
 */
public enum OrgTypeEnum implements IndexedEnum {

	sys(0, "平台"),
	corp(1, "企业"),
	shop(2, "门店");

	private static final List<OrgTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	OrgTypeEnum(int index, String name) {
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
	public static OrgTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
