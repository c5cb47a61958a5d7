// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * Sex of a person; clients send and receive the name ("男", "女", "未知").
 */
public enum SexTypeEnum implements IndexedEnum {

	UNKOWN(0, "未知"),
	MALE(1, "男"),
	FEMALE(2, "女");

	private static final List<SexTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

	private Integer index;
	private String name;

	SexTypeEnum(int index, String name) {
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
	public static SexTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}

	/**
	 * The constant whose name is exactly this text; null for an unknown or null name.
	 */
	public static SexTypeEnum valueOfName(String name) {
		for (SexTypeEnum type : _values) {
			if (type != null && type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/** The index of the constant with this name; null for an unknown or null name. */
	public static Integer indexOfName(String name) {
		SexTypeEnum type = valueOfName(name);
		return type == null ? null : type.getIndex();
	}

	/** The name of the constant with this index; null for an unknown or null index. */
	public static String nameOfIndex(Integer index) {
		SexTypeEnum type = index == null ? null : valueOf(index.intValue());
		return type == null ? null : type.getName();
	}
}
