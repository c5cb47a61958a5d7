// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Audit state of a request (withdrawal, collect order); the index is what is stored.
 */
public enum AuditStateEnum implements IndexedEnum {

	None(0), // 未审核
	Request(1), // 申请审核
	Pass(2), // 审核通过
	Rejected(3); // 审核拒绝

	private static final List<AuditStateEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;

	AuditStateEnum(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}

	/**
	 * The constant with this index, or null for an unknown index.
	 */
	public static AuditStateEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
