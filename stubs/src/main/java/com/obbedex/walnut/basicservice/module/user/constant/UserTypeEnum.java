// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.user.constant;

import com.my.mycommon.enums.IndexedEnum;

/**
 * Kind of user: a back-end operator, a shop (as customer of its corp), a WeChat or a telephone customer.
 */
public enum UserTypeEnum implements IndexedEnum {

	sys(0), // 后台用户
	shop(1), // 门店
	weixin(2), // 微信用户
	tel(3); // 电话用户

	private Integer index;

	UserTypeEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
