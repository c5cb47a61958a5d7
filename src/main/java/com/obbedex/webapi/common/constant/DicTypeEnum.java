/*
 * Dictionary-table types, each with a numeric index, the type string stored in the database and a
 * Chinese label. A constant is found by index through IndexedEnumUtil or by the database string.
 */
package com.obbedex.webapi.common.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * 字典表类型
 */
public enum DicTypeEnum implements IndexedEnum {

	perunit(10, "productPerunit", "计量单位"),
	specs(20, "productSpces", "规格"),
	category(30, "productCategory", "产品分类"),
	orgPayType(40,"orgPayType","单位支付方式");

	private static final List<DicTypeEnum> _values = IndexedEnumUtil
			.toIndexes(values());

	private Integer index;
	private String dbType;
	private String ch;

	DicTypeEnum(int index, String dbType, String ch) {
		this.index = index;
		this.dbType = dbType;
		this.ch = ch;
	}

	@Override
	public int getIndex() {
		return index;
	}

	public String getDbType() {
		return dbType;
	}

	public static DicTypeEnum valueOf(final int index) {
		return IndexedEnumUtil.valueOf(_values, index);
	}

	/**
	 * The name argument is compared to dbType, so "productSpces" (spelled as stored) returns
	 * specs; unmatched or null input returns null.
	 */
	public static DicTypeEnum valueOfName(String name) {
		for(DicTypeEnum type : _values){
			if(type != null && type.getDbType().equals(name)){
				return type;
			}
		}
		return null;
	}
}
