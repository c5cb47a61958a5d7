// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.product.mapper;

import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IBrandMapper extends EntityMapper<BrandEntity> {
}
