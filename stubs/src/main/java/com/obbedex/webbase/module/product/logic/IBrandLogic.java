// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.product.logic;

import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Product brands.
 */
public interface IBrandLogic extends IEntityLogic<BrandEntity> {
}
