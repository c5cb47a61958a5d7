// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * What happened to a user's wealth (coupon, ticket, goods): bought, given, cancelled.
 */
public enum UserWealthDoTypeEnum implements IndexedEnum {

	buy(0), // 购买
	give(1), // 赠送
	cancel(2); // 取消

	private Integer index;

	UserWealthDoTypeEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
