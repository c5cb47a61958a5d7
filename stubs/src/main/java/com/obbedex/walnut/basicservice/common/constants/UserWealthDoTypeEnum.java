// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * What happened to a user's wealth (coupon, ticket, goods): bought, given, cancelled.
 */
public enum UserWealthDoTypeEnum implements IndexedEnum {

	buy(0, "购买"),
	give(1, "赠送"),
	cancel(2, "取消");

	private static final List<UserWealthDoTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	UserWealthDoTypeEnum(int index, String name) {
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

	public static UserWealthDoTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
