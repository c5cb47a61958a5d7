// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.log.mapper;

import com.obbedex.webbase.common.mapper.EntityMapper;
import com.obbedex.webbase.module.platform.log.entity.DoLogEntity;

/**
 * The table of {@link DoLogEntity}.
 */
public interface IDoLogMapper extends EntityMapper<DoLogEntity> {
}
