/*
 * Withdrawal outcome states (none, success, failure), each with an int index and Chinese label;
 * valueOf(int) resolves a state from its index via IndexedEnumUtil.
 */
package com.obbedex.webapi.common.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum FetchStateEnum implements IndexedEnum {
    none(0,"无操作"),
    ok(1,"提现成功"),
    fail(2,"提现失败");

    private static final List<FetchStateEnum> _values = IndexedEnumUtil
	.toIndexes(values());

    private Integer index;
    private String name;

    FetchStateEnum(int index, String name) {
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
     * Overloads the built-in valueOf(String) with an int-index variant.
     */
    public static FetchStateEnum valueOf(final int index) {
	return IndexedEnumUtil.valueOf(_values, index);
    }
}
