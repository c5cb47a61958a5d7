// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

/**
 * Kind of organisation: the platform itself, a company (corp) or one of its shops.
 */
public enum OrgTypeEnum implements IndexedEnum {

	sys(0), // 平台
	corp(1), // 企业
	shop(2); // 门店

	private Integer index;

	OrgTypeEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
