/*
 * Kinds of verification code (invitation, registration, login), each with an int index and a
 * label; valueOf(int) maps an index back to its constant through IndexedEnumUtil.
 */
package com.obbedex.webapi.common.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum VerifyCodeEnum implements IndexedEnum {
   
	Invitation(1, "邀请码"),
	reg(2, "注册码"),
	login(3, "登陆码");

    private static final List<VerifyCodeEnum> _values = IndexedEnumUtil
    .toIndexes(values());
    
    private Integer index;
    private String name;

    VerifyCodeEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    @Override
	public int getIndex() {
		return index;
	}

    public static VerifyCodeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}
}
