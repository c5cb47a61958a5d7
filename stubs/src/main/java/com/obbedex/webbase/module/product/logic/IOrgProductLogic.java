// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.product.logic;

import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Products of corps and shops.
 */
public interface IOrgProductLogic extends IEntityLogic<OrgProductEntity> {

	/**
	 * The shop's own product with this name (the copy a publish writes), or null.
	 */
	OrgProductEntity getShopProduct(Long shopId, String name);
}
