// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.dic.logic;

import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Dictionary entries.
 */
public interface IDicLogic extends IEntityLogic<DicCommonTypeEntity> {

	/** The active entry (nstatus 0) of this type whose value is the code, or null. */
	DicCommonTypeEntity getDicByCode(String code, String dtype);
}
