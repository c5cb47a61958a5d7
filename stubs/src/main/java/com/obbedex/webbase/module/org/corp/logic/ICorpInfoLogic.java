// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.logic;

import java.util.List;

import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Companies (corps).
 */
public interface ICorpInfoLogic extends IEntityLogic<CorpInfoEntity> {

	/** Ids of the shops that belong to the corp (ShopInfoEntity.orgId); empty when none or corpId is null. */
	List<Long> getShopIds(Long corpId);
}
