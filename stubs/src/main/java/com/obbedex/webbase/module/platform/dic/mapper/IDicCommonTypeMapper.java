// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.dic.mapper;

import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IDicCommonTypeMapper extends EntityMapper<DicCommonTypeEntity> {
}
