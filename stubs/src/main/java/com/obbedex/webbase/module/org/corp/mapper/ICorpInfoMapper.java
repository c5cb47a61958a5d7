// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.mapper;

import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link CorpInfoEntity}.
 */
public interface ICorpInfoMapper extends EntityMapper<CorpInfoEntity> {
}
