/*
 * App platforms, each with a numeric index and a display name; a constant is found from either
 * value through a list that IndexedEnumUtil builds once from values().
 */
package com.obbedex.webapi.common.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * app平台
 */
public enum AppPlatformEnum implements IndexedEnum {

	all(0, "通用平台"),
	android(1, "android"),
    ios(2, "ios"),
    windows(3, "windows");

    private static final List<AppPlatformEnum> _values = IndexedEnumUtil
    .toIndexes(values());

    private Integer index;
    private String name;

    AppPlatformEnum(int index, String name) {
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

	public static AppPlatformEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}

	/**
	 * Matches the display name exactly, so "通用平台" gives all while "all" gives null; null entries
	 * are skipped and no match returns null.
	 */
	public static AppPlatformEnum valueOfName(String name) {
		for(AppPlatformEnum type : _values){
			if(type != null && type.getName().equals(name)){
				return type;
			}
		}
		return null;
	}
}
