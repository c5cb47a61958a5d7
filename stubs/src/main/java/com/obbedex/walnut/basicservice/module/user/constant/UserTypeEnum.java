// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.user.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Kind of user: a back-end operator, a shop (as customer of its corp), a WeChat or a telephone customer.
 */
public enum UserTypeEnum implements IndexedEnum {

	sys(0, "后台用户"),
	shop(1, "门店"),
	weixin(2, "微信用户"),
	tel(3, "电话用户");

	private static final List<UserTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	UserTypeEnum(int index, String name) {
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
	public static UserTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
